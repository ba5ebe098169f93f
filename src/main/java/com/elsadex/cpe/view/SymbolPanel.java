/*
 * Edits the symbol size and shape of a single chart series. setComponent stores the series, and
 * updatePanel, which needs it, loads the size field and shape combo from the series' current
 * symbol style and then calls addListeners. The listeners change the symbol style held in ss, hand
 * it back to the series' chart style and fire a chart property change. style2int and style2string
 * convert between shape names and the library's numeric shape codes.
 */
package com.elsadex.cpe.view;

import com.klg.jclass.chart.ChartDataViewSeries;
import com.klg.jclass.chart.JCChartStyle;
import com.klg.jclass.chart.JCSymbolStyle;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

public class SymbolPanel extends AbstractPropertiesPanel
{

  /**
   * Set by setComponent; updatePanel and addListeners read its style at the moment they run.
   */
  private ChartDataViewSeries serie;

  /** The style objects of serie, taken again on each addListeners call. */
  private JCChartStyle chartStyle;
  private JCSymbolStyle ss;

  /** Set once the listeners are attached, which happens only once. */
  private boolean listening;

  /** Set while updatePanel loads the controls, so that the shape listener stays quiet. */
  private boolean loading;

  public SymbolPanel()
  {
    try
    {
      jbInit();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  /**
   * A vertical box with the type row above the size row sits at the north of a BorderLayout, so
   * extra height stays below the rows.
   */
  private void jbInit() throws Exception
  {
    titledBorder5 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(134, 134, 134)),"Symbol Properties");
    typeLabel.setText("Type");
    sizeLabel.setText("Size");
    sizeTextField.setText("   ");
    sizeTextField.setPreferredSize(new Dimension(100, 18));
    sizeTextField.setMinimumSize(new Dimension(64, 18));
    mainBox = Box.createVerticalBox();
    typeCombo.setPreferredSize(new Dimension(100, 18));
    typeCombo.setMinimumSize(new Dimension(64, 18));
    this.setAlignmentX(0.0F);
    this.setBorder(titledBorder5);
    this.setMinimumSize(new Dimension(150, 186));
    this.setLayout(borderLayout1);
    typePanel.setLayout(flowLayout1);
    sizePanel.setLayout(flowLayout2);
    this.add(mainBox, BorderLayout.NORTH);
    mainBox.add(typePanel, null);
    typePanel.add(typeLabel, null);
    typePanel.add(typeCombo, null);
    mainBox.add(sizePanel, null);
    sizePanel.add(sizeLabel, null);
    sizePanel.add(sizeTextField, null);
  }

  /**
   * Takes the series' style objects as they are at call time. Edits change that symbol style
   * and then hand it back to the chart style. updatePanel calls this method, and only the first
   * call adds the listeners.
   */
  public void addListeners()
  {
    // The listeners read chartStyle and ss when an event arrives, so fetching them again on every
    // call points the existing listeners at the style the series has now.
    chartStyle = serie.getStyle();
    ss = chartStyle.getSymbolStyle();
    if (listening)
    {
      return;
    }
    listening = true;

    sizeTextField.addActionListener(
        new java.awt.event.ActionListener()
        {
          public void actionPerformed(ActionEvent e)
          {
            try
            {
              // A non-integer entry such as "" or "2.5" falls back to size 1 and shows "1".
              ss.setSize(Integer.parseInt(sizeTextField.getText()));
            }
            catch (NumberFormatException NumEx)
            {
              ss.setSize(1);
              sizeTextField.setText("1");
            }
            // The edited symbol style is handed back to the chart style after every edit, valid or
            // not.
            chartStyle.setSymbolStyle(ss);
            fireChartPropertyChange("symbol size");
          }
        }
    );

    // Losing focus commits the size exactly as Enter does.
    sizeTextField.addFocusListener(
      new java.awt.event.FocusAdapter()
      {
        public void focusLost(FocusEvent e)
        {
          try
          {
            ss.setSize(Integer.parseInt(sizeTextField.getText()));
          }
          catch (NumberFormatException NumEx)
          {
            ss.setSize(1);
            sizeTextField.setText("1");
          }
          chartStyle.setSymbolStyle(ss);
    fireChartPropertyChange("symbol size");
        }
      }
      );

      typeCombo.addItemListener(
          new java.awt.event.ItemListener()
          {
            // A JComboBox selection change fires both a deselect and a select event, so this
            // handler runs twice per change. It ignores the selection that updatePanel sets.
            public void itemStateChanged(ItemEvent e)
            {
              if (loading)
              {
                return;
              }
              // The selected name becomes a shape code, for example "circle" becomes 9; style2int
              // maps null or an unknown name to 1.
              ss.setShape(style2int((String)typeCombo.getSelectedItem()));
              chartStyle.setSymbolStyle(ss);
              fireChartPropertyChange("symbol type");
            }
          }
      );
  }

