/*
 * Watches every activity of the app to decide when to put the passcode lock screen in front.
 * Resuming an activity runs checkPasscodeConditions, which reads stored settings through
 * AppLockUtil. It then launches PasscodeLockActivity, auto-unlocks through the listener, or closes
 * the app or goes home when BACK_PRESSED is set. Stopping the tracked activity marks the app as
 * backgrounded and stamps TIME_STATS for the timeout check. Lock state lives in static fields
 * shared across the process, and the static setters let the lock screen and AppLock pause, resume
 * or mark the app unlocked between callbacks.
 */
package com.zoho.applock;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

public class RegisteredActvityCallback implements Application.ActivityLifecycleCallbacks {

    /**
     * Local class name of the last non-exempt activity resumed; only its stop counts as the app
     * leaving the foreground.
     */
    private static String currentActivity = null;
    /**
     * Name of the activity that launched the lock screen; null means none is recorded.
     */
    private static String lastResumedActivity = null;
    /**
     * Set when the app goes to the background; checkBackgroundFlagStatus reads and clears it in
     * one step.
     */
    private static boolean backgroundFlag = false;
    private static boolean appUnlockedFlag = false;
    /**
     * True while the lock is paused, so appGoneBackground neither marks the background nor stamps
     * the time. It is cleared by setResumeFlag or by resuming a different non-exempt activity.
     */
    private static boolean resetFlag = false;
    private static boolean isCurrentActivityExculded = false;
    /**
     * Per-instance receiver for system-dialog-close broadcasts, registered on each qualifying
     * resume and unregistered on pause.
     */
    private GestureReceiver gestureReceiver;

