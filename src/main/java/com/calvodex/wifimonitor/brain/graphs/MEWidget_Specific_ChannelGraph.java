/*
 * Shows nearby Wi-Fi networks as an AChartEngine line chart of signal strength against channel,
 * for the 2.4 GHz or 5 GHz band chosen by is24GHz. The caller sets contextCurrent and calls
 * initialize. That builds an empty chart, starts a background task that registers a scan-results
 * receiver and requests a scan, and creates that receiver. Each scan-results broadcast rebuilds
 * the SSID-grouped network map and then the whole chart, including a new graphView. The task
 * reschedules itself every ten seconds until stopScanning sets scanStop, unregisters the receiver
 * under the instance lock and cancels the task.
 */
package com.calvodex.wifimonitor.brain.graphs;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Handler;

import com.calvodex.wifimonitor.brain.custom_objects.WifiMetadata;
import com.calvodex.wifimonitor.brain.custom_objects.WifiPoT;
import com.calvodex.wifimonitor.brain.wifimanager.MEWiFiManager;
import com.calvodex.wifimonitor.utility.MEWiFiUtility;
import com.calvodex.wifimonitor.utility.Utility;
import com.calvodex.wifimonitor.utility.creator.MEUsageMetadata;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Set;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.BasicStroke;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

public class MEWidget_Specific_ChannelGraph {
    private static String logtag = "MEWifiApp";
    /**
     * Rebuilt by every initializeGraph call. Series and renderers are added in matching order,
     * since AChartEngine draws the n-th series with the n-th renderer.
     */
    private XYMultipleSeriesDataset graphDataset = null;
    private XYMultipleSeriesRenderer graphRenderer = null;
    /**
     * Replaced by a new view on every initializeGraph, so a reference taken earlier keeps showing
     * the old chart; read this field again after each scan.
     */
    public GraphicalView graphView;
    BroadcastReceiver broadcastReceiver = null;
    WifiManager wifiMgr = null;
    /**
     * Must be set before initialize, because initializeGraph reads density and assets through it
     * before initializeWifiScan swaps it for the application context.
     */
    public Context contextCurrent = null;
    TaskWifiScan taskWifiScan = null;
    /**
     * Networks grouped by SSID, each list holding one WifiPoT per scanned access point. It stays
     * null until the first broadcast, which keeps the first chart empty.
     */
    HashMap<String, ArrayList<WifiPoT>> mapWifiPoT = null;
    /**
     * Flat list of every network from the last scan; it is the input for processScanResult.
     */
    ArrayList<WifiPoT> arrayWifiPoT = null;
    /**
     * Keyed by the raw channel number (for example 36, not its chart x position). Filled by
     * populatePlotDataFromWifiPoT and read by drawMetadata.
     */
    HashMap<Integer, ArrayList<WifiMetadata>> mapMetadata = null;
    /**
     * Selects the layout: an x axis of 0..14 with one unit per channel, or 0..26 with the 5 GHz
     * channels packed two units apart.
     */
    boolean is24GHz = true;
    boolean showDetails = false;
    boolean showBest = true;
    boolean showAllBssid = false;
    /**
     * Set first by stopScanning. After that, onReceive ignores broadcasts and onPostExecute posts
     * no further rescan.
     */
    boolean scanStop = false;
    /**
     * Read and written only inside blocks synchronized on this instance. It keeps the ten-second
     * reruns from registering the receiver twice.
     */
    boolean receiverRegistered = false;

    /**
     * Order matters. initializeGraph needs the caller's contextCurrent, and initializeWifiScan
     * then replaces it and starts the task. The task registers only once broadcastReceiver is
     * non-null, so an early pass may just scan and a later pass registers.
     */
    public void initialize() {
        initializeGraph();
        initializeWifiScan();
        initializeWifiScanReceiver();
    }

    /**
     * Setting scanStop before taking the lock makes queued broadcasts return early. taskWifiScan
     * is non-null only after initializeWifiScan, so this needs a prior initialize.
     */
    public void stopScanning() {
        scanStop = true;
        synchronized (this) {
            if (receiverRegistered) {
                contextCurrent.unregisterReceiver(broadcastReceiver);
                receiverRegistered = false;
            }
        }
        // A cancelled AsyncTask does not run onPostExecute, so a task still in flight posts no
        // further rescan.
        taskWifiScan.cancel(true);
        taskWifiScan = null;
    }

