/*
 * Robolectric tests for MainActivity's settings screen and the drawer items around it, each
 * starting from a fresh login to the local server that AppDriver starts. logIn resets the process
 * lifecycle tracker before logging in, so features that watch the app go to the background see
 * each test as a new process, and stop shuts the server down afterwards. Tests navigate with
 * drawer and open, read views with text and find, and take started intents from the activity's
 * shadow. The app-lock tests drive MainActivity's own controller through pause, stop, restart and
 * resume, and move the system clock so the lock duration passes.
 */
package com.calvodex.oputils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.lifecycle.ProcessLifecycleOwner;

import com.calvodex.commonsetting.utils.AppticsSettingsUtil;
import com.calvodex.commonsetting.utils.SettingUtil;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.TimeUnit;

/** Settings, server details, about, privacy, logout, feedback, links, app lock, promotion banner and security alert. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * The activity that AppDriver.loggedIn returns in logIn; every helper reads views and started
     * intents from it.
     */
    private MainActivity activity;

    /**
     * Sets a value under the remote-config key as a JVM system property, once for the whole class;
     * noRemoteConfig removes it so test classes run later in the same JVM start without it.
     */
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
        // Each test is a new process on a device: ProcessLifecycleOwner (a static, which the startup
        // provider attaches only once per JVM) counts this test's activities from none.
        Object process = ProcessLifecycleOwner.get();
        // Zero started and resumed activities, with pause and stop already sent, is the state of a
        // newly created process, so this test's first activity start dispatches ON_START and
        // ON_RESUME again instead of adding to the previous test's count.
        for (String counter : new String[] {"startedCounter", "resumedCounter"}) ReflectionHelpers.setField(process, counter, 0);
        for (String sent : new String[] {"pauseSent", "stopSent"}) ReflectionHelpers.setField(process, sent, true);
        // Re-runs the tracker's Kotlin-internal init, which reflection can reach only by this
        // mangled name, so that it registers its activity callbacks on this test's application.
        ReflectionHelpers.callStaticMethod(ProcessLifecycleOwner.class, "init$lifecycle_process_release",
                ReflectionHelpers.ClassParameter.from(Context.class, RuntimeEnvironment.getApplication()));
        AppDriver.startServer();
        activity = AppDriver.loggedIn();
        // Drops the activity starts made during login, so getNextStartedActivity returns only what
        // the test itself caused; the logout-cancel test relies on this when it expects none.
        shadowOf(activity).clearNextStartedActivities();
    }

    @After
    public void stop() {
        AppDriver.stop();
    }

    /**
     * Acts as if the drawer item were chosen, then lets AppDriver settle the resulting work so
     * that destination and views show the new screen.
     */
    private void drawer(int item) {
        activity.getNavigationView().getMenu().performIdentifierAction(item, 0);
        AppDriver.settle();
    }

    /**
     * Rows can be reached only from the settings screen, so each row is opened through the drawer
     * first, even when settings is already showing.
     */
    private void open(int row) {
        drawer(R.id.nav_settings);
        AppDriver.tap(activity, row);
    }

    private String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Depth-first, pre-order search that returns the first view of the given type; a null text
     * matches any such view, and otherwise the text must match exactly, which needs type to be
     * TextView or a subclass because of the cast. For example, find(screen, Button.class, "Set
     * passcode") skips the EditText and the RadioButtons and returns that button, or null if there
     * is none.
     */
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
        // The server appears as a URL built from the loopback address and the port the server
        // listens on.
        assertEquals("http://127.0.0.1:" + AppDriver.server.port(), text(activity, R.id.server_name));
        assertFalse(activity.findViewById(R.id.personalize).isShown());
        assertFalse(activity.findViewById(R.id.push_notifications).isShown());
        // Libraries' callback is left empty by MainActivity: the screen stays.
        AppDriver.tap(activity, R.id.btn_libraries);
        assertEquals(R.id.nav_settings, AppDriver.destination(activity));
        // Each tap on the screenshot row toggles only the FLAG_SECURE bit: the first sets it and
        // the second clears it, and the mask ignores every other flag.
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
        // The user name starts masked, and the visibility icon reveals it in full.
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
        // The privacy policy leaves the app through an ACTION_VIEW intent, while the third-party
        // licence row navigates inside the app to the library screen, whose font credit shows that
        // the screen loaded.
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
        // The first login asks for consent, and OK turns both on.
        AlertDialog consent = ShadowAlertDialog.getLatestAlertDialog();
        // ShadowAlertDialog keeps the latest dialog shown, which here is the one raised during
        // login.
        assertEquals(activity.getString(com.calvodex.commonsetting.R.string.privacy_dialog_title), String.valueOf(shadowOf(consent).getTitle()));
        consent.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        open(R.id.analytics);
        assertEquals(R.id.nav_privacy, AppDriver.destination(activity));
        assertTrue(((CompoundButton) activity.findViewById(R.id.crash_switch)).isChecked());
        // Turning the crash switch off must change crash reporting only; usage tracking stays on.
        AppDriver.tap(activity, R.id.crash_switch);
        assertFalse(AppticsSettingsUtil.INSTANCE.isCrashReportingEnabled());
        assertTrue(AppticsSettingsUtil.INSTANCE.isUsageTrackingEnabled());
        // Opening the screen again rebuilds the switches from the stored choices, so this checks
        // that they were saved and not only toggled in the view.
        open(R.id.analytics);
        assertFalse(((CompoundButton) activity.findViewById(R.id.crash_switch)).isChecked());
        assertTrue(((CompoundButton) activity.findViewById(R.id.usage_switch)).isChecked());
    }

    @Test
    public void feedbackFormChecksTheMessageAndSendsIt() {
        drawer(R.id.nav_feedback);
        // The feedback form is a separate activity; Robolectric only records the intent, so the
        // test builds the activity from it.
        Intent form = shadowOf(activity).getNextStartedActivity();
        assertEquals(IZAFeedbackActivity.class.getName(), form.getComponent().getClassName());
        IZAFeedbackActivity feedback = Robolectric.buildActivity(IZAFeedbackActivity.class, form).setup().get();
        // Sending an empty message puts an error on the field and keeps the form open.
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
        // Each of these drawer items starts an activity for a fixed page address instead of
        // changing the screen.
        drawer(R.id.nav_rateus);
        assertEquals("http://play.google.com/store/apps/details?id=com.calvodex.oputils",
                shadowOf(activity).getNextStartedActivity().getDataString());
        drawer(R.id.nav_raise_feature_request);
        assertEquals("https://www.vendor.example/products/roadmap.html?featureID=17009",
                shadowOf(activity).getNextStartedActivity().getDataString());
        activity.findViewById(R.id.follow_linked_in).performClick();
        Intent follow = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, follow.getAction());
        // Only the start of the follow address is fixed, so anything appended after it is
        // accepted.
        assertTrue(follow.getDataString().startsWith("https://www.vendor.example/network-monitoring/follow-linkedin.html"));
    }

    @Test
    public void promotionBannerShowsOnIpAddressesOnlyOnceThreeDaysHavePassed() throws Exception {
        // The banner is tried once per process and reads the application it first met: start afresh.
        Field triggered = PromotionViewDialogFragment.class.getDeclaredField("isTriggered");
        triggered.setAccessible(true);
        Field delegate = PromotionViewDialogFragment.class.getDeclaredField("appDelegate");
        delegate.setAccessible(true);
        // Both fields are static, so get and set take null; writing through this delegate changes
        // what the banner reads.
        AppDelegate app = (AppDelegate) delegate.get(null);
        app.writeSharedPreferences("DONT_SHOW_OPMPLUS_AD", "false");
        app.writeSharedPreferences("opmplus_ad_oputils", "");

        // Reset before each navigation so the banner runs its check again; while the stored time
        // is younger than three days, the IP screen shows as chosen.
        triggered.set(null, false);
        drawer(R.id.nav_ip); // the login has just stored the time
        assertEquals(R.id.nav_ip, AppDriver.destination(activity));

        triggered.set(null, false);
        long stored = Long.parseLong(app.readEncryptedValue("OPM_PROMO_INS_TIME", ""));
        // Moves the stored time back by 4 × 86,400,000 = 345,600,000 ms, four days, which passes
        // the three-day mark.
        app.writeSharedPreferences("OPM_PROMO_INS_TIME", String.valueOf(stored - 4 * 86_400_000L)); // four days pass
        // No settling after this: the banner's arrow animates for ever.
        activity.getNavigationView().getMenu().performIdentifierAction(R.id.nav_port, 0);
        // The port item was chosen, yet the destination is the promotion view, because the banner
        // took the navigation's place.
        assertEquals(R.id.navPromotionView, AppDriver.destination(activity));
    }

    /** Settings → app lock: sets a passcode that locks after the given duration, then back to the app. */
    private void setPasscode(String code, String duration) {
        // The app lock row starts the passcode settings activity, and its intent is taken from the
        // recorded starts.
        open(R.id.applock);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // MainActivity pauses before the settings activity starts and stops only afterwards,
        // following Android's order, so the process never has zero started activities and no
        // background event fires.
        ActivityController<MainActivity> main = main().pause();
        ActivityController<PasscodeSettingsActivity> settings = Robolectric.buildActivity(PasscodeSettingsActivity.class, intent).setup();
        main.stop();
        View screen = root(settings.get());
        // The first EditText in the window is the passcode field; the duration is picked by its
        // radio button's label.
        find(screen, EditText.class, null).setText(code);
        find(screen, RadioButton.class, duration).performClick();
        find(screen, Button.class, "Set passcode").performClick();
        assertNotNull(find(screen, TextView.class, "Passcode is on"));
        // The return overlaps the same way in reverse: MainActivity resumes before the settings
        // activity stops, so the app stays in the foreground throughout.
        settings.pause();
        main.restart().resume();
        settings.stop().destroy();
    }

    private ActivityController<MainActivity> main() {
        // Reads the private controller field of Robolectric's activity shadow, which holds the
        // controller that built the activity, so tests can drive that same activity's lifecycle.
        return ReflectionHelpers.getField(shadowOf(activity), "controller");
    }

    /** Home, then back to the app after the given seconds: the lock screen it starts, if any. */
    private PasscodeLockActivity comeBackAfter(int seconds) {
        main().pause().stop();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the process's ON_STOP comes 700 ms after the last stop
        // Moves the clock on by the time the app stays away, which is what the lock duration is
        // measured against; for example, 61 s passes a one-minute lock.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(seconds));
        main().restart().resume();
        Intent lock = shadowOf(activity).getNextStartedActivity();
        // A lock screen is started on return only when the lock applies; otherwise no intent was
        // started and null is returned, as when 240 s stay inside a five-minute lock.
        return lock == null ? null : Robolectric.buildActivity(PasscodeLockActivity.class, lock).setup().get();
    }

    private static void enter(PasscodeLockActivity lock, String code) {
        find(root(lock), EditText.class, null).setText(code);
        find(root(lock), Button.class, "Unlock").performClick();
    }

    @Test
    public void appLockAsksForThePasscodeAfterTheLockDuration() {
        setPasscode("2468", "After 1 minute");
        PasscodeLockActivity lock = comeBackAfter(61);
        assertNotNull(lock);
        enter(lock, "1357");
        // A wrong code puts an error on the field and leaves the lock screen open.
        assertEquals("Wrong passcode", String.valueOf(find(root(lock), EditText.class, null).getError()));
        assertFalse(lock.isFinishing());
        enter(lock, "2468");
        assertTrue(lock.isFinishing());
        // The right code finishes the lock screen with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(lock).getResultCode());
    }

    @Test
    public void appLockStaysOpenWithinTheDurationAndLogsOutAfterTooManyWrongPasscodes() {
        setPasscode("2468", "After 5 minutes");
        assertNull(comeBackAfter(240));
        PasscodeLockActivity lock = comeBackAfter(301);
        // After five wrong codes the lock screen finishes, the stored login is cleared, the lock
        // status becomes -1 and MainActivity is started again.
        for (int i = 0; i < 5; i++) enter(lock, "0000");
        assertTrue(lock.isFinishing());
        assertEquals("", AppDelegate.Instance.readEncryptedValue("login_api", ""));
        assertEquals(-1, SettingUtil.INSTANCE.appLockInstance.getStatus());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    private AlertDialog logoutDialog() {
        open(R.id.btn_logout);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure you want to logout?", shadowOf(dialog).getTitle().toString());
        return dialog;
    }

    @Test
    public void logoutClearsTheLoginAndTheAppLockAndShowsTheServerPage() {
        setPasscode("2468", "Immediately");
        // In this dialog the negative button performs the logout and the positive one cancels, as
        // the next test checks.
        logoutDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppDriver.settle();
        assertEquals("", AppDelegate.Instance.readEncryptedValue("login_api", ""));
        assertEquals(-1, SettingUtil.INSTANCE.appLockInstance.getStatus());
        Intent relaunch = shadowOf(activity).getNextStartedActivity();
        // The relaunch intent is built into a new MainActivity, which must show the server page
        // with an empty server name.
        MainActivity next = Robolectric.buildActivity(MainActivity.class, relaunch).setup().get();
        AppDriver.settle();
        assertTrue(next.findViewById(R.id.serverName).isShown());
        assertEquals("", text(next, R.id.serverName));
    }

    @Test
    public void logoutCancelKeepsTheLoginAndTheAppLock() {
        setPasscode("2468", "Immediately");
        // Cancelling leaves the stored login and lock status 1 in place, starts nothing and stays
        // on settings.
        logoutDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.settle();
        assertFalse(AppDelegate.Instance.readEncryptedValue("login_api", "").isEmpty());
        assertEquals(1, SettingUtil.INSTANCE.appLockInstance.getStatus());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(R.id.nav_settings, AppDriver.destination(activity));
    }

    @Test
    public void securityAlertSaysTheDeviceIsRootedAndItsButtonClosesTheApp() {
        // AppDelegate starts it when its root check finds the device rooted.
        SecurityAlertActivity alert = Robolectric.buildActivity(SecurityAlertActivity.class).setup().get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(alert.getString(R.string.rooted_device_alert), shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        // Lets any work queued by the click run before finishing is checked.
        ShadowLooper.idleMainLooper();
        assertTrue(alert.isFinishing());
    }
}
