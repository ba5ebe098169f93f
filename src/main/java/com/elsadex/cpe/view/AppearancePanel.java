/*
 * Edits the foreground, background, opacity and border of a Swing component given to setComponent,
 * or only the colours of a chart plot area given to addAvailableListeners. The constructor builds
 * the controls, updatePanel copies the target's current values into them, and then, for a
 * component, addListeners attaches listeners once. From then on those listeners write each change
 * straight to the component and fire a named chart property change. The target must be set before
 * updatePanel is called, because the listeners and TitleFocusAdapter read it directly.
 */
package com.elsadex.cpe.view;

import com.klg.jclass.chart.PlotArea;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;

public class AppearancePanel extends AbstractPropertiesPanel {
	
	/**
	 * Package-visible so TitleFocusAdapter can set its border; stays null when the target is a
	 * plot area.
	 */
	JComponent component;
	/**
	 * Non-null only after addAvailableListeners; updatePanel then takes the plot area path and
	 * disables the controls that do not apply to it.
	 */
	private PlotArea plotComponent;

	/** Set once addListeners has attached the listeners, which are attached only once. */
	private boolean listening;

	/** Set while updatePanel loads the controls, so that the border listener leaves the border alone. */
	private boolean loading;
	
	Box mainBox;
	Box colorBox;
	Box borderBox;
	
	JPanel colorPanel      = new JPanel();

	JPanel borderPanel     = new JPanel();

	JPanel foregroundPanel = new JPanel();
	JPanel opaquePanel     = new JPanel();
    JPanel backgroundPanel = new JPanel();
    
    ColorChooserButton foregroundButton = new ColorChooserButton();
    ColorChooserButton backgroundButton = new ColorChooserButton();
    
	JPanel titlePanel      = new JPanel();

	JLabel titleLabel      = new JLabel();
	
	JTextField titleTextField = new JTextField();

	BorderLayout borderLayout2       = new BorderLayout();
	TitledBorder titledBorder3;
	TitledBorder titledBorder4;
	TitledBorder titledBorder5;

	FlowLayout flowLayout1           = new FlowLayout( FlowLayout.LEFT );
	BorderLayout borderLayout1       = new BorderLayout();
	BorderLayout borderLayout3       = new BorderLayout();

	JPanel borderTypePanel     = new JPanel();

	/**
	 * The item order matters: updatePanel selects by index 0 to 4, and the listeners compare the
	 * item text ignoring case.
	 */
	JComboBox borderTypeCombo  = new JComboBox( 
		new String[]{ "Empty", "Etched", "Line", "Titled", "Bevel"} );

	FlowLayout flowLayout2           = new FlowLayout( FlowLayout.LEFT );
	FlowLayout flowLayout3           = new FlowLayout( FlowLayout.LEFT );
	FlowLayout flowLayout4           = new FlowLayout( FlowLayout.LEFT );
	FlowLayout flowLayout5           = new FlowLayout( FlowLayout.LEFT );

	JLabel borderTypeLabel          = new JLabel();

	JPanel raisedPanel              = new JPanel();
	
	FlowLayout flowLayout6           = new FlowLayout( FlowLayout.LEFT );
	FlowLayout flowLayout7           = new FlowLayout( FlowLayout.LEFT );
	FlowLayout flowLayout8           = new FlowLayout( FlowLayout.LEFT );

	JCheckBox opaqueCheckBox      = new JCheckBox();
	JCheckBox raisedCheckBox      = new JCheckBox();

	/**
	 * Constructs a new AppearancePanel.
	 */
	public AppearancePanel() {
		// Layout errors are printed, not thrown, so a panel may come back only partly built.
		try {
			jbInit();
		} catch( Exception exception ) {
			exception.printStackTrace();
		}
	}

