/*
 * Drives the editor's decoration cards through Editor.select and changes their widgets as a user
 * would. It then checks that each change reaches the live JClass chart: the x and y axis cards,
 * the chart and plot area cards, the legend cards, and the header and footer cards. The header and
 * footer tests share checkAnchors, which sizes the chart before comparing title positions with the
 * chart area's bounds. The last test covers the panel calls an embedding program uses: the change
 * listener, changeChartSize and cleanUpItems.
 */
package com.elsadex.cpe.view;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Font;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;

import org.junit.Test;

import com.klg.jclass.chart.JCAxis;
import com.klg.jclass.chart.PlotArea;
import com.klg.jclass.util.legend.JCLegend;

/** The axes, area, legend, header and footer cards and the panel's library calls. */
public class DecorationCardsTest {

    /**
     * JUnit makes a new instance for each test method, so every test starts from a freshly built
     * panel and chart.
     */
    final Editor editor = new Editor();

    /**
     * Collects a combo box's entries in order, so a whole list can be compared with List.of in one
     * assertion. Each entry is cast to String, so a non-String item throws ClassCastException.
     */
    static List<String> items(JComboBox combo) {
        List<String> items = new ArrayList<>();
        for (int i = 0; i < combo.getItemCount(); i++) {
            items.add((String) combo.getItemAt(i));
        }
        return items;
    }

    @Test
    public void axisGeneralCardsEditTheirAxis() {
        AxesPanel x = editor.select("x axis-general");
        // The x axis card offers only the two horizontal anchors, and the container of its range
        // fields is hidden.
        assertEquals(List.of("North", "South"), items(x.anchorComboBox));
        assertFalse(x.minTextField.getParent().isVisible());
        x.anchorComboBox.setSelectedItem("North");
        // Selecting North is expected to store placement 16 on the x axis title.
        assertEquals(16, editor.chart.getChartArea().getXAxis(0).getTitle().getPlacement());

        AxesPanel y = editor.select("y axis-general");
        JCAxis axis = editor.chart.getChartArea().getYAxis(0);
        // The y axis card offers six side anchors, and East is expected to store placement 1.
        assertEquals(List.of("North West", "West", "North East", "East", "South West", "South East"),
                items(y.anchorComboBox));
        y.anchorComboBox.setSelectedItem("East");
        assertEquals(1, axis.getTitle().getPlacement());
        Editor.enter(y.titleTextField, "Load");
        assertEquals("Load", axis.getTitle().getText());
        // doClick(0) presses each box with no hold time, and each press flips the matching axis
        // flag away from its starting state.
        y.logCheckBox.doClick(0);
        y.gridCheckBox.doClick(0);
        y.visibleCheckBox.doClick(0);
        assertTrue(axis.isLogarithmic());
        assertTrue(axis.isGridVisible());
        assertFalse(axis.isVisible());

        // Turning the automatic minimum off clears the axis default flag and enables the min
        // field, so the value typed next is applied.
        y.automaticMinButton.doClick(0);
        assertFalse(axis.getMinIsDefault());
        assertTrue(y.minTextField.isEnabled());
        Editor.enter(y.minTextField, "12.5");
        assertEquals(12.5, axis.getMin(), 0);
        // Text that does not parse leaves the maximum at 0, and the card rewrites the field to
        // "0".
        Editor.enter(y.maxTextField, "lots");
        assertEquals(0, axis.getMax(), 0);
        assertEquals("0", y.maxTextField.getText());
        y.automaticMaxButton.doClick(0);
        assertFalse(axis.getMaxIsDefault());
    }

