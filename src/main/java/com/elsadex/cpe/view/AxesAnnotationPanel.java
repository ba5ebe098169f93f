/*
 * Builds an annotation editor with a method label at the top and three tabs below, Value, Time
 * Label and Labels, the last holding an empty table. Only the controls are built: updatePanel does
 * nothing and no listeners are attached.
 */
package com.elsadex.cpe.view;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTable;

public class AxesAnnotationPanel extends AbstractPropertiesPanel {
	
	BorderLayout borderLayout1 = new BorderLayout();
	JPanel methodPanel = new JPanel();
	JTabbedPane annotationPanel = new JTabbedPane();
	JPanel valuePanel = new JPanel();
	JPanel timePanel = new JPanel();
	JPanel labelPanel = new JPanel();
	JLabel methodLabel = new JLabel();
	JTable labelTable = new JTable();

	public AxesAnnotationPanel() {
		try {
			jbInit();
		}
		catch (Exception exception) {
			exception.printStackTrace();
		}
	}
	public void updatePanel() {
	}
	/**
	 * The label panel sits at the top and the tabs fill the remaining space.
	 */
	private void jbInit() throws Exception {
		
		this.setLayout(borderLayout1);
		methodLabel.setText("Annotation Method");
		this.add(methodPanel, BorderLayout.NORTH);
		methodPanel.add(methodLabel, null);
		this.add(annotationPanel, BorderLayout.CENTER);
		annotationPanel.add(valuePanel, "Value");
		annotationPanel.add(timePanel, "Time Label");
		annotationPanel.add(labelPanel, "Labels");
		labelPanel.add(labelTable, null);
	}
}
