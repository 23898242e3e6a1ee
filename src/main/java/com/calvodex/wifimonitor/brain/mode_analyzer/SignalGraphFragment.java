/*
 * Draws a bar chart of WiFi signal strengths for one frequency band, filtered to best, good, weak
 * or all signals. Callers hand in a scan snapshot through setMapWifiPoT. initializeGraph copies
 * that snapshot, flattens it into one list, and rebuilds the map through
 * MEWiFiManager.processWifiStatsIntoMap using the band and best-only flags. It then filters the
 * result into parallel lists of access points and labels and hands bar entries to BarChart. The
 * band spinner and four filter buttons change shared flags, store the choice in the GlobalContext
 * application and redraw, while backgroundProcess redraws every 20 seconds once posted.
 */
package com.calvodex.wifimonitor.brain.mode_analyzer;

import android.app.Fragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.calvodex.wifimonitor.GlobalContext;
import com.calvodex.wifimonitor.R;
import com.calvodex.wifimonitor.brain.custom_objects.WifiPoT;
import com.calvodex.wifimonitor.brain.wifimanager.MEWiFiManager;
import com.calvodex.wifimonitor.drawing.BarChart;
import com.calvodex.wifimonitor.drawing.HolderClass;
import com.calvodex.wifimonitor.utility.MEWiFiUtility;
import com.calvodex.wifimonitor.utility.creator.MEUsageBehavior;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

/**
 * The host activity's application must be a GlobalContext, because the band and filter choices are
 * read and written there through casts.
 */
public class SignalGraphFragment extends Fragment {

    /**
     * Bound to the main looper, so backgroundProcess runs on the UI thread and may touch views
     * directly.
     */
    private Handler handlerWifiScan = new Handler(Looper.getMainLooper());
    /**
     * Latest snapshot handed in by setMapWifiPoT. It stays untouched between redraws, so each
     * redraw starts again from the same input.
     */
    private HashMap<String, ArrayList<WifiPoT>> mapWifiPoT1 = null;
    /**
     * Working copy that is rebuilt on each redraw. It stays null until the first snapshot is
     * drawn, and initializeGraph uses that null to decide which status message to show.
     */
    private HashMap<String, ArrayList<WifiPoT>> mapWifiPoT = null;
    /**
     * Flat list of every non-null access point in the working map, used as input for regrouping by
     * band.
     */
    private ArrayList<WifiPoT> arrayWifiPoT = null;
    /**
     * Chart labels kept index-for-index with the processedPoTs list in populateGraphDataset, so
     * entry i of one matches entry i of the other.
     */
    private ArrayList<String> arrayNetworkNames;
    private View channelGraph;
    public TextView connect = null;
    LinearLayout datapage;

    /* Graph Related Variables */

    private ArrayList<HolderClass> barEntry;
    private BarChart barChart;

    /* Control Variables */
    Boolean showBest = false;
    /**
     * Each click handler sets exactly one of showBest, showWeak, showGood and showAll to true.
     * populateGraphDataset reads them to choose which access points become bars.
     */
    Boolean showWeak = false;
    Boolean showGood = false;
    Boolean showAll = false;
    /**
     * True selects 2.4 GHz channels and false selects the rest. It also goes to
     * processWifiStatsIntoMap when the map is rebuilt.
     */
    Boolean is24GHz = false;

    private Spinner spinner;

    /**
     * HashMap.clone is a shallow copy, so the lists inside are shared with the caller. A null
     * argument is ignored and the previous snapshot is kept.
     */
    public void setMapWifiPoT(HashMap<String, ArrayList<WifiPoT>> mapWifiPoT) {
        if (mapWifiPoT != null) {
            this.mapWifiPoT1 = (HashMap<String, ArrayList<WifiPoT>>) mapWifiPoT.clone();
        }
    }