    /**
     * Runs once at startup and again after every scan. While mapWifiPoT is still null, the first
     * call yields an empty chart.
     */
    public void initializeGraph() {
        graphDataset = new XYMultipleSeriesDataset();
        graphRenderer = new XYMultipleSeriesRenderer();
        // Zero numeric X labels leaves only the channel text labels added below.
        graphRenderer.setXLabels(0);
        graphRenderer.setAxesColor(Color.LTGRAY);

        //set axis min and max
        populateGraphDataset();
        // The 14 and 26 maxima match the last 2.4 GHz channel and the position of the last 5 GHz
        // label.
        graphRenderer.setXAxisMin(0);
        if (is24GHz)
            graphRenderer.setXAxisMax(14);
        else
            graphRenderer.setXAxisMax(26);
        graphRenderer.setYAxisMin(-100);
        graphRenderer.setYAxisMax(0);
        graphRenderer.setYLabels(12);
        graphRenderer.setBackgroundColor(Color.WHITE);
        graphRenderer.setChartTitle("CHANNEL GRAPH");
        // Title size follows density tiers (below 2, below 3, else), and devices of five inches or
        // less override it. For example, density 2.5 on such a device gives 46, not 34.
        float dpi = Utility.getDeviceDensity(contextCurrent);
        if (dpi < 2) {
            graphRenderer.setChartTitleTextSize(26);
        } else if (dpi < 3) {
            graphRenderer.setChartTitleTextSize(34);
        } else
            graphRenderer.setChartTitleTextSize(42);
        if (Utility.isDevice5InchOrLesser(contextCurrent)) {
            if (dpi < 3)
                graphRenderer.setChartTitleTextSize(46);
            else
                graphRenderer.setChartTitleTextSize(58);
        }
        graphRenderer.setXTitle("CHANNEL");
        graphRenderer.setYTitle("SIGNAL STRENGTH (dBm)");
        Typeface fontFace = Typeface.createFromAsset(contextCurrent.getAssets(), "fonts/Roboto-Medium.ttf");
        graphRenderer.setTextTypeface(fontFace);
        // Alpha 0 makes the margin area transparent.
        graphRenderer.setMarginsColor(Color.argb(0, 1, 1, 1));
        graphRenderer.setAxesColor(Color.LTGRAY);
        graphRenderer.setXLabelsColor(Color.DKGRAY);
        graphRenderer.setYLabelsColor(0, Color.DKGRAY);
        if (Utility.isDevice5InchOrLesser(contextCurrent)) {
            if (dpi < 3)
                graphRenderer.setYLabelsPadding(-35);
            else
                graphRenderer.setYLabelsPadding(-55);
        } else {
            graphRenderer.setYLabelsPadding(-22);
        }

        graphRenderer.setLabelsColor(Color.DKGRAY);

        // Point size 0 draws the series as plain lines without markers.
        graphRenderer.setPointSize(0);
        // custom labels for X axis
        if (is24GHz) {
            // In 2.4 GHz mode, channel n sits at x = n.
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
        } else {
            // 5 GHz channels sit at even x positions. Channels 36 to 64 map to x = (channel - 32)
            // / 2 and 149 to 165 to x = (channel - 113) / 2, so 36 goes to 2 and 149 goes to 18.
            graphRenderer.addXTextLabel(2, "36");
            graphRenderer.addXTextLabel(4, "40");
            graphRenderer.addXTextLabel(6, "44");
            graphRenderer.addXTextLabel(8, "48");
            graphRenderer.addXTextLabel(10, "52");
            graphRenderer.addXTextLabel(12, "56");
            graphRenderer.addXTextLabel(14, "60");
            graphRenderer.addXTextLabel(16, "64");
            graphRenderer.addXTextLabel(18, "149");
            graphRenderer.addXTextLabel(20, "153");
            graphRenderer.addXTextLabel(22, "157");
            graphRenderer.addXTextLabel(24, "161");
            graphRenderer.addXTextLabel(26, "165");
        }

        //disable scrolling, panning and zooming
        graphRenderer.setInScroll(false);
        graphRenderer.setPanEnabled(false, false);
        graphRenderer.setZoomEnabled(false, false);
        graphRenderer.setShowGrid(true); // we show the grid
        graphRenderer.setGridColor(Color.rgb(221, 221, 221));

        // Creates a fresh view over this dataset and renderer, then applies density-based label
        // sizes and margins to the renderer.
        initializeGraphView();
        setGraphTextSize();
    }

