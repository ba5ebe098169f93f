/*
 * Copies the settings of a parsed chart properties document onto one JClass chart. updateFrom
 * keeps the document root in a field and applies each section that the root contains, in this
 * order: appearance, effect, views, area, axes, legend, header, footer. The order matters.
 * updateViews puts sample data sources on the data views, and updateOrientation later checks the
 * source of data view 0 for TopNData. updateSize reads the same root, so it depends on an earlier
 * updateFrom. Anchors for the header and footer are kept in a map stored as the chart's user
 * object.
 */
package com.elsadex.cpe;

import com.klg.jclass.chart.ChartDataView;
import com.klg.jclass.chart.ChartDataViewSeries;
import com.klg.jclass.chart.JCAxis;
import com.klg.jclass.chart.JCChart;
import com.klg.jclass.chart.JCChartArea;
import com.klg.jclass.chart.JCChartStyle;
import com.klg.jclass.chart.JCLineStyle;
import com.klg.jclass.chart.JCPieChartFormat;
import com.klg.jclass.chart.JCSymbolStyle;
import com.klg.jclass.chart.PlotArea;
import com.klg.jclass.util.legend.JCLegend;
import com.elsadex.cpe.dom.Appearance;
import com.elsadex.cpe.dom.ChartPropertiesDocument;
import com.elsadex.cpe.dom.ChartRootElement;
import com.elsadex.cpe.dom.Effect;
import com.elsadex.cpe.dom.Font;
import com.elsadex.cpe.dom.Location;
import com.elsadex.cpe.dom.Margin;
import com.elsadex.cpe.dom.Orientation;
import com.elsadex.cpe.dom.Serie;
import com.elsadex.cpe.dom.View;
import com.elsadex.cpe.dom.Views;
import com.elsadex.cpe.view.AnchoredComponent;
import com.elsadex.cpe.view.BaselineData;
import com.elsadex.cpe.view.ChartPropertiesEditorPanel;
import com.elsadex.cpe.view.DeviationBoxData;
import com.elsadex.cpe.view.DeviationMeanData;
import com.elsadex.cpe.view.RatioData;
import com.elsadex.cpe.view.TimeSeriesData;
import com.elsadex.cpe.view.TopNData;

import java.awt.Color;
import java.lang.reflect.Method;
import java.util.HashMap;

import javax.swing.JComponent;

public class ChartUpdatter implements ChartStylesConstants
{

	private final JCChart chart;

	/**
	 * This field is set only by updateFrom and stays null until then. updateSize reads it.
	 */
	private ChartRootElement root;

	public ChartUpdatter(JCChart chart) {
		this.chart = chart;
	}

	/**
	 * A null document leaves the chart and root unchanged. A document whose root is null stores
	 * that null and returns. In both cases no section is applied. Every later section is applied
	 * only when its has-check passes.
	 */
	public void updateFrom(ChartPropertiesDocument doc) {
		if (doc == null) {
			System.out.println("Chart Updater: updateFrom - document is null");
			return;
		} else {
			root = doc.getRoot();
			if (root == null) {
				System.out.println("Chart Updater: updateFrom - document is empty");
				return;
			}
		}


		if (root.hasAppearance()) {
			updateAppearance( chart, root.getAppearance() );
		}

		if (root.hasEffect()) {
			updateEffect(root.getEffect());
		} else {
			// Without an effect element the three 3D values are reset to zero, as updateEffect
			// does when the effect is turned off, so earlier 3D settings do not carry over.
			JCChartArea area = chart.getChartArea();
			// No auto effet enable
			area.setDepth(0);
			area.setRotation(0);
			area.setElevation(0);
		}

		// update the views
		if (root.hasViews()) {
			// This must run before updateAxes, because updateOrientation tests whether data view 0
			// has the TopNData source that is assigned here.
			updateViews(root.getViews());
		}

		// update the area
		if (root.hasArea()) {
			updateArea(root.getArea());
		}

		if (root.hasAxes()) {
			updateAxes(root.getAxes());
		}

		// update the legend
		if (root.hasLegend()) {
			updateLegend(root.getLegend());
		}

		// update the header 
		if (root.hasHeader()) {
			updateHeader(root.getHeader());
		}

		// update the footer 		
		if (root.hasFooter()) {
			updateFooter(root.getFooter());
		}
	}

