/*
 * Collects in-memory usage statistics in one shared instance: app, surveyor and analyzer usage
 * time, tab view durations, and counters for exports, plan additions and analyzer options. The
 * statistics are sent as a string of &name=value pairs through Utility.uploadToCreator. Timing
 * works in pairs: a start time in epoch milliseconds is set, and a later end or background call
 * adds the elapsed time to a running total. initialize resets the state at app start, and
 * processAppGoingToBackground records the end time and app duration. uploadUserBehaviorToCreator
 * depends on that duration and sends nothing when it is under 30 seconds, while
 * uploadUsageToCreator separately sends plan, network and settings counts read from the
 * persistence store.
 */
package com.calvodex.wifimonitor.utility.creator;

import android.content.Context;
import android.database.Cursor;

import com.calvodex.wifimonitor.brain.custom_objects.WifiCustomSettings;
import com.calvodex.wifimonitor.brain.persistencehandler.MEPersistenceHandler;
import com.calvodex.wifimonitor.utility.Utility;

import java.util.Date;
import java.util.HashMap;

public class MEUsageBehavior {

    private static String logtag = "MEWifiApp";
    
    /**
     * Created lazily by getInstance and static, so every caller reads and updates the same
     * counters.
     */
    private static MEUsageBehavior singletonInstance = null;

	// Variables to store times
	private long appStartTime;
	/**
	 * Epoch milliseconds from Date.getTime; initialize sets it to 0 and
	 * processAppGoingToBackground stamps it.
	 */
	private long appEndTime;
	/**
	 * A value of 0 makes processAppGoingToBackground skip adding surveyor time; initialize sets
	 * both start marks to the current time.
	 */
	private long surveyorStartTime;
	private long analyzerStartTime;

	// Variables for storing calculated values
	private long usageDurationApp = 0;
	/**
	 * Running totals in milliseconds, added to by the process...Ended methods and by
	 * processAppGoingToBackground, and uploaded in whole seconds.
	 */
	private long surveyorUsageTime;
	private long analyzerUsageTime;
	
	/**
	 * The context argument is not used; getInstance passes the application context.
	 */
	private MEUsageBehavior(Context context) {
	}
	
	/**
	 * Builds the instance on the first call only; later calls return that same object whatever
	 * context they pass. The first call needs a non-null context because getApplicationContext is
	 * called on it.
	 */
	public static MEUsageBehavior getInstance(Context context) {
		if(singletonInstance == null) {
			singletonInstance = new MEUsageBehavior(context.getApplicationContext());
		}
		return singletonInstance;
	}
	
	public long getAppStartTime() {
		return appStartTime;
	}

	public void setAppStartTime(long appStartTime) {
		this.appStartTime = appStartTime;
	}

	public long getAppEndTime() {
		return appEndTime;
	}

	public void setAppEndTime(long appEndTime) {
		this.appEndTime = appEndTime;
	}

	public long getUsageDurationApp() {
		return usageDurationApp;
	}

	/**
	 * Replaces the old value rather than adding to it, so each background call stores the full
	 * span since appStartTime.
	 */
	public void setUsageDurationApp(long usageDurationApp) {
		this.usageDurationApp = usageDurationApp;
	}

	public void incrementCountGoodSignalsOption() {
		countGoodSignalsOption++;
	}

	public long getSurveyorStartTime() {
		return surveyorStartTime;
	}

	public void setSurveyorStartTime(long surveyorStartTime) {
		this.surveyorStartTime = surveyorStartTime;
	}

	public long getAnalyzerStartTime() {
		return analyzerStartTime;
	}

	public void setAnalyzerStartTime(long analyzerStartTime) {
		this.analyzerStartTime = analyzerStartTime;
	}

	public long getSurveyorUsageTime() {
		return surveyorUsageTime;
	}

	public void setSurveyorUsageTime(long surveyorUsageTime) {
		this.surveyorUsageTime = surveyorUsageTime;
	}

	public long getAnalyzerUsageTime() {
		return analyzerUsageTime;
	}

	public void setAnalyzerUsageTime(long analyzerUsageTime) {
		this.analyzerUsageTime = analyzerUsageTime;
	}
	
	

