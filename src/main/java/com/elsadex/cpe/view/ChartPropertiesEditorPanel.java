/*
 * Builds an editor panel for chart styles: a properties tree on the left, and on the right a card
 * area for properties above a live preview of one JCChart with width and height fields. The
 * constructor first fills the chart's data views with sample data models, then gives the chart and
 * the card panel to ChartPropertiesTree, whose populated model drives the JTree. Selecting a tree
 * leaf shows the matching card. Editing a size field resizes the preview, recomputes symbol widths
 * from the new drawing area and reports the change through the card at index 1. cleanUpItems
 * detaches the data sources and drops the chart, tree and card references.
 */
package com.elsadex.cpe.view;

import com.klg.jclass.chart.ChartDataModel;
import com.klg.jclass.chart.JCCandleChartFormat;
import com.klg.jclass.chart.JCChart;
import com.klg.jclass.chart.JCChartStyle;
import com.klg.jclass.chart.JCHLOCChartFormat;
import com.klg.jclass.chart.LabelledChartDataModel;
import com.elsadex.cpe.ChartStylesConstants;
import com.elsadex.cpe.tree.ChartPropertiesTree;
import com.elsadex.cpe.tree.DefaultPropertiesTreeLeaf;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.util.Date;

import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;

public class ChartPropertiesEditorPanel extends JPanel implements ChartStylesConstants
{
	BorderLayout borderLayout1 = new BorderLayout();

	BorderLayout borderLayout2 = new BorderLayout();

	JTree propertiesTree;

	JScrollPane treePanel = new JScrollPane();

	JScrollPane previewScrollPane = new JScrollPane();

	JSplitPane mainSplitPanel = new JSplitPane();

	JSplitPane viewSPlitPanel = new JSplitPane();

	PropertiesCard propertiesPanel = new PropertiesCard();

	/**
	 * The one chart shared by the preview, the properties tree and getChart callers; every build
	 * method below configures it in place.
	 */
	JCChart chart = new JCChart();

	Border border1;

	Border border2;

	Border border3;

	Border border4;

	JPanel chartPanel = new JPanel();

	JPanel jPanel1 = new JPanel();

	JPanel previewPanel = new JPanel();

	JPanel sizePanel = new JPanel();

	JTextField heightTextField = new JTextField();

	JTextField widthTextField = new JTextField();

	JLabel heightLabel = new JLabel();

	JLabel widthLabel = new JLabel();

	JLabel sizeLabel = new JLabel();
	
	/**
	 * Model of propertiesTree, built in the constructor and cleared by cleanUpItems.
	 */
	private ChartPropertiesTree charttree = null;

