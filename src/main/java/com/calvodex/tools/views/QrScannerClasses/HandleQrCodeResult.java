/*
 * Callback that receives an accepted QR URL string from BarcodeScanningProcessor.
 */
package com.calvodex.tools.views.QrScannerClasses;

public interface HandleQrCodeResult {
    public void onScanSuccess(String qrCodeValue);
}
