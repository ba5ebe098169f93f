/*
 * Builds a Swing tree of the editable parts of a JClass chart preview and adds, for each leaf, a
 * properties panel to a PropertiesCard under a "nodeName-type" key. populate() calls the add*Node
 * methods in a set order. Each of those methods first attaches a named node to an already
 * registered parent through addNode, then wires new panels to chart objects and hands them to
 * registerPanel, which hangs a leaf under the node and adds the panel to the card. Parents must
 * exist before their children, and a data view's generic node must precede its series nodes,
 * because both are looked up by name or index. The header and footer anchors are kept in a map
 * that the constructor installs as the chart's user object.
 */
package com.elsadex.cpe.tree;

import com.klg.jclass.chart.ChartDataViewSeries;
import com.klg.jclass.chart.JCAxis;
import com.klg.jclass.chart.JCChart;
import com.klg.jclass.chart.JCChartArea;
import com.klg.jclass.chart.PlotArea;
import com.klg.jclass.util.legend.JCLegend;
import com.elsadex.cpe.ChartStylesConstants;
import com.elsadex.cpe.view.AbstractPropertiesPanel;
import com.elsadex.cpe.view.AnchoredComponent;
import com.elsadex.cpe.view.AppearancePanel;
import com.elsadex.cpe.view.AxesOrientationPanel;
import com.elsadex.cpe.view.AxesPanel;
import com.elsadex.cpe.view.ColorPanel;
import com.elsadex.cpe.view.EffectPanel;
import com.elsadex.cpe.view.LabelPanel;
import com.elsadex.cpe.view.LinePanel;
import com.elsadex.cpe.view.LocationPanel;
import com.elsadex.cpe.view.MarginPanel;
import com.elsadex.cpe.view.PropertiesCard;
import com.elsadex.cpe.view.SymbolPanel;
import com.elsadex.cpe.view.TextPanel;
import com.elsadex.cpe.view.ViewPanel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import javax.swing.JLabel;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * The <code>ChartPropertiesTree</code> is the <b><i>root node</i></b> of the
 * chart properties tree. Nodes are looked up by name; each leaf carries the key
 * of the properties panel registered for it in the properties card.
 * The root node is identified by the 'Chart Properties' name.
 */
public class ChartPropertiesTree extends DefaultPropertiesTreeNode implements ChartStylesConstants
{
	/**
	 * Name of the root node; the constructor stores this node in the map under it, so "Chart
	 * Properties" can be used as a parent name.
	 */
	private static final String rootNodeName = "Chart Properties";
	
	/**
	 * Card that receives every panel; when it is null, registerPanel still builds the tree leaves
	 * but adds no panels.
	 */
	private final PropertiesCard propertiesPanel;
	private final JCChart chartPreview;
	/**
	 * Lookup from node name to node, filled by addNode and the constructor; names are
	 * case-sensitive and a repeated name replaces the earlier entry, so later lookups find only
	 * the newest node.
	 */
	private final Map nodes = new HashMap();
	/**
	 * ViewPanels indexed by data view index; addSerieNode reads them back by that index, so
	 * entries must be added in ascending index order starting at 0.
	 */
	private final List views = new ArrayList(3);
	
	public ChartPropertiesTree( PropertiesCard inPropertiesPanel, JCChart inPreview )
	{
		super( rootNodeName );
		propertiesPanel= inPropertiesPanel;
		chartPreview= inPreview;
		// Gives the chart a fresh HashMap as user object; addHeaderNode and addFooterNode cast the
		// user object to HashMap and store their anchored labels in it under "header" and
		// "footer".
		chartPreview.setUserObject( new HashMap() );
		// Registers the root itself so addNode can resolve it as a parent.
		nodes.put( rootNodeName, this );
	}

