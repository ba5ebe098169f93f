/*
 * Receives a ChartPropertyChangeEvent; the editor panel registers these listeners on its property
 * cards.
 */
package com.elsadex.cpe.view;

import java.util.EventListener;

public interface ChartPropertyChangeListener extends EventListener
{
	public void chartPropertyChange(ChartPropertyChangeEvent cpce);	
}
