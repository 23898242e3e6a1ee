/*
 * Logs in before each test and opens the inventory screens from the navigation drawer, IP
 * addresses, subnets, switches and ports, checking their lists, paging, search, filter, IPv4/IPv6
 * swap and detail pages against the StandInServer's inventory data. Helpers read every shown text
 * in the window, run drawer and toolbar menu actions, and find a row by its text before climbing
 * to the RecyclerView child that holds it. Each action is followed by a settle so network answers
 * reach the screen before the asserts. The app keeps the IPv6 choice for the whole process, so the
 * after-method resets it or later tests would start on IPv6.
 */
package com.calvodex.oputils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.calvodex.oputils.android.activities.MainActivity;
import com.calvodex.oputils.core.OPUtilsActivity;
import com.calvodex.oputils.core.android.ip.viewmodel.IPAddressViewModel;
import com.google.android.material.navigation.NavigationView;
import com.zoho.charts.model.data.Entry;
import com.zoho.charts.plot.charts.ZChart;
import com.zoho.charts.plot.container.ChartContainer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/** The inventory screens, from the drawer after a login, against the stand-in's inventory.json. */
@RunWith(RobolectricTestRunner.class)
public class InventoryTest {
    /**
     * Set by logIn before each test; every helper without an activity argument acts on it.
     */
    MainActivity app;

    @Before
    public void logIn() throws Exception {
        // The server must be running before loggedIn, which reads its port.
        AppDriver.startServer();
        app = AppDriver.loggedIn();
    }

    @After
    public void stop() {
        AppDriver.stop();
        IPAddressViewModel.Companion.setSwaptoV6(false);  // the app keeps the IPv4/IPv6 choice for the process
    }

    /**
     * Read from the decor view down, so the toolbar's texts count along with the page's.
     */
    static List<String> screen(Activity activity) { return AppDriver.texts(activity.getWindow().getDecorView(), new ArrayList<>()); }

