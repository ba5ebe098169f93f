/*
 * Edits the 3D look of a chart's plot area: three text fields hold elevation, depth and rotation,
 * and a check box turns the effect on or off. addListeners takes the chart, keeps its chart area,
 * and makes each field write its integer to the area when Enter is pressed or focus leaves it,
 * replacing non-integer text with 0. Turning the box on applies all three fields, restoring 10, 5
 * and 10 when all read 0; turning it off zeroes the area's three values. updatePanel copies the
 * area's values back and must follow addListeners, which sets the area.
 */
package com.elsadex.cpe.view;

import com.klg.jclass.chart.JCChart;
import com.klg.jclass.chart.JCChartArea;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

public class EffectPanel extends AbstractPropertiesPanel {

  /**
   * Chart area of the chart given to addListeners; null until then, and every listener and
   * updatePanel read it.
   */
  JCChartArea area;
  Box rowsBox;
  JPanel depthPanel = new JPanel();
  JLabel depthLabel = new JLabel();
  Component glue;
  JPanel rotationPanel = new JPanel();
  JTextField rotationTextField = new JTextField();
  JLabel rotationLabel = new JLabel();
  JPanel elevationPanel = new JPanel();
  JLabel elevationLabel = new JLabel();
  JTextField elevationTextField = new JTextField();
  FlowLayout flowLayout1 = new FlowLayout();
  FlowLayout flowLayout2 = new FlowLayout();
  FlowLayout flowLayout3 = new FlowLayout();
  TitledBorder titledBorder1;
  Component elevationStrut;
  JPanel effectButtonPanel = new JPanel();
  BorderLayout borderLayout1 = new BorderLayout();
  Component effectStrut;
  JTextField depthTextField = new JTextField();  
  JCheckBox effectButton = new JCheckBox();


