/*
 * Shows a slide-in menu of four entries and, on a tap, launches the activity for that entry and
 * closes itself. onCreate inflates the layout and runs initialize, which binds the four entry
 * rows, paints them from the selection code kept in GlobalContext and attaches click listeners. A
 * tap goes through processMenuSelection: repaint, slide-out animation, launch of the matching
 * activity unless it is already the current selection, storing the new code in GlobalContext, then
 * dismissPage. Codes are 1 analyzer, 2 surveyor, 4 feedback and 5 help. GlobalContext also carries
 * the stop-scan flag, the foreground and back-pressed flags and previous_class, which the launch
 * methods and the focus handler update.
 */
package com.calvodex.wifimonitor.menu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.calvodex.wifimonitor.GlobalContext;
import com.calvodex.wifimonitor.R;
import com.calvodex.wifimonitor.brain.feedback.MEFeedback;
import com.calvodex.wifimonitor.brain.feedback.MEHelp;
import com.calvodex.wifimonitor.brain.mode_analyzer.MEAnalyzer_ChannelGraph;
import com.calvodex.wifimonitor.brain.planmgr.MEFloorPlanMgr;
import com.calvodex.wifimonitor.utility.creator.MEUsageBehavior;
import com.calvodex.wifimonitor.utility.creator.MEUsageMetadata;

/**
 * MEMenu switches between MEAnalyzer_ChannelGraph (Analyzer mode), MEFloorPlanMgr (Surveyor mode), Feedback and Help.
 */
public class MEMenu extends Activity{
	

	//---------------------------------------------------------------------------
	// Class members.
	RelativeLayout layout_analyzer;
	/**
	 * These rows, with layout_analyzer above, are filled by initializevariables from the inflated
	 * layout and stay null until then, so setColorsOnSelection and initializeClickListeners must
	 * not run earlier.
	 */
	RelativeLayout layout_surveyor;
	RelativeLayout layout_feedback;
	RelativeLayout layout_help;

	/*
	 * (non-Javadoc)
	 * Initialization tasks
	 *  
	 */
    private void initialize(){
    	// Views are looked up first because the coloring and listener steps below both dereference
    	// the layout fields.
    	initializevariables();
    	// Paints the row of the mode already stored in GlobalContext, so reopening the menu shows
    	// the current mode highlighted before any tap.
    	initializeMenuBasedOnSelection();
    	initializeClickListeners();
    }
    
	/*
	 * (non-Javadoc)
	 * Initialization of variables
	 *  
	 */
	private void initializevariables(){
        // findViewById only finds these ids once setContentView has inflated activity_menu, which
        // onCreate does before calling initialize.
        layout_analyzer = (RelativeLayout) this.findViewById(R.id.layout_menu_analyzer);
        layout_surveyor = (RelativeLayout) this.findViewById(R.id.layout_menu_surveyor);
        layout_feedback = (RelativeLayout) this.findViewById(R.id.layout_menu_feedback);
        layout_help = (RelativeLayout) this.findViewById(R.id.layout_menu_help);        
    }

	/*
	 * (non-Javadoc)
	 * Any click listeners will be added in this method.
	 *  
	 */
    private void initializeClickListeners() {
        // Each row passes a fixed code to processMenuSelection: 1 analyzer, 2 surveyor, 4
        // feedback, 5 help; code 3 is never produced.
        layout_analyzer.setOnClickListener(clickListenerAnalyzerMode);
        layout_surveyor.setOnClickListener(clickListenerSurveyorMode);
        layout_feedback.setOnClickListener(clickListenerFeedbackPage);
        layout_help.setOnClickListener(clickListenerHelpPage);
        
    }

	/*
	 * (non-Javadoc)
	 * Method which will set the background color of the menu based on which mode was selected
	 *  
	 */
	private void initializeMenuBasedOnSelection() {
		// 1 is Analyzer mode, 2 is Surveyor mode
		int menuSelection = ((GlobalContext)this.getApplication()).getCurrentMenuSelection();
		
		// Proceed to set background color based on selection
		setColorsOnSelection(menuSelection);
	}    
	
