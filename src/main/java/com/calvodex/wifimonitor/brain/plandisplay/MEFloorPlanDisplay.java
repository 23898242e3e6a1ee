/*
 * Runs a Wi-Fi site survey on one floor plan image. A long press on the plan scans nearby networks
 * at that spot, stores each reading against the current survey and redraws the pins for the
 * network chosen in the spinner. The survey either comes from the launching intent, in which case
 * it is resumed, or is created and persisted on start. It is held in a static field that every
 * lookup, undo and list query reads. Readings flow from scanWiFiParameters through common_storage
 * into persistWifiPoT; displayWifiParameters then rebuilds the spinner from the database, and a
 * spinner selection leads to refreshPoTForSelectedNetwork, which reads stored points back into the
 * pin view.
 */
package com.calvodex.wifimonitor.brain.plandisplay;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.location.LocationManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.provider.Settings;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.google.android.material.snackbar.Snackbar;
import com.calvodex.wifimonitor.GlobalContext;
import com.calvodex.wifimonitor.R;
import com.calvodex.wifimonitor.brain.contextualhelp.MEPlanDisplayHelp;
import com.calvodex.wifimonitor.brain.custom_objects.WifiPoT;
import com.calvodex.wifimonitor.brain.mode_analyzer.MEAnalyzer_ChannelGraph;
import com.calvodex.wifimonitor.brain.persistencehandler.MEPersistenceHandler;
import com.calvodex.wifimonitor.brain.planmgr.Plan;
import com.calvodex.wifimonitor.brain.wifimanager.MEWiFiManager;
import com.calvodex.wifimonitor.drawing.MECoordinates;
import com.calvodex.wifimonitor.drawing.PinView;
import com.calvodex.wifimonitor.surveymanager.MEWifiSurvey;
import com.calvodex.wifimonitor.surveyreport.MESurveyHeatmap;
import com.calvodex.wifimonitor.utility.MEConstants;
import com.calvodex.wifimonitor.utility.MEWiFiUtility;
import com.calvodex.wifimonitor.utility.Utility;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class MEFloorPlanDisplay extends Activity {
	private static String logtag = "MEWifiApp";
	/**
	 * Static, so it outlives this activity instance and is also handed out by getSurvey(). It is
	 * cleared only when a survey is concluded in updateCurrentSurvey.
	 */
	private static MEWifiSurvey survey;
	private ArrayAdapter<String> adapterSpinnerNetworks;
	private MEWiFiManager wifiMgr;
	private String currentlyChosenNetwork = null; // network currently chosen for display, if any
	private PinView pinView;
	private Plan plan;
	private Dialog dialogSignalColors = null;
	/**
	 * Holds either the readings of the latest scan keyed by SSID or, after
	 * populateMapWithLastPoTData, the last stored readings. It is null for a new survey before any
	 * scan.
	 */
	private HashMap<String, ArrayList<WifiPoT>> mapWifiPoT;
	/**
	 * Only drives the pause/resume label; recording a point or undoing one puts it back to false.
	 */
	private boolean ispaused = false;
	/**
	 * Set by toggleundobutton when the survey has no stored networks yet, so the pause button
	 * refuses to toggle.
	 */
	private boolean isdisabled = false;
	/**
	 * Passed to the pin view as its show flag; nothing in this class changes it.
	 */
	private boolean isshow = true;
	/**
	 * Points most recently drawn on the plan, replaced on each refresh.
	 */
	private ArrayList<WifiPoT> arrayWifiPoT = new ArrayList<>();
	/**
	 * Overwritten from shared preferences in onCreate, so this initial true lasts only until then.
	 */
	private Boolean isVibrateEnabled = true;
	Snackbar snack = null;
	/**
	 * Kept so a new location prompt can dismiss the previous one instead of stacking dialogs.
	 */
	AlertDialog alert;
	LocationManager locationManager;
	
	protected MediaPlayer mediaPlayer;
	
	private View.OnClickListener buttonpasuseswitcher = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			toggleresumebutton();
		}
	};
	
	private View.OnClickListener buttonClickListenerSurveyDone = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			doneWithSurvey();
		}
	};
	
	private View.OnClickListener buttonClickListenerUndoLastMarker = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			undoLastPoT();
		}
	};
	
	private View.OnClickListener buttonHelpSignalColorsClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			// The dialog is rebuilt on every tap, so dialogSignalColors is non-null only after the
			// first tap.
			initializeDialogSignalColorHelper();
			dialogSignalColors.show();
		}
	};
	
	private View.OnClickListener buttonClickListenerPullForFullNetworkList = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			displayAllNetworksMetadata();
		}
	};

	private View.OnClickListener buttonClickListenerShowSpinner = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			showSpinnerList();
		}
	};
	
	private View.OnClickListener buttonClickListenerShowContextualHelp = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			// Help page 1 is the same page checkIfFirstTime shows on the first visit;
			// doneWithSurvey uses page 0.
			int whatToShow = 1;
			displayContextualHelp(whatToShow);
		}
	};
	private View.OnClickListener buttonClickListenervibration = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			// Vibrates once only when switching from off to on, as feedback that vibration now
			// works.
			if(isVibrateEnabled==false){
				playFromResource();
			}
			isVibrateEnabled = !isVibrateEnabled;
			// Runs after the flip so the icon and the stored preference both reflect the new
			// value.
			processvibrationiconclick();
		}
	};
	private View.OnClickListener buttonClickListenerShowAnalyzer = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			displayAnalyzer();
		}
	};
	
	private View.OnClickListener buttonClickListenerMenu = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			// The menu button behaves like back: it saves the survey as resumable and closes the
			// screen.
			backbutton();
		}
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		overridePendingTransition(R.anim.fadein, R.anim.fadeout);
		setContentView(R.layout.plan_display);
		// Setup failures are logged and close the screen instead of leaving it partly initialized.
		try {
			// The pin view must be found before initializePage, because resuming a survey can
			// already draw pins during setup.
			pinView = findViewById(R.id.imageViewFloorPlan);
			initializePage();
			ImageButton menu = findViewById(R.id.button_img_menu);
			animate(menu);
			SharedPreferences sharedPreferences = getApplicationContext()
					.getSharedPreferences("com.calvodex.wifimonitor.sharedpreferences", Context.MODE_PRIVATE);
			// Boolean.valueOf is true only for the text "true", ignoring case. So the default "-1"
			// reads as false, and vibration starts off until the user enables it.
			isVibrateEnabled = Boolean.valueOf(sharedPreferences.getString("isVibrateEnabled", String.valueOf(-1)));
			// Also writes the parsed value back, so after the first launch the preference holds
			// "true" or "false".
			processvibrationiconclick();
		} catch (Exception e) {
			Log.e(logtag, "Plan display setup failed", e);
			finish();
		}
	}

	private void animate(View viewToAnimate){
		viewToAnimate.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake));
	}
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// The global foreground flag follows window focus.
		if (hasWindowFocus()) {
			// app has focus
			((GlobalContext) this.getApplication()).setAppInForeground(true);
		} else {
			((GlobalContext) this.getApplication()).setAppInForeground(false);
		}
		// Focus lost because of a back press is not treated as leaving the app: the flag is set
		// back to true and the back-press flag is consumed.
		if (!((GlobalContext) getApplication()).isAppInForeground()) {
			if (((GlobalContext) getApplication()).isBackPressed()) {
				((GlobalContext) getApplication()).setAppInForeground(true);
				((GlobalContext) getApplication()).setBackPressed(false);
			}
		}
	}

	/**
	 * Order matters. The spinner and buttons exist before the survey is loaded, and the survey is
	 * loaded before the floor plan and the network list query it. The button colours depend on the
	 * survey's stored networks, so they are set last.
	 */
	private void initializePage() {
		initializeUI();
		initializeSurvey();
		initializeFloorPlan();
		initializeNetworksListInSpinner();
		toggleundobutton();
		checkIfFirstTime();
	}

	/**
	 * Greys out undo, end and pause when the survey has no stored networks, and restores the
	 * active look otherwise. getListOfNetworksInCurrentSurvey returns null rather than an empty
	 * list, so this null test covers both "no survey" and "no readings".
	 */
	private void toggleundobutton() {
		ImageView image = findViewById(R.id.img_undo_last);
		TextView text = findViewById(R.id.buttonUndoLastMarker);
		ImageView end_img = findViewById(R.id.end_image_button);
		TextView end_text = findViewById(R.id.end_button_text);
		TextView pause_text = findViewById(R.id.buttonpause);
		ImageView pause_img = findViewById(R.id.img_pause_last);
		List<String> array = getListOfNetworksInCurrentSurvey();
		if (array == null) {
			isdisabled = true;
			image.setImageResource(R.drawable.ic_undo_grey_24dp);
			text.setTextColor(Color.rgb(181, 179, 180));
			end_text.setTextColor(Color.rgb(181, 179, 180));
			end_img.setImageResource(R.drawable.end_survey_grey);
			pause_text.setTextColor(Color.rgb(181, 179, 180));
			pause_img.setImageResource(R.drawable.pause_inactive);
		} else {
			isdisabled = false;
			image.setImageResource(R.drawable.ic_undo_black_24dp);
			text.setTextColor(Color.rgb(75, 87, 87));
			end_img.setImageResource(R.drawable.end_survey_black);
			end_text.setTextColor(Color.rgb(75, 87, 87));
			pause_text.setTextColor(Color.rgb(75, 87, 87));
			pause_img.setImageResource(R.drawable.pause_active);
		}
	}

	private void initializeButtons() {
		LinearLayout doneButton = findViewById(R.id.button_img_end_survey);
		doneButton.setOnClickListener(buttonClickListenerSurveyDone);
		
		LinearLayout undoButton = findViewById(R.id.button_img_undo_last);
		undoButton.setOnClickListener(buttonClickListenerUndoLastMarker);

		LinearLayout pasue_button=findViewById(R.id.button_img_pause_last);

		pasue_button.setOnClickListener(buttonpasuseswitcher);
		
		ImageView imageButtonSignalStrengthHelper = findViewById(R.id.imageButtonSignalStrengthColorCode);
		imageButtonSignalStrengthHelper.setOnClickListener(buttonHelpSignalColorsClickListener);
		
		ImageView imgButtonPullUp = findViewById(R.id.imgButtonPullUp);
		imgButtonPullUp.setOnClickListener(buttonClickListenerPullForFullNetworkList);

		ImageButton contextual_help = findViewById(R.id.button_contextual_help);
		contextual_help.setOnClickListener(buttonClickListenerShowContextualHelp);

		ImageButton vibration_help_listener = findViewById(R.id.button_vibration);
		vibration_help_listener.setOnClickListener(buttonClickListenervibration);

		ImageButton menu = findViewById(R.id.button_img_menu);
		menu.setOnClickListener(buttonClickListenerMenu);
	}

	/**
	 * Only swaps the pause/resume icon and label. Scanning is driven by long presses, so being
	 * paused does not block recording.
	 */
	public void  toggleresumebutton(){
		if(isdisabled){
			Utility.makeCustomToast(this,"Survey did not started yet!",Toast.LENGTH_SHORT).show();
			return;
		}
		ImageView image = findViewById(R.id.img_pause_last);
		TextView text = findViewById(R.id.buttonpause);
		if(ispaused){
			image.setImageResource(R.drawable.pause_active);
			text.setText("pause");
			ispaused = false;
		}
		else{
			Toast.makeText(getApplicationContext(),"You can close the app and resume survey later!",Toast.LENGTH_SHORT).show();
			image.setImageResource(R.drawable.resume_active);
			text.setText("Resume");
			ispaused = true;
		}
	}

	/**
	 * Sets the icon to match isVibrateEnabled and persists the value as a string under the key
	 * onCreate reads. commit() writes synchronously before returning.
	 */
	private void processvibrationiconclick() {
		ImageButton imageButton = findViewById(R.id.button_vibration);
		if(isVibrateEnabled){
			imageButton.setImageResource(R.drawable.ic_vibration_black_24dp);
		}
		else{
			imageButton.setImageResource(R.drawable.ic_vibration_disabled_24dp);
		}
		SharedPreferences.Editor editor = getApplicationContext()
				.getSharedPreferences("com.calvodex.wifimonitor.sharedpreferences", Context.MODE_PRIVATE).edit();
		editor.putString("isVibrateEnabled",String.valueOf(isVibrateEnabled));
		editor.commit();
	}

	private void backbutton(){
		// The survey is saved as not ended so it can be resumed later.
		updateCurrentSurvey(false);
		finish();
	}
	private void initializeDialogSignalColorHelper() {
		dialogSignalColors = new Dialog(this);
		dialogSignalColors.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialogSignalColors.setContentView(R.layout.dialog_signalcolors);
		dialogSignalColors.setCanceledOnTouchOutside(true);
	}

	/**
	 * Loads the plan image from the intent's plan and wires long presses to recordWifi. Without a
	 * plan location it shows a toast and returns before the plan field and the touch listener are
	 * set, so long presses are not handled on this screen.
	 */
	private void initializeFloorPlan() {
		getIntent().getIntExtra("planIndex", 0);
		Plan plan = (Plan) getIntent().getSerializableExtra("plan");

		if (Utility.isStringEmpty(plan.planLocation)) {
			Toast toast = Utility.makeCustomToast(getApplicationContext(), MEConstants.TOAST_TEXT_PLAN_IMAGE_NOT_FOUND, Toast.LENGTH_SHORT);
			if (toast != null) {
				toast.show();
			}
			return;
		}

		final SubsamplingScaleImageView imageView = findViewById(R.id.imageViewFloorPlan);

		imageView.setImage(ImageSource.uri(plan.planLocation));
		this.plan = plan;

		final GestureDetector gestureDetector = new GestureDetector(this,
				new GestureDetector.SimpleOnGestureListener() {
					@Override
					public void onLongPress(MotionEvent e) {
						// Vibration happens on every long press, before it is known whether the
						// point will be recorded.
						if(isVibrateEnabled) {
							playFromResource();
						}
						if (imageView.isReady()) {
							// Converts the screen touch into image pixel coordinates, so pins stay
							// in place at any zoom level.
							PointF sCoord = imageView.viewToSourceCoord(e.getX(), e.getY());
							if (pinView.isReady()) {
								// Only points strictly inside the image are recorded, after
								// truncation to int. With a source width of 1000, x 999.6 becomes
								// 999 and is kept, while x 0.5 becomes 0 and is ignored.
								if ((int) sCoord.x > 0 && (int) sCoord.y > 0 && (int) sCoord.x < imageView.getSWidth() && (int) sCoord.y < imageView.getSHeight()) {
									recordWifi(new MECoordinates(sCoord.x, sCoord.y));
								}
							}
						} else {
							Toast.makeText(getApplicationContext(), "Long press: Image not ready", Toast.LENGTH_SHORT).show();
						}
					}
				});

		imageView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// All touches go through the detector; its return value tells the view whether the
				// event was consumed.
				return gestureDetector.onTouchEvent(event);
			}
		});
		// Reached only when a plan image was set.
		setFloorPlanName();
	}

	//check Location permission and function to call
	protected boolean isLocationEnabled() {
		// Below API 19 the mode stays 0, which is the value of LOCATION_MODE_OFF, so the method
		// reports location as off there.
		int locationMode = 0;
		if(Build.VERSION.SDK_INT >= 19){
			locationMode = Settings.Secure.getInt(getApplicationContext().getContentResolver(), Settings.Secure.LOCATION_MODE, 0);
		}
		return locationMode != Settings.Secure.LOCATION_MODE_OFF;
	}

	/**
	 * Asks the user to open location settings when location is off; declining shows the permission
	 * snackbar instead.
	 */
	private void CallSystemLocation(boolean isLocationEnabled) {
		if(!isLocationEnabled) {
			final AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("WifiManager needs location permission to scan Wifi networks")
					.setMessage("Go to settings?")
					.setPositiveButton("Yes",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(final DialogInterface dialog, final int id) {
									MEFloorPlanDisplay.this.startActivity(new Intent(
											Settings.ACTION_LOCATION_SOURCE_SETTINGS));
									dialog.dismiss();
								}
							})
					.setNegativeButton("No",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(final DialogInterface dialog, final int id) {
									createSnackBar();
								}
							});
			// The previous prompt is dismissed first, so repeated long presses leave only one
			// dialog on screen.
			if (alert != null)
				alert.dismiss();
			alert = builder.create();
			alert.show();
			// The dialog cannot be dismissed with back or an outside tap, so the user must pick
			// Yes or No.
			alert.setCancelable(false);
		}
	}
	/**
	 * Records the readings for one tapped spot. Recording always ends a pause first, then runs the
	 * scan. On Android M and later, a missing fine location permission shows the snackbar and
	 * disabled location raises the settings prompt, but the scanned map is passed on for storage
	 * either way.
	 */
	public void recordWifi(MECoordinates coordinates) {
		ImageView image = findViewById(R.id.img_pause_last);
		TextView text = findViewById(R.id.buttonpause);
		if (ispaused == true) {
			image.setImageResource(R.drawable.pause_active);
			text.setText("pause");
			ispaused = false;
		}
		// The scan runs before any permission or location check, so those checks only inform the
		// user and do not gate this reading.
		HashMap<String, ArrayList<WifiPoT>> mapWifiPoT = scanWiFiParameters(plan, coordinates);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
				if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
					createSnackBar();
				}
			}else {
				if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
					createSnackBar();
				}
			}
			boolean locEnabled = isLocationEnabled();
			if (!locEnabled) {
				CallSystemLocation(locEnabled);
			}
			common_storage(mapWifiPoT);
		} else {

			common_storage(mapWifiPoT);
		}
	}

	/**
	 * Stores one scan and refreshes the screen. A null or empty map stops here with a toast, so
	 * nothing is stored and the buttons and spinner keep their state.
	 */
	private void common_storage(HashMap<String, ArrayList<WifiPoT>> mapWifiPoT) {
		if (mapWifiPoT == null || mapWifiPoT.size() == 0) {
			Utility.makeCustomToast(getApplicationContext(), "No WiFi Siganl detected at this place!", Toast.LENGTH_LONG).show();
			return;
		}
		// Persisting comes first, so the later list query in displayWifiParameters already
		// includes the new networks.
		persistWifiPoT(mapWifiPoT);
		String selectedNetwork;
		Spinner spinnerNetworkNames = findViewById(R.id.spinnerNetworkNames);
		// With an empty spinner, getSelectedItem() is null and toString throws; the catch then
		// skips the selected-network warning.
		try {
			selectedNetwork = spinnerNetworkNames.getSelectedItem().toString();
			// The warning fires only when the chosen network was not heard at this spot; the
			// readings of all other networks are still stored.
			if (selectedNetwork != null && !mapWifiPoT.containsKey(selectedNetwork)) {
				Utility.makeCustomToast(getApplicationContext(), "No Siganl detected for selected network", Toast.LENGTH_LONG).show();
			}
		} catch (Exception e) {
		}
		// The first stored reading switches undo, end and pause from grey to active.
		toggleundobutton();
		displayWifiParameters(mapWifiPoT);
	}

	/**
	 * Shows an indefinite snackbar whose action opens this app's details page in system settings,
	 * where the location permission can be granted.
	 */
	private void createSnackBar() {
		snack = Snackbar.make(findViewById(android.R.id.content), "Allow OpManager to access device location to scan WiFi networks ", Snackbar.LENGTH_INDEFINITE);
		View snackbarView = snack.getView();
		TextView textView = snackbarView.findViewById(com.google.android.material.R.id.snackbar_text);
		textView.setTextColor(Color.YELLOW);
		snack.setActionTextColor(Color.rgb(86,185,91));
		snack.setAction("Allow", new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent();
				intent.setAction(
						Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
				Uri uri = Uri.fromParts("package",
						getPackageName(), null);
				intent.setData(uri);
				startActivity(intent);
			}
		});
		snack.show();

	}
	/**
	 * Gives every reading of one scan the same Date, so points from one long press share a
	 * timestamp, then stores each reading that passes validate(). Null or empty SSID keys and null
	 * lists are skipped, so nothing is stored for them.
	 */
	public void persistWifiPoT(HashMap<String, ArrayList<WifiPoT>> mapWifiPoT) {
		if (mapWifiPoT == null) {
			return;
		}
		Set<String> ssidSet = mapWifiPoT.keySet();
		if (ssidSet == null || ssidSet.size() == 0) {
			return;
		} else {
			Date date = new Date();
			Iterator<String> iterator = ssidSet.iterator();
			while (iterator.hasNext()) {
				String ssid = iterator.next();
				if (ssid == null || ssid.length() == 0) {
					continue;
				} else {
					ArrayList<WifiPoT> arrayWifiPoT = mapWifiPoT.get(ssid);
					if (arrayWifiPoT == null) {
						continue;
					}
					for (int i = 0; i < arrayWifiPoT.size(); i++) {
						WifiPoT wifiPoT = arrayWifiPoT.get(i);
						if (wifiPoT != null) {
							// The date is set before validate(), so validation sees the timestamp.
							wifiPoT.setDate(date);
						}
						if (wifiPoT != null && wifiPoT.validate()) {
							MEPersistenceHandler.getInstance(this).persistWifiPoT(wifiPoT);
						}
					}
				}
			}
		}
	}

	/**
	 * Vibrates for 500 ms on each call; both long presses and enabling vibration use it.
	 */
	public void playFromResource() {
		Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		v.vibrate(500);
	}

	/**
	 * The manager is created lazily and reused for later scans from this activity.
	 */
	public HashMap<String, ArrayList<WifiPoT>> scanWiFiParameters(Plan plan, MECoordinates coordinates) {
		if (wifiMgr == null) {
			wifiMgr = new MEWiFiManager(this);
		}
		return wifiMgr.scanWiFiParameters(plan, coordinates);
	}

	/**
	 * Keeps the scan map and picks the reading to show: the strongest one for the spinner's
	 * network, or else the strongest of the map's first SSID. It then reloads the spinner from the
	 * survey's stored networks. It returns early, leaving the spinner untouched, when the map is
	 * empty, when neither the spinner nor the active connection gives an SSID, or when no reading
	 * can be picked.
	 */
	public void displayWifiParameters(HashMap<String, ArrayList<WifiPoT>> hashMapWifis) {
		this.mapWifiPoT = hashMapWifis;
		Set<String> ssidSet = mapWifiPoT.keySet();
		if (ssidSet == null || ssidSet.size() == 0) {
			return;
		}
		Spinner spinnerNetworkNames = findViewById(R.id.spinnerNetworkNames);
		String selectedSsid = null;
		if (spinnerNetworkNames.getSelectedItem() != null) {
			selectedSsid = spinnerNetworkNames.getSelectedItem().toString();
		}
		// With nothing selected, the currently connected network is used; without a connection,
		// nothing further is shown.
		if (selectedSsid == null) {
			MEWiFiManager wiFiMgr = new MEWiFiManager(getApplicationContext());
			selectedSsid = wiFiMgr.getCurrentlyActiveWifiNetwork();
			if (selectedSsid == null) {
				return;
			}
		}

		WifiPoT wifiPoTStrongestSignal;
		if (mapWifiPoT.containsKey(selectedSsid)) {
			wifiPoTStrongestSignal = MEWiFiManager.getWifiPoTWithMaxSignalLevel(hashMapWifis.get(selectedSsid));
		} else {
			wifiPoTStrongestSignal = getFirstScannedNetworkFromMap(hashMapWifis);
		}

		if (wifiPoTStrongestSignal == null) {
			return;
		}
		ArrayList<String> arrayListNetworks;
		arrayListNetworks = new ArrayList<String>(ssidSet);
		if (selectedSsid != null && selectedSsid.length() > 0) {
			int qIndex = arrayListNetworks.indexOf(selectedSsid);
			if (qIndex != -1) { // q found in list
				String temp = arrayListNetworks.get(0);
				if (temp != null && temp.length() > 0) {
					arrayListNetworks.set(0, selectedSsid);
					arrayListNetworks.set(qIndex, temp);
				}
			}
		}
		// The spinner list comes from the database rather than from this scan, so it covers every
		// network seen anywhere in the survey.
		displayNetworksListInSpinner(getListOfNetworksInCurrentSurvey());
	}

	/*
	 * Draws the stored survey points of the selected SSID on the current floor plan.
	 */
	public void refreshPoTForSelectedNetwork(String currentlySelectedNetwork) {
		// Pins are cleared with a null list whenever no stored points are found for the network.
		Boolean showPoint = false;
		if (currentlySelectedNetwork == null) {
			setWifiValues(null);
			pinView.setPin(null, showPoint);
			return;
		} else {
			// Stored as the chosen network, so the spinner rebuild and the heatmap hand-off keep
			// it.
			currentlyChosenNetwork = currentlySelectedNetwork;
			// Retrieve survey points for this selectedNetwork from DB
			ArrayList<WifiPoT> arrayWifiPoT = getWifiStatsFromPersistentStore("Hidden SSID".equals(currentlySelectedNetwork) ? "" : currentlySelectedNetwork);
			// show the selected SSID
			((TextView) findViewById(R.id.textViewSsidValue)).setText(currentlySelectedNetwork);
			if (arrayWifiPoT == null) {
				setWifiValues(null);
				pinView.setPin(null, showPoint);
				return;
			}

			// Multiple BSSIDs may broadcast the same SSID
			ArrayList<WifiPoT> arrayClustered = MEWiFiManager.processWifiStatsFilteringBssid(arrayWifiPoT);
			// The BSSID filter can return null, which also clears the display.
			if (arrayClustered == null) {
				setWifiValues(null);
				pinView.setPin(null, showPoint);
				return;
			} else {
				// call the generic function that will display the survey points
				// on the current active image
				refreshFloorPlanForSelectedNetwork(arrayClustered);
				// arrayClustered is non-null here, so only the size test matters: an empty result
				// draws an empty pin list and then clears the values.
				if (arrayClustered != null && arrayClustered.size() > 0) {
					// The detail panel shows the first reading of the filtered list.
					setWifiValues(arrayClustered.get(0));
				}
				else {
					setWifiValues(null);
					pinView.setPin(null, showPoint);
				}
			}
		}
	}

	/**
	 * This function is to be called whenever the current active floor plan has to be
	 * refreshed based on the passed set of wifi points..
	 */
	public void refreshFloorPlanForSelectedNetwork(ArrayList<WifiPoT> arrayWifiPoT) {
		// A null list leaves the current pins as they are.
		if (arrayWifiPoT == null) {
			return;
		} else {
			// Stored as the set of points currently on the plan.
			this.arrayWifiPoT = arrayWifiPoT ;
			pinView.setPin(arrayWifiPoT, isshow);
		}
	}

	/**
	 * Reads all stored readings of one SSID in the current survey and drops rows that fail
	 * validate(). Null means there is no survey or no cursor, while an empty list means there were
	 * no valid rows.
	 */
	private ArrayList<WifiPoT> getWifiStatsFromPersistentStore(String selectedSsid) {
		if (survey == null) {
			return null;
		}
		MEPersistenceHandler mePersistenceHandler = MEPersistenceHandler.getInstance(this);
		Cursor cursor = mePersistenceHandler.getWifiStats(survey.getSurveyId(), selectedSsid);
		if (cursor == null) {
			return null;
		}

		// Convert cursor to wifiPoT objects
		ArrayList<WifiPoT> arrayWifiPoT = new ArrayList<WifiPoT>();
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			WifiPoT wifiPoT = convertCursorToWifiPoT(cursor);
			if (wifiPoT != null && wifiPoT.validate()) {
				arrayWifiPoT.add(wifiPoT);
			}
			cursor.moveToNext();
		}

		// The cursor is closed once all rows are copied into objects, so callers never hold it.
		cursor.close();

		return arrayWifiPoT;
	}

	/**
	 * Builds one reading from the current cursor row without moving the cursor.
	 */
	private WifiPoT convertCursorToWifiPoT(Cursor cursor) {
		if (cursor == null) {
			return null;
		}
		WifiPoT wifiPoT = new WifiPoT();
		// The date column is read as milliseconds.
		double doubleDateValue = cursor.getDouble(cursor.getColumnIndex("date"));
		SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis((long) doubleDateValue);
		Date date = null;
		try {
			// Formatting and parsing with a seconds pattern drops the milliseconds: 12:30:45.789
			// comes back as 12:30:45.000. On a parse failure the reading keeps no date.
			date = df.parse(df.format(cal.getTime()));
			wifiPoT.setDate(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		wifiPoT.setPlanDbId(cursor.getLong(cursor.getColumnIndex("planDbId")));
		wifiPoT.setSurveyId(cursor.getLong(cursor.getColumnIndex("surveyId")));

		// Coordinates are read as whole numbers, so any fraction from the long-press position is
		// lost on reload.
		long coordinateX = cursor.getLong(cursor.getColumnIndex("coordinateX"));
		long coordinateY = cursor.getLong(cursor.getColumnIndex("coordinateY"));
		wifiPoT.setCoordinates(new MECoordinates(coordinateX, coordinateY));
		wifiPoT.setSsid(cursor.getString(cursor.getColumnIndex("ssid")));
		wifiPoT.setBssid(cursor.getString(cursor.getColumnIndex("bssid")));
		wifiPoT.setFrequencyMHz(cursor.getInt(cursor.getColumnIndex("frequencyMhz")));
		wifiPoT.setSignalLeveldBm(cursor.getLong(cursor.getColumnIndex("signalLevelDbm")));
		wifiPoT.setSecurity(cursor.getString(cursor.getColumnIndex("security")));
		// The result of validate() is ignored here; callers run it again and drop invalid
		// readings.
		wifiPoT.validate();
		return wifiPoT;
	}

	/**
	 * Shows the first reading stored in the scan map for the SSID, not its strongest. A missing or
	 * empty entry leaves the panel unchanged.
	 */
	public void setWifiValuesForChosenNetwork(String currentlySelectedNetwork) {
		ArrayList<WifiPoT> arrayWifiPoTs = mapWifiPoT.get(currentlySelectedNetwork);
		WifiPoT wifiPoT = null;
		if (arrayWifiPoTs != null && arrayWifiPoTs.size() > 0) {
			wifiPoT = arrayWifiPoTs.get(0);
		}

		if (wifiPoT != null) {
			setWifiValues(wifiPoT);
		}
	}

	/**
	 * Fills the spinner. It chooses a network if none is chosen yet, renames empty SSIDs to
	 * "Hidden SSID", removes duplicates and moves the chosen network to the top. Null or empty
	 * input yields an empty spinner.
	 */
	private void displayNetworksListInSpinner(ArrayList<String> arrayListNetworks) {
		if (arrayListNetworks == null || arrayListNetworks.size() == 0) {
			arrayListNetworks = new ArrayList<String>();
		} else {
			if (currentlyChosenNetwork == null) {
				setCurrentlyChosenNetwork(arrayListNetworks);
			}
			// replacing all empty string for hidden SSID as string name
			for (int i = 0; i < arrayListNetworks.size(); i++) {
				String temp = arrayListNetworks.get(i);
				if (temp.length() == 0) {
					arrayListNetworks.set(i, "Hidden SSID");
				}
			}

			// The set removes duplicates but also discards the input order, so the remaining order
			// is the set's iteration order.
			Set<String> hs = new HashSet<>();
			hs.addAll(arrayListNetworks); // remove duplicates
			arrayListNetworks = new ArrayList<String>(hs);

			/*
			 * move the currently selected network to the first position in the spinner list
			 */
			int qIndex = arrayListNetworks.indexOf(currentlyChosenNetwork);
			// Swaps the chosen network with the first entry. For [A, B, C] with C chosen (qIndex
			// 2), removing A and inserting C gives [C, B, C]; removing index 2 and inserting A
			// then gives [C, B, A]. When qIndex is 0 the list ends unchanged.
			if (qIndex != -1) { // q found in list
				String temp = arrayListNetworks.get(0);
				if (temp != null) {
					arrayListNetworks.remove(0);
					arrayListNetworks.add(0, currentlyChosenNetwork);
					arrayListNetworks.remove(qIndex);
					arrayListNetworks.add(qIndex, temp);
				}
			}
		}

		// A new adapter replaces the old one each time, so the first item, the chosen network,
		// becomes the selection.
		adapterSpinnerNetworks = new ArrayAdapter<String>(this,
				R.layout.spinner_item_wifi_name, arrayListNetworks);
		adapterSpinnerNetworks.setDropDownViewResource(R.layout.spinner_dropdown_layout);
		Spinner spinnerNetworkNames = findViewById(R.id.spinnerNetworkNames);
		spinnerNetworkNames.setAdapter(adapterSpinnerNetworks);
		// The listener is attached again after every adapter change.
		addListenerOnSpinnerItemSelection();
	}

	/**
	 * Gets the wifiPoT with maximum signal level for the first SSID in the map.
	 *
	 * @param hashMapWifis
	 * @return WifiPoT with maximum signal strength for the first SSID, or null if that SSID is
	 * empty
	 */
	private WifiPoT getFirstScannedNetworkFromMap(
			HashMap<String, ArrayList<WifiPoT>> hashMapWifis) {
		// Callers must pass a non-empty map, since next() on an empty key set throws. "First"
		// means the HashMap's iteration order, and an empty first key returns null even when other
		// networks are present.
		Set<String> ssidSet = hashMapWifis.keySet();
		Iterator<String> iterator = ssidSet.iterator();
		String firstNetwork = iterator.next();
		if (firstNetwork == null || firstNetwork.length() == 0) {
			return null;
		}
		ArrayList<WifiPoT> arrayWifiPoT = hashMapWifis.get(firstNetwork);
		WifiPoT wifiPoT = MEWiFiManager.getWifiPoTWithMaxSignalLevel(arrayWifiPoT);
		return wifiPoT;
	}

	/**
	 * Fills the detail panel from one reading, or blanks every field when the reading is null.
	 */
	private void setWifiValues(WifiPoT wifiPoT) {
		TextView textView;
		textView = findViewById(R.id.textViewSsidValue);
		if (wifiPoT == null) {
			textView.setText("");
		} else {
			textView.setText(wifiPoT.getSsid());
		}

		textView = findViewById(R.id.textViewBssidValue);
		if (wifiPoT == null) {
			textView.setText("");
		} else {
			textView.setText(wifiPoT.getBssid());
		}

		textView = findViewById(R.id.textViewFrequencyValue);
		if (wifiPoT == null) {
			textView.setText("");
		} else {
			textView.setText("" + String.valueOf(wifiPoT.getFrequencyMHz()));
		}

		textView = findViewById(R.id.textViewSignalLevelValue);
		if (wifiPoT == null) {
			textView.setText("");
		} else {
			textView.setText("" + wifiPoT.getSignalLeveldBm());
		}

		textView = findViewById(R.id.channelvalue);
		if (wifiPoT == null) {
			textView.setText("");
		} else {
			// The channel is derived from the frequency in MHz.
			textView.setText(String.valueOf(MEWiFiManager.getChannelForMHzFrequency(wifiPoT.getFrequencyMHz())));
		}

		ImageView imageView = findViewById(R.id.img_signal_level_color);
		// A null reading is coloured as -100 dBm.
		long signalLevel = wifiPoT == null ? -100 : wifiPoT.getSignalLeveldBm();
		int sideIndp = 10;
		float density  = Utility.getDeviceDensity(this);

		// The density is truncated and floored at 1: a density of 2.75 gives a 20 by 20 pixel dot,
		// and 0.75 gives 10 by 10.
		int density_int = (int) density;
		if(density_int<1){
			density_int = 1;
		}
		sideIndp = sideIndp*density_int;
		Bitmap bmp = Bitmap.createBitmap(sideIndp, sideIndp, Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(bmp);
		Paint p = new Paint();
		p.setColor(MEWiFiUtility.getColorForSignalLevel(signalLevel));
		p.setStyle(Paint.Style.FILL);
		// Integer halves make the circle fill the square: a 20-pixel bitmap gets centre (10, 10)
		// and radius 10.
		c.drawCircle(sideIndp / 2, sideIndp / 2, sideIndp / 2, p);
		imageView.setImageBitmap(bmp);

		// Set signal level image
		setSignalLevelImage(wifiPoT);
	}

	/**
	 * Change signal level image, based on signal level value and whether wifi is secured
	 */
	private void setSignalLevelImage(WifiPoT wifiPoT) {
		ImageView imageView = findViewById(R.id.imageViewSignalLevel);
		if (wifiPoT == null) {
			int resourceId = R.drawable.ic_signal_wifi_0_bar_black_24dp;
			imageView.setImageResource(resourceId);
		} else {
			boolean isWifiSecure = isWifiSecure(wifiPoT.getSecurity());
			// The switch expects levels 0 to 4 from the five-level scale; any other value falls
			// back to the zero-bar icon.
			int signalLevel = wifiPoT.getSignalLevel((int) wifiPoT.getSignalLeveldBm(), 5);
			int resourceId;

			// Zero bars use the same icon for secure and open networks.
			if (isWifiSecure) {
				switch (signalLevel) {
					case 0:
						resourceId = R.drawable.ic_signal_wifi_0_bar_black_24dp;
						break;
					case 1:
						resourceId = R.drawable.ic_signal_wifi_1_bar_lock_black_24dp;
						break;
					case 2:
						resourceId = R.drawable.ic_signal_wifi_2_bar_lock_black_24dp;
						break;
					case 3:
						resourceId = R.drawable.ic_signal_wifi_3_bar_lock_black_24dp;
						break;
					case 4:
						resourceId = R.drawable.ic_signal_wifi_4_bar_lock_black_24dp;
						break;
					default:
						resourceId = R.drawable.ic_signal_wifi_0_bar_black_24dp;
						break;
				}
			} else {
				switch (signalLevel) {
					case 0:
						resourceId = R.drawable.ic_signal_wifi_0_bar_black_24dp;
						break;
					case 1:
						resourceId = R.drawable.ic_signal_wifi_1_bar_black_24dp;
						break;
					case 2:
						resourceId = R.drawable.ic_signal_wifi_2_bar_black_24dp;
						break;
					case 3:
						resourceId = R.drawable.ic_signal_wifi_3_bar_black_24dp;
						break;
					case 4:
						resourceId = R.drawable.ic_signal_wifi_4_bar_black_24dp;
						break;
					default:
						resourceId = R.drawable.ic_signal_wifi_0_bar_black_24dp;
						break;
				}
			}

			imageView.setImageResource(resourceId);
		}
	}
	/**
	 * Matching is a case-sensitive substring search. "[WPA2-PSK-CCMP][ESS]" counts as secure,
	 * "[ESS]" does not, and null or empty text counts as open.
	 */
	private boolean isWifiSecure(String securityString) {
		if (Utility.isStringEmpty(securityString)) {
			return false;
		}

		if (securityString.indexOf("WPA") != -1 || securityString.indexOf("WEP") != -1) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * A survey in the intent is resumed by its id; without one, a new survey is started for the
	 * plan.
	 */
	public void initializeSurvey() {
		MEWifiSurvey survey = (MEWifiSurvey) getIntent().getSerializableExtra("survey");
		if (survey == null) {
			startNewSurvey();
		} else {
			resumeExistingSurvey(survey.getSurveyId());
		}
	}

	/**
	 * Creates and stores a survey that is not yet ended. When persistSurvey returns -1, the start
	 * time in milliseconds becomes the id, so the id is never -1.
	 */
	private void startNewSurvey() {
		Plan plan = (Plan) getIntent().getSerializableExtra("plan");
		if (plan == null) {
			return;
		}

		survey = new MEWifiSurvey();
		long surveyId;
		Date date = new Date();
		survey.setSurveyDate(date);
		survey.setPlanDbId(plan.planDbId);
		survey.setIfSurveyEnded(false);
		survey.validate();
		MEPersistenceHandler mePersistenceHandler = MEPersistenceHandler.getInstance(this);

		surveyId = mePersistenceHandler.persistSurvey(survey);
		if (surveyId == -1) {
			surveyId = date.getTime();
		}

		survey.setSurveyId(surveyId);
		// A new survey starts without any readings.
		mapWifiPoT = null;

		return;

	}

	/**
	 * The static survey is set before the list and point queries, because those queries read it.
	 * initializePage builds the spinner again afterwards from the same data.
	 */
	private void resumeExistingSurvey(long surveyId) {
		survey = (MEWifiSurvey) getIntent().getSerializableExtra("survey");
		initializeNetworksListInSpinner();
		loadPoTForCurrentNetwork();
		populateMapWithLastPoTData(surveyId);
	}

	/**
	 * Draws stored points for the spinner's current item; an empty or missing selection draws
	 * nothing.
	 */
	private void loadPoTForCurrentNetwork() {
		String selectedNetwork;
		Spinner spinnerNetworkNames = findViewById(R.id.spinnerNetworkNames);

		if (spinnerNetworkNames.getSelectedItem() != null
				&& spinnerNetworkNames.getSelectedItem().toString().length() != 0) {
			selectedNetwork = spinnerNetworkNames.getSelectedItem().toString();
		} else {
			selectedNetwork = null;
		}

		if (selectedNetwork == null) {
			return;
		}
		refreshPoTForSelectedNetwork(selectedNetwork);
	}

	/**
	 * Prefers networks already stored in the survey. A survey without readings falls back to the
	 * networks the Wi-Fi manager currently reports as active.
	 */
	private void initializeNetworksListInSpinner() {
		// get list of networks from current survey
		ArrayList<String> arrayStringNetworks = getListOfNetworksInCurrentSurvey();
		if (arrayStringNetworks == null || arrayStringNetworks.size() == 0) {
			MEWiFiManager wiFiManager = new MEWiFiManager(getApplicationContext());
			arrayStringNetworks = wiFiManager.getListOfActiveNetworks(); // active networks
		}
		setCurrentlyChosenNetwork(arrayStringNetworks);
		displayNetworksListInSpinner(arrayStringNetworks);
	}


	/**
	 * The connected network wins even when it is not in the list; the first list entry is used
	 * only when there is no connected SSID. A null or empty list leaves the choice unchanged.
	 */
	private void setCurrentlyChosenNetwork(ArrayList<String> networks) {
		if (networks == null || networks.size() == 0) {
			return;
		}

		MEWiFiManager wiFiManager = new MEWiFiManager(getApplicationContext());
		currentlyChosenNetwork = wiFiManager.getCurrentlyActiveWifiNetwork();
		if (currentlyChosenNetwork == null || currentlyChosenNetwork.length() == 0) {
			currentlyChosenNetwork = networks.get(0);
		}
	}

	/**
	 * Rebuilds mapWifiPoT from the survey's last stored readings, grouped by SSID. A null cursor
	 * sets the map to null.
	 */
	private void populateMapWithLastPoTData(long surveyId) {
		Cursor cursor = MEPersistenceHandler.getInstance(this)
				.getLastWifiStatsForSurvey(surveyId);
		if (cursor == null) {
			mapWifiPoT = null;
			return;
		}

		// Convert cursor to wifiPoT objects
		ArrayList<WifiPoT> arrayWifiPoT = new ArrayList<WifiPoT>();
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			WifiPoT wifiPoT = convertCursorToWifiPoT(cursor);
			if (wifiPoT != null && wifiPoT.validate()) {
				arrayWifiPoT.add(wifiPoT);
			}
			cursor.moveToNext();
		}

		cursor.close();

		HashMap<String, ArrayList<WifiPoT>> tempMapWifiPoT = new HashMap<String, ArrayList<WifiPoT>>();
		for (int i = 0; i < arrayWifiPoT.size(); i++) {
			WifiPoT wifiPoT = arrayWifiPoT.get(i);
			if (wifiPoT != null && wifiPoT.validate()) {
				ArrayList<WifiPoT> arrayWifiPoTTemp = new ArrayList<WifiPoT>();
				// If the SSID already has a group, the reading is appended to it; otherwise the
				// fresh list starts a new group.
				if (tempMapWifiPoT.containsKey(wifiPoT.getSsid())) {
					arrayWifiPoTTemp = tempMapWifiPoT.get(wifiPoT.getSsid());
					if (arrayWifiPoTTemp == null) {
						arrayWifiPoTTemp = new ArrayList<WifiPoT>();
					}
				}
				arrayWifiPoTTemp.add(wifiPoT);
				// For existing keys, put stores the same list back, so readings of one SSID
				// accumulate in cursor order.
				tempMapWifiPoT.put(wifiPoT.getSsid(), arrayWifiPoTTemp);
			}
		}

		// The map is always replaced, so it is empty when no stored readings remain.
		mapWifiPoT = tempMapWifiPoT;
	}

	/**
	 * Never returns null: a blank survey is created on demand, and validate() runs on every call.
	 */
	public static MEWifiSurvey getSurvey() {
		if (survey == null) {
			survey = new MEWifiSurvey();
		}
		survey.validate();

		return survey;
	}

	/**
	 * Ends the survey and opens the heatmap. With no stored networks it shows help page 0 instead
	 * and keeps the survey open.
	 */
	private void doneWithSurvey() {
		try {
			ArrayList<String> networks = getListOfNetworksInCurrentSurvey();

			if (networks == null || networks.size() == 0) {
				int whatToShow = 0;
				displayContextualHelp(whatToShow);
				return;
			}

			Plan plan = (Plan) getIntent().getSerializableExtra("plan");
			Intent intentTemp = new Intent(this, MESurveyHeatmap.class);
			if (plan != null) {
				// All extras are put before updateCurrentSurvey, which marks the survey ended and
				// then clears the static field.
				intentTemp.putExtra("plan", plan);
			}
			if (survey != null) {
				intentTemp.putExtra("survey", survey);
			}
			if (currentlyChosenNetwork != null) {
				intentTemp.putExtra("currentlySelectedNetwork", currentlyChosenNetwork);
			}
			updateCurrentSurvey(true);
			startActivity(intentTemp);
			finish(); // do not allow to go back
		} catch (Exception e) {
		}
	}

	/**
	 * Opens the list of all networks built from the last stored readings; when there are none it
	 * shows a toast instead.
	 */
	private void displayAllNetworksMetadata() {
		Intent intent = new Intent(MEFloorPlanDisplay.this, MEAllNetworksMetadataDisplay.class);

		// This reloads the last readings from the database before opening the list. A null cursor
		// sets the map to null; a cursor with no valid rows gives an empty map.
		populateMapWithLastPoTData(survey.getSurveyId());
		if (mapWifiPoT != null) {
			intent.putExtra("wifiNetworksMetadata", mapWifiPoT);
		}

		if (mapWifiPoT == null || mapWifiPoT.size() == 0) {
			Utility.makeCustomToast(getApplicationContext(), MEConstants.TOAST_SURVEY_NO_SURVEY_POINTS_YET, Toast.LENGTH_LONG).show();
		} else {
			startActivity(intent);
		}
	}

	private void showSpinnerList() {
		Spinner spinnerNetworkNames = findViewById(R.id.spinnerNetworkNames);
		// Opens the spinner's dropdown as if the spinner itself had been tapped.
		spinnerNetworkNames.performClick();
	}

	private void initializeUI() {
		// The spinner is built before the buttons; both must exist before a survey is loaded.
		initializeNetworkSpinner();
		initializeButtons();
	}

	/**
	 * Shows the plan's name upper-cased, with the displayed text limited in length.
	 */
	private void setFloorPlanName() {
		Plan plan = (Plan) getIntent().getSerializableExtra("plan");
		if (plan == null) {
			return;
		}

		TextView textView = findViewById(R.id.textViewFloorPlanName);
		String floorPlanName = plan.planName;
		String displayableName = "";
		if (floorPlanName != null && floorPlanName.length() > 0) {
			displayableName = Utility.getFileNameWithoutExtension(floorPlanName.toUpperCase(Locale.US));
			// Names longer than 20 characters are cut: a 24-character name keeps its first 20
			// characters, trimmed, followed by "...".
			if (displayableName.length() > 20) {
				displayableName = displayableName.substring(0, 20).trim() + "...";
			}
		}
		textView.setText(displayableName);
	}

	private void initializeNetworkSpinner() {
		// Clears the detail panel before any network is chosen.
		setWifiValues(null);
		// Starts with an empty list; displayNetworksListInSpinner later swaps in a populated
		// adapter.
		adapterSpinnerNetworks = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, new ArrayList<String>());
		adapterSpinnerNetworks.setDropDownViewResource(R.layout.spinner_dropdown_layout);
		Spinner spinnerNetworkNames = findViewById(R.id.spinnerNetworkNames);
		spinnerNetworkNames.setAdapter(adapterSpinnerNetworks);

		addListenerOnSpinnerItemSelection();
	}

	/**
	 * A new listener is created on each call and given this activity, so selections can call back
	 * into it.
	 */
	private void addListenerOnSpinnerItemSelection() {
		Spinner currentSpinner = findViewById(R.id.spinnerNetworkNames);
		SpinnerOnItemSelectedListener spinnerOnItemSelectedListener = new SpinnerOnItemSelectedListener();
		spinnerOnItemSelectedListener.floorPlanDisplay = this;
		currentSpinner.setOnItemSelectedListener(spinnerOnItemSelectedListener);
	}

	/**
	 * Deletes the survey's most recent stored reading and redraws the selected network. Undoing
	 * also ends a pause.
	 */
	private void undoLastPoT() {
		ImageView image = findViewById(R.id.img_pause_last);
		TextView text = findViewById(R.id.buttonpause);
		if (ispaused == true) {
			image.setImageResource(R.drawable.pause_active);
			text.setText("pause");
			ispaused = false;
		}
		if (survey == null) {
			Toast toast = Utility.makeCustomToast(getApplicationContext(), MEConstants.TOAST_TEXT_COULD_NOT_UNDO_LAST_POT, Toast.LENGTH_SHORT);
			if (toast != null) {
				toast.show();
			}
			return;
		}
		long surveyId = survey.getSurveyId();
		Boolean undone = MEPersistenceHandler.getInstance(this).deleteLastWifiStatsForSurvey(surveyId);
		// Runs whether or not the delete succeeded, so the buttons grey out once the last reading
		// is gone.
		toggleundobutton();
		if (undone) {
			Utility.makeCustomToast(getApplicationContext(), MEConstants.TOAST_TEXT_DELETED_LAST_POT, Toast.LENGTH_SHORT).show();
			Spinner spinnerNetworkNames = findViewById(R.id.spinnerNetworkNames);
			if (spinnerNetworkNames.getSelectedItem() != null
					&& spinnerNetworkNames.getSelectedItem().toString().length() != 0) {
				refreshPoTForSelectedNetwork(spinnerNetworkNames.getSelectedItem().toString());
			}
		} else {
			Utility.makeCustomToast(getApplicationContext(), MEConstants.TOAST_TEXT_COULD_NOT_UNDO_LAST_POT, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Returns the distinct SSIDs stored in the current survey, with empty SSIDs labelled "Hidden
	 * SSID". It returns null, never an empty list, when there is no survey, no cursor or no rows.
	 */
	private ArrayList<String> getListOfNetworksInCurrentSurvey() {
		if (survey != null) {
			MEPersistenceHandler mePersistenceHandler = MEPersistenceHandler.getInstance(this);
			Cursor cursor = mePersistenceHandler.getWifiNetworksInSurvey(survey.getSurveyId());
			if (cursor == null) {
				return null;
			}
			HashSet<String> hashSetNetworks = new HashSet<String>();
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				String ssid = convertCursorToNetworkName(cursor);
				if (ssid != null) {
					if (ssid.length() > 0) {
						hashSetNetworks.add(ssid);
					} else {
						hashSetNetworks.add("Hidden SSID");
					}
				}
				cursor.moveToNext();
			}

			cursor.close();
			ArrayList<String> surveyNetworks = new ArrayList<>(hashSetNetworks);
			if (surveyNetworks.size() == 0) {
				return null;
			}
			return surveyNetworks;
		}

		return null;
	}

	private String convertCursorToNetworkName(Cursor cursor) {
		if (cursor == null) {
			return null;
		}
		String ssid = cursor.getString(cursor.getColumnIndex("ssid"));
		return ssid;
	}

	/**
	 * Saves the survey's ended state, and an ongoing survey gets its end date cleared. A concluded
	 * survey also clears the static field, so later calls return at once.
	 */
	private void updateCurrentSurvey(boolean ifConcluded) {
		if (survey == null) {
			return;
		}
		if (ifConcluded) {
			survey.setIfSurveyEnded(true);
			survey.setSurveyEndDate(new Date());
		} else {
			survey.setIfSurveyEnded(false);
			survey.setSurveyEndDate(null);
		}
		survey.validate();
		MEPersistenceHandler.getInstance(this).updateSurvey(survey);
		Toast toast = Utility.makeCustomToast(getApplicationContext(), MEConstants.TOAST_SURVEY_CAN_RESUME_LATER, Toast.LENGTH_LONG);
		if (ifConcluded) {
			// The toast text is changed before showing, so only one message appears.
			toast.setText(MEConstants.TOAST_SURVEY_ENDED);
			survey = null;
		}
		toast.show();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_home, menu);
		return true;
	}


	@Override
	public void onBackPressed() {
		// Back saves the survey as resumable before closing, just as the menu button does.
		updateCurrentSurvey(false);
		finish();
	}

	/**
	 * whatToShow selects the help content: 0 after trying to end a survey with no readings, 1 from
	 * the help button and on the first visit.
	 */
	private void displayContextualHelp(int whatToShow) {
		Intent intent = new Intent(this, MEPlanDisplayHelp.class);
		intent.putExtra("what_to_show", whatToShow);
		startActivity(intent);
	}

	private void displayAnalyzer() {
		Intent intent = new Intent(this, MEAnalyzer_ChannelGraph.class);
		startActivity(intent);
	}

	private void checkIfFirstTime() {
		// The presence of this path in the app's files directory marks that help was shown. mkdirs
		// creates it as a directory, so the help opens only on the first visit.
		String filename_firsttimefile = getFilesDir().getPath().toString() + "/firsttimefile_plan_display";
		File f = new File(filename_firsttimefile);
		if (!f.exists()) {
			f.mkdirs();
			int whatToShow = 1;
			displayContextualHelp(whatToShow);
		}
	}

	@Override
	protected void onDestroy() {
		Log.e("destroy called", "MEFloorPlanDisplay");
		super.onDestroy();
	}
}
