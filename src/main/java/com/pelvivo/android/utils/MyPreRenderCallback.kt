/*
 * Only onShapesPrepared acts; the two draw hooks are left empty. It finds the axis whose data is
 * the chart's own x axis and walks its tick labels in list order. Any label closer than 100 px to
 * the last label it kept is disabled.
 */
package com.pelvivo.android.utils

import android.graphics.Canvas
import android.graphics.Paint
import com.zoho.charts.plot.charts.SingleChart
import com.zoho.charts.plot.charts.ZChart
import com.zoho.charts.shape.IPlotObject
import com.zoho.charts.shape.TextShape

/** Line graphs: hides the x-axis tick labels that would overlap the one before them. */
class MyPreRenderCallback : SingleChart.PreRenderCallBack {
    override fun onPostDraw(chart: ZChart?, canvas: Canvas?, paint: Paint?) {
    }

    override fun onPreDraw(chart: ZChart?, canvas: Canvas?, paint: Paint?) {
    }

    override fun onShapesPrepared(chart: ZChart?, hashMap: HashMap<ZChart.ChartType, IPlotObject>?) {
        // Any null along this chain, or no matching axis, returns with no change to the labels.
        val shapes = chart?.axisObjectGroup?.axesList?.firstOrNull { it.data === chart.xAxis }?.tickLabelShapes ?: return
        var lastX = Float.NEGATIVE_INFINITY
        for (obj in shapes) {
            val shape = obj as TextShape
            // Each label is measured against the last one kept, not the last one seen. For labels
            // at x 0, 60, 120 and 170, this keeps 0, hides 60, keeps 120 and hides 170.
            if (shape.x - lastX < 100f) shape.setEnabled(false) else lastX = shape.x
        }
    }
}
