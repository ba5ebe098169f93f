// Stand-in for the commercial chart library (com.klg.jclass), written from this project's calls alone.
// It draws no data; it keeps the properties that the editor sets and gives them back.
package com.klg.jclass.chart;

/** One series of a data view, with its own style and visibility. */
public class ChartDataViewSeries {
    private final ChartDataView parent;
    private JCChartStyle style = new JCChartStyle();
    private boolean visible = true;
    private boolean visibleInLegend = true;

    ChartDataViewSeries(ChartDataView parent) {
        this.parent = parent;
    }

    public ChartDataView getParent() { return parent; }
    public JCChartStyle getStyle() { return style; }
    public void setStyle(JCChartStyle style) { this.style = style; }
    public boolean isVisible() { return visible; }
    public void setVisible(boolean visible) { this.visible = visible; }
    public boolean isVisibleInLegend() { return visibleInLegend; }
    public void setVisibleInLegend(boolean visibleInLegend) { this.visibleInLegend = visibleInLegend; }
}
