package com.elsadex.cpe.dom;

import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import com.elsadex.cpe.ChartStylesConstants;

import org.w3c.dom.Element;

/**
 * This class encapsulates the CPE's &lt;views&gt; dom object: the views of the chart in order, view
 * i standing for the chart's data view i.
 */
public class Views extends AbstractChartElement implements ChartStylesConstants {

	/** Series count of each of the preview's data views, by view index **/
	private static final int[] MAX_SERIES_OF_VIEW = { DV0_MAX_SERIES, DV1_MAX_SERIES, DV2_MAX_SERIES,
			DV3_MAX_SERIES, DV4_MAX_SERIES, DV5_MAX_SERIES };

	/** The views */
	private final List views = new ArrayList();

	/**
	 * Encapsulates the DOM Element object Views.
	 * @param origin The DOM Element to be encapsulated.
	 */
	public Views(Element origin) {
		super(origin);
		for (ListIterator li = getChildren("view").listIterator(); li.hasNext();) {
			views.add(new View((Element) li.next()));
		}
	}

	public final int getViewsCount() {
		return views.size();
	}

	/**
	 * Returns the view at the given index.
	 * @param index The index, from 0 to getViewsCount() - 1
	 * @return The view
	 */
	public final View getView(int index) {
		return (View) views.get(index);
	}

	/**
	 * Appends an empty view, so it is the last one.
	 */
	public final void addView() {
		View view = new View(doc.createElement("view"));
		views.add(view);
		addChild(view.element());
	}

	/**
	 * Removes every view.
	 */
	public final void removeViews() {
		removeChildren("view");
		views.clear();
	}

	/**
	 * Fills the section up to MAX_VIEWS views, each with the series count of the preview's data
	 * view at its index, and populates them.
	 */
	protected void populate() {
		for (int i = 0; i < MAX_VIEWS; i++) {
			if (i == getViewsCount())
				addView();
			View view = getView(i);
			while (view.getSeriesCount() < MAX_SERIES_OF_VIEW[i])
				view.addSerie();
			view.populate();
		}
	}

	public void output(String stab, Writer out) throws IOException {
		out.write(stab + "<views>" + "\n");

		for (ListIterator li = views.listIterator(); li.hasNext();) {
			((View) li.next()).output(stab + "\t", out);
		}

		out.write(stab + "</views>" + "\n");
	}
}
