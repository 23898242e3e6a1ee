// Stand-in for the chart library's AxisBase: what an axis draws and how many labels it shows.
package com.zoho.charts.plot.components;

import com.zoho.charts.plot.formatter.ValueFormatter;

public class AxisBase {
    public enum ScaleType { LINEAR, ORDINAL }

    public enum LabelCountType { AUTO, FORCE }

    private ScaleType scaleType = ScaleType.LINEAR;
    private float textSize = 10f;
    private int textColor = 0xFF757575;
    private float labelRotationAngle;
    private boolean enabled = true;
    boolean drawAxisLine = true;
    boolean drawLabels = true;
    boolean drawGridLines = true;
    int labelCount = 5;
    private ValueFormatter valueFormatter = new ValueFormatter();

    public ScaleType getScaleType() { return scaleType; }

    public void setScaleType(ScaleType scaleType) { this.scaleType = scaleType; }

    /** In dp. */
    public float getTextSize() { return textSize; }

    public void setTextSize(float textSize) { this.textSize = textSize; }

    public int getTextColor() { return textColor; }

    public void setTextColor(int textColor) { this.textColor = textColor; }

    public float getLabelRotationAngle() { return labelRotationAngle; }

    public void setLabelRotationAngle(float angle) { this.labelRotationAngle = angle; }

    public boolean isEnabled() { return enabled; }

    public void setEnabled(boolean enabled) { this.enabled = enabled; }

    public void setDrawAxisLine(boolean draw) { drawAxisLine = draw; }

    public boolean isDrawAxisLine() { return drawAxisLine; }

    public void setDrawLabels(boolean draw) { drawLabels = draw; }

    public boolean isDrawLabels() { return drawLabels; }

    public void setDrawGridLines(boolean draw) { drawGridLines = draw; }

    public boolean isDrawGridLines() { return drawGridLines; }

    public void setLabelCount(int count) { labelCount = count; }

    public void setLabelCount(int count, LabelCountType type) { labelCount = count; }

    public int getLabelCount() { return labelCount; }

    public ValueFormatter getValueFormatter() { return valueFormatter; }

    public void setValueFormatter(ValueFormatter valueFormatter) { this.valueFormatter = valueFormatter; }
}
