/*
 * Stacks a text panel, an appearance panel and a location panel top to bottom as one properties
 * panel. The children are created in the constructor and kept private, and no target or listeners
 * are passed to them here.
 */
package com.elsadex.cpe.view;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.BoxLayout;

public class AreaPanel extends AbstractPropertiesPanel {

    private TextPanel textPanel;
    private AppearancePanel appearancePanel;
    private LocationPanel locationPanel;
    BorderLayout borderLayout1 = new BorderLayout();

    public AreaPanel() {
        try {
            jbInit();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * The vertical box layout gives each child panel its own row in the order they are added.
     */
    private void jbInit() throws Exception {
        this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        textPanel = new TextPanel();
        this.setMinimumSize(new Dimension(150, 423));
        this.add(textPanel);
        appearancePanel = new AppearancePanel();
        this.add(appearancePanel);
        locationPanel = new LocationPanel();
        this.add(locationPanel);
    }

}
