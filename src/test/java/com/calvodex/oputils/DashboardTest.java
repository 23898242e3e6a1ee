/*
 * Drives MainActivity through AppDriver to the dashboard and checks what it shows against the
 * StandInServer's dashboard data: the tab count and titles, card texts, an error with its retry,
 * offline and bad-key messages, and the detail screen each card type opens. Each test gets a
 * server from setUp and loses it in tearDown, and AppDriver.loggedIn reads that server's port, so
 * the server must be running before any login. The standin.dashboard.error system property makes
 * dashboard loading fail with its text as the message. The private helpers walk the view tree
 * depth first: find returns the first match, and texts joins the shown texts one per line.
 */
package com.calvodex.oputils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvodex.standin.StandInServer;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/** The dashboard after login, against the stand-in server's dashboards (dashboard.json). */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest {
    /**
     * A fresh server on a free loopback port for each test, so no test sees another's server
     * state.
     */
    @Before
    public void setUp() throws Exception { AppDriver.startServer(); }

    @After
    public void tearDown() {
        // Cleared before the server stops, so a forced error from one test never carries into the
        // next, even when that test failed before clearing it itself.
        System.clearProperty("standin.dashboard.error");
        AppDriver.stop();
    }

    @Test
    public void tabsListTheDashboardsAndCardsDrawTheirWidgets() throws Exception {
        Activity activity = AppDriver.loggedIn();
        // loggedIn returns as soon as the dashboard destination is reached; this extra settle lets
        // the dashboards and their widgets arrive.
        AppDriver.settle(3000);
        TabLayout tabs = activity.findViewById(R.id.tabs);
        // Index 1 below is the second of the three dashboards.
        assertEquals(3, tabs.getTabCount());
        assertEquals("Switch Ports", tabs.getTabAt(1).getText().toString());
        // One line per shown TextView, so contains matches any widget's title or value on the
        // visible cards.
        String screen = texts(activity.findViewById(R.id.my_recycler_view));
        assertTrue(screen, screen.contains("Subnet usage") && screen.contains("192.168.20.0/28"));
        assertTrue(screen, !screen.contains("Site map"));
        // Selecting another tab loads that dashboard's widgets into the same list, so the texts
        // are read again after a settle.
        tabs.getTabAt(1).select();
        AppDriver.settle(3000);
        screen = texts(activity.findViewById(R.id.my_recycler_view));
        assertTrue(screen, screen.contains("Top switches by used ports") && screen.contains("core-sw1"));
    }

    @Test
    public void aServerErrorShowsItsMessageAndRetryReloads() throws Exception {
        // Set before login, so the very first dashboard request already fails with this message.
        System.setProperty("standin.dashboard.error", "Dashboards are being rebuilt");
        Activity activity = AppDriver.loggedIn();
        AppDriver.settle(2000);
        // Read from the whole nav host and not just the card list, so the message is found
        // wherever the fragment shows it.
        assertTrue(texts(activity.findViewById(R.id.nav_host_fragment)).contains("Dashboards are being rebuilt"));
        // Cleared before Retry, so the reload gets the normal dashboards.
        System.clearProperty("standin.dashboard.error");
        AppDriver.tap(activity, com.pelvivo.R.id.refreshButton);
        AppDriver.settle(3000);
        // Three tabs again shows the retry fetched the dashboards afresh.
        assertEquals(3, ((TabLayout) activity.findViewById(R.id.tabs)).getTabCount());
    }

    @Test
    public void pullToRefreshReloadsAndNetworkOrKeyFailuresShowTheirMessages() throws Exception {
        Activity activity = AppDriver.loggedIn();
        AppDriver.settle(3000);
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Robolectric's shadow now reports no active default network, so the tab switch's load
        // ends in the no-connectivity message.
        Shadows.shadowOf(cm).setDefaultNetworkActive(false);
        ((TabLayout) activity.findViewById(R.id.tabs)).getTabAt(1).select();
        AppDriver.settle(1000);
        assertTrue(texts(activity.findViewById(R.id.nav_host_fragment)).contains("No network connectivity"));
        // Network back on before the next load, so the next failure comes from the key and not the
        // network.
        Shadows.shadowOf(cm).setDefaultNetworkActive(true);
        // The same port is reused, so the app, which saved this port at login, reaches the
        // restarted server.
        int port = AppDriver.server.port();
        AppDriver.stop();
        AppDriver.server = StandInServer.start(port); // a restarted server knows no API key
        // A pull past the refresh distance on the swipe layout reloads the current tab with the
        // old key.
        AppDriver.pull(activity.findViewById(com.pelvivo.R.id.swipeToRefresh));
        AppDriver.settle(2000);
        String screen = texts(activity.findViewById(R.id.nav_host_fragment));
        assertTrue(screen, screen.contains("The API key is not valid. Please log in again."));
    }

    @Test
    public void aCardOpensItsDetailsByType() throws Exception {
        Activity activity = AppDriver.loggedIn();
        AppDriver.settle(3000);
        tapCard(activity, 3); // summary: its alarm rows
        assertTrue(texts(activity.findViewById(R.id.nav_host_fragment)).contains("Port Gi1/0/3 is down"));
        activity.onBackPressed();
        AppDriver.settle(2000);
        ((TabLayout) activity.findViewById(R.id.tabs)).getTabAt(1).select();
        AppDriver.settle(3000);
        tapCard(activity, 4); // area graph: the legend hides and shows a series
        assertEquals(R.id.nav_widgetdetail, AppDriver.destination(activity));
        // The legend entry's text colour marks whether its series is shown; a tap on its parent
        // row must change it, and a second tap must restore the first colour.
        int shown = ((TextView) legend(activity, "core-sw1")).getCurrentTextColor();
        ((View) legend(activity, "core-sw1").getParent()).performClick();
        assertTrue(shown != ((TextView) legend(activity, "core-sw1")).getCurrentTextColor());
        ((View) legend(activity, "core-sw1").getParent()).performClick();
        assertEquals(shown, ((TextView) legend(activity, "core-sw1")).getCurrentTextColor());
        activity.onBackPressed();
        AppDriver.settle(2000);
        tapCard(activity, 0); // heatmap: a long press shows the cell, a tap opens the port
        // The heatmap's cells are the children of the first GridLayout under the nav host.
        ViewGroup grid = find(activity.findViewById(R.id.nav_host_fragment), GridLayout.class);
        // performLongClick returns true only when a long-click listener handled the press.
        assertTrue(grid.getChildAt(0).performLongClick());
        // The long press shows the cell's details as a toast.
        assertTrue(ShadowToast.getLatestToast() != null);
        grid.getChildAt(0).performClick();
        AppDriver.settle();
        assertEquals(R.id.port_details, AppDriver.destination(activity));
    }

    /**
     * Scrolls first because findViewHolderForAdapterPosition returns null for a position with no
     * bound view; the tap goes to the card's inner click view, not the item root.
     */
    private static void tapCard(Activity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.my_recycler_view);
        list.scrollToPosition(position);
        AppDriver.settle(500);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(com.pelvivo.R.id.click).performClick();
        AppDriver.settle(1500);
    }

    /**
     * With several TextViews showing the same series name, the first in drawing order is used.
     */
    private static View legend(Activity activity, String text) {
        return find(activity.findViewById(R.id.nav_host_fragment), TextView.class, text);
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View view, Class<T> type, String... text) {
        if (type.isInstance(view) && (text.length == 0 || ((TextView) view).getText().toString().equals(text[0]))) return (T) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * isShown also checks ancestors, so texts under a hidden parent are left out; each text ends
     * with a newline so separate widgets never run together.
     */
    private static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView && view.isShown()) out.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }
}
