package replace;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintStream;
import java.util.Vector;

/**
Different helping routines for working with files.
*/
public class FileTools
{
	/**
	The file separator used on the operation system, "/" for unix, "\" for windows.
	*/
	public static char nativeFileSeparator;
	/**
	The file separator used in the Java language, always "/".
	*/
	public static char javaFileSeparator = '/';
	/**
	The path separator used on the operation system, ":" for unix, ";" for windows.
	*/
	public static char nativePathSeparator;
	/**
	The end of line used on the operation system.
	*/
	public static char nativeLineSeparator;

	/**
	Creates a new FileTools object.
	*/
	public FileTools(char nativeFileSeparator, char nativePathSeparator, char nativeLineSeparator)
	{
		FileTools.nativeFileSeparator = nativeFileSeparator;
		FileTools.nativePathSeparator = nativePathSeparator;
		FileTools.nativeLineSeparator = nativeLineSeparator;
	}

	/**
	Adds the path and name and inserts a file separator char if there isn't one at the end of the path.<br>
	@param path The path to be added to the name.
	@param name The name to be added to the path.
	@param fileSeparator The file separator char to be used between the path and name if there isn't one at the end of the path.
	@return The path and name for a file.
	*/
	public String appendPathAndName(String path, String name, char fileSeparator)
	{
		// The separator is turned into a one-char string for endsWith. Both ("dir/","a.txt",'/')
		// and ("dir","a.txt",'/') give "dir/a.txt", and an empty path gives "/a.txt".
		if (path.endsWith(""+fileSeparator) )
		{
			return path+name;
		}
		else
		{
			return path+fileSeparator+name;
		}
	}

	/**
	Inserts a string before the suffix.<br>
	@param filePathAndName The filePathAndName for a file, the string is inserted before the suffix.
	@param suffix The string to be inserted before the suffix of the filePathAndName.
	@return The filePathAndName with the string inserted.
	*/
	public String insertStringBeforSuffix(String filePathAndName, String suffix)
	{
		// The last dot anywhere in the string is taken as the start of the suffix, and the
		// inserted text goes before it. For example, "dir/b.txt" with "_1" gives "dir/b_1.txt". A
		// string with no dot gets the text appended at the end.
		int suffixPos = filePathAndName.lastIndexOf( '.' );
		if( suffixPos > -1 )
		{
			return filePathAndName.substring(0, suffixPos) + suffix + filePathAndName.substring(suffixPos);
		}
		else
		{
			return filePathAndName+suffix;
		}
	}

	/**
	Returns names of all files and directories in the specified directory.
	@param path					The path name of the directory.
	@param log					Object to write error message to, if null no errors are logged.
	@returns	The names of all files and directories in the specified directory.
	@throws IOException		If the name is null.
	@throws SecurityException	If a security manager exists and denies read access to the file.
	*/
	public String[] getFilesAndDirsInDir(String path, PrintStream log) throws IOException, SecurityException
	{
		File file = null;
		// open the directory
		try
		{
			file = new File(path);
			// File.list returns null, not an empty array, when path is not a directory or cannot
			// be listed. That null is returned unchanged here. A null path makes new File throw
			// NullPointerException, which becomes an IOException below.
			return file.list();
		}
		catch(SecurityException e)
		{
			if(log != null) log.println( "FileTools.getFilesAndDirsInDir: SecurityException, unable to read dir: '"+path+"'"+e );
			throw e;
		}
		catch(NullPointerException e)
		{
			if(log != null) log.println( "FileTools.getFilesAndDirsInDir: unable to read path: '" + path + "'"+e );
			throw new IOException( "FileTools.getFilesAndDirsInDir: unable to read path: '" + path + "'");
		}
	}

