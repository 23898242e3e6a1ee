/*
 * Handles a drag on a line chart in one of two ways, chosen by zoom. When neither axis is scaled,
 * it places a custom marker at the finger showing the nearest x-axis time and every series value
 * at that time, and highlights the visible line entries at the touched x. When the chart is
 * zoomed, it scrolls the plot instead. xAxisValues holds epoch-millisecond times, and each
 * yAxisList row holds one value per time, named by the matching yLabels entry.
 */
package com.pelvivo.android.utils

import android.annotation.SuppressLint
import android.graphics.Paint
import android.util.DisplayMetrics
import android.view.MotionEvent
import com.zoho.charts.model.data.DataSet
import com.zoho.charts.model.data.Entry
import com.zoho.charts.plot.charts.ZChart
import com.zoho.charts.plot.handlers.ChartEventHandler
import com.zoho.charts.plot.recognizer.EventRecognizer
import com.zoho.charts.plot.recognizer.ScrollEventRecognizer
import com.zoho.charts.shape.AbstractShape
import com.zoho.charts.shape.IShape
import com.zoho.charts.shape.MarkerShape
import java.sql.Timestamp
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import kotlin.math.abs
import utils.CredUtil

class LineGraphPanHandler(private val xAxisValues: List<Double>, private val yLabels: List<String>, private val yAxisList: List<List<Double>>, private val resources : DisplayMetrics) : ChartEventHandler {
    @SuppressLint("SimpleDateFormat")
    override fun execute(event: MotionEvent?, shape: IShape?, chart: ZChart?, recognizer: EventRecognizer?) {
        // The shape supplies the data set, and the event supplies the touch point. Without either
        // of them, or without the chart, nothing is drawn or scrolled.
        if (chart == null || event == null || shape == null) {
            return
        }
        val entryByTouchPoint = chart.getEntryByTouchPoint(event.x, event.y)
        // Highlights are cleared on every call, so only the marker for the latest finger position
        // stays visible.
        chart.highlightShapes.clear()
        // A scale of exactly 1f on both axes means the chart is not zoomed, so there is nothing to
        // scroll and the drag is used to inspect values.
        if (chart.viewPortHandler.scaleX == 1f && chart.viewPortHandler.scaleY == 1f) {
            try {
                val shape1 = shape as AbstractShape
                val df = DecimalFormat("#.##")
                val entries: ArrayList<Entry>
                val highlightedShapes: ArrayList<Entry>
                entries = ArrayList()
                val values = DoubleArray(2)
                val dataSet = shape1.data as DataSet
                val axisIndex = dataSet.axisIndex
                // The touch pixels are converted to data values through the x transformer and the
                // y transformer of this data set's axis. Those values are then matched to the data
                // set's entry, whose x picks the entries to highlight.
                values[0] = chart.xTransformer.getValueForPixel(event.x)
                values[1] = chart.getYTransformer(axisIndex).getValueForPixel(event.y)
                val entryForXValue = dataSet.getEntryForXValue(values[0], values[1])
                highlightedShapes = ArrayList()
                for (dataset in chart.data.getDataSetByType(ZChart.ChartType.LINE)) {
                    if (dataset.isVisible) {
                        highlightedShapes.addAll(dataset.getVisibleEntriesForXValue(entryForXValue.x))
                    }
                }
                entries.add(entryByTouchPoint)
                // Touched entry x is an offset from the first x-axis value; find the closest x-axis value
                var nearestpoint = 0.0
                val firstXAxisValue = xAxisValues.get(0)
                var prevDiff = 0.0
                // For example, xAxisValues [1000, 2000, 3000] with entry x 1100 gives differences
                // of 1100, 100 and 900, so 2000 at index 1 is chosen. On a tie, the strict
                // less-than keeps the earlier value.
                for (i in 0..xAxisValues.size - 1) {
                    val diff = abs((xAxisValues.get(i) - firstXAxisValue) - entryByTouchPoint.x.toDouble())
                    if (i == 0 || diff < prevDiff) {
                        nearestpoint = xAxisValues.get(i)
                        prevDiff = diff
                    }
                }
                val index = xAxisValues.indexOf(nearestpoint)
                val long = xAxisValues.get(index).toLong()
                val ts = Timestamp(long)
                val format = SimpleDateFormat(CredUtil.timeFormat, Locale.getDefault())
                format.timeZone = TimeZone.getTimeZone(CredUtil.timeZone)
                var label = format.format(ts)
                for(i in yLabels.indices){
                    // "#.##" keeps at most two decimals, so 3.14159 shows as 3.14 and 2.0 as 2.
                    // yAxisList needs at least as many rows as yLabels, and each row needs a value
                    // at index.
                    label += " \n" + yLabels[i] + " : " + df.format(yAxisList[i][index])
                }

                val shape = MarkerShape()
                shape.type = MarkerShape.MarkerType.CUSTOM
                shape.customMarkerRenderer = CustomMarkerRenderer(label,resources,chart)
                shape.x = event.x
                shape.color = -1
                shape.y = event.y
                shape.style = Paint.Style.STROKE
                chart.highlightShapes.add(getHighLightedShapes(highlightedShapes, chart))
                chart.highlightShapes.add(shape)
                chart.selectEntry(entries)
                chart.invalidate()
            } catch (e: Exception) {
                chart.highlightShapes.clear()
            }
        }else if (recognizer != null) {
            // The recognizer is cast to ScrollEventRecognizer, so this handler must be registered
            // for scroll gestures.
            chart.scrollPlot(event, recognizer as ScrollEventRecognizer?)
            chart.plotAffected()
        }
        chart.invalidate()
    }
}
