/*
 * Lets a user view and change the font, alignment, rotation and orientation of one chart object,
 * held in component and reached mostly through reflection (getFont, setFont, getRotation,
 * getOrientation, getAdjust, setAdjust). Call setComponent first, then updatePanel: it copies the
 * object's current values into the controls and then calls addListeners. addListeners attaches the
 * listeners only once; they push later edits back to the object and report each change through
 * fireChartPropertyChange. The updatechart flag is shared between updateFont and the font
 * listeners, so that filling in the controls from code does not write a font back to the object.
 */
package com.elsadex.cpe.view;

import com.klg.jclass.chart.JCAxis;
import com.klg.jclass.util.legend.JCLegend;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.lang.reflect.Method;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

/**
 * This panel is used to give the end user the ability to set the font,
 * alignment, rotation, and orientation of a variety of chart elements.
 */

public class TextPanel extends AbstractPropertiesPanel {

    /**
     * The chart object being edited. It is set by setComponent and must be non-null before
     * updatePanel or addListeners runs, since both call component.getClass() on it.
     */
    Object component;

    /**
     * mainBox lays leftPanel and rightPanel side by side. leftBox stacks the font, size, bold and
     * italic rows, and rightBox stacks the alignment, orientation and rotation rows.
     */
    Box mainBox;
    Box leftBox;
    Box rightBox;

    JPanel leftPanel = new JPanel();
    JPanel rightPanel = new JPanel();


