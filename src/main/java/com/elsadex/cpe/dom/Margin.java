package com.elsadex.cpe.dom;

import java.io.IOException;
import java.io.Writer;

import org.w3c.dom.Element;

/**
 * This class encapsulates the CPE's &lt;margin&gt; dom object
 */
public class Margin extends AbstractChartElement {

  /** Default top margin **/
  public static final int DEFAULT_TOP_MARGIN = 0;

  /** Default right margin **/
  public static final int DEFAULT_RIGHT_MARGIN = 0;

  /** Default bottom margin **/
  public static final int DEFAULT_BOTTOM_MARGIN = 0;

  /** Default left margin **/
  public static final int DEFAULT_LEFT_MARGIN = 0;

  /**
   * Creates a margin
   * @param origin The DOM Element to be reflected.
   */
  public Margin(Element origin) {
    super(origin);
  }

  /**
   * Returns the top margin measurement
   * @return the top margin measurement
   */
  public final int getTop() {
    // This reads the attribute without a presence check, unlike the setters. populate() adds all
    // four sides with the value 0.
    return this.getInteger("top");
  }

  /**
   * Sets the top margin
   * @param p The top margin
   */
  public final void setTop(int p) {
    // On the first call the value is stored as given, even if it is negative. Once the attribute
    // exists, a negative value is replaced by the default. For example setTop(-5) writes "0".
    if (!hasTop())
      addTop(p);

    else
      if (p < 0)
        setAttributeValue("top", Integer.toString(DEFAULT_TOP_MARGIN));

      else
        setAttributeValue("top", Integer.toString(p));
  }

  /**
   * Returns the right margin measurement
   * @return the right margin measurement
   */
  public final int getRight() {
    return this.getInteger("right");
  }

  /**
   * Sets the rigth margin
   * @param p The rigth margin
   */
  public final void setRight(int p) {
    // This follows the same rule as setTop: a negative value is clamped to 0 only when "right"
    // already exists.
    if (!hasRight())
      addRight(p);
    else
      if (p < 0)
        setAttributeValue("right", Integer.toString(DEFAULT_RIGHT_MARGIN));

      else
        setAttributeValue("right", Integer.toString(p));

  }

  /**
   * Returns the bottom margin measurement
   * @return the bottom margin measurement
   */
  public final int getBottom() {
    return this.getInteger("bottom");
  }

  /**
   * Sets the bottom margin
   * @param p The bottom margin
   */
  public final void setBottom(int p) {
    // This follows the same rule as setTop: a negative value is clamped to 0 only when "bottom"
    // already exists.
    if (!hasBottom())
      addBottom(p);
    else
      if (p < 0)
        setAttributeValue("bottom", Integer.toString(DEFAULT_BOTTOM_MARGIN));

      else
        setAttributeValue("bottom", Integer.toString(p));
  }

  /**
   * Returns the left margin measurement
   * @return the left margin measurement
   */
  public final int getLeft() {
    return this.getInteger("left");
  }

  /**
   * Sets the left margin
   * @param p The left margin
   */
  public final void setLeft(int p) {
    // This follows the same rule as setTop: a negative value is clamped to 0 only when "left"
    // already exists.
    if (!hasLeft())
      addLeft(p);

    else
      if (p < 0)
        setAttributeValue("left", Integer.toString(DEFAULT_LEFT_MARGIN));

      else
        setAttributeValue("left", Integer.toString(p));
  }

  /**
   * Returns true if margins are auto calculated
   * @return True if margins are auto calculated
   */
  public final boolean isAuto() {
    // An absent auto attribute reads as false, but populate() adds auto="true".
    if (hasAuto())
      return this.getBoolean("auto");
    else
      return false;
  }

  /**
   * Sets auto calculate flag
   * @param autocalc True to auto calculate
   */
  public final void setAuto(boolean autocalc) {
    if (!hasAuto())
      addAuto(autocalc);
    else
      setAttributeValue("auto", (autocalc) ? "true" : "false");
  }

  /**
   * Returns true if auto is a valid property of the margin
   * @return True if auto is a valid property of the margin
   */
  private final boolean hasAuto() {
    return this.hasAttribute("auto");
  }

  /**
   * Adds auto property to the margin
   * @param autocalc True to calculate margins false to use default values
   */
  private final void addAuto(boolean autocalc) {
    this.addAttribute("auto", (autocalc) ? "true" : "false");
  }

  /**
   * Returns true if top is a valid property of the margin
   * @return True if top is a valid property of the margin
   */
  private final boolean hasTop() {
    return this.hasAttribute("top");
  }

  /**
   * Adds top property to the margin
   * @param p The top margin property
   */
  private final void addTop(int p) {
    this.addAttribute("top", Integer.toString(p));
  }

  /**
   * Returns true if right is a valid property of the margin
   * @return True if right is a valid property of the margin
   */
  private final boolean hasRight() {
    return this.hasAttribute("right");
  }

  /**
   * Adds right property to the margin
   * @param p The right margin property
   */
  private final void addRight(int p) {
    this.addAttribute("right", Integer.toString(p));
  }

  /**
   * Returns true if bottom is a valid property of the margin
   * @return True if bottom is a valid property of the margin
   */
  private final boolean hasBottom() {
    return this.hasAttribute("bottom");
  }

  /**
   * Adds bottom property to the margin
   * @param p The bottom margin property
   */
  private final void addBottom(int p) {
    this.addAttribute("bottom", Integer.toString(p));
  }

  /**
   * Returns true if left is a valid property of the margin
   * @return True if left is a valid property of the margin
   */
  private final boolean hasLeft() {
    return this.hasAttribute("left");
  }

  /**
   * Adds a left property to the margin
   * @param p The left margin property
   */
  private final void addLeft(int p) {
    this.addAttribute("left", Integer.toString(p));
  }

  /**
   * Populates any missing margin properties.
   */
  protected void populate() {
    // Only absent attributes are filled, so existing margins are never overwritten.
    if (!hasTop())
      addTop(DEFAULT_TOP_MARGIN);

    if (!hasRight())
      addRight(DEFAULT_RIGHT_MARGIN);

    if (!hasBottom())
      addBottom(DEFAULT_BOTTOM_MARGIN);

    if (!hasLeft())
      addLeft(DEFAULT_LEFT_MARGIN);

    if (!hasAuto())
      addAuto(true);
  }
  
  /**
   * All five attributes are always written, so this relies on the sides being present, which
   * populate() guarantees.
   */
  public void output(String stab, Writer out) throws IOException {
		String parms = "top=\"" + getTop();
		parms += "\" right=\"" + getRight();
		parms += "\" bottom=\"" + getBottom();
		parms += "\" left=\"" + getLeft();
		parms += "\" auto=\"" + isAuto() + "\"";
		
		out.write(stab + "<margin " + parms + "/>" + "\n");
	}
}
