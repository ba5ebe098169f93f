/*
 * Wraps a Swing component and keeps an anchor value beside it, while position, size and visibility
 * calls go straight to the wrapped component. AnchoredLayout reads the header and footer wrappers
 * from the chart's user object map and moves them by this anchor.
 */
package com.elsadex.cpe.view;

import javax.swing.JComponent;

public class AnchoredComponent extends JComponent {

	private JComponent originalComponent = null;
	/**
	 * Stays -1 until setAnchor is called; AnchoredLayout moves a component only for 17, 33, 18 or
	 * 34, so this default leaves it where the base layout put it.
	 */
	private int anchor = -1;
	
	public AnchoredComponent( JComponent originalComponent ) {
		this.originalComponent = originalComponent;
	}

	public int getAnchor() {
		return anchor;
	}

	public void setAnchor(int anchor) {
		this.anchor = anchor;
		// Revalidating the wrapped component queues a new layout pass, which is when the new
		// anchor takes effect.
		originalComponent.revalidate();
	}

	public int getX()
	{
		return originalComponent.getX();
	}

	public int getY()
	{
		return originalComponent.getY();
	}

	public int getWidth()
	{
		return originalComponent.getWidth();
	}

	public int getHeight()
	{
		return originalComponent.getHeight();
	}

	public void setVisible( boolean b )
	{
		originalComponent.setVisible( b );
	}

	public boolean isVisible()
	{
		return originalComponent.isVisible();
	}

	public void setLocation( int x, int y )
	{
		originalComponent.setLocation( x, y );
	}
	
}