	/**
	Returns an array of strings naming the files for all plain files in the specified directory.<p>
	<ul>
	  <li>If there are no files and directories in the specified directory an empty array of strings is returned.</li>
	  <li>If the specified directory path is not found an exception IOException is thrown.</li>
	  <li>If a security manager exists and denies read access to the directory a SecurityException is thrown.</li>
	</ul>
	@param path					The path name of the directory.
	@param log					Object to write error message to, if null no errors are logged.
	@returns	The names of all plain files in the specified directory, sorted by alphabetical order starting with lowercase letters directly followed by uppercase.
	@throws IOException		If the name is null.
	@throws SecurityException	If a security manager exists and denies read access to the file.
	*/
	public String[] getFilesWithPathInDir(String path, PrintStream log) throws IOException, SecurityException
	{
		try
		{
			File file = null;
			// open the directory
			file = new File(path);
			// get a list of files and directories in the directory.
			String[] files = file.list();
			// count the nr of plain files in the directory.
			int nrOfFiles = 0;
			// When path is not a readable directory, File.list returns null and files.length
			// throws NullPointerException. That exception is caught below and rethrown as an
			// IOException.
			for(int i=0; i<files.length; i++)
			{
				// check if the files with patch and name is a plain file
				File f = new File( appendPathAndName(setJavaFileSeparators(path),files[i],javaFileSeparator) );
				if(f.isFile())
				{
					nrOfFiles++;
				}
			}
			// copy the plain files in the directory.
			String[] matches = new String[nrOfFiles];
			nrOfFiles = 0;
			for(int i=0; i<files.length; i++)
			{
				// check if the files with patch and name is a plain file
				File f = new File( appendPathAndName(setJavaFileSeparators(path),files[i],javaFileSeparator) );
				if(f.isFile())
				{
					matches[nrOfFiles] = appendPathAndName(setJavaFileSeparators(path),files[i],javaFileSeparator);
					nrOfFiles++;
				}
			}
			// The sort uses String.compareTo, which orders by UTF-16 char code. All uppercase
			// letters therefore come before lowercase, so "Zed" sorts before "abc".
			return SortFastBubble(matches);
		}
		catch(SecurityException e)
		{
			if(log != null) log.println( "FileTools.getFilesWithPathInDir: SecurityException, unable to read dir: '"+path+"'"+e );
			throw e;
		}
		catch(NullPointerException e)
		{
			if(log != null) log.println( "FileTools.getFilesWithPathInDir: unable to read path: '" + path + "'"+e );
			throw new IOException( "FileTools.getFilessWithPathInDir: unable to read path: '" + path + "'");
		}
	}

	/**
	Returns an array of strings naming the files for all plain files with a certain extension in the specified directory.<p>
	<ul>
	  <li>If there are no files and directories in the specified directory an empty array of strings is returned.</li>
	  <li>If the specified directory path is not found an exception IOException is thrown.</li>
	  <li>If a security manager exists and denies read access to the directory a SecurityException is thrown.</li>
	</ul>
	@param path					The path name of the directory.
	@param extensions				The extensions to search for.
	@param log					Object to write error message to, if null no errors are logged.
	@returns	The names of all plain files in the specified directory, sorted by alphabetical order starting with lowercase letters directly followed by uppercase.
	@throws IOException		If the name is null.
	@throws SecurityException	If a security manager exists and denies read access to the file.
	*/
	public String[] getFilesWithExtensionInDir(String path, String[] extensions, PrintStream log) throws IOException, SecurityException
	{
		String[] thesefiles = getFilesWithPathInDir(path,log);
		
		// A null extension array gives a null result rather than an empty one.
		if (thesefiles == null || extensions == null)
			return null;
		
		String[] matches = null;
		
		Vector v = new Vector();
		// Matching ignores case and compares only the end of the name, so an empty extension
		// matches every file. A file that matches several entries is added once per match. For
		// example, {".txt","txt"} adds "a.txt" twice. The sorted order of thesefiles is kept.
		for(int i=0; i<thesefiles.length; i++)
			for(int t=0; t<extensions.length; t++)
				if(thesefiles[i].toLowerCase().endsWith(extensions[t].toLowerCase()))
					v.addElement(thesefiles[i]);
		matches = new String[v.size()];
		for(int i=0; i<v.size(); i++)
			matches[i]  = (String)v.elementAt(i);
		
		return matches;
	}

