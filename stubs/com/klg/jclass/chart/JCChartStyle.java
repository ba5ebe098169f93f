// Stand-in for the commercial chart library (com.klg.jclass), written from this project's calls alone.
// It draws no data; it keeps the properties that the editor sets and gives them back.
package com.klg.jclass.chart;

import java.awt.Color;

/** The style of a series: a line style, a symbol style and a fill colour. */
public class JCChartStyle {
    private JCLineStyle lineStyle = new JCLineStyle();
    private JCSymbolStyle symbolStyle = new JCSymbolStyle();
    private Color fillColor = Color.gray;

    public JCLineStyle getLineStyle() { return lineStyle; }
    public void setLineStyle(JCLineStyle lineStyle) { this.lineStyle = lineStyle; }
    public JCSymbolStyle getSymbolStyle() { return symbolStyle; }
    public void setSymbolStyle(JCSymbolStyle symbolStyle) { this.symbolStyle = symbolStyle; }
    public Color getFillColor() { return fillColor; }
    public void setFillColor(Color fillColor) { this.fillColor = fillColor; }

    // Shortcuts to the line and symbol styles.
    public Color getLineColor() { return lineStyle.getColor(); }
    public void setLineColor(Color color) { lineStyle.setColor(color); }
    public int getLineWidth() { return lineStyle.getWidth(); }
    public int getLinePattern() { return lineStyle.getPattern(); }
    public int getSymbolShape() { return symbolStyle.getShape(); }
    public void setSymbolShape(int shape) { symbolStyle.setShape(shape); }
    public int getSymbolSize() { return symbolStyle.getSize(); }
    public void setSymbolSize(int size) { symbolStyle.setSize(size); }
}
