/*
 * Wraps the legacy android.hardware.Camera. start opens the camera, gives the overlay the preview
 * size, binds the preview to a surface and installs a per-frame callback; stop undoes this, and
 * release also stops the frame processor. Each preview frame goes to the current processor with
 * its size and rotation 0. start and stop are synchronized, and start returns at once while a
 * camera is already open.
 */
package com.calvodex.tools.views.QrScannerClasses;

import android.app.Activity;
import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Opens the device's back camera, shows its preview and passes every preview frame to the frame
 * processor.
 */
public class CameraSource {
    private final Activity activity;
    private final GraphicOverlay graphicOverlay;
    private VisionImageProcessor frameProcessor;
    private Camera camera;

    public CameraSource(Activity activity, GraphicOverlay graphicOverlay) {
        this.activity = activity;
        this.graphicOverlay = graphicOverlay;
    }

    public void setMachineLearningFrameProcessor(VisionImageProcessor processor) {
        if (frameProcessor != null) {
            frameProcessor.stop();
        }
        frameProcessor = processor;
    }

    public synchronized void start(SurfaceHolder holder) throws IOException {
        if (camera != null) {
            return;
        }
        try {
            // Camera.open() opens the first back-facing camera and returns null when the device
            // has none, hence the check below.
            camera = Camera.open();
        } catch (RuntimeException e) {
            throw new IOException("Could not open the camera", e);
        }
        if (camera == null) {
            throw new IOException("This device has no back camera");
        }
        Camera.Size size = camera.getParameters().getPreviewSize();
        graphicOverlay.setImageSize(size.width, size.height);
        try {
            camera.setPreviewDisplay(holder);
        } catch (IOException e) {
            // Releasing here leaves camera null, so a later start can try again.
            camera.release();
            camera = null;
            throw e;
        }
        camera.setPreviewCallback((data, cam) -> {
            if (frameProcessor != null) {
                try {
                    // ByteBuffer.wrap shares the frame array without copying it; the data is in
                    // the preview's default NV21 format.
                    frameProcessor.process(ByteBuffer.wrap(data), new FrameMetadata(size.width, size.height, 0), graphicOverlay);
                } catch (Exception e) {
                    Log.e("CameraSource", "Frame processing failed", e);
                    // A single failing frame drops the processor, so no later frame is processed
                    // until setMachineLearningFrameProcessor installs another one.
                    frameProcessor.stop();
                    frameProcessor = null;
                }
            }
        });
        camera.startPreview();
    }

    public synchronized void stop() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    public void release() {
        stop();
        if (frameProcessor != null) {
            frameProcessor.stop();
        }
    }
}
