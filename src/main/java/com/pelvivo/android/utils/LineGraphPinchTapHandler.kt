/*
 * Zooms a line chart with a pinch around the midpoint of the two fingers where the pinch began,
 * and removes any highlight marker on every pinch event.
 */
package com.pelvivo.android.utils

import android.view.MotionEvent
import com.zoho.charts.plot.charts.ZChart
import com.zoho.charts.plot.handlers.ChartEventHandler
import com.zoho.charts.plot.listener.GestureState
import com.zoho.charts.plot.recognizer.EventRecognizer
import com.zoho.charts.plot.recognizer.PinchEventRecognizer
import com.zoho.charts.plot.utils.MPPointF
import com.zoho.charts.shape.IShape

class LineGraphPinchTapHandler : ChartEventHandler {
    private val focus = MPPointF()
    override fun execute(event: MotionEvent?, shape: IShape?, chart: ZChart?, recognizer: EventRecognizer?) {
        if (event == null || recognizer == null) {
            return
        }
        // focus is a field, so every later event of the same pinch reuses the x stored at BEGIN.
        // The recognizer must be a PinchEventRecognizer for this cast to succeed.
        if ((recognizer as PinchEventRecognizer).state == GestureState.BEGIN) {
            this.focus.x = (event.getX(0) + event.getX(1)) / 2f

        }
        chart?.performZoom(event, recognizer, this.focus, 1)
        chart?.highlightShapes?.clear()
    }
}
