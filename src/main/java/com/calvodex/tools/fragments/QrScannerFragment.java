/*
 * Runs a QR scanner screen. The view is inflated once and reused, camera permission is checked or
 * requested, and then a CameraSource is built whose barcode processor reports results back through
 * onScanSuccess. onResume starts the preview, onPause stops it and onDestroy releases the camera.
 * If permission is refused or the camera fails to start, the fragment pops itself off the back
 * stack.
 */
package com.calvodex.tools.fragments;

import static android.content.ContentValues.TAG;
import static android.content.Context.LAYOUT_INFLATER_SERVICE;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.calvodex.tools.R;
import com.calvodex.tools.views.QrScannerClasses.BarcodeScanningProcessor;
import com.calvodex.tools.views.QrScannerClasses.CameraSource;
import com.calvodex.tools.views.QrScannerClasses.CameraSourcePreview;
import com.calvodex.tools.views.QrScannerClasses.GraphicOverlay;
import com.calvodex.tools.views.QrScannerClasses.HandleQrCodeResult;

import java.io.IOException;

public class QrScannerFragment extends ToolsBaseFragment implements HandleQrCodeResult {
    private static final int PERMISSION_REQUESTS = 1;
    private static final int REQUEST_CAMERA_PERMISSION = 1;
    /**
     * cameraSource stays null until permission is available, and is set back to null if starting
     * fails.
     */
    public CameraSource cameraSource = null;
    View view;
    FrameLayout frameLayout;
    TextView actionbarTitle;
    View action_bar;
    ActionBar actionBar;
    ActionBar.LayoutParams p;
    private CameraSourcePreview preview;
    private GraphicOverlay graphicOverlay;
    private BarcodeScanningProcessor barcodeProcessor;
    private boolean flag = true;

    @Override
    public void onRequestPermissionsResult(int requestCode, final String[] permissions, int[] grantResults) {
        Log.i(TAG, "Permission granted!");
        // Permission is re-checked directly instead of reading grantResults.
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            createCameraSource();
        } else {
            // Without camera permission the scanner closes itself by popping the back stack.
            getFragmentManager().popBackStack();
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is kept in a field; on later calls it is first removed from its old parent,
        // because a view with a parent cannot be added to a new container.
        if (view == null) {
            view = inflater.inflate(R.layout.qr_scanner_layout, container, false);
            frameLayout = view.findViewById(R.id.scannerLayout);
            preview = view.findViewById(R.id.firePreview);
            graphicOverlay = view.findViewById(R.id.fireFaceOverlay);
            LayoutInflater actionInflator = (LayoutInflater) getContext().getSystemService(LAYOUT_INFLATER_SERVICE);
            action_bar = actionInflator.inflate(R.layout.tools_action_bar, null);
            p = new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
            actionbarTitle = action_bar.findViewById(R.id.title);
            initActionBar();
        } else {
            if ((ViewGroup) view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
        }
        // With permission granted the source is built now; otherwise the request's result arrives
        // in onRequestPermissionsResult.
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            createCameraSource();
        } else {
            requestPermissions(new String[]{Manifest.permission.CAMERA}, 1);
        }
        return view;
    }

    private void initActionBar() {
        AppCompatActivity appCompatActivity = (AppCompatActivity) getActivity();

    }

    private void createCameraSource() {
        // An existing source is reused, but a new processor replaces the old one on each call.
        if (cameraSource == null) {
            cameraSource = new CameraSource(getActivity(), graphicOverlay);
        }
        // Passing this as the HandleQrCodeResult lets the processor call onScanSuccess.
        barcodeProcessor = new BarcodeScanningProcessor(this);
        cameraSource.setMachineLearningFrameProcessor(barcodeProcessor);
    }

    private void startCameraSource() {
        // Nothing starts until createCameraSource has produced a source.
        if (cameraSource != null) {
            try {
                preview.start(cameraSource, graphicOverlay);
            } catch (IOException e) {
                Log.e(TAG, "Unable to start camera source.", e);
                // Releasing the source and setting it to null stops onDestroy from releasing it a
                // second time, and lets a later createCameraSource build a new one.
                cameraSource.release();
                cameraSource = null;
                getActivity().getSupportFragmentManager().popBackStack();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "onResume");
        startCameraSource();
        flag = true;
        initActionBar();
    }

    @Override
    public void onPause() {
        super.onPause();
        // preview is set in onCreateView, which runs before any pause.
        preview.stop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (cameraSource != null) {
            cameraSource.release();
        }
    }

    @Override
    public void onScanSuccess(String qrCode) {
        // A Handler built with no arguments posts to the looper of the current thread, so the
        // Runnable runs on that thread.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Sets the processor's flag back to true 500 ms after each scan result.
                barcodeProcessor.setFlag(true);
            }
        }, 500);
    }
}