    private void initializeGraphView() {
        // Each series in this line chart is an open box outline per network rather than a curve.
        graphView = ChartFactory.getLineChartView(contextCurrent, graphDataset, graphRenderer);
        graphView.setBackgroundColor(Color.GREEN);
        graphView.setZoomRate(0);
    }

    /**
     * Rebuilds mapMetadata, optionally regroups networks, then plots each SSID's entries. The
     * running index i is both the series count and the colour code, so colours differ across all
     * plotted networks, not per SSID.
     */
    private void populateGraphDataset() {
        if (mapWifiPoT == null)
            return;

        mapMetadata = new HashMap<Integer, ArrayList<WifiMetadata>>();
        // With showAllBssid off, mapWifiPoT is replaced by MEWiFiManager's grouping of the flat
        // list for the current band and showBest setting.
        if (showAllBssid == false) {
            processScanResult();
        }
        Set<String> ssids = mapWifiPoT.keySet();
        int i = 0;
        int j = 0;
        if (ssids != null) {
            for (String ssid : ssids) {
                if (ssid == null)
                    continue;
                ArrayList<WifiPoT> ssidMap = mapWifiPoT.get(ssid);
                if (ssidMap == null)
                    continue;
                int numOfBssid = ssidMap.size();
                if (showBest) {
                    // showing only best
                    numOfBssid = 1;
                }
                // j indexes within one SSID's list, while i counts across all SSIDs. For example,
                // two SSIDs with three and two entries and showBest off get colour codes 0 to 4.
                for (j = 0; j < numOfBssid; j++) {
                    WifiPoT wifiPoT = ssidMap.get(j);
                    if (wifiPoT == null)
                        continue;
                    populatePlotDataFromWifiPoT(wifiPoT, i++);
                }
            }
        }
        // Labels are added only after at least one network was plotted and showDetails is on. They
        // come after all signal series, so series and renderer order stays paired.
        if (i > 0) {
            if (showDetails)
                drawMetadata();
        }
    }

    /**
     * Draws each network as an open box: up from -100 dBm at the left edge, across at its signal
     * level, and down at the right edge.
     */
    private void populatePlotDataFromWifiPoT(WifiPoT wifiPoT, int colorIndex) {

        if (wifiPoT == null)
            return;

        // -1 means the frequency maps to no known channel. Such a network gets no series or label,
        // though the caller's colour index has already advanced.
        int channel = MEWiFiManager.getChannelForMHzFrequency(wifiPoT.getFrequencyMHz());
        if (channel == -1)
            return;

        XYSeries series = new XYSeries(wifiPoT.getSsid().toUpperCase());
        // In 2.4 GHz mode the left edge is clamped to x = 0 for channel 1, whose edge would be -1.
        // Channel 1 at -60 dBm gives (0,-100),(0,-60),(3,-60),(3,-100); channel 6 spans x 4 to 8.
        if ((channel - 2) >= 0) {
            if (is24GHz) {
                series.add(channel - 2, -100);
                series.add(channel - 2, wifiPoT.getSignalLeveldBm());
            } else {
                // 5 GHz edges sit one unit either side of the channel's x position. Channel 36
                // gives left (36-2-32)/2 = 1 and right 1+(36-32)/2 = 3 around label x 2; channel
                // 149 gives 17 to 19 around x 18.
                int offset = 32;
                if (channel >= 149) {
                    offset = 113;
                }
                series.add((channel - 2 - offset) / 2, -100);
                series.add((channel - 2 - offset) / 2, wifiPoT.getSignalLeveldBm());
            }
        } else {
            series.add(0, -100);
            series.add(0, (wifiPoT.getSignalLeveldBm()));
        }
        if (is24GHz) {
            series.add(channel + 2, wifiPoT.getSignalLeveldBm());
            series.add(channel + 2, -100);
        } else {
            int offset = 32;
            if (channel >= 149) {
                offset = 113;
            }
            series.add(1 + (channel - offset) / 2, wifiPoT.getSignalLeveldBm());
            series.add(1 + (channel - offset) / 2, -100);
        }
        graphDataset.addSeries(series);

        // Added right after its series so the indexes of series and renderer stay paired.
        XYSeriesRenderer renderer = setChartLineProperties(colorIndex);
        graphRenderer.addSeriesRenderer(renderer);
        // Stores this network's label under its raw channel number, in the same colour as its
        // line, for drawMetadata. Entries that fail validate() get no label.
        ArrayList<WifiMetadata> wifiMetadataArrayList = mapMetadata.get(channel);
        if (wifiMetadataArrayList == null)
            wifiMetadataArrayList = new ArrayList<WifiMetadata>();
        WifiMetadata wifiMetadata = new WifiMetadata(wifiPoT.getSsid(), wifiPoT.getBssid(), wifiPoT.getAlias(), Utility.getColorForCode(colorIndex));
        if (wifiMetadata.validate()) {
            wifiMetadataArrayList.add(wifiMetadata);
            mapMetadata.put(channel, wifiMetadataArrayList);
        }
    }

