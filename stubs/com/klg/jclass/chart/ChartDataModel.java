// Stand-in for the commercial chart library (com.klg.jclass), written from this project's calls alone.
// It draws no data; it keeps the properties that the editor sets and gives them back.
package com.klg.jclass.chart;

/** A source of chart data: a data view grows to the number of series it holds. */
public interface ChartDataModel {
    int getNumSeries();
}
