package replace;

import java.io.PrintStream;

/**
Log extends PrintStream to easen logging.
Use instead of System.out when logging to allow us to use a external window to get logging.
*/
public class Log extends PrintStream
{
	/**
	Reference to the main application class.
	*/
	Replace main;

	/**
	Creates a new Log object.
	@param main		Reference to the main application class.
	*/
	public Log(Replace main)
	{
		// Only print(String) and println(String) are overridden below. All other inherited print
		// methods write straight to System.out.
		super(System.out);

		this.main = main;
	}

	/**
	Writes a string to the log without adding end of line at end.
	@param s		The string to write to the log.
	*/
	public void print(String s)
	{
		// When useUI is true, main.mainFrame must already exist.
		if( main.useUI )
		{
			main.mainFrame.traceWrite(s);
		}
		else
		{
			System.out.print(s);
		}
	}

	/**
	Writes a string to the log and adds end of line at end.
	@param s		The string to write to the log.
	*/
	public void println(String s)
	{
		if( main.useUI )
		{
			main.mainFrame.traceWriteln(s);
		}
		else
		{
			System.out.println(s);
		}
	}

}
