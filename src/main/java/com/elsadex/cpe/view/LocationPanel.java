/*
 * Shows and edits a Swing component's position, size, visibility and anchor. setComponent stores
 * the component, and updatePanel copies its bounds into the text fields, reads its visibility and
 * anchor by reflection, and then attaches the listeners the first time. The listeners write back
 * through setLocation, setSize, setVisible and a setAnchor(int) found by reflection, and each one
 * calls fireChartPropertyChange with a short label. jbInit hides the x, y, w and h fields and
 * their labels, so the panel shows only the visible checkbox and the anchor combo.
 */
package com.elsadex.cpe.view;

import com.elsadex.cpe.dom.Location;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

public class LocationPanel extends AbstractPropertiesPanel {

    /**
     * Full anchor list and the combo's initial items; Location.anchor2int turns these labels into
     * numbers and int2anchor turns them back.
     */
    public static final String[] ALL_ANCHORS = new String[]{ "North",
            "North West",
            "West",
            "South West",
            "South",
            "South East",
            "East",
            "North East"};
    /**
     * Narrower lists meant for setAnchorContents, each one a subset of ALL_ANCHORS.
     */
    public static final String[] NORTH_ANCHORS = new String[]{"North",
            "North West",
            "North East"};

    public static final String[] SOUTH_ANCHORS = new String[]{"South",
            "South West",
            "South East"};

    
    /**
     * Target of every edit; setComponent casts its argument, so anything that is not a JComponent
     * throws ClassCastException there.
     */
    JComponent component;

    /** Set once addListeners has attached the listeners, which are attached only once. */
    private boolean listening;

    /** Set while updatePanel loads the fields, so that the anchor listener stays quiet. */
    private boolean loading;
    JPanel visibleAnchorPanel = new JPanel();
    JLabel anchorLabel = new JLabel();
    Box mainBox ;
    JComboBox anchorComboBox = new JComboBox(LocationPanel.ALL_ANCHORS);
    JPanel anchorPanel = new JPanel();
    BorderLayout borderLayout1 = new BorderLayout();
    TitledBorder titledBorder1;
    BorderLayout borderLayout2 = new BorderLayout();
    JPanel coordinatesPanel = new JPanel();
    JTextField hTextField = new JTextField();
    JTextField yTextField = new JTextField();
    JTextField wTextField = new JTextField();
    Box coordinatesBox;
    JTextField xTextField = new JTextField();
    JLabel wLabel = new JLabel();
    JLabel hLabel = new JLabel();
    JLabel xLabel = new JLabel();
    JPanel whPanel = new JPanel();
    JLabel yLabel = new JLabel();
    JPanel xyPanel = new JPanel();
    JCheckBox visibleCheckBox = new JCheckBox();


    public LocationPanel() {
        try {
            jbInit();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void jbInit() throws Exception {
        mainBox = Box.createHorizontalBox();
        titledBorder1 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white, new Color(134, 134, 134)), "Location");
        coordinatesBox = Box.createVerticalBox();
        visibleAnchorPanel.setLayout(borderLayout1);
        anchorLabel.setText("Anchor");
        anchorComboBox.setPreferredSize(new Dimension(100, 20));
        setBorder(titledBorder1);
        setLayout(borderLayout2);
        visibleAnchorPanel.setMaximumSize(new Dimension(150, 64));
        hTextField.setPreferredSize(new Dimension(64, 16));
        yTextField.setPreferredSize(new Dimension(64, 16));
        wTextField.setPreferredSize(new Dimension(64, 16));
        xTextField.setPreferredSize(new Dimension(64, 16));
        wLabel.setText("w");
        hLabel.setText("h");
        xLabel.setText("x");
        yLabel.setText("y");
        // All four coordinate fields and labels start hidden, and nothing in this class shows them
        // again.
        hTextField.setVisible(false);
        yTextField.setVisible(false);
        wTextField.setVisible(false);
        xTextField.setVisible(false);
        wLabel.setVisible(false);
        hLabel.setVisible(false);
        xLabel.setVisible(false);
        yLabel.setVisible(false);
        // A width of 32767 lets the panel stretch horizontally, while its height stays at most 64.
        coordinatesPanel.setMaximumSize(new Dimension(32767, 64));
        coordinatesPanel.setMinimumSize(new Dimension(59, 32));
        visibleCheckBox.setText("Visible");
        this.add(mainBox, BorderLayout.NORTH);
        mainBox.add(visibleAnchorPanel, null);
        visibleAnchorPanel.add(anchorPanel, BorderLayout.CENTER);
        anchorPanel.add(anchorLabel, null);
        anchorPanel.add(anchorComboBox, null);
        visibleAnchorPanel.add(visibleCheckBox, BorderLayout.NORTH);
        mainBox.add(coordinatesPanel, null);
        coordinatesPanel.add(coordinatesBox, null);
        coordinatesBox.add(xyPanel, null);
        xyPanel.add(xLabel, null);
        xyPanel.add(xTextField, null);
        xyPanel.add(yLabel, null);
        xyPanel.add(yTextField, null);
        coordinatesBox.add(whPanel, null);
        whPanel.add(wLabel, null);
        whPanel.add(wTextField, null);
        whPanel.add(hLabel, null);
        whPanel.add(hTextField, null);

    }

