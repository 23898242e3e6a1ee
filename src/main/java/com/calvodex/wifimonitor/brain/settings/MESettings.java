/*
 * Settings screen that lists every known network (SSID plus BSSID) with its alias and show-me-not
 * flag, filters that list with a search box, and stores a refresh interval and a scan on/off
 * switch. onCreate builds the top bar, listeners, an empty MEAliasAdapter, the spinner and the
 * switch, then posts refreshAliasList to run after setup. refreshAliasList merges networks from
 * the application's WifiPoT map with records from persistence, filters them by searchText and
 * hands the result to the adapter. Each search edit posts another refresh 100 ms later.
 * Preferences are written as strings in one private file and read back as ints, with -1 meaning
 * absent.
 */
package com.calvodex.wifimonitor.brain.settings;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.view.GestureDetectorCompat;

import com.calvodex.wifimonitor.GlobalContext;
import com.calvodex.wifimonitor.R;
import com.calvodex.wifimonitor.brain.custom_objects.WifiCustomSettings;
import com.calvodex.wifimonitor.brain.custom_objects.WifiPoT;
import com.calvodex.wifimonitor.brain.persistencehandler.MEPersistenceHandler;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

public class MESettings extends AppCompatActivity
        implements CompoundButton.OnCheckedChangeListener {

    private static String logtag = "MEWifiApp";

    public static boolean firstTime = true;

    private LinearLayout linearLayout;

    /**
     * Private member variables
     */
    private Intent opm_intent;

    /**
     * List adapter for settings activity
     */
    private MEAliasAdapter adapterAlias;

    /**
     * An empty string means no filter. The search TextWatcher replaces it on every edit.
     */
    private String searchText = "";

    /**
     * Holds the list most recently handed to the adapter, after filtering.
     */
    public ArrayList<WifiCustomSettings> arrayWifiCustomSettings;

    /**
     * Spinner selection for interval
     */
    public int refreshInterval = 30;
    private Spinner intervalSpinner;
    /**
     * Choices offered by the spinner. A stored interval is preselected only when its text equals
     * one of these.
     */
    private String[] intervalValues;

    /**
     * Display wifi  forsecurity scan
     */

    private SwitchCompat scanSelection;

    private GestureDetectorCompat mDetector;

    TextView settingstitle;

    int scroll = 0;
    int count = 0;

    /**
     * Override the onCreate method and load the activity from activity_mesettings
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        overridePendingTransition(R.anim.fadein, R.anim.fadeout);

        setContentView(R.layout.activity_mesettings);

        // Initialize the top bar
        linearLayout = (LinearLayout) findViewById(R.id.layout_top_bar);

        opm_intent = getIntent();
        // When the launching intent sets "isOPM", the top bar and status bar are recoloured blue.
        if (opm_intent != null && opm_intent.getBooleanExtra("isOPM", false)) {
            linearLayout.setBackgroundColor(Color.rgb(71, 137, 255));
            Window window = getWindow();

            // clear FLAG_TRANSLUCENT_STATUS flag:
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // The translucent flag is cleared and the draws-system-bar-backgrounds flag is added;
            // setStatusBarColor takes effect only with both.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            // finally change the color
            window.setStatusBarColor(Color.rgb(0, 93, 203));
        }

        settingstitle = (TextView) findViewById(R.id.textPageTitle);
        Typeface typeFace = Typeface.createFromAsset(getResources().getAssets(), "fonts/Roboto-Medium.ttf");
        settingstitle.setTypeface(typeFace);

        initializeListeners();

        initializeList();

        initailizerefreshsettings();

        Handler handler = new Handler();
        Runnable runnable = new Runnable() {
            public void run() {
                refreshAliasList();
            }
        };
        // A zero delay still defers the first list load until onCreate has returned and the queued
        // message runs, instead of loading inside onCreate.
        handler.postDelayed(runnable, 0);
    }

    private void initailizerefreshsettings() {

        // Both values are -1 when never stored.
        int intervalValue = getSharedValue("interval");
        int scanState = getSharedValue("SCAN");

        intervalValues = new String[]{"30", "60", "90", "120"};
        intervalSpinner = (Spinner) findViewById(R.id.spinnerInterval);
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, R.layout.refresh_spinner_item, intervalValues);
        // Drop down layout style - list view with radio button
        dataAdapter.setDropDownViewResource(R.layout.spinner_dropdown_layout);
        // attaching data adapter to spinner
        intervalSpinner.setAdapter(dataAdapter);
        // If the stored interval is -1 or not one of the four choices, getPosition returns -1.
        intervalSpinner.setSelection(((ArrayAdapter) intervalSpinner.getAdapter()).getPosition(String.valueOf(intervalValue)));

        scanSelection = (SwitchCompat) findViewById(R.id.scanState);
        // Only a stored 1 turns the switch on; 0 and the unset -1 both leave it off.
        if (scanState == 1)
            scanSelection.setChecked(true);
        else
            scanSelection.setChecked(false);

        // The listener is attached after setChecked, so restoring the saved state does not write
        // it straight back.
        scanSelection.setOnCheckedChangeListener(this);

        intervalSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                String intervalText = parent.getItemAtPosition(pos).toString();
                // A selected item such as "60" becomes 60 and is stored as "60" under "interval".
                // A Spinner also reports its initial selection, so the shown value is written when
                // the screen opens.
                refreshInterval = Integer.valueOf(intervalText);
                putIntervalValues("interval", refreshInterval);
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

    }

    /**
     * Initialize list
     */

    private void initializeList() {
        // The adapter starts empty; refreshAliasList fills it once the posted refresh runs.
        ArrayList<WifiCustomSettings> arrayListWifiCustomSettings = new ArrayList<>();

        adapterAlias = new MEAliasAdapter(this, arrayListWifiCustomSettings);
        // This lets refreshSettings point this activity's grid at the adapter again after each
        // refresh.
        adapterAlias.pageAlias = this;
        GridView listView = (GridView) findViewById(R.id.gridView);

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {

                EditText search = (EditText) findViewById(R.id.search);
                // Any state other than idle (0), that is a touch scroll or a fling, takes focus
                // away from the search box and hides its keyboard.
                if (i > 0) {
                    search.clearFocus();
                    InputMethodManager imm = (InputMethodManager)
                            search.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(search.getWindowToken(), 0);
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int first, int visible, int total) {

            }
        });
        listView.setAdapter(adapterAlias);
    }

    private void refreshAliasList() {

        ArrayList<WifiCustomSettings> arrayListWifiCustomSettings = getMergedAliasList();

        TextView noData = (TextView) findViewById(R.id.noData);
        // The no-data message is hidden first and shown again only when a search matches nothing.
        noData.setVisibility(View.GONE);

        if (searchText.length() > 0) {
            ArrayList<WifiCustomSettings> listToDisplay = new ArrayList<>();
            if (arrayListWifiCustomSettings != null) {
                for (WifiCustomSettings settings : arrayListWifiCustomSettings) {
                    // Case-insensitive substring match on SSID or BSSID; searching "home" matches
                    // an SSID "MyHome".
                    if (settings.getSsid().toLowerCase().contains(searchText.toLowerCase()) ||
                            settings.getBssid().toLowerCase().contains(searchText.toLowerCase())) {
                        listToDisplay.add(settings);
                    }
                }
                // On zero matches the grid is hidden and a message quoting the search text is
                // shown.
                if (listToDisplay.size() == 0) {
                    GridView listView = (GridView) findViewById(R.id.gridView);
                    listView.setVisibility(View.GONE);
                    noData.setText(" No results found for '" + searchText + " '");
                    noData.setVisibility(View.VISIBLE);
                }
            }
            arrayListWifiCustomSettings = listToDisplay;
        }

        this.arrayWifiCustomSettings = arrayListWifiCustomSettings;

        // The empty branch only clears the adapter and does not make the grid visible again, so
        // after a search with no matches the grid stays hidden until some result appears. A null
        // list takes the other branch, where refreshSettings ignores it and the old rows remain.
        if (arrayListWifiCustomSettings != null && arrayListWifiCustomSettings.size() == 0) {
            adapterAlias.refreshSettings(arrayListWifiCustomSettings);
        } else {
            // Refresh the list
            adapterAlias.refreshSettings(arrayListWifiCustomSettings);
            GridView listView = (GridView) findViewById(R.id.gridView);
            listView.setAdapter(adapterAlias);
            listView.setVisibility(View.VISIBLE);
        }

        ProgressBar progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        // The progress bar is hidden after the first load finishes and stays hidden afterwards.
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Builds one entry per "ssid_bssid" key. Every non-null WifiPoT under a non-empty SSID key
     * first gets a default entry with an empty alias, show-me-not off and the current date. Stored
     * records then copy their alias, flag and date onto a matching default, or are added as they
     * are when no scan matched. For example, scans for "Cafe" at aa and bb plus a stored record
     * "Cafe_aa" named "Work" give two entries, one named "Work". Equal keys overwrite, so the last
     * one seen wins.
     */
    private ArrayList<WifiCustomSettings> getMergedAliasList() {
        HashMap<String, WifiCustomSettings> mapWifiCustomSettings = new HashMap<>();

        HashMap<String, ArrayList<WifiPoT>> hashMapWifiPoT = ((GlobalContext) getApplication()).getMapWifiPoT();
        if (hashMapWifiPoT != null) {
            Set<String> ssidSet = hashMapWifiPoT.keySet();
            if (ssidSet != null) {
                for (String strSsid : ssidSet) {
                    // Null and empty SSID keys of the scan map are skipped.
                    if (strSsid == null || strSsid.length() <= 0) {
                        continue;
                    }

                    // Get each array list
                    ArrayList<WifiPoT> arrayListWifiPoT = hashMapWifiPoT.get(strSsid);
                    if (arrayListWifiPoT == null || arrayListWifiPoT.size() <= 0) {
                        continue;
                    }

                    Iterator<WifiPoT> wifiPoTIterator = arrayListWifiPoT.iterator();
                    if (wifiPoTIterator != null) {
                        while (wifiPoTIterator.hasNext()) {
                            WifiPoT wifiPoT = wifiPoTIterator.next();
                            if (wifiPoT == null)
                                continue;

                            WifiCustomSettings wifiCustomSettings = new WifiCustomSettings();

                            // Store the SSID BSSID and information
                            wifiCustomSettings.setSsid(wifiPoT.getSsid());
                            wifiCustomSettings.setBssid(wifiPoT.getBssid());
                            wifiCustomSettings.setAlias("");
                            wifiCustomSettings.setShowMeNot(false);
                            wifiCustomSettings.setDate(new Date());

                            // Validate the wifi settings object
                            wifiCustomSettings.validate();

                            // Insert
                            mapWifiCustomSettings.put(wifiCustomSettings.getSsid() + "_" + wifiCustomSettings.getBssid(), wifiCustomSettings);
                        }
                    }
                }
            }
        }

        // Get it from persistence
        Cursor cursor = MEPersistenceHandler.getInstance(getApplicationContext()).getListOfWifiCustomSettings();
        // Without a cursor the method returns null, and the networks collected from the scan map
        // are dropped.
        if (cursor == null) {
            return null;
        }

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            WifiCustomSettings eachWifiCustomSettings = WifiCustomSettings.convertCursorToWifiCustomSettings(cursor);
            if (eachWifiCustomSettings != null && eachWifiCustomSettings.validate()) {
                String strUID = eachWifiCustomSettings.getSsid() + "_" + eachWifiCustomSettings.getBssid();
                WifiCustomSettings inMemWifiCustomSettings = mapWifiCustomSettings.get(strUID);
                if (inMemWifiCustomSettings != null) {
                    inMemWifiCustomSettings.setAlias(eachWifiCustomSettings.getAlias());
                    inMemWifiCustomSettings.setShowMeNot(eachWifiCustomSettings.isShowMeNot());
                    inMemWifiCustomSettings.setDate(eachWifiCustomSettings.getDate());

                    mapWifiCustomSettings.put(strUID, inMemWifiCustomSettings);
                } else {
                    mapWifiCustomSettings.put(strUID, eachWifiCustomSettings);
                }
            }
            cursor.moveToNext();
        }
        cursor.close();

        // Get a merged list now
        return getListFromMap(mapWifiCustomSettings);
    }

    /**
     * Returns null rather than an empty list when no entry is kept. Order follows HashMap
     * iteration, so the rows are not sorted.
     */
    private ArrayList<WifiCustomSettings> getListFromMap(HashMap<String, WifiCustomSettings> mapWifiCustomSettings) {
        ArrayList<WifiCustomSettings> arrayListWifiCustomSettings = null;
        if (mapWifiCustomSettings != null) {
            Set<String> ssidSet = mapWifiCustomSettings.keySet();
            if (ssidSet != null) {
                for (String strSsid : ssidSet) {
                    if (strSsid != null && strSsid.length() > 0) {
                        WifiCustomSettings wifiCustomSettings = mapWifiCustomSettings.get(strSsid);
                        if (wifiCustomSettings != null) {
                            if (arrayListWifiCustomSettings == null) {
                                arrayListWifiCustomSettings = new ArrayList<>();
                            }
                            arrayListWifiCustomSettings.add(wifiCustomSettings);
                        }
                    }
                }
            }
        }
        return arrayListWifiCustomSettings;
    }

    /**
     * Writes the int as a string under key in the app's private preferences file. commit writes
     * synchronously on the calling thread.
     */
    public void putIntervalValues(String key, int value) {
        SharedPreferences prefs = getApplicationContext().getSharedPreferences("com.calvodex.wifimonitor.sharedpreferences", Context.MODE_PRIVATE);
        String name = prefs.getString(key, String.valueOf(-1));
        SharedPreferences.Editor spe = prefs.edit();
        spe.putString(key, String.valueOf(value));
        spe.commit();
    }

    @Override
    public void onCheckedChanged(CompoundButton view, boolean isChecked) {
        // The switch's own state is read, which matches isChecked. "SCAN" is stored as 1 when on
        // and 0 when off.
        if (view.isChecked()) {
            putIntervalValues("SCAN", 1);
        } else {
            putIntervalValues("SCAN", 0);
        }
    }

    /**
     * Back click handler
     */
    private void displayMenu() {
        // Close the settings page
        finish();
        // Called after finish so the fade applies to closing this screen.
        overridePendingTransition(R.anim.fadein, R.anim.fadeout);
    }

    private void initializeListeners() {
        // Set up the listener for the back button
        ImageButton buttonMenu = (ImageButton) findViewById(R.id.button_img_menu);
        buttonMenu.setOnClickListener(buttonClickListenerMenu);

        // Set up the listener for the search
        final EditText editText = (EditText) findViewById(R.id.search);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Every edit reads the whole field and posts its own refresh 100 ms later. Quick
                // typing therefore queues several refreshes, and each one uses the latest
                // searchText.
                searchText = editText.getText().toString();

                Handler handler = new Handler();
                Runnable runnable = new Runnable() {
                    public void run() {
                        refreshAliasList();
                    }
                };
                handler.postDelayed(runnable, 100);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }
        });

        editText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                // Enter only hides the keyboard. Returning false lets the EditText still handle
                // the key itself.
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                }

                return false;
            }
        });
    }

    private View.OnClickListener buttonClickListenerMenu = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            displayMenu();
        }
    };

    @Override
    protected void onResume() {
        super.onResume();

    }

    public int getSharedValue(String value) {
        SharedPreferences prefs = getApplicationContext().getSharedPreferences("com.calvodex.wifimonitor.sharedpreferences", Context.MODE_PRIVATE);
        // A key that was never stored yields -1. A stored string that is not a number makes
        // Integer.valueOf throw NumberFormatException.
        int resourceId = Integer.valueOf(prefs.getString(value, String.valueOf(-1)));
        return resourceId;
    }

    @Override
    public void onBackPressed() {
        // Back works like the top-bar button: it closes the screen with the same fade.
        displayMenu();
    }

    @Override
    protected void onDestroy() {
        Log.e("destroy called", "MESettings");
        super.onDestroy();
    }
}
