// Stand-in for the chart library's IMarkerShapeRenderer: draws a marker of type CUSTOM.
package com.zoho.charts.plot.ShapeGenerator;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.zoho.charts.shape.MarkerShape;

public interface IMarkerShapeRenderer {
    void drawMarker(MarkerShape markerShape, Canvas canvas, Paint paint);
}
