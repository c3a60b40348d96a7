/*
 * Builds the single AWT window of the replace tool and turns its button presses into calls on the
 * Replace object that owns it. The constructor keeps that owner, registers the frame as its own
 * window listener and lays out a seven-row grid: the root path with a browse button, a backup
 * checkbox, search and replace labels and text areas, replace and exit buttons, and a trace area.
 * The input components are public fields, so any code holding the frame reads them directly.
 * traceWrite and traceWriteln append to the trace area, which is where Log sends its output when
 * the owner's useUI flag is set. Closing the window and pressing the exit button both end in exit,
 * which disposes the frame and stops the JVM.
 */
package replace;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Color;
import java.awt.FileDialog;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

/**
The main and only frame used by Replace.
*/
public class MainFrame extends Frame implements ActionListener, WindowListener
{
	/**
	 * Owner passed to the constructor; actionPerformed calls its doReplace when the replace button
	 * is pressed.
	 */
	private Replace main;

	private Color panelBackgroundColor = Color.lightGray;
	private Panel mainPanel = null;
	private Panel pathPanel = null;
	private Panel buttonPanel = null;

	private Font labelFieldFont = null;
	private String labelFieldFontName = "Dialog";
	private int labelFieldFontStyle = Font.PLAIN;
	private int labelFieldFontSize  = 12;
	private Color labelBackgroundColor = Color.lightGray;
	private Color labelTextColor = Color.black;

	private Label pathLabel = null;
	private String pathLabelText = "Root path";
	private Label searchLabel = null;
	private String searchLabelText = "Search";
	private Label replaceLabel = null;
	private String replaceLabelText = "Replace";
	private Label traceLabel = null;
	private String traceLabelText = "Trace";

	private Font textFieldFont = null;
	private String textFieldFontName = "Dialog";
	private int textFieldFontStyle = Font.PLAIN;
	private int textFieldFontSize  = 12;
	private Color textFieldBackgroundColor = Color.white;
	private Color textFieldTextColor = Color.black;

	/**
	 * These public components are created only in makeLayout, so they are null until the
	 * constructor has finished. The path field starts with a fixed default text, and the backup
	 * checkbox starts checked.
	 */
	public TextField pathTextField = null;
	public Checkbox backupCheckbox = null;
	private String backupCheckboxString = "Backup files";
	public TextArea searchTextArea = null;
	public TextArea replaceTextArea = null;
	public TextArea traceTextArea = null;

	private Font buttonFont = null;
	private String buttonFontName = "Dialog";
	private int buttonFontStyle = Font.PLAIN;
	private int buttonFontSize  = 12;
	private Color buttonBackgroundColor = Color.lightGray;
	private Color buttonTextColor = Color.black;

	private Button replaceButton = null;
	private String replaceButtonText = "Replace";
	private Button exitButton = null;
	private String exitButtonText = "Exit";
	private Button browseButton = null;
	private String browseButtonText = "Browse";


	/**
	Opens the window.
	*/
	public static void main(String[] args)
	{
		// Only constructs a Replace; this method creates no MainFrame itself.
		new Replace();
	}

	/**
	Constructor creating all components.
	*/
	public MainFrame(Replace main)
	{
		this.main = main;

		// The frame listens to its own window events so that windowClosing can end the program;
		// without this listener the close box of an AWT Frame does nothing.
		this.addWindowListener(this);
	
		makeLayout();
	}

