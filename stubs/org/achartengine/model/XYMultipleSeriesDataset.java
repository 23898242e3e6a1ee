// Stand-in for achartengine's XYMultipleSeriesDataset (the library is not served).
package org.achartengine.model;

import java.util.ArrayList;
import java.util.List;

public class XYMultipleSeriesDataset {
    public final List<XYSeries> series = new ArrayList<>();

    public void addSeries(XYSeries s) { series.add(s); }
}
