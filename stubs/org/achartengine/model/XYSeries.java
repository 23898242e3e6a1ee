// Stand-in for achartengine's XYSeries (the library is not served): a titled list of points with text annotations.
package org.achartengine.model;

import java.util.ArrayList;
import java.util.List;

public class XYSeries {
    public final String title;
    public final List<double[]> points = new ArrayList<>();
    public final List<Object[]> annotations = new ArrayList<>();

    public XYSeries(String title) { this.title = title; }

    public void add(double x, double y) { points.add(new double[]{x, y}); }

    public void addAnnotation(String text, double x, double y) { annotations.add(new Object[]{text, x, y}); }
}
