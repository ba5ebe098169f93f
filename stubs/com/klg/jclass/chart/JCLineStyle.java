// Stand-in for the commercial chart library (com.klg.jclass), written from this project's calls alone.
// It draws no data; it keeps the properties that the editor sets and gives them back.
package com.klg.jclass.chart;

import java.awt.Color;

/** Colour, width and dash pattern (1 solid, 2 long dash, 3 short dash, 5 dash dot) of a line. */
public class JCLineStyle {
    private Color color = Color.black;
    private int width = 1;
    private int pattern = 1;

    public Color getColor() { return color; }
    public void setColor(Color color) { this.color = color; }
    public int getWidth() { return width; }
    public void setWidth(int width) { this.width = width; }
    public int getPattern() { return pattern; }
    public void setPattern(int pattern) { this.pattern = pattern; }
}
