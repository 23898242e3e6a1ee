// Stand-in for the chart library's ScrollEventRecognizer: a one-finger drag.
package com.zoho.charts.plot.recognizer;

public class ScrollEventRecognizer extends EventRecognizer {
    /** Distance moved since the previous event, in px (positive when the finger moves left/up). */
    public float distanceX;
    public float distanceY;
}
