/*
 * Keeps a chart's 3D effect settings as attributes of the threeDEffect element: depth, elevation,
 * rotation and an on/off flag. populate adds each missing attribute, using 0 for the three numbers
 * and true for the flag. output writes all four values in one self-closing tag.
 */
package com.elsadex.cpe.dom;

import java.io.IOException;
import java.io.Writer;

import org.w3c.dom.Element;

public class Effect extends AbstractChartElement
{

    // Constants attributes of this Element

    public final static int DEFAULT_DEPTH = 0;

    public final static int DEFAULT_ELEVATION = 0;

    public final static int DEFAULT_ROTATION = 0;


    public Effect(Element elt)
    {
        super(elt);
    }

    //--------------Depth-------------
    public final int getDepth()
    {
        // Unlike isEffect, no default is chosen here when the attribute is absent; populate
        // supplies 0.
        return getInteger("depth");
    }

    public final void setDepth(int depth)
    {
        // A missing attribute is first added and then set again to the same value, so the stored
        // value is the same either way.
        if (!hasDepth())
            addDepth(depth);
        setAttributeValue("depth", Integer.toString(depth));
    }

    //--------------Elevation-------------

    public final int getElevation()
    {
        return getInteger("elevation");
    }


    public final void setElevation(int elevation)
    {
        if (!hasElevation())
            addElevation(elevation);
        setAttributeValue("elevation", Integer.toString(elevation));
    }

    //--------------Rotation-------------

    public final int getRotation()
    {
        return getInteger("rotation");
    }

    public final void setRotation(int rotation)
    {
        if (!hasRotation())
            addRotation(rotation);
        setAttributeValue("rotation", Integer.toString(rotation));
    }

    //--------------Effect-----------------

    public final boolean isEffect()
    {
        // A missing flag reads as false here, whereas populate adds it as true.
        return hasEffect() ? getBoolean("effect") : false;
    }

    public final void setEffect(boolean value)
    {
        if (!hasEffect())
            addEffect(value);
        else
            setAttributeValue("effect", (value ? "true" : "false"));
    }

    //--------------Has and add methods-------------

    private final boolean hasEffect()
    {
        return (hasAttribute("effect"));
    }

    private final void addEffect(boolean value)
    {
        addAttribute("effect", (value ? "true" : "false"));
    }

    private final boolean hasDepth()
    {
        return (hasAttribute("depth"));
    }

    private final void addDepth(int depth)
    {
        addAttribute("depth", Integer.toString(depth));
    }


    private final boolean hasElevation()
    {
        return (hasAttribute("elevation"));
    }

    private final void addElevation(int elevation)
    {
        addAttribute("elevation", Integer.toString(elevation));
    }

    private final boolean hasRotation()
    {
        return (hasAttribute("rotation"));
    }

    private final void addRotation(int rotation)
    {
        addAttribute("rotation", Integer.toString(rotation));
    }

    protected void populate()
    {
        if (!hasDepth()) addDepth(DEFAULT_DEPTH);
        if (!hasElevation()) addElevation(DEFAULT_ELEVATION);
        if (!hasRotation()) addRotation(DEFAULT_ROTATION);
        if (!hasEffect()) addEffect(true);
    }

    /**
     * Values are read through the getters. After populate alone, this writes depth="0"
     * elevation="0" rotation="0" effect="true".
     */
    public void output(String sTab, Writer out) throws IOException
    {
        String attributes = "depth=\"" + getDepth() + "\"";
        attributes += " elevation=\"" + getElevation() + "\"";
        attributes += " rotation=\"" + getRotation() + "\"";
        attributes += " effect=\"" + isEffect() + "\"";

        out.write(sTab + "<threeDEffect" + " " + attributes + "/>\n");
    }
}
