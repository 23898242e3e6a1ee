/*
 * Holds process-wide screen and graph state as the app's Application subclass; Android creates one
 * instance per process, and other code reads and writes its fields through plain getters and
 * setters, so the values last only while the process lives. In onCreate it marks the app as in the
 * foreground, records the launch time through MEUsageBehavior, and writes an app_launched flag
 * into a private SharedPreferences file. getProductImprovement reads integer statuses stored as
 * strings in that same file. None of the setters validates its input or synchronizes access.
 */
package com.calvodex.wifimonitor;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.calvodex.wifimonitor.brain.custom_objects.WifiPoT;
import com.calvodex.wifimonitor.utility.creator.MEUsageBehavior;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class GlobalContext extends Application {

	private static  String logtag = "MEWifiApp";
	private SharedPreferences settings;
	
	/**
	 * These are the starting selection codes, with -1 meaning no menu item chosen yet; nothing in
	 * this class limits what a setter may store.
	 */
	private int currentMode = 1;
	private int currentMenuSelection = -1;
	private int currentBandSelection =0;
	private int currentSignalsShownSelection=1;
	private int currentShowDetailsSelection=1;
	private int currentShowWeakSignalsSelection=0;
	private boolean isAppInForeground = false;
	private boolean isBackPressed = false;
	private boolean show5InchSurveyorNote = false;
	private boolean shouldZoom = false;
	/**
	 * Every graph range starts at 0 to 0 until a setter stores real bounds.
	 */
	private  double channelGraph5GHzMinXRange = 0, channelGraph5GHzMaxXRange = 0;
	private  double channelGraph24GHzMinXRange = 0, channelGraph24GHzMaxXRange = 0;
	private  double interferenceGraph5GHzMinXRange = 0, interferenceGraph5GHzMaxXRange = 0;
	private  double interferenceGraph24GHzMinXRange = 0, interferenceGraph24GHzMaxXRange = 0;
	private  double signalGraph5GHzMinXRange = 0, signalGraph5GHzMaxXRange = 0;
	private  double signalGraph24GHzMinXRange = 0, signalGraph24GHzMaxXRange = 0;
	private boolean stopScanInAnalyzer = false;
	/**
	 * Null until setMapWifiPoT is called, so readers must handle null; the setter keeps the
	 * caller's map by reference, so all holders share one instance.
	 */
	HashMap<String,ArrayList<WifiPoT>> mapWifiPoT = null;

	
	/**
	 * Public with no accessor and null until some caller assigns it directly.
	 */
	public String previous_class = null;
	
	/*
	 * Initialize all the resources and domain variable here.
	 *  
	 */
    private void initializeApp(){
		//set the flag that application is running.
		isAppInForeground = true;
		
		//record the start time of app.
		recordAppLaunchTime();

		//save the flag that the app has been launched
		setAppLaunchedSetting();
	}
	

	/**
	 * Caches the private preferences file in the settings field; commit writes synchronously, so
	 * the flag is on disk before onCreate returns.
	 */
	private void setAppLaunchedSetting(){
		//save the app launched flag
		settings = getApplicationContext().getSharedPreferences("com.calvodex.wifimonitor.sharedpreferences", Context.MODE_PRIVATE);
		SharedPreferences.Editor spedit = settings.edit();
		// Stored as the string "true" rather than a boolean, so it must be read back with
		// getString.
		spedit.putString("app_launched","true"); 
		spedit.commit();
		
	}
    /*
     * Records the start time of the app.
     * 
     */
    private void recordAppLaunchTime(){
    	// The start time passed on is the current wall-clock time in milliseconds since the epoch.
    	MEUsageBehavior meUsageBehaviorinstace = MEUsageBehavior.getInstance(getApplicationContext());
    	Date date = new Date();
    	meUsageBehaviorinstace.setAppStartTime(date.getTime());
    }
   /*
    * Getters and  Setters for maintaining  the status of the application modes.
    *
    *
    */
	public int getCurrentMode() {
		return currentMode;
	}

	public void setCurrentMode(int currentMode) {
		this.currentMode = currentMode;
	}

	public int getCurrentMenuSelection() {
		return currentMenuSelection;
	}

	public void setCurrentMenuSelection(int currentMenuSelection) {
		this.currentMenuSelection = currentMenuSelection;
	}

	
	public int getCurrentBandSelection() {
		return currentBandSelection;
	}

	public void setCurrentBandSelection(int currentBandSelection) {
		this.currentBandSelection = currentBandSelection;
	}

	public int getCurrentSignalsShownSelection() {
		return currentSignalsShownSelection;
	}

	public void setCurrentSignalsShownSelection(int currentSignalsShownSelection) {
		this.currentSignalsShownSelection = currentSignalsShownSelection;
	}

	public int getCurrentShowDetailsSelection() {
		return currentShowDetailsSelection;
	}

	public void setCurrentShowDetailsSelection(int currentShowDetailsSelection) {
		this.currentShowDetailsSelection = currentShowDetailsSelection;
	}

	public int getCurrentShowWeakSignalsSelection() {
		return currentShowWeakSignalsSelection;
	}

	public void setCurrentShowWeakSignalsSelection(int currentShowWeakSignalsSelection) {
		this.currentShowWeakSignalsSelection = currentShowWeakSignalsSelection;
	}

	public boolean isAppInForeground() {
		return isAppInForeground;
	}

	/**
	 * initializeApp sets this to true at startup; only this setter changes it afterwards.
	 */
	public void setAppInForeground(boolean isAppInForeground) {
		this.isAppInForeground = isAppInForeground;
	}

	public boolean isBackPressed() {
		return isBackPressed;
	}

	public void setBackPressed(boolean isBackPressed) {
		this.isBackPressed = isBackPressed;
	}

	public boolean isShow5InchSurveyorNote(){
		return show5InchSurveyorNote;
	}

	public void setShow5InchSurveyorNote(boolean show5InchSurveyorNote){
		this.show5InchSurveyorNote = show5InchSurveyorNote;
	}

	public boolean isShouldZoom() {
		return shouldZoom;
	}

	public void setShouldZoom(boolean shouldZoom) {
		this.shouldZoom = shouldZoom;
	}

	/**
	 * Each graph and band has a min and max pair, and the setters do not check that min stays
	 * below max.
	 */
	public double getChannelGraph5GHzMinXRange() {
		return channelGraph5GHzMinXRange;
	}

	public void setChannelGraph5GHzMinXRange(double channelGraph5GHzMinXRange) {
		this.channelGraph5GHzMinXRange = channelGraph5GHzMinXRange;
	}

	public double getChannelGraph5GHzMaxXRange() {
		return channelGraph5GHzMaxXRange;
	}

	public void setChannelGraph5GHzMaxXRange(double channelGraph5GHzMaxXRange) {
		this.channelGraph5GHzMaxXRange = channelGraph5GHzMaxXRange;
	}

	public double getChannelGraph24GHzMinXRange() {
		return channelGraph24GHzMinXRange;
	}

	public void setChannelGraph24GHzMinXRange(double channelGraph24GHzMinXRange) {
		this.channelGraph24GHzMinXRange = channelGraph24GHzMinXRange;
	}

	public double getChannelGraph24GHzMaxXRange() {
		return channelGraph24GHzMaxXRange;
	}

	public void setChannelGraph24GHzMaxXRange(double channelGraph24GHzMaxXRange) {
		this.channelGraph24GHzMaxXRange = channelGraph24GHzMaxXRange;
	}

	public double getInterferenceGraph5GHzMinXRange() {
		return interferenceGraph5GHzMinXRange;
	}

	public void setInterferenceGraph5GHzMinXRange(double interferenceGraph5GHzMinXRange) {
		this.interferenceGraph5GHzMinXRange = interferenceGraph5GHzMinXRange;
	}

	public double getInterferenceGraph5GHzMaxXRange() {
		return interferenceGraph5GHzMaxXRange;
	}

	public void setInterferenceGraph5GHzMaxXRange(double interferenceGraph5GHzMaxXRange) {
		this.interferenceGraph5GHzMaxXRange = interferenceGraph5GHzMaxXRange;
	}

	public double getInterferenceGraph24GHzMinXRange() {
		return interferenceGraph24GHzMinXRange;
	}

	public void setInterferenceGraph24GHzMinXRange(double interferenceGraph24GHzMinXRange) {
		this.interferenceGraph24GHzMinXRange = interferenceGraph24GHzMinXRange;
	}

	public double getInterferenceGraph24GHzMaxXRange() {
		return interferenceGraph24GHzMaxXRange;
	}

	public void setInterferenceGraph24GHzMaxXRange(double interferenceGraph24GHzMaxXRange) {
		this.interferenceGraph24GHzMaxXRange = interferenceGraph24GHzMaxXRange;
	}

	public double getSignalGraph5GHzMinXRange() {
		return signalGraph5GHzMinXRange;
	}

	public void setSignalGraph5GHzMinXRange(double signalGraph5GHzMinXRange) {
		this.signalGraph5GHzMinXRange = signalGraph5GHzMinXRange;
	}

	public double getSignalGraph5GHzMaxXRange() {
		return signalGraph5GHzMaxXRange;
	}

	public void setSignalGraph5GHzMaxXRange(double signalGraph5GHzMaxXRange) {
		this.signalGraph5GHzMaxXRange = signalGraph5GHzMaxXRange;
	}

	public double getSignalGraph24GHzMinXRange() {
		return signalGraph24GHzMinXRange;
	}

	public void setSignalGraph24GHzMinXRange(double signalGraph24GHzMinXRange) {
		this.signalGraph24GHzMinXRange = signalGraph24GHzMinXRange;
	}

	public double getSignalGraph24GHzMaxXRange() {
		return signalGraph24GHzMaxXRange;
	}

	public void setSignalGraph24GHzMaxXRange(double signalGraph24GHzMaxXRange) {
		this.signalGraph24GHzMaxXRange = signalGraph24GHzMaxXRange;
	}

	public HashMap<String, ArrayList<WifiPoT>> getMapWifiPoT() {
		return mapWifiPoT;
	}

	public void setMapWifiPoT(HashMap<String, ArrayList<WifiPoT>> mapWifiPoT) {
		this.mapWifiPoT = mapWifiPoT;
	}

	public boolean isStopScanInAnalyzer(){
		return stopScanInAnalyzer;
	}

	/**
	 * Takes a plainly named parameter but works like the other setters.
	 */
	public void setStopScanInAnalyzer(boolean status){
		stopScanInAnalyzer = status;
	}

	@Override
	public void onCreate() {
		// Must run before initializeApp so the Application is attached and getApplicationContext
		// can open preferences.
		super.onCreate();
		initializeApp();
	}

	/**
	 * This method is used to get the status of the various product improvement programs.
	 * @param key preference key of the program
	 * @return the stored status, or -1 if none is stored
	 */
	public int getProductImprovement(String key){
		// -1 doubles as the missing-value marker: an absent key makes getString return "-1", which
		// parses back to -1.
		int result = -1;
		// This local settings shadows the field, so the method works even if the field was never
		// assigned; it opens the same file name that setAppLaunchedSetting writes.
		SharedPreferences settings = this.getApplicationContext().getSharedPreferences("com.calvodex.wifimonitor.sharedpreferences",Context.MODE_PRIVATE);
		String value=settings.getString(key,String.valueOf(-1));
		// Integer.valueOf throws NumberFormatException if the stored string is not a whole number;
		// for example, a stored "1" yields 1.
		result = Integer.valueOf(value);
		return result;
	}
	
	
	@Override
	protected void finalize() throws Throwable {
		// Only delegates to Object.finalize and adds no cleanup of its own.
		super.finalize();
	}
}
