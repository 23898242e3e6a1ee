// Stand-in for the chart library's TextShape: a text whose box point `anchor` (fractions of its
// width and height) lies at (x, y).
package com.zoho.charts.shape;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.zoho.charts.plot.utils.MPPointF;

public class TextShape extends AbstractShape {
    public String text;
    public float x;
    public float y;
    public MPPointF anchor = new MPPointF(0.5f, 0.5f);
    public float angle;
    public Paint paint;

    @Override
    protected void drawShape(Canvas canvas, Paint fallback) {
        Paint p = paint != null ? paint : fallback;
        p.setTextAlign(Paint.Align.LEFT);
        Paint.FontMetrics fm = p.getFontMetrics();
        float width = p.measureText(text);
        float height = fm.descent - fm.ascent;
        canvas.save();
        canvas.rotate(angle, x, y);
        canvas.drawText(text, x - anchor.x * width, y - anchor.y * height - fm.ascent, p);
        canvas.restore();
    }
}