	//--------
	public void updatePanel() {
		
		// Nothing is loaded until setComponent or addAvailableListeners has supplied a target.
		if (component == null && plotComponent == null) {
			return;
		}
		// A plot area is always shown as opaque with the border controls disabled; its colour
		// listeners come from addAvailableListeners, so addListeners is not called here.
		if(plotComponent != null) {
	        foregroundButton.setColor(plotComponent.getForeground());
	        backgroundButton.setColor(plotComponent.getBackground());	
	        opaqueCheckBox.setSelected(true);
	        opaqueCheckBox.setEnabled(false);
	        borderTypeCombo.setEnabled(false);
	        raisedCheckBox.setEnabled(false);
		} else {        

		loading = true;
		foregroundButton.setColor( component.getForeground() );
		backgroundButton.setColor( component.getBackground() );
		opaqueCheckBox.setSelected( component.isOpaque() );
    
		// A border of none of the five kinds, including no border at all, matches no branch and
		// leaves the combo on its previous selection.
		Border border = component.getBorder();

		if ( border instanceof EtchedBorder ) {
			borderTypeCombo.setSelectedIndex( 1 ); // etched
			raisedCheckBox.setEnabled( true );
			raisedCheckBox.setSelected( ( (EtchedBorder)border ).getEtchType() == EtchedBorder.RAISED );
		} else if (border instanceof BevelBorder) {
			borderTypeCombo.setSelectedIndex( 4 ); // bevel
			raisedCheckBox.setEnabled( true );
			raisedCheckBox.setSelected( ( (BevelBorder)border ).getBevelType() == BevelBorder.RAISED );
		} else if( border instanceof TitledBorder ) {
			borderTypeCombo.setSelectedIndex( 3 ); // titled
			// The Raised check box is left as it was, since it has no meaning for a titled border.
			titleTextField.setText( ( (TitledBorder)border ).getTitle() );
		} else if( border instanceof EmptyBorder ) {
			borderTypeCombo.setSelectedIndex( 0 ); // empty
		}	else if( border instanceof LineBorder ) {
			borderTypeCombo.setSelectedIndex( 2 );
		}
		loading = false;
		// Listeners are attached only after the controls are loaded, and later loads are marked by
		// loading. That way, loading the values above does not write them back to the component or
		// fire change events. A plot area has its reflected listeners from addAvailableListeners
		// instead.
		addListeners();
		} 
	
	}

