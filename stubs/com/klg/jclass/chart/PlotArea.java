// Stand-in for the commercial chart library (com.klg.jclass), written from this project's calls alone.
// It draws no data; it keeps the properties that the editor sets and gives them back.
package com.klg.jclass.chart;

import java.awt.Color;

/** The plot inside the chart area: its colours and four margins, each automatic or not. */
public class PlotArea extends ChartInteriorRegion {
    private Color foreground = Color.black;
    private Color background = Color.white;
    private int top, bottom, left, right;
    private boolean topIsDefault = true, bottomIsDefault = true, leftIsDefault = true, rightIsDefault = true;

    public Color getForeground() { return foreground; }
    public void setForeground(Color foreground) { this.foreground = foreground; }
    public Color getBackground() { return background; }
    public void setBackground(Color background) { this.background = background; }
    public int getTop() { return top; }
    public void setTop(int top) { this.top = top; }
    public int getBottom() { return bottom; }
    public void setBottom(int bottom) { this.bottom = bottom; }
    public int getLeft() { return left; }
    public void setLeft(int left) { this.left = left; }
    public int getRight() { return right; }
    public void setRight(int right) { this.right = right; }
    public boolean getTopIsDefault() { return topIsDefault; }
    public void setTopIsDefault(boolean b) { topIsDefault = b; }
    public boolean getBottomIsDefault() { return bottomIsDefault; }
    public void setBottomIsDefault(boolean b) { bottomIsDefault = b; }
    public boolean getLeftIsDefault() { return leftIsDefault; }
    public void setLeftIsDefault(boolean b) { leftIsDefault = b; }
    public boolean getRightIsDefault() { return rightIsDefault; }
    public void setRightIsDefault(boolean b) { rightIsDefault = b; }
}
