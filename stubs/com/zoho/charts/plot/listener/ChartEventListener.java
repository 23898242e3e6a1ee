// Stand-in for the chart library's gesture listener: holds the handler a chart runs for one gesture.
package com.zoho.charts.plot.listener;

import com.zoho.charts.plot.handlers.ChartEventHandler;

public class ChartEventListener {
    public ChartEventHandler handler;
}