    /**
     * For each channel with labels, adds one annotation series per network. Beneath them it adds a
     * dotted grey bracket with a stem down to -100 dBm at the channel centre.
     */
    private void drawMetadata() {
        Set<Integer> keys = mapMetadata.keySet();
        int startingX = 0;
        int startingY = 0;
        int endingY = 0;
        for (int channelKey : keys) {
            ArrayList<WifiMetadata> metadataArray = mapMetadata.get(channelKey);
            if (metadataArray == null || metadataArray.size() == 0)
                continue;
            int yOffSet = 0;
            // startingX is the channel's chart x position: the channel itself in 2.4 GHz mode, or
            // (channel-32)/2 or (channel-113)/2 in 5 GHz mode. For example, 157 gives 22.
            startingX = channelKey;
            if (is24GHz == false) {
                startingX = channelKey - 32;
                startingX = startingX / 2;
                if (channelKey >= 149) {
                    startingX = channelKey - 113;
                    startingX = startingX / 2;
                }
            }

            for (int i = 0; i < metadataArray.size(); i++) {
                WifiMetadata metadata = metadataArray.get(i);
                if (metadata == null)
                    continue;
                if (metadata.validate() == false)
                    continue;
                // Each label gets its own one-point series at y = 0 so that its renderer can carry
                // the network's colour. The first label starts at -6, -12 or -18 by channel % 3,
                // and each further one drops 7; channel 6 with two networks puts labels at -6 and
                // -13.
                XYSeries series = new XYSeries("");
                // stagger annotations of neighbouring channels vertically
                if (channelKey % 3 == 0)
                    yOffSet = -6 - (i * 7);
                else if (channelKey % 3 == 1)
                    yOffSet = -12 - (i * 7);
                else
                    yOffSet = -18 - (i * 7);
                if (is24GHz) {
                    series.add(channelKey, 0);
                } else {
                    int offset = 32;
                    if (channelKey >= 149) {
                        offset = 113;
                    }
                    series.add((channelKey - offset) / 2, 0);
                }
                series.addAnnotation(metadata.getSsid() + "\n" + metadata.getBssid(), startingX, yOffSet);
                XYSeriesRenderer seriesRenderer = new XYSeriesRenderer();
                seriesRenderer.setAnnotationsColor(metadata.getColor());
                // Annotation size steps from 19 to 29 at densities 1, 1.5, 2 and 3. Devices of
                // five inches or less use 31 regardless.
                double dpi = Utility.getDeviceDensity(contextCurrent);
                double d2 = 1, d3 = 1.5, d4 = 2, d5 = 3;
                if (dpi < d2) {
                    seriesRenderer.setAnnotationsTextSize(19);
                } else if (dpi < d3) {
                    seriesRenderer.setAnnotationsTextSize(21);
                } else if (dpi < d4) {
                    seriesRenderer.setAnnotationsTextSize(24);
                } else if (dpi < d5) {
                    seriesRenderer.setAnnotationsTextSize(26);
                } else
                    seriesRenderer.setAnnotationsTextSize(29);
                if (Utility.isDevice5InchOrLesser(contextCurrent))
                    seriesRenderer.setAnnotationsTextSize(31);
                seriesRenderer.setShowLegendItem(false);
                graphDataset.addSeries(series);
                graphRenderer.addSeriesRenderer(seriesRenderer);
            }
            // The bracket top sits 3 units above the first label of the same channel group, and
            // its bottom sits 7 units lower per label. For example, channel 6 with two labels
            // gives startingY -3 and endingY -17.
            if (channelKey % 3 == 1)
                startingY = -9;
            else if (channelKey % 3 == 2)
                startingY = -15;
            else
                startingY = -3;
            endingY = startingY - metadataArray.size() * 7;
            // The path runs down the left side, across the bottom to the centre, down to -100 and
            // back, then across and up the right side. For channel 6 it traces x 4, 6, 8.
            XYSeries seriesHoriRect = new XYSeries("");
            if (is24GHz) {
                seriesHoriRect.add(channelKey - 2, startingY);
                seriesHoriRect.add(channelKey - 2, endingY);
                seriesHoriRect.add(channelKey, endingY);
                seriesHoriRect.add(channelKey, -100);
                seriesHoriRect.add(channelKey, endingY);
                seriesHoriRect.add(channelKey + 2, endingY);
                seriesHoriRect.add(channelKey + 2, startingY);
            } else {
                int offset = 32;
                if (channelKey >= 149) {
                    offset = 113;
                }
                seriesHoriRect.add((channelKey - offset) / 2 - 2, startingY);
                seriesHoriRect.add((channelKey - offset) / 2 - 2, endingY);
                seriesHoriRect.add((channelKey - offset) / 2, endingY);
                seriesHoriRect.add((channelKey - offset) / 2, -100);
                seriesHoriRect.add((channelKey - offset) / 2, endingY);
                seriesHoriRect.add((channelKey - offset) / 2 + 2, endingY);
                seriesHoriRect.add((channelKey - offset) / 2 + 2, startingY);
            }
            // This second series closes the bracket with a line along its top edge.
            XYSeries seriesHoriRect2 = new XYSeries("");
            if (is24GHz) {
                seriesHoriRect2.add(channelKey - 2, startingY);
                seriesHoriRect2.add(channelKey + 2, startingY);
            } else {
                int offset = 32;
                if (channelKey >= 149) {
                    offset = 113;
                }
                seriesHoriRect2.add((channelKey - offset) / 2 - 2, startingY);
                seriesHoriRect2.add((channelKey - offset) / 2 + 2, startingY);
            }
            XYSeriesRenderer seriesRendererHoriRect2 = new XYSeriesRenderer();
            seriesRendererHoriRect2.setColor(Color.LTGRAY);
            float dpi = Utility.getDeviceDensity(contextCurrent);
            double d1 = 1000;
            double d2 = 2500;
            double d3 = 4000;

            // Line width steps with density times the larger screen dimension: up to 1000 gives 2,
            // up to 2500 gives 3, up to 4000 gives 4, and above that 5. For example, density 3
            // with 1920 gives 5760 and width 5.
            double ddpiHeight = dpi * Utility.getGreaterDeviceDimension(contextCurrent);
            if (ddpiHeight <= d1) {
                seriesRendererHoriRect2.setLineWidth(2);
            } else if (ddpiHeight <= d2) {
                seriesRendererHoriRect2.setLineWidth(3);
            } else if (ddpiHeight <= d3) {
                seriesRendererHoriRect2.setLineWidth(4);
            } else
                seriesRendererHoriRect2.setLineWidth(5);

            seriesRendererHoriRect2.setStroke(BasicStroke.DOTTED);

            seriesRendererHoriRect2.setShowLegendItem(false);
            seriesRendererHoriRect2.setAnnotationsTextAlign(MEWiFiUtility.getTextAlignmentForChannel(channelKey));
            XYSeriesRenderer seriesRendererHori2 = new XYSeriesRenderer();
            seriesRendererHori2.setColor(Color.LTGRAY);

            if (ddpiHeight <= d1) {
                seriesRendererHori2.setLineWidth(2);
            } else if (ddpiHeight <= d2) {
                seriesRendererHori2.setLineWidth(3);
            } else if (ddpiHeight <= d3) {
                seriesRendererHori2.setLineWidth(4);
            } else
                seriesRendererHori2.setLineWidth(5);

            seriesRendererHori2.setShowLegendItem(false);
            seriesRendererHori2.setStroke(BasicStroke.DOTTED);
            seriesRendererHori2.setShowLegendItem(false);
            // Renderers and series are added in the same order, so seriesHoriRect is drawn with
            // seriesRendererHoriRect2 and seriesHoriRect2 with seriesRendererHori2.
            graphRenderer.addSeriesRenderer(seriesRendererHoriRect2);
            graphRenderer.addSeriesRenderer(seriesRendererHori2);
            graphDataset.addSeries(seriesHoriRect);
            graphDataset.addSeries(seriesHoriRect2);
        }
    }