	/*
	 * (non-Javadoc)
	 * Method that is responsible to dismiss MEMenu. This should be the last piece of code executed
	 * in the sequence. 
	 * onBackPressed does namely two things: Create slide-out menu animation and then call this.
	 *  
	 */
	private void dismissPage(){
		// Hiding the layout does not finish the activity, so it is finished here as well.
		findViewById(R.id.menulayout).setVisibility(View.GONE);
		// Finishing is what actually closes the menu; the call right after picks the exit
		// animation for this transition.
		finish();
		overridePendingTransition(R.anim.fadein,R.anim.slide_out);
	}
	
	
	/*
	 * (non-Javadoc)
	 * Method that is responsible for processing a menu selection
	 *  
	 */
	private void processMenuSelection(int menuSelection){
		// Change background color to reflect clicked event
		setColorsOnSelection(menuSelection);

    	// The slide-out is started on the whole menu layout, and the launch and dismissal below
    	// run at once without waiting for it to end.
    	Animation animation_slide_out = AnimationUtils.loadAnimation(this,R.anim.slide_out);
    	findViewById(R.id.menulayout).startAnimation(animation_slide_out);

		// Proceed and launch action according to selected menu item
    	switch (menuSelection) {
			// Each launch method compares its code with the selection still stored in
			// GlobalContext, so the store after this switch must stay after it; storing first
			// would make every comparison equal and nothing would be launched.
			case 1:
				switchToAnalyzer();
				break;
			case 2:
				switchToSurveyor();
				break;
			case 4:
				displayFeedbackPage();
				break;
			case 5:
				displayHelpPage();
				break;
			default:
				break;
		}	
		
		((GlobalContext)this.getApplication()).setCurrentMenuSelection(menuSelection);
		// dismissPage runs for every code, including one that falls to default, so any tap closes
		// the menu.
		dismissPage();       
	}

	
	/*
	 * (non-Javadoc)
	 * Method to launch Analyzer mode
	 * Analyzer scans are enabled before launching
	 *  
	 */
	private void switchToAnalyzer()
	{
		((GlobalContext)this.getApplication()).setStopScanInAnalyzer(false);
		// Nothing is launched when analyzer is already the current mode, but the stop-scan flag
		// above is cleared either way.
		if (((GlobalContext)getApplication()).getCurrentMenuSelection() != 1){
			// After launching, the 'closeobject' extra of the intent that opened this menu is
			// saved as previous_class; getSerializableExtra returns null when the extra is absent,
			// and null is then stored.
			startActivity(new Intent(this, MEAnalyzer_ChannelGraph.class));
			((GlobalContext)this.getApplication()).previous_class=(String)getIntent().getSerializableExtra("closeobject");
		}
	}	

	/*
	 * (non-Javadoc)
	 * Method to launch Surveyor mode
	 * Care is taken to disable Analyzer scans and then launch from activity stack
	 *  
	 */
	private void switchToSurveyor()
	{
		((GlobalContext)this.getApplication()).setStopScanInAnalyzer(true);
		// Only when switching from another mode is the selection set to 2 here, ahead of
		// processMenuSelection setting it again, and the surveyor note flag raised.
		if (((GlobalContext)getApplication()).getCurrentMenuSelection() != 2){
			((GlobalContext)this.getApplication()).setCurrentMenuSelection(2);
			((GlobalContext)this.getApplication()).setShow5InchSurveyorNote(true);
			startActivity(new Intent(this, MEFloorPlanMgr.class));
			((GlobalContext)this.getApplication()).previous_class=(String)getIntent().getSerializableExtra("closeobject");
		}
	}
	
