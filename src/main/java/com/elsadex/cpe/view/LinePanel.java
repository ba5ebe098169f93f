/*
 * Edits the line color, width and dash pattern of either a chart data series style or an axis grid
 * style. addListeners binds the color button, size field and pattern combo to that style, and each
 * edit writes into the style's line and symbol styles and then calls fireChartPropertyChange with
 * a short label. updatePanel reads the same style back into the controls, so addListeners must run
 * first because it stores the target that updatePanel reads. viewTypeChanged records the chart
 * type that the color handler and updatePanel switch on, and it disables the size and style
 * controls for types 9 and 11.
 */
package com.elsadex.cpe.view;

import com.klg.jclass.chart.ChartDataViewSeries;
import com.klg.jclass.chart.JCAxis;
import com.klg.jclass.chart.JCChartStyle;
import com.klg.jclass.chart.JCLineStyle;
import com.klg.jclass.chart.JCSymbolStyle;
import com.elsadex.cpe.ChartStylesConstants;
import com.elsadex.cpe.dom.Line;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

public class LinePanel extends AbstractPropertiesPanel implements ViewTypeListener, ChartStylesConstants {

    /**
     * The series or axis given to addListeners, from which updatePanel reads its style; it is not
     * changed when addListeners gets any other kind of object.
     */
    private Object serie;
    /**
     * Chart type consulted by the color handler and updatePanel; addListeners sets it from a
     * series' parent and viewTypeChanged replaces it, while binding an axis leaves the previous
     * value in place.
     */
    private int viewType = 0;

    JPanel sizePanel = new JPanel();
    ColorChooserButton lineColor = new ColorChooserButton();
    JPanel stylePanel = new JPanel();
    /**
     * Item order matters: updatePanel selects these by index 0 to 3, and style2int maps these
     * exact strings.
     */
    JComboBox styleCombo = new JComboBox(new String[]{"solid", "long dash", "short dash", "dash dot"});
    Box lineBox;
    JTextField sizeTextField = new JTextField();
    Box mainBox ;
    JPanel linePanel = new JPanel();
    JLabel sizeLabel = new JLabel();
    JLabel styleLabel = new JLabel();
    TitledBorder titledBorder1;
    BorderLayout borderLayout2 = new BorderLayout();
    BorderLayout borderLayout3 = new BorderLayout();
    FlowLayout flowLayout1 = new FlowLayout(FlowLayout.LEFT);
    FlowLayout flowLayout2 = new FlowLayout(FlowLayout.LEFT);
    FlowLayout flowLayout4 = new FlowLayout(FlowLayout.LEFT);

