/*
 * Swing properties panel that edits one JCAxis. setComponent stores the axis, and updatePanel
 * copies its title, anchor, min, max, automatic flags, log, visibility and grid state into the
 * widgets. Listeners then write each widget change back to the axis and report it through
 * fireChartPropertyChange with a short property name. The listeners are attached at the end of the
 * first updatePanel call, so setComponent must come first and that first load cannot trigger
 * write-backs. The loading flag, shared by updatePanel and the anchor listener, keeps the rebuilt
 * anchor list from changing the title placement.
 */
package com.elsadex.cpe.view;

import com.klg.jclass.chart.JCAxis;
import com.elsadex.cpe.dom.Location;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

public class AxesPanel extends AbstractPropertiesPanel {
  /**
   * Axis being edited. It is null until setComponent runs, and updatePanel and every listener
   * dereference it.
   */
  JCAxis axis;
  /**
   * jbInit reads this flag and hides the min and max rows when it is true, so it must be set
   * before jbInit runs. The no-argument constructor keeps the default and builds an X-axis panel.
   */
  private boolean xaxis = true;   // true for XAxis and False for YAxis

  /** Set once addListeners has attached the listeners, which are attached only once. */
  private boolean listening;

  /** Set while updatePanel loads the widgets, so that the anchor listener leaves the title alone. */
  private boolean loading;

  JTextField titleTextField = new JTextField();
  JTextField maxTextField = new JTextField();
  JTextField minTextField = new JTextField();
  JComboBox anchorComboBox = new JComboBox();
  JCheckBox automaticMinButton = new JCheckBox();
  JCheckBox automaticMaxButton = new JCheckBox();
  JCheckBox gridCheckBox = new JCheckBox();
  JCheckBox visibleCheckBox = new JCheckBox();
  JCheckBox logCheckBox = new JCheckBox();

