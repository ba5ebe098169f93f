// Stand-in for the commercial chart library (com.klg.jclass), written from this project's calls alone.
// It draws no data; it keeps the properties that the editor sets and gives them back.
package com.klg.jclass.util.legend;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;

import javax.swing.JComponent;

/**
 * The legend: its anchor, one of the codes of dom.Location (North 16, North West 18, West 2, South
 * West 34, South 32, South East 33, East 1, North East 17), and its orientation (0 horizontal, 1
 * vertical).
 */
public class JCLegend extends JComponent {
    private int anchor = 1;
    private int orientation = 1;

    public JCLegend() {
        setFont(new Font(Font.DIALOG, Font.PLAIN, 12));
        setPreferredSize(new Dimension(80, 60));
    }

    public int getAnchor() { return anchor; }

    public void setAnchor(int anchor) {
        this.anchor = anchor;
        revalidate();
    }

    public int getOrientation() { return orientation; }
    public void setOrientation(int orientation) { this.orientation = orientation; }

    protected void paintComponent(Graphics g) {
        if (isOpaque()) {
            g.setColor(getBackground());
            g.fillRect(0, 0, getWidth(), getHeight());
        }
    }
}
