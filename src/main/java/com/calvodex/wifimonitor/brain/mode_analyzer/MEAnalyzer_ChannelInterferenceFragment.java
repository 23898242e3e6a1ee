/*
 * Draws a channel-interference chart of scanned Wi-Fi access points on an MPAndroidChart
 * LineChart, and adds a RecyclerView row for every network it plots. Scan data arrives as a map of
 * WifiPoT lists through setMapWifiPoT. initializeGraph flattens that map into arrayWifiPoT,
 * chooses between the data page and a status message, then calls reinitializeGraphValues, which
 * builds fresh axis labels and a fresh LineData before populateGraphDataset regroups the flat
 * array for the chosen band and pairs up networks whose channels lie close together. Each paired
 * network that passes the active signal filter becomes a colored outline, a list row and a
 * per-channel metadata entry, and drawMetadata adds a grey dashed marker above each such channel.
 * The band spinner and the Best, All, Good and Weak options save their choice in GlobalContext and
 * schedule a rebuild, while GetGraphasImagetoExport stacks the chart and every row into one
 * bitmap.
 */
package com.calvodex.wifimonitor.brain.mode_analyzer;

import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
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
import com.calvodex.wifimonitor.utility.MEConstants;
import com.calvodex.wifimonitor.utility.MEWiFiUtility;
import com.calvodex.wifimonitor.utility.Utility;
import com.calvodex.wifimonitor.utility.creator.MEUsageBehavior;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.achartengine.GraphicalView;
import org.achartengine.model.XYSeries;

