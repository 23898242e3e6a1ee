/*
 * Once the chart has laid out its shapes, this callback hides x-axis tick labels that lie near the
 * left edge. The pre-draw and post-draw hooks do nothing. The x-axis object is found by comparing
 * each axis object's data with chart.xAxis by identity.
 */
package com.pelvivo.android.utils

import android.annotation.SuppressLint
import android.graphics.Canvas
import android.graphics.Paint
import com.zoho.charts.plot.charts.SingleChart
import com.zoho.charts.plot.charts.ZChart
import com.zoho.charts.shape.AxisObject
import com.zoho.charts.shape.IPlotObject
import com.zoho.charts.shape.TextShape

class VerticalPreRenderCallback : SingleChart.PreRenderCallBack {
    override fun onPostDraw(chart: ZChart?, canvas: Canvas?, paint: Paint?) {
    }

    @SuppressLint("DrawAllocation")
    override fun onPreDraw(chart: ZChart?, canvas: Canvas?, paint: Paint?) {
    }

    override fun onShapesPrepared(chart: ZChart?, hashMap: HashMap<ZChart.ChartType, IPlotObject>?) {
        if (chart != null) {
            val xAxisObject: AxisObject? =
                chart.axisObjectGroup.axesList.firstOrNull { it.data === chart.xAxis }
            xAxisObject?.let {
                val shapes = it.tickLabelShapes
                if (shapes != null) {
                    // Hide x-axis tick labels positioned too far left
                    for (obj in shapes) {
                        val shape = obj as TextShape
                        // Labels with x below 109 are disabled rather than removed: one at 80 is
                        // hidden, and one at 109 stays. Every tick label shape must be a TextShape
                        // for this cast to succeed.
                        if (shape.x < 109f) shape.setEnabled(false);
                    }
                }
            }
        }
    }
}
