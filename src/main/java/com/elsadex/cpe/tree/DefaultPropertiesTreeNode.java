package com.elsadex.cpe.tree;

import javax.swing.tree.DefaultMutableTreeNode;

/**
* Default node of the chart properties tree, named by its user object.
*/
public class DefaultPropertiesTreeNode extends DefaultMutableTreeNode
{
	public DefaultPropertiesTreeNode( String inName )
	{
		// The name is the user object, so toString returns it as the tree label.
		super( inName );
	}
}
