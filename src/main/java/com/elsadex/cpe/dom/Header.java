package com.elsadex.cpe.dom;

import java.io.IOException;
import java.io.Writer;

import org.w3c.dom.Element;

/**
 * This class encapsulates the CPE's &lt;header&gt; dom object
 */

public class Header extends AbstractChartElement {

	/** The header label */
	private Label label;

	/** The header text */
	private Text text;

	/** The header appearance */
	private Appearance appearance;

	/** The header location */
	private Location location;

	/**
	 * Encapsulates the DOM Element object AbstractChartElement.
	 * @param origin The DOM Element to be encapsulated.
	 */
	public Header(Element origin) {
		// Only children already present in the element are wrapped. Missing ones stay null until
		// populate() creates them, so the getters may return null before that.
		super(origin);
		
		if (hasChild("label")) {
            this.label = new Label(getChild("label"));
        }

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
	 * Returns the header label
	 * @return The header label
	 */
	public final Label getLabel() {
		return label;
	}

	/**
	 * Returns the header text
	 * @return The header text
	 */
	public final Text getText() {
		return text;
	}

	/**
	 * Returns the header appearance
	 * 
	 * @return The header appearance
	 */

	public final Appearance getAppearance() {
		return appearance;
	}

	/**
	 * Returns the header location
	 * @return The header location
	 */
	public final Location getLocation() {
		return location;
	}

	/**
	 * Populates header.
	 */
	protected void populate() {
		// Each missing child is created and attached to the DOM before its own populate() runs,
		// because populate() is called on the field directly. The add methods check for presence,
		// so calling populate() again adds no duplicates.
		if (!hasLabel())
			addLabel();
		label.populate();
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
	 * Returns true if header has a label
	 * @return True if header has a label
	 */
	public final boolean hasLabel() {
		return (label != null);
	}

	/**
	 * Returns true if header has a text
	 * @return True if header has a text
	 */
	public final boolean hasText() {
		return (text != null);
	}

	/**
	 * Returns true if header has a appearance
	 * @return True if header has a appearance
	 */
	public final boolean hasAppearance() {
		return (appearance != null);
	}

	/**
	 * Returns true if header has a location
	 * @return True if header has a location
	 */
	public final boolean hasLocation() {
		return (location != null);
	}

	/**
	 * Adds a label with the given text
	 * @param name The text used in the label.
	 */

	private final void addLabel(String name) {
		if (!hasLabel()) {
			// The element comes from the shared doc and is attached to this header only after the
			// wrapper has been built and its text set.
			Element def = doc.createElement("label");
			this.label = new Label(def);
			this.label.setText(name);
			addChild(this.label.element());
		}
	}

	/**
	 * Adds a label with "enter a text" as text
	 */
	private final void addLabel() {
		// A new label created here gets the placeholder "enter a text". Label.populate() therefore
		// keeps it rather than falling back to "No Label".
		if (!hasLabel()) {
			Element def = doc.createElement("label");
			this.label = new Label(def);
			this.label.setText("enter a text");
			addChild(this.label.element());
		}
	}

	/**
	 * Adds a text
	 */
	private final void addText() {
		if (!hasText()) {
			Element def = doc.createElement("text");
			text = new Text(def);
			addChild(text.element());
		}
	}

	/**
	 * Adds an appearance
	 */
	private final void addAppearance() {
		if (!hasAppearance()) {
			Element def = doc.createElement("appearance");
			this.appearance = new Appearance(def);
			addChild(this.appearance.element());
		}
	}

	/**
	 * Adds a location
	 */
	private final void addLocation() {
		if (!hasLocation()) {
			Element def = doc.createElement("location");
			this.location = new Location(def);
			addChild(this.location.element());
		}
	}
	
	/**
	 * Children are written in a fixed order: label, text, appearance, location. Each is indented
	 * one tab deeper, and absent ones are skipped, so calling output() before populate() gives a
	 * partial header.
	 */
	public void output(String stab, Writer out) throws IOException {
		out.write(stab + "<header>" + "\n");
		
		if (hasLabel())
			this.label.output(stab + "\t", out);
		
		if (hasText())
			this.text.output(stab + "\t", out);
		
		if (hasAppearance())
			this.appearance.output(stab + "\t", out);
		
		if (hasLocation())
			this.location.output(stab + "\t", out);
		
		out.write(stab + "</header>" + "\n");
	}
}
