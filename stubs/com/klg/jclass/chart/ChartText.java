// Stand-in for the commercial chart library (com.klg.jclass), written from this project's calls alone.
// It draws no data; it keeps the properties that the editor sets and gives them back.
package com.klg.jclass.chart;

/**
 * The title of an axis: text, placement, adjust (0 left, 1 center, 2 right) and rotation (0 to 3,
 * quarter turns). A vertical axis takes its title on a side, North West 18, West 2, North East 17,
 * East 1, South West 34 or South East 33; a horizontal one above or below it, North 16 or South 32.
 */
public class ChartText {
    private static final int[] VERTICAL_PLACEMENTS = {18, 2, 17, 1, 34, 33};
    private static final int[] HORIZONTAL_PLACEMENTS = {16, 32};

    private final JCAxis axis;
    private String text = "";
    private int placement;
    private int adjust = 1;
    private int rotation;

    ChartText(JCAxis axis) {
        this.axis = axis;
        placement = axis.isVertical() ? 2 : 32;
    }

    /** Refuses a placement that the axis' current direction does not take. */
    public void setPlacement(int placement) {
        for (int p : axis.isVertical() ? VERTICAL_PLACEMENTS : HORIZONTAL_PLACEMENTS) {
            if (p == placement) {
                this.placement = placement;
                return;
            }
        }
        throw new IllegalArgumentException("placement " + placement + " does not suit this axis");
    }

    public int getPlacement() { return placement; }
    public String getText() { return text; }
    public void setText(String text) { this.text = text; }
    public int getAdjust() { return adjust; }
    public void setAdjust(int adjust) { this.adjust = adjust; }
    public int getRotation() { return rotation; }
    public void setRotation(int rotation) { this.rotation = rotation; }
}
