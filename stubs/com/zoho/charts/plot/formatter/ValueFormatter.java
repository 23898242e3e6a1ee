// Stand-in for the chart library's ValueFormatter: turns an axis value into its label.
package com.zoho.charts.plot.formatter;

import com.zoho.charts.plot.components.AxisBase;

import java.text.DecimalFormat;

public class ValueFormatter {
    private final DecimalFormat format = new DecimalFormat("#.##");

    public String getAxisLabel(double value, AxisBase base) {
        return format.format(value);
    }
}
