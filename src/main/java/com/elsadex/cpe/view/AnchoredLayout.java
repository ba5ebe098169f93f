package com.elsadex.cpe.view;

import com.klg.jclass.chart.JCChart;
import com.klg.jclass.util.legend.LegendComponentLayout;
import com.klg.jclass.util.legend.LegendComponentLayoutUser;

import java.awt.Container;
import java.awt.Rectangle;
import java.util.HashMap;

import javax.swing.JComponent;

// this class moves any header or footers to adhere their anchoring rules to the whole chart.
// it needs to occur here so it is 'after' most stuff is done in the default layout.
public class AnchoredLayout extends LegendComponentLayout {

	@Override
	public void layoutContainer(Container target) {
		// The default layout has to run first. Otherwise it would overwrite the shifted header and
		// footer bounds.
		super.layoutContainer(target);
		
		JCChart chart = (JCChart)target;
		
		// No user object means nothing is anchored. When one is present, the map needs both
		// "header" and "footer" entries, or the lookups below hit null.
		if ( chart.getUserObject() == null ) return;
		
		LegendComponentLayoutUser contUser = (LegendComponentLayoutUser)target;

		JComponent ca = contUser.getComponentArea();
		// Horizontal extent of the component area. For example, x 40 and width 300 give 40 to 340.
		int compAreaMinX = ca.getLocation().x;
		int compAreaMaxX = compAreaMinX + ca.getWidth();
		
		// Align the header and footer with the component area

		HashMap userObject = (HashMap)chart.getUserObject();
		AnchoredComponent ac = (AnchoredComponent)userObject.get("header");
		moveAnchoredComp( ac.getAnchor(), contUser.getHeader(), compAreaMaxX, compAreaMinX );

		ac = (AnchoredComponent)userObject.get("footer");	
		moveAnchoredComp( ac.getAnchor(), contUser.getFooter(), compAreaMaxX, compAreaMinX );
	}

	
	/**
	 * 17 and 33 right-align, 18 and 34 left-align, and any other value leaves the bounds as laid
	 * out. Only x changes; width, y and height are kept.
	 */
	protected void moveAnchoredComp( int anchor, JComponent anchored, int axisMaxX, int axisMinX ) {
		switch (anchor) {
		case 17:
		case 33:
			Rectangle r = anchored.getBounds();
			// make the right edge of the title the same as the right edge of the component area 
			int diff = axisMaxX - ( r.x + r.width);
			r.x += diff;
			anchored.setBounds(r);
			break;
		case 18:
		case 34:
			r = anchored.getBounds();
			// make the left edge of the title the same as the left edge of the component area 
			r.x = axisMinX;
			anchored.setBounds(r);
			break;
		default:
			break;
		}
		
	}

}
