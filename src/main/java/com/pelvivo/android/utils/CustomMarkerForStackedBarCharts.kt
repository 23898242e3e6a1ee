/*
 * Popup marker for MPAndroidChart stacked bar charts. refreshContent builds up to three lines of
 * text for the touched bar segment: the x label, the formatted segment value, and the segment's
 * title. draw places the popup relative to the touch, chooses a left or right background by which
 * half of the canvas the touch falls in, and then renders the view.
 */
package com.pelvivo.android.utils

import android.content.Context
import android.graphics.Canvas
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.pelvivo.R
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF

import java.text.DecimalFormat

internal class CustomMarkerForStackedBarCharts(
    context: Context,
    layoutResource: Int,
    val xAxisTitle: String,
    val yAxisTitle: String,
    val xLabels: List<String>,
    val titles: List<String>

) : MarkerView(context, layoutResource) {

    private val tvContent: TextView
    private val relativeLayout: RelativeLayout
    private var mOffset: MPPointF? = null
    /**
     * "#.##" keeps at most two decimals and drops trailing zeros: 3.14159 gives "3.14", and 2.0
     * gives "2".
     */
    var formater = DecimalFormat("#.##")

    // runs every time the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    override fun refreshContent(e: Entry, highlight: Highlight) {
        val label = e as BarEntry
        var stackIndex = highlight.stackIndex
        // A highlight of -1 has no stack segment, so segment 0 is used instead.
        if (stackIndex == -1)
            stackIndex = 0
        var xValue = ""
        // Each line sits in its own try block. If a lookup fails, such as an x index outside
        // xLabels, null yVals, or stackIndex outside titles, only that line is left out.
        try {
            xValue = xLabels[label.x.toInt()]
            xValue = xAxisTitle + " : " + xValue
        } catch (e: Exception) {
        }
        try {
            var yValue = label.yVals[stackIndex]
            xValue = "$xValue\n$yAxisTitle : ${formater.format(yValue)}"
        } catch (e: Exception) {
        }

        try {
            var title = titles[stackIndex]
            xValue = "$xValue\nLabel : $title"
        } catch (e: Exception) {
        }
        tvContent.text = xValue
        super.refreshContent(e, highlight) // set the marker to the chart
    }

    override fun getOffset(): MPPointF {
        // The offset is computed once, on the first call, and then reused. It reflects the
        // marker's width and height at that moment.
        if (mOffset == null) {
            // default offset reveals the marker above the
            // selected value, so that the view is not covered by
            // the "finger"
            mOffset = MPPointF((-(width / 2)).toFloat(), (-height).toFloat())
        }
        return mOffset!!
    }

    override fun draw(canvas: Canvas, posX: Float, posY: Float) {

        val offset = getOffsetForDrawingAtPoint(posX, posY)

        val save = canvas.save()

        // translate to the correct position and draw
        if (posX < canvas.width / 2) {
            // Left-half touches put the popup slightly left of the touch point. For example, a
            // marker 300 wide at posX 200 starts at 200 - 30 = 170.
            canvas.translate(posX - (width / 10).toFloat(), (posY + offset.y))
            relativeLayout.background =
                ContextCompat.getDrawable(context, R.drawable.marker_left)
        } else {
            // Right-half touches shift the popup left by half the canvas width plus a fifteenth of
            // the marker width. With canvas 1000, marker 300 and posX 700, that is 700 - 500 - 20
            // = 180.
            canvas.translate(posX - (canvas.width / 2).toFloat() - (width / 15), (posY + offset.y))
            relativeLayout.background =
                ContextCompat.getDrawable(context, R.drawable.marker_right)
        }
        // Only offset.y is used; the horizontal placement comes from the two branches above.
        draw(canvas)

        canvas.restoreToCount(save)
    }

    init {
        tvContent = findViewById(R.id.tvContent) as TextView
        relativeLayout = findViewById(R.id.text_back_layout) as RelativeLayout
    }
}
