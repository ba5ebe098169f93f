/*
 * Shows a labelled swatch button whose background color is the chosen color. Clicking the button
 * opens a modal JColorChooser titled with the label text and starting at the current color.
 * Choosing OK sets the swatch and sends a ColorEvent to each listener in the order they were
 * registered. setColor changes the swatch without notifying anyone.
 */
package com.elsadex.cpe.view;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

public class ColorChooserButton extends JPanel
{
	JButton button = new JButton();

	JLabel label = new JLabel();

	/**
	 * Duplicates are allowed, so a listener added twice is notified twice; remove takes out only
	 * the first occurrence.
	 */
	List colorListeners = new ArrayList(2);

	FlowLayout flowLayout1 = new FlowLayout();

	public ColorChooserButton()
	{
		super();

		// Changing the default layout manager to the FlowLayout
		this.setLayout(new FlowLayout(FlowLayout.LEFT));

		try
		{
			jbInit();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

	}

	private void jbInit() throws Exception
	{
		// The Windows look and feel gets a smaller button
		if (UIManager.getSystemLookAndFeelClassName().equals("com.sun.java.swing.plaf.windows.WindowsLookAndFeel"))
		{
			button.setPreferredSize(new Dimension(16, 16));
		}
		else
		{
			button.setPreferredSize(new Dimension(26, 26));
		}
		// With empty text, the button shows only its background color, which serves as the swatch.
		button.setText("");
		button.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(ActionEvent e)
			{
				button_actionPerformed(e);
			}
		});
		label.setMaximumSize(new Dimension(150, 17));
		label.setPreferredSize(new Dimension(96, 17));
		label.setText("Color");
		this.setLayout(flowLayout1);
		this.add(label, 0);
		this.add(button, 1);
	}

	/**
	 * show blocks until the modal dialog closes. Cancel only prints a message and leaves the color
	 * unchanged.
	 */
	private final void chooseColor(String name, final JButton btn)
	{
		final JColorChooser cc = new JColorChooser(btn.getBackground());

		JDialog d = JColorChooser.createDialog(
				this,
				name,
				true,
				cc,
				new ActionListener() {

					public void actionPerformed(ActionEvent e)
					{
						btn.setBackground(cc.getColor());
						fireColorChanged(cc.getColor());
					}
				}, 
				new ActionListener() {
		        
					public void actionPerformed(ActionEvent ae)
					{
						System.out.println("Cancel");
					}

				});

		d.show();
	}

	public final void setLabel(String l)
	{
		this.label.setText(l);
	}

	/**
	 * Returns the button's background, which is the last color chosen or set, or the look and
	 * feel's default if none was.
	 */
	public final Color getColor()
	{
		return this.button.getBackground();
	}

	/**
	 * Unlike a choice made in the dialog, this fires no ColorEvent.
	 */
	public final void setColor(Color c)
	{
		this.button.setBackground(c);
	}

	public final void addColorListener(ColorListener cl)
	{
		this.colorListeners.add(cl);
	}

	public final void removeColorListener(ColorListener cl)
	{
		this.colorListeners.remove(cl);
	}

	/**
	 * A listener that adds or removes listeners during this loop makes the iterator throw
	 * ConcurrentModificationException.
	 */
	public final void fireColorChanged(Color color)
	{
		ColorEvent ce = new ColorEvent(this, color);
		ListIterator iter = this.colorListeners.listIterator();

		while (iter.hasNext())
		{
			((ColorListener) iter.next()).colorChanged(ce);
		}
	}

	/**
	 * The dialog title is the current label text, "Color" unless setLabel changed it.
	 */
	void button_actionPerformed(ActionEvent e)
	{
		this.chooseColor(label.getText(), this.button);
	}
}