    /**
     * Labels, axis titles and legend grow with density. Margins use AChartEngine's top, left,
     * bottom, right order and stay at library defaults below density 2. Devices of five inches or
     * less override all of these.
     */
    private void setGraphTextSize() {
        float dpi = Utility.getDeviceDensity(contextCurrent);
        if (dpi < 2) {
            graphRenderer.setLabelsTextSize(16);
            graphRenderer.setAxisTitleTextSize(17);
            graphRenderer.setLegendTextSize(19);
        } else if (dpi < 3) {
            graphRenderer.setLabelsTextSize(24);
            graphRenderer.setAxisTitleTextSize(22);
            graphRenderer.setLegendTextSize(26);
            graphRenderer.setMargins(new int[]{30, 40, 50, 40});
        } else {
            graphRenderer.setLabelsTextSize(31);
            graphRenderer.setAxisTitleTextSize(29);
            graphRenderer.setLegendTextSize(32);
            graphRenderer.setMargins(new int[]{30, 40, 100, 40});
        }
        if (Utility.isDevice5InchOrLesser(contextCurrent)) {
            if (dpi < 3) {
                graphRenderer.setLabelsTextSize(36);
                graphRenderer.setAxisTitleTextSize(34);
                graphRenderer.setLegendTextSize(37);
                graphRenderer.setMargins(new int[]{30, 40, 100, 40});
            } else {
                graphRenderer.setLabelsTextSize(50);
                graphRenderer.setAxisTitleTextSize(48);
                graphRenderer.setLegendTextSize(51);
                graphRenderer.setMargins(new int[]{50, 40, 100, 40});
            }
        }
    }