	//--------
	void jbInit() throws Exception {
		
		// Colours and border settings sit side by side as two vertical groups in one horizontal
		// box.
		mainBox = Box.createHorizontalBox();
		colorBox = Box.createVerticalBox();
		borderBox = Box.createVerticalBox();
		
		titledBorder3 = new TitledBorder
			(BorderFactory.createEtchedBorder( Color.white, new Color( 134, 134, 134 ) ), "Appearance");
		titledBorder4 = new TitledBorder
			(BorderFactory.createEtchedBorder( Color.white, new Color( 134, 134, 134 ) ), "Colors");
		titledBorder5 = new TitledBorder
			(BorderFactory.createEtchedBorder( Color.white, new Color( 134, 134, 134 ) ), "Border");

		colorPanel.setAlignmentY( 0.0F );
		colorPanel.setBorder( titledBorder4 );
		// The large width lets the box stretch the group sideways while its height stays capped at
		// 150.
		colorPanel.setMaximumSize( new Dimension( 32767, 150 ) );
		colorPanel.setLayout( borderLayout3 );

		borderPanel.setAlignmentY( 0.0F );
		borderPanel.setBorder( titledBorder5 );
		borderPanel.setMaximumSize( new Dimension( 32767, 150 ) );
		borderPanel.setLayout( borderLayout2 );

		foregroundButton.setAlignmentX( 1.0F );
		foregroundButton.setAlignmentY( 1.0F );
		foregroundButton.setLabel( "Foreground" );
		foregroundButton.setLayout( flowLayout7 );

		backgroundButton.setAlignmentX( 1.0F );
		backgroundButton.setAlignmentY( 1.0F );
		backgroundButton.setLabel( "Background" );
		backgroundButton.setLayout( flowLayout8 );

		titleLabel.setMaximumSize( new Dimension( 32, 17 ) );
		titleLabel.setPreferredSize( new Dimension( 32, 17 ) );
		titleLabel.setText( "Title" );

		titleTextField.setBackground( Color.lightGray );
		// Disabled and grey until Titled is chosen; borderTypeCombo_actionPerformed and the border
		// listener turn it on.
		titleTextField.setEnabled( false );
		titleTextField.setMaximumSize( new Dimension( 32767, 32767 ) );
		titleTextField.setPreferredSize( new Dimension( 100, 17 ) );

		this.setBorder( titledBorder3 );
		this.setMinimumSize( new Dimension( 150, 165 ) );
		this.setLayout( borderLayout1 );
		foregroundPanel.setLayout( flowLayout1 );
		foregroundPanel.setAlignmentX( 0.0F );
		foregroundPanel.setAlignmentY( 1.0F );
		foregroundPanel.setMaximumSize( new Dimension( 169, 32 ) );
		foregroundPanel.setPreferredSize( new Dimension( 159, 25 ) );

		backgroundPanel.setAlignmentX( 0.0F );
		backgroundPanel.setAlignmentY( 1.0F );
		backgroundPanel.setMaximumSize( new Dimension( 169, 32 ) );
		backgroundPanel.setPreferredSize( new Dimension( 159, 25 ) );
		backgroundPanel.setLayout( flowLayout6 );

		opaquePanel.setAlignmentX( 1.0F );
		opaquePanel.setAlignmentY( 1.0F );
		opaquePanel.setMaximumSize( new Dimension( 32767, 32 ) );
		opaquePanel.setMinimumSize( new Dimension( 121, 35 ) );
		opaquePanel.setPreferredSize( new Dimension( 127, 25 ) );
		opaquePanel.setLayout( flowLayout5 );

		titlePanel.setAlignmentX( 0.0F );
		titlePanel.setMinimumSize( new Dimension( 147, 31 ) );
		titlePanel.setPreferredSize( new Dimension( 147, 30 ) );
		titlePanel.setLayout( flowLayout2 );

		// This action listener only enables or disables the title field and Raised box; changing
		// the actual border is left to the item listener added in addListeners.
		borderTypeCombo.addActionListener( new ActionListener() {
			public void actionPerformed( ActionEvent e ) {
				borderTypeCombo_actionPerformed( e );
			}
		} );
		borderTypeCombo.setAlignmentX( 0.0F );
		borderTypeCombo.setMaximumSize( new Dimension( 200, 21 ) );
		borderTypeCombo.setPreferredSize( new Dimension( 100, 20 ) );

		borderTypePanel.setLayout( flowLayout3 );

		borderTypeLabel.setMaximumSize( new Dimension( 32, 17 ) );
		borderTypeLabel.setPreferredSize( new Dimension( 32, 17 ) );
		borderTypeLabel.setText( "Type" );

		raisedPanel.setAlignmentX( 0.0F );
		raisedPanel.setPreferredSize( new Dimension( 147, 30 ) );
		raisedPanel.setLayout( flowLayout4 );

		borderTypePanel.setAlignmentX( 0.0F );
		borderTypePanel.setMinimumSize( new Dimension( 147, 31 ) );

		opaqueCheckBox.setPreferredSize( new Dimension( 69, 25 ) );
		opaqueCheckBox.setMinimumSize( new Dimension( 69, 25 ) );
		opaqueCheckBox.setText( "Opaque" );
		opaqueCheckBox.setMaximumSize( new Dimension( 69, 25 ) );

		// Enabled only while Etched or Bevel is selected, the two border kinds that have a raised
		// form.
		raisedCheckBox.setEnabled( false );
		raisedCheckBox.setPreferredSize( new Dimension( 65, 25 ) );
		raisedCheckBox.setMinimumSize( new Dimension( 65, 25 ) );
		raisedCheckBox.setText( "Raised" );
		raisedCheckBox.setMaximumSize( new Dimension( 65, 25 ) );

		this.add(mainBox, BorderLayout.CENTER);

		mainBox.add(colorPanel, null);
		colorPanel.add(colorBox, BorderLayout.CENTER);
		colorBox.add(foregroundButton, null);
		colorBox.add(backgroundButton, null);
		colorBox.add(opaquePanel, null);
		opaquePanel.add(opaqueCheckBox, null);	

		mainBox.add(borderPanel, null);
		borderPanel.add(borderBox);
		borderBox.add(borderTypePanel);
		borderBox.add(titlePanel);
		borderBox.add(raisedPanel);
		raisedPanel.add(raisedCheckBox, null);			

		titlePanel.add(titleLabel, null);
		titlePanel.add(titleTextField, null);
		borderTypePanel.add(borderTypeLabel, null);
		borderTypePanel.add(borderTypeCombo, null);
	}

