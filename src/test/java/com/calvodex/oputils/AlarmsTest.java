/*
 * Runs the app from AppDriver.loggedIn under Robolectric; each test opens the alarms entry from
 * the drawer. Tests then search, filter, switch tabs or pull to refresh, and compare the rows
 * shown with fixed expected values. page finds a pager fragment by number, shown collects each
 * row's first text or the empty message, and filter picks a spinner entry and ticks boxes by
 * label. The 2000dp-tall screen leaves room for every row to be laid out, which shown needs.
 */
package com.calvodex.oputils;

import static org.junit.Assert.assertEquals;

import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.Spinner;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.calvodex.oputils.android.activities.MainActivity;
import com.calvodex.oputils.android.alarms.views.AlarmPagerFragment;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The IPAM and SPM alarm lists and their filter, from the drawer after a login, against alarms.json. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class AlarmsTest {
    MainActivity app;

    @Before
    public void openAlarms() throws Exception {
        AppDriver.startServer();
        app = AppDriver.loggedIn();
        ((NavigationView) app.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_alarms, 0);
        AppDriver.settle(3000);
    }

    @After
    public void stop() { AppDriver.stop(); }

    AlarmPagerFragment page(int number) {
        Fragment alarms = app.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment).getChildFragmentManager().getPrimaryNavigationFragment();
        // Every child is cast to AlarmPagerFragment, so a child of any other kind fails with a
        // cast error; if nothing matches, an AssertionError names the page.
        for (Fragment f : alarms.getChildFragmentManager().getFragments()) if (((AlarmPagerFragment) f).getPage() == number) return (AlarmPagerFragment) f;
        throw new AssertionError("no page " + number);
    }

    /** The first line (address or switch) of each row the page's list shows, or the empty view's message. */
    List<String> shown(int number) {
        AlarmPagerFragment page = page(number);
        // An empty page is reported as a one-item list holding the empty view's message, which the
        // tests compare with No Data Available.
        if (page.binding.emptyView.getRoot().isShown()) return Arrays.asList(page.binding.emptyView.errorMessage.getText().toString());
        List<String> names = new ArrayList<>();
        ViewGroup list = page.binding.alarmListRecycler;
        // Only rows currently attached to the RecyclerView are counted, and each row contributes
        // the first text AppDriver.texts collects from it.
        for (int i = 0; i < list.getChildCount(); i++) names.add(AppDriver.texts(list.getChildAt(i), new ArrayList<>()).get(0));
        return names;
    }

    void tab(int number) {
        ((TabLayout) app.findViewById(R.id.tab_layout)).getTabAt(number).select();
        AppDriver.settle();
    }

    void menuAction(int id) {
        ((Toolbar) app.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(id, 0);
        AppDriver.settle(2500);
    }

    /** On the filter screen: picks the spinner entry, checks the boxes whose labels are given, applies. */
    List<String> filter(String entry, String... boxes) {
        Spinner spinner = app.findViewById(R.id.filter_spinner);
        // Each matching position is selected in turn, so if entries repeat, the last match wins.
        for (int i = 0; i < spinner.getCount(); i++) if (spinner.getItemAtPosition(i).equals(entry)) spinner.setSelection(i);
        AppDriver.settle();
        ViewGroup checkboxes = app.findViewById(R.id.checkbox_layout);
        List<String> labels = AppDriver.texts(checkboxes, new ArrayList<>());
        for (int i = 0; i < checkboxes.getChildCount(); i++) {
            // This assumes one label per checkbox child, in the same order, so labels.get(i) names
            // child i.
            if (Arrays.asList(boxes).contains(labels.get(i))) checkboxes.getChildAt(i).performClick();
        }
        AppDriver.tap(app, R.id.apply_button);
        AppDriver.settle();
        // The labels are read after the spinner choice and before any box is clicked, so their
        // counts belong to the chosen entry.
        return labels;
    }

    @Test
    public void ipamTabListsTheAddressAlarmsNewestFirst() {
        assertEquals(Arrays.asList("192.168.10.9", "192.168.20.8", "192.168.10.4", "10.0.5.3", "10.0.5.2"), shown(0));
        // Child 3 is the fourth row. Its texts run: address, time, a labelled remark, a labelled
        // alert type, then a host name.
        List<String> row = AppDriver.texts(page(0).binding.alarmListRecycler.getChildAt(3), new ArrayList<>());
        assertEquals(Arrays.asList("10.0.5.3", "2024-05-01 17:22", "Remarks", "Reverse lookup gave web-old.corp.local",
                "Alert Type", "DNS Mismatch", "web1.corp.local"), row);
    }

    @Test
    public void spmTabListsTheSwitchPortAlarms() {
        tab(1);
        // Two rows share a switch name, so the list is checked by order and count rather than by
        // distinct names.
        assertEquals(Arrays.asList("lab-sw2", "core-sw1", "core-sw1"), shown(1));
        assertEquals(Arrays.asList("core-sw1", "2024-05-02 07:55", "Description", "Port Gi1/0/3 is down", "IfIndex", "3", "192.168.10.250"),
                AppDriver.texts(page(1).binding.alarmListRecycler.getChildAt(1), new ArrayList<>()));
    }

    @Test
    public void searchNarrowsTheListAndClosingItShowsAllAgain() {
        MenuItem search = ((Toolbar) app.findViewById(R.id.toolbar)).getMenu().findItem(R.id.search_action);
        search.expandActionView();
        ((SearchView) search.getActionView()).setQuery("172.16", true);
        AppDriver.settle();
        assertEquals(Arrays.asList("No Data Available"), shown(0));
        ((SearchView) search.getActionView()).setQuery("10.0.5", true);
        AppDriver.settle();
        assertEquals(Arrays.asList("10.0.5.3", "10.0.5.2"), shown(0));
        search.collapseActionView();
        AppDriver.settle();
        // Closing the search is expected to bring back all five rows.
        assertEquals(5, shown(0).size());
    }

    @Test
    public void filterBySubnetAndTypeThenReset() {
        menuAction(R.id.filter_action);
        assertEquals(Arrays.asList("All", "192.168.10.0", "192.168.20.0", "10.0.5.0"), spinnerEntries());
        // For this subnet the counts are one, zero and one, and ticking only the conflict box
        // leaves a single row.
        assertEquals(Arrays.asList("IP Conflict(1)", "Status Change(0)", "DNS Mismatch(1)"), filter("10.0.5.0", "IP Conflict(1)"));
        assertEquals(Arrays.asList("10.0.5.2"), shown(0));
        menuAction(R.id.filter_action);
        AppDriver.tap(app, R.id.reset_button);
        // After reset with All, the counts are two, two and one, which add up to the five rows
        // shown again.
        assertEquals(Arrays.asList("IP Conflict(2)", "Status Change(2)", "DNS Mismatch(1)"), filter("All"));
        assertEquals(5, shown(0).size());
    }

    @Test
    public void filterBySwitchCountsThatSwitchsAlarms() {
        tab(1);
        menuAction(R.id.filter_action);
        assertEquals(Arrays.asList("All", "192.168.10.250", "192.168.20.250"), spinnerEntries());
        // These are the counts for one switch. Ticking Clear keeps its one cleared alarm, whose
        // description is checked below.
        assertEquals(Arrays.asList("Critical(1)", "Warning(0)", "Clear(1)"), filter("192.168.10.250", "Clear(1)"));
        tab(1);
        assertEquals(Arrays.asList("core-sw1"), shown(1));
        assertEquals("Port Gi1/0/9 is up", AppDriver.texts(page(1).binding.alarmListRecycler.getChildAt(0), new ArrayList<>()).get(3));
    }

    List<String> spinnerEntries() {
        Spinner spinner = app.findViewById(R.id.filter_spinner);
        List<String> entries = new ArrayList<>();
        for (int i = 0; i < spinner.getCount(); i++) entries.add(String.valueOf(spinner.getItemAtPosition(i)));
        return entries;
    }

    @Test
    public void pullingDownReloadsTheListFromTheServer() {
        // The route is replaced after the first load, so the list still holds five rows and only
        // the reload receives the empty array.
        AppDriver.server.route("/api/json/alarms/listIPAMAlerts", request -> {
            request.requireApiKey();
            return new JSONObject().put("rows", new JSONArray());
        });
        assertEquals(5, shown(0).size());
        AppDriver.pull(page(0).binding.refreshLayout);
        // The empty rows from the reload switch the page to its empty view.
        assertEquals(Arrays.asList("No Data Available"), shown(0));
    }
}
