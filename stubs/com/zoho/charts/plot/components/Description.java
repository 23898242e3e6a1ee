// Stand-in for the chart library's Description: a text drawn at the chart's bottom right.
package com.zoho.charts.plot.components;

public class Description {
    private String text = "";

    public String getText() { return text; }

    public void setText(String text) { this.text = text; }
}
