// Stand-in for the chart library's tooltip view: the stand-in chart shows no tooltip of its own, so
// this view only keeps whether one is wanted and stays hidden.
package com.zoho.charts.plot.tooltip;

import android.content.Context;
import android.view.View;

public class TooltipView extends View {
    private boolean enabled = true;

    public TooltipView(Context context) {
        super(context);
        setVisibility(GONE);
    }

    public boolean isEnable() { return enabled; }

    public void setEnable(boolean enable) { enabled = enable; }
}
