// Stand-in for the chart library's EventRecognizer: the state of the gesture being recognised.
package com.zoho.charts.plot.recognizer;

import com.zoho.charts.plot.listener.GestureState;

public class EventRecognizer {
    private GestureState state = GestureState.END;

    public GestureState getState() { return state; }

    public void setState(GestureState state) { this.state = state; }
}
