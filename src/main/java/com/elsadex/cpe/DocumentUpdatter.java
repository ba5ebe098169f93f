/*
 * Copies the current state of a JClass chart into a ChartPropertiesDocument's root element,
 * section by section. updateFrom is the single entry point: it creates any missing top-level
 * section, then hands each one to a private updater along with the matching chart part. Those
 * updaters share small helpers for appearance, font and location. Header, footer and legend
 * positions are read by reflection, and any reflective failure is swallowed so the section keeps
 * its old value. The chart passed in is also kept in a field that the header and footer steps
 * read.
 */
package com.elsadex.cpe;

import com.klg.jclass.chart.ChartDataView;
import com.klg.jclass.chart.ChartDataViewSeries;
import com.klg.jclass.chart.JCAxis;
import com.klg.jclass.chart.JCChart;
import com.klg.jclass.chart.JCChartArea;
import com.klg.jclass.chart.PlotArea;
import com.klg.jclass.util.legend.JCLegend;
import com.elsadex.cpe.dom.Appearance;
import com.elsadex.cpe.dom.Area;
import com.elsadex.cpe.dom.Axe;
import com.elsadex.cpe.dom.Axes;
import com.elsadex.cpe.dom.ChartPropertiesDocument;
import com.elsadex.cpe.dom.ChartRootElement;
import com.elsadex.cpe.dom.Effect;
import com.elsadex.cpe.dom.Font;
import com.elsadex.cpe.dom.Footer;
import com.elsadex.cpe.dom.Header;
import com.elsadex.cpe.dom.Legend;
import com.elsadex.cpe.dom.Location;
import com.elsadex.cpe.dom.Orientation;
import com.elsadex.cpe.dom.Plot;
import com.elsadex.cpe.dom.Serie;
import com.elsadex.cpe.dom.View;
import com.elsadex.cpe.dom.Views;
import com.elsadex.cpe.view.AnchoredComponent;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;

import javax.swing.JComponent;
import javax.swing.border.EmptyBorder;

public class DocumentUpdatter {

    private final ChartPropertiesDocument document;
    private final ChartRootElement root;
    /**
     * Stays null until updateFrom assigns it; getAnchoredComponent dereferences it, so the header
     * and footer steps depend on that assignment.
     */
    private JCChart achart;

    public DocumentUpdatter(ChartPropertiesDocument document) {
        this.document = document;
        root = document.getRoot();
    }

    /**
     * Width and height are cast from the bounds' doubles, so fractions are dropped, e.g. a width
     * of 400.7 is stored as 400.
     */
    public void updateFrom(JCChart achart) {
        root.setSize((int) achart.getBounds().getWidth(), (int) achart.getBounds().getHeight());
        if (!root.hasAppearance()) {
            root.addAppearance();
        }
        updateAppearance(root.getAppearance(), achart);
        if (!root.hasEffect()) {
            root.addEffect();
        }
        updateEffect(root.getEffect(), achart.getChartArea());
        if (!root.hasViews()) {
            root.addViews();
        }
        updateViews(root.getViews(), achart);
        if (!root.hasAxes()) {
            root.addAxes();
        }
        // Orientation and both axes are taken from the first data view only; later views do not
        // contribute axis settings.
        updateAxes(root.getAxes(), achart
                .getDataView(0));
        if (!root.hasArea()) {
            root.addArea();
        }
        updateArea(root.getArea(), achart.getChartArea());
        if (!root.hasLegend()) {
            root.addLegend();
        }
        updateLegend(root.getLegend(), achart.getLegend());
        // Must run before updateHeader and updateFooter, because they look up anchored components
        // through this field; on a first call it would still be null there and throw.
        this.achart = achart;
        if (!root.hasHeader()) {
            root.addHeader();
        }
        updateHeader(root.getHeader(), achart.getHeader());
        if (!root.hasFooter()) {
            root.addFooter();
        }
        updateFooter(root.getFooter(), achart.getFooter());
    }

