package com.elsadex.cpe.dom;

import java.io.IOException;
import java.io.Writer;

import org.w3c.dom.Element;

/**
 * Wraps an axe element: optional text, label and grid line children, plus string attributes for
 * range, kind, scaling and display flags.
 */
public class Axe extends AbstractChartElement
	{

	/**
	 * Axe subelements
	 * axis text
	 */
	private Text text;
	/**
	 * Axe label
	 */
	private Label label;
	/**
	 * Axe grid line
	 */
	private Line gridLine;

	public static final double DEFAULT_MIN = 0.0;
	public static final double DEFAULT_MAX = 100.0;
	public static final int DEFAULT_ANCHOR = 2;

	/**
	 * Constructs an axe
	 * @param e DOM element
	 */
	public Axe(Element e)
		{
		super(e);
		// Wrap each subelement only if it already exists
		Element child = getChild("text");
		if (child != null)
			text = new Text(child);

		child = getChild("label");
		if (child != null)
			label = new Label(child);

		child = getChild("line");
		if (child != null)
			gridLine = new Line(child);
		}

	/**
	 * Get text subelement
	 */
	public final Text getText()
		{
		return text;
		}

	/**
	 * Get label subelement
	 */
	public final Label getLabel()
		{
		return label;
		}

	/**
	 * Get grid subelement
	 */
	public final Line getGridLine()
		{
		return gridLine;
		}

	public final int getAnchor()
		{
		return hasAnchor() ? Location.anchor2int(getAttributeValue("anchor")) : DEFAULT_ANCHOR;
		}

	/**
	 * Get min
	 */
	public final String getMin()
		{
		return getString("min");
		}

	/**
	 * Set min
	 */
	public final void setMin(double m)
		{
		if (!hasMin())
			addMin(m);
		// Stored via Double.toString, so setMin(5) writes "5.0".
		setAttributeValue("min", Double.toString(m));
		}

	/**
	 * Test if min exists
	 */
	private final boolean hasMin()
		{
		return hasAttribute("min");
		}

	private final void addMin(double min)
		{
		addAttribute("min", Double.toString(min));
		}

	/**
	 * Get max
	 */
	public final String getMax()
		{
		return getString("max");
		}

	/**
	 * Set max
	 */
	public final void setMax(double m)
		{
		if (!hasMax())
			addMax(m);
		// Same format as min, e.g. 100 becomes "100.0".
		setAttributeValue("max", Double.toString(m));
		}

	/**
	 * Test if max exists
	 */
	private final boolean hasMax()
		{
		return hasAttribute("max");
		}

	private final void addMax(double max)
		{
		addAttribute("max", Double.toString(max));
		}

	/**
	 * Get kind
	 * Defaults to abs if does not exists
	 */
	public final String getKind()
		{
		// A missing kind reads as "abs", and Axes then treats this axe as the x axis.
		return hasKind() ? getAttributeValue("kind") : "abs";
		}

	/**
	 * Get log
	 * Defaults to false if does not exists
	 */
	public final boolean isLog()
		{
		return hasLog() ? getBoolean("log") : false;
		}

	/**
	 * Get auto
	 * Defaults to false if does not exists
	 */
	public final boolean isAuto()
		{
		return hasAuto() ? getBoolean("auto") : false;
		}

	/**
	 * Get automin
	 * Defaults to isauto if does not exists
	 */
	public final boolean isAutoMin()
		{
		// An auto axis forces this on: auto="true" with automin="false" still returns true.
		if (hasAutoMin())
			return getBoolean("automin") || isAuto();
		else
			return isAuto();
		}

	/**
	 * Get automax
	 * Defaults to isauto if does not exists
	 */
	public final boolean isAutoMax()
		{
		// Same rule as automin: auto overrides a false automax.
		if (hasAutoMax())
			return getBoolean("automax") || isAuto();
		else
			return isAuto();
		}

	/**
	 * Set kind
	 */
	public final void setKind(String kind)
		{
		if (hasKind())
			{
			// Once a kind exists, only "abs" or "ord" (any case) replace it, and other values are
			// ignored. The first kind is written unchecked. Axes sorts axes by this value.
			if (kind.equalsIgnoreCase("abs") || kind.equalsIgnoreCase("ord"))
				setAttributeValue("kind", kind);
			}
		else
			addKind(kind);
		}

	/**
	 * Set log
	 */
	public final void setLog(boolean b)
		{
		if (!hasLog())
			addLog(b);
		else
			setAttributeValue("log", b ? "true" : "false");
		}

	/**
	 * Set auto
	 */
	public final void setAuto(boolean b)
		{
		if (!hasAuto())
			addAuto(b);
		else
			setAttributeValue("auto", b ? "true" : "false");
		}

	/**
	 * Set automin
	 */
	public final void setAutoMin(boolean b)
		{
		if (!hasAutoMin())
			addAutoMin(b);
		else
			setAttributeValue("automin", b ? "true" : "false");
		}

	/**
	 * Set automax
	 */
	public final void setAutoMax(boolean b)
		{
		if (!hasAutoMax())
			addAutoMax(b);
		else
			setAttributeValue("automax", b ? "true" : "false");
		}

	/**
	 * Set anchor
	 */
	public final void setAnchor(int anchor)
		{
		if (hasAnchor())
			setAttributeValue("anchor", Location.int2anchor(anchor));
		else
			addAnchor(anchor);
		}

	/**
	 * Get visible - Defaults to true if does not exists
	 */
	public final boolean isVisible()
		{
		return hasVisible() ? getBoolean("visible") : true;
		}

	/**
	 * Set visible
	 */
	public final void setVisible(boolean b)
		{
		if (!hasVisible())
			addVisible(b);
		else
			setAttributeValue("visible", b ? "true" : "false");
		}

	/**
	 * Get grid - Defaults to true if does not exists
	 */
	public final boolean isGrid()
		{
		return hasGrid() ? getBoolean("grid") : true;
		}

	/**
	 * Set grid
	 */
	public final void setGrid(boolean b)
		{
		if (!hasGrid())
			addGrid(b);
		else
			setAttributeValue("grid", b ? "true" : "false");
		}

	public final boolean hasText()
		{
		return text != null;
		}

	public final boolean hasLabel()
		{
		return label != null;
		}

	public final boolean hasGridLine()
		{
		return gridLine != null;
		}

	public final boolean hasKind()
		{
		return hasAttribute("kind");
		}

	private final boolean hasLog()
		{
		return hasAttribute("log");
		}

	private final boolean hasAuto()
		{
		return hasAttribute("auto");
		}

	private final boolean hasAutoMin()
		{
		return hasAttribute("automin");
		}

	private final boolean hasAutoMax()
		{
		return hasAttribute("automax");
		}

	private final boolean hasVisible()
		{
		return hasAttribute("visible");
		}

	private final boolean hasGrid()
		{
		return hasAttribute("grid");
		}

	private final boolean hasAnchor()
		{
		return hasAttribute("anchor");
		}

	/**
	 * Add an empty Axe text
	 */
	public final void addText()
		{
		if (!hasText())
			{
			text = new Text(newElement("text"));
			addChild(text.element());
			}
		}

	/**
	 * Add an Axe label with the given text
	 */
	public final void addLabel(String lab)
		{
		if (!hasLabel())
			{
			label = new Label(newElement("label"));
			addChild(label.element());
			// The text is set only when the label is created; an existing label keeps its text.
			label.setText(lab);
			}
		}

	/**
	 * Add an empty Axe grid
	 */
	public final void addGridLine()
		{
		if (!hasGridLine())
			{
			gridLine = new Line(newElement("line"));
			addChild(gridLine.element());
			}
		}

	private final void addKind(String kind)
		{
		addAttribute("kind", kind);
		}

	private final void addLog(boolean b)
		{
		addAttribute("log", b ? "true" : "false");
		}

	private final void addAuto(boolean b)
		{
		addAttribute("auto", b ? "true" : "false");
		}

	private final void addAutoMin(boolean b)
		{
		addAttribute("automin", b ? "true" : "false");
		}

	private final void addAutoMax(boolean b)
		{
		addAttribute("automax", b ? "true" : "false");
		}

	private final void addVisible(boolean b)
		{
		addAttribute("visible", b ? "true" : "false");
		}

	private final void addGrid(boolean b)
		{
		addAttribute("grid", b ? "true" : "false");
		}

	private final void addAnchor(int anchor)
		{
		if (hasAnchor())
			return;

		addAttribute("anchor", Location.int2anchor(anchor));
		}

	/**
	 * Populate the current element with missing tags for attributes and elements
	 */
	protected void populate()
		{
		if (!hasText())
			addText();
		text.populate();

		// Don't force the user in adding a label

		if (!hasGridLine())
			addGridLine();
		gridLine.populate();

		// Defaults: range 0 to 100, kind "abs", linear scale, auto on for both ends, visible with
		// grid.
		if (!hasMin())
			addMin(DEFAULT_MIN);
		if (!hasMax())
			addMax(DEFAULT_MAX);
		if (!hasKind())
			addKind("abs");
		if (!hasLog())
			addLog(false);
		if (!hasAuto())
			addAuto(true);
		if (!hasAutoMin())
			addAutoMin(true);
		if (!hasAutoMax())
			addAutoMax(true);
		if (!hasVisible())
			addVisible(true);
		if (!hasGrid())
			addGrid(true);
		if (!hasAnchor())
			addAnchor(DEFAULT_ANCHOR);
		}

	/**
	 * Output subelements for current class to a writer
	 * @param space the space to append before.
	 * @param sb the writer where the string is output.
	 */
	public void output(String space, Writer sb) throws IOException
		{
		// Values come from the getters, so missing attributes are written with their read
		// defaults, and a missing anchor is written as "West".
		String str =
			" "
				+ "min=\""
				+ getMin()
				+ "\""
				+ " max=\""
				+ getMax()
				+ "\""
				+ " auto=\""
				+ isAuto()
				+ "\""
				+ " automin=\""
				+ isAutoMin()
				+ "\""
				+ " automax=\""
				+ isAutoMax()
				+ "\""
				+ " kind=\""
				+ getKind()
				+ "\""
				+ " log=\""
				+ isLog()
				+ "\""
				+ " visible=\""
				+ isVisible()
				+ "\""
				+ " grid=\""
				+ isGrid()
				+ "\""
				+ " anchor=\""
				+ (hasAnchor() ? getAttributeValue("anchor") : "West");
		// The closing quote here ends the anchor value that str leaves open.
		sb.write(space + "<axe " + str + "\">\n");

		// The label is written first, then text and grid line, regardless of their order in the
		// tree.
		if (hasLabel())
			label.output(space + "\t", sb);

		if (hasText())
			text.output(space + "\t", sb);

		if (hasGridLine())
			gridLine.output(space + "\t", sb);

		sb.write(space + "</axe>\n");
		}

	}
