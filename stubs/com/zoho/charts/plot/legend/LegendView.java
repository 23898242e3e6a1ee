// Stand-in for the chart library's LegendView: one row of colour boxes and labels under a chart,
// for the data sets that want a legend (for a pie, its slices).
package com.zoho.charts.plot.legend;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import android.view.View;

import com.zoho.charts.model.data.DataSet;
import com.zoho.charts.plot.charts.ZChart;
import com.zoho.charts.plot.utils.Utils;

public class LegendView extends View {
    private ZChart chart;
    private boolean enable = true;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LegendView(Context context) {
        super(context);
        paint.setTextSize(Utils.convertDpToPixel(12f));
    }

    public void setChart(ZChart chart) { this.chart = chart; }

    public boolean isEnable() { return enable; }

    public void setEnable(boolean enable) {
        this.enable = enable;
        setVisibility(enable ? VISIBLE : GONE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), (int) Utils.convertDpToPixel(24f));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (chart == null || chart.getData() == null) return;
        float box = Utils.convertDpToPixel(10f), gap = Utils.convertDpToPixel(8f), x = gap;
        float middle = getHeight() / 2f;
        for (DataSet set : chart.getData().getDataSets()) {
            if (!set.isNeedLegend()) continue;
            boolean pie = set.chartType == ZChart.ChartType.PIE;
            for (int i = 0; i < (pie ? set.getEntryCount() : 1); i++) {
                String label = pie ? set.getEntryForIndex(i).getLabel() : set.getLabel();
                paint.setColor(set.getColor(i));
                canvas.drawRect(x, middle - box / 2, x + box, middle + box / 2, paint);
                x += box + gap / 2;
                paint.setColor(Color.DKGRAY);
                canvas.drawText(label == null ? "" : label, x, middle - (paint.ascent() + paint.descent()) / 2, paint);
                x += paint.measureText(label == null ? "" : label) + gap;
            }
        }
    }
}
