/*
 * Builds line charts of timestamped series with the Zoho charts library and supports their
 * highlight and zoom behaviour. generateLineGraph drops null series, keeps each remaining series'
 * label and colour aligned with it, then calls setupGraph on the container's chart. setupGraph
 * turns each series into a filled line data set whose x values are offsets from the first
 * timestamp, styles the axes, formats x labels back into dates, and installs the gesture handlers.
 * getHighLightedShapes turns selected entries into a crosshair with one dot per entry. resetZoom
 * animates the chart's viewport back to its unscaled, untranslated state.
 */
package com.pelvivo.android.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.DisplayMetrics
import android.view.View

import androidx.core.content.ContextCompat

import com.pelvivo.R
import com.zoho.charts.model.data.ChartData
import com.zoho.charts.model.data.DataSet
import com.zoho.charts.model.data.Entry
import com.zoho.charts.model.data.LegendEntry
import com.zoho.charts.model.datasetoption.IDataSetOption
import com.zoho.charts.model.datasetoption.LineRadarDataSetOption
import com.zoho.charts.model.datasetoption.MarkerProperties
import com.zoho.charts.plot.charts.SingleChart
import com.zoho.charts.plot.charts.ZChart
import com.zoho.charts.plot.components.AxisBase
import com.zoho.charts.plot.components.Description
import com.zoho.charts.plot.components.XAxis
import com.zoho.charts.plot.components.YAxis
import com.zoho.charts.plot.container.ChartContainer
import com.zoho.charts.plot.formatter.ValueFormatter
import com.zoho.charts.plot.utils.FSize
import com.zoho.charts.plot.utils.Utils
import com.zoho.charts.shape.IShape
import com.zoho.charts.shape.MarkerShape
import com.zoho.charts.shape.SimplePathShape

import java.sql.Timestamp
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import kotlin.math.roundToInt

import utils.CredUtil

/**
 * Configures this chart in place from parallel lists: series i uses yAxisList[i], colors[i] and
 * yLabels[i], and its k-th value is plotted at xAxisValues[k]. xAxisValues must be non-empty and
 * in epoch milliseconds, because labels are rebuilt from those values.
 */