    /**
     * Rebuilds the views from scratch: existing views are removed, then one view is added per
     * chart data view, and getView(i) reads back the view added on the same pass.
     */
    private void updateViews(Views views, JCChart chart) {
        List dataViews = chart.getDataView();
        ChartDataView chartView;
        views.removeViews();
        int i = 0;
        for (ListIterator iterator = dataViews.listIterator(); iterator.hasNext(); i++) {
            chartView = (ChartDataView) iterator.next();
            views.addView();
            View domView = views.getView(i);
            // The fourth view is always stored hidden, out of the legend, with type 0.
            if (i == 3) {
                domView.setInLegend(false);
                domView.setVisible(false);
                domView.setType(0);
                updateSeries(domView, chartView);
            } else {
                domView.setInLegend(chartView.isVisibleInLegend());
                domView.setVisible(chartView.isVisible());
                // The type must be set before updateSeries, because that method branches on
                // domView.getType().
                domView.setType(chartView.getChartType());
                updateSeries(domView, chartView);
            }
        }
    }

    /*
        ########### Section <effect> ###########
     */
    private final void updateEffect(Effect effect, JCChartArea area) {
        // Copies the three 3D settings and derives the effect flag from them, e.g. depth 0,
        // elevation 0, rotation 15 gives true, while all zero gives false.
        effect.setDepth(area.getDepth());
        effect.setElevation(area.getElevation());
        effect.setRotation(area.getRotation());
        effect.setEffect(area.getDepth() != 0 || area.getElevation() != 0 || area.getRotation() != 0);
    }

    /*
        ########### Section <view> ###########
     */
    private final void updateSeries(View domView, ChartDataView chartView) {
        ChartDataViewSeries series;
        Serie serie;
        for (int i = 0; i < chartView.getNumSeries(); i++) {
            series = chartView.getSeries(i);
            domView.addSerie();
            serie = domView.getSerie(i);
            serie.addLine();
            // For view types 9 and 11 the line colour comes from the series fill colour; every
            // other type uses the line colour. The fourth view always has type 0, so it takes the
            // first branch.
            if (domView.getType() != 9 && domView.getType() != 11) {
                serie.getLine().setColor(series.getStyle().getLineColor());
                serie.getLine().setSize(series.getStyle().getLineWidth());
                serie.getLine().setStyle(series.getStyle().getLinePattern());
                serie.addSymbol();
                serie.getSymbol().setSize(series.getStyle().getSymbolSize());
                serie.getSymbol().setStyle(series.getStyle().getSymbolShape());
            } else {
                serie.getLine().setColor(series.getStyle().getFillColor());
                serie.getLine().setSize(series.getStyle().getLineWidth());
                serie.getLine().setStyle(series.getStyle().getLinePattern());
                serie.addSymbol();
                serie.getSymbol().setSize(series.getStyle().getSymbolSize());
                serie.getSymbol().setStyle(series.getStyle().getSymbolShape());
            }
        }
    }

    /*
        ########### Section <area> ###########
     */
    private final void updateArea(Area area, JCChartArea chartArea) {
        // Area appearance, font and plot are written without checking that they exist, unlike the
        // header and footer steps, which test with has... first.
        updateAppearance(area.getAppearance(), chartArea);
        updateFont(area.getText().getFont(), chartArea.getFont());
        updatePlot(area.getPlot(), chartArea.getPlotArea());
    }

    /**
     * Foreground and background come from the plot area, but opacity is always true and the border
     * is always a fixed one-pixel empty border.
     */
    private final void updatePlot(Plot plot, PlotArea plotArea) {
        plot.getAppearance().setForeground(plotArea.getForeground());
        plot.getAppearance().setBackground(plotArea.getBackground());
        plot.getAppearance().setOpaque(true);
        plot.getAppearance().setBorder(new EmptyBorder(1, 1, 1, 1));
        plot.getMargin().setTop(plotArea.getTop());
        plot.getMargin().setRight(plotArea.getRight());
        plot.getMargin().setBottom(plotArea.getBottom());
        plot.getMargin().setLeft(plotArea.getLeft());
        // Auto margin is true only when all four sides are at their defaults; one explicitly set
        // side, such as the top, makes it false.
        plot.getMargin().setAuto(plotArea.getTopIsDefault() && plotArea.getBottomIsDefault()
                && plotArea.getLeftIsDefault() && plotArea.getRightIsDefault());
    }

    /*
        ########### Section <axes> ###########
     */