	/**
	 * The export and plan counters from here on share one pattern: a getter plus an increment by
	 * one, set to zero by initialize and sent unchanged by uploadUserBehaviorToCreator.
	 */
	public long getExportCountAnalyzerGallery() {
		return exportCountAnalyzerGallery;
	}

	public void incrementExportCountAnalyzerGallery() {
		this.exportCountAnalyzerGallery++;
	}

	public long getExportCountAnalyzerEmail() {
		return exportCountAnalyzerEmail;
	}

	public void incrementExportCountAnalyzerEmail() {
		this.exportCountAnalyzerEmail++;
	}

	public long getExportCountAnalyzerDropbox() {
		return exportCountAnalyzerDropbox;
	}

	public void incrementExportCountAnalyzerDropbox() {
		this.exportCountAnalyzerDropbox++;
	}

	public long getExportCountSurveyorGallery() {
		return exportCountSurveyorGallery;
	}

	public void incrementExportCountSurveyorGallery() {
		this.exportCountSurveyorGallery++;
	}

	public long getExportCountSurveyorEmail() {
		return exportCountSurveyorEmail;
	}

	public void incrementExportCountSurveyorEmail() {
		this.exportCountSurveyorEmail++;
	}

	public long getExportCountSurveyorDropbox() {
		return exportCountSurveyorDropbox;
	}

	public void incrementExportCountSurveyorDropbox() {
		this.exportCountSurveyorDropbox++;
	}

	public long getCountAddPlanGallery() {
		return countAddPlanGallery;
	}

	public void incrementCountAddPlanGallery() {
		this.countAddPlanGallery++;
	}

	public long getCountAddPlanDropbox() {
		return countAddPlanDropbox;
	}

	public void incrementCountAddPlanDropbox() {
		this.countAddPlanDropbox++;
	}

	public long getCountAddPlanSamplePlan() {
		return countAddPlanSamplePlan;
	}

	public void incrementCountAddPlanSamplePlan() {
		this.countAddPlanSamplePlan++;
	}

	/**
	 * The analyzer option counters and the survey reports counter below follow the same getter and
	 * increment pattern.
	 */
	public long getCount5GhzOption() {
		return count5GhzOption;
	}

	public void incrementCount5GhzOption() {
		this.count5GhzOption++;
	}

	public long getCount24GHzOption() {
		return count24GHzOption;
	}

	public void incrementCount24GHzOption() {
		this.count24GHzOption++;
	}

	public long getCountShowDetailsOption() {
		return countShowDetailsOption;
	}

	public void incrementCountShowDetailsOption() {
		this.countShowDetailsOption++;
	}

	public long getCountAllSignalsOption() {
		return countAllSignalsOption;
	}

	public void incrementCountAllSignalsOption() {
		this.countAllSignalsOption++;
	}

	public long getCountBestSignalsOption() {
		return countBestSignalsOption;
	}

	public void incrementCountBestSignalsOption() {
		this.countBestSignalsOption++;
	}

	public long getCountSurveyReportsOptionTouch() {
		return countSurveyReportsOptionTouch;
	}

	public void incrementCountSurveyReportsOptionTouch() {
		this.countSurveyReportsOptionTouch++;
	}

	public long getDurationGraphChannel() {
		return durationGraphChannel;
	}

	/**
	 * Values of zero or less are ignored, so the total never shrinks; adding 5,000 to 12,000 gives
	 * 17,000, while adding -3 leaves 12,000.
	 */
	public void addDurationGraphChannel(long durationGraphChannel) {
		if(durationGraphChannel > 0) {
			this.durationGraphChannel += durationGraphChannel;
		}
	}
	
	/**
	 * Adds the time since graphChannelStartTime, then clears the start mark to 0, so a second call
	 * adds nothing until a new start is set. With a start of 10,000 and a clock of 25,000, it adds
	 * 15,000.
	 */
	public void processGraphChannelEnd() {
		if(graphChannelStartTime > 0)
			durationGraphChannel += new Date().getTime() - graphChannelStartTime;

		graphChannelStartTime = 0;
	}

	public long getDurationGraphInterference() {
		return durationGraphInterference;
	}

	/**
	 * Follows the same positive-only rule as addDurationGraphChannel, for the interference tab.
	 */
	public void addDurationGraphInterference(long durationGraphInterference) {
		if(durationGraphInterference > 0) {
			this.durationGraphInterference += durationGraphInterference;
		}
	}
	
