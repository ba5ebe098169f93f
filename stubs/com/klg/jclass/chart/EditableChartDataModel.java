// Stand-in for the commercial chart library (com.klg.jclass), written from this project's calls alone.
// It draws no data; it keeps the properties that the editor sets and gives them back.
package com.klg.jclass.chart;

/** A data source whose items may be edited. */
public interface EditableChartDataModel extends ChartDataModel {
}
