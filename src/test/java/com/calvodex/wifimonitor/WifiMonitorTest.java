/*
 * Robolectric tests that drive single parts of the Wi-Fi monitor against the fake device that
 * WifiDevice sets up: the first-run mode choice, the analyzer's list, layout and scan receiver,
 * the channel maths, the feedback upload and the channel-graph widget. Most tests first fill the
 * scan results, through WifiDevice.run or WifiSurveyTest.analyzer, then act on a real activity or
 * component and check what it shows, stores, starts or registers. The feedback test alone needs a
 * running AppDriver server and a system property that points at it, and it removes both in its
 * finally block.
 */
package com.calvodex.wifimonitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvodex.oputils.AppDriver;
import com.calvodex.standin.WifiMonitorApi;
import com.calvodex.wifimonitor.brain.feedback.MEFeedback;
import com.calvodex.wifimonitor.brain.mode_analyzer.MEAnalyzer_ChannelGraph;
import com.calvodex.wifimonitor.brain.planmgr.MEFloorPlanMgr;
import com.calvodex.wifimonitor.brain.widgets.MEWidget_ChannelGraph;
import com.calvodex.wifimonitor.brain.wifimanager.MEWiFiManager;
import com.calvodex.wifimonitor.menu.MESplashPage;
import com.calvodex.wifimonitor.utility.MEWiFiUtility;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * Robolectric builds a new GlobalContext application for each test, so preferences, granted
 * permissions, registered receivers and fake scan results from one test do not reach the next.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = GlobalContext.class)
public class WifiMonitorTest {

    @Test
    public void firstRunAsksForTheModeAndTheSurveyorOpensThePlans() {
        // On a first run the analyzer is expected to start the splash page before anything else,
        // and this reads that pending intent.
        Intent next = shadowOf(WifiSurveyTest.analyzer()).getNextStartedActivity();
        assertEquals(MESplashPage.class.getName(), next.getComponent().getClassName());
        // The splash page is built from the captured intent so any extras the analyzer put on it
        // reach the page as they would on a device.
        Activity splash = Robolectric.buildActivity(MESplashPage.class, next).setup().get();
        // The content frame's first child is the page's root layout, and its children are reached
        // by index rather than by id.
        ViewGroup page = (ViewGroup) ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0);
        page.getChildAt(2).performClick(); // Surveyor
        // Choosing Surveyor must store "2" under user_mode_choice in the app's shared preferences,
        // and that is the value later runs read back.
        assertEquals("2", splash.getSharedPreferences("com.calvodex.wifimonitor.sharedpreferences", 0).getString("user_mode_choice", null));
        assertEquals(MEFloorPlanMgr.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void analyzerListsTheBestScannedNetworks() {
        Activity activity = WifiSurveyTest.analyzer();
        String best = WifiSurveyTest.texts(activity.getWindow().getDecorView());
        // 2412 MHz is channel 1, so the strongest network, Office at -48 dBm, must appear as
        // "-48dBm (CH 1)". Lab at -67 dBm must also be listed.
        assertTrue(best, best.contains("Office") && best.contains("-48dBm (CH 1)") && best.contains("Lab"));
        // Guest is the weakest network of the four at -82 dBm and is expected to be left out of
        // the best list.
        assertFalse(best, best.contains("Guest"));
    }

    @Test
    public void analyzerShowsItsGraphAndTabsInTheWindow() {
        Activity activity = WifiSurveyTest.analyzer();
        View window = activity.getWindow().getDecorView();
        // The tabs are the parent of the channel-graph layout, so measuring that parent checks the
        // whole tab strip and not only one tab.
        View tabs = (View) activity.findViewById(R.id.layout_channel_graph).getParent();
        int[] at = new int[2];
        tabs.getLocationInWindow(at);
        assertTrue(activity.findViewById(R.id.fragmentone).getHeight() > 0);
        // at[1] is the top of the tabs in window pixels. For example, a top of 1700 plus a height
        // of 200 must not pass a 1920-pixel window, or the tabs would be cut off below the screen.
        assertTrue(tabs.getHeight() > 0 && at[1] + tabs.getHeight() <= window.getHeight());
    }

    @Test
    public void analyzerHoldsOneScanReceiverAndDropsItWhenClosed() {
        new WifiDevice().run();
        ActivityController<MEAnalyzer_ChannelGraph> control = Robolectric.buildActivity(MEAnalyzer_ChannelGraph.class).setup();
        AppDriver.settle(500);
        // Each round moves the main looper clock 31 seconds, 124 seconds in all, so every scan the
        // analyzer schedules within that time runs and could register another receiver.
        for (int tick = 0; tick < 4; tick++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
            AppDriver.settle(300);
        }
        // After several scan rounds there must still be exactly one receiver for scan results. A
        // count of 2 or more would mean a receiver is added on each scan.
        assertEquals(1, scanReceivers());
        // Destroying the activity must unregister that receiver, which leaves none for the action.
        control.pause().stop().destroy();
        assertEquals(0, scanReceivers());
    }

    private static long scanReceivers() {
        // Only receivers whose filter lists SCAN_RESULTS_AVAILABLE_ACTION are counted, so
        // receivers the app registers for other actions don't change the result.
        return shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .filter(wrapper -> wrapper.intentFilter.hasAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)).count();
    }

