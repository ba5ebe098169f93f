/*
 * Exercises classes that the editor's tree does not show: TickPanel bound directly to a series,
 * the AreaPanel and AxesAnnotationPanel containers, the ChartData and DeviationData sample models,
 * and ColorChooserButtonBeanInfo.
 */
package com.elsadex.cpe.view;

import static org.junit.Assert.*;

import java.beans.PropertyDescriptor;

import org.junit.Test;

import com.klg.jclass.chart.ChartDataViewSeries;

/** The panels and sample models that the tree does not use. */
public class UnusedPanelsTest {

    @Test
    public void tickPanelEditsTheSymbolSizeOfItsSeries() {
        // Series 1 of data view 4 of a new editor chart becomes the panel's target. setComponent
        // followed by updatePanel loads its symbol size into the field.
        ChartDataViewSeries series = new Editor().chart.getDataView(4).getSeries(1);
        series.getStyle().setSymbolSize(7);
        TickPanel panel = new TickPanel();
        panel.setComponent(series);
        panel.updatePanel();
        assertEquals("7", panel.sizeTextField.getText());
        Editor.enter(panel.sizeTextField, "12");
        assertEquals(12, series.getStyle().getSymbolSize());
        // A fractional size is expected to become 1 on the series, and the field is rewritten to
        // "1".
        Editor.enter(panel.sizeTextField, "12.5");
        assertEquals(1, series.getStyle().getSymbolSize());
        assertEquals("1", panel.sizeTextField.getText());

        // Refreshed for another series, the panel edits that one alone, once.
        ChartDataViewSeries other = series.getParent().getSeries(2);
        java.util.List<String> heard = new java.util.ArrayList<>();
        panel.addChartPropertyChangeListener(e -> heard.add(e.getPropertyName()));
        // After the panel is rebound to series 2, one Enter changes only that series and fires
        // exactly one event, so the first series keeps size 1.
        panel.setComponent(other);
        panel.updatePanel();
        Editor.enter(panel.sizeTextField, "5");
        assertEquals(5, other.getStyle().getSymbolSize());
        assertEquals(1, series.getStyle().getSymbolSize());
        assertEquals(1, heard.size());
    }

    @Test
    public void areaAndAnnotationPanelsHoldTheirSections() {
        AreaPanel area = new AreaPanel();
        assertTrue(area.getComponent(0) instanceof TextPanel);
        assertTrue(area.getComponent(1) instanceof AppearancePanel);
        assertTrue(area.getComponent(2) instanceof LocationPanel);
        AxesAnnotationPanel annotation = new AxesAnnotationPanel();
        assertEquals(3, annotation.annotationPanel.getTabCount());
        assertEquals("Labels", annotation.annotationPanel.getTitleAt(2));
    }

    @Test
    public void sampleModelsHoldTheirData() {
        // Two models built with the same arguments give identical y series, and the first two x
        // values are 60 apart.
        ChartData first = new ChartData(7L, 5, 2);
        ChartData second = new ChartData(7L, 5, 2);
        assertEquals(2, first.getNumSeries());
        assertArrayEquals(first.getYSeries(1), second.getYSeries(1), 0);
        assertEquals(60, first.getXSeries(0)[1] - first.getXSeries(0)[0], 1e-6);

        DeviationData deviation = new DeviationData(10, 20);
        assertEquals(4, deviation.getNumSeries());
        assertEquals(25, deviation.getYSeries(2).length);
        // Series 2 holds values in [10, 20), and series 0 and 1 hold those values times 1.1 and
        // 0.9. The x of point 3 is 18000 + 3 * 3600 = 28800.
        double value = deviation.getYSeries(2)[3];
        assertTrue(value >= 10 && value < 20);
        assertEquals(value * 1.1, deviation.getYSeries(0)[3], 1e-9);
        assertEquals(value * 0.9, deviation.getYSeries(1)[3], 1e-9);
        assertEquals(18000 + 3 * 3600, deviation.getXSeries(3)[3], 0);
    }

    @Test
    public void beanInfoOffersAReadOnlyColourAndAWriteOnlyLabel() {
        // Descriptors are read by position: color comes first with only a getter, and label comes
        // second with only a setter.
        PropertyDescriptor[] properties = new ColorChooserButtonBeanInfo().getPropertyDescriptors();
        assertEquals("color", properties[0].getName());
        assertNotNull(properties[0].getReadMethod());
        assertNull(properties[0].getWriteMethod());
        assertEquals("label", properties[1].getName());
        assertNull(properties[1].getReadMethod());
        assertNotNull(properties[1].getWriteMethod());
        assertNull(new ColorChooserButtonBeanInfo().getIcon(java.beans.BeanInfo.ICON_COLOR_16x16));
    }
}