    private IntentFilter mFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);

    static void resetBackgroundFlagChange() {
        backgroundFlag = false;
    }

    static void resetAppUnlockedFlag() {
        appUnlockedFlag = true;
    }

    static void resetToDefault() {
        resetFlag = true;
    }

    /**
     * Ends a pause as if the app had just come back from the background: the time stamp is set to
     * now and the next resume is checked for locking.
     */
    static void setResumeFlag() {
        resetFlag = false;
        backgroundFlag = true;
        lastResumedActivity = null;
        AppLockUtil.put("TIME_STATS", SystemClock.elapsedRealtime());
        int holdFlag = AppLockUtil.getInt("INITIAL_SET", -1);
        if (holdFlag == 1) {
            AppLockUtil.put("INITIAL_SET", 0);
        }
    }

    /**
     * Called once the user unlocks; it clears the pending background and the observer's request so
     * the next resumes do not lock again.
     */
    static void setAppUnlockedStatus() {
        appUnlockedFlag = true;
        backgroundFlag = false;
        AppLifeCycleObserver.toShowAppLock = false;
    }

    static void setLockScreenExcludedStatus() {
        backgroundFlag = true;
        lastResumedActivity = null;
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {
        if (!AppLockUtil.disableHideFromRecents) {
            if (isPassCodeEnabled() && isExemptedScreens(activity)) {
                AppLockUtil.getBoolean("HIDE_FROM_RECENTS", true);
            }
        }
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        if (currentActivity == null) {
            currentActivity = activity.getLocalClassName();
        } else {
            // Exempt screens never become currentActivity, so stopping the lock screen or an
            // ignored activity does not count as going to the background.
            if (!currentActivity.equals(activity.getLocalClassName())) {
                if (!isExemptedScreens(activity)) {
                    resetFlag = false;
                    currentActivity = activity.getLocalClassName();
                }
            }
        }
        checkPasscodeConditions(activity);
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        if (!AppLockUtil.disableHideFromRecents) {
            if (isPassCodeEnabled() && !isExemptedScreens(activity)) {
                if (AppLockUtil.getBoolean("HIDE_FROM_RECENTS", true)) {
                    // FLAG_SECURE is added on pause so the recents thumbnail and screenshots show
                    // no content while hiding is on; the next resume clears it again.
                    activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
                } else {
                    activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
                }
            } else {
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
            }
        }

        if (gestureReceiver != null) {
            // Unregistering throws if this activity never registered the receiver, as with an
            // exempt screen, so the exception is swallowed.
            try {
                activity.unregisterReceiver(gestureReceiver);
            } catch (Exception e) {
                // receiver was not registered for this activity
            }
        }
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        if (activity.getLocalClassName().equals(currentActivity)) {
            appGoneBackground();
        }
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {

    }

    private static void appGoneBackground() {
        if (!resetFlag && !isCurrentActivityExculded) {

            backgroundFlag = true;
            lastResumedActivity = null;

            long timeVal = SystemClock.elapsedRealtime();
            long timeStater = AppLockUtil.getLong("TIME_STATS", -1L);
            // Only the first stop stamps the time; a stamp already stored (not -1) is kept, so the
            // timeout counts from the earliest background.
            if (timeStater == -1) {
                AppLockUtil.put("TIME_STATS", timeVal);
            }
        }

        // If the activity goes to background then the initial set flag will be reset.
        int holdFlag = AppLockUtil.getInt("INITIAL_SET", -1);
        if (holdFlag == 1) {
            AppLockUtil.put("INITIAL_SET", 0);
        }
    }

    private Boolean isPassCodeEnabled() {
        return AppLockUtil.getInt("PASSCODE_STATUS", -1) == 1;
    }

    private void startPassCodeScreenActivity(Activity currentActivity) {

        appUnlockedFlag = false;
        lastResumedActivity = currentActivity.getLocalClassName();
        Intent intent = new Intent(currentActivity.getApplicationContext(), PasscodeLockActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra("INTENT_STARTED_FROM", 149);
        currentActivity.startActivityForResult(intent, 149);
    }

    /**
     * True while the app is still locked, that is, no unlock has been recorded since the lock
     * screen was launched.
     */
    private Boolean checkAppUnlockedStatus() {
        return !appUnlockedFlag;
    }

    private Boolean checkBackgroundFlagStatus() {
        if (backgroundFlag) {
            backgroundFlag = false;
            return true;
        } else {
            return false;
        }
    }

    private Boolean isExemptedScreens(Activity activity) {
        return (activity instanceof PasscodeLockActivity ||
                ((ActionListener.getIgnoreActivitiesList() != null) &&
                        ActionListener.getIgnoreActivitiesList().contains(activity.getClass())));
    }

    private void checkPasscodeConditions(Activity activity) {
        if (isPassCodeEnabled()) {
            if (isExemptedScreens(activity)) {
                isCurrentActivityExculded = true;
            } else {
                isCurrentActivityExculded = false;
                boolean isOnBackPressedFlag;
                if (!AppLockUtil.disableHideFromRecents) {
                    boolean hideFromRecent = AppLockUtil.getBoolean("HIDE_FROM_RECENTS", true);
                    if (hideFromRecent) {
                        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
                        gestureReceiver = new GestureReceiver(activity);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            activity.registerReceiver(gestureReceiver, mFilter, Context.RECEIVER_EXPORTED);
                        } else {
                            activity.registerReceiver(gestureReceiver, mFilter);
                        }
                    } else {
                        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
                    }
                }

                // A stored BACK_PRESSED of 1 means the lock screen was left by back, so the app is
                // closed or sent home instead of being locked again.
                isOnBackPressedFlag = (AppLockUtil.getInt("BACK_PRESSED", -1) == 1);

                if (isOnBackPressedFlag) {
                    if (ActionListener.getShouldFinishActivityOnBackPress()) {
                        ActivityCompat.finishAffinity(activity);
                    } else {
                        Intent startMain = new Intent(Intent.ACTION_MAIN);
                        startMain.addCategory(Intent.CATEGORY_HOME);
                        startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.startActivity(startMain);
                    }
                } else {
                    boolean isInSignUpFlow = (AppLockUtil.getInt("INITIAL_SET", -1) == 1);
                    if (!isInSignUpFlow) {
                        int enable = AppLockUtil.getInt("WHICH_LOCK_STATUS", -1);
                        Long holdTime;
                        // Lock status 0 locks right away
                        boolean timeLimitPassed = true;
                        // Timeout settings 1, 2 and 3 with a stored time are tested by
                        // AppLockUtil.checkTimeDifference; any other nonzero value, or a
                        // TIME_STATS of -1, counts as not passed.
                        if (enable != 0) {
                            holdTime = AppLockUtil.getLong("TIME_STATS", -1L);
                            timeLimitPassed = false;
                            if (enable == 1 || enable == 2 || enable == 3) {
                                if (holdTime != -1) {
                                    timeLimitPassed = AppLockUtil.checkTimeDifference(enable, holdTime);
                                }
                            }
                        }

                        if (timeLimitPassed) {
                            // Short-circuit order matters: while the app is still locked,
                            // backgroundFlag is left set; only an unlocked app consumes it here.
                            if ((checkAppUnlockedStatus() || checkBackgroundFlagStatus())) {
                                if (!AppLifeCycleObserver.toShowAppLock) {
                                    return;
                                }

                                // Launches when no lock screen activity is recorded or while the
                                // app is still locked.
                                if (lastResumedActivity == null || checkAppUnlockedStatus()) {
                                    startPassCodeScreenActivity(activity);
                                }
                            }
                        } else {
                            // Within the timeout, the stamp is cleared so the next background
                            // starts a new interval. For example, setting 2 with TIME_STATS of -1
                            // also lands here and auto-unlocks.
                            AppLockUtil.put("TIME_STATS", -1L);

                            if (checkAppUnlockedStatus() || checkBackgroundFlagStatus()) {
                                if (!AppLifeCycleObserver.toShowAppLock) {
                                    return;
                                }

                                setAppUnlockedStatus();
                                ActionListener.listener.onAutoUnlocked();
                            }
                        }
                    }
                }
            }
        } else {
            // With the passcode off, the window's secure flag is always cleared on resume.
            if (!AppLockUtil.disableHideFromRecents) {
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
            }
        }
    }
}
