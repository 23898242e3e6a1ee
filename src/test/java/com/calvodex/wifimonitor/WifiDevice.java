package com.calvodex.wifimonitor;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.location.LocationManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowScanResult;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The device's part for the Wi-Fi monitor's runs (the start command's -Dstart.before and the tests):
 * location on and granted, Wi-Fi on, and the networks that its scans find.
 */
public class WifiDevice implements Runnable {
    @Override
    public void run() {
        networks(network("Office", "00:11:22:33:44:01", -48, 2412), network("Lab", "00:11:22:33:44:02", -67, 2437),
                network("Guest", "00:11:22:33:44:03", -82, 2462), network("Office-5G", "00:11:22:33:44:04", -55, 5180));
    }

    public static ScanResult network(String ssid, String bssid, int dbm, int mhz) {
        return ShadowScanResult.newInstance(ssid, bssid, "[WPA2-PSK-CCMP][ESS]", dbm, mhz);
    }

    /** Grants location, turns it and Wi-Fi on and makes these the scan results. */
    public static void networks(ScanResult... results) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(app.getSystemService(LocationManager.class)).setLocationEnabled(true);
        WifiManager wifi = app.getSystemService(WifiManager.class);
        wifi.setWifiEnabled(true);
        shadowOf(wifi).setScanResults(new ArrayList<>(Arrays.asList(results)));
    }
}
