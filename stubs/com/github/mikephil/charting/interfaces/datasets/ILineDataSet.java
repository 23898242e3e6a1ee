// Stand-in for MPAndroidChart's ILineDataSet (the library is not served).
package com.github.mikephil.charting.interfaces.datasets;

public interface ILineDataSet {
    int getEntryCount();
}
