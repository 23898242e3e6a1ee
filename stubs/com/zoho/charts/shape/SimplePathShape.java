// Stand-in for the chart library's SimplePathShape: a path, filled in color and/or outlined in
// strokeColor, as style says.
package com.zoho.charts.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

public class SimplePathShape extends AbstractShape {
    public Path path;
    public String label;

    public SimplePathShape() {
        style = Paint.Style.STROKE;
    }

    @Override
    protected void drawShape(Canvas canvas, Paint paint) {
        if (path == null) return;
        if (style != Paint.Style.STROKE) {
            preparePaint(paint, false);
            canvas.drawPath(path, paint);
        }
        if (style != Paint.Style.FILL) {
            preparePaint(paint, true);
            canvas.drawPath(path, paint);
        }
    }
}
