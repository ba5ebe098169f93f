package com.elsadex.cpe.dom;

import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import org.w3c.dom.Element;

/**
 * This class encapsulates the CPE's &lt;view&gt; dom object: the chart type, visibility and legend
 * flag of one data view, and its series in order. The type is stored by name.
 */
public class View extends AbstractChartElement {

	/**
	 * Type names indexed by chart type code: plot is 0, the type of a new data view; bar and
	 * stacking-bar, the top-N types, are 9 and 10; pie is 11. Codes without a name read as plot.
	 */
	private static final String[] TYPE_NAMES = { "plot", "scatter-plot", "area", "stacking-area", null, null,
			"hi-lo-open-close", "candle", null, "bar", "stacking-bar", "pie" };

	/** Default type: plot **/
	public static final int DEFAULT_TYPE = 0;

	/** The series of the view */
	private final List series = new ArrayList();

	/**
	 * Creates a View object.
	 * @param origin The DOM Element to be reflected.
	 */
	public View(Element origin) {
		super(origin);
		for (ListIterator li = getChildren("serie").listIterator(); li.hasNext();) {
			series.add(new Serie((Element) li.next()));
		}
	}

	/**
	 * Returns the chart type code of a type name, as ViewPanel names them.
	 * @param name The type name
	 * @return The chart type code, plot for an unknown name
	 */
	public static final int string2type(String name) {
		for (int i = 0; i < TYPE_NAMES.length; i++) {
			if (TYPE_NAMES[i] != null && TYPE_NAMES[i].equalsIgnoreCase(name))
				return i;
		}
		return DEFAULT_TYPE;
	}

	/**
	 * Returns the type name of a chart type code.
	 * @param type The chart type code
	 * @return The type name, "plot" for an unknown code
	 */
	public static final String type2string(int type) {
		if (type < 0 || type >= TYPE_NAMES.length || TYPE_NAMES[type] == null)
			return TYPE_NAMES[DEFAULT_TYPE];
		return TYPE_NAMES[type];
	}

	public final int getType() {
		return hasAttribute("type") ? string2type(getAttributeValue("type")) : DEFAULT_TYPE;
	}

	public final void setType(int type) {
		setAttributeValue("type", type2string(type));
	}

	/**
	 * A missing flag reads as true, as populate adds it.
	 */
	public final boolean isVisible() {
		return hasAttribute("visible") ? getBoolean("visible") : true;
	}

	public final void setVisible(boolean p) {
		setBoolean("visible", p);
	}

	public final boolean isInLegend() {
		return hasAttribute("inLegend") ? getBoolean("inLegend") : true;
	}

	public final void setInLegend(boolean p) {
		setBoolean("inLegend", p);
	}

	public final int getSeriesCount() {
		return series.size();
	}

	/**
	 * Returns the serie at the given index.
	 * @param index The index, from 0 to getSeriesCount() - 1
	 * @return The serie
	 */
	public final Serie getSerie(int index) {
		return (Serie) series.get(index);
	}

	/**
	 * Appends an empty serie, so it is the last one.
	 */
	public final void addSerie() {
		Serie serie = new Serie(doc.createElement("serie"));
		series.add(serie);
		addChild(serie.element());
	}

	/**
	 * Populates the missing attributes and each serie.
	 */
	protected void populate() {
		addAttribute("type", type2string(DEFAULT_TYPE));
		addAttribute("visible", "true");
		addAttribute("inLegend", "true");
		for (ListIterator li = series.listIterator(); li.hasNext();) {
			((Serie) li.next()).populate();
		}
	}

	public void output(String stab, Writer out) throws IOException {
		out.write(stab + "<view type=\"" + type2string(getType()) + "\" visible=\"" + isVisible() + "\" inLegend=\""
				+ isInLegend() + "\">" + "\n");

		for (ListIterator li = series.listIterator(); li.hasNext();) {
			((Serie) li.next()).output(stab + "\t", out);
		}

		out.write(stab + "</view>" + "\n");
	}
}
