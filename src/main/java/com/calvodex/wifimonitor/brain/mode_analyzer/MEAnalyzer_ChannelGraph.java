/*
 * Runs a repeating Wi-Fi scan screen that groups nearby access points by SSID and shows them in
 * one of four fragment views: channel graph, interference graph, signal graph or a details grid. A
 * main-thread Handler reposts backgroundProcess every interval seconds. Each run starts a
 * TaskWifiScan that registers the scan receiver once and calls startScan, and the receiver
 * rebuilds mapWifiPoT and arrayWifiPoT, filters them through user settings and pushes them into
 * the current fragment. The flags scanState, isPaused and settingsFlag are shared between the scan
 * loop, the receiver and the lifecycle callbacks, and they decide whether a broadcast may redraw
 * the fragment. The screen also prompts for location permission and GPS, opens a side menu that
 * moves to other activities, exports the current graph as an annotated image to the gallery or by
 * email, and refreshes on a downward fling.
 */
package com.calvodex.wifimonitor.brain.mode_analyzer;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.location.LocationManager;
import android.net.Uri;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.view.GestureDetectorCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.snackbar.Snackbar;
import com.calvodex.wifimonitor.GlobalContext;
import com.calvodex.wifimonitor.R;
import com.calvodex.wifimonitor.brain.custom_objects.WifiMetadata;
import com.calvodex.wifimonitor.brain.custom_objects.WifiPoT;
import com.calvodex.wifimonitor.brain.feedback.MEFeedback;
import com.calvodex.wifimonitor.brain.feedback.MEHelp;
import com.calvodex.wifimonitor.brain.planmgr.MEFloorPlanMgr;
import com.calvodex.wifimonitor.brain.settings.MESettings;
import com.calvodex.wifimonitor.brain.wifimanager.MEWiFiManager;
import com.calvodex.wifimonitor.menu.MEMenu;
import com.calvodex.wifimonitor.menu.MESplashPage;
import com.calvodex.wifimonitor.utility.MEConstants;
import com.calvodex.wifimonitor.utility.MEWiFiUtility;
import com.calvodex.wifimonitor.utility.ThemeSetter;
import com.calvodex.wifimonitor.utility.Utility;
import com.calvodex.wifimonitor.utility.creator.MEUsageBehavior;
import com.calvodex.wifimonitor.utility.creator.MEUsageMetadata;