	/**
	 * Registers the appearance and 3D effect panels for the chart itself.
	 */
	public void addRootNode( String parentName )
	{
              // Both panels below land under the "Chart" node with keys "Chart-appearance" and
              // "Chart-3D effect".
              addNode( "Chart", parentName );
              AppearancePanel appearancePanel = new AppearancePanel();
              EffectPanel effectPanel = new EffectPanel();
              appearancePanel.setComponent( chartPreview );
              effectPanel.addListeners( chartPreview );
              registerPanel( "appearance", "Chart", appearancePanel );
              registerPanel( "3D effect", "Chart", effectPanel );
	}
	
    public void addAreaNode( String parentName ) {
      addNode( "Area", parentName );
      // The area panels edit the chart area obtained from the preview, not the preview itself.
      JCChartArea chartArea= chartPreview.getChartArea();
      AppearancePanel appearancePanel = new AppearancePanel();
      TextPanel textPanel= new TextPanel(); 
      appearancePanel.setComponent( chartArea );
      textPanel.setComponent( chartArea );
      registerPanel( "appearance", "Area", appearancePanel );
      registerPanel( "text", "Area", textPanel );
    }

    public void addPlotNode( String parentName )
        {
          // The node name is lowercase "plot", and the registerPanel calls below must repeat it
          // exactly because lookups are case-sensitive; populate attaches it under "Area", so the
          // area node must exist first.
          addNode( "plot", parentName );
	      PlotArea plotChart= chartPreview.getChartArea().getPlotArea();
	      AppearancePanel appearancePanel = new AppearancePanel();
          MarginPanel marginPanel= new MarginPanel();
	      appearancePanel.addAvailableListeners( plotChart );
          marginPanel.addListeners( plotChart );
	      registerPanel( "appearance", "plot", appearancePanel );
          registerPanel( "margin", "plot", marginPanel );
    }
    
    
    public void addHeaderNode( String parentName )
        {
		  addNode( "Header", parentName );
		  // A new label is created and installed as the chart header, so the panels below edit the
		  // label the chart actually shows.
		  JLabel headerLabel= new JLabel( "header" );
		  chartPreview.setHeader( headerLabel );
	      AppearancePanel appearancePanel = new AppearancePanel();
		  TextPanel textPanel= new TextPanel(); 
		  LocationPanel locationPanel= new LocationPanel();
	      // The location panel offers only north anchors and allows anchoring for the header.
	      locationPanel.setAnchorContents( LocationPanel.NORTH_ANCHORS );
	      locationPanel.allowAnchor( true );
          // The location panel edits this wrapper rather than the label, and the same wrapper is
          // stored in the chart's user-object map.
          AnchoredComponent anchoredElement= new AnchoredComponent( headerLabel );
          ((HashMap)chartPreview.getUserObject()).put( "header",  anchoredElement );
	      appearancePanel.setComponent( headerLabel );
          textPanel.setComponent( headerLabel );
	      locationPanel.setComponent( anchoredElement );
	      registerPanel( "appearance", "Header", appearancePanel );
	      registerPanel( "text", "Header", textPanel );
	      registerPanel( "location", "Header", locationPanel );
    }    
    
	public void addFooterNode( String parentName )
	{
	      addNode( "Footer", parentName );
	      // Same wiring as the header, with a new footer label, south anchors and an extra label
	      // panel registered first as "Footer-label".
	      JLabel footerLabel= new JLabel( "footer" );
	      chartPreview.setFooter( footerLabel );
	      LabelPanel labelPanel= new LabelPanel();
	      AppearancePanel appearancePanel = new AppearancePanel();
		  TextPanel textPanel= new TextPanel(); 
	      LocationPanel locationPanel= new LocationPanel();
	      locationPanel.setAnchorContents( LocationPanel.SOUTH_ANCHORS );
	      locationPanel.allowAnchor( true );
	      AnchoredComponent anchoredElement= new AnchoredComponent( footerLabel );
          ((HashMap)chartPreview.getUserObject()).put( "footer",  anchoredElement );
	      labelPanel.addListeners( footerLabel );
	      appearancePanel.setComponent( footerLabel );
	      textPanel.setComponent( footerLabel );
	      locationPanel.setComponent( anchoredElement );
	      registerPanel( "label", "Footer", labelPanel );
	      registerPanel( "appearance", "Footer", appearancePanel );
	      registerPanel( "text", "Footer", textPanel );
	      registerPanel( "location", "Footer", locationPanel );
	}
    
