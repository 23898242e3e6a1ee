// Stand-in for the chart library's FSize: a width and a height.
package com.zoho.charts.plot.utils;

public class FSize {
    public float width;
    public float height;

    public FSize(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public static FSize getInstance(float width, float height) {
        return new FSize(width, height);
    }
}