    @Test
    public void channelsOfUnknownFrequenciesAreNoBand() {
        // 2000 MHz lies outside both Wi-Fi bands, so the channel is -1 and the two checks below
        // must reject it.
        assertEquals(-1, MEWiFiManager.getChannelForMHzFrequency(2000));
        assertFalse(MEWiFiUtility.isChannel24GHz(-1));
        assertFalse(MEWiFiUtility.isChannelNumValid(-1));
        // 2462 MHz, channel 11 in the 2.4 GHz plan, must count as 2.4 GHz, while 5180 MHz, channel
        // 36, must not.
        assertTrue(MEWiFiUtility.isChannel24GHz(MEWiFiManager.getChannelForMHzFrequency(2462)));
        assertFalse(MEWiFiUtility.isChannel24GHz(MEWiFiManager.getChannelForMHzFrequency(5180)));
        assertEquals(165, MEWiFiManager.getChannelForMHzFrequency(5825));
    }

    @Test
    public void feedbackReachesTheServerAndSaysSo() throws Exception {
        AppDriver.startServer();
        try {
            // The feedback screen takes its server address from this property, so the upload goes
            // to the local AppDriver server on its chosen port.
            System.setProperty("wifimonitor.feedback.server", "http://localhost:" + AppDriver.server.port());
            Activity feedback = Robolectric.buildActivity(MEFeedback.class).setup().get();
            ViewGroup page = (ViewGroup) ((ViewGroup) feedback.findViewById(android.R.id.content)).getChildAt(0);
            ((EditText) page.getChildAt(0)).setText("Scans are fast & clear");
            ((Button) page.getChildAt(1)).performClick();
            // This polls for up to 40 rounds of 100 ms, about 4 seconds of settling, and stops as
            // soon as any toast appears, because the upload finishes off the main thread.
            for (int i = 0; i < 40 && ShadowToast.getTextOfLatestToast() == null; i++) AppDriver.settle(100);
            assertEquals("Thank you for your feedback", ShadowToast.getTextOfLatestToast());
            // The server's last stored entry must match the typed text exactly, ampersand
            // included, so text that is cut short or changed in transit fails here.
            assertEquals("Scans are fast & clear", WifiMonitorApi.FEEDBACK.get(WifiMonitorApi.FEEDBACK.size() - 1));
        } finally {
            // The server is stopped and the property cleared even when an assertion fails, so
            // later tests don't send feedback to a dead port.
            AppDriver.stop();
            System.clearProperty("wifimonitor.feedback.server");
        }
    }

    @Test
    public void widgetDrawsTheChannelGraphOnItsAlarm() {
        new WifiDevice().run();
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()));
        // The widget is registered with the shadow manager first, so the update that onReceive
        // pushes has an id to land on.
        int id = widgets.createWidget(MEWidget_ChannelGraph.class, R.layout.widget_channel_graph);
        // This calls onReceive directly with the update action, as the alarm's broadcast would, so
        // no alarm has to fire in the test.
        new MEWidget_ChannelGraph().onReceive(RuntimeEnvironment.getApplication(), new Intent(MEWidget_ChannelGraph.WIDGET_UPDATE_ACTION_NAME));
        // The shadow inflates the layout and applies the widget's latest RemoteViews to it, so the
        // view reflects what onReceive drew.
        View view = widgets.getViewFor(id);
        assertTrue(((ImageView) view.findViewById(R.id.widget_img_channel_graph)).getDrawable() != null);
        assertTrue(((TextView) view.findViewById(R.id.widget_text_channel_graph_title)).getText().length() > 0);
    }
}
