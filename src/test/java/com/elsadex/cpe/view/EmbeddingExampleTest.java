/*
 * Builds an input document from chart1.xml with a 500-wide chart and legend anchor 32, then runs
 * EmbeddingExample's main reflectively with the input and output paths. It finds the window the
 * example opens and drives that window's editor panel. It checks that the input was applied, that
 * no output exists before an edit, and that one card change writes an output holding the edit
 * along with the input's size and anchor. The frame is disposed in finally, so a failed assertion
 * still closes the window.
 */
package com.elsadex.cpe.view;

import static org.junit.Assert.*;

import java.io.File;

import javax.swing.JFrame;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.elsadex.cpe.dom.ChartPropertiesDocument;

/** examples/EmbeddingExample.java, run as its command line does (needs a display). */
public class EmbeddingExampleTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void theExampleAppliesItsInputAndRewritesItsOutputWhenACardChanges() throws Exception {
        File input = tmp.newFile("input.xml");
        // Only a path is created here; the file does not exist until the example writes it.
        File output = new File(tmp.getRoot(), "edited.xml");
        ChartPropertiesDocument doc = new ChartPropertiesDocument(new File("chart1.xml"));
        doc.getRoot().setSize(500, 300);
        doc.getRoot().getLegend().getLocation().setAnchor(32);
        doc.saveAs(input);

        Class.forName("EmbeddingExample").getMethod("main", String[].class)
                .invoke(null, (Object) new String[] {input.getPath(), output.getPath()});
        JFrame frame = Editor.window("Embedded chart properties editor");
        try {
            Editor editor = new Editor(Editor.find(frame, ChartPropertiesEditorPanel.class));
            assertEquals(500, editor.chart.getWidth());
            assertEquals(32, editor.chart.getLegend().getAnchor());
            assertFalse(output.exists());

            AxesPanel y = editor.select("y axis-general");
            y.logCheckBox.doClick(0);
            ChartPropertiesDocument saved = new ChartPropertiesDocument(output);
            assertTrue(saved.getRoot().getAxes().getYAxis().isLog());
            assertEquals(500, saved.getRoot().getWidth());
            assertEquals(32, saved.getRoot().getLegend().getLocation().getAnchor());
        } finally {
            frame.dispose();
        }
    }
}
