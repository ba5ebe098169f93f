/*
 * Shows eight AxesButton choices in two rows of four and applies the chosen one to a chart data
 * view. Each column shares an origin corner, with the first row labelled x then y and the second y
 * then x. A mouse press records the button's index and repaints all eight so only that one looks
 * pressed. The action listeners installed by addListeners then set the view's inversion and each
 * axis's vertical and reversed flags, and fire a property change named after the button.
 * updatePanel reads the flags back to pick the matching button, so it relies on addListeners
 * having stored the view.
 */
package com.elsadex.cpe.view;

import com.klg.jclass.chart.ChartDataView;
import com.klg.jclass.chart.JCAxis;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.border.TitledBorder;

public class AxesOrientationPanel extends AbstractPropertiesPanel {

  private ChartDataView view;
  private final char[] xyLegend = {'x', 'y'};
  private final char[] yxLegend = {'y', 'x'};
  AxesButton selectedButton = null;
  /**
   * Index into buttonArray, so index i means button b(i+1); -1 leaves every button released until
   * a press or updatePanel sets it.
   */
  int selectedIndex = -1;
  Box secondRowBox;

  /**
   * Odd-numbered buttons carry the x-then-y legend and even-numbered ones y-then-x, and each pair
   * b1/b2, b3/b4, b5/b6, b7/b8 shares one origin corner.
   */
  AxesButton b8 = new AxesButton(AxesButton.UPPER_LEFT, yxLegend);
  AxesButton b7 = new AxesButton(AxesButton.UPPER_LEFT, xyLegend);
  AxesButton b6 = new AxesButton(AxesButton.UPPER_RIGHT, yxLegend);
  AxesButton b5 = new AxesButton(AxesButton.UPPER_RIGHT, xyLegend);
  AxesButton b4 = new AxesButton(AxesButton.LOWER_RIGHT, yxLegend);
  AxesButton b3 = new AxesButton(AxesButton.LOWER_RIGHT, xyLegend);
  AxesButton b2 = new AxesButton(AxesButton.LOWER_LEFT, yxLegend);
  AxesButton b1 = new AxesButton(AxesButton.LOWER_LEFT, xyLegend);
  Box firstRowBox;
  Box mainBox;
  /**
   * Each strut is 2 pixels wide and named after the two buttons it separates.
   */
  Component strut46;
  Component strut68;
  Component strut35;
  Component strut57;
  Component strut24;
  Component strut13;
  TitledBorder titledBorder1;
  /**
   * Must stay declared after b1 to b8, because field initialisers run in text order and an earlier
   * declaration would fill the array with nulls; this order also gives the indices that
   * updatePanel assigns.
   */
  private AxesButton[] buttonArray = {b1, b2, b3, b4, b5, b6, b7, b8};

  public AxesOrientationPanel() {
    for (int i = 0; i < 8; i++) {
      // Copied into a final local so each anonymous listener keeps its own index rather than the
      // loop variable.
      final int index = i;
      buttonArray[index].addMouseListener(new java.awt.event.MouseAdapter() {
        public void mousePressed(MouseEvent mouseEvent) {
          selectedIndex = index;
          releasedButtons();
        }
      });
    }
    // A failure here is only printed, leaving the panel with whatever layout was built so far.
    try {
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Builds a vertical box of two horizontal rows: b1, b3, b5, b7 on top and b2, b4, b6, b8 below.
   * The texts set here never appear, because AxesButton paints only axes and legend.
   */
  private void jbInit() throws Exception {
    secondRowBox = Box.createHorizontalBox();
    firstRowBox = Box.createHorizontalBox();
    mainBox = Box.createVerticalBox();
    strut46 = Box.createHorizontalStrut(2);
    strut68 = Box.createHorizontalStrut(2);
    strut35 = Box.createHorizontalStrut(2);
    strut57 = Box.createHorizontalStrut(2);
    strut24 = Box.createHorizontalStrut(2);
    strut13 = Box.createHorizontalStrut(2);
    titledBorder1 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,
        new Color(134, 134, 134)), "Axes Orientation Choice");
    b8.setText("jButton5");
    b7.setText("jButton2");
    b6.setText("jButton6");
    b5.setText("jButton3");
    b4.setText("jButton8");
    b3.setText("jButton7");
    b2.setText("jButton4");
    b1.setText("jButton1");
    setBorder(titledBorder1);
    this.add(mainBox, null);
    mainBox.add(firstRowBox, null);
    firstRowBox.add(b1, null);
    firstRowBox.add(strut13, null);
    firstRowBox.add(b3, null);
    firstRowBox.add(strut35, null);
    firstRowBox.add(b5, null);
    firstRowBox.add(strut57, null);
    firstRowBox.add(b7, null);
    mainBox.add(secondRowBox, null);
    secondRowBox.add(b2, null);
    secondRowBox.add(strut24, null);
    secondRowBox.add(b4, null);
    secondRowBox.add(strut46, null);
    secondRowBox.add(b6, null);
    secondRowBox.add(strut68, null);
    secondRowBox.add(b8, null);
  }

  /**
   * Presses exactly the button at selectedIndex and releases the rest, each setPressed call
   * repainting its button; with -1 all eight end up released.
   */
  final void releasedButtons() {
    for (int i = 0; i < 8; i++) {
      if (selectedIndex != i) buttonArray[i].setPressed(false);
      else buttonArray[i].setPressed(true);
    }
  }

