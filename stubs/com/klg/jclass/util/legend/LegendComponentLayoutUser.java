// Stand-in for the commercial chart library (com.klg.jclass), written from this project's calls alone.
// It draws no data; it keeps the properties that the editor sets and gives them back.
package com.klg.jclass.util.legend;

import javax.swing.JComponent;

/** A container laid out by a LegendComponentLayout. */
public interface LegendComponentLayoutUser {
    JComponent getComponentArea();

    JComponent getHeader();

    JComponent getFooter();

    JCLegend getLegend();
}