    @Override
    public void onDestroyView() {
        // Frees the chart's pixel memory when the view goes away. The BarChart object is kept, so
        // its bitmaps must not be drawn or exported after this point.
        super.onDestroyView();
        if (barChart != null) {
            if (barChart.barBitmap != null) {
                barChart.barBitmap.recycle();
            }
            if (barChart.bitMap != null) {
                barChart.bitMap.recycle();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept in a field because every later findViewById lookup in this class goes through this
        // root view.
        channelGraph = inflater.inflate(R.layout.signalgraphfragmentlayout, container, false);
        return channelGraph;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initializePage();
    }

    private void initializePage() {
        // Order matters here. The spinner, connect and datapage views must exist before
        // initializeControlVariables moves the spinner, and before initializeGraph writes status
        // text.
        initializespinner();
        initializeControlVariables();
        initializeButtonListeners();

        // Starts with an empty entry list. Bars only appear once initializeGraph has data to pass
        // to setbarchartValue.
        barChart = new BarChart(getActivity(), channelGraph, new ArrayList<HolderClass>());

        initializeGraph();
    }

    /**
     * Delegates to the chart, so it needs initializePage to have run first, or barChart is still
     * null.
     */
    public Bitmap GetGraphasImagetoExport() {
        Bitmap statsBitmap = barChart.getGraphasBitmap();
        return statsBitmap;
    }

    private void initializeControlVariables() {
        // A stored band of 0 means 2.4 GHz, and any other value means 5 GHz. For 5 GHz, spinner
        // position 1 is selected so the spinner shows the stored band.
        if (((GlobalContext) getActivity().getApplication()).getCurrentBandSelection() == 0) {
            is24GHz = true;
        } else {
            is24GHz = false;
            spinner.setSelection(1);
        }
        // Stored filter codes differ from panel indices: 1 is best (panel 1), 0 is all (panel 4),
        // 3 is weak (panel 3), and any other value, such as 2, is good (panel 2).
        if (((GlobalContext) getActivity().getApplication()).getCurrentSignalsShownSelection() == 1) {
            showBest = true;
            processcontrolpanel(1);
        } else if (((GlobalContext) getActivity().getApplication()).getCurrentSignalsShownSelection() == 0) {
            showAll = true;
            processcontrolpanel(4);
        } else if (((GlobalContext) getActivity().getApplication()).getCurrentSignalsShownSelection() == 3) {
            showWeak = true;
            processcontrolpanel(3);
        } else {
            showGood = true;
            processcontrolpanel(2);
        }
    }

    /**
     * Highlights one of four buttons with its active drawable and a green text color, and greys
     * out the other three. Index 1 is best, 2 good, 3 weak and 4 all; any other value changes
     * nothing.
     */
    private void processcontrolpanel(int i) {
        switch (i) {
            case 1:
                ((ImageView) channelGraph.findViewById(R.id.button_img_interference_best)).setImageResource(R.drawable.signal_best);
                ((TextView) channelGraph.findViewById(R.id.text_signal_interference_best)).setTextColor(Color.parseColor("#56B95B"));

                ((ImageView) channelGraph.findViewById(R.id.button_img_good_signals)).setImageResource(R.drawable.signal_good_inactive);
                ((TextView) channelGraph.findViewById(R.id.text_good_signals)).setTextColor(Color.parseColor("#505050"));

                ((ImageView) channelGraph.findViewById(R.id.button_img_weak_signals)).setImageResource(R.drawable.signal_weak_inactive);
                ((TextView) channelGraph.findViewById(R.id.text_weak_signals)).setTextColor(Color.parseColor("#505050"));

                ((ImageView) channelGraph.findViewById(R.id.button_img_signal_all)).setImageResource(R.drawable.signal_all_inactive);
                ((TextView) channelGraph.findViewById(R.id.text_signal_interference_all)).setTextColor(Color.parseColor("#505050"));
                break;
            case 2:
                ((ImageView) channelGraph.findViewById(R.id.button_img_interference_best)).setImageResource(R.drawable.signal_best_inactive);
                ((TextView) channelGraph.findViewById(R.id.text_signal_interference_best)).setTextColor(Color.parseColor("#505050"));

                ((ImageView) channelGraph.findViewById(R.id.button_img_good_signals)).setImageResource(R.drawable.signal_good);
                ((TextView) channelGraph.findViewById(R.id.text_good_signals)).setTextColor(Color.parseColor("#56B95B"));

                ((ImageView) channelGraph.findViewById(R.id.button_img_weak_signals)).setImageResource(R.drawable.signal_weak_inactive);
                ((TextView) channelGraph.findViewById(R.id.text_weak_signals)).setTextColor(Color.parseColor("#505050"));

                ((ImageView) channelGraph.findViewById(R.id.button_img_signal_all)).setImageResource(R.drawable.signal_all_inactive);
                ((TextView) channelGraph.findViewById(R.id.text_signal_interference_all)).setTextColor(Color.parseColor("#505050"));

                break;
            case 3:
                ((ImageView) channelGraph.findViewById(R.id.button_img_interference_best)).setImageResource(R.drawable.signal_best_inactive);
                ((TextView) channelGraph.findViewById(R.id.text_signal_interference_best)).setTextColor(Color.parseColor("#505050"));

                ((ImageView) channelGraph.findViewById(R.id.button_img_good_signals)).setImageResource(R.drawable.signal_good_inactive);
                ((TextView) channelGraph.findViewById(R.id.text_good_signals)).setTextColor(Color.parseColor("#505050"));

                ((ImageView) channelGraph.findViewById(R.id.button_img_weak_signals)).setImageResource(R.drawable.signal_weak);
                ((TextView) channelGraph.findViewById(R.id.text_weak_signals)).setTextColor(Color.parseColor("#56B95B"));

                ((ImageView) channelGraph.findViewById(R.id.button_img_signal_all)).setImageResource(R.drawable.signal_all_inactive);
                ((TextView) channelGraph.findViewById(R.id.text_signal_interference_all)).setTextColor(Color.parseColor("#505050"));
                break;
            case 4:
                ((ImageView) channelGraph.findViewById(R.id.button_img_interference_best)).setImageResource(R.drawable.signal_best_inactive);
                ((TextView) channelGraph.findViewById(R.id.text_signal_interference_best)).setTextColor(Color.parseColor("#505050"));

                ((ImageView) channelGraph.findViewById(R.id.button_img_good_signals)).setImageResource(R.drawable.signal_good_inactive);
                ((TextView) channelGraph.findViewById(R.id.text_good_signals)).setTextColor(Color.parseColor("#505050"));

                ((ImageView) channelGraph.findViewById(R.id.button_img_weak_signals)).setImageResource(R.drawable.signal_weak_inactive);
                ((TextView) channelGraph.findViewById(R.id.text_weak_signals)).setTextColor(Color.parseColor("#505050"));

                ((ImageView) channelGraph.findViewById(R.id.button_img_signal_all)).setImageResource(R.drawable.signal_all);
                ((TextView) channelGraph.findViewById(R.id.text_signal_interference_all)).setTextColor(Color.parseColor("#56B95B"));
                break;
        }
    }

    /**
     * Each whole button layout gets the listener, not just its icon, so tapping the text also
     * switches the filter.
     */
    private void initializeButtonListeners() {
        channelGraph.findViewById(R.id.layout_signal_interference).setOnClickListener(buttonClickListenerBestSsids);
        channelGraph.findViewById(R.id.layout_signal_good).setOnClickListener(buttonClickListenerGoodSsids);
        channelGraph.findViewById(R.id.layout_weak_signals).setOnClickListener(buttonClickListenerWeakSsids);
        channelGraph.findViewById(R.id.layout_signal_all).setOnClickListener(buttonClickListenerAllSsids);
    }

    /**
     * Each of the four handlers clears the other flags, updates the panel, stores its filter code
     * in GlobalContext so it is restored on the next creation, and redraws.
     */
    private View.OnClickListener buttonClickListenerBestSsids = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            showBest = true;
            showWeak = false;
            showGood = false;
            showAll = false;
            processcontrolpanel(1);
            ((GlobalContext) getActivity().getApplication()).setCurrentSignalsShownSelection(1);
            initializeGraph();
        }
    };