    public LinePanel() {
        try {
            jbInit();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        // Runs after jbInit and so replaces the label set there.
        lineColor.setLabel("Line Color");
    }

    private void jbInit() throws Exception {
        lineBox = Box.createVerticalBox();
        mainBox = Box.createHorizontalBox();
        titledBorder1 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white, new Color(134, 134, 134)), "Line Properties");
        lineColor.setLabel("colorChooserButton2");
        lineColor.setLayout(flowLayout4);
        styleCombo.setMinimumSize(new Dimension(4, 18));
        styleCombo.setPreferredSize(new Dimension(96, 18));
        sizeTextField.setMinimumSize(new Dimension(4, 18));
        sizeTextField.setPreferredSize(new Dimension(96, 18));
        // Blank text stays until updatePanel writes the current width.
        sizeTextField.setText("     ");
        linePanel.setAlignmentX(0.0F);
        linePanel.setAlignmentY(0.0F);
        linePanel.setBorder(BorderFactory.createEtchedBorder());
        // The width is unbounded while the height is capped at 140.
        linePanel.setMaximumSize(new Dimension(Integer.MAX_VALUE, 140));
        linePanel.setMinimumSize(new Dimension(169, 100));
        linePanel.setPreferredSize(new Dimension(190, 100));
        linePanel.setLayout(borderLayout2);
        sizeLabel.setPreferredSize(new Dimension(32, 17));
        sizeLabel.setText("Size");
        styleLabel.setPreferredSize(new Dimension(32, 17));
        styleLabel.setText("Style");
        setBorder(titledBorder1);
        setLayout(borderLayout3);
        sizePanel.setLayout(flowLayout1);
        stylePanel.setLayout(flowLayout2);
        this.add(mainBox, BorderLayout.CENTER);
        mainBox.add(linePanel, null);
        linePanel.add(lineBox, BorderLayout.CENTER);
        lineBox.add(lineColor, null);
        lineBox.add(sizePanel, null);
        sizePanel.add(sizeLabel, null);
        sizePanel.add(sizeTextField, null);
        lineBox.add(stylePanel, null);
        stylePanel.add(styleLabel, null);
        stylePanel.add(styleCombo, null);

    }


    /**
     * Resolves the style once and captures it, together with its line and symbol styles, in final
     * locals that every handler below writes through. Each call adds another set of listeners to
     * the same controls, so after several calls one edit applies to every style bound so far.
     */
    public void addListeners(final Object target) {
        final JCChartStyle style;
        if (target instanceof ChartDataViewSeries) {
            style = ( (ChartDataViewSeries) target).getStyle();
            serie = target;
            viewType=((ChartDataViewSeries) serie).getParent().getChartType();
        }
        else if (target instanceof JCAxis) {
            serie = target;
            style = ((JCAxis) target).getGridStyle();
        }
	else {
	    style = null;
        }
        // The line and symbol styles fetched here are mutated in place by the handlers rather than
        // replaced.
        final JCLineStyle lineStyle = style.getLineStyle();

        final JCSymbolStyle symbolStyle = style.getSymbolStyle();

        // checks for change of color
        lineColor.addColorListener(new ColorListener() {

            public void colorChanged(ColorEvent e) {
                // Both branches set the fill, line and symbol colors to the chosen color.
                switch (viewType){
                    // chart types 9 and 11 keep their line style untouched
                    case 9:
                    case 11:
                    	style.setFillColor(e.getColor());
                    	lineStyle.setColor(e.getColor());
                    	symbolStyle.setColor(e.getColor());
                    	break;
                    
                    default:
                    	style.setFillColor(e.getColor());
                    	lineStyle.setColor(e.getColor());
                    	symbolStyle.setColor(e.getColor());
                    	// Reassigns the mutated line style to the style, as the size and pattern
                    	// handlers also do.
                    	style.setLineStyle(lineStyle);	
                    	
                }
                        // Fired for every chart type, after whichever branch ran.
                        fireChartPropertyChange("line color");
            }
        });

        // checks for change of size
        sizeTextField.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                try {
                    // Example: text "3" sets width 3, while "abc" or the blank initial text fails
                    // to parse and resets both the width and the field to 1.
                    lineStyle.setWidth(Integer.parseInt(sizeTextField.getText()));
                }
                catch (NumberFormatException ex) {
                    lineStyle.setWidth(1);
                    sizeTextField.setText("1");
                }
                style.setLineStyle(lineStyle);
                fireChartPropertyChange("line size");


            }
        });

        // checks focus in order to apply line style
        sizeTextField.addFocusListener(new FocusAdapter() {

            // Uses the same parse as pressing Enter, so leaving the field also commits the width;
            // pressing Enter and then moving focus applies the width and fires twice.
            public void focusLost(FocusEvent e) {
                try {
                    lineStyle.setWidth(Integer.parseInt(sizeTextField.getText()));
                }
                catch (NumberFormatException ex) {
                    lineStyle.setWidth(1);
                    sizeTextField.setText("1");
                }

                style.setLineStyle(lineStyle);
                fireChartPropertyChange("line size");
            }
        });

        // checks for change of style
        styleCombo.addItemListener(new ItemListener() {

            public void itemStateChanged(ItemEvent e) {
                // Programmatic selection in updatePanel also reaches this handler, and a combo
                // sends item events for both the deselected and the selected item, so one change
                // can apply and fire more than once.
                lineStyle.setPattern(
                        style2int( (String) styleCombo.getSelectedItem()));
                style.setLineStyle(lineStyle);
                fireChartPropertyChange("line style");

            }
        });
    }


    /**
     * For types 9 and 11 only the fill color is shown. Otherwise the line color, width and pattern
     * are shown, and the symbol color is set to the line color, which changes the style as a side
     * effect of refreshing.
     */
    public final void updatePanel() {
        final JCChartStyle chartStyle;
        if (serie instanceof ChartDataViewSeries) {
            chartStyle = ( (ChartDataViewSeries) serie).getStyle();            
        }
        else if (serie instanceof JCAxis) {
            chartStyle=( (JCAxis) serie).getGridStyle();
        }
	else {
	    chartStyle = null;
        }

        final JCLineStyle lineStyle = chartStyle.getLineStyle();

        final JCSymbolStyle symbolStyle = chartStyle.getSymbolStyle();

        // show current color
        
        switch (viewType){
		    case 9:
            case 11:
            	lineColor.setColor(chartStyle.getFillColor());
            	break;
            
            default:
            	lineColor.setColor(lineStyle.getColor());
            	symbolStyle.setColor(lineStyle.getColor());
            	sizeTextField.setText(Integer.toString(lineStyle.getWidth()));
            	// Maps the pattern to a combo index in the same order that style2int uses; any
            	// other pattern shows index 0, "solid".
            	if (lineStyle.getPattern() == Line.SOLID) {
            	    styleCombo.setSelectedIndex(0);
            	}
            	else if (lineStyle.getPattern() == Line.LONG_DASH) {
            	    styleCombo.setSelectedIndex(1);
            	}
            	else if (lineStyle.getPattern() == Line.SHORT_DASH) {
            	    styleCombo.setSelectedIndex(2);
            	}
            	else if (lineStyle.getPattern() == Line.DASH_DOT) {
            		styleCombo.setSelectedIndex(3);
            	}
            	else {
            		styleCombo.setSelectedIndex(0);
            	}     	
        }
    }

    /**
     * Converts a combo label to a Line pattern constant, ignoring case. Null and unknown labels
     * both give Line.SOLID; for example, "Dash Dot" gives Line.DASH_DOT and "dotted" gives
     * Line.SOLID.
     */
    public static final int style2int(String style) {
        if (style == null) {
            return Line.SOLID;
        }
        if (style.equalsIgnoreCase("solid")) {
            return Line.SOLID;
        }
        else if (style.equalsIgnoreCase("long dash")) {
            return Line.LONG_DASH;
        }
        else if (style.equalsIgnoreCase("short dash")) {
            return Line.SHORT_DASH;
        }
        else if (style.equalsIgnoreCase("dash dot")) {
            return Line.DASH_DOT;
        }
        else {
            return Line.SOLID;
        }
    }

    /**
     * Stores the new type before toggling the controls, so later color edits and refreshes follow
     * it. Types 9 and 11 disable size and style input, and every other type enables it again; the
     * color button stays enabled in all cases.
     */
    public void viewTypeChanged(ViewTypeEvent event) {
        viewType = event.getNewType();
        switch (viewType){
	        case 9:
            case 11:
            	styleLabel.setEnabled(false);
            	styleCombo.setEnabled(false);
            	sizeLabel.setEnabled(false);
            	sizeTextField.setEnabled(false);
            	break;
              
            
            default:
            	styleLabel.setEnabled(true);
            	styleCombo.setEnabled(true);
            	sizeLabel.setEnabled(true);
            	sizeTextField.setEnabled(true);
        }
    }
    
    
}
