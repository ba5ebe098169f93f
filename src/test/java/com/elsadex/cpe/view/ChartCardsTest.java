/*
 * Drives the editor's tree and property cards through the Editor helper as a user would, and
 * checks the preview chart after each edit. Each test selects a card by its tree path, then fires
 * colour changes, clicks check boxes and buttons, picks combo items or enters text, and reads the
 * JClass chart's styles, data views and data sources back. The tests cover card selection, chart
 * appearance and the 3D effect, switching view types with their sample data, the series line and
 * symbol cards, the deviation box colour, the axis orientation buttons and the preview size
 * fields. Two tests also record which property change events the panel sends.
 */
package com.elsadex.cpe.view;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.border.BevelBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;

import org.junit.Test;

import com.klg.jclass.chart.ChartDataView;
import com.klg.jclass.chart.ChartDataViewSeries;
import com.klg.jclass.chart.JCChartArea;
import com.klg.jclass.chart.JCChartStyle;
import com.klg.jclass.chart.JCHLOCChartFormat;

/** The tree, the chart and view cards and the preview size, driven as a user does. */
public class ChartCardsTest {

    /**
     * JUnit creates a new instance for each test method, so every test starts with a fresh editor
     * and chart.
     */
    final Editor editor = new Editor();

    @Test
    public void aLeafShowsItsCardAndANodeTheEmptyOne() {
        // A leaf path yields its own card; a node such as Views yields a card that is not a
        // properties panel.
        assertTrue(editor.selectNode("Chart-appearance") instanceof AppearancePanel);
        assertTrue(editor.selectNode("y axis-grid style") instanceof LinePanel);
        assertFalse(editor.selectNode("Views") instanceof AbstractPropertiesPanel);
    }

    @Test
    public void chartAppearanceCardEditsThePreview() {
        AppearancePanel card = editor.select("Chart-appearance");
        card.foregroundButton.fireColorChanged(Color.blue);
        card.backgroundButton.fireColorChanged(Color.red);
        // doClick(0) toggles the box with no press delay; the chart must match whatever state the
        // box ends in.
        card.opaqueCheckBox.doClick(0);
        assertEquals(Color.blue, editor.chart.getForeground());
        assertEquals(Color.red, editor.chart.getBackground());
        assertEquals(card.opaqueCheckBox.isSelected(), editor.chart.isOpaque());

        card.borderTypeCombo.setSelectedItem("Etched");
        // An etched border starts lowered, and the raised box switches it to raised.
        assertEquals(EtchedBorder.LOWERED, ((EtchedBorder) editor.chart.getBorder()).getEtchType());
        card.raisedCheckBox.doClick(0);
        assertEquals(EtchedBorder.RAISED, ((EtchedBorder) editor.chart.getBorder()).getEtchType());
        card.borderTypeCombo.setSelectedItem("Bevel");
        assertTrue(editor.chart.getBorder() instanceof BevelBorder);
        card.borderTypeCombo.setSelectedItem("Line");
        assertTrue(editor.chart.getBorder() instanceof LineBorder);
        card.borderTypeCombo.setSelectedItem("Titled");
        Editor.enter(card.titleTextField, "My chart");
        assertEquals("My chart", ((TitledBorder) editor.chart.getBorder()).getTitle());
        Editor.enter(card.titleTextField, "  ");
        // A blank title falls back to the text Title.
        assertEquals("Title", ((TitledBorder) editor.chart.getBorder()).getTitle());
        card.borderTypeCombo.setSelectedItem("Empty");
        assertTrue(editor.chart.getBorder() instanceof EmptyBorder);

        // A border set outside the card survives a refresh of the card.
        editor.chart.setBorder(new EtchedBorder(EtchedBorder.RAISED));
        // updatePanel must read the border back from the chart rather than restore the card's own
        // last choice, for both the etch type and the title.
        card.updatePanel();
        assertEquals(EtchedBorder.RAISED, ((EtchedBorder) editor.chart.getBorder()).getEtchType());
        editor.chart.setBorder(new TitledBorder("Sales"));
        card.updatePanel();
        assertEquals("Sales", ((TitledBorder) editor.chart.getBorder()).getTitle());
    }

