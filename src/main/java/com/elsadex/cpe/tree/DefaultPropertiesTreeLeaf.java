package com.elsadex.cpe.tree;

import java.io.PrintStream;

import javax.swing.JPanel;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Default leaf of the chart properties tree. It carries the key of the
 * properties panel it stands for.
 */
public class DefaultPropertiesTreeLeaf extends DefaultMutableTreeNode
{
	/**
	 * Key of the form "nodeName-type", set once at construction.
	 */
	private final String panelKey;
	
	public DefaultPropertiesTreeLeaf( String leafType, String key )
	{
		// The leaf type is the user object, so it becomes the leaf's label.
		super( leafType );
		panelKey= key;
	}
		
	public final String getPanelKey()
	{
		return panelKey;
	}

	public void updateFrom( JPanel panel ) {}
	
	public void saveInXML( PrintStream oStream ) {} 
}