	/**
	Creates, places and initializes all components.
	*/
	private void makeLayout()
	{
		GridBagConstraints constraints = null;

		// Every row goes into one two-column GridBagLayout. Rows 0, 4 and 6 span both columns
		// (gridwidth 2), while the other rows hold one or two single-column cells.
		mainPanel = new Panel(new GridBagLayout());
		mainPanel.setLocation(1,1);
		mainPanel.setBackground(panelBackgroundColor);
		mainPanel.setVisible(true);
		add(mainPanel);

		// Row 0 is a FlowLayout panel, so the label, the path field and the browse button sit side
		// by side in the order they are added.
		pathPanel = new Panel(new FlowLayout());
		pathPanel.setBackground(panelBackgroundColor);
		pathPanel.setVisible(true);
		constraints = new GridBagConstraints();
		constraints.gridx = 0;
		constraints.gridy = 0;
		constraints.gridwidth = 2;
		constraints.gridheight = 1;
		constraints.weightx = 1.0;
		constraints.weighty = 1.0;
		constraints.insets = new Insets(4,4,6,4);
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.anchor = GridBagConstraints.NORTHWEST;
		mainPanel.add(pathPanel, constraints);

		pathLabel = new Label(pathLabelText, Label.CENTER);
		pathLabel.setBackground(labelBackgroundColor);
		pathLabel.setForeground(labelTextColor);
		pathLabel.setFont(labelFieldFont);
		pathLabel.setVisible(true);
		pathPanel.add(pathLabel);

		// The field is 100 columns wide, and its text is the starting root path. The user can edit
		// it, and the browse dialog can overwrite it.
		pathTextField = new TextField("C:/temp/i1",100);
		pathTextField.setBackground(textFieldBackgroundColor);
		pathTextField.setForeground(textFieldTextColor);
		pathTextField.setFont(textFieldFont);
		pathTextField.setEditable(true);
		pathTextField.setVisible(true);
		pathPanel.add(pathTextField);

		browseButton = new Button(browseButtonText);
		browseButton.setBackground(buttonBackgroundColor);
		browseButton.setForeground(buttonTextColor);
		browseButton.setFont(buttonFont);
		browseButton.addActionListener(this);
		browseButton.setVisible(true);
		browseButton.setEnabled(true);
		pathPanel.add(browseButton);

      // Starts checked, because the second constructor argument is true. It has no listener, so
      // its state matters only to code that reads the public field.
      backupCheckbox = new Checkbox( backupCheckboxString, true );
		backupCheckbox.setBackground(panelBackgroundColor);
		backupCheckbox.setForeground(textFieldTextColor);
		backupCheckbox.setFont(textFieldFont);
		backupCheckbox.setVisible(true);
		constraints = new GridBagConstraints();
		constraints.gridx = 0;
		constraints.gridy = 1;
		constraints.gridwidth = 1;
		constraints.gridheight = 1;
		constraints.weightx = 1.0;
		constraints.weighty = 1.0;
		constraints.insets = new Insets(4,4,6,4);
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.anchor = GridBagConstraints.NORTHWEST;
		mainPanel.add(backupCheckbox, constraints);

		searchLabel = new Label(searchLabelText, Label.CENTER);
		searchLabel.setBackground(labelBackgroundColor);
		searchLabel.setForeground(labelTextColor);
		searchLabel.setFont(labelFieldFont);
		searchLabel.setVisible(true);
		constraints = new GridBagConstraints();
		constraints.gridx = 0;
		constraints.gridy = 2;
		constraints.gridwidth = 1;
		constraints.gridheight = 1;
		constraints.weightx = 1.0;
		constraints.weighty = 1.0;
		constraints.insets = new Insets(4,4,6,4);
		constraints.anchor = GridBagConstraints.WEST;
		mainPanel.add(searchLabel, constraints);

		replaceLabel = new Label(replaceLabelText, Label.CENTER);
		replaceLabel.setBackground(labelBackgroundColor);
		replaceLabel.setForeground(labelTextColor);
		replaceLabel.setFont(labelFieldFont);
		replaceLabel.setVisible(true);
		constraints = new GridBagConstraints();
		constraints.gridx = 1;
		constraints.gridy = 2;
		constraints.gridwidth = 1;
		constraints.gridheight = 1;
		constraints.weightx = 1.0;
		constraints.weighty = 1.0;
		constraints.insets = new Insets(4,4,6,4);
		constraints.anchor = GridBagConstraints.WEST;
		mainPanel.add(replaceLabel, constraints);

		// The search and replace areas sit in row 3, in column 0 and column 1, each 10 rows by 40
		// columns, directly under their labels in row 2.
		searchTextArea = new TextArea(10,40);
		searchTextArea.setBackground(textFieldBackgroundColor);
		searchTextArea.setForeground(textFieldTextColor);
		searchTextArea.setFont(textFieldFont);
		searchTextArea.setEditable(true);
		searchTextArea.setVisible(true);
		constraints = new GridBagConstraints();
		constraints.gridx = 0;
		constraints.gridy = 3;
		constraints.gridwidth = 1;
		constraints.gridheight = 1;
		constraints.weightx = 1.0;
		constraints.weighty = 1.0;
		constraints.insets = new Insets(4,4,6,4);
		constraints.anchor = GridBagConstraints.NORTHWEST;
		mainPanel.add(searchTextArea, constraints);

		replaceTextArea = new TextArea(10,40);
		replaceTextArea.setBackground(textFieldBackgroundColor);
		replaceTextArea.setForeground(textFieldTextColor);
		replaceTextArea.setFont(textFieldFont);
		replaceTextArea.setEditable(true);
		replaceTextArea.setVisible(true);
		constraints = new GridBagConstraints();
		constraints.gridx = 1;
		constraints.gridy = 3;
		constraints.gridwidth = 1;
		constraints.gridheight = 1;
		constraints.weightx = 1.0;
		constraints.weighty = 1.0;
		constraints.insets = new Insets(4,4,6,4);
		constraints.anchor = GridBagConstraints.WEST;
		mainPanel.add(replaceTextArea, constraints);

		// Row 4 is a FlowLayout panel for the replace and exit buttons, both wired to
		// actionPerformed through this frame.
		buttonPanel = new Panel(new FlowLayout());
		buttonPanel.setBackground(panelBackgroundColor);
		buttonPanel.setVisible(true);
		constraints = new GridBagConstraints();
		constraints.gridx = 0;
		constraints.gridy = 4;
		constraints.gridwidth = 2;
		constraints.gridheight = 1;
		constraints.weightx = 1.0;
		constraints.weighty = 1.0;
		constraints.insets = new Insets(4,4,6,4);
		constraints.anchor = GridBagConstraints.WEST;
		mainPanel.add(buttonPanel, constraints);

		replaceButton = new Button(replaceButtonText);
		replaceButton.setBackground(buttonBackgroundColor);
		replaceButton.setForeground(buttonTextColor);
		replaceButton.setFont(buttonFont);
		replaceButton.addActionListener(this);
		replaceButton.setVisible(true);
		replaceButton.setEnabled(true);
		buttonPanel.add(replaceButton);

		exitButton = new Button(exitButtonText);
		exitButton.setBackground(buttonBackgroundColor);
		exitButton.setForeground(buttonTextColor);
		exitButton.setFont(buttonFont);
		exitButton.addActionListener(this);
		exitButton.setVisible(true);
		exitButton.setEnabled(true);
		buttonPanel.add(exitButton);

		traceLabel = new Label(traceLabelText, Label.CENTER);
		traceLabel.setBackground(labelBackgroundColor);
		traceLabel.setForeground(labelTextColor);
		traceLabel.setFont(labelFieldFont);
		traceLabel.setVisible(true);
		constraints = new GridBagConstraints();
		constraints.gridx = 0;
		constraints.gridy = 5;
		constraints.gridwidth = 1;
		constraints.gridheight = 1;
		constraints.weightx = 1.0;
		constraints.weighty = 1.0;
		constraints.insets = new Insets(4,4,6,4);
		constraints.anchor = GridBagConstraints.WEST;
		mainPanel.add(traceLabel, constraints);

		// The trace area is 10 by 80 and spans both columns with horizontal fill, so it stretches
		// across the width of the two areas above it.
		traceTextArea = new TextArea(10,80);
		traceTextArea.setBackground(textFieldBackgroundColor);
		traceTextArea.setForeground(textFieldTextColor);
		traceTextArea.setFont(textFieldFont);
		traceTextArea.setEditable(true);
		traceTextArea.setVisible(true);
		constraints = new GridBagConstraints();
		constraints.gridx = 0;
		constraints.gridy = 6;
		constraints.gridwidth = 2;
		constraints.gridheight = 1;
		constraints.weightx = 1.0;
		constraints.weighty = 1.0;
		constraints.insets = new Insets(4,4,6,4);
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.anchor = GridBagConstraints.WEST;
		mainPanel.add(traceTextArea, constraints);

		paint(getGraphics());

		// make sure the components are laied out.
		doLayout();
		// validate lays out the panel's children now. The invalidate that follows marks the panel
		// so its layout is computed again on the next validation.
		mainPanel.validate();
		mainPanel.invalidate();
	}