    @Test
    public void axisTextAndGridCardsEditTheirAxis() {
        TextPanel text = editor.select("x axis-text");
        JCAxis axis = editor.chart.getChartArea().getXAxis(0);
        // Any entry in the list will do, because the expected Font is built from that same name
        // with bold, italic and size 16 combined.
        String name = (String) text.fontComboBox.getItemAt(5);
        text.fontComboBox.setSelectedItem(name);
        Editor.enter(text.sizeTextField, "16");
        text.boldCheckBox.doClick(0);
        text.italicCheckBox.doClick(0);
        assertEquals(new Font(name, Font.BOLD | Font.ITALIC, 16), axis.getFont());
        // A rotation of "270" is expected to be stored as rotation 3 on the axis title.
        text.rotationComboBox.setSelectedItem("270");
        assertEquals(3, axis.getTitle().getRotation());

        LinePanel grid = editor.select("x axis-grid style");
        grid.lineColor.fireColorChanged(Color.cyan);
        Editor.enter(grid.sizeTextField, "2");
        assertEquals(Color.cyan, axis.getGridStyle().getLineColor());
        assertEquals(2, axis.getGridStyle().getLineWidth());
    }

    @Test
    public void areaAndPlotCardsEditTheChartArea() {
        AppearancePanel appearance = editor.select("Area-appearance");
        appearance.backgroundButton.fireColorChanged(Color.gray);
        assertEquals(Color.gray, editor.chart.getChartArea().getBackground());
        TextPanel text = editor.select("Area-text");
        // The font combo holds lower-case names, so the area font's name is lower-cased before it
        // is compared with the selected item.
        assertEquals(editor.chart.getChartArea().getFont().getName().toLowerCase(), text.fontComboBox.getSelectedItem());
        Editor.enter(text.sizeTextField, "18");
        assertEquals(18, editor.chart.getChartArea().getFont().getSize());

        AppearancePanel plotAppearance = editor.select("plot-appearance");
        PlotArea plot = editor.chart.getChartArea().getPlotArea();
        plotAppearance.foregroundButton.fireColorChanged(Color.red);
        plotAppearance.backgroundButton.fireColorChanged(Color.yellow);
        assertEquals(Color.red, plot.getForeground());
        assertEquals(Color.yellow, plot.getBackground());
        // The plot card leaves its opaque box disabled while foreground and background stay
        // editable.
        assertFalse(plotAppearance.opaqueCheckBox.isEnabled());

        MarginPanel margin = editor.select("plot-margin");
        // While the margins are automatic the fields are disabled. The "?" is set without Enter,
        // and switching to manual margins rewrites it as "0".
        assertFalse(margin.topTextField.isEnabled());
        margin.bottomTextField.setText("?");
        margin.automaticButton.doClick(0);
        assertFalse(plot.getTopIsDefault() || plot.getBottomIsDefault() || plot.getLeftIsDefault() || plot.getRightIsDefault());
        assertEquals("0", margin.bottomTextField.getText());
        Editor.enter(margin.topTextField, "5");
        Editor.enter(margin.rightTextField, "7");
        // A non-numeric left margin becomes 1 and the field is rewritten to match, while top and
        // right take their typed values.
        Editor.enter(margin.leftTextField, "x");
        assertEquals(5, plot.getTop());
        assertEquals(7, plot.getRight());
        assertEquals(1, plot.getLeft());
        assertEquals("1", margin.leftTextField.getText());
        // A second click returns the margins to their default flags.
        margin.automaticButton.doClick(0);
        assertTrue(plot.getTopIsDefault() && plot.getRightIsDefault());
    }

    @Test
    public void legendCardsEditAndMoveTheLegend() {
        JCLegend legend = editor.chart.getLegend();
        AppearancePanel appearance = editor.select("Legend-appearance");
        appearance.foregroundButton.fireColorChanged(Color.blue);
        assertEquals(Color.blue, legend.getForeground());
        TextPanel text = editor.select("Legend-text");
        text.boldCheckBox.doClick(0);
        assertTrue(legend.getFont().isBold());
        text.orientationComboBox.setSelectedItem("Horizontal");
        assertEquals(0, legend.getOrientation());
        text.orientationComboBox.setSelectedItem("Vertical");
        assertEquals(1, legend.getOrientation());

        LocationPanel location = editor.select("Legend-location");
        assertEquals(LocationPanel.ALL_ANCHORS.length, location.anchorComboBox.getItemCount());
        location.anchorComboBox.setSelectedItem("West");
        // doLayout runs after each anchor change so the legend's bounds reflect the new anchor
        // before positions are compared.
        editor.chart.doLayout();
        assertEquals(2, legend.getAnchor());
        assertTrue(legend.getX() < editor.chart.getChartArea().getX());
        location.anchorComboBox.setSelectedItem("South");
        editor.chart.doLayout();
        assertTrue(legend.getY() > editor.chart.getChartArea().getY());
        location.visibleCheckBox.doClick(0);
        assertFalse(legend.isVisible());
    }

