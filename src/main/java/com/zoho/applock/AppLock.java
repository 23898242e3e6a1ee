package com.zoho.applock;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Typeface;

import androidx.annotation.StyleRes;
import androidx.lifecycle.ProcessLifecycleOwner;

import java.util.List;

/**
 * Single shared instance, created in the static initializer. The lock state itself lives in static
 * fields of the helper classes.
 */
public class AppLock {

    private static AppLock appLock;
    static SettingsViewType settingType;

    static {
        appLock = new AppLock();
        settingType = SettingsViewType.LineSeparated;    // default view type
    }

    private AppLock() {

    }

    // Get instance will be usual case where we don't have a custom theme
    public static AppLock getInstance(Application application,
                                      AppLockListener listener, int defaultIcon) {
        return getInstance(application, listener, null, defaultIcon);
    }

    /**
     * Every call registers another activity callback and another process observer, so it should
     * run only once per process. themeManager may be null.
     */
    public static AppLock getInstance(Application application,
                                      AppLockListener listener, AppLockThemeManager themeManager, int defaultIcon) {

        /*
         * Register Activity Lifecycle callback that monitors activity changes.
         * */
        application.registerActivityLifecycleCallbacks(new RegisteredActvityCallback());

        AppLockUtil.setAppContext(application);

        ActionListener.setListener(listener);

        ActionListener.setAppIconResource(defaultIcon);

        // on initialization we change the flag to true
        AppLockUtil.disableHideFromRecents = true;

        ThemeManager.getInstance().setThemeManager(themeManager);

        // Observer to track background - foreground
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new AppLifeCycleObserver());

        return appLock;
    }

    public void setViewType(SettingsViewType viewType) {
        settingType = viewType;
    }

    public void startSettingsActivity(Activity activity) {
        Intent passcodeSettingsIntent = new Intent(activity, PasscodeSettingsActivity.class);
        // The INTENT_STARTED_FROM value (108 here, 155 for onboarding) tells the started screen
        // where it was opened from.
        passcodeSettingsIntent.putExtra("INTENT_STARTED_FROM", 108);
        activity.startActivity(passcodeSettingsIntent);
    }

    public void startAppLockActivityForOnboarding(Activity activity) {
        Intent passcodeLockIntent = new Intent(activity, PasscodeLockActivity.class);
        passcodeLockIntent.putExtra("INTENT_STARTED_FROM", 155);
        activity.startActivity(passcodeLockIntent);
    }

    public int getStatus() {
        // Selector 1 reads the lock status; getLockDuration and getMaxAttempts use 2 and 3.
        return AppLockUtil.getStatus(1);
    }

    public void setDefaultPin(String defaultPin) {
        ActionListener.setDefaultPin(defaultPin);
    }

    public int getLockDuration() {
        return AppLockUtil.getStatus(2);
    }

    public void pauseAppLock() {
        // Sets the reset flag, so stopping the current activity does not arm the lock until
        // another activity is resumed or resumeAppLock is called.
        RegisteredActvityCallback.resetToDefault();
    }

    public void resumeAppLock() {
        // Counts as a fresh background visit: the timeout clock starts now and the next resume is
        // checked.
        RegisteredActvityCallback.setResumeFlag();
    }

    public void clearAllAppLockData() {
        AppLockUtil.clearAllAppLockSettings();
    }

    public void clearAppLockForUserSignOut() {
        AppLockUtil.clearAppLockData();
    }

    public void setMaxAttempts(int attempts) {
        ActionListener.setMaxAttempts(attempts);
    }

    public int getMaxAttempts() {
        return AppLockUtil.getStatus(3);
    }

    public void setCurrentUserZUID(String zuid) {
        ActionListener.setCurrentUserZUID(zuid);
    }

    public void setThemeStyle(@StyleRes int style) {
        ThemeManager.getInstance().setThemeId(style);
    }

    public void setIsScreenCaptureAllowed(boolean allowed) {
        ActionListener.setScreenCapture(allowed);
    }

    public void setCanUserDisableAppLock(boolean isDisableAppLock) {
        ActionListener.setCanUserDisableAppLock(isDisableAppLock);
    }

    public void setTypeface(Typeface typeface) {
        ThemeManager.getInstance().setTextTypeFace(typeface);
    }

    public void setIgnoreActivitiesList(List<Class> ignoreActivitiesList) {
        ActionListener.setIgnoreActivitiesList(ignoreActivitiesList);
    }

    /* Turns the hide from recents handling on; the flag argument is not used.
     * The default value is true. */
    public void disableHideFromRecents(boolean flag) {
        AppLockUtil.disableHideFromRecents = false;
    }

    /**
     * True skips all FLAG_SECURE handling in the activity callbacks; false turns it on.
     */
    public void toggleDisableHideFromRecents(boolean flag) {
        AppLockUtil.disableHideFromRecents = flag;
    }

    /**
     * Sets whether the activity stack is finished when the lock screen was left by back press;
     * otherwise the home screen is shown.
     *
     * @param status true to finish the activity stack
     */
    public void setShouldFinishActivityOnBackPress(boolean status) {
        ActionListener.setShouldFinishActivityOnBackPress(status);
    }
}
