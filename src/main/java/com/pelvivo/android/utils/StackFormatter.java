/*
 * Formats labels for stacked bar entries. When drawWholeStack is false, only the first value of
 * each stack is labelled, and when it is true every label is empty.
 */
package com.pelvivo.android.utils;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class StackFormatter extends ValueFormatter {

    private boolean mDrawWholeStack;
    private String mAppendix;
    private DecimalFormat mFormat;
    private ArrayList<BarEntry> entry;
    private float values[];

    public StackFormatter(boolean drawWholeStack, float[] values) {
        this.mDrawWholeStack = drawWholeStack;
        this.values = values;
        // The last group sets the grouping size to two digits, so 1234567 prints as "1,23,45,67"
        // in an English locale.
        mFormat = new DecimalFormat("###,###,###,##");
    }


    @Override
    public String getFormattedValue(float value, Entry e, int dataSetIndex, ViewPortHandler viewPortHandler) {
        if (!mDrawWholeStack) {
            // Every entry is assumed to be a BarEntry; any other Entry type throws
            // ClassCastException here.
            BarEntry barEntry = (BarEntry) e;
            float[] vals = barEntry.getYVals();
            if (vals != null) {
                // only the first stack value is labelled
                if (vals[0] == value)
                    return mFormat.format(value) ;
                else
                    return "";
            } else
                return "";
        } else {
            return "";
        }
    }
}
