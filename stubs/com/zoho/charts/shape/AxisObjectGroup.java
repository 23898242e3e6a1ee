// Stand-in for the chart library's axis group: the axis objects of a chart.
package com.zoho.charts.shape;

import java.util.ArrayList;
import java.util.List;

public class AxisObjectGroup {
    public final List<AxisObject> axesList = new ArrayList<>();
}
