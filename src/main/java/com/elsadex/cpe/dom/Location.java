package com.elsadex.cpe.dom;

import java.io.IOException;
import java.io.Writer;

import org.w3c.dom.Element;

/**
 * This class encapsulates the CPE's &lt;location&gt; dom object
 */
public class Location extends AbstractChartElement {

	/**  Default anchor **/
	public static final int DEFAULT_ANCHOR = 2;

	/**
	 * Creates a Location object.
	 * @param origin The DOM Element to be reflected.
	 */
	public Location(Element origin) {
		super(origin);
	}

	/**
	 * Returns true if location is visible
	 * @return True if location is visible
	 */
	public final boolean isVisible() {
		// The getters below never write to the element. Missing attributes read as visible=true,
		// x, y, w and h = 0, and anchor = DEFAULT_ANCHOR (2, "West").
		if (hasVisible())
			return this.getBoolean("visible");
		return true;
	}

	/**
	 * Returns x position
	 * @return X position
	 */
	public final int getX() {
		if (hasX())
			return this.getInteger("x");
		return 0;
	}

	/**
	 * Returns y position
	 * @return Y position
	 */
	public final int getY() {
		if (hasY())
			return this.getInteger("y");
		return 0;
	}

	/**
	 * Returns w position
	 * @return W position
	 */
	public final int getW() {
		if (hasW())
			return this.getInteger("w");
		return 0;
	}

	/**
	 * Returns h position
	 * @return H position
	 */
	public final int getH() {
		if (hasH())
			return this.getInteger("h");
		return 0;
	}

	/**
	 * Returns the anchor position
	 * @return The anchor position
	 */
	public final int getAnchor() {
		// The anchor is stored as a direction name and converted to a number on read. For example
		// a stored "South East" gives 33.
		if (hasAnchor())
			return anchor2int(getAttributeValue("anchor"));
		return DEFAULT_ANCHOR;
	}

	/**
	 * Sets visible flag
	 * @param p Is the location to be visible
	 */
	public final void setVisible(boolean p) {
		// Each setter adds the attribute on first use and overwrites it afterwards. Either way the
		// value given is applied.
		if (hasVisible())
			this.setBoolean("visible", p);
		else
			addVisible(p);
	}

	/**
	 * Sets x
	 * @param p The x position
	 */
	public final void setX(int p) {
		if (hasX())
			this.setInteger("x", p);
		else
			addX(p);
	}

	/**
	 * Sets y
	 * @param p The y position
	 */
	public final void setY(int p) {
		if (hasY())
			this.setInteger("y", p);
		else
			addY(p);
	}

	/**
	 * Sets w
	 * @param p The w position
	 */
	public final void setW(int p) {
		if (hasW())
			this.setInteger("w", p);
		else
			addW(p);
	}

	/**
	 * Sets h
	 * @param p The h position
	 */
	public final void setH(int p) {
		if (hasH())
			this.setInteger("h", p);
		else
			addH(p);
	}

	/**
	 * Sets anchor
	 * @param p The anchor position
	 */
	public final void setAnchor(int p) {
		// Numbers outside the int2anchor table are stored as "West".
		if (hasAnchor())
			this.setAttributeValue("anchor", int2anchor(p));
		else
			addAnchor(p);
	}

	/**
	 * Populates location with defaults if information is not available.
	 */
	public void populate() {
		if (!hasVisible())
			addVisible(true);

		// anchor2int("West") is 2, which int2anchor turns back into "West". The attribute
		// therefore ends up holding the name "West".
		if (!hasAnchor())
			addAnchor(anchor2int("West"));

		if (!hasX())
			addX(0);

		if (!hasY())
			addY(0);

		if (!hasW())
			addW(0);

		if (!hasH())
			addH(0);
	}

	/**
	 * Reflects on rather location has a visible property.
	 * @return True if location has visibility property.
	 */
	private final boolean hasVisible() {
		return this.hasAttribute("visible");
	}

	/**
	 * Reflects on rather location has x property.
	 * @return True if location has x postion property.
	 */
	private final boolean hasX() {
		return this.hasAttribute("x");
	}