    private View.OnClickListener buttonClickListenerGoodSsids = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            showBest = false;
            showWeak = false;
            showGood = true;
            showAll = false;
            processcontrolpanel(2);
            ((GlobalContext) getActivity().getApplication()).setCurrentSignalsShownSelection(2);
            initializeGraph();
        }
    };

    private View.OnClickListener buttonClickListenerWeakSsids = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            showBest = false;
            showWeak = true;
            showGood = false;
            showAll = false;
            processcontrolpanel(3);
            ((GlobalContext) getActivity().getApplication()).setCurrentSignalsShownSelection(3);
            initializeGraph();
        }
    };

    private View.OnClickListener buttonClickListenerAllSsids = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            showBest = false;
            showWeak = false;
            showGood = false;
            showAll = true;
            // The all filter is stored as code 0, not 4, which matches the mapping read back in
            // initializeControlVariables.
            processcontrolpanel(4);
            ((GlobalContext) getActivity().getApplication()).setCurrentSignalsShownSelection(0);
            initializeGraph();
        }
    };

    /**
     * Besides the spinner, this looks up the status text and data page views that initializeGraph
     * toggles between.
     */
    private void initializespinner() {
        connect = (TextView) channelGraph.findViewById(R.id.connectivity);
        datapage = (LinearLayout) channelGraph.findViewById(R.id.data_page);
        spinner = (Spinner) channelGraph.findViewById(R.id.spinnerNode);
        // Item positions carry meaning: the listener below treats position 0 as 2.4 GHz and
        // position 1 as 5 GHz.
        String[] items = new String[]{"2.4 Ghz", "5 Ghz  "};
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item, items);
        adapter.setDropDownViewResource(R.layout.spinner_dropdown_layout);
        spinner.setAdapter(adapter);

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Every selection goes through set24GHz, which also records usage and redraws.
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
    }

    /**
     * Values are stored as strings and parsed here. A missing key yields -1, and a stored
     * non-numeric string would make Integer.valueOf throw NumberFormatException.
     */
    public int getSharedValue(String key) {
        SharedPreferences prefs = getActivity().getSharedPreferences("com.calvodex.wifimonitor.sharedpreferences",
                Context.MODE_PRIVATE);
        // The preference file name is fixed here, so other code writing these keys must use the
        // same name.
        return Integer.valueOf(prefs.getString(key, String.valueOf(-1)));
    }

    /**
     * description: Updates the scanning status message and redraws the bar chart from the latest scan data
     */

    public void initializeGraph() {

        // Returns silently when the view is not created yet or the fragment is detached. This lets
        // backgroundProcess call it at any time without crashing.
        if (channelGraph == null) {
            return;
        }
        if (getActivity() == null) {
            return;
        }
        if (getActivity().getApplicationContext() == null) {
            return;
        }
        WifiManager mWifiManager = (WifiManager) getActivity().getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
        // The status check runs only before the first snapshot has been drawn. After that the data
        // page is always shown.
        if (mapWifiPoT == null) {
            // Only a stored SCAN value of exactly 1 counts as enabled. The default -1 from a
            // missing key shows the disabled message.
            int scanningstatus = getSharedValue("SCAN");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    if (mWifiManager.isScanAlwaysAvailable() || mWifiManager.isWifiEnabled()) {
                        // With WiFi on or scan-always available, the data page is shown only if
                        // scanning is enabled in settings.
                        if (scanningstatus == 1) {
                            connect.setVisibility(View.GONE);
                            datapage.setVisibility(View.VISIBLE);
                        } else {
                            connect.setText(getResources().getString(R.string.scanning_disabled));
                            connect.setVisibility(View.VISIBLE);
                            datapage.setVisibility(View.GONE);
                        }
                    } else {
                        connect.setText("Check the WiFi Scanning Availablility");
                        connect.setVisibility(View.VISIBLE);
                        datapage.setVisibility(View.GONE);
                    }
                } else {
                    if (mWifiManager.isWifiEnabled()) {
                        if (scanningstatus == 1) {
                            connect.setVisibility(View.GONE);
                            datapage.setVisibility(View.VISIBLE);
                        } else {
                            connect.setText("Scanning is disabled, check Settings! ");
                            connect.setVisibility(View.VISIBLE);
                            datapage.setVisibility(View.GONE);
                        }
                    } else {
                        connect.setText("Check the WiFi Scanning Availablility");
                        connect.setVisibility(View.VISIBLE);
                        datapage.setVisibility(View.GONE);
                    }
                }
            }
        } else {
            connect.setVisibility(View.GONE);
            datapage.setVisibility(View.VISIBLE);
        }

        // Without a snapshot, the method returns here and the chart keeps whatever bars it last
        // drew.
        if (mapWifiPoT1 == null || mapWifiPoT1.size() <= 0) {
            return;
        }
        // The working map is re-copied from the snapshot each time. Regrouping in
        // processScanResult therefore never compounds across redraws or band switches.
        mapWifiPoT = (HashMap<String, ArrayList<WifiPoT>>) mapWifiPoT1.clone();
        convertMapIntoArray();
        populateGraphDataset();
        // The unit label is shown only together with a live chart.
        if (barChart != null) {
            channelGraph.findViewById(R.id.signalUnit).setVisibility(View.VISIBLE);
            barChart.setbarchartValue(barEntry);
        } else
            channelGraph.findViewById(R.id.signalUnit).setVisibility(View.GONE);
    }

    /**
     * Always replaces the list, even when the map is empty. Empty or null keys, null lists and
     * null entries are skipped, so the result holds only usable access points.
     */
    private void convertMapIntoArray() {
        arrayWifiPoT = new ArrayList<>();
        if (mapWifiPoT == null || mapWifiPoT.size() <= 0) {
            return;
        }
        Set<String> mapKeys = mapWifiPoT.keySet();
        if (mapKeys != null) {
            if (mapKeys.size() > 0) {
                for (String currentKey : mapKeys) {
                    if (currentKey == null) {
                        continue;
                    }
                    if (currentKey.length() <= 0) {
                        continue;
                    }
                    ArrayList<WifiPoT> currentPoTs = mapWifiPoT.get(currentKey);
                    if (currentPoTs == null) {
                        continue;
                    }
                    if (currentPoTs.size() <= 0) {
                        continue;
                    }
                    for (WifiPoT wifiPoT : currentPoTs) {
                        if (wifiPoT == null) {
                            continue;
                        }
                        arrayWifiPoT.add(wifiPoT);
                    }
                }
            }
        }
    }

    /**
     * Fills barEntry and arrayNetworkNames from the rebuilt map. If no access point passes the
     * filters, barEntry stays empty and initializeGraph passes an empty list to the chart.
     */
    private void populateGraphDataset() {
        if (mapWifiPoT == null) {
            return;
        }
        // Rebuilds the working map before its keys are read, so the loop below walks the regrouped
        // data.
        processScanResult();
        Set<String> mapKeys = mapWifiPoT.keySet();
        if (mapKeys == null) {
            return;
        }
        // All three lists are recreated on each call, so bars from an earlier band or filter never
        // carry over.
        arrayNetworkNames = new ArrayList<>();
        ArrayList<WifiPoT> processedPoTs = new ArrayList<>();
        barEntry = new ArrayList<HolderClass>();

        for (String currentKey : mapKeys) {
            if (currentKey == null) {
                continue;
            }
            ArrayList<WifiPoT> currentPoT = mapWifiPoT.get(currentKey);
            if (currentPoT == null) {
                continue;
            }

            /* When showing the best signals only the first entry of each network is used */
            int totalObjects = 0;
            // In best mode only index 0 of each network's list is charted. For an empty list the
            // count is forced to 0 below, so get(0) is never reached.
            if (!showBest) {
                totalObjects = currentPoT.size();
            } else {
                totalObjects = 1;
            }

            if (currentPoT.size() == 0) {
                totalObjects = 0;
            }
            for (int iCount = 0; iCount < totalObjects; iCount++) {
                WifiPoT wifiPoT = currentPoT.get(iCount);
                if (wifiPoT == null) {
                    continue;
                }
                // Frequencies are converted to channels so the band test works on channel numbers.
                // Entries outside the selected band are skipped before any filter applies.
                int currentChannel = MEWiFiManager.getChannelForMHzFrequency(wifiPoT.getFrequencyMHz());
                if (is24GHz == false) {
                    if (MEWiFiUtility.isChannel24GHz(currentChannel) == true) {
                        continue;
                    }
                } else {
                    if (MEWiFiUtility.isChannel24GHz(currentChannel) == false) {
                        continue;
                    }
                }
                // All and best modes add every in-band entry the loop reaches. In best mode, that
                // is only the first entry per network.
                if (this.showAll == true) {
                    processedPoTs.add(wifiPoT);

                    if (wifiPoT.getAlias() != null && wifiPoT.getAlias().length() > 0) {
                        arrayNetworkNames.add(wifiPoT.getAlias());
                    } else {
                        arrayNetworkNames.add(wifiPoT.getSsid());
                    }
                } else if (this.showBest == true) {
                    processedPoTs.add(wifiPoT);
                    if (wifiPoT.getAlias() != null && wifiPoT.getAlias().length() > 0) {
                        arrayNetworkNames.add(wifiPoT.getAlias());
                    } else {
                        arrayNetworkNames.add(wifiPoT.getSsid());
                    }
                }
                // Entries at or below -78 dBm count as weak and those above count as good. For
                // example, -78 is weak and -77 is good.
                long signalPower = wifiPoT.getSignalLeveldBm();
                if (this.showWeak == true && signalPower <= -78L) {
                    processedPoTs.add(wifiPoT);
                    if (wifiPoT.getAlias() != null && wifiPoT.getAlias().length() > 0) {
                        arrayNetworkNames.add(wifiPoT.getAlias());
                    } else {
                        arrayNetworkNames.add(wifiPoT.getSsid());
                    }
                } else if (this.showGood == true && signalPower > -78L) {
                    processedPoTs.add(wifiPoT);
                    if (wifiPoT.getAlias() != null && wifiPoT.getAlias().length() > 0) {
                        arrayNetworkNames.add(wifiPoT.getAlias());
                    } else {
                        arrayNetworkNames.add(wifiPoT.getSsid());
                    }

                }

            }
        }
        if (processedPoTs == null) {
            return;
        }
        // Returns with barEntry empty when no access point matched the filters.
        if (processedPoTs.size() <= 0) {
            return;
        }
        // Passes the loop index so that each bar takes its label from the same position in
        // arrayNetworkNames. This works because both lists are filled together and nulls never
        // enter processedPoTs.
        for (int iCount = 0; iCount < processedPoTs.size(); ++iCount) {
            WifiPoT currentPoT = processedPoTs.get(iCount);
            if (currentPoT == null) {
                continue;
            }
            populatePlotDataFromWifiPoT(currentPoT, iCount);
        }
    }

    private void populatePlotDataFromWifiPoT(WifiPoT currentPoT, int iCount) {
        if (currentPoT == null) {
            return;
        }
        // Bar height is dBm plus 100, so -65 dBm becomes 35 and -90 dBm becomes 10. Stronger
        // signals give taller bars.
        barEntry.add(new HolderClass(arrayNetworkNames.get(iCount), (int) currentPoT.getSignalLeveldBm() + 100));

    }

    /**
     * Replaces the working map only when processWifiStatsIntoMap returns a non-empty map. With a
     * null or empty result, the cloned snapshot is used as it stands.
     */
    private void processScanResult() {
        HashMap<String, ArrayList<WifiPoT>> mapWifiPoTs = new HashMap<>();
        if (arrayWifiPoT == null) {
            return;
        }
        // Receives the band and best-only flags, so changing either flag changes how the map is
        // rebuilt on the next redraw.
        mapWifiPoTs = MEWiFiManager.processWifiStatsIntoMap(arrayWifiPoT, is24GHz, showBest);
        if (mapWifiPoTs != null) {
            if (mapWifiPoTs.size() <= 0) {
                return;
            }
            mapWifiPoT = new HashMap<String, ArrayList<WifiPoT>>(mapWifiPoTs);
        }
    }

    /**
     * Stores band 0 for 2.4 GHz or 1 for 5 GHz in GlobalContext and counts the choice in
     * MEUsageBehavior. This runs on every spinner selection, including ones triggered by
     * setSelection.
     */
    private void set24GHz(boolean set24GHz) {
        if (set24GHz) {
            is24GHz = true;
            ((GlobalContext) getActivity().getApplication()).setCurrentBandSelection(0);
            MEUsageBehavior.getInstance(getActivity().getApplicationContext()).incrementCount24GHzOption();
        } else {
            is24GHz = false;
            ((GlobalContext) getActivity().getApplication()).setCurrentBandSelection(1);
            MEUsageBehavior.getInstance(getActivity().getApplicationContext()).incrementCount5GhzOption();
        }
        // Redraws at once with the new band, without waiting for the next periodic refresh.
        initializeGraph();
    }

    /**
     * description: Refreshes the graph and reschedules itself every 20 seconds
     */
    public Runnable backgroundProcess = new Runnable() {
        @Override
        public void run() {
            // The repost happens on success and in both catch branches, so one failed redraw does
            // not stop the 20 second cycle.
            try {
                initializeGraph();
                // The delay is in milliseconds, and the runnable reposts itself, so it keeps
                // running until it is removed from handlerWifiScan.
                handlerWifiScan.postDelayed(backgroundProcess, 20000);
            } catch (Error e) {
                handlerWifiScan.postDelayed(backgroundProcess, 20000);
            } catch (Exception e) {
                handlerWifiScan.postDelayed(backgroundProcess, 20000);
            }
        }
    };
}