	public ChartPropertiesEditorPanel()
	{
		// The data views must exist before ChartPropertiesTree is handed the chart and populated.
		buildChart();
		this.chart.setLayout(new AnchoredLayout());
		charttree = new ChartPropertiesTree(this.propertiesPanel,this.chart);
		charttree.populate();
		// propertiesTree has to exist before jbInit, which places it in the tree scroll pane.
		this.propertiesTree = new JTree(charttree);
		try
		{
			jbInit();

		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		// A leaf of type DefaultPropertiesTreeLeaf shows the card named by its panel key. Any
		// other node shows the "Empty" card, and so does a cleared selection, because a null node
		// fails the instanceof test.
		this.propertiesTree.addTreeSelectionListener(new TreeSelectionListener()
		{
			public void valueChanged(TreeSelectionEvent event)
			{
				DefaultMutableTreeNode node = (DefaultMutableTreeNode) (propertiesTree.getLastSelectedPathComponent());

				if (node instanceof DefaultPropertiesTreeLeaf)
				{
					String key = ((DefaultPropertiesTreeLeaf) node).getPanelKey();
					propertiesPanel.showCard(key);
				}
				else
				{
					propertiesPanel.showCard("Empty");
				}

			}
		});

		// Use the Look&Feel of the underlying platform
		try
		{
			// The look and feel is set after the components are built, so updateComponentTreeUI
			// below re-applies it to them; on failure the error is printed and the current look
			// and feel stays.
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		}
		catch (Exception exc)
		{
			System.out.println(exc.toString());
		}
		SwingUtilities.updateComponentTreeUI(this);
	}
	
	/**
	 * Registers the listener on each AbstractPropertiesPanel card present in propertiesPanel at
	 * call time and skips other components; cards added later do not receive it.
	 */
	public void addChartPropertyChangeListener(ChartPropertyChangeListener cpcl)
	{
		
		for (int i = 0;i<this.propertiesPanel.getComponentCount();i++)
		{
		  Component comp = this.propertiesPanel.getComponent(i);
		  if (comp instanceof AbstractPropertiesPanel)
		  {
		  	((AbstractPropertiesPanel)comp).addChartPropertyChangeListener(cpcl);
		  }
		}
	}

	/**
	 * The main split puts the tree on the left and a vertical split on the right, with the
	 * property cards on top and the preview plus the size fields below.
	 */
	private void jbInit() throws Exception
	{
		// Set the layout of the panel
		this.setLayout(borderLayout1);
		// With null layouts the chart is placed only by setBounds, at x 50, and previewPanel must be
		// sized by hand.
		this.jPanel1.setLayout(null);
		// previewPanel is the scroll pane's view; its fixed preferred size is what lets a chart
		// larger than the viewport scroll.
		this.previewPanel.setLayout(null);

		// Preview Panel
		this.chart.setBounds(new Rectangle(50, 5, DEFAULT_WIDTH, DEFAULT_HEIGHT));
		this.heightLabel.setText("Height");
		this.widthLabel.setText("Width");
		// The field starts at DEFAULT_WIDTH, and pressing Enter in it runs
		// widthTextField_actionPerformed.
		this.widthTextField.setText(Integer.toString(DEFAULT_WIDTH));
		this.widthTextField.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				widthTextField_actionPerformed(e);
			}
		});
		this.heightTextField.setText(Integer.toString(DEFAULT_HEIGHT));
		this.heightTextField.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				heightTextField_actionPerformed(e);
			}
		});

		// Size the two split panels
		this.viewSPlitPanel.setPreferredSize(new Dimension(400, 300));
		setMinimumSize(new Dimension(339, 250));
		setPreferredSize(new Dimension(300, 300));
		this.treePanel.setMinimumSize(new Dimension(130, 24));
		this.treePanel.setPreferredSize(new Dimension(150, 24));
		this.chartPanel.setMinimumSize(new Dimension(200, 231));
		this.chartPanel.setPreferredSize(new Dimension(300, 200));

		// Set the labels
		this.sizeLabel.setText("Preview chart size : ");

		// Size the panels
		this.previewPanel.setMinimumSize(new Dimension(DEFAULT_WIDTH + 50, DEFAULT_HEIGHT));
		// Widths add 50 to cover the chart's x offset of 50. For example, DEFAULT_WIDTH 400 gives
		// a 450-pixel-wide panel.
		this.previewPanel.setMaximumSize(new Dimension(DEFAULT_WIDTH + 50, DEFAULT_HEIGHT));
		this.previewPanel.setPreferredSize(new Dimension(DEFAULT_WIDTH + 50, DEFAULT_HEIGHT));
		// The scroll pane is pinned to 530 by 380 by its minimum, maximum and preferred sizes.
		this.previewScrollPane.setMinimumSize(new Dimension(530, 380));
		this.previewScrollPane.setMaximumSize(new Dimension(530, 380));
		this.previewScrollPane.setPreferredSize(new Dimension(530, 380));
		this.previewPanel.setSize(new Dimension(DEFAULT_WIDTH, DEFAULT_HEIGHT));

		// Add main two split panels
		this.add(this.mainSplitPanel, BorderLayout.CENTER);

		// Add chart panel's components
		this.chartPanel.setLayout(this.borderLayout2);
		this.chartPanel.add(this.previewScrollPane, BorderLayout.CENTER);
		this.chartPanel.add(this.sizePanel, BorderLayout.SOUTH);
		this.sizePanel.add(sizeLabel, null);
		this.sizePanel.add(widthLabel, null);
		this.sizePanel.add(widthTextField, null);
		this.sizePanel.add(heightLabel, null);
		this.sizePanel.add(heightTextField, null);
		// previewPanel has a fixed size, so a preview larger than the view scrolls.
		this.previewScrollPane.getViewport().add(previewPanel, null);
		previewPanel.add(chart, null);
		// 16-pixel struts pad the preview on the top, left and right, with the size fields at the
		// bottom.
		this.chartPanel.add(Box.createVerticalStrut(16), BorderLayout.NORTH);
		this.chartPanel.add(Box.createHorizontalStrut(16), BorderLayout.WEST);
		this.chartPanel.add(Box.createHorizontalStrut(16), BorderLayout.EAST);

		// Add properties panel and tree
		this.mainSplitPanel.setOrientation(JSplitPane.HORIZONTAL_SPLIT);
		this.mainSplitPanel.add(this.viewSPlitPanel, JSplitPane.RIGHT);
		this.mainSplitPanel.add(this.treePanel, JSplitPane.LEFT);
		this.viewSPlitPanel.setOrientation(JSplitPane.VERTICAL_SPLIT);
		this.viewSPlitPanel.add(this.propertiesPanel, JSplitPane.TOP);
		this.viewSPlitPanel.add(this.chartPanel, JSplitPane.BOTTOM);
		this.treePanel.getViewport().setBackground(Color.white);
		this.treePanel.getViewport().add(this.propertiesTree, null);

	}

	public final JCChart getChart()
	{
		return this.chart;
	}

	/**
	 * Adds MAX_VIEWS data views, numbered from 0, and then configures views 0 to 5 in order. Those
	 * builders address the views by fixed index, so they rely on the views being added here first.
	 */
	private void buildChart()
	{

		for (int i = 0; i < MAX_VIEWS; i++)
		{
			chart.addDataView(i);
			// JClass treats data points equal to a view's hole value as missing.
			chart.getDataView(i).setHoleValue(Double.MIN_VALUE);
		}

		buildChartDV0();
		buildChartDV1();
		buildChartDV2();
		buildChartDV3();
		buildChartDV4();
		buildChartDV5();
		chart.getChartArea().setAxisBoundingBox(true);
	}

	/**
	 * Adds DV0_MAX_SERIES visible series, formats the X axis as time and attaches a TimeSeriesData
	 * source.
	 */
	private void buildChartDV0()
	{

		for (int i = 0; i < DV0_MAX_SERIES; i++)
		{
			chart.getDataView(0).addSeries(i);
			chart.getDataView(0).getSeries(i).setVisible(true);
		}

		// the X axis is annotated with time values in hh:mm format
		chart.getDataView(0).getXAxis().setPlacement(1);
		chart.getDataView(0).getXAxis().setAnnotationMethod(2);
		// With the time base at Date(0), an X value is a count of seconds from that base; for
		// example, 3600 is one hour after it.
		chart.getDataView(0).getXAxis().setTimeUnit(1000L); // 1 s
		chart.getDataView(0).getXAxis().setAnnotationRotation(3);
		chart.getDataView(0).getXAxis().setTimeBase(new Date(0L));
		chart.getDataView(0).getXAxis().setMaxIsDefault(true);
		chart.getDataView(0).getXAxis().setMinIsDefault(true);
		chart.getDataView(0).getXAxis().setTimeFormat("hh:mm");

		chart.getDataView(0).setDataSource(new TimeSeriesData(0, 100));
	}

	/**
	 * Every series is added hidden, and then only series 0 is made visible.
	 */
	private void buildChartDV1()
	{
		for (int i = 0; i < DV1_MAX_SERIES; i++)
		{
			chart.getDataView(1).addSeries(i);
			chart.getDataView(1).getSeries(i).setVisible(false);
		}
		chart.getDataView(1).getSeries(0).setVisible(true);
		chart.getDataView(1).setDataSource(new BaselineData(40, 70));
	}

	/**
	 * Only the warning and critical series get symbol shape 0. DV2SERIES_WARN and DV2SERIES_CRIT
	 * must equal their positions in Threshold's series array, which are 0 and 1, for this to reach
	 * those lines.
	 */
	private void buildChartDV2()
	{
		for (int i = 0; i < DV2_MAX_SERIES; i++)
		{
			chart.getDataView(2).addSeries(i);
		}

		chart.getDataView(2).getSeries(DV2SERIES_WARN).getStyle().setSymbolShape(0);
		chart.getDataView(2).getSeries(DV2SERIES_CRIT).getStyle().setSymbolShape(0);
		chart.getDataView(2).setDataSource(new Threshold());
	}

	/**
	 * View 3 gets series but no data source, and it is hidden from both the chart and the legend.
	 */
	private void buildChartDV3()
	{
		for (int i = 0; i < DV3_MAX_SERIES; i++)
		{
			chart.getDataView(3).addSeries(i);
		}

		chart.getDataView(3).setVisible(false);
		chart.getDataView(3).setVisibleInLegend(false);
	}

	/**
	 * Configures view 4 as a complex candle chart with every candle part in light gray;
	 * setBaselineSymbolWidth later resizes its series 1 and 2.
	 */
	private void buildChartDV4()
	{
		JCCandleChartFormat cqf;
		JCChartStyle cqs;

		for (int i = 0; i < DV4_MAX_SERIES; i++)
		{
			chart.getDataView(4).addSeries(i);
			chart.getDataView(4).getSeries(i).getStyle().setSymbolShape(0);
			chart.getDataView(4).getSeries(i).setVisible(true);
		}

		chart.getDataView(4).setChartType(7);
		// The cast relies on setChartType(7) above, because the format object returned depends on
		// the chart type.
		cqf = (JCCandleChartFormat)chart.getDataView(4).getChartFormat();
		cqf.setComplex(true);

		cqs = cqf.getRisingCandleStyle(0);
		cqs.setLineColor(Color.lightGray);
		cqs.setFillColor(Color.lightGray);

		cqs = cqf.getFallingCandleStyle(0);
		cqs.setLineColor(Color.lightGray);
		cqs.setFillColor(Color.lightGray);

		cqs = cqf.getCandleOutlineStyle(0);
		cqs.setLineColor(Color.lightGray);

		cqs = cqf.getHiloStyle(0);
		cqs.setLineColor(Color.lightGray);

		chart.getDataView(4).setDataSource(new DeviationBoxData());
	}

	/**
	 * Configures view 5 as a hi-lo chart with a blue hi-lo line, full-width open and close ticks,
	 * close ticks hidden and no legend entry.
	 */
	private void buildChartDV5()
	{
		JCHLOCChartFormat hlcf;
		JCChartStyle hlcs;

		for (int i = 0; i < DV5_MAX_SERIES; i++)
		{
			chart.getDataView(5).addSeries(i);
			chart.getDataView(5).getSeries(i).getStyle().setSymbolShape(0);
			chart.getDataView(5).getSeries(i).setVisible(true);
			chart.getDataView(5).setVisibleInLegend(false);
		}

		chart.getDataView(5).setChartType(6);

		hlcf = (JCHLOCChartFormat)chart.getDataView(5).getChartFormat();

		hlcs = hlcf.getHiloStyle(0);
		hlcs.setLineColor(Color.blue);

		hlcf.setOpenCloseFullWidth(true);
		hlcf.setShowingClose(false);

		chart.getDataView(5).setDataSource(new DeviationMeanData());

	}

	/**
	 * doLayout forces the drawing area to reflect the current bounds before it is measured. The
	 * width is split into 24 slots; for example, 480 pixels gives wider 20, so view 4's series 1
	 * and 2 get symbol size 19 and view 5 gets tick size 9. A zero width, as before layout,
	 * changes nothing.
	 */
	private void setBaselineSymbolWidth()
	{
		this.chart.doLayout();
		Rectangle r = this.chart.getChartArea().getDrawingArea();

		if (r.getWidth() != 0)
		{
			int wider = (int)r.getWidth() / 24;
			chart.getDataView(4).getSeries(1).getStyle().setSymbolSize(wider - 1);
			chart.getDataView(4).getSeries(2).getStyle().setSymbolSize(wider - 1);

			JCHLOCChartFormat hlcf = (JCHLOCChartFormat)this.chart.getDataView(5).getChartFormat();
			if (hlcf == null)
			{
				// If view 5 has no format, it is rebuilt so that the tick size can be set.
				this.buildChartDV5();
				hlcf = (JCHLOCChartFormat)this.chart.getDataView(5).getChartFormat();
			}
			hlcf.getHiloStyle(0);
			hlcf.setTickSize(0, wider / 2 - 1);
		}
	}

	/**
	 * Both fields are parsed, so a change to either one applies the current pair. Non-numeric text
	 * makes parseInt throw before changeChartSize runs.
	 */
	void widthTextField_actionPerformed(ActionEvent e)
	{
		this.changeChartSize(Integer.parseInt(this.widthTextField.getText()), Integer.parseInt(this.heightTextField.getText()));

		// Only the card at index 1 of propertiesPanel is told, and only when it is an
		// AbstractPropertiesPanel.
		Component comp = this.propertiesPanel.getComponent(1);
		if (comp instanceof AbstractPropertiesPanel)
		{
			((AbstractPropertiesPanel)comp).fireChartPropertyChange("width");
		}
	}

	void heightTextField_actionPerformed(ActionEvent e)
	{
		this.changeChartSize(Integer.parseInt(this.widthTextField.getText()), Integer.parseInt(this.heightTextField.getText()));
		Component comp = this.propertiesPanel.getComponent(1);
		if (comp instanceof AbstractPropertiesPanel)
		{
			((AbstractPropertiesPanel)comp).fireChartPropertyChange("height");
		}
	}

	/**
	 * Hides the preview while it is updated, then puts the chart at (50, 5) with the given size
	 * and gives previewPanel every size as width plus 50. For example, 400 by 300 gives a 450 by
	 * 300 panel. It writes the values back to the fields so that external calls keep them in step,
	 * and the finally block always shows the preview again.
	 */
	public void changeChartSize(int width, int height)
	{
		try
		{
			previewPanel.setVisible(false);
			chart.setBounds(new Rectangle(50, 5, width, height));
			previewPanel.setMinimumSize(new Dimension(width + 50, height));
			previewPanel.setMaximumSize(new Dimension(width + 50, height));
			previewPanel.setPreferredSize(new Dimension(width + 50, height));
			previewPanel.setSize(new Dimension(width + 50, height));
			widthTextField.setText(Integer.toString(width));
			heightTextField.setText(Integer.toString(height));
			setBaselineSymbolWidth();

		}
		catch (NumberFormatException e)
		{

		}
		finally
		{
			previewPanel.setVisible(true);
		}
	}

	// inner class for handling Threshold data
	private final class Threshold implements ChartDataModel, LabelledChartDataModel
	{

		/**
		 * getXSeries returns this same two-point array for every series, so each series is a
		 * two-point line, flat unless its Y values differ, as with trend going from 65 to 90.
		 */
		private double x[] = { 0.0, 100.0 };

		private double critical[] = { 85, 85 };

		private double warning[] = { 75, 75 };

		private double prop1[] = { 8, 8 };

		private double prop2[] = { 3, 3 };

		private double prop3[] = { 4, 4 };

		private double prop4[] = { 2, 2 };

		private double percentile1[] = { 60, 60 };

		private double percentile2[] = { 50, 50 };

		private double percentile3[] = { 40, 40 };

		private double percentile4[] = { 30, 30 };

		private double trend[] = { 65, 90 };

		private double upgrade[] = { 90, 90 };

		/**
		 * The array order fixes the series indices, warning at 0 through upgrade at 11, and must
		 * match the order in getSeriesLabels.
		 */
		private double[][] DV2_DataSeries = {

		warning, critical, prop1, prop2, prop3, prop4, percentile1, percentile2, percentile3, percentile4, trend, upgrade

		};

		/**
		 * Replaces the initial 0 and 100, so every threshold line spans from 18000 to 105300.
		 */
		public Threshold()
		{
			x[0] = 18000.0;
			x[1] = 105300.0;
		}

		public int getNumSeries()
		{
			return DV2_DataSeries.length;
		}

		/**
		 * An index of 12 or more returns null, while a negative index throws
		 * ArrayIndexOutOfBoundsException.
		 */
		public double[] getYSeries(int seriesIndex)
		{
			if (seriesIndex < getNumSeries())
			{
				return DV2_DataSeries[seriesIndex];
			}
			else
			{
				return null;
			}
		}

		public double[] getXSeries(int seriesIndex)
		{
			return x;
		}

		public String[] getPointLabels()
		{
			return null;
		}

		/**
		 * Returns a new array on each call, with one label per series in the same order as
		 * DV2_DataSeries.
		 */
		public String[] getSeriesLabels()
		{
			return new String[] { "Warning threshold", "Critical threshold", "Property 1", "Property 2", "Property 3", "Property 4", "Percentile 1", "Percentile 2",
					"Percentile 3", "Percentile 4", "Trend", "Upgrade" };
		}

		public String getDataSourceName()
		{
			return "";
		}
	}
	
	/**
	 * Data view 3 is not detached because it never received a data source. Afterwards getChart
	 * returns null and propertiesPanel is null, so no other method here should be called.
	 */
	public void cleanUpItems()
	{
		// cleaning up data section.
		this.chart.getDataView(0).setDataSource(null);
		this.chart.getDataView(1).setDataSource(null);
		this.chart.getDataView(2).setDataSource(null);
		this.chart.getDataView(4).setDataSource(null);
		this.chart.getDataView(5).setDataSource(null);
		
		// cleaning up chart section
		this.chart.cancel();
		this.chart = null;
		
		// cleaning up tree section
		this.charttree = null;	
		
		// cleaning up properties section
		this.propertiesPanel.cleanUpItems();
		this.propertiesPanel = null;
	}

}
