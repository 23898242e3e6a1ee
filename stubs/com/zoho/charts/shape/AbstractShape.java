// Stand-in for the chart library's AbstractShape: a shape with its data, colours and sub-shapes.
package com.zoho.charts.shape;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractShape implements IShape {
    /** What the shape draws: a DataSet, an Entry or an axis. */
    public Object data;
    public int color;
    public int strokeColor;
    public float strokeWidth = 2f;
    public Paint.Style style = Paint.Style.FILL;
    private boolean enabled = true;
    private final List<IShape> subShapes = new ArrayList<>();

    public Object getData() { return data; }

    public boolean isEnabled() { return enabled; }

    public void setEnabled(boolean enabled) { this.enabled = enabled; }

    public void addSubShape(IShape shape) { subShapes.add(shape); }

    public void addAllSubShape(List<IShape> shapes) { subShapes.addAll(shapes); }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        if (!enabled) return;
        drawShape(canvas, paint);
        for (IShape shape : subShapes) shape.draw(canvas, paint);
    }

    protected abstract void drawShape(Canvas canvas, Paint paint);

    /** Sets paint up for this shape's fill (stroke false) or outline (stroke true). */
    protected void preparePaint(Paint paint, boolean stroke) {
        paint.reset();
        paint.setAntiAlias(true);
        paint.setStyle(stroke ? Paint.Style.STROKE : Paint.Style.FILL);
        paint.setColor(stroke ? strokeColor : color);
        paint.setStrokeWidth(strokeWidth);
    }
}
