/*
 * Holds fixed chart colours as ints from Color.rgb, which are all fully opaque. getColorsArray
 * gives a series its colours by cycling the eight-entry palette in order.
 */
package com.pelvivo.android.constants;

import android.graphics.Color;

/** Severity colours and the series palette of the dashboard charts. */
public class Constants {
    public static final int colorCritical = Color.rgb(239, 83, 80);
    public static final int colorTrouble = Color.rgb(239, 174, 76);
    public static final int colorAttention = Color.rgb(255, 213, 79);
    public static final int colorServiceDown = Color.rgb(179, 157, 219);
    public static final int colorClear = Color.rgb(102, 187, 106);
    public static final int colorUnknown = Color.rgb(128, 222, 234);

    private static final int[] PALETTE = {Color.rgb(66, 165, 245), Color.rgb(255, 167, 38),
            Color.rgb(102, 187, 106), Color.rgb(171, 71, 188), Color.rgb(239, 83, 80),
            Color.rgb(38, 198, 218), Color.rgb(141, 110, 99), Color.rgb(120, 144, 156)};

    /** count colours, the palette repeated as often as needed. */
    public static int[] getColorsArray(int count) {
        // A count of 0 gives an empty array, and a negative count throws
        // NegativeArraySizeException.
        int[] colors = new int[count];
        for (int i = 0; i < count; i++) {
            // The modulo wraps the palette. For example, a count of 10 gives palette entries 0 to
            // 7, then entries 0 and 1 again.
            colors[i] = PALETTE[i % PALETTE.length];
        }
        return colors;
    }
}
