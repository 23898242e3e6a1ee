// Stand-in for the chart library's BarHelper: only imported, no member is called.
package com.zoho.charts.plot.helper;

public class BarHelper {
}
