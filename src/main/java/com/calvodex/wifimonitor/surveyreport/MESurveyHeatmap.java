package com.calvodex.wifimonitor.surveyreport;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.google.android.material.snackbar.Snackbar;
import com.calvodex.wifimonitor.GlobalContext;
import com.calvodex.wifimonitor.R;
import com.calvodex.wifimonitor.brain.custom_objects.WifiPoT;
import com.calvodex.wifimonitor.brain.persistencehandler.MEPersistenceHandler;
import com.calvodex.wifimonitor.brain.plandisplay.MEWifiNetworksListSelectionListener;
import com.calvodex.wifimonitor.brain.planmgr.Plan;
import com.calvodex.wifimonitor.brain.wifimanager.MEWiFiManager;
import com.calvodex.wifimonitor.drawing.METouchImageView;
import com.calvodex.wifimonitor.drawing.PinView;
import com.calvodex.wifimonitor.surveymanager.MEWifiSurvey;
import com.calvodex.wifimonitor.utility.MEConstants;
import com.calvodex.wifimonitor.utility.MEWiFiUtility;
import com.calvodex.wifimonitor.utility.Utility;
import com.calvodex.wifimonitor.utility.creator.MEUsageBehavior;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class MESurveyHeatmap extends Activity {

	private static String logtag = "MEWifiApp";
	private Dialog dialogExport = null;
	private Dialog dialogSurveyEndActions = null;
	String planName = null;
	Date surveyBeginDate = null;
	private ArrayAdapter<String> adapterSpinnerNetworks;
	LocationManager locationManager;
	String currentlySelectedNetwork = null;
	float scale = (float) 1;

	/**
	 * Must stay in step with the heatmap flag below. reportType drives the export drawing and the
	 * checkbox, while heatmap drives the on-screen PinView, and both click listeners update the
	 * two together.
	 */
	private int reportType = MEConstants.REPORT_HEATMAP;
	private boolean showSignalStrengthInHeatmap = true;
	private boolean heatmap = true;
	Bitmap bitmapGraphAsImage = null;
	private PinView pinView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_mesurvey_heatmap);
		
		pinView=(PinView) findViewById(R.id.imgViewFloorPlan);
		initializePage();
		
		View view=findViewById(R.id.button_img_menu);
		animate(view);
		
	}

	public int getProductImprovement(String str)
	{
		SharedPreferences prefs =this.getApplicationContext().getSharedPreferences("com.calvodex.wifimonitor.sharedpreferences", Context.MODE_PRIVATE);// Opening shared Preferences file
		// Values are stored as strings, with "-1" returned when the key is absent. A stored value
		// that is not an integer makes Integer.valueOf throw NumberFormatException.
		String st=prefs.getString(str, String.valueOf(-1));
		int value=Integer.valueOf(st);
		return value;
	}
	private void animate(View view){

        view.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(),R.anim.shake));
    }
	@Override
	protected void onResume() {
		super.onResume();
		// Paired with processSurveyorUsageEnded in onPause, so each visible stretch of this screen
		// is timed from its own resume.
		MEUsageBehavior.getInstance(getApplicationContext()).setSurveyorStartTime(new Date().getTime());
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MEUsageBehavior.getInstance(this.getApplicationContext()).processSurveyorUsageEnded();
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		
		// This reads the window's current focus, not the hasFocus argument.
		if(hasWindowFocus()){
			((GlobalContext)getApplication()).setAppInForeground(true);
		}else{
			((GlobalContext)getApplication()).setAppInForeground(false);
		}
		
		// A focus loss caused by a back press is not counted as leaving the app. The app stays
		// marked as in the foreground, and the back-press flag is consumed so it is used only
		// once.
		if(!((GlobalContext)getApplication()).isAppInForeground() && ((GlobalContext)this
				.getApplication()).isBackPressed())
		{
			((GlobalContext)getApplication()).setAppInForeground(true);
			((GlobalContext)getApplication()).setBackPressed(false);
		}
	}
	
	/**
	 * Master method which handles following initializations:
	 * Survey report UI, listeners, network list and floor plan.
	 */
	private void initializePage() {
		
				
		initializeClickListeners();//These listeners include buttons on the action bar
		initializePlanMetadataDisplay();//Metadata of current survey such as name of plan, survey date-time etc gets displayed on the action bar
		// Must run before initializeFloorPlan. That method draws using currentlySelectedNetwork,
		// which is set here, and it stays null when the survey has no networks.
		initializeNetworksList();
		initializeFloorPlan();//Scaled-down version of floor plan is displayed in survey report UI
		checkIfFirstTime();
      
	}
	
	/**
	 * Sets listeners for the following:
	 * 1. HEATMAP REPORT SELECTION
	 * 2. SIGNAL STRENGTH REPORT SELECTION
	 * 3. MENU BUTTON ON THE ACTION BAR
	 * 4. EXPORT BUTTON THAT LIES ON THE ACTION BAR
	 */
	private void initializeClickListeners() {
		
		((LinearLayout)findViewById(R.id.layout_heatmap)).setOnClickListener(buttonClickListenerHeatmap);
		((LinearLayout)findViewById(R.id.layout_signal_strength)).setOnClickListener(buttonClickListenerSignalStrength);		
		((ImageButton)findViewById(R.id.button_img_menu)).setOnClickListener(buttonClickListenerMenu);
		((ImageView)findViewById(R.id.export)).setOnClickListener(buttonClickListenerExport);

	}
	
	/**
	 * Fetches the networks heard during the survey and displays them in the network dropdown list.
	 * The network passed in the intent, if present in the list, is moved to the first position.
	 * The first network in the list becomes the currently selected network.
	 */
	private void initializeNetworksList() {

		/*Fetch list of networks from persistence*/
		ArrayList<String> networksList=getListOfNetworksInCurrentSurvey();
		
		// With no networks the spinner gets no adapter and currentlySelectedNetwork is left null.
		if(networksList==null || networksList.size()==0){
			return;
		}
		
		String selectedNetworkInsightItem = getIntent().getStringExtra("currentlySelectedNetwork");
		// indexOf finds the first match, so for a duplicated SSID only its first occurrence is
		// moved.
		if(selectedNetworkInsightItem!=null && networksList.indexOf(selectedNetworkInsightItem)!=-1)
		{
			int pos=networksList.indexOf(selectedNetworkInsightItem);
			// Swaps the requested network with the head of the list. For [A, B, C] with C
			// requested (pos 2): remove(0) gives [B, C], add(0, C) gives [C, B, C], remove(2)
			// gives [C, B], and add(2, A) gives [C, B, A]. When pos is 0 the list ends unchanged.
			String posVal=networksList.get(0);
			
			if(posVal!=null)
			{
				networksList.remove(0);
				networksList.add(0, selectedNetworkInsightItem);
				networksList.remove(pos);
				
				networksList.add(pos, posVal);
			}
		}
		
		/*Set 0th position of the networksList as the currently selected network in the dropdown*/
		currentlySelectedNetwork=networksList.get(0);
		
		/*Display this summary of networks in the dropdown list*/
		displayNetworksListInSpinner(networksList);
	}

	/**
	 * Fetches a list of network SSIDs that were heard during the survey
	 * @return
	 */
	public ArrayList<String> getListOfNetworksInCurrentSurvey(){
		
		ArrayList<String> ssidlst=new ArrayList<String>();
		
		/*Fetch the survey id*/
		Intent surveyIntent = getIntent();
		MEWifiSurvey survey = (MEWifiSurvey) surveyIntent.getSerializableExtra("survey");

		if(survey!=null){
			
			/*Survey id is used to query the DB to get the data*/
			Cursor cursor = MEPersistenceHandler.getInstance(MESurveyHeatmap.this).getWifiNetworksInSurvey(((MEWifiSurvey)survey).getSurveyId());
			
			// Returns null when the query yields no cursor, but an empty list when the intent
			// carries no survey. Callers must handle both.
			if(cursor==null){
				return null;
			}						
			
			/*Loop through the cursor to extract the list of data*/
			cursor.moveToFirst();
			
			while(!cursor.isAfterLast())
			{
				String ssid=convertCursorToNetworkName(cursor);
				// Rows with a null SSID are left out of the dropdown.
				if(ssid!=null)
				ssidlst.add(ssid);
				cursor.moveToNext();
			}
			
			cursor.close();					
		}
		
		return ssidlst;
	}

	
	private ArrayList<WifiPoT> getWifiStatsFromPersistentStore(String network) {
		
		/*Fetch the survey id*/
		Intent surveyIntent = getIntent();
		MEWifiSurvey survey = (MEWifiSurvey) surveyIntent.getSerializableExtra("survey");

		if(survey!=null){
			
			/*Survey id is used to query the DB to get the data*/
			Cursor cursor = MEPersistenceHandler.getInstance(MESurveyHeatmap.this).getWifiStats(((MEWifiSurvey)survey).getSurveyId(),network);
			
			if(cursor==null){
				return null;
			}						
			
			/*Loop through the cursor to extract the list of data*/
			ArrayList<WifiPoT> weaklst=new ArrayList<WifiPoT>();
			cursor.moveToFirst();
			
			while(!cursor.isAfterLast())
			{
				WifiPoT weak=WifiPoT.convertCursorToWifiPoT(cursor, false);
				// Only rows that convert and pass validate() are used for drawing.
				if(weak!=null && weak.validate()){
					weaklst.add(weak);
				}
				cursor.moveToNext();
			}
			
			cursor.close();					
			
			// An empty result is reported as null, the same as a missing survey or cursor, so
			// callers only need a null/empty check.
			if(weaklst.size()==0){
				return null;
			}
			return weaklst;
		}
		return null;
	}
	
	/**
	 * Retrieves SSID name from cursor.
	 * @param cursor
	 * @return
	 */
	private String convertCursorToNetworkName(
			Cursor cursor) {
		
		if(cursor==null){
			return null;
		}	
		String ssid = cursor.getString(cursor.getColumnIndex("ssid"));
		return ssid;
	}
	
	private void displayNetworksListInSpinner(ArrayList<String> networksList)
	{

		Spinner wifiSelectionSpinner = (Spinner) findViewById(R.id.spinnerNetworkNames);
	
		/*Provide data to spinner*/
		if(networksList!=null && networksList.size()!=0){
			adapterSpinnerNetworks=new ArrayAdapter<String>(this,R.layout.spinner_item_wifi_name,networksList);/*Display list of network available in persistence*/
		}
		
		// Reached only from initializeNetworksList after its non-empty check, so the adapter has
		// been created above.
		adapterSpinnerNetworks.setDropDownViewResource(R.layout.spinner_dropdown_layout);        
		wifiSelectionSpinner.setAdapter(adapterSpinnerNetworks);
		addListenerOnSpinnerItemSelection();
	}
	
	private void addListenerOnSpinnerItemSelection(){
		Spinner wifiSelectionSpinner = (Spinner) findViewById(R.id.spinnerNetworkNames);

		MEWifiNetworksListSelectionListener spinnerItemSelectionListener=new MEWifiNetworksListSelectionListener();
		spinnerItemSelectionListener.surveyHeatmap=this;
		wifiSelectionSpinner.setOnItemSelectedListener(spinnerItemSelectionListener);
	}
	
	private void initializeFloorPlan(){
		
		Plan plan = (Plan) getIntent().getSerializableExtra("plan");
		
		if(plan==null){
			Utility.makeCustomToast(getApplicationContext(), "Invalid Plan", Toast.LENGTH_SHORT).show();
			return;
		}
		
		MEWifiSurvey survey = (MEWifiSurvey) getIntent().getSerializableExtra("survey");
		if(survey==null){
			Utility.makeCustomToast(getApplicationContext(), "Invalid Survey", Toast.LENGTH_SHORT).show();
			return;
		}
		 
		String planLocation = plan.planLocation;		
		if(Utility.isStringEmpty(planLocation)){
			Utility.makeCustomToast(getApplicationContext(), "Plan image couldn't be found", Toast.LENGTH_SHORT).show();
			return;
		}
		
		SubsamplingScaleImageView smallerImage = (SubsamplingScaleImageView)findViewById(R.id.imgViewFloorPlan);
		smallerImage.setImage(ImageSource.uri(planLocation));
		
		// Draws the pins for the network chosen in initializeNetworksList.
		drawHeatmapInScaledPlan(currentlySelectedNetwork);
	}

	private void initializePlanMetadataDisplay(){
		
		/*Fetch plan object from the incoming intent*/
		Plan plan = (Plan) getIntent().getSerializableExtra("plan");
		if(plan!=null){
			/*Validate the plan object first*/
			plan.validate();
			
			/*Fetch name of the plan from the object*/
			TextView titleBar = (TextView)findViewById(R.id.textViewFloorPlanName);
			String planName = plan.planName;
			
			if(planName!=null && planName.length()>0){
				// Upper-casing with Locale.US keeps the title the same whatever the device locale.
				// Example: a 25-character name keeps its first 20 characters, trailing spaces are
				// trimmed, then "..." is added, giving at most 23 characters.
				planName = Utility.getFileNameWithoutExtension(planName.toUpperCase(Locale.US));
				int MAX_LENGTH_TO_SHOW = 20;
				if(planName.length()>MAX_LENGTH_TO_SHOW){
					planName = planName.substring(0, MAX_LENGTH_TO_SHOW).trim();
					planName += "...";
				}
			}
			else{
				planName="";
			}
			/*Set it as the title*/
			titleBar.setText(planName);
			// The field is set only when the intent carries a plan; otherwise it keeps its
			// previous value.
			this.planName = planName;
		}		
			
		/*Fetch date time of survey and show it under the plan name in the title bar*/
		MEWifiSurvey surveyForWhichStatsRemain = (MEWifiSurvey) getIntent().getSerializableExtra("survey");
		if(surveyForWhichStatsRemain!=null){
			Date surveyDate = surveyForWhichStatsRemain.getSurveyDate();

			if(surveyDate!=null){
				((TextView)findViewById(R.id.textViewSurveyBeginDate)).setText(Utility.getDateAsString(surveyDate, "EEE dd MMM yyyy HH:mm:ss z"));
				this.surveyBeginDate = surveyDate;
			}
		}		
	}
	
	/**
	 * Returns a bitmap representing the current survey report being generated.
	 * @return
	 */
	private Bitmap getSurveyReportAsImage() {

		/*Draw the report on the hidden bitmap first*/
		drawSurveyInHiddenPlanForExport();

		/*Generate the image from the drawn hidden bitmap*/				
		Bitmap bitmapToBeSaved = getSurveyAsImage();
		return bitmapToBeSaved;
	}
	
	private void saveSurveyAsImageInPath(Uri uri) {
		
		if(uri==null){
			return;
		}
		
		/*Fetch bitmap of the image generated*/
		Bitmap bitmapToBeSaved = getSurveyReportAsImage();
		
		try{
			
			/*Create an output stream for the purpose of writing out the jpeg image*/
			OutputStream fos=null;
		
			/*Initialize receiving stream*/	
			fos=this.getContentResolver().openOutputStream(uri);
			
			/*Write image bytes into the receiving stream*/
			if(fos != null){
				// JPEG at quality 90. The stream is flushed and closed only when the resolver
				// returned one.
				bitmapToBeSaved.compress(Bitmap.CompressFormat.JPEG,90, fos);
			
				/*Cleanup*/
				fos.flush();
				fos.close();
			}
		}
		catch(IOException exc){
			this.getContentResolver().delete(uri, null, null);
			bitmapToBeSaved.recycle();
			Utility.makeCustomToast(this.getApplicationContext(), "UNABLE TO SAVE SURVEY REPORT TO GALLERY", Toast.LENGTH_SHORT).show();
			return;
		}
		
		// The bitmap must not be used after this point. The toast below is shown on every path
		// that reaches it.
		bitmapToBeSaved.recycle();
		
		/*Let the user know the image has been saved in phone gallery*/
		Toast toast;
		toast = Utility.makeCustomToast(this.getApplicationContext(), "SAVED SURVEY REPORT TO GALLERY".toUpperCase(), Toast.LENGTH_SHORT,Color.rgb(19, 145, 214));
		toast.show();
	}
	
	private Bitmap getSurveyAsImage() {
		
		METouchImageView hiddenSurveyReportContainer = (METouchImageView) findViewById(R.id.imgViewFloorPlanBehind);
		Bitmap bitmap = Utility.loadBitmapFromView(getApplicationContext(), hiddenSurveyReportContainer);
		
		if(bitmap != null){	
			return bitmap;
		}
		else{
			return null;
		}
	}
	
	/** Export needs a selected network; without one the user is told so and nothing is exported. */
	private boolean isNetworkSelectedForExport() {
		if(currentlySelectedNetwork==null || currentlySelectedNetwork.length()==0){
			Utility.makeCustomToast(this, "Invalid network selection. Unable to export.", Toast.LENGTH_SHORT).show();
			return false;
		}
		return true;
	}

	private void drawSurveyInHiddenPlanForExport() {

		// Export needs a non-empty network selection. The checks that follow each return without
		// drawing when plan, survey, image or samples are missing.
		if(!isNetworkSelectedForExport()){
			return;
		}
		
		if(!initializeHiddenImageViewWithPlan()){
			return;
		}
		
		ArrayList<WifiPoT> weakmain=getWifiStatsFromPersistentStore(currentlySelectedNetwork);
		
		if(weakmain==null || weakmain.size()==0){
			return;
		}

		/*Filter the stats by BSSID*/
		ArrayList<WifiPoT> weakproc=MEWiFiManager.processWifiStatsFilteringBssid(weakmain);
		
		/*Sort weak based on signal strength*/
		weakproc=MEWiFiManager.sortWifiPoTOnSignalLevel(weakproc);
		
		METouchImageView hiddenImageView=(METouchImageView)findViewById(R.id.imgViewFloorPlanBehind);		
		// Heatmaps show signal-strength text according to the export checkbox. Signal-strength
		// reports force it on.
		hiddenImageView.reportPurpose=MEConstants.REPORT_PURPOSE_EXPORT;
		if(reportType == MEConstants.REPORT_HEATMAP)
		{
			hiddenImageView.purposeHeatmap=true;
			hiddenImageView.showSignalStrengthInHeatmap=showSignalStrengthInHeatmap;
		}
		else
		{
			hiddenImageView.purposeHeatmap=false;
			//Signal strength reports always show the signal strength text
			hiddenImageView.showSignalStrengthInHeatmap=true;
		}
		
		hiddenImageView.currentlySelectedNetwork = currentlySelectedNetwork;
		hiddenImageView.refreshFloorPlanForSelectedNetwork(weakproc, 1.0F, -1);
	}
	
	private boolean initializeHiddenImageViewWithPlan() {
		
		/*Fetch plan object from the incoming intent*/
		Plan plan = (Plan) getIntent().getSerializableExtra("plan");
		if(plan==null){			
			Utility.makeCustomToast(getApplicationContext(), "Invalid Plan", Toast.LENGTH_SHORT).show();
			return false;
		}
		
		MEWifiSurvey surveyForWhichStatsRemain = (MEWifiSurvey) getIntent().getSerializableExtra("survey");
		if(surveyForWhichStatsRemain==null){
			Utility.makeCustomToast(getApplicationContext(), "Invalid Survey", Toast.LENGTH_SHORT).show();
			return false;
		}

		 
		String planLocation = plan.planLocation;		
		if(Utility.isStringEmpty(planLocation)){
			Utility.makeCustomToast(getApplicationContext(), "Plan image couldn't be found", Toast.LENGTH_SHORT).show();
			return false;
		}

		BitmapFactory.Options options = new BitmapFactory.Options();   
		
		//Setting purgeable as 'true' and input shareable as 'true' makes the bitmap to get allocated in the native heap
		options.inPurgeable = true;
		options.inInputShareable = true;
		options.inDither = false;
		// A 32768-byte (32 KiB) scratch buffer for the decoder.
		options.inTempStorage = new byte[32768];

		
		File file = new File(planLocation);
        FileInputStream stream = null;
        
        try {
            stream = new FileInputStream(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        Bitmap currentImage = null;
        
        try {
            if(stream!=null){
                // Decodes from the stream's file descriptor. The stream is closed in the finally
                // block only after decoding has finished.
                currentImage = BitmapFactory.decodeFileDescriptor(stream.getFD(), null, options);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        finally {
            if(stream != null){
                try {
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        
        if(currentImage==null){
            Utility.makeCustomToast(getApplicationContext(), "Plan image couldn't be found", Toast.LENGTH_SHORT).show();
            return false;
        }
        
        METouchImageView hiddenImageView=(METouchImageView) findViewById(R.id.imgViewFloorPlanBehind);
        // Sized in pixels to the full plan image plus 150 extra pixels of height. For example, a
        // 1000x800 plan gives a 1000x950 view.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(currentImage.getWidth(), currentImage.getHeight()+150);	
        
        params.leftMargin=0;
		params.topMargin=0;
        
		hiddenImageView.setLayoutParams(params);		

		// The hidden copy is used only for rendering the export, so it takes no touch or
		// long-press input of its own.
		hiddenImageView.recognizeTouch=false;/*Don't listen to touch events*/
		hiddenImageView.relayTouch = true;/*Relay touch events to the parent view*/
		hiddenImageView.recognizeLongPress=false;/*Don't listen to long press events*/
		hiddenImageView.purposePdfGeneration=false;
		
		if(reportType == MEConstants.REPORT_HEATMAP)
		{
			hiddenImageView.purposeHeatmap=true;
		}
		else
		{
			hiddenImageView.purposeHeatmap=false;
		}
		
		 
		hiddenImageView.reportPurpose=MEConstants.REPORT_PURPOSE_EXPORT;
		hiddenImageView.surveyHeatmap = this;
		hiddenImageView.setSurvey(surveyForWhichStatsRemain);
		hiddenImageView.setPlan(plan);		
		hiddenImageView.setImageDrawable(new BitmapDrawable(getResources(), currentImage));
		// MATRIX lets the view's image matrix place the plan instead of scaling it to fit the view
		// bounds.
		hiddenImageView.setScaleType(ImageView.ScaleType.MATRIX);
		
		hiddenImageView.invalidate();
		return true;
	}

   public void initiateExport() {

		// Closes the survey-end dialog first so the two dialogs are never shown together.
		if(dialogSurveyEndActions!=null){
			dialogSurveyEndActions.dismiss();		
		}
		
		initializeDialogExport();		
		dialogExport.show();
	}
   private void initializeDialogExport() {
	    
	    dialogExport = new Dialog(this);		
		dialogExport.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialogExport.setContentView(R.layout.exportsheet);
		dialogExport.setCanceledOnTouchOutside(true);
		
		/*Make dialog box transparent*/
		dialogExport.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));  
		dialogExport.getWindow().setGravity(Gravity.BOTTOM);
		
		/*Set width of dialog box to fill the entire device width*/
		LinearLayout tvColor = (LinearLayout)dialogExport.findViewById(R.id.dialogbox);
		ArrayList<Integer> alDeviceDimensions = Utility.getDeviceDimensions(this);
		int width_device = alDeviceDimensions.get(0);
		// The device width is applied only when positive; otherwise the layout keeps its own
		// width.
		if(width_device>0){
			tvColor.getLayoutParams().width = width_device;
		}
		tvColor.requestLayout();
		
		/*Initialize button click listeners for the dialog*/
		dialogExport.findViewById(R.id.gallerylayout).setOnClickListener(buttonClickListenerSaveToGallery);
		dialogExport.findViewById(R.id.dropboxlayout).setOnClickListener(buttonClickListenerSaveToDropbox);
		dialogExport.findViewById(R.id.EmailLayout).setOnClickListener(buttonClickListenerEmailImage);
		
		/*Show the dialog box on screen*/
		dialogExport.show();
		
		initializeCheckboxForHeatmapSignalStrength();
	}
   
   private void initializeCheckboxForHeatmapSignalStrength(){

		if(reportType == MEConstants.REPORT_HEATMAP){
			CheckBox checkBoxHeatMapOption = (CheckBox)(dialogExport.findViewById(R.id.checkbox_show_signal_strength_text));
			Typeface tfCheckbox = Typeface.createFromAsset(getAssets(),"fonts/Roboto-Regular.ttf");
			checkBoxHeatMapOption.setTypeface(tfCheckbox);
			checkBoxHeatMapOption.setVisibility(View.VISIBLE);
			// The listener is attached after setChecked, so this initial check does not write
			// showSignalStrengthInHeatmap.
			checkBoxHeatMapOption.setChecked(showSignalStrengthInHeatmap);
			checkBoxHeatMapOption.setOnCheckedChangeListener(onCheckboxChange);
		}
	}

	private CompoundButton.OnCheckedChangeListener onCheckboxChange = new CompoundButton.OnCheckedChangeListener() {
		
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			showSignalStrengthInHeatmap = isChecked;
		}
	};

	/**
	 * Save survey report as an image file in phone gallery
	 */
	private void saveSurveyAsImageToGallery() {
		
		if(!isNetworkSelectedForExport()){
			return;
		}
		
		/*Animate the image export button on the dialog box so that user can see the task is in progress*/
		View exportImageButton = dialogExport.findViewById(R.id.gallerylayout);
		Utility.wiggle(exportImageButton);
		
		/*Increment usage count*/
		MEUsageBehavior.getInstance(getApplicationContext()).incrementExportCountSurveyorGallery();
		
		/*Get a uri reference from the media provider*/
		ContentValues values = new ContentValues();
		// Empty ContentValues still create a new image entry. A null result makes
		// saveSurveyAsImageInPath return without saving.
		Uri uri = this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
		
		/*Go about saving the image*/
		saveSurveyAsImageInPath(uri);		
	}

	/**
	 * Saves survey report as an on-screen image within the app's Session directory, creates an email with that file as an attachment and invokes the email client
	 */
	private void emailSurveyReportAsImage() {
		
		if(!isNetworkSelectedForExport()){
			return;
		}
		
		/*Relax the VM policy so that a file:// uri can be attached*/
		StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();  
		// A builder with no detections replaces the whole VM policy for the process. The change
		// persists after this method returns.
		StrictMode.setVmPolicy(builder.build());
		
		/*Animate the gmail button*/
		View emailButton = dialogExport.findViewById(R.id.EmailLayout);
		Utility.wiggle(emailButton);
			
		/*Increment usage count*/
		MEUsageBehavior.getInstance(getApplicationContext()).incrementExportCountSurveyorEmail();
		
		/*Create an email intent and populate the subject and body*/
		Intent email = new Intent(Intent.ACTION_SEND);
		// NEW_TASK starts the chooser in its own task.
		email.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		Bundle msgBundle = new Bundle();
		// Keeps the first 147 characters of the text. subSequence throws if the text is shorter
		// than that.
		msgBundle.putCharSequence(Intent.EXTRA_TEXT, "Hi, Attached is the Survey Report powered by OpManager App.\nThanks for using our App!\n\nRegards\nWiFi Tools Team\nsupport-desk@wifisurveytools.example".subSequence(0, 147)); 
		email.putExtra(Intent.EXTRA_TEXT, msgBundle.getCharSequence(Intent.EXTRA_TEXT));
		
		String reportName="ME WiFi Monitor : Survey Report";
		// The title is exactly 31 characters, so subSequence(0, 31) keeps all of it. A longer
		// title would be cut, and a shorter one would throw.
		msgBundle.putCharSequence(Intent.EXTRA_SUBJECT, reportName.subSequence(0, 31));
		email.putExtra(Intent.EXTRA_SUBJECT, msgBundle.getCharSequence(Intent.EXTRA_SUBJECT));
		
		/*Create bitmap of the on-screen survey report*/
		Bitmap bitmapSurveyReport = getSurveyReportAsImage();
		
		/*Save the on-screen survey report as a image on the disk within the Session directory*/
		String imagePath = Utility.storeBitmapAsImageLocally(bitmapSurveyReport, MEWiFiUtility.getFileNameForGraphImageExport("SurveyReport", "jpg"), MEConstants.STORAGE_PURPOSE_EXPORT);
		// The image is already on disk, so the bitmap is freed before the email intent is built.
		bitmapSurveyReport.recycle();
		
		/*Create uri from the survey report image saved on disk within app session directory*/
		Uri uri = Uri.fromFile(new File(imagePath));		
		
		/*Add the above bitmap as attachment to the email intent*/
		email.putExtra(Intent.EXTRA_STREAM, uri);

		// The message/rfc822 type limits the chooser to apps that handle email.
		email.setType("message/rfc822");

		/*Wrap default chooser around email intent*/
		String dayValueChooserHeading="CHOOSE AN EMAIL CLIENT FOR EXPORTING";
		Intent chooser = Intent.createChooser(email, dayValueChooserHeading);

		/*Launch the intent*/
		startActivity(chooser);		
	}
   
   /**
	 * Invoked when user presses the back button on the device.
	 * Finishes the current activity.
	 */
	@Override
	public void onBackPressed() {		
		/*Finish current activity and take user back to the earlier started calling activity*/
		finish();		
		return;
	}
   
   private View.OnClickListener buttonClickListenerExport = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			initiateExport();
		}
	};
   private Runnable runnableShowToastForFeedbacksuccess=new Runnable() {
		
		@Override
		public void run() {
				Utility.makeCustomToast(getApplicationContext(), "File uploaded to dropbox.", Toast.LENGTH_SHORT).show();
		}
	};
	
	private Runnable runnableShowToastForFeedbackfailure=new Runnable() {
		
		@Override
		public void run() {
				Utility.makeCustomToast(getApplicationContext(), "File upload failed!", Toast.LENGTH_SHORT).show();
		}
	};
	private View.OnClickListener buttonClickListenerHeatmap = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Acts only when switching from the other report type, so tapping the active option
			// does nothing.
			if(reportType == MEConstants.REPORT_SIGNAL_STRENGTH) {

				/*reset the UI - change the image backgrounds*/
				ImageView heat_map = (ImageView)findViewById(R.id.radio_heatmap);
				heat_map.setImageResource(R.drawable.radiobox_marked);
				
				ImageView signal_strength = (ImageView)findViewById(R.id.signalstrength_radio);
				signal_strength.setImageResource(R.drawable.radiobox_blank);
				
				// Both reportType and heatmap change together, keeping the export and on-screen
				// drawing consistent.
				reportType = MEConstants.REPORT_HEATMAP;
				
				heatmap=true;
				refreshReport(currentlySelectedNetwork,true,MEConstants.REPORT_PURPOSE_DISPLAY);
			}			
		}
	};
	
	private View.OnClickListener buttonClickListenerSignalStrength = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			if(reportType == MEConstants.REPORT_HEATMAP) {
				
				/*reset the UI - change the image backgrounds*/
				ImageView signal_strength = (ImageView)findViewById(R.id.signalstrength_radio);
				signal_strength.setImageResource(R.drawable.radiobox_marked);
				
				ImageView heat_map = (ImageView)findViewById(R.id.radio_heatmap);
				heat_map.setImageResource(R.drawable.radiobox_blank);
				
				reportType = MEConstants.REPORT_SIGNAL_STRENGTH;
				heatmap = false;
				refreshReport(currentlySelectedNetwork,true,MEConstants.REPORT_PURPOSE_DISPLAY);
			}			
		}
	};
	private View.OnClickListener buttonClickListenerSaveToDropbox = new View.OnClickListener() {
	
		@Override
		public void onClick(View v) {
			// Dropbox export only closes the dialog.
			dialogExport.cancel();
		}
	};
	
	private View.OnClickListener buttonClickListenerSaveToGallery = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			
			/*Save survey report as image file in phone gallery*/
			
         /*Warning: The minimum sdk version for marshallow is 23.*/
            
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                // From API 23 the storage permission is checked at run time. Earlier versions
                // grant it at install, so the save goes straight ahead.
                if (ContextCompat.checkSelfPermission(getApplicationContext(),
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED) {

                    saveSurveyAsImageToGallery();
                    dialogExport.cancel();
                }
                else
                {
                    // Without permission the user is offered the settings page, and the export
                    // dialog is still closed by the final cancel below.
                    createSnackBar();
                }
            }
            else
            {
                saveSurveyAsImageToGallery();
                dialogExport.cancel();
            }
			
			/*Close the export dialog box*/
			dialogExport.cancel();
		}
	};
	
	private View.OnClickListener buttonClickListenerEmailImage = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

				// Same run-time permission rule as the gallery export.
				if (ContextCompat.checkSelfPermission(getApplicationContext(),
						Manifest.permission.WRITE_EXTERNAL_STORAGE)
						== PackageManager.PERMISSION_GRANTED) {

					emailSurveyReportAsImage();
					dialogExport.cancel();
				} else {
					createSnackBar();
				}
			}
			else
			{
				emailSurveyReportAsImage();
				dialogExport.cancel();
			}
			/*Close the export dialog box*/
			dialogExport.cancel();
		}
	};
	
	private View.OnClickListener buttonClickListenerMenu = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// The menu button closes the report, the same as back.
			finish();
		}
	};
	
	/**
	 * Creates a snackbar to allow the application user to navigate to the app's settings
	 * so as to permit the app to write to storage, which is used while
	 * exporting survey images to gallery and sending them over email.
	 */
	private void createSnackBar() {
		
		Snackbar snackbar = Snackbar
		.make(findViewById(android.R.id.content), "Allow app to access storage", Snackbar.LENGTH_INDEFINITE);
		
		/*Change color of snackbar text to YELLOW to match app's color code*/
		View sbView = snackbar.getView();
		TextView textView = (TextView) sbView.findViewById(com.google.android.material.R.id.snackbar_text);
		textView.setTextColor(Color.YELLOW);
		
		/*Change color of snackbar action text to GREEN to match app's color code*/
		snackbar.setActionTextColor(Color.rgb(86, 185, 91));
		
		/*Set the snackbar onclick listener to take the user to the app's details settings*/
		snackbar.setAction("Allow", new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				 Intent intent = new Intent();
				 intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
				 // A "package" URI with this app's name opens this app's own details page.
				 Uri uri = Uri.fromParts("package", getPackageName(), null);
				 intent.setData(uri);
				 startActivity(intent);
			}
		});

		snackbar.show();
	}
	
	/**
	 * Checks if location service of the smart phone is turned on or off.
	 * @return
	 */
	protected boolean isLocationEnabled() {
		// Below API 19 the mode stays 0, which equals LOCATION_MODE_OFF, so the method returns
		// false there. A missing setting also defaults to 0 and reads as off.
		int locationMode = 0;
		
		/*Fetch the location mode of the phone*/
		if (Build.VERSION.SDK_INT >= 19) {
			locationMode = Settings.Secure.getInt(getApplicationContext().getContentResolver(), Settings.Secure.LOCATION_MODE, 0);
	    } 

		/*Check and return if location mode is turned off or on*/
	    return locationMode != Settings.Secure.LOCATION_MODE_OFF;
	}
	
	/**
	 * Master method which draws heatmap in the scaled down plan
	 */
	public void drawHeatmapInScaledPlan(String selectedSSID) {
		
		/*Collect samples for specified access point from persistence*/
		ArrayList<WifiPoT> wifiDataFiltered = getWifiStatsFromPersistentStore(selectedSSID);
		
		if(wifiDataFiltered==null || wifiDataFiltered.size()==0){
			return;
		}
		
		/*Filter by BSSID and sort on signal strength; the pins are drawn from the filtered, sorted list*/
		wifiDataFiltered = MEWiFiManager.sortWifiPoTOnSignalLevel(MEWiFiManager.processWifiStatsFilteringBssid(wifiDataFiltered));
		// The first draw is always a heatmap, matching the initial reportType.
		pinView.heatmap=true;
		pinView.setPin(wifiDataFiltered,false);/*Draw pins on the scaled plan*/
	}

	/**
	 * Performs heatmap calculations for the network in question before commencing drawing
	 * 
	 * @param selectedSSID: The network for which the heatmap needs to be computed and drawn on the plan
	 */
	public void refreshReport(String selectedSSID, boolean clearWaypoints,int reportPurpose) {
		
		// Only a non-empty SSID replaces the current selection.
		if(selectedSSID!=null && selectedSSID.length()>0){
			currentlySelectedNetwork = selectedSSID;
		}

		ArrayList<WifiPoT> wifiDataFiltered = getWifiStatsFromPersistentStore(selectedSSID);
		
		if(wifiDataFiltered==null || wifiDataFiltered.size()==0){
			return;
		}
		
		/*Filter the stats by BSSID*/
		wifiDataFiltered = MEWiFiManager.processWifiStatsFilteringBssid(wifiDataFiltered);
		
		/*Sort wifiDataFiltered based on signal strength*/
		wifiDataFiltered = MEWiFiManager.sortWifiPoTOnSignalLevel(wifiDataFiltered);
		
		// The heatmap and signal-strength modes on PinView are set as opposites.
		if(heatmap)
		{
			pinView.heatmap=true;
			pinView.signalstrength=false;
		}
		else
		{
			pinView.heatmap=false;
			pinView.signalstrength=true;
		}
		pinView.setPin(wifiDataFiltered,false);						
	}
	
	private void checkIfFirstTime() {

		// The marker is a directory. Its existence means the hint has already been shown, so the
		// toast appears only on the first visit.
		String filepath= getFilesDir().getPath().toString() +"/firsttimefile_heatmap";
		File f = new File(filepath);

		if(!f.exists()) {
			f.mkdirs();
			// 1 is the value of Toast.LENGTH_LONG.
			int longest_duration_time = 1;
			Utility.makeCustomToast(getApplicationContext(),"You can choose a suitable network from the dropdown\nto view the report of that network".toUpperCase(),longest_duration_time,Color.rgb(64, 138, 19)).show();
		}
	 }
	@Override
	protected void onDestroy() {
		Log.e("destroy called", "MESurveyHeatmap");
		super.onDestroy();	
	}
}
