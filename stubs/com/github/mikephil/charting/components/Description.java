// Stand-in for MPAndroidChart's Description (the library is not served): the text a chart writes in its corner.
package com.github.mikephil.charting.components;

public class Description {
    private String text = "";

    public void setText(String text) { this.text = text; }

    public String getText() { return text; }
}
