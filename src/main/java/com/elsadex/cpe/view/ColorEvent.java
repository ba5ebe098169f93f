/*
 * An event object that carries the source and the color chosen, which ColorChooserButton fires
 * when OK is pressed in its dialog.
 */
package com.elsadex.cpe.view;

import java.awt.Color;
import java.util.EventObject;

public class ColorEvent extends EventObject
{
	private final Color color;

	public ColorEvent(final Object source, final Color color)
	{
		super(source);
		this.color = color;
	}

	public final Color getColor()
	{
		return this.color;
	}

}
