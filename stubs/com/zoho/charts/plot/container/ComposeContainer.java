// Stand-in for the chart library's ComposeContainer: a ChartContainer.
package com.zoho.charts.plot.container;

import android.content.Context;
import android.util.AttributeSet;

public class ComposeContainer extends ChartContainer {
    public ComposeContainer(Context context) {
        super(context);
    }

    public ComposeContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
