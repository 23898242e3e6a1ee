// Stand-in for the chart library's AxisObject: the shapes of one axis (its line and tick labels).
package com.zoho.charts.shape;

import com.zoho.charts.plot.components.AxisBase;

import java.util.ArrayList;
import java.util.List;

public class AxisObject implements IPlotObject {
    public final AxisBase data;
    public final List<IShape> tickLabelShapes = new ArrayList<>();
    final List<IShape> lineShapes = new ArrayList<>();

    public AxisObject(AxisBase data) {
        this.data = data;
    }

    public void addLineShape(IShape shape) { lineShapes.add(shape); }

    @Override
    public List<IShape> getShapes() {
        List<IShape> all = new ArrayList<>(lineShapes);
        all.addAll(tickLabelShapes);
        return all;
    }
}
