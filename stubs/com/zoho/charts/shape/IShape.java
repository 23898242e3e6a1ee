// Stand-in for the chart library's IShape: something a chart draws.
package com.zoho.charts.shape;

import android.graphics.Canvas;
import android.graphics.Paint;

public interface IShape {
    void draw(Canvas canvas, Paint paint);
}