    public void addLegendNode( String parentName )
        {
           addNode( "Legend", parentName );
           JCLegend legend= chartPreview.getLegend();
           AppearancePanel appearancePanel = new AppearancePanel();
		  TextPanel textPanel= new TextPanel(); 
           // Unlike header and footer, the legend location panel gets the legend directly, with no
           // anchor contents set and no wrapper.
           LocationPanel locationPanel= new LocationPanel();
           appearancePanel.setComponent( legend );
           textPanel.setComponent( legend );
           locationPanel.setComponent( legend );
           registerPanel( "appearance", "Legend", appearancePanel );
           registerPanel( "text", "Legend", textPanel );
           registerPanel( "location", "Legend", locationPanel );
    }

    /**
     * Registers ChartDataViewSeries lines for warning and critical thresholds series.
     * Default property panels are built and listeners are registered for the series.
     */
    public void addThresholdNode( String parentName )
        {
           // The two threshold series are taken from data view 2 at the indices defined in
           // ChartStylesConstants.
           addNode( "Threshold", parentName );
           LinePanel threshWarningPanel= new LinePanel();
           LinePanel threshCriticalPanel= new LinePanel();
           threshWarningPanel.addListeners( chartPreview.getDataView(2).getSeries( DV2SERIES_WARN ) );
           threshCriticalPanel.addListeners( chartPreview.getDataView(2).getSeries( DV2SERIES_CRIT ) );
           registerPanel( "warning", "Threshold", threshWarningPanel );
           registerPanel( "critical", "Threshold", threshCriticalPanel );
    }

    /**
     * Registers ChartDataViewSeries lines and areas for baseline Deviation series.
     * Default property panels are built and listeners are registered for the series.
     */
    public void addBaselineDevNode( String parentName )
        {
           addNode( "Baseline Deviation", parentName );
           ColorPanel devAreaPanel= new ColorPanel();
           LinePanel devBoundaryPanel= new LinePanel();
           LinePanel midBoundaryPanel= new LinePanel();
           // Fixed positions: series 1 of data view 4 gives the deviation area and series 3 its
           // boundary; series 0 of data view 5 gives the mean line.
           devAreaPanel.addListeners( chartPreview.getDataView(4).getSeries( 1 ) );
           devBoundaryPanel.addListeners( chartPreview.getDataView(4).getSeries( 3 ) );
           midBoundaryPanel.addListeners( chartPreview.getDataView(5).getSeries( 0 ) );
           registerPanel( "area", "Baseline Deviation", devAreaPanel );
           registerPanel( "boundary", "Baseline Deviation", devBoundaryPanel );
           registerPanel( "mean", "Baseline Deviation", midBoundaryPanel );
    }
	
	/** Registers the Global Axes orientation Editor panel */
	public void addAxesNode( String parentName )
	{
	      addNode( "Axes", parentName );
	      AxesOrientationPanel axesPanel= new AxesOrientationPanel();
	      // The orientation panel listens only to data view 0.
	      axesPanel.addListeners( chartPreview.getDataView(0) );
	      registerPanel( "orientation", "Axes", axesPanel );
	}

