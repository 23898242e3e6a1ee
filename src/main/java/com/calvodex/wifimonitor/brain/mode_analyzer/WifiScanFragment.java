/*
 * Shows Wi-Fi scan results as a grid of WifiPoT entries, or a status banner when no results have
 * been supplied. Once the view is inflated, onViewCreated builds the grid with an empty adapter
 * and then calls initializeGraph, which reads the map set through setMapWifiPoT. With no map, the
 * banner text depends on the Wi-Fi state and the saved "SCAN" preference. With a map, every list
 * is flattened into a single list that the adapter shows.
 */
package com.calvodex.wifimonitor.brain.mode_analyzer;

import android.app.Fragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.TextView;

import com.calvodex.wifimonitor.R;
import com.calvodex.wifimonitor.brain.custom_objects.WifiPoT;
import com.calvodex.wifimonitor.brain.plandisplay.MENetworksMetadataAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

public class WifiScanFragment extends Fragment {

    /**
     * Stays null until setMapWifiPoT receives a non-null map, and initializeGraph treats null as
     * "no scan data".
     */
    HashMap<String, ArrayList<WifiPoT>> mapWifiPoT = null;

    private MENetworksMetadataAdapter adapterAllNetworksMetadata;
    View WifiScan = null;
    /**
     * Set by the grid's scroll listener, so it holds the index of the first visible cell after the
     * latest scroll.
     */
    public int gridviewFirstPosition;
    public TextView connect = null;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept so that initializeGridView and initializeGraph can look up child views; while it is
        // null, initializeGraph returns early.
        WifiScan = inflater.inflate(R.layout.activity_meanalyzer__wifi_scan, container, false);
        return WifiScan;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before initializeGraph, which uses connect and adapterAllNetworksMetadata
        // created here.
        initializeGridView();
        initializeGraph();
    }

    /**
     * HashMap.clone is shallow: the lists and WifiPoT objects are shared with the caller. A null
     * argument keeps the previous map, and nothing is redrawn until initializeGraph runs.
     */
    public void setMapWifiPoT(HashMap<String, ArrayList<WifiPoT>> mapWifiPoT_in) {

        if (mapWifiPoT_in != null) {
            mapWifiPoT = (HashMap<String, ArrayList<WifiPoT>>) mapWifiPoT_in.clone();
        }
    }

    private void initializeGridView() {
        connect = (TextView) WifiScan.findViewById(R.id.connectivity);
        GridView gridViewAllNetworksMetadata = (GridView) WifiScan.findViewById(R.id.gridViewNetworksMetadata);
        gridViewAllNetworksMetadata.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                //Keep record of the first visible position of the gridview
                gridviewFirstPosition = firstVisibleItem;
            }
        });
        // Starts empty and is filled only by initializeGraph.
        adapterAllNetworksMetadata = new MENetworksMetadataAdapter(getActivity(), new ArrayList<WifiPoT>());
        adapterAllNetworksMetadata.isShowAlias = true;
        gridViewAllNetworksMetadata.setAdapter(adapterAllNetworksMetadata);
    }

    /**
     * Values are stored as strings and parsed here, so "1" gives 1 and a missing key gives -1. A
     * non-numeric value makes Integer.valueOf throw NumberFormatException.
     */
    public int getSharedValue(String key) {
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("com.calvodex.wifimonitor.sharedpreferences", 0);
        return Integer.valueOf(sharedPreferences.getString(key, String.valueOf(-1)));
    }

    public void initializeGraph() {

        //nothing to do without an inflated view or an attached activity
        if (WifiScan == null || getActivity() == null) {
            return;
        }
        final WifiManager wifiManager = (WifiManager) getActivity().getApplicationContext().getSystemService(Context.WIFI_SERVICE);

        // Without data, the banner explains the state: hidden when scanning is possible and SCAN
        // is 1, a disabled-scanning message for any other SCAN value, and an availability message
        // when scanning is not possible.
        if (mapWifiPoT == null) {
            int scan = getSharedValue("SCAN");
            if (Build.VERSION.SDK_INT >= 18) {
                if (Build.VERSION.SDK_INT >= 18) {
                    // Scanning counts as possible if the system allows scans while Wi-Fi is off,
                    // or if Wi-Fi is on.
                    if (wifiManager.isScanAlwaysAvailable() || wifiManager.isWifiEnabled()) {
                        if (scan == 1) {
                       connect.setVisibility(View.GONE);
                        } else {
                            connect.setText(getResources().getString(R.string.scanning_disabled));
                            connect.setVisibility(View.VISIBLE);
                        }
                    } else {
                        connect.setText("Check the WiFi Scanning Availablility");
                        connect.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (wifiManager.isWifiEnabled()){
                        if (scan == 1) {
                       connect.setVisibility(View.GONE);
                        } else {
                            connect.setText("Scanning is disabled, check Settings! ");
                            connect.setVisibility(View.VISIBLE);
                        }
                    } else {
                        connect.setText("Check the WiFi Scanning Availablility");
                        connect.setVisibility(View.VISIBLE);
                    }

                }
            }
        } else {
            WifiScan.findViewById(R.id.connectivity).setVisibility(View.GONE);
        }

        // Concatenates the non-null entries of every non-null key's list, in HashMap key order,
        // which is unspecified. For example, lists [a, b] and [c, null] give three items.
        if (mapWifiPoT != null) {

            if (mapWifiPoT.size() > 0) {

                ArrayList<WifiPoT> wifiPoTList = new ArrayList<>();

                Set<String> BSSIDSet = mapWifiPoT.keySet();

                if (BSSIDSet != null) {

                    Iterator<String> BSSI_iterator = BSSIDSet.iterator();
                    ArrayList<WifiPoT> PoTList;

                    String BSSID;

                    while (BSSI_iterator.hasNext()) {
                        BSSID = BSSI_iterator.next();
                        if (BSSID != null) {
                            PoTList = mapWifiPoT.get(BSSID);
                            if (PoTList != null && PoTList.size() > 0) {
                                for (int iIndex = 0; iIndex < PoTList.size(); iIndex++) {
                                    WifiPoT wifiPoT = PoTList.get(iIndex);

                                    if (wifiPoT != null)
                                        wifiPoTList.add(wifiPoT);
                                }
                            }
                        }
                    }

                    // An empty map skips this call, so the grid keeps whatever it showed before.
                    if (adapterAllNetworksMetadata != null)
                        adapterAllNetworksMetadata.refreshWifiMetadata(wifiPoTList);

                }
            }
        }
    }
}