	/**
	 * root must already be set by a successful updateFrom; with a null root the getWidth call
	 * throws a NullPointerException.
	 */
	public final void updateSize(ChartPropertiesEditorPanel ic) {
		ic.changeChartSize(root.getWidth(), root.getHeight());
	}

	/**
	 * Only the attributes present in the appearance element are changed; the others keep their
	 * current values. The chart area, header and footer all pass through this method.
	 */
	public final void updateAppearance(JComponent jc, Appearance a) {
		if (a.hasForeground()) {
			jc.setForeground(a.getForeground().getColor());
		}
		if (a.hasBackground()) {
			jc.setBackground(a.getBackground().getColor());
		}
		if (a.hasOpaque()) {
			jc.setOpaque(a.isOpaque());
		}
		if (a.hasBorder()) {
			jc.setBorder(a.getBorder().getBorder());
		}
	}

	public void updateEffect(Effect aEffect) {

		JCChartArea area = chart.getChartArea();

		if (aEffect.isEffect()) {
			area.setDepth(aEffect.getDepth());
			area.setRotation(aEffect.getRotation());
			area.setElevation(aEffect.getElevation());

		} else {
			area.setDepth(0);
			area.setRotation(0);
			area.setElevation(0);

		}

	}

	/** Applies chart types, sample data sources, visibility and series styles of each view. */
	public final void updateViews(Views views) {

		// update the chart Type according to the view type
		int count = views.getViewsCount();
		// View i maps to chart data view i, so the chart needs at least as many data views as the
		// document has views. Data view 1 is fetched on every pass, and the line/area branch also
		// uses data view 2.
		for (int i = 0; i < count; i++) {
			View view = views.getView(i);

			ChartDataView cdv = chart.getDataView(i);
			ChartDataView cdv0 = chart.getDataView(0);
			ChartDataView cdv1 = chart.getDataView(1);

			// update chart type
			cdv.setChartType(view.getType());


			// For a pie (type 11) on view 0, every series is shown, and series 8 and 9 are
			// recoloured, which needs at least 10 series. All other data views are then hidden.
			if (cdv0 == cdv && view.getType() == 11) { // C0-Pie
				cdv0.setDataSource(new RatioData(20, 100));

				JCPieChartFormat format = (JCPieChartFormat) cdv0.getChartFormat();
				for (int j = 0; j < cdv0.getNumSeries(); j++) {
					cdv0.getSeries(j).setVisible(true);
				}
				format.setStartAngle(90.0);
				cdv0.getSeries(8).getStyle().setFillColor(java.awt.Color.lightGray);
				cdv0.getSeries(9).getStyle().setFillColor(java.awt.Color.black);

				for (int j = 1; j < chart.getDataView().size(); j++) {
					chart.getDataView(j).setVisible(false);
					chart.getDataView(j).setVisibleInLegend(false);
				}

			} else if (cdv0 == cdv && (view.getType() == 9 || view.getType() == 10)) {
				cdv0.setDataSource(new TopNData(40, 100));
				cdv0.getXAxis().setAnnotationRotation(0);
				cdv0.getXAxis().setAnnotationMethod(3);
				for (int j = 0; j < 3; j++) {
					cdv0.getSeries(j).setVisible(true);
				}
				for (int j = 3; j < cdv0.getNumSeries(); j++) {
					cdv0.getSeries(j).setVisible(false);
					cdv0.getSeries(j).setVisibleInLegend(false);
				}

				for (int j = 1; j < chart.getDataView().size(); j++) {
					chart.getDataView(j).setVisible(false);
					chart.getDataView(j).setVisibleInLegend(false);
				}

			} else if (cdv0 == cdv) {  // C0-Line/Area
				// Any other type on view 0 gets time-series sample data, and view 1 gets baseline
				// sample data. Only the first series of each stays visible. Views 1 and 2 are
				// shown again after a pie or top-N type may have hidden them.
				cdv0.setDataSource(new TimeSeriesData(0, 100));
				cdv1.setDataSource(new BaselineData(40, 70));

				cdv0.getXAxis().setAnnotationMethod(2);
				cdv0.getXAxis().setAnnotationRotation(3);
				for (int j = 1; j < cdv0.getNumSeries(); j++) {
					cdv0.getSeries(j).setVisible(false);
					cdv0.getSeries(j).setVisibleInLegend(true);
				}

				for (int j = 1; j < cdv1.getNumSeries(); j++) {
					cdv1.getSeries(j).setVisible(false);
				}

				chart.getDataView(1).setVisible(true);
				chart.getDataView(1).setVisibleInLegend(true);

				chart.getDataView(2).setVisible(true);
				chart.getDataView(2).setVisibleInLegend(true);
			}

			// update if a view is in legend
			cdv.setVisibleInLegend(view.isInLegend());
			// update if a view is visible
			cdv.setVisible(view.isVisible());

			// Data views 4 and 5 always get fixed deviation sample sources. The hole value is set
			// to Double.MIN_VALUE, the smallest positive double.
			if (i == 4) {  // deviation box
				chart.getDataView(i).setHoleValue(Double.MIN_VALUE);
				chart.getDataView(i).setDataSource(new DeviationBoxData());
			}

			if (i == 5) {
				chart.getDataView(i).setHoleValue(Double.MIN_VALUE);
				chart.getDataView(i).setDataSource(new DeviationMeanData());
			}


			int c = view.getSeriesCount();

			// The series count is capped at what the data view holds. For example, 13 series in
			// the document on a view with 8 series styles only the first 8 and ignores the rest.
			if (c > cdv.getNumSeries()) {
				c = cdv.getNumSeries();
			}
			for (int s = 0; s < c; s++) {

				Serie serie = view.getSerie(s);
				ChartDataViewSeries cdvs = cdv.getSeries(s);
				JCChartStyle cdvss = cdvs.getStyle();
				JCLineStyle jcls;
				JCSymbolStyle jcss;
				Color individualColor;

				// The line colour is applied to the fill, the line and the symbol. When there is
				// no line element, the series style is left as it is, apart from the view 2 rule
				// below.
				if (serie.hasLine()) {
					jcls = cdvss.getLineStyle();
					jcss = cdvss.getSymbolStyle();

					individualColor = serie.getLine().getColor().getColor();


					// for line style
					cdvss.setFillColor(individualColor); 
					jcls.setWidth(serie.getLine().getSize());
					jcls.setColor(individualColor);
					jcls.setPattern(serie.getLine().getStyle());
					jcss.setColor(individualColor);
					// for the Symbole
					if (serie.hasSymbol()) {
						cdvss.setSymbolShape(serie.getSymbol().getStyle());
						cdvss.setSymbolSize(serie.getSymbol().getSize());
					}

					cdvss.setLineStyle(jcls);
				}				
				
				// case view 2: warning and critical series get no symbol
				if( i==2 && ( s == DV2SERIES_WARN || s == DV2SERIES_CRIT ) ) {
				  cdvss.setSymbolShape( 0 );
				}
				
				cdvs.setStyle(cdvss);
			} // for series

		}

	}

