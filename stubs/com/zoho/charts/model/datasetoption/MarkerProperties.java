// Stand-in for the chart library's MarkerProperties: the dot drawn at each point of a line.
package com.zoho.charts.model.datasetoption;

import com.zoho.charts.plot.utils.FSize;
import com.zoho.charts.shape.MarkerShape;

public class MarkerProperties {
    public MarkerShape.MarkerType type = MarkerShape.MarkerType.CIRCLE;
    public FSize size = new FSize(0f, 0f);
    public int strokeColor;
}