  /**
   * Casts to ChartDataViewSeries, so any other object throws ClassCastException. It only stores
   * the series and does not refresh the controls.
   */
  public void setComponent(Object obj)
  {
    serie = (ChartDataViewSeries) obj;
  }

  public void updatePanel()
  {
    // Reads size and shape from the series' current style, so setComponent must have been called
    // first.
    JCSymbolStyle symbolStyle = serie.getStyle().getSymbolStyle();

    try
    {
      sizeTextField.setText(Integer.toString(symbolStyle.getSize()));
    }
    catch (NumberFormatException NumEx)
    {
      sizeTextField.setText("1");
    }
    // Setting the selection fires the combo's item events synchronously. The flag makes the shape
    // listener ignore them, so loading does not write back to the style.
    loading = true;
    // Shape codes outside 0 to 10 show as "dot".
    typeCombo.setSelectedItem(style2string(symbolStyle.getShape()));
    loading = false;
    this.addListeners();
  }

  /**
   * Matching ignores case, so "Star" gives 5; null and unrecognized names give 1, the same as
   * "dot". For each of the eleven names it is the inverse of style2string.
   */
  public static final int style2int(String style)
  {
    if (style == null)
    {
      return 1;
    }
    else if (style.equalsIgnoreCase("dot"))
    {
      return 1;
    }
    else if (style.equalsIgnoreCase("none"))
    {
      return 0;
    }
    else if (style.equalsIgnoreCase("box"))
    {
      return 2;
    }
    else if (style.equalsIgnoreCase("diamond"))
    {
      return 4;
    }
    else if (style.equalsIgnoreCase("star"))
    {
      return 5;
    }
    else if (style.equalsIgnoreCase("circle"))
    {
      return 9;
    }
    else if (style.equalsIgnoreCase("cross"))
    {
      return 8;
    }
    else if (style.equalsIgnoreCase("horizontal line"))
    {
      return 7;
    }
    else if (style.equalsIgnoreCase("square"))
    {
      return 10;
    }
    else if (style.equalsIgnoreCase("triangle"))
    {
      return 3;
    }
    else if (style.equalsIgnoreCase("vertical line"))
    {
      return 6;
    }
    else // default
    {
      return 1;
    }
  }
  /**
   * Given an int return the symbol shape name.
   * @return the symbol shape name.
   */
  public static final String style2string(int i)
  {
    // Codes 0 to 10 each have one name; any other code gives "dot".
    switch (i)
    {
      case 0:  return "none";
        case 1:  return "dot";
        case 2:  return "box";
        case 3:  return "triangle";
        case 4:  return "diamond";
        case 5:  return "star";
        case 6:  return "vertical line";
        case 7:  return "horizontal line";
        case 8:  return "cross";
        case 9:  return "circle";
        case 10: return "square";
        default: return "dot";
        }
      }

  BorderLayout borderLayout1 = new BorderLayout();
  JPanel sizePanel = new JPanel();
  JPanel typePanel = new JPanel();
  /**
   * The combo lists the eleven names that style2int recognizes, in an order unrelated to their
   * numeric codes.
   */
  JComboBox typeCombo = new JComboBox<>(new String[] {"none", "dot", "box", "triangle", "cross", "circle", "square", "diamond", "star", "vertical line", "horizontal line"});
  Box mainBox;
  JTextField sizeTextField = new JTextField();
  JLabel sizeLabel = new JLabel();
  JLabel typeLabel = new JLabel();
  TitledBorder titledBorder5;
  FlowLayout flowLayout1 = new FlowLayout(FlowLayout.LEFT);
  FlowLayout flowLayout2 = new FlowLayout(FlowLayout.LEFT);
}
