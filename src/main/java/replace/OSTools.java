/*
 * Runs an external command and copies its standard output and error output into a given
 * PrintStream while polling for the process to finish. nativeExec starts the process from an
 * argument array and then loops. Each round it drains whatever bytes each stream reports as
 * available, then checks the exit value. It ends only once the process has exited with code 0 and
 * both streams are empty. A nonzero exit code, a read error or a start failure is reported to the
 * stream and rethrown.
 */
package replace;

import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;

public class OSTools {
	
	// ---------------------------------------------------------------
	// Exec
	// ---------------------------------------------------------------
	public void nativeExec( String[] commandArray, PrintStream outStream ) throws Exception , SecurityException , IOException
	{
		// Das Programm bekommt jedes Argument einzeln, auch mit Leerzeichen; commando nur für die Meldungen
		String commando = String.join( " " , commandArray );
		try
		{
			Process process = Runtime.getRuntime().exec( commandArray );
			
			boolean notReady = true;
			
			process.getOutputStream();
			
			// Ergebnis nach greagte Programm-Aktion
			InputStream execInputStream = process.getInputStream();
			// Fehler-Ergebnis nach greagte Programm-Aktion
			InputStream execErrorStream = process.getErrorStream();
			
			try
			{
				int length;
				int maxBuffer = 1000;
				while( notReady )
				{
					if( outStream != null )
					{
						// zuerst kommt der InputStream-Teil
						// standard-Ausgabe
						length = execInputStream.available();
						if( length > 0 )
						{
							byte buffer[] = new byte[ maxBuffer ];
							// read may return fewer than the 1000 requested bytes, so only the
							// returned count is printed, and each byte becomes the char with the
							// same code.
							length = execInputStream.read( buffer , 0 , maxBuffer );
							for( int i = 0; i < length; i++ ) outStream.print( String.valueOf( ( char ) buffer[ i ] ) );
						}
						// danach kommt der ErrorStream-Teil
						// Fehler-Ausgabe
						length = execErrorStream.available();
						if( length > 0 )
						{
							byte buffer[] = new byte[ maxBuffer ];
							length = execErrorStream.read( buffer , 0 , maxBuffer );
							for( int i = 0; i < length; i++ ) outStream.print( String.valueOf( ( char ) buffer[ i ] ) );
						}
						
						try
						{
							// exitValue throws IllegalThreadStateException while the process still
							// runs, and the empty catch below turns that into another polling
							// round.
							int exitValue = process.exitValue();
							// Ausgabe, die noch im Puffer steht, wird im nächsten Durchlauf gelesen
							if( execInputStream.available() > 0 || execErrorStream.available() > 0 ) continue;
							// wenn return value = 0 dann war alles ok
							if( exitValue == 0 ) notReady = false;
							else
							{
								if( outStream != null ) outStream.println( "OSTools.Exec Error : Command = '" + commando + "'" );
								// This exception is caught again by the outer catch (Exception),
								// so the stream gets a second error line before it is rethrown.
								throw new Exception( "OSTools.Exec Exec error '" + commando + "'" );
							}
						}
						catch( IllegalThreadStateException exception )
						{
							// Process noch nicht beendet
						}
					}
				}
			}
			catch( IOException exception )
			{
				if( outStream != null ) outStream.println( "OSTools.Exec Error, unable to read stream : Command = '" + commando + "'" );
				throw( exception );
			}							
			finally
			{
				process.getOutputStream().close();
				execInputStream.close();
				execErrorStream.close();
			}
		}
		catch( SecurityException securityException )
		{
			if( outStream != null ) outStream.println( "OSTools.Exec Security Exception, unable to start process : Command = '" + commando + "'" );
			throw( securityException );
		}
		catch( Exception exception )
		{
			if( outStream != null ) outStream.println( "OSTools.Exec Exception, unable to start process : Command = '" + commando + "'" );
			throw( exception );
		}
	}

}
