// Stand-in for the commercial chart library (com.klg.jclass), written from this project's calls alone.
// It draws no data; it keeps the properties that the editor sets and gives them back.
package com.klg.jclass.chart;

import java.awt.Graphics;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JLabel;

import com.klg.jclass.util.legend.JCLegend;
import com.klg.jclass.util.legend.LegendComponentLayout;
import com.klg.jclass.util.legend.LegendComponentLayoutUser;

/**
 * The chart component: a chart area, a legend, a header and a footer, laid out by a
 * LegendComponentLayout, plus an ordered list of data views and a user object.
 */
public class JCChart extends JComponent implements LegendComponentLayoutUser {
    private final JCChartArea chartArea = new JCChartArea();
    private final JCLegend legend = new JCLegend();
    private JComponent header = new JLabel();
    private JComponent footer = new JLabel();
    private final List<ChartDataView> dataViews = new ArrayList<>();
    private Object userObject;

    public JCChart() {
        setLayout(new LegendComponentLayout());
        add(header);
        add(footer);
        add(legend);
        add(chartArea);
    }

    /** Inserts a new, empty data view at the given index. */
    public void addDataView(int index) {
        dataViews.add(index, new ChartDataView(this));
    }

    public ChartDataView getDataView(int index) { return dataViews.get(index); }
    public List<ChartDataView> getDataView() { return dataViews; }
    public JCChartArea getChartArea() { return chartArea; }
    public JComponent getComponentArea() { return chartArea; }
    public JCLegend getLegend() { return legend; }
    public JComponent getHeader() { return header; }
    public JComponent getFooter() { return footer; }

    /** Replaces the header component. */
    public void setHeader(JComponent header) {
        remove(this.header);
        this.header = header;
        add(header);
        revalidate();
    }

    /** Replaces the footer component. */
    public void setFooter(JComponent footer) {
        remove(this.footer);
        this.footer = footer;
        add(footer);
        revalidate();
    }

    public Object getUserObject() { return userObject; }
    public void setUserObject(Object userObject) { this.userObject = userObject; }

    /** Stops pending chart updates; this stand-in keeps none. */
    public void cancel() {
    }

    protected void paintComponent(Graphics g) {
        if (isOpaque()) {
            g.setColor(getBackground());
            g.fillRect(0, 0, getWidth(), getHeight());
        }
    }
}
