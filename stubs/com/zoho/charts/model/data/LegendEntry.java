// Stand-in for the chart library's LegendEntry: only named as a type by the chart action listener.
package com.zoho.charts.model.data;

public class LegendEntry {
}