    JPanel italicPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
    JPanel boldPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
    JPanel sizePanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
    JPanel fontPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));

    /**
     * This ComboBox is used for getting the font
     */
    JComboBox fontComboBox = null;

    /**
     * This Label is used to show the fontComboBox
     */
    JLabel fontLabel = new JLabel();

    /**
     * This TextField is used to get the size of the text
     */
    JTextField sizeTextField = new JTextField();

    /**
     * This Label is used to show the sizeTextField
     */
    JLabel sizeLabel = new JLabel();
    /**
     * Layout of rightPanel, set in jbInit.
     */
    FlowLayout flowLayout1 = new FlowLayout();

    /**
     * This checkbox is used set if the text is bold or not
     */
    JCheckBox boldCheckBox = new JCheckBox();

    /**
     * This checkbox is used set if the text is italic or not
     */
    JCheckBox italicCheckBox = new JCheckBox();

    /**
     * This panel contains the alignmentComboBox
     */
    JPanel allignmentPanel = new JPanel();

    /**
     * This panel contains the rotationComboBox
     */
    JPanel rotationPanel = new JPanel();

    /**
     * This ComboBox used to set the alignment of the text.
     */
    JComboBox alignmentComboBox = new JComboBox(new String[]{"Left", "Center", "Right"});

    /**
     * This label shows the text alignmentPanel label.
     */
    JLabel alignmentLabel = new JLabel();

    /**
     * This ComboBox is used to get the rotation of the text in degrees.
     */
    JComboBox rotationComboBox = new JComboBox(new String[]{"0", "90", "180", "270"});

    /**
     * This label shows the text rotationPanel label.
     */
    JLabel rotationLabel = new JLabel();

    /**
     * This panel contains the orientationComboBox
     */
    JPanel orientationPanel = new JPanel();

    /**
     * This ComboBox is used to get the orientation of the text.
     */
    JComboBox orientationComboBox = new JComboBox(new String[]{"Horizontal", "Vertical"});

    /**
     * This label shows the text orientationPanel label.
     */
    JLabel orientationLabel = new JLabel();
    /**
     * Etched border titled "Text", built in jbInit and set on this panel.
     */
    TitledBorder titledBorder1;
    /**
     * This panel's layout; jbInit places mainBox in its center.
     */
    BorderLayout borderLayout1 = new BorderLayout();

    // indicates whether the component should be updated.
    // is extra protection because some components react on events other then just on
    // user actions.
    boolean updatechart = true;

    /** Set once addListeners has attached the listeners, which are attached only once. */
    private boolean listening;

    // default constructor, setups the gui
    public TextPanel() {
        // If jbInit throws, the stack trace is printed and the panel keeps whatever components
        // were added up to that point.
        try {
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // setups the gui components
    private void jbInit() throws Exception {

        mainBox = Box.createHorizontalBox();
        leftBox = Box.createVerticalBox();
        rightBox = Box.createVerticalBox();


        titledBorder1 = new TitledBorder(
                BorderFactory.createEtchedBorder(
                        Color.white,
                        new Color(134, 134, 134)
                ),
                "Text"
        );
        fontLabel.setMaximumSize(new Dimension(32, 16));
        fontLabel.setPreferredSize(new Dimension(32, 16));
        fontLabel.setText("Font");
        sizeTextField.setPreferredSize(new Dimension(140, 20));
        sizeTextField.setText("12");
        sizeLabel.setPreferredSize(new Dimension(32, 16));
        sizeLabel.setText("Size");
        rightPanel.setLayout(flowLayout1);
        // The combo list is five fixed entries starting with % followed by every installed family
        // name. For example, 40 installed families give a 45-entry list.
        String[] fonts = GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames();

        String fontList[] = new String[5 + fonts.length];

        fontList[0] = "%defaultfont";
        fontList[1] = "%headerfont";
        fontList[2] = "%footerfont";
        fontList[3] = "%legendfont";
        fontList[4] = "%axisfont";

        for (int k = 0; k < fonts.length; k++) {
            // Names are stored lower-cased because updateFont selects
            // font.getName().toLowerCase(), and the non-editable combo only matches entries that
            // are exactly equal.
            fontList[k + 5] = fonts[k].toLowerCase();
        }

        fontComboBox = new JComboBox(fontList);
        fontComboBox.setPreferredSize(new Dimension(140, 20));
        boldCheckBox.setPreferredSize(new Dimension(62, 20));
        boldCheckBox.setText("Bold");
        boldCheckBox.setHorizontalTextPosition(SwingConstants.LEFT);
        italicCheckBox.setPreferredSize(new Dimension(62, 20));
        italicCheckBox.setText("Italic");
        italicCheckBox.setHorizontalTextPosition(SwingConstants.LEFT);
        leftPanel.setAlignmentY(0.0F);
        leftPanel.setBorder(BorderFactory.createEtchedBorder());
        // A maximum width of 32767 lets the panel stretch horizontally inside mainBox while its
        // height stays capped at 150.
        leftPanel.setMaximumSize(new Dimension(32767, 150));
        rightPanel.setAlignmentY(0.0F);
        rightPanel.setBorder(BorderFactory.createEtchedBorder());
        rightPanel.setMaximumSize(new Dimension(32767, 150));
        alignmentLabel.setPreferredSize(new Dimension(64, 17));
        alignmentLabel.setText("Alignment");
        rotationLabel.setPreferredSize(new Dimension(64, 17));
        rotationLabel.setText("Rotation");
        alignmentComboBox.setPreferredSize(new Dimension(125, 20));
        rotationComboBox.setPreferredSize(new Dimension(125, 20));
        orientationLabel.setPreferredSize(new Dimension(64, 17));
        orientationLabel.setText("Orientation");
        orientationComboBox.setPreferredSize(new Dimension(125, 20));
        setBorder(titledBorder1);
        setMinimumSize(new Dimension(150, 174));
        setLayout(borderLayout1);
        add(mainBox, BorderLayout.CENTER);

        // Builds the component tree: left column font, size, bold, italic; right column alignment,
        // orientation, rotation.
        mainBox.add(leftPanel, null);
        leftPanel.add(leftBox, null);
        leftBox.add(fontPanel, null);
        fontPanel.add(fontLabel, null);
        fontPanel.add(fontComboBox, null);
        leftBox.add(sizePanel, null);
        sizePanel.add(sizeLabel, null);
        sizePanel.add(sizeTextField, null);
        leftBox.add(boldPanel, null);
        boldPanel.add(boldCheckBox, null);
        leftBox.add(italicPanel, null);
        italicPanel.add(italicCheckBox, null);

        mainBox.add(rightPanel, null);
        rightPanel.add(rightBox, null);
        rightBox.add(allignmentPanel, null);
        allignmentPanel.add(alignmentLabel, null);
        allignmentPanel.add(alignmentComboBox, null);
        rightBox.add(orientationPanel, null);
        orientationPanel.add(orientationLabel, null);
        orientationPanel.add(orientationComboBox, null);
        rightBox.add(rotationPanel, null);
        rotationPanel.add(rotationLabel, null);
        rotationPanel.add(rotationComboBox, null);
    }

    /**
     * Returns the selected combo entry as shown, which may be one of the five % entries or a
     * lower-cased family name.
     */
    public final String getFontName() {
        return (String) fontComboBox.getSelectedItem();
    }

    /**
     * Falls back to 10 when the field does not parse. For example, "abc" or "" returns 10.
     * getNewFont uses 12 instead for an empty field and throws on non-numeric text.
     */
    public final int getFontSize() {
        // This is a protection in case the user types in some invalid text.
        int size = 10;
        try {
            size = Integer.parseInt(sizeTextField.getText());
        } catch (NumberFormatException ne) {
        }
        return size;
    }

    public final boolean isFontBold() {
        return boldCheckBox.isSelected();
    }

    public final boolean isFontItalic() {
        return italicCheckBox.isSelected();
    }

    public final boolean isFontBoldAndItalic() {
        return isFontBold() && isFontItalic();
    }

    /**
     * Maps Left, Center and Right to 0, 1 and 2, the same codes updateAlignment reads from
     * getAdjust and the alignment listener passes to setAdjust. A disabled combo (the object has
     * no getAdjust) gives 1. Every branch overwrites the initial -1.
     */
    public final int getAlignment() {
        int retValue = -1;
        if (alignmentComboBox.isEnabled()) {
            String str = (String) alignmentComboBox.getSelectedItem();
            if (str.equalsIgnoreCase("left")) {
                retValue = 0;
            } else if (str.equalsIgnoreCase("center")) {
                retValue = 1;
            } else if (str.equalsIgnoreCase("right")) {
                retValue = 2;
            } else {
                retValue = 1;
            }
        } else {
            retValue = 1;
        }
        return retValue;
    }

    /**
     * Maps 0, 90, 180 and 270 degrees to codes 0 to 3, matching the indexes that updateRotation
     * selects. A disabled combo gives 0.
     */
    public final int getRotation() {
        int retValue = 0;
        if (rotationComboBox.isEnabled()) {
            String str = (String) rotationComboBox.getSelectedItem();
            if (str.equalsIgnoreCase("0")) {
                retValue = 0;
            } else if (str.equalsIgnoreCase("90")) {
                retValue = 1;
            } else if (str.equalsIgnoreCase("180")) {
                retValue = 2;
            } else if (str.equalsIgnoreCase("270")) {
                retValue = 3;
            } else {
                retValue = 0;
            }
        }
        return retValue;
    }

    /**
     * Returns the selected label, or null when updateOrientation has disabled the combo because
     * the object has no getOrientation.
     */
    public final String getOrientation() {
        String retValue = null;
        if (orientationComboBox.isEnabled()) {
            retValue = (String) orientationComboBox.getSelectedItem();
        }
        return retValue;
    }

    // This adds all the listeners.
    // The font listeners call setFont with a new font. this in the hope this methode exists.
    // in case the method does not exist the NoSuchMethodException is caught and a message is displayed.
    public void addListeners() {
        // updatePanel calls this on every refresh. Without the guard, each call would add another
        // full set of listeners and every edit would be applied and reported several times. The
        // Method lookups and instanceof checks below therefore use the component present at the
        // first call.
        if (listening) {
            return;
        }
        listening = true;
        try {
            // If either setFont(Font) or getFont() is missing, the jump to the
            // NoSuchMethodException catch skips all four font listeners. The rotation, orientation
            // and alignment listeners below are still attached.
            final Method setFont = component.getClass().getMethod("setFont", Font.class);
            final Method getFont = component.getClass().getMethod("getFont");
            fontComboBox.addItemListener(new ItemListener() {
                public void itemStateChanged(ItemEvent e) {
                    // The change is reported only when the selected name differs, ignoring case,
                    // from the object's current font name. For example, when updateFont selects
                    // "dialog" for a font named "Dialog", nothing is fired. JComboBox sends item
                    // events for both the deselected and the selected entry, so this body runs for
                    // each.
                    boolean b = true;
                    try {
                        Font font = (Font) getFont.invoke(component);
                        if (getFontName().equalsIgnoreCase(font.getName())) {
                            b = false;
                        }
                        Object[] args = new Object[]{getNewFont()};
                        // updatechart is false while updateFont fills the controls, so selections
                        // made from code do not write a font back to the object.
                        if (updatechart) {
                            setFont.invoke(component, args);
                        }
                    } catch (Exception ex) {
                        System.err.println("setFont failed:" + ex);
                    }
                    if (b) {
                        fireChartPropertyChange("font name");
                    }
                }
            });

            // Enter in the size field applies the font. If getNewFont throws on unparsable text,
            // the error is printed, setFont is not called, and "font size" is still fired.
            sizeTextField.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent ae) {
                    try {
                        Object[] args = new Object[]{getNewFont()};
                        if (updatechart)
                            setFont.invoke(component, args);
                    } catch (Exception ex) {
                        System.err.println("setFont failed:" + ex);
                    }
                    fireChartPropertyChange("font size");
                }
            });

            // The same handling runs when the size field loses focus, so a size typed without
            // pressing Enter is also applied.
            sizeTextField.addFocusListener(new FocusAdapter() {
                public void focusLost(FocusEvent fe) {
                    try {
                        Object[] args = new Object[]{getNewFont()};
                        if (updatechart)
                            setFont.invoke(component, args);
                    } catch (Exception ex) {
                        System.err.println("setFont failed:" + ex);
                    }
                    fireChartPropertyChange("font size");
                }
            });

            // Action events come from user clicks; the setSelected calls in updateFont do not
            // trigger this listener or the bold one.
            italicCheckBox.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent ae) {
                    try {
                        Object[] args = new Object[]{getNewFont()};
                        if (updatechart)
                            setFont.invoke(component, args);
                    } catch (Exception ex) {
                        System.err.println("setFont failed:" + ex);
                    }
                    fireChartPropertyChange("font italic");
                }
            });

            boldCheckBox.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent ae) {
                    try {
                        Object[] args = new Object[]{getNewFont()};
                        if (updatechart)
                            setFont.invoke(component, args);
                    } catch (Exception ex) {
                        System.err.println("setFont failed:" + ex);
                    }
                    fireChartPropertyChange("font bold");
                }
            });
        } catch (NoSuchMethodException ex) {
            System.err.println("Adding listeners on text failed " + ex);
        }

        // Rotation is wired only for axes, where it sets the axis title rotation to the 0 to 3
        // code from getRotation. Any failure is swallowed and nothing is fired.
        if (component instanceof JCAxis) {
            rotationComboBox.addItemListener(new ItemListener() {
                public void itemStateChanged(ItemEvent e) {
                    try {
                        ((JCAxis) component).getTitle().setRotation(getRotation());
                        fireChartPropertyChange("rotation");
                    } catch (Exception ne) {
                    }
                }

            });
        }

        // Horizontal is sent as 0 and anything else as 1, the same codes updateOrientation maps to
        // the combo indexes.
        if (component instanceof JCLegend) {
            orientationComboBox.addItemListener(new ItemListener() {
                public void itemStateChanged(ItemEvent e) {
                    ((JCLegend) component).setOrientation(getOrientation().equalsIgnoreCase("horizontal") ? 0 : 1);
                    fireChartPropertyChange("orientation");
                }
            });
        }
        final Method setAdjust;
        try {
            // An object without setAdjust(int) gets no alignment listener, and nothing is
            // reported.
            setAdjust = component.getClass().getMethod("setAdjust", new Class[]{int.class});
            alignmentComboBox.addItemListener(new ItemListener() {
                public void itemStateChanged(ItemEvent e) {
                    try {
                        // getAlignment returns 0 to 2 while the combo is enabled. Invocation
                        // errors are swallowed and then no "align" change is fired.
                        setAdjust.invoke(component, new Object[]{Integer.valueOf(getAlignment())});
                        fireChartPropertyChange("align");
                    } catch (Exception ex) {
                    }
                }
            });
        } catch (NoSuchMethodException ex) {
        }

    }

    /**
     * The controls are filled before addListeners runs, so on the first call none of these updates
     * reaches a listener. On later calls the listeners already exist and see the item events these
     * updates cause.
     */
    public void updatePanel() {
        updateFont();
        updateRotation();
        updateAlignment();
        updateOrientation();
        addListeners();
    }

    private final void updateFont() {
        try {
            // Cleared so that the font combo listener skips setFont while the controls are set
            // from the object. The finally block restores it even when the reflective call fails.
            updatechart = false;
            Font font = (Font) component.getClass().getMethod("getFont").invoke(component);
            // The combo box is not editable, so a name missing from its lower-case list leaves the
            // current selection in place.
            fontComboBox.setSelectedItem(font.getName().toLowerCase());
            // The size field is written as whole points, which getNewFont parses back.
            sizeTextField.setText(Integer.toString(font.getSize()));
            italicCheckBox.setSelected(font.isItalic());
            boldCheckBox.setSelected(font.isBold());
        } catch (NoSuchMethodException ne) {
        } catch (Exception e) {
        } finally {
            updatechart = true;
        }
    }

    /**
     * The object's getRotation code 0 to 3 selects the matching combo index; other codes leave the
     * selection unchanged. Without getRotation, non-axis objects get a disabled combo, and axes
     * are read from their title rotation instead.
     */
    private final void updateRotation() {
        try {
            // A result that is not an Integer raises ClassCastException, which the final catch
            // swallows, leaving the combo as it was.
            int i = ((Integer) component.getClass().getMethod("getRotation").invoke(component)).intValue();
            switch (i) {
                case 0:
                    rotationComboBox.setSelectedIndex(0);
                    break;
                case 1:
                    rotationComboBox.setSelectedIndex(1);
                    break;
                case 2:
                    rotationComboBox.setSelectedIndex(2);
                    break;
                case 3:
                    rotationComboBox.setSelectedIndex(3);
                    break;
                default:
                    break;
            }
        } catch (NoSuchMethodException e) {
            if (!(component instanceof JCAxis)) {
                rotationComboBox.setEnabled(false);
            } else {
                int i = ((JCAxis) component).getTitle().getRotation();
                switch (i) {
                    case 0:
                        rotationComboBox.setSelectedIndex(0);
                        break;
                    case 1:
                        rotationComboBox.setSelectedIndex(1);
                        break;
                    case 2:
                        rotationComboBox.setSelectedIndex(2);
                        break;
                    case 3:
                        rotationComboBox.setSelectedIndex(3);
                        break;
                    default:
                        break;
                }

            }
        } catch (Exception ex) {
        }
    }

    /**
     * Enables the combo when the object has getOrientation and selects Horizontal for 0 or
     * Vertical for 1. It disables the combo when the method is missing, which makes getOrientation
     * return null.
     */
    private final void updateOrientation() {
        try {
            int i = ((Integer) component.getClass().getMethod("getOrientation").invoke(component)).intValue();
            orientationComboBox.setEnabled(true);
            switch (i) {
                case 0:
                    orientationComboBox.setSelectedIndex(0);
                    break;
                case 1:
                    orientationComboBox.setSelectedIndex(1);
                    break;
                default:
                    break;
            }
        } catch (NoSuchMethodException e) {
            orientationComboBox.setEnabled(false);
        } catch (Exception ne) {
        }
    }

    /**
     * Enables the combo when the object has getAdjust and selects index 0 to 2 from its code. It
     * disables the combo when the method is missing, so getAlignment then returns 1.
     */
    private final void updateAlignment() {
        try {
            int i = ((Integer) component.getClass().getMethod("getAdjust").invoke(component)).intValue();
            alignmentComboBox.setEnabled(true);
            switch (i) {
                case 0:
                    alignmentComboBox.setSelectedIndex(0);
                    break;
                case 1:
                    alignmentComboBox.setSelectedIndex(1);
                    break;
                case 2:
                    alignmentComboBox.setSelectedIndex(2);
                    break;
                default:
                    break;
            }
        } catch (NoSuchMethodException e) {
            alignmentComboBox.setEnabled(false);
        } catch (Exception ne) {
        }
    }

    /**
     * Builds a font from the three controls. An empty field gives size 12, and non-numeric text
     * makes parseInt throw NumberFormatException to the caller. Style bits are OR-ed: with both
     * boxes checked, style is Font.BOLD | Font.ITALIC = 3, so "14" gives new Font(name, 3, 14).
     */
    public final Font getNewFont() {
        String str = sizeTextField.getText();
        int size = 12;
        if (str != null && !str.equals("")) {
            size = Integer.parseInt(str);
        }
        int style = Font.PLAIN;
        if (italicCheckBox.isSelected())
            style |= Font.ITALIC;
        if (boldCheckBox.isSelected())
            style |= Font.BOLD;
        return new Font((String) fontComboBox.getSelectedItem(), style, size);
    }

    /**
     * Only stores the object; updatePanel must run to refresh the controls. Listeners attached for
     * an earlier object stay, with its Method lookups and type checks.
     */
    public void setComponent(Object component) {
        this.component = component;
    }
}