	public void updateArea(com.elsadex.cpe.dom.Area aArea) {
		JComponent jc = chart.getChartArea();
		if (aArea.hasAppearance()) {
			updateAppearance(jc, aArea.getAppearance());
		}

		if (aArea.hasText()) {
			if (aArea.getText().hasFont()) {
				Font font = aArea.getText().getFont();
				// The font from the document replaces the chart area's font; other text attributes
				// are not read here.
				jc.setFont(new java.awt.Font(font.getName(), font.getStyle(), font.getSize()));
			}
		}

		if (aArea.hasPlot()) {
			updatePlot(aArea.getPlot());
		}

	}

	public void updatePlot(com.elsadex.cpe.dom.Plot aPlot) {

		JCChartArea area = chart.getChartArea();
		PlotArea plot = area.getPlotArea();

		// The appearance and margin are fetched before their has-checks and are used only when
		// those checks pass.
		Appearance a = aPlot.getAppearance();
		Margin m = aPlot.getMargin();

		if (aPlot.hasAppearance() && a.hasForeground()) {
			plot.setForeground(a.getForeground().getColor());
		}
		if (aPlot.hasAppearance() && a.hasBackground()) {
			plot.setBackground(a.getBackground().getColor());
		}

		if (aPlot.hasMargin()) {
			plot.setTop(m.getTop());
			plot.setBottom(m.getBottom());
			plot.setLeft(m.getLeft());
			plot.setRight(m.getRight());
			// One auto flag drives all four sides. When it is true, the four values are still
			// stored, but each side is marked as default.
			plot.setTopIsDefault(m.isAuto());
			plot.setBottomIsDefault(m.isAuto());
			plot.setLeftIsDefault(m.isAuto());
			plot.setRightIsDefault(m.isAuto());

		}

	}

