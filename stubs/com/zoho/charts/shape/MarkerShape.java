// Stand-in for the chart library's MarkerShape: a dot at (x, y), or whatever a custom renderer draws.
package com.zoho.charts.shape;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.zoho.charts.plot.ShapeGenerator.IMarkerShapeRenderer;
import com.zoho.charts.plot.utils.FSize;

public class MarkerShape extends AbstractShape {
    public enum MarkerType { CIRCLE, SQUARE, CUSTOM }

    public float x;
    public float y;
    public MarkerType type = MarkerType.CIRCLE;
    public IMarkerShapeRenderer customMarkerRenderer;
    public FSize boundSize = new FSize(0f, 0f);

    @Override
    protected void drawShape(Canvas canvas, Paint paint) {
        if (type == MarkerType.CUSTOM) {
            if (customMarkerRenderer != null) {
                paint.reset();
                paint.setAntiAlias(true);
                customMarkerRenderer.drawMarker(this, canvas, paint);
            }
            return;
        }
        float half = Math.min(boundSize.width, boundSize.height) / 2f;
        if (half <= 0f) return;
        preparePaint(paint, false);
        paint.setStyle(style);
        if (type == MarkerType.SQUARE) canvas.drawRect(x - half, y - half, x + half, y + half, paint);
        else canvas.drawCircle(x, y, half, paint);
    }
}
