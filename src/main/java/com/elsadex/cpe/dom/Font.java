/*
 * Keeps a chart font's name, size and style as attributes of a font element, with a default for
 * each missing value. Style is stored as a word ("plain", "bold", "italic" or "bold-italic") and
 * converted to and from int codes that match java.awt.Font's PLAIN, BOLD and ITALIC bits. output
 * calls populate first, so writing a font also adds any missing attributes to the element.
 */
package com.elsadex.cpe.dom;

import java.io.IOException;
import java.io.Writer;

import org.w3c.dom.Element;

public class Font extends AbstractChartElement
{

    public final static String DEFAULT_NAME="%defaultfont";

    public final static int DEFAULT_SIZE=12;

    public final static int MAX_SIZE=28;

    public final static int MIN_SIZE=8;

    public final static int PLAIN=0;

    public final static int ITALIC=2;

    public final static int BOLD=1;

    public final static int BOLD_ITALIC=3;

    public final static int DEFAULT_STYLE =PLAIN;

    public Font(Element elt)
    {
        super(elt);
    }

    public final String getName()
    {
        return hasName()?getAttributeValue("name"):DEFAULT_NAME;
    }


    /**
     * The name is stored lower-cased.
     */
    public final void setName(String name)
    {
        if (!hasName())
            addAttribute("name",name.toLowerCase());
        else
            setAttributeValue("name",name.toLowerCase());
    }


    public final int getSize()
    {
        if (hasSize())
        {
            // A non-numeric size throws NumberFormatException here.
            int size=Integer.parseInt(getAttributeValue("size"));
            // Out-of-range values are accepted when stored but read back as the default. For
            // example, a stored 30 gives 12 and prints a message on standard error.
            if (size >= MIN_SIZE && size <= MAX_SIZE)
                return size;
            else
            {
                System.err.println("font size is out side of range");
                return DEFAULT_SIZE;
            }
        }
        else
        {
            return DEFAULT_SIZE;
        }
    }

    /**
     * No range check happens here; getSize applies the 8 to 28 range when reading.
     */
    public final void setSize(int size)
    {
        if (!hasSize())
            addAttribute("size",Integer.toString(size));
        else
            setInteger("size",size);
    }

    public final int getStyle()
    {
        String style=getAttributeValue("style");

        // A missing attribute, seen here as null, and any unknown word both read as PLAIN. Case is
        // ignored.
        if (style==null)
            return PLAIN;
        else
        {
            if (style.equalsIgnoreCase("plain"))
                return PLAIN;
            else
            if (style.equalsIgnoreCase("italic"))
                return ITALIC;
            else
            if (style.equalsIgnoreCase("bold"))
                return BOLD;
            else
            if (style.equalsIgnoreCase("bold-italic"))
                return BOLD_ITALIC;
            else
                return PLAIN;
        }
    }

    public final void setStyle(int style)
    {
        if (!hasStyle())
            addStyle(style2string(style));
        else
            setAttributeValue("style",style2string(style));
    }

    public final boolean hasName()
    {
        return hasAttribute("name");
    }

    public final boolean hasSize()
    {
        return hasAttribute("size");
    }

    public final boolean hasStyle()
    {
        return hasAttribute("style");
    }

    private final void addName()
    {
        addAttribute("name",DEFAULT_NAME);
    }

    private final void addSize()
    {
        addAttribute("size",Integer.toString(DEFAULT_SIZE));
    }

    private final void addStyle(String style)
    {
        addAttribute("style",style);
    }

    protected void populate()
    {
        if (!hasName())
            addName();
        if (!hasSize())
            addSize();
        if (!hasStyle())
            addStyle(style2string(DEFAULT_STYLE));
    }

    public final String style2string(int style)
    {
        // Any code other than 0 to 3 maps to "plain".
        return (style==PLAIN) ? "plain":
                ((style==BOLD) ? "bold" :
                    ((style==ITALIC) ? "italic" :
                        ((style==BOLD_ITALIC) ? "bold-italic":"plain")));

    }

    public void output(String sTab, Writer out) throws IOException
    {
        // Fills in a missing name, size or style in the element before the values are read.
        populate();

        String attributes = "name=\"" + getName()+"\"";
        attributes += " size=\"" + getSize()+"\"";
        // The closing quote of the style value is written by the next line's "\"/>".
        attributes += " style=\"" + style2string(getStyle()) ;

        out.write(sTab + "<font" + " " +  attributes +"\"/>\n");
    }
}