	/**
	 * Only the axes of data view 0 are updated. The orientation is applied first, so when
	 * updateAxe falls back to a title placement it sees the vertical flag set there.
	 */
	private void updateAxes(com.elsadex.cpe.dom.Axes aAxes) {

		ChartDataView cdv = chart.getDataView(0);
		JCAxis xAxis = cdv.getXAxis();
		JCAxis yAxis = cdv.getYAxis();

		updateOrientation(aAxes.getOrientation());
		updateAxe(aAxes.getXAxis(), xAxis);
		updateAxe(aAxes.getYAxis(), yAxis);
	}

	private void updateOrientation(com.elsadex.cpe.dom.Orientation aOrientation) {
		// A missing orientation leaves the axes' direction and reversal unchanged.
		if (aOrientation == null) {
			return;
		}
		ChartDataView cdv = chart.getDataView(0);
		JCAxis xAxis = cdv.getXAxis();
		JCAxis yAxis = cdv.getYAxis();
		boolean isInverted = aOrientation.isInverted();

		cdv.setInverted(isInverted);

		// check if it is vertical or horizontal
		if (isInverted) {
			xAxis.setVertical(true);
			yAxis.setVertical(false);
		} else {
			xAxis.setVertical(false);
			yAxis.setVertical(true);
		}
		// The origin names the corner where both axes start. For example, UPPER_LEFT when not
		// inverted leaves x unreversed and reverses the vertical y axis. When inverted, it
		// reverses the now-vertical x axis and leaves y unreversed.
		switch (aOrientation.getOrigin()) {
			case Orientation.LOWER_LEFT:
				xAxis.setReversed(false);
				yAxis.setReversed(false);
				break;
			case Orientation.UPPER_LEFT:
				xAxis.setReversed(isInverted);
				yAxis.setReversed(!isInverted);
				break;
			case Orientation.UPPER_RIGHT:
				xAxis.setReversed(true);
				yAxis.setReversed(true);
				break;
			case Orientation.LOWER_RIGHT:
				xAxis.setReversed(!isInverted);
				yAxis.setReversed(isInverted);
				break;
		} // switch

		// the top n data follows the direction of a vertical x axis
		if (cdv.getDataSource() instanceof TopNData) {

			// Top-N data is inverted only when x is vertical and not reversed. The same source is
			// then assigned again so that the view reloads from it.
			if (xAxis.isVertical() && !xAxis.isReversed()) {
				((TopNData) cdv.getDataSource()).setInvert(true);
			} else {
				((TopNData) cdv.getDataSource()).setInvert(false);
			}

			cdv.setDataSource(cdv.getDataSource());
		}


	}

