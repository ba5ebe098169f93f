/*
 * Wraps the top-level chart element and keeps one wrapper for each known child: appearance,
 * threeDEffect, views, area, axes, legend, header and footer. The constructor wraps whichever of
 * these children the element already has and reads the chart size from a size child, using 280 by
 * 180 when there is none. Each add method creates, populates and appends a missing child. populate
 * calls the add methods so that every wrapper exists, then populates each one. output writes the
 * chart tag, each present child one tab in, and finally the size.
 */
package com.elsadex.cpe.dom;

import java.io.IOException;
import java.io.Writer;

import org.w3c.dom.Element;

public class ChartRootElement extends AbstractChartElement
{

    // Node that are child of the chart node

    private Appearance appearance;

    private Effect effect;

    private Views views;

    private Area area;

    private Axes axes;

    private Legend legend;

    private Header header;

    private Footer footer;

    //Attributes

    private int width;

    /**
     * Width and height live only in these fields: setSize leaves any size element in the DOM
     * unchanged, and output writes the field values.
     */
    private int height;

    public ChartRootElement(Element elt)
    {
        super(elt);

        if (getChild("size")!= null)
        {
            // Both attributes must hold integers. A missing or non-numeric value makes
            // Integer.parseInt throw NumberFormatException, and construction fails.
            int width = Integer.parseInt(getChild("size").getAttribute("width"));
            int height = Integer.parseInt(getChild("size").getAttribute("height"));
            setSize(width,height);
        }
        else
            setSize(280,180);


        // Absent children leave their field null, so callers check the matching has method before
        // using a getter.
        if (getChild("appearance") != null)
            appearance = new Appearance(getChild("appearance"));

        if (getChild("threeDEffect") != null)
            effect = new Effect(getChild("threeDEffect"));

        if (getChild("views") != null)
            views = new Views(getChild("views"));

        if (getChild("area") != null)
            area = new Area(getChild("area"));

        if (getChild("axes") != null)
            axes = new Axes(getChild("axes"));

        if (getChild("legend") != null)
            legend = new Legend(getChild("legend"));

        if (getChild("header") != null)
            header = new Header(getChild("header"));

        if (getChild("footer") != null)
            footer = new Footer(getChild("footer"));

    }


    public final Appearance getAppearance()
    {
        return appearance;
    }

    public final Effect getEffect()
    {
        return effect;
    }

     public final Views getViews()
    {
        return views;
    }

    public final Area getArea()
    {
        return area;
    }

    public final Axes getAxes()
    {
        return axes;
    }

    public final Legend getLegend()
    {
        return legend;
    }

     public final Header getHeader()
    {
        return header;
    }

    public final Footer getFooter()
    {
        return footer;
    }

    public final boolean hasAppearance()
    {
        return appearance != null;
    }

    /**
     * Creates the element through the doc field inherited from AbstractChartElement. The new child
     * is populated before it is appended, and nothing happens if the wrapper already exists.
     */
    public final void addAppearance()
    {
        if (!hasAppearance())
        {
            appearance = new Appearance(doc.createElement("appearance"));
            appearance.populate();
            addChild(appearance.element());
        }
    }

    public final boolean hasEffect()
    {
        return effect != null;
    }

    public final void addEffect()
    {
        if (!hasEffect())
        {
            effect = new Effect(doc.createElement("threeDEffect"));
            effect.populate();
            addChild(effect.element());
        }
    }

    public final boolean hasArea()
    {
        return area != null;
    }

    public final void addArea()
    {
        if (!hasArea())
        {
            area = new Area(doc.createElement("area"));
            area.populate();
            addChild(area.element());
        }
    }

    public final boolean hasAxes()
    {
        return axes != null;
    }

    public final void addAxes()
    {
        if (!hasAxes())
        {
            axes = new Axes(doc.createElement("axes"));
            axes.populate();
            addChild(axes.element());
        }
    }

    public final boolean hasLegend()
    {
        return legend != null;
    }

    public final void addLegend()
    {
        if (!hasLegend())
        {
            legend = new Legend(doc.createElement("legend"));
            legend.populate();
            addChild(legend.element());
        }
    }

    public final boolean hasHeader()
    {
        return header != null;
    }

    public final void addHeader()
    {
        if (!hasHeader())
        {
            header = new Header(doc.createElement("header"));
            header.populate();
            addChild(header.element());
        }
    }

    public final boolean hasFooter()
    {
        return footer != null;
    }

    public final void addFooter()
    {
        if (!hasFooter())
        {
            footer = new Footer(doc.createElement("footer"));
            footer.populate();
            addChild(footer.element());
        }
    }

    public final boolean hasViews()
    {
        return views != null;
    }

    public final void addViews()
    {
        if (!hasViews())
        {
            views = new Views(doc.createElement("views"));
            views.populate();
            addChild(views.element());
        }
    }

    public void setSize(int width, int height)
    {
        this.width = width;
        this.height = height;
    }


    public int getWidth()
    {
        return width;
    }

    public int getHeight()
    {
        return height;
    }


    /**
     * Each child is created if missing and then populated, so children read from XML also get
     * their missing defaults. After this call every child getter returns non-null.
     */
    public void populate()
    {
        if (!hasAppearance())
            addAppearance();
        appearance.populate();

        if (!hasEffect())
            addEffect();
        effect.populate();

        if (!hasViews())
            addViews();
        views.populate();

        if (!hasArea())
            addArea();
        area.populate();

        if (!hasAxes())
            addAxes();
        axes.populate();

        if (!hasLegend())
            addLegend();
        legend.populate();

        if (!hasHeader())
            addHeader();
        header.populate();

        if (!hasFooter())
            addFooter();
        footer.populate();
    }

    /**
     * The chart tag starts at column zero whatever sTab holds, and each child is written with a
     * single tab.
     */
    public void output(String sTab, Writer out) throws IOException
    {
        out.write("<chart>\n");

        if (hasAppearance())
            appearance.output("\t" , out);

        if (hasEffect())
            effect.output("\t" , out);

        if (hasViews())
            views.output("\t" , out);

        if (hasArea())
            area.output("\t" , out);

        if (hasAxes())
            axes.output("\t" , out);

        if (hasLegend())
            legend.output("\t" , out);

        if (hasHeader())
            header.output("\t" , out);

        if (hasFooter())
            footer.output("\t" , out);

        // The size comes last; with the defaults this writes <size width="280" height="180"/>.
        out.write("\t<size width=\"" + Integer.toString(width) + "\"");
        out.write(" height=\"" + Integer.toString(height) + "\"/>\n" );

        out.write("</chart>\n");
    }
}
