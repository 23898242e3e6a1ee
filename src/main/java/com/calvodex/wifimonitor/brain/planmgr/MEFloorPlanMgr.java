/*
 * Runs the floor plan screen. It shows a grid of saved plans read from the persistence handler, an
 * add-plan button, a slide-in menu dialog that switches to other screens, and prompts that push
 * for location permission and the location setting. onCreate builds the page and registers a
 * receiver for location provider changes. On API M and later, onResume rechecks permission and
 * location; on every resume it reloads the grid, and on a first run with no plans it copies a
 * bundled sample plan into app storage and saves it. A file returned under request code 1 is
 * copied into app storage and saved as a new plan. The snack and alert fields are shared by
 * onResume, the permission callback, the receiver and the dialogs, so any of them can dismiss what
 * another showed.
 */
package com.calvodex.wifimonitor.brain.planmgr;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.view.GestureDetectorCompat;

import com.google.android.material.snackbar.Snackbar;
import com.calvodex.wifimonitor.GlobalContext;
import com.calvodex.wifimonitor.R;
import com.calvodex.wifimonitor.brain.feedback.MEFeedback;
import com.calvodex.wifimonitor.brain.feedback.MEHelp;
import com.calvodex.wifimonitor.brain.mode_analyzer.MEAnalyzer_ChannelGraph;
import com.calvodex.wifimonitor.brain.persistencehandler.MEPersistenceHandler;
import com.calvodex.wifimonitor.menu.MEMenu;
import com.calvodex.wifimonitor.utility.InstallationManager;
import com.calvodex.wifimonitor.utility.MEConstants;
import com.calvodex.wifimonitor.utility.Utility;
import com.calvodex.wifimonitor.utility.creator.MEUsageBehavior;
import com.calvodex.wifimonitor.utility.creator.MEUsageMetadata;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.AsynchronousCloseException;
import java.nio.channels.ClosedByInterruptException;
import java.nio.channels.ClosedChannelException;
import java.nio.channels.FileChannel;
import java.nio.channels.NonReadableChannelException;
import java.nio.channels.NonWritableChannelException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Activity that is also its own gesture listener: onTouchEvent passes touches to mDetector, which
 * calls back into onFling and the other listener methods below.
 */
public class MEFloorPlanMgr extends Activity implements GestureDetector.OnGestureListener {
    /**
     * Set to true only after a first-run sample plan is added, and cleared by the next refresh
     * that finds exactly one plan; see refreshPlanList.
     */
    private boolean isFirstTime = false;
    /**
     * Static, so it is shared by every instance; filled from InstallationManager.id in
     * initializeApp each time the screen is created.
     */
    public static String uniqueUserId;

    private int crashEnabled=0;
    public final String CRASHLYTICS_KEY_CRASHES = "are_crashes_enabled";

    /**
     * Created empty in initializeList and refilled by refreshPlanList; it keeps a back-reference
     * to this activity through planMgr.
     */
    private MEFloorPlanAdapter floorPlanAdapter;
    private GestureDetectorCompat mDetector;

    /**
     * Indefinite snackbar last shown by createSnackBar, kept so onResume, the permission callback
     * and gpsReceiver can dismiss it once location works; null until the first prompt.
     */
    Snackbar snack = null;
    LocationManager locationManager;
    /**
     * Last location-settings dialog; CallSystemLocation dismisses it before building a new one so
     * only one is on screen.
     */
    AlertDialog alert;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // After the super call, the app-wide menu selection is set to 2, the code for this screen,
        // so switchToSurveyor later does nothing when surveyor is picked from here.
        super.onCreate(savedInstanceState);
        ((GlobalContext) getApplication()).setCurrentMenuSelection(2);
        // The no-title feature must be requested before setContentView; Android throws if a window
        // feature is requested after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        overridePendingTransition(R.anim.fadein, R.anim.fadeout);
        setContentView(R.layout.plan_mgr);

