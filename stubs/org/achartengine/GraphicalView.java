// Stand-in for achartengine's GraphicalView (the library is not served): draws a line chart of the dataset, each
// series with its renderer's colour, width and stroke, its annotations, and the renderer's x text labels.
package org.achartengine;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

import java.util.Map;

public class GraphicalView extends View {
    private final XYMultipleSeriesDataset dataset;
    private final XYMultipleSeriesRenderer renderer;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public GraphicalView(Context context, XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer) {
        super(context);
        this.dataset = dataset;
        this.renderer = renderer;
    }

    /**
     * This stub ignores the rate, unlike achartengine, where setZoomRate passes it on to the
     * chart's zoom-in and zoom-out tools.
     */
    public void setZoomRate(float rate) { }

    public void repaint() { invalidate(); }

    /**
     * Unlike achartengine, this stub draws no y-axis labels, no chart or axis titles, no grid and
     * no point markers, whatever the renderer asks for.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        int[] m = renderer.margins;
        float left = m[1], top = m[0], right = getWidth() - m[3], bottom = getHeight() - m[2];
        double sx = (right - left) / Math.max(renderer.xMax - renderer.xMin, 1e-9), sy = (bottom - top) / Math.max(renderer.yMax - renderer.yMin, 1e-9);
        paint.setTextSize(renderer.labelsTextSize);
        paint.setColor(renderer.axesColor);
        canvas.drawLine(left, bottom, right, bottom, paint);
        canvas.drawLine(left, top, left, bottom, paint);
        paint.setColor(renderer.labelsColor);
        paint.setTextAlign(Paint.Align.CENTER);
        for (Map.Entry<Double, String> label : renderer.xTextLabels.entrySet()) {
            canvas.drawText(label.getValue(), (float) (left + (label.getKey() - renderer.xMin) * sx), bottom + renderer.labelsTextSize + 2, paint);
        }
        for (int i = 0; i < dataset.series.size() && i < renderer.renderers.size(); i++) {
            XYSeries series = dataset.series.get(i);
            XYSeriesRenderer r = renderer.renderers.get(i);
            Path path = new Path();
            for (int p = 0; p < series.points.size(); p++) {
                float x = (float) (left + (series.points.get(p)[0] - renderer.xMin) * sx), y = (float) (bottom - (series.points.get(p)[1] - renderer.yMin) * sy);
                if (p == 0) path.moveTo(x, y); else path.lineTo(x, y);
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(r.color);
            paint.setStrokeWidth(r.lineWidth);
            paint.setPathEffect(r.stroke.intervals == null ? null : new DashPathEffect(r.stroke.intervals, 0));
            canvas.drawPath(path, paint);
            paint.setStyle(Paint.Style.FILL);
            paint.setPathEffect(null);
            paint.setColor(r.annotationsColor);
            paint.setTextSize(r.annotationsTextSize);
            paint.setTextAlign(r.annotationsTextAlign);
            for (Object[] a : series.annotations) {
                canvas.drawText(((String) a[0]).replace('\n', ' '), (float) (left + ((Double) a[1] - renderer.xMin) * sx), (float) (bottom - ((Double) a[2] - renderer.yMin) * sy), paint);
            }
            paint.setTextSize(renderer.labelsTextSize);
        }
    }
}
