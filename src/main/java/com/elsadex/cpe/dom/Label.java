package com.elsadex.cpe.dom;

import java.io.IOException;
import java.io.Writer;
import java.net.URLDecoder;
import java.net.URLEncoder;

import org.w3c.dom.Element;

/**
 * This class encapsulates the CPE's &lt;label&gt; dom object
 */
public class Label extends AbstractChartElement {


	/**
	 * Encapsulates the DOM Element object AbstractChartElement.
	 * @param origin The DOM Element to be encapsulated.
	 */
	public Label(Element origin) {
		super(origin);
	}

	
	/**
	 * Returns the text of this chart label.
	 * @return The text of the chart label.
	 */
	public final String getText() {
		String str = "";
		try {
			// The stored text is URL-encoded, so reading decodes it. For example "a+b%21" decodes
			// to "a b!". If the stored value is not valid URL encoding, the raw element text is
			// returned unchanged.
			str = URLDecoder.decode(super.getElementText());
		}  catch (Exception ex) {
			str = super.getElementText();
		}
		
		return str;
	}
	
	/**
	 * Sets text of the chart label object.
	 * @param text The text of the label
	 */
	 public final void setText(String text) {
		// The text is stored URL-encoded. For example "a b" is stored as "a+b".
		super.setText(URLEncoder.encode(text));
	}
	
	/**
	 * Populates Label.  If label has no text than "No Label" will
	 * be added as text.
	 */
	protected void populate() {
		// An empty label, or one whose stored text decodes to nothing, is replaced with "No
		// Label".
		if (getText() == null || 
			getText().equalsIgnoreCase("")) {
			setText("No Label");
		}
	}
	
	public void output(String stab, Writer out) throws IOException {
		String w = stab + "<label>" +
					URLEncoder.encode(getText()) + 
					"</label>" + "\n";
		
		out.write(w);
	}
}
