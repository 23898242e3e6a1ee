// Stand-in for the chart library's BarPlotOptions: how bars are sized and stacked.
package com.zoho.charts.plot.plotdata;

public class BarPlotOptions {
    private boolean drawValueAboveBar = true;
    public boolean showStackSumValue;
    private boolean fitBars;
    private boolean stack;
    /** Bar width limits in px (0: none) and the space kept between columns. */
    public float barMinWidPx;
    public float barMaxWidPx;
    public float barSpacePx;

    public boolean isDrawValueAboveBar() { return drawValueAboveBar; }

    public void setDrawValueAboveBar(boolean above) { drawValueAboveBar = above; }

    public boolean isFitBars() { return fitBars; }

    public void setFitBars(boolean fit) { fitBars = fit; }

    public boolean isStack() { return stack; }

    public void setStack(boolean stack) { this.stack = stack; }
}