    /**
     * Requires setComponent first. The position and size are captured once, so each coordinate
     * field changes one value and reuses the captured other. Field text must parse as an integer,
     * since these handlers catch no NumberFormatException. Only the first call adds the
     * listeners.
     */
    public void addListeners() {
        if (listening) {
            return;
        }
        listening = true;
        final int currentX = component.getX();
        final int currentY = component.getY();
        final int currentW = component.getWidth();
        final int currentH = component.getHeight();

        xTextField.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                // Example: with a captured y of 40, typing 15 moves the component to (15, 40),
                // even if the y field was edited to 60 in the meantime.
                component.setLocation(Integer.parseInt(xTextField.getText()), currentY);
                fireChartPropertyChange("x");
            }
        });
        yTextField.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                component.setLocation(currentX,Integer.parseInt(yTextField.getText()));
                fireChartPropertyChange("y");
            }
        });

        wTextField.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                component.setSize(Integer.parseInt(wTextField.getText()), currentH);
                fireChartPropertyChange("w");
            }
        });

        hTextField.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                component.setSize(currentW, Integer.parseInt(hTextField.getText()));
                fireChartPropertyChange("h");
            }
        });

        visibleCheckBox.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                component.setVisible(visibleCheckBox.isSelected());
                fireChartPropertyChange("visible");
            }
        });

        // Anchor support is looked up on the component's class, and a component without
        // setAnchor(int) gets no combo listener.
        setAnchorListener(component);

    }

    /**
     * Null leaves the current items unchanged; otherwise the items are replaced in the given
     * order.
     */
    public void setAnchorContents(String[] anchor) {
        if (anchor == null) {
            return;
        }
        anchorComboBox.removeAllItems();
        for (int i = 0; i < anchor.length; i++) {
            anchorComboBox.addItem(anchor[i]);
        }
    }

    private void setAnchorListener(final Object component) {
        final Method setAnchor;

        try {
            // getMethod finds only a public setAnchor taking a primitive int, whether it is
            // declared on the class or inherited.
            setAnchor = component.getClass().getMethod("setAnchor", Integer.TYPE);

        } catch (NoSuchMethodException ex) {
            // the component may not have a setAnchor method
            return;
        }

        anchorComboBox.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                if (loading) {
                    return;
                }
                // The selected label is converted to the int that setAnchor takes.
                int anchorIndex = Location.anchor2int(
                    (String) anchorComboBox.getSelectedItem());
                // Access and invocation failures are ignored, and the change event below still
                // fires.
                try {
                    setAnchor.invoke(component, anchorIndex);
                }
                catch (IllegalAccessException ex) {
                }
                catch (InvocationTargetException ex) {
                }
                fireChartPropertyChange("anchor");
            }
        });
    }

    /**
     * An exception from any reflective call is swallowed. The checkbox or combo box then keeps its
     * previous state, and a failure on isVisible skips the anchor read. The listeners are attached
     * on the first refresh.
     */
    public void updatePanel() {
        loading = true;
        xTextField.setText(Integer.toString(component.getX()));
        yTextField.setText(Integer.toString(component.getY()));
        wTextField.setText(Integer.toString(component.getWidth()));
        hTextField.setText(Integer.toString(component.getHeight()));
        try {
            // A component without getAnchor throws NoSuchMethodException after the checkbox is
            // already updated, so only the combo keeps its previous item.
            final Method isVisible = component.getClass().getMethod("isVisible");
            final Boolean b = (Boolean) isVisible.invoke(component);
            visibleCheckBox.setSelected(b.booleanValue());

            final Method getAnchor = component.getClass().getMethod("getAnchor");
            final Integer anchor = (Integer) getAnchor.invoke(component);

            // Selecting the item fires the combo's action listeners. The anchor listener ignores it
            // while loading is set.
            anchorComboBox.setSelectedItem(Location.int2anchor(anchor.intValue()));

        }
        catch (Exception ex) {
        }
        // Reached whether or not the reflective reads failed, because the catch above swallows
        // every Exception.
        loading = false;
        // Runs on every refresh, but only the first call adds listeners, and it captures the
        // bounds just shown.
        addListeners();
    }

    /**
     * Turns anchor editing off or on without changing the selected item.
     */
    public void allowAnchor(boolean b) {
        anchorComboBox.setEnabled(b);
        anchorLabel.setEnabled(b);
    }

    public void setComponent(Object component) {
        this.component=(JComponent) component;
        
    }

}
