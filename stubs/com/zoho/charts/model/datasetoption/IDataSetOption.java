// Stand-in for the chart library's IDataSetOption: the drawing options of one data set.
package com.zoho.charts.model.datasetoption;

public interface IDataSetOption {
}
