// Stand-in for achartengine's XYSeriesRenderer (the library is not served): how one series is drawn.
package org.achartengine.renderer;

import android.graphics.Color;
import android.graphics.Paint;

import org.achartengine.chart.PointStyle;

public class XYSeriesRenderer {
    public int color = Color.BLUE, annotationsColor = Color.DKGRAY;
    public float lineWidth = 1, annotationsTextSize = 10;
    public BasicStroke stroke = BasicStroke.SOLID;
    public Paint.Align annotationsTextAlign = Paint.Align.CENTER;

    public void setColor(int color) { this.color = color; }
    public void setLineWidth(float lineWidth) { this.lineWidth = lineWidth; }
    public void setStroke(BasicStroke stroke) { this.stroke = stroke; }
    public void setAnnotationsColor(int color) { annotationsColor = color; }
    public void setAnnotationsTextSize(float size) { annotationsTextSize = size; }
    public void setAnnotationsTextAlign(Paint.Align align) { annotationsTextAlign = align; }
    /**
     * These three setters discard their argument in this stub, whereas achartengine's renderer
     * stores the legend, point-style and fill settings for drawing.
     */
    public void setShowLegendItem(boolean show) { }
    public void setPointStyle(PointStyle style) { }
    public void setFillPoints(boolean fill) { }
}
