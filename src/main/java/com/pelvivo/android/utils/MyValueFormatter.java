/*
 * Labels chart values with thousands separators and leaves values below 1 unlabelled.
 */
package com.pelvivo.android.utils;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.text.DecimalFormat;

public class MyValueFormatter extends ValueFormatter {

    private DecimalFormat mFormat;
    public MyValueFormatter() {
        // The pattern has no decimal digits, so 1234.6 rounds to "1,235" in an English locale.
        mFormat = new DecimalFormat("###,###,###");
    }

    @Override
    public String getFormattedValue(float value) {
        // values below 1 are not labelled
        if(value < 1){
            return "";
        }
        return mFormat.format(value);
    }
}
