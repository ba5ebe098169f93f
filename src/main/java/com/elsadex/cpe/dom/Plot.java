package com.elsadex.cpe.dom;

import java.io.IOException;
import java.io.Writer;

import org.w3c.dom.Element;

/**
 * This class encapsulates the CPE's &lt;plot&gt; dom object.
 */
public class Plot extends AbstractChartElement {

	/** The plot appearance */
	private Appearance appearance;

	/** The plot margins */
	private Margin margin;

	/**
	 * Encapsulates the DOM Element object Plot.
	 * @param origin The DOM Element to be encapsulated.
	 */
	public Plot(Element origin) {
		// Only existing children are wrapped. The fields stay null until populate() adds defaults.
		super(origin);
		if (hasChild("appearance"))
			this.appearance = new Appearance(getChild("appearance"));

		if (hasChild("margin"))
			this.margin = new Margin(getChild("margin"));
	}

	/**
	 * Returns the appearance of the plot.
	 * @return The appearance of the plot.
	 */
	public final Appearance getAppearance() {
		return this.appearance;
	}

	/**
	 * Returns the margins of the plot
	 * @return The plot margins
	 */
	public final Margin getMargin() {
		return this.margin;
	}

	/**
	 * Populates plot.
	 */
	protected void populate() {
		// The appearance and margin are created and attached first, because populate() is called
		// on the fields directly. The margin then gets four zero sides and auto="true".
		if (!hasAppearance())
			addAppearance();
		appearance.populate();
		if (!hasMargin())
			addMargin();
		margin.populate();
	}

	/**
	 * Returns true if plot has appearance.
	 * @return True if plot has appearance.
	 */
	public final boolean hasAppearance() {
		return (this.appearance != null);
	}

	/**
	 * Returns true if plot has a margin.
	 * @return True if plot has a margin.
	 */
	public final boolean hasMargin() {
		return (this.margin != null);
	}

	/**
	 * Adds a default appearance with no properties.
	 */
	private final void addAppearance() {
		if (!hasAppearance()) {
			Element def = doc.createElement("appearance");
			this.appearance = new Appearance(def);
			addChild(this.appearance.element());
		}
	}

	/**
	 * Adds a margin with no settings.
	 */
	private final void addMargin() {
		if (!hasMargin()) {
			Element def = doc.createElement("margin");
			this.margin = new Margin(def);
			addChild(this.margin.element());
		}
	}
	
	/**
	 * The appearance is written before the margin, each one tab deeper. Absent children are
	 * omitted.
	 */
	public void output(String stab, Writer out) throws IOException {
		out.write(stab + "<plot>" + "\n");
		
		if (hasAppearance())
			this.appearance.output(stab + "\t", out);
		
		if (hasMargin())
			this.margin.output(stab + "\t", out);
		
		out.write(stab + "</plot>" + "\n");
	}
}
