/*
 * Sets a titled border on the appearance panel's component when the title field loses focus, using
 * "Title" for blank text, as the field's own action listener does, but fires no change event.
 */
package com.elsadex.cpe.view;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.border.TitledBorder;

class TitleFocusAdapter extends FocusAdapter {
	  
	private final AppearancePanel appearancePanel;
	
	TitleFocusAdapter(AppearancePanel p) {
		appearancePanel = p;
	}

	public void focusLost( FocusEvent e ) {
		String s = appearancePanel.titleTextField.getText().trim().equalsIgnoreCase( "" ) ? "Title" : appearancePanel.titleTextField.getText();
		appearancePanel.component.setBorder( new TitledBorder( s ) );
		
	}   	
}