	//--------
	private final void chooseColor(final String title, final JButton btn) {
		// The modal dialog opens on the button's current background; OK copies the chosen colour
		// into that background and Cancel leaves it unchanged, and the call returns only after the
		// dialog closes.
		final JColorChooser cc = new JColorChooser(btn.getBackground());
		JDialog cw = cc.createDialog(this, title, true, cc, new ActionListener() {
			public void actionPerformed(ActionEvent ev) {   btn.setBackground(cc.getColor()); }
		}, new ActionListener() {
			public void actionPerformed(ActionEvent ev) { }
		});
		cw.show();
	}

	/**
	 * Returns the Color value for the foreground of the chart
	 */
	public final Color getForegroundColor() {
		// The value comes from the button's own background, not from the edited component.
		return foregroundButton.getBackground();
	}
	
	/**
	 * Sets the value for the foreground of the chart
	 */
	public final void setForegroundColor(Color color) {
		foregroundButton.setBackground(color);
	}

	/**
	 * Returns the Color value for the background of the chart
	 */
	public final Color getBackgroundColor() {
		return backgroundButton.getBackground();
	}
	
	/**
	 * Sets the value for the background of the chart
	 */
	public final void setBackgroundColor(Color color) {
		backgroundButton.setBackground(color);
	}
	
	/**
	 * Returns true if the background is opaque, false otherwise.
	 */
	public final boolean isBackgroundOpaque() {
		return opaqueCheckBox.isSelected();
	}
	
	/**
	 * Sets the opaqueness of the background
	 * @param b
	 */
	public final void setBackgroundOpaque(boolean b) {
		opaqueCheckBox.setSelected(b);
	}
	