  public AxesPanel() {
    try {
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  public AxesPanel(boolean isxAxis) {
    try {
      // Assigned before jbInit because the layout step reads it to decide whether the min and max
      // rows are shown.
      this.xaxis = isxAxis;
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Builds the widget tree once: four rows (title and anchor, log/visible/grid, min, max) stacked
   * in a vertical Box at the center of a BorderLayout, inside a titled etched border. No listeners
   * are attached here.
   */
  private void jbInit() throws Exception {
    gridCheckBox.setText("Show Grid");
    visibleCheckBox.setText("Visible");
    logCheckBox.setText("Logarithmic");
    anchorComboBox.setPreferredSize(new Dimension(100,20));
    maxTextField.setPreferredSize(new Dimension(40,21));
    minTextField.setPreferredSize(new Dimension(40,21));
    automaticMinButton.setText("Automatic Min");
    automaticMaxButton.setText("Automatic Max");

    // The min properties
    JPanel minPanel = new JPanel();
    // Every row gets the same alignment so BoxLayout lines them up alike. The 32767 width with a
    // capped height lets a row widen with the panel without stretching tall.
    minPanel.setAlignmentX(1.0F);
    minPanel.setMaximumSize(new Dimension(32767, 50));
    minPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
    minPanel.add(new JLabel("Min"), null);
    minPanel.add(minTextField, null);
    minPanel.add(Box.createHorizontalStrut(8), null);
    minPanel.add(automaticMinButton, null);

    // The max properties
    JPanel maxPanel = new JPanel();
    maxPanel.setAlignmentX(1.0F);
    maxPanel.setMaximumSize(new Dimension(32767, 50));
    maxPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
    maxPanel.add(new JLabel("Max"), null);
    maxPanel.add(maxTextField, null);
    maxPanel.add(Box.createHorizontalStrut(8), null);
    maxPanel.add(automaticMaxButton, null);

    // The log,visible,grid properties
    JPanel logPanel = new JPanel();
    logPanel.setAlignmentX(1.0F);
    logPanel.setMaximumSize(new Dimension(32767, 100));
    logPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
    logPanel.add(logCheckBox, null);
    logPanel.add(visibleCheckBox, null);
    logPanel.add(gridCheckBox, null);

    // The Title
    titleTextField.setMaximumSize(new Dimension(32767, Integer.MAX_VALUE));
    titleTextField.setPreferredSize(new Dimension(200,20));
    titleTextField.setText(" ");
    JPanel titlePanel = new JPanel();
    titlePanel.setAlignmentX(1.0F);
    titlePanel.setMaximumSize(new Dimension(32767, 100));
    titlePanel.setPreferredSize(new Dimension(307,40));
    titlePanel.setLayout(new FlowLayout(FlowLayout.LEFT));

    titlePanel.add(new JLabel("Title"), null );
    titlePanel.add(titleTextField, null);
    titlePanel.add(new JLabel("Anchor"), null);
    titlePanel.add(anchorComboBox, null);

    Box box = Box.createVerticalBox();
    box.add(titlePanel, null);
    box.add(logPanel,null);
    box.add(minPanel,null);
    box.add(maxPanel,null);
    // Trailing glue takes up spare vertical space so the rows stay packed at the top.
    box.add(Box.createGlue(), null);

    // Min and max are only editable for the y axis
    if (xaxis) {
      minPanel.setVisible(false);
      maxPanel.setVisible(false);
    }

    Border etchedBorder = BorderFactory.createEtchedBorder(Color.white,new Color(134, 134, 134));
    TitledBorder titledBorder = new TitledBorder(etchedBorder, "General Axes Properties");
    this.setLayout(new BorderLayout());
    this.setBorder(titledBorder);
    this.setMinimumSize(new Dimension(150, 169));
    this.add(Box.createGlue(), BorderLayout.NORTH);
    this.add(box, BorderLayout.CENTER);
  }

  /**
   * updatePanel calls this on every load, so the listening flag turns repeat calls into no-ops.
   * That way each widget gets exactly one listener and a change is not applied twice.
   */
  public void addListeners() {
    if (listening) {
      return;
    }
    listening = true;
    logCheckBox.addActionListener(
        new ActionListener() {
          public void actionPerformed(ActionEvent e) {
            axis.setLogarithmic(logCheckBox.isSelected());
            fireChartPropertyChange("log");
          }
        });

    visibleCheckBox.addActionListener(
        new ActionListener() {
          public void actionPerformed(ActionEvent e) {
            axis.setVisible(visibleCheckBox.isSelected());
            fireChartPropertyChange("visible");
          }
        });

    // Enter applies the typed minimum. Text that Double.parseDouble rejects, such as "abc" or an
    // empty field, is replaced by "0" and the axis minimum is set to 0.0; "min" is fired in both
    // cases.
    minTextField.addActionListener(
        new ActionListener() {
          public void actionPerformed(ActionEvent e) {
            try {
              axis.setMin(Double.parseDouble(minTextField.getText()));
            }
            catch (NumberFormatException ee) {
              minTextField.setText("0");
              axis.setMin(0.0);
            }
            fireChartPropertyChange("min");
          }
        });

    // Losing focus applies the minimum the same way as Enter, so pressing Enter and then leaving
    // the field sets the same value and fires "min" twice.
    minTextField.addFocusListener(
        new FocusAdapter() {
          public void focusLost(FocusEvent fe) {
            try {
              axis.setMin(Double.parseDouble(minTextField.getText()));
            }
            catch (NumberFormatException ee) {
              minTextField.setText("0");
              axis.setMin(0.0);
            }
            fireChartPropertyChange("min");

          }
        });

    // Same parse-or-zero handling as the minimum field, applied to the axis maximum.
    maxTextField.addActionListener(
        new ActionListener() {
          public void actionPerformed(ActionEvent e) {
            try {
              axis.setMax(Double.parseDouble(maxTextField.getText()));
            }
            catch (NumberFormatException ee) {
              maxTextField.setText("0");
              axis.setMax(0.0);
            }
            fireChartPropertyChange("max");
          }
        });

    maxTextField.addFocusListener(
        new FocusAdapter() {
          public void focusLost(FocusEvent fe) {
            try {
              axis.setMax(Double.parseDouble(maxTextField.getText()));
            }
            catch (NumberFormatException ee) {
              maxTextField.setText("0");
              axis.setMax(0.0);
            }
            fireChartPropertyChange("max");
          }
        });

    // The checkbox state becomes the axis default-minimum flag. Unchecking re-enables the field
    // and applies its current text as the minimum. Checking disables the field, so manual entry is
    // off while the flag is set.
    automaticMinButton.addActionListener(
        new ActionListener() {
          public void actionPerformed(ActionEvent e) {
            axis.setMinIsDefault(automaticMinButton.isSelected());
            if (!automaticMinButton.isSelected()) {
              minTextField.setEnabled(true);
              try {
                axis.setMin(Double.parseDouble(minTextField.getText()));
              }
              catch (NumberFormatException ee) {
                minTextField.setText("0");
              }
            }
            else {
              minTextField.setEnabled(false);
            }
            fireChartPropertyChange("automin");
          }
        });

    // Mirror of the automatic minimum handler, for the maximum flag and field.
    automaticMaxButton.addActionListener(
        new ActionListener() {
          public void actionPerformed(ActionEvent e) {
            axis.setMaxIsDefault(automaticMaxButton.isSelected());
            if (!automaticMaxButton.isSelected()) {
              maxTextField.setEnabled(true);
              try {
                axis.setMax(Double.parseDouble(maxTextField.getText()));
              }
              catch (NumberFormatException ee) {
                maxTextField.setText("0");
              }
            }
            else {
              maxTextField.setEnabled(false);
            }
            fireChartPropertyChange("automax");
          }
        });

    titleTextField.addActionListener(
        new ActionListener() {
          public void actionPerformed(ActionEvent e) {
            axis.getTitle().setText(titleTextField.getText());
            fireChartPropertyChange("title");
          }
        });

    // Focus loss writes the field text to the axis title even when it was not edited, firing
    // "title" each time.
    titleTextField.addFocusListener(
        new FocusAdapter() {
          public void focusLost(FocusEvent fe) {
            axis.getTitle().setText(titleTextField.getText());
            fireChartPropertyChange("title");
          }
        });

    gridCheckBox.addActionListener(
        new ActionListener() {
          public void actionPerformed(ActionEvent e) {
            axis.setGridVisible(gridCheckBox.isSelected());
            fireChartPropertyChange("grid");
          }
        });

    anchorComboBox.addItemListener(
        new ItemListener() {
          public void itemStateChanged(ItemEvent ie) {
            // Events while updatePanel rebuilds the items, and null selections, are ignored.
            // Comparing with the current placement stops a reselection of the same anchor from
            // firing a change.
            if (!loading && (anchorComboBox.getSelectedItem() != null)
                 && Location.anchor2int((String) anchorComboBox.getSelectedItem()) != axis.getTitle().getPlacement()
                ) {

              axis.getTitle().setPlacement(Location.anchor2int((String) anchorComboBox.getSelectedItem()));
              fireChartPropertyChange("location");
            }
          }
        });
  }

  /**
   * Requires an axis from setComponent. Checkbox setSelected and text field setText do not fire
   * ActionEvents, so reloading does not feed values back to the axis. Only the combo box fires
   * ItemEvents here, which is why loading is set around its rebuild.
   */
  public void updatePanel() {

      try {
          minTextField.setText(Double.toString(axis.getMin()));
      }
      catch (NumberFormatException e) {
          minTextField.setText("0");
      }

      try {
          maxTextField.setText(Double.toString(axis.getMax()));
      }
      catch (NumberFormatException e) {
          maxTextField.setText("0");
      }

      automaticMinButton.setSelected(axis.getMinIsDefault());
      automaticMaxButton.setSelected(axis.getMaxIsDefault());

      loading = true;
      anchorComboBox.removeAllItems();
      // The current anchor is read before the combo box is rebuilt. Adding the first item to an
      // empty combo selects it, which the anchor listener ignores while loading is set.
      String anchor = Location.int2anchor(axis.getTitle().getPlacement());
      // Vertical axes offer six side and corner anchors, horizontal ones only North and South. The
      // name from int2anchor is matched case-insensitively to an index; for example "east" on a
      // vertical axis selects index 3. A name with no match leaves the first item selected, and
      // because loading is set, the axis placement is left unchanged.
      if (axis.isVertical()) {
          anchorComboBox.addItem("North West");
          anchorComboBox.addItem("West");
          anchorComboBox.addItem("North East");
          anchorComboBox.addItem("East");
          anchorComboBox.addItem("South West");
          anchorComboBox.addItem("South East");

          if (anchor.equalsIgnoreCase("North West")) {
              anchorComboBox.setSelectedIndex(0);
          }
          else if (anchor.equalsIgnoreCase("West")) {
              anchorComboBox.setSelectedIndex(1);
          }
          else if (anchor.equalsIgnoreCase("North East")) {
              anchorComboBox.setSelectedIndex(2);
          }
          else if (anchor.equalsIgnoreCase("East")) {
              anchorComboBox.setSelectedIndex(3);
          }
          else if (anchor.equalsIgnoreCase("South West")) {
              anchorComboBox.setSelectedIndex(4);
          }
          else if (anchor.equalsIgnoreCase("South East")) {
              anchorComboBox.setSelectedIndex(5);
          }
      }
      else {
          anchorComboBox.addItem("North");
          anchorComboBox.addItem("South");
          if (anchor.equalsIgnoreCase("North")) {
              anchorComboBox.setSelectedIndex(0);
          }
          else if (anchor.equalsIgnoreCase("South")) {
              anchorComboBox.setSelectedIndex(1);
          }
      }

      // A text field is editable only while its automatic checkbox is off, matching the enable
      // rule in the automatic listeners.
      minTextField.setEnabled(!automaticMinButton.isSelected());
      maxTextField.setEnabled(!automaticMaxButton.isSelected());
      logCheckBox.setSelected(axis.isLogarithmic());
      visibleCheckBox.setSelected(axis.isVisible());
      titleTextField.setText(axis.getTitle().getText());

      gridCheckBox.setSelected(axis.isGridVisible());
      // Cleared before addListeners so that anchor choices made after the load reach the axis.
      loading = false;

      addListeners();
  }

  void visibleCheckBox_actionPerformed(ActionEvent e) {
    gridCheckBox.setEnabled(visibleCheckBox.isSelected());
  }

  /**
   * The argument is cast, so anything other than a JCAxis throws ClassCastException. Call this
   * before updatePanel.
   */
  public void setComponent(Object component) {
     axis = (JCAxis) component;
  }
}
