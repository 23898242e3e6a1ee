// Stand-in for the chart library's TextShapeGenerator: makes a text shape anchored at a point.
package com.zoho.charts.plot.ShapeGenerator;

import android.graphics.Paint;

import com.zoho.charts.plot.utils.MPPointF;
import com.zoho.charts.shape.IShape;
import com.zoho.charts.shape.TextShape;

public class TextShapeGenerator {
    /** anchor (0..1, 0..1) is the point of the text's box that lands on (x, y); maxWidth is unused. */
    public static IShape generateShapeForTextAt(String text, float x, float y, MPPointF anchor,
                                                float angle, float maxWidth, Paint paint) {
        TextShape shape = new TextShape();
        shape.text = text;
        shape.x = x;
        shape.y = y;
        shape.anchor = anchor;
        shape.angle = angle;
        shape.paint = paint;
        return shape;
    }
}