   /** 
    * Registers the panels of an axis node; a name containing "y" selects the
    * first y axis, any other name the first x axis:
    * - general for the axis itself
    * - text for the axis text
    * - grid style for the axis grid lines
    */
    public void addAxeNode( String axisNodeName, String parentName )
        {
           addNode( axisNodeName, parentName );
           JCChartArea chartArea= chartPreview.getChartArea();
		  JCAxis chartAxis= null;
          AxesPanel generalPanel= null;
		  // The match is case-sensitive on a lowercase "y": "y axis" selects y axis 0 with
		  // AxesPanel(false), while "x axis" (or "Y axis") falls to x axis 0 with AxesPanel(true).
		  if( axisNodeName.indexOf( "y" ) >= 0 ) {
             chartAxis= chartArea.getYAxis( 0 );
             generalPanel= new AxesPanel( false );
		  } else {
             chartAxis= chartArea.getXAxis( 0 );
             generalPanel= new AxesPanel( true );
		  }
          LinePanel gridPanel= new LinePanel();
          TextPanel textPanel= new TextPanel();
          generalPanel.setComponent( chartAxis );
          textPanel.setComponent( chartAxis );
          gridPanel.addListeners( chartAxis );		  
          registerPanel( "general", axisNodeName, generalPanel );
          registerPanel( "text", axisNodeName, textPanel );
          registerPanel( "grid style", axisNodeName, gridPanel );		  
    }

	/** 
	 * Registers the general view panel for the data view at the given index
	 * and keeps it at that index of the views list.
	 */
    public void addGenericNode( String parentName, int viewIndex, String chartElement ) 
        {
           addNode( chartElement, parentName );
		       ViewPanel viewsPanel= new ViewPanel( chartPreview );
		       // ArrayList.add at an index shifts later entries and throws
		       // IndexOutOfBoundsException when the index is greater than the current size, so
		       // calling with index 1 before index 0 fails.
		       views.add( viewIndex, viewsPanel );
           viewsPanel.setComponent( chartPreview.getDataView( viewIndex ) );
           registerPanel( "general", chartElement, viewsPanel );
    }

    /**
     * Registers line and symbol panels for the four property series
     * (series 2 to 5 of data view 2).
     */
    public void addPropertiesNode( String parentName )
        {
           addNode( "Properties", parentName );
           LinePanel[] propertyPanels= new LinePanel[ NUMBER_OF_PROPERTY_LINES ];
           SymbolPanel[] symbolPanels= new SymbolPanel[ NUMBER_OF_PROPERTY_LINES ];
           for( int index= 0; index < NUMBER_OF_PROPERTY_LINES; index++ ) {
              // Child nodes are named "property 1" to "property N" under "Properties"; index 0
              // maps to series DV2SERIES_PROP1, index 1 to DV2SERIES_PROP1 + 1, and so on.
              addNode( "property " + ( index + 1 ), "Properties" );
              propertyPanels[ index ]= new LinePanel();
              symbolPanels[ index ]= new SymbolPanel();
              propertyPanels[ index ].addListeners( chartPreview.getDataView(2).getSeries( DV2SERIES_PROP1 + index ) );
              symbolPanels[ index ].setComponent( chartPreview.getDataView(2).getSeries( DV2SERIES_PROP1 + index ) );
              registerPanel( "line", "property " + ( index + 1 ), propertyPanels[ index ] );
              registerPanel( "symbol", "property " + ( index + 1 ), symbolPanels[ index ] );
           }
        }

    /**
     * Registers line and symbol panels for the four percentile series
     * (series 6 to 9 of data view 2).
     */
    public void addPercentilesNode( String parentName )
        {
           addNode( "Percentiles", parentName );
           LinePanel[] percentilePanels= new LinePanel[ NUMBER_OF_PERCENTILE_LINES ];
           SymbolPanel[] symbolPanels= new SymbolPanel[ NUMBER_OF_PERCENTILE_LINES ];
           for( int index= 0; index < NUMBER_OF_PERCENTILE_LINES; index++ ) {
              // Same scheme as the properties loop, with "percentile N" nodes mapped to series
              // DV2SERIES_PRCNTL1 + index.
              addNode( "percentile " + ( index + 1 ), "Percentiles" );
              percentilePanels[ index ]= new LinePanel();
              symbolPanels[ index ]= new SymbolPanel();
              percentilePanels[ index ].addListeners( chartPreview.getDataView(2).getSeries( DV2SERIES_PRCNTL1 + index ) );
              symbolPanels[ index ].setComponent( chartPreview.getDataView(2).getSeries( DV2SERIES_PRCNTL1 + index ) );
              registerPanel( "line", "percentile " + ( index + 1 ), percentilePanels[ index ] );
              registerPanel( "symbol", "percentile " + ( index + 1 ), symbolPanels[ index ] );
           }
        }    
    
