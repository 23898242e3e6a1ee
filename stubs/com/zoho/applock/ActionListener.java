// Stand-in for the maker's app-lock library: the options the app sets and the listener it gives.
package com.zoho.applock;

import java.util.List;

class ActionListener {
    static AppLockListener listener;
    private static int appIconResource;
    private static String defaultPin;
    private static int maxAttempts = 5;
    private static String currentUserZUID;
    private static boolean screenCapture;
    private static boolean canUserDisableAppLock = true;
    private static List<Class> ignoreActivitiesList;
    private static boolean shouldFinishActivityOnBackPress;

    static void setListener(AppLockListener l) {
        listener = l;
    }

    static void setAppIconResource(int icon) {
        appIconResource = icon;
    }

    static int getAppIconResource() {
        return appIconResource;
    }

    static void setDefaultPin(String pin) {
        defaultPin = pin;
    }

    static void setMaxAttempts(int attempts) {
        maxAttempts = attempts;
    }

    static int getMaxAttempts() {
        return maxAttempts;
    }

    static void setCurrentUserZUID(String zuid) {
        currentUserZUID = zuid;
    }

    static void setScreenCapture(boolean allowed) {
        screenCapture = allowed;
    }

    static void setCanUserDisableAppLock(boolean disable) {
        canUserDisableAppLock = disable;
    }

    static boolean getCanUserDisableAppLock() {
        return canUserDisableAppLock;
    }

    static void setIgnoreActivitiesList(List<Class> list) {
        ignoreActivitiesList = list;
    }

    static List<Class> getIgnoreActivitiesList() {
        return ignoreActivitiesList;
    }

    static void setShouldFinishActivityOnBackPress(boolean status) {
        shouldFinishActivityOnBackPress = status;
    }

    static boolean getShouldFinishActivityOnBackPress() {
        return shouldFinishActivityOnBackPress;
    }
}