	/**
	Returns an array of strings naming the directories for all subdirectories in the specified directory.<p>
	<ul>
	  <li>If there are no files and directories in the specified directory an empty array of strings is returned.</li>
	  <li>If the specified directory path is not found an exception IOException is thrown.</li>
	  <li>If a security manager exists and denies read access to the directory a SecurityException is thrown.</li>
	</ul>
	@param path					The path name of the directory.
	@param log					Object to write error message to, if null no errors are logged.
	@returns	The names of all subdirectories in the specified directory, sorted by alphabetical order starting with lowercase letters directly followed by uppercase.
	@throws IOException		If the name is null.
	@throws SecurityException	If a security manager exists and denies read access to the file.
	*/
	public String[] getDirsWithPathInDir(String path, PrintStream log) throws IOException, SecurityException
	{
		try
		{
			File file = null;
			// open the directory
			file = new File(path);
			// get a list of files and directories in the directory.
			String[] files = file.list();
			// count the nr of subdirectories in the directory.
			int nrOfFiles = 0;
			for(int i=0; i<files.length; i++)
			{
				// check if the file with path and name is a directory
				File f = new File( appendPathAndName(setJavaFileSeparators(path),files[i],javaFileSeparator) );
				if(f.isDirectory())
				{
					nrOfFiles++;
				}
			}
			// copy the subdirectories in the directory.
			String[] matches = new String[nrOfFiles];
			nrOfFiles = 0;
			for(int i=0; i<files.length; i++)
			{
				// check if the file with path and name is a directory
				File f = new File( appendPathAndName(setJavaFileSeparators(path),files[i],javaFileSeparator) );
				if(f.isDirectory())
				{
					matches[nrOfFiles] = appendPathAndName(setJavaFileSeparators(path),files[i],javaFileSeparator);
					nrOfFiles++;
				}
			}
			return SortFastBubble(matches);
		}
		catch(SecurityException e)
		{
			if(log != null) log.println( "FileTools.getDirsWithPathInDir: SecurityException, unable to read dir: '"+path+"'"+e );
			throw e;
		}
		catch(NullPointerException e)
		{
			if(log != null) log.println( "FileTools.getDirsWithPathInDir: unable to read path: '" + path + "'"+e );
			throw new IOException( "FileTools.getDirsWithPathInDir: unable to read path: '" + path + "'");
		}
	}

	/**
	Prints (sorted in alphabetical order) file names with path for all plain files in the specified directory.<p>
	<ul>
		<li>If there are no files and directories in the specified directory nothing is printed.</li>
		<li>If the specified directory path is not found an exception is written and an IOException is thrown.</li>
		<li>If a security manager exists and denies read access to the directory a SecurityException is thrown.</li>
	</ul>
	@param path					The path name of the directory.
	@param log					Object to write the file names and error messages to.
	@throws IOException		If the name is null.
	@throws SecurityException	If a security manager exists and denies read access to the file.
	*/
	public void printFilesWithPathInDir(String path, PrintStream log) throws IOException, SecurityException
	{
		String[] files = getFilesWithPathInDir(path, log);

		for(int i=0; i<files.length; i++)
		{
			log.println( files[i] );
		}
	}

	/**
	Prints (sorted in alphabetical order) file names with path for all subdirectories in the specified directory.<p>
	<ul>
		<li>If there are no files and directories in the specified directory nothing is printed.</li>
		<li>If the specified directory path is not found an exception is written and an IOException is thrown.</li>
		<li>If a security manager exists and denies read access to the directory a SecurityException is thrown.</li>
	</ul>
	@param path					The path name of the directory.
	@param log					Object to write the directory names and error messages to.
	@throws IOException		If the name is null.
	@throws SecurityException	If a security manager exists and denies read access to the file.
	*/
	public void printDirsWithPathInDir(String path, PrintStream log) throws IOException, SecurityException
	{
		String[] files = getDirsWithPathInDir(path, log);

		for(int i=0; i<files.length; i++)
		{
			log.println( files[i] );
		}
	}

	/**
	Creates the directory named by this abstract pathname, including any necessary but nonexistent parent directories.
	<ul>
	  <li>If the directory could not be created, for instance because it already exists, an IOException is thrown.</li>
	</ul>
	@param path					The path name of the directory.
	@param log					Object to write error message to, if null no errors are logged.
	@throws		IOException			If the directory could not be created.
	@throws		NullPointerException If the path name is null.
	*/
	public void createDir(String path, PrintStream log) throws IOException
	{
		File file = null;
		// open the directory
		try
		{
			file = new File(path);
		}
		catch(NullPointerException e)
		{
			if(log != null) log.println( "FileTools.createDir: unable to read path: '"+path+"'"+e );
			throw e;
		}
		// issue create command
		if(!file.mkdirs())
		{
			if(log != null) log.println( "FileTools.createDir: unable to make dirs: path='" + path + "'" );
			throw new IOException( "FileTools.createDir: unable to make dirs: path='" + path + "'" );
		}
	}

	/**
	Makes sure that the file path consists of file separators of the native kind.
	@param path	The file path that sould be checked for file separators.
	@return		The file path.
	*/
	public String setNativeFileSeparators(String path)
	{
		// Both backslashes and slashes become nativeFileSeparator, which is only meaningful after
		// the constructor has set it.
		return path.replace('\\',nativeFileSeparator) .
				   replace('/', nativeFileSeparator);
	}

	/**
	Makes sure that the file path consists of file separators of the Java kind.
	@param path	The file path that sould be checked for file separators.
	@return		The file path.
	*/
	public String setJavaFileSeparators(String path)
	{
		// Only backslashes need converting, since slashes are already the Java separator.
		return path.replace('\\',javaFileSeparator);
	}