    @Test
    public void cardsShownOrRefreshedAgainTellNothingAndApplyEachEditOnce() {
        List<String> heard = new ArrayList<>();
        editor.panel.addChartPropertyChangeListener(e -> heard.add(e.getPropertyName()));
        AppearancePanel appearance = editor.select("Chart-appearance");
        LocationPanel location = editor.select("Legend-location");
        SymbolPanel symbol = editor.select("series 0.1-symbol");
        // Refreshing a card must not send an event; the heard list checks this at the end.
        for (AbstractPropertiesPanel card : new AbstractPropertiesPanel[] {appearance, location, symbol}) {
            card.updatePanel();
        }
        editor.select("y axis-general");
        editor.select("Metric Stats-general");
        // Showing these two cards again refreshes them, which must also stay silent.
        AxesPanel axes = editor.select("y axis-general"); // these two cards are refreshed on each show
        ViewPanel view = editor.select("Metric Stats-general");
        appearance.opaqueCheckBox.doClick(0);
        location.visibleCheckBox.doClick(0);
        Editor.enter(symbol.sizeTextField, "8");
        axes.logCheckBox.doClick(0);
        view.legendCheckBox.doClick(0);
        // Exactly one event per edit, in edit order; a repeated name would mean an edit was
        // applied twice.
        assertEquals(List.of("opacity", "visible", "symbol size", "log", "in legend"), heard);
    }

    @Test
    public void effectCardSetsTheAreaAndANonNumberBecomesZero() {
        EffectPanel card = editor.select("Chart-3D effect");
        JCChartArea area = editor.chart.getChartArea();
        card.effectButton.doClick(0);
        // Turning the effect on gives depth 5, elevation 10 and rotation 10.
        assertEquals(5, area.getDepth());
        assertEquals(10, area.getElevation());
        assertEquals(10, area.getRotation());
        Editor.enter(card.depthTextField, "7");
        Editor.enter(card.rotationTextField, "x");
        assertEquals(7, area.getDepth());
        // A non-number rotation becomes 0, both in the chart area and in the field.
        assertEquals(0, area.getRotation());
        assertEquals("0", card.rotationTextField.getText());
        // A second click turns the effect off: depth goes to 0 and the depth field is disabled.
        card.effectButton.doClick(0);
        assertEquals(0, area.getDepth());
        assertFalse(card.depthTextField.isEnabled());
    }

    @Test
    public void viewTypeSwapsViewZerosSampleDataAndTellsItsLineCards() {
        ViewPanel card = editor.select("Metric Stats-general");
        // The line card is selected between two selections of the view card, so it exists when the
        // view type changes.
        LinePanel lineCard = editor.select("series 0.3-line");
        editor.select("Metric Stats-general");
        ChartDataView view0 = editor.chart.getDataView(0);
        Object timeSeries = view0.getDataSource();

        // Pie is expected to set chart type 11, use ratio data, fill series 8 and 9 light gray and
        // black, hide views 1, 2, 4 and 5, and disable the line card's size and style.
        card.typeComboBox.setSelectedItem("pie");
        assertEquals(11, view0.getChartType());
        Object pie = view0.getDataSource();
        assertTrue(pie instanceof RatioData);
        assertEquals(Color.lightGray, view0.getSeries(8).getStyle().getFillColor());
        assertEquals(Color.black, view0.getSeries(9).getStyle().getFillColor());
        for (int i : new int[] {1, 2, 4, 5}) {
            assertFalse(editor.chart.getDataView(i).isVisible());
        }
        assertFalse(lineCard.sizeTextField.isEnabled() || lineCard.styleCombo.isEnabled());

        // Bar uses top-N data, in which series 2 shows and series 3 does not.
        card.typeComboBox.setSelectedItem("bar");
        assertTrue(view0.getDataSource() instanceof TopNData);
        assertTrue(view0.getSeries(2).isVisible());
        assertFalse(view0.getSeries(3).isVisible());

        // A line type must bring back the very same time series source, the line controls and the
        // hidden views.
        card.typeComboBox.setSelectedItem("area");
        assertSame(timeSeries, view0.getDataSource());
        assertTrue(lineCard.sizeTextField.isEnabled() && lineCard.styleCombo.isEnabled());
        for (int i : new int[] {1, 2, 4, 5}) {
            assertTrue(editor.chart.getDataView(i).isVisible());
        }
        card.typeComboBox.setSelectedItem("pie");
        // Going back to pie must reuse the ratio data object seen the first time.
        assertSame(pie, view0.getDataSource());

        card.visibleCheckBox.doClick(0);
        card.legendCheckBox.doClick(0);
        assertEquals(card.visibleCheckBox.isSelected(), view0.isVisible());
        assertEquals(card.legendCheckBox.isSelected(), view0.isVisibleInLegend());

        Editor other = new Editor();
        ViewPanel otherCard = other.select("Metric Stats-general");
        // A second editor switches bar, pie, then plot, to check that plot returns to time series
        // data after two source swaps.
        for (String type : new String[] {"bar", "pie", "plot"}) {
            otherCard.typeComboBox.setSelectedItem(type);
        }
        assertTrue(other.chart.getDataView(0).getDataSource() instanceof TimeSeriesData);

        ViewPanel baseline = editor.select("Baseline-general");
        // Changing view 1's type sets its chart type but keeps its baseline data source.
        baseline.typeComboBox.setSelectedItem("scatter-plot");
        assertEquals(1, editor.chart.getDataView(1).getChartType());
        assertTrue(editor.chart.getDataView(1).getDataSource() instanceof BaselineData);
    }

