// Stand-in for the commercial chart library (com.klg.jclass), written from this project's calls alone.
// It draws no data; it keeps the properties that the editor sets and gives them back.
package com.klg.jclass.chart;

import java.util.Date;

/** An axis of the chart area: range, scale, direction, title, grid and annotation settings. */
public class JCAxis extends ChartInteriorRegion {
    private boolean vertical;
    private final ChartText title;
    private final JCChartStyle gridStyle = new JCChartStyle();
    private double min = 0;
    private double max = 100;
    private boolean minIsDefault = true;
    private boolean maxIsDefault = true;
    private boolean logarithmic;
    private boolean gridVisible;
    private boolean reversed;
    private int placement;
    private int annotationMethod;
    private int annotationRotation;
    private long timeUnit;
    private Date timeBase;
    private String timeFormat;

    JCAxis(boolean vertical) {
        this.vertical = vertical;
        title = new ChartText(this);
    }

    public ChartText getTitle() { return title; }
    public JCChartStyle getGridStyle() { return gridStyle; }
    public boolean isVertical() { return vertical; }
    public void setVertical(boolean vertical) { this.vertical = vertical; }
    public boolean isReversed() { return reversed; }
    public void setReversed(boolean reversed) { this.reversed = reversed; }
    public double getMin() { return min; }
    public void setMin(double min) { this.min = min; }
    public double getMax() { return max; }
    public void setMax(double max) { this.max = max; }
    public boolean getMinIsDefault() { return minIsDefault; }
    public void setMinIsDefault(boolean b) { minIsDefault = b; }
    public boolean getMaxIsDefault() { return maxIsDefault; }
    public void setMaxIsDefault(boolean b) { maxIsDefault = b; }
    public boolean isLogarithmic() { return logarithmic; }
    public void setLogarithmic(boolean logarithmic) { this.logarithmic = logarithmic; }
    public boolean isGridVisible() { return gridVisible; }
    public void setGridVisible(boolean gridVisible) { this.gridVisible = gridVisible; }
    public int getPlacement() { return placement; }
    public void setPlacement(int placement) { this.placement = placement; }
    public int getAnnotationMethod() { return annotationMethod; }
    public void setAnnotationMethod(int method) { annotationMethod = method; }
    public int getAnnotationRotation() { return annotationRotation; }
    public void setAnnotationRotation(int rotation) { annotationRotation = rotation; }
    public long getTimeUnit() { return timeUnit; }
    public void setTimeUnit(long timeUnit) { this.timeUnit = timeUnit; }
    public Date getTimeBase() { return timeBase; }
    public void setTimeBase(Date timeBase) { this.timeBase = timeBase; }
    public String getTimeFormat() { return timeFormat; }
    public void setTimeFormat(String timeFormat) { this.timeFormat = timeFormat; }
}
