/*
 * Base Swing panel for property editors that keeps an ordered list of chart property listeners and
 * sends them a named event when a subclass calls fireChartPropertyChange. The addListeners,
 * addAvailableListeners and updatePanel hooks do nothing here; subclasses such as AppearancePanel
 * override them to bind controls to an edited object.
 */
package com.elsadex.cpe.view;

import com.elsadex.cpe.dom.AbstractChartElement;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import javax.swing.JPanel;

public class AbstractPropertiesPanel extends JPanel {
	protected List chartPropertyChangeListeners = new ArrayList(4);
	
	public final void addChartPropertyChangeListener(ChartPropertyChangeListener listener) {
		chartPropertyChangeListeners.add(listener);
	}

	public final void removeChartPropertyChangeListener(ChartPropertyChangeListener listener) {
		chartPropertyChangeListeners.remove(listener);
	}
	
	/**
	 * One event, with this panel as source, goes to each listener in the order added; a listener
	 * must not add or remove listeners while being notified, or the list iterator fails on its
	 * next step.
	 */
	protected final void fireChartPropertyChange(String propertyName) {
		ChartPropertyChangeEvent cpce = new ChartPropertyChangeEvent(this, propertyName);
		ListIterator li = chartPropertyChangeListeners.listIterator();
		while (li.hasNext()) {
			((ChartPropertyChangeListener)li.next()).chartPropertyChange(cpce);
		}
	}
	
	public void addListeners(Object o) {}
	public void addAvailableListeners(Object o) {}
	
	public void addListeners(AbstractChartElement o) {}	
	
	protected void updatePanel() {}
}
