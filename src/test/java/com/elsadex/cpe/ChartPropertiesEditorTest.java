/*
 * Starts the editor program in two ways and checks its window and its output file. Both tests need
 * a display. The first test calls main in this JVM, finds the frame with Editor.window and its
 * parts with Editor.find, then checks the layout and compares out.xml in the working directory
 * with chart1.xml. The second test runs the program as a child process in a temporary folder that
 * holds a malformed chart1.xml, then reads the process's combined output from a log file.
 */
package com.elsadex.cpe;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingUtilities;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.elsadex.cpe.view.ChartPropertiesEditorPanel;
import com.elsadex.cpe.view.Editor;
import com.elsadex.cpe.view.PropertiesCard;
import com.klg.jclass.chart.JCChart;

/** The program's start (needs a display). */
public class ChartPropertiesEditorTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void startOpensTheWindowAndWritesChart1BackAsOutXml() throws Exception {
        // main writes out.xml into the working directory, so a stale copy is deleted first;
        // otherwise the final comparison could read an old file.
        File out = new File("out.xml");
        out.delete();
        ChartPropertiesEditor.main(new String[0]);
        JFrame frame = Editor.window("Chart Properties Editor");
        try {
            ChartPropertiesEditorPanel panel = Editor.find(frame, ChartPropertiesEditorPanel.class);
            JTree tree = Editor.find(panel, JTree.class);
            PropertiesCard cards = Editor.find(panel, PropertiesCard.class);
            JCChart chart = Editor.find(panel, JCChart.class);
            // the width and height fields sit under the preview's scroll pane
            JTextField width = Editor.find(SwingUtilities.getAncestorOfClass(JScrollPane.class, chart).getParent(),
                    JTextField.class);
            assertEquals("480", width.getText());
            // Screen locations can be read only once components show, so this check comes before
            // the position checks.
            assertTrue(tree.isShowing() && cards.isShowing() && chart.isShowing() && width.isShowing());
            // The tree must sit left of the cards, and the cards must sit above the chart preview.
            assertTrue(tree.getLocationOnScreen().x < cards.getLocationOnScreen().x);
            assertTrue(cards.getLocationOnScreen().y < chart.getLocationOnScreen().y);
            // Loading chart1.xml and saving it unchanged must reproduce its text exactly.
            assertEquals(Files.readString(new File("chart1.xml").toPath()), Files.readString(out.toPath()));
        } finally {
            frame.dispose();
            out.delete();
        }
    }

    @Test
    public void aBrokenChart1IsIgnoredAndTheWindowStillOpens() throws Exception {
        File dir = tmp.newFolder();
        Files.writeString(new File(dir, "chart1.xml").toPath(), "<chart><views>");
        // The program runs in its own JVM on this test's class path, with dir as its working
        // directory, so it reads the broken chart1.xml there; stdout and stderr both go to the log
        // file.
        Process program = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
                System.getProperty("java.class.path"), ChartPropertiesEditor.class.getName())
                .directory(dir).redirectErrorStream(true).redirectOutput(new File(dir, "log")).start();
        try {
            // A program whose window failed to open would have ended.
            assertFalse(program.waitFor(8, TimeUnit.SECONDS));
            String log = Files.readString(new File(dir, "log").toPath());
            // The log must report the failed document creation and must not report a successful
            // one, and no out.xml may be written.
            assertTrue(log, log.contains("creation of the document"));
            assertFalse(log, log.contains("creation succeed"));
            assertFalse(new File(dir, "out.xml").exists());
        } finally {
            // The window keeps the process alive, so it is destroyed whether or not the assertions
            // pass.
            program.destroy();
        }
    }
}