    /**
     * Width tiers match drawMetadata, except that densities up to 1.5 in the middle tier get width
     * 1 and devices of five inches or less get 8 or 12. If fewer than two device dimensions are
     * reported, the renderer keeps library defaults, colour included.
     */
    private XYSeriesRenderer setChartLineProperties(int colorCode) {
        XYSeriesRenderer renderer = new XYSeriesRenderer();
        ArrayList<Integer> deviceDimensions = Utility.getDeviceDimensions(contextCurrent);
        float dpi = Utility.getDeviceDensity(contextCurrent);
        int greaterDim = Utility.getGreaterDeviceDimension(contextCurrent);
        if (deviceDimensions != null && deviceDimensions.size() >= 2) {
            renderer.setColor(Utility.getColorForCode(colorCode));
            renderer.setLineWidth(2);
            double d1 = 1000;
            double d2 = 2500;
            double d3 = 4000;
            double ddpiHeight = greaterDim * dpi;
            if (ddpiHeight <= d1) {
                renderer.setLineWidth(2);
            } else if (ddpiHeight <= d2) {
                if (dpi <= 1.5)
                    renderer.setLineWidth(1);
                else
                    renderer.setLineWidth(3);

            } else if (ddpiHeight <= d3) {
                renderer.setLineWidth(4);
            } else
                renderer.setLineWidth(5);
            if (Utility.isDevice5InchOrLesser(contextCurrent)) {
                if (dpi < 3)
                    renderer.setLineWidth(8);
                else
                    renderer.setLineWidth(12);
            }
        }
        return renderer;
    }

