// Stand-in for achartengine's XYMultipleSeriesRenderer (the library is not served): the chart's axes, labels and
// margins, and one XYSeriesRenderer per series.
package org.achartengine.renderer;

import android.graphics.Color;
import android.graphics.Typeface;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class XYMultipleSeriesRenderer {
    public final List<XYSeriesRenderer> renderers = new ArrayList<>();
    public final TreeMap<Double, String> xTextLabels = new TreeMap<>();
    public double xMin = 0, xMax = 15, yMin = 0, yMax = 100;
    public int[] margins = {20, 30, 10, 20};
    public int axesColor = Color.LTGRAY, labelsColor = Color.DKGRAY, backgroundColor = Color.TRANSPARENT;
    public float labelsTextSize = 10;
    public String chartTitle = "", xTitle = "", yTitle = "";

    public void addSeriesRenderer(XYSeriesRenderer r) { renderers.add(r); }
    public void addXTextLabel(double x, String text) { xTextLabels.put(x, text); }
    public void setXAxisMin(double v) { xMin = v; }
    public void setXAxisMax(double v) { xMax = v; }
    public void setYAxisMin(double v) { yMin = v; }
    public void setYAxisMax(double v) { yMax = v; }
    public void setMargins(int[] margins) { this.margins = margins; }
    public void setAxesColor(int color) { axesColor = color; }
    public void setLabelsColor(int color) { labelsColor = color; }
    /**
     * In this stub, x and y labels share one colour, so this also changes the y labels;
     * achartengine keeps the x labels' colour separate.
     */
    public void setXLabelsColor(int color) { labelsColor = color; }
    /**
     * This setter and every one from setChartTitleTextSize down ignore their argument here, while
     * achartengine stores each value and uses it when drawing.
     */
    public void setYLabelsColor(int axis, int color) { }
    public void setBackgroundColor(int color) { backgroundColor = color; }
    public void setLabelsTextSize(float size) { labelsTextSize = size; }
    public void setChartTitle(String title) { chartTitle = title; }
    public void setXTitle(String title) { xTitle = title; }
    public void setYTitle(String title) { yTitle = title; }
    public void setChartTitleTextSize(float size) { }
    public void setLegendTextSize(float size) { }
    public void setAxisTitleTextSize(float size) { }
    public void setYLabelsPadding(float padding) { }
    public void setMarginsColor(int color) { }
    public void setGridColor(int color) { }
    public void setTextTypeface(Typeface typeface) { }
    public void setPointSize(float size) { }
    public void setZoomEnabled(boolean x, boolean y) { }
    public void setPanEnabled(boolean x, boolean y) { }
    public void setInScroll(boolean inScroll) { }
    public void setShowGrid(boolean show) { }
    public void setXLabels(int count) { }
    public void setYLabels(int count) { }
}
