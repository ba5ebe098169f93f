/*
 * Checks the two-way mapping between a ChartPropertiesDocument and the editor's chart. apply
 * pushes a document into the chart with ChartUpdatter and sizes the panel. readBack fills a fresh
 * parse of a base document from the chart with DocumentUpdatter and returns it as XML. Round-trip
 * tests apply a readback to a second editor and require identical text. Other tests cover partial
 * documents, values an axis cannot take, the data swapped into view 0 for each chart type, and
 * reading a chart into an empty document.
 */
package com.elsadex.cpe.view;

import static org.junit.Assert.*;

import java.awt.Color;
import java.io.File;
import java.nio.file.Files;

import javax.swing.border.EtchedBorder;

import org.junit.Test;

import com.elsadex.cpe.ChartUpdatter;
import com.elsadex.cpe.DocumentUpdatter;
import com.elsadex.cpe.dom.Axe;
import com.elsadex.cpe.dom.ChartPropertiesDocument;
import com.elsadex.cpe.dom.ChartRootElement;
import com.elsadex.cpe.dom.Font;
import com.elsadex.cpe.dom.Serie;
import com.klg.jclass.chart.ChartDataView;
import com.klg.jclass.chart.JCAxis;
import com.klg.jclass.chart.JCPieChartFormat;

/** ChartUpdatter applies a document to the editor's chart; DocumentUpdatter reads it back. */
public class UpdattersTest {

    /**
     * chart1.xml is read from the working directory once, when the class loads. An IOException is
     * rethrown as IllegalStateException, so a missing file fails class initialisation and with it
     * every test here.
     */
    static final String CHART1 = read();