fun ZChart.setupGraph(
    yAxisList: List<List<Double>>,
    xAxisValues: List<Double>,
    colors: List<Int>,
    yLabels: List<String>,
    isWidget: Boolean,
    resources : DisplayMetrics
) {
    // Every callback is a no-op. checkEmptyData returning false lets the chart treat its data as
    // present.
    setChartActionListener(object : SingleChart.ChartActionListener {
        override fun onEntryAdded(
            baseChart: ZChart?,
            addedEntries: MutableList<Entry>?,
            dataSet: MutableList<DataSet>?,
            movePointsToLeft: Boolean
        ) {

        }

        override fun onEntryDeleted(
            baseChart: ZChart?,
            deletedEntries: MutableList<Entry>?,
            dataSet: MutableList<DataSet>?,
            movePointsToRight: Boolean
        ) {
        }

        override fun onValueSelected(zChart: ZChart?, selectedEntries: MutableList<Entry>?) {
        }

        override fun onLegendDataChange(
            baseChart: ZChart?,
            newlyAddedLegendData: MutableList<LegendEntry>?
        ) {}

        override fun checkEmptyData(baseChart: ZChart?): Boolean {
            return false
        }

        override fun onScrollEnd(baseChart: ZChart?) {
        }
    })

    // Half-alpha copies of the input colours, each rounded to the nearest integer, e.g. alpha 255
    // becomes 127.5 and rounds to 128.
    val chartColors = IntArray(colors.size)
    for (i in colors.indices) {
        val alpha = (Color.alpha(colors[i]) * 0.5f).roundToInt()
        val red = Color.red(colors[i])
        val green = Color.green(colors[i])
        val blue = Color.blue(colors[i])
        chartColors[i] = Color.argb(alpha, red, green, blue)
    }

    val dataSets = mutableListOf<DataSet>()

    // x values are stored relative to the first timestamp
    val zeroTimeStamp = xAxisValues[0]
    // Any exception ends the loop early and is logged. Series already added stay on the chart and
    // the rest are dropped. xAxisValues[0] sits outside this block, so an empty x list throws to the
    // caller.
    try {
        var maxValue = 0.0
        for ((index, data) in yAxisList.withIndex()) {
            val currentMax = data.maxOrNull() ?: 0.0
            if (maxValue < currentMax) maxValue = currentMax

            // Each value's x is its own timestamp minus the first one, e.g. timestamps 1000, 61000
            // and 121000 give x = 0, 60000 and 120000. This lambda's index is the value's position
            // and shadows the series index, so a series longer than xAxisValues throws here and
            // ends the loop.
            val entries = data.mapIndexed { index, value ->
                Entry(xAxisValues[index] - zeroTimeStamp, value)
            }

            val dataSet = DataSet(entries, "yaxis", ZChart.ChartType.LINE)
            dataSets.add(dataSet)
            val dataSetOption = LineRadarDataSetOption()

            val markerProperties: MarkerProperties = dataSetOption.shapeProperties

            dataSet.dataSetOption = dataSetOption as IDataSetOption
            dataSet.color = chartColors[index]
            dataSet.setHighlightEnabled(true)
            val currentDataSets = mutableListOf<DataSet>()
            currentDataSets.add(dataSet)

            // The chart data is rebuilt from the growing dataSets list on every pass, so after
            // each pass the chart shows every series added so far.
            val chartData = ChartData(dataSets)
            setData(chartData, true)

            // For a series that has a colour, the full-opacity input colour replaces the
            // half-alpha one set above and the area under the line is filled.
            if (index < colors.size) {
                dataSetOption.drawFilled = true
                dataSet.color = colors[index]
                dataSet.setDrawValues(true)

                dataSetOption.areaFllAlpha = 50
                val size = Utils.convertDpToPixel(1.5F)
                val widgetMarkerSize = Utils.convertDpToPixel(0.0F)

                markerProperties.type = MarkerShape.MarkerType.CIRCLE
                markerProperties.size = FSize(size, size)
                markerProperties.strokeColor = colors[index]

                // The earlier 1.5 dp size stays only outside widgets; in a widget the marker size
                // becomes 0 dp.
                if (!isWidget) markerProperties.size = FSize(size, size)
                else markerProperties.size = FSize(widgetMarkerSize, widgetMarkerSize)

                // This overrides the setDrawValues(true) above, so point values are not drawn.
                dataSet.setDrawValues(false)
                dataSet.axisDependency = YAxis.AxisDependency.LEFT

            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    // An empty description keeps the chart from showing any description text.
    val chartDescription = Description()
    chartDescription.text = ""
    description = chartDescription
    val yAxis = createYAxis(YAxis.AxisDependency.LEFT)
    yAxis.axisIndex = 0

    yAxis.labelRotationAngle = 0F
    yAxis.scaleType = AxisBase.ScaleType.LINEAR
    yAxis.textSize = 14F
    yAxis.textColor = ContextCompat.getColor(context, R.color.text_secondary)

    val xAxis = this.xAxis
    xAxis.textSize = 14F
    xAxis.scaleType = AxisBase.ScaleType.LINEAR
    xAxis.textColor = ContextCompat.getColor(context, R.color.text_secondary)
    xAxis.labelRotationAngle = 0f
    xAxis.setDrawAxisLine(true)
    xAxis.setDrawLabels(true)
    xAxis.position = XAxis.XAxisPosition.BOTTOM
    xAxis.setDrawGridLines(false)
    xAxis.isEnabled = true

    // Labels convert the relative x value back to an absolute epoch-millisecond time by adding
    // zeroTimeStamp. Any failure returns an empty label instead of throwing into the chart.
    xAxis.valueFormatter = object : ValueFormatter() {
        override fun getAxisLabel(value: Double, base: AxisBase?): String {
            try {
                val timestamp = (zeroTimeStamp + value).toLong()
                val date: Date = Timestamp(timestamp)

                // A widget picks its format from the whole x range. A span over 86,400,000 ms (one
                // day) gives "dd MMM", and anything shorter gives "HH:mm". For example, a 3-day
                // range shows "05 Mar"-style labels and a 6-hour range shows "14:30"-style labels.
                // The null fallbacks apply only to an empty x list.
                val format = if (isWidget) {
                    val minTimestamp = xAxisValues.minOrNull()
                    val maxTimestamp = xAxisValues.maxOrNull()
                    minTimestamp?.let {
                        maxTimestamp?.let {
                            val isGreaterThanOneDay = (maxTimestamp - minTimestamp) > 86400000.0
                            if (isGreaterThanOneDay) {
                                SimpleDateFormat("dd MMM", Locale.getDefault())
                            } else {
                                SimpleDateFormat("HH:mm", Locale.getDefault())
                            }
                        } ?: SimpleDateFormat("dd MMM", Locale.getDefault())
                    } ?: SimpleDateFormat("dd MMM", Locale.getDefault())
                } else {
                    // Outside widgets the label always shows both day and time.
                    SimpleDateFormat("dd MMM HH:mm", Locale.getDefault())
                }
                // Labels are formatted in the zone from CredUtil.timeZone, not the device
                // zone.
                format.timeZone = TimeZone.getTimeZone(CredUtil.timeZone)
                return format.format(date)
            } catch (e: java.lang.Exception) {
                return ""
            }
        }
    }
    this@setupGraph.xAxis.avoidFirstLastClipping = false

    // Equal 12-unit padding on every side, with no extra minimum offset.
    extraTopOffset = 12F
    extraBottomOffset = 12F
    extraLeftOffset = 12F
    extraRightOffset = 12F
    minOffset = 0F

    // Widgets get 4 y labels and 4 x labels and ignore touches. The full chart gets 6 y labels and
    // 3 x labels and stays interactive. getYAxis(0) refers to the left axis created above with
    // axisIndex 0.
    if (isWidget) {
        getYAxis(0)!!.setLabelCount(4, AxisBase.LabelCountType.AUTO)
        getYAxis(0)!!.spaceTop = 0f
        this@setupGraph.xAxis.setLabelCount(4, AxisBase.LabelCountType.AUTO)
        isTouchEnabled = false
    } else {
        getYAxis(0)!!.setLabelCount(6, AxisBase.LabelCountType.AUTO)
        getYAxis(0)!!.spaceTop = 0f
        this@setupGraph.xAxis.setLabelCount(3, AxisBase.LabelCountType.AUTO)
    }
    pinchEventListener.handler = LineGraphPinchTapHandler()
    // The tap and pan handlers receive the absolute x timestamps and the raw series and labels,
    // not the relative entries built above.
    tapEventListener.handler = LineTapHandler(xAxisValues, yLabels, yAxisList, this, resources)
    scrollEventListener.handler = LineGraphPanHandler(xAxisValues, yLabels, yAxisList , resources)
    doubleTapEventListener.handler = DoubleTapEventHandler()
    // Requests a redraw so the new data, axes and handlers take effect.
    invalidate()
}



/**
 * Null entries in yAxisList are skipped together with their label and colour, so the remaining
 * lists stay aligned. For example, [a, null, b] keeps series a and b with yLabels[0], yLabels[2],
 * colors[0] and colors[2]. yLabels and colors need at least as many items as yAxisList.
 */
fun generateLineGraph(
    context: Context,
    yAxisList: ArrayList<DoubleArray?>,
    xAxisValues: DoubleArray,
    colors: IntArray ,
    yLabels: ArrayList<String>,
    isWidget: Boolean,
) : View {
    val zChart = ChartContainer(context)
    val resources = context.resources.displayMetrics
    // init() runs before getChart(), and the chart is configured only after that.
    zChart.init()
    val zchart = zChart.getChart()
    zchart.setPreRenderCallBack(MyPreRenderCallback())
    val chartValues = mutableListOf<MutableList<Double>>()
    val chartLabels = mutableListOf<String>()
    val chartColors = mutableListOf<Int>()
    for ((index, yDataValues) in yAxisList.withIndex()){
        if (yDataValues != null){
            val dataList = mutableListOf<Double>()
            for(values in yDataValues){
                dataList.add(values)
            }
            chartValues.add(dataList)
            chartLabels.add(yLabels[index])
            chartColors.add(colors[index])
        }
    }
    val chartXAxis = xAxisValues.toList()
    zchart.setupGraph(
        yAxisList = chartValues,
        xAxisValues = chartXAxis,
        colors = chartColors,
        isWidget = isWidget,
        yLabels = chartLabels,
        resources = resources
    )
    // The inner chart is returned, not the container wrapping it.
    return zchart
}


/**
 * Builds one shape tree for the selected entries. The vertical line is the root, and the
 * horizontal line and the dots are its sub-shapes. entries must be non-empty because the crosshair
 * is placed at entries[0].
 */
fun getHighLightedShapes(entries: List<Entry>, chartBase: ZChart): IShape {
    val linedataSet = chartBase.data.getDataSetForEntry(entries[0])
    val verticalLine = SimplePathShape()
    val horizontalline = SimplePathShape()
    // Without the chart's final y values no dots can be placed, so an empty vertical line with no
    // path is returned.
    val finalYDataValues = chartBase.getFinalYDataValues()
        ?: return verticalLine
    // The crosshair is placed at the pixel position of the first entry's own x and y, using that
    // entry's y axis. The dots below use the chart's final values instead.
    val singleRadarState = floatArrayOf(
        chartBase.xTransformer.getPixelForValue(entries[0].x),
        chartBase.getYTransformer(linedataSet.axisIndex)
            .getPixelForValue(entries[0].y)
    )

    val vpath = Path()
    val hpath = Path()

    // The vertical line spans the content area top to bottom and the horizontal line spans it left
    // to right, both through the first entry's pixel.
    vpath.moveTo(singleRadarState[0], chartBase.viewPortHandler.contentTop())
    vpath.lineTo(singleRadarState[0], chartBase.viewPortHandler.contentBottom())

    hpath.moveTo(chartBase.viewPortHandler.contentLeft(), singleRadarState[1])
    hpath.lineTo(chartBase.viewPortHandler.contentRight(), singleRadarState[1])

    verticalLine.path = vpath
    verticalLine.label = "highlight"
    verticalLine.strokeColor = (Color.rgb(105, 105, 105))
    verticalLine.style = Paint.Style.STROKE
    verticalLine.strokeWidth = 3f

    horizontalline.path = hpath
    horizontalline.label = "highlight"
    horizontalline.strokeColor = (Color.rgb(105, 105, 105))
    horizontalline.style = Paint.Style.STROKE
    horizontalline.strokeWidth = 3f

    // One dot is added per selected entry whose data set is visible and has marker properties, so
    // dots may be fewer than entries.
    val dots = ArrayList<IShape>(entries.size)
    for (entry in entries) {
        val dataSet = chartBase.data.getDataSetForEntry(entry)
        val entryIndex = dataSet.getEntryIndex(entry)
        val dataSetIndex = chartBase.data.getIndexOfDataSet(dataSet)
        val yAxisIndex = dataSet.axisIndex
        val lineRadarDataSetOption = dataSet.dataSetOption as LineRadarDataSetOption
        if (dataSet.isVisible && lineRadarDataSetOption.shapeProperties != null) {
            // A dot is the smaller marker side plus 2 dp, e.g. a 1.5 dp marker gives a dot of
            // about 3.5 dp in pixels.
            val shapeSize = Math.min(
                lineRadarDataSetOption.shapeProperties.size.width,
                lineRadarDataSetOption.shapeProperties.size.height
            ) + Utils.convertDpToPixel(2f)

            // finalYDataValues is indexed by y-axis index, then data-set index, then entry index,
            // giving an [x, y] pair that is converted to pixels.
            val point = floatArrayOf(
                chartBase.xTransformer.getPixelForValue(finalYDataValues[yAxisIndex]!![dataSetIndex]!![entryIndex]!![0]),
                chartBase.getYTransformer(dataSet.axisIndex)
                    .getPixelForValue(finalYDataValues[yAxisIndex]!![dataSetIndex]!![entryIndex]!![1])
            )

            val shape = MarkerShape()
            // On a rotated chart the pixel coordinates are swapped, so the marker lands on the
            // rotated position.
            if (chartBase.isRotated) {
                shape.x = point[1]
                shape.y = point[0]
            } else {
                shape.x = point[0]
                shape.y = point[1]
            }
            shape.boundSize = FSize.getInstance(shapeSize, shapeSize)
            shape.type = lineRadarDataSetOption.shapeProperties.type
            shape.style = Paint.Style.FILL
            shape.color = dataSet.color
            dots.add(shape)
        }
    }
    verticalLine.addSubShape(horizontalline)
    verticalLine.addAllSubShape(dots)
    return verticalLine
}



/**
 * Animates the viewport over 100 ms from its current translation and x scale back to zero
 * translation and the minimum x scale. The same animated scale is applied to both axes.
 */
fun resetZoom(chart: ZChart, zoomToCenterAnimUpdateListener: ValueAnimator.AnimatorUpdateListener?) {
    val viewPortHandler = chart.viewPortHandler
    val transX = PropertyValuesHolder.ofFloat("x", viewPortHandler.transX, 0f)
    val transY = PropertyValuesHolder.ofFloat("y", viewPortHandler.transY, 0f)
    val scale = PropertyValuesHolder.ofFloat("scale", viewPortHandler.scaleX, viewPortHandler.minScaleX)
    val translateRenderer = ValueAnimator.ofPropertyValuesHolder(scale, transX, transY)
    // Update listeners run in the order they were added: first the viewport is updated, then the
    // optional caller listener runs, then the chart redraws. The redraw therefore always sees the
    // new viewport.
    translateRenderer.addUpdateListener { animation ->
        val scaleX = animation.getAnimatedValue("scale") as Float
        val scaleY = animation.getAnimatedValue("scale") as Float
        val x = animation.getAnimatedValue("x") as Float
        val y = animation.getAnimatedValue("y") as Float
        viewPortHandler.setZoomAndTranslate(scaleX, scaleY, x, y)
    }
    if (zoomToCenterAnimUpdateListener != null) translateRenderer.addUpdateListener(zoomToCenterAnimUpdateListener)
    translateRenderer.addUpdateListener { animation -> chart.invalidate() }
    translateRenderer.addListener(object : AnimatorListenerAdapter() {
        // Touch is disabled while the animation runs so gestures cannot fight the animated
        // viewport. It is re-enabled at the end, when the chart also refreshes its data state.
        override fun onAnimationStart(animation: Animator) {
            super.onAnimationStart(animation)
            chart.setTouchEnabled(false)
        }

        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            chart.setTouchEnabled(true)
            chart.notifyDataSetChanged(false)
        }
    })
    translateRenderer.duration = 100
    translateRenderer.start()
}