	/**
	 * Adds a newline and delegates, so each call ends one line in the trace area; Log.println
	 * reaches this when the owner's useUI flag is set.
	 */
	public void traceWriteln(String message)
	{
		traceWrite(message+"\n");
	}

	public void traceWrite(String message)
	{
		// Appends the text with no separator, so consecutive calls from Log.print run together on
		// one line.
		traceTextArea.append(message);
	}

	/**
	Exits the application.
	*/
    public void exit()
    {
		// dispose releases the native window first, then System.exit(0) ends the JVM with status
		// 0, so no code after a call to exit runs.
		dispose();
		System.exit(0);
    }

    /**
     * This handler and the empty ones below exist only because WindowListener requires all seven
     * methods; windowClosing is the only one of them that acts.
     */
    public void windowClosed( WindowEvent e)
    {
    }
    
    public void windowDeiconified( WindowEvent e)
    {
    }
    
    public void windowIconified( WindowEvent e)
    {
    }
    
    public void windowActivated( WindowEvent e)
    {
    }
    
    public void windowDeactivated( WindowEvent e)
    {
    }
    
    public void windowOpened( WindowEvent e)
    {
    }
    
    /**
    Exits the application when the window is closed.
    */
    public void windowClosing( WindowEvent e)
    {
    	// Runs when the user asks to close the window and shuts down the same way as the exit
    	// button.
    	exit();
    }

	/**
	Checks for in what component an action has occured and starts do that operation.
	*/
	public void actionPerformed(ActionEvent e)
	{
		// Each button is tested in its own if rather than an else chain, and a given event matches
		// at most one button because the three are distinct objects. doReplace runs on the AWT
		// event thread, so the window does not repaint until it returns.
		if(replaceButton.equals(e.getSource()))
		{
			main.doReplace();
		}
		if(browseButton.equals(e.getSource()))
		{
			// SAVE mode is used for picking the directory. show() blocks until the modal dialog
			// closes. The choice goes into the path field; getDirectory and getFile return null
			// when the dialog is cancelled, and the field keeps its text.
			FileDialog fd = new FileDialog(this,"Select Directory",FileDialog.SAVE);
			fd.pack() ;
			fd.show() ;
			// Writes to System.out directly rather than through Log, so this line goes to the
			// console and never appears in the trace area.
			System.out.println(""+fd.getDirectory()+fd.getFile() );
			// The file name is joined to the directory string as is; for example, directory
			// "C:\work\" and file "src" give "C:\work\src".
			if (fd.getFile() != null) pathTextField.setText(fd.getDirectory()+fd.getFile());
		}
		if(exitButton.equals(e.getSource()))
		{
			// Reached only for the exit button, and does the same shutdown as closing the window.
			exit();
		}
	}
}