public class MEAnalyzer_ChannelInterferenceFragment extends Fragment
        implements OnChartGestureListener {

    /**
     * Tag passed to every Log call in this class.
     */
    private static String logtag="MEWifiApp";
    BroadcastReceiver broadcastReceiver = null;
    Handler handlerWifiScan = null;

    WifiManager wifiMgr = null;
    Context contextCurrent = null;
    /**
     * Scan results grouped into lists by string key. setMapWifiPoT sets it, and processScanResult
     * replaces it with a regrouped copy on every rebuild that gets a map back.
     */
    HashMap< String, ArrayList<WifiPoT> > mapWifiPoT = null;
    /**
     * Flat list of every non-null entry of the map. Only initializeGraph rebuilds it, and
     * processScanResult regroups it on each rebuild.
     */
    ArrayList<WifiPoT> arrayWifiPoT = null;
    boolean showAllBssid = false;
    /**
     * Selected band: true plots 2.4 GHz channels and false plots 5 GHz channels.
     */
    boolean is24GHz = true;
    boolean showDetails = false;
    /**
     * Signal filter flags. The handlers and initializeVariables set at most one of showBest,
     * showGood and showWeakSignals, and all three false means the All filter.
     */
    boolean showBest = true;
    boolean showWeak = false;
    boolean showGood = false;
    boolean showWeakSignals = false;
    wifi_network_data netname = null;
    /**
     * Number of entries visited in the last pass whose channel is outside 2.4 GHz, counted
     * whatever band is selected.
     */
    int numOf5GHZChannelsScanned = 0;
    /**
     * Alias or SSID of each network on the selected band from the last pass, listed in the message
     * shown when nothing interferes.
     */
    HashSet<String> networkNames = null;
    HashMap<Integer, ArrayList<WifiMetadata>> mapChannelEncounters = null;
    boolean drawGraph = false;
    /**
     * Maps a raw channel number to the metadata of the networks plotted on it during the current
     * pass; drawMetadata draws one marker per key.
     */
    HashMap<Integer, ArrayList<WifiMetadata>> mapMetadata = null;
    HashMap<String, wifi_network_data> selectedVisibleNetworkData;
    private int refreshInterval = 30;
    boolean scanStatus = true;
    private GestureDetectorCompat mDetector;
    ImageView buttonImgShowDetails;

    /**
     * Returns null when the list has no view, no adapter or no rows. A single view holder of type
     * 0 is created and rebound for every position, so every row is drawn at the height measured
     * for row 0. The bitmap is as wide as the chart and as tall as the chart plus all rows plus
     * 600 px. Example: a 600 px chart with four 100 px rows gives 600 + 400 + 600 = 1600 px.
     */
    public Bitmap GetGraphasImagetoExport()
    {
        if(mRecyclerView == null)
            return null;
        if(mRecyclerView.getAdapter() == null)
            return null;
        if(mRecyclerView.getAdapter().getItemCount() <= 0)
            return null;

        int itemCount = mRecyclerView.getAdapter().getItemCount();

        RecyclerView.ViewHolder itemHolder = mRecyclerView.getAdapter().createViewHolder(mRecyclerView, 0);
        mRecyclerView.getAdapter().onBindViewHolder(itemHolder, 0);

        // Measuring at the list's exact width with an unspecified height lets the row wrap its
        // content, and layout() then gives the row the size that buildDrawingCache needs.
        itemHolder.itemView.measure(
                View.MeasureSpec.makeMeasureSpec(
                        mRecyclerView.getWidth(),
                        View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(
                        0 /* any */, View.MeasureSpec.UNSPECIFIED
                ));
        itemHolder.itemView.layout(
                0, 0,
                itemHolder.itemView.getMeasuredWidth(),
                itemHolder.itemView.getMeasuredHeight()
        );

        // The output width follows the chart, while the rows were measured at the list's width.
        int width = linechartgraph.getWidth();

        Bitmap finalBitmap = Bitmap.createBitmap(
                width,
                (int) (linechartgraph.getHeight()+
                        (itemHolder.itemView.getMeasuredHeight()*itemCount)+300+300),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(finalBitmap);

        // An ARGB_8888 bitmap starts transparent, so the canvas is filled white first.
        canvas.drawColor(Color.WHITE);

        float devicedensity = Utility.getDeviceDensity(getActivity());

        // The int cast makes densities below 1, such as 0.75, fall back to 1, while 1.5 is kept.
        // textSize then becomes 10 × density, for example 20 px at density 2.
        if((int)devicedensity<1)
            devicedensity=1;
        float textSize = 10 ;
        Paint linePaint = new Paint();

        itemHolder.itemView.setDrawingCacheEnabled(true);
        itemHolder.itemView.buildDrawingCache();

        int yOFfset = 30;
        int xOFfset = 5;

        textSize = (int)(textSize*devicedensity);

        linePaint.setTextSize(textSize);

        // The chart is copied at (5, 30) and the "dBm" caption at (40, 80). "Channel" is centred
        // 80 px below the chart, and the rows start 180 px under that caption.
        canvas.drawBitmap(linechartgraph.getChartBitmap(), xOFfset, yOFfset,linePaint);

        canvas.drawText("dBm", 40, 80, linePaint);

        yOFfset+=linechartgraph.getHeight()+80;
        canvas.drawText("Channel", (width-linePaint.measureText("Channel"))/2, yOFfset, linePaint);
        yOFfset+=180;
        // Rows are indented from the left edge by the text size in pixels.
        xOFfset = (int)textSize;

        canvas.drawBitmap(itemHolder.itemView.getDrawingCache(), xOFfset, yOFfset,linePaint);
        // The cache is dropped after each copy so that the next buildDrawingCache captures the
        // newly bound row and not the previous one.
        itemHolder.itemView.setDrawingCacheEnabled(false);
        itemHolder.itemView.destroyDrawingCache();
        yOFfset+=itemHolder.itemView.getMeasuredHeight();

        // Starts at 1 because row 0 was already bound and drawn above.
        for(int i=1; i<itemCount; i++)
        {
            mRecyclerView
                    .getAdapter()
                    .onBindViewHolder(itemHolder, i);

            itemHolder.itemView.setDrawingCacheEnabled(true);
            itemHolder.itemView.buildDrawingCache();

            canvas.drawBitmap(itemHolder.itemView.getDrawingCache(), xOFfset, yOFfset,linePaint);

            yOFfset+=itemHolder.itemView.getMeasuredHeight();

            itemHolder.itemView.setDrawingCacheEnabled(false);
            itemHolder.itemView.destroyDrawingCache();
        }

        return finalBitmap;
    }

    /**
     * The cached views are cleared here. Work posted with a delay can still run after this point
     * and relies on reinitializeGraphValues checking getActivity() and the view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mRecyclerView = null;
        channelGraph = null;
        spinner = null;
    }

    /**
     * Sets the analyzer stop-scan flag in GlobalContext to false. initializeVariables, which runs
     * just before this during page setup, sets the same flag.
     */
    private void initializePauseResume() {
        ((GlobalContext) getActivity().getApplication()).setStopScanInAnalyzer(false);
    }

    ImageButton buttonImgZoom;
    ImageButton overflow;
    ImageButton buttonImgRefresh;
    ImageView buttonImgPauseResume;
    ImageView signalGraphButton;

    TextView textSignalInterferenceBest;
    ImageView buttonImgBest;
    LinearLayout layout_signal_interference_best_layout;

    TextView textSignalInterferenceAll;
    ImageView buttonImgAll;
    LinearLayout layout_signal_all_layout;

    LinearLayout layoutWeakSignals;
    TextView textWeakSignals;
    ImageView buttonImgWeakSignals;

    TextView textsignalgood;
    ImageView buttonImgGoodSignals;
    LinearLayout layout_signal_good;


    TextView connectivity;
    public ScrollView rootView;
    LinearLayout datapage;

    public GraphicalView graphView;
    ImageView scanImgButton;
    private RecycleAdapter adapter;
    private RecyclerView mRecyclerView;
    private Spinner spinner;
    private String[] ghzlayout;
    private TextView signalUnits;
    private TextView xAxisGraphTitle;
    private TextView titleview;
    LineChart linechartgraph;
    LineData data;
    LineDataSet dataset;

    /**
     * Callback pair for a tap and a long press on a list position.
     */
    public interface ClickListener{
        public void onClick(View view, int position);
        public void onLongClick(View view, int position);
    }

    /**
     * Both band listeners go through set24GHz, which saves the band and schedules its own rebuild.
     */
    private View.OnClickListener buttonClickListener24GHz = new View.OnClickListener(){

        @Override
        public void onClick (View v){
            set24GHz(true);
        }
    };

    /**
     * Shows a short toast and changes no state.
     */
    private View.OnClickListener networkDetailsListener = new View.OnClickListener(){

        @Override
        public void onClick (View v){
            Toast.makeText(getActivity().getApplicationContext()," clicked ....",Toast.LENGTH_SHORT).show();
        }
    };

    private View.OnClickListener buttonClickListener5GHz = new View.OnClickListener(){

        @Override
        public void onClick (View v){
            set24GHz(false);
        }
    };

    /**
     * Toggling details redraws at once, unlike the filter options, because setShowDetails calls
     * reinitializeGraphValues directly.
     */
    private View.OnClickListener buttonClickListenerShowDetails = new View.OnClickListener(){

        @Override
        public void onClick (View v){

            setShowDetails();
        }
    };

    /**
     * setAllBest only updates flags, icons and GlobalContext, so this listener schedules the
     * rebuild. new Handler() binds to the looper of the click's thread, so the rebuild runs on
     * that thread 500 ms later.
     */
    private View.OnClickListener buttonClickListenerBestSsids = new View.OnClickListener(){

        @Override
        public void onClick (View v){

            setAllBest(true);

            Handler handler = new Handler();
            Runnable r = new Runnable() {
                public void run() {
                    reinitializeGraphValues();
                }
            };
            handler.postDelayed(r, 500);
        }
    };

    /**
     * Selects All, which clears every filter flag, then rebuilds after the same 500 ms delay as
     * Best.
     */
    private View.OnClickListener buttonClickListenerAllSsids = new View.OnClickListener(){

        @Override
        public void onClick (View v){

            setAllBest(false);

            Handler handler = new Handler();
            Runnable r = new Runnable() {
                public void run() {
                    reinitializeGraphValues();
                }
            };
            handler.postDelayed(r, 500);
        }
    };

    /**
     * setShowWeakSignals posts its own delayed rebuild, so this listener adds none.
     */
    private View.OnClickListener buttonClickListenerShowWeakToggle = new View.OnClickListener(){

        @Override
        public void onClick (View v){

            setShowWeakSignals();
        }
    };

    /**
     * enableGoodSignals does not rebuild, so this listener posts the rebuild itself, here after
     * 400 ms.
     */
    private View.OnClickListener buttonClickListenerShowGoodSignals = new View.OnClickListener(){

        @Override
        public void onClick (View v){

            enableGoodSignals();
            Handler handler = new Handler();
            Runnable r = new Runnable() {
                public void run() {
                    reinitializeGraphValues();
                }
            };
            handler.postDelayed(r, 400);
        }
    };

    /**
     * The filter handlers set this to 0 for Best, 1 for Good, 2 for Weak and 3 for All. The
     * GlobalContext selection values use different numbers: 1 Best, 2 Good, 3 Weak and 0 All.
     */
    public int signalStrengthSelection;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The inflated root is kept in channelGraph and every later view lookup goes through it.
        // initializeGraph and reinitializeGraphValues return early when it is null.
        channelGraph =  inflater.inflate(R.layout.me_interference_graph_fragment, container, false);

        return channelGraph;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initializePage();
    }

    /**
     * Order matters here. The filter views must be looked up before initializeVariables and
     * initializeButtonListeners use them, and the spinner and its adapter must exist before
     * initializeVariables selects the saved band. initializeGraph sets the list adapter before the
     * layout manager is attached at the end.
     */
    private void initializePage() {

        initializeUIComponents();

        rootView =(ScrollView) channelGraph .findViewById(R.id.fullscrollviewLayout);
        mRecyclerView = (RecyclerView) channelGraph.findViewById(R.id.networkdetails);
        datapage = (LinearLayout)channelGraph.findViewById(R.id.data_page);
        connectivity = (TextView)channelGraph.findViewById(R.id.connectivity);
        spinner = (Spinner)channelGraph.findViewById(R.id.spinnerNode);
        signalUnits = (TextView)channelGraph.findViewById(R.id.signalUnit);
         xAxisGraphTitle = (TextView)channelGraph.findViewById(R.id.xAxistitle);
         titleview =(TextView)channelGraph.findViewById(R.id.title1);

        // The 5 GHz entry has two trailing spaces. initializeVariables finds it with
        // spinAdapter.getPosition using the identical string, so both must change together.
        ghzlayout = new String[]{"2.4 Ghz", "5 Ghz  "};

         spinAdapter = new ArrayAdapter<>(getActivity().getApplication(),R.layout.spinner_item,ghzlayout);

        spinAdapter.setDropDownViewResource(R.layout.spinner_dropdown_layout);
        spinner.setAdapter(spinAdapter);


        // =====================================================================================
        //      Initialize all components, ui, etc
        // =====================================================================================

        initializeVariables();
        // =============================
        //      Pause / resume scan
        // =============================
        initializePauseResume();

        // =======================================
        //      Handle signal strength filter options
        // =======================================
        initializeButtonListeners();

        // =======================
        //      Initialize graph
        // =======================
        initializeGraph();

        //create a listener for dropdown items
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                parent.getItemAtPosition(position).toString();
                // Position 0 selects 2.4 GHz and position 1 selects 5 GHz. Each call counts the
                // choice for usage statistics and schedules a rebuild 500 ms later.
                switch (position) {
                    case 0:
                        set24GHz(true);
                        break;
                    case 1:
                        set24GHz(false);
                        break;
                }

            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        LinearLayoutManager mLayoutmanager = new LinearLayoutManager(getActivity().getApplicationContext());

            mRecyclerView.setLayoutManager(mLayoutmanager);



    }

    ArrayAdapter<String> spinAdapter = null;
    View channelGraph=null;

    /**
     * Looks up the text, icon and surrounding layout of each filter option. These fields must be
     * set before any handler or initializeVariables touches them.
     */
    private void initializeUIComponents() {

        textSignalInterferenceBest = (TextView) channelGraph.findViewById(R.id.text_signal_interference_best);
        layout_signal_interference_best_layout =(LinearLayout) channelGraph.findViewById(R.id.layout_signal_interference);
        layoutWeakSignals =(LinearLayout) channelGraph.findViewById(R.id.layout_weak_signals);
        layout_signal_all_layout = (LinearLayout) channelGraph.findViewById(R.id.layout_signal_all);
        layout_signal_good = (LinearLayout) channelGraph.findViewById(R.id.layout_signal_good);
        textSignalInterferenceAll = (TextView) channelGraph.findViewById(R.id.text_signal_interference_all);
        textWeakSignals = (TextView) channelGraph.findViewById(R.id.text_weak_signals);
        textsignalgood = (TextView) channelGraph.findViewById(R.id.text_good_signals);
        layoutWeakSignals =(LinearLayout) channelGraph.findViewById(R.id.layout_weak_signals);
        buttonImgWeakSignals = (ImageView) channelGraph.findViewById(R.id.button_img_weak_signals);
        buttonImgAll = (ImageView) channelGraph.findViewById(R.id.button_img_signal_all);
        buttonImgBest = (ImageView) channelGraph.findViewById(R.id.button_img_interference_best);
        buttonImgGoodSignals = (ImageView)  channelGraph.findViewById(R.id.button_img_good_signals);

    }


    /**
     * All three views of an option share one listener, so a tap anywhere on the option has the
     * same effect.
     */
    private void initializeButtonListeners() {
        textSignalInterferenceBest.setOnClickListener(buttonClickListenerBestSsids);
        layout_signal_interference_best_layout.setOnClickListener(buttonClickListenerBestSsids);
        buttonImgBest.setOnClickListener(buttonClickListenerBestSsids);

        textSignalInterferenceAll.setOnClickListener(buttonClickListenerAllSsids);
        layout_signal_all_layout .setOnClickListener(buttonClickListenerAllSsids);
        buttonImgAll.setOnClickListener(buttonClickListenerAllSsids);


        layoutWeakSignals.setOnClickListener(buttonClickListenerShowWeakToggle);
        textWeakSignals.setOnClickListener(buttonClickListenerShowWeakToggle);
        buttonImgWeakSignals.setOnClickListener(buttonClickListenerShowWeakToggle);

        textsignalgood.setOnClickListener(buttonClickListenerShowGoodSignals);
        layout_signal_good.setOnClickListener(buttonClickListenerShowGoodSignals);
        buttonImgGoodSignals.setOnClickListener(buttonClickListenerShowGoodSignals);


    }

    /**
     * Always starts from a new empty list, so a null or empty map leaves arrayWifiPoT empty
     * instead of holding the previous scan. Null or empty keys, null or empty lists and null
     * entries are skipped, and the order follows the HashMap's key iteration.
     */
    private void convertMapIntoArray() {
        arrayWifiPoT = new ArrayList<WifiPoT>();
        if(mapWifiPoT==null)
            return;
        if(mapWifiPoT.size()<=0)
            return;
        Set<String>keys=(Set<String>)mapWifiPoT.keySet();
        if(keys==null)
            return;
        if(keys.size()<=0)
            return;
        for(String key : keys){
            if(key == null)
                continue;
            if(key.length()<=0)
                continue;
            ArrayList<WifiPoT> wifipot = mapWifiPoT.get(key);
            if(wifipot==null)
                continue;
            if(wifipot.size()<=0)
                continue;
            Iterator<WifiPoT> it = wifipot.iterator();
            if(it==null)
                continue;
            while(it.hasNext()){
                WifiPoT pot = it.next();
                if(pot==null)
                    continue;
                arrayWifiPoT.add(pot);
            }
        }
    }

    /**
     * A null map is ignored and the previous map stays. A new map reaches the chart only when
     * initializeGraph flattens it. Calling reinitializeGraphValues alone regroups the array
     * flattened earlier and, when that returns a map, replaces mapWifiPoT with it.
     */
    public void setMapWifiPoT(HashMap < String, ArrayList<WifiPoT>> map) {
        if (map != null) {
            mapWifiPoT = map;
        }
    }

    /**
     * The map is flattened before the view check, so arrayWifiPoT is current even when there is no
     * view. With no map yet, the data page is shown only when the "SCAN" preference reads 1. It is
     * hidden again with a message when Wi-Fi is off and, from API 18, background scanning is also
     * unavailable. With a map the data page is shown, and every path past the activity checks ends
     * in a rebuild.
     */
    public void initializeGraph() {
        convertMapIntoArray();

        if (channelGraph == null) {
            return;
        }
        linechartgraph = (LineChart) channelGraph.findViewById(R.id.graphicalchart1);
        linechartgraph.setOnChartGestureListener(this);
        linechartgraph.setNoDataText("");
        // Only this second text takes effect. It stays until data is set or
        // displayMsgIfNoChannelsInterfere replaces it.
        linechartgraph.setNoDataText("Loading data ...");
        if(getActivity()==null)
            return;
        if(getActivity().getApplicationContext()==null)
            return;
        WifiManager wifiManager  = (WifiManager) getActivity().getApplicationContext().getSystemService(Context.WIFI_SERVICE);

        if(mapWifiPoT == null){

            // getSharedValue gives -1 for a missing preference, which also counts as disabled
            // here.
            if(getSharedValue("SCAN") != 1)
            {
                datapage.setVisibility(View.GONE);
                connectivity.setText(getResources().getString(R.string.scanning_disabled));
                connectivity.setVisibility(View.VISIBLE);
            }
            else
            {
                datapage.setVisibility(View.VISIBLE);
                connectivity.setVisibility(View.GONE);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2)
            {
                if(wifiManager!=null && !wifiManager.isScanAlwaysAvailable() && !wifiManager.isWifiEnabled()) {
                    datapage.setVisibility(View.GONE);
                    connectivity.setText("Check WiFi Scanning Availability");
                    connectivity.setVisibility(View.VISIBLE);
                }
            } else {
                if(wifiManager!=null && !wifiManager.isWifiEnabled()) {
                    datapage.setVisibility(View.GONE);
                    connectivity.setText("Check WiFi Status");
                    connectivity.setVisibility(View.VISIBLE);
                }
            }
        }
        else
        {
            datapage.setVisibility(View.VISIBLE);
            connectivity.setVisibility(View.GONE);
        }

        reinitializeGraphValues();

    }
    /**
     * Fixed identifier string for this page.
     */
    public String getName(){
        return "InterferenceGraph";

    }
    @Override
    public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture
            lastPerformedGesture) {
    }

    @Override
    public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture
            lastPerformedGesture) {
    }

    @Override
    public void onChartLongPressed(MotionEvent me) {
    }

    /**
     * A double tap undoes any zoom or pan by fitting the whole chart back on screen.
     */
    @Override
    public void onChartDoubleTapped(MotionEvent me) {
        Log.e(logtag,"interference coming to double tapped");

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
     * X-axis labels for the current band. The formatter installed in populatePlotDataFromWifiPoT
     * reads them at index x / zoom.
     */
    ArrayList<String> labels;
    /**
     * Each call starts from a cleared chart, a fresh LineData and new metadata and label lists, so
     * nothing from the previous band or filter survives. The axis captions stay hidden until
     * populateGraphDataset plots at least one network.
     */
    public void reinitializeGraphValues(){
        if(getActivity()==null || channelGraph==null)
            return;
           linechartgraph.clear();
        rootView.setScrollY(0);
        signalUnits.setVisibility(View.INVISIBLE);
        xAxisGraphTitle.setVisibility(View.INVISIBLE);
        ArrayList<Entry> wifiEntry = new ArrayList<>();
        mapMetadata = new HashMap<Integer, ArrayList<WifiMetadata>>();
        labels = new ArrayList<String>();
        // On 2.4 GHz, index i holds channel i for channels 1 to 13, and indexes 0, 14 and 15 are
        // blank margins.
        if(is24GHz) {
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
        }else {
            // On 5 GHz a channel sits at index (channel - 32) / 2 below 149 and at (channel - 113)
            // / 2 from 149 up. That puts 36 at index 2, 64 at 16, 149 at 18 and 165 at 26, with
            // odd indexes left blank.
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

            linechartgraph.getAxisLeft().enableGridDashedLine(2f,2f,2f);
        }
        // This empty placeholder set is dropped by the pruning loop in populatePlotDataFromWifiPoT
        // as soon as one network is plotted.
        dataset = new LineDataSet(wifiEntry, "");
        data = new LineData(dataset);
        dataset.setHighlightEnabled(false);
        data.setHighlightEnabled(false);
        linechartgraph.getXAxis().setGranularity(1f);

        // Plotted y values are dBm + 100, so a minimum of 0 puts -100 dBm on the baseline.
        linechartgraph.getAxisLeft().setAxisMinimum(0);
        linechartgraph.getXAxis().setAxisMinimum(0);

        // Must run before populateGraphDataset, whose pairing skips entries still flagged seen or
        // drawn from the previous pass.
        resetAlreadySeenInWifipot();

        populateGraphDataset();
        drawMetadata();
        linechartgraph.invalidate();
    }



    /**
     * Restores the band and signal filter saved in GlobalContext. The active option is painted
     * green, rgb(86,185,91), and the others grey, rgb(80,80,80). It also sets the current mode and
     * menu selection to 1.
     */
    private void initializeVariables() {

        ((GlobalContext) getActivity().getApplication()).setCurrentMode(1);
        ((GlobalContext) getActivity().getApplication()).setCurrentMenuSelection(1);

        showAllBssid = false;
        selectedVisibleNetworkData = new HashMap<>();
        ((GlobalContext) getActivity().getApplication()).setStopScanInAnalyzer(false);

        // Band 0 means 2.4 GHz and any other value selects 5 GHz. Only the 2.4 GHz branch counts a
        // usage event here.
        if(((GlobalContext) getActivity().getApplication()).getCurrentBandSelection() == 0){
            is24GHz = true;
            spinner.setSelection(spinAdapter.getPosition("2.4 Ghz"));
            MEUsageBehavior.getInstance(getActivity().getApplicationContext()).incrementCount24GHzOption();
        }else {
            is24GHz = false;
            spinner.setSelection(spinAdapter.getPosition("5 Ghz  "));
        }

        // Initializing signal selection options and colors
        if(((GlobalContext) getActivity().getApplication()).getCurrentSignalsShownSelection()
                == 1){
            showBest = true;
            showWeakSignals = false;
            showGood = false;
            buttonImgBest.setImageResource(R.drawable.signal_best);
            textSignalInterferenceBest.setTextColor(Color.rgb(86,185,91));
            buttonImgAll.setImageResource(R.drawable.signal_all_inactive);
            buttonImgWeakSignals.setImageResource(R.drawable.signal_weak_inactive);
            textWeakSignals.setTextColor(Color.rgb(80,80,80));
            textSignalInterferenceAll.setTextColor(Color.rgb(80,80,80));
            buttonImgGoodSignals.setImageResource(R.drawable.signal_good_inactive);
            textsignalgood.setTextColor(Color.rgb(80,80,80));

            // analytics
            MEUsageBehavior.getInstance(getActivity().getApplicationContext())
                    .incrementCountBestSignalsOption();
        }else if(((GlobalContext) getActivity().getApplication())
                .getCurrentSignalsShownSelection() == 0){
            showBest = false;
            showWeakSignals = false;
            showGood = false;
            buttonImgBest.setImageResource(R.drawable.signal_best_inactive);
            textSignalInterferenceAll.setTextColor(Color.rgb(86,185,91));
            buttonImgAll.setImageResource(R.drawable.signal_all);
            buttonImgWeakSignals.setImageResource(R.drawable.signal_weak_inactive);
            textWeakSignals.setTextColor(Color.rgb(80,80,80));
            textsignalgood.setTextColor(Color.rgb(80,80,80));
            textSignalInterferenceBest.setTextColor(Color.rgb(80,80,80));
            buttonImgGoodSignals.setImageResource(R.drawable.signal_good_inactive);

            // analytics
            MEUsageBehavior.getInstance(getActivity().getApplicationContext())
                    .incrementCountAllSignalsOption();
        }
        else if(((GlobalContext) getActivity().getApplication()).getCurrentSignalsShownSelection() == 3)
        {
            showWeakSignals = true;
            showBest = false;
            showGood = false;
            buttonImgWeakSignals.setImageResource(R.drawable.signal_weak);
            textWeakSignals.setTextColor(Color.rgb(86,185,91));
            buttonImgBest.setImageResource(R.drawable.signal_best_inactive);
            textSignalInterferenceAll.setTextColor(Color.rgb(80,80,80));
            buttonImgAll.setImageResource(R.drawable.signal_all_inactive);
            textSignalInterferenceBest.setTextColor(Color.rgb(80,80,80));
            textsignalgood.setTextColor(Color.rgb(80,80,80));
            buttonImgGoodSignals.setImageResource(R.drawable.signal_good_inactive);
        }
        else{
            showWeakSignals = false;
            showBest = false;
            showGood = true;
            buttonImgGoodSignals.setImageResource(R.drawable.signal_good);
            textsignalgood.setTextColor(Color.rgb(86,185,91));
            buttonImgBest.setImageResource(R.drawable.signal_best_inactive);
            textSignalInterferenceAll.setTextColor(Color.rgb(80,80,80));
            buttonImgAll.setImageResource(R.drawable.signal_all_inactive);
            textSignalInterferenceBest.setTextColor(Color.rgb(80,80,80));
            textWeakSignals.setTextColor(Color.rgb(80,80,80));
            buttonImgWeakSignals.setImageResource(R.drawable.signal_weak_inactive);

            // analytics
            MEUsageBehavior.getInstance(getActivity().getApplicationContext())
                    .incrementCountGoodSignalsOption();
        }

        ArrayList<Integer> dimen = Utility.getDeviceDimensions(getActivity());
        // Device size is stored only when both width and height come back.
        if (dimen !=null && dimen.size() >= 2) {
            deviceWidth = dimen.get(0);
            deviceHeight = dimen.get(1);
        }
    }

    /**
     * Does nothing when no map has been set. Otherwise it regroups the scan for the current band
     * and Best flag, rebuilds the rows and chart lines, and shows either the axis captions or a
     * no-interference message. Each plotted network takes the current value of
     * countOfChannelsInterfering as its color code, and its line, row and metadata all share that
     * code.
     */
    private void populateGraphDataset() {

        if(mapWifiPoT==null){
            return;
        }
        // processScanResult must run first, because it replaces mapWifiPoT and the keys below come
        // from the replacement.
        processScanResult();
        // Levels nudged during the previous pass were put back at its end, so the record starts
        // empty.
        levelsBeforeShift = new HashMap<>();

        Set<String> keys = (Set<String>) mapWifiPoT.keySet();
        // The adapter is handed networksList, which is cleared next and refilled by
        // plotData_Based_On_Signal1 during this pass.
        adapter = new RecycleAdapter(networksList);
        networksList.clear();
        DummyContent.clearValues();
        if( keys != null) {
            mapChannelEncounters = new HashMap<Integer,ArrayList<WifiMetadata>>();
            countOfChannelsInterfering = 0;
            this.numOf5GHZChannelsScanned = 0;
            networkNames = new HashSet<String>();
            for(String key : keys){
                if(key == null)
                    continue;
                ArrayList<WifiPoT> wifipot = mapWifiPoT.get(key.toString());
                if(wifipot==null)
                    continue;
                // With Best on, only the first entry of each list is considered, and an empty list
                // gives no iterations.
                int limit = wifipot.size();
                if(showBest)
                    limit = 1;
                if(wifipot.size()==0)
                    limit = 0;
                for(int j=0; j<limit; j++){
                    WifiPoT wifiPoT1stNetwork = wifipot.get(j);
                    int channel1stNetwork = MEWiFiManager.getChannelForMHzFrequency(
                            wifiPoT1stNetwork.getFrequencyMHz()
                    );

                    boolean is24Ghz = MEWiFiUtility.isChannel24GHz(
                            channel1stNetwork
                    );
                    // Counted before the band check, so 5 GHz entries are counted even while 2.4
                    // GHz is selected.
                    if(!is24Ghz)
                        this.numOf5GHZChannelsScanned++;
                    // Only entries on the selected band are named and paired, and the alias is
                    // preferred over the SSID when it is non-empty.
                    if(is24GHz && is24Ghz){
                        if(wifiPoT1stNetwork.getAlias()!=null &&
                                wifiPoT1stNetwork.getAlias().length()>0)
                            networkNames.add(wifiPoT1stNetwork.getAlias());
                        else
                            networkNames.add(wifiPoT1stNetwork.getSsid());
                    }
                    else if(!is24GHz && !is24Ghz)
                    {
                        if(wifiPoT1stNetwork.getAlias()!=null &&
                                wifiPoT1stNetwork.getAlias().length()>0)
                            networkNames.add(wifiPoT1stNetwork.getAlias());
                        else
                            networkNames.add(wifiPoT1stNetwork.getSsid());
                        }
                    else
                    {
                        continue;
                    }

                    boolean everfoundaninterferingAp = false;
                    // An entry starts a pairing round only once per pass, unless didNotGetScanData
                    // exceeds 2. It marks itself seen first, so the inner loop skips it and every
                    // entry already handled, and each pair is examined only once.
                    if(wifiPoT1stNetwork!=null && (!wifiPoT1stNetwork.isAlreadySeen() || didNotGetScanData>2)){

                        wifiPoT1stNetwork.setAlreadySeen(true);
                        for(String reference : keys){
                            if(reference==null)
                                continue;
                            ArrayList<WifiPoT> wifipotReference = mapWifiPoT.get(reference.toString());
                            if(wifipotReference==null)
                                continue;
                            int limit2ndloop = wifipotReference.size();
                            if(showBest)
                                limit2ndloop = 1;
                            if(wifipotReference.size()==0)
                                limit2ndloop = 0;
                            for(int i=0; i<limit2ndloop; i++){
                                WifiPoT wifiPot2ndNetwork = wifipotReference.get(i);
                                if(wifiPot2ndNetwork==null) {
                                    continue;
                                }

                                if(wifiPot2ndNetwork.isAlreadySeen()){
                                    continue;
                                }
                                int channel2ndNetwork = MEWiFiManager.getChannelForMHzFrequency(
                                        wifiPot2ndNetwork.getFrequencyMHz()
                                );

                                int interfInChannel = Utility.diff(
                                        channel1stNetwork,
                                        channel2ndNetwork);

                                // Two networks count as interfering when Utility.diff of their
                                // channel numbers is below 5. A partner already drawn in this pass
                                // is not drawn again.
                                if( interfInChannel < 5 && !wifiPot2ndNetwork.isAlreadyDrawn()
                                        ) {

                                    // Set before the signal filter, so the first network can still
                                    // be plotted below even when this partner fails the filter.
                                    everfoundaninterferingAp = true;

                                    // ============================
                                    //      signal interference
                                    // ============================
                                     if(showBest){
                                         // Best and Good keep partners above -78 dBm, and Weak
                                         // keeps -78 dBm and below, judged on the level from
                                         // scanLevel. All plots every partner. Example: a partner
                                         // at -80 dBm is drawn only under Weak or All.
                                         if(scanLevel(wifiPot2ndNetwork)>-78){
                                             plotData_Based_On_Signal1(
                                                     wifiPot2ndNetwork,
                                                     countOfChannelsInterfering);
                                             populatePlotDataFromWifiPoT(
                                                     wifiPot2ndNetwork,
                                                     countOfChannelsInterfering);
                                             wifiPot2ndNetwork.setAlreadyDrawn(true);
                                             // The counter moves only when something is drawn, so
                                             // color codes run 0, 1, 2 and so on without gaps.
                                             countOfChannelsInterfering++;
                                         }

                                    }
                                  else if(showWeakSignals){
                                         if(scanLevel(wifiPot2ndNetwork)<=-78){
                                             plotData_Based_On_Signal1(
                                                     wifiPot2ndNetwork,
                                                     countOfChannelsInterfering);
                                             populatePlotDataFromWifiPoT(
                                                     wifiPot2ndNetwork,
                                                     countOfChannelsInterfering);
                                             wifiPot2ndNetwork.setAlreadyDrawn(true);
                                             countOfChannelsInterfering++;
                                         }

                                    }
                                    else if(showGood){
                                         if(scanLevel(wifiPot2ndNetwork)>-78){
                                             plotData_Based_On_Signal1(
                                                     wifiPot2ndNetwork,
                                                     countOfChannelsInterfering);
                                             populatePlotDataFromWifiPoT(
                                                     wifiPot2ndNetwork,
                                                     countOfChannelsInterfering);
                                             wifiPot2ndNetwork.setAlreadyDrawn(true);
                                             countOfChannelsInterfering++;
                                         }

                                    }
                                    else {
                                        plotData_Based_On_Signal1(
                                                wifiPot2ndNetwork,
                                                countOfChannelsInterfering);

                                         populatePlotDataFromWifiPoT(
                                                 wifiPot2ndNetwork,
                                                 countOfChannelsInterfering);
                                         wifiPot2ndNetwork.setAlreadyDrawn(true);
                                         countOfChannelsInterfering++;
                                     }
                                }
                                // Same channel and same signal: nudge both apart so the lines don't overlap
                                if( channel2ndNetwork == channel1stNetwork && wifiPoT1stNetwork.getSignalLeveldBm() == wifiPot2ndNetwork.getSignalLeveldBm() ) {
                                    // Example: two networks on the same channel, both at -60 dBm,
                                    // end up at -65 and -55. Later pairings and plotted lines in this
                                    // rebuild see the shifted values; rows, metadata and filters use the
                                    // scan's own levels, which come back at the end.
                                    levelsBeforeShift.putIfAbsent(wifiPoT1stNetwork, wifiPoT1stNetwork.getSignalLeveldBm());
                                    levelsBeforeShift.putIfAbsent(wifiPot2ndNetwork, wifiPot2ndNetwork.getSignalLeveldBm());
                                    wifiPoT1stNetwork.setSignalLeveldBm(wifiPoT1stNetwork.getSignalLeveldBm() - 5);
                                    wifiPot2ndNetwork.setSignalLeveldBm(wifiPot2ndNetwork.getSignalLeveldBm() + 5);
                                }
                            }
                        }

                        // plot the first network too if anything interferes with it
                        if(everfoundaninterferingAp && !wifiPoT1stNetwork.isAlreadyDrawn()){
                            // The first network goes through the same thresholds. It is drawn only
                            // if the round above found a partner and it was not already drawn as
                            // another network's partner.
                            if(showBest) {
                                if(scanLevel(wifiPoT1stNetwork)>-78){
                                    plotData_Based_On_Signal1(
                                            wifiPoT1stNetwork,
                                            countOfChannelsInterfering);
                                    populatePlotDataFromWifiPoT(
                                            wifiPoT1stNetwork,
                                            countOfChannelsInterfering);
                                    wifiPoT1stNetwork.setAlreadyDrawn(true);
                                    countOfChannelsInterfering++;
                                }

                            }
                            else if(showGood){
                                if(scanLevel(wifiPoT1stNetwork)>-78){
                                    plotData_Based_On_Signal1(
                                            wifiPoT1stNetwork,
                                            countOfChannelsInterfering);
                                    populatePlotDataFromWifiPoT(
                                            wifiPoT1stNetwork,
                                            countOfChannelsInterfering);
                                    wifiPoT1stNetwork.setAlreadyDrawn(true);
                                    countOfChannelsInterfering++;
                                }

                            }
                            else if(showWeakSignals){
                                if(scanLevel(wifiPoT1stNetwork)<=-78){
                                    plotData_Based_On_Signal1(
                                            wifiPoT1stNetwork,
                                            countOfChannelsInterfering);
                                    populatePlotDataFromWifiPoT(
                                            wifiPoT1stNetwork,
                                            countOfChannelsInterfering);
                                    wifiPoT1stNetwork.setAlreadyDrawn(true);
                                    countOfChannelsInterfering++;
                                }

                            }
                            else {

                                plotData_Based_On_Signal1(
                                        wifiPoT1stNetwork,
                                        countOfChannelsInterfering);

                                populatePlotDataFromWifiPoT(wifiPoT1stNetwork,
                                        countOfChannelsInterfering);
                                wifiPoT1stNetwork.setAlreadyDrawn(true);
                                countOfChannelsInterfering++;
                            }
                        }
                    }
                }
            }


            // The captions appear and the message hides only when something was plotted.
            // drawMetadata runs again at the end of reinitializeGraphValues.
            if(countOfChannelsInterfering>0){
                drawMetadata();
                xAxisGraphTitle.setVisibility(View.VISIBLE);
                signalUnits.setVisibility(View.VISIBLE);
                titleview.setVisibility(View.GONE);
            }
            else {
                // Passes the flat array size as the scanned count, or -1 when the array is empty.
                // On 2.4 GHz, -1 makes the derived count negative, which shows the no-networks
                // note.
                if(arrayWifiPoT!=null && arrayWifiPoT.size()>0)
                    displayMsgIfNoChannelsInterfere(true, arrayWifiPoT.size());
                else
                    displayMsgIfNoChannelsInterfere(true, -1);
            }
        }

        mRecyclerView.setAdapter(adapter);
        mRecyclerView.scrollToPosition(5);
        mRecyclerView.setNestedScrollingEnabled(false);
        // The height is one inflated row's measured height times the row count, so every row is
        // laid out at once. For example, 120 px rows × 5 gives 600 px. With nested scrolling off,
        // the outer ScrollView moves the list. measure(0, 0) asks for an unspecified width and
        // height.
        ViewGroup.LayoutParams params = mRecyclerView.getLayoutParams();
        View layout = LayoutInflater.from( getActivity().getApplicationContext()).inflate(R.layout.wifinetwork_details, null);
        layout.measure(0,0);
        layout.getMeasuredWidth();
        params.height = layout.getMeasuredHeight()* networksList.size();
        mRecyclerView.setLayoutParams(params);
        for (java.util.Map.Entry<WifiPoT, Long> level : levelsBeforeShift.entrySet()) level.getKey().setSignalLeveldBm(level.getValue());
    }

    /**
     * Reads a string preference from the app's private preferences file and parses it as an int. A
     * missing key gives -1, and a non-numeric value makes Integer.valueOf throw
     * NumberFormatException.
     */
    public int getSharedValue(String key)
    {
        String status = "-1";
        SharedPreferences sp = getActivity().getSharedPreferences("com.calvodex.wifimonitor.sharedpreferences", Context.MODE_PRIVATE);
        status = sp.getString(key, String.valueOf(-1));
        return (Integer.valueOf(status));
    }

    /**
     * Read by populateGraphDataset. When it is above 2, entries already marked seen start pairing
     * rounds again.
     */
    int didNotGetScanData=0;

    /**
     * The count shown is derived per band. On 2.4 GHz it is the scanned total minus the 5 GHz
     * entries, and on 5 GHz it is the 5 GHz entries alone. Example: 10 scanned with 3 on 5 GHz
     * gives 7 for 2.4 GHz and 3 for 5 GHz.
     */
    private void displayMsgIfNoChannelsInterfere(
            boolean displayMsg, int countNetworksScanned) {
        TextView txt = (TextView) channelGraph.findViewById(R.id.title1);
        if(displayMsg){
            txt.setVisibility(View.VISIBLE);

            int countNetworksDisplayed = 0;
            if(this.is24GHz){
                countNetworksDisplayed = countNetworksScanned-this.numOf5GHZChannelsScanned;
            }else{
                countNetworksDisplayed = numOf5GHZChannelsScanned;
            }
            // A count of zero or less puts the no-networks note on both the title view and the
            // empty chart.
            if(countNetworksDisplayed<=0){
                String str = MEConstants.NOTE_NO_NETWORKS_IN_SCAN;
                txt.setText(str);
                linechartgraph.setNoDataText(str);
            }else{
                String str = MEConstants.NOTE_NO_CHANNEL_INTERFERENCE
                        + "\n\n" + MEConstants.NOTE_NETWORK_COUNT_SCANNED;
                // Only the singular text puts the count in front of its suffix; the plural text
                // joins the two notes with a blank line.
                if(countNetworksDisplayed==1){
                    str = MEConstants.NOTE_NO_CHANNEL_INTERFERENCE + "\n" +
                            countNetworksDisplayed + MEConstants.NOTE_NETWORK_COUNT_SCANNED_SINGULAR;
                }
                txt.setText(str);
                linechartgraph.setNoDataText(str);
                // The band's network names are appended, comma-separated, to the title view only;
                // the chart's placeholder text gets just a trailing newline.
                if(this.networkNames!=null && this.networkNames.size()>0){
                    StringBuilder sb = new StringBuilder();
                    Iterator<String> it = this.networkNames.iterator();
                    while(it.hasNext()){
                        if(sb.length()>0){
                            sb.append(',');
                        }
                        sb.append(it.next());
                    }
                    txt.setText(str+"\n"+sb.toString());
                    linechartgraph.setNoDataText(str+"\n");
                }
                // Cleared after use; populateGraphDataset creates a new set on its next pass.
                this.networkNames=null;
            }
            linechartgraph.invalidate();
        }else{
            txt.setVisibility(View.GONE);
        }
    }

    /**
     * Appends one list row for the network with its SSID, alias, BSSID and channel. The level
     * comes from scanLevel, so a nudged level never shows in a row. The row gets the color for
     * colorCode and a square ARGB bitmap 10 px × density wide and at least 10 px. colorCode is
     * returned unchanged.
     */
    public int plotData_Based_On_Signal1(WifiPoT wifiPoT, int colorCode) {
        WifiPoT obj = wifiPoT;
        wifi_network_data networkdata = new wifi_network_data();
        String apName = obj.getSsid();
        networkdata.setNetworkName(apName);

        apName = obj.getAlias();
        networkdata.setAliasName(apName);

        apName = obj.getBssid();
        networkdata.setWifiMacAddress(apName);
        int channelNum = MEWiFiManager.getChannelForMHzFrequency(obj.getFrequencyMHz());
        networkdata.setChannel(channelNum);
        long level = scanLevel(obj);
        networkdata.setSignalStrength(level);

        float devicedensity = Utility.getDeviceDensity(getActivity().getApplicationContext());
        if((int)devicedensity<1)
            devicedensity=1;
        float textSize = 10 ;
        textSize *= devicedensity;

        // Example: at density 3 the square is 30 × 30 px.
        Bitmap bitmap=Bitmap.createBitmap((int)textSize, (int)textSize, Bitmap.Config.ARGB_8888);
        networkdata.setColorCode(Utility.getColorForCode(colorCode));
        networkdata.setBitmapColor(bitmap);
        networkdata.setBitmapWidth((int)textSize);
        networkdata.setBitmapColor(bitmap);
        networksList.add(networkdata);

        return colorCode;
    }

    /**
     * Reset at the start of each pass in populateGraphDataset. It counts the networks plotted so
     * far and serves as the next color code.
     */
    int countOfChannelsInterfering = 0;
    /**
     * Original dBm of entries nudged apart during the current pass, keyed by WifiPoT. putIfAbsent
     * keeps the first original when an entry is nudged again.
     */
    private HashMap<WifiPoT, Long> levelsBeforeShift = new HashMap<>();

    /**
     * Returns the level recorded before any nudge in this pass, or the entry's current level if
     * there is none. Filters, rows and metadata all read levels through here.
     */
    private long scanLevel(WifiPoT pot) {
        Long level = levelsBeforeShift.get(pot);
        return level != null ? level : pot.getSignalLeveldBm();
    }
    /**
     * Clears the seen and drawn flags on every non-null entry of the current map, so the next pass
     * can pair and draw them again.
     */
    private void resetAlreadySeenInWifipot(){
        if(mapWifiPoT==null)
            return;
        if(mapWifiPoT.size()<=0)
            return;
        Set<String>keys=(Set<String>)mapWifiPoT.keySet();
        if(keys==null)
            return;
        if(keys.size()<=0)
            return;
        for(String key : keys) {
            if(key == null)
                continue;
            if(key.length()<=0)
                continue;
            ArrayList<WifiPoT> wifipot = mapWifiPoT.get(key);
            if(wifipot==null)
                continue;
            if(wifipot.size()<=0)
                continue;
            for(WifiPoT obj : wifipot){
                if(obj==null)
                    continue;
                obj.setAlreadySeen(false);
                obj.setAlreadyDrawn(false);
            }
        }
    }
    /**
     * Adds one colored outline for the network as a four-point LineDataSet: baseline at the left
     * edge, up to level + 100, across to the right edge, then down to the baseline. On 2.4 GHz the
     * edges are channel - 2 and channel + 2, times zoom. Example: channel 6 at -60 dBm with zoom 1
     * gives (4,0), (4,40), (8,40), (8,0). It also records metadata and installs the x formatter,
     * and it needs the data built by reinitializeGraphValues.
     */
    private void populatePlotDataFromWifiPoT(WifiPoT pot, int colorCode) {
        int wifiChannelNumPot;
        ArrayList<Entry> wifiEntryList = new ArrayList<Entry>();
        ArrayList<WifiMetadata> metaDataList = new ArrayList<WifiMetadata>();
        WifiPoT obj = null;
        if(pot==null)
            return;
        // A channel of -1 from the frequency lookup means nothing is drawn or recorded.
        wifiChannelNumPot= MEWiFiManager.getChannelForMHzFrequency(pot.getFrequencyMHz());
        if(wifiChannelNumPot ==-1)
            return;
        int zoom=1;
            // With zoom on in GlobalContext, x positions are multiplied by 3 on devices of 6
            // inches or less at density 2 or below, and by 2 otherwise. Example: channel 6 at zoom
            // 2 spans x 8 to 16.
            if(((GlobalContext)getActivity().getApplication()).isShouldZoom()) {
                if (Utility.isDevice6InchOrLesser(getActivity().getApplicationContext())
                        && Utility.getDeviceDensity(
                        getActivity().getApplicationContext()) <= 2)
                    zoom = 3;
                else
                    zoom = 2;
            }

        XYSeries series = null;
        obj = pot;

        if(obj.getAlias()!=null && obj.getAlias().length()>0)
            series = new XYSeries(
                    "");
        else
            series = new XYSeries(
                    "");

        // 5 GHz channels are mapped onto the label slots by removing the band offset and halving
        int pot1;
        // Channels below 2 take the else branch, which places a single top point at x = -1 with no
        // baseline point and no color code.
        if((wifiChannelNumPot-2)>=0){
            if (is24GHz) {
                pot1=(wifiChannelNumPot-2)*zoom;
                series.add(pot1,0);
                series.add(pot1,(pot.getSignalLeveldBm() + 100));
                wifiEntryList.add(new Entry(pot1,0,colorCode));
                wifiEntryList.add(new Entry(pot1,(pot.getSignalLeveldBm()+100),colorCode));
            }
            else {
                // Integer division halves the offset. Channel 36 gives (34 - 32) / 2 = 1 and
                // channel 149 gives (147 - 113) / 2 = 17, each one slot left of its label at 2 or
                // 18.
                pot1=((wifiChannelNumPot - 2)-((wifiChannelNumPot>=149)?113:32))/2 *zoom;
                series.add(pot1,0);
                series.add(pot1,(pot.getSignalLeveldBm() + 100));
                wifiEntryList.add(new Entry(pot1,0,colorCode));
                wifiEntryList.add(new Entry(pot1,(pot.getSignalLeveldBm()+100),colorCode));
                Log.d(logtag, "series 5ghz dbm "
                        +(pot.getSignalLeveldBm() + 100)+" channel "+ pot1);
            }
        }
        else{
            wifiEntryList.add(new Entry(-1,(pot.getSignalLeveldBm()+100)));
            series.add(-1,(pot.getSignalLeveldBm() + 100));
        }

        if(is24GHz) {
            pot1=(wifiChannelNumPot + 2)*zoom;
            wifiEntryList.add(new Entry(pot1,
                    (pot.getSignalLeveldBm() + 100), colorCode));

            wifiEntryList.add(new Entry(pot1,
                    0, colorCode));

            series.add(pot1,(pot.getSignalLeveldBm() + 100));
            series.add(pot1,(0));

        }
        else {
            // The right edge lands one slot past the label: channel 36 gives 3 and channel 149
            // gives 19, times zoom.
            pot1=((wifiChannelNumPot-((wifiChannelNumPot>=149)?113:32))/2 +1)*zoom;
            series.add(pot1,pot.getSignalLeveldBm());
            series.add(pot1,-100);
            wifiEntryList.add(new Entry(pot1,(pot.getSignalLeveldBm() + 100),colorCode));
            wifiEntryList.add(new Entry(pot1,0,colorCode));

            Log.d(logtag, "series 5ghz next .... " + pot1
                    +" dbm "+ (pot.getSignalLeveldBm() + 100));
        }
        // send
        LineDataSet plotDataSet = new LineDataSet(wifiEntryList, "");
        // Added to the shared LineData, so each plotted network keeps its own set alongside the
        // earlier ones.
        data.addDataSet(plotDataSet);

        plotDataSet.setColor(Utility.getColorForCode(colorCode));
        plotDataSet.setLineWidth(1.5f);

        plotDataSet.setDrawCircleHole(false);
        plotDataSet.setDrawCircles(false);
        plotDataSet.setCircleSize(0);

        plotDataSet.setDrawValues(false);
        plotDataSet.setFillAlpha(150);
        plotDataSet.setHighlightEnabled(false);

        final Description description = new Description();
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
        XAxis xaxis = linechartgraph.getXAxis();
        xaxis.setTextColor(Color.rgb(170,170,170));


        linechartgraph.getAxisLeft().setDrawTopYLabelEntry(true);
        xaxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        // Drops data sets that have no entries, which removes the placeholder from
        // reinitializeGraphValues.
        for(int j=0;j<data.getDataSetCount();j++){
            ILineDataSet lineDataSet=(ILineDataSet)data.getDataSetByIndex(j);
            if(lineDataSet.getEntryCount()==0)
                data.removeDataSet(lineDataSet);

        }

        linechartgraph.notifyDataSetChanged();
        linechartgraph.invalidate();
        linechartgraph.setData(data);
        // Left-axis labels show dBm again by subtracting the 100 added to every y value.
        linechartgraph.getAxisLeft().setValueFormatter(new MyValueFormatter());

        linechartgraph.invalidate();
        // =================================
        //      Build meta data
        // =================================

        ArrayList<WifiMetadata> metaDataList1 =
                mapMetadata.get(wifiChannelNumPot);

        // Metadata is grouped by raw channel number, and drawMetadata draws one marker per group.
        if(metaDataList1==null)
            metaDataList1 = new ArrayList<WifiMetadata>();

        WifiMetadata metadata1 = new WifiMetadata(
                pot.getSsid(),
                pot.getBssid(),
                pot.getAlias(),
                Utility.getColorForCode(colorCode));
        // Stores the scan level, not a nudged one, so drawMetadata places its markers from real
        // readings.
        metadata1.setSignal(scanLevel(pot));

        // Only metadata that passes validate is stored, so such a network still draws a line but
        // adds no marker.
        if(metadata1.validate()){
            metaDataList1.add(metadata1);

            mapMetadata.put(wifiChannelNumPot, metaDataList1);
        }


        // The formatter captures this call's labels and zoom, and the one from the last plotted
        // network stays installed. All calls within one pass share the same values.
        final ArrayList<String> finalLabels = labels;
        final int finalZoom = zoom;
        linechartgraph.getXAxis().setValueFormatter(
                new IAxisValueFormatter() {
                    @Override
                    public String getFormattedValue(float value, AxisBase axis) {

                        int position = (int) value;
                        // Index 0 and anything past the end of the label list show as blank. That
                        // includes x = -1, the left edge of channel 1. With zoom only multiples of
                        // the zoom factor carry a label.
                        if (position % finalZoom == 0 && position / finalZoom < finalLabels.size() && position > 0) {
                            return finalLabels.get(position / finalZoom);
                        }

                        return "";
                    }
                }
        );

    }






    /**
     * For each channel in mapMetadata, finds the strongest stored signal, sets ai to that value
     * plus 10, and adds a grey dashed polyline above the channel that drops to the baseline at its
     * centre. Example on 2.4 GHz: channel 6 with a strongest signal of -60 dBm gives ai = -50 and
     * the points (4,50), (6,45), (6,0), (6,45), (8,50). setData runs after each channel, so the
     * chart always holds the latest set.
     */
    private void drawMetadata(){

        if(mapMetadata==null)
            return;
        Set<Integer> keys = mapMetadata.keySet();
        Iterator<Integer> it = keys.iterator();
        while(it.hasNext()){

            int channel = it.next();
            ArrayList<WifiMetadata> metaDataList1= mapMetadata.get(channel);
            if(metaDataList1==null)
                continue;
            if(metaDataList1.size()==0)
                continue;
            long highestSeenSignal = metaDataList1.get(0).getSignal();

            for(int i=0; i<metaDataList1.size(); i++){
                long currentsignal  = metaDataList1.get(i).getSignal();
                if(currentsignal>highestSeenSignal)
                    highestSeenSignal = currentsignal;
            }

            ArrayList<Entry> metaDataEntry = new ArrayList<Entry>();

            WifiMetadata metadata = metaDataList1.get(0);

            String aliasnamehighestsignaldetails = metadata.getAlias();
            if(aliasnamehighestsignaldetails==null || aliasnamehighestsignaldetails.length()==0)
                aliasnamehighestsignaldetails = metadata.getSsid();
            int aliasLength = aliasnamehighestsignaldetails.length();
            int maxSsidCount = getResources().getInteger(R.integer.GRAPH_MAX_SSID_LENGTH);

            Utility.isDevice6InchOrLesser(getActivity().getApplicationContext());


            long ai = highestSeenSignal;
            ai+=10;

             // create a dataset for the dashed outline above the channel
            if(is24GHz) {
                // Channel 1 gets an extra leading point at x 0 before the one at x -1.
                if(channel == 1)
                    metaDataEntry.add(
                            new Entry(
                                    ((channel-1) * 1), ai + 100
                            ));
                metaDataEntry.add(
                        new Entry(
                                ((channel-2)*1),
                                ai+100));
                ai-=5;
                metaDataEntry.add(new Entry(((channel) * 1),
                        ai + 100));
                metaDataEntry.add(new Entry(

                        (channel ) * 1,
                        0));
                metaDataEntry.add(new Entry(

                        (channel ) * 1,
                        ai + 100));
                metaDataEntry.add(new Entry(

                        (channel+2) * 1,
                        ai+5+100));

                LineDataSet metaDataSet = new LineDataSet(metaDataEntry,
                        "");
                metaDataSet.setColor(Color.rgb(200,200,200));
                metaDataSet.enableDashedLine(5f, 10f, 10f);

                metaDataSet.setCircleSize(0);
                metaDataSet.setDrawCircleHole(false);

                metaDataSet.setDrawValues(false);
                metaDataSet.setDrawCircles(false);
                data.addDataSet(metaDataSet);

            }else{
               ai=highestSeenSignal;
               ai+=10;
               // Reduces the channel to twice its label index, as populatePlotDataFromWifiPoT
               // does. Example: channel 36 with a strongest signal of -70 dBm becomes 4, giving
               // (0,40), (2,35), (2,0), (2,35), (4,40) centred on label index 2.
               channel=channel-((channel>=149)?113:32);

                metaDataEntry.add(new Entry(

                        ( (channel)/2 -2),
                        ai+100
                        ));
                ai-=5;
                metaDataEntry.add(new Entry(

                        ( (channel)/2 *1),
                        ai+100));
                metaDataEntry.add(new Entry(

                        ( (channel)/2 *1),
                        (0)));
                metaDataEntry.add(new Entry(

                        ( (channel)/2 *1),
                        ai+100));


                metaDataEntry.add(new Entry(
                        ((  (channel)/2 +2)),
                        ai+5+100
                        ));

                LineDataSet metaDataSet = new LineDataSet(metaDataEntry,
                        "");
                metaDataSet.enableDashedLine(5f, 10f, 10f);
                metaDataSet.setColor(Color.rgb(200,200,200));
                metaDataSet.setCircleSize(0);
                metaDataSet.setDrawCircleHole(false);
                metaDataSet.setDrawValues(false);
                metaDataSet.setDrawCircles(false);
                data.addDataSet(metaDataSet);
            }
            linechartgraph.setData(data);
            linechartgraph.invalidate();
        }
    }

    /**
     * Rows for the list. They are cleared and refilled on every pass that reaches the plotting
     * loop, and their count also sets the list height.
     */
    private List<wifi_network_data> networksList = new ArrayList<>();

    private int deviceHeight;
    private int deviceWidth;

    /**
     * Passes the flat array to MEWiFiManager.processWifiStatsIntoMap with the selected band and
     * Best flag, and replaces mapWifiPoT with a copy of the returned map. A null result or a
     * missing array keeps the current map. Band and filter changes regroup this same array,
     * because only initializeGraph rebuilds it.
     */
    private void processScanResult(){
        Log.d(logtag,"process scan result ....");
        if(arrayWifiPoT!=null){
            Log.d(logtag,"processScanResultForHighestSignalStrength : "
                    + "array size=" + arrayWifiPoT.size());

            HashMap<String, ArrayList<WifiPoT>> _map =
                    MEWiFiManager
                            .processWifiStatsIntoMap(
                                    arrayWifiPoT, is24GHz, showBest
                            );
            if(_map!=null){
                this.mapWifiPoT = new HashMap<String, ArrayList<WifiPoT>>(_map);
            }
            Log.d(logtag,"mapWoifiPot size="+mapWifiPoT.size());

        }
    }

    /**
     * Flips showDetails and stores 0 in GlobalContext when details are on and 1 when they are off;
     * only the switch to on is counted. The chart is rebuilt immediately.
     */
    private void setShowDetails(){

        // toggle showDetails option.
        if(showDetails == false){
            showDetails = true;
        }
        else{
            showDetails = false;
        }

        if(showDetails){
            ((GlobalContext) getActivity().getApplication())
                    .setCurrentShowDetailsSelection(0);
            MEUsageBehavior.getInstance(getActivity().getApplicationContext())
                    .incrementCountShowDetailsOption();
        }
        else {
            ((GlobalContext) getActivity().getApplication())
                    .setCurrentShowDetailsSelection(1);
        }
        reinitializeGraphValues();
    }

    /**
     * Stores band 0 for 2.4 GHz or 1 for 5 GHz in GlobalContext, counts the choice, and rebuilds
     * 500 ms later on the calling thread's looper.
     */
    private void set24GHz(boolean set24Ghz){
        if(set24Ghz) {
            is24GHz = true;
            ((GlobalContext) getActivity().getApplication())
                    .setCurrentBandSelection(0);
            MEUsageBehavior.getInstance(getActivity().getApplicationContext()).incrementCount24GHzOption();
        }else{
            is24GHz = false;
            ((GlobalContext) getActivity().getApplication())
                    .setCurrentBandSelection(1);
            MEUsageBehavior.getInstance(getActivity().getApplicationContext())
                    .incrementCount5GhzOption();
        }

        Handler handler = new Handler();
        Runnable r = new Runnable() {
            public void run() {
                reinitializeGraphValues();
            }
        };
        handler.postDelayed(r, 500);
    }

    /**
     * This stores selection 3 and marks the weak option active, then
     * rebuilds 500 ms later.
     */
    private void setShowWeakSignals(){
        // select showWeakSignals option.
        showWeakSignals = true;

        // Clearing the other two flags keeps the filters exclusive; when all three are false, the
        // All filter applies.
        showBest = false;
        showGood = false;
        signalStrengthSelection=2;

        buttonImgWeakSignals.setImageResource(R.drawable.signal_weak);
        textWeakSignals.setTextColor(Color.rgb(86,185,91));

        buttonImgAll.setImageResource(R.drawable.signal_all_inactive);
        textSignalInterferenceAll.setTextColor(Color.rgb(80,80,80));

        buttonImgBest.setImageResource(R.drawable.signal_best_inactive);
        textSignalInterferenceBest.setTextColor(Color.rgb(80,80,80));
        buttonImgGoodSignals.setImageResource(R.drawable.signal_good_inactive);
        textsignalgood.setTextColor(Color.rgb(80,80,80));

        // remember the selection
        ((GlobalContext)getActivity()
                .getApplication()).setCurrentSignalsShownSelection(3);

        Handler handler = new Handler();
        Runnable r = new Runnable() {
            public void run() {
                reinitializeGraphValues();
            }
        };
        handler.postDelayed(r, 500);
    }

    /**
     * true selects Best, stored as 1 in GlobalContext, and false selects All, stored as 0. Both
     * paths restyle the four options and count the choice. Nothing is rebuilt here, so callers
     * schedule the rebuild.
     */
    private void setAllBest(boolean turnOnBest){

        if(turnOnBest){
            showBest = true;
            showWeakSignals = false;
            showGood = false;
            signalStrengthSelection = 0;

            buttonImgBest.setImageResource(R.drawable.signal_best);
            textSignalInterferenceBest.setTextColor(Color.rgb(86,185,91));
            buttonImgAll.setImageResource(R.drawable.signal_all_inactive);
            buttonImgWeakSignals.setImageResource(R.drawable.signal_weak_inactive);
            textWeakSignals.setTextColor(Color.rgb(80,80,80));
            textSignalInterferenceAll.setTextColor(Color.rgb(80,80,80));
            buttonImgGoodSignals.setImageResource(R.drawable.signal_good_inactive);
            textsignalgood.setTextColor(Color.rgb(80,80,80));

            ((GlobalContext)getActivity()
                    .getApplication()).setCurrentSignalsShownSelection(1);
            // analytics of the selection here
            MEUsageBehavior.getInstance(getActivity().getApplicationContext())
                    .incrementCountBestSignalsOption();
        }
        else{
            showBest = false;
            showWeakSignals = false;
            showGood = false;
            signalStrengthSelection=3;


            textSignalInterferenceAll.setTextColor(Color.rgb(86,185,91));
            buttonImgAll.setImageResource(R.drawable.signal_all);
            buttonImgWeakSignals.setImageResource(R.drawable.signal_weak_inactive);
            textWeakSignals.setTextColor(Color.rgb(80,80,80));
            buttonImgBest.setImageResource(R.drawable.signal_best_inactive);
            textSignalInterferenceBest.setTextColor(Color.rgb(80,80,80));
            buttonImgGoodSignals.setImageResource(R.drawable.signal_good_inactive);
            textsignalgood.setTextColor(Color.rgb(80,80,80));
            ((GlobalContext)getActivity()
                    .getApplication()).setCurrentSignalsShownSelection(0);
            // analytics of the selection here
            MEUsageBehavior.getInstance(getActivity().getApplicationContext())
                    .incrementCountAllSignalsOption();
        }

    }
    /**
     * Selects Good and stores 2 in GlobalContext without counting usage or rebuilding; its
     * listener posts the rebuild.
     */
    private void enableGoodSignals(){
        showBest = false;
        showWeakSignals = false;
        showGood = true;
        signalStrengthSelection = 1;

        buttonImgWeakSignals.setImageResource(R.drawable.signal_weak_inactive);
        textWeakSignals.setTextColor(Color.rgb(80,80,80));

        buttonImgAll.setImageResource(R.drawable.signal_all_inactive);
        textSignalInterferenceAll.setTextColor(Color.rgb(80,80,80));

        buttonImgBest.setImageResource(R.drawable.signal_best_inactive);
        textSignalInterferenceBest.setTextColor(Color.rgb(80,80,80));

        buttonImgGoodSignals.setImageResource(R.drawable.signal_good);
        textsignalgood.setTextColor(Color.rgb(86,185,91));
        // remember the selection
        ((GlobalContext)getActivity()
                .getApplication()).setCurrentSignalsShownSelection(2);
    }

    /**
     * Turns a plotted y value back into dBm, so 40 becomes -60. The int cast truncates toward
     * zero, so 39.5 shows as -61.
     */
    class MyValueFormatter implements IAxisValueFormatter
    {

        private DecimalFormat mFormat;

        public void MyValueFormatter() {
            mFormat = new DecimalFormat("#");
        }

        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            // values are plotted shifted by +100 dBm
            return ""+(((int)value)-100);
        }
    }
}
