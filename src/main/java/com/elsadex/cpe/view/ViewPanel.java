/*
 * Builds a Swing panel that edits one chart data view: its chart type through a combo box, and its
 * visibility and legend entry through two check boxes. setComponent supplies the view, and
 * updatePanel copies its state into the controls, then attaches the handlers once. A type change
 * on the chart's first data view also swaps that view's data source between cached pie, top-N and
 * time-series models, and shows or hides data views 1, 2, 4 and 5. Registered ViewTypeListeners
 * hear of the change before a general chart property change is fired.
 */
package com.elsadex.cpe.view;

import com.klg.jclass.chart.ChartDataModel;
import com.klg.jclass.chart.ChartDataView;
import com.klg.jclass.chart.JCChart;
import com.klg.jclass.chart.JCPieChartFormat;
import com.elsadex.cpe.dom.View;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

public class ViewPanel extends AbstractPropertiesPanel {
  private ChartDataView dv;
  /**
   * Registered ViewTypeListeners, notified in order of registration by fireViewTypeChange.
   */
  private List listeners = new ArrayList(3);

  /**
   * Each source is created on first use and reused on later type switches until cleanUpItems
   * clears it, so returning to a type shows the same data.
   */
  private ChartDataModel pieDataSource = null;
  private ChartDataModel timeSeriesDataSource = null;
  private ChartDataModel topNDataSource = null;

  /** Set once addListeners has attached the listeners, which are attached only once. */
  private boolean listening;

  /** Set while updatePanel loads the controls, so that the type listener leaves the view alone. */
  private boolean loading;

  // GUI Components
  TitledBorder titledBorder1;
  TitledBorder titledBorder2;
  BorderLayout borderLayout1 = new BorderLayout();
  JPanel typePanel = new JPanel();
  /**
   * Entries are turned into type codes by View.string2type, and updatePanel picks one with
   * View.type2string of the view's current type.
   */
  JComboBox typeComboBox = new JComboBox(new String[] {"plot", "scatter-plot", "bar", "stacking-bar", "area",
                                                       "stacking-area", "pie"});
  Box mainBox;
  JLabel typeLabel = new JLabel();
  TitledBorder titledBorder3;
  JPanel legendPanel = new JPanel();
  JPanel visiblePanel = new JPanel();
  JCheckBox visibleCheckBox = new JCheckBox();
  JCheckBox legendCheckBox = new JCheckBox();
  JCChart chart = null;
    
  public ViewPanel() {
    try {
      jbInit();
    }
    catch(Exception ex) {
      ex.printStackTrace();
    }
  }


  public ViewPanel(JCChart chart) {
    try {
      jbInit();
      // chart is set only after jbInit succeeds; while it is null, as with the no-argument
      // constructor, type changes leave data sources and other views alone.
      this.chart = chart;
    }
    catch(Exception ex) {
      ex.printStackTrace();
    }
  }
  
