package com.calvodex.oputils;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.navigation.Navigation;

import com.calvodex.oputils.android.activities.MainActivity;
import com.calvodex.oputils.android.login.LoginUtil;
import com.calvodex.oputils.android.utilities.AppDelegate;
import com.calvodex.standin.DeviceKeyStore;
import com.calvodex.standin.StandInServer;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/**
 * Drives the app as a user would for the area tests and the start command: starts the stand-in
 * product server on a loopback port, points the demo host at this machine, installs what the device
 * would provide, starts MainActivity and logs in through the login screen.
 */
public final class AppDriver {
    public static StandInServer server;

    private AppDriver() {}

    /** The device's AndroidKeyStore and trusted certificates, fresh for each test before the app starts
     *  (the app opens its encrypted preferences and its TLS defaults as it starts); a Robolectric plugin,
     *  named in META-INF/services. */
    public static final class Device implements TestEnvironmentLifecyclePlugin {
        @Override public void onSetupApplicationState() {
            DeviceKeyStore.install();
            // The device trusts the stand-in's self-signed certificate, as a device trusts a real server's.
            System.setProperty("javax.net.ssl.trustStore", "stubs/com/calvodex/standin/standin.p12");
            System.setProperty("javax.net.ssl.trustStorePassword", "standin");
            System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        }
    }

    /** Makes the host ready: the demo host resolves to 127.0.0.1. */
    public static void host() throws Exception {
        // Read when java.net.InetAddress first loads.
        System.setProperty("jdk.net.hosts.file", "stubs/com/calvodex/standin/hosts");
        // On a device Retrofit calls back on the main looper: it tells a device by java.vm.name.
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform");
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }

    /** Starts a stand-in server on a free loopback port (stop it with {@link #stop()}). */
    public static StandInServer startServer() throws Exception {
        host();
        server = StandInServer.start(0);
        return server;
    }

    public static void stop() {
        if (server != null) server.stop();
        server = null;
    }

    public static MainActivity start() throws Exception {
        host();
        // Each test is a new process on a device: the app's process-wide LoginUtil takes this
        // test's application, as it would at its first use.
        LoginUtil.INSTANCE.setDelegate((AppDelegate) RuntimeEnvironment.getApplication());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        return activity;
    }

    /** Lets the main looper run while the network answers arrive (up to the given milliseconds). */
    public static void settle(long millis) {
        // Runs the main looper's tasks a bounded number at a time, as a device's time goes on: the login
        // screen's observers keep posting to themselves.
        ShadowLooper looper = Shadows.shadowOf(Looper.getMainLooper());
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; ) {
            for (int i = 0; i < 500 && !looper.isIdle(); i++) looper.runOneTask();
            try { Thread.sleep(50); } catch (InterruptedException e) { return; }
        }
    }

    public static void settle() { settle(1500); }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The texts of the shown text views in the view's tree, in drawing order, added to out. */
    public static List<String> texts(View view, List<String> out) {
        if (view.isShown() && view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        return out;
    }

    /** A pull down on a SwipeRefreshLayout, past the distance that starts a refresh. */
    public static void pull(View layout) {
        long time = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100, 50, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, 100, 100, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, 100, 900, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, 100, 900, 0));
        // The spinner's view animation ends on a drawn frame, which Robolectric doesn't draw: end it as the view system would.
        ReflectionHelpers.callInstanceMethod(ReflectionHelpers.getField(layout, "mCircleView"), "onAnimationEnd");
        settle(2500);
    }

    public static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        settle();
    }

    /** The server page: type the server and port, Save. */
    public static void saveServer(Activity activity, String host, int port) {
        type(activity, R.id.serverName, host);
        type(activity, R.id.portNo, String.valueOf(port));
        tap(activity, R.id.save_button);
    }

    /** The login page: type the user name and password, log in. */
    public static void logIn(Activity activity, String user, String password) {
        type(activity, R.id.userName, user);
        type(activity, R.id.passWord, password);
        tap(activity, R.id.login_button);
    }

    public static int destination(Activity activity) {
        return Navigation.findNavController(activity, R.id.nav_host_fragment).getCurrentDestination().getId();
    }

    public static void navigate(Activity activity, int destination) {
        Navigation.findNavController(activity, R.id.nav_host_fragment).navigate(destination);
        settle();
    }

    /** Starts MainActivity and logs in to the running stand-in as its first local user. */
    public static MainActivity loggedIn() throws Exception {
        JSONObject user = StandInServer.data("login").getJSONArray("users").getJSONObject(0);
        MainActivity activity = start();
        saveServer(activity, "127.0.0.1", server.port());
        logIn(activity, user.getString("name"), user.getString("password"));
        for (int i = 0; i < 40 && destination(activity) != R.id.nav_dashboard; i++) settle(250);
        if (destination(activity) != R.id.nav_dashboard) throw new IllegalStateException("login did not reach the dashboard");
        return activity;
    }
}
