/*
 * Lets a user edit the symbol size of one chart series. setComponent stores the series, and
 * updatePanel shows its current symbol size and then calls addListeners. addListeners re-reads the
 * series style each time but attaches the Enter and focus-loss listeners only once. Those
 * listeners parse the field, set the size on the symbol style, hand the style back to the series
 * style and report "symbol size".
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
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

public class TickPanel extends AbstractPropertiesPanel {
    /**
     * Series being edited; it must be set through setComponent before updatePanel or addListeners
     * runs.
     */
    private ChartDataViewSeries serie;

    /** The style objects of serie, taken again on each addListeners call. */
    private JCChartStyle serieStyle;
    private JCSymbolStyle symbolStyle;

    /** Set once the listeners are attached, which happens only once. */
    private boolean listening;

    BorderLayout borderLayout1 = new BorderLayout();
    JPanel sizePanel = new JPanel();
    Box mainBox;
    JTextField sizeTextField = new JTextField();
    JLabel sizeLabel = new JLabel();
    JLabel typeLabel = new JLabel();
    TitledBorder titledBorder5;
    FlowLayout flowLayout1 = new FlowLayout(FlowLayout.LEFT);
    FlowLayout flowLayout2 = new FlowLayout(FlowLayout.LEFT);

    public TickPanel() {
        try {
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void jbInit() throws Exception {

        titledBorder5 =
                new TitledBorder(BorderFactory.createEtchedBorder(Color.white, new Color(134, 134, 134)),
                "Tick Properties");
        sizeLabel.setText("Size");
        // Placeholder until updatePanel writes the series' symbol size.
        sizeTextField.setText("   ");
        sizeTextField.setPreferredSize(new Dimension(100, 18));
        sizeTextField.setMinimumSize(new Dimension(64, 18));
        mainBox = Box.createVerticalBox();
        setAlignmentX(0.0F);
        setBorder(titledBorder5);
        setMinimumSize(new Dimension(150, 186));
        setLayout(borderLayout1);
        sizePanel.setLayout(flowLayout2);

        add(mainBox, BorderLayout.NORTH);

        mainBox.add(sizePanel, null);
        sizePanel.add(sizeLabel, null);
        sizePanel.add(sizeTextField, null);

    }

    public void addListeners() {
        // The style fields are refreshed before the listening check, so listeners attached earlier
        // act on the current series' style even after setComponent switches series.
        serieStyle = serie.getStyle();
        symbolStyle = serieStyle.getSymbolStyle();
        if (listening) {
            return;
        }
        listening = true;

        sizeTextField.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                try {
                    // Non-numeric text such as "abc" sets size 1 and resets the field to "1". Any
                    // integer parseInt accepts, including negative ones, is passed through
                    // unchanged.
                    symbolStyle.setSize(Integer.parseInt(sizeTextField.getText()));
                } catch (NumberFormatException ex) {
                    symbolStyle.setSize(1);
                    sizeTextField.setText("1");
                }
                // The style object fetched by the last addListeners call is handed back to the series
                // after its size changes.
                serieStyle.setSymbolStyle(symbolStyle);
                fireChartPropertyChange("symbol size");
            }
        });

        // Focus loss applies the same rules, so a size typed without pressing Enter is also
        // applied.
        sizeTextField.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent fe) {
                try {
                    symbolStyle.setSize(Integer.parseInt(sizeTextField.getText()));
                } catch (NumberFormatException ex) {
                    symbolStyle.setSize(1);
                    sizeTextField.setText("1");
                }
                serieStyle.setSymbolStyle(symbolStyle);
                fireChartPropertyChange("symbol size");
            }
        });

    }

    public void setComponent(Object component) {
        // The cast throws ClassCastException for anything that is not a ChartDataViewSeries.
        serie = (ChartDataViewSeries) component;
    }

    public void updatePanel() {
        // This local reads the style fresh from the series; it is separate from the symbolStyle
        // field that the listeners use.
        JCSymbolStyle symbolStyle = serie.getStyle().getSymbolStyle();
        try {
            sizeTextField.setText(Integer.toString(symbolStyle.getSize()));
        } catch (NumberFormatException ne) {
            sizeTextField.setText("1");
        }
        addListeners();
    }
}
