// Stand-in for the chart library's YAxis.
package com.zoho.charts.plot.components;

public class YAxis extends AxisBase {
    public enum AxisDependency { LEFT, RIGHT }

    public final AxisDependency dependency;
    private int axisIndex;
    private boolean inverted;
    /** Room left above the largest value, in percent of the range. */
    private float spaceTop = 10f;

    public YAxis(AxisDependency dependency) {
        this.dependency = dependency;
    }

    public int getAxisIndex() { return axisIndex; }

    public void setAxisIndex(int axisIndex) { this.axisIndex = axisIndex; }

    public boolean isInverted() { return inverted; }

    public void setInverted(boolean inverted) { this.inverted = inverted; }

    public float getSpaceTop() { return spaceTop; }

    public void setSpaceTop(float spaceTop) { this.spaceTop = spaceTop; }
}
