package com.elsadex.cpe.dom;

import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;

/**
 * Wraps an area element with optional text, appearance and plot children, each held in a field
 * that mirrors the tree.
 */
public class Area extends AbstractChartElement
	{

	/**
	 * text of the area
	 */
	private Text text;
	/**
	 * Appearance for the area
	 */
	private Appearance appearance;
	/**
	 * Plot for the area
	 */
	private Plot plot;

	/**
	 * Constructs an Area
	 * @param e the DOM element
	 */
	public Area(Element e)
		{
		super(e);
		if (hasChild("text"))
			text = new Text(getChild("text"));

		if (hasChild("appearance"))
			appearance = new Appearance(getChild("appearance"));

		if (hasChild("plot"))
			plot = new Plot(getChild("plot"));
		}

	/**
	 * Get text label
	 * @return the Text subelement
	 */
	public final Text getText()
		{
		return text;
		}

	/**
	 * Get Appearance
	 * @return the Appearance subelement
	 */
	public final Appearance getAppearance()
		{
		return appearance;
		}

	/**
	 * Get the Plot.
	 * @return the Plot subelement
	 */
	public final Plot getPlot()
		{
		return plot;
		}

	/**
	 * Set Text label
	 * Adds the given text subelement if none exists, otherwise replaces the held one
	 * @param newt the subelement Text to set
	 */
	public final void setText(Text newt)
		{
		if (!hasText())
			addChild(newt.element());
		else
			element().replaceChild(newt.element(), text.element());
		text = newt;
		}

	/**
	 * Set Appearance
	 * Adds the given appearance subelement if none exists, otherwise replaces the held one
	 * @param newa the subelement Appearance to set
	 */
	public final void setAppearance(Appearance newa)
		{
		if (!hasAppearance())
			addChild(newa.element());
		else
			element().replaceChild(newa.element(), appearance.element());
		appearance = newa;
		}

	/**
	 * Set the plot
	 * Adds the given plot subelement if none exists, otherwise replaces the held one
	 * @param newp the subelement plot to set
	 */
	public final void setPlot(Plot newp)
		{
		if (!hasPlot())
			addChild(newp.element());
		else
			element().replaceChild(newp.element(), plot.element());
		plot = newp;
		}

	/*==============================================================================================*/
	/*================ Smooth implementation of abstract methods for this class ====================*/
	/*==============================================================================================*/

	/**
	 * Populate the current element with missing tags for attributes and elements
	 */
	protected void populate()
		{

		if (!hasText())
			addText(); // create an empty area label
		// Each add call above makes sure its field is set, so these populate calls cannot hit
		// null.
		text.populate();

		if (!hasAppearance())
			addAppearance(); // create an empty area style
		appearance.populate();

		if (!hasPlot())
			addPlot(); // create an empty plot
		plot.populate();

		}

	/**
	 * Reorder children as text, appearance, plot
	 */
	protected void reorderChildren()
		{
		// The children are captured before removeChildren detaches them. Any child other than
		// these three is dropped from the tree.
		List list = new ArrayList(3);
		list.add(getChild("text"));
		list.add(getChild("appearance"));
		list.add(getChild("plot"));

		removeChildren();
		// Re-appended in text, appearance, plot order.
		setChildren(list);
		}

	/**
	 * Check that Area is OK
	 */
	protected boolean check()
		{
		// True only when all three subelements exist, e.g. after populate.
		return (hasText() && hasAppearance() && hasPlot());
		}

	/*==============================================================================================*/
	/*================ Checking .. and Adding functions ============================================*/
	/*==============================================================================================*/

	/**
	 * Check if there is a text tag
	 */
	public final boolean hasText()
		{
		return text != null;
		}

	/**
	 * Check if there is an appearance tag
	 */
	public final boolean hasAppearance()
		{
		return appearance != null;
		}

	/**
	 * Check if there is a plot tag
	 */
	public final boolean hasPlot()
		{
		return plot != null;
		}

	/**
	 * Add an empty text tag
	 */
	private final void addText()
		{
		if (!hasText())
			{
			// Created and appended together so the field and the tree stay in step.
			text = new Text(doc.createElement("text"));
			addChild(text.element());
			}
		}

	/**
	 * Add an empty appearance tag
	 */
	private final void addAppearance()
		{
		if (!hasAppearance())
			{
			appearance = new Appearance(newElement("appearance"));
			addChild(appearance.element());
			}
		}

	/**
	 * Add an empty plot tag
	 */
	private final void addPlot()
		{
		if (!hasPlot())
			{
			plot = new Plot(newElement("plot"));
			addChild(plot.element());
			}
		}

	/**
	 * Output subelements for current class to a writer
	 * @param space the space to append before.
	 * @param sb the writer where the string is output.
	 */
	public void output(String space, Writer sb) throws IOException
		{
		// Children are written in text, appearance, plot order regardless of their order in the
		// tree.
		sb.write(space + "<area>\n");

		if (hasText())
			text.output(space + "\t", sb);

		if (hasAppearance())
			appearance.output(space + "\t", sb);

		if (hasPlot())
			plot.output(space + "\t", sb);

		sb.write(space + "</area>\n");
		}

	}
