/*
 * Shows one color button that edits the color of either a chart data series or an axis grid,
 * depending on the object given to addListeners. addListeners remembers that object and, for a
 * series, the chart type of its view, then wires the button so each picked color is written into
 * the object's chart style. updatePanel later reads the color back from the same style, so
 * addListeners must run before it.
 */
package com.elsadex.cpe.view;

import com.klg.jclass.chart.ChartDataViewSeries;
import com.klg.jclass.chart.JCAxis;
import com.klg.jclass.chart.JCChartStyle;
import com.klg.jclass.chart.JCLineStyle;
import com.elsadex.cpe.ChartStylesConstants;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

public class ColorPanel extends AbstractPropertiesPanel
  implements ChartStylesConstants{

  /**
   * The series or axis last given to addListeners; null until then, and left as it was if that
   * call gets any other kind of object.
   */
  private Object  serie;
  /**
   * Set only when a series is given; an axis keeps the previous value, 0 at first, which selects
   * the default branches.
   */
  private int viewType = 0;

  ColorChooserButton lineColor = new ColorChooserButton();

  Box lineBox;
  Box mainBox;
  JPanel linePanel = new JPanel();
  TitledBorder titledBorder1;
  BorderLayout borderLayout2 = new BorderLayout();
  BorderLayout borderLayout3 = new BorderLayout();
  FlowLayout flowLayout1 = new FlowLayout(FlowLayout.LEFT);
  FlowLayout flowLayout2 = new FlowLayout(FlowLayout.LEFT);
  FlowLayout flowLayout4 = new FlowLayout(FlowLayout.LEFT);

  public ColorPanel()
  {
    try {
      jbInit();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
    // Runs after jbInit, so this label replaces the placeholder label set there.
    lineColor.setLabel("Boundary Color");

  }

  private void jbInit() throws Exception
  {
    lineBox = Box.createVerticalBox();
    mainBox = Box.createHorizontalBox();
    titledBorder1 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(134, 134, 134)),"Line Properties");
    lineColor.setLabel("colorChooserButton2");
    lineColor.setLayout(flowLayout4);
    linePanel.setAlignmentX(0.0F);
    linePanel.setAlignmentY(0.0F);
    linePanel.setBorder(BorderFactory.createEtchedBorder());
    linePanel.setMaximumSize(new Dimension(Integer.MAX_VALUE, 140));
    linePanel.setMinimumSize(new Dimension(169, 100));
    linePanel.setPreferredSize(new Dimension(190, 100));
    linePanel.setLayout(borderLayout2);
    setBorder(titledBorder1);
    setLayout(borderLayout3);
    add(mainBox, BorderLayout.CENTER);
    mainBox.add(linePanel, null);
    linePanel.add(lineBox, BorderLayout.CENTER);
    lineBox.add(lineColor, null);


  }

  public void addListeners(Object serie) {
    JCChartStyle style=null;

    if (serie instanceof ChartDataViewSeries) {
      this.serie=serie;
      style= ((ChartDataViewSeries)this.serie).getStyle();
      viewType=((ChartDataViewSeries)this.serie).getParent().getChartType();
    } else if (serie instanceof JCAxis) {
      this.serie=serie;
      style=((JCAxis)this.serie).getGridStyle();
    }

    // Copied into a final local so the anonymous listener below can capture it.
    final JCChartStyle chartStyle=style;
    JCLineStyle lineStyle=chartStyle.getLineStyle();

    lineColor.addColorListener(new ColorListener() {
        public void colorChanged(ColorEvent event) {
          // For chart types 9 and 11 the fill and line colors are set; for every other type the
          // recolored line style is also stored back on the chart style.
          switch(viewType) {
            case 9:
            case 11: 
              chartStyle.setFillColor(event.getColor());
              lineStyle.setColor(event.getColor());
              break;
            default:
              chartStyle.setFillColor(event.getColor());
              lineStyle.setColor(event.getColor());
              chartStyle.setLineStyle(lineStyle);
              break;
          }
          fireChartPropertyChange("line color");
        }
      });
  }

    /**
     * Refreshes the button from the remembered object's current style; relies on addListeners
     * having set serie first.
     */
    public final void updatePanel() {
       JCChartStyle chartStyle=null;
   
       if (serie instanceof ChartDataViewSeries) {
         chartStyle= ((ChartDataViewSeries)serie).getStyle();
       } else if (serie instanceof JCAxis) {
         chartStyle=((JCAxis)serie).getGridStyle();
       }   


      JCLineStyle lineStyle=chartStyle.getLineStyle();
      // Types 9 and 11 show the fill color, every other type shows the line style's color.
      switch(viewType) {
        case 9:
        case 11: 
            lineColor.setColor(chartStyle.getFillColor());
            break;
        default:
            lineColor.setColor(lineStyle.getColor());
            break;
      }
    }
}