    /** The series that each line card of the tree edits. */
    Map<String, ChartDataViewSeries> lineCards() {
        // Line cards in tree order: series 0.0 to 0.7 are view 0's eight series, series 1.x are
        // view 1's, property 1 to 4 and percentile 1 to 4 are series 2 to 5 and 6 to 9 of view 2,
        // and trend line and upgrade condition are series 10 and 11 of view 2.
        Map<String, ChartDataViewSeries> cards = new LinkedHashMap<>();
        for (int i = 0; i < 8; i++) {
            cards.put("series 0." + i, series(0, i));
        }
        for (int i = 0; i < 4; i++) {
            cards.put("series 1." + i, series(1, i));
            cards.put("property " + (i + 1), series(2, i + 2));
            cards.put("percentile " + (i + 1), series(2, i + 6));
        }
        cards.put("trend line", series(2, 10));
        cards.put("upgrade condition", series(2, 11));
        return cards;
    }

    ChartDataViewSeries series(int view, int index) {
        return editor.chart.getDataView(view).getSeries(index);
    }

    @Test
    public void everySeriesLineCardEditsItsSeries() throws Exception {
        // The warning threshold, series 0 of view 2, lies below the critical one.
        Object thresholds = editor.chart.getDataView(2).getDataSource();
        // The data source's class is not named here, so getYSeries is found by reflection;
        // setAccessible permits the call even when that class is not public.
        java.lang.reflect.Method ySeries = thresholds.getClass().getMethod("getYSeries", int.class);
        ySeries.setAccessible(true);
        // Series 0 starts at 75 and series 1 at 85.
        assertEquals(75, ((double[]) ySeries.invoke(thresholds, 0))[0], 0);
        assertEquals(85, ((double[]) ySeries.invoke(thresholds, 1))[0], 0);
        Map<String, ChartDataViewSeries> cards = lineCards();
        cards.put("Threshold-warning", series(2, 0));
        cards.put("Threshold-critical", series(2, 1));
        cards.put("Baseline Deviation-boundary", series(4, 3));
        cards.put("Baseline Deviation-mean", series(5, 0));
        for (Map.Entry<String, ChartDataViewSeries> entry : cards.entrySet()) {
            // A key without a dash names a series, and its line card is the line leaf under it.
            String key = entry.getKey().contains("-") ? entry.getKey() : entry.getKey() + "-line";
            LinePanel card = editor.select(key);
            card.lineColor.fireColorChanged(Color.magenta);
            Editor.enter(card.sizeTextField, "3");
            card.styleCombo.setSelectedItem("dash dot");
            JCChartStyle style = entry.getValue().getStyle();
            assertEquals(key, Color.magenta, style.getLineColor());
            // The line colour is expected to colour the series symbol as well.
            assertEquals(key, Color.magenta, style.getSymbolStyle().getColor());
            assertEquals(key, 3, style.getLineWidth());
            // The dash dot item maps to line pattern 5.
            assertEquals(key, 5, style.getLinePattern());
            Editor.enter(card.sizeTextField, "wide");
            // A non-number width becomes 1, both in the style and in the field.
            assertEquals(key, 1, style.getLineWidth());
            assertEquals("1", card.sizeTextField.getText());
        }
    }