  public EffectPanel() {
    // Set before jbInit so the rows box and the button panel added there stack vertically.
    setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
    try {
      jbInit();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }
  /**
   * Builds three label-plus-field rows (depth, elevation, rotation) in a vertical box with glue
   * below, then a row with the check box at its west edge. The starting texts 5, 10 and 10 equal
   * the defaults the check box restores.
   */
  private void jbInit() throws Exception
  {
    rowsBox = Box.createVerticalBox();
    glue = Box.createGlue();
    titledBorder1 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(134, 134, 134)),"3D effect (Bar or Ratio chart)");
    elevationStrut = Box.createHorizontalStrut(8);
    effectStrut = Box.createHorizontalStrut(8);
    depthLabel.setMaximumSize(new Dimension(250, 20));
    depthLabel.setMinimumSize(new Dimension(29, 20));
    depthLabel.setPreferredSize(new Dimension(250, 20));
    depthLabel.setText("Depth (from 0 to 500)");
    // Caps each row's height at 32 while letting it widen freely.
    depthPanel.setMaximumSize(new Dimension(32767, 32));
    depthPanel.setLayout(flowLayout1);
    rotationPanel.setMaximumSize(new Dimension(32767, 32));
    rotationPanel.setLayout(flowLayout3);
    rotationTextField.setMinimumSize(new Dimension(4, 16));
    rotationTextField.setPreferredSize(new Dimension(25, 20));
    rotationTextField.setText("10");
    rotationLabel.setMaximumSize(new Dimension(250, 20));
    rotationLabel.setMinimumSize(new Dimension(45, 20));
    rotationLabel.setPreferredSize(new Dimension(250, 20));
    rotationLabel.setText("Rotation (from -45 degrees to 45 degrees)");
    elevationPanel.setMaximumSize(new Dimension(32767, 32));
    elevationPanel.setLayout(flowLayout2);
    elevationLabel.setMaximumSize(new Dimension(250, 20));
    elevationLabel.setMinimumSize(new Dimension(21, 20));
    elevationLabel.setPreferredSize(new Dimension(250, 20));
    elevationLabel.setText("Elevation (from -45 degrees to 45 degrees)");
    elevationTextField.setMinimumSize(new Dimension(4, 16));
    elevationTextField.setPreferredSize(new Dimension(25, 20));
    elevationTextField.setText("10");
    flowLayout1.setAlignment(FlowLayout.LEFT);
    flowLayout2.setAlignment(FlowLayout.LEFT);
    flowLayout3.setAlignment(FlowLayout.LEFT);
    this.setBorder(titledBorder1);
    effectButtonPanel.setLayout(borderLayout1);
    depthTextField.setPreferredSize(new Dimension(25, 21));
    depthTextField.setText("5");
    effectButton.setPreferredSize(new Dimension(73, 25));
    effectButton.setMinimumSize(new Dimension(73, 25));
    effectButton.setText("3D effect");
    effectButton.setMaximumSize(new Dimension(73, 25));
    this.add(rowsBox, null);
    rowsBox.add(depthPanel, null);
    depthPanel.add(depthLabel, null);
    rowsBox.add(elevationPanel, null);
    elevationPanel.add(elevationLabel, null);
    elevationPanel.add(elevationTextField, null);
    elevationPanel.add(elevationStrut, null);
    rowsBox.add(rotationPanel, null);
    rotationPanel.add(rotationLabel, null);
    rotationPanel.add(rotationTextField, null);
    rowsBox.add(glue, null);
    this.add(effectButtonPanel, null);
    effectButtonPanel.add(effectStrut, BorderLayout.CENTER);
    effectButtonPanel.add(effectButton, BorderLayout.WEST);
    // Added last, yet still shown after the depth label, since the flow layout places components
    // in the order they were added.
    depthPanel.add(depthTextField, null);
  }


  public void addListeners(Object p) {
    // p must be a JCChart; the cast fails for anything else.
    area = ((JCChart)p).getChartArea();

    // On Enter the text is parsed and applied; text that is not an int, such as empty, a decimal
    // or a number beyond int range, sets both area and field to 0 instead. The change event fires
    // either way.
    elevationTextField.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        try {
          area.setElevation(Integer.parseInt(elevationTextField.getText()));
        }catch(NumberFormatException ex) {
          area.setElevation(0);
          elevationTextField.setText("0");
        }
        fireChartPropertyChange("elevation");
      }
    });

    // The same update runs on focus loss, so leaving the field without pressing Enter also applies
    // it.
    elevationTextField.addFocusListener(new FocusAdapter() {
      public void focusLost(FocusEvent e) {
        try {
          area.setElevation(Integer.parseInt(elevationTextField.getText()));
        }catch(NumberFormatException ex) {
          area.setElevation(0);
          elevationTextField.setText("0");
        }
        fireChartPropertyChange("elevation");
      }
    });

    // Depth follows the same parse-or-zero pattern as elevation.
    depthTextField.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        try {
          area.setDepth(Integer.parseInt(depthTextField.getText()));
        }catch(NumberFormatException ex) {
          area.setDepth(0);
          depthTextField.setText("0");
        }
        fireChartPropertyChange("depth");
      }
    });

    depthTextField.addFocusListener(new FocusAdapter() {
      public void focusLost(FocusEvent e) {
        try {
          area.setDepth(Integer.parseInt(depthTextField.getText()));
        }catch(NumberFormatException ex) {
          area.setDepth(0);
          depthTextField.setText("0");
        }
        fireChartPropertyChange("depth");
      }
    });


    // Rotation follows the same parse-or-zero pattern.
    rotationTextField.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        try {
          area.setRotation(Integer.parseInt(rotationTextField.getText()));
        }catch(NumberFormatException ex) {
          area.setRotation(0);
          rotationTextField.setText("0");
        }
        fireChartPropertyChange("rotation");
      }
    });

    rotationTextField.addFocusListener(new FocusAdapter() {
      public void focusLost(FocusEvent e) {
        try {
          area.setRotation(Integer.parseInt(rotationTextField.getText()));
        }catch(NumberFormatException ex) {
          area.setRotation(0);
          rotationTextField.setText("0");
        }
        fireChartPropertyChange("rotation");
      }
    });

    // Checking the box enables the fields and applies them; unchecking disables them and zeroes
    // the area.
    effectButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        if(effectButton.isSelected()) {
          elevationTextField.setEnabled( true);
          depthTextField.setEnabled( true);
          rotationTextField.setEnabled( true);
          // Only when all three texts are exactly "0" are the defaults put back, for example after
          // unchecking and a later updatePanel that showed zeros; text such as "00" does not
          // match.
          if((elevationTextField.getText().compareTo("0") == 0) && 
             (depthTextField.getText().compareTo("0") == 0) &&
             (rotationTextField.getText().compareTo("0") == 0) ) {
            elevationTextField.setText("10");
            depthTextField.setText("5");
            rotationTextField.setText("10");            
          }

          // Each value is parsed on its own, so one bad field falls back to 0 without stopping the
          // other two.
          try {
            area.setElevation(Integer.parseInt(elevationTextField.getText()));
          }catch(NumberFormatException ex) {
            area.setElevation(0);
            elevationTextField.setText("0");
          }

          try {
            area.setDepth(Integer.parseInt(depthTextField.getText()));
          }catch(NumberFormatException ex) {
            area.setDepth(0);
            depthTextField.setText("0");
          }
          try {
            area.setRotation(Integer.parseInt(rotationTextField.getText()));
          }catch(NumberFormatException ex) {
            area.setRotation(0);
            rotationTextField.setText("0");
          }
        }else {
          // The field texts are left as they are, so checking the box again reapplies them.
          elevationTextField.setEnabled( false);
          depthTextField.setEnabled( false);
          rotationTextField.setEnabled( false);
          area.setElevation(0);
          area.setDepth(0);
          area.setRotation(0);
        }
        // Fired whether the box was turned on or off.
        fireChartPropertyChange("effect3d");
      }
    });

  }

  /**
   * Fills the fields from the area; needs addListeners to have set area first.
   */
  public void updatePanel() {
    try {
      elevationTextField.setText(Integer.toString(area.getElevation()));
    }catch(NumberFormatException ex) {
      elevationTextField.setText("5");
    }

    try {
      depthTextField.setText(Integer.toString(area.getDepth()));
    }catch(NumberFormatException ex) {
      depthTextField.setText("5");
    }
    try {
      rotationTextField.setText(Integer.toString(area.getRotation()));
    }catch(NumberFormatException ex) {
      rotationTextField.setText("10");
    }
    
    // On when any of the three values is nonzero: rotation 0, depth 5, elevation 0 gives on, while
    // all zero gives off and disables the fields.
    effectButton.setSelected (area.getRotation()!=0||area.getDepth()!=0||area.getElevation()!=0);

    elevationTextField.setEnabled( effectButton.isSelected());
    depthTextField.setEnabled( effectButton.isSelected());
    rotationTextField.setEnabled( effectButton.isSelected());

  }

}
