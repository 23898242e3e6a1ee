// Stand-in for the chart library's ArcShape: one slice of a pie (a ring slice when innerRadius > 0).
package com.zoho.charts.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

public class ArcShape extends AbstractShape {
    public float centerX, centerY, radius, innerRadius;
    /** Degrees, clockwise from 3 o'clock. */
    public float startAngle, sweepAngle;

    @Override
    protected void drawShape(Canvas canvas, Paint paint) {
        if (sweepAngle <= 0f) return;
        Path path = new Path();
        RectF outer = new RectF(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        if (sweepAngle >= 360f) {
            path.addCircle(centerX, centerY, radius, Path.Direction.CW);
        } else {
            path.moveTo(centerX, centerY);
            path.arcTo(outer, startAngle, sweepAngle);
            path.close();
        }
        if (innerRadius > 0f) {
            path.setFillType(Path.FillType.EVEN_ODD);
            path.addCircle(centerX, centerY, innerRadius, Path.Direction.CW);
        }
        preparePaint(paint, false);
        canvas.drawPath(path, paint);
    }

    /** Whether (x, y) falls on this slice. */
    public boolean contains(float x, float y) {
        double d = Math.hypot(x - centerX, y - centerY);
        if (d > radius || d < innerRadius) return false;
        double angle = Math.toDegrees(Math.atan2(y - centerY, x - centerX));
        double from = ((angle - startAngle) % 360 + 360) % 360;
        return from <= sweepAngle;
    }
}
