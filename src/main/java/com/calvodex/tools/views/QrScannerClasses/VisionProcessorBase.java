/*
 * Adapts the two VisionImageProcessor entry points to a Firebase ML Kit detector. Each wraps its
 * input as a FirebaseVisionImage and calls the subclass's detectInImage, then routes the Task's
 * outcome to onSuccess or onFailure.
 */
package com.calvodex.tools.views.QrScannerClasses;

import android.graphics.Bitmap;

import com.google.android.gms.tasks.Task;
import com.google.firebase.ml.vision.common.FirebaseVisionImage;
import com.google.firebase.ml.vision.common.FirebaseVisionImageMetadata;

import java.nio.ByteBuffer;

/**
 * Runs the detector on each frame and hands its result, or its failure, to the subclass.
 */
public abstract class VisionProcessorBase<T> implements VisionImageProcessor {

    @Override
    public void process(Bitmap bitmap, GraphicOverlay overlay) {
        // Bitmap input passes the bitmap and null metadata to onSuccess, while raw frames below
        // pass a null bitmap with their metadata, so onSuccess must allow either to be null.
        detect(FirebaseVisionImage.fromBitmap(bitmap), bitmap, null, overlay);
    }

    @Override
    public void process(ByteBuffer data, FrameMetadata frameMetadata, GraphicOverlay graphicOverlay) {
        // The buffer is described as NV21, using the frame's width, height and rotation.
        FirebaseVisionImageMetadata metadata = new FirebaseVisionImageMetadata.Builder()
                .setWidth(frameMetadata.getWidth())
                .setHeight(frameMetadata.getHeight())
                .setFormat(FirebaseVisionImageMetadata.IMAGE_FORMAT_NV21)
                .setRotation(frameMetadata.getRotation())
                .build();
        detect(FirebaseVisionImage.fromByteBuffer(data, metadata), null, frameMetadata, graphicOverlay);
    }

    private void detect(FirebaseVisionImage image, Bitmap bitmap, FrameMetadata frameMetadata, GraphicOverlay overlay) {
        // Task listeners added without an executor run on the main thread.
        detectInImage(image)
                .addOnSuccessListener(results -> onSuccess(bitmap, results, frameMetadata, overlay))
                .addOnFailureListener(this::onFailure);
    }

    protected abstract Task<T> detectInImage(FirebaseVisionImage image);

    protected abstract void onSuccess(Bitmap originalCameraImage, T results, FrameMetadata frameMetadata,
                                      GraphicOverlay graphicOverlay);

    protected abstract void onFailure(Exception e);
}
