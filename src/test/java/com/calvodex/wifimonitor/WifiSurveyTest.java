/*
 * End-to-end Robolectric tests of the surveyor's flows: settings and aliases, adding, renaming and
 * deleting floor plans, the menu and help pages, recording survey points, reports, and exporting
 * the heatmap. The tests move between screens the way a user does: a click starts an activity,
 * next() takes that intent from the shadow and builds the target screen, and screen(), texts() and
 * drawn() turn what is shown or drawn into strings to assert on. Setup helpers layer on each
 * other: analyzer() and plans() fill the fake scan results, and beginSurvey() opens the sample
 * plan and waits for its image. The persistence store is a static singleton, so forgetTheStore
 * runs after each test and removes it before the next test's fresh application. WifiMonitorTest
 * reuses analyzer() and texts().
 */
package com.calvodex.wifimonitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.provider.MediaStore;
import android.webkit.WebView;
import com.calvodex.wifimonitor.brain.feedback.MEHelp;
import android.os.Looper;
import java.time.Duration;
import com.calvodex.wifimonitor.brain.planmgr.MEPlanAdder;
import android.widget.CheckBox;
import androidx.appcompat.widget.SwitchCompat;
import android.widget.Spinner;
import java.io.File;
import java.io.FileOutputStream;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.calvodex.oputils.AppDriver;
import com.calvodex.wifimonitor.brain.mode_analyzer.MEAnalyzer_ChannelGraph;
import com.calvodex.wifimonitor.brain.planmgr.MEFloorPlanMgr;
import com.calvodex.wifimonitor.brain.settings.MESettings;
import com.calvodex.wifimonitor.brain.plandisplay.MEAllNetworksMetadataDisplay;
import com.calvodex.wifimonitor.brain.plandisplay.MEFloorPlanDisplay;
import com.calvodex.wifimonitor.drawing.PinView;
import com.calvodex.wifimonitor.surveymanager.MESurveyHistoryManager;
import com.calvodex.wifimonitor.surveyreport.MESurveyHeatmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;
import org.robolectric.shadows.ShadowToast;
import com.calvodex.wifimonitor.brain.contextualhelp.MEPlanDisplayHelp;

import org.junit.After;
import org.junit.Test;
import java.lang.reflect.Field;
import com.calvodex.wifimonitor.brain.persistencehandler.MEPersistenceHandler;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Robolectric gives each test a new GlobalContext application, but static fields such as the
 * persistence singleton survive between tests.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = GlobalContext.class)
public class WifiSurveyTest {

    /** The store is a singleton that would outlive this test's files: each test starts with none. */
    @After
    public void forgetTheStore() throws Exception {
        // The singleton's private static field "instance" is reached by reflection, because no
        // public reset is shown.
        Field store = MEPersistenceHandler.class.getDeclaredField("instance");
        store.setAccessible(true);
        // The open store is closed before the reference is dropped, so its handle is released.
        // Only then can the next test's first use create a new store over its own files.
        if (store.get(null) != null) ((MEPersistenceHandler) store.get(null)).close();
        store.set(null, null);
    }

    /**
     * This walks the tree depth first and writes each TextView's text, EditTexts and Buttons
     * included, followed by a newline. For example, a shown "Office" and a hidden "Guest" give
     * "Office\n".
     */
    static String texts(View view) {
        // isShown is false when the view or any ancestor is not visible, so a hidden subtree adds
        // nothing, even where its texts are set.
        if (!view.isShown()) return "";
        StringBuilder out = new StringBuilder(view instanceof TextView ? ((TextView) view).getText() + "\n" : "");
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(texts(((ViewGroup) view).getChildAt(i)));
        return out.toString();
    }

