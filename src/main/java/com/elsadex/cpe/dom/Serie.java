package com.elsadex.cpe.dom;

import java.io.IOException;
import java.io.Writer;

import org.w3c.dom.Element;

/**
 * This class encapsulates the CPE's &lt;serie&gt; dom object: an optional line and an optional
 * symbol.
 */
public class Serie extends AbstractChartElement {

	/** The serie line */
	private Line line;

	/** The serie symbol */
	private Symbol symbol;

	/**
	 * Encapsulates the DOM Element object Serie.
	 * @param origin The DOM Element to be encapsulated.
	 */
	public Serie(Element origin) {
		// Only existing children are wrapped. The fields stay null until an add method or
		// populate() creates them.
		super(origin);

		if (hasChild("line")) {
			this.line = new Line(getChild("line"));
		}

		if (hasChild("symbol")) {
			this.symbol = new Symbol(getChild("symbol"));
		}
	}

	/**
	 * Returns the line of the serie.
	 * @return The line (may be null)
	 */
	public final Line getLine() {
		return line;
	}

	/**
	 * Returns the symbol of the serie.
	 * @return The symbol (may be null)
	 */
	public final Symbol getSymbol() {
		return symbol;
	}

	/**
	 * Returns true if serie has a line.
	 * @return True if serie has a line.
	 */
	public final boolean hasLine() {
		return (line != null);
	}

	/**
	 * Returns true if serie has a symbol.
	 * @return True if serie has a symbol.
	 */
	public final boolean hasSymbol() {
		return (symbol != null);
	}

	/**
	 * Adds a populated line, so that the line setters store the values they are given.
	 */
	public final void addLine() {
		if (!hasLine()) {
			Element def = doc.createElement("line");
			this.line = new Line(def);
			this.line.populate();
			addChild(this.line.element());
		}
	}

	/**
	 * Adds a populated symbol.
	 */
	public final void addSymbol() {
		if (!hasSymbol()) {
			Element def = doc.createElement("symbol");
			this.symbol = new Symbol(def);
			this.symbol.populate();
			addChild(this.symbol.element());
		}
	}

	/**
	 * Populates serie with a line and a symbol.
	 */
	protected void populate() {
		if (!hasLine())
			addLine();
		line.populate();
		if (!hasSymbol())
			addSymbol();
		symbol.populate();
	}

	/**
	 * The line is written before the symbol, each one tab deeper. Absent children are omitted.
	 */
	public void output(String stab, Writer out) throws IOException {
		out.write(stab + "<serie>" + "\n");

		if (hasLine())
			this.line.output(stab + "\t", out);

		if (hasSymbol())
			this.symbol.output(stab + "\t", out);

		out.write(stab + "</serie>" + "\n");
	}
}
