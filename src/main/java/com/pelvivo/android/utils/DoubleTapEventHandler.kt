/*
 * A double tap clears every highlighted shape on the chart and invalidates it so it redraws
 * without markers. The event, shape and recognizer are ignored. A null chart does nothing, thanks
 * to the safe calls.
 */
package com.pelvivo.android.utils

import android.view.MotionEvent
import com.zoho.charts.plot.charts.ZChart
import com.zoho.charts.plot.handlers.ChartEventHandler
import com.zoho.charts.plot.recognizer.EventRecognizer
import com.zoho.charts.shape.IShape

/** A double tap clears the chart's markers. */
class DoubleTapEventHandler : ChartEventHandler {
    override fun execute(event: MotionEvent?, shape: IShape?, chart: ZChart?, recognizer: EventRecognizer?) {
        chart?.highlightShapes?.clear()
        chart?.invalidate()
    }
}