    private void updateAxes(Axes axes, ChartDataView view) {
        JCAxis xAxis = view.getXAxis();
        JCAxis yAxis = view.getYAxis();
        boolean inverted = view.isInverted();
        if (axes.hasOrientation()) {
            axes.getOrientation().setInverted(inverted);
            // The eight branches cover every combination of the inverted flag and the two reversed
            // flags, so the origin is always set. For example, not inverted with only X reversed
            // gives LOWER_RIGHT, while inverted with only X reversed gives UPPER_LEFT.
            if (!inverted && !xAxis.isReversed() && !yAxis.isReversed()) {
                axes.getOrientation().setOrigin(Orientation.LOWER_LEFT);
            } else if (inverted && !xAxis.isReversed() && !yAxis.isReversed()) {
                axes.getOrientation().setOrigin(Orientation.LOWER_LEFT);
            } else if (!inverted && xAxis.isReversed() && !yAxis.isReversed()) {
                axes.getOrientation().setOrigin(Orientation.LOWER_RIGHT);
            } else if (inverted && !xAxis.isReversed() && yAxis.isReversed()) {
                axes.getOrientation().setOrigin(Orientation.LOWER_RIGHT);
            } else if (!inverted && xAxis.isReversed() && yAxis.isReversed()) {
                axes.getOrientation().setOrigin(Orientation.UPPER_RIGHT);
            } else if (inverted && xAxis.isReversed() && yAxis.isReversed()) {
                axes.getOrientation().setOrigin(Orientation.UPPER_RIGHT);
            } else if (!inverted && !xAxis.isReversed() && yAxis.isReversed()) {
                axes.getOrientation().setOrigin(Orientation.UPPER_LEFT);
            } else if (inverted && xAxis.isReversed() && !yAxis.isReversed()) {
                axes.getOrientation().setOrigin(Orientation.UPPER_LEFT);
            }
        }
        if (axes.hasXAxis()) {
            updateAxe(axes.getXAxis(), view.getXAxis());
        }
        if (axes.hasYAxis()) {
            updateAxe(axes.getYAxis(), view.getYAxis());
        }
    }

    private void updateAxe(Axe axe, JCAxis axis) {
        axe.setMin(axis.getMin());
        axe.setMax(axis.getMax());
        // Auto is true only when both min and max are defaults; the two separate flags keep each
        // side's own state.
        axe.setAuto(axis.getMinIsDefault() && axis.getMaxIsDefault());
        axe.setAutoMin(axis.getMinIsDefault());
        axe.setAutoMax(axis.getMaxIsDefault());
        axe.setGrid(axis.isGridVisible());
        axe.setLog(axis.isLogarithmic());
        axe.setVisible(axis.isVisible());
        axe.setAnchor(axis.getTitle().getPlacement());
        // Font and advanced text settings are copied only into sub-elements the document already
        // has.
        if (axe.hasText() && axe.getText().hasFont()) {
            axe.getText().getFont().setName(axis.getFont().getName());
            axe.getText().getFont().setSize(axis.getFont().getSize());
            axe.getText().getFont().setStyle(axis.getFont().getStyle());
        }
        if (axe.hasText() && axe.getText().hasTextAdvanced()) {
            axe.getText().getTextAdvanced().setAlignment(axis.getTitle().getAdjust());
            axe.getText().getTextAdvanced().setRotation(axis.getTitle().getRotation());
        }
        String text = axis.getTitle().getText();
        // A null title leaves any existing label untouched; otherwise a label is created or its
        // text replaced.
        if (text != null) {
            if (!axe.hasLabel()) {
                axe.addLabel(text);
            } else {
                axe.getLabel().setText(text);
            }
        }
        if (axe.hasGridLine()) {
            axe.getGridLine().setColor(axis.getGridStyle().getLineColor());
            axe.getGridLine().setSize(axis.getGridStyle().getLineWidth());
            axe.getGridLine().setStyle(axis.getGridStyle().getLinePattern());
        }
    }

