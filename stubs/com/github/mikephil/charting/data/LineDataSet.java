// Stand-in for MPAndroidChart's LineDataSet (the library is not served): a series of points with its line and fill style.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineDataSet implements ILineDataSet {
    final List<Entry> entries;
    int color = Color.BLUE, fillColor = Color.BLUE, fillAlpha = 85;
    float lineWidth = 1f;
    boolean drawFilled;

    /**
     * The label is dropped in this stub, while MPAndroidChart keeps it for the legend.
     */
    public LineDataSet(List<Entry> entries, String label) { this.entries = entries; }

    public List<Entry> entries() { return entries; }
    public int color() { return color; }
    public int fillColor() { return fillColor; }
    public int fillAlpha() { return fillAlpha; }
    public float lineWidth() { return lineWidth; }
    public boolean isDrawFilled() { return drawFilled; }
    public int getEntryCount() { return entries.size(); }
    public void setColor(int color) { this.color = color; }
    public void setFillColor(int fillColor) { this.fillColor = fillColor; }
    public void setFillAlpha(int fillAlpha) { this.fillAlpha = fillAlpha; }
    public void setLineWidth(float lineWidth) { this.lineWidth = lineWidth; }
    public void setDrawFilled(boolean drawFilled) { this.drawFilled = drawFilled; }
    /**
     * These setters do nothing in this stub, so no dashes, circles or values are drawn, unlike
     * MPAndroidChart.
     */
    public void enableDashedLine(float lineLength, float spaceLength, float phase) { }
    public void setHighlightEnabled(boolean enabled) { }
    public void setDrawValues(boolean enabled) { }
    public void setDrawCircles(boolean enabled) { }
    public void setDrawCircleHole(boolean enabled) { }
    public void setCircleSize(float size) { }
}
