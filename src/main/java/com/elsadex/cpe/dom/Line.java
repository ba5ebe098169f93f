package com.elsadex.cpe.dom;

import java.io.IOException;
import java.io.Writer;

import org.w3c.dom.Element;

/**
 * This class encapsulates the CPE's &lt;line&gt; dom object
 */
public class Line extends AbstractChartElement {

	/** The line color */
	private Color color;

	// Line size specified in pixels
    /** The max size of a line **/
	public static final int MAX_SIZE = 8;

    /** The min size of a line **/
	public static final int MIN_SIZE = 1;

    /** The default size of a line **/
	public static final int DEFAULT_SIZE = 1;

	// Line styles
    /** Line will be solid **/
	public static final int SOLID = 1;

    /** Line will have long dashes **/
	public static final int LONG_DASH = 2;

    /** Line will have short dashes **/
	public static final int SHORT_DASH = 3;

    /** Line will have dash dot style **/
	public static final int DASH_DOT = 5;

	// Spectial Line types
    /** Bar style **/
	public static final int BAR = 69;

    /** Pie style **/
	public static final int PIE_PART = 169;

	// Line types
    /** Default line style **/
	public static final int DEFAULT_STYLE = 1;

	/**
	 * Creates a Line object using a DOM element.
	 * @param origin
	 *            DOM element
	 */
	public Line(Element origin) {
		// Only an existing color child is wrapped. Otherwise color stays null until setColor() or
		// populate() adds one.
		super(origin);
		if (getChild("color") != null)
			this.color = new Color(getChild("color"));
	}

	/**
	 * Returns the color of the line.
	 * @return The color of the line.
	 */
	public final Color getColor() {
		return this.color;
	}

	/**
	 * Sets color of line
	 * @param c
	 *            The color
	 */
	public final void setColor(java.awt.Color c) {
		// The first call creates the color child already holding c's channels. The assignments
		// below then run in every case and overwrite the channels with the same values, so the
		// result is always c's red, green and blue.
		if (!hasColor())
			addColor(c);
		this.color.setBlue(c.getBlue());
		this.color.setGreen(c.getGreen());
		this.color.setRed(c.getRed());
	}

	/**
	 * Returns the pixel size of the line.
	 * @return The pixel size on the line
	 */
	public final int getSize() {
		// When the attribute is absent, this returns DEFAULT_SIZE (1) without writing anything to
		// the element.
		if (hasSize())
			return getInteger("size");
		return DEFAULT_SIZE;
	}

	/**
	 * Sets the size of the line to given pixel size.
	 * @param size
	 *            The number of pixels
	 */
	public final void setSize(int size) {
		if (!hasSize())
			addAttribute("size", Integer.toString(size));
		else
			setInteger("size", size);
	}

	/**
	 * Gets the style of the line.
	 * @return The style of the line (solid, long-dash, short-dash, dash-dot)
	 */
	public final int getStyle() {
		// The attribute holds a style name such as "long-dash", which is converted to its constant
		// here. Absent or unknown names give DEFAULT_STYLE (SOLID).
		if (hasStyle())
			return style2int(getAttributeValue("style"));
		return DEFAULT_STYLE;
	}

	/**
	 * Sets the style of the line.
	 * @param style
	 *            The style to be used
	 */
	public final void setStyle(int style) {
		// When the style attribute is absent, it is added first. Any value other than the four
		// style constants is written as "solid".
		if (!hasStyle())
			addStyle("solid");
		if (style == SOLID)
			setAttributeValue("style", "solid");
		else if (style == LONG_DASH)
			setAttributeValue("style", "long-dash");
		else if (style == SHORT_DASH)
			setAttributeValue("style", "short-dash");
		else if (style == DASH_DOT)
			setAttributeValue("style", "dash-dot");
		else
			setAttributeValue("style", "solid");
	}

	/**
	 * Returns true if line has color.
	 * @return True if line has a color
	 */
	private final boolean hasColor() {
		return (this.color != null);
	}

	/**
	 * Returns true if line has size.
	 * @return True if line has size
	 */
	private final boolean hasSize() {
		return this.hasAttribute("size");
	}

	/**
	 * Returns true if linre has style.
	 * @return True if line has style
	 */
	private final boolean hasStyle() {
		return this.hasAttribute("style");
	}

	/**
	 * Adds a color to the line.
	 * @param c
	 *            The color
	 */
	private final void addColor(java.awt.Color c) {
		if (!hasColor()) {
			Element def = doc.createElement("color");
			// The new color element carries the text node "line" before it is wrapped and
			// attached. Its channels are set from c afterwards.
			org.w3c.dom.Text tn = doc.createTextNode("line");
			def.appendChild(tn);
			this.color = new Color(def);
			addChild(def);
			this.color.setRed(c.getRed());
			this.color.setGreen(c.getGreen());
			this.color.setBlue(c.getBlue());
		}
	}

	/**
	 * Adds a default size.
	 * @param p
	 *            The pixel size
	 */
	private final void addSize(String p) {
		addAttribute("size", (p == null) ? Integer.toString(DEFAULT_SIZE)
				: p);
	}

	/**
	 * Adds a default style.
	 * @param s
	 *            The style
	 */
	private final void addStyle(String s) {
		addAttribute("style", s);
	}

	/**
	 * Populates values for a default line.
	 */
	protected void populate() {
		// The defaults are a blue color, a size of 1, and whatever addStyle(null) adds for the
		// style.
		if (!hasColor())
			addColor(java.awt.Color.blue);
		if (!hasSize())
			addSize(null);
		if (!hasStyle())
			addStyle(null);
	}

	/**
	 * Returns the type of line style given string.
	 * @param s
	 *            The string representation of style
	 * @return The line style
	 */
	public static final int style2int(String s) {
		// Matching is case-insensitive. null and unknown names both map to DEFAULT_STYLE, so
		// "Dash-Dot" gives 5 but "dotted" gives 1.
		if (s == null)
			return DEFAULT_STYLE;
		if (s.equalsIgnoreCase("solid"))
			return SOLID;
		if (s.equalsIgnoreCase("long-dash"))
			return LONG_DASH;
		if (s.equalsIgnoreCase("short-dash"))
			return SHORT_DASH;
		if (s.equalsIgnoreCase("dash-dot"))
			return DASH_DOT;

		return DEFAULT_STYLE;
	}

	/**
	 * Outputs the object.
	 * @param pref preface
	 * @param output The writer
	 */
	public void output(String pref, Writer output) throws IOException {
		// Attributes are emitted only if present on the element. The style value is written as
		// stored, not normalised through style2int.
		String parms = "";
		if (hasSize())
			parms += "size=\"" + getSize() + "\"";
		if (hasStyle())
			parms += " style=\""
					+ (hasStyle() ? getAttributeValue("style") : "solid")
					+ "\"";

		output.write(pref + "<line " + parms + ">" + "\n");
		
		if (hasColor())
			this.color.output(pref + "\t", output);
		
		output.write(pref + "</line>" + "\n");
	}
}
