// Stand-in for the chart library's PinchEventRecognizer: a two-finger pinch.
package com.zoho.charts.plot.recognizer;

public class PinchEventRecognizer extends EventRecognizer {
    /** Span between the two fingers now, divided by the span at the previous event. */
    public float scaleFactor = 1f;
}
