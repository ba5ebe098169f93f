/*
 * Shows a titled "Margins" panel that edits the four margins of a chart PlotArea. It has four
 * rows, each a label and a text field, with an "Automatic margin" check box below them.
 * addListeners takes the PlotArea and wires every control to it, and updatePanel reads that same
 * area back into the controls, so addListeners has to run before updatePanel. Pressing Enter in a
 * field, or just leaving it, parses the text, writes it to the area and fires a chart property
 * change. The check box switches all four margins between default and manual together and enables
 * the fields only in manual mode.
 */
package com.elsadex.cpe.view;

import com.klg.jclass.chart.PlotArea;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

public class MarginPanel  extends     AbstractPropertiesPanel
{

  /**
   * The plot area being edited. It is null until addListeners sets it, and every listener and
   * updatePanel read it at the moment they run.
   */
  PlotArea area;

  /**
   * BoxLayout on the Y axis stacks the three children that jbInit adds: the margin rows, an
   * 8-pixel spacer and the check box. A failure while building is only printed, so the panel may
   * be left partly built.
   */
  public MarginPanel() {
    this.setLayout(new BoxLayout(this,BoxLayout.Y_AXIS));
    try {
        jbInit();
    } catch (Exception ex) {
        ex.printStackTrace();
    }

  }