    /*
        ########### Section <legend> ###########
     */
    private final void updateLegend(Legend legend, JCLegend chartLegend) {
        // The location is read from the legend object itself, whereas header and footer take
        // theirs from anchored components.
        updateAppearance(legend.getAppearance(), chartLegend);
        updateFont(legend.getText().getFont(), chartLegend.getFont());
        legend.getText().getTextAdvanced().setOrientation(chartLegend.getOrientation());
        updateLocation(legend.getLocation(), chartLegend);
    }

    private AnchoredComponent getAnchoredComponent(String name) {
        // Expects the chart's user object to be a HashMap keyed by section name; a missing key
        // yields null, and updateLocation then returns without changes.
        return (AnchoredComponent) ((HashMap) achart.getUserObject()).get(name);
    }

    /*
        ########### Section <header> ###########
     */
    private void updateHeader(Header header, JComponent component) {
        if (header.hasAppearance()) {
            updateAppearance(header.getAppearance(), component);
        }
        if (header.hasText() && header.getText().hasFont()) {
            updateFont(header.getText().getFont(), component.getFont());
        }
        // The component's text is read through a public getText method found by reflection. If the
        // method is absent, the call fails or the label is null, the exception is swallowed and
        // the label keeps its previous text.
        try {
            Method getTextMethod = component.getClass().getMethod("getText");
            header.getLabel().setText((String) getTextMethod.invoke(component));
        } catch (Exception e) {
        }

        // The position comes from the anchored component stored under "header", not from the
        // header component itself.
        updateLocation(header.getLocation(), getAnchoredComponent("header"));
    }

    /*
        ########### Section <footer> ###########
     */
    private void updateFooter(Footer footer, JComponent component) {
        if (footer.hasAppearance()) {
            updateAppearance(footer.getAppearance(), component);
        }
        if (footer.hasText() && footer.getText().hasFont()) {
            updateFont(footer.getText().getFont(), component.getFont());
        }
        // Same reflective text copy as the header; any failure leaves the footer label unchanged.
        try {
            Method getTextMethod = component.getClass().getMethod("getText");
            footer.getLabel().setText((String) getTextMethod.invoke(component));
        } catch (Exception e) {
        }

        // The position is looked up under the "footer" key of the chart's user object.
        updateLocation(footer.getLocation(), getAnchoredComponent("footer"));
    }

    /*
        General.
     */
    private final void updateAppearance(Appearance appearance, JComponent component) {
        // Copies the four basic Swing appearance properties; the border is stored as the
        // component's own border object.
        appearance.setForeground(component.getForeground());
        appearance.setBackground(component.getBackground());
        appearance.setOpaque(component.isOpaque());
        appearance.setBorder(component.getBorder());
    }

    private final void updateFont(Font font, java.awt.Font awtFont) {
        // Name, point size and the AWT style flags are copied as they are.
        font.setName(awtFont.getName());
        font.setSize(awtFont.getSize());
        font.setStyle(awtFont.getStyle());
    }

    private final void updateLocation(Location location, Object source) {
        // A null location or source is a no-op; this covers a missing anchored component.
        if (location == null || source == null) {
            return;
        }
        // Each property group sits in its own try block, so a source lacking one method still has
        // its other properties copied.
        try {
            Method getAnchorMethod = source.getClass().getMethod("getAnchor");
            location.setAnchor((Integer) getAnchorMethod.invoke(source));
        } catch (Exception e) {
        }
        try {
            Method isVisibleMethod = source.getClass().getMethod("isVisible");
            location.setVisible((Boolean) isVisibleMethod.invoke(source));
        } catch (Exception e) {
        }
        try {
            // Both methods are looked up before either value is set, so if getY is missing,
            // neither X nor Y is updated.
            Method getXMethod = source.getClass().getMethod("getX");
            Method getYMethod = source.getClass().getMethod("getY");
            location.setX((Integer) getXMethod.invoke(source));
            location.setY((Integer) getYMethod.invoke(source));
        } catch (Exception e) {
        }
        try {
            // Width and height follow the same all-or-nothing rule as X and Y; the invoked int
            // results come back boxed as Integer for the casts.
            Method getWidthMethod = source.getClass().getMethod("getWidth");
            Method getHeightMethod = source.getClass().getMethod("getHeight");
            location.setW((Integer) getWidthMethod.invoke(source));
            location.setH((Integer) getHeightMethod.invoke(source));
        } catch (Exception e) {
        }
    }
}