	private void updateAxe(final com.elsadex.cpe.dom.Axe anAxe, final JCAxis axis) {
		// set the min and max value
		try {
			// Both limits are parsed from text. If either fails to parse, both are reset to 0 and
			// marked default. For example, min "5" with max "" ends as 0 to 0 with automatic
			// scaling.
			axis.setMin(Double.parseDouble(anAxe.getMin()));
			axis.setMax(Double.parseDouble(anAxe.getMax()));
			axis.setMinIsDefault(anAxe.isAutoMin());
			axis.setMaxIsDefault(anAxe.isAutoMax());
		} catch (final java.lang.NumberFormatException nfe) {
			axis.setMin(0d);
			axis.setMax(0d);
			axis.setMinIsDefault(true);
			axis.setMaxIsDefault(true);
		}

		axis.setLogarithmic(anAxe.isLog());

		axis.setVisible(anAxe.isVisible());
		axis.setGridVisible(anAxe.isGrid());

		try {
			// An anchor the title does not accept raises IllegalArgumentException. The fallback
			// placement then depends on whether updateOrientation made this axis vertical.
			axis.getTitle().setPlacement(anAxe.getAnchor());
		} catch (IllegalArgumentException e) { // fall back to a default placement for the axis direction
			if (axis.isVertical()) {
				axis.getTitle().setPlacement(2);
			} else {
				axis.getTitle().setPlacement(32);
			}
		}

		/** Label text font */
		if (anAxe.hasText() && anAxe.getText().hasFont()) {
			Font font = anAxe.getText().getFont();
			axis.setFont(new java.awt.Font(font.getName(), font.getStyle(), font.getSize()));
		}
		/** Label alignment and rotation */
		if (anAxe.hasText() && anAxe.getText().hasTextAdvanced()) {
			axis.getTitle().setAdjust(anAxe.getText().getTextAdvanced().getAlignment());
			axis.getTitle().setRotation(anAxe.getText().getTextAdvanced().getRotation());
		}

		// Label
		if (anAxe.hasLabel()) {
			// A missing label clears the title, so a title from an earlier document does not
			// remain.
			axis.getTitle().setText(anAxe.getLabel().getText());
		} else {  // clear the title when no label is defined
			axis.getTitle().setText("");
		}

		// Grid line
		JCLineStyle jcl = axis.getGridStyle().getLineStyle();
		if (anAxe.hasGridLine()) {
			jcl.setColor(anAxe.getGridLine().getColor().getColor());
			jcl.setWidth(anAxe.getGridLine().getSize());
			jcl.setPattern(anAxe.getGridLine().getStyle());
		}
	}

    /**
     * Returns the AnchoredComponent stored under key in a HashMap held as the chart's user object.
     * The map is created on the first call, and a new entry is added for an unknown key. A later
     * call with the same key returns the stored instance, and the jc argument is then not used.
     * Any user object that is already set must be a HashMap.
     */
    private AnchoredComponent getAnchoredComponent(String key, JComponent jc ) {
        AnchoredComponent ac = null;
        HashMap hm = null;
        Object o = chart.getUserObject();
        if( o== null) {
          hm = new HashMap();
        }
        else {
          hm = (HashMap)o;
        }
        ac =(AnchoredComponent) hm.get( key );
        
        if( ac!=null ) {
          return ac;
        }
        else {
          ac = new AnchoredComponent( jc);
          hm.put( key, ac);
          chart.setUserObject(hm);
        }
        return ac ;
    }
    
