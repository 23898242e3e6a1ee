/*
 * Draws nearby Wi-Fi scan entries as filled boxes on a channel-versus-signal line chart for the
 * band chosen in a spinner. It also lists the same entries in a RecyclerView, where tapping a row
 * hides or shows that entry's box. Data comes in through setMapWifiPoT and initializeGraph, which
 * flatten the map into arrayWifiPoT. Each redraw (reinitializeGraphValues) then regroups that
 * array through MEWiFiManager, filters it by the Best/All/Good/Weak choice, and builds one chart
 * data set and one list row per entry. Filter, band and detail choices are kept in GlobalContext
 * so a new instance restores them. GetGraphasImagetoExport renders the chart and every list row
 * into a single bitmap.
 */
package com.calvodex.wifimonitor.brain.mode_analyzer;

import android.app.Fragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.view.GestureDetectorCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.calvodex.wifimonitor.GlobalContext;
import com.calvodex.wifimonitor.R;
import com.calvodex.wifimonitor.brain.custom_objects.WifiMetadata;
import com.calvodex.wifimonitor.brain.custom_objects.WifiPoT;
import com.calvodex.wifimonitor.brain.wifimanager.MEWiFiManager;
import com.calvodex.wifimonitor.dummy.DummyContent;
import com.calvodex.wifimonitor.utility.DropboxHelper;
import com.calvodex.wifimonitor.utility.Utility;
import com.calvodex.wifimonitor.utility.creator.MEUsageBehavior;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.achartengine.model.XYSeries;

/**
 * Chart screen fragment; it also receives chart gestures, of which only double tap does anything.
 */
public class ChannelGraphFragment extends Fragment implements OnChartGestureListener {
    /**
     * Number of list rows currently hidden from the chart. Each redraw resets it to 0 and
     * plotData_Based_On_Signal1 recounts it; changeStateSelectedGraph compares it with
     * networksList.size()-1 so at least one entry stays plotted.
     */
    public int                  globalCount                       = 0;
    /**
     * Grouped scan entries that get plotted. processScanResult replaces this map on every redraw
     * while showAllBssid is false, so the ungrouped source is arrayWifiPoT.
     */
    HashMap<String, ArrayList<WifiPoT> > mapWifiPoT               = null;
    /**
     * Flat snapshot of every non-null entry in mapWifiPoT, rebuilt only by convertMapIntoArray.
     * Band and filter changes regroup from this list without a new scan.
     */
    ArrayList<WifiPoT>          arrayWifiPoT                      = null;
    private static String       logtag                            = "MEWifiApp";
    /**
     * Stays false in this class, so populateGraphDataset always regroups through
     * processScanResult.
     */
    boolean                     showAllBssid                      = false;
    boolean                     is24GHz                           = true;
    boolean                     showDetails                       = false;
    /**
     * Signal filter flags. Each setter leaves at most one of showBest, showWeakSignals and
     * showGood true; all three false means the All view.
     */
    boolean                     showBest                          = true;
    boolean                     showWeak                          = false;
    boolean                     showGood                          = false;
    boolean                     showWeakSignals                   = false;
    wifi_network_data           netname                           = null;
    /**
     * Per-channel lists of legend metadata (SSID, BSSID, alias, colour), keyed by channel number
     * and rebuilt from empty on each redraw.
     */
    HashMap<Integer, ArrayList<WifiMetadata> > mapMetadata        = null;
    DropboxHelper               dropboxHelper                     = null;
    public ScrollView rootView                                    = null;
    private String feedback                                       = null;
    private String[] ghzlayout ;
    LinearLayout layoutGhzSelector;
    LinearLayout layoutWeakSignals;
    ImageView buttonImgAll, buttonImgBest, buttonImgGoodSignals, buttonImgWeakSignals, buttonImgShowDetails, buttonImgPauseResume;
    TextView signalUnits                                          = null;
    LineChart linechartgraph                                      = null;
    LineData data                                                 = null;
    LineDataSet dataset                                           = null;
    private Spinner spinner;
    ArrayAdapter<String> spinAdapter                              = null;
    public static boolean scanStatus                              = true;
    private int deviceWidth, deviceHeight                         = 0;
    Bitmap bitmapGraphAsImage                                     = null;
    private RecycleAdapter adapter ;
    public int signalStrengthSelection;
    TextView xAxisGraphTitle, connectivity;
    TextView textShowDetails, textSignalInterferenceAll, textSignalInterferenceBest, textWeakSignals, textsignalgood;
    LinearLayout layout_signal_good, datapage, layout_signal_interference_best_layout, layout_signal_all_layout;
    /**
     * X-axis label text for the current band. A label's index is the x slot it names before the
     * zoom multiplier is applied.
     */
    ArrayList<String> labels                                 = null;
    /**
     * Rows behind the RecyclerView adapter. The adapter holds this same list object, so clearing
     * and refilling it changes what the adapter shows.
     */
    private List<wifi_network_data> networksList                  = new ArrayList<>();
    private RecyclerView mRecyclerView;
    private GestureDetectorCompat mDetector;
    /**
     * User show/hide choices, keyed by BSSID (getWifiMacAddress). A selected state of true means
     * the entry is plotted. Changing band or filter clears it.
     */
    HashMap<String, wifi_network_data> selectedVisibleNetworkData = null;
    /**
     * Entries that passed the current signal filter on the last redraw, newest insert first.
     */
    ArrayList<WifiPoT> tempWifiPoT                                = new ArrayList<>();
    /**
     * Callback that RecyclerTouchListener uses to report taps and long presses on list rows by
     * adapter position.
     */
    public interface ClickListener {
        void onClick(View view, int position);
        void onLongClick(View view, int position);
    }