	/**
	 * Works like processGraphChannelEnd: it adds the elapsed time only while a start mark is set,
	 * then clears the mark.
	 */
	public void processGraphInterferenceEnd() {
		if(graphInterferenceStartTime > 0)
			durationGraphInterference += new Date().getTime() - graphInterferenceStartTime;

		graphInterferenceStartTime = 0;
	}

	public long getDurationGraphSignal() {
		return durationGraphSignal;
	}

	/**
	 * Follows the same positive-only rule, for the signal tab.
	 */
	public void addDurationGraphSignal(long durationGraphSignal) {
		if(durationGraphSignal > 0) {
			this.durationGraphSignal += durationGraphSignal;
		}
	}
	
	/**
	 * Uses the same add-then-clear step for the signal tab.
	 */
	public void processGraphSignalEnd() {
		if(graphSignalStartTime > 0)
			durationGraphSignal += new Date().getTime() - graphSignalStartTime;

		graphSignalStartTime = 0;
	}

	public long getDurationWifiScan() {
		return durationWifiScan;
	}

	/**
	 * Unlike the graph duration methods, this replaces the total instead of adding to it.
	 */
	public void setDurationWifiScan(long durationWifiScan) {
		this.durationWifiScan = durationWifiScan;
	}
	
	/**
	 * Uses the same add-then-clear step for the scan tab; a start mark of 0 adds nothing.
	 */
	public void processWifiScanEnd() {
		if(wifiScanStartTime > 0)
			durationWifiScan += new Date().getTime() - wifiScanStartTime;

		wifiScanStartTime = 0;
	}

	public long getGraphChannelStartTime() {
		return graphChannelStartTime;
	}

	/**
	 * A nonzero mark makes processGraphChannelEnd add time, and 0 means the tab is not being
	 * timed.
	 */
	public void setGraphChannelStartTime(long graphChannelStartTime) {
		this.graphChannelStartTime = graphChannelStartTime;
	}

	public long getGraphInterferenceStartTime() {
		return graphInterferenceStartTime;
	}

	public void setGraphInterferenceStartTime(long graphInterferenceStartTime) {
		this.graphInterferenceStartTime = graphInterferenceStartTime;
	}

	public long getGraphSignalStartTime() {
		return graphSignalStartTime;
	}

	public void setGraphSignalStartTime(long graphSignalStartTime) {
		this.graphSignalStartTime = graphSignalStartTime;
	}

	public long getWifiScanStartTime() {
		return wifiScanStartTime;
	}

	public void setWifiScanStartTime(long wifiScanStartTime) {
		this.wifiScanStartTime = wifiScanStartTime;
	}
	
    /**
     * Runs when the app leaves the foreground: it stamps the end time, recomputes the app
     * duration, and adds the pending surveyor and analyzer time.
     */
    public static void processAppGoingToBackground(Context context) {

		MEUsageBehavior muser = getInstance(context);
    	if(muser == null)
    		return;

    	// Set App end time
    	muser.setAppEndTime((new Date()).getTime());
	
    	// Calculate duration of app usage
		long temp = muser.getAppEndTime() - muser.getAppStartTime();
    	// Clamps to 0 when appStartTime is later than the end time, so no negative duration is
    	// stored.
    	if (temp < 0) // If for some reason, value comes to be negative, set it to 0
    		temp = 0;

    	muser.setUsageDurationApp(temp);
	
    	// Add usage time of surveyor
    	if(muser.getSurveyorStartTime() != 0) {
    		// Adds the time since the last start mark, then moves the mark to now, so the next
    		// background call counts only the time after this one. With a total of 60,000, a mark
    		// at 100,000 and a clock of 130,000, the total becomes 90,000.
    		muser.setSurveyorUsageTime(muser.getSurveyorUsageTime() + (new Date().getTime() - muser.getSurveyorStartTime()));
    		muser.setSurveyorStartTime(new Date().getTime());
    	}
	
    	// Add usage time of analyzer
    	if(muser.getAnalyzerStartTime() != 0) {
    		// Uses the same add-then-restart step for the analyzer timer.
    		muser.setAnalyzerUsageTime(muser.getAnalyzerUsageTime() + (new Date().getTime() - muser.getAnalyzerStartTime()));
    		muser.setAnalyzerStartTime(new Date().getTime());
    	}
    }

