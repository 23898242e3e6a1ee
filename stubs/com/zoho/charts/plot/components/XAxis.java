// Stand-in for the chart library's XAxis.
package com.zoho.charts.plot.components;

public class XAxis extends AxisBase {
    public enum XAxisPosition { TOP, BOTTOM }

    private XAxisPosition position = XAxisPosition.BOTTOM;
    public boolean avoidFirstLastClipping;

    public XAxisPosition getPosition() { return position; }

    public void setPosition(XAxisPosition position) { this.position = position; }

    public void setAvoidFirstLastClipping(boolean avoid) { avoidFirstLastClipping = avoid; }
}
