/*
 * Shows a marker when a bar is tapped, with up to three lines: the x-axis title with the category
 * label, the y-axis title with the bar value, and a label looked up by the bar's colour. Each line
 * is built in its own try block, so a line that fails is left out while the others still show.
 * Earlier highlights are cleared before the marker is added, so one marker is visible at a time.
 */
package com.pelvivo.android.utils

import android.annotation.SuppressLint
import android.graphics.Paint
import android.util.DisplayMetrics
import android.view.MotionEvent
import com.zoho.charts.model.data.Entry
import com.zoho.charts.plot.charts.ZChart
import com.zoho.charts.plot.handlers.ChartEventHandler
import com.zoho.charts.plot.recognizer.EventRecognizer
import com.zoho.charts.shape.IShape
import com.zoho.charts.shape.MarkerShape
import java.text.DecimalFormat

class SingleBarTapHandler(private val xAxisTitle: String, private val yAxisTitle: String, private val xLabels: List<String>, private val hashMap: HashMap<String,String>, private val resources: DisplayMetrics) : ChartEventHandler {
    @SuppressLint("SimpleDateFormat")
    override fun execute(event: MotionEvent?, shape: IShape?, chart: ZChart?, recognizer: EventRecognizer?) {
        var yLabel  = ""
        val x: Float = event?.x ?: 0F
        val y: Float = event?.y ?: 0F
        val entryByTouchPoint: Entry? = if (event != null && chart != null) chart.getEntryByTouchPoint(x, y) else null
        val df = DecimalFormat("#.##")
        if (entryByTouchPoint != null && chart != null) {
            chart.highlightShapes.clear()
            try{
                val xValue = entryByTouchPoint.x
                // The entry's x is used as an index into xLabels, so bars must sit at whole-number
                // positions: x 2.0 reads xLabels[2].
                val xText = xLabels.get(xValue.toInt())
                yLabel = xAxisTitle + " : " + xText
            }catch (ex: Exception){}
            try{
                val xValue = entryByTouchPoint.y
                yLabel = yLabel + "\n" + yAxisTitle + " : "+ df.format(xValue)
            }catch (ex: Exception){}

            try {
                // hashMap keys are the colour int written as decimal text, so colour int 255 is
                // looked up under "255".
                yLabel = yLabel + "\nLabel : " + hashMap.get(chart.getColor(entryByTouchPoint).toString()).toString()
            }catch (ex: Exception){
            }
            val shape = MarkerShape()
            shape.type = MarkerShape.MarkerType.CUSTOM
            shape.customMarkerRenderer = CustomMarkerRendererBarChart(yLabel,resources,chart)
            shape.x = x
            shape.color = -1
            shape.y = y
            shape.style = Paint.Style.STROKE
            chart.highlightShapes.add(shape)
            chart.invalidate()
        }
    }
}