	/** Header properties. */
	private void updateHeader(final com.elsadex.cpe.dom.Header aHeader) {
		// background 
		JComponent jc = chart.getHeader();
		if (aHeader.hasAppearance()) {
			updateAppearance(jc, aHeader.getAppearance());
		}

		if (aHeader.hasText() && aHeader.getText().hasFont()) {
			Font f = aHeader.getText().getFont();
			jc.setFont(new java.awt.Font(f.getName(), f.getStyle(), f.getSize()));
		}

		// label
		if (aHeader.hasLabel()) {
			try {
				// The header is handled as a plain JComponent, so setText is found by reflection.
				// When the method is missing or the call fails, the label is left unchanged.
				Method m = jc.getClass().getMethod("setText", String.class);
				m.invoke(jc, aHeader.getLabel().getText());
			} catch (Exception e) {
			}
		}

		if (aHeader.hasLocation()) {
      // The visibility is set here and again in updateLocation. The anchor is stored before the
      // position and size are applied.
      jc.setVisible(aHeader.getLocation().isVisible());
      AnchoredComponent ac = this.getAnchoredComponent("header", jc);
      ac.setAnchor( aHeader.getLocation().getAnchor() );        
			updateLocation( aHeader.getLocation(), jc );
		}
	}

	/**
	 * Follows the same steps as updateHeader for the footer component, and stores its anchor under
	 * the key "footer".
	 */
	private void updateFooter(final com.elsadex.cpe.dom.Footer aFooter) {
		// background 
		JComponent footer = chart.getFooter();
		if (aFooter.hasAppearance()) {
			updateAppearance(footer, aFooter.getAppearance());
		}

		if (aFooter.hasText() && aFooter.getText().hasFont()) {
			Font f = aFooter.getText().getFont();
			footer.setFont(new java.awt.Font(f.getName(), f.getStyle(), f.getSize()));
		}

		// label
		if (aFooter.hasLabel()) {
			try {
				Method m = footer.getClass().getMethod("setText", String.class);
				m.invoke(footer, aFooter.getLabel().getText());
			} catch (Exception e) {
			}
		}

		if (aFooter.hasLocation()) {
      footer.setVisible(aFooter.getLocation().isVisible());
      AnchoredComponent ac = this.getAnchoredComponent("footer", footer);
      ac.setAnchor( aFooter.getLocation().getAnchor() );        
			updateLocation( aFooter.getLocation(), footer );
    		}
	}

	private void updateLegend(com.elsadex.cpe.dom.Legend aLegend) {
		JCLegend jc = chart.getLegend();
		// background 
		if (aLegend.hasAppearance()) {
			// The legend's appearance fields are applied one by one here, not through
			// updateAppearance.
			Appearance a = aLegend.getAppearance();
			if (a.hasForeground()) {
				jc.setForeground(a.getForeground().getColor());
			}
			if (a.hasBackground()) {
				jc.setBackground(a.getBackground().getColor());
			}
			if (a.hasOpaque()) {
				jc.setOpaque(a.isOpaque());
			}
			if (a.hasBorder()) {
				jc.setBorder(a.getBorder().getBorder());
			}
		}

		// update the text according the font and the orientation
		if (aLegend.hasText()) {
			if (aLegend.getText().hasFont()) {
				com.elsadex.cpe.dom.Font f = aLegend.getText().getFont();
				jc.setFont(new java.awt.Font(f.getName(), f.getStyle(), f.getSize()));
			}
			if (aLegend.getText().hasTextAdvanced()) {
				jc.setOrientation(aLegend.getText().getTextAdvanced().getOrientation());
			}
		}

		if (aLegend.hasLocation()) {
			jc.setVisible(aLegend.getLocation().isVisible());
			// The legend is anchored through its own setAnchor. It gets no AnchoredComponent entry
			// and no explicit position or size.
			jc.setAnchor(aLegend.getLocation().getAnchor());
		}

	}

	/**
	 * Gives the component an absolute position and size taken from the location's x, y, w and h
	 * values, and sets its visibility from the same location.
	 */
	private final void updateLocation(Location l, JComponent ic) {
    ic.setVisible(l.isVisible());
    ic.setLocation(l.getX(), l.getY());
  	ic.setSize(l.getW(), l.getH());
	}

} // ChartUpdatter