	/**
	Sorts the supplied text array using a bubble sort that stops when no swaps were made.
	@param array	The supplied text array to sort.
	@return			The sorted text array.
	*/
	public String[] SortFastBubble(String[] array)
	{
		String temp="";
		boolean swapped = true;

		// After each pass the largest remaining element has moved to index i, so the next pass
		// stops one earlier. The loop ends as soon as a pass makes no swap. Arrays of length 0 or
		// 1 are returned untouched. The array is sorted in place and the same instance is
		// returned; a null element throws NullPointerException.
		for(int i=(array.length-1); (swapped == true) && (i>=1); i--)
		{
			swapped=false;
			for(int j=0; j<=i-1; j++)
				if(array[j].compareTo(array[j+1]) > 0)
				{
					temp=array[j];
					array[j]=array[j+1];
					array[j+1]=temp;
					swapped=true;
				}
		}
		return array;
	}

	/**
	Reads a file into a single string.
	@param	filePathAndName	The filename including path as a string.
	@param log					Object to write error message to, if null no errors are logged.
	@returns The file content as a single string.
	@throws	IOException			If unable to read file.
	@throws	FileNotFoundException If the file does not exist, is a directory rather than a regular file, or for some other reason cannot be opened for reading.
	*/
	public String loadTextFile(String filePathAndName, PrintStream log) throws IOException, FileNotFoundException
	{
		String s = "";
		FileInputStream fis = null;
		try
		{
			fis = new FileInputStream(filePathAndName);
			// Bytes are read one at a time, and each value 0-255 becomes the char with the same
			// code. No charset decoding is done.
			for(int c = fis.read(); c != -1; c = fis.read())
				s+=""+(char)c;
			fis.close();
			return s;
		}
		catch(FileNotFoundException e)
		{
			if(log != null) log.println( "FileTools.loadTextFile: unable to open file = '"+filePathAndName+"'" );
			throw e;
		}
		catch(IOException e)
		{
			if(log != null) log.println( "FileTools.loadTextFile: unable to read file = '"+filePathAndName+"'" );
			if(fis != null) fis.close();
			throw e;
		}
	}

	/**
	Reads a file into a single byte array.
	*/
	public byte[] loadByteFile(String filePathAndName) throws IOException
	{
		FileInputStream fis= null;
		byte[] readData;
		byte[] data=new byte[0];
		byte[] newData=new byte[1];
		int position=0;
		int nrOfReadBytes;
		readData=new byte[10000];
		try
		{
			fis = new FileInputStream(filePathAndName);
			// A read may return fewer than 10000 bytes, so only nrOfReadBytes are copied. Each
			// chunk grows data by allocating position+nrOfReadBytes bytes and copying the old
			// content first. For example, chunks of 10000, 10000 and 5000 give lengths 10000,
			// 20000 and 25000.
			while((nrOfReadBytes=fis.read(readData,0,10000))!=-1)
			{
				newData=new byte[position+nrOfReadBytes];
				for(int x=0;x<position;x++)
				{
					newData[x]=data[x];
				}
				for(int x=0;x<nrOfReadBytes;x++)
				{
					newData[position+x]=readData[x];
				}
				position=position+nrOfReadBytes;
				data=newData;
			}

			fis.close();
			return data;
		}
		catch(IOException ioe)
		{
			if(fis != null) fis.close();
			throw ioe;
		}
	}
	
	/**
	Writes the string to a file.
	@param s						The text to write to the file.
	@param	filePathAndName	The filename including path as a string.
	@param log						Object to write error message to, if null no errors are logged.
	@throws SecurityException	If unable to write to file.
	@throws IOException			If unable to write to file.
	*/
	public void saveTextFile(String s, String filePathAndName, PrintStream log) throws SecurityException, IOException
	{
		FileWriter fw = null;
		try
		{
			// false truncates any existing file instead of appending. FileWriter encodes with the
			// platform default charset.
			fw = new FileWriter(filePathAndName, false);
			fw.write(s);
			fw.close();
		}
		catch(SecurityException e)
		{
			if(log != null) log.println( "FileTools.saveTextFile: SecurityException, unable to write to file: '"+filePathAndName+"'"+e );
			throw e;
		}
		catch(IOException e)
		{
			if(log != null) log.println( "FileTools.saveTextFile: unable to write to file: '"+filePathAndName+"'"+e );
			if(fw != null) fw.close();
			throw e;
		}
	}

}