	/** 
	 * Registers line and symbol panels for the trend line and
	 * upgrade condition series of data view 2.
	 */
    public void addTrendNode( String parentName ) 
        {
           addNode( "Network Analysis", parentName );
           // Both children are registered before any panel, because registerPanel looks these
           // names up.
           addNode( "trend line", "Network Analysis" );
           addNode( "upgrade condition", "Network Analysis" );
           LinePanel trendLinePanel= new LinePanel();
           SymbolPanel trendSymbolPanel= new SymbolPanel();
           LinePanel upgLinePanel= new LinePanel();
           SymbolPanel upgSymbolPanel= new SymbolPanel();
           trendLinePanel.addListeners( chartPreview.getDataView(2).getSeries( DV2SERIES_TREND ) );
           trendSymbolPanel.setComponent( chartPreview.getDataView(2).getSeries( DV2SERIES_TREND ) );
           upgLinePanel.addListeners( chartPreview.getDataView(2).getSeries( DV2SERIES_UPGRADE ) );
           upgSymbolPanel.setComponent( chartPreview.getDataView(2).getSeries( DV2SERIES_UPGRADE ) );
           registerPanel( "line", "trend line", trendLinePanel );
           registerPanel( "symbol", "trend line", trendSymbolPanel );
           registerPanel( "line", "upgrade condition", upgLinePanel );
           registerPanel( "symbol", "upgrade condition", upgSymbolPanel );
    }

	/** Registers line and symbol panels for a series of a data view;
	 *  the line panel also listens to view type changes of that view.
	 */
    public void addSerieNode( String parentName, int viewIndex, int serieIndex ) {
       // Example: viewIndex 1 and serieIndex 2 give node "series 1.2" with keys "series 1.2-line"
       // and "series 1.2-symbol".
       String serieNodeName= "series " + viewIndex + "." + serieIndex;
       addNode( serieNodeName, parentName );
       ChartDataViewSeries serie= chartPreview.getDataView(viewIndex).getSeries( serieIndex );
       LinePanel linePanel= new LinePanel();
       SymbolPanel symbolPanel= new SymbolPanel();
       linePanel.addListeners( serie );
       symbolPanel.setComponent( serie );
       ((ViewPanel)views.get( viewIndex )).addViewTypeListener( linePanel );
       registerPanel( "line", serieNodeName, linePanel );
       registerPanel( "symbol", serieNodeName, symbolPanel );
    }

	/**
	 * Adds a leaf of the given type under the named node and registers the
	 * panel with the properties card under the key "nodeName-type".
	 */
	private final void registerPanel( String type, String nodeName, AbstractPropertiesPanel panel )
	{
		// Example: type "location" on node "Header" gives key "Header-location", the key under
		// which the card stores the panel and the leaf reports it.
		String key = nodeName + "-" + type;
		DefaultPropertiesTreeLeaf leaf= new DefaultPropertiesTreeLeaf( type, key );
        // getNode returns null for an unregistered name, so this line throws NullPointerException
        // when the node was never added.
        getNode( nodeName ).add( leaf );
        // The leaf is added even when the panel or the card is null; only the card registration is
        // skipped.
        if ( panel != null && propertiesPanel != null )
            propertiesPanel.add( panel, key );
	}

