package com.elsadex.cpe.dom;

import java.io.IOException;
import java.io.Writer;
import java.util.List;
import java.util.ListIterator;

import org.w3c.dom.Element;

/**
 * Wraps an axes element holding an orientation, one x axe of kind "abs" and one y axe of kind
 * "ord".
 */
public class Axes extends AbstractChartElement
	{

	/**
	 * orientation subelement
	 */
	private Orientation orientation;
	/**
	 * X axis
	 */
	private Axe xAxis = null;
	/**
	 * Y axis
	 */
	private Axe yAxis = null;

	/**
	 * Constructs a new default Axes (for both x and y axis)
	 * @param e DOM element
	 */
	public Axes(Element e)
		{
		super(e);
		// orientation may be missing
		if (getChild("orientation") != null)
			orientation = new Orientation(getChild("orientation"));

		List children = getChildren("axe");
		for (ListIterator li = children.listIterator(); li.hasNext();)
			{
			Axe axe = new Axe((Element) li.next());
			// An axe without a kind reads as "abs" and becomes the x axis. A later axe of the same
			// kind replaces an earlier one, and any other kind is reported and skipped.
			if (axe.getKind().equalsIgnoreCase("abs"))
				{
				xAxis = axe;
				}
			else if (axe.getKind().equalsIgnoreCase("ord"))
				{
				yAxis = axe;
				}
			else
				System.err.println("Error: axe kind is corrupted");
			}
		}

	/**
	 * Get orientation subelement
	 */
	public final Orientation getOrientation()
		{
		return orientation;
		}

	/**
	 * Get x axis subelement
	 */
	public final Axe getXAxis()
		{
		return xAxis;
		}

	/**
	 * Get y axis subelement
	 */
	public final Axe getYAxis()
		{
		return yAxis;
		}

	/**
	 * Test if orientation exists.
	 * @return true if exists, false else
	 */
	public final boolean hasOrientation()
		{
		return orientation != null;
		}

	/**
	 * Add a populated Orientation.
	 */
	public final void addOrientation()
		{
		if (!hasOrientation())
			{
			orientation = new Orientation(doc.createElement("orientation"));
			// Populated before it is attached, so the orientation is complete when added.
			orientation.populate();
			addChild(orientation.element());
			}
		}

	public final boolean hasXAxis()
		{
		return xAxis != null;
		}

	public final void addXAxis()
		{
		if (!hasXAxis())
			{
			xAxis = new Axe(doc.createElement("axe"));
			// The kind is set before populate, which would otherwise fill in "abs".
			xAxis.setKind("abs");
			xAxis.populate();
			addChild(xAxis.element());
			}
		}

	public final boolean hasYAxis()
		{
		return yAxis != null;
		}

	public final void addYAxis()
		{
		if (!hasYAxis())
			{
			yAxis = new Axe(doc.createElement("axe"));
			yAxis.setKind("ord");
			yAxis.populate();
			addChild(yAxis.element());
			}
		}

	/**
	 * Populate the current element with missing tags for attributes and elements
	 */
	public void populate()
		{

		if (!hasOrientation())
			addOrientation(); // create an empty orientation
		orientation.populate();

		if (!hasXAxis())
			addXAxis(); // create an empty xaxis
		xAxis.populate();

		if (!hasYAxis())
			addYAxis(); // create an empty yaxis
		yAxis.populate();
		}

	/**
	 * Output subelements for current class to a writer
	 * @param space the space to append before.
	 * @param sb the writer where the string is output.
	 */
	public void output(String space, Writer sb) throws IOException
		{
		// Written as orientation, x axis, y axis.
		sb.write(space + "<axes>\n");

		if (hasOrientation())
			orientation.output(space + "\t", sb);

		if (hasXAxis())
			xAxis.output(space + "\t", sb);

		if (hasYAxis())
			yAxis.output(space + "\t", sb);

		sb.write(space + "</axes>\n");
		}

	}
