// Stand-in for the chart library's PiePlotOptions: how a pie is drawn.
package com.zoho.charts.plot.plotdata;

import android.graphics.Typeface;

public class PiePlotOptions {
    /** Degrees, clockwise from 3 o'clock, where the first slice starts. */
    public float mRotationAngle = 270f;
    public boolean mDrawHole = true;
    /** Radius of the hole as a fraction of the pie's. */
    public float mHoleRadiusPercent = 0.5f;
    public Typeface centerTextFont;
    public float centerTextSizeInDp = 12f;
    private boolean innerRingEnabled = true;
    private boolean outerRingEnabled = true;
    private boolean drawEntryLabel = true;
    private boolean drawCenterText = true;
    private int centerCircleColor = 0xFFFFFFFF;
    private CharSequence centerText = "";

    public boolean isInnerRingEnabled() { return innerRingEnabled; }

    public void setInnerRingEnabled(boolean enabled) { innerRingEnabled = enabled; }

    public boolean isOuterRingEnabled() { return outerRingEnabled; }

    public void setOuterRingEnabled(boolean enabled) { outerRingEnabled = enabled; }

    public boolean isDrawEntryLabel() { return drawEntryLabel; }

    public void setDrawEntryLabel(boolean draw) { drawEntryLabel = draw; }

    public boolean isDrawCenterText() { return drawCenterText; }

    public void setDrawCenterText(boolean draw) { drawCenterText = draw; }

    public int getCenterCircleColor() { return centerCircleColor; }

    public void setCenterCircleColor(int color) { centerCircleColor = color; }

    public CharSequence getCenterText() { return centerText; }

    public void setCenterText(CharSequence text) { centerText = text; }
}