	/**
	 * Reflects on rather location has y property.
	 * @return True if location has y postion property.
	 */
	private final boolean hasY() {
		return this.hasAttribute("y");
	}

	/**
	 * Reflects on rather location has w property.
	 * @return True if location has w postion property.
	 */
	private final boolean hasW() {
		return this.hasAttribute("w");
	}

	/**
	 * Reflects on rather location has h property.
	 * @return True if location has h postion property.
	 */
	private final boolean hasH() {
		return this.hasAttribute("h");
	}

	/**
	 * Reflects on rather location has anchor property.
	 * @return True if location has an anchor property.
	 */
	private final boolean hasAnchor() {
		return this.hasAttribute("anchor");
	}

	/**
	 * Adds visibility to location.
	 * @param p The visibility
	 */
	private final void addVisible(boolean p) {
		if (!hasVisible())
			this.addAttribute("visible", (p) ? "true" : "false");
	}

	/**
	 * Adds x property to location.
	 * @param p The x position
	 */
	private final void addX(int p) {
		if (!hasX())
			this.addAttribute("x", Integer.toString(p));
	}

	/**
	 * Adds y property to location.
	 * @param p The y position
	 */
	private final void addY(int p) {
		if (!hasY())
			this.addAttribute("y", Integer.toString(p));
	}

	/**
	 * Adds w property to location.
	 * @param p The w position
	 */
	private final void addW(int p) {
		if (!hasW())
			this.addAttribute("w", Integer.toString(p));
	}

	/**
	 * Adds h property to location.
	 * @param p The h position
	 */
	private final void addH(int p) {
		if (!hasH())
			this.addAttribute("h", Integer.toString(p));
	}

	/**
	 * Adds anchor property to location.
	 * @param p The anchor position
	 */
	private final void addAnchor(int p) {
		if (!hasAnchor())
			this.addAttribute("anchor", int2anchor(p));
	}

	/**
	 * Converts a cardinal direction to an integer.
	 * @param p The cardinal direction.
	 * @return The number.
	 */
	public static final int anchor2int(String p) {
		// Matching is case-insensitive and needs the exact spacing, as in "North West". Unknown
		// names give 16 ("North").
		if (p.equalsIgnoreCase("North")) {
			return 16;
		} else if (p.equalsIgnoreCase("North West")) {
			return 18;
		} else if (p.equalsIgnoreCase("West")) {
			return 2;
		} else if (p.equalsIgnoreCase("South West")) {
			return 34;
		} else if (p.equalsIgnoreCase("South")) {
			return 32;
		} else if (p.equalsIgnoreCase("South East")) {
			return 33;
		} else if (p.equalsIgnoreCase("East")) {
			return 1;
		} else if (p.equalsIgnoreCase("North East")) {
			return 17;
		}

		return 16;
	}

	/**
	 * Returns the cardinal direction given an integer.
	 * @param p The number
	 * @return The cardinal direction.
	 */
	public static final String int2anchor(int p) {
		// Unknown numbers give "West". The two tables fall back differently: an unknown name
		// becomes North, but an unknown number becomes West.
		switch (p) {
		case 16:
			return "North";
		case 18:
			return "North West";
		case 2:
			return "West";
		case 34:
			return "South West";
		case 32:
			return "South";
		case 33:
			return "South East";
		case 1:
			return "East";
		case 17:
			return "North East";
		default:
			return "West";
		}
	}
	
	/**
	 * All six attributes are always written, using the getter defaults when absent. The anchor is
	 * written as the stored name, for example anchor="West", not as its number.
	 */
	public void output(String stab, Writer out) throws IOException {
		String parms = " ";
		parms += "visible=\"" + this.isVisible();
		parms += "\" x=\"" + this.getX();
		parms += "\" y=\"" + this.getY();
		parms += "\" w=\"" + this.getW();
		parms += "\" h=\"" + this.getH();
		parms += "\" anchor=\"" + (this.hasAnchor()? 
			this.getAttributeValue("anchor") : "West") + "\"";
		
		out.write(stab + "<location "+ parms + "/>" + "\n");
	}
}