    //Initializes ChannelGraphFragment view
    View channelGraph                      = null;
    /**
     * Keeps the inflated root because every later findViewById goes through channelGraph, and a
     * null channelGraph makes the redraw methods return early.
     */
    @Override public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle) {
        channelGraph = paramLayoutInflater.inflate(R.layout.me_channel_graph_fragment, paramViewGroup, false);
        return channelGraph;
    }

    /**
     * The view tree exists only after onCreateView, so page setup has to wait until here.
     */
    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initializePage();
    }
    @Override public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        GlobalContext myApp = (GlobalContext)getActivity().getApplication();
        Log.d(logtag,"coming on activity created......");
    }

    /**
     * Nulling channelGraph makes a pending delayed redraw, or a later initializeGraph or
     * reinitializeGraphValues call, return without touching views that no longer exist.
     */
    @Override public void onDestroyView() {
        super.onDestroyView();
        mRecyclerView = null;
        channelGraph = null;
        spinner = null;
    }

    //Refreshes and sets all UI components values
    private void initializePage(){
        // Order matters: the button views and the spinner adapter must be in place before
        // initializeVariables sets their images and calls spinAdapter.getPosition. datapage and
        // connectivity must be found before initializeGraph shows or hides them.
        initializeUIComponents();
        rootView = (ScrollView)channelGraph.findViewById(R.id.fullscrollviewLayout);
        linechartgraph              = (LineChart) channelGraph.findViewById(R.id.graphicalchart1);
        mRecyclerView               = (RecyclerView) channelGraph.findViewById(R.id.networkdetails);
        datapage                   = (LinearLayout)channelGraph.findViewById(R.id.data_page);
        connectivity         = (TextView)channelGraph.findViewById(R.id.connectivity);
        spinner               = (Spinner)channelGraph.findViewById(R.id.spinnerNode);
        // Spinner entries; position 0 is 2.4 GHz and position 1 is 5 GHz, matching the switch
        // below. initializeVariables looks these strings up exactly, trailing spaces included.
        ghzlayout = new String[] {
                "2.4 Ghz",
                "5 Ghz  "
        };
        spinAdapter = new ArrayAdapter<String>(
                getActivity().getApplication(),
                R.layout.spinner_item,
                ghzlayout);
        spinAdapter.setDropDownViewResource(R.layout.spinner_dropdown_layout);
        spinner.setAdapter(spinAdapter);
        // Restores the saved band and filter into the flags and button images before the first
        // graph build reads them.
        initializeVariables();
        initializeButtonListeners();
        Typeface tf = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Roboto-Regular.ttf");
        linechartgraph.setNoDataTextColor(Color.rgb(0, 0, 0));
        linechartgraph.setNoDataTextTypeface(tf);
        initializeGraph();
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                parent.getItemAtPosition(position).toString();
                // Spinner position maps directly to band: 0 selects 2.4 GHz, 1 selects 5 GHz. Any
                // other position is ignored.
                switch (position) {
                    case 0 :
                        set24GHz(true);
                        break;
                    case 1 :
                        set24GHz(false);

                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
        mRecyclerView.setLayoutManager(layoutManager);
        // A tap on a row toggles that entry's visibility in selectedVisibleNetworkData and then
        // redraws the chart straight away, with no delay.
        mRecyclerView.addOnItemTouchListener(new ChannelGraphFragment.RecyclerTouchListener(getActivity().getApplicationContext(), mRecyclerView , new ChannelGraphFragment.ClickListener() {
            @Override
            public void onClick(View view, final int position) {
                // position is the adapter position, which indexes networksList because the adapter
                // is built on that list.
                changeStateSelectedGraph(position);
                reinitializeGraphValues();
            }
            @Override
            public void onLongClick(View view, int position) {
            }
        }));
    }

    /**
     * Axis title and unit labels start hidden. populateGraphDataset shows them only once at least
     * one entry passes the filter.
     */
    private void initializeUIComponents(){
        textSignalInterferenceBest = (TextView)channelGraph.findViewById(R.id.text_signal_interference_best);
        layout_signal_interference_best_layout = (LinearLayout)channelGraph.findViewById(R.id.layout_signal_interference);
        layoutWeakSignals = (LinearLayout)channelGraph.findViewById(R.id.layout_weak_signals);
        layout_signal_all_layout = (LinearLayout)channelGraph.findViewById(R.id.layout_signal_all);
        layout_signal_good = (LinearLayout)channelGraph.findViewById(R.id.layout_signal_good);
        textSignalInterferenceAll = (TextView)channelGraph.findViewById(R.id.text_signal_interference_all);
        textWeakSignals  = (TextView)channelGraph.findViewById(R.id.text_weak_signals);
        textsignalgood = (TextView)channelGraph.findViewById(R.id.text_good_signals);
        layoutWeakSignals = (LinearLayout) channelGraph.findViewById(R.id.layout_weak_signals);
        buttonImgWeakSignals = (ImageView) channelGraph.findViewById(R.id.button_img_weak_signals);
        buttonImgAll = (ImageView) channelGraph.findViewById(R.id.button_img_signal_all);
        buttonImgBest = (ImageView) channelGraph.findViewById(R.id.button_img_interference_best);
        buttonImgGoodSignals  = (ImageView) channelGraph.findViewById(R.id.button_img_good_signals);
        xAxisGraphTitle = (TextView)channelGraph.findViewById(R.id.xAxistitle);
        xAxisGraphTitle.setVisibility(View.INVISIBLE);
        signalUnits = (TextView)channelGraph.findViewById(R.id.signalUnit);
        signalUnits.setVisibility(View.INVISIBLE);

    }
    /**
     * Each filter is wired to its text, its layout and its icon, so tapping any of the three has
     * the same effect.
     */
    private void initializeButtonListeners(){

        textSignalInterferenceBest.setOnClickListener(buttonClickListenerBestSsids);
        layout_signal_interference_best_layout.setOnClickListener(buttonClickListenerBestSsids);
        buttonImgBest.setOnClickListener(buttonClickListenerBestSsids);

        textSignalInterferenceAll.setOnClickListener(buttonClickListenerAllSsids);
        layout_signal_all_layout.setOnClickListener(buttonClickListenerAllSsids);
        buttonImgAll.setOnClickListener(buttonClickListenerAllSsids);

        layoutWeakSignals.setOnClickListener(buttonClickListenerShowWeakToggle);
        textWeakSignals.setOnClickListener(buttonClickListenerShowWeakToggle);
        buttonImgWeakSignals.setOnClickListener(buttonClickListenerShowWeakToggle);

        textsignalgood.setOnClickListener(buttonClickListenerShowGoodSignals);
        layout_signal_good.setOnClickListener(buttonClickListenerShowGoodSignals);
        buttonImgGoodSignals.setOnClickListener(buttonClickListenerShowGoodSignals);


    }
    /**
     * Returns null when the list has no adapter or no rows. Otherwise it returns a white bitmap as
     * wide as the chart, holding the chart, the "dBm" and "Channel" captions and every list row
     * stacked below.
     */
    public Bitmap GetGraphasImagetoExport() {
        if ( mRecyclerView == null ) {
            return null;
        }

        if ( mRecyclerView.getAdapter() == null ) {
            return null;
        }

        if ( mRecyclerView.getAdapter().getItemCount() > 0 ) {

            int itemcount = mRecyclerView.getAdapter().getItemCount();

            // One ViewHolder is created and rebound for each position, so no views from the live
            // list are disturbed. It is measured only once, so every row is drawn at the first
            // row's measured height.
            RecyclerView.ViewHolder holder = mRecyclerView.getAdapter().createViewHolder(mRecyclerView, 0);
            mRecyclerView.getAdapter().onBindViewHolder(holder, 0);
            holder.itemView.measure(View.MeasureSpec.makeMeasureSpec(mRecyclerView.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            holder.itemView.layout(0, 0, holder.itemView.getMeasuredWidth(), holder.itemView.getMeasuredHeight());
            int displayWidth =linechartgraph.getWidth();
            // Height is the chart height, plus one row height per item, plus 600 px of margin.
            // Example: chart 600, row 100, 5 items gives 600+500+600 = 1700 px.
            Bitmap bigBitmap = Bitmap.createBitmap(displayWidth,linechartgraph.getHeight()+ holder.itemView.getMeasuredHeight() * itemcount + 300+300, Bitmap.Config.ARGB_8888);
            Canvas bigCanvas = new Canvas(bigBitmap);
            bigCanvas.drawColor(Color.WHITE);
            float density = Utility.getDeviceDensity(this.getActivity());
            // A density below 1 (for example 0.75) is raised to 1, so the caption text size
            // density*10 is never under 10 and the row margin never under 10 px.
            if ( (int)density < 1) {
                density = 1;
            }
            Paint paint = new Paint();
            holder.itemView.setDrawingCacheEnabled(true);
            holder.itemView.buildDrawingCache();
            int iHeight = 0;
            int iMargin = (int)(density*10);
            paint.setTextSize(iMargin);
            iHeight = 30;
            // Layout top to bottom: chart at y=30, "Channel" at chart bottom plus 80, first row
            // 180 px below that. With a 600 px chart the rows start at 30+600+80+180 = 890.
            bigCanvas.drawBitmap(linechartgraph.getChartBitmap(),(float)5, iHeight, paint);
            bigCanvas.drawText("dBm",40,80, paint);
            int tempheight = linechartgraph.getHeight();
            iHeight = 30 + tempheight;
            bigCanvas.drawText("Channel", (displayWidth-paint.measureText("Channel"))/2,iHeight+80, paint);
            iHeight = iHeight+80;
            iHeight = iHeight + 180;
            bigCanvas.drawBitmap(holder.itemView.getDrawingCache(),iMargin,iHeight , paint);
            iHeight = iHeight+ holder.itemView.getMeasuredHeight();
            holder.itemView.setDrawingCacheEnabled(false);
            holder.itemView.destroyDrawingCache();
            // Each remaining position is bound into the same holder, and a fresh drawing cache is
            // built and drawn below the previous row, then destroyed before the next bind.
            for(int k=1; k<itemcount; k++) {
                mRecyclerView.getAdapter().onBindViewHolder(holder, k);
                holder.itemView.setDrawingCacheEnabled(true);
                holder.itemView.buildDrawingCache();
                bigCanvas.drawBitmap(holder.itemView.getDrawingCache(), iMargin, iHeight, paint);
                iHeight = iHeight + holder.itemView.getMeasuredHeight();
                holder.itemView.setDrawingCacheEnabled(false);
                holder.itemView.destroyDrawingCache();
            }
            return bigBitmap;
        }
        return null;
    }
    /**
     * Flattens every list in mapWifiPoT into arrayWifiPoT. Null or empty keys, null or empty lists
     * and null entries are skipped.
     */
    private void convertMapIntoArray(){

        // Reset first, so arrayWifiPoT is a non-null, possibly empty list on every return path;
        // processScanResult depends on that.
        arrayWifiPoT = new ArrayList<>();

        if (null == mapWifiPoT) {
            return;
        }
        if (mapWifiPoT.size() <= 0) {
            return;
        }

        Set<String> bssidList = mapWifiPoT.keySet();
        if (null == bssidList) {
            return;
        }
        if (bssidList.size() <= 0) {
            return;
        }

        for (String bssid: bssidList) {
            if (null == bssid) {
                continue;
            }
            if (bssid.length() <= 0) {
                continue;
            }
            ArrayList<WifiPoT> arrayList = mapWifiPoT.get(bssid);
            if (null == arrayList) {
                continue;
            }
            if (arrayList.size() <= 0) {
                continue;
            }
            Iterator<WifiPoT> itArray = arrayList.iterator();
            if (null == itArray) {
                continue;
            }
            while (true) {
                if (false == itArray.hasNext()) {
                    break;
                }
                WifiPoT pot = itArray.next();
                if (null == pot) {
                    continue;
                }
                arrayWifiPoT.add(pot);
            }
        }
    }
    /**
     * Reads a preference stored as a string and parses it as an int, giving -1 when the key is
     * missing. A stored value that is not a number makes Integer.valueOf throw
     * NumberFormatException.
     */
    public int getSharedValue(String key){
        SharedPreferences shared = getActivity().getSharedPreferences("com.calvodex.wifimonitor.sharedpreferences", Context.MODE_PRIVATE);
        return Integer.valueOf(shared.getString(key,String.valueOf(-1)));
    }
    /**
     * Full rebuild: refreshes the flat snapshot from mapWifiPoT, sets up the chart, chooses
     * between the data page and a status message, then redraws.
     */
    public void initializeGraph() {

        // Runs before the view check, so arrayWifiPoT reflects the latest map even when no view
        // exists.
        convertMapIntoArray();
        if (null == channelGraph) {
            return;
        }
        if ( null == linechartgraph ) {
            linechartgraph = (LineChart) channelGraph.findViewById(R.id.graphicalchart1);
            linechartgraph.setOnChartGestureListener(this);
        }
        linechartgraph.setDoubleTapToZoomEnabled(false);
        linechartgraph.setScaleEnabled(false);
        linechartgraph.setPinchZoom (false);
        linechartgraph.setNoDataText("");
        linechartgraph.setNoDataText("Loading data ...");

        if ( null == getActivity() ) {
            return;
        }
        if ( null == getActivity().getApplicationContext() ) {
            return;
        }

        WifiManager wifiManager = (WifiManager)getActivity().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // With no scan data yet, the status text explains why. "SCAN" not equal to 1 shows the
        // scanning-disabled string, but a Wi-Fi state check below can overwrite that message.
        if ( null == mapWifiPoT ) {
            if ( getSharedValue("SCAN") != 1 ) {
                datapage.setVisibility(View.GONE);
                connectivity.setText(getResources().getString(R.string.scanning_disabled));
                connectivity.setVisibility(View.VISIBLE);
            } else {

                datapage.setVisibility(View.VISIBLE);
                connectivity.setVisibility(View.GONE);
            }
            // From API 18 the message appears only when Wi-Fi is off and background scanning is
            // unavailable. Older devices check only whether Wi-Fi is on.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                if (null != wifiManager) {
                    if (wifiManager.isScanAlwaysAvailable() == false) {
                        if (wifiManager.isWifiEnabled() == false) {
                            datapage.setVisibility(View.GONE);
                            connectivity.setText("Check WiFi Scanning Availability");
                            connectivity.setVisibility(View.VISIBLE);
                        }
                    }
                }
            } else {
                if (null != wifiManager) {
                    if (wifiManager.isWifiEnabled() == false) {
                        datapage.setVisibility(View.GONE);
                        connectivity.setText("Check WiFi Status");
                        connectivity.setVisibility(View.VISIBLE);
                    }
                }

            }
        } else {
            // Data is present, so the chart and list are shown and any earlier status message is
            // hidden.
            datapage.setVisibility(View.VISIBLE);
            connectivity.setVisibility(View.GONE);


        }
        reinitializeGraphValues();
    }
    /**
     * A null map is ignored and the previous data kept. HashMap.clone copies only the map, so the
     * WifiPoT lists inside are still shared with the caller.
     */
    public void setMapWifiPoT(HashMap<String, ArrayList<WifiPoT> > mapWifiPot) {
        if (mapWifiPot != null) {
            this.mapWifiPoT = (HashMap<String, ArrayList<WifiPoT> >)mapWifiPot.clone();
        }
    }
    /**
     * Rebuilds the whole chart for the current band and filter. It clears the chart, makes the
     * labels, a fresh LineData and a fresh metadata map, then fills them through
     * populateGraphDataset. It returns early when the fragment is detached or its view is gone.
     */
    public void reinitializeGraphValues() {

        if ( null == getActivity()) {
            return;
        }
        if ( null == channelGraph) {
            return;
        }

        // Clearing first stops boxes from the previous band or filter from staying on screen.
        linechartgraph.clear();
        signalUnits.setVisibility(View.INVISIBLE);
        xAxisGraphTitle.setVisibility(View.INVISIBLE);
        ArrayList<Entry> yValues = new ArrayList<Entry>();
        mapMetadata = new HashMap<Integer, ArrayList<WifiMetadata> >();

        labels = new ArrayList<String>();

        // For 2.4 GHz the label index equals the channel number: index 1 is "1" and index 13 is
        // "13". Index 0 and the two trailing slots stay blank so boxes at the edges have room.
        if (is24GHz) {
            labels.add("");
            labels.add("1");
            labels.add("2");
            labels.add("3");
            labels.add("4");
            labels.add("5");
            labels.add("6");
            labels.add("7");
            labels.add("8");
            labels.add("9");
            labels.add("10");
            labels.add("11");
            labels.add("12");
            labels.add("13");
            labels.add("");
            labels.add("");
        } else {
            // For 5 GHz each listed channel sits at an even index, two slots per 4-channel step.
            // 36 is at 2, 64 at 16, 149 at 18 and 165 at 26, matching the x positions computed in
            // populatePlotDataFromWifiPoT.
            labels.add("");
            labels.add("");
            labels.add("36");
            labels.add("");
            labels.add("40");
            labels.add("");
            labels.add("44");
            labels.add("");
            labels.add("48");
            labels.add("");
            labels.add("52");
            labels.add("");
            labels.add("56");
            labels.add("");
            labels.add("60");
            labels.add("");
            labels.add("64");
            labels.add("");
            labels.add("149");
            labels.add("");
            labels.add("153");
            labels.add("");
            labels.add("157");
            labels.add("");
            labels.add("161");
            labels.add("");
            labels.add("165");
            labels.add("");
            // Dashed horizontal grid lines are turned on only for 5 GHz.
            linechartgraph.getAxisLeft().enableGridDashedLine(2f, 2f, 2);

        }
        // An empty placeholder set gives LineData something to start from.
        // populatePlotDataFromWifiPoT removes empty sets before handing the data to the chart.
        dataset         = new LineDataSet(yValues, "");
        data            = new LineData(dataset);
        data.setHighlightEnabled(false);
        dataset.setHighlightEnabled(false);
        linechartgraph.getXAxis().setGranularity(1f);
        linechartgraph.getAxisLeft().setAxisMinimum(0f);
        linechartgraph.getXAxis().setAxisMinimum(0f);
        // Hidden-row count restarts at zero before each rebuild; plotData_Based_On_Signal1 counts
        // the hidden rows again.
        globalCount =0;

        populateGraphDataset();

        linechartgraph.notifyDataSetChanged();
        linechartgraph.invalidate();
    }

    /**
     * Restores the saved band, details and signal choices from GlobalContext into the flags and
     * button looks, and records usage counts for the restored options.
     */
    private void initializeVariables() {
        ((GlobalContext)getActivity().getApplication()).setCurrentMode(1);
        ((GlobalContext)getActivity().getApplication()).setCurrentMenuSelection(1);
        showAllBssid                                          = false;
        selectedVisibleNetworkData = new HashMap<String, wifi_network_data>();

        ((GlobalContext)getActivity().getApplication()).setStopScanInAnalyzer(false);

        // Band code 0 means 2.4 GHz; any other value means 5 GHz.
        if ( ((GlobalContext)getActivity().getApplication()).getCurrentBandSelection() == 0 ) {
            is24GHz = true;
            // getPosition needs the exact adapter strings; the 5 GHz entry has two trailing
            // spaces.
            spinner.setSelection(spinAdapter.getPosition("2.4 Ghz"));
            MEUsageBehavior.getInstance(getActivity().getApplicationContext()).incrementCount24GHzOption();
        } else {
            is24GHz = false;
            spinner.setSelection(spinAdapter.getPosition("5 Ghz  "));
        }

        // Details code 1 means details off; any other value turns them on.
        if ( ((GlobalContext)getActivity().getApplication()).getCurrentShowDetailsSelection() == 1 ) {
            showDetails = false;
        } else {
            showDetails = true;
            MEUsageBehavior.getInstance(getActivity().getApplicationContext()).incrementCountShowDetailsOption();
        }
        // Signal codes: 1 Best, 0 All, 3 Weak, and any other value Good. These match the values
        // written by setAllBest, setShowWeakSignals and enableGoodSignals.
        if ( ((GlobalContext)getActivity().getApplication()).getCurrentSignalsShownSelection() == 1 ) {
            showBest        = true;
            showWeakSignals = false;
            showGood        = false;
            buttonImgBest.setImageResource(R.drawable.signal_best);
            textSignalInterferenceBest.setTextColor(Color.rgb(86,185,91));
            buttonImgAll.setImageResource(R.drawable.signal_all_inactive);
            buttonImgWeakSignals.setImageResource(R.drawable.signal_weak_inactive);
            textWeakSignals.setTextColor(Color.rgb(80,80,80));
            textSignalInterferenceAll.setTextColor(Color.rgb(80,80,80));
            buttonImgGoodSignals.setImageResource(R.drawable.signal_good_inactive);
            textsignalgood.setTextColor(Color.rgb(80,80,80));
            MEUsageBehavior.getInstance(getActivity().getApplicationContext()).incrementCountBestSignalsOption();
        } else if ( ((GlobalContext)getActivity().getApplication()).getCurrentSignalsShownSelection() == 0 ) {
            showBest        = false;
            showWeakSignals = false;
            showGood        = false;
            buttonImgBest.setImageResource(R.drawable.signal_best_inactive);
            textSignalInterferenceAll.setTextColor(Color.rgb(86,185,91));
            buttonImgAll.setImageResource(R.drawable.signal_all);
            buttonImgWeakSignals.setImageResource(R.drawable.signal_weak_inactive);
            textWeakSignals.setTextColor(Color.rgb(80,80,80));
            textsignalgood.setTextColor(Color.rgb(80,80,80));
            textSignalInterferenceBest.setTextColor(Color.rgb(80,80,80));
            buttonImgGoodSignals.setImageResource(R.drawable.signal_good_inactive);
            MEUsageBehavior.getInstance(getActivity().getApplicationContext()).incrementCountAllSignalsOption();
        }
        else if(((GlobalContext)getActivity().getApplication()).getCurrentSignalsShownSelection() == 3){
            showWeakSignals        = true;
            showBest        = false;
            showGood          = false;
            buttonImgWeakSignals.setImageResource(R.drawable.signal_weak);
            textWeakSignals.setTextColor(Color.rgb(86,185,91));
            buttonImgBest.setImageResource(R.drawable.signal_best_inactive);
            textSignalInterferenceAll.setTextColor(Color.rgb(80,80,80));
            buttonImgAll.setImageResource(R.drawable.signal_all_inactive);
            textSignalInterferenceBest.setTextColor(Color.rgb(80,80,80));
            textsignalgood.setTextColor(Color.rgb(80,80,80));
            buttonImgGoodSignals.setImageResource(R.drawable.signal_good_inactive);
        }
        else {
            showWeakSignals        = false;
            showBest        = false;
            showGood          = true;
            buttonImgGoodSignals.setImageResource(R.drawable.signal_good);
            textsignalgood.setTextColor(Color.rgb(86,185,91));
            buttonImgBest.setImageResource(R.drawable.signal_best_inactive);
            textSignalInterferenceAll.setTextColor(Color.rgb(80,80,80));
            buttonImgAll.setImageResource(R.drawable.signal_all_inactive);
            textSignalInterferenceBest.setTextColor(Color.rgb(80,80,80));
            textWeakSignals.setTextColor(Color.rgb(80,80,80));
            buttonImgWeakSignals.setImageResource(R.drawable.signal_weak_inactive);
            MEUsageBehavior.getInstance(getActivity().getApplicationContext()).incrementCountGoodSignalsOption();
        }

        // Width and height are stored only when the utility returns at least two values; otherwise
        // they keep their earlier values.
        ArrayList<Integer> dimensions       = Utility.getDeviceDimensions(getActivity());
        if ( null != dimensions && dimensions.size() >= 2 ) {
            deviceWidth     = dimensions.get(0); deviceHeight = dimensions.get(1);
        }
    }
    /**
     * Filters the grouped entries by signal level, rebuilds the list rows and plots the survivors.
     * It then sizes the RecyclerView to the row count. With no map it returns before any adapter
     * is set.
     */
    private void populateGraphDataset() {
        if ( null == mapWifiPoT) {
            return;
        }

        // Regroups arrayWifiPoT into a new mapWifiPoT for the current band and best flag before
        // the map is read below.
        if ( false == showAllBssid) {
            arrayWifiPoT.size();
            processScanResult();
        }

        final Set<String> keys      = mapWifiPoT.keySet();
        // The adapter is built on networksList before the list is cleared. It holds the same list
        // object, so the rows added later by plotData_Based_On_Signal1 appear in it.
        adapter = new RecycleAdapter(networksList);
        networksList.clear();
        DummyContent.clearValues();
        tempWifiPoT.clear();
        if(keys!=null) {
            for (String s : keys) {
                if (s == null) {
                    continue;
                }
                ArrayList<WifiPoT> arrList = mapWifiPoT.get(s);
                if (arrList == null) {
                    continue;
                }
                int count = arrList.size();
                int loopMax = count;
                // In Best mode only the first entry of each group is considered, so each key gives
                // at most one box.
                if (true == showBest) {
                    if (count != 0)
                        loopMax = 1;
                }
                for (int i = 0; i < loopMax; i++) {
                    WifiPoT item = arrList.get(i);
                    if (item == null) {
                        continue;
                    }

                    // The threshold is -78 dBm. Best and Good keep entries stronger than -78, so
                    // -77 passes. Weak keeps -78 and below. All keeps everything.
                    if (true == showBest) {
                        if (item.getSignalLeveldBm() > -78) {
                            // Inserting at the front reverses visiting order, so the last entry
                            // accepted becomes row 0 and takes colour code 0.
                            tempWifiPoT.add(0, item);
                        }

                    }
                    else if(true == showWeakSignals){
                        if (item.getSignalLeveldBm() <= -78) {
                            tempWifiPoT.add(0, item);
                        }
                    }
                    else if(true == showGood){
                        if (item.getSignalLeveldBm() > -78) {
                            tempWifiPoT.add(0, item);
                        }
                    }
                    else {
                        tempWifiPoT.add(0, item);
                    }

                }

            }
            // Axis captions appear only when something will be plotted; otherwise the chart shows
            // its no-data text.
            if (tempWifiPoT.size() > 0) {
                xAxisGraphTitle.setVisibility(View.VISIBLE);
                signalUnits.setVisibility(View.VISIBLE);
                plotData_Based_On_Signal1(tempWifiPoT);
                linechartgraph.setNoDataText("");
            }
            else{
                signalUnits.setVisibility(View.INVISIBLE);
                xAxisGraphTitle.setVisibility(View.INVISIBLE);
                linechartgraph.setNoDataText(" No Networks found in scan");
            }
        }
        // Nested scrolling is turned off, and the height is set to rows times one measured row
        // height so that every row is laid out at once. With 6 rows of 120 px the list is 720 px
        // tall.
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setNestedScrollingEnabled(false);
        ViewGroup.LayoutParams params = mRecyclerView.getLayoutParams();
        View rowListItem            = LayoutInflater.from(getActivity().getApplicationContext()).inflate(R.layout.wifinetwork_details, null);
        rowListItem.measure(0, 0);
        int w = rowListItem.getMeasuredWidth();
        params.height = (networksList.size())*rowListItem.getMeasuredHeight();
        mRecyclerView.setLayoutParams(params);

    }
    /**
     * Adds one list row for item with colour code colorValue and plots it unless the user has
     * hidden it. It returns colorValue+1 on every path.
     */
    public int plotData_Based_On_Signal(WifiPoT item, int colorValue) {

        wifi_network_data network_data      = new wifi_network_data();
        network_data.setNetworkName(item.getSsid());
        network_data.setAliasName(item.getAlias());
        network_data.setWifiMacAddress(item.getBssid());
        network_data.setChannel(MEWiFiManager.getChannelForMHzFrequency(item.getFrequencyMHz()));
        network_data.setSignalStrength(item.getSignalLeveldBm());
        float density = Utility.getDeviceDensity(getActivity().getApplicationContext());
        if ( (int)density < 1) {
            density = 1;
        }
        // The cast applies before the multiply, so density 2.625 gives 2*10 = 20 px for the colour
        // swatch bitmap.
        int bitmapwidth =(int)density*10;
        Bitmap bitmap      = Bitmap.createBitmap(bitmapwidth, bitmapwidth, Bitmap.Config.ARGB_8888);
        network_data.setColorCode(Utility.getColorForCode(colorValue));
        network_data.setBitmapColor(bitmap);
        network_data.setBitmapWidth(bitmapwidth);
        networksList.add(network_data);
        int plotColorIndex = colorValue;
        // An entry is plotted when no choices are recorded, when its BSSID has no recorded choice,
        // or when its recorded state is true. A hidden entry adds one to globalCount.
        if(selectedVisibleNetworkData.size()>0){
            wifi_network_data tempNetwork = selectedVisibleNetworkData.get(network_data.getWifiMacAddress().toString());
            if(tempNetwork!=null) {
                if (tempNetwork.getSelectedState()) {
                    populatePlotDataFromWifiPoT(item, plotColorIndex);
                    plotColorIndex+=1;
                    network_data.setSelectedState(tempNetwork.getSelectedState());
                }else{
                    network_data.setSelectedState(false);
                    globalCount++;
                    plotColorIndex+=1;
                }
            }
            else {

                populatePlotDataFromWifiPoT(item, plotColorIndex);
                plotColorIndex+=1;
            }
        } else{
            populatePlotDataFromWifiPoT(item, plotColorIndex);
            plotColorIndex+=1;
        }
        return  plotColorIndex;
    }

    // pass ArrayList of Wifi items
    public void  plotData_Based_On_Signal1( ArrayList<WifiPoT> arrWifi){

        // Builds one list row per entry, using the entry's index as its colour code, then plots
        // the entries that are not hidden. A recorded hidden entry is skipped only while
        // globalCount is at most count-1. After count hidden entries, further hidden ones are
        // plotted, so the chart is never left empty by choices alone.
        int count   = arrWifi.size();
        HashMap<String, WifiPoT> plotsList = new HashMap<String, WifiPoT>();
        float density = Utility.getDeviceDensity(getActivity().getApplicationContext());
        if ( (int)density < 1) {
            density = 1;
        }
        for(int selectedNetwork = 0;selectedNetwork<count;selectedNetwork++){

            wifi_network_data network_data      = new wifi_network_data();
            WifiPoT item                        = arrWifi.get(selectedNetwork);
            network_data.setNetworkName(item.getSsid());
            network_data.setAliasName(item.getAlias());
            network_data.setWifiMacAddress(item.getBssid());
            network_data.setChannel(MEWiFiManager.getChannelForMHzFrequency(item.getFrequencyMHz()));
            network_data.setSignalStrength(item.getSignalLeveldBm());

            int bitmapwidth =(int)density*10;
            Bitmap bitmap      = Bitmap.createBitmap(bitmapwidth, bitmapwidth, Bitmap.Config.ARGB_8888);
            network_data.setColorCode(Utility.getColorForCode(selectedNetwork));
            network_data.setBitmapColor(bitmap);
            network_data.setBitmapWidth(bitmapwidth);
            networksList.add(network_data);

            if(selectedVisibleNetworkData.size()>0){
                wifi_network_data tempNetwork = selectedVisibleNetworkData.get(network_data.getWifiMacAddress().toString());
                if(tempNetwork!=null) {
                    if (tempNetwork.getSelectedState()) {
                        network_data.setSelectedState(tempNetwork.getSelectedState());
                        adapter.notifyDataSetChanged();
                        // Keys are the stringified indexes, so the colour code survives the trip
                        // through the map and parseInt below.
                        plotsList.put(String.valueOf(selectedNetwork),item);
                    } else{
                        if(globalCount<=count-1) {
                            network_data.setSelectedState(tempNetwork.getSelectedState());
                            adapter.notifyDataSetChanged();
                            globalCount++;
                        }
                        else {
                            plotsList.put(String.valueOf(selectedNetwork),item);
                        }

                    }
                }
                else {
                    plotsList.put(String.valueOf(selectedNetwork),item);
                }
            } else {
                plotsList.put(String.valueOf(selectedNetwork),item);
            }

        }

        // HashMap order is unspecified, so boxes may be drawn in any order. Each keeps the colour
        // matching its row because the code comes from the key.
        mRecyclerView.setAdapter(adapter);

        for(String key : plotsList.keySet()){
            WifiPoT value=plotsList.get(key);
            populatePlotDataFromWifiPoT(value,Integer.parseInt(key));
        }
    }


    /**
     * Toggles whether the tapped row is plotted. The choice is stored by BSSID and globalCount is
     * updated. Hiding is refused when globalCount equals rows-1, so one entry always stays
     * visible. Example with 3 rows: hide row 0 (count 1), hide row 1 (count 2); a tap on row 2
     * then returns at once. The caller redraws afterwards.
     */
    private void changeStateSelectedGraph(int position) {
        netname = networksList.get(position);
        if(selectedVisibleNetworkData.size()==0){

            if(globalCount==networksList.size()-1){
                return;
            }
            else{
                // A first tap on an unrecorded row always means hide, so the row is stored with
                // state false.
                netname.setSelectedState(false);
                globalCount++;
                Log.d(logtag, "selected "+netname.getWifiMacAddress()+" Global count "+ globalCount);

                selectedVisibleNetworkData.put(netname.getWifiMacAddress(),netname);
            }

        }
        else if(selectedVisibleNetworkData.size()>0 ){
            Log.d(logtag, "network already selected "+netname.getWifiMacAddress());
            String macAddress = netname.getWifiMacAddress();
            wifi_network_data tempNetwork = selectedVisibleNetworkData.get(macAddress);
            if(tempNetwork!=null) {
                if (tempNetwork.getSelectedState()) {
                    if(globalCount==networksList.size()-1){
                        return;
                    }
                    globalCount++;
                    tempNetwork.setSelectedState(false);
                } else{
                    // Showing a hidden row again frees one hide, so the count drops.
                    globalCount--;
                    tempNetwork.setSelectedState(true);
                }

                selectedVisibleNetworkData.put(macAddress.toString(),tempNetwork);
            }else{
                if(globalCount==networksList.size()-1){
                    return;
                }
                globalCount++;
                netname.setSelectedState(false);
                selectedVisibleNetworkData.put(netname.getWifiMacAddress(),netname);
            }

        }

    }

    /**
     * Adds one filled box for item to the chart data. The box spans the item's channel width at a
     * height of dBm+100 and uses colour code colorCode. It also restyles the axes and records
     * legend metadata for the channel. Items whose frequency maps to channel -1 are skipped.
     */
    private void populatePlotDataFromWifiPoT(WifiPoT item, int colorCode) {
        ArrayList<Entry> yValues = new ArrayList<Entry>();
        if (null == item) {
            return;
        }
        int channel = MEWiFiManager.getChannelForMHzFrequency(item.getFrequencyMHz());
        if ( -1 == channel) {
            return;
        }


        // Zoom widens every x position. The multiplier is 3 on devices of 6 inches or less with
        // density up to 2, 2 on other devices, and 1 with zoom off.
        int displayChannelWidthMultiplier = 1;
        boolean shouldZoom  = ((GlobalContext)getActivity().getApplication()).isShouldZoom();
        if ( true == shouldZoom) {
            boolean tabletOf6InchOrLesser = Utility.isDevice6InchOrLesser(getActivity().getApplicationContext());
            double density = Utility.getDeviceDensity(getActivity().getApplicationContext());
            if ( true == tabletOf6InchOrLesser && density <= 2) {
                displayChannelWidthMultiplier = 3;
            } else {
                displayChannelWidthMultiplier = 2;
            }
        }

        XYSeries serie = new XYSeries("");

        // Values are shifted by +100 so that dBm readings plot above zero
        int xAxisStart = 2;
        // On 2.4 GHz the left edge is two channels below the centre. Only channel 1 falls below
        // zero and takes the branch further down.
        if ((channel - xAxisStart) >= 0) {

            if (true == is24GHz) {
                // Example: channel 6 at -60 dBm, multiplier 1, gives left edge points (4,0) and
                // (4,40).
                int x           = (channel - xAxisStart)*displayChannelWidthMultiplier;
                serie.add(x, 0);
                serie.add(x, item.getSignalLeveldBm() + 100);
                yValues.add(new Entry((float) x, 0, colorCode));
                yValues.add(new Entry((float) x, item.getSignalLeveldBm() + 100, colorCode));
            } else {
                // 5 GHz channels are mapped onto the label slots by subtracting 32, or 113 from
                // 149 upwards, and halving. Channel 36 gets left edge (36-32-2)/2 = 1; channel 149
                // gets (149-113-2)/2 = 17.
                int value   = (channel >= 149) ? 113 : 32;
                int x       = ((channel - value - xAxisStart) / 2 );
                x = x * displayChannelWidthMultiplier;
                serie.add(x, 0);
                serie.add(x, item.getSignalLeveldBm() + 100);
                yValues.add(new Entry((float) x, 0, colorCode));
                yValues.add(new Entry((float) x, item.getSignalLeveldBm() + 100, colorCode));
                Log.d(logtag, "series 5ghz dbm "+ (item.getSignalLeveldBm() + 100)+ " channel "+ x);
            }
        } else {
            // Channel 1 gets a single left point at x=-1 and signal height, with no colour code
            // and no base point, so its shape starts part way up.
            yValues.add(new Entry(-1, item.getSignalLeveldBm() + 100));
            serie.add(-1, item.getSignalLeveldBm() + 100);
        }

        // Now lastly close it
        if (true == is24GHz) {
            // Example: channel 6 at -60 dBm, multiplier 1, closes at (8,40) and (8,0), so the box
            // spans 4 to 8 around label slot 6.
            int x =(channel + xAxisStart)*displayChannelWidthMultiplier;
            yValues.add(new Entry((float) x, item.getSignalLeveldBm() + 100, colorCode));
            yValues.add(new Entry((float) x, 0, colorCode));
            serie.add(x, item.getSignalLeveldBm() + 100);
            serie.add(x, 0);
        } else {
            int value   = (channel >= 149) ? 113 : 32;
            // Channel 36 closes at (36-32)/2+1 = 3, centring its box on slot 2 ("36"). Channel 149
            // closes at 19, centred on slot 18 ("149").
            int x       = ((channel - value) / 2) + 1;
            x = x*displayChannelWidthMultiplier;
            serie.add(x, item.getSignalLeveldBm());
            serie.add(x, -100);
            yValues.add(new Entry((float) x, item.getSignalLeveldBm()+100, colorCode));
            yValues.add(new Entry((float) x, 0, colorCode));
        }

        // Filled, translucent set with no circles or values, so only the coloured box shows.
        LineDataSet set1 = new LineDataSet(yValues, "");
        data.addDataSet((ILineDataSet) set1);
        set1.setColor(Utility.getColorForCode(colorCode));
        set1.setLineWidth(0.5f);
        set1.setDrawCircleHole(false);
        set1.setDrawCircles(false);
        set1.setCircleSize(0f);
        set1.setDrawValues(false);
        set1.setDrawFilled(true);
        set1.setFillColor(Utility.getColorForCode(colorCode));
        set1.setFillAlpha(150);
        set1.setHighlightEnabled(false);
        Description description = new Description();
        description.setText("");

        linechartgraph.setDescription(description);

        linechartgraph.setDrawGridBackground(false);
        linechartgraph.getXAxis().setDrawGridLines(false);
        linechartgraph.getAxisRight().setDrawGridLines(false);
        linechartgraph.getAxisLeft().setDrawAxisLine(false);
        linechartgraph.getLegend().setEnabled(false);
        linechartgraph.getAxisRight().setDrawLabels(false);
        linechartgraph.getAxisRight().setEnabled(false);
        linechartgraph.getAxisLeft().setDrawGridLines(true);
        linechartgraph.getXAxis().setDrawLabels(true);
        linechartgraph.getAxisLeft().setGridColor(Color.rgb(245,245,245));
        linechartgraph.getAxisLeft().setTextColor(Color.rgb(171,171,171));
        XAxis xAxis = linechartgraph.getXAxis();
        xAxis.setTextColor(Color.rgb(170,170,170));
        linechartgraph.getAxisLeft().setDrawTopYLabelEntry(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Drops empty data sets, such as the placeholder made in reinitializeGraphValues, before
        // the data is given to the chart.
        for (int i = 0; i < data.getDataSetCount(); i++) {
            ILineDataSet set = data.getDataSetByIndex(i);
            if ( set.getEntryCount() == 0) {
                data.removeDataSet(set);
            }
        }
        linechartgraph.setData(data);
        // The left axis is formatted by MyValueFormatter so labels show dBm again instead of the
        // shifted values.
        linechartgraph.getAxisLeft().setValueFormatter(new MyValueFormatter());
        linechartgraph.invalidate();
        int freq = channel;
        // Metadata is grouped by channel number. An entry is added only when
        // WifiMetadata.validate() accepts it.
        ArrayList<WifiMetadata> wifiMetadata = mapMetadata.get(Integer.valueOf(freq));
        if ( null == wifiMetadata) {
            wifiMetadata = new ArrayList<WifiMetadata>();
        }
        WifiMetadata meta = new WifiMetadata(item.getSsid(), item.getBssid(), item.getAlias(), Utility.getColorForCode(colorCode));
        if (true == meta.validate()) {
            wifiMetadata.add(meta);
            mapMetadata.put(Integer.valueOf(freq), wifiMetadata);
        }
        // The label list and multiplier are captured at this call, so the formatter matches the
        // band and zoom of this redraw.
        final ArrayList finalLabels  =  labels;
        final int finalMultiplier = displayChannelWidthMultiplier;
        linechartgraph.getXAxis().setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Index 0 and anything at or past the end of the label list show no label.
                // Fractional x values are truncated to the slot they fall in, and with zoom only
                // multiples of the multiplier carry a label.
                int slot = (int)value;
                if(slot % finalMultiplier == 0 && slot / finalMultiplier < finalLabels.size() && slot > 0){
                    return (String) finalLabels.get(slot / finalMultiplier);
                }
                else{
                    return "";
                }
            }
        });

        linechartgraph.getXAxis().setLabelCount(14);

    }

    /**
     * Regroups the flat snapshot through MEWiFiManager using the current band and best flags. A
     * null result leaves mapWifiPoT unchanged.
     */
    private void processScanResult() {
        Log.d(logtag, "process scan result ....");
        if ( null == arrayWifiPoT) {
            return;
        }
        Log.d(logtag, "processScanResultForHighestSignalStrength : array size="+arrayWifiPoT.size());
        HashMap<String, ArrayList<WifiPoT>> mapWifi = MEWiFiManager.processWifiStatsIntoMap(arrayWifiPoT, is24GHz, showBest);
        if ( null != mapWifi) {
            mapWifiPoT = new HashMap<String, ArrayList<WifiPoT>>(mapWifi);
        }
        Log.d(logtag, "mapWoifiPot size="+mapWifiPoT.size());
    }

    /**
     * Flips the details flag, stores it in GlobalContext as 0 for on and 1 for off, then redraws.
     */
    private void setShowDetails() {
        showDetails = !showDetails;
        if ( true == showDetails) {
            ((GlobalContext)getActivity().getApplication()).setCurrentShowDetailsSelection(0);
            MEUsageBehavior.getInstance(getActivity().getApplicationContext()).incrementCountShowDetailsOption();
        } else {
            ((GlobalContext)getActivity().getApplication()).setCurrentShowDetailsSelection(1);
        }
        reinitializeGraphValues();
    }

    /**
     * Stores band code 0 for 2.4 GHz or 1 for 5 GHz, scrolls to the top, and after 500 ms clears
     * the user's hide choices and redraws.
     */
    private void set24GHz(boolean freq) {
        if (freq) {
            is24GHz = true;
            ((GlobalContext)getActivity().getApplication()).setCurrentBandSelection(0);
            MEUsageBehavior.getInstance(getActivity().getApplicationContext()).incrementCount24GHzOption();
        } else {
            is24GHz = false;
            ((GlobalContext)getActivity().getApplication()).setCurrentBandSelection(1);
            MEUsageBehavior.getInstance(getActivity().getApplicationContext()).incrementCount5GhzOption();
        }
        rootView.setScrollY(0);
        // The Handler is bound to the calling thread's looper, which is the UI thread for these
        // callers, so the redraw touches views on that thread.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                selectedVisibleNetworkData.clear();
                reinitializeGraphValues();
            }
        }, 500);

    }

    private void setShowWeakSignals() {
        // Only the weak flag is set. The buttons switch to the weak look and code 3 is stored.
        this.showWeakSignals = true;

        this.showBest       = false;
        this.showGood       = false;
        // signalStrengthSelection uses its own codes: 0 Best, 1 Good, 2 Weak, 3 All. These differ
        // from the GlobalContext codes.
        this.signalStrengthSelection = 2;
        buttonImgWeakSignals.setImageResource(R.drawable.signal_weak);
        textWeakSignals.setTextColor(Color.rgb(86,185,91));
        buttonImgAll.setImageResource(R.drawable.signal_all_inactive);
        textSignalInterferenceAll.setTextColor(Color.rgb(80,80,80));
        buttonImgBest.setImageResource(R.drawable.signal_best_inactive);
        textSignalInterferenceBest.setTextColor(Color.rgb(80,80,80));
        buttonImgGoodSignals.setImageResource(R.drawable.signal_good_inactive);
        textsignalgood.setTextColor(Color.rgb(80,80,80));
        rootView.setScrollY(0);
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                reinitializeGraphValues();
            }
        }, 500);

        GlobalContext appCtxt = (GlobalContext)getActivity().getApplication();

        appCtxt.setCurrentSignalsShownSelection(3);
    }

    /**
     * true selects Best, saved as code 1; false selects All, saved as code 0. The flags and button
     * looks are updated, but no redraw happens here; the click listeners schedule it.
     */
    private void setAllBest(boolean setBest) {
        if ( true == setBest) {
            this.showBest           = true;
            this.showWeakSignals    = false;
            this.showGood           = false;
            this.signalStrengthSelection = 0;
            buttonImgBest.setImageResource(R.drawable.signal_best);
            textSignalInterferenceBest.setTextColor(Color.rgb(86,185,91));
            buttonImgAll.setImageResource(R.drawable.signal_all_inactive);
            buttonImgWeakSignals.setImageResource(R.drawable.signal_weak_inactive);
            textWeakSignals.setTextColor(Color.rgb(80,80,80));
            textSignalInterferenceAll.setTextColor(Color.rgb(80,80,80));
            buttonImgGoodSignals.setImageResource(R.drawable.signal_good_inactive);
            textsignalgood.setTextColor(Color.rgb(80,80,80));
            ((GlobalContext)getActivity().getApplication()).setCurrentSignalsShownSelection(1);
            MEUsageBehavior.getInstance(getActivity().getApplicationContext()).incrementCountBestSignalsOption();
        }
        else {
            this.showBest               = false;
            this.showWeakSignals        = false;
            this.showGood               = false;
            this.signalStrengthSelection = 3;
            textSignalInterferenceAll.setTextColor(Color.rgb(86,185,91));
            buttonImgAll.setImageResource(R.drawable.signal_all);
            buttonImgWeakSignals.setImageResource(R.drawable.signal_weak_inactive);
            textWeakSignals.setTextColor(Color.rgb(80,80,80));
            buttonImgBest.setImageResource(R.drawable.signal_best_inactive);
            textSignalInterferenceBest.setTextColor(Color.rgb(80,80,80));
            buttonImgGoodSignals.setImageResource(R.drawable.signal_good_inactive);
            textsignalgood.setTextColor(Color.rgb(80,80,80));
            ((GlobalContext)getActivity().getApplication()).setCurrentSignalsShownSelection(0);
            MEUsageBehavior.getInstance(getActivity().getApplicationContext()).incrementCountAllSignalsOption();
        }
    }

    /**
     * Selects the Good filter, saves code 2 and updates the button looks. The caller schedules the
     * redraw.
     */
    private void enableGoodSignals() {


        this.showBest           = false;
        this.showWeakSignals    = false;
        this.showGood           = true;
        this.signalStrengthSelection = 1;
        buttonImgWeakSignals.setImageResource(R.drawable.signal_weak_inactive);
        textWeakSignals.setTextColor(Color.rgb(80,80,80));
        buttonImgAll.setImageResource(R.drawable.signal_all_inactive);
        textSignalInterferenceAll.setTextColor(Color.rgb(80,80,80));
        buttonImgBest.setImageResource(R.drawable.signal_best_inactive);
        textSignalInterferenceBest.setTextColor(Color.rgb(80,80,80));
        buttonImgGoodSignals.setImageResource(R.drawable.signal_good);
        textsignalgood.setTextColor(Color.rgb(86,185,91));
        ((GlobalContext)getActivity().getApplication()).setCurrentSignalsShownSelection(2);
        MEUsageBehavior.getInstance(getActivity().getApplicationContext()).incrementCountGoodSignalsOption();

    }

    private View.OnClickListener buttonClickListener24GHz = new View.OnClickListener() {
        public void onClick(View v) {
            set24GHz(true);
        }
    };
    private View.OnClickListener networkDetailsListener = new View.OnClickListener() {
        public void onClick(View v) {
            Toast.makeText(getActivity().getApplicationContext(), " clicked ....", Toast.LENGTH_SHORT).show();

        }
    };
    private View.OnClickListener buttonClickListener5GHz = new View.OnClickListener() {
        public void onClick(View v) {
            set24GHz(false);
        }
    };
    private View.OnClickListener buttonClickListenerShowDetails = new View.OnClickListener() {
        public void onClick(View v) {
            setShowDetails();
        }
    };

    /**
     * Resets the hidden count and hide choices before switching to Best, then redraws after 500
     * ms.
     */
    private View.OnClickListener buttonClickListenerBestSsids = new View.OnClickListener() {
        public void onClick(View v) {
            globalCount =0;
            setAllBest(true);
            rootView.setScrollY(0);
            selectedVisibleNetworkData.clear();
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    reinitializeGraphValues();
                }
            }, 500);
        }
    };

    /**
     * Same reset as Best, then switches to All and redraws after 500 ms.
     */
    private View.OnClickListener buttonClickListenerAllSsids = new View.OnClickListener() {
        public void onClick(View v) {
            globalCount =0;
            rootView.setScrollY(0);
            setAllBest(false);
            selectedVisibleNetworkData.clear();
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    reinitializeGraphValues();
                }
            }, 500);
        }
    };

    /**
     * Clears hide choices and the hidden count first; setShowWeakSignals then schedules its own
     * redraw.
     */
    private View.OnClickListener buttonClickListenerShowWeakToggle = new View.OnClickListener() {
        public void onClick(View v) {
            globalCount =0;
            selectedVisibleNetworkData.clear();
            setShowWeakSignals();
        }
    };


    /**
     * Clears hide choices and the hidden count, switches to Good and redraws after 400 ms.
     */
    private View.OnClickListener buttonClickListenerShowGoodSignals = new View.OnClickListener() {
        public void onClick(View v) {
            globalCount =0;
            selectedVisibleNetworkData.clear();
            enableGoodSignals();
            rootView.setScrollY(0);
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    reinitializeGraphValues();
                }
            }, 400);

        }
    };
    /**
     * Left-axis formatter that removes the +100 shift from plotted values.
     */
    class MyValueFormatter implements IAxisValueFormatter {
        private DecimalFormat mFormat;

        public void MyValueFormatter() {
            mFormat = new DecimalFormat("#");
        }
        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            // Truncates, then subtracts 100: an axis value of 40 shows "-60" and 37.5 shows "-63".
            return "" + ((int) value - 100);
        }
    }

    /**
     * Fixed tag name for this screen.
     */
    public String getName(){
        return "channelGraph";
    }

    @Override
    public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

    }

    @Override
    public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

    }

    @Override
    public void onChartLongPressed(MotionEvent me) {

    }

    @Override
    public void onChartDoubleTapped(MotionEvent me) {
        // Resets any zoom or pan on the chart to the full view.
        linechartgraph.fitScreen();
    }

    @Override
    public void onChartSingleTapped(MotionEvent me) {

    }

    @Override
    public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {

    }

    @Override
    public void onChartScale(MotionEvent me, float scaleX, float scaleY) {

    }

    @Override
    public void onChartTranslate(MotionEvent me, float dX, float dY) {

    }

    /**
     * Turns raw touches on a RecyclerView into row click and long-click callbacks without
     * consuming the touches.
     */
    public static class RecyclerTouchListener implements RecyclerView.OnItemTouchListener{

        private ClickListener clickListener;
        private GestureDetector gestureDetector;

        public RecyclerTouchListener(Context context, final RecyclerView recyclerView, final ClickListener clickListener){

            this.clickListener = clickListener;
            // onSingleTapUp returns true only when a touch ends as a tap, which is what lets
            // onInterceptTouchEvent tell taps from scrolls.
            gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener(){
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    // Long press reports the row under the touch point, if any.
                    View child = recyclerView.findChildViewUnder(e.getX(),e.getY());
                    if(child!=null && clickListener!=null){
                        clickListener.onLongClick(child,recyclerView.getChildAdapterPosition(child));
                    }
                }
            });
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {

            // Every touch is fed to the detector. onClick fires only when it reports a completed
            // tap over a row.
            View child = rv.findChildViewUnder(e.getX(),e.getY());
            if(child!=null && clickListener!=null && gestureDetector.onTouchEvent(e)){
                clickListener.onClick(child,rv.getChildAdapterPosition(child));
            }
            // Returning false leaves touches with the RecyclerView, so scrolling and child views
            // keep working.
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {

        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

        }
    }

}