    @Test
    public void everySymbolCardEditsItsSeries() {
        for (Map.Entry<String, ChartDataViewSeries> entry : lineCards().entrySet()) {
            SymbolPanel card = editor.select(entry.getKey() + "-symbol");
            card.typeCombo.setSelectedItem("diamond");
            Editor.enter(card.sizeTextField, "8");
            // The diamond item maps to symbol shape 4.
            assertEquals(entry.getKey(), 4, entry.getValue().getStyle().getSymbolShape());
            assertEquals(entry.getKey(), 8, entry.getValue().getStyle().getSymbolSize());
            Editor.enter(card.sizeTextField, "big");
            // A non-number size becomes 1.
            assertEquals(entry.getKey(), 1, entry.getValue().getStyle().getSymbolSize());
        }
    }

    @Test
    public void deviationAreaCardColoursTheDeviationBox() {
        ColorPanel card = editor.select("Baseline Deviation-area");
        card.lineColor.fireColorChanged(Color.pink);
        // The area card must set both the fill colour and the line colour of series 1 of view 4.
        assertEquals(Color.pink, series(4, 1).getStyle().getFillColor());
        assertEquals(Color.pink, series(4, 1).getStyle().getLineColor());
    }

    @Test
    public void eachOrientationButtonSetsTheAxesShowsItselfPressedAndTurnsTheTopNData() {
        ViewPanel metric = editor.select("Metric Stats-general");
        // Bar comes first, so view 0's source is top-N data and its invert flag can be read.
        metric.typeComboBox.setSelectedItem("bar");
        TopNData topN = (TopNData) editor.chart.getDataView(0).getDataSource();
        AxesOrientationPanel card = editor.select("Axes-orientation");
        AxesButton[] buttons = {card.b1, card.b2, card.b3, card.b4, card.b5, card.b6, card.b7, card.b8};
        // inverted, x reversed, y reversed, top-N inverted
        boolean[][] expected = {{false, false, false, false}, {true, false, false, true}, {true, false, true, true},
                {false, true, false, false}, {false, true, true, false}, {true, true, true, false},
                {false, false, true, false}, {true, true, false, false}};
        ChartDataView view = editor.chart.getDataView(0);
        for (int i = 0; i < 8; i++) {
            // Each button gets a mouse press and then a click, as a user gives it.
            buttons[i].dispatchEvent(new MouseEvent(buttons[i], MouseEvent.MOUSE_PRESSED, 0, 0, 1, 1, 1, false));
            buttons[i].doClick(0);
            assertArrayEquals("b" + (i + 1), expected[i], new boolean[] {view.isInverted(), view.getXAxis().isReversed(),
                    view.getYAxis().isReversed(), topN.invert});
            // For every button, an inverted view must have a vertical x axis.
            assertEquals(view.isInverted(), view.getXAxis().isVertical());
            for (int j = 0; j < 8; j++) {
                // Only the button last used shows as pressed; every other one shows released.
                assertEquals(i == j, buttons[j].isPressed());
            }
        }
    }

    @Test
    public void sizeFieldsResizeThePreviewAndTheDeviationMarksAndTellTheFirstCard() {
        List<String> heard = new ArrayList<>();
        editor.panel.addChartPropertyChangeListener(e -> heard.add(e.getPropertyName()));
        Editor.enter(editor.panel.widthTextField, "600");
        // Width 600 must keep the chart at x 50 and y 5, with height 380.
        assertEquals(new Rectangle(50, 5, 600, 380), editor.chart.getBounds());
        // The deviation marks scale with the drawing area: with wider set to width / 24, series 1
        // and 2 of view 4 get symbol size wider - 1 and view 5 gets tick size wider / 2 - 1; for
        // example a 480-wide area gives 20, so 19 and 9.
        int wider = editor.chart.getChartArea().getDrawingArea().width / 24;
        assertEquals(wider - 1, series(4, 1).getStyle().getSymbolSize());
        assertEquals(wider - 1, series(4, 2).getStyle().getSymbolSize());
        assertEquals(wider / 2 - 1, ((JCHLOCChartFormat) editor.chart.getDataView(5).getChartFormat()).getTickSize(0));
        Editor.enter(editor.panel.heightTextField, "300");
        assertEquals(300, editor.chart.getHeight());
        // Each size field sends one event, width and then height.
        assertEquals(List.of("width", "height"), heard);
    }
}
