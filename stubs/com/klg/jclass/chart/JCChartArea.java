// Stand-in for the commercial chart library (com.klg.jclass), written from this project's calls alone.
// It draws no data; it keeps the properties that the editor sets and gives them back.
package com.klg.jclass.chart;

import java.awt.Color;
import java.awt.Font;

/** The chart area: the plot, one x and one y axis, and the 3D depth, elevation and rotation. */
public class JCChartArea extends ChartRegion {
    private final PlotArea plotArea = new PlotArea();
    private final JCAxis[] xAxes = {new JCAxis(false)};
    private final JCAxis[] yAxes = {new JCAxis(true)};
    private int depth;
    private int elevation;
    private int rotation;
    private boolean axisBoundingBox;

    JCChartArea() {
        setFont(new Font(Font.DIALOG, Font.PLAIN, 12));
        setOpaque(true);
        setBackground(Color.white);
    }

    public PlotArea getPlotArea() { return plotArea; }
    public JCAxis getXAxis(int index) { return xAxes[index]; }
    public JCAxis getYAxis(int index) { return yAxes[index]; }
    public int getDepth() { return depth; }
    public void setDepth(int depth) { this.depth = depth; }
    public int getElevation() { return elevation; }
    public void setElevation(int elevation) { this.elevation = elevation; }
    public int getRotation() { return rotation; }
    public void setRotation(int rotation) { this.rotation = rotation; }
    public boolean isAxisBoundingBox() { return axisBoundingBox; }
    public void setAxisBoundingBox(boolean b) { axisBoundingBox = b; }
}