	//------------
	public void addListeners() {
	      // Only the first call adds the listeners. They write straight to component and fire
	      // named change events.
	      if (listening) {
	    	  return;
	      }
	      // The flag is set before any listener is added, so a nested call made while attaching
	      // them also returns at once.
	      listening = true;
	      backgroundButton.addColorListener( new ColorListener() {
		  		public void colorChanged( ColorEvent e ) {
		  			component.setBackground( e.getColor() );
                    fireChartPropertyChange("background color");
		  		}
		  	});	        	  
	   
		  foregroundButton.addColorListener( new ColorListener() {
	  		public void colorChanged( ColorEvent e ) {
	  			component.setForeground( e.getColor() );
                fireChartPropertyChange("foreground color");
	  		}
	  	});

	  	opaqueCheckBox.addActionListener( new ActionListener() {
	  		public void actionPerformed( ActionEvent e )
	  		 {
	  			component.setOpaque( opaqueCheckBox.isSelected() );
	  			component.repaint();
                fireChartPropertyChange("opacity");
	  		 }
	  	});

	  	// Swing sends one event for the deselected item and one for the selected item, so each
	  	// change of choice sets the border and fires "border type" twice; choosing a type always
	  	// starts from a default such as a lowered etched border or the title "Enter title".
	  	borderTypeCombo.addItemListener( new ItemListener() {
	  		public void itemStateChanged( ItemEvent e ) {
	  			if (loading) {
	  				return;
	  			}
	  			// Both dependent controls are switched off first, and only the branch for the
	  			// chosen type turns one back on.
	  			String borderType = (String)borderTypeCombo.getSelectedItem();
	  			titleTextField.setEnabled( false );
	  			raisedCheckBox.setEnabled( false );

	  			if( borderType.equalsIgnoreCase( "empty" ) ) {
	  				// A one-pixel empty border keeps a small gap where a visible border was.
	  				component.setBorder( new EmptyBorder(1,1,1,1) );
				}
				else if (borderType.equalsIgnoreCase( "etched" )) {
					raisedCheckBox.setEnabled( true );
					component.setBorder( new EtchedBorder( EtchedBorder.LOWERED ) );
				} else if( borderType.equalsIgnoreCase( "line" ) ) {
	  				component.setBorder( new LineBorder( Color.darkGray, 1 ) );
				} else if( borderType.equalsIgnoreCase( "titled" ) ) {
	  				titleTextField.setEnabled( true );
	  				titleTextField.setText( "Enter title" );
	  				component.setBorder( new TitledBorder( "Enter title" ) );
				} 	else if (borderType.equalsIgnoreCase( "bevel" ) ) {
					raisedCheckBox.setEnabled( true );
					component.setBorder( new BevelBorder( BevelBorder.LOWERED ) );
                }
                fireChartPropertyChange("border type");
			}
		} );

		// Rebuilds the current etched or bevel border with the chosen style; for the other types
		// no border changes, yet "raised" is still fired.
		raisedCheckBox.addActionListener( new ActionListener() {
			public void actionPerformed( ActionEvent e ) {
				String borderType = (String)borderTypeCombo.getSelectedItem();
				
				if( borderType.equalsIgnoreCase( "etched" ) ) {
					component.setBorder( 
						new EtchedBorder( raisedCheckBox.isSelected() ? EtchedBorder.RAISED : EtchedBorder.LOWERED ) );
				} 	else if ( borderType.equalsIgnoreCase( "bevel" ) ) {
						component.setBorder( 
							new BevelBorder( raisedCheckBox.isSelected() ? BevelBorder.RAISED : BevelBorder.LOWERED ) );
				} 
                fireChartPropertyChange("raised");
			}
		} );

	  	titleTextField.addActionListener( new ActionListener() {
			public void actionPerformed( ActionEvent e ) {
				// Text that is empty or only spaces becomes "Title"; other text is used as typed,
				// spaces kept, so " Sales " stays " Sales ".
				String s = ( titleTextField.getText().trim().equalsIgnoreCase( "" ) ) ? 
					"Title" : titleTextField.getText();

				component.setBorder( new TitledBorder( s ) );
                fireChartPropertyChange("title");
			}
		} );

	  	// Leaving the field applies the same title rule, so a title typed without pressing Enter
	  	// still reaches the border.
	  	titleTextField.addFocusListener( new TitleFocusAdapter( this ));
	}	

