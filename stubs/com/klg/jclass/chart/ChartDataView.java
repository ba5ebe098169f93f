// Stand-in for the commercial chart library (com.klg.jclass), written from this project's calls alone.
// It draws no data; it keeps the properties that the editor sets and gives them back.
package com.klg.jclass.chart;

import java.util.ArrayList;
import java.util.List;

/**
 * A data view of a chart: its series, data source, chart type and flags. Every view uses the
 * chart area's first x and y axis.
 */
public class ChartDataView {
    private final JCChart chart;
    private final List<ChartDataViewSeries> series = new ArrayList<>();
    private ChartDataModel dataSource;
    private int chartType = 0;
    private Object chartFormat;
    private double holeValue;
    private boolean visible = true;
    private boolean visibleInLegend = true;
    private boolean inverted;

    ChartDataView(JCChart chart) {
        this.chart = chart;
    }

    /** Inserts a new series at the given index. */
    public void addSeries(int index) {
        series.add(index, new ChartDataViewSeries(this));
    }

    public ChartDataViewSeries getSeries(int index) { return series.get(index); }
    public int getNumSeries() { return series.size(); }

    public JCAxis getXAxis() { return chart.getChartArea().getXAxis(0); }
    public JCAxis getYAxis() { return chart.getChartArea().getYAxis(0); }

    /** Grows the series to the source's count; the series that exist are kept. */
    public void setDataSource(ChartDataModel source) {
        dataSource = source;
        while (source != null && series.size() < source.getNumSeries()) {
            series.add(new ChartDataViewSeries(this));
        }
    }

    public ChartDataModel getDataSource() { return dataSource; }

    /** A new type brings the format that goes with it: pie 11, candle 7, hi-lo-open-close 6. */
    public void setChartType(int type) {
        if (type == chartType) {
            return;
        }
        chartType = type;
        switch (type) {
            case 11: chartFormat = new JCPieChartFormat(); break;
            case 7: chartFormat = new JCCandleChartFormat(); break;
            case 6: chartFormat = new JCHLOCChartFormat(); break;
            default: chartFormat = null;
        }
    }

    public int getChartType() { return chartType; }
    public Object getChartFormat() { return chartFormat; }
    public double getHoleValue() { return holeValue; }
    public void setHoleValue(double holeValue) { this.holeValue = holeValue; }
    public boolean isVisible() { return visible; }
    public void setVisible(boolean visible) { this.visible = visible; }
    public boolean isVisibleInLegend() { return visibleInLegend; }
    public void setVisibleInLegend(boolean visibleInLegend) { this.visibleInLegend = visibleInLegend; }
    public boolean isInverted() { return inverted; }
    public void setInverted(boolean inverted) { this.inverted = inverted; }
}
