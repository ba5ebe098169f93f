import java.io.File;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import com.elsadex.cpe.ChartUpdatter;
import com.elsadex.cpe.DocumentUpdatter;
import com.elsadex.cpe.dom.ChartPropertiesDocument;
import com.elsadex.cpe.view.ChartPropertiesEditorPanel;

/**
 * A program that embeds the chart properties editor: it shows the chart properties of the XML
 * file named first in the editor, and saves them to the file named second whenever a card
 * changes the chart.
 * Run: java -cp "target/classes:target/lib/*" examples/EmbeddingExample.java chart1.xml edited.xml
 */
public class EmbeddingExample {

    public static void main(String[] args) throws Exception {
        ChartPropertiesDocument document = new ChartPropertiesDocument(new File(args[0]));
        File output = new File(args[1]);
        SwingUtilities.invokeAndWait(() -> {
            ChartPropertiesEditorPanel editor = new ChartPropertiesEditorPanel();
            JFrame frame = new JFrame("Embedded chart properties editor");
            frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
            frame.getContentPane().add(editor);
            frame.setSize(800, 700);
            frame.setVisible(true);

            ChartUpdatter updatter = new ChartUpdatter(editor.getChart());
            updatter.updateFrom(document);
            updatter.updateSize(editor);

            editor.addChartPropertyChangeListener(event -> {
                new DocumentUpdatter(document).updateFrom(editor.getChart());
                try {
                    document.saveAs(output);
                } catch (java.io.IOException e) {
                    System.err.println("Could not save " + output + ": " + e);
                }
            });
        });
    }
}
