// Stand-in for the chart library's ChartData: the data sets of a chart. Entries named by a category
// get as x the index of that category among all the categories, in the order they first appear.
package com.zoho.charts.model.data;

import com.zoho.charts.plot.charts.ZChart;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChartData {
    private final List<DataSet> dataSets;
    private final List<String> xStrings = new ArrayList<>();
    private boolean drawValues = true;

    public ChartData(DataSet dataSet) {
        this(Collections.singletonList(dataSet));
    }

    public ChartData(List<DataSet> dataSets) {
        this.dataSets = new ArrayList<>(dataSets);
        for (DataSet set : this.dataSets) {
            for (Entry e : set.getValues()) {
                if (e.xString == null) continue;
                if (!xStrings.contains(e.xString)) xStrings.add(e.xString);
                e.setX(xStrings.indexOf(e.xString));
            }
        }
    }

    public List<DataSet> getDataSets() { return dataSets; }

    /** The category names, by index; empty when the entries have numeric x values. */
    public List<String> getXStrings() { return xStrings; }

    public boolean isDrawValues() { return drawValues; }

    public void setDrawValues(boolean drawValues) {
        this.drawValues = drawValues;
        for (DataSet set : dataSets) set.setDrawValues(drawValues);
    }

    public DataSet getDataSetForEntry(Entry entry) {
        for (DataSet set : dataSets) if (set.getValues().contains(entry)) return set;
        return null;
    }

    public int getIndexOfDataSet(DataSet dataSet) { return dataSets.indexOf(dataSet); }

    public List<DataSet> getDataSetByType(ZChart.ChartType type) {
        List<DataSet> found = new ArrayList<>();
        for (DataSet set : dataSets) if (set.chartType == type) found.add(set);
        return found;
    }

    public DataSet getDataSetByLabel(String label, boolean ignoreCase) {
        for (DataSet set : dataSets) {
            if (ignoreCase ? label.equalsIgnoreCase(set.getLabel()) : label.equals(set.getLabel())) return set;
        }
        return null;
    }

    public int getEntryCount() {
        int count = 0;
        for (DataSet set : dataSets) count += set.getEntryCount();
        return count;
    }
}
