package com.calvodex.tools.views.QrScannerClasses;

import android.graphics.Bitmap;

import com.google.firebase.ml.common.FirebaseMLException;

import java.nio.ByteBuffer;

public interface VisionImageProcessor {


  /** Processes the images on the fly, e.g., to overlay the images with the detected results. */
  void process(Bitmap bitmap, GraphicOverlay overlay);

  /**
   * Takes a raw frame buffer whose layout is described by frameMetadata; detector errors may
   * surface as FirebaseMLException.
   */
  void process(ByteBuffer data, FrameMetadata frameMetadata, GraphicOverlay graphicOverlay)
      throws FirebaseMLException;

  /** Stops the underlying machine learning model and free up resources. */
  void stop();

}
