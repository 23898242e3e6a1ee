// Stand-in for the chart library's ViewPortHandler: the plot area of a chart and its zoom and pan.
// Zoom is a scale >= 1 of the plot, pan a translation in px (0 or negative in x, 0 or positive in y).
package com.zoho.charts.plot.utils;

import android.graphics.RectF;

public class ViewPortHandler {
    final RectF content = new RectF();
    private float scaleX = 1f, scaleY = 1f, transX, transY;
    private final float minScaleX = 1f, maxScale = 20f;

    public void setContent(float left, float top, float right, float bottom) {
        content.set(left, top, right, bottom);
        setZoomAndTranslate(scaleX, scaleY, transX, transY);
    }

    public float contentLeft() { return content.left; }

    public float contentRight() { return content.right; }

    public float contentTop() { return content.top; }

    public float contentBottom() { return content.bottom; }

    public float contentWidth() { return content.width(); }

    public float contentHeight() { return content.height(); }

    public boolean isInBoundsLeft(float x) { return x >= content.left; }

    public boolean isInBoundsRight(float x) { return x <= content.right; }

    public boolean isInBoundsTop(float y) { return y >= content.top; }

    public boolean isInBoundsBottom(float y) { return y <= content.bottom; }

    public float getScaleX() { return scaleX; }

    public float getScaleY() { return scaleY; }

    public float getTransX() { return transX; }

    public float getTransY() { return transY; }

    public float getMinScaleX() { return minScaleX; }

    /** Keeps the scales within 1..20 and the plot covering the content area. */
    public void setZoomAndTranslate(float scaleX, float scaleY, float transX, float transY) {
        this.scaleX = Math.max(minScaleX, Math.min(maxScale, scaleX));
        this.scaleY = Math.max(1f, Math.min(maxScale, scaleY));
        this.transX = Math.max(-(this.scaleX - 1f) * content.width(), Math.min(0f, transX));
        this.transY = Math.max(0f, Math.min((this.scaleY - 1f) * content.height(), transY));
    }
}
