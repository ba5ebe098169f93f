// Stand-in for the commercial chart library (com.klg.jclass), written from this project's calls alone.
// It draws no data; it keeps the properties that the editor sets and gives them back.
package com.klg.jclass.chart;

import java.awt.Font;

/** A region drawn inside the chart area, with its own font and visibility. */
public class ChartInteriorRegion {
    private Font font = new Font(Font.DIALOG, Font.PLAIN, 12);
    private boolean visible = true;

    public Font getFont() { return font; }
    public void setFont(Font font) { this.font = font; }
    public boolean isVisible() { return visible; }
    public void setVisible(boolean visible) { this.visible = visible; }
}