    /**
     * Runs the drawer item's action as a tap would, without opening the drawer.
     */
    void drawer(int id) {
        ((NavigationView) app.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(id, 0);
        AppDriver.settle(3000);
    }

    /**
     * The list screens put their search, filter and swap actions in this Toolbar's menu.
     */
    Menu menu(Activity activity) { return ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu(); }

    void menuAction(int id) {
        menu(app).performIdentifierAction(id, 0);
        AppDriver.settle(2500);
    }

    void search(String query) {
        // The SearchView exists as an action view only once its item is expanded; setQuery with
        // true submits the query as the keyboard's search key would.
        menu(app).findItem(R.id.search_action).expandActionView();
        ((SearchView) menu(app).findItem(R.id.search_action).getActionView()).setQuery(query, true);
        AppDriver.settle(2500);
    }

    /** Taps the row of the list that shows the given text. */
    static void tapRow(Activity activity, String text) {
        // Climbs from the matched text to the row, the RecyclerView's direct child, then taps the
        // row's cardView, which takes the row's click. A text that is not on screen makes find
        // return null and this throws.
        View row = find(activity.getWindow().getDecorView(), text);
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        row.findViewById(com.calvodex.oputils.core.R.id.cardView).performClick();
        AppDriver.settle(3000);
    }

    static View find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return view;
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** Scrolls the list to its end until no more rows come; returns the row count. */
    static int scrollToEnd(Activity activity, int recyclerId) {
        // Each pass scrolls to the last row so the list can load more, and stops once a settle
        // adds none. Starting at -1 forces at least one pass; for 34 rows the loop ends on the
        // pass whose count stays at 34.
        RecyclerView list = activity.findViewById(recyclerId);
        int count = -1;
        while (count != list.getAdapter().getItemCount()) {
            count = list.getAdapter().getItemCount();
            list.scrollToPosition(count - 1);
            AppDriver.settle(2000);
        }
        return count;
    }

    @Test
    public void ipAddressesPageToTheLastAndShowDetails() {
        drawer(R.id.nav_ip);
        List<String> shown = screen(app);
        assertTrue(shown.contains("192.168.10.1"));
        assertTrue(shown.contains("gw-office.corp.local"));
        // Each row's status badge keeps its own colour: the rows' statuses differ, so their colours do too.
        RecyclerView rows = app.findViewById(com.calvodex.oputils.core.R.id.oputils_recycler);
        Set<Integer> colours = new HashSet<>();
        // Only bound rows are children of the RecyclerView, so this covers the first screenful.
        for (int i = 0; i < rows.getChildCount(); i++) {
            GradientDrawable badge = (GradientDrawable) rows.getChildAt(i).findViewById(com.calvodex.oputils.core.R.id.ip_status).getBackground();
            colours.add(badge.getColor().getDefaultColor());
        }
        assertTrue(colours.toString(), colours.size() > 1);
        // 34 addresses in all, reached only by paging to the end.
        assertEquals(34, scrollToEnd(app, com.calvodex.oputils.core.R.id.oputils_recycler));
        ((RecyclerView) app.findViewById(com.calvodex.oputils.core.R.id.oputils_recycler)).scrollToPosition(0);
        AppDriver.settle(1000);
        // The row must be bound to be found by its text, hence the scroll back to the top first.
        tapRow(app, "192.168.10.3");
        shown = screen(app);
        assertTrue(shown.contains("Device Type"));
        assertTrue(shown.contains("Desktop"));
        assertTrue(shown.contains("pc-anna.corp.local"));
    }

    @Test
    public void ipSearchFilterAndIPv6Swap() {
        drawer(R.id.nav_ip);
        search("10.0.5");
        // Six addresses match the typed text 10.0.5.
        assertEquals(6, ((RecyclerView) app.findViewById(com.calvodex.oputils.core.R.id.oputils_recycler)).getAdapter().getItemCount());
        List<String> shown = screen(app);
        assertTrue(shown.contains("10.0.5.1"));
        assertFalse(shown.contains("192.168.10.1"));
        search("10.10");  // the typed text, not the number 10.1 (192.168.10.1, .11, ...)
        assertEquals(1, ((RecyclerView) app.findViewById(com.calvodex.oputils.core.R.id.oputils_recycler)).getAdapter().getItemCount());
        assertTrue(screen(app).contains("192.168.10.10"));
        menu(app).findItem(R.id.search_action).collapseActionView();
        AppDriver.settle(2500);

        menuAction(R.id.filter_action);
        // The filter opens as a PopupWindow, which Robolectric's shadow application keeps as the
        // latest one.
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The clickable option is the RecyclerView child holding the Transient label, so the
        // search climbs to it before the click; Apply then reloads the list.
        View cell = find(popup.getContentView(), "Transient");
        while (!(cell.getParent() instanceof RecyclerView)) cell = (View) cell.getParent();
        cell.performClick();
        popup.getContentView().findViewById(com.calvodex.oputils.core.R.id.apply_button).performClick();
        AppDriver.settle(2500);
        // Two addresses have the Transient status.
        assertEquals(2, ((RecyclerView) app.findViewById(com.calvodex.oputils.core.R.id.oputils_recycler)).getAdapter().getItemCount());
        assertTrue(screen(app).contains("tablet.lab.local"));

        // From here the list shows IPv6 addresses, and search works on those too.
        menuAction(R.id.swap_action);
        shown = screen(app);
        assertTrue(shown.contains("2001:db8:20::1"));
        search("::3a");
        shown = screen(app);
        assertTrue(shown.contains("2001:db8:10::3a"));
        assertFalse(shown.contains("2001:db8:10::1"));
    }

    @Test
    public void subnetsSummaryListAndDetails() {
        drawer(R.id.nav_subnet);
        List<String> shown = screen(app);
        assertTrue(shown.contains("34"));
        assertTrue(shown.contains("192.168.10.0/28"));
        // A /28 holds 16 addresses, 14 of them usable hosts, so the summary reads 5 used of 14.
        assertTrue(shown.contains("(5 out of 14 IPs)"));
        tapRow(app, "192.168.10.0/28");
        shown = screen(app);
        assertTrue(shown.contains("255.255.255.240"));
        assertTrue(shown.contains("Office LAN"));
        assertTrue(shown.contains("Reverse Lookup Failed"));
        // A touch down on the spinner first, as a finger would, then its third entry is chosen;
        // that DNS view lists a Printer device.
        Spinner chooser = app.findViewById(com.calvodex.oputils.core.R.id.dns_spinner);
        chooser.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        chooser.setSelection(2);
        AppDriver.settle(2500);
        assertTrue(screen(app).contains("Printer"));
    }

    @Test
    public void switchesSummaryListAndDetails() {
        drawer(R.id.nav_switch);
        List<String> shown = screen(app);
        assertTrue(shown.contains("core-sw1"));
        assertTrue(shown.contains("(5 out of 12 ports)"));
        tapRow(app, "core-sw1");
        shown = screen(app);
        assertTrue(shown.contains("AS-2400"));
        assertTrue(shown.contains("192.168.10.250"));

        // The port availability bar chart inside its ChartContainer; tapBar finds the bar by
        // probing touch points.
        ZChart chart = ((ChartContainer) app.findViewById(com.calvodex.oputils.core.R.id.port_avail_barChart)).getChart();
        tapBar(chart, "Transient");
        RecyclerView ports = app.findViewById(com.calvodex.oputils.core.R.id.port_recyclerview);
        // Two ports are Transient, so the bar tap leaves two rows in the port list.
        assertEquals(2, ports.getAdapter().getItemCount());
        tapRow(app, "Gi1/0/9");
        assertTrue(screen(app).contains("9 (Gi1/0/9)"));
        // Two back presses from the port details must still land on the switch details without
        // finishing the activity.
        app.getOnBackPressedDispatcher().onBackPressed();
        app.getOnBackPressedDispatcher().onBackPressed();
        AppDriver.settle(2000);
        assertFalse(app.isFinishing());
        assertEquals(com.calvodex.oputils.core.R.id.switch_details, AppDriver.destination(app));
    }

    /** Taps the coloured part of the bar of the given kind, as a finger would. */
    static void tapBar(ZChart chart, String kind) {
        // Probes the chart on a 4-pixel grid for the first point whose entry has the wanted x
        // label and is not the Gray series; a 400 by 300 chart takes up to 100 by 75 probes. Down
        // and up are dispatched 50 ms apart at that point as one tap. Throws when no point
        // matches.
        for (int x = 0; x < chart.getWidth(); x += 4) for (int y = 0; y < chart.getHeight(); y += 4) {
            Entry entry = chart.getEntryByTouchPoint(x, y);
            if (entry != null && kind.equals(entry.getxString()) && !"Gray".equals(entry.getLabel())) {
                chart.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
                chart.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
                // Moves the main looper's clock on by 500 ms and runs what becomes due, so work
                // the tap posted with a delay runs before the settle.
                ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
                AppDriver.settle(3000);
                return;
            }
        }
        throw new AssertionError("no " + kind + " bar");
    }

    @Test
    public void portsPageSearchAndDetails() {
        drawer(R.id.nav_port);
        // 20 ports in all, after paging to the end.
        assertEquals(20, scrollToEnd(app, com.calvodex.oputils.core.R.id.port_recyclerview));
        search("Gi1/0/1");  // no port's ifIndex holds the name too (the app's two rules are joined by AND): no rows, no server error
        assertTrue(screen(app).contains("No Data Available"));
        search("10");
        RecyclerView ports = app.findViewById(com.calvodex.oputils.core.R.id.port_recyclerview);
        assertEquals(1, ports.getAdapter().getItemCount());
        // Gi1/0/10 has no scan status: its badge gets the not-monitored colour.
        GradientDrawable badge = (GradientDrawable) ports.getChildAt(0).findViewById(com.calvodex.oputils.core.R.id.ip_status).getBackground();
        // Alpha 51 of 255 is 20% opacity over the 0x607D8B colour.
        assertEquals(android.graphics.Color.argb(51, 0x60, 0x7D, 0x8B), badge.getColor().getDefaultColor());
        tapRow(app, "Gi1/0/10");
        assertTrue(screen(app).contains("10 (Gi1/0/10)"));
    }

    @Test
    public void opUtilsActivityOpensTheNamedScreen() {
        // Started directly with a title extra naming the screen; the switch list comes from the
        // server that logIn already logged in to.
        Activity host = Robolectric.buildActivity(OPUtilsActivity.class, new Intent().putExtra("title", "Switches")).setup().get();
        AppDriver.settle(3000);
        assertTrue(screen(host).contains("lab-sw2"));
    }
}
