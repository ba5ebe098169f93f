package com.elsadex.cpe.dom;

import java.io.IOException;
import java.io.Writer;

import org.w3c.dom.Element;

/**
 * Wraps a color element with r, g and b attributes and its text content as the target.
 */
public class Color extends AbstractChartElement {

    public final static int DEFAULT_RED=255;
    public final static int DEFAULT_GREEN=255;
    public final static int DEFAULT_BLUE=255;

    /**
     * Constructor for the Color object
     */
    public Color(Element elt) {
        super(elt);
    }

    /**
     * Gets the color attribute of the Color object
     *
     *@return   The color value
     */
    public final java.awt.Color getColor() {

        // Each missing component reads as 255, so a bare element is white. java.awt.Color throws
        // IllegalArgumentException for any component outside 0 to 255.
        int red=getRed();
        int green=getGreen();
        int blue=getBlue();

        return new java.awt.Color(red, green, blue);
    }

    /**
     * Gets the target of the Color object, held as the element text
     *
     *@return   The target value
     */
    public final String getTarget() {
        return getElementText();
    }


    /**
     * Sets the target of the Color object, held as the element text
     *
     *@param target  The new target value
     */
    public final void setTarget(String target) {
        setText(target);
    }


    /**
     * Gets the red attribute of the Color object
     *
     *@return   The red value
     */
    public int getRed() {
        // The attribute text is parsed as an int; a non-numeric value throws
        // NumberFormatException.
        return (hasRed()?
            Integer.parseInt(getAttributeValue("r")):
            DEFAULT_RED);
    }

    /**
     * Sets the red attribute of the Color object
     *
     *@param r  The new red value
     */
    public final void setRed(int r) {
        // Only when replacing an existing attribute are values above 255 capped at 255; there is
        // no lower bound.
        if (!hasRed()) {
            addRed(r);
        } else {
            setAttributeValue("r", Integer.toString((r > 255) ? 255 : r));
        }
    }

    /**
     * Tells whether the red attribute is set
     *
     *@return   true if the red attribute exists
     */
    private final boolean hasRed() {
        return hasAttribute("r");
    }

    /**
     * Adds the red attribute if it is missing
     *
     *@param r  The red value
     */
    private final void addRed(int r) {
        if (!hasRed()) {
            addAttribute("r", Integer.toString(r));
        }
    }

    /**
     * Gets the green attribute of the Color object
     *
     *@return   The green value
     */
    public int getGreen() {
        return (hasGreen()?
            Integer.parseInt(getAttributeValue("g")):
            DEFAULT_GREEN);
    }

    /**
     * Sets the green attribute of the Color object
     *
     *@param g  The new green value
     */
    public final void setGreen(int g) {
        if (!hasGreen()) {
            addGreen(g);
        }
        else {
            setAttributeValue("g",Integer.toString((g>255)?255:g));
        }
    }

    /**
     * Tells whether the green attribute is set
     *
     *@return   true if the green attribute exists
     */
    private final boolean hasGreen() {
        return hasAttribute("g");
    }

    /**
     * Adds the green attribute if it is missing
     *
     *@param g  The green value
     */
    private final void addGreen(int g) {
        if (!hasGreen()) {
            addAttribute("g", Integer.toString(g));
        }
    }

    /**
     * Gets the blue attribute of the Color object
     *
     *@return   The blue value
     */
    public int getBlue() {
        return (hasBlue()?
            Integer.parseInt(getAttributeValue("b")):
            DEFAULT_BLUE);
    }

    /**
     * Sets the blue attribute of the Color object
     *
     *@param b  The new blue value
     */
    public final void setBlue(int b) {
        if (!hasBlue()) {
            addBlue(b);
        }
        else{
            setAttributeValue("b",Integer.toString((b>255)?255:b));
        }
    }

    /**
     * Tells whether the blue attribute is set
     *
     *@return   true if the blue attribute exists
     */
    private final boolean hasBlue() {
        return hasAttribute("b");
    }

    /**
     * Adds the blue attribute if it is missing
     *
     *@param b  The blue value
     */
    private final void addBlue(int b) {
        if (!hasBlue()) {
            addAttribute("b", Integer.toString(b));
        }
    }



    /**
     * Adds the missing color components with their initial values
     */
    protected void populate() {

        // These fill values differ from the getter defaults: an unpopulated color reads as
        // 255,255,255, a populated one as 0,169,255.
        if (!hasRed()) {
            addRed(0);
        }
        if (!hasGreen()) {
            addGreen(169);
        }
        if (!hasBlue()) {
            addBlue(255);
        }
    }


    /**
     * Writes the color element
     *
     *@param sTab  The indentation prefix
     *@param out   The writer to write to
     *@throws java.io.IOException
     */
    public void output(String sTab, Writer out) throws IOException {
        String attributes = "r=" + "\"" + getRed() + "\"";
        attributes += " g=\"" + getGreen() + "\"";
        attributes += " b=\"" + getBlue() + "\"";

        // The target text goes between the tags as getElementText returns it, markup escaped.
        out.write(sTab + "<color" + " " + attributes + ">" + escape(getTarget()) + "</color>\n");
    }
}
