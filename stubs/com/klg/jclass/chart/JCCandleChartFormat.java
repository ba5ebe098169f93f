// Stand-in for the commercial chart library (com.klg.jclass), written from this project's calls alone.
// It draws no data; it keeps the properties that the editor sets and gives them back.
package com.klg.jclass.chart;

import java.util.ArrayList;
import java.util.List;

/** The format of a candle view: four styles for each series. */
public class JCCandleChartFormat {
    private boolean complex;
    private final List<JCChartStyle> risingStyles = new ArrayList<>();
    private final List<JCChartStyle> fallingStyles = new ArrayList<>();
    private final List<JCChartStyle> outlineStyles = new ArrayList<>();
    private final List<JCChartStyle> hiloStyles = new ArrayList<>();

    public boolean isComplex() { return complex; }
    public void setComplex(boolean complex) { this.complex = complex; }
    public JCChartStyle getRisingCandleStyle(int series) { return styleOf(risingStyles, series); }
    public JCChartStyle getFallingCandleStyle(int series) { return styleOf(fallingStyles, series); }
    public JCChartStyle getCandleOutlineStyle(int series) { return styleOf(outlineStyles, series); }
    public JCChartStyle getHiloStyle(int series) { return styleOf(hiloStyles, series); }

    /** The style of a series, made when it is first asked for. */
    static JCChartStyle styleOf(List<JCChartStyle> styles, int series) {
        while (styles.size() <= series) {
            styles.add(new JCChartStyle());
        }
        return styles.get(series);
    }
}