import java.io.File;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class MEAnalyzer_ChannelGraph extends AppCompatActivity implements GestureDetector.OnGestureListener {

    /**
     * Seconds between scan cycles, read from the "interval" preference and multiplied by 1000 when
     * backgroundProcess reposts itself. For example, the first-launch default of "30" gives a
     * 30000 ms delay. callRefreshFragment reads it again on every cycle, so a change made in
     * settings applies from the next repost.
     */
    public int interval;

    /**
     * Drives the backgroundProcess loop on the main looper. Tab switches, onResume and the fling
     * refresh call removeCallbacksAndMessages(null) before reposting, so only one chain of scan
     * cycles stays queued at a time.
     */
    Handler handlerWifiScan = null;

    /**
     * Assigned in initializeWifiScan before the receiver is registered, so it is already set when
     * the receiver reads scan results and connection info.
     */
    WifiManager wifiMgr = null;

    /**
     * Built once in initializeWifiScanReceiver, registered on the application context by the first
     * TaskWifiScan run, and unregistered in onDestroy through the same context.
     */
    BroadcastReceiver brodcastwifiscanreceiver = null;

    /**
     * SSID mapped to every access point that reported that SSID in the latest broadcast. It is
     * replaced on each broadcast, first by the raw grouping and then by the settings-filtered
     * version, and fragments get this reference through setMapWifiPoT.
     */
    HashMap<String, ArrayList<WifiPoT>> mapWifiPoT = null;
    /**
     * Flat list of the same access points. After filtering it is rebuilt from mapWifiPoT by
     * MEWiFiManager.convertMapToArray, and displayDialogExport checks it for emptiness.
     */
    ArrayList<WifiPoT> arrayWifiPoT = null;

    HashMap<Integer, ArrayList<WifiMetadata>> mapMetadata = null;

    /**
     * A new instance is created on each cycle because one AsyncTask object can execute only once.
     */
    TaskWifiScan taskWifiScan = null;

    private TextView graphTitle;
    private TextView channelText;
    private TextView interferenceText;
    private TextView signalText;
    private TextView wifiScanText;

    ImageView button_img_channel_graph;
    ImageView button_img_channel_interference;
    ImageView button_img_signal_graph;
    ImageView button_img_wifi_scan;

    /**
     * Selected tab, 1 to 4, matching the cases of processtabclickaction. The tab listeners compare
     * against it so that tapping the active tab does not rebuild its fragment.
     */
    private int currentframent = 1;

    /**
     * Set just before the settings activity opens. On return, onResume then re-filters the cached
     * originalmapWifiPoT instead of restarting the scan loop, and callRefreshFragment clears the
     * flag again.
     */
    private boolean settingsFlag = false;

    /**
     * True when the "SCAN" preference equals 1. It gates refreshFragment, the fling refresh and
     * whether a newly created fragment gets the current map, and the export methods set it to
     * false while they build the image.
     */
    public boolean scanState = true;

    private Dialog dialogExport = null;
    private Dialog dialogMenu = null;

    private Fragment fragment = null;

    private GestureDetectorCompat mDetector;
    boolean isRegistered = false;
    /**
     * Set by onPause and also right after a broadcast redraws the fragment, and cleared by
     * callRefreshFragment on each cycle. Together this allows at most one receiver-driven redraw
     * per cycle; when it is still true at the start of a cycle and no data exists yet, the Wi-Fi
     * status text is shown instead.
     */
    private Boolean isPaused = false;
    private int crashEnabled = 0;
    public final String CRASHLYTICS_KEY_CRASHES = "are_crashes_enabled";

    Snackbar snack = null;

    SwipeRefreshLayout swipeView;

    /**
     * Launch intent. Its boolean "isOPM" extra forces mode choice 1, colours the status bar, makes
     * the menu button close the activity and is passed on to the settings screen.
     */
    public Intent opm_intent;
    public boolean fromsplash = false;

    boolean allow_refresh = true;
    int splashCalled;


    LocationManager locationManager;

    AlertDialog alert;

    PopupMenu popupMenu;

    /**
     * Copy of the filtered map from the latest broadcast, used by onResume to apply changed
     * settings without a new scan. HashMap's copy constructor copies only the entries, so the
     * per-SSID lists are shared with the map it was copied from.
     */
    HashMap<String, ArrayList<WifiPoT>> originalmapWifiPoT;


    /**
     * Reacts to location-provider changes while this activity exists: it dismisses the location
     * snackbar when location comes back on, and shows the settings dialog when it is turned off.
     * It is registered in onCreate and unregistered in onDestroy.
     */
    private BroadcastReceiver gpsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Checked first because the call to matches on the next line would throw on a null
            // action.
            if (intent.getAction() == null) {
                return;
            }
            if (intent.getAction().matches(LocationManager.PROVIDERS_CHANGED_ACTION)) {

                boolean isGpsEnabled = isLocationEnabled();
                if (isGpsEnabled) {
                    if (snack != null) {
                        snack.dismiss();
                    }
                } else {
                    CallSystemLocation(isGpsEnabled);
                }
            }

        }
    };

    /**
     * Sets the theme, window features and layout, then records mode 1 and menu selection 1 in
     * GlobalContext. The menu navigation helpers later compare against that selection to decide
     * whether a screen change is needed.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme must be applied before setContentView inflates the layout, or the views are
        // created with the default theme.
        setATheme();
        // Window features can only be requested before content is added; after setContentView this
        // call throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Stored before initializePage, which reads its "isOPM" extra to choose between the fixed
        // analyzer mode and the saved mode choice.
        opm_intent = getIntent();
        overridePendingTransition(R.anim.fadein, R.anim.fadeout);
        setContentView(R.layout.activity_meanalyzer__channel_graph);
        ((GlobalContext) this.getApplication()).setCurrentMode(1);
        ((GlobalContext) this.getApplication()).setCurrentMenuSelection(1);
        // Runs after setContentView because every view lookup in the setup chain needs the
        // inflated layout.
        initializePage();
        // Registered here and not in onResume, so provider changes are tracked for the whole life
        // of the activity, including while it is paused.
        registerReceiver(gpsReceiver, new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION));
    }

    public void setATheme() {
        // The theme id comes from the ThemeSetter singleton, so every screen that reads it gets
        // the same theme.
        setTheme(ThemeSetter.getInstance().getThemeid());
    }

    /**
     * Requests ACCESS_FINE_LOCATION with request code 1 on API 23 and later when it is not
     * granted; both version branches make the same request. The answer arrives in
     * onRequestPermissionsResult, and below API 23 nothing is requested because the permission is
     * granted at install time.
     */
    private void checkforLocationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                System.out.println("location");
                requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
            }
        }
    }

    /**
     * Marks the screen paused and closes the usage timers that onResume started. The Handler loop
     * is not removed here; the next cycle's callRefreshFragment recomputes scanState from the
     * preference and clears isPaused.
     */
    @Override
    public void onPause() {
        super.onPause();

        scanState = false;
        isPaused = true;

        // WiFi Usage Behaviour -

        MEUsageBehavior.getInstance(getApplicationContext()).processAnalyzerUsageEnded();
        MEUsageBehavior.getInstance(getApplicationContext()).processGraphSignalEnd();

    }

    /**
     * Sets up the screen in a fixed order: mode handling, views, first-launch defaults, listeners,
     * the scan loop, the scan receiver, the gesture detector, and finally the first tab. The loop
     * Runnable is posted with zero delay, but it runs only after onCreate returns to the looper,
     * so the receiver and fragment created later in this method already exist when it first runs.
     */
    private void initializePage() {

        // With "isOPM" set, the saved mode choice is overwritten with "1" so later launches treat
        // the analyzer as the chosen mode, and checkUserChoiceOfMode is skipped, so no splash or
        // surveyor redirect happens.
        if (opm_intent != null && opm_intent.getBooleanExtra("isOPM", false)) {

            String userChoice = String.valueOf(1);
            SharedPreferences settingsAppPrefs = getApplicationContext().getSharedPreferences("com.calvodex.wifimonitor.sharedpreferences", MODE_PRIVATE);
            SharedPreferences.Editor edittor = settingsAppPrefs.edit();
            edittor.putString("user_mode_choice", userChoice);
            edittor.apply();

            Window window = getWindow();
            // Drawing the system bar background and clearing translucency are both needed for the
            // status-bar colour set below to show.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            // setStatusBarColor exists only from API 21, hence the version guard.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.setStatusBarColor(Color.rgb(0, 93, 203));
            }
        } else {
            // Applies the saved mode choice; on the first pass after a launch it may start the
            // splash page or the surveyor on top of this activity.
            checkUserChoiceOfMode();
        }


        // Must come before the tab and loop setup, which use graphTitle, the tab icons, swipeView
        // and interval.
        initializeUIComponents();

        // Writes the default preferences on first launch. interval has already been read by
        // initializeUIComponents, but callRefreshFragment reads it again on every cycle and so
        // picks up the value written here.
        checkIfFirstTime();

        initializeButtonListeners();

        // Created on the main thread, so backgroundProcess, the receiver and all fragment updates
        // run on the UI thread.
        handlerWifiScan = new Handler();
        handlerWifiScan.postDelayed(backgroundProcess, 0);

        /*
        * add broadcast receiver and look at wifi scan results
        * */
        initializeWifiScanReceiver();

        // Creates the detector that dispatchTouchEvent feeds, so it must exist before the first
        // touch reaches the activity.
        initializeGestureListener();

        // Shows the channel graph as the first tab; it also clears the Runnable posted above and
        // posts it again, so the first scan still starts right away.
        processtabclickaction(1);
    }

    /**
     * Builds a new menu dialog each time the menu button is pressed, slides it in from the left
     * and sizes its layout height from the second element returned by Utility.getDeviceDimensions.
     * The four entries are wired to the codes 1, 2, 4 and 5 that processMenuSelection and
     * callintent understand.
     */
    private void initializemenupage() {

        dialogMenu = new Dialog(this);

        dialogMenu.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialogMenu.setContentView(R.layout.activity_menu);

        dialogMenu.setCanceledOnTouchOutside(true);

        Window window = dialogMenu.getWindow();
        window.setWindowAnimations(R.style.DialogAnimation);
        dialogMenu.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialogMenu.getWindow().setGravity(Gravity.LEFT);

        RelativeLayout menulayout = (RelativeLayout) dialogMenu.findViewById(R.id.menulayout);
        int width = (Integer) Utility.getDeviceDimensions(this).get(1);

        // The size is applied only when it is positive; otherwise the layout keeps the height from
        // its XML.
        if (width > 0) {
            menulayout.getLayoutParams().height = width;
        }
        menulayout.requestLayout();

        // Highlights the analyzer entry because this activity is the analyzer screen.
        setColorsOnSelection(1);

        dialogMenu.findViewById(R.id.layout_menu_analyzer).setOnClickListener(clickListenerAnalyzerMode);
        dialogMenu.findViewById(R.id.layout_menu_surveyor).setOnClickListener(clickListenerSurveyorMode);
        dialogMenu.findViewById(R.id.layout_menu_feedback).setOnClickListener(clickListenerFeedbackPage);
        dialogMenu.findViewById(R.id.layout_menu_help).setOnClickListener(clickListenerHelpPage);
    }

    private View.OnClickListener clickListenerAnalyzerMode = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            processMenuSelection(1);
        }
    };

    private View.OnClickListener clickListenerSurveyorMode = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            processMenuSelection(2);
        }
    };

    private View.OnClickListener clickListenerFeedbackPage = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            processMenuSelection(4);
        }
    };

    private View.OnClickListener clickListenerHelpPage = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            processMenuSelection(5);
        }
    };

    /**
     * Holds the chosen code until the delayed callintent runs, because the Runnable reads the
     * field and not a parameter. A second choice within the 300 ms delay overwrites it.
     */
    private int selectedItemCode;

    /**
     * Highlights the chosen entry, plays the slide-out animation and closes the menu, then waits
     * 300 ms before navigating so the animation can finish before another activity starts.
     */
    private void processMenuSelection(int selectedItem) {

        setColorsOnSelection(selectedItem);

        Animation menuanimation = AnimationUtils.loadAnimation(MEAnalyzer_ChannelGraph.this, R.anim.slide_out);
        dialogMenu.findViewById(R.id.menulayout).startAnimation(menuanimation);

        dialogMenu.cancel();

        selectedItemCode = selectedItem;

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                callintent();
            }
        }, 300);
    }

    /**
     * Dispatches on the stored code and then saves it as the current menu selection in
     * GlobalContext. The helpers still see the previous selection when they decide whether to
     * launch anything, because the update happens after the switch.
     */
    private void callintent() {
        switch (selectedItemCode) {
            case 1:
                switchToAnalyzer();
                break;
            case 2:
                Log.e("calling intent", "surveyor");
                switchToSurveyor();
                break;
            case 4:
                displayFeedbackPage();
                break;
            case 5:
                displayHelpPage();
                break;
        }
        ((GlobalContext) this.getApplication()).setCurrentMenuSelection(selectedItemCode);
    }

    /**
     * Clears the stop-scan flag so the receiver processes broadcasts again. A new analyzer
     * instance is started only when the saved selection is not 1, and this one finishes 300 ms
     * later so the transition can begin first.
     */
    private void switchToAnalyzer() {
        ((GlobalContext) this.getApplication()).setStopScanInAnalyzer(false);
        if (((GlobalContext) this.getApplication()).getCurrentMenuSelection() != 1) {

            Intent intent = new Intent(MEAnalyzer_ChannelGraph.this, MEAnalyzer_ChannelGraph.class);
            startActivity(intent);

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 300);
        }
    }

    /**
     * Stores selection 2 and asks the floor-plan screen to show its surveyor note before starting
     * it; this activity finishes 300 ms later. Nothing happens when the surveyor is already the
     * saved selection.
     */
    private void switchToSurveyor() {
        Log.e("calling switch","switching to Surveyor mode. current sel=");
        if (((GlobalContext) this.getApplication()).getCurrentMenuSelection() != 2) {
            ((GlobalContext) this.getApplication()).setCurrentMenuSelection(2);
            ((GlobalContext) this.getApplication()).setShow5InchSurveyorNote(true);
            Intent intent = new Intent(MEAnalyzer_ChannelGraph.this, MEFloorPlanMgr.class);
            startActivity(intent);

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 300);
        }
    }

    /**
     * Sets the stop-scan flag first, so the scan receiver returns early during the 300 ms before
     * this activity finishes. The feedback screen is started only when it is not already the saved
     * selection.
     */
    private void displayFeedbackPage() {
        ((GlobalContext) this.getApplication()).setStopScanInAnalyzer(true);
        if (((GlobalContext) this.getApplication()).getCurrentMenuSelection() != 4) {
            Intent intent = new Intent(MEAnalyzer_ChannelGraph.this, MEFeedback.class);
            startActivity(intent);

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 300);
        }
    }

    /**
     * Same pattern as the feedback page: scanning is stopped through GlobalContext, then the help
     * screen is started and this activity finishes after 300 ms.
     */
    private void displayHelpPage() {
        ((GlobalContext) this.getApplication()).setStopScanInAnalyzer(true);
        if (((GlobalContext) this.getApplication()).getCurrentMenuSelection() != 5) {
            Intent intent = new Intent(MEAnalyzer_ChannelGraph.this, MEHelp.class);
            startActivity(intent);

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 300);
        }
    }

    /**
     * Gives the chosen entry an orange background, white text and its active icon, and resets the
     * other three to the dark background, grey text and disabled icons. Each case sets all four
     * rows, so the result does not depend on the earlier state; a code with no case, such as 3,
     * leaves the colours as they are.
     */
    private void setColorsOnSelection(int selectedItem) {
        RelativeLayout analyzer = (RelativeLayout) dialogMenu.findViewById(R.id.layout_menu_analyzer);
        RelativeLayout surveyor = (RelativeLayout) dialogMenu.findViewById(R.id.layout_menu_surveyor);
        RelativeLayout feedback = (RelativeLayout) dialogMenu.findViewById(R.id.layout_menu_feedback);
        RelativeLayout help = (RelativeLayout) dialogMenu.findViewById(R.id.layout_menu_help);

        switch (selectedItem) {
            case 1: {
                dialogMenu.findViewById(R.id.layout_menu_analyzer).setBackgroundColor(Color.parseColor("#CF6C29"));
                ((TextView) dialogMenu.findViewById(R.id.textView_menu_item_analyzer)).setTextColor(Color.parseColor("#ffffff"));
                ((TextView) dialogMenu.findViewById(R.id.textView_menu_item_analyzer_detail)).setTextColor(Color.parseColor("#f6e7e0"));
                ((ImageView) dialogMenu.findViewById(R.id.imageView_menu_item_analyzer)).setImageResource(R.drawable.analyzer);

                surveyor.setBackgroundColor(Color.parseColor("#2c3638"));
                ((TextView) dialogMenu.findViewById(R.id.textView_menu_item_surveyor)).setTextColor(Color.parseColor("#d0d1d1"));
                ((TextView) dialogMenu.findViewById(R.id.textView_menu_item_surveyor_detail)).setTextColor(Color.parseColor("#979b9b"));
                ((ImageView) dialogMenu.findViewById(R.id.imageView_menu_item_surveyor)).setImageResource(R.drawable.surveyor_disabled);

                feedback.setBackgroundColor(Color.parseColor("#2c3638"));
                ((TextView) dialogMenu.findViewById(R.id.textView_menu_item_feedback)).setTextColor(Color.parseColor("#d0d1d1"));
                ((TextView) dialogMenu.findViewById(R.id.textView_menu_item_feedback_detail)).setTextColor(Color.parseColor("#979b9b"));
                ((ImageView) dialogMenu.findViewById(R.id.imageView_menu_item_feedback)).setImageResource(R.drawable.feedback_disabled);

                help.setBackgroundColor(Color.parseColor("#2c3638"));
                ((TextView) dialogMenu.findViewById(R.id.textView_menu_item_help)).setTextColor(Color.parseColor("#d0d1d1"));
                ((TextView) dialogMenu.findViewById(R.id.textView_menu_item_help_detail)).setTextColor(Color.parseColor("#979b9b"));
                ((ImageView) dialogMenu.findViewById(R.id.imageView_menu_item_help)).setImageResource(R.drawable.help_disabled);
            }
            break;
            case 2: {
                analyzer.setBackgroundColor(Color.parseColor("#2c3638"));
                ((TextView) dialogMenu.findViewById(R.id.textView_menu_item_analyzer)).setTextColor(Color.parseColor("#d0d1d1"));
                ((TextView) dialogMenu.findViewById(R.id.textView_menu_item_analyzer_detail)).setTextColor(Color.parseColor("#979b9b"));
                ((ImageView) dialogMenu.findViewById(R.id.imageView_menu_item_analyzer)).setImageResource(R.drawable.analyzer_disabled);

                ((RelativeLayout) dialogMenu.findViewById(R.id.layout_menu_surveyor)).setBackgroundColor(Color.parseColor("#CF6C29"));
                ((TextView) dialogMenu.findViewById(R.id.textView_menu_item_surveyor)).setTextColor(Color.parseColor("#ffffff"));
                ((TextView) dialogMenu.findViewById(R.id.textView_menu_item_surveyor_detail)).setTextColor(Color.parseColor("#f6e7e0"));
                ((ImageView) dialogMenu.findViewById(R.id.imageView_menu_item_surveyor)).setImageResource(R.drawable.surveyor);

                feedback.setBackgroundColor(Color.parseColor("#2c3638"));
                ((TextView) dialogMenu.findViewById(R.id.textView_menu_item_feedback)).setTextColor(Color.parseColor("#d0d1d1"));
                ((TextView) dialogMenu.findViewById(R.id.textView_menu_item_feedback_detail)).setTextColor(Color.parseColor("#979b9b"));
                ((ImageView) dialogMenu.findViewById(R.id.imageView_menu_item_feedback)).setImageResource(R.drawable.feedback_disabled);

                help.setBackgroundColor(Color.parseColor("#2c3638"));
                ((TextView) dialogMenu.findViewById(R.id.textView_menu_item_help)).setTextColor(Color.parseColor("#d0d1d1"));
                ((TextView) dialogMenu.findViewById(R.id.textView_menu_item_help_detail)).setTextColor(Color.parseColor("#979b9b"));
                ((ImageView) dialogMenu.findViewById(R.id.imageView_menu_item_help)).setImageResource(R.drawable.help_disabled);
            }
            break;
            case 4: {
                analyzer.setBackgroundColor(Color.parseColor("#2c3638"));
                ((TextView) dialogMenu.findViewById(R.id.textView_menu_item_analyzer)).setTextColor(Color.parseColor("#d0d1d1"));
                ((TextView) dialogMenu.findViewById(R.id.textView_menu_item_analyzer_detail)).setTextColor(Color.parseColor("#979b9b"));
                ((ImageView) dialogMenu.findViewById(R.id.imageView_menu_item_analyzer)).setImageResource(R.drawable.analyzer_disabled);

                surveyor.setBackgroundColor(Color.parseColor("#2c3638"));
                ((TextView) dialogMenu.findViewById(R.id.textView_menu_item_surveyor)).setTextColor(Color.parseColor("#d0d1d1"));
                ((TextView) dialogMenu.findViewById(R.id.textView_menu_item_surveyor_detail)).setTextColor(Color.parseColor("#979b9b"));
                ((ImageView) dialogMenu.findViewById(R.id.imageView_menu_item_surveyor)).setImageResource(R.drawable.surveyor_disabled);

                ((RelativeLayout) dialogMenu.findViewById(R.id.layout_menu_feedback)).setBackgroundColor(Color.parseColor("#CF6C29"));
                ((TextView) dialogMenu.findViewById(R.id.textView_menu_item_feedback)).setTextColor(Color.parseColor("#ffffff"));
                ((TextView) dialogMenu.findViewById(R.id.textView_menu_item_feedback_detail)).setTextColor(Color.parseColor("#f6e7e0"));
                ((ImageView) dialogMenu.findViewById(R.id.imageView_menu_item_feedback)).setImageResource(R.drawable.feedback);

                help.setBackgroundColor(Color.parseColor("#2c3638"));
                ((TextView) dialogMenu.findViewById(R.id.textView_menu_item_help)).setTextColor(Color.parseColor("#d0d1d1"));
                ((TextView) dialogMenu.findViewById(R.id.textView_menu_item_help_detail)).setTextColor(Color.parseColor("#979b9b"));
                ((ImageView) dialogMenu.findViewById(R.id.imageView_menu_item_help)).setImageResource(R.drawable.help_disabled);
            }
            break;
            case 5: {
                analyzer.setBackgroundColor(Color.parseColor("#2c3638"));
                ((TextView) dialogMenu.findViewById(R.id.textView_menu_item_analyzer)).setTextColor(Color.parseColor("#d0d1d1"));
                ((TextView) dialogMenu.findViewById(R.id.textView_menu_item_analyzer_detail)).setTextColor(Color.parseColor("#979b9b"));
                ((ImageView) dialogMenu.findViewById(R.id.imageView_menu_item_analyzer)).setImageResource(R.drawable.analyzer_disabled);

                surveyor.setBackgroundColor(Color.parseColor("#2c3638"));
                ((TextView) dialogMenu.findViewById(R.id.textView_menu_item_surveyor)).setTextColor(Color.parseColor("#d0d1d1"));
                ((TextView) dialogMenu.findViewById(R.id.textView_menu_item_surveyor_detail)).setTextColor(Color.parseColor("#979b9b"));
                ((ImageView) dialogMenu.findViewById(R.id.imageView_menu_item_surveyor)).setImageResource(R.drawable.surveyor_disabled);

                feedback.setBackgroundColor(Color.parseColor("#2c3638"));
                ((TextView) dialogMenu.findViewById(R.id.textView_menu_item_feedback)).setTextColor(Color.parseColor("#d0d1d1"));
                ((TextView) dialogMenu.findViewById(R.id.textView_menu_item_feedback_detail)).setTextColor(Color.parseColor("#979b9b"));
                ((ImageView) dialogMenu.findViewById(R.id.imageView_menu_item_feedback)).setImageResource(R.drawable.feedback_disabled);

                ((RelativeLayout) dialogMenu.findViewById(R.id.layout_menu_help)).setBackgroundColor(Color.parseColor("#CF6C29"));
                ((TextView) dialogMenu.findViewById(R.id.textView_menu_item_help)).setTextColor(Color.parseColor("#ffffff"));
                ((TextView) dialogMenu.findViewById(R.id.textView_menu_item_help_detail)).setTextColor(Color.parseColor("#f6e7e0"));
                ((ImageView) dialogMenu.findViewById(R.id.imageView_menu_item_help)).setImageResource(R.drawable.help);
            }
            break;

        }
    }

    private void initializeGestureListener() {
        // The activity itself is the listener, and only onFling does anything.
        mDetector = new GestureDetectorCompat(this, this);
    }

    /**
     * Fetches the WifiManager from the application context and runs a new scan task. The string
     * argument is ignored by doInBackground.
     */
    private void initializeWifiScan() {
        wifiMgr = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        taskWifiScan = new TaskWifiScan();
        taskWifiScan.execute("dummy string");
    }

    /**
     * One scan cycle: starts a scan, updates the flags and placeholders, then reposts itself after
     * interval seconds. Both Error and Exception are caught and the same repost is made, so a
     * failing cycle does not end the loop.
     */
    public Runnable backgroundProcess = new Runnable() {
        @Override
        public void run() {
            try {
                initializeWifiScan();
                callRefreshFragment();
                handlerWifiScan.postDelayed(backgroundProcess, interval * 1000);
            } catch (Error err) {
                handlerWifiScan.postDelayed(backgroundProcess, interval * 1000);
            } catch (Exception e) {
                handlerWifiScan.postDelayed(backgroundProcess, interval * 1000);
            }
        }
    };

    /**
     * Reads "SCAN" again and, only when it is 1, gives the current fragment the latest map and
     * makes it rebuild its view. Each of the four fragment types has its own setter and
     * initializeGraph, hence the instanceof chain; any other fragment is left untouched.
     */
    private void refreshFragment() {
        scanState = ((getSharedValue("SCAN") == 1) ? true : false);
        if (scanState) {
            if (fragment instanceof ChannelGraphFragment) {
                ((ChannelGraphFragment) fragment).setMapWifiPoT(mapWifiPoT);
                ((ChannelGraphFragment) fragment).initializeGraph();
            } else if (fragment instanceof MEAnalyzer_ChannelInterferenceFragment) {
                ((MEAnalyzer_ChannelInterferenceFragment) fragment).setMapWifiPoT(mapWifiPoT);
                ((MEAnalyzer_ChannelInterferenceFragment) fragment).initializeGraph();
            } else if (fragment instanceof SignalGraphFragment) {
                ((SignalGraphFragment) fragment).setMapWifiPoT(mapWifiPoT);
                ((SignalGraphFragment) fragment).initializeGraph();
            } else if (fragment instanceof WifiScanFragment) {
                ((WifiScanFragment) fragment).setMapWifiPoT(mapWifiPoT);
                ((WifiScanFragment) fragment).initializeGraph();
            }
        }
    }

    /**
     * Builds the receiver for SCAN_RESULTS_AVAILABLE. On each broadcast it groups the results by
     * SSID, publishes the raw map to GlobalContext, applies the user's filters, keeps a copy for
     * settings changes and redraws the fragment at most once per cycle.
     */
    private void initializeWifiScanReceiver() {
        brodcastwifiscanreceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                // Returns early when the feedback or help navigation has stopped analyzer
                // scanning, so no maps or views are touched.
                if (((GlobalContext) getApplication()).isStopScanInAnalyzer()) {
                    return;
                }
                // getScanResults is declared as returning a List; the cast relies on the runtime
                // object being an ArrayList.
                ArrayList<ScanResult> results = (ArrayList<ScanResult>) wifiMgr.getScanResults();
                WifiInfo wifiinfo = wifiMgr.getConnectionInfo();
                byte[] myIp = BigInteger.valueOf(wifiinfo.getIpAddress()).toByteArray();
                try {
                    NetworkInterface.getByInetAddress(InetAddress.getByAddress(myIp));
                } catch (Exception e) {
                }


                // New collections on every broadcast, so networks that are no longer reported drop
                // out instead of piling up across scans.
                arrayWifiPoT = new ArrayList<WifiPoT>();
                mapWifiPoT = new HashMap<String, ArrayList<WifiPoT>>();

                // With null or empty results the loop is skipped and empty maps are published, and
                // the network count is recorded only for a non-empty scan.
                if (results != null && results.size() > 0) {
                    MEUsageMetadata.getInstance(getApplicationContext()).setNumOfNetworks(results.size());
                    for (int i = 0; i < results.size(); i++) {
                        ArrayList<WifiPoT> listWifiPoT = null;
                        ScanResult result = results.get(i);
                        if (result != null) {
                            WifiPoT wifi = new WifiPoT();
                            wifi.setBssid(result.BSSID);
                            wifi.setSsid(result.SSID);
                            wifi.setFrequencyMHz(result.frequency);
                            wifi.setSignalLeveldBm(result.level);
                            wifi.setSecurity(result.capabilities);
                            wifi.setDate(new Date());

                            // Groups by SSID: the first access point with a given SSID starts a
                            // new list, and later ones are appended to the stored list. For
                            // example, two BSSIDs both reporting "Office" end up under one key
                            // with a list of two entries.
                            listWifiPoT = new ArrayList<WifiPoT>();
                            if (mapWifiPoT.containsKey(wifi.getSsid())) {
                                listWifiPoT = mapWifiPoT.get(wifi.getSsid());
                                // Also covers a key that is present but mapped to null, so add
                                // never runs on a null list.
                                if (listWifiPoT == null) {
                                    listWifiPoT = new ArrayList<WifiPoT>();
                                }
                            }
                            listWifiPoT.add(wifi);
                            mapWifiPoT.put(wifi.getSsid(), listWifiPoT);

                            if (arrayWifiPoT == null) {
                                arrayWifiPoT = new ArrayList<WifiPoT>();
                            }
                            arrayWifiPoT.add(wifi);
                        }
                    }
                }

                ((GlobalContext) getApplication()).setMapWifiPoT(mapWifiPoT);

                if (mapWifiPoT != null) {
                    mapMetadata = new HashMap<Integer, ArrayList<WifiMetadata>>();

                    // Filtering uses the current settings, then the flat list is rebuilt from the
                    // filtered map so both structures describe the same networks.
                    mapWifiPoT = MEWiFiManager.processScanResultAsPerUserSettings(getApplicationContext(), mapWifiPoT);

                    arrayWifiPoT = MEWiFiManager.convertMapToArray(mapWifiPoT);

                    // Kept so that onResume can apply changed settings to the latest data without
                    // waiting for a new scan.
                    originalmapWifiPoT = new HashMap<String, ArrayList<WifiPoT>>(mapWifiPoT);
                }

                // Redraws once and then blocks further broadcast redraws until callRefreshFragment
                // clears isPaused on the next cycle.
                if (!isPaused) {
                    refreshFragment();
                    isPaused = true;
                }

                // Stops the spinner that a fling refresh may have started, once fresh results have
                // arrived.
                swipeView.setRefreshing(false);
            }
        };
    }

    /**
     * On API 23 and later, a denied first result shows the snackbar that links to app settings.
     * Otherwise, which includes an empty result array, scanning starts when location is on and the
     * settings dialog appears when it is off. In both cases "permissionbox" is set to false, so
     * onResume shows the snackbar from then on instead of asking again. The request code is not
     * checked.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if ((grantResults.length > 0) && (grantResults[0] != PackageManager.PERMISSION_GRANTED)) {
                createSnackBar(true);
            } else {
                boolean isGpsEnabled = isLocationEnabled();
                if (isGpsEnabled) {
                    initializeWifiScan();

                    if (snack != null) {
                        snack.dismiss();
                    }
                } else {
                    CallSystemLocation(isGpsEnabled);
                }


            }
            SharedPreferences appPrefs = getApplicationContext().getSharedPreferences("com.calvodex.wifimonitor.sharedpreferences", MODE_PRIVATE);
            SharedPreferences.Editor editor = appPrefs.edit();
            editor.putBoolean("permissionbox", false);
            editor.apply();
        }
    }

    /**
     * From API 19 it reads Settings.Secure.LOCATION_MODE and treats a missing setting as off. On
     * older versions locationMode stays 0, so the result is false.
     */
    protected boolean isLocationEnabled() {
        int locationMode = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                locationMode = android.provider.Settings.Secure.getInt(getApplicationContext().getContentResolver(), android.provider.Settings.Secure.LOCATION_MODE);

            } catch (android.provider.Settings.SettingNotFoundException e) {

                locationMode = android.provider.Settings.Secure.LOCATION_MODE_OFF;
            }
            return locationMode != android.provider.Settings.Secure.LOCATION_MODE_OFF;
        }
        return locationMode != 0;
    }

    /**
     * Shows a dialog only when location is off; "Yes" opens location settings and "No" falls back
     * to the GPS snackbar. Any earlier alert is dismissed first, so repeated provider broadcasts
     * do not stack dialogs, and the dialog is not cancellable, so the user has to pick one of the
     * buttons.
     */
    private void CallSystemLocation(boolean enabled) {
        if (!enabled) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("WifiManager needs location permission to scan Wifi networks").setMessage("Go to settings?")
                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            startActivity(new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                            dialog.dismiss();
                        }
                    })
                    .setNegativeButton("No", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            createSnackBar(false);
                        }
                    });
            if (alert != null) {
                alert.dismiss();
            }
            alert = builder.create();
            alert.show();
            alert.setCancelable(false);
        }
    }

    /**
     * Shows an indefinite snackbar in one of two forms. The permission form opens this app's
     * details page through a "package" URI, and the GPS form opens location settings. The new
     * snackbar replaces the snack field, so later dismiss calls act on the most recent one.
     */
    private void createSnackBar(boolean isPermission) {
        String action = "";
        String message = "";
        String setting = "";
        if (isPermission) {
            message = "Allow OpManager to access device location to scan WiFi networks ";
            action = "Allow";
            setting = Settings.ACTION_APPLICATION_DETAILS_SETTINGS;
        } else {
            message = "Enable GPS to scan WiFi networks ";
            action = "Go to Settings";
            setting = Settings.ACTION_LOCATION_SOURCE_SETTINGS;
        }
        snack = Snackbar.make(findViewById(android.R.id.content), message, Snackbar.LENGTH_INDEFINITE);

        // Changing message text color
        ((TextView) snack.getView().findViewById(com.google.android.material.R.id.snackbar_text)).setTextColor(Color.YELLOW);
        snack.setActionTextColor(Color.rgb(86, 185, 91));
        // An effectively final copy is needed because the anonymous listener below cannot capture
        // the reassigned local variable.
        String finalSetting = setting;
        snack.setAction(action, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isPermission) {
                    Intent intent = new Intent();
                    intent.setAction(finalSetting);
                    intent.setData(Uri.fromParts("package",
                            getPackageName(), null));
                    startActivity(intent);
                } else {
                    startActivity(new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                }
            }
        });
        snack.show();
    }

    /**
     * Registers the scan receiver once, guarded by isRegistered, and asks WifiManager for a scan.
     * Results are not returned here; they arrive later through the broadcast.
     */
    private class TaskWifiScan extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
        }

        @Override
        protected String doInBackground(String... params) {
            if (!isRegistered) {
                // Registered on the application context, and onDestroy must unregister it through
                // the same context.
                getApplicationContext().registerReceiver(brodcastwifiscanreceiver, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
                isRegistered = true;
            }
            wifiMgr.startScan();
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
        }
    }

    private void initializeUIComponents() {
        // The layout stays disabled, so its own pull gesture never fires; a refresh comes only
        // from onFling, which drives the spinner directly.
        swipeView = (SwipeRefreshLayout) findViewById(R.id.swipeLayout);
        swipeView.setEnabled(false);
        swipeView.setColorSchemeColors(Color.rgb(108, 171, 255));
        swipeView.setEnabled(false);
        // getSharedValue returns -1 when the key has not been written yet.
        interval = getSharedValue("interval");
        graphTitle = (TextView) findViewById(R.id.graphTitle);
        channelText = (TextView) findViewById(R.id.channelText);
        interferenceText = (TextView) findViewById(R.id.interferenceText);
        signalText = (TextView) findViewById(R.id.signalText);
        wifiScanText = (TextView) findViewById(R.id.wifiScanText);
        // Loads the font from the app's assets on every page setup; only the graph title uses it.
        Typeface Roboto = Typeface.createFromAsset(getResources().getAssets(), "fonts/Roboto-Medium.ttf");
        graphTitle.setTypeface(Roboto);

        button_img_channel_graph = (ImageView) findViewById(R.id.button_img_channel_graph);
        button_img_channel_interference = (ImageView) findViewById(R.id.button_img_channel_interference);
        button_img_signal_graph = (ImageView) findViewById(R.id.button_img_signal_graph);
        button_img_wifi_scan = (ImageView) findViewById(R.id.button_img_wifi_scan);
        popupMenu = new PopupMenu(this, (ImageButton) findViewById(R.id.overflowmenu));
        popupMenu.inflate(R.menu.activity_overflow_menu);
    }

    /**
     * Connects the four tabs, the side menu, the overflow button that opens settings and the
     * export button.
     */
    private void initializeButtonListeners() {
        LinearLayout channelGraphLP = (LinearLayout) findViewById(R.id.layout_channel_graph);
        channelGraphLP.setOnClickListener(buttonClickListenerChannelGraph);

        findViewById(R.id.layout_channel_interference_graph).setOnClickListener(buttonClickListenerChannelInterference);
        findViewById(R.id.layout_signal_graph).setOnClickListener(buttonClickListenerSignalGraph);
        findViewById(R.id.layout_wifi_scan).setOnClickListener(buttonClickListenerWifiDetails);
        findViewById(R.id.button_img_menu).setOnClickListener(buttonClickListenermenu);
        findViewById(R.id.overflowmenu).setOnClickListener(buttonClickListenerOverflow);
        findViewById(R.id.exportview).setOnClickListener(buttonClickListenerexportview);
    }

    /**
     * Each tab listener updates currentframent and rebuilds its fragment only when a different tab
     * was selected.
     */
    private View.OnClickListener buttonClickListenerChannelGraph = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (currentframent != 1) {
                currentframent = 1;
                processtabclickaction(currentframent);
            }
        }
    };
    private View.OnClickListener buttonClickListenerChannelInterference = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (currentframent != 2) {
                currentframent = 2;
                processtabclickaction(currentframent);
            }
        }
    };
    private View.OnClickListener buttonClickListenerSignalGraph = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (currentframent != 3) {
                currentframent = 3;
                processtabclickaction(currentframent);
            }
        }
    };
    private View.OnClickListener buttonClickListenerWifiDetails = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (currentframent != 4) {
                currentframent = 4;
                processtabclickaction(currentframent);
            }
        }
    };

    /**
     * Opens the settings screen and passes on the "isOPM" extra when it was set. settingsFlag is
     * set first so onResume re-filters the cached results instead of restarting the scan loop.
     */
    private View.OnClickListener buttonClickListenerOverflow = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent i = new Intent(MEAnalyzer_ChannelGraph.this, MESettings.class);
            if (opm_intent != null) {
                boolean isOPM = opm_intent.getBooleanExtra("isOPM", false);
                if (isOPM) {
                    i.putExtra("isOPM", true);
                }
            }
            settingsFlag = true;
            startActivity(i);
        }
    };

    /**
     * With "isOPM" set, the menu button closes this activity; otherwise, including when there is
     * no launch intent, it builds and shows the side menu.
     */
    private View.OnClickListener buttonClickListenermenu = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (opm_intent != null) {
                boolean isOPM = opm_intent.getBooleanExtra("isOPM", false);
                if (isOPM) {
                    finish();
                } else {
                    initializemenupage();
                    dialogMenu.show();
                }
            } else {
                initializemenupage();
                dialogMenu.show();
            }
        }
    };

    private View.OnClickListener buttonClickListenerexportview = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            displayDialogExport();
        }
    };


    /**
     * Switches tabs: each case restarts the scan loop at once, sets the title, marks its own icon
     * and label active in blue (0, 122, 255) and the others grey (102, 102, 102), swaps in a new
     * fragment and passes the current map when scanning is on. The export button is hidden on the
     * WiFi Details tab because displayDialogExport can capture an image only from the three graph
     * fragments.
     */
    public void processtabclickaction(int type) {
        switch (type) {
            case 1: {
                handlerWifiScan.removeCallbacksAndMessages(null);
                handlerWifiScan.postDelayed(backgroundProcess, 0);
                graphTitle.setText("Channel Graph");
                button_img_channel_graph.setImageResource(R.drawable.channels);
                channelText.setTextColor(Color.rgb(0, 122, 255));
                button_img_channel_interference.setImageResource(R.drawable.interference_inactive);
                interferenceText.setTextColor(Color.rgb(102, 102, 102));
                button_img_signal_graph.setImageResource(R.drawable.signal_inactive);
                signalText.setTextColor(Color.rgb(102, 102, 102));
                button_img_wifi_scan.setImageResource(R.drawable.wifi_details_inactive);
                wifiScanText.setTextColor(Color.rgb(102, 102, 102));
                ChannelGraphFragment fragment = new ChannelGraphFragment();
                // The transaction commit is scheduled and not run at once, so the map set just
                // after this call is already on the new fragment before it builds its view.
                FragmentSelection(fragment);

                if (scanState) {
                    fragment.setMapWifiPoT(mapWifiPoT);
                }
                findViewById(R.id.exportview).setVisibility(View.VISIBLE);

                break;
            }
            case 2: {
                handlerWifiScan.removeCallbacksAndMessages(null);
                handlerWifiScan.postDelayed(backgroundProcess, 0);
                graphTitle.setText("Interference Graph");

                button_img_channel_graph.setImageResource(R.drawable.channel_inactive);
                channelText.setTextColor(Color.rgb(102, 102, 102));

                button_img_channel_interference.setImageResource(R.drawable.interference);
                interferenceText.setTextColor(Color.rgb(0, 122, 255));

                button_img_signal_graph.setImageResource(R.drawable.signal_inactive);
                signalText.setTextColor(Color.rgb(102, 102, 102));

                button_img_wifi_scan.setImageResource(R.drawable.wifi_details_inactive);
                wifiScanText.setTextColor(Color.rgb(102, 102, 102));
                MEAnalyzer_ChannelInterferenceFragment fragment = new MEAnalyzer_ChannelInterferenceFragment();
                FragmentSelection(fragment);

                if (scanState) {
                    fragment.setMapWifiPoT(mapWifiPoT);
                }
                findViewById(R.id.exportview).setVisibility(View.VISIBLE);

                break;
            }
            case 3: {
                handlerWifiScan.removeCallbacksAndMessages(null);
                handlerWifiScan.postDelayed(backgroundProcess, 0);
                graphTitle.setText("Signal Graph");
                button_img_channel_graph.setImageResource(R.drawable.channel_inactive);
                channelText.setTextColor(Color.rgb(102, 102, 102));

                button_img_channel_interference.setImageResource(R.drawable.interference_inactive);
                interferenceText.setTextColor(Color.rgb(102, 102, 102));

                button_img_signal_graph.setImageResource(R.drawable.signal);
                signalText.setTextColor(Color.rgb(0, 122, 255));

                button_img_wifi_scan.setImageResource(R.drawable.wifi_details_inactive);
                wifiScanText.setTextColor(Color.rgb(102, 102, 102));
                SignalGraphFragment fragment = new SignalGraphFragment();
                FragmentSelection(fragment);

                if (scanState) {
                    fragment.setMapWifiPoT(mapWifiPoT);
                }
                findViewById(R.id.exportview).setVisibility(View.VISIBLE);

                break;
            }
            case 4: {
                handlerWifiScan.removeCallbacksAndMessages(null);
                handlerWifiScan.postDelayed(backgroundProcess, 0);
                graphTitle.setText("WiFi Details");
                button_img_channel_graph.setImageResource(R.drawable.channel_inactive);
                channelText.setTextColor(Color.rgb(102, 102, 102));
                button_img_channel_interference.setImageResource(R.drawable.interference_inactive);
                interferenceText.setTextColor(Color.rgb(102, 102, 102));
                button_img_signal_graph.setImageResource(R.drawable.signal_inactive);
                signalText.setTextColor(Color.rgb(102, 102, 102));
                button_img_wifi_scan.setImageResource(R.drawable.wifi_details);
                wifiScanText.setTextColor(Color.rgb(0, 122, 255));
                WifiScanFragment fragment = new WifiScanFragment();
                FragmentSelection(fragment);

                if (scanState) {
                    fragment.setMapWifiPoT(mapWifiPoT);
                }
                findViewById(R.id.exportview).setVisibility(View.GONE);
                break;
            }
        }


    }

    /**
     * Saves the new fragment in the field that refreshFragment, callRefreshFragment, export and
     * the fling check all use, then replaces whatever the fragmentone container held.
     */
    public void FragmentSelection(Fragment fragment1) {
        fragment = fragment1;
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.fragmentone, fragment);
        fragmentTransaction.commit();
    }

    private void displayMenu() {
        // Opens the separate menu activity and passes this class name in the "closeobject" extra.
        Intent menuIntent = new Intent(MEAnalyzer_ChannelGraph.this, MEMenu.class);
        menuIntent.putExtra("closeobject", "MEAnalyzer_ChannelGraph");
        startActivity(menuIntent);
    }

    /**
     * Uses a directory in the app's private files area as a first-launch marker. When it is
     * missing, the directory is created and the defaults are written: a 30 second interval,
     * scanning on and vibration on. commit writes them synchronously, so reads right after see the
     * values.
     */
    private boolean checkIfFirstTime() {
        String PATH = getFilesDir().getPath().toString();
        PATH = PATH + "/firsttimefile_applaunch";
        File mydir = new File(PATH);
        if (mydir.exists()) {
            return false;
        } else {
            mydir.mkdirs();
            SharedPreferences settingsAppPrefs = getApplicationContext().getSharedPreferences("com.calvodex.wifimonitor.sharedpreferences", MODE_PRIVATE);
            SharedPreferences.Editor edittor = settingsAppPrefs.edit();
            edittor.putString("interval", String.valueOf(30));
            edittor.putString("SCAN", String.valueOf(1));
            edittor.putString("isVibrateEnabled", String.valueOf(true));

            edittor.commit();
        }
        return true;
    }

    /**
     * Sets scanState from the preference, then acts only on the first pass after a launch, which
     * isAppLaunchedNow reports once. Choice 1 keeps the analyzer, choice 2 marks and opens the
     * surveyor, and anything else, including the -1 default, opens the splash page.
     */
    private void checkUserChoiceOfMode() {

        scanState = (getSharedValue("SCAN")==1?true:false);

        if (!isAppLaunchedNow()) return;

        int userChoice = getUserModeChoice();

        if (userChoice == 1 || userChoice == 2) {
            if (userChoice == 2) {
                ((GlobalContext) this.getApplication()).setCurrentMenuSelection(2);
                displaySurveyor();
            }
        } else {
            splashCalled = 1;
            displaySplashPage();
        }
    }

    private void displaySplashPage() {
        Intent splashIntent = new Intent(MEAnalyzer_ChannelGraph.this, MESplashPage.class);
        startActivity(splashIntent);
    }

    private void displaySurveyor() {
        Intent surveyorIntent = new Intent(MEAnalyzer_ChannelGraph.this, MEFloorPlanMgr.class);
        startActivity(surveyorIntent);
    }

    private int getUserModeChoice() {
        SharedPreferences settingsAppPrefs = getApplicationContext().getSharedPreferences("com.calvodex.wifimonitor.sharedpreferences", MODE_PRIVATE);
        // A missing choice defaults to "-1"; a stored value that is not a number would make
        // Integer.valueOf throw NumberFormatException.
        String userChoice = settingsAppPrefs.getString("user_mode_choice", String.valueOf(-1));
        return Integer.valueOf(userChoice).intValue();
    }

    /**
     * A one-time check: a stored "true" is reset to "false" before returning true, so only the
     * first caller after a launch sees it.
     */
    private boolean isAppLaunchedNow() {
        SharedPreferences settingsAppPrefs = getApplicationContext().getSharedPreferences("com.calvodex.wifimonitor.sharedpreferences", MODE_PRIVATE);
        String launched = settingsAppPrefs.getString("app_launched", "false");
        if (launched.equalsIgnoreCase("true")) {
            setIsAppLaunchedToFalse();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Settings are stored as strings and parsed here; a missing key returns -1. For example,
     * "SCAN" stored as "1" gives 1 and turns scanning on, while a missing "SCAN" gives -1 and
     * leaves it off.
     */
    public int getSharedValue(String key) {
        SharedPreferences settingsAppPrefs = getApplicationContext().getSharedPreferences("com.calvodex.wifimonitor.sharedpreferences", MODE_PRIVATE);
        String value = settingsAppPrefs.getString(key, String.valueOf(-1));
        return Integer.valueOf(value).intValue();
    }

    /**
     * On API 23 and later it first checks location permission and GPS: permission is requested
     * while "permissionbox" is still true, and after that only the snackbar appears. Then it
     * either re-filters cached results after a return from settings, or restarts the scan loop and
     * starts the usage timers that onPause closes.
     */
    @Override
    protected void onResume() {
        super.onResume();
        SharedPreferences appPrefs = getApplicationContext().getSharedPreferences("com.calvodex.wifimonitor.sharedpreferences", MODE_PRIVATE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            boolean isGpsEnabled = isLocationEnabled();
            if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                boolean check = appPrefs.getBoolean("permissionbox", true);
                if (check) {
                    checkforLocationPermission();
                } else {
                    createSnackBar(true);
                }
            } else {
                if (!isGpsEnabled) {
                    CallSystemLocation(isGpsEnabled);
                } else {
                    if (snack != null) {
                        snack.dismiss();
                    }
                }
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean isGpsEnabled = isLocationEnabled();
            if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                boolean check = appPrefs.getBoolean("permissionbox", true);
                if (check) {
                    checkforLocationPermission();
                } else {
                    createSnackBar(true);
                }
            } else {
                if (!isGpsEnabled) {
                    CallSystemLocation(isGpsEnabled);
                } else {
                    if (snack != null) {
                        snack.dismiss();
                    }
                }
            }
        }

        // Re-filtering needs both a return from settings and data from at least one broadcast,
        // because originalmapWifiPoT is filled in the same receiver step as mapWifiPoT.
        if (settingsFlag && mapWifiPoT != null) {
            // Copies the cached map first, so the filtering step works on a new map object and not
            // on the cached one.
            mapWifiPoT = new HashMap<String, ArrayList<WifiPoT>>(originalmapWifiPoT);
            mapWifiPoT = MEWiFiManager.processScanResultAsPerUserSettings(getApplicationContext(), mapWifiPoT);
            arrayWifiPoT = MEWiFiManager.convertMapToArray(mapWifiPoT);
            allow_refresh = true;
            refreshFragment();
        } else {
            // Clearing the queue before posting keeps a single loop when onCreate has already
            // posted one just before this resume.
            if (handlerWifiScan != null) {
                handlerWifiScan.removeCallbacksAndMessages(null);
                handlerWifiScan.postDelayed(backgroundProcess, 0);
            }
            callRefreshFragment();

            MEUsageBehavior.getInstance(getApplicationContext()).setGraphSignalStartTime(new Date().getTime());
            MEUsageBehavior.getInstance(getApplicationContext()).setAnalyzerStartTime(new Date().getTime());
        }
    }

    /**
     * Runs on every cycle and on resume: it reads the interval again and, when scanning is on, the
     * screen was paused and no scan data exists yet, writes the Wi-Fi status text into the
     * fragment's empty-state view. The chart fragments use setNoDataText and invalidate, while the
     * other two show their connect label. Finally it clears isPaused, which allows the next
     * broadcast to redraw, and clears settingsFlag.
     */
    private void callRefreshFragment() {
        interval = getSharedValue("interval");
        if (getSharedValue("SCAN") == 1) {
            scanState = true;
            if (isPaused) {
                if (mapWifiPoT == null) {
                    String wiFiStatus = wifiStatusChecking();
                    if (fragment instanceof ChannelGraphFragment) {
                        ((ChannelGraphFragment) fragment).linechartgraph.setNoDataText(wiFiStatus);
                        ((ChannelGraphFragment) fragment).linechartgraph.invalidate();
                    } else if (fragment instanceof MEAnalyzer_ChannelInterferenceFragment) {
                        ((MEAnalyzer_ChannelInterferenceFragment) fragment).linechartgraph.setNoDataText(wiFiStatus);
                        ((MEAnalyzer_ChannelInterferenceFragment) fragment).linechartgraph.invalidate();
                    } else if (fragment instanceof SignalGraphFragment) {
                        ((SignalGraphFragment) fragment).connect.setText(wiFiStatus);
                        ((SignalGraphFragment) fragment).connect.setVisibility(View.VISIBLE);
                    } else if (fragment instanceof WifiScanFragment) {
                        ((WifiScanFragment) fragment).connect.setText(wiFiStatus);
                        ((WifiScanFragment) fragment).connect.setVisibility(View.VISIBLE);
                    }
                }
            }
        } else {
            scanState = false;
        }
        isPaused = false;
        settingsFlag = false;
    }

    private void setIsAppLaunchedToFalse() {
        // commit is synchronous, so the one-time flag is already cleared before the mode choice is
        // handled.
        SharedPreferences settingsAppPrefs = getApplicationContext().getSharedPreferences("com.calvodex.wifimonitor.sharedpreferences", MODE_PRIVATE);
        SharedPreferences.Editor edittor = settingsAppPrefs.edit();
        edittor.putString("app_launched", "false");
        edittor.commit();
    }

    /**
     * Returns a hint only when scanning is impossible. From API 18, background scan availability
     * counts as well as an enabled Wi-Fi radio, so the hint appears only when both are off;
     * otherwise the returned text stays empty.
     */
    public String wifiStatusChecking() {
        String wiFiStatus = "";
        WifiManager wifiProbe = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        boolean WiFiScan = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            WiFiScan = wifiProbe.isScanAlwaysAvailable() || wifiProbe.isWifiEnabled();
        } else {
            WiFiScan = wifiProbe.isWifiEnabled();
        }

        if (!WiFiScan) {
            wiFiStatus = "Check WiFi Scanning Availability";
        }

        return wiFiStatus;
    }

    /*---------------------------------------- Export dialog GUI and BTN listeners -----------------------------------*/

    private Bitmap bitmapGraphAsImage;

    /**
     * Builds the bottom export sheet each time it is shown, makes it as wide as the first element
     * returned by Utility.getDeviceDimensions when that is positive, wires its three options and
     * shows it.
     */
    private void initializeDialogExport() {
        dialogExport = new Dialog(this);

        dialogExport.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialogExport.setContentView(R.layout.exportsheet);

        dialogExport.setCanceledOnTouchOutside(true);

        dialogExport.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialogExport.getWindow().setGravity(Gravity.BOTTOM);

        LinearLayout dialogbox = (LinearLayout) dialogExport.findViewById(R.id.dialogbox);
        int width = (Integer) Utility.getDeviceDimensions(this).get(0);

        if (width > 0) {
            dialogbox.getLayoutParams().width = width;
        }
        dialogbox.requestLayout();

        dialogExport.findViewById(R.id.gallerylayout).setOnClickListener(buttonClickListenerExportToGallery);
        dialogExport.findViewById(R.id.dropboxlayout).setOnClickListener(buttonClickListenerSaveToDropbox);
        dialogExport.findViewById(R.id.EmailLayout).setOnClickListener(buttonClickListenerEmailImage);

        dialogExport.show();
    }

    /**
     * Export needs both the flat list and the map to be non-empty, so an empty scan ends with a
     * toast. The current graph fragment then renders its image, and the sheet opens only when an
     * image was produced.
     */
    private void displayDialogExport() {
        if (arrayWifiPoT == null || arrayWifiPoT.size() == 0 || mapWifiPoT == null || mapWifiPoT.size() == 0) {
            Utility.makeCustomToast(getApplicationContext(), MEConstants.TOAST_TEXT_NO_NETWORKS_TO_EXPORT, Toast.LENGTH_SHORT).show();
            return;
        }

        // Get Graph as bitmap
        if (fragment instanceof ChannelGraphFragment) {
            bitmapGraphAsImage = ((ChannelGraphFragment) fragment).GetGraphasImagetoExport();
        } else if (fragment instanceof MEAnalyzer_ChannelInterferenceFragment) {
            bitmapGraphAsImage = ((MEAnalyzer_ChannelInterferenceFragment) fragment).GetGraphasImagetoExport();
        } else if (fragment instanceof SignalGraphFragment) {
            bitmapGraphAsImage = ((SignalGraphFragment) fragment).GetGraphasImagetoExport();
        }

        // Offer the export options only when a graph image is available
        if (bitmapGraphAsImage != null) {
            initializeDialogExport();
        } else {
            Toast.makeText(this, "Graph not available", Toast.LENGTH_SHORT).show();
        }

    }


    /**
     * On API 23 and later the gallery export runs only when storage write permission is already
     * granted. Otherwise the sheet closes and a snackbar offers this app's details page. Below API
     * 23 the permission is granted at install time, so the export runs directly.
     */
    private View.OnClickListener buttonClickListenerExportToGallery = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    saveToImageGallery();
                    dialogExport.cancel();
                } else {
                    dialogExport.cancel();
                    Snackbar snack = Snackbar.make(findViewById(android.R.id.content), "Allow app to access storage", Snackbar.LENGTH_INDEFINITE);
                    // Changing message text color
                    ((TextView) snack.getView().findViewById(com.google.android.material.R.id.snackbar_text)).setTextColor(Color.YELLOW);
                    snack.setActionTextColor(Color.rgb(86, 185, 91));
                    snack.setAction("Allow", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent();
                            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            intent.setData(Uri.fromParts("package",
                                    getPackageName(), null));
                            startActivity(intent);
                        }
                    });
                    snack.show();
                }
            } else {
                saveToImageGallery();
                dialogExport.cancel();
            }
        }
    };

    private View.OnClickListener buttonClickListenerSaveToDropbox = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dialogExport.cancel();
        }
    };

    private View.OnClickListener buttonClickListenerEmailImage = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                    StrictMode.setVmPolicy(builder.build());

                    emailGraphAsImage();
                    dialogExport.cancel();
                } else {
                    dialogExport.cancel();
                    Snackbar snack = Snackbar.make(findViewById(android.R.id.content), "Allow app to access storage", Snackbar.LENGTH_INDEFINITE);
                    // Changing message text color
                    ((TextView) snack.getView().findViewById(com.google.android.material.R.id.snackbar_text)).setTextColor(Color.YELLOW);
                    snack.setActionTextColor(Color.rgb(86, 185, 91));
                    snack.setAction("Allow", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent();
                            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            intent.setData(Uri.fromParts("package",
                                    getPackageName(), null));
                            startActivity(intent);
                        }
                    });
                    snack.show();
                }
            } else {
                StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                StrictMode.setVmPolicy(builder.build());

                emailGraphAsImage();
                dialogExport.cancel();
            }
        }
    };

    /**
     * Plays a wiggle on the gallery option, counts the export and pauses scanState while
     * composing. It inserts an empty MediaStore image row and writes the annotated bitmap to the
     * returned URI. scanState is then set back to true whatever it was before.
     */
    private void saveToImageGallery() {

        Utility.wiggle((LinearLayout) dialogExport.findViewById(R.id.gallerylayout));

        // WiFi Usage Behaviour - increment count on export analyzer gallery
        MEUsageBehavior.getInstance(getApplicationContext()).incrementExportCountAnalyzerGallery();

        scanState = false;
        Bitmap bitmap = getGraphWithMetadata();

        if (bitmap != null) {

            // The insert creates the gallery entry first, and Utility.saveBitmapAsImageInPath then
            // writes the pixels to it.
            Uri savedImageURI = getContentResolver().insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());

            Utility.saveBitmapAsImageInPath(this, savedImageURI, bitmap);

            Utility.makeCustomToast(this, "Saved graph to Image Gallery", Toast.LENGTH_SHORT).show();
        }
        scanState = true;
    }

    /**
     * Builds an email intent with a body of at most 259 characters, a subject stamped with the
     * current date and the annotated graph saved to local storage and attached as a file URI. The
     * message/rfc822 type limits the chooser to apps that handle mail.
     */
    private void emailGraphAsImage() {
        Utility.wiggle((LinearLayout) dialogExport.findViewById(R.id.EmailLayout));
        // WiFi Usage Behaviour - increment count on export analyzer email
        MEUsageBehavior.getInstance(getApplicationContext()).incrementExportCountAnalyzerEmail();
        scanState = false;
        final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
        emailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        String contentBody = "Hi, Attached is the Signal Graph powered by OpManager App.\nLove our App? Please share your love by rating us in PlayStore!\nhttps://play.google.com/store/apps/details?id=com.calvodex.wifimonitor\n\nRegards\nThe App Team\nsupport@mail.example";
        Bundle emailBundle = new Bundle();
        // Takes subSequence(0, min(length, 259)); for example, a 300-character body is cut to its
        // first 259 characters, while a shorter one is kept whole.
        emailBundle.putCharSequence("body", contentBody.subSequence(0, contentBody.length() > 259 ? 259 : contentBody.length()));
        emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, emailBundle.getCharSequence("body"));
        contentBody = "ME OPManager WiFi Analyzer : Signal Graph Snapshot at " + new Date();
        emailBundle.putCharSequence("body", contentBody.subSequence(0, contentBody.length()));
        emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, emailBundle.getCharSequence("body"));

        Bitmap bitmap = getGraphWithMetadata();

        String imageName = MEWiFiUtility.getFileNameForGraphImageExport("SignalGraph", "jpg");
        // The generated file name uses the "SignalGraph" prefix and a jpg extension whatever tab
        // is shown.
        String path = Utility.storeBitmapAsImageLocally(bitmap, imageName, MEConstants.STORAGE_PURPOSE_EXPORT);

        emailIntent.putExtra(android.content.Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));

        emailIntent.setType("message/rfc822");
        scanState = true;
        startActivity(Intent.createChooser(emailIntent, "CHOOSE AN EMAIL CLIENT FOR EXPORTING"));
    }

    /**
     * Draws the title, the logo and a timestamp directly onto the captured graph bitmap and
     * returns that same object, not a copy. The Canvas constructor throws for an immutable bitmap,
     * so this relies on the fragments returning mutable ones.
     */
    private Bitmap getGraphWithMetadata() {

        if (bitmapGraphAsImage == null) {
            Utility.makeCustomToast(getApplicationContext(),MEConstants.TOAST_TEXT_COULDNT_EXPORT_GRAPH,Toast.LENGTH_SHORT).show();
            return null;
        }

        Canvas canvas = new Canvas(bitmapGraphAsImage);
        canvas.drawBitmap(bitmapGraphAsImage, 0f, 0f, null);

        float mDensity = Utility.getDeviceDensity(MEAnalyzer_ChannelGraph.this);

        Paint titlePaint = new Paint();
        titlePaint.setColor(Color.rgb(50, 62, 72));
        // Title size follows screen density: up to 1.0 gives 23 px, up to 2.0 gives 26 px and
        // anything higher gives 38 px; for example, density 3.0 gives 38.
        if (mDensity <= 1.0) {
            titlePaint.setTextSize(23);
        } else if (mDensity <= 2.0) {
            titlePaint.setTextSize(26);
        } else {
            titlePaint.setTextSize(38);
        }
        titlePaint.setTextAlign(Paint.Align.CENTER);

        // Centred text is anchored 30 px left of the middle and 60 px below the top. For a bitmap
        // 1080 px wide, the title centre is at x = 510.
        canvas.drawText(graphTitle.getText().toString(), bitmapGraphAsImage.getWidth() / 2 - 30, 60, titlePaint);

        Paint nameTag = new Paint();
        nameTag.setColor(Color.GRAY);
        // The footer text scales with density; at density 2.0 it is 20 px.
        nameTag.setTextSize(10 * mDensity);
        nameTag.setTextAlign(Paint.Align.RIGHT);

        Bitmap logo = BitmapFactory.decodeResource(getResources(), R.drawable.calvodex_logo);
        // The logo sits flush with the bottom-right corner, its offsets taken from the difference
        // between the bitmap and logo sizes.
        canvas.drawBitmap(logo, bitmapGraphAsImage.getWidth() - logo.getWidth(), bitmapGraphAsImage.getHeight() - logo.getHeight(), nameTag);


        nameTag.setTextAlign(Paint.Align.LEFT);
        // The timestamp starts 20 px from the left edge with its baseline 30 px above the bottom.
        canvas.drawText(new Date() + "", 20, bitmapGraphAsImage.getHeight() - 30, nameTag);

        return bitmapGraphAsImage;
    }

    /**
     * Views receive the event first, and then every event also goes to the gesture detector, whose
     * return value replaces the views' result. This lets a downward fling over the fragment
     * trigger a refresh even when the fragment's own views consume the touch.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        super.dispatchTouchEvent(event);
        return this.mDetector.onTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Events that reach the activity also go to the detector, and the default handling decides
        // the return value.
        mDetector.onTouchEvent(event);
        return super.onTouchEvent(event);
    }

    /**
     * Apart from onFling, every gesture callback in this listener is empty or returns false.
     */
    @Override
    public boolean onDown(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent motionEvent) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent motionEvent) {

    }

    /**
     * Detects a pull-down: the finger must move more than 300 px down while drifting less than 200
     * px left or right, with scanning on, the fragment scrolled to its top and no refresh running.
     * For example, from (100, 200) to (150, 600) gives dy 400 and dx 50 and triggers; ending at
     * (400, 600) gives dx 300 and does not. The refresh starts a scan now, animates the container
     * and closes the spinner after at most 7 seconds.
     */
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float vX, float vY) {
        if (e1 != null && e2 != null) {
            if (scanState) {
                if ((e2.getY() - e1.getY()) > 300) {
                    if (((e2.getX() - e1.getX()) < 200)) {
                        if (((e1.getX() - e2.getX()) < 200)) {
                            if (ScrollingEvent()) {
                                if (!swipeView.isRefreshing()) {
                                    Log.e("refresh", "calling");
                                    swipeView.setRefreshing(true);
                                    handlerWifiScan.removeCallbacksAndMessages(null);
                                    handlerWifiScan.postDelayed(backgroundProcess, 0);
                                    animate((View) findViewById(R.id.fragmentone));
                                    new Handler().postDelayed(backgroundRefreshClose, 7000);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Returns true even when no refresh is started.
        return true;
    }

    /**
     * Closes the spinner after the fling timeout in case no scan broadcast arrives in the
     * meantime; when one does, the receiver has already stopped it.
     */
    public Runnable backgroundRefreshClose = new Runnable() {
        @Override
        public void run() {
            if (swipeView.isRefreshing()) {
                swipeView.setRefreshing(false);
            }
        }
    };

    /**
     * Tells whether the current fragment is at its top. The chart fragments check the scroll
     * offset of rootView, the signal graph always counts as at the top and the details grid checks
     * gridviewFirstPosition; with any other fragment the answer is false.
     */
    private Boolean ScrollingEvent() {

        Log.e("jdoe", "calling");

        if (fragment instanceof ChannelGraphFragment) {
            if (((ChannelGraphFragment) fragment).rootView.getScrollY() == 0) {
                return true;
            }
        } else if (fragment instanceof MEAnalyzer_ChannelInterferenceFragment) {
            if (((MEAnalyzer_ChannelInterferenceFragment) fragment).rootView.getScrollY() == 0) {
                return true;
            }
        } else if (fragment instanceof SignalGraphFragment) {
            return true;
        } else if (fragment instanceof WifiScanFragment) {
            if (((WifiScanFragment) fragment).gridviewFirstPosition == 0) {
                return true;
            }
        }
        return false;
    }


    private void animate(View viewtoAnimate) {
        // Both animations are loaded from the application context and started on the same view,
        // one directly after the other.
        viewtoAnimate.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.refreshanimationin));
        viewtoAnimate.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.refreshanimationout));
    }

    /**
     * Releases what this activity set up: the GPS receiver, the queued scan cycles and the scan
     * receiver. Unregistering a receiver that is not registered throws IllegalArgumentException,
     * hence the try block for the GPS receiver and the isRegistered check for the scan receiver,
     * which is removed through the application context it was registered on.
     */
    @Override
    protected void onDestroy() {
        Log.e("Destroy called", "MEAnalyzer_ChannelGraph");
        try {
            if (gpsReceiver != null) {
                unregisterReceiver(gpsReceiver);
            }
        } catch (Exception e) {
        }
        if (handlerWifiScan != null) {
            handlerWifiScan.removeCallbacksAndMessages(null);
        }
        if (isRegistered) {
            getApplicationContext().unregisterReceiver(brodcastwifiscanreceiver);
            isRegistered = false;
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The pending transition is set after finish so that the fade applies to this activity's
        // exit.
        finish();
        overridePendingTransition(R.anim.fadein, R.anim.fadeout);
    }
}