        // initializeApp runs first so the persistence handler instance exists before the page and
        // later refreshes query it.
        initializeApp();
        initializePage();
        // Listens for location provider changes while this activity lives; paired with
        // unregisterReceiver in onDestroy.
        registerReceiver(gpsReceiver, new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION));
    }

    /**
     * Reads an integer stored as a string in the app's private preferences file; a missing key
     * yields the default "-1" and so -1. A stored string that is not a decimal integer makes
     * Integer.valueOf throw NumberFormatException, and a key stored with another type makes
     * getString throw ClassCastException.
     */
    public int getSharedValue(String key) {
        SharedPreferences sharedPref = getApplicationContext().getSharedPreferences("com.calvodex.wifimonitor.sharedpreferences", MODE_PRIVATE);
        return Integer.valueOf(sharedPref.getString(key, String.valueOf(-1)));
    }


    /********************************************************************
    /  HAMBURGER MENU
    *********************************************************************/
    private Dialog dialogMenu;
    /**
     * Builds a new menu dialog each time the menu button is tapped: untitled, transparent,
     * left-aligned and animated with DialogAnimation. dialogMenu must exist before
     * setColorsOnSelection or processMenuSelection run, since both look up views inside it.
     */
    private void initializemenupage() {
        dialogMenu = new Dialog(this);
        dialogMenu.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogMenu.setContentView(R.layout.activity_menu);
        dialogMenu.setCanceledOnTouchOutside(true);
        dialogMenu.getWindow().setWindowAnimations(R.style.DialogAnimation);
        dialogMenu.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogMenu.getWindow().setGravity(Gravity.LEFT);

        RelativeLayout _menuLayout = (RelativeLayout) dialogMenu.findViewById((R.id.menulayout));
        // Index 1 of the dimensions list is used as the height; the layout is stretched to it only
        // when positive, otherwise the XML height stays.
        int height = (Integer) Utility.getDeviceDimensions(this).get(1);
        if (height > 0) {
            _menuLayout.getLayoutParams().height = height;
        }
        _menuLayout.requestLayout();

        // Surveyor, code 2, is highlighted by default because the menu is opened from this screen.
        setColorsOnSelection(2);
        dialogMenu.findViewById(R.id.layout_menu_analyzer).setOnClickListener(clickListenerAnalyzerMode);
        dialogMenu.findViewById(R.id.layout_menu_surveyor).setOnClickListener(clickListenerSurveyorMode);
        dialogMenu.findViewById(R.id.layout_menu_feedback).setOnClickListener(clickListenerFeedbackPage);
        dialogMenu.findViewById(R.id.layout_menu_help).setOnClickListener(clickListenerHelpPage);
    }

    /**
     * Menu codes used below: 1 analyzer, 2 surveyor, 4 feedback, 5 help; each row's listener
     * passes its code to processMenuSelection.
     */
    private View.OnClickListener clickListenerAnalyzerMode = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            processMenuSelection(1);
        }
    };
    private View.OnClickListener clickListenerSurveyorMode = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            processMenuSelection(2);
        }
    };
    private View.OnClickListener clickListenerFeedbackPage = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            processMenuSelection(4);
        }
    };
    private View.OnClickListener clickListenerHelpPage = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            processMenuSelection(5);
        }
    };

    /**
     * Highlights the tapped row, slides the menu out and cancels it, then waits 300 ms before
     * callintent so the slide-out can play before another screen starts. The code is parked in
     * selectedItemCode because the delayed Runnable reads it later.
     */
    private void processMenuSelection(int code) {
        setColorsOnSelection(code);
        Animation bottomUp = AnimationUtils.loadAnimation(this,
                R.anim.slide_out);
        dialogMenu.findViewById(R.id.menulayout).startAnimation(bottomUp);
        dialogMenu.cancel();
        selectedItemCode = code;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                callintent();
            }
        }, 300);
    }

    /**
     * Written by processMenuSelection and read by callintent once the 300 ms delay has passed.
     */
    private int selectedItemCode;
    /**
     * Dispatches on the saved code; a code with no case only updates the selection. The global
     * selection is updated after the switch, so each switch method still compares against the
     * screen being left: from here, with selection 2, picking surveyor starts nothing.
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
        ((GlobalContext) getApplication()).setCurrentMenuSelection(selectedItemCode);
    }

    /**
     * Lets the analyzer scan again, then, unless it is already the current selection, starts it
     * and finishes this activity 300 ms later so the new screen is up before this one goes.
     */
    private void switchToAnalyzer() {
        ((GlobalContext) getApplication()).setStopScanInAnalyzer(false);
        if (((GlobalContext) getApplication()).getCurrentMenuSelection() != 1) {
            startActivity(new Intent(this, MEAnalyzer_ChannelGraph.class));
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 300);
        }
    }
    /**
     * Restarts this same activity only when the current selection is not 2, after setting the
     * selection to 2 and turning on the Show5InchSurveyorNote flag; opened from this screen the
     * selection is already 2, so nothing happens.
     */
    private void switchToSurveyor() {
        Log.e("calling switch","switching to Surveyor mode. current sel=");
        if (((GlobalContext) getApplication()).getCurrentMenuSelection() != 2) {
            ((GlobalContext) getApplication()).setCurrentMenuSelection(2);
            ((GlobalContext) getApplication()).setShow5InchSurveyorNote(true);
            startActivity(new Intent(this, MEFloorPlanMgr.class));
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 300);
        }
    }
    /**
     * Stops analyzer scanning before moving away; the feedback screen opens only if it is not
     * already current, and this activity finishes 300 ms later.
     */
    private void displayFeedbackPage() {
        ((GlobalContext) getApplication()).setStopScanInAnalyzer(true);
        if (((GlobalContext) getApplication()).getCurrentMenuSelection() != 4) {
            startActivity(new Intent(this, MEFeedback.class));
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 300);
        }
    }
    /**
     * Same pattern as displayFeedbackPage for the help screen, with selection code 5.
     */
    private void displayHelpPage() {
        ((GlobalContext) getApplication()).setStopScanInAnalyzer(true);
        if (((GlobalContext) getApplication()).getCurrentMenuSelection() != 5) {
            startActivity(new Intent(this, MEHelp.class));
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 300);
        }
    }

    /**
     * Paints exactly one row as selected and the other three as inactive, swapping each icon
     * between its normal and disabled drawable. Codes other than 1, 2, 4 and 5 leave every row
     * unchanged.
     */
    private void setColorsOnSelection(int modecode) {
        RelativeLayout analyzerLayout = (RelativeLayout) dialogMenu.findViewById(R.id.layout_menu_analyzer);
        RelativeLayout surveyorLayout = (RelativeLayout) dialogMenu.findViewById(R.id.layout_menu_surveyor);
        RelativeLayout feedbackLayout = (RelativeLayout) dialogMenu.findViewById(R.id.layout_menu_feedback);
        RelativeLayout helpLayout = (RelativeLayout) dialogMenu.findViewById(R.id.layout_menu_help);

        // Each case sets all four rows, so repeated calls with different codes never leave two
        // rows highlighted.
        switch (modecode) {
            case 1: //analyzer
                dialogMenu.findViewById(R.id.layout_menu_analyzer).setBackgroundColor(Color.parseColor("#CF6C29"));
                ((TextView) dialogMenu.findViewById(R.id.textView_menu_item_analyzer)).setTextColor(Color.parseColor("#ffffff"));
                ((TextView) dialogMenu.findViewById(R.id.textView_menu_item_analyzer_detail)).setTextColor(Color.parseColor("#f6e7e0"));
                ((ImageView) dialogMenu.findViewById(R.id.imageView_menu_item_analyzer)).setImageResource(R.drawable.analyzer);

                surveyorLayout.setBackgroundColor(Color.parseColor("#2c3638"));
                ((TextView) dialogMenu.findViewById(R.id.textView_menu_item_surveyor)).setTextColor(Color.parseColor("#d0d1d1"));
                ((TextView) dialogMenu.findViewById(R.id.textView_menu_item_surveyor_detail)).setTextColor(Color.parseColor("#979b9b"));
                ((ImageView) dialogMenu.findViewById(R.id.imageView_menu_item_surveyor)).setImageResource(R.drawable.surveyor_disabled);

                feedbackLayout.setBackgroundColor(Color.parseColor("#2c3638"));
                ((TextView) dialogMenu.findViewById(R.id.textView_menu_item_feedback)).setTextColor(Color.parseColor("#d0d1d1"));
                ((TextView) dialogMenu.findViewById(R.id.textView_menu_item_feedback_detail)).setTextColor(Color.parseColor("#979b9b"));
                ((ImageView) dialogMenu.findViewById(R.id.imageView_menu_item_feedback)).setImageResource(R.drawable.feedback_disabled);

                helpLayout.setBackgroundColor(Color.parseColor("#2c3638"));
                ((TextView) dialogMenu.findViewById(R.id.textView_menu_item_help)).setTextColor(Color.parseColor("#d0d1d1"));
                ((TextView) dialogMenu.findViewById(R.id.textView_menu_item_help_detail)).setTextColor(Color.parseColor("#979b9b"));
                ((ImageView) dialogMenu.findViewById(R.id.imageView_menu_item_help)).setImageResource(R.drawable.help_disabled);
                break;

            case 2: //surveyor
                analyzerLayout.setBackgroundColor(Color.parseColor("#2c3638"));
                ((TextView) dialogMenu.findViewById(R.id.textView_menu_item_analyzer)).setTextColor(Color.parseColor("#d0d1d1"));
                ((TextView) dialogMenu.findViewById(R.id.textView_menu_item_analyzer_detail)).setTextColor(Color.parseColor("#979b9b"));
                ((ImageView) dialogMenu.findViewById(R.id.imageView_menu_item_analyzer)).setImageResource(R.drawable.analyzer_disabled);

                surveyorLayout.setBackgroundColor(Color.parseColor("#CF6C29"));
                ((TextView) dialogMenu.findViewById(R.id.textView_menu_item_surveyor)).setTextColor(Color.parseColor("#ffffff"));
                ((TextView) dialogMenu.findViewById(R.id.textView_menu_item_surveyor_detail)).setTextColor(Color.parseColor("#f6e7e0"));
                ((ImageView) dialogMenu.findViewById(R.id.imageView_menu_item_surveyor)).setImageResource(R.drawable.surveyor);

                feedbackLayout.setBackgroundColor(Color.parseColor("#2c3638"));
                ((TextView) dialogMenu.findViewById(R.id.textView_menu_item_feedback)).setTextColor(Color.parseColor("#d0d1d1"));
                ((TextView) dialogMenu.findViewById(R.id.textView_menu_item_feedback_detail)).setTextColor(Color.parseColor("#979b9b"));
                ((ImageView) dialogMenu.findViewById(R.id.imageView_menu_item_feedback)).setImageResource(R.drawable.feedback_disabled);

                helpLayout.setBackgroundColor(Color.parseColor("#2c3638"));
                ((TextView) dialogMenu.findViewById(R.id.textView_menu_item_help)).setTextColor(Color.parseColor("#d0d1d1"));
                ((TextView) dialogMenu.findViewById(R.id.textView_menu_item_help_detail)).setTextColor(Color.parseColor("#979b9b"));

                ((ImageView) dialogMenu.findViewById(R.id.imageView_menu_item_help)).setImageResource(R.drawable.help_disabled);
                break;
            case 4: //feedback
                analyzerLayout.setBackgroundColor(Color.parseColor("#2c3638"));
                ((TextView) dialogMenu.findViewById(R.id.textView_menu_item_analyzer)).setTextColor(Color.parseColor("#d0d1d1"));
                ((TextView) dialogMenu.findViewById(R.id.textView_menu_item_analyzer_detail)).setTextColor(Color.parseColor("#979b9b"));
                ((ImageView) dialogMenu.findViewById(R.id.imageView_menu_item_analyzer)).setImageResource(R.drawable.analyzer_disabled);

                surveyorLayout.setBackgroundColor(Color.parseColor("#2c3638"));
                ((TextView) dialogMenu.findViewById(R.id.textView_menu_item_surveyor)).setTextColor(Color.parseColor("#d0d1d1"));
                ((TextView) dialogMenu.findViewById(R.id.textView_menu_item_surveyor_detail)).setTextColor(Color.parseColor("#979b9b"));
                ((ImageView) dialogMenu.findViewById(R.id.imageView_menu_item_surveyor)).setImageResource(R.drawable.surveyor_disabled);

                feedbackLayout.setBackgroundColor(Color.parseColor("#CF6C29"));
                ((TextView) dialogMenu.findViewById(R.id.textView_menu_item_feedback)).setTextColor(Color.parseColor("#ffffff"));
                ((TextView) dialogMenu.findViewById(R.id.textView_menu_item_feedback_detail)).setTextColor(Color.parseColor("#f6e7e0"));
                ((ImageView) dialogMenu.findViewById(R.id.imageView_menu_item_feedback)).setImageResource(R.drawable.feedback);

                helpLayout.setBackgroundColor(Color.parseColor("#2c3638"));
                ((TextView) dialogMenu.findViewById(R.id.textView_menu_item_help)).setTextColor(Color.parseColor("#d0d1d1"));
                ((TextView) dialogMenu.findViewById(R.id.textView_menu_item_help_detail)).setTextColor(Color.parseColor("#979b9b"));
                ((ImageView) dialogMenu.findViewById(R.id.imageView_menu_item_help)).setImageResource(R.drawable.help_disabled);
                break;
            case 5: //help
                analyzerLayout.setBackgroundColor(Color.parseColor("#2c3638"));
                ((TextView) dialogMenu.findViewById(R.id.textView_menu_item_analyzer)).setTextColor(Color.parseColor("#d0d1d1"));
                ((TextView) dialogMenu.findViewById(R.id.textView_menu_item_analyzer_detail)).setTextColor(Color.parseColor("#979b9b"));
                ((ImageView) dialogMenu.findViewById(R.id.imageView_menu_item_analyzer)).setImageResource(R.drawable.analyzer_disabled);

                surveyorLayout.setBackgroundColor(Color.parseColor("#2c3638"));
                ((TextView) dialogMenu.findViewById(R.id.textView_menu_item_surveyor)).setTextColor(Color.parseColor("#d0d1d1"));
                ((TextView) dialogMenu.findViewById(R.id.textView_menu_item_surveyor_detail)).setTextColor(Color.parseColor("#979b9b"));
                ((ImageView) dialogMenu.findViewById(R.id.imageView_menu_item_surveyor)).setImageResource(R.drawable.surveyor_disabled);

                feedbackLayout.setBackgroundColor(Color.parseColor("#2c3638"));
                ((TextView) dialogMenu.findViewById(R.id.textView_menu_item_feedback)).setTextColor(Color.parseColor("#d0d1d1"));
                ((TextView) dialogMenu.findViewById(R.id.textView_menu_item_feedback_detail)).setTextColor(Color.parseColor("#979b9b"));
                ((ImageView) dialogMenu.findViewById(R.id.imageView_menu_item_feedback)).setImageResource(R.drawable.feedback_disabled);

                helpLayout.setBackgroundColor(Color.parseColor("#CF6C29"));
                ((TextView) dialogMenu.findViewById(R.id.textView_menu_item_help)).setTextColor(Color.parseColor("#ffffff"));
                ((TextView) dialogMenu.findViewById(R.id.textView_menu_item_help_detail)).setTextColor(Color.parseColor("#f6e7e0"));
                ((ImageView) dialogMenu.findViewById(R.id.imageView_menu_item_help)).setImageResource(R.drawable.help);
                break;
        }
    }

    /**
     * Obtains the persistence handler instance up front and records the installation id in the
     * static field.
     */
    private void initializeApp() {
        MEPersistenceHandler.getInstance(this);

        uniqueUserId = InstallationManager.id(this);
    }

    /**
     * Clears the first-run flag, then wires buttons, the grid and gesture detection in that order;
     * the grid stays empty until onResume calls refreshPlanList.
     */
    private void initializePage() {
        isFirstTime = false;
        initializeButton();
        initializeList();
        initializeGestureListener();
    }

    private View.OnClickListener planAddButtonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            launchPlanAdder();
        }
    };

    private View.OnClickListener buttonClickListenerMenu = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            initializemenupage();
            dialogMenu.show();
        }
    };

    /**
     * The add-plan row opens MEPlanAdder; the menu image button builds and shows the menu dialog.
     */
    private void initializeButton() {
        LinearLayout planAddLinearLayout = (LinearLayout) findViewById(R.id.layout_add_plan);
        planAddLinearLayout.setOnClickListener(planAddButtonClickListener);

        ImageButton btnMenu = (ImageButton)findViewById(R.id.button_img_menu);
        btnMenu.setOnClickListener(buttonClickListenerMenu);
    }

    /**
     * The adapter starts with an empty list and gets real plans in refreshPlanList. On an item
     * tap, the grid position is stored as the tag of that row's button_survey view.
     */
    private void initializeList() {
        GridView gridViewFloorPlans = (GridView) findViewById(R.id.gridView);
        floorPlanAdapter = new MEFloorPlanAdapter(this, new ArrayList<Plan>());
        gridViewFloorPlans.setAdapter(floorPlanAdapter);
        floorPlanAdapter.planMgr = this;

        gridViewFloorPlans.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> l, View rowItemView, int position, long id) {
                ((TextView) rowItemView.findViewById(R.id.button_survey)).setTag(position);
            }
        });
    }

    /**
     * The detector calls back into this activity's OnGestureListener methods and only sees events
     * passed through onTouchEvent.
     */
    private void initializeGestureListener() {
        mDetector = new GestureDetectorCompat(this, this);
    }

    /**
     * Reloads plans from the store and refills the grid. A null result leaves the grid as it is.
     * With no plans, checkIfFirstTime decides: on a first run the sample is copied, isFirstTime is
     * set, and the method calls itself once more.
     */
    public void refreshPlanList() {
        ArrayList<Plan> planList = getPlanListFromPersistentStore();
        if ( planList == null )
            return;

        // When the list is empty and this is not the first run, the adapter is refreshed with the
        // empty list so the grid is cleared.
        if ( planList.size() == 0 ) {
            // checkIfFirstTime creates its marker on the first call, so the recursive call below
            // sees false and cannot loop; if saving the sample failed, that second pass just shows
            // the empty grid.
            boolean isFirst = checkIfFirstTime();
            if ( isFirst ) {
                copySamplePlan();
                isFirstTime = true;
                refreshPlanList();
            } else {
                floorPlanAdapter.refreshFloorPlans(planList);
            }
        } else {
            // Reports the plan count to usage metadata, then refills and reattaches the adapter so
            // the grid redraws with the new list.
            MEUsageMetadata.getInstance(getApplicationContext()).setNumOfPlans(planList.size());
            floorPlanAdapter.refreshFloorPlans(planList);
            ((GridView) findViewById(R.id.gridView)).setAdapter(floorPlanAdapter);

            // Worked case: on a first run the sample is saved and the second pass finds one plan.
            // The marker now exists, so checkIfFirstTime returns false, and with isFirstTime true
            // the flag is cleared.
            if ((planList.size() == 1) && !checkIfFirstTime() && isFirstTime) {
                isFirstTime = false;
            }
        }
    }

    /**
     * Returns null only when the store gives no cursor, which refreshPlanList treats as leaving
     * the grid alone; otherwise it returns the plans, possibly none.
     */
    private ArrayList<Plan> getPlanListFromPersistentStore() {
        MEPersistenceHandler persistenceHandler = MEPersistenceHandler.getInstance(this);
        Cursor planListCursor = persistenceHandler.getPlanList();
        if ( planListCursor == null )
            return null;

        ArrayList<Plan> planList = new ArrayList<Plan>();
        // On an empty cursor, moveToFirst leaves it after the last row, so the loop body never
        // runs and an empty list is returned.
        planListCursor.moveToFirst();
        while (!planListCursor.isAfterLast()) {
            Plan plan = convertCursorToPlan(planListCursor);
            // Rows that fail Plan.validate() are dropped rather than shown.
            if (plan != null && plan.validate() )
                planList.add(plan);
            planListCursor.moveToNext();
        }
        // The cursor is closed once every row has been read; the returned list holds no reference
        // to it.
        planListCursor.close();

        if ( planList.size() == 0 ) {
        }

        return planList;
    }

    /**
     * Maps the current cursor row to a Plan without moving the cursor. Column 0 is the id, 1 the
     * date in epoch milliseconds stored as a double, 2 the UI order and 4 the file location;
     * planName is found by column name.
     */
    private Plan convertCursorToPlan(Cursor planListCursor) {
        if ( planListCursor == null )
            return null;

        Plan planFromDb = new Plan();
        double dbDate = planListCursor.getDouble(1);
        SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis((long)dbDate);
        try {
            // Formatting to "dd-MM-yyyy HH:mm:ss" and parsing back truncates to whole seconds, so
            // a stored 5750 ms comes back as 5000 ms. If parsing fails, this method leaves the
            // date unset.
            Date dummySample = format.parse(format.format(calendar.getTime()));
            planFromDb.date = dummySample;
        } catch (ParseException e) {
            // unable to parse date
            e.printStackTrace();
        }
        planFromDb.planDbId = planListCursor.getLong(0);
        planFromDb.planName = planListCursor.getString(planListCursor.getColumnIndex("planName"));
        planFromDb.planLocation = planListCursor.getString(4);
        planFromDb.planUiOrder = planListCursor.getLong(2);

        return planFromDb;
    }

    /**
     * Opens the separate plan-adding screen; no result is requested from it.
     */
    private void launchPlanAdder() {
        startActivity(new Intent(this, MEPlanAdder.class));
    }

    /**
     * On API level M and later, asks for fine location when it is not yet granted; both version
     * branches make the same request. The request code is tag_COARSE_LOCATION, and
     * onRequestPermissionsResult handles the answer.
     */
    private void checkforLocationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, tag_COARSE_LOCATION);
            }

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, tag_COARSE_LOCATION);
            }
        }
    }
    static final int tag_COARSE_LOCATION = 1;

    @Override
    protected void onResume() {
        // On API M and later: a missing permission shows the permission snackbar; permission with
        // location off shows the settings dialog; both present dismisses any snackbar. Below M
        // none of this runs.
        super.onResume();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            boolean locationEnabled = isLocationEnabled();
            if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                createSnackBar(true);
            } else {
                if (!locationEnabled) {
                    CallSystemLocation(locationEnabled);
                } else {
                    if (snack != null)
                        snack.dismiss();
                }

            }

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean locationEnabled = isLocationEnabled();
            if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                createSnackBar(true);

            } else {
                if (!locationEnabled) {
                    CallSystemLocation(locationEnabled);
                } else {
                    if (snack != null)
                        snack.dismiss();
                }
            }
        }
        // The "fromsplash" flag triggers the runtime permission request once; it is then cleared
        // with apply() so a later resume does not ask again.
        SharedPreferences sharedPref = getApplicationContext().getSharedPreferences("com.calvodex.wifimonitor.sharedpreferences", MODE_PRIVATE);
        boolean fromsplash=sharedPref.getBoolean("fromsplash",false);
        if(fromsplash){
            checkforLocationPermission();
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putBoolean("fromsplash", false);
            editor.apply();
        }


        // The grid reloads on every resume, so plans added on MEPlanAdder appear on return.
        refreshPlanList();
        // Start time paired with processSurveyorUsageEnded in onPause, so each visible stretch of
        // this screen is timed.
        MEUsageBehavior.getInstance(getApplicationContext()).setSurveyorStartTime(new Date().getTime());

        if (Utility.isDevice6InchOrLesser(getApplicationContext())) {
            ((GlobalContext) getApplication()).isShow5InchSurveyorNote();
        }
    }

    /**
     * The request code is not checked. An empty grantResults, as when the request is interrupted,
     * skips the denied branch and goes on to the location check; only a denial of the first
     * permission shows the permission snackbar.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                createSnackBar(true);
            } else {
                boolean locationEnabled = isLocationEnabled();
                if (!locationEnabled) {
                    CallSystemLocation(locationEnabled);
                } else {
                    if (snack != null)
                        snack.dismiss();
                }
            }
        }
    }

    /**
     * Shows an indefinite snackbar and replaces the reference in snack without dismissing an older
     * one. With permissionDenied true, its action opens this app's details settings; otherwise it
     * opens location settings. finalAction is final because the anonymous listener captures it.
     */
    private void createSnackBar(final boolean permissionDenied) {
        String action = "";
        final String finalAction;
        if (permissionDenied) {
            snack = Snackbar.make(findViewById(android.R.id.content), "Allow OpManager to access device location to scan WiFi networks ", Snackbar.LENGTH_INDEFINITE);
            finalAction = "android.settings.APPLICATION_DETAILS_SETTINGS";
            action = "Allow";
        } else {
            snack = Snackbar.make(findViewById(android.R.id.content), "Enable GPS to scan WiFi networks ", Snackbar.LENGTH_INDEFINITE);
            finalAction = "android.settings.LOCATION_SOURCE_SETTINGS";
            action = "Go to Settings?";
        }

        View sbView = snack.getView();
        TextView textView = (TextView) sbView.findViewById(com.google.android.material.R.id.snackbar_text);
        textView.setTextColor(Color.YELLOW);
        snack.setActionTextColor(Color.rgb(86, 185, 91));
        snack.setAction(action, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (permissionDenied) {
                    Intent intent = new Intent();
                    intent.setAction(finalAction);
                    // The package URI tells the details-settings screen which app to show.
                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                    intent.setData(uri);
                    startActivity(intent);
                } else {
                    Intent intentSettings = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivity(intentSettings);
                }
            }
        });
        snack.show();
    }

    /**
     * Reads the secure LOCATION_MODE setting, where 0 means off; below KitKat the value is never
     * read, so location counts as disabled there.
     */
    protected boolean isLocationEnabled() {
        int Ison = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // current location mode; 0 means location is off
            Ison = Settings.Secure.getInt(getApplicationContext().getContentResolver(), Settings.Secure.LOCATION_MODE, 0);
        }

        if (Ison != 0) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * Acts only when Ison is false. "Yes" opens location settings and "No" falls back to the GPS
     * snackbar. The previous dialog is dismissed first, and setCancelable(false) stops the back
     * key and outside taps from closing it, so one of the two buttons must be chosen.
     */
    private void CallSystemLocation(boolean Ison) {

        if (!Ison) {

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("WifiManager needs location permission to scan Wifi networks");
            builder.setMessage("Go to settings?").setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    Intent intentSettings = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivity(intentSettings);
                    dialog.dismiss();
                }
            }).setNegativeButton("No", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    createSnackBar(false);
                }
            });
            if (alert != null)
                alert.dismiss();
            alert = builder.create();
            alert.show();
            alert.setCancelable(false);

        }

    }

    /**
     * Runs on the main thread whenever location providers change, keeping the prompt in step with
     * the setting: turning location on dismisses the snackbar, and turning it off brings the
     * settings dialog back.
     */
    private BroadcastReceiver gpsReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {


            String action = intent.getAction();

            // String.matches treats the action as a regular expression; the exact action string
            // still matches itself.
            if (action.matches(LocationManager.PROVIDERS_CHANGED_ACTION)) {
                boolean locEnabled = isLocationEnabled();
                if (locEnabled) {
                    if (snack != null)
                        snack.dismiss();
                } else {
                    CallSystemLocation(locEnabled);
                }
            }
        }
    };

    @Override
    protected void onPause() {
        super.onPause();
        // Closes the usage period opened in onResume with setSurveyorStartTime.
        MEUsageBehavior.getInstance(getApplicationContext()).processSurveyorUsageEnded();
    }

    /**
     * Opens MEMenu and passes this class name under "closeobject"; called from a left-to-right
     * fling.
     */
    private void displayMenu() {
        Intent intentMenu = new Intent(this, MEMenu.class);
        intentMenu.putExtra("closeobject", "MEFloorPlanMgr");
        startActivity(intentMenu);
    }

    private void positionUIComponents() {
        ArrayList<Integer> dimensions = Utility.getDeviceDimensions(getApplicationContext());
        if ( dimensions == null || dimensions.size() < 2 )
            return;

        int dx = dimensions.get(0);
        int dy = dimensions.get(1);

        // calculate addNewPalnButton coordinates
        float density = Utility.getDeviceDensity(getApplicationContext());
        int newPlanButtonWidth = (int) (0.217 * density * dx);
        if ( newPlanButtonWidth > (100 * density) )
            newPlanButtonWidth = (int)(100 * density);
        if ( newPlanButtonWidth < (90 * density) )
            newPlanButtonWidth = (int)(90 * density);

        int newPlanButtonHeight = (int) (0.0368 * density * dy);
        if ( newPlanButtonHeight < (44 * density) )
            newPlanButtonHeight = (int)(44 * density);
        if ( newPlanButtonHeight > (50 * density) )
            newPlanButtonHeight = (int)(50 * density);


    }

    /**
     * Copies the given file into app-private storage under its own base name and saves it as a
     * plan, then shows a toast for the outcome on the UI thread. Null or empty paths stop before
     * any copy, and a failed copy returns before anything is saved or shown.
     */
    private boolean processNewlyAddedPlan(final String currentLocation, String fileLoc){
        boolean copyError = false;
        final String currentPlanLocation;

        if (fileLoc == null || fileLoc.length() == 0) {
            return copyError;
        }

        if (currentLocation == null || currentLocation.length() == 0)    {
            return copyError;
        }

        // Example: "/storage/Pictures/house.png" gives "house.png", stored at the files directory
        // plus "/house.png"; a name without '/' gives lastIndex -1 and keeps the whole string.
        int lastIndex = currentLocation.lastIndexOf('/');
        final String localFileName = currentLocation.substring(lastIndex+1);
        currentPlanLocation = getFilesDir().getPath().toString() + "/" + localFileName;

        File srcFile = new File(fileLoc);
        File destFile = new File(currentPlanLocation);

        copyError = !copyFile(srcFile, destFile);
        if ( copyError != false )
            return copyError;

        // persistPlan returns true when the store saved the plan, which selects the success toast
        // below.
        copyError = persistPlan(currentPlanLocation);
        if ( copyError == true )    {
            runOnUiThread(new Runnable() {
                public void run() {
                    Toast t = Utility.makeCustomToast(getApplicationContext(), "Plan '" + localFileName + "' added successfully.", Toast.LENGTH_SHORT);
                    t.show();
                }
            });
        }
        else    {
            runOnUiThread(new Runnable() {
                public void run() {
                    Toast t = Utility.makeCustomToast(getApplicationContext(), "UNABLE TO ADD PLAN '" + localFileName + "'", Toast.LENGTH_SHORT);
                    t.show();
                }
            });
        }

        return false;
    }

    /**
     * Resolves a content URI to a file path: with no cursor the URI's own path is used, otherwise
     * the DATA column of the first row.
     */
    private String getRealPathFromURI(Uri contentUri) {

        Cursor cursor = getContentResolver().query(contentUri, null, null, null, null);
        if (cursor == null) {
            return contentUri.getPath();
        } else {
            cursor.moveToFirst();
            int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            return cursor.getString(idx);
        }
    }

    /**
     * Copies src to dst through file channels and returns true only if both files open and the
     * transfer throws nothing; FileOutputStream creates or truncates dst.
     */
    public boolean copyFile(File src, File dst) {
        FileChannel inChannel = null;
        FileChannel outChannel;

        try {
            inChannel =new FileInputStream(src).getChannel();
            outChannel = new FileOutputStream(dst).getChannel();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Utility.closeQuietly(inChannel);
            return false;
        }

        try {
            // Copies from position 0 up to the source size in a single transferTo call.
            inChannel.transferTo(0, inChannel.size(), outChannel);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return false;
        } catch (NonReadableChannelException e) {
            e.printStackTrace();
            return false;
        } catch (NonWritableChannelException e) {
            e.printStackTrace();
            return false;
        } catch (ClosedByInterruptException e) {
            e.printStackTrace();
            return false;
        } catch (AsynchronousCloseException e) {
            e.printStackTrace();
            return false;
        } catch (ClosedChannelException e) {
            e.printStackTrace();
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            // The finally block closes both channels on every exit from the copy, including the
            // early returns in the catch blocks.
            try {
                if (inChannel != null)
                    inChannel.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

            try {
                if (outChannel != null)
                    outChannel.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return true;
    }

    /**
     * Builds a Plan for the saved path and hands it to the persistence handler; returns false
     * without touching the store when either is null.
     */
    private boolean persistPlan(String savedLoc) {
        Plan newPlan = getPlanForFile(savedLoc);
        if ( newPlan == null )
            return false;

        MEPersistenceHandler persistenceHandler = MEPersistenceHandler.getInstance(this);
        if ( persistenceHandler == null )
            return false;

        boolean result = persistenceHandler.persistPlan(newPlan);
        return result;
    }

    /**
     * Returns null for an empty path; otherwise returns a new plan dated now, with UI order 0.
     */
    private Plan getPlanForFile(String currentPlanLocation) {
        if ( Utility.isStringEmpty(currentPlanLocation) )
            return null;

        Plan planForFile = new Plan();
        planForFile.date = new Date();
        planForFile.planUiOrder = 0;

        // find the plan name. chop off the location and extension parts.
        String filename = currentPlanLocation.substring(currentPlanLocation.lastIndexOf('/') + 1);
        if ( filename != null && filename.length() > 0 )    {
            int endIndex = filename.indexOf(".");
            if ( endIndex != -1 )   {
                filename = filename.substring(0, endIndex);
            }
        }
        planForFile.planName = filename;
        planForFile.planLocation = currentPlanLocation;

        planForFile.validate();
        return planForFile;
    }

    private void notifyUser(String result) {
        Toast toast = Toast
                .makeText(this, "Plan successfully added to the Floor Plans", Toast.LENGTH_SHORT);
    }

    // method for new plan intent invocation
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent resultData) {
        // Request code 1 with RESULT_OK carries the returned file. Other request codes go to
        // super, and code 1 with any other result is ignored.
        if ( requestCode == 1 ) {
            if ( resultCode == Activity.RESULT_OK ) {

                Uri uri = null;
                if (resultData == null) {
                    return;
                }

                uri = resultData.getData();

                if (uri == null) {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            Toast t = Utility.makeCustomToast(getApplicationContext(), MEConstants.TOAST_TEXT_COULD_NOT_DOWNLOAD_PLAN, Toast.LENGTH_SHORT);
                            t.show();
                        }
                    });
                    return;
                }

                // Each failure point (no data URI, no path, or no file at the path) shows the same
                // could-not-download toast and stops.
                String picturePath = getRealPathFromURI(uri);
                if (picturePath == null)    {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            Toast t = Utility.makeCustomToast(getApplicationContext(), MEConstants.TOAST_TEXT_COULD_NOT_DOWNLOAD_PLAN, Toast.LENGTH_SHORT);
                            t.show();
                        }
                    });
                    return;
                }
                File f = new File(picturePath);
                if ( f.exists() )    {
                    // The same path serves as both the name source and the copy source.
                    processNewlyAddedPlan(picturePath, f.getAbsolutePath());
                } else  {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            Toast t = Utility.makeCustomToast(getApplicationContext(), MEConstants.TOAST_TEXT_COULD_NOT_DOWNLOAD_PLAN, Toast.LENGTH_SHORT);
                            t.show();
                        }
                    });
                    return;
                }

            }
        }

        else {
            super.onActivityResult(requestCode, resultCode, resultData);
        }
    }

    @Override
    public void onBackPressed() {
        // Back sends the user to the home screen instead of finishing this activity, so it stays
        // in its task.
        Intent startMain = new Intent(Intent.ACTION_MAIN);
        startMain.addCategory(Intent.CATEGORY_HOME);
        startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(startMain);
    }

    /**
     * First-run check backed by a marker in app storage. It returns true once, creating the marker
     * and showing a rename hint toast; every later call sees the marker and returns false. Only
     * existence matters, and the marker is made as a directory.
     */
    private boolean checkIfFirstTime() {
        String filePath = getFilesDir().getPath().toString() + "/firsttimefile_planmgr";
        File f = new File(filePath);
        if (f.exists())
            return false;

        f.mkdirs();  // creating the fact that it's been started. next time onwards, no need for this dir.
        Toast customToast = Utility.makeCustomToast(getApplicationContext(), "Long press on the plan name to rename".toUpperCase(), Toast.LENGTH_LONG, Color.rgb(64, 138, 19));
        customToast.show();
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event){
        // Feeds every touch to the gesture detector first so onFling can fire; the detector's
        // result is not used as the return value.
        this.mDetector.onTouchEvent(event);
        return super.onTouchEvent(event);
    }

    @Override
    public boolean onDown(MotionEvent event) {
        return false;
    }

    /**
     * Needs more than 20 pixels of horizontal travel. Starting at x=300 and ending at x=250 gives
     * 50, a right-to-left swipe that shows the menu hint toast; 100 to 200 is left-to-right and
     * opens MEMenu. Smaller moves do nothing, and null events are consumed.
     */
    @Override
    public boolean onFling(MotionEvent event1, MotionEvent event2, float velocityX, float velocityY) {
        if ( event1 == null || event2 == null ) {
            return true;
        }

        if ((event1.getX() - event2.getX()) > 20.0F){ // right to left swipe
            Toast customtoast = Utility.makeCustomToast(this, MEConstants.TOAST_TEXT_SWIPE_FOR_MENU, Toast.LENGTH_SHORT);
            customtoast.show();
        }  else if  ((event2.getX() - event1.getX()) > 20.0F){  // left to right swipe
            displayMenu();
        }
        return true;
    }
    @Override
    public void onLongPress(MotionEvent event) {
    }
    @Override
    public boolean onScroll(MotionEvent event1, MotionEvent event2, float distanceX,
                            float distanceY) {
        return false;
    }
    @Override
    public void onShowPress(MotionEvent event) {
    }
    @Override
    public boolean onSingleTapUp(MotionEvent event) {
        return false;
    }


    /**
     * Copies a bundled sample image and thumbnail into the files directory as "Sample Floor
     * Plan.jpg" and "Sample Floor Plan_thumbnail.jpg", then saves the plan. Nothing is saved if
     * the main image copy fails.
     */
    private boolean copySamplePlan() {
        String samplePlanLocation = getFilesDir().getPath().toString() + "/Sample Floor Plan.jpg";
        File samplePlanFile = new File(samplePlanLocation);

        float density = Utility.getDeviceDensity(getApplicationContext());

        int sourceFileId = R.raw.samplefloorplan;
        // A density below 2, such as 1.5, takes the lower-density resource; 2 and above keep the
        // default one.
        if ( density < 2 ) {
            sourceFileId = R.raw.samplefloorplan_density1;
        }

        // The boolean result of this copy gates the thumbnail copy, the toasts and the save below.
        boolean result = Utility.copySamplePlan(this.getResources().openRawResource(sourceFileId), samplePlanFile);
        if ( result ) {
            String thumb = getFilesDir().getPath().toString() + "/Sample Floor Plan_thumbnail.jpg";
            File samplePlanThumbnail = new File(thumb);

            int sourceFileThumbId = R.raw.samplefloorplan_thumbnail;
            if ( density < 2 ) {
                sourceFileThumbId = R.raw.samplefloorplan_density1_thumbnail;
            }

            // The result of the thumbnail copy is not checked, so the plan is saved even when only
            // the main image was copied.
            Utility.copySamplePlan(this.getResources().openRawResource(sourceFileThumbId), samplePlanThumbnail);

            runOnUiThread(new Runnable() {
                public void run() {
                    Toast t = Utility.makeCustomToast(getApplicationContext(), "DOWNLOADED SAMPLE FLOOR PLAN", Toast.LENGTH_SHORT);
                    t.show();
                }
            });

            boolean persisted = persistPlan(samplePlanLocation);
            if ( persisted ) {
                runOnUiThread(new Runnable() {
                    public void run() {
                        Toast t = Utility.makeCustomToast(getApplicationContext(), "ADDED SAMPLE FLOOR PLAN", Toast.LENGTH_SHORT);
                        t.show();
                    }
                });
            } else  {
                runOnUiThread(new Runnable() {
                    public void run() {
                        Toast t = Utility.makeCustomToast(getApplicationContext(), "UNABLE TO ADD SAMPLE FLOOR PLAN", Toast.LENGTH_SHORT);
                        t.show();
                    }
                });
            }
            return false;
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        Log.e("destroy called", "MEFloorPlanMgr");

        // unregisterReceiver throws if the receiver is not registered; any such exception is
        // ignored so super.onDestroy still runs.
        try {
            if (gpsReceiver != null) {
                unregisterReceiver(gpsReceiver);
            }
        }catch(Exception e){

        }
        super.onDestroy();
    }
}
