// Stand-in for the commercial chart library (com.klg.jclass), written from this project's calls alone.
// It draws no data; it keeps the properties that the editor sets and gives them back.
package com.klg.jclass.util.legend;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Rectangle;

/**
 * Lays out a LegendComponentLayoutUser: the header on top, the footer at the bottom, the legend on
 * the side that its anchor names, and the component area in the rest. A hidden component takes no
 * room.
 */
public class LegendComponentLayout implements LayoutManager {

    public void layoutContainer(Container target) {
        LegendComponentLayoutUser user = (LegendComponentLayoutUser) target;
        Insets in = target.getInsets();
        Rectangle r = new Rectangle(in.left, in.top, target.getWidth() - in.left - in.right,
                target.getHeight() - in.top - in.bottom);

        // the header and footer are centred at their preferred width
        Component header = user.getHeader();
        if (header.isVisible()) {
            Dimension d = header.getPreferredSize();
            header.setBounds(r.x + (r.width - d.width) / 2, r.y, d.width, d.height);
            r.y += d.height;
            r.height -= d.height;
        }
        Component footer = user.getFooter();
        if (footer.isVisible()) {
            Dimension d = footer.getPreferredSize();
            footer.setBounds(r.x + (r.width - d.width) / 2, r.y + r.height - d.height, d.width, d.height);
            r.height -= d.height;
        }
        JCLegend legend = user.getLegend();
        if (legend.isVisible()) {
            Dimension d = legend.getPreferredSize();
            int anchor = legend.getAnchor();
            if (anchor == 1 || anchor == 2) { // East or West: a column beside the area
                int x = (anchor == 1) ? r.x + r.width - d.width : r.x;
                legend.setBounds(x, r.y + (r.height - d.height) / 2, d.width, d.height);
                r.width -= d.width;
                r.x += (anchor == 2) ? d.width : 0;
            } else { // North 16, 17, 18 or South 32, 33, 34: a row above or below the area
                // the low bits tell the side: 0 centred, 1 east, 2 west
                int side = anchor & 3;
                int x = (side == 0) ? r.x + (r.width - d.width) / 2 : (side == 1) ? r.x + r.width - d.width : r.x;
                boolean north = anchor < 32;
                legend.setBounds(x, north ? r.y : r.y + r.height - d.height, d.width, d.height);
                r.height -= d.height;
                r.y += north ? d.height : 0;
            }
        }
        user.getComponentArea().setBounds(r);
    }

    public Dimension preferredLayoutSize(Container target) {
        return target.getSize();
    }

    public Dimension minimumLayoutSize(Container target) {
        return new Dimension(0, 0);
    }

    public void addLayoutComponent(String name, Component comp) {
    }

    public void removeLayoutComponent(Component comp) {
    }
}
