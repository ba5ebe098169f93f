package com.elsadex.cpe.dom;

import java.io.IOException;
import java.io.Writer;

import org.w3c.dom.Element;

/**
 * This class encapsulates the CPE's &lt;textAdvanced&gt; dom object: the alignment (0 left, 1
 * center, 2 right), the rotation (0 to 3, as TextPanel counts 0, 90, 180 and 270 degrees) and the
 * orientation (0 horizontal, 1 vertical) of a text.
 */
public class TextAdvanced extends AbstractChartElement {

	/** Default alignment: center **/
	public static final int DEFAULT_ALIGNMENT = 1;

	/** Default rotation: none **/
	public static final int DEFAULT_ROTATION = 0;

	/** Default orientation: vertical **/
	public static final int DEFAULT_ORIENTATION = 1;

	/**
	 * Creates a TextAdvanced object.
	 * @param origin The DOM Element to be reflected.
	 */
	public TextAdvanced(Element origin) {
		super(origin);
	}

	/**
	 * Returns the alignment
	 * @return The alignment
	 */
	public final int getAlignment() {
		return hasAttribute("alignment") ? getInteger("alignment") : DEFAULT_ALIGNMENT;
	}

	/**
	 * Sets the alignment
	 * @param p The alignment
	 */
	public final void setAlignment(int p) {
		setInteger("alignment", p);
	}

	/**
	 * Returns the rotation
	 * @return The rotation
	 */
	public final int getRotation() {
		return hasAttribute("rotation") ? getInteger("rotation") : DEFAULT_ROTATION;
	}

	/**
	 * Sets the rotation
	 * @param p The rotation
	 */
	public final void setRotation(int p) {
		setInteger("rotation", p);
	}

	/**
	 * Returns the orientation
	 * @return The orientation
	 */
	public final int getOrientation() {
		return hasAttribute("orientation") ? getInteger("orientation") : DEFAULT_ORIENTATION;
	}

	/**
	 * Sets the orientation
	 * @param p The orientation
	 */
	public final void setOrientation(int p) {
		setInteger("orientation", p);
	}

	/**
	 * Populates the missing attributes with their defaults.
	 */
	protected void populate() {
		addAttribute("alignment", Integer.toString(DEFAULT_ALIGNMENT));
		addAttribute("rotation", Integer.toString(DEFAULT_ROTATION));
		addAttribute("orientation", Integer.toString(DEFAULT_ORIENTATION));
	}

	/**
	 * All three attributes are always written, using the getter defaults when absent.
	 */
	public void output(String stab, Writer out) throws IOException {
		String parms = "alignment=\"" + getAlignment();
		parms += "\" rotation=\"" + getRotation();
		parms += "\" orientation=\"" + getOrientation() + "\"";

		out.write(stab + "<textAdvanced " + parms + "/>" + "\n");
	}
}
