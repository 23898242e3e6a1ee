// Stand-in for the chart library's ChartContainer: lays out a ZChart with its legend below it. The
// chart joins the container once the container is on screen, so a chart taken from a container that
// is never shown can be placed elsewhere.
package com.zoho.charts.plot.container;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.zoho.charts.plot.charts.ZChart;
import com.zoho.charts.plot.legend.LegendView;
import com.zoho.charts.plot.tooltip.TooltipView;

public class ChartContainer extends LinearLayout {
    private ZChart chart;
    private LegendView legend;
    private TooltipView tooltipView;

    public ChartContainer(Context context) {
        this(context, null);
    }

    public ChartContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** Creates the chart and its legend, once. */
    public void init() {
        if (chart != null) return;
        chart = new ZChart(getContext());
        legend = new LegendView(getContext());
        legend.setChart(chart);
        tooltipView = new TooltipView(getContext());
        if (isAttachedToWindow()) addChildren();
    }

    private void addChildren() {
        if (chart == null || chart.getParent() != null) return;
        addView(chart, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        addView(legend, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        addChildren();
    }

    public ZChart getChart() { return chart; }

    public LegendView getLegend() { return legend; }

    public TooltipView getTooltipView() { return tooltipView; }

    public void updateContainerLayout() {
        legend.setVisibility(legend.isEnable() ? VISIBLE : GONE);
        requestLayout();
        legend.invalidate();
        chart.invalidate();
    }
}
