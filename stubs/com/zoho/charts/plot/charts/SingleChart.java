// Stand-in for the chart library's SingleChart: the listener types that a ZChart calls back.
package com.zoho.charts.plot.charts;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.zoho.charts.model.data.DataSet;
import com.zoho.charts.model.data.Entry;
import com.zoho.charts.model.data.LegendEntry;
import com.zoho.charts.shape.IPlotObject;

import java.util.HashMap;
import java.util.List;

public final class SingleChart {
    private SingleChart() {
    }

    public interface ChartActionListener {
        void onEntryAdded(ZChart baseChart, List<Entry> addedEntries, List<DataSet> dataSet, boolean movePointsToLeft);

        void onEntryDeleted(ZChart baseChart, List<Entry> deletedEntries, List<DataSet> dataSet, boolean movePointsToRight);

        void onValueSelected(ZChart zChart, List<Entry> selectedEntries);

        void onLegendDataChange(ZChart baseChart, List<LegendEntry> newlyAddedLegendData);

        boolean checkEmptyData(ZChart baseChart);

        void onScrollEnd(ZChart baseChart);
    }

    public interface PreRenderCallBack {
        /** Called each time the shapes are laid out anew, before they are drawn. */
        void onShapesPrepared(ZChart chart, HashMap<ZChart.ChartType, IPlotObject> plotObjects);

        void onPreDraw(ZChart chart, Canvas canvas, Paint paint);

        /** Called with the canvas still clipped to the plot area (one save() open). */
        void onPostDraw(ZChart chart, Canvas canvas, Paint paint);
    }
}