    static String screen(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** Opens the activity that this one started last. */
    static <T extends Activity> T next(Activity from, Class<T> screen) {
        // Started intents are taken one by one, skipping implicit ones without a component and
        // those for other screens. If the screen was never started, the shadow returns null and
        // the test fails here.
        Intent intent;
        do intent = shadowOf(from).getNextStartedActivity();
        while (intent.getComponent() == null || !intent.getComponent().getClassName().equals(screen.getName()));
        // The screen is built from the real intent so its extras arrive. setup() takes it through
        // create, start and resume, so its views exist and are visible.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }


    static Activity analyzer() {
        // The networks are set before the activity is built, so its first scan already finds them.
        new WifiDevice().run();
        Activity activity = Robolectric.buildActivity(MEAnalyzer_ChannelGraph.class).setup().get();
        AppDriver.settle(500);
        return activity;
    }

    @Test
    public void settingsStoreTheScanAndAnAliasThatTheAnalyzerShows() {
        new WifiDevice().run();
        ActivityController<MEAnalyzer_ChannelGraph> control = Robolectric.buildActivity(MEAnalyzer_ChannelGraph.class).setup();
        AppDriver.settle(500);
        Activity analyzer = control.get();
        // This takes and drops the splash-page intent that a first run starts, so the only pending
        // intent left is the settings screen's.
        shadowOf(analyzer).getNextStartedActivity();
        analyzer.findViewById(R.id.overflowmenu).performClick();
        Activity settings = next(analyzer, MESettings.class);
        AppDriver.settle(300);
        ((Spinner) settings.findViewById(R.id.spinnerInterval)).setSelection(2);
        SwitchCompat scan = settings.findViewById(R.id.scanState);
        scan.performClick();
        // The stored SCAN value must follow the switch: "1" when checked, "0" when not.
        assertEquals(scan.isChecked() ? "1" : "0", settings.getSharedPreferences("com.calvodex.wifimonitor.sharedpreferences", 0).getString("SCAN", null));
        // The second click turns scanning back to its earlier state, so the analyzer goes on
        // scanning for the alias check at the end.
        scan.performClick();
        GridView grid = settings.findViewById(R.id.gridView);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // getView with no recycled view inflates a fresh row for each position, so all
            // networks are reached, including those the grid has not laid out.
            View row = grid.getAdapter().getView(i, null, grid);
            String ssid = ((TextView) row.findViewById(R.id.text_ssid_value)).getText().toString();
            // Ticking "show me not" for Lab must hide it from the analyzer after the resume below.
            if (ssid.equals("Lab")) ((CheckBox) row.findViewById(R.id.checkbox_show_me_not)).performClick();
            if (!ssid.equals("Office")) continue;
            // The first click on the edit button opens the alias for editing, and the second click
            // below saves the typed text.
            row.findViewById(R.id.button_img_edit_alias).performClick();
            ((EditText) row.findViewById(R.id.edittext_alias_value)).setText("Front desk");
            row.findViewById(R.id.button_img_edit_alias).performClick();
        }
        AppDriver.settle(300);
        SharedPreferences prefs = settings.getSharedPreferences("com.calvodex.wifimonitor.sharedpreferences", 0);
        assertEquals("90", prefs.getString("interval", null));
        assertEquals(scan.isChecked() ? "1" : "0", prefs.getString("SCAN", null));
        // The pause and resume let the analyzer read the changed settings again, as when returning
        // from the settings screen.
        control.pause().resume();
        AppDriver.settle(500);
        String shown = screen(analyzer);
        assertTrue(shown, shown.contains("Front desk") && !shown.contains("Lab"));
    }

    private static Activity plans() {
        new WifiDevice().run();
        // Writing external storage is granted in addition to location, because the plan screens
        // are given it here.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity mgr = Robolectric.buildActivity(MEFloorPlanMgr.class).setup().get();
        AppDriver.settle(300);
        return mgr;
    }

    private static View firstPlan(Activity mgr) {
        GridView grid = mgr.findViewById(R.id.gridView);
        // The grid's first child is its first laid-out item. After settling, that is the first
        // plan in the list.
        return grid.getChildAt(0);
    }

    @Test
    public void plansAreAddedFromTheGalleryRenamedAndDeleted() throws Exception {
        Activity mgr = plans();
        // A fresh install is expected to list the sample floor plan before any plan is added.
        assertTrue(screen(mgr), screen(mgr).contains("Sample Floor Plan"));
        mgr.findViewById(R.id.layout_add_plan).performClick();
        Activity adder = next(mgr, MEPlanAdder.class);
        adder.findViewById(R.id.gallerylayout).performClick();
        // This reads the gallery intent that the adder started for a result, and it is used below
        // to send that result back.
        Intent pick = shadowOf(adder).getNextStartedActivityForResult().intent;
        File image = new File(RuntimeEnvironment.getApplication().getCacheDir(), "Warehouse.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            // A real 400×300 PNG is written to the cache folder, so the adder decodes an actual
            // image. Its file name is expected to become the plan name "Warehouse".
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The picked image goes back as a file Uri with RESULT_OK, just as a gallery app returns a
        // chosen picture.
        shadowOf(adder).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        AppDriver.settle(300);
        mgr = next(adder, MEFloorPlanMgr.class);
        AppDriver.settle(300);
        assertTrue(screen(mgr), screen(mgr).contains("Warehouse") && screen(mgr).contains("Sample Floor Plan"));
        View plan = firstPlan(mgr);
        // The first plan's name is saved so the check after renaming can prove that the old name
        // is gone and not merely joined by the new one.
        String first = ((TextView) plan.findViewById(R.id.edittext_floorplan_name)).getText().toString();
        // A long press on the name opens the rename dialog, and getLatestDialog reads that dialog.
        plan.findViewById(R.id.edittext_floorplan_name).performLongClick();
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.editTextPlanName)).setText("Ground floor");
        rename.findViewById(R.id.buttonConfirm).performClick();
        AppDriver.settle(300);
        assertTrue(screen(mgr), screen(mgr).contains("Ground floor") && !screen(mgr).contains(first));
        // The delete button asks first, so the plan goes only after buttonYes in the confirm
        // dialog is clicked.
        firstPlan(mgr).findViewById(R.id.delete_layout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.buttonYes).performClick();
        AppDriver.settle(300);
        assertFalse(screen(mgr), screen(mgr).contains("Ground floor"));
    }

