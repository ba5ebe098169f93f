package com.elsadex.cpe.dom;

import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * An abstract wrapper for DOM element comprising a ChartElement
 */
public abstract class AbstractChartElement
	{

	/**
	 * The DOM element which will be accessed
	 */
	private final Element e;
	/**
	 * The owner Document of the element DOM tree
	 */
	protected final Document doc;

	/**
	 * Constructs a new abstract instance
	 * @param e DOM element
	 */
	protected AbstractChartElement(Element e)
		{
		this.e = e;
		// Nodes made by newElement, addChild(String) and setText come from this document, so they
		// can be appended under e without importing them.
		this.doc = e.getOwnerDocument();
		}

	/**
	 * Get the DOM element, ie the subelement of the XML document
	 * @return the DOM element
	 */
	protected final Element element()
		{
		return e;
		}

	/**
	 * Get a child by tagname if any.
	 * Will retrieve the first child in the list, and never trigger an exception.
	 * @param tag name of the child to seek
	 * @return The child if any, otherwise null.
	 */
	protected final Element getChild(String tag)
		{
		List list = getChildren(tag);
		return list.isEmpty() ? null : (Element) list.get(0);
		}

	/**
	 * Get all children whose tagname is given
	 * @param tag names of the children to fetch
	 * @return The children if any, otherwise an empty list.
	 */
	protected final List getChildren(String tag)
		{
		// The result is a Vector snapshot of the direct children, so later removals from the tree
		// do not shrink it.
		NodeList list = e.getChildNodes();
		Vector result = new Vector();
		for (int i = 0; i < list.getLength(); i++)
			{
			if (list.item(i) instanceof Element && list.item(i).getNodeName().equals(tag))
				result.addElement(list.item(i));
			}
		return result;
		}

	/**
	 * Get all child nodes
	 * @return The children if any, otherwise an empty list.
	 */
	protected final List getChildren()
		{
		// Includes every node kind, such as text and comments, not just elements.
		NodeList list = e.getChildNodes();
		List result = new ArrayList(list.getLength());
		for (int i = 0; i < list.getLength(); i++)
			result.add(list.item(i));

		return result;
		}

	/**
	 * Add a child to the current Element
	 * @param tag Tag name of the child to be added
	 */

	protected final void addChild(String tag)
		{
		e.appendChild(doc.createElement(tag));
		}

	/**
	 * Add a child to the current Element
	 * @param child Child to be added
	 */
	protected final void addChild(Element child)
		{
		e.appendChild(child);
		}

	/**
	 * Remove a child from the current ChartElement
	 * NOTE: If there is no element with the sought name, no error happens.
	 * @param tag Tag name of the child to remove.
	 */
	protected final void removeChild(String tag)
		{
		Element e2 = getChild(tag);
		if (e2 != null)
			e.removeChild(e2);
		}

	/**
	 * Remove all children with the given tagname (from  the current child in the list)
	 */
	protected final void removeChildren(String tag)
		{
		NodeList nl = e.getElementsByTagName(tag);
		int len = nl.getLength();
		// the list is live, so walk it backwards while removing
		for (int i = len - 1; i >= 0; i--)
			{
			Node child = nl.item(i);
			if (child == null)
				continue;
			// The tag list also holds deeper descendants. Only direct children of e are removed;
			// the others stay in place.
			if (child.getParentNode() == e)
				{
				e.removeChild(child);
				}
			}
		}

	/**
	 * Remove all children (from  the current child in the list)
	 */
	protected final void removeChildren()
		{
		// Text and comment nodes are removed too, so the element ends up with no children.
		NodeList nl = e.getChildNodes();
		int len = nl.getLength();
		// the list is live, so walk it backwards while removing
		for (int i = len - 1; i >= 0; i--)
			{
			Node child = nl.item(i);
			if (child == null)
				continue;
			if (child.getParentNode() == e)
				{
				e.removeChild(child);
				}
			}
		}

	/**
	 * Add a list of child to the current ChartElement
	 * @param children the list of children
	 */
	protected final void setChildren(List children)
		{
		// Each entry must be an Element. A node already in the tree is moved rather than copied,
		// so the nodes end up appended in list order.
		for (ListIterator li = children.listIterator(); li.hasNext();)
			{
			addChild((Element) li.next());
			}
		}

	/**
	 * Get an attribute value
	 * @param attribute name of the attribute
	 * @return value of the attribute
	 */
	protected final String getAttributeValue(String attribute)
		{
		return e.getAttribute(attribute);
		}

	/**
	 * Escape the characters that have a meaning in XML markup, for text written by output
	 * @param text the text to write
	 * @return the text with &amp;, &lt;, &gt; and &quot; escaped
	 */
	protected static final String escape(String text)
		{
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
		}

	/**
	 * Set an attribute value
	 */
	protected final void setAttributeValue(String attribute, String value)
		{
		e.setAttribute(attribute, value);
		}

	/**
	 * Add an attribute
	 * @param attribute name of the attribute
	 * @param value value of the attribute
	 */
	protected final void addAttribute(String attribute, String value)
		{
		// An existing value is kept; setAttributeValue overwrites it.
		if (!hasAttribute(attribute))
			e.setAttribute(attribute, value);
		}

	/**
	 * Remove an attribute
	 * @param attribute name of the attribute
	 */
	protected final void removeAttribute(String attribute)
		{
		if (hasAttribute(attribute))
			e.removeAttribute(attribute);
		}

	/**
	 * Check if element as given attribute
	 * @param attribute name of the attribute
	 * @return true if the elements have this attribute, false else.
	 */
	protected final boolean hasAttribute(String attribute)
		{
		return e.hasAttribute(attribute);
		}

	/**
	 * Check if element has given tagname
	 * @param tag tagname of the child
	 * @return true if the elements has this child, false else.
	 */
	protected final boolean hasChild(String tag)
		{
		return getChild(tag) != null;
		}

	/**
	 * Populate the object with default values.
	 * Feel free to override this method
	 */
	protected abstract void populate();

	/**
	 * Set text of the current ChartElement.
	 * @param content new text
	 */
	public void setText(String content)
		{
		// Only the first child is replaced, whatever its kind; any further children are kept.
		if (e.getFirstChild() != null)
			e.replaceChild(doc.createTextNode(content), e.getFirstChild());
		else
			e.appendChild(doc.createTextNode(content));
		}

	/**
	 * Get text of the current ChartElement
	 * @return String which is the text.
	 */
	public String getElementText()
		{
		// Element children have a null value and are skipped, so the first text-like value wins.
		// With no children the result is "", but if every child has a null value the result is
		// null.
		Node child = e.getFirstChild();
		String txt = "";
		while (child != null)
			{
			txt = child.getNodeValue();
			if (txt != null)
				break;
			else
				child = child.getNextSibling();
			}
		return txt;
		}

	/**
	 * Reorder children nodes in a given order!
	 * @param tags the tagnames order
	 */
	protected void reorderChildren(String[] tags)
		{
		// Elements are collected tag by tag, so the final order follows tags and, within one tag,
		// document order.
		List ll = new ArrayList(8);
		for (int i = 0; i < tags.length; i++)
			{
			ll.addAll(getChildren(tags[i]));
			}
		// The list is live, so walk it backwards while removing; children of unlisted tags are
		// dropped.
		NodeList list = e.getChildNodes();
		for (int i = list.getLength() - 1; i >= 0; i--)
			{
			removeChild(list.item(i).getNodeName());
			}
		// Appending a node that is already attached moves it to the end, so re-adding lays the
		// collected nodes out in tag order.
		for (ListIterator li = ll.listIterator(); li.hasNext();)
			{
			addChild((Element) li.next());
			}
		}

	/**
	 * Seek the boolean value of given attribute.
	 * @param attribute name of the attribute
	 * @return true if the attribute value is "true", false else.
	 */
	protected final boolean getBoolean(String attribute)
		{
		String value = getAttributeValue(attribute);
		// The match is exact and case-sensitive, so "TRUE" or "yes" read as false.
		return value.equals("true");
		}

	/**
	 * Set the boolean value of given attribute.
	 * @param attribute name of the attribute
	 * @param val value of the attribute
	 * This is a convenience for the caller since it hasn't to set string boolean value
	 */
	protected final void setBoolean(String attribute, boolean val)
		{
		setAttributeValue(attribute, val ? "true" : "false");
		}

	/**
	 * Get the integer value of given attribute.
	 * @param attribute name of the attribute
	 * @return the integer that was contained in the attribute
	 * This is a convenience for the caller.
	 */
	protected final int getInteger(String attribute)
		{
		int val = 1;
		try
			{
			// A value that is not a base-10 int, e.g. "abc" or "2.5", yields 1, the same as an
			// attribute holding "1".
			val = Integer.parseInt(getAttributeValue(attribute));
			}
		catch (NumberFormatException e)
			{
			val = 1;
			}

		return val;
		}

	/**
	 * Set the integer value of given attribute.
	 * @param attribute name of the attribute
	 * @param i integer to put into the attribute
	 * This is a convenience for the caller since it hasn't to set string integer value
	 */
	protected final void setInteger(String attribute, int i)
		{
		try
			{
			setAttributeValue(attribute, Integer.toString(i));
			}
		catch (NumberFormatException e)
			{
			setAttributeValue(attribute, Integer.toString(0));
			}
		}

	/**
	 * Get the string value of given attribute.
	 * @param attribute name of the attribute
	 * @return the string that was contained into the attribute
	 * This is a convenience for the caller since it hasn't to get the attribute value.
	 */
	protected final String getString(String attribute)
		{
		return getAttributeValue(attribute);
		}

	/**
	 * Create a new element associated to the current Document
	 * @param tag tag of the element to create
	 * @return the created element
	 */
	protected final Element newElement(String tag)
		{
		return doc.createElement(tag);
		}

	/**
	 * Print the node names of all children to standard output
	 */
	protected final void dumpChildren()
		{
		List ll = getChildren();
		int i = 1;
		for (ListIterator li = ll.listIterator(); li.hasNext();)
			{
			// Numbering starts at 1. Text nodes appear under their DOM name, e.g. "#text".
			System.out.println("child " + i++ + " " + ((Node) li.next()).getNodeName());
			}
		}

	/**
	 * Output subelements for current class to a writer
	 * @param space the space to append before.
	 * @param sb the writer where the string is output.
	 */
	public abstract void output(String space, Writer sb) throws IOException;
	}
