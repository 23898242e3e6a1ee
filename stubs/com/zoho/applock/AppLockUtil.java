// Stand-in for the maker's app-lock library: keeps the passcode, its lock duration and the lock state in the app's preferences.
package com.zoho.applock;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;

public class AppLockUtil {
    /** Lock durations in minutes, by WHICH_LOCK_STATUS: immediately, 1, 5 and 15 minutes. */
    static final int[] DURATION_MINUTES = {0, 1, 5, 15};
    static boolean disableHideFromRecents = true;
    private static Context appContext;

    static void setAppContext(Context context) {
        appContext = context.getApplicationContext();
    }

    private static SharedPreferences prefs() {
        return appContext.getSharedPreferences("app_lock", Context.MODE_PRIVATE);
    }

    static void put(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    static void put(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    static void put(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    static int getInt(String key, int defValue) {
        return appContext == null ? defValue : prefs().getInt(key, defValue);
    }

    static long getLong(String key, long defValue) {
        return prefs().getLong(key, defValue);
    }

    static boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    static String getString(String key) {
        return prefs().getString(key, null);
    }

    /** 1: passcode status, 2: lock duration, 3: maximum attempts. */
    static int getStatus(int which) {
        switch (which) {
            case 1:
                return getInt("PASSCODE_STATUS", -1);
            case 2:
                return getInt("WHICH_LOCK_STATUS", -1);
            default:
                return ActionListener.getMaxAttempts();
        }
    }

    /** True once the lock duration chosen by enable has passed since holdTime. */
    static boolean checkTimeDifference(int enable, long holdTime) {
        return SystemClock.elapsedRealtime() - holdTime >= DURATION_MINUTES[enable] * 60_000L;
    }

    public static void clearAllAppLockSettings() {
        if (appContext != null) {
            prefs().edit().clear().apply();
        }
    }

    public static void clearAppLockData() {
        if (appContext != null) {
            prefs().edit().remove("PASSCODE").remove("PASSCODE_STATUS").remove("TIME_STATS")
                    .remove("FAILED_ATTEMPTS").remove("BACK_PRESSED").apply();
        }
    }
}
