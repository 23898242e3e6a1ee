package com.calvodex.oputils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.calvodex.commonsetting.utils.AppticsSettingsUtil;
import com.calvodex.oputils.android.activities.MainActivity;
import com.calvodex.oputils.android.utilities.AppDelegate;
import com.calvodex.oputils.android.utilities.PromotionViewDialogFragment;
import com.zoho.applock.PasscodeLockActivity;
import com.zoho.applock.PasscodeSettingsActivity;
import com.zoho.apptics.feedback.AppticsFeedback;
import com.zoho.apptics.feedback.ui.IZAFeedbackActivity;

import module.login.ui.SecurityAlertActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

/** Settings, server details, about, privacy, logout, feedback, links, app lock, promotion banner and security alert. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private MainActivity activity;

    @BeforeClass
    public static void remoteConfig() {
        System.setProperty("apptics.remoteconfig.opmplus_ad_oputils", "opm-plus-2");
    }

    @AfterClass
    public static void noRemoteConfig() {
        System.clearProperty("apptics.remoteconfig.opmplus_ad_oputils");
    }

    @Before
    public void logIn() throws Exception {
        AppDriver.startServer();
        activity = AppDriver.loggedIn();
        shadowOf(activity).clearNextStartedActivities();
    }

    @After
    public void stop() {
        AppDriver.stop();
    }

    private void drawer(int item) {
        activity.getNavigationView().getMenu().performIdentifierAction(item, 0);
        AppDriver.settle();
    }

    private void open(int row) {
        drawer(R.id.nav_settings);
        AppDriver.tap(activity, row);
    }

    private String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static <T extends View> T find(View view, Class<T> type, String text) {
        if (type.isInstance(view) && (text == null || text.contentEquals(((TextView) view).getText()))) return type.cast(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type, text);
            if (found != null) return found;
        }
        return null;
    }

    private static View root(Activity screen) {
        return screen.getWindow().getDecorView();
    }

    @Test
    public void settingsShowsTheServerAndHandsEachRowOn() {
        drawer(R.id.nav_settings);
        assertEquals(R.id.nav_settings, AppDriver.destination(activity));
        assertEquals("http://127.0.0.1:" + AppDriver.server.port(), text(activity, R.id.server_name));
        assertFalse(activity.findViewById(R.id.personalize).isShown());
        assertFalse(activity.findViewById(R.id.push_notifications).isShown());
        // Libraries' callback is left empty by MainActivity: the screen stays.
        AppDriver.tap(activity, R.id.btn_libraries);
        assertEquals(R.id.nav_settings, AppDriver.destination(activity));
        AppDriver.tap(activity, R.id.screenshot_status);
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0);
        AppDriver.tap(activity, R.id.screenshot_status);
        assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE);
    }

    @Test
    public void serverDetailsShowTheLoginAndTheLicenceOnTheFirstVisit() {
        open(R.id.server_details);
        assertEquals(R.id.nav_server, AppDriver.destination(activity));
        assertEquals("127.0.0.1", text(activity, R.id.server_name));
        assertEquals(String.valueOf(AppDriver.server.port()), text(activity, R.id.port_number));
        assertEquals("j•••••h", text(activity, R.id.user_name));
        AppDriver.tap(activity, R.id.visibility_icon);
        assertEquals("jsmith", text(activity, R.id.user_name));
        assertEquals("2.3.4", text(activity, R.id.app_version));
        assertEquals("Professional", text(activity, R.id.license_type));
        assertEquals("Calvodex Networks Ltd", text(activity, R.id.licensed_to));
        assertEquals("Never", text(activity, R.id.expires_on));
        assertEquals("12620", text(activity, R.id.build_no));
    }

    @Test
    public void aboutShowsTheVersionOpensThePolicyAndTheLibraries() {
        open(R.id.about_us);
        assertEquals(R.id.nav_about, AppDriver.destination(activity));
        assertEquals("App Version 2.3.4", text(activity, R.id.version));
        AppDriver.tap(activity, R.id.PrivacyPolicy);
        Intent policy = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        assertEquals("https://www.vendor.example/privacy.html", policy.getDataString());
        AppDriver.tap(activity, R.id.Thirdparty_License);
        assertEquals(R.id.nav_library, AppDriver.destination(activity));
        assertEquals("Roboto font", text(activity, R.id.Roboto));
    }

    @Test
    public void privacySwitchesShowAndSetTheAnalyticsChoices() {
        open(R.id.analytics);
        assertEquals(R.id.nav_privacy, AppDriver.destination(activity));
        // The first login's consent turned both on.
        assertTrue(((CompoundButton) activity.findViewById(R.id.crash_switch)).isChecked());
        AppDriver.tap(activity, R.id.crash_switch);
        assertFalse(AppticsSettingsUtil.INSTANCE.isCrashReportingEnabled());
        assertTrue(AppticsSettingsUtil.INSTANCE.isUsageTrackingEnabled());
        open(R.id.analytics);
        assertFalse(((CompoundButton) activity.findViewById(R.id.crash_switch)).isChecked());
        assertTrue(((CompoundButton) activity.findViewById(R.id.usage_switch)).isChecked());
    }

    @Test
    public void feedbackFormChecksTheMessageAndSendsIt() {
        drawer(R.id.nav_feedback);
        Intent form = shadowOf(activity).getNextStartedActivity();
        assertEquals(IZAFeedbackActivity.class.getName(), form.getComponent().getClassName());
        IZAFeedbackActivity feedback = Robolectric.buildActivity(IZAFeedbackActivity.class, form).setup().get();
        shadowOf(feedback).clickMenuItem(com.zoho.apptics.feedback.R.id.sendItem);
        EditText message = feedback.findViewById(com.zoho.apptics.feedback.R.id.feedbackMessage);
        assertEquals("Please enter your feedback", String.valueOf(message.getError()));
        assertFalse(feedback.isFinishing());
        message.setText("Ping hangs on large subnets");
        shadowOf(feedback).clickMenuItem(com.zoho.apptics.feedback.R.id.sendItem);
        assertTrue(AppticsFeedback.INSTANCE.getSentFeedback().contains("Ping hangs on large subnets"));
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void rateUsFeatureRequestAndFollowOpenTheirPages() {
        drawer(R.id.nav_rateus);
        assertEquals("http://play.google.com/store/apps/details?id=com.calvodex.oputils",
                shadowOf(activity).getNextStartedActivity().getDataString());
        drawer(R.id.nav_raise_feature_request);
        assertEquals("https://www.vendor.example/products/roadmap.html?featureID=17009",
                shadowOf(activity).getNextStartedActivity().getDataString());
        activity.findViewById(R.id.follow_linked_in).performClick();
        Intent follow = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, follow.getAction());
        assertTrue(follow.getDataString().startsWith("https://www.vendor.example/network-monitoring/follow-linkedin.html"));
    }

    @Test
    public void promotionBannerShowsOnIpAddressesOnlyOnceThreeDaysHavePassed() throws Exception {
        // The banner is tried once per process and reads the application it first met: start afresh.
        Field triggered = PromotionViewDialogFragment.class.getDeclaredField("isTriggered");
        triggered.setAccessible(true);
        Field delegate = PromotionViewDialogFragment.class.getDeclaredField("appDelegate");
        delegate.setAccessible(true);
        AppDelegate app = (AppDelegate) delegate.get(null);
        app.writeSharedPreferences("DONT_SHOW_OPMPLUS_AD", "false");
        app.writeSharedPreferences("opmplus_ad_oputils", "");

        triggered.set(null, false);
        app.writeSharedPreferences("OPM_PROMO_INS_TIME", String.valueOf(System.currentTimeMillis()));
        drawer(R.id.nav_ip);
        assertEquals(R.id.nav_ip, AppDriver.destination(activity));

        triggered.set(null, false);
        app.writeSharedPreferences("OPM_PROMO_INS_TIME", String.valueOf(System.currentTimeMillis() - 4 * 86_400_000L));
        // No settling after this: the banner's arrow animates for ever.
        activity.getNavigationView().getMenu().performIdentifierAction(R.id.nav_port, 0);
        assertEquals(R.id.navPromotionView, AppDriver.destination(activity));
    }

    @Test
    public void securityAlertSaysTheDeviceIsRootedAndItsButtonClosesTheApp() {
        // AppDelegate starts it when its root check finds the device rooted.
        SecurityAlertActivity alert = Robolectric.buildActivity(SecurityAlertActivity.class).setup().get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(alert.getString(R.string.rooted_device_alert), shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(alert.isFinishing());
    }
}
