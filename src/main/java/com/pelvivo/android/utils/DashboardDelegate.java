/*
 * Application subclass that stores its running instance in a static field during onCreate,
 * replaces the app's SERIF typeface with a bundled font asset, and reads the package version name
 * on request.
 */
package com.pelvivo.android.utils;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.pelvivo.android.views.TypefaceUtilInPlugin;

import java.io.InputStream;

public class DashboardDelegate  extends Application {
    public static DashboardDelegate dINSTANCE;
    public String timezone;
    InputStream inputStream = null;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set here so that JSONUtil can resolve string resources; JSONUtil captures this field
        // once, when its INSTANCE is created, so that must happen after onCreate.
        dINSTANCE = this;
        TypefaceUtilInPlugin.overrideFont(getApplicationContext(), "SERIF", "fonts/Roboto-Regular.ttf");
    }

    public String getVersion() {
        String version = "";
        try {
            PackageManager manager = this.getPackageManager();
            PackageInfo info = manager.getPackageInfo(
                    this.getPackageName(), 0);
            version = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }

        // Stays an empty string when the package lookup throws.
        return version;
    }
}