	/*
	 * (non-Javadoc)
	 * Method to launch the Feedback page
	 * Care is taken to disable Analyzer scans and then launch from activity stack
	 *  
	 */
	private void displayFeedbackPage()
	{
		((GlobalContext)this.getApplication()).setStopScanInAnalyzer(true);
		// Like the other launch methods, analyzer scans are stopped even when the feedback page is
		// already current and nothing new is started.
		if (((GlobalContext)getApplication()).getCurrentMenuSelection() != 4){
			startActivity(new Intent(this, MEFeedback.class));
			((GlobalContext)this.getApplication()).previous_class=(String)getIntent().getSerializableExtra("closeobject");
		}
	}
	
	/**
	 * Same pattern as displayFeedbackPage for code 5: scans are stopped, and MEHelp is started and
	 * previous_class recorded only when help is not already the current selection.
	 */
	private void displayHelpPage(){
		((GlobalContext)this.getApplication()).setStopScanInAnalyzer(true);
		if (((GlobalContext)getApplication()).getCurrentMenuSelection() != 5){
			startActivity(new Intent(this, MEHelp.class));
			((GlobalContext)this.getApplication()).previous_class=(String)getIntent().getSerializableExtra("closeobject");
		}
	}

    /*
	 * (non-Javadoc)
	 * Highlights the selected menu item and greys out the others
	 *  
	 */
	private void setColorsOnSelection(int selection){
		
		// Each case highlights one row with the accent background, light text and the normal icon,
		// and gives the other three the dark background, grey text and the disabled icon; every
		// case writes all four rows, so no earlier highlight is left behind. Example: selection 4
		// paints the feedback row highlighted and analyzer, surveyor and help dimmed.
		switch (selection){
			case 1:
				layout_analyzer.setBackgroundColor(Color.parseColor("#CF6C29"));
	        	((TextView)findViewById(R.id.textView_menu_item_analyzer)).setTextColor(Color.parseColor("#ffffff"));
	        	((TextView)findViewById(R.id.textView_menu_item_analyzer_detail)).setTextColor(Color.parseColor("#f6e7e0"));
	        	((ImageView)findViewById(R.id.imageView_menu_item_analyzer)).setImageResource(R.drawable.analyzer);

	        	layout_surveyor.setBackgroundColor(Color.parseColor("#2c3638"));
	        	((TextView)findViewById(R.id.textView_menu_item_surveyor)).setTextColor(Color.parseColor("#d0d1d1"));
	        	((TextView)findViewById(R.id.textView_menu_item_surveyor_detail)).setTextColor(Color.parseColor("#979b9b"));
	        	((ImageView)findViewById(R.id.imageView_menu_item_surveyor)).setImageResource(R.drawable.surveyor_disabled);

	        	layout_feedback.setBackgroundColor(Color.parseColor("#2c3638"));
	        	((TextView)findViewById(R.id.textView_menu_item_feedback)).setTextColor(Color.parseColor("#d0d1d1"));
	        	((TextView)findViewById(R.id.textView_menu_item_feedback_detail)).setTextColor(Color.parseColor("#979b9b"));
	        	((ImageView)findViewById(R.id.imageView_menu_item_feedback)).setImageResource(R.drawable.feedback_disabled);
	        	
	        	layout_help.setBackgroundColor(Color.parseColor("#2c3638"));
	        	((TextView)findViewById(R.id.textView_menu_item_help)).setTextColor(Color.parseColor("#d0d1d1"));
	        	((TextView)findViewById(R.id.textView_menu_item_help_detail)).setTextColor(Color.parseColor("#979b9b"));
	        	((ImageView)findViewById(R.id.imageView_menu_item_help)).setImageResource(R.drawable.help_disabled);
				break;
			case 2:
				layout_analyzer.setBackgroundColor(Color.parseColor("#2c3638"));
	        	((TextView)findViewById(R.id.textView_menu_item_analyzer)).setTextColor(Color.parseColor("#d0d1d1"));
	        	((TextView)findViewById(R.id.textView_menu_item_analyzer_detail)).setTextColor(Color.parseColor("#979b9b"));
	        	((ImageView)findViewById(R.id.imageView_menu_item_analyzer)).setImageResource(R.drawable.analyzer_disabled);
	        	
	        	layout_surveyor.setBackgroundColor(Color.parseColor("#CF6C29"));
	        	((TextView)findViewById(R.id.textView_menu_item_surveyor)).setTextColor(Color.parseColor("#ffffff"));
	        	((TextView)findViewById(R.id.textView_menu_item_surveyor_detail)).setTextColor(Color.parseColor("#f6e7e0"));
	        	((ImageView)findViewById(R.id.imageView_menu_item_surveyor)).setImageResource(R.drawable.surveyor);
	        	
	        	layout_feedback.setBackgroundColor(Color.parseColor("#2c3638"));
	        	((TextView)findViewById(R.id.textView_menu_item_feedback)).setTextColor(Color.parseColor("#d0d1d1"));
	        	((TextView)findViewById(R.id.textView_menu_item_feedback_detail)).setTextColor(Color.parseColor("#979b9b"));
	        	((ImageView)findViewById(R.id.imageView_menu_item_feedback)).setImageResource(R.drawable.feedback_disabled);
	        	
	        	layout_help.setBackgroundColor(Color.parseColor("#2c3638"));
	        	((TextView)findViewById(R.id.textView_menu_item_help)).setTextColor(Color.parseColor("#d0d1d1"));
	        	((TextView)findViewById(R.id.textView_menu_item_help_detail)).setTextColor(Color.parseColor("#979b9b"));
	        	((ImageView)findViewById(R.id.imageView_menu_item_help)).setImageResource(R.drawable.help_disabled);
				break;
			case 4:
				layout_analyzer.setBackgroundColor(Color.parseColor("#2c3638"));
	        	((TextView)findViewById(R.id.textView_menu_item_analyzer)).setTextColor(Color.parseColor("#d0d1d1"));
	        	((TextView)findViewById(R.id.textView_menu_item_analyzer_detail)).setTextColor(Color.parseColor("#979b9b"));
	        	((ImageView)findViewById(R.id.imageView_menu_item_analyzer)).setImageResource(R.drawable.analyzer_disabled);
	        	
	        	layout_surveyor.setBackgroundColor(Color.parseColor("#2c3638"));
	        	((TextView)findViewById(R.id.textView_menu_item_surveyor)).setTextColor(Color.parseColor("#d0d1d1"));
	        	((TextView)findViewById(R.id.textView_menu_item_surveyor_detail)).setTextColor(Color.parseColor("#979b9b"));
	        	((ImageView)findViewById(R.id.imageView_menu_item_surveyor)).setImageResource(R.drawable.surveyor_disabled);
	
	        	layout_feedback.setBackgroundColor(Color.parseColor("#CF6C29"));
	        	((TextView)findViewById(R.id.textView_menu_item_feedback)).setTextColor(Color.parseColor("#ffffff"));
	        	((TextView)findViewById(R.id.textView_menu_item_feedback_detail)).setTextColor(Color.parseColor("#f6e7e0"));
	        	((ImageView)findViewById(R.id.imageView_menu_item_feedback)).setImageResource(R.drawable.feedback);
	        	
	        	layout_help.setBackgroundColor(Color.parseColor("#2c3638"));
	        	((TextView)findViewById(R.id.textView_menu_item_help)).setTextColor(Color.parseColor("#d0d1d1"));
	        	((TextView)findViewById(R.id.textView_menu_item_help_detail)).setTextColor(Color.parseColor("#979b9b"));
	        	((ImageView)findViewById(R.id.imageView_menu_item_help)).setImageResource(R.drawable.help_disabled);
				break;	
				
			case 5:
				layout_analyzer.setBackgroundColor(Color.parseColor("#2c3638"));
	        	((TextView)findViewById(R.id.textView_menu_item_analyzer)).setTextColor(Color.parseColor("#d0d1d1"));
	        	((TextView)findViewById(R.id.textView_menu_item_analyzer_detail)).setTextColor(Color.parseColor("#979b9b"));
	        	((ImageView)findViewById(R.id.imageView_menu_item_analyzer)).setImageResource(R.drawable.analyzer_disabled);
	        	
	        	layout_surveyor.setBackgroundColor(Color.parseColor("#2c3638"));
	        	((TextView)findViewById(R.id.textView_menu_item_surveyor)).setTextColor(Color.parseColor("#d0d1d1"));
	        	((TextView)findViewById(R.id.textView_menu_item_surveyor_detail)).setTextColor(Color.parseColor("#979b9b"));
	        	((ImageView)findViewById(R.id.imageView_menu_item_surveyor)).setImageResource(R.drawable.surveyor_disabled);
	
	        	layout_feedback.setBackgroundColor(Color.parseColor("#2c3638"));
	        	((TextView)findViewById(R.id.textView_menu_item_feedback)).setTextColor(Color.parseColor("#d0d1d1"));
	        	((TextView)findViewById(R.id.textView_menu_item_feedback_detail)).setTextColor(Color.parseColor("#979b9b"));
	        	((ImageView)findViewById(R.id.imageView_menu_item_feedback)).setImageResource(R.drawable.feedback_disabled);
	        	
	        	layout_help.setBackgroundColor(Color.parseColor("#CF6C29"));
	        	((TextView)findViewById(R.id.textView_menu_item_help)).setTextColor(Color.parseColor("#ffffff"));
	        	((TextView)findViewById(R.id.textView_menu_item_help_detail)).setTextColor(Color.parseColor("#f6e7e0"));
	        	((ImageView)findViewById(R.id.imageView_menu_item_help)).setImageResource(R.drawable.help);
				break;
				
			// Any other code, 3 included, changes no row, so the rows keep whatever colors they
			// had, on a fresh layout those from activity_menu.
			default:
				break;
		}
	}
    