    /** Picks each anchor of the location card and checks where the layout puts the title. */
    void checkAnchors(String node, JComponent title, String... anchors) {
        // Sizes the chart first so the area bounds read below belong to a laid-out 480 by 380
        // chart.
        editor.panel.changeChartSize(480, 380);
        AppearancePanel appearance = editor.select(node + "-appearance");
        appearance.foregroundButton.fireColorChanged(Color.green);
        assertEquals(Color.green, title.getForeground());
        TextPanel text = editor.select(node + "-text");
        Editor.enter(text.sizeTextField, "20");
        assertEquals(20, title.getFont().getSize());

        LocationPanel location = editor.select(node + "-location");
        assertEquals(List.of(anchors), items(location.anchorComboBox));
        Rectangle area = editor.chart.getChartArea().getBounds();
        location.anchorComboBox.setSelectedItem(anchors[2]); // East: right edges meet
        editor.chart.doLayout();
        assertEquals(area.x + area.width, title.getX() + title.getWidth());
        location.anchorComboBox.setSelectedItem(anchors[1]); // West: left edges meet
        editor.chart.doLayout();
        assertEquals(area.x, title.getX());
        location.anchorComboBox.setSelectedItem(anchors[0]);
        editor.chart.doLayout();
        // North centres the title across the whole chart width using integer division; for
        // example, a 480-wide chart and a 100-wide title give x = 190.
        assertEquals((editor.chart.getWidth() - title.getWidth()) / 2, title.getX()); // North: centred
        location.visibleCheckBox.doClick(0);
        assertFalse(title.isVisible());
    }

    @Test
    public void headerCardsEditAndAnchorTheHeader() {
        // The anchors are passed in the index order that checkAnchors relies on: index 0 centred,
        // index 1 left-aligned, index 2 right-aligned.
        checkAnchors("Header", editor.chart.getHeader(), "North", "North West", "North East");
    }

    @Test
    public void footerCardsLabelEditAndAnchorTheFooter() {
        LabelPanel label = editor.select("Footer-label");
        assertEquals("footer", label.labelTextField.getText());
        Editor.enter(label.labelTextField, "Quarter 1");
        assertEquals("Quarter 1", ((JLabel) editor.chart.getFooter()).getText());
        checkAnchors("Footer", editor.chart.getFooter(), "South", "South West", "South East");
    }

    @Test
    public void anEmbeddingProgramReachesTheChartHearsChangesResizesAndCleansUp() {
        List<String> heard = new ArrayList<>();
        // The listener records only property names, and a single log toggle is expected to produce
        // exactly one "log" event.
        editor.panel.addChartPropertyChangeListener(e -> heard.add(e.getPropertyName()));
        AxesPanel y = editor.select("y axis-general");
        y.logCheckBox.doClick(0);
        assertEquals(List.of("log"), heard);
        editor.panel.changeChartSize(640, 300);
        // The chart is expected at offset (50, 5) inside the panel with the requested size, and
        // the width field is updated to match.
        assertEquals(new Rectangle(50, 5, 640, 300), editor.chart.getBounds());
        assertEquals("640", editor.panel.widthTextField.getText());
        // After cleanUpItems the panel returns no chart, but the Editor still holds the old chart
        // object, whose first data view has lost its data source.
        editor.panel.cleanUpItems();
        assertNull(editor.panel.getChart());
        assertNull(editor.chart.getDataView(0).getDataSource());
    }
}
