package com.elsadex.cpe.dom;

import java.io.IOException;
import java.io.Writer;
import java.util.List;
import java.util.ListIterator;

import org.w3c.dom.Element;

/**
 * Wraps an appearance element holding at most one foreground color, one background color and one
 * border, plus an opaque attribute.
 */
public class Appearance extends AbstractChartElement
	{

	/**
	 * Foreground color (eg. text, line)
	 */
	private Color foreground;
	/**
	 * Background color (eg. area..)
	 */
	private Color background;
	/**
	 * Border type
	 */
	private Border border;

	/**
	 * Default Appearance Constructor
	 */
	public Appearance(Element e)
		{
		super(e);
		// background and foreground may be missing
		List children = getChildren("color");
		for (ListIterator li = children.listIterator(); li.hasNext();)
			{
			Color color = new Color((Element) li.next());
			// Targets compare case-insensitively. When a target repeats, the later color element
			// wins.
			if (color.getTarget().equalsIgnoreCase("foreground"))
				{
				foreground = color;
				}
			else if (color.getTarget().equalsIgnoreCase("background"))
				{
				background = color;
				}
			else
				System.out.println("Appearance found an unknown color target:" + color.getTarget());
			}
		if (getChild("border") != null)
			border = new Border(getChild("border"));
		}

	/**
	 * Check if appearance has an opaque attribute
	 * @return true if has opaque attribute
	 */
	public final boolean hasOpaque()
		{
		return hasAttribute("opaque");
		}

	/**
	 * Add opaque attribute if does not exist, does nothing else
	 */
	private final void addOpaque()
		{
		if (!hasOpaque())
			addAttribute("opaque", "true");
		}

	/**
	 * Check if background is opaque.
	 * This will not add any attribute to the current element if no opaque attribute.
	 * @return true if it is opaque, false else.
	 */
	public final boolean isOpaque()
		{
		// A missing opaque attribute counts as opaque.
		return hasOpaque() ? getBoolean("opaque") : true;
		}

	/**
	 * Check if appearance has a foreground color
	 * @return true if appearance has a foreground color, false else
	 */
	public final boolean hasForeground()
		{
		return foreground != null;
		}

	/**
	 * Check if appearance has a background color
	 * @return true if appearance has a background color, false else
	 */
	public final boolean hasBackground()
		{
		return background != null;
		}

	/**
	 * Add the foreground color to the current appearance
	 */
	public final void addForeground()
		{
		if (!hasForeground())
			{
			Element child = newElement("color");
			// The target name is stored as the element's text.
			child.appendChild(doc.createTextNode("foreground"));
			foreground = new Color(child);
			addChild(foreground.element());
			}
		}

	/**
	 * Add the background color to the current appearance
	 */
	public final void addBackground()
		{
		if (!hasBackground())
			{
			Element child = newElement("color");
			child.appendChild(doc.createTextNode("background"));
			background = new Color(child);
			addChild(background.element());
			}
		}

	/**
	 * Check if appearance has a border
	 * @return true if a border exists, false else
	 */
	public final boolean hasBorder()
		{
		return border != null;
		}

	/**
	 * Add a border to the current appearance
	 */
	public final void addBorder()
		{
		if (!hasBorder())
			{
			border = new Border(newElement("border"));
			addChild(border.element());
			}
		}

	/**
	 * Get the border of the current appearance
	 * @return the border (may be null)
	 */
	public final Border getBorder()
		{
		return border;
		}

	/**
	 * Set the border of the current appearance
	 * Create a border if none already exists
	 */
	public final void setBorder(javax.swing.border.Border b)
		{
		if (!hasBorder())
			addBorder();
		border.setBorder(b);
		}

	/**
	 * Get the foreground color.
	 * @return the foreground color (may be null)
	 */
	public final Color getForeground()
		{
		return foreground;
		}

	/**
	 * Get the background color.
	 * @return the background color (may be null)
	 */
	public final Color getBackground()
		{
		return background;
		}

	/**
	 * Set the foreground color
	 */
	public final void setForeground(java.awt.Color c)
		{
		if (foreground == null)
			addForeground();
		// Only red, green and blue are copied; the alpha of c is dropped.
		foreground.setRed(c.getRed());
		foreground.setGreen(c.getGreen());
		foreground.setBlue(c.getBlue());
		}

	/**
	 * Set the background color
	 */
	public final void setBackground(java.awt.Color c)
		{
		if (background == null)
			addBackground();
		background.setRed(c.getRed());
		background.setGreen(c.getGreen());
		background.setBlue(c.getBlue());
		}

	/**
	 * Set the background opacity of the current appearance
	 * If no opaqueness attribute exists, creates one.
	 */
	public final void setOpaque(boolean opaq)
		{
		if (!hasOpaque())
			addOpaque();
		setAttributeValue("opaque", opaq ? "true" : "false");
		}

	/**
	 * Add the missing tags to the appearance
	 */
	public void populate()
		{
		if (!hasForeground())
			addForeground(); // create an empty foreground color

		// The add calls above make sure each field is set before it is populated.
		foreground.populate();

		if (!hasBackground())
			addBackground(); // create an empty background color

		background.populate();

		if (!hasBorder())
			addBorder(); // create an empty border

		border.populate();
		}

	/**
	 * Output subelements for current class to a writer
	 * @param space the space to append before.
	 * @param sb the writer where the string is output.
	 */
	public void output(String space, Writer sb) throws IOException
		{
		// Only the opaque attribute is written. Background is always written before foreground,
		// whatever their order in the tree.
		String str = "<appearance opaque=\"" + isOpaque() + "\">";
		sb.write(space + str + "\n");

		if (hasBackground())
			background.output(space + "\t", sb);

		if (hasForeground())
			foreground.output(space + "\t", sb);

		if (hasBorder())
			border.output(space + "\t", sb);

		sb.write(space + "</appearance>" + "\n");
		}

	}
