// Stand-in for MPAndroidChart's LineData (the library is not served): the data sets a line chart draws.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

public class LineData {
    final List<ILineDataSet> sets = new ArrayList<>();

    public LineData(ILineDataSet... sets) {
        for (ILineDataSet set : sets) this.sets.add(set);
    }

    public void addDataSet(ILineDataSet set) { sets.add(set); }
    public boolean removeDataSet(ILineDataSet set) { return sets.remove(set); }
    public ILineDataSet getDataSetByIndex(int index) { return sets.get(index); }
    public int getDataSetCount() { return sets.size(); }
    public void setHighlightEnabled(boolean enabled) { }
}
