/*
 * Draws a fixed 45-pixel square button whose face shows two axis lines meeting at one corner, each
 * with an arrowhead and a one-character label at its free end, in place of text. The constructor
 * fixes the origin corner and the two label characters. paintComponent clears the face in a
 * pressed or released colour, then draws the axes and legend from four fixed corner points. The
 * pressed flag is set by the button's own mouse listener on any press, and otherwise changes only
 * through setPressed, which also repaints.
 */
package com.elsadex.cpe.view;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.border.Border;

public class AxesButton extends JButton {
  /**
   * paintComponent picks one border and one colour from each pressed/released pair according to
   * isPressed().
   */
  private final Border releasedBorder = BorderFactory.createLineBorder(Color.
      gray);
  private final Border pressedBorder = BorderFactory.createLoweredBevelBorder();
  private final Color releasedColor = Color.lightGray;
  private final Color pressedColor = Color.darkGray;
  boolean pressed = false;
  private Color notSelectedColor = new Color(160, 160, 160);
  /**
   * The corner points below sit 10 pixels in from each edge of this 45x45 size, so each axis is 25
   * pixels long.
   */
  private static final Dimension dimension = new Dimension(45, 45);
  /**
   * Origin codes naming the corner where the axes meet; any other value makes both drawAxes and
   * drawLegend draw nothing.
   */
  public static final int UPPER_LEFT = 1;
  private static final Point upperLeft = new Point(10, 10);
  public static final int UPPER_RIGHT = 2;
  private static final Point upperRight = new Point(35, 10);
  public static final int LOWER_RIGHT = 3;
  private static final Point lowerRight = new Point(35, 35);
  public static final int LOWER_LEFT = 4;
  private static final Point lowerLeft = new Point(10, 35);
  private final int origin;
  /**
   * Must hold at least two characters: index 0 and index 1 are each drawn.
   */
  private final char[] legend;

  /**
   * The size is set as maximum, preferred and current so box layouts keep the button square, and
   * the text is emptied because paintComponent draws the whole face.
   */
  public AxesButton(int origin,
                    char[] legend) {
    this.origin = origin;
    this.legend = legend;
    setMaximumSize(dimension);
    setPreferredSize(dimension);
    setSize(dimension);
    setFocusPainted(false);
    setText("");
    // No listener here clears the flag on release, so after a press the button stays pressed until
    // setPressed(false) is called.
    addMouseListener(new java.awt.event.MouseAdapter() {
              public void mousePressed(MouseEvent mouseEvent) {
                pressed = true;
              }
            });
  }

  public final boolean isPressed() {
    return pressed;
  }

  public final void setPressed(boolean pressed) {
    this.pressed = pressed;
    repaint();
  }

  /**
   * Does not call the superclass, so the face is drawn only here: the current font is rebuilt at
   * 10 points with the same name and style, and clearRect fills the whole area with the chosen
   * background before the axes, legend and border go on top.
   */
  public void paintComponent(Graphics g) {
    Graphics2D gg = (Graphics2D) g;
    Font f = gg.getFont();
    gg.setFont(new Font(f.getName(), f.getStyle(), 10));
    if (isPressed()) {
      gg.setColor(Color.black);
      gg.setBackground(pressedColor);
    }
    else {
      gg.setColor(notSelectedColor);
      gg.setBackground(releasedColor);
    }
    gg.clearRect(0, 0, getWidth(), getHeight());
    drawAxes(gg);
    drawLegend(gg);
    setBorder(isPressed() ? pressedBorder : releasedBorder);
  }

  /**
   * Each case draws the two lines that meet at the origin corner; the boolean puts each arrowhead
   * on the end away from the origin.
   */
  private final void drawAxes(Graphics2D g) {
    switch (origin) {
      case UPPER_LEFT:
        drawTopLine(g, true);
        drawLeftLine(g, false);
        break;
      case UPPER_RIGHT:
        drawTopLine(g, false);
        drawRightLine(g, false);
        break;
      case LOWER_RIGHT:
        drawBottomLine(g, false);
        drawRightLine(g, true);
        break;
      case LOWER_LEFT:
        drawBottomLine(g, true);
        drawLeftLine(g, true);
        break;
    }
  }

