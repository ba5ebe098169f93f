package com.elsadex.cpe.view;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.util.Enumeration;

import javax.swing.JFrame;
import javax.swing.JTextField;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import com.elsadex.cpe.tree.DefaultPropertiesTreeLeaf;
import com.klg.jclass.chart.JCChart;

/** The editor panel as the program builds it, driven through its tree and cards. */
public class Editor {
    public final ChartPropertiesEditorPanel panel;
    public final JCChart chart;

    public Editor() {
        this(new ChartPropertiesEditorPanel());
    }

    /** Drives a panel that a program built. */
    public Editor(ChartPropertiesEditorPanel panel) {
        this.panel = panel;
        this.chart = panel.getChart();
    }

    /** Selects the tree node of the given name, as a click does, and returns the card shown. */
    public Component selectNode(String name) {
        DefaultMutableTreeNode root = (DefaultMutableTreeNode) panel.propertiesTree.getModel().getRoot();
        for (Enumeration e = root.depthFirstEnumeration(); e.hasMoreElements();) {
            DefaultMutableTreeNode node = (DefaultMutableTreeNode) e.nextElement();
            String key = node instanceof DefaultPropertiesTreeLeaf ? ((DefaultPropertiesTreeLeaf) node).getPanelKey() : "";
            if (key.equals(name) || node.getUserObject().equals(name) && !node.isLeaf()) {
                panel.propertiesTree.setSelectionPath(new TreePath(node.getPath()));
                for (Component c : panel.propertiesPanel.getComponents()) {
                    if (c.isVisible()) {
                        return c;
                    }
                }
            }
        }
        throw new AssertionError("no node " + name);
    }

    /** Selects the leaf whose card key is given ("Chart-appearance") and returns its card. */
    @SuppressWarnings("unchecked")
    public <T> T select(String key) {
        return (T) selectNode(key);
    }

    /** The first component of the given type inside the container, or null. */
    public static <T> T find(Container container, Class<T> type) {
        for (Component c : container.getComponents()) {
            T found = type.isInstance(c) ? type.cast(c) : c instanceof Container ? find((Container) c, type) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The visible window of the given title. */
    public static JFrame window(String title) {
        for (Frame frame : Frame.getFrames()) {
            if (frame.isVisible() && title.equals(frame.getTitle())) {
                return (JFrame) frame;
            }
        }
        throw new AssertionError("no window " + title);
    }

    /** Types the text into the field and presses Enter. */
    public static void enter(JTextField field, String text) {
        field.setText(text);
        field.postActionEvent();
    }
}