    //---------------------------------------------------------------------------
	// Click listeners
	private View.OnClickListener clickListenerAnalyzerMode =  new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			processMenuSelection(1);
		}
	};

	private View.OnClickListener clickListenerSurveyorMode =  new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			processMenuSelection(2);
		}
	};

	private View.OnClickListener clickListenerFeedbackPage =  new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			processMenuSelection(4);
		}
	};

	private View.OnClickListener clickListenerHelpPage =  new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			processMenuSelection(5);
		}
	};	
	
	/**
	 * Closes the menu with the slide-out animation without changing the stored selection or
	 * launching anything.
	 */
	private View.OnClickListener clickListenerMenuBackground =  new View.OnClickListener() {
		@Override
		public void onClick(View v) {
	    	Animation animation_slide_out = AnimationUtils.loadAnimation(MEMenu.this,R.anim.slide_out);
	    	findViewById(R.id.menulayout).startAnimation(animation_slide_out);
			dismissPage();
		}
	};
	


	@Override
	protected void onResume() {
		super.onResume();
		
		// Slide the menu in
	    ScrollView scrollview = (ScrollView) this.findViewById(R.id.layout_table_menu);
	    // onResume runs on every return to the front, so the entries slide in each time; this
	    // animation targets the ScrollView, while the dismiss paths animate menulayout.
	    Animation animation_slide_in = AnimationUtils.loadAnimation(this,R.anim.slide_in);
	    scrollview.startAnimation(animation_slide_in);
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before setContentView, otherwise Android throws an
		// exception.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		// Animate the window
		overridePendingTransition(R.anim.fadein,R.anim.slide_out);
		setContentView(R.layout.activity_menu);

		// initialize mode selection and set click listeners
		initialize();
	}

	/*
	 * (non-Javadoc)
	 * Returns whether the user wants to participate in product improvement program
	 * -1 means no value has been stored yet
	 */
	public int getProductImprovement(String preference) {
		// Reads from the app's private preferences file; the key is whatever the caller passes in.
		SharedPreferences prefs = getApplicationContext().getSharedPreferences("com.calvodex.wifimonitor.sharedpreferences", Context.MODE_PRIVATE);
		// Values are stored as strings; a missing key yields the string form of -1, which parses
		// back to -1.
		String restoredText = prefs.getString(preference, String.valueOf(-1));

		// A stored value that is not a decimal integer makes Integer.valueOf throw
		// NumberFormatException; otherwise the parsed Integer is unboxed into the return value.
		int choice = Integer.valueOf(restoredText);
		return choice;
	}
	
	/**
	 * Inflates R.menu.menu into the options menu; returning true lets it be shown.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu, menu);
		return true;
	}
	


	/*
	 * (non-Javadoc)
	 * Tracks whether the app is in foreground. If focus is lost after back was pressed,
	 * the app is still treated as being in foreground.
	 *  
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus){
		super.onWindowFocusChanged(hasFocus);
		// The foreground flag follows the window's current focus, read through hasWindowFocus()
		// rather than the hasFocus parameter.
		if (hasWindowFocus())
			((GlobalContext)MEMenu.this.getApplication()).setAppInForeground(true);
		else
			((GlobalContext)MEMenu.this.getApplication()).setAppInForeground(false);
		
		// Example: focus lost (flag now false) while the back-pressed flag is true gives
		// foreground true and back-pressed false, so a focus loss after back does not count as
		// leaving the app, and the back flag is used up once.
		if (! (((GlobalContext)MEMenu.this.getApplication()).isAppInForeground()) &&
				((GlobalContext)MEMenu.this.getApplication()).isBackPressed() ){
			((GlobalContext)MEMenu.this.getApplication()).setAppInForeground(true);
			((GlobalContext)MEMenu.this.getApplication()).setBackPressed(false);
		}	
	}	
	
	/*
	 * (non-Javadoc)
	 * Process when app is going in background 
	 *  
	 */
    @Override
    protected void onStop(){
    	super.onStop();
    	// Called after super.onStop(), so every stop of this menu is reported, including the one
    	// that follows its own finish.
    	MEUsageBehavior.processAppGoingToBackground(this.getApplicationContext());
    }	
	
	@Override
	public void onBackPressed() {
    	// Replaces the default back handling: super.onBackPressed is not called, so the slide-out
    	// plus dismissPage's finish and exit animation are what close the menu.
    	Animation animation_slide_out = AnimationUtils.loadAnimation(this,R.anim.slide_out);
    	findViewById(R.id.menulayout).startAnimation(animation_slide_out);
		dismissPage();
	}


	/*
	 * (non-Javadoc)
	 * Method to be invoked every time an Activity goes background, finish will be called
	 *  
	 */
	@Override
	protected void onPause() {
		// Finishing on every pause keeps the menu out of the back stack: once an activity launched
		// from it, or anything else, covers it, it is finished and must be opened again.
		super.onPause();
		this.finish();
	}
	
	@Override
	protected void onDestroy() {
		// Logs at error level with the tag 'destroy called' each time the activity is destroyed.
		Log.e("destroy called", "MEmenu");
		super.onDestroy();
	}
  
   /*
    * An Asynchronous Task to upload user behavior and metadata to Creator
    * and re-initialize the collected data afterwards
    */
   private class TaskUploadToCreator extends AsyncTask<String, Void, String> {
      
      /**
       * Runs on a background thread in the order upload behavior, upload metadata, then reset both
       * singletons; moving a reset ahead of its upload would send the reinitialized collection
       * instead.
       */
      @Override
      protected String doInBackground(String... params) {
         // Upload user behavior
         MEUsageBehavior.uploadUserBehaviorToCreator(getApplicationContext());
         
         // Upload user metadata
         MEUsageMetadata.uploadUserMetadataToCreator(getApplicationContext());
         
         // Re-initialize the collections through their singletons
         MEUsageBehavior.getInstance(getApplicationContext()).initialize();
         MEUsageMetadata.getInstance(getApplicationContext()).initialize();
         
         
         // The result is always null, and onPostExecute does nothing with it.
         return null;
      }

      @Override
      protected void onPostExecute(String response) {
         // Do nothing 
      }
   }   
    
}
