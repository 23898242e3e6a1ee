// Stand-in for the chart library's DataSet: the entries of one series with its colour, type and axis.
package com.zoho.charts.model.data;

import com.zoho.charts.model.datasetoption.IDataSetOption;
import com.zoho.charts.plot.charts.ZChart;
import com.zoho.charts.plot.components.YAxis;

import java.util.ArrayList;
import java.util.List;

public class DataSet {
    private final List<Entry> values;
    private final String label;
    public final ZChart.ChartType chartType;
    private List<Integer> colors = new ArrayList<>();
    private IDataSetOption dataSetOption;
    private YAxis.AxisDependency axisDependency = YAxis.AxisDependency.LEFT;
    private int axisIndex = 0;
    private boolean visible = true;
    boolean drawValues = true;
    private boolean highlightEnabled = true;
    private boolean needLegend = true;

    public DataSet(List<Entry> values, String label, ZChart.ChartType chartType) {
        this.values = values;
        this.label = label;
        this.chartType = chartType;
        colors.add(0xFF4A90D9);
    }

    public List<Entry> getValues() { return values; }

    public String getLabel() { return label; }

    public int getColor() { return colors.get(0); }

    /** The colour of the entry at index, the colours taken in turn. */
    public int getColor(int index) { return colors.get(index % colors.size()); }

    public void setColor(int color) {
        colors = new ArrayList<>();
        colors.add(color);
    }

    public List<Integer> getColors() { return colors; }

    public void setColors(List<Integer> colors) { this.colors = new ArrayList<>(colors); }

    public void setColors(int[] colors) {
        this.colors = new ArrayList<>();
        for (int c : colors) this.colors.add(c);
    }

    public IDataSetOption getDataSetOption() { return dataSetOption; }

    public void setDataSetOption(IDataSetOption dataSetOption) { this.dataSetOption = dataSetOption; }

    public YAxis.AxisDependency getAxisDependency() { return axisDependency; }

    public void setAxisDependency(YAxis.AxisDependency axisDependency) { this.axisDependency = axisDependency; }

    public int getAxisIndex() { return axisIndex; }

    public boolean isVisible() { return visible; }

    public void setDrawValues(boolean drawValues) { this.drawValues = drawValues; }

    public void setHighlightEnabled(boolean enabled) { this.highlightEnabled = enabled; }

    public void setNeedLegend(boolean needLegend) { this.needLegend = needLegend; }

    public boolean isNeedLegend() { return needLegend; }

    public int getEntryCount() { return values.size(); }

    public Entry getEntryForIndex(int index) { return values.get(index); }

    public int getEntryIndex(Entry entry) { return values.indexOf(entry); }

    /** The entry nearest to x; of entries equally near, the one nearest to y. */
    public Entry getEntryForXValue(double x, double y) {
        Entry best = null;
        for (Entry e : values) {
            if (best == null) { best = e; continue; }
            double dx = Math.abs(e.getX() - x), bx = Math.abs(best.getX() - x);
            if (dx < bx || (dx == bx && Math.abs(e.getY() - y) < Math.abs(best.getY() - y))) best = e;
        }
        return best;
    }

    public List<Entry> getVisibleEntriesForXValue(double x) {
        List<Entry> found = new ArrayList<>();
        if (!visible) return found;
        for (Entry e : values) if (e.getX() == x) found.add(e);
        return found;
    }
}
