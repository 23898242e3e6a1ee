/*
 * Holds app-wide settings state in one enum-constant singleton and connects it to the imported
 * analytics, rating, feedback and app-lock libraries. Callers fill the public fields first, then
 * call setZAnalytics, which reads the rating, shake and theme values only at that moment. For app
 * lock, setApplock builds the callback object, initAppLockInstance hands it to
 * AppLock.getInstance, and only after that can startAppLockActivity or clearAppLockData run.
 * Static helpers open links in a Custom Tab, or fall back to an in-app web view.
 */
package com.calvodex.commonsetting.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;

import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabColorSchemeParams;
import androidx.browser.customtabs.CustomTabsIntent;

import com.calvodex.commonsetting.DynamicWebViewActivity;
import com.calvodex.commonsetting.R;
import com.calvodex.commonsetting.interfaces.Listeners;
import com.calvodex.commonsetting.interfaces.PrivacyListener;
import com.calvodex.oputils.android.utilities.AppLockThemeUtil;
import com.zoho.applock.AppLock;
import com.zoho.applock.AppLockListener;
import com.zoho.apptics.common.Apptics;
import com.zoho.apptics.common.AppticsSettings;
import com.zoho.apptics.feedback.AppticsFeedback;
import com.zoho.apptics.rateus.AppticsInAppRatings;

/**
 * Being an enum with the single constant INSTANCE, every caller shares the same field values.
 */
public enum SettingUtil {
    INSTANCE;
    public Application application;
    public Resources.Theme theme;

    public String appname;
    public Activity activity = null;
    public Integer timeoutValueforAPM = 30;
    public Boolean screenshotstatus = true;
    public Boolean darkmode;
    public boolean isDarkMode = false;
    public Boolean screenshotstatuschanged = false;
    /**
     * Defaults to MINI, so the middle of the three FollowOnLinkedIn states applies unless a caller
     * changes it.
     */
    public FollowOnLinkedIn linkedInBannerState = FollowOnLinkedIn.MINI;
    public String appVersion = null;
    public Listeners listeners;
    public Boolean isPersonaliseViewEnabled = false;
    public Boolean isPushNotificationsViewEnabled = false;
    /**
     * Read only when setZAnalytics runs, so a change made after that call has no effect on the
     * rating library.
     */
    public int daysBeforeShowingRatingPopupAgain = 10;
    public Boolean forceDisableGoogleRatingPopup = false;
    public PrivacyListener privacyListener;
    /**
     * The shake count and threshold are passed to the feedback library together inside
     * setZAnalytics, so set both before that call.
     */
    public int shakeCount = 2;
    public float shakeThreshold = 2f;
    private final int feedbackActivityTheme = R.style.AppticsFeedbackTheme;
    private final int feedbackPopupDialogTheme = R.style.AppticsPopupTheme;

    public AppLock appLockInstance;
    public AppLockListener appLockListener;


    public void setZAnalytics(Application application, Boolean colorw) {
        Apptics.INSTANCE.init(application);
        // Enables the platform review prompt only when both conditions hold. For example, a
        // package named "com.example.app.dev" skips it, and so does forceDisableGoogleRatingPopup
        // being true.
        if (!application.getPackageName().endsWith(".dev") && !forceDisableGoogleRatingPopup) {
            AppticsInAppRatings.INSTANCE.setShowAndroidPlayCoreAlertOnFulFillingCriteria(true);
        }
        AppticsInAppRatings.INSTANCE.setDaysBeforeShowingPopupAgain(daysBeforeShowingRatingPopupAgain);
        AppticsFeedback.setShakeDetectionParams(shakeThreshold, shakeCount);
        AppticsSettings.INSTANCE.setThemeRes(feedbackActivityTheme);
        AppticsSettings.INSTANCE.setPopupThemeRes(feedbackPopupDialogTheme);
        // colorw is passed straight through as the status bar appearance flag for the feedback
        // screens.
        AppticsSettings.INSTANCE.setStatusBarAppearance(colorw);
    }

    public void setZAnalytics(Application applications) {
        // The single-argument overload always passes false as the status bar flag.
        Boolean colorw=false;
        setZAnalytics(applications,colorw);
    }


    public void setApplock()
    {
        listeners=SettingUtil.INSTANCE.listeners;
        // The listener reads the listeners field when a callback fires, not when it is built. A
        // listener set after setApplock is therefore still used, but a null one at that time
        // throws.
        appLockListener = new AppLockListener() {
            @Override
            public void passcodeOnboardOn() {

            }


            @Override
            public void passcodeOn() {

            }

            @Override
            public void passcodeOff() {

            }

            @Override
            public void passcodeChange() {

            }

            @Override
            public void fingerprintOn() {

            }

            @Override
            public void fingerprintOff() {

            }

            @Override
            public void successAttempt(int i) {

            }

            // A forgotten PIN is handled the same way as too many failed attempts: it asks the
            // host to log out.
            @Override
            public void forgotPin(int i) {
                listeners.logoutForApplock();

            }




            @Override
            public void maxAttemptsReached(int i) {
                listeners.logoutForApplock();

            }

            @Override
            public void durationStatus(int i) {

            }

            @Override
            public void onAutoUnlocked() {

            }


        };



    }





    /**
     * Requires initAppLockInstance to have run first; otherwise appLockInstance is null and this
     * throws.
     */
    public void startAppLockActivity(AppCompatActivity activity) {

        appLockInstance.startSettingsActivity(activity);

    }


    /**
     * Clears the stored lock data and then the lock state tied to the signed-in user. Like
     * startAppLockActivity, it needs appLockInstance to be set.
     */
    public void clearAppLockData() {
        appLockInstance.clearAllAppLockData();
        appLockInstance.clearAppLockForUserSignOut();

    }

    public static void OpenLinkedIn(Context context) {
        UrlUtil.INSTANCE.linkedinClicked(context);
    }

    public void initAppLockInstance(Application context, int userType) {
        // Passes appLockListener as it is at this moment, so setApplock must run first or the lock
        // is created with a null listener.
        appLockInstance = AppLock.getInstance(context, this.appLockListener, new AppLockThemeUtil(), userType);
    }


    public static void OpenLinkInBrowser(Context context, String url) {
        // Any exception while building or launching the Custom Tab is caught, including the case
        // where no app can handle the URL.
        try {
            CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder()
                    .setShowTitle(true)
                    .setDefaultColorSchemeParams(new CustomTabColorSchemeParams.Builder()
                            .setToolbarColor(context.getColor(R.color.theme_status_bar))
                            .build())
                    .build();
            customTabsIntent.launchUrl(context, Uri.parse(url));
        } catch (Exception e) {
            // The fallback hands the URL to DynamicWebViewActivity under the "URL_str" extra key.
            Intent intent = new Intent(context, DynamicWebViewActivity.class);
            intent.putExtra("URL_str", url);
            context.startActivity(intent);
        }
    }

    public enum FollowOnLinkedIn {
        NONE,
        MINI,
        BANNER;
    }

    @Deprecated
    public void updateUIMode(Activity activity) {
        // Masking keeps only the night bits of uiMode. It yields NIGHT_YES, NIGHT_NO or
        // NIGHT_UNDEFINED, and isDarkMode becomes true only for NIGHT_YES.
        int currentNightMode = activity.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        isDarkMode = currentNightMode == Configuration.UI_MODE_NIGHT_YES;
    }


}