    /**
     * Exported events
     */
	private long exportCountAnalyzerGallery = 0;
	private long exportCountAnalyzerEmail = 0;
	private long exportCountAnalyzerDropbox = 0;
	private long exportCountSurveyorGallery = 0;
	private long exportCountSurveyorEmail = 0;
	private long exportCountSurveyorDropbox = 0;
	private long countAddPlanGallery = 0;
	private long countAddPlanDropbox = 0;
	private long countAddPlanSamplePlan = 0;
	
    /**
     * Analyzer
     */
	private long count5GhzOption = 0;
	private long count24GHzOption = 0;
	private long countShowDetailsOption = 0;
	private long countAllSignalsOption = 0;
	private long countBestSignalsOption = 0;
	private long countGoodSignalsOption = 0;

	/**
	 * Buttons
	 */
	private long countSurveyReportsOptionTouch = 0;

	/**
	 * Tabs
	 */
	private long durationGraphChannel = 0;
	private long durationGraphInterference = 0;
	private long durationGraphSignal = 0;
	private long durationWifiScan = 0;
	/**
	 * Start marks for the tab timers in epoch milliseconds; the matching process...End method adds
	 * time only while its mark is above 0.
	 */
	private long graphChannelStartTime = 0;
	private long graphInterferenceStartTime = 0;
	private long graphSignalStartTime = 0;
	private long wifiScanStartTime = 0;
	
	/*
	* Usage of settings options
	*/
	@SuppressWarnings("unused")
	private int settingsShowMeNotUsage = 0; //Unused
	@SuppressWarnings("unused")
	private int settingsAliasUsage = 0 ;//Unused

	/**
	 * Adds the time since surveyorStartTime only when it is positive, then restarts the mark at
	 * now. A second call made right after adds close to nothing.
	 */
	public void processSurveyorUsageEnded() {

		long temp = new Date().getTime() - getSurveyorStartTime();
		if(temp > 0)
			setSurveyorUsageTime(getSurveyorUsageTime() + temp);

		setSurveyorStartTime(new Date().getTime());
	}

	/**
	 * The analyzer counterpart of processSurveyorUsageEnded, with the same restart rule.
	 */
	public void processAnalyzerUsageEnded() {

		long temp = new Date().getTime() - getAnalyzerStartTime();
		if(temp > 0)
			setAnalyzerUsageTime(getAnalyzerUsageTime() + temp);

		setAnalyzerStartTime(new Date().getTime());
	}
	