    ///////////////////////
    // Broadcast Receiver
    /////////////////////
    private void initializeWifiScanReceiver() {
        // Only builds the receiver, which TaskWifiScan registers. Without a handler argument, each
        // broadcast is delivered on the main thread.
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (scanStop)
                    return;
                ArrayList<ScanResult> scanResults = (ArrayList<ScanResult>) wifiMgr.getScanResults();
                // Both collections are replaced rather than cleared, so an empty scan leaves an
                // empty chart instead of stale networks.
                arrayWifiPoT = new ArrayList<WifiPoT>();
                mapWifiPoT = new HashMap<String, ArrayList<WifiPoT>>();
                if (scanResults != null && scanResults.size() > 0) {
                    // usage tracking
                    MEUsageMetadata.getInstance(contextCurrent).setNumOfNetworks(scanResults.size());
                    for (int i = 0; i < scanResults.size(); i++) {
                        ScanResult result = scanResults.get(i);
                        if (result == null)
                            continue;
                        WifiPoT wifiPacketOfTurf = new WifiPoT();
                        wifiPacketOfTurf.setBssid(result.BSSID);
                        wifiPacketOfTurf.setSsid(result.SSID);
                        wifiPacketOfTurf.setFrequencyMHz(result.frequency);
                        wifiPacketOfTurf.setSignalLeveldBm(result.level);
                        wifiPacketOfTurf.setSecurity(result.capabilities);
                        wifiPacketOfTurf.setDate(new Date());
                        // Networks sharing an SSID accumulate in one list in scan order. For
                        // example, two access points both named X give X -> [first, second].
                        ArrayList<WifiPoT> ssidMapFromHashMap = new ArrayList<WifiPoT>();
                        if (mapWifiPoT.containsKey(wifiPacketOfTurf.getSsid())) {
                            ssidMapFromHashMap = mapWifiPoT.get(wifiPacketOfTurf.getSsid());
                            if (ssidMapFromHashMap == null)
                                ssidMapFromHashMap = new ArrayList<WifiPoT>();
                        }
                        ssidMapFromHashMap.add(wifiPacketOfTurf);
                        mapWifiPoT.put(wifiPacketOfTurf.getSsid(), ssidMapFromHashMap);
                        if (arrayWifiPoT == null)
                            arrayWifiPoT = new ArrayList<WifiPoT>();
                        arrayWifiPoT.add(wifiPacketOfTurf);
                    }
                }
                // Rebuilds the dataset, the renderer and graphView from the new data.
                initializeGraph();
            }
        };
    }

    private void initializeWifiScan() {
        contextCurrent = contextCurrent.getApplicationContext();
        // Each call, including the ten-second reruns, fetches the WifiManager again and starts a
        // new TaskWifiScan. The receiver is registered and unregistered through this application
        // context.
        wifiMgr = (WifiManager) contextCurrent.getSystemService(Context.WIFI_SERVICE);
        taskWifiScan = new TaskWifiScan();
        taskWifiScan.execute("dummy string");
    }

    private void processScanResult() {
        if (arrayWifiPoT != null) {
            // A null result keeps the SSID grouping built in onReceive.
            HashMap<String, ArrayList<WifiPoT>> tempMap = MEWiFiManager.processWifiStatsIntoMap(arrayWifiPoT, is24GHz, showBest);
            if (tempMap != null) {
                mapWifiPoT = new HashMap<String, ArrayList<WifiPoT>>(tempMap);
            }
        }
    }

    /**
     * One task runs per scan cycle. It registers the receiver if needed, requests a scan off the
     * main thread, then schedules the next cycle.
     */
    private class TaskWifiScan extends AsyncTask<String, Void, String> {
        protected void onPreExecute() {
            if (isCancelled())
                ;
        }

        @Override
        protected String doInBackground(String... params) {
            // Takes the same lock as stopScanning and checks scanStop inside it, so the receiver
            // cannot be registered after it was unregistered.
            synchronized (MEWidget_Specific_ChannelGraph.this) {
                if (!scanStop && !receiverRegistered && broadcastReceiver != null) {
                    contextCurrent.registerReceiver(broadcastReceiver, new IntentFilter(
                            WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
                    receiverRegistered = true;
                }
            }
            // Results arrive later through the SCAN_RESULTS_AVAILABLE_ACTION broadcast handled in
            // onReceive.
            wifiMgr.startScan();
            return null;
        }

        protected void onPostExecute(String result) {
            // rescan every 10 seconds until stopped
            if (!scanStop) {
                // AsyncTask runs onPostExecute on the main thread, so this Handler and the delayed
                // rerun also run there.
                Handler handlerWifiScan = new Handler();
                handlerWifiScan.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The runnable itself does not check scanStop; the new task's
                        // doInBackground checks it before registering.
                        initializeWifiScan();
                    }
                }, 10000);
            }
        }
    }

    private Bitmap getGraphAsImage(int width, int height) {
        Bitmap bitmap = null;
        // Renders the current graphView at the given size through Utility. After each scan this is
        // the newly built view.
        bitmap = Utility.loadBitmapFromView(contextCurrent, graphView, width, height);
        return bitmap;
    }
}
