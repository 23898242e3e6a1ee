/*
 * Runs the help screen: it sets up a mail link, a license dialog and a privacy page link, and
 * turns horizontal flings into either a hint toast or a jump to the menu activity. A menu button
 * builds a slide-in Dialog whose four items each call processMenuSelection with a code: 1 for
 * analyzer, 2 for surveyor, 4 for feedback and 5 for help. That method stores the code in
 * selectedItemCode and closes the dialog. After 300 ms, callintent passes the code to a switch
 * method, which starts the chosen activity and finishes this one after another 300 ms. The current
 * selection is shared through GlobalContext: onCreate registers 5, the switch methods compare
 * against it, and callintent writes the new code only after the switch has run.
 */
package com.calvodex.wifimonitor.brain.feedback;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.view.GestureDetectorCompat;

import com.calvodex.wifimonitor.GlobalContext;
import com.calvodex.wifimonitor.R;
import com.calvodex.wifimonitor.brain.mode_analyzer.MEAnalyzer_ChannelGraph;
import com.calvodex.wifimonitor.brain.planmgr.MEFloorPlanMgr;
import com.calvodex.wifimonitor.menu.MEMenu;
import com.calvodex.wifimonitor.utility.MEConstants;
import com.calvodex.wifimonitor.utility.Utility;

import java.util.ArrayList;

/**
 * Acts as its own gesture listener: onTouchEvent feeds every activity-level touch into mDetector,
 * which calls back into the OnGestureListener methods below, and only onFling among them does any
 * work.
 */
public class MEHelp extends Activity implements  GestureDetector.OnGestureListener {

    private static String logtag = "MEWifiApp";

    /**
     * Built in initializeGestureListener during onCreate, with this activity as both the context
     * and the listener.
     */
    private GestureDetectorCompat mDetector;

    // Method used to handle button click events.
    private View.OnClickListener buttonClickListenerMenu = new View.OnClickListener() {
        // The menu dialog is rebuilt from scratch on every click, so each opening starts from a
        // fresh layout with the help item highlighted, whatever was tapped before.
        public void onClick(View v) {
            initializemenupage();
            dialogMenu.show();
        }
    };

    /*
        This method initialize all the variables and UI elements
     */
    private void initialize() {

        // Initialize button click listeners.
        initializeClickListeners();

        // The three setup calls are independent of each other; each only needs the layout that
        // onCreate has already inflated.
        initializeFeedbackButton();

        // Initialize Gesture Detector
        initializeGestureListener();
    }