  /**
   * Each character is placed a few pixels outside the free end of an axis, e.g. for UPPER_LEFT the
   * first lands at (38, 7) beside the upper-right end and the second at (3, 38) beside the
   * lower-left end.
   */
  private final void drawLegend(Graphics2D g) {
    switch (origin) {
      case UPPER_LEFT:
        g.drawChars(legend, 0, 1, upperRight.x + 3, upperRight.y - 3);
        g.drawChars(legend, 1, 1, lowerLeft.x - 7, lowerLeft.y + 3);
        break;
      case UPPER_RIGHT:
        g.drawChars(legend, 0, 1, upperLeft.x - 5, upperLeft.y);
        g.drawChars(legend, 1, 1, lowerRight.x + 3, lowerRight.y + 3);
        break;
      case LOWER_RIGHT:
        g.drawChars(legend, 0, 1, upperRight.x - 3, upperRight.y - 3);
        g.drawChars(legend, 1, 1, lowerLeft.x - 5, lowerLeft.y + 3);
        break;
      case LOWER_LEFT:
        g.drawChars(legend, 0, 1, lowerRight.x + 3, lowerRight.y + 3);
        g.drawChars(legend, 1, 1, upperLeft.x - 3, upperLeft.y - 3);
        break;
    }
  }

  /**
   * True puts the arrowhead at the right end pointing right, false at the left end pointing left.
   */
  protected final void drawBottomLine(Graphics2D g, boolean north) {
    drawLine(g, lowerLeft, lowerRight);
    drawHorizontalArrow(g, (north) ? lowerRight : lowerLeft, north);
  }

  protected final void drawTopLine(Graphics2D g, boolean north) {
    g.drawLine(upperLeft.x, upperLeft.y, upperRight.x, upperRight.y);
    drawHorizontalArrow(g, (north) ? upperRight : upperLeft, north);
  }

  /**
   * True puts the arrowhead at the top end pointing up, false at the bottom end pointing down.
   */
  protected final void drawRightLine(Graphics2D g, boolean north) {
    g.drawLine(upperRight.x, upperRight.y, lowerRight.x, lowerRight.y);
    drawVerticalArrow(g, (north) ? upperRight : lowerRight, north);
  }

  protected final void drawLeftLine(Graphics2D g, boolean north) {
    g.drawLine(upperLeft.x, upperLeft.y, lowerLeft.x, lowerLeft.y);
    drawVerticalArrow(g, (north) ? upperLeft : lowerLeft, north);
  }

  private final void drawLine(Graphics2D g, Point p1, Point p2) {
    g.drawLine(p1.x, p1.y, p2.x, p2.y);

  }

  /**
   * Two barbs lead to the tip p; with p = (35, 35) and north true they start at (32, 33) and (32,
   * 37), so the head points right.
   */
  private final void drawHorizontalArrow(Graphics2D g, Point p, boolean north) {
    Point pA;
    Point pB;
    if (north) {
      pA = new Point(p.x - 3, p.y - 2);
      pB = new Point(p.x - 3, p.y + 2);
    }
    else {
      pA = new Point(p.x + 3, p.y - 2);
      pB = new Point(p.x + 3, p.y + 2);
    }
    drawLine(g, pA, p);
    drawLine(g, pB, p);
  }

  /**
   * With p = (10, 10) and north true the barbs start at (8, 13) and (12, 13), below the tip, so
   * the head points up.
   */
  private final void drawVerticalArrow(Graphics2D g, Point p, boolean north) {
    Point pA;
    Point pB;
    if (north) {
      pA = new Point(p.x - 2, p.y + 3);
      pB = new Point(p.x + 2, p.y + 3);
    }
    else {
      pA = new Point(p.x - 2, p.y - 3);
      pB = new Point(p.x + 2, p.y - 3);
    }
    drawLine(g, pB, p);
    drawLine(g, pA, p);
  }

}
