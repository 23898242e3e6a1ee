// Stand-in for the chart library's Entry: one point (x, y); an entry made with a category name gets
// its x (the category's index) from the ChartData that holds it.
package com.zoho.charts.model.data;

public class Entry {
    public String xString;
    private double x;
    private double y;
    private String label;

    public Entry(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public Entry(String xString, Number y) {
        this.xString = xString;
        this.y = y.doubleValue();
    }

    public double getX() { return x; }

    void setX(double x) { this.x = x; }

    public double getY() { return y; }

    public String getxString() { return xString; }

    public String getLabel() { return label; }

    public void setLabel(String label) { this.label = label; }
}
