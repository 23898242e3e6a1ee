/*
 * Runs QR-only barcode detection on images and hands the first qualifying URL to a
 * HandleQrCodeResult callback. detectInImage passes each image to a detector built once in the
 * constructor, and onSuccess receives the resulting barcode list together with the frame and
 * overlay. A flag gates onSuccess: after a URL containing "Device/" is reported, later results are
 * ignored until setFlag(true) is called. stop closes the shared detector.
 */
package com.calvodex.tools.views.QrScannerClasses;

import android.graphics.Bitmap;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.firebase.ml.vision.FirebaseVision;
import com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode;
import com.google.firebase.ml.vision.barcode.FirebaseVisionBarcodeDetector;
import com.google.firebase.ml.vision.barcode.FirebaseVisionBarcodeDetectorOptions;
import com.google.firebase.ml.vision.common.FirebaseVisionImage;

import java.io.IOException;
import java.util.List;

public class BarcodeScanningProcessor extends VisionProcessorBase<List<FirebaseVisionBarcode>> {

    private static final String TAG = "BarcodeScanProc";

    private final FirebaseVisionBarcodeDetector detector;
    /**
     * Starts true; onSuccess clears it after reporting a match, and only setFlag can set it again.
     */
    private boolean flag = true;
    private HandleQrCodeResult qrCodeResultInterface;

    public BarcodeScanningProcessor(HandleQrCodeResult qrCodeResultInterface) {
        // Restricting formats to QR means other symbologies never reach onSuccess.
        FirebaseVisionBarcodeDetectorOptions options =
                new FirebaseVisionBarcodeDetectorOptions.Builder()
                        .setBarcodeFormats(FirebaseVisionBarcode.FORMAT_QR_CODE)
                        .build();
        this.qrCodeResultInterface = qrCodeResultInterface;
        detector = FirebaseVision.getInstance().getVisionBarcodeDetector(options);
    }

    @Override
    public void stop() {
        // Closing can throw IOException; it is logged instead of rethrown, so stop always returns
        // normally.
        try {
            detector.close();
        } catch (IOException e) {
            Log.e(TAG, "Exception thrown while trying to close Barcode Detector: " + e);
        }
    }

    @Override
    protected Task<List<FirebaseVisionBarcode>> detectInImage(FirebaseVisionImage image) {

        // Returns the detector's pending task without waiting for it to finish.
        return detector.detectInImage(image);
    }

    @Override
    protected void onSuccess(
            Bitmap originalCameraImage,
            List<FirebaseVisionBarcode> barcodes,
            FrameMetadata frameMetadata,
            GraphicOverlay graphicOverlay) {
        // While the flag is false, the whole frame is skipped, including the overlay clear, so the
        // last drawn frame stays on screen.
        if (flag) {
            // Clearing first keeps graphics from earlier frames from piling up on the overlay.
            graphicOverlay.clear();
            if (originalCameraImage != null) {
                CameraImageGraphic imageGraphic = new CameraImageGraphic(graphicOverlay, originalCameraImage);
                graphicOverlay.add(imageGraphic);
            }
            // Only the first barcode in the list is drawn or checked; an empty list leaves just
            // the camera image on the overlay.
            if (barcodes.size() > 0) {
                FirebaseVisionBarcode barcode = barcodes.get(0);

                BarcodeGraphic barcodeGraphic = new BarcodeGraphic(graphicOverlay, barcode);
                graphicOverlay.add(barcodeGraphic);

                // Barcodes of any other value type are drawn but never reported.
                if (barcode.getValueType() == FirebaseVisionBarcode.TYPE_URL) {
                    String url = barcode.getDisplayValue();
                    if (url != null) {
                        if (url.contains("Device/")) {
                            qrCodeResultInterface.onScanSuccess(url);
                            // The flag is cleared after the callback returns, so a setFlag(true)
                            // made inside onScanSuccess is overwritten to false.
                            flag = false;
                        }
                    }
                }
            }
            // postInvalidate requests a redraw and can be called from a thread other than the UI
            // thread.
            graphicOverlay.postInvalidate();
        }
    }

    /**
     * Call with true to resume reporting after a scan has been accepted.
     */
    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    @Override
    protected void onFailure(Exception e) {
        // A failed detection is only logged and leaves the overlay as it was.
        Log.e(TAG, "Barcode detection failed " + e);
    }
}
