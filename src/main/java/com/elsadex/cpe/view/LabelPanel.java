/*
 * Edits the text of a component through one text field, working with any component class that has
 * public setText(String) and getText() methods, found by reflection. addListeners stores the
 * component and, if setText exists, pushes the field's text into it on Enter or focus loss, then
 * fires a "label" change. updatePanel copies getText back into the field and needs addListeners to
 * have run first.
 */
package com.elsadex.cpe.view;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

public class LabelPanel extends AbstractPropertiesPanel {

  JComponent component;

  FlowLayout flowLayout1 = new FlowLayout();
  JLabel labelLabel = new JLabel();
  JTextField labelTextField = new JTextField();
  TitledBorder titledBorder1;


  public LabelPanel() {

    try { jbInit(); }
    catch(Exception e) {
      e.printStackTrace();
    }
  }

  private void jbInit() throws Exception
  {
    titledBorder1 = new TitledBorder(BorderFactory.createLineBorder(new Color(153, 153, 153),2),"Label");
    labelLabel.setText("Label");
    setLayout(flowLayout1);
    labelTextField.setPreferredSize(new Dimension(200, 21));
    labelTextField.setText("");
    setBorder(titledBorder1);
    this.add(labelLabel, null);
    this.add(labelTextField, null);
  }

  public void addListeners(Object p) {

    // p must be a JComponent; the cast fails for anything else.
    component= (JComponent) p;
    Class componentClass=component.getClass();
    try {
      // getMethod finds only public methods, inherited ones included; without setText no listeners
      // are attached and the field edits nothing.
      final Method m = componentClass.getMethod("setText", String.class);

      labelTextField.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          try {
            // If the call fails, the change event is skipped and the error is otherwise ignored.
            m.invoke( component, new Object[]{labelTextField.getText()});
            fireChartPropertyChange("label");
          }catch(IllegalAccessException ex) {
          }catch(InvocationTargetException ex) {
          }
        }
      });

      labelTextField.addFocusListener(new FocusAdapter() {
        public void focusLost(FocusEvent e) {
          try {
            m.invoke( component, new Object[]{labelTextField.getText()});
            fireChartPropertyChange("label");
          }catch(IllegalAccessException ex) {
          }catch(InvocationTargetException ex) {
          }
        }
      });
    }catch(NoSuchMethodException ex) {}

  }
  public void updatePanel() {
        Class componentClass=component.getClass();
        try {
          Method m = componentClass.getMethod("getText");
          // The result is cast to String; without a getText method the field keeps its current
          // text.
          labelTextField.setText((String) m.invoke(component));
        }catch(IllegalAccessException ex) {
        }catch(InvocationTargetException ex) {
        }catch(NoSuchMethodException ex) {}
   }

}
