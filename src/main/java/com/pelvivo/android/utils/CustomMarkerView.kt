/*
 * Popup marker for MPAndroidChart time-series charts. The touched entry's x plus baseTimeStamp
 * gives an absolute time, which is matched to the nearest value in xAxisValues. That value is
 * shown as a formatted date, followed by one "title : value" line per series taken at the matched
 * index. Any failure hides the popup background instead of showing partial text. draw keeps the
 * popup from running past the right edge of the canvas.
 */
package com.pelvivo.android.utils

import android.content.Context
import android.graphics.Canvas
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.pelvivo.R
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF

import java.sql.Timestamp
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

import kotlin.math.abs

import utils.CredUtil

class CustomMarkerView(
    context: Context,
    layoutResource: Int,
    private val xAxisValues: List<Double>,
    private val baseTimeStamp: Double,
    private val yLabels: List<String>,
    private val yAxisList: List<List<Double>>

) : MarkerView(context, layoutResource) {

    private val tvContent: TextView
    private val relativeLayout: RelativeLayout
    private var mOffset: MPPointF? = null
    private val formater = DecimalFormat("#.##")

    init {
        tvContent = findViewById(R.id.tvContent) as TextView
        relativeLayout = findViewById<View>(R.id.text_back_layout) as RelativeLayout
        // A semi-transparent black background with no minimum size lets the popup shrink to fit
        // its text.
        relativeLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.black))
        relativeLayout.minimumHeight = 0
        relativeLayout.minimumWidth = 0
        relativeLayout.alpha = 0.8f

    }

    // runs every time the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    override fun refreshContent(e: Entry, highlight: Highlight) {
        try {
            // Entry x values are offsets from baseTimeStamp, so adding it back gives a value in
            // the same scale as xAxisValues.
            val time = e.x.toDouble() + baseTimeStamp

            // pick the x value closest to the touched time
            var xVal: Double? = null
            var diff = 0.0
            for (x in xAxisValues) {
                val tempDiff = abs(time - x)
                // The comparison is strict, so on a tie the earlier value wins. For example, time
                // 105 with xAxisValues [100, 110] picks 100.
                if (xVal == null || diff > tempDiff) {
                    xVal = x
                    diff = tempDiff
                }
            }
            // indexOf returns the first occurrence of the chosen value. An empty xAxisValues gives
            // -1, and the lookup below then throws into the catch, which hides the popup.
            var xPos = if(xVal == null) { -1 } else { xAxisValues.indexOf(xVal)}
            val unixTime = xAxisValues[xPos].toLong()
            // Timestamp takes epoch milliseconds, so xAxisValues are treated as millisecond times.
            val date = Timestamp(unixTime)

            //Convert timestamp to human-readable date
            val sdf = SimpleDateFormat(CredUtil.timeFormat, Locale.getDefault())
            sdf.timeZone = TimeZone.getTimeZone(CredUtil.timeZone)
            var xValue = sdf.format(date)
            var i = 0
            // yLabels and yAxisList are matched by position. Each series must hold an entry at
            // xPos; if not, the exception hides the whole popup.
            yLabels.forEach { title ->
                var yValue = yAxisList[i][xPos]
                xValue = "$xValue \n$title : ${formater.format(yValue)}"
                i++
            }
            tvContent.text = xValue
            relativeLayout.visibility = View.VISIBLE
            super.refreshContent(e, highlight) // set the marker to the chart
        } catch (e: Exception) {
            // Hides the background layout but does not clear the text.
            relativeLayout.visibility = View.GONE
        }
    }

    override fun getOffset(): MPPointF {
        if (mOffset == null) {
            // default offset reveals the marker above the
            // selected value, so that the view is not covered by
            // the "finger"
            mOffset = MPPointF((-(width / 2)).toFloat(), (-height).toFloat() - 50)
        }
        return mOffset!!
    }

    override fun draw(canvas: Canvas, posX: Float, posY: Float) {

        val offset = getOffsetForDrawingAtPoint(posX, posY)
        val save = canvas.save()
        // The popup is pushed left only by as much as it would spill past the right edge. For
        // example, width 300, posX 900 and canvas 1000 shift it by 200, so it is drawn at 700.
        // There is no adjustment for the left edge.
        val translationX = if (width + posX > canvas.width) {
            width + posX - canvas.width
        } else {
            0f
        }
        canvas.translate(posX - translationX, posY + offset.y)
        draw(canvas)

        canvas.restoreToCount(save)
    }
}