  /**
   * The source must be a ChartDataView or the cast throws. Each call adds another listener to
   * every button, so calling it twice runs each action twice.
   */
  public void addListeners(Object source) {
    view = (ChartDataView) source;
    final JCAxis xaxis = view.getXAxis();
    final JCAxis yaxis = view.getYAxis();
    // Each handler sets (inverted, x reversed, y reversed) as: b1 no/no/no, b2 yes/no/no, b3
    // yes/no/yes, b4 no/yes/no, b5 no/yes/yes, b6 yes/yes/yes, b7 no/no/yes, b8 yes/yes/no. The x
    // axis is made vertical exactly when the view is inverted, and y the opposite. Only b2 and b3
    // pass true to a TopNData source's setInvert. After that, each handler hands the current
    // source back to setDataSource.
    b1.addActionListener(
        new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent actionEvent) {
        view.setInverted(false);
        xaxis.setVertical(false);
        yaxis.setVertical(true);
        xaxis.setReversed(false);
        yaxis.setReversed(false);
        if (view.getDataSource() instanceof TopNData) {
          ((TopNData) view.getDataSource()).setInvert(false);
        }
        view.setDataSource(view.getDataSource());
        fireChartPropertyChange("b1");
      }
    });
    b2.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent actionEvent) {
        view.setInverted(true);

        xaxis.setVertical(true);
        yaxis.setVertical(false);
        xaxis.setReversed(false);
        yaxis.setReversed(false);
        if (view.getDataSource() instanceof TopNData)
          ((TopNData) view.getDataSource()).setInvert(true);
        view.setDataSource(view.getDataSource());
        fireChartPropertyChange("b2");

      }
    });
    b3.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent actionEvent) {
        view.setInverted(true);
        xaxis.setVertical(true);
        yaxis.setVertical(false);
        xaxis.setReversed(false);
        yaxis.setReversed(true);
        if (view.getDataSource() instanceof TopNData) {
          ((TopNData) view.getDataSource()).setInvert(true);
        }
        view.setDataSource(view.getDataSource());
        fireChartPropertyChange("b3");

      }
    });
    b4.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent actionEvent) {
        xaxis.setVertical(false);
        yaxis.setVertical(true);
        view.setInverted(false);
        xaxis.setReversed(true);
        yaxis.setReversed(false);
        if (view.getDataSource() instanceof TopNData) {
          ((TopNData) view.getDataSource()).setInvert(false);
        }
        view.setDataSource(view.getDataSource());
        fireChartPropertyChange("b4");
      }
    });
    b5.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent actionEvent) {
        xaxis.setVertical(false);
        yaxis.setVertical(true);
        view.setInverted(false);
        xaxis.setReversed(true);
        yaxis.setReversed(true);
        if (view.getDataSource() instanceof TopNData) {
          ((TopNData) view.getDataSource()).setInvert(false);
        }
        view.setDataSource(view.getDataSource());
        fireChartPropertyChange("b5");
      }
    });
    b6.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent actionEvent) {
        view.setInverted(true);
        xaxis.setVertical(true);
        yaxis.setVertical(false);
        xaxis.setReversed(true);
        yaxis.setReversed(true);
        if (view.getDataSource() instanceof TopNData) {
          ((TopNData) view.getDataSource()).setInvert(false);
        }
        view.setDataSource(view.getDataSource());
        fireChartPropertyChange("b6");
      }
    });
    b7.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent actionEvent) {
        xaxis.setVertical(false);
        yaxis.setVertical(true);
        view.setInverted(false);
        xaxis.setReversed(false);
        yaxis.setReversed(true);
        if (view.getDataSource() instanceof TopNData) {
          ((TopNData) view.getDataSource()).setInvert(false);
        }
        view.setDataSource(view.getDataSource());
        fireChartPropertyChange("b7");

      }
    });
    b8.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent actionEvent) {
        view.setInverted(true);
        xaxis.setVertical(true);
        yaxis.setVertical(false);
        xaxis.setReversed(true);
        yaxis.setReversed(false);
        if (view.getDataSource() instanceof TopNData) {
          ((TopNData) view.getDataSource()).setInvert(false);
        }

        view.setDataSource(view.getDataSource());
        fireChartPropertyChange("b8");
      }
    });
  }

  /**
   * Reverses the handler table above. The eight branches cover all eight combinations of the three
   * flags, so exactly one matches and selectedIndex is always set; the vertical flags are not
   * read. For example, inverted with only y reversed gives index 2, which is b3.
   */
  public void updatePanel() {
    final JCAxis xAxis = view.getXAxis();
    final JCAxis yAxis = view.getYAxis();
    if (!view.isInverted() && !xAxis.isReversed() && !yAxis.isReversed()) {
      selectedIndex = 0; //b1
    }
    else if (view.isInverted() && !xAxis.isReversed() && !yAxis.isReversed()) {
      selectedIndex = 1; //b2
    }
    else if (!view.isInverted() && xAxis.isReversed() && !yAxis.isReversed()) {
      selectedIndex = 3; //b4
    }
    else if (view.isInverted() && !xAxis.isReversed() && yAxis.isReversed()) {
      selectedIndex = 2; //b3
    }
    else if (!view.isInverted() && xAxis.isReversed() && yAxis.isReversed()) {
      selectedIndex = 4; //b5
    }
    else if (view.isInverted() && xAxis.isReversed() && yAxis.isReversed()) {
      selectedIndex = 5; //b6
    }
    else if (!view.isInverted() && !xAxis.isReversed() && yAxis.isReversed()) {
      selectedIndex = 6; //b7
    }
    else if (view.isInverted() && xAxis.isReversed() && !yAxis.isReversed()) {
      selectedIndex = 7; //b8
    }
    // Repaints the buttons so the one matching the view's current settings shows as pressed.
    releasedButtons();
  }
}
