/*
 * Receives the colors that a ColorChooserButton user confirms with OK.
 */
package com.elsadex.cpe.view;

import java.util.EventListener;

public interface ColorListener extends EventListener
{
	public void colorChanged(ColorEvent ce);

}
