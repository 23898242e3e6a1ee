// Stand-in for the chart library's Transformer: maps the values of one axis to pixels and back,
// through the plot area's zoom and pan.
package com.zoho.charts.plot.utils;

public class Transformer {
    private final ViewPortHandler port;
    private final boolean vertical;
    double min = 0, max = 1;
    boolean inverted;

    public Transformer(ViewPortHandler port, boolean vertical) {
        this.port = port;
        this.vertical = vertical;
    }

    public void setRange(double min, double max, boolean inverted) {
        this.min = min;
        this.max = max > min ? max : min + 1;
        this.inverted = inverted;
    }

    public float getPixelForValue(double value) {
        double f = (value - min) / (max - min);
        if (inverted) f = 1 - f;
        if (vertical) {
            return (float) (port.contentBottom() - f * port.contentHeight() * port.getScaleY() + port.getTransY());
        }
        return (float) (port.contentLeft() + f * port.contentWidth() * port.getScaleX() + port.getTransX());
    }

    public double getValueForPixel(float pixel) {
        double f = vertical
                ? (port.contentBottom() + port.getTransY() - pixel) / (port.contentHeight() * port.getScaleY())
                : (pixel - port.contentLeft() - port.getTransX()) / (port.contentWidth() * port.getScaleX());
        if (inverted) f = 1 - f;
        return min + f * (max - min);
    }
}
