/*
 * Shows a Swing frame that holds a chart properties editor panel below an empty menu bar. The
 * constructor first builds the layout. It then loads chart1.xml and saves that document as
 * out.xml. main closes the application when the window closes.
 */
package com.elsadex.cpe;

import com.elsadex.cpe.dom.ChartPropertiesDocument;
import com.elsadex.cpe.view.ChartPropertiesEditorPanel;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;

import javax.swing.JFrame;
import javax.swing.JMenuBar;
import javax.swing.JPanel;

public class ChartPropertiesEditor extends JFrame
{
	JPanel contentPane;
	
	BorderLayout borderLayout1 = new BorderLayout();
	
	ChartPropertiesEditorPanel editorPanel;

	JMenuBar menuBar = new JMenuBar();

	public ChartPropertiesEditor()
	{
		System.out.println("ChartPropertiesEditor - constructor");
		editorPanel = new ChartPropertiesEditorPanel();
		
		// Enabling the window event mask lets this frame receive window events even before any
		// listener is added; main adds the listener afterwards.
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);
		try 
		{
			jbInit();
		}
		catch(Exception e) 
		{
			e.printStackTrace();
		}
		
		// The relative name is resolved against the process working directory, so the file is
		// looked up wherever the editor is started from.
		String fileName = "chart1.xml";
		System.out.println("creation of the document");
		try
		{
			ChartPropertiesDocument doc = new ChartPropertiesDocument(new File(fileName));
			System.out.println("creation succeed");
			doc.saveAs(new File("out.xml"));
		}
		catch (Exception e)
		{
		}
		
		
	}
	
	private void jbInit() throws Exception {
		contentPane = (JPanel) getContentPane();
		// main calls setSize again with 600 by 400, which replaces this 400 by 300 size before the
		// frame is shown.
		this.setSize(new Dimension(400, 300));
		this.setTitle("Chart Properties Editor");
		contentPane.setPreferredSize(new Dimension(400, 400));
		// The menu bar is placed in the NORTH region of the content pane, not installed with
		// setJMenuBar, so the BorderLayout treats it like any other component.
		contentPane.add(menuBar,BorderLayout.NORTH);
		contentPane.add(editorPanel,BorderLayout.CENTER);
	}
	
	public static void main(String [] args)
	{
		ChartPropertiesEditor demo = new ChartPropertiesEditor();
		demo.addWindowListener(new WindowAdapter(){
								                       public void windowClosing(WindowEvent e)
								                       {
									                      System.exit(0);
								                       }
							                       }
		                      );
		demo.setSize(new Dimension(600,400));
		demo.setVisible(true);
	}
	
} //class ChartPropertiesEditor
