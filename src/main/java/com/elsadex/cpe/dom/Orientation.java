package com.elsadex.cpe.dom;

import java.io.IOException;
import java.io.Writer;

import org.w3c.dom.Element;

/**
 * This class encapsulates the CPE's &lt;orientation&gt; dom object
 */
public class Orientation extends AbstractChartElement {

	/** The lower left origin **/
	public static final int LOWER_LEFT = 1;

	/** The upper left origin **/
	public static final int UPPER_LEFT = 2;

	/** The upper right origin **/
	public static final int UPPER_RIGHT = 3;

	/** The lower right origin **/
	public static final int LOWER_RIGHT = 4;

	/** The default origin **/
	public static final int DEFAULT_ORIGIN = 1;

	/**
	 * Creates an orientation object
	 * 
	 * @param origin
	 *            The DOM Element to be reflected.
	 */
	public Orientation(Element origin) {
		super(origin);
	}

	/**
	 * Returns the origin of the y axis
	 * 
	 * @return int The origin of the y axis
	 */
	public final int getOrigin() {
		// The attribute is read before the presence check. Names match case-insensitively, and any
		// unrecognised value is reported on stderr and read as lower-left.
		String ostr = getAttributeValue("origin");
		// If no origin property found then return default origin
		if (!hasOrigin())
			return DEFAULT_ORIGIN;

		else if (ostr.equalsIgnoreCase("upper-left"))
			return UPPER_LEFT;

		else if (ostr.equalsIgnoreCase("upper-right"))
			return UPPER_RIGHT;

		else if (ostr.equalsIgnoreCase("lower-right"))
			return LOWER_RIGHT;

		else if (ostr.equalsIgnoreCase("lower-left"))
			return LOWER_LEFT;

		System.err.println("origin is corrupted");
		return DEFAULT_ORIGIN;
	}

	/**
	 * Sets the origin of the y axis
	 * 
	 * @param o
	 *            The origin
	 */
	public final void setOrigin(int o) {
		// The first call adds the attribute, and an unknown value then becomes "lower-left"
		// silently. Once the attribute exists, an unknown value is reported on stderr and also
		// written as "lower-left".
		if (!hasOrigin())
			addOrigin(o);
		else {
			if (o == LOWER_LEFT)
				setAttributeValue("origin", "lower-left");
			else if (o == LOWER_RIGHT)
				setAttributeValue("origin", "lower-right");
			else if (o == UPPER_RIGHT)
				setAttributeValue("origin", "upper-right");
			else if (o == UPPER_LEFT)
				setAttributeValue("origin", "upper-left");
			else {
				System.err.println("setOrigin() is outside boundary, "
						+ "set to default");
				setAttributeValue("origin", "lower-left");
			}
		}
	}

	/**
	 * Returns true if the y axis is inverted
	 * 
	 * @return True if y is inverted
	 */
	public final boolean isInverted() {
		// This reads the attribute without a presence check. populate() adds inverted="false".
		return getBoolean("inverted");
	}

	/**
	 * Sets the y axis to be inverted or not.
	 * 
	 * @param p
	 *            True if the y axis is to be inverted
	 */
	public final void setInverted(boolean p) {
		if (!hasInverted())
			addInverted(p);
		else
			setBoolean("inverted", p);
	}

	/**
	 * Returns true if origin property has been specified
	 * @return True if origin property has been specified
	 */
	private final boolean hasOrigin() {
		return hasAttribute("origin");
	}

	/**
	 * Returns true if inverted property has been specified
	 * @return True if inverted property has been specified
	 */
	private final boolean hasInverted() {
		return hasAttribute("inverted");
	}

	/**
	 * Adds origin o the orientation
	 * @param o The origin
	 */
	private final void addOrigin(int o) {
		// The constants map as follows: 1 to "lower-left", 2 to "upper-left", 3 to "upper-right",
		// 4 to "lower-right". Anything else becomes "lower-left".
		addAttribute("origin", (o == UPPER_LEFT) ? "upper-left"
				: (o == UPPER_RIGHT) ? "upper-right"
						: (o == LOWER_RIGHT) ? "lower-right"
								: (o == LOWER_LEFT) ? "lower-left"
										: "lower-left");
	}

	/**
	 * Adds an inverted property to the orientation
	 * 
	 * @param p
	 *            The inverted propery
	 */
	private final void addInverted(boolean p) {
		addAttribute("inverted", (p) ? "true" : "false");
	}

	/**
	 * Populates a new orientation object with defaults
	 */
	protected void populate() {
		if (!hasOrigin())
			addOrigin(DEFAULT_ORIGIN);
		if (!hasInverted())
			addInverted(false);
	}
	
	public void output(String stab, Writer out) throws IOException {
		String parms = "";
		// A missing origin is written as "lower-left", which matches DEFAULT_ORIGIN. The closing
		// quote of the inverted value is added in the final write.
		parms += "origin=\"" + (hasOrigin() ? getAttributeValue("origin") : "lower-left");
		parms += "\" inverted=\"" + this.isInverted();
		
		out.write(stab + "<orientation " + parms + "\"/>" + "\n");
	}
}
