// Stand-in for the commercial chart library (com.klg.jclass), written from this project's calls alone.
// It draws no data; it keeps the properties that the editor sets and gives them back.
package com.klg.jclass.chart;

import java.awt.Color;

/** Colour, size and shape code (0 none, 1 dot, ...) of a series symbol. */
public class JCSymbolStyle {
    private Color color = Color.black;
    private int size = 6;
    private int shape = 1;

    public Color getColor() { return color; }
    public void setColor(Color color) { this.color = color; }
    public int getSize() { return size; }
    public void setSize(int size) { this.size = size; }
    public int getShape() { return shape; }
    public void setShape(int shape) { this.shape = shape; }
}
