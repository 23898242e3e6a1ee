// Stand-in for the chart library's Utils.
package com.zoho.charts.plot.utils;

import android.content.res.Resources;

public class Utils {
    public static float convertDpToPixel(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