	/**
	 * The argument must be a PlotArea, or the cast throws; its setForeground and setBackground
	 * methods that take a Color are found by reflection, and a missing method just means that
	 * button gets no listener. These listeners fire no change events, and repeated calls add
	 * further listeners, since the listening flag is not checked.
	 */
	public void addAvailableListeners(final Object comp) {
		
		plotComponent = (PlotArea) comp;
		Class c = comp.getClass();
		
		
		{
			try {
				final Method setForeground = c.getMethod("setForeground", Color.class);
			    foregroundButton.addColorListener( new ColorListener() {
			  		public void colorChanged( ColorEvent e ) {
						try {
	  		    		// Failures while invoking the setter are swallowed, so a failed colour
	  		    		// change leaves the plot area as it was without notice.
	  		    		setForeground.invoke(comp , new Object[] {e.getColor()});
			    		} catch(InvocationTargetException ite) {
			    			// shouldn't ever get here
			    		} catch(IllegalAccessException iae) {
			    			// shouldn't ever get here
			    		}	
			  		}
			  	});
			} catch (NoSuchMethodException nsme) {
			}
		}	
		
		{

			try {
				final Method setBackground = c.getMethod("setBackground", Color.class);
	  	      backgroundButton.addColorListener( new ColorListener() {
		  		public void colorChanged( ColorEvent e ) {
					try {
  		    		setBackground.invoke(comp , new Object[] {e.getColor()});
  				} catch(InvocationTargetException ite) {
	  			// shouldn't ever get here
		  		} catch(IllegalAccessException iae) {
			  		// shouldn't ever get here
		  		}

	  		}
	  	});	        
		} catch (NoSuchMethodException nsme) {
		}
		}
}

	
	/**
	 * Titled enables the title field; Empty and Line disable both dependent controls; any other
	 * choice, Etched or Bevel, enables Raised instead.
	 */
	void borderTypeCombo_actionPerformed( ActionEvent e ) {
		if( ( (String)borderTypeCombo.getSelectedItem() ).equals( "Titled" ) ) {
  			titleTextField.setEnabled( true );
		    titleTextField.setBackground( Color.white );
  			raisedCheckBox.setEnabled( false );
  		} else if( ( (String)borderTypeCombo.getSelectedItem() ).equals( "Empty" ) ||
				   ( (String)borderTypeCombo.getSelectedItem() ).equals( "Line") ) {
	  		titleTextField.setEnabled( false );
	  		titleTextField.setBackground( Color.lightGray );
	  		raisedCheckBox.setEnabled( false );
	  	} else {
  			titleTextField.setEnabled( false );
	  		titleTextField.setBackground( Color.lightGray );
	  		raisedCheckBox.setEnabled( true );
	  	}
	}

	/**
	 * Only stores the target; the controls show its values after updatePanel is called, and a
	 * non-Swing argument fails the cast.
	 */
	public void setComponent(Object component) {
		this.component = (JComponent) component;
	}
	
	//-------------------------------------------------
	/**
	 * Returns an appropriate Border for the given type and object.
	 * 
	 * @return The Border.
	 * @param type A String showing what type of border is wanted. The valid strings are the entries
     * of the border type combo box - e.g. "Empty".
     * @param val The appropriate object for this type. No object is needed for Empty or Line, a String (the title) 
     * for Titled or a Boolean (whether the Border should be 'raised') for the other two.
     */
    public static final Border string2border( String type, Object val )
    {
        // The type is matched ignoring case and any unknown type yields the empty border; for
        // example ("ETCHED", Boolean.TRUE) gives a raised etched border, while a null or wrongly
        // typed val for Etched or Bevel fails on the cast or unboxing.
        if( type.equalsIgnoreCase( "titled" ) )
        {
            String title = (String)val;
            return new TitledBorder( title );
        }
        else if( type.equalsIgnoreCase( "etched" ) )
        {
            boolean raised = ( (Boolean)val ).booleanValue();
            return new EtchedBorder( raised ? EtchedBorder.RAISED : EtchedBorder.LOWERED );
        }
        else if( type.equalsIgnoreCase( "bevel" ) )
        {
            boolean raised = ( (Boolean)val ).booleanValue();
            return new BevelBorder( raised ? BevelBorder.RAISED : BevelBorder.LOWERED );
        }
        else if( type.equalsIgnoreCase( "line" ) )
        {
            // This line border is black, while the panel's own border listener uses dark gray.
            return new LineBorder( Color.black, 1 );
        }
        else return new EmptyBorder( 1, 1, 1, 1 );
    }


}
