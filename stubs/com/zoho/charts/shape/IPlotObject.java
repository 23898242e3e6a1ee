// Stand-in for the chart library's IPlotObject: the shapes that draw one part of a chart.
package com.zoho.charts.shape;

import java.util.List;

public interface IPlotObject {
    List<IShape> getShapes();
}