	public final void addNode( String name, String parentName )
	{		
		DefaultPropertiesTreeNode node= new DefaultPropertiesTreeNode( name );
		// The parent must already be in the map; the root is there from the constructor.
		DefaultMutableTreeNode parent= getNode( parentName );
		// With an unknown parent the new node is neither attached nor recorded, so it is dropped
		// without error and later registerPanel calls on its name fail.
		if ( parent != null ) {
			parent.add( node );
			// Recording the node only after attaching it keeps the map and the tree in step.
			nodes.put( name, node );
		}
	}
	
	public final DefaultPropertiesTreeNode getNode( String name )
	{
		// Returns null for any name not stored by the constructor or addNode.
		return (DefaultPropertiesTreeNode) nodes.get( name );
	}
	
	/**
	 * Package-private accessor for the root name.
	 */
	static final String getRootNodeName()
	{
		return rootNodeName;
	}

	/**
	 * Builds the whole tree. The order keeps every parent before its children: "Views" before the
	 * view nodes, each generic node before its series, "Axes" before the axis nodes, and "Area"
	 * before "plot".
	 */
	public void populate()
	{
          // Chart Objects
          addRootNode( "Chart Properties" );
    
          // Views
          addNode( "Views", "Chart Properties" );
          // Index 0 is the first entry of the views list, which addSerieNode needs for data view
          // 0.
          addGenericNode( "Views", 0, "Metric Stats" );
          // One series node per series currently in data view 0, named "series 0.0", "series 0.1"
          // and so on.
          for( int index= 0; index < chartPreview.getDataView(0).getNumSeries(); index++ ) {
                addSerieNode( "Metric Stats", 0, index );
          }
          // Index 1 must follow index 0 so the views list insert stays within bounds.
          addGenericNode( "Views", 1, "Baseline" );
          for( int index= 0; index < chartPreview.getDataView(1).getNumSeries(); index++ ) {
                addSerieNode( "Baseline", 1, index );
          }
          addThresholdNode( "Views" );
          addPropertiesNode( "Views" );
          addPercentilesNode( "Views" );
          addTrendNode( "Views" );
          addBaselineDevNode( "Views" );
		  
          // Axes
          addAxesNode( "Chart Properties" );
          // "x axis" contains no "y", so addAxeNode binds it to x axis 0.
          addAxeNode( "x axis", "Axes" );
          // "y axis" contains "y", so it binds to y axis 0.
          addAxeNode( "y axis", "Axes" );
		  
          // Chart Decoration
          addAreaNode( "Chart Properties" );
          // The plot node goes under "Area", which the line above has just registered.
          addPlotNode( "Area" );
          addLegendNode( "Chart Properties" );
          addHeaderNode( "Chart Properties" );
          addFooterNode( "Chart Properties" );
        }

	/**
	 * Splits a name such as "View 3" or "Serie 2" into a kind flag and a number: "Serie 2" gives
	 * serie true and number 2, while an empty string leaves every field at its default.
	 */
	private static final class NumberedNodeName
	{
		private int number= 0;
		private boolean view= false;
		private boolean serie= false;

		public NumberedNodeName( String inName )
		{
			StringTokenizer tokens= new StringTokenizer( inName );
			if ( tokens.hasMoreTokens() ) {
                		String firstToken= tokens.nextToken();
				// The first token is compared case-insensitively with "View" and "Serie", so
				// "view" also sets the flag, but "series" sets neither.
				view= firstToken.equalsIgnoreCase( "View" );
				serie= firstToken.equalsIgnoreCase( "Serie" );
			}
			if ( tokens.hasMoreTokens() ) {
                		// Integer.parseInt throws NumberFormatException on a non-integer second
                		// token, for example "0.1" from a name such as "series 0.1"; any tokens
                		// after the second are ignored.
                		number= Integer.parseInt(tokens.nextToken());
			}
		}
		
		public final boolean isView()
		{
			return view;
		}
		
		public final boolean isSerie()
		{
			return serie;
		}
		
		public final int getNumber()
		{
			return number;
		}
	}
}
