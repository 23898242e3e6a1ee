// Stand-in for MPAndroidChart's LineChart (the library is not served): a View that draws its data sets as
// lines (filled below when asked) over a left axis and an x axis, with the axes' formatted labels.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartGestureListener;

public class LineChart extends View {
    private final XAxis xAxis = new XAxis();
    /**
     * The right axis and the legend are handed out but never drawn here, though the library draws
     * both by default.
     */
    private final YAxis axisLeft = new YAxis(), axisRight = new YAxis();
    private final Legend legend = new Legend();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LineData data;
    private String noDataText = "No chart data available.";
    private int noDataTextColor = Color.GRAY;

    public LineChart(Context context) { super(context); }

    public LineChart(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setData(LineData data) { this.data = data; }
    public LineData getData() { return data; }
    public XAxis getXAxis() { return xAxis; }
    public YAxis getAxisLeft() { return axisLeft; }
    public YAxis getAxisRight() { return axisRight; }
    public Legend getLegend() { return legend; }
    public void clear() { data = null; invalidate(); }
    /**
     * Does nothing, like fitScreen below: the library recomputes axis ranges here and resets zoom
     * in fitScreen, while this stub reads ranges from the data on each draw and has no zoom.
     */
    public void notifyDataSetChanged() { }
    public void fitScreen() { }
    public void setNoDataText(String text) { noDataText = text; }
    public void setNoDataTextColor(int color) { noDataTextColor = color; }
    public void setNoDataTextTypeface(Typeface typeface) { }
    public void setDescription(Description description) { }
    public void setDrawGridBackground(boolean enabled) { }
    public void setDoubleTapToZoomEnabled(boolean enabled) { }
    public void setPinchZoom(boolean enabled) { }
    public void setScaleEnabled(boolean enabled) { }
    public void setOnChartGestureListener(OnChartGestureListener listener) { }

    public Bitmap getChartBitmap() {
        // Unlike the library, which makes an RGB_565 bitmap and paints it white where the view has
        // no background, this gives a transparent ARGB_8888 bitmap of at least 1 by 1.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(getWidth(), 1), Math.max(getHeight(), 1), Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap));
        return bitmap;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setTextSize(24);
        if (data == null || data.getDataSetCount() == 0) {
            paint.setColor(noDataTextColor);
            canvas.drawText(noDataText, 10, getHeight() / 2f, paint);
            return;
        }
        float minX = xAxis.axisMinimumOr(Float.MAX_VALUE), maxX = 1, maxY = 1;
        for (int i = 0; i < data.getDataSetCount(); i++) {
            for (Entry e : ((LineDataSet) data.getDataSetByIndex(i)).entries()) {
                minX = Math.min(minX, e.getX());
                maxX = Math.max(maxX, e.getX());
                maxY = Math.max(maxY, e.getY());
            }
        }
        float left = 60, bottom = getHeight() - 30, width = getWidth() - left - 10, height = bottom - 10;
        float sx = width / Math.max(maxX - minX, 1), sy = height / maxY;
        paint.setStrokeWidth(1);
        for (int i = 0; i <= 5; i++) {
            float value = maxY * i / 5, y = bottom - value * sy;
            if (axisLeft.isDrawGridLines()) { paint.setColor(axisLeft.gridColor()); canvas.drawLine(left, y, left + width, y, paint); }
            if (axisLeft.isDrawLabels()) { paint.setColor(axisLeft.textColor()); canvas.drawText(axisLeft.label(value), 0, y, paint); }
        }
        if (xAxis.isDrawLabels()) {
            paint.setColor(xAxis.textColor());
            float step = Math.max(1, (maxX - minX) / Math.max(xAxis.labelCount(), 1));
            for (float x = minX; x <= maxX; x += step) canvas.drawText(xAxis.label(x), left + (x - minX) * sx, getHeight() - 5, paint);
        }
        for (int i = 0; i < data.getDataSetCount(); i++) {
            LineDataSet set = (LineDataSet) data.getDataSetByIndex(i);
            if (set.getEntryCount() == 0) continue;
            Path path = new Path();
            boolean first = true;
            for (Entry e : set.entries()) {
                float x = left + (e.getX() - minX) * sx, y = bottom - e.getY() * sy;
                if (first) path.moveTo(x, y); else path.lineTo(x, y);
                first = false;
            }
            if (set.isDrawFilled()) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.fillColor());
                paint.setAlpha(set.fillAlpha());
                canvas.drawPath(path, paint);
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(set.color());
            paint.setStrokeWidth(set.lineWidth());
            canvas.drawPath(path, paint);
            paint.setStyle(Paint.Style.FILL);
        }
    }
}
