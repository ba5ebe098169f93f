// Stand-in for the commercial chart library (com.klg.jclass), written from this project's calls alone.
// It draws no data; it keeps the properties that the editor sets and gives them back.
package com.klg.jclass.chart;

import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.JComponent;

/** A region of the chart laid out as a component. */
public class ChartRegion extends JComponent {

    /** The region's laid-out area inside its insets. */
    public Rectangle getDrawingArea() {
        Insets in = getInsets();
        return new Rectangle(in.left, in.top, getWidth() - in.left - in.right, getHeight() - in.top - in.bottom);
    }

    protected void paintComponent(Graphics g) {
        if (isOpaque()) {
            g.setColor(getBackground());
            g.fillRect(0, 0, getWidth(), getHeight());
        }
    }
}
