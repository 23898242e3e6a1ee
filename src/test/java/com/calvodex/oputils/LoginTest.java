/*
 * Exercises MainActivity's server and login screens against a StandInServer: the authentication
 * choices the server offers, field validation, an unreachable server and its troubleshoot page,
 * local, Radius and domain logins, refused logins, the demo server and a restart that skips login.
 * setUp starts a server on a free port, and tests that need an unreachable server stop it and keep
 * its port. The standin.product system property changes the product the server reports; tearDown
 * clears it along with the server so it never carries into another test. Dialog checks read the
 * latest AlertDialog that Robolectric recorded.
 */
package com.calvodex.oputils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.Spinner;
import android.widget.TextView;

import com.calvodex.standin.StandInServer;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The login jobs, typed into MainActivity's login screen against the stand-in product server. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * Set by each test before error and logInAs read it.
     */
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        AppDriver.startServer();
    }

    @After
    public void tearDown() {
        AppDriver.stop();
        System.clearProperty("standin.product");
    }

    private Activity loginPage() throws Exception {
        activity = AppDriver.start();
        AppDriver.saveServer(activity, "127.0.0.1", AppDriver.server.port());
        return activity;
    }

    /**
     * String.valueOf turns a null message into the text "null" instead of throwing, so a missing
     * dialog message fails the assertEquals plainly.
     */
    private String dialogMessage() {
        return String.valueOf(shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).getMessage());
    }

    /**
     * The error of the TextInputLayout with the given id, or "null" when it shows none.
     */
    private String error(int layout) {
        return String.valueOf(((TextInputLayout) activity.findViewById(layout)).getError());
    }

    /**
     * Spinner positions follow the server page's choices: 0 local, 1 Radius, then the domains from
     * 2. The settle lets the selection take effect before typing.
     */
    private void logInAs(int choice, String user, String password) throws Exception {
        ((Spinner) activity.findViewById(R.id.login_spinner)).setSelection(choice);
        AppDriver.settle(300);
        AppDriver.logIn(activity, user, password);
    }

    @Test
    public void serverPageListsTheServersAuthenticationChoices() throws Exception {
        Spinner choices = loginPage().findViewById(R.id.login_spinner);
        assertTrue(choices.isShown());
        assertEquals(4, choices.getCount());
        assertEquals("Local Authentication", choices.getItemAtPosition(0));
        assertEquals("Radius Authentication", choices.getItemAtPosition(1));
        assertEquals("CORP", choices.getItemAtPosition(2));
        assertEquals("LAB", choices.getItemAtPosition(3));
    }

    @Test
    public void emptyServerFieldsAndUnreachableServer() throws Exception {
        activity = AppDriver.start();
        AppDriver.tap(activity, R.id.save_button);
        assertEquals(activity.getString(R.string.server_field_error), error(R.id.server_bg));
        assertEquals(activity.getString(R.string.port_field_error), error(R.id.port_bg));
        // The port is kept before the server stops, so saving it again targets an address that now
        // refuses connections.
        int port = AppDriver.server.port();
        AppDriver.stop();
        AppDriver.saveServer(activity, "127.0.0.1", port);
        assertEquals("Connection Failed", String.valueOf(shadowOf(ShadowAlertDialog.getLatestDialog()).getTitle()));
    }

    @Test
    public void localRadiusAndDomainUsersLogIn() throws Exception {
        // Each row holds a spinner position, a user and that user's password on the server.
        String[][] users = {{"0", "jsmith", "Secret#1"}, {"1", "rkumar", "Radius#2"}, {"2", "mlee", "Domain#3"}};
        for (String[] user : users) {
            loginPage();
            logInAs(Integer.parseInt(user[0]), user[1], user[2]);
            assertEquals(user[1], R.id.nav_dashboard, AppDriver.destination(activity));
            // Clearing the saved login lets the next start open on the login page again, since a
            // saved login skips it.
            com.calvodex.oputils.android.utilities.AppDelegate.Instance.clearValuesOnLogout(); // log out
        }
    }

    @Test
    public void wrongPasswordEmptyFieldsAndOtherProductAreRefused() throws Exception {
        loginPage();
        // Login with both fields empty must set both field errors.
        AppDriver.tap(activity, R.id.login_button);
        assertEquals(activity.getString(R.string.username_field_error), error(R.id.user_bg));
        assertEquals(activity.getString(R.string.password_field_error), error(R.id.pass_bg));
        logInAs(2, "jsmith", "Secret#1"); // a local user is no CORP domain user
        assertEquals("Invalid user name or password.", dialogMessage());
        // The server now reports another product, so even a correct local login is refused and the
        // app stays on the login screen.
        System.setProperty("standin.product", "OTHERPRODUCT");
        logInAs(0, "jsmith", "Secret#1");
        assertEquals("Product Mismatch error", dialogMessage());
        assertEquals(R.id.login_screen, AppDriver.destination(activity));
    }

    @Test
    public void troubleshootShowsTheServerTried() throws Exception {
        int port = AppDriver.server.port();
        AppDriver.stop();
        activity = AppDriver.start();
        AppDriver.saveServer(activity, "127.0.0.1", port);
        // button1 is the dialog's positive button, which here opens the troubleshoot page.
        ShadowAlertDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        AppDriver.settle(300);
        assertEquals(R.id.troubleshoot, AppDriver.destination(activity));
        // endsWith allows for any text the page puts before the URL it tried.
        assertTrue(((TextView) activity.findViewById(R.id.server_url)).getText().toString().endsWith("http://127.0.0.1:" + port));
    }

    @Test
    public void connectToDemoLogsInToTheDemoServer() throws Exception {
        StandInServer demo = StandInServer.startHttps(443);
        try {
            activity = AppDriver.start();
            AppDriver.tap(activity, R.id.connect_to_demo);
            AppDriver.settle(3000);
            assertEquals(R.id.nav_dashboard, AppDriver.destination(activity));
            String dashboard = String.join("\n", AppDriver.texts(activity.findViewById(R.id.my_recycler_view), new java.util.ArrayList<>()));
            assertTrue(dashboard, dashboard.contains("Subnet usage") && dashboard.contains("192.168.20.0/28"));
        } finally {
            demo.stop();
        }
    }

    @Test
    public void restartWithASavedLoginGoesStraightToTheDashboard() throws Exception {
        // The first start logs in and saves the login; the second start must find it and open
        // straight on the dashboard.
        AppDriver.loggedIn();
        activity = AppDriver.start();
        assertEquals(R.id.nav_dashboard, AppDriver.destination(activity));
        assertTrue(activity.findViewById(R.id.nav_host_fragment).isShown());
    }
}
