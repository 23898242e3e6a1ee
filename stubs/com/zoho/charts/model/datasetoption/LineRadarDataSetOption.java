// Stand-in for the chart library's LineRadarDataSetOption: area fill and point markers of a line.
package com.zoho.charts.model.datasetoption;

public class LineRadarDataSetOption implements IDataSetOption {
    public boolean drawFilled;
    /** Alpha (0-255) of the area fill. */
    public int areaFllAlpha = 85;
    public MarkerProperties shapeProperties = new MarkerProperties();
}
