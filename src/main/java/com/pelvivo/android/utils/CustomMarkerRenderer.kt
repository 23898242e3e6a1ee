/*
 * Draws a chart marker as a dark translucent box with wrapped white text, kept inside the chart's
 * content area. Each call lays out the fixed string with StaticLayout, then clamps the marker
 * position against the chart's viewport bounds. It then translates the canvas, draws the box and
 * text, and restores the canvas state.
 */
package com.pelvivo.android.utils

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.util.DisplayMetrics
import android.util.TypedValue

import com.zoho.charts.plot.ShapeGenerator.IMarkerShapeRenderer
import com.zoho.charts.plot.charts.ZChart
import com.zoho.charts.shape.MarkerShape

/**
 * string is the marker text, and resources supplies the metrics used to turn sp into pixels.
 */
class CustomMarkerRenderer(
    val string: String,
    val resources: DisplayMetrics,
    val lineChart: ZChart
) : IMarkerShapeRenderer {

    override fun drawMarker(markerShape: MarkerShape, canvas: Canvas, paint: Paint) {


        paint.setColor(Color.BLACK)
        // The passed-in paint is changed to black with alpha 200 of 255, so the box is mostly
        // opaque.
        paint.setAlpha(200)
        paint.setStyle(Paint.Style.FILL_AND_STROKE)

        val textPaint = TextPaint()
        textPaint.setColor(Color.WHITE)
        // 14sp becomes pixels through the display metrics, e.g. 28px at a scaled density of 2.
        textPaint.textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14f, resources)

        // Text wraps at half the canvas width minus 50px, e.g. a 1080px canvas gives 490px lines.
        val staticLayout = StaticLayout(string, textPaint, ((canvas.width / 2) - 50), Layout.Alignment.ALIGN_NORMAL,1.0f, 0.0f, false)

        var defaultX = markerShape.x
        var defaultY = markerShape.y
        textPaint.setTextAlign(Paint.Align.LEFT)
        // Saving here lets the restore after drawing undo the translate for later drawing.
        canvas.save()
        // Keep the marker box inside the chart's content area
        if (!lineChart.viewPortHandler.isInBoundsTop(defaultY)) {
            // Only one vertical correction applies: above the top moves 10px below it, and a
            // bottom overflow lifts the box to leave 10px.
            defaultY = lineChart.viewPortHandler.contentTop() + 10
        }else if(!lineChart.viewPortHandler.isInBoundsBottom(defaultY + staticLayout.height)){
            defaultY = lineChart.viewPortHandler.contentBottom() - (staticLayout.height+ 10f)
        }

        // Right overflow is checked before left, e.g. contentRight 1000, width 490 and x 700 gives
        // x = 1000 - 500 = 500.
        if (!lineChart.viewPortHandler.isInBoundsRight(defaultX + staticLayout.width)) {
            defaultX = lineChart.viewPortHandler.contentRight() - (staticLayout.width +10)
        }else if(!lineChart.viewPortHandler.isInBoundsLeft(defaultX)){
            defaultX = lineChart.viewPortHandler.contentLeft()+10
        }


        canvas.translate(defaultX,defaultY)

        // Coordinates are relative to the translated origin; the box extends 10px past the text on
        // the left, top and bottom but ends at its right edge.
        canvas.drawRect(-10f, -10f, staticLayout.width.toFloat(), staticLayout.height.toFloat() + 10f, paint)

        staticLayout.draw(canvas)
        canvas.restore()


    }


}
