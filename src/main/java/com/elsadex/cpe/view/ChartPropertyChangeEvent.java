/*
 * An event object that carries its source and the name of the chart property that changed, both
 * fixed at construction.
 */
package com.elsadex.cpe.view;

import java.util.EventObject;

public class ChartPropertyChangeEvent extends EventObject
{
	private final String propName;
	public ChartPropertyChangeEvent(Object source,String propName)
	{
		super(source);
		this.propName = propName;	
	}
	
	public final String getPropertyName()
	{
		return this.propName;
	}

}
