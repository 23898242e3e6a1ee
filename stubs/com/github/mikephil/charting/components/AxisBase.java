// Stand-in for MPAndroidChart's AxisBase (the library is not served): what the line chart stand-in draws of an axis.
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public class AxisBase {
    boolean enabled = true, drawLabels = true, drawGridLines = true, drawAxisLine = true;
    int gridColor = Color.LTGRAY, textColor = Color.DKGRAY, labelCount = 6;
    float granularity = 1f;
    Float axisMinimum;
    IAxisValueFormatter valueFormatter;

    public void setEnabled(boolean enabled) { this.enabled = enabled; }
    public void setDrawLabels(boolean drawLabels) { this.drawLabels = drawLabels; }
    public void setDrawGridLines(boolean drawGridLines) { this.drawGridLines = drawGridLines; }
    public void setDrawAxisLine(boolean drawAxisLine) { this.drawAxisLine = drawAxisLine; }
    public void setGridColor(int gridColor) { this.gridColor = gridColor; }
    public void setTextColor(int textColor) { this.textColor = textColor; }
    public void setLabelCount(int labelCount) { this.labelCount = labelCount; }
    public void setGranularity(float granularity) { this.granularity = granularity; }
    public void setAxisMinimum(float axisMinimum) { this.axisMinimum = axisMinimum; }
    public void setValueFormatter(IAxisValueFormatter valueFormatter) { this.valueFormatter = valueFormatter; }
    /**
     * Dashed grid lines are ignored in this stub, while MPAndroidChart draws the grid dashed with
     * these lengths.
     */
    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) { }
    public void setDrawTopYLabelEntry(boolean enabled) { }

    public boolean isDrawLabels() { return enabled && drawLabels; }
    public boolean isDrawGridLines() { return enabled && drawGridLines; }
    public int gridColor() { return gridColor; }
    public int textColor() { return textColor; }
    public int labelCount() { return labelCount; }
    public float axisMinimumOr(float fallback) { return axisMinimum == null ? fallback : axisMinimum; }

    /**
     * With no formatter, this stub cuts the value to a whole number, while MPAndroidChart's
     * default formatter keeps decimals.
     */
    public String label(float value) {
        return valueFormatter == null ? String.valueOf((int) value) : valueFormatter.getFormattedValue(value, this);
    }
}
