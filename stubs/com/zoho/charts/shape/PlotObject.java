// Stand-in for the chart library's plot object: the shapes of one chart type.
package com.zoho.charts.shape;

import java.util.ArrayList;
import java.util.List;

public class PlotObject implements IPlotObject {
    private final List<IShape> shapes = new ArrayList<>();

    @Override
    public List<IShape> getShapes() { return shapes; }
}