  /**
   * The components that have initializers where they are declared at the end of the class already
   * exist here, because field initializers run before the constructor body. rowsBox, glue, the
   * border and both struts have no initializer, so they are created first.
   */
  private void jbInit() throws Exception  {
      rowsBox = Box.createVerticalBox();
      glue = Box.createGlue();
      titledBorder1 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(134, 134, 134)),"Margins");
      topStrut = Box.createHorizontalStrut(8);
      spacerStrut = Box.createHorizontalStrut(8);
      rightTextField.setMinimumSize(new Dimension(4, 16));
      rightTextField.setPreferredSize(new Dimension(64, 20));
      rightLabel.setMaximumSize(new Dimension(64, 20));
      rightLabel.setMinimumSize(new Dimension(29, 20));
      rightLabel.setPreferredSize(new Dimension(45, 20));
      rightLabel.setText("Right");
      // A maximum height of 32 with an effectively unbounded width lets each row stretch sideways
      // in the vertical box without growing taller.
      rightPanel.setMaximumSize(new Dimension(32767, 32));
      rightPanel.setLayout(flowLayout1);
      bottomLabel.setMaximumSize(new Dimension(64, 25));
      bottomLabel.setMinimumSize(new Dimension(45, 25));
      bottomLabel.setPreferredSize(new Dimension(45, 25));
      bottomLabel.setHorizontalAlignment(SwingConstants.LEFT);
      bottomLabel.setText("Bottom");
      bottomPanel.setMaximumSize(new Dimension(32767, 32));
      bottomPanel.setLayout(flowLayout4);
      bottomTextField.setMinimumSize(new Dimension(4, 16));
      bottomTextField.setPreferredSize(new Dimension(64, 20));
      leftPanel.setMaximumSize(new Dimension(32767, 32));
      leftPanel.setLayout(flowLayout3);
      leftTextField.setMinimumSize(new Dimension(4, 16));
      leftTextField.setPreferredSize(new Dimension(64, 20));
      leftLabel.setMaximumSize(new Dimension(64, 20));
      leftLabel.setMinimumSize(new Dimension(45, 20));
      leftLabel.setPreferredSize(new Dimension(45, 20));
      leftLabel.setText("Left");
      topPanel.setMaximumSize(new Dimension(32767, 32));
      topPanel.setLayout(flowLayout2);
      topLabel.setMaximumSize(new Dimension(64, 20));
      topLabel.setMinimumSize(new Dimension(21, 20));
      topLabel.setPreferredSize(new Dimension(45, 20));
      topLabel.setText("Top");
      topTextField.setMinimumSize(new Dimension(4, 16));
      topTextField.setPreferredSize(new Dimension(64, 20));
      // Left alignment keeps the label and field at the start of each row instead of centring
      // them.
      flowLayout1.setAlignment(FlowLayout.LEFT);
      flowLayout2.setAlignment(FlowLayout.LEFT);
      flowLayout3.setAlignment(FlowLayout.LEFT);
      flowLayout4.setAlignment(FlowLayout.LEFT);
      this.setBorder(titledBorder1);
      spacerPanel.setLayout(borderLayout1);
      automaticButton.setPreferredSize(new Dimension(121, 25));
      automaticButton.setMinimumSize(new Dimension(121, 25));
      automaticButton.setText("Automatic margin");
      automaticButton.setMaximumSize(new Dimension(121, 25));
      // The rows are added right, top, left, bottom, which is their order on screen from top to
      // bottom.
      this.add(rowsBox, null);
      rowsBox.add(rightPanel, null);
      rightPanel.add(rightLabel, null);
      rightPanel.add(rightTextField, null);
      rowsBox.add(topPanel, null);
      topPanel.add(topLabel, null);
      topPanel.add(topTextField, null);
      // Only the top row gets the extra 8-pixel horizontal strut after its field.
      topPanel.add(topStrut, null);
      rowsBox.add(leftPanel, null);
      leftPanel.add(leftLabel, null);
      leftPanel.add(leftTextField, null);
      rowsBox.add(bottomPanel, null);
      bottomPanel.add(bottomLabel, null);
      bottomPanel.add(bottomTextField, null);
      // The glue at the end of the box takes up spare vertical space, so the rows stay packed at
      // its top.
      rowsBox.add(glue, null);
      // spacerPanel holds an 8-pixel strut on its west side, between the rows and the check box.
      this.add(spacerPanel, null);
      spacerPanel.add(spacerStrut, BorderLayout.WEST);
      this.add(automaticButton, null);
  }

  /**
   * Casts obj to PlotArea, so any other type throws ClassCastException before anything is
   * attached. Each call attaches a new set of nine listeners, two per field and one on the check
   * box; nothing here removes earlier ones.
   */
  public void addListeners(Object obj) {
    area = (PlotArea) obj;
    topTextField.addActionListener(new java.awt.event.ActionListener()
        {
        public void actionPerformed(ActionEvent e) {
          // Integer.parseInt accepts only an optional sign and digits. "12" sets 12 and "-3" sets
          // -3, while "", " 12" or "1.5" fall to the catch, which sets the margin to 1 and shows
          // "1".
          try {
            area.setTop(Integer.parseInt(topTextField.getText()));
          } catch (NumberFormatException NumEx) {
            area.setTop(1);
            topTextField.setText("1");
          }
          // The event fires after either branch, so a rejected entry still reports a change.
          fireChartPropertyChange("top margin");
        }
      }
    );
    // Leaving the field commits the value the same way as Enter, so pressing Enter and then moving
    // focus applies the value and fires the event twice.
    topTextField.addFocusListener(new java.awt.event.FocusAdapter() {
      public void focusLost(FocusEvent e) {
    try {
      area.setTop(Integer.parseInt(topTextField.getText()));
    } catch (NumberFormatException NumEx) {
      area.setTop(1);
      topTextField.setText("1");
    }
    fireChartPropertyChange("top margin");
        }
      });
      // The right, bottom and left fields repeat the top field's two listeners, each with its own
      // setter and event name.
      rightTextField.addActionListener(new java.awt.event.ActionListener()
      {
        public void actionPerformed(ActionEvent e) {
          try {
            area.setRight(Integer.parseInt(rightTextField.getText()));
          } catch (NumberFormatException NumEx) {
            area.setRight(1);
            rightTextField.setText("1");
          }
          fireChartPropertyChange("right margin");
        }
      }
    );
    rightTextField.addFocusListener(new java.awt.event.FocusAdapter() {
      public void focusLost(FocusEvent e) {
    try {
      area.setRight(Integer.parseInt(rightTextField.getText()));
    } catch (NumberFormatException NumEx) {
      area.setRight(1);
      rightTextField.setText("1");
    }
    fireChartPropertyChange("right margin");
        }
      });

      bottomTextField.addActionListener(new java.awt.event.ActionListener()
      {
        public void actionPerformed(ActionEvent e) {
          try {
            area.setBottom(Integer.parseInt(bottomTextField.getText()));
          } catch (NumberFormatException NumEx) {
            area.setBottom(1);
            bottomTextField.setText("1");
          }
          fireChartPropertyChange("bottom margin");
        }
      }
    );
    bottomTextField.addFocusListener(new java.awt.event.FocusAdapter() {
      public void focusLost(FocusEvent e) {
    try {
      area.setBottom(Integer.parseInt(bottomTextField.getText()));
    } catch (NumberFormatException NumEx) {
      area.setBottom(1);
      bottomTextField.setText("1");
    }
    fireChartPropertyChange("bottom margin");
        }
      });

      leftTextField.addActionListener(new java.awt.event.ActionListener()
      {
        public void actionPerformed(ActionEvent e) {
          try {
            area.setLeft(Integer.parseInt(leftTextField.getText()));
          } catch (NumberFormatException NumEx) {
            area.setLeft(1);
            leftTextField.setText("1");
          }
          fireChartPropertyChange("left margin");
        }
      }
    );
    leftTextField.addFocusListener(new java.awt.event.FocusAdapter() {
      public void focusLost(FocusEvent e) {
    try {
      area.setLeft(Integer.parseInt(leftTextField.getText()));
    } catch (NumberFormatException NumEx) {
      area.setLeft(1);
      leftTextField.setText("1");
    }
    fireChartPropertyChange("left margin");
        }
      });

      // All four default flags take the check box's state in one step.
      automaticButton.addActionListener(new java.awt.event.ActionListener()
      {
        public void actionPerformed(ActionEvent e) {
          area.setTopIsDefault(automaticButton.isSelected());
          area.setBottomIsDefault(automaticButton.isSelected());
          area.setLeftIsDefault(automaticButton.isSelected());
          area.setRightIsDefault(automaticButton.isSelected());
          // Turning automatic off re-enables the fields and pushes their current text to the area
          // at once. Here text that does not parse becomes 0, where the field listeners use 1; for
          // example, an empty top field sets top to 0 and shows "0".
          if (!automaticButton.isSelected()) {
            topTextField.setEnabled(true);
            bottomTextField.setEnabled(true);
            rightTextField.setEnabled(true);
            leftTextField.setEnabled(true);
            try {
              area.setTop(Integer.parseInt(topTextField.getText()));
            } catch (NumberFormatException NumEx) {
              topTextField.setText("0");
              area.setTop(0);
            }
            try {
              area.setBottom(Integer.parseInt(bottomTextField.getText()));
            } catch (NumberFormatException NumEx) {
              bottomTextField.setText("0");
              area.setBottom(0);
            }
            try {
              area.setRight(Integer.parseInt(rightTextField.getText()));
            } catch (NumberFormatException NumEx) {
              rightTextField.setText("0");
              area.setRight(0);
            }
            try {
              area.setLeft(Integer.parseInt(leftTextField.getText()));
            } catch (NumberFormatException NumEx) {
              leftTextField.setText("0");
              area.setLeft(0);
            }
          }
          else {
            // Turning automatic on only disables the fields; the area keeps whatever margin
            // numbers it had.
            topTextField.setEnabled(false);
            bottomTextField.setEnabled(false);
            rightTextField.setEnabled(false);
            leftTextField.setEnabled(false);
          }
          // One "auto margin" event covers both directions and all four margins.
          fireChartPropertyChange("auto margin");
        }
      }
    );
  }


  /**
   * Copies the area's current margins into the fields, then sets the check box from the four
   * default flags. setText does not fire the fields' action listeners, so loading values does not
   * write them back to the area.
   */
  public void updatePanel()
  {
    try
    {
      topTextField.setText(Integer.toString(area.getTop()));
    }
    catch (NumberFormatException NumEx)
    {
      topTextField.setText("1");
    }
    try
    {
      rightTextField.setText(Integer.toString(area.getRight()));
    }
    catch (NumberFormatException NumEx)
    {
      rightTextField.setText("1");
    }
    try
    {
      bottomTextField.setText(Integer.toString(area.getBottom()));
    }
    catch (NumberFormatException NumEx)
    {
      bottomTextField.setText("1");
    }
    try
    {
      leftTextField.setText(Integer.toString(area.getLeft()));
    }
    catch (NumberFormatException NumEx)
    {
      leftTextField.setText("1");
    }
    // The box is checked only when all four margins are default. For example, top, bottom and
    // right default with left manual leaves it unchecked and all four fields editable.
    this.automaticButton.setSelected(area.getTopIsDefault() && area.getBottomIsDefault() && area.getRightIsDefault() && area.getLeftIsDefault());
    topTextField.setEnabled(!automaticButton.isSelected());
    bottomTextField.setEnabled(!automaticButton.isSelected());
    rightTextField.setEnabled(!automaticButton.isSelected());
    leftTextField.setEnabled(!automaticButton.isSelected());
  }

  JTextField rightTextField = new JTextField();
  JPanel rightPanel = new JPanel();
  JLabel rightLabel = new JLabel();
  Component glue;
  JLabel bottomLabel = new JLabel();
  JPanel bottomPanel = new JPanel();
  JTextField bottomTextField = new JTextField();
  JPanel leftPanel = new JPanel();
  JTextField leftTextField = new JTextField();
  JLabel leftLabel = new JLabel();
  JPanel topPanel = new JPanel();
  JLabel topLabel = new JLabel();
  JTextField topTextField = new JTextField();
  FlowLayout flowLayout1 = new FlowLayout();
  FlowLayout flowLayout2 = new FlowLayout();
  FlowLayout flowLayout3 = new FlowLayout();
  FlowLayout flowLayout4 = new FlowLayout();
  TitledBorder titledBorder1;
  Box rowsBox;
  Component topStrut;
  JPanel spacerPanel = new JPanel();
  BorderLayout borderLayout1 = new BorderLayout();
  Component spacerStrut;
  /**
   * A check box whose selected state is the automatic-margin switch, read by its listener and set
   * by updatePanel.
   */
  JCheckBox automaticButton = new JCheckBox();
}
