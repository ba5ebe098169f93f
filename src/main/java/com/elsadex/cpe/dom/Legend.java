package com.elsadex.cpe.dom;

import java.io.IOException;
import java.io.Writer;

import org.w3c.dom.Element;

/**
 * This class encapsulates the DOM Element &lt;legend&gt; object.
 */
public class Legend extends AbstractChartElement {

	/** The legend text */
	private Text text;

	/** The legend appearance */
	private Appearance appearance;

	/** The legend location */
	private Location location;

	/**
	 * Encapsulates a DOM Element object.
	 * @param origin The DOM Element.
	 */
	public Legend(Element origin) {
		// Only children already present are wrapped. The fields stay null until populate() or a
		// setter creates them.
		super(origin);

		if (hasChild("text")) {
			this.text = new Text(getChild("text"));
		}

		if (hasChild("appearance")) {
			this.appearance = new Appearance(getChild("appearance"));
		}

		if (hasChild("location")) {
			this.location = new Location(getChild("location"));
		}
	}

	/**
	 * Returns the legend text.
	 * @return The legend text.
	 */
	public final Text getText() {
		return text;
	}

	/**
	 * Returns the legend appearance.
	 * @return The legend appearance.
	 */
	public final Appearance getAppearance() {
		return appearance;
	}

	/**
	 * Returns the legend location.
	 * @return The legend location.
	 */
	public final Location getLocation() {
		return location;
	}

	/**
	 * Sets text of this legend.
	 * @param The text.
	 */
	public final void setText(Text text) {
		// The given text is attached, in place of the DOM child of any text held before.
		if (!hasText())
			addChild(text.element());

		else
			element().replaceChild(text.element(), this.text.element());
		this.text = text;
	}

	/**
	 * Sets appearance of this legend.
	 * @param The appearance.
	 */
	public final void setAppearance(Appearance appearance) {
		// This follows the same rule as setText.
		if (!hasAppearance())
			addChild(appearance.element());

		else
			element().replaceChild(appearance.element(), this.appearance.element());
		this.appearance = appearance;
	}

	/**
	 * Sets location of this legend.
	 * @param The location.
	 */
	public final void setLocation(Location location) {
		// This follows the same rule as setText.
		if (!hasLocation())
			addChild(location.element());

		else
			element().replaceChild(location.element(), this.location.element());
		this.location = location;
	}

	/**
	 * Populates legend object.
	 */
	protected void populate() {
		// Each child must exist before its populate() is called on the field. The add methods are
		// guarded, so repeated calls are idempotent.
		if (!hasText())
			addText();
		text.populate();
		if (!hasAppearance())
			addAppearance();
		appearance.populate();
		if (!hasLocation())
			addLocation();
		location.populate();
	}

	/**
	 * Returns true if legend has text.
	 * @return True if legend has text.
	 */
	public final boolean hasText() {
		return (text != null);
	}

	/**
	 * Returns true if legend has appearance.
	 * @return True if legend has appearance.
	 */
	public final boolean hasAppearance() {
		return (appearance != null);
	}

	/**
	 * Returns true if legend has location.
	 * @return True if legend has location.
	 */
	public final boolean hasLocation() {
		return (location != null);
	}

	/**
	 * Add text.
	 */
	private final void addText() {
		if (!hasText()) {
			Element def = doc.createElement("text");
			this.text = new Text(def);
			addChild(this.text.element());
		}
	}

	/**
	 * Add appearance.
	 */
	private final void addAppearance() {
		if (!hasAppearance()) {
			Element def = doc.createElement("appearance");
			this.appearance = new Appearance(def);
			addChild(this.appearance.element());
		}
	}

	/**
	 * Add location.
	 */
	private final void addLocation() {
		if (!hasLocation()) {
			Element def = doc.createElement("location");
			this.location = new Location(def);
			addChild(this.location.element());
		}
	}
	
	/**
	 * Children are written in a fixed order (text, appearance, location), each one tab deeper.
	 * Absent children are omitted.
	 */
	public void output(String stab, Writer out) throws IOException {
		out.write(stab + "<legend>" + "\n");
		
		if (hasText())
			this.text.output(stab + "\t", out);
		
		if (hasAppearance()) 
			this.appearance.output(stab + "\t", out);
		
		if (hasLocation()) 
			this.location.output(stab + "\t", out);
		
		out.write(stab + "</legend>" + "\n");
	}
}