    @Test
    public void theMenuSwitchesModesAndHelpShowsTheLicenceAndPrivacyPages() throws Exception {
        Activity analyzer = analyzer();
        analyzer.findViewById(R.id.button_img_menu).performClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        menu.findViewById(R.id.layout_menu_surveyor).performClick();
        // One second on the main looper runs the work the menu posts, so the plan manager is
        // started before next() looks for it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(screen(next(analyzer, MEFloorPlanMgr.class)).contains("Add a plan"));
        analyzer.findViewById(R.id.button_img_menu).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.layout_menu_help).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Activity help = next(analyzer, MEHelp.class);
        help.findViewById(R.id.license).performClick();
        // The licence opens a dialog with a WebView, which is expected to load License.html from
        // the app's assets.
        assertEquals("file:///android_asset/License.html", shadowOf(findWebView(ShadowDialog.getLatestDialog().getWindow().getDecorView())).getLastLoadedUrl());
        // Opening the asset throws IOException when License.html is not packaged, so this proves
        // the loaded page exists. Closing it releases the stream.
        help.getAssets().open("License.html").close();
        help.findViewById(R.id.privacypolicy).performClick();
        Intent privacy = shadowOf(help).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        // The privacy policy leaves the app: an ACTION_VIEW intent whose address ends in
        // /privacy.html.
        assertTrue(privacy.getDataString(), privacy.getDataString().endsWith("/privacy.html"));
    }

    /** Begins a survey on the sample plan. A plan's image view decodes off the main thread and loads its tiles when drawn, as a device's frames draw it. */
    private static Activity beginSurvey() {
        Activity mgr = plans();
        // The first grid item is the sample plan, since plans() starts from a fresh install with
        // only that plan.
        firstPlan(mgr).findViewById(R.id.survey_layout).performClick();
        Activity display = next(mgr, MEFloorPlanDisplay.class);
        // The survey can't take presses until the plan image is ready, so this waits for it.
        ready(display.findViewById(R.id.imageViewFloorPlan));
        return display;
    }

    private static PinView ready(PinView plan) {
        // There are up to 100 rounds of one draw and 50 ms of settling, about 5 seconds in all.
        // The assertion after the loop fails if the image is still not ready.
        for (int i = 0; i < 100 && !plan.isReady(); i++) {
            drawn(plan);
            AppDriver.settle(50);
        }
        assertTrue("the plan image never became ready", plan.isReady());
        return plan;
    }

    /** What a view draws in a frame: its bitmaps and texts, as the canvas records them. */
    private static String drawn(View view) {
        // The bitmap takes the view's size, so the view must be laid out: a width or height of 0
        // makes createBitmap throw.
        Canvas canvas = new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888));
        view.draw(canvas);
        // The shadow canvas describes each bitmap drawn by name, such as a signal colour-code
        // image. Texts are added one per line, so callers can count markers and find labels such
        // as "-48 dBm".
        StringBuilder out = new StringBuilder(shadowOf(canvas).getDescription());
        for (int i = 0; i < shadowOf(canvas).getTextHistoryCount(); i++) out.append('\n').append(shadowOf(canvas).getDrawnTextEvent(i).text);
        return out.toString();
    }

    /** A long press on the plan at this share of its width and height. */
    private static void longPress(Activity display, float x, float y) {
        View plan = display.findViewById(R.id.imageViewFloorPlan);
        long down = SystemClock.uptimeMillis();
        // The position is a share of the view. For example, 0.3 of a 1000-pixel width is 300
        // pixels from the left edge.
        plan.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x * plan.getWidth(), y * plan.getHeight(), 0));
        // One second held down passes the platform's long-press timeout, so the view takes a long
        // press and not a tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The up event keeps the down time and position, so it ends the same gesture in the same
        // spot.
        plan.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x * plan.getWidth(), y * plan.getHeight(), 0));
        AppDriver.settle(100);
    }

    private static void choose(Activity activity, String network) {
        Spinner networks = activity.findViewById(R.id.spinnerNetworkNames);
        // Every item equal to the name is selected in turn, so with duplicates the last one wins.
        // A name that is missing leaves the selection unchanged.
        for (int i = 0; i < networks.getCount(); i++) if (networks.getItemAtPosition(i).equals(network)) networks.setSelection(i);
        // The spinner reports a selection through a posted callback, and 200 ms on the looper lets
        // that callback run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    private static String allNetworks(Activity display) {
        display.findViewById(R.id.imgButtonPullUp).performClick();
        Activity all = next(display, MEAllNetworksMetadataDisplay.class);
        // Two seconds on the looper let the list screen load its networks before its text is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return screen(all);
    }

    @Test
    public void aSurveyRecordsTheScanWherePressedUndoesItsLastPointAndEndsInTheHeatmap() {
        Activity display = beginSurvey();
        // The first point at 30% across records all four networks, with Office at -48 dBm.
        longPress(display, 0.3f, 0.5f);
        // The scan now finds only Office, at -71 dBm, so the second point records a different
        // reading and no Lab, Guest or Office-5G.
        WifiDevice.networks(WifiDevice.network("Office", "00:11:22:33:44:01", -71, 2412));
        AppDriver.settle(50);
        longPress(display, 0.7f, 0.5f);
        choose(display, "Lab");
        String shown = screen(display);
        // Lab's details appear in order: BSSID, 2437 MHz, -67 dBm and channel 6.
        assertTrue(shown, shown.contains("00:11:22:33:44:02\n2437\n-67\n6"));
        String plan = drawn(display.findViewById(R.id.imageViewFloorPlan));
        // Splitting with limit -1 keeps trailing empty parts, so the parts minus one equal the
        // number of matches. Exactly one 70 dBm marker means Lab is drawn only at the first point.
        assertEquals(plan, 1, plan.split("signalstrength_colorcode_70dbm", -1).length - 1);
        choose(display, "Office");
        plan = drawn(display.findViewById(R.id.imageViewFloorPlan));
        // Office has two points, -48 and -71, and the plan must draw both a 50 dBm marker and an
        // 80 dBm marker.
        assertTrue(plan, plan.contains("colorcode_50dbm") && plan.contains("colorcode_80dbm"));
        shown = allNetworks(display);
        // The all-networks list shows the latest point's scan: Office at -71 and no Lab.
        assertTrue(shown, shown.contains("-71") && !shown.contains("Lab"));
        display.findViewById(R.id.button_img_undo_last).performClick();
        shown = allNetworks(display);
        // After undoing, the latest point is the first one again, so its -48 reading and Guest are
        // back and -71 is gone.
        assertTrue(shown, shown.contains("-48") && shown.contains("Guest") && !shown.contains("-71"));
        display.findViewById(R.id.button_img_end_survey).performClick();
        Activity heatmap = next(display, MESurveyHeatmap.class);
        // The heatmap shows the plan's name in capitals and lists the surveyed networks.
        assertTrue(screen(heatmap), screen(heatmap).contains("SAMPLE FLOOR PLAN") && screen(heatmap).contains("Office"));
        assertTrue(drawn(ready(heatmap.findViewById(R.id.imgViewFloorPlan))).contains("-48 dBm"));
    }

    @Test
    public void reportsListThePlansSurveysAndShowTheChosenNetworksHeatmap() {
        Activity display = beginSurvey();
        longPress(display, 0.5f, 0.5f);
        // Ending the survey closes it, so the report list below must not mark it as ongoing.
        display.findViewById(R.id.button_img_end_survey).performClick();
        // The plan manager is opened again from scratch, not returned to, so the reports button of
        // the first plan can be reached.
        Activity mgr = plans();
        firstPlan(mgr).findViewById(R.id.reports_layout).performClick();
        Activity history = next(mgr, MESurveyHistoryManager.class);
        assertTrue(screen(history), screen(history).startsWith("Survey of ") && !screen(history).contains("ongoing"));
        // The history screen's content frame holds the ListView directly as its first child.
        ListView list = (ListView) ((ViewGroup) history.findViewById(android.R.id.content)).getChildAt(0);
        list.performItemClick(list.getChildAt(0), 0, 0);
        Activity heatmap = next(history, MESurveyHeatmap.class);
        choose(heatmap, "Lab");
        String plan = drawn(ready(heatmap.findViewById(R.id.imgViewFloorPlan)));
        // Choosing Lab must redraw the heatmap with Lab's -67 dBm and without Office's -48 dBm.
        assertTrue(plan, plan.contains("-67 dBm") && !plan.contains("-48 dBm"));
        // The signal-strength option must add the colour-code marker while keeping the dBm label.
        heatmap.findViewById(R.id.layout_signal_strength).performClick();
        plan = drawn(heatmap.findViewById(R.id.imgViewFloorPlan));
        assertTrue(plan, plan.contains("signalstrength_colorcode_70dbm") && plan.contains("-67 dBm"));
    }

    @Test
    public void theHeatmapIsExportedToTheGalleryAndByEmail() throws Exception {
        Activity display = beginSurvey();
        longPress(display, 0.5f, 0.5f);
        display.findViewById(R.id.button_img_end_survey).performClick();
        Activity heatmap = next(display, MESurveyHeatmap.class);
        ready(heatmap.findViewById(R.id.imgViewFloorPlan));
        // The device's media store: the first image inserted is written to its Pictures folder.
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "1.jpg");
        saved.getParentFile().mkdirs();
        // The shadow resolver gives this stream to any openOutputStream on the first image's Uri,
        // so the bytes the gallery export writes end up in the file.
        shadowOf(heatmap.getContentResolver()).registerOutputStream(Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1"), new FileOutputStream(saved));
        heatmap.findViewById(R.id.export).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.gallerylayout).performClick();
        // Decoding the file proves that a real image was written. A null or empty bitmap fails the
        // next check.
        Bitmap image = BitmapFactory.decodeFile(saved.getPath());
        assertTrue(image != null && image.getWidth() > 0 && image.getHeight() > 0);
        heatmap.findViewById(R.id.export).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.EmailLayout).performClick();
        // The email export starts a chooser, and the send intent is inside it under EXTRA_INTENT.
        Intent email = shadowOf(heatmap).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, email.getAction());
        File attached = new File(((Uri) email.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        // The attached file must decode to the same width as the gallery image, so both exports
        // come from the same rendering.
        assertEquals(image.getWidth(), BitmapFactory.decodeFile(attached.getPath()).getWidth());
        assertTrue(drawn(heatmap.findViewById(R.id.imgViewFloorPlanBehind)).contains("-48 dBm")); // the plan copy drawn for export
    }

    @Test
    public void aPressOffTheImageRecordsNothingAndWithoutPointsUndoAndEndOnlyExplain() {
        Activity display = beginSurvey();
        longPress(display, 0.5f, 0.99f); // the plan fits the view's width, so its foot is off the image
        // With no point recorded, undo must only explain itself with a toast.
        display.findViewById(R.id.button_img_undo_last).performClick();
        assertEquals("Nothing to undo.", ShadowToast.getTextOfLatestToast());
        display.findViewById(R.id.button_img_end_survey).performClick();
        Intent help = shadowOf(display).getNextStartedActivity();
        assertEquals(MEPlanDisplayHelp.class.getName(), help.getComponent().getClassName());
        // Ending with no points must open the plan-display help with what_to_show 0. The default
        // of -1 tells a missing extra apart from 0.
        assertEquals(0, help.getIntExtra("what_to_show", -1));
    }

    private static WebView findWebView(View view) {
        // The search is depth first and returns the first WebView found, or null when the tree has
        // none.
        if (view instanceof WebView) return (WebView) view;
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = findWebView(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }
}