	/**
	 * Uploads the details of the user's usage of the app to app creator
	 * 
	 * @param context: Context where this method was called
	 */
	@SuppressWarnings("deprecation")
	public static void uploadUserBehaviorToCreator (Context context) {
		// Fields are appended in a fixed order as &name=value pairs, so the string begins with an
		// ampersand.
		String postReq = "";

		MEUsageBehavior muser = getInstance(context);
		
		// Sessions under 30,000 ms (30 seconds) are not sent. The duration comes from the last
		// processAppGoingToBackground, so after initialize and before any background call it is 0
		// and nothing is sent.
		if(muser.getUsageDurationApp() < 30000)
			return;
		
		// Start and end times are sent as text formatted by Utility.getDateFromMs with the pattern
		// shown, not as raw milliseconds.
		postReq = "&app_start_time=" + Utility.getDateFromMs(muser.getAppStartTime(), "dd/MM/yyyy hh:mm:ss z");
		postReq += "&app_end_time=" + Utility.getDateFromMs(muser.getAppEndTime(), "dd/MM/yyyy hh:mm:ss z");
		// Integer division turns milliseconds into whole seconds and drops the remainder, so
		// 45,999 ms is sent as 45.
		postReq += "&usage_duration_app_sec=" + muser.getUsageDurationApp()/1000;
		postReq += "&usage_duration_analyzer_sec=" + muser.getAnalyzerUsageTime()/1000;
		postReq += "&usage_duration_surveyor_sec=" + muser.getSurveyorUsageTime()/1000;
		
		/*
		 * Exported events
		 */
		postReq += "&count_export_analyzer_gallery=" + muser.getExportCountAnalyzerGallery();
		postReq += "&count_export_analyzer_email=" + muser.getExportCountAnalyzerEmail();
		postReq += "&count_export_analyzer_dropbox=" + muser.getExportCountAnalyzerDropbox();
		postReq += "&count_export_surveyor_gallery=" + muser.getExportCountSurveyorGallery();
		postReq += "&count_export_surveyor_email=" + muser.getExportCountSurveyorEmail();
		postReq += "&count_export_surveyor_dropbox=" + muser.getExportCountSurveyorDropbox();
		postReq += "&count_addplan_gallery=" + muser.getCountAddPlanGallery();
		postReq += "&count_addplan_sample=" + muser.getCountAddPlanSamplePlan();
		postReq += "&count_addplan_dropbox=" + muser.getCountAddPlanDropbox();
		
		/**
		 * Analyzer
		 */
		postReq += "&count_analyzer_option_24GHz=" + muser.getCount24GHzOption();
		postReq += "&count_analyzer_option_5GHz=" + muser.getCount5GhzOption();
		postReq += "&count_analyzer_option_showDetails=" + muser.getCountShowDetailsOption();
		postReq += "&count_analyzer_option_signalsAll=" + muser.getCountAllSignalsOption();
		postReq += "&count_analyzer_option_signalsBest=" + muser.getCountBestSignalsOption();

		/**
		 * Button
		 */
		postReq += "&count_reports_button=" + muser.getCountSurveyReportsOptionTouch();

		/**
		 * Tabs
		 */
		postReq += "&duration_tab_graph_channel_sec=" + muser.getDurationGraphChannel()/1000;
		// Tab durations are also cut down to whole seconds.
		postReq += "&duration_tab_graph_interference_sec=" + muser.getDurationGraphInterference()/1000;
		postReq += "&duration_tab_graph_signal_sec=" + muser.getDurationGraphSignal()/1000;
		postReq += "&duration_tab_wifi_scan_sec=" + muser.getDurationWifiScan()/1000;


		// Date.toString gives the device's default text form of the current time, unlike the
		// pattern-formatted start and end times.
		postReq += "&date_of_record=" + new Date();

		// Device-dependent fields
		postReq += "&device_id=" + Utility.getDeviceId(context);
		postReq += "&app_ver=1.10";
		
		// Send data to creator
		Utility.uploadToCreator(postReq);
	}
	
	/**
	 * Uploads the network count, plan count and settings usage of the app to app creator
	 * 
	 * @param context: Application context where this method was called
	 */
	public static void uploadUsageToCreator (Context context) {
		// The plan count is refreshed from the persistence store before the request is built; the
		// network count is sent as MEUsageMetadata already holds it.
		MEUsageMetadata musage = MEUsageMetadata.getInstance(context);
		if(musage == null)
			return;
		
		musage.setNumOfPlans(getPlanCountFromPersistentStore(context));
		
		String postReq = "";
		postReq += "&network_count=" + musage.getNumOfNetworks();
		postReq += "&plan_count=" + musage.getNumOfPlans();
		
		HashMap<String, Integer> settingsUsage = calculateSettingsUsage(context);
		// -1 stands for settings usage that could not be read, which happens when
		// calculateSettingsUsage returns null because the settings cursor was null.
		if(settingsUsage != null && settingsUsage.size() > 0) {
			// A non-null result from calculateSettingsUsage always holds both keys, so these
			// lookups find values.
			postReq += "&settings_usage_alias=" + settingsUsage.get("usage_of_alias").intValue();
			postReq += "&settings_usage_showmenot=" + settingsUsage.get("usage_of_show_me_not").intValue();
		}
		else {
			postReq += "&settings_usage_alias=-1";
			postReq += "&settings_usage_showmenot=-1";
		}
		
		postReq += "&date_of_record=" + new Date();
		postReq += "&device_id=" + Utility.getDeviceId(context);
		postReq += "&app_version=1.10";
		
		// Send data to creator
		Utility.uploadToCreator(postReq);
	}
	
