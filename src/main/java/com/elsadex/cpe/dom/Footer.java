/*
 * Wraps a chart footer element and its four optional children: label, text, appearance and
 * location. Each child is kept in a field that is null when the child is absent. populate creates
 * and appends any missing child, then populates all four. output writes whichever children exist,
 * indented one tab deeper than the footer tag.
 */
package com.elsadex.cpe.dom;

import java.io.IOException;
import java.io.Writer;

import org.w3c.dom.Element;

public class Footer extends AbstractChartElement
{

    // Node that are child of the footer node

    private Label label;

    private Text text;

    private Appearance appearance;

    private Location location;



    public Footer(Element elt)
    {
        super(elt);

        // hasChild checks the element here, while the has methods below check the fields.
        if (hasChild("label"))
            label = new Label(getChild("label"));

        if (hasChild("text"))
            text = new Text(getChild("text"));

        if (hasChild("appearance"))
            appearance = new Appearance(getChild("appearance"));

        if (hasChild("location"))
            location = new Location(getChild("location"));
    }

    public final Label getLabel()
    {
        return label;
    }

    public final Text getText()
    {
        return text;
    }
    public final Appearance getAppearance()
    {
        return appearance;
    }

    public final Location getLocation()
    {
        return location;
    }


    /**
     * Missing children are appended in this order. After this call every getter returns non-null.
     */
    protected void populate()
    {
        if (!hasLabel())
            addLabel();
        label.populate();

        if (!hasText())
            addText();
        text.populate();

        if (!hasAppearance())
            addAppearance();
        appearance.populate();

        if (!hasLocation())
            addLocation();
        location.populate();
    }


    public final boolean hasLabel()
    {
        return label != null;
    }

    public final boolean hasText()
    {
        return text != null;
    }

    public final boolean hasAppearance()
    {
        return appearance != null;
    }

    public final boolean hasLocation()
    {
        return location != null;
    }

    /**
     * Does nothing if a label already exists, so value is not applied to an existing label.
     */
    public final void addLabel(String value)
    {
        if (!hasLabel())
        {
            label = new Label(doc.createElement("label"));
            label.setText(value);
            addChild(label.element());
        }
    }

    public final void addLabel()
    {
        if (!hasLabel())
        {
            label = new Label(doc.createElement("label"));
            // "No Label" is the text given to a label created by populate.
            label.setText("No Label");
            addChild(label.element());
        }
    }

    /**
     * The new child is not populated here; populate does that right after creating it.
     */
    private final void addText()
    {
        if (!hasText())
        {
            text = new Text(doc.createElement("text"));
            addChild(text.element());
        }
    }

    private final void addAppearance()
    {
        if (!hasAppearance())
        {
            appearance = new Appearance(doc.createElement("appearance"));
            addChild(appearance.element());
        }
    }

    private final void addLocation()
    {
        if (!hasLocation())
        {
            location = new Location(doc.createElement("location"));
            addChild(location.element());
        }
    }


    /**
     * With sTab "\t", the footer tags sit one tab in and their children two tabs in.
     */
    public void output(String sTab, Writer out) throws IOException
    {
        out.write(sTab + "<footer>\n");

        if (hasLabel())
            label.output(sTab + "\t", out);

        if (hasText())
            text.output(sTab + "\t", out);

        if (hasAppearance())
            appearance.output(sTab + "\t", out);

        if (hasLocation())
            location.output(sTab + "\t", out);

        out.write(sTab + "</footer>\n");
    }
}