    static String read() {
        try {
            return Files.readString(new File("chart1.xml").toPath());
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Applies the document to the editor and sizes it, as an embedding program does. */
    static void apply(String xml, Editor editor) throws Exception {
        ChartUpdatter updatter = new ChartUpdatter(editor.chart);
        updatter.updateFrom(new ChartPropertiesDocument(xml));
        // updateSize receives the panel, and that is how a document's size also reaches the
        // panel's width field.
        updatter.updateSize(editor.panel);
    }

    /** Reads the editor's chart back into a copy of the document. */
    static String readBack(String xml, Editor editor) throws Exception {
        // Each call parses xml anew, so the same base text can be read back into any number of
        // times.
        ChartPropertiesDocument doc = new ChartPropertiesDocument(xml);
        new DocumentUpdatter(doc).updateFrom(editor.chart);
        return doc.saveInString();
    }

    static String applyToANewEditorAndReadBack(String xml) throws Exception {
        Editor editor = new Editor();
        apply(xml, editor);
        return readBack(xml, editor);
    }

    @Test
    public void aDocumentAppliedToANewEditorReadsBackTheSame() throws Exception {
        // Sets a non-trivial value in each section (appearance, 3D effect, views, series, area,
        // axes, legend, header, footer and size) so each section's mapping is exercised.
        ChartPropertiesDocument doc = new ChartPropertiesDocument(CHART1);
        ChartRootElement root = doc.getRoot();
        root.getAppearance().setBackground(Color.yellow);
        root.getAppearance().setBorder(new EtchedBorder(EtchedBorder.RAISED));
        root.getEffect().setDepth(5);
        root.getEffect().setElevation(10);
        root.getEffect().setRotation(15);
        root.getEffect().setEffect(true);
        root.getViews().getView(1).setInLegend(false);
        Serie serie = root.getViews().getView(0).getSerie(0);
        serie.getLine().setColor(Color.red);
        serie.getLine().setSize(3);
        serie.getLine().setStyle(5);
        serie.getSymbol().setStyle(4);
        serie.getSymbol().setSize(9);
        Font areaFont = root.getArea().getText().getFont();
        areaFont.setName("Serif");
        areaFont.setSize(14);
        areaFont.setStyle(Font.BOLD);
        root.getArea().getPlot().getMargin().setTop(5);
        root.getArea().getPlot().getMargin().setAuto(false);
        root.getAxes().getOrientation().setInverted(true);
        root.getAxes().getOrientation().setOrigin(3);
        Axe y = root.getAxes().getYAxis();
        y.setMin(10);
        y.setMax(50);
        y.setAutoMin(false);
        y.setAutoMax(false);
        y.setAuto(false);
        y.setLog(true);
        y.setGrid(true);
        y.getLabel().setText("value");
        y.getText().getTextAdvanced().setAlignment(2);
        y.getText().getTextAdvanced().setRotation(1);
        y.getGridLine().setColor(Color.green);
        root.getLegend().getLocation().setAnchor(32);
        root.getLegend().getText().getTextAdvanced().setOrientation(0);
        root.getHeader().getLabel().setText("Sales & costs");
        root.getHeader().getLocation().setAnchor(17);
        root.getFooter().getLocation().setVisible(false);
        root.setSize(500, 400);

        // Applying the first readback again must give identical text, so a single pass through a
        // chart already reaches a stable form.
        String once = applyToANewEditorAndReadBack(doc.saveInString());
        assertEquals(once, applyToANewEditorAndReadBack(once));
        // Each fragment is the written form of a value set above: line style 5 as dash-dot, origin
        // 3 as upper-right, yellow as 255, 255, 0, Font.BOLD as "bold", the font name lower-cased
        // to serif, and the header's "&" and space URL-encoded as %26 and +.
        for (String applied : new String[] {"<threeDEffect depth=\"5\" elevation=\"10\" rotation=\"15\" effect=\"true\"/>",
                "<color r=\"255\" g=\"255\" b=\"0\">background</color>", "<border type=\"etched\" raised=\"true\"/>",
                "<view type=\"plot\" visible=\"true\" inLegend=\"false\">", "<line size=\"3\" style=\"dash-dot\">",
                "<symbol shape=\"4\" size=\"9\"/>", "name=\"serif\" size=\"14\" style=\"bold\"",
                "<margin top=\"5\" right=\"0\" bottom=\"0\" left=\"0\" auto=\"false\"/>",
                "origin=\"upper-right\" inverted=\"true\"", "min=\"10.0\" max=\"50.0\" auto=\"false\"",
                "log=\"true\" visible=\"true\" grid=\"true\"", "<label>value</label>",
                "<textAdvanced alignment=\"2\" rotation=\"1\" orientation=\"1\"/>", "<color r=\"0\" g=\"255\" b=\"0\">line</color>",
                "anchor=\"South\"/>", "<textAdvanced alignment=\"1\" rotation=\"0\" orientation=\"0\"/>",
                "<label>Sales+%26+costs</label>", "anchor=\"North East\"/>", "<location  visible=\"false\"",
                "<size width=\"500\" height=\"400\"/>"}) {
            assertTrue(applied, once.contains(applied));
        }
    }

    @Test
    public void cardChangesReachASecondEditorThroughADocument() throws Exception {
        Editor first = new Editor();
        apply(CHART1, first);
        EffectPanel effect = first.select("Chart-3D effect");
        effect.effectButton.doClick(0);
        ViewPanel metric = first.select("Metric Stats-general");
        metric.typeComboBox.setSelectedItem("bar");
        LinePanel line = first.select("series 0.1-line");
        line.lineColor.fireColorChanged(Color.orange);
        LocationPanel legend = first.select("Legend-location");
        legend.anchorComboBox.setSelectedItem("North West");
        AxesPanel yAxis = first.select("y axis-general");
        yAxis.logCheckBox.doClick(0);
        LabelPanel footer = first.select("Footer-label");
        Editor.enter(footer.labelTextField, "new footer");

        first.panel.changeChartSize(480, 380); // lays the preview out again, as the window does
        String read = readBack(CHART1, first);
        Editor second = new Editor();
        apply(read, second);
        // Reading the second editor against the same base text yields the same output, so every
        // card change carried through the document.
        assertEquals(read, readBack(CHART1, second));
        assertEquals(5, second.chart.getChartArea().getDepth());
        // The bar type is expected as chart type 9, and North West as legend anchor 18.
        assertEquals(9, second.chart.getDataView(0).getChartType());
        assertEquals(Color.orange, second.chart.getDataView(0).getSeries(1).getStyle().getLineColor());
        assertEquals(18, second.chart.getLegend().getAnchor());
        assertTrue(second.chart.getChartArea().getYAxis(0).isLogarithmic());
        assertEquals("new footer", ((javax.swing.JLabel) second.chart.getFooter()).getText());
    }

    @Test
    public void eachOrientationSurvivesTheRoundTrip() throws Exception {
        Editor first = new Editor();
        AxesOrientationPanel orientation = first.select("Axes-orientation");
        // The eight orientation buttons are clicked in turn. Each must give a distinct combination
        // of inverted and reversed flags, which the set counts to 8.
        AxesButton[] buttons = {orientation.b1, orientation.b2, orientation.b3, orientation.b4, orientation.b5,
                orientation.b6, orientation.b7, orientation.b8};
        ChartDataView view = first.chart.getDataView(0);
        java.util.Set<String> seen = new java.util.HashSet<>();
        for (AxesButton button : buttons) {
            button.doClick(0);
            String state = view.isInverted() + " " + view.getXAxis().isReversed() + " " + view.getYAxis().isReversed();
            seen.add(state);
            Editor second = new Editor();
            // Every readback starts from CHART1, so only the first editor's current orientation
            // carries over to the copy.
            apply(readBack(CHART1, first), second);
            ChartDataView copy = second.chart.getDataView(0);
            assertEquals(state, copy.isInverted() + " " + copy.getXAxis().isReversed() + " " + copy.getYAxis().isReversed());
            // An inverted view is expected to make the copy's x axis vertical.
            assertEquals(view.isInverted(), copy.getXAxis().isVertical());
        }
        assertEquals(8, seen.size());
    }

    @Test
    public void viewZeroTypesSwapTheSampleDataAndViewsTwoWarningSeriesKeepNoSymbol() throws Exception {
        Editor editor = new Editor();
        ChartDataView view0 = editor.chart.getDataView(0);
        // A pie view 0 swaps in RatioData, starts the pie at 90 degrees and hides views 1 to 5.
        // Its series 9 is filled black, and series 8 reads back with a light grey line.
        apply("<chart><views><view type=\"pie\"/></views></chart>", editor);
        assertTrue(view0.getDataSource() instanceof RatioData);
        assertEquals(90.0, ((JCPieChartFormat) view0.getChartFormat()).getStartAngle(), 0);
        assertEquals(Color.black, view0.getSeries(9).getStyle().getFillColor());
        Serie pieSerie = new ChartPropertiesDocument(readBack("<chart/>", editor)).getRoot().getViews().getView(0).getSerie(8);
        assertEquals(Color.lightGray, pieSerie.getLine().getColor().getColor());
        for (int i = 1; i < 6; i++) {
            assertFalse(editor.chart.getDataView(i).isVisible());
        }
        // Switching view 0 to stacking-bar swaps in TopNData, with series 2 visible and series 3
        // hidden.
        apply("<chart><views><view type=\"stacking-bar\"/></views></chart>", editor);
        assertTrue(view0.getDataSource() instanceof TopNData);
        assertTrue(view0.getSeries(2).isVisible());
        assertFalse(view0.getSeries(3).isVisible());

        // The third view's serie names symbol shape 4, yet its series 0 keeps shape 0 after apply.
        // Setting view 0 back to plot restores TimeSeriesData and makes views 1 and 2 visible
        // again.
        String threshold = "<view><serie><line><color>line</color></line><symbol shape=\"4\"/></serie></view>";
        apply("<chart><views><view type=\"plot\"/><view/>" + threshold + "</views></chart>", editor);
        assertTrue(view0.getDataSource() instanceof TimeSeriesData);
        assertTrue(editor.chart.getDataView(1).isVisible() && editor.chart.getDataView(2).isVisible());
        assertEquals(0, editor.chart.getDataView(2).getSeries(0).getStyle().getSymbolShape());
    }

    @Test
    public void anAnchorTheAxisDoesNotTakeFallsBackAndABadRangeBecomesAutomatic() throws Exception {
        Editor editor = new Editor();
        // East is not among the x axis anchors and North is not among the y axis anchors, so the
        // axes take placements 32 and 2. The unparseable min makes both limits automatic even with
        // automin and automax false, and max stays 0.
        apply("<chart><axes><axe kind=\"abs\" anchor=\"East\"/><axe kind=\"ord\" anchor=\"North\" min=\"low\" max=\"9\""
                + " automin=\"false\" automax=\"false\"/></axes></chart>", editor);
        JCAxis x = editor.chart.getChartArea().getXAxis(0);
        JCAxis y = editor.chart.getChartArea().getYAxis(0);
        assertEquals(32, x.getTitle().getPlacement());
        assertEquals(2, y.getTitle().getPlacement());
        assertEquals(0, y.getMax(), 0);
        assertTrue(y.getMinIsDefault() && y.getMaxIsDefault());
    }

    @Test
    public void sectionsMissingSomeChildrenApplyTheChildrenTheyHave() throws Exception {
        Editor editor = new Editor();
        // The x axis element is empty, and the y axis has only a label and a partial font, yet the
        // children that are present still apply.
        String xml = "<chart><axes><axe kind=\"abs\"/><axe kind=\"ord\"><label>Load</label>"
                + "<text><font name=\"serif\" size=\"14\"/></text></axe></axes>"
                + "<header><label>Top</label></header><footer><label>Bottom</label></footer></chart>";
        apply(xml, editor);
        JCAxis y = editor.chart.getChartArea().getYAxis(0);
        assertEquals(14, y.getFont().getSize());
        assertEquals("Load", y.getTitle().getText());
        assertEquals("Top", ((javax.swing.JLabel) editor.chart.getHeader()).getText());
        assertEquals("Bottom", ((javax.swing.JLabel) editor.chart.getFooter()).getText());
        assertTrue(readBack(xml, editor).contains("<label>Bottom</label>"));
    }

    @Test
    public void onlyThePresentSectionsAreAppliedAndA3DEffectIsResetWithoutOne() throws Exception {
        Editor editor = new Editor();
        // Depth and background are set before apply. The document holds only a size, so depth
        // returns to 0 while the background stays pink.
        editor.chart.getChartArea().setDepth(5);
        editor.chart.setBackground(Color.pink);
        apply("<chart><size width=\"300\" height=\"200\"/></chart>", editor);
        assertEquals(0, editor.chart.getChartArea().getDepth());
        assertEquals(Color.pink, editor.chart.getBackground());
        assertEquals(300, editor.chart.getWidth());
        assertEquals("300", editor.panel.widthTextField.getText());
    }

    @Test
    public void readingAChartCreatesTheMissingSections() throws Exception {
        Editor editor = new Editor();
        // An empty chart element gains every section, six views, the header's "header" label and a
        // type of 7 for view 4.
        ChartPropertiesDocument doc = new ChartPropertiesDocument("<chart/>");
        new DocumentUpdatter(doc).updateFrom(editor.chart);
        ChartRootElement root = doc.getRoot();
        assertTrue(root.hasAppearance() && root.hasEffect() && root.hasArea() && root.hasAxes() && root.hasLegend()
                && root.hasHeader() && root.hasFooter());
        assertEquals(6, doc.getViewsCount());
        assertEquals("header", root.getHeader().getLabel().getText());
        assertEquals(7, root.getViews().getView(4).getType());
    }
}