	/**
	 * Calculates the usage of some settings options available in the app.
	 * For e.g. aliasing, show me not
	 * 
	 * @param context: Application context where this method was called
	 * 
	 * @return A hashmap of settings options and their respective count
	 */
	private static HashMap<String, Integer> calculateSettingsUsage(Context context) {
		HashMap<String, Integer> result = new HashMap<String, Integer>();
		
		Cursor c = MEPersistenceHandler.getInstance(context).getListOfWifiCustomSettings();
		int aliasUsage = 0, showMeNotUsage = 0;
		
		// Returns null rather than zero counts, so the caller can tell an unreadable store from
		// zero usage and send -1.
		if(c == null)
			return null;
		 
		// On an empty cursor, isAfterLast is true right after moveToFirst, so the loop does not
		// run and both counts stay 0.
		c.moveToFirst();
		while(!c.isAfterLast()) {
			WifiCustomSettings ws = WifiCustomSettings.convertCursorToWifiCustomSettings(c);
			// Rows that fail conversion or validate are skipped entirely, and a single row may add
			// to both counts.
			if(ws != null && ws.validate()) {
				String alias = ws.getAlias();
				// A null or empty alias does not count as alias usage.
				if(alias != null && alias.length() > 0)
					aliasUsage++;
				
				if(ws.isShowMeNot())
					showMeNotUsage++;
			}
			
			c.moveToNext();
		}
		c.close();
		
		result.put("usage_of_alias", aliasUsage);
		result.put("usage_of_show_me_not", showMeNotUsage);
		
		return result;
	}
	
	/**
	 * Returns the count of floor plans that are used by the app.
	 * 
	 * @param context: Application context where this method was called
	 * 
	 * @return The count of floor plans used by the app
	 */
	private static int getPlanCountFromPersistentStore(Context context) {
		// Counts rows by stepping through the cursor; a null cursor returns 0 before any step, and
		// an empty one also gives 0.
		int count = 0;
		Cursor planCursor = MEPersistenceHandler.getInstance(context)
				.getPlanList();
		
		if(planCursor == null)
			return count;
		
		planCursor.moveToFirst();
		while (!planCursor.isAfterLast()) {
			count++;
            planCursor.moveToNext();
        }
		planCursor.close();
		
		return count;		
	}
	
	/**
	 * Resets all usage times and counters when the app is started
	 */
	public void initialize() {
		// Set App start time
		appStartTime = (new Date()).getTime();

		// Assign default values to the variables for recording time
		appEndTime = 0;
		// Zero here means no background call has run yet this session, which also keeps
		// uploadUserBehaviorToCreator from sending.
		usageDurationApp = 0;
		analyzerUsageTime = 0;
		surveyorUsageTime = 0;

		// Mark current time as the surveyor and analyzer countdown times
		surveyorStartTime = new Date().getTime();
		// The surveyor and analyzer timers start at once, so time counts from app start until the
		// first process...Ended or background call.
		analyzerStartTime = new Date().getTime();

		// Reset timer for usage of surveyor and analyzer
		surveyorUsageTime = 0;
		analyzerUsageTime = 0;

		/**
		 * Exported events
		 */
		exportCountAnalyzerGallery = 0;
		// The counters below restart at zero so each session's upload covers only that session.
		exportCountAnalyzerEmail = 0;
		exportCountAnalyzerDropbox = 0;
		exportCountSurveyorGallery = 0;
		exportCountSurveyorEmail = 0;
		exportCountSurveyorDropbox = 0;
		countAddPlanGallery = 0;
		countAddPlanDropbox = 0;
		countAddPlanSamplePlan = 0;
		
	    /**
	     * Analyzer
	     */
		count5GhzOption = 0;
		count24GHzOption = 0;
		countShowDetailsOption = 0;
		countAllSignalsOption = 0;
		countBestSignalsOption = 0;

		/**
		 * Buttons
		 */
		countSurveyReportsOptionTouch = 0;

		/**
		 * Tabs
		 */
		durationGraphChannel = 0;
		durationGraphInterference = 0;
		durationGraphSignal = 0;
		durationWifiScan = 0;
		// The tab timers also start at app start, so the first process...End call counts from here
		// even if no start setter was called.
		graphChannelStartTime = new Date().getTime();
		graphInterferenceStartTime = new Date().getTime();
		graphSignalStartTime = new Date().getTime();
		wifiScanStartTime = new Date().getTime();	
	}
}
