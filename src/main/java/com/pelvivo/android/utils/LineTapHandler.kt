/*
 * Shows or toggles a value marker when a line chart is tapped. The tapped entry's x is read as an
 * offset from the first of xAxisValues, which are epoch-millisecond times, and is matched to the
 * closest time. The marker lists that time plus, for each yLabels name, the value at the same
 * index in the matching yAxisList row. Transforms, data and highlights come from the zChart given
 * at construction, while the entry lookup uses the chart passed to execute.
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
import com.zoho.charts.shape.AbstractShape
import com.zoho.charts.shape.IShape
import com.zoho.charts.shape.MarkerShape
import java.sql.Timestamp
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import utils.CredUtil

class LineTapHandler(private val xAxisValues: List<Double>, val yLabels: List<String>, private val yAxisList: List<List<Double>>, private val zChart: ZChart, private val resources: DisplayMetrics) : ChartEventHandler {
    @SuppressLint("DefaultLocale", "SimpleDateFormat")
    override fun execute(event: MotionEvent?, shape: IShape?, chart: ZChart?, recognizer: EventRecognizer?) {
        // A null event yields 0,0 here, but the block below also requires a non-null event, so
        // such a call does nothing.
        val x: Float = event?.x ?: 0F
        val y: Float = event?.y ?: 0F
        val entryByTouchPoint: Entry? = if (event != null && chart != null) chart.getEntryByTouchPoint(x, y) else null
        val df = DecimalFormat("#.##")
        val entries: ArrayList<Entry>
        val highlightedShapes: ArrayList<Entry>
        entries = ArrayList()
        if (entryByTouchPoint != null && shape != null && event != null) {
            val dataSet = (shape as AbstractShape).data as DataSet
            val axisIndex = dataSet.getAxisIndex()
            val values = DoubleArray(2)
            // The tap pixels are converted to data values on the x axis and on the touched data
            // set's y axis. The data set's entry at that x then selects the visible line entries
            // to highlight.
            values[0] = zChart.xTransformer.getValueForPixel(event.x)
            values[1] = zChart.getYTransformer(axisIndex).getValueForPixel(event.y)
            val entryForXValue = dataSet.getEntryForXValue(values[0], values[1])
            highlightedShapes = ArrayList()
            for (dataset in zChart.data.getDataSetByType(ZChart.ChartType.LINE)) {
                if (dataset.isVisible) {
                    highlightedShapes.addAll(dataset.getVisibleEntriesForXValue(entryForXValue.x))
                }
            }
            entries.add(entryByTouchPoint)
            // Touched entry x is an offset from the first x-axis value; find the closest x-axis value
            var nearestpoint = 0.0
            val firstXAxisValue = xAxisValues.get(0)
            var prevDiff = 0.0
            // For example, xAxisValues [1000, 2000, 3000] with entry x 2900 gives differences of
            // 2900, 1900 and 100, so index 2 and time 3000 are used.
            for (i in 0..xAxisValues.size - 1) {
                val diff = Math.abs((xAxisValues.get(i) - firstXAxisValue) - entryByTouchPoint.x.toDouble())
                if (i == 0 || diff < prevDiff) {
                    nearestpoint = xAxisValues.get(i)
                    prevDiff = diff
                }
            }

            val index = xAxisValues.indexOf(nearestpoint)
            var long = xAxisValues.get(index).toLong()
            val ts = Timestamp(long)
            val format = SimpleDateFormat(CredUtil.timeFormat, Locale.getDefault())
            format.timeZone = TimeZone.getTimeZone(CredUtil.timeZone)

            var label = format.format(ts)
            for(i in yLabels.indices){
                // "#.##" shows at most two decimals, so 0.5 stays 0.5 and 4.0 shows as 4. Each
                // yAxisList row must be indexed in step with xAxisValues.
                label += " \n" + yLabels[i] + " : " + df.format(yAxisList[i][index])
            }

            // The new selection is a list holding only the tapped entry. If it equals the last
            // selection, the tap is a repeat, so the marker and selection are removed. Otherwise,
            // the old highlights are replaced by line highlights and a marker at the tap point.
            if (zChart.lastSelectedEntries == null || zChart.lastSelectedEntries != entries) {
                zChart.highlightShapes.clear()
                val shape = MarkerShape()
                shape.type = MarkerShape.MarkerType.CUSTOM
                shape.customMarkerRenderer = CustomMarkerRenderer(label,resources,zChart)
                shape.x = x
                shape.color = -1
                shape.y = y
                shape.style = Paint.Style.STROKE
                zChart.highlightShapes.add(getHighLightedShapes(highlightedShapes, zChart))
                zChart.highlightShapes.add(shape)
                zChart.selectEntry(entries)
                zChart.invalidate()

            } else {
                zChart.highlightShapes.clear()
                zChart.selectEntry(null)
            }
        }
    }
}
