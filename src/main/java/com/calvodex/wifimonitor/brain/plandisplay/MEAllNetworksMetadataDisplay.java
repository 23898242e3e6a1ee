package com.calvodex.wifimonitor.brain.plandisplay;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import com.calvodex.wifimonitor.GlobalContext;
import com.calvodex.wifimonitor.R;
import com.calvodex.wifimonitor.brain.custom_objects.WifiPoT;
import com.calvodex.wifimonitor.brain.wifimanager.MEWiFiManager;
import com.calvodex.wifimonitor.utility.Utility;
import com.calvodex.wifimonitor.utility.creator.MEUsageBehavior;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import org.achartengine.chart.PointStyle;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

/**
 * This class manages the display of all the networks found in the current plan
 */
public class MEAllNetworksMetadataDisplay extends Activity {

    private static String logtag = "MEWifiApp";

    // Graph Dataset and renderer for both the plot and the annotations
    private XYMultipleSeriesDataset graphDataset = null;
    private XYMultipleSeriesRenderer graphRenderer = null;

    private MENetworksMetadataAdapter adapterAllNetworksMetadata;

    BroadcastReceiver broadcastReceiver = null;

    WifiManager wifiMgr = null;
    private Dialog dialogSignalColors = null;

    private View.OnClickListener buttonHelpSignalColorsClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // Initialize/reset the dialog for signal colors
            initializeDialogSignalColorHelper();
            // Show the dialog for signal colors
            dialogSignalColors.show();
        }
    };

    /**
     * Reacts to a click action on close button and closes this activity.
     */
    private View.OnClickListener buttonClickListenerClose = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            closeThisPage();
        }
    };

    /**
     * Activity lifecycle function which is called when activity is first created.
     * @param savedInstanceState - contains any information that was passed when this activity was created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView, because Android throws once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        /**
         * Animate the transition and show the activity layout
         */
        overridePendingTransition(R.anim.appear_from_bottom, R.anim.disappear_to_bottom);
        setContentView(R.layout.activity_me_all_networks_metadata_display);

        // Initialize the display of this activity
        initializePage();

    }

    /**
     * Reads the stored product improvement value for the given key, -1 if none is stored.
     */
    public int getProductImprovement(String instanceName) {
        int val = 0;
        SharedPreferences sharedPreferences =  getApplicationContext().getSharedPreferences("com.calvodex.wifimonitor.sharedpreferences", Context.MODE_PRIVATE);
        // Values are stored as strings, so the -1 default goes in as its string form and is parsed
        // back. A stored string that is not a decimal integer throws NumberFormatException.
        val = Integer.valueOf(sharedPreferences.getString(instanceName, String.valueOf(-1)));
        return val;
    }

    /**
     * Function which is called when activity comes back into focus
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Each resume stamps the start time in epoch milliseconds. onPause ends the same usage
        // interval, so the two calls must stay paired.
        MEUsageBehavior.getInstance(this.getApplicationContext()).setSurveyorStartTime(new Date().getTime());
    }

    /**
     * Activity lifecycle function which is fired as part of populating contextual menu options
     * @param menu - menu object that needs to be populated
     * @return true for implementation purpose
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.meall_networks_metadata_display, menu);
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        MEUsageBehavior.getInstance(this.getApplicationContext()).processSurveyorUsageEnded();
    }

    /**
     * Keeps track of app state to see if user has moved away from app.
     * @param hasFocus - whether this page has the focus or not.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

        // The foreground flag follows window focus. The exception is a focus loss caused by back
        // press: the flag stays true and the back flag is consumed once.
        super.onWindowFocusChanged(hasFocus);

        /**
         * The app is treated as in the foreground while this window has focus.
         */
        if(hasWindowFocus()) {
            ((GlobalContext)getApplication()).setAppInForeground(true);
        }else {
            ((GlobalContext)getApplication()).setAppInForeground(false);
        }

        /**
         * If focus was lost because back was pressed, keep the app marked as in foreground and reset the back flag
         */
        if(!((GlobalContext)getApplication()).isAppInForeground() && ((GlobalContext)getApplication()).isBackPressed()) {
            ((GlobalContext)getApplication()).setAppInForeground(true);
            ((GlobalContext)getApplication()).setBackPressed(false);
        }
    }

    @Override
    public void onBackPressed() {
        closeThisPage();
    }

    /**
     * Initializes this page for use.
     * Fetches all networks found from the intent, updates the GridView with the networks
     * and hides the progress bar after a short delay.
     */
    private void initializePage() {

        // Initialize the networks gridview. This populates the gridview with empty adapter.
        initializeGridView();

        // Now, populate  networks metadata list
        refreshNetworksMetadataList();

        /**
         * Initialize the click listeners for various buttons in the UI.
         */
        initializeClickListeners();

        // The Handler binds to the looper of the thread running onCreate, the UI thread, so both
        // runnables may touch views.
        Handler refreshHandler = new Handler();
        final Runnable runnableIssueAutoScan = new Runnable() {
            @Override
            public void run() {
                // The list set by refreshNetworksMetadataList only reaches the grid here, when the
                // adapter copies arrayWifiPoTs into its own storage and notifies.
                adapterAllNetworksMetadata.refreshWifiMetadata();

            }
        };
        refreshHandler.postDelayed(runnableIssueAutoScan, 1000);

        new Handler();
        // Both tasks use the same 1000 ms delay on one handler, so they run in posting order and
        // the grid is filled before the progress bar is hidden.
        refreshHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ((ProgressBar)findViewById(R.id.progress_bar)).setVisibility(View.INVISIBLE);
            }
        }, 1000);
        wifiMgr = (WifiManager) this.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }



    /**
     * Initializes the networks GridView and populates it with relevant networks.
     */
    private void initializeGridView() {

        // The adapter starts on an empty list, and real rows arrive only with the delayed refresh
        // in initializePage.
        GridView gridViewNetworks = (GridView) findViewById(R.id.gridViewNetworksMetadata);
        ArrayList<WifiPoT> emptyWifiMetadata = new ArrayList<WifiPoT>();

        adapterAllNetworksMetadata = new MENetworksMetadataAdapter(this, emptyWifiMetadata);
        gridViewNetworks.setAdapter(adapterAllNetworksMetadata);
    }



    /**
     * Handles the definitions/implementations for various UI interactions that displays
     * corresponding view/dialog/report for that action.
     */
    private void initializeClickListeners() {

        ImageButton imageButtonClose = (ImageButton)findViewById(R.id.button_swipe_down);
        imageButtonClose.setOnClickListener(buttonClickListenerClose);

        ImageButton imageButton = (ImageButton)findViewById(R.id.imageButtonSignalStrengthColorCode);
        imageButton.setOnClickListener(buttonHelpSignalColorsClickListener);

    }

    /**
     * Initializes the dialog which provides information about various signal strength color codes.
     * Creates the dialog from the layout defined.
     */
    private void initializeDialogSignalColorHelper() {

        // A fresh dialog is built on every click, so nothing from an earlier showing carries over.
        dialogSignalColors = new Dialog(this);
        dialogSignalColors.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogSignalColors.setContentView(R.layout.dialog_signalcolors);
        dialogSignalColors.setCanceledOnTouchOutside(true);
    }

    /**
     * Fetches the basic list of all available networks from the current plan and populates the adapter so
     * that all networks can be shown in the gridview.
     */
    private void refreshNetworksMetadataList() {
        Intent intent = getIntent();
        // The extra maps each BSSID to the readings taken for it. If it is missing, the adapter
        // keeps its empty list. Every non-null reading from every BSSID becomes one row, in
        // HashMap iteration order, which is unspecified.
        HashMap<String, ArrayList<WifiPoT>> allWifiMetadata = (HashMap<String, ArrayList<WifiPoT>>) intent.getSerializableExtra("wifiNetworksMetadata");
        if(allWifiMetadata != null) {
            ArrayList<WifiPoT> arrayListSingleWifis = new ArrayList<WifiPoT>();
            Set<String> bssidArray = allWifiMetadata.keySet();
            if(bssidArray != null) {
                Iterator<String> bssids = bssidArray.iterator();
                while(bssids.hasNext()) {
                    String bssid = bssids.next();
                    if(bssid != null) {
                        ArrayList<WifiPoT> individualPoTArray = allWifiMetadata.get(bssid);
                        if(individualPoTArray != null && individualPoTArray.size() > 0) {
                            for (int i = 0; i < individualPoTArray.size(); i++) {
                                WifiPoT wifiPoT = individualPoTArray.get(i);
                                if(wifiPoT != null) {
                                    arrayListSingleWifis.add(wifiPoT);
                                }

                            }
                        }
                    }
                }
                // Only the field is replaced here, and nothing is shown until
                // refreshWifiMetadata() copies it. A new list also keeps arrayWifiPoTs apart from
                // the adapter's own storage.
                adapterAllNetworksMetadata.arrayWifiPoTs = arrayListSingleWifis;
            }
        }
    }

    /**
     * This function is responsible for initializing various rendering properties for the graph.
     */
    private void initializeGraph() {

        // Both objects must exist before populateGraphDataset, which adds a series and its
        // renderer to them.
        graphDataset = new XYMultipleSeriesDataset();
        graphRenderer = new XYMultipleSeriesRenderer();

        // Populate the initial dataset for the graph
        populateGraphDataset();

        // X spans channels 0 to 14 and Y spans -100 to 0 dBm, the same floor every curve uses for
        // its base.
        graphRenderer.setXAxisMin(0);
        graphRenderer.setXAxisMax(14);

        graphRenderer.setYAxisMin(-100);
        graphRenderer.setYAxisMax(0);

        graphRenderer.setBackgroundColor(Color.TRANSPARENT);

        graphRenderer.setChartTitle("CHANNEL GRAPH");
        graphRenderer.setChartTitleTextSize(18);

        graphRenderer.setXTitle("CHANNEL");
        graphRenderer.setYTitle("SIGNAL STRENGTH (dBm)");

        graphRenderer.setGridColor(Color.LTGRAY);
        graphRenderer.setTextTypeface(Typeface.createFromAsset(getAssets(), "fonts/Roboto-Medium.ttf"));

        // Alpha 0 makes the margins fully transparent, so the RGB part has no visible effect.
        graphRenderer.setMarginsColor(Color.argb(0x00, 0x01, 0x01, 0x01));
        graphRenderer.setAxesColor(Color.GRAY);
        graphRenderer.setYLabelsPadding(-10);
        graphRenderer.setXLabelsColor(Color.DKGRAY);
        graphRenderer.setYLabelsColor(0, Color.DKGRAY);

        graphRenderer.setLabelsColor(Color.DKGRAY);

        // Size 0 hides the point markers and leaves only the lines, even though each series sets
        // CIRCLE style.
        graphRenderer.setPointSize(0);

        // Each of channels 1 to 14 gets its own text label on the X axis.
        graphRenderer.addXTextLabel(1, "1");
        graphRenderer.addXTextLabel(2, "2");
        graphRenderer.addXTextLabel(3, "3");
        graphRenderer.addXTextLabel(4, "4");
        graphRenderer.addXTextLabel(5, "5");
        graphRenderer.addXTextLabel(6, "6");
        graphRenderer.addXTextLabel(7, "7");
        graphRenderer.addXTextLabel(8, "8");
        graphRenderer.addXTextLabel(9, "9");
        graphRenderer.addXTextLabel(10, "10");
        graphRenderer.addXTextLabel(11, "11");
        graphRenderer.addXTextLabel(12, "12");
        graphRenderer.addXTextLabel(13, "13");
        graphRenderer.addXTextLabel(14, "14");

    }

    /**
     * Adds one series of signal strength vs channel per network found in the intent
     * to the graph dataset and renderer.
     */
    private void populateGraphDataset() {

        Intent intent = getIntent();
        HashMap<String, ArrayList<WifiPoT>> allWifiMetadata = (HashMap<String, ArrayList<WifiPoT>>) intent.getSerializableExtra("wifiNetworksMetadata");
        if(allWifiMetadata != null) {
            ArrayList<WifiPoT> arrayListSingleWifis = new ArrayList<WifiPoT>();
            Set<String> bssidArray = allWifiMetadata.keySet();
            // The counter advances per reading, not per BSSID, so it always equals the index of
            // the next series in graphDataset and picks that series' color.
            int networkCounter = 0;
            if(bssidArray != null) {
                Iterator<String> bssids = bssidArray.iterator();
                while(bssids.hasNext()) {
                    String bssid = bssids.next();
                    if(bssid != null) {
                        ArrayList<WifiPoT> individualPoTArray = allWifiMetadata.get(bssid);
                        if(individualPoTArray != null) {
                            for(int i = 0; i < individualPoTArray.size(); i++) {
                                WifiPoT wifiPoT = individualPoTArray.get(i);
                                if(wifiPoT != null) {
                                    populatePlotDataFromWifiPoT(wifiPoT, networkCounter);
                                    networkCounter++;
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    // Creates a series of points representing the specified WifiPoT items
    private void populatePlotDataFromWifiPoT(WifiPoT potCurrent, int seriesIndex) {

        if(potCurrent == null)
            return;

        // Each reading becomes a flat-topped shape reaching two channels to each side. Channel 6
        // at -55 dBm gives (4,-100), (4,-55), (6,-55), (8,-55), (8,-100).
        int mappedChannel = MEWiFiManager.getChannelForMHzFrequency(potCurrent.getFrequencyMHz());

        // The SSID must be non-null, since its upper-cased form becomes the series title.
        XYSeries oneNetworkWifiReadingSeries = new XYSeries(potCurrent.getSsid().toUpperCase());
        // Below channel 2 the left edge would go negative, so the curve starts at x = 0 at the
        // signal level with no rising edge. Channel 1 at -60 gives (0,-60), (1,-60), (3,-60),
        // (3,-100).
        if((mappedChannel - 2) >= 0 ) {
            oneNetworkWifiReadingSeries.add(mappedChannel - 2, -100);
            oneNetworkWifiReadingSeries.add(mappedChannel - 2, potCurrent.getSignalLeveldBm());
        } else {
            oneNetworkWifiReadingSeries.add(0, potCurrent.getSignalLeveldBm());
        }
        oneNetworkWifiReadingSeries.add(mappedChannel, potCurrent.getSignalLeveldBm());
        oneNetworkWifiReadingSeries.add(mappedChannel + 2, potCurrent.getSignalLeveldBm());
        oneNetworkWifiReadingSeries.add(mappedChannel + 2, -100);

        // The series and its renderer are added together so that renderer i styles series i.
        // Adding one without the other shifts every later color.
        graphDataset.addSeries(oneNetworkWifiReadingSeries);

        XYSeriesRenderer chartRenderer = new XYSeriesRenderer();

        chartRenderer.setPointStyle(PointStyle.CIRCLE);
        chartRenderer.setFillPoints(true);
        chartRenderer.setColor(Utility.getColorForCode(seriesIndex));
        chartRenderer.setLineWidth(2);

        graphRenderer.addSeriesRenderer(chartRenderer);

    }


    /**
     * Both the close button and back press end the page here.
     */
    private void closeThisPage() {
        this.finish();
    }
}
