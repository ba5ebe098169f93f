package com.elsadex.cpe.dom;

import java.io.IOException;
import java.io.Writer;

import org.w3c.dom.Element;

/**
 * This class encapsulates the CPE's &lt;text&gt; dom object: an optional font and an optional
 * textAdvanced (alignment, rotation, orientation).
 */
public class Text extends AbstractChartElement {

	/** The text font */
	private Font font;

	/** The text alignment, rotation and orientation */
	private TextAdvanced textAdvanced;

	/**
	 * Encapsulates the DOM Element object Text.
	 * @param origin The DOM Element to be encapsulated.
	 */
	public Text(Element origin) {
		// Only children already present are wrapped. The fields stay null until populate()
		// creates them.
		super(origin);

		if (hasChild("font")) {
			this.font = new Font(getChild("font"));
		}

		if (hasChild("textAdvanced")) {
			this.textAdvanced = new TextAdvanced(getChild("textAdvanced"));
		}
	}

	/**
	 * Returns the font of the text.
	 * @return The font (may be null)
	 */
	public final Font getFont() {
		return font;
	}

	/**
	 * Returns the alignment, rotation and orientation of the text.
	 * @return The textAdvanced (may be null)
	 */
	public final TextAdvanced getTextAdvanced() {
		return textAdvanced;
	}

	/**
	 * Returns true if text has a font.
	 * @return True if text has a font.
	 */
	public final boolean hasFont() {
		return (font != null);
	}

	/**
	 * Returns true if text has a textAdvanced.
	 * @return True if text has a textAdvanced.
	 */
	public final boolean hasTextAdvanced() {
		return (textAdvanced != null);
	}

	/**
	 * Add a font.
	 */
	private final void addFont() {
		if (!hasFont()) {
			Element def = doc.createElement("font");
			this.font = new Font(def);
			addChild(this.font.element());
		}
	}

	/**
	 * Add a textAdvanced.
	 */
	private final void addTextAdvanced() {
		if (!hasTextAdvanced()) {
			Element def = doc.createElement("textAdvanced");
			this.textAdvanced = new TextAdvanced(def);
			addChild(this.textAdvanced.element());
		}
	}

	/**
	 * Populates text.
	 */
	protected void populate() {
		if (!hasFont())
			addFont();
		font.populate();
		if (!hasTextAdvanced())
			addTextAdvanced();
		textAdvanced.populate();
	}

	/**
	 * The font is written before the textAdvanced, each one tab deeper. Absent children are
	 * omitted.
	 */
	public void output(String stab, Writer out) throws IOException {
		out.write(stab + "<text>" + "\n");

		if (hasFont())
			this.font.output(stab + "\t", out);

		if (hasTextAdvanced())
			this.textAdvanced.output(stab + "\t", out);

		out.write(stab + "</text>" + "\n");
	}
}
