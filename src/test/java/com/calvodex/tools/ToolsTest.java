/*
 * Robolectric tests of the tools grid and of each tool screen, run after a login to the local
 * server that AppDriver starts, with the server stopped after each test. Results arrive from other
 * threads, so tests use waitFor, which alternately advances the main looper and sleeps until a
 * condition over the shown views holds. Views are found by id or by exact shown text, popups come
 * through the application's shadow, and screens are identified by AppDriver.destination. Each tool
 * is opened from the grid by its title, and drawerTools returns to the grid.
 */
package com.calvodex.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.calvodex.oputils.AppDriver;
import com.google.android.material.navigation.NavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** The tools, from MainActivity after a login, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ToolsTest {
    Activity activity;

    @Before
    public void logIn() throws Exception {
        AppDriver.startServer();
        activity = AppDriver.loggedIn();
        // Every test begins on the tools grid.
        drawerTools();
    }

    /** The drawer's Tools item. */
    void drawerTools() throws InterruptedException {
        ((NavigationView) activity.findViewById(com.calvodex.oputils.R.id.nav_view)).getMenu()
                .performIdentifierAction(com.calvodex.oputils.R.id.nav_tools, 0);
        // Address Monitoring is a section title of the grid, so seeing it shown means the grid is
        // open.
        waitFor(() -> shows(root(), "Address Monitoring"));
    }

    @After
    public void stop() {
        AppDriver.stop();
    }

    View root() {
        return activity.getWindow().getDecorView();
    }

    /**
     * Runs up to 100 rounds, each advancing the main looper by 100 ms and sleeping 50 ms of real
     * time for work on other threads, which is about 5 s of real time at most; the final assertion
     * fails the test if the condition never held.
     */
    void waitFor(BooleanSupplier shown) throws InterruptedException {
        for (int i = 0; i < 100 && !shown.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        assertTrue(shown.getAsBoolean());
    }

    static TextView find(View view, String text) {
        // Matches exact text and counts only shown views, so a hidden view with the same text is
        // skipped.
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text) && view.isShown()) return (TextView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    static boolean shows(View view, String text) {
        return find(view, text) != null;
    }

    String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps a tool of the grid by its title. */
    void open(String tool) throws InterruptedException {
        ((View) find(root(), tool).getParent()).performClick();
        // The click goes to the title's parent grid cell; the wait ends once the grid's section
        // title is gone, which means the tool screen has replaced the grid.
        waitFor(() -> !shows(root(), "Address Monitoring"));
    }

    void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    void tap(View view) throws InterruptedException {
        view.performClick();
        // Advances the main looper by 100 ms so the click's immediate effects appear before the
        // next step.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    View popup() {
        // The application's most recent popup window, used for the device search and the subnet
        // picker; throws NullPointerException if no popup has been shown.
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    @Test
    public void gridShowsTwoSectionsWhoseToolsOpenTheirScreens() throws Exception {
        assertTrue(shows(root(), "Ping Tools") && shows(root(), "Address Monitoring"));
        // Titles and expected destination ids are paired by index.
        String[] tools = {"Ping", "SNMP Ping", "Traceroute", "MAC Resolver", "DNS Resolver", "MAC-IP List"};
        int[] screens = {com.calvodex.oputils.R.id.tools_ping, com.calvodex.oputils.R.id.tools_snmp_ping, com.calvodex.oputils.R.id.tools_trace_route, com.calvodex.oputils.R.id.tools_mac_address_resolver,
                com.calvodex.oputils.R.id.tools_dns_resolver, com.calvodex.oputils.R.id.tools_mac_ip_list};
        for (int i = 0; i < tools.length; i++) {
            open(tools[i]);
            assertEquals(screens[i], AppDriver.destination(activity));
            drawerTools();
        }
    }

    @Test
    public void pingShowsStatisticsAndRetriesFromTheEmptyView() throws Exception {
        open("Ping");
        tap(activity.findViewById(R.id.button));
        // Tapping with an empty address sets an end drawable on the field, which is index 2 of the
        // relative drawables (start, top, end, bottom).
        assertNotNull(((EditText) activity.findViewById(R.id.topview_ip)).getCompoundDrawablesRelative()[2]);
        type(R.id.topview_ip, "nohost.invalid");
        tap(activity.findViewById(R.id.button));
        waitFor(() -> activity.findViewById(R.id.emptyView).isShown());
        // An unknown host leads to the empty view, whose message names the host.
        assertEquals("Unknown host nohost.invalid", text(R.id.emptyMessage));
        type(R.id.topview_ip, "localhost");
        // The retry goes through the content view, not the button, after the address has been
        // changed.
        tap(activity.findViewById(R.id.content));
        waitFor(() -> activity.findViewById(R.id.result).isShown());
        assertEquals("localhost", text(R.id.data1));
        assertEquals("127.0.0.1", text(R.id.data2));
        assertEquals("4 packets", text(R.id.data8));
        assertEquals("0%", text(R.id.data9));
    }

    @Test
    public void snmpPingShowsTheSearchedDevicesSystemInformation() throws Exception {
        open("SNMP Ping");
        tap(activity.findViewById(R.id.snmpbutton));
        // Searching with no device chosen first asks for one in a dialog; once it is dismissed,
        // the device list appears as a popup.
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("Select Device", message.getText().toString());
        ShadowDialog.getLatestDialog().dismiss();
        waitFor(() -> shows(popup(), "Core Switch 1"));
        ((EditText) popup().findViewById(R.id.searchView)).setText("gateway");
        // Typing in the popup's search view filters the list, so the non-matching switch drops
        // out.
        waitFor(() -> !shows(popup(), "Core Switch 1"));
        tap(find(popup(), "Data Room Gateway"));
        // Choosing a device fills in its credential field.
        waitFor(() -> text(R.id.topview_credential).equals("private-v2c"));
        tap(activity.findViewById(R.id.snmpbutton));
        waitFor(() -> activity.findViewById(R.id.result).isShown());
        assertEquals("Success", text(R.id.data1));
        assertEquals("10.0.5.1", text(R.id.data2));
        assertEquals("Data room", text(R.id.data5));
        assertEquals("gw-dc", text(R.id.data7));
    }

    @Test
    public void tracerouteShowsTheHopTable() throws Exception {
        open("Traceroute");
        type(R.id.topview_ip, "127.0.0.1");
        type(R.id.max_hops, "30");
        type(R.id.timeout, "5");
        tap(activity.findViewById(R.id.button));
        waitFor(() -> activity.findViewById(R.id.tableView).isShown());
        assertTrue(shows(root(), "localhost") && shows(root(), "1") && shows(root(), "Response 3"));
    }

    @Test
    public void macResolverResolvesIpToMacAndMacToIp() throws Exception {
        open("MAC Resolver");
        type(R.id.topview_ip, "192.168.10.3");
        type(R.id.topview_community, "public");
        tap(activity.findViewById(R.id.button));
        waitFor(() -> activity.findViewById(R.id.result).isShown());
        assertEquals("00:1A:2B:00:10:03", text(R.id.data1));
        assertEquals("pc-anna.corp.local", text(R.id.data3));
        // The second radio button switches to MAC-to-IP mode, which hides the community field and
        // accepts a lower-case, dash-separated MAC.
        tap(activity.findViewById(R.id.radiobutton2));
        assertTrue(!activity.findViewById(R.id.topview_community).isShown());
        type(R.id.topview_ip, "00-1a-2b-00-20-07");
        tap(activity.findViewById(R.id.button));
        waitFor(() -> text(R.id.data2).equals("192.168.20.7"));
    }

    @Test
    public void dnsResolverResolvesANameAndAnAddress() throws Exception {
        open("DNS Resolver");
        type(R.id.topview_ip, "localhost");
        tap(activity.findViewById(R.id.button));
        // The same field resolves a name forwards and an address backwards, and each result is
        // marked Resolved.
        waitFor(() -> shows(root(), "127.0.0.1") && shows(root(), "Resolved"));
        type(R.id.topview_ip, "127.0.0.1");
        tap(activity.findViewById(R.id.button));
        waitFor(() -> shows(root(), "localhost") && shows(root(), "Resolved"));
    }

    @Test
    public void macIpListFollowsTheSubnetPicker() throws Exception {
        open("MAC-IP List");
        waitFor(() -> shows(root(), "printer1.corp.local") && shows(root(), "scope.lab.local"));
        // The subnet picker opens as a popup; choosing a subnet leaves only that subnet's hosts,
        // and Others leaves none.
        tap(activity.findViewById(R.id.behind_view_ip));
        waitFor(() -> shows(popup(), "192.168.20.0"));
        tap(find(popup(), "192.168.20.0"));
        waitFor(() -> shows(root(), "scope.lab.local") && !shows(root(), "printer1.corp.local"));
        tap(activity.findViewById(R.id.behind_view_ip));
        waitFor(() -> shows(popup(), "Others"));
        tap(find(popup(), "Others"));
        waitFor(() -> shows(root(), "No data available"));
    }

    @Test
    public void macDetailsShowIpDetailsSwitchPortsAndTheConnectedPort() throws Exception {
        open("MAC-IP List");
        waitFor(() -> shows(root(), "00:1A:2B:00:20:08"));
        // Tapping a MAC in the list navigates to its details screen.
        tap(find(root(), "00:1A:2B:00:20:08"));
        assertEquals(com.calvodex.oputils.R.id.mac_address_details, AppDriver.destination(activity));
        // The address, the switch's ports and the connected port come in separate answers.
        waitFor(() -> text(R.id.data2).equals("192.168.20.8") && shows(root(), "Fa0/3") && shows(root(), "Gi1/0/12")
                && shows(root(), "192.168.20.250") && shows(root(), "Floor 2, lab bench") && shows(root(), "Floor 2"));
    }
}
