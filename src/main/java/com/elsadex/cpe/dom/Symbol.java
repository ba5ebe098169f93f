package com.elsadex.cpe.dom;

import java.io.IOException;
import java.io.Writer;

import org.w3c.dom.Element;

/**
 * This class encapsulates the CPE's &lt;symbol&gt; dom object: the size of a series symbol and its
 * shape, numbered as SymbolPanel numbers them (0 none, 1 dot, 2 box ... 10 square).
 */
public class Symbol extends AbstractChartElement {

	/** The default size of a symbol **/
	public static final int DEFAULT_SIZE = 6;

	/** The default shape of a symbol: dot **/
	public static final int DEFAULT_STYLE = 1;

	/**
	 * Creates a Symbol object.
	 * @param origin The DOM Element to be reflected.
	 */
	public Symbol(Element origin) {
		super(origin);
	}

	/**
	 * Returns the shape code of the symbol.
	 * @return The shape code
	 */
	public final int getStyle() {
		return hasAttribute("shape") ? getInteger("shape") : DEFAULT_STYLE;
	}

	/**
	 * Sets the shape code of the symbol.
	 * @param style The shape code
	 */
	public final void setStyle(int style) {
		setInteger("shape", style);
	}

	/**
	 * Returns the size of the symbol.
	 * @return The size
	 */
	public final int getSize() {
		return hasAttribute("size") ? getInteger("size") : DEFAULT_SIZE;
	}

	/**
	 * Sets the size of the symbol.
	 * @param size The size
	 */
	public final void setSize(int size) {
		setInteger("size", size);
	}

	/**
	 * Populates the missing attributes with their defaults.
	 */
	protected void populate() {
		addAttribute("shape", Integer.toString(DEFAULT_STYLE));
		addAttribute("size", Integer.toString(DEFAULT_SIZE));
	}

	public void output(String stab, Writer out) throws IOException {
		out.write(stab + "<symbol shape=\"" + getStyle() + "\" size=\"" + getSize() + "\"/>" + "\n");
	}
}