    /**
     * Turns a TextView into a tappable mailto link that opens a mail app with a prefilled subject;
     * the subject's spaces and colon are percent-encoded as %20 because they sit inside a URI.
     */
    private void initializeFeedbackButton()
    {
        // Obtain reference to Feedback Button
        TextView textFeedback = (TextView) findViewById(R.id.text_help_finish_line_get_in_touch);

        // Add Link to Support Mail Id
        String link = "<a href=\"mailto:freetools-support@acme.example" +
                "?" +
                "subject=Acme%20WiFi%20Monitor%20App%20:%20Help%20Query\">" +
                "Get in touch with us!" +
                "</a>";

        // Html.fromHtml turns the anchor tag into a span carrying the mailto target, so only the
        // link text is displayed.
        textFeedback.setText(Html.fromHtml(link));
        // Without this movement method the link would render styled, but taps on it would do
        // nothing.
        textFeedback.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /*
        This method initialize the click listeners for all the UI elements present in the screen
     */
    private void initializeClickListeners() {

        // Register onClick Listener for menu button
        ImageButton btnSetup = (ImageButton) findViewById(R.id.button_img_menu);
        // This button only opens the in-screen dialog; a rightward fling handled in onFling opens
        // the separate menu activity instead.
        btnSetup.setOnClickListener(buttonClickListenerMenu);

        TextView openlicense = (TextView) findViewById(R.id.license);
        openlicense.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LicenseInfo();
            }
        });

        TextView openpage = (TextView) findViewById(R.id.privacypolicy);
        openpage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Privacyinfo();

            }
        });


    }


    /**
     * Hands the privacy page URI to whatever app handles ACTION_VIEW, normally a browser; if no
     * app can handle it, startActivity throws ActivityNotFoundException, which is not caught here.
     */
    public void Privacyinfo()
    {
        Uri uri = Uri.parse("https://www.acme.example/privacy.html");
        startActivity(new Intent(Intent.ACTION_VIEW,uri));
    }

    /**
     * Shows the bundled License.html asset inside an AlertDialog; the WebView is created anew on
     * every call and lives only as long as that dialog.
     */
    public void LicenseInfo()
    {

        AlertDialog.Builder builder = new AlertDialog.Builder((this));
        builder.setTitle("Open Source License");
        WebView wv = new WebView(getBaseContext());
        wv.loadUrl("file:///android_asset/License.html");
        builder.setView(wv);
        // A null listener is enough, because AlertDialog buttons dismiss the dialog by themselves.
        builder.setPositiveButton("OK",null);
        builder.show();
    }



    @Override
    protected void onDestroy() {
        Log.e("destroy called", "MEHelp");
        super.onDestroy();
    }

    /**
     * Opens the menu as a separate activity and passes this screen's name under the closeobject
     * extra; this activity is not finished here, so it stays on the back stack.
     */
    private void displayMenu() {
        Intent displaymenu = new Intent(MEHelp.this, MEMenu.class);
        displaymenu.putExtra("closeobject", "MEHelp");
        startActivity(displaymenu);
    }

    /*
        This method creates the Gesture Detector object this class using the current Context
     */
    private void initializeGestureListener()
    {
        mDetector = new GestureDetectorCompat(this, this);
    }

    /*
        This method dispatches the touch event to the Gesture Detector object
    */
    @Override
    public boolean onTouchEvent(MotionEvent event){
        // The detector's own return value is ignored; the result reported to the system is always
        // the superclass's.
        this.mDetector.onTouchEvent(event);
        // Be sure to call the superclass implementation
        return super.onTouchEvent(event);
    }

    /**
     * Returns false, like the other unused callbacks below; only onFling reacts to gestures.
     */
    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    /**
     * Classifies a fling only by the horizontal distance between the down and up events; vertical
     * movement and velocity are ignored. For example, x going from 300 to 250 is a 50 px leftward
     * swipe and shows the hint toast, x going from 100 to 180 is an 80 px rightward swipe and
     * opens the menu, and 100 to 110 triggers neither.
     */
    @Override
    public boolean onFling(MotionEvent event1, MotionEvent event2,
                           float velocityX, float velocityY) {

        // Either event may be null, so both are checked before any coordinates are read.
        if( (event1==null) || (event2==null) )
        {
            return false;
        }

        // A leftward swipe of more than 20 px only shows a hint toast and does not navigate.
        if((event1.getX() - event2.getX()) >  20.0F)
        {
            Utility.makeCustomToast(this,MEConstants.TOAST_TEXT_SWIPE_FOR_MENU,Toast.LENGTH_SHORT).show();
        }
        else if((event2.getX() - event1.getX()) > 20.0F)
        {
            // A rightward swipe of more than 20 px opens the menu activity through displayMenu.
            displayMenu();
        }

        // True is returned even when neither branch ran, for example for a 10 px fling.
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                            float distanceY) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // register current object's menu selection in GlobalContext
        ((GlobalContext)getApplication()).setCurrentMenuSelection(5);

        // requestWindowFeature must come before setContentView; calling it afterwards throws an
        // AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Applies the fade animations to the transition into this screen.
        overridePendingTransition(R.anim.fadein, R.anim.fadeout);

        // initialize() must run after this line, because every findViewById it performs needs this
        // layout inflated.
        setContentView(R.layout.activity_mehelp);

        // Initialize elements
        initialize();
    }

    /**
     * Reads a preference stored as a string and parses it as an int. A missing key yields the
     * default string "-1", and so -1, while a stored value that isn't a plain integer makes
     * Integer.valueOf throw NumberFormatException.
     */
    public int getProductImprovement(String key){
        return Integer.valueOf(getApplicationContext().getSharedPreferences("com.calvodex.wifimonitor.sharedpreferences",MODE_PRIVATE).getString(key, String.valueOf(-1)));
    }

    /**
     * Rebuilt on every menu-button click; processMenuSelection and setColorsOnSelection both read
     * it, so they rely on initializemenupage having run first.
     */
    private Dialog dialogMenu;
    /**
     * Carries the chosen code from processMenuSelection to callintent, which runs later from a
     * posted Runnable and reads this field rather than a parameter.
     */
    private int selectedItemCode;

    /**
     * method to initialize the dialog for menu
     */
    private void initializemenupage() {
        // Create Menu Dialog
        dialogMenu = new Dialog(MEHelp.this);
        // As with the activity's own title request, this must come before setContentView on the
        // dialog.
        dialogMenu.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogMenu.setContentView(R.layout.activity_menu);
        //for dismissing anywhere you touch
        dialogMenu.setCanceledOnTouchOutside(true);
        // The window is styled after its content is set: custom enter and exit animations, a
        // transparent background so only the menu layout's own drawing shows, and left gravity so
        // the menu sits against the left edge.
        Window window = dialogMenu.getWindow();
        window.setWindowAnimations(R.style.DialogAnimation);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.LEFT);

        // Set dimension of overall layout
        RelativeLayout menuLayout = (RelativeLayout) dialogMenu.findViewById(R.id.menulayout);

        // Index 1 of the returned list is read as the screen height and cast to Integer; the list
        // is untyped, so a non-Integer element there would fail the cast at run time.
        ArrayList arrayDeviceDimensions =  Utility.getDeviceDimensions(this);
        int screenHeight = (Integer) arrayDeviceDimensions.get(1);

        // The height is applied only when it is positive: 1920, for example, stretches the menu to
        // that height, while 0 or a negative value keeps the layout's own height.
        if(screenHeight > 0)
            menuLayout.getLayoutParams().height = screenHeight;

        // requestLayout makes the changed height take effect on the next layout pass.
        menuLayout.requestLayout();

        // Set menu item colors
        setColorsOnSelection(5);

        // Set up onClick Listeners for all menu items
        dialogMenu.findViewById(R.id.layout_menu_analyzer).setOnClickListener(clickListenerAnalyzerMode);
        // Together with the analyzer line above, the four listeners map the items to codes 1, 2, 4
        // and 5; no item sends 3, and callintent and setColorsOnSelection handle exactly these
        // four codes.
        dialogMenu.findViewById(R.id.layout_menu_surveyor).setOnClickListener(clickListenerSurveyorMode);
        dialogMenu.findViewById(R.id.layout_menu_feedback).setOnClickListener(clickListenerFeedbackPage);
        dialogMenu.findViewById(R.id.layout_menu_help).setOnClickListener(clickListenerHelpPage);

    }

    /**
     * Highlights the tapped item, plays the slide-out animation on the menu layout, cancels the
     * dialog and schedules navigation for 300 ms later.
     */
    private void processMenuSelection(int menuItemCode)
    {
        setColorsOnSelection(menuItemCode);

        // Close menu
        Animation slideout = AnimationUtils.loadAnimation(MEHelp.this, R.anim.slide_out);
        dialogMenu.findViewById(R.id.menulayout).startAnimation(slideout);
        // cancel() runs right after the animation starts; it does not wait for the animation to
        // end.
        dialogMenu.cancel();

        // Must be stored before the Runnable is posted, because callintent reads this field when
        // the Runnable fires.
        selectedItemCode = menuItemCode;

        // Give 300 ms delay and then start Activity
        Handler tvhandler = new Handler();
        // A Handler created with no arguments binds to the current thread's looper, here the main
        // thread, so callintent runs on the UI thread.
        tvhandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Start required activity
                callintent();
            }
        }, 300);

    }

    /**
     * Passes the stored code to one of four switch methods; any other value matches no case and
     * starts nothing, but it is still written to GlobalContext below. That write comes after the
     * switch, so each switch method compares against the selection that was current before this
     * tap.
     */
    private void callintent() {
        // Handle menu selection
        switch (selectedItemCode) {
            case 1:
                switchToAnalyzer();
                break;
            case 2:
                Log.e("calling intent", "surveyor");
                switchToSurveyor();
                break;
            case 5:
                displayHelpPage();
                break;
            case 4:
                displayFeedbackPage();
                break;
        }

        // register current object's menu selection in GlobalContext
        ((GlobalContext)getApplication()).setCurrentMenuSelection(selectedItemCode);
    }

    /**
     * Clears the stop-scan flag in GlobalContext before the check, so the flag is cleared even
     * when the analyzer is already current and no activity is started.
     */
    private void switchToAnalyzer()
    {
        ((GlobalContext)getApplication()).setStopScanInAnalyzer(false);
        if( ((GlobalContext)getApplication()).getCurrentMenuSelection() != 1) {
            Intent MEAnalyzer = new Intent(this, MEAnalyzer_ChannelGraph.class);
            // Start Activity, then finish this one after a 300 ms delay
            startActivity(MEAnalyzer);
            // The 300 ms wait before finish() lets the new activity start first; this activity
            // stays alive until the Runnable fires.
            Handler tvhandler = new Handler();
            tvhandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Finish this Activity
                    finish();
                }
            }, 300);
        }
    }

    /**
     * Unlike the other switch methods, this one writes selection 2 to GlobalContext itself and
     * raises the note flag before starting the activity; callintent then writes 2 again.
     */
    private void switchToSurveyor()
    {
        Log.e("calling switch", "switching to Surveyor mode. current sel=");
        // Skip if Surveyor is already the current selection
        if( ((GlobalContext)getApplication()).getCurrentMenuSelection() != 2 )
        {
            // register current menu selection in application context
            ((GlobalContext)getApplication()).setCurrentMenuSelection(2);

            // Set flag to indicate that 5 inch floor plan note should be displayed to user
            ((GlobalContext)getApplication()).setShow5InchSurveyorNote(true);

            Intent MESurveyor = new Intent(this, MEFloorPlanMgr.class);

            // Start Activity, then finish this one after a 300 ms delay
            startActivity(MESurveyor);
            Handler tvhandler = new Handler();
            tvhandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Finish this Activity
                    finish();
                }
            }, 300);
        }
    }

    /**
     * Sets the stop-scan flag to true, then starts the feedback activity and finishes this one 300
     * ms later, but only when the current selection isn't 4.
     */
    private void displayFeedbackPage()
    {

        ((GlobalContext)getApplication()).setStopScanInAnalyzer(true);
        if( ((GlobalContext)getApplication()).getCurrentMenuSelection() != 4) {
            Intent helpact = new Intent(this, MEFeedback.class);
            startActivity(helpact);
            Handler tvhandler = new Handler();
            tvhandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Finish this Activity
                    finish();
                }
            }, 300);
        }

    }

    /**
     * Follows the same pattern with code 5 and launches this same activity class; onCreate sets
     * the selection to 5 while this screen is shown, so the launch is skipped unless the selection
     * was changed elsewhere.
     */
    private void displayHelpPage()
    {
        ((GlobalContext)getApplication()).setStopScanInAnalyzer(true);
        if( ((GlobalContext)getApplication()).getCurrentMenuSelection() != 5) {
            Intent fbact = new Intent(this, MEHelp.class);
            startActivity(fbact);
            Handler tvhandler = new Handler();
            tvhandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Finish this Activity
                    finish();
                }
            }, 300);
        }

    }

    /*
        This method changes the background of each menu item according to the selection made by user
     */
    private void setColorsOnSelection(int currSelection)
    {
        // Obtain all 4 menu elements
        RelativeLayout layoutAnalyzer = (RelativeLayout) dialogMenu.findViewById(R.id.layout_menu_analyzer);
        // All four layouts are looked up first because every case recolors every item. The chosen
        // item gets the highlight background, highlight text colors and its full icon; the other
        // three get the shared reset background, muted text colors and their _disabled icons.
        RelativeLayout layoutSurveyor = (RelativeLayout) dialogMenu.findViewById(R.id.layout_menu_surveyor);
        RelativeLayout layoutFeedback = (RelativeLayout) dialogMenu.findViewById(R.id.layout_menu_feedback);
        RelativeLayout layoutHelp = (RelativeLayout) dialogMenu.findViewById(R.id.layout_menu_help);

        // A code other than 1, 2, 4 or 5 matches no case and leaves every item as it was.
        switch(currSelection)
        {
            case 1:
                // Set Background Color of this item
                layoutAnalyzer.setBackgroundColor(Color.parseColor("#CF6C29"));

                // Set Text Color of this item
                ((TextView)dialogMenu.findViewById(R.id.textView_menu_item_analyzer)).setTextColor(Color.parseColor("#ffffff"));
                ((TextView)dialogMenu.findViewById(R.id.textView_menu_item_analyzer_detail)).setTextColor(Color.parseColor("#f6e7e0"));

                // Replace Icon Image of this item
                ((ImageView)dialogMenu.findViewById(R.id.imageView_menu_item_analyzer)).setImageResource(R.drawable.analyzer);

                // Reset other elements
                layoutSurveyor.setBackgroundColor(Color.parseColor("#2c3638"));
                ((TextView)dialogMenu.findViewById(R.id.textView_menu_item_surveyor)).setTextColor(Color.parseColor("#d0d1d1"));
                ((TextView)dialogMenu.findViewById(R.id.textView_menu_item_surveyor_detail)).setTextColor(Color.parseColor("#979b9b"));
                ((ImageView)dialogMenu.findViewById(R.id.imageView_menu_item_surveyor)).setImageResource(R.drawable.surveyor_disabled);

                // The reset blocks are repeated for each non-selected item in every case, so a new
                // menu item would need its own reset block added to every case.
                layoutFeedback.setBackgroundColor(Color.parseColor("#2c3638"));
                ((TextView)dialogMenu.findViewById(R.id.textView_menu_item_feedback)).setTextColor(Color.parseColor("#d0d1d1"));
                ((TextView)dialogMenu.findViewById(R.id.textView_menu_item_feedback_detail)).setTextColor(Color.parseColor("#979b9b"));
                ((ImageView)dialogMenu.findViewById(R.id.imageView_menu_item_feedback)).setImageResource(R.drawable.feedback_disabled);

                layoutHelp.setBackgroundColor(Color.parseColor("#2c3638"));
                ((TextView)dialogMenu.findViewById(R.id.textView_menu_item_help)).setTextColor(Color.parseColor("#d0d1d1"));
                ((TextView)dialogMenu.findViewById(R.id.textView_menu_item_help_detail)).setTextColor(Color.parseColor("#979b9b"));
                ((ImageView)dialogMenu.findViewById(R.id.imageView_menu_item_help)).setImageResource(R.drawable.help_disabled);

                break;
            case 2:
                // Set Background Color of this item
                layoutSurveyor.setBackgroundColor(Color.parseColor("#CF6C29"));

                // Set Text Color of this item
                ((TextView)dialogMenu.findViewById(R.id.textView_menu_item_surveyor)).setTextColor(Color.parseColor("#ffffff"));
                ((TextView)dialogMenu.findViewById(R.id.textView_menu_item_surveyor_detail)).setTextColor(Color.parseColor("#f6e7e0"));

                // Replace Icon Image of this item
                ((ImageView)dialogMenu.findViewById(R.id.imageView_menu_item_surveyor)).setImageResource(R.drawable.surveyor);

                // Reset other elements
                layoutAnalyzer.setBackgroundColor(Color.parseColor("#2c3638"));
                ((TextView)dialogMenu.findViewById(R.id.textView_menu_item_analyzer)).setTextColor(Color.parseColor("#d0d1d1"));
                ((TextView)dialogMenu.findViewById(R.id.textView_menu_item_analyzer_detail)).setTextColor(Color.parseColor("#979b9b"));
                ((ImageView)dialogMenu.findViewById(R.id.imageView_menu_item_analyzer)).setImageResource(R.drawable.analyzer_disabled);

                layoutFeedback.setBackgroundColor(Color.parseColor("#2c3638"));
                ((TextView)dialogMenu.findViewById(R.id.textView_menu_item_feedback)).setTextColor(Color.parseColor("#d0d1d1"));
                ((TextView)dialogMenu.findViewById(R.id.textView_menu_item_feedback_detail)).setTextColor(Color.parseColor("#979b9b"));
                ((ImageView)dialogMenu.findViewById(R.id.imageView_menu_item_feedback)).setImageResource(R.drawable.feedback_disabled);

                layoutHelp.setBackgroundColor(Color.parseColor("#2c3638"));
                ((TextView)dialogMenu.findViewById(R.id.textView_menu_item_help)).setTextColor(Color.parseColor("#d0d1d1"));
                ((TextView)dialogMenu.findViewById(R.id.textView_menu_item_help_detail)).setTextColor(Color.parseColor("#979b9b"));
                ((ImageView)dialogMenu.findViewById(R.id.imageView_menu_item_help)).setImageResource(R.drawable.help_disabled);

                break;

            case 4:
                // Set Background Color of this item
                layoutFeedback.setBackgroundColor(Color.parseColor("#CF6C29"));

                // Set Text Color of this item
                ((TextView)dialogMenu.findViewById(R.id.textView_menu_item_feedback)).setTextColor(Color.parseColor("#ffffff"));
                ((TextView)dialogMenu.findViewById(R.id.textView_menu_item_feedback_detail)).setTextColor(Color.parseColor("#f6e7e0"));

                // Replace Icon Image of this item
                ((ImageView)dialogMenu.findViewById(R.id.imageView_menu_item_feedback)).setImageResource(R.drawable.feedback);

                // Reset other elements
                layoutAnalyzer.setBackgroundColor(Color.parseColor("#2c3638"));
                ((TextView)dialogMenu.findViewById(R.id.textView_menu_item_analyzer)).setTextColor(Color.parseColor("#d0d1d1"));
                ((TextView)dialogMenu.findViewById(R.id.textView_menu_item_analyzer_detail)).setTextColor(Color.parseColor("#979b9b"));
                ((ImageView)dialogMenu.findViewById(R.id.imageView_menu_item_analyzer)).setImageResource(R.drawable.analyzer_disabled);

                layoutSurveyor.setBackgroundColor(Color.parseColor("#2c3638"));
                ((TextView)dialogMenu.findViewById(R.id.textView_menu_item_surveyor)).setTextColor(Color.parseColor("#d0d1d1"));
                ((TextView)dialogMenu.findViewById(R.id.textView_menu_item_surveyor_detail)).setTextColor(Color.parseColor("#979b9b"));
                ((ImageView)dialogMenu.findViewById(R.id.imageView_menu_item_surveyor)).setImageResource(R.drawable.surveyor_disabled);

                layoutHelp.setBackgroundColor(Color.parseColor("#2c3638"));
                ((TextView)dialogMenu.findViewById(R.id.textView_menu_item_help)).setTextColor(Color.parseColor("#d0d1d1"));
                ((TextView)dialogMenu.findViewById(R.id.textView_menu_item_help_detail)).setTextColor(Color.parseColor("#979b9b"));
                ((ImageView)dialogMenu.findViewById(R.id.imageView_menu_item_help)).setImageResource(R.drawable.help_disabled);

                break;

            // Code 5 is also what initializemenupage applies on opening, so this is the state the
            // menu is first shown in.
            case 5:
                // Set Background Color of this item
                layoutHelp.setBackgroundColor(Color.parseColor("#CF6C29"));

                // Set Text Color of this item
                ((TextView)dialogMenu.findViewById(R.id.textView_menu_item_help)).setTextColor(Color.parseColor("#ffffff"));
                ((TextView)dialogMenu.findViewById(R.id.textView_menu_item_help_detail)).setTextColor(Color.parseColor("#f6e7e0"));

                // Replace Icon Image of this item
                ((ImageView)dialogMenu.findViewById(R.id.imageView_menu_item_help)).setImageResource(R.drawable.help);

                // Reset other elements
                layoutAnalyzer.setBackgroundColor(Color.parseColor("#2c3638"));
                ((TextView)dialogMenu.findViewById(R.id.textView_menu_item_analyzer)).setTextColor(Color.parseColor("#d0d1d1"));
                ((TextView)dialogMenu.findViewById(R.id.textView_menu_item_analyzer_detail)).setTextColor(Color.parseColor("#979b9b"));
                ((ImageView)dialogMenu.findViewById(R.id.imageView_menu_item_analyzer)).setImageResource(R.drawable.analyzer_disabled);

                layoutSurveyor.setBackgroundColor(Color.parseColor("#2c3638"));
                ((TextView)dialogMenu.findViewById(R.id.textView_menu_item_surveyor)).setTextColor(Color.parseColor("#d0d1d1"));
                ((TextView)dialogMenu.findViewById(R.id.textView_menu_item_surveyor_detail)).setTextColor(Color.parseColor("#979b9b"));
                ((ImageView)dialogMenu.findViewById(R.id.imageView_menu_item_surveyor)).setImageResource(R.drawable.surveyor_disabled);

                layoutFeedback.setBackgroundColor(Color.parseColor("#2c3638"));
                ((TextView)dialogMenu.findViewById(R.id.textView_menu_item_feedback)).setTextColor(Color.parseColor("#d0d1d1"));
                ((TextView)dialogMenu.findViewById(R.id.textView_menu_item_feedback_detail)).setTextColor(Color.parseColor("#979b9b"));
                ((ImageView)dialogMenu.findViewById(R.id.imageView_menu_item_feedback)).setImageResource(R.drawable.feedback_disabled);

                break;
        }

    }

    /**
     * method called when menu item is clicked
     */
    private View.OnClickListener clickListenerAnalyzerMode = new View.OnClickListener() {
        // Each listener only forwards its fixed code; all timing and navigation happen in
        // processMenuSelection.
        public void onClick(View v) {
            // execute code for processing analyzer mode selection
            processMenuSelection(1);

        }

    };
    private View.OnClickListener clickListenerSurveyorMode = new View.OnClickListener() {
        public void onClick(View v) {
            processMenuSelection(2);
        }
    };
    private View.OnClickListener clickListenerFeedbackPage = new View.OnClickListener() {
        public void onClick(View v) {
            processMenuSelection(4);
        }
    };
    private View.OnClickListener clickListenerHelpPage = new View.OnClickListener() {
        public void onClick(View v) {
            processMenuSelection(5);
        }
    };


    /**
     * Back neither finishes this screen nor returns to the previous one; it sends the user to the
     * home screen and leaves this activity in its task.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        // FLAG_ACTIVITY_NEW_TASK lets the home activity launch into its own task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