  /**
   * Lays out the three controls in a vertical box on the panel's west side; no handlers are
   * attached here.
   */
  private void jbInit() throws Exception {
    titledBorder1 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,
                                                                      new Color(134, 134, 134)), "Axes Orientation");
    titledBorder2 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,
                                                                      new Color(134, 134, 134)), "General");
    mainBox = Box.createVerticalBox();
    titledBorder3 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,
                                                                      new Color(134, 134, 134)), "Chart Type Selection");
    this.setLayout(borderLayout1);
    this.setBorder(titledBorder3);
    this.setMaximumSize(new Dimension(Integer.MAX_VALUE, 150));
    this.setMinimumSize(new Dimension(150, 119));
    typeComboBox.setPreferredSize(new Dimension(120, 21));
    typeLabel.setText("Type");
    typePanel.setMaximumSize(new Dimension(32767, 50));
    typePanel.setPreferredSize(new Dimension(200, 31));
    visiblePanel.setMaximumSize(new Dimension(32767, 50));
    legendPanel.setMaximumSize(new Dimension(32767, 50));
    visibleCheckBox.setPreferredSize(new Dimension(80, 25));
    visibleCheckBox.setText("Visible");
    visibleCheckBox.setMaximumSize(new Dimension(80, 25));
    legendCheckBox.setText("In Legend");
    this.add(mainBox, BorderLayout.WEST);
    mainBox.add(typePanel, null);
    typePanel.add(typeLabel, null);
    typePanel.add(typeComboBox, null);
    mainBox.add(visiblePanel, null);
    visiblePanel.add(visibleCheckBox, null);
    mainBox.add(legendPanel, null);
    legendPanel.add(legendCheckBox, null);
  }

  /**
   * dv must be set through setComponent before any handler fires, since each one dereferences it.
   * Only the first call registers the listeners.
   */
  public void addListeners() {
    if (listening) {
      return;
    }
    listening = true;
    typeComboBox.addItemListener(new ItemListener() {
      public void itemStateChanged(ItemEvent e) {      
        if (loading) {
          return;
        }
        int type = View.string2type((String)typeComboBox.getSelectedItem());
        // The view's type is set before the data source swap, and listeners hear of the change
        // only after both.
        dv.setChartType(type);
        updateAxisLabelling(type);
        fireViewTypeChange(type);
        fireChartPropertyChange("view type");
      }
    });

    legendCheckBox.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        // Check boxes fire action events on user clicks but not on setSelected, so these handlers
        // need no loading guard.
        dv.setVisibleInLegend(legendCheckBox.isSelected());
        fireChartPropertyChange("in legend");
      }
    });

    visibleCheckBox.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        dv.setVisible(visibleCheckBox.isSelected());
        fireChartPropertyChange("view visible");
      }
    });
  }

  /**
   * Selections are set before addListeners and while loading is set, so that they trigger no
   * handlers.
   */
  public final void updatePanel() {
    // setComponent must come first, because every value here is read from dv.
    loading = true;
    // Once listeners exist, setSelectedItem fires the item listener, which the loading flag turns
    // away.
    typeComboBox.setSelectedItem(View.type2string(dv.getChartType()));
    legendCheckBox.setSelected(dv.isVisibleInLegend());
    visibleCheckBox.setSelected(dv.isVisible());
    loading = false;
    addListeners();
  }
  
  
  //--------------------------------------------------------------------------
  // ViewTypeListener registration
  //--------------------------------------------------------------------------
  
  public void addViewTypeListener(ViewTypeListener l) {
    listeners.add(l);
  }
  
  public void removeViewTypeListener(ViewTypeListener l) {
    listeners.remove(l);
  }
  
  private void fireViewTypeChange(int type) {
    // One event object is shared by all listeners.
    ViewTypeEvent e = new ViewTypeEvent(this, type);
    for (ListIterator i = listeners.listIterator(); i.hasNext();) {
      ((ViewTypeListener)i.next()).viewTypeChanged(e);
    }
  }


  //--------------------------------------------------------------------------
  // AbstractPropertiesPanel calls
  //--------------------------------------------------------------------------
  
  public void setComponent(Object component) {
    // A component that is not a ChartDataView fails here with a ClassCastException.
    dv = (ChartDataView)component;
  }
  
  private void updateAxisLabelling(int type) {
    if (chart != null) {
      // Only a change on data view 0 rewires sources; a change on any other view only sets its
      // chart type.
      ChartDataView view0 = chart.getDataView(0);
      ChartDataView view1 = chart.getDataView(1);
      
      // 11: pie chart
      if (view0 == dv &&
          type == 11) {
        // The first switch to pie keeps the current time-series source, so switching back restores
        // it instead of building new data.
        if (timeSeriesDataSource == null && view0.getDataSource() instanceof TimeSeriesData) {
          timeSeriesDataSource = view0.getDataSource();
        }
        if (pieDataSource == null) {
          pieDataSource = new RatioData(20, 100);
        }
        view0.setDataSource(pieDataSource);

        // Set Additional Attributes
        ((JCPieChartFormat) view0.getChartFormat()).setStartAngle(90.0);
        // Every series of the pie source is shown, and series 8 and 9 are then recoloured, which
        // relies on the source having at least ten series.
        for (int i=0; i<view0.getNumSeries(); i++) {
          view0.getSeries(i).setVisible(true);
        }
        view0.getSeries(9).getStyle().setFillColor(Color.black);
        view0.getSeries(8).getStyle().setFillColor(Color.lightGray);
        
        // Don't show the Y Dataview
        chart.getDataView(1).setVisible(false);
        chart.getDataView(1).setVisibleInLegend(false);
        chart.getDataView(2).setVisible(false);
        chart.getDataView(2).setVisibleInLegend(false);
        // Data view 3 is not touched in any branch, so it keeps whatever visibility it had.
        chart.getDataView(4).setVisible(false);
        chart.getDataView(4).setVisibleInLegend(false);
        chart.getDataView(5).setVisible(false);
        chart.getDataView(5).setVisibleInLegend(false);
      // 9 and 10: top-N charts
      } else if (view0 == dv &&
                 (type == 9 ||
                  type == 10)) {
        if (topNDataSource == null) {
          // With bounds 40 and 100, every point's max lies in [40, 100), and the three series run
          // from the largest value down.
          topNDataSource = new TopNData(40, 100);
        }
        
        view0.setDataSource(topNDataSource);
                
        // Series 0 to 2 hold min, avg and max; the rest of TopNData's eight series are all zero,
        // so they are hidden from chart and legend.
        for (int i=0; i< 3; i++) {
          view0.getSeries(i).setVisible(true);
        }
        for (int i=3; i < view0.getNumSeries(); i++) {
          view0.getSeries(i).setVisible(false);
          view0.getSeries(i).setVisibleInLegend(false);
        }
        view0.getXAxis().setAnnotationRotation(0);
        view0.getXAxis().setAnnotationMethod(3);

        
        // Don't show the Y Dataview
        chart.getDataView(1).setVisible(false);
        chart.getDataView(1).setVisibleInLegend(false);
        chart.getDataView(2).setVisible(false);
        chart.getDataView(2).setVisibleInLegend(false);
        chart.getDataView(4).setVisible(false);
        chart.getDataView(4).setVisibleInLegend(false);
        chart.getDataView(5).setVisible(false);
        chart.getDataView(5).setVisibleInLegend(false);
      } else if (view0 == dv) {
        // If no time-series source was captured at a pie switch or built earlier, a fresh one is
        // made here.
        if (timeSeriesDataSource == null) {
          timeSeriesDataSource = new TimeSeriesData(0, 100);
        }
        
        view0.setDataSource(timeSeriesDataSource);
        
        view0.getXAxis().setAnnotationMethod(2);
        view0.getXAxis().setAnnotationRotation(3);
        
        
        // Series 0 keeps its current visibility; the others are hidden but stay in the legend.
        for (int i=1; i< view0.getNumSeries(); i++) {
          view0.getSeries(i).setVisible(false);
          view0.getSeries(i).setVisibleInLegend(true);
        }
        // View 1's first series is likewise left as it is.
        for (int i=1; i < view1.getNumSeries(); i++) {
          view1.getSeries(i).setVisible(false);
        }
        
        
        // Show the Y Dataview
        chart.getDataView(1).setVisible(true);
        chart.getDataView(1).setVisibleInLegend(true);
        chart.getDataView(2).setVisible(true);
        chart.getDataView(2).setVisibleInLegend(true);
        chart.getDataView(4).setVisible(true);
        chart.getDataView(4).setVisibleInLegend(true);
        chart.getDataView(5).setVisible(true);
        chart.getDataView(5).setVisibleInLegend(true);
      }
    }
  }


  /**
   * The next type change builds fresh sources. A pie switch recaptures view 0's source then, if
   * it is a time series.
   */
  public void cleanUpItems() {
    // Views and listeners are untouched; only the cached sources are dropped.
    pieDataSource = null;
    timeSeriesDataSource = null;
    topNDataSource = null;
  }

  
}
