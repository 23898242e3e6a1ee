package com.pelvivo.android.utils

import android.util.DisplayMetrics
import com.zoho.charts.plot.ShapeGenerator.IMarkerShapeRenderer
import com.zoho.charts.plot.charts.ZChart

/** The marker box of a tapped bar, drawn like the line graphs' marker. */
class CustomMarkerRendererBarChart(string: String, resources: DisplayMetrics, chart: ZChart) :
    IMarkerShapeRenderer by CustomMarkerRenderer(string, resources, chart)
