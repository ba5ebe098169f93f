/*
 * Tests the chart properties document model by round trips: each test builds a
 * ChartPropertiesDocument from nothing, from a file or from an XML string, changes it through the
 * section wrappers, then saves it with saveInString or saveAs and parses that text again to
 * compare values. Other tests pin down what populate adds, how reorderChildren treats nested and
 * unlisted children, that cleanUpItems drops the root, that a malformed string is refused, and
 * that the area and legend setters put the given child into the DOM tree.
 */
package com.elsadex.cpe.dom;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ChartPropertiesDocumentTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void newDocumentSavesEverySectionAndParsesBackToTheSameText() throws Exception {
        // A new document is expected to hold every section; the loop checks that each section's
        // opening tag appears in the saved text.
        String saved = new ChartPropertiesDocument().saveInString();
        for (String section : new String[] {"<appearance", "<threeDEffect", "<views>", "<area>", "<axes>", "<legend>",
                "<header>", "<footer>", "<size"}) {
            assertTrue(section, saved.contains(section));
        }
        ChartPropertiesDocument parsed = new ChartPropertiesDocument(saved);
        // Parsing the saved text and saving again must give the identical string, so save and
        // parse agree on every section.
        assertEquals(saved, parsed.saveInString());
        assertEquals(6, parsed.getViewsCount());
        // Series counts of views 0 to 5 in a new document, which Views.populate fills up to the
        // maximum of each preview data view.
        int[] series = {8, 4, 13, 1, 4, 4};
        for (int i = 0; i < 6; i++) {
            assertEquals(series[i], parsed.getRoot().getViews().getView(i).getSeriesCount());
        }
    }

    @Test
    public void readsAFileAndSavesItToAFile() throws Exception {
        ChartPropertiesDocument doc = new ChartPropertiesDocument(new File("chart1.xml"));
        // chart1.xml is expected to hold six views and a chart width of 480.
        assertEquals(6, doc.getViewsCount());
        assertEquals(480, doc.getRoot().getWidth());
        File out = tmp.newFile("out.xml");
        doc.saveAs(out);
        assertEquals(Files.readString(new File("chart1.xml").toPath()), Files.readString(out.toPath()));
        // Saving to a directory, here the temporary folder itself, must raise an IOException.
        assertThrows(java.io.IOException.class, () -> doc.saveAs(tmp.getRoot()));
    }

    @Test
    public void aBorderTitleWithMarkupSurvivesASaveAndAReload() throws Exception {
        ChartPropertiesDocument doc = new ChartPropertiesDocument();
        // The title contains an ampersand, double quotes and angle brackets, which must survive
        // being written to XML and parsed back.
        doc.getRoot().getAppearance().setBorder(new javax.swing.border.TitledBorder("Q&A \"<1>\""));
        Border reloaded = new ChartPropertiesDocument(doc.saveInString()).getRoot().getAppearance().getBorder();
        assertEquals("Q&A \"<1>\"", ((javax.swing.border.TitledBorder) reloaded.getBorder()).getTitle());
    }

    @Test
    public void reorderingMovesOnlyDirectChildrenAndDropsTheUnlistedOnes() throws Exception {
        // The area holds plot, which has its own appearance, then x, y, text and a direct
        // appearance.
        Area area = new ChartPropertiesDocument("<chart><area><plot><appearance/></plot><x/><y/><text/><appearance/></area></chart>")
                .getRoot().getArea();
        // Only text, appearance and plot are listed, so x and y are expected to be dropped and the
        // other three left in the listed order.
        area.reorderChildren(new String[] {"text", "appearance", "plot"});
        org.w3c.dom.NodeList children = area.element().getChildNodes();
        assertEquals(3, children.getLength());
        assertEquals("text appearance plot", children.item(0).getNodeName() + " " + children.item(1).getNodeName() + " "
                + children.item(2).getNodeName());
        // The plot keeps its nested appearance, because only direct children are moved.
        assertEquals(1, children.item(2).getChildNodes().getLength());
    }

    @Test(expected = Exception.class)
    public void malformedStringIsRefused() throws Exception {
        // The views tag is never closed, so parsing must fail; any Exception satisfies the test.
        new ChartPropertiesDocument("<chart><views></chart>");
    }

    @Test
    public void viewsCountIsZeroWithoutViewsAndCleanUpDropsTheRoot() throws Exception {
        ChartPropertiesDocument doc = new ChartPropertiesDocument("<chart><size width=\"10\" height=\"20\"/></chart>");
        // A chart with only a size section reads as having no views and no appearance, so loading
        // adds neither.
        assertEquals(0, doc.getViewsCount());
        assertFalse(doc.getRoot().hasAppearance());
        // After cleanUpItems, getRoot() is expected to return null.
        doc.cleanUpItems();
        assertNull(doc.getRoot());
    }

    @Test
    public void populateFillsOnlyWhatIsMissing() throws Exception {
        ChartPropertiesDocument doc = new ChartPropertiesDocument(
                "<chart><appearance opaque=\"false\"><color r=\"1\">foreground</color></appearance></chart>");
        // The XML gives only opaque and a colour with r=1, so populate has the rest to fill.
        doc.populate();
        Appearance a = doc.getRoot().getAppearance();
        assertFalse(a.isOpaque());
        // Red 1 comes from the XML; the missing green and blue read back as 169 and 255, and
        // opaque stays false as given.
        assertEquals(new java.awt.Color(1, 169, 255), a.getForeground().getColor());
        // The missing background and footer sections are added.
        assertTrue(a.hasBackground());
        assertTrue(doc.getRoot().hasFooter());
    }

    @Test
    public void sectionsTakeOnlyTheirOwnChildren() throws Exception {
        // The chart has no appearance of its own; the area's and the legend's are theirs alone.
        String xml = "<chart><area><appearance opaque=\"false\"/></area>"
                + "<legend><appearance opaque=\"true\"/></legend></chart>";
        ChartRootElement root = new ChartPropertiesDocument(xml).getRoot();
        assertFalse(root.hasAppearance());
        assertFalse(root.getArea().getAppearance().isOpaque());
        String saved = new ChartPropertiesDocument(xml).saveInString();
        // Splitting yields one more piece than the tag occurs, so the saved text must hold exactly
        // two appearance tags, the area's and the legend's, and none for the chart.
        assertEquals(2, saved.split("<appearance").length - 1);
    }

    @Test
    public void everyViewTypeSurvivesASaveAndAReload() throws Exception {
        ChartPropertiesDocument doc = new ChartPropertiesDocument();
        Views views = doc.getRoot().getViews();
        // In View's name table these codes are pie, bar, stacking-bar, candle, hi-lo-open-close
        // and plot; each is saved by name and must read back as the same code.
        int[] types = {11, 9, 10, 7, 6, 0};
        for (int i = 0; i < types.length; i++) {
            views.getView(i).setType(types[i]);
        }
        Views reloaded = new ChartPropertiesDocument(doc.saveInString()).getRoot().getViews();
        for (int i = 0; i < types.length; i++) {
            assertEquals(types[i], reloaded.getView(i).getType());
        }
        // Converting a name to a code and back returns the same name for every named type.
        for (String name : new String[] {"plot", "scatter-plot", "bar", "stacking-bar", "area", "stacking-area", "pie"}) {
            assertEquals(name, View.type2string(View.string2type(name)));
        }
    }

    @Test
    public void addedLinesAndSymbolsStoreTheValuesGiven() throws Exception {
        // DocumentUpdatter's sequence: add a view, a serie, its line and symbol, then set them.
        ChartPropertiesDocument doc = new ChartPropertiesDocument("<chart><views/></chart>");
        Views views = doc.getRoot().getViews();
        views.addView();
        // addSerie appends, so index 0 is the serie just added to the new view.
        views.getView(0).addSerie();
        Serie serie = views.getView(0).getSerie(0);
        serie.addLine();
        serie.getLine().setColor(java.awt.Color.red);
        serie.getLine().setSize(3);
        serie.getLine().setStyle(Line.DASH_DOT);
        serie.addSymbol();
        serie.getSymbol().setSize(9);
        serie.getSymbol().setStyle(4);
        // Reading the values from a reparsed document shows that the setters wrote them into the
        // DOM.
        Serie reloaded = new ChartPropertiesDocument(doc.saveInString()).getRoot().getViews().getView(0).getSerie(0);
        assertEquals(java.awt.Color.red, reloaded.getLine().getColor().getColor());
        assertEquals(3, reloaded.getLine().getSize());
        assertEquals(Line.DASH_DOT, reloaded.getLine().getStyle());
        assertEquals(9, reloaded.getSymbol().getSize());
        assertEquals(4, reloaded.getSymbol().getStyle());
    }

    @Test
    public void settersStoreTheValueGivenWhereTheAttributeIsMissing() throws Exception {
        // The Y axis has no attributes, the font is empty and the margin has none, so each setter
        // below writes an attribute that did not exist before.
        ChartPropertiesDocument doc = new ChartPropertiesDocument("<chart><axes><axe kind=\"abs\"/><axe kind=\"ord\"/></axes>"
                + "<area><text><font/></text><plot><margin/></plot></area></chart>");
        Axe y = doc.getRoot().getAxes().getYAxis();
        y.setLog(true);
        y.setVisible(true);
        y.setGrid(true);
        y.setAuto(false);
        y.setAutoMin(false);
        y.setAutoMax(false);
        y.addGridLine();
        y.getGridLine().setSize(3);
        y.getGridLine().setStyle(Line.DASH_DOT);
        // The X axis gets its own grid line, so its size can be checked apart from the Y axis.
        doc.getRoot().getAxes().getXAxis().addGridLine();
        doc.getRoot().getAxes().getXAxis().getGridLine().setSize(2);
        Font font = doc.getRoot().getArea().getText().getFont();
        font.setName("Serif");
        font.setSize(20);
        doc.getRoot().getArea().getPlot().getMargin().setAuto(false);

        ChartRootElement reloaded = new ChartPropertiesDocument(doc.saveInString()).getRoot();
        y = reloaded.getAxes().getYAxis();
        assertTrue(y.isLog() && y.isVisible() && y.isGrid());
        assertFalse(y.isAuto() || y.isAutoMin() || y.isAutoMax());
        assertEquals(3, y.getGridLine().getSize());
        assertEquals(Line.DASH_DOT, y.getGridLine().getStyle());
        assertEquals(2, reloaded.getAxes().getXAxis().getGridLine().getSize());
        // The name was set as Serif but must read back as serif, so a font name is expected in
        // lower case after a reload.
        assertEquals("serif", reloaded.getArea().getText().getFont().getName());
        assertEquals(20, reloaded.getArea().getText().getFont().getSize());
        assertFalse(reloaded.getArea().getPlot().getMargin().isAuto());
    }

    /** The section holds the child given to its setter, and its tree holds that child alone. */
    static void assertHolds(AbstractChartElement section, AbstractChartElement given, Object held) {
        assertSame(given, held);
        // getChildren with the child's tag name must return only the given element, so a setter
        // replaces an earlier child rather than adding a second one.
        assertEquals(java.util.List.of(given.element()), section.getChildren(given.element().getNodeName()));
    }

    @Test
    public void areaAndLegendSettersPutTheGivenChildInTheTree() throws Exception {
        ChartRootElement root = new ChartPropertiesDocument("<chart><area/><legend/></chart>").getRoot();
        Area area = root.getArea();
        Legend legend = root.getLegend();
        for (int round = 0; round < 2; round++) { // first where the child is missing, then in place of it
            Text text = new Text(area.newElement("text"));
            // In the second round each setter replaces the child set in the first round;
            // assertHolds then finds only the newer child.
            area.setText(text);
            assertHolds(area, text, area.getText());
            Appearance appearance = new Appearance(area.newElement("appearance"));
            area.setAppearance(appearance);
            assertHolds(area, appearance, area.getAppearance());
            Plot plot = new Plot(area.newElement("plot"));
            area.setPlot(plot);
            assertHolds(area, plot, area.getPlot());
            text = new Text(legend.newElement("text"));
            legend.setText(text);
            assertHolds(legend, text, legend.getText());
            appearance = new Appearance(legend.newElement("appearance"));
            legend.setAppearance(appearance);
            assertHolds(legend, appearance, legend.getAppearance());
            Location location = new Location(legend.newElement("location"));
            legend.setLocation(location);
            assertHolds(legend, location, legend.getLocation());
        }
    }
}
