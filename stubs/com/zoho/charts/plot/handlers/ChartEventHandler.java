// Stand-in for the chart library's ChartEventHandler: what a chart does on a gesture.
package com.zoho.charts.plot.handlers;

import android.view.MotionEvent;

import com.zoho.charts.plot.charts.ZChart;
import com.zoho.charts.plot.recognizer.EventRecognizer;
import com.zoho.charts.shape.IShape;

public interface ChartEventHandler {
    void execute(MotionEvent event, IShape shape, ZChart chart, EventRecognizer recognizer);
}
