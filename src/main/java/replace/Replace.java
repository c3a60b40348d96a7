/*
 * Performs search-and-replace over the text files of directories, run either from the command line
 * under a config file or from a window. In batch mode the constructor reads the config, builds
 * extension and find/replace lists from it, and walks each configured directory, rewriting
 * matching files in place. In window mode, doReplace and doConfigControlledReplace fill the
 * replaceArray field and then recurse through the path typed into the window, doReplace optionally
 * after an xcopy backup. Find/replace lists are flat arrays of alternating find and replacement
 * strings, applied in order to the whole file text by StringTools.replace.
 */
package replace;

import java.util.Vector;

public class Replace {

	public boolean useUI = true;
	
	public MainFrame mainFrame;
	
	public FileTools fileTools;
	public OSTools osTools;
	public StringTools stringTools;
	public Log trace;
	public SystemInfo systemInfo;
	public Config config;
	
	public String configFilePathAndName = "config.xml";
	public String directory;
	public String[] replaceArray;
	
	
	public Replace (String[] args)
	{
		// ohne Fenster: Log schreibt nach System.out
		useUI = false;
    // arguments verarbeiten
		for (int i=0; i< args.length;i++)
		{
		  // A -c followed by a value sets the config path. A trailing -c without a value is
		  // ignored, and with several -c options the last one wins.
		  if (args[i].equalsIgnoreCase("-c") && (i+1)<args.length)
		  {
		    configFilePathAndName = args[i+1];
		  }  
		}   
    
    
    // config-Daten einlesen
		Config config = new Config();
		config.setInfoLogTextRubric("Config");
		
    try {
      config.parseFile(configFilePathAndName, configFilePathAndName);
    }
    catch (Exception e) {
      // A parse error is only printed, and the run goes on with whatever the Config holds.
      System.out.println(config.getErrorLogText());
    }			
    
    System.out.println(config.getInfoLogText());

		fileTools = new FileTools(SystemInfo.fileSeparator,SystemInfo.pathSeparator, SystemInfo.lineSeparator);

    // config.files supplies the extensions that choose which files of a directory are processed.
    String[] extensions = new String[config.files.size()];
    for (int i=0; i<config.files.size(); i++)
    {
      extensions[i] = (String)config.files.elementAt(i);
    }

    String[] replaces = new String [config.replaces.size()];
    for (int i=0; i<config.replaces.size(); i++)
    {
      replaces[i] = (String)config.replaces.elementAt(i);
    }
    
		trace = new Log(this);
		stringTools = new StringTools();
		systemInfo = new SystemInfo();  
		osTools = new OSTools();
		

    System.out.println("");
    System.out.println("Recursivly directory search : Deactivated");
    System.out.println("");
    // Each configured directory is handled on its own, and its subdirectories are not visited.
    loopAllDirectories(config.directories,config.reqursives,extensions,replaces);		
		
	}
	
	
  public static void main(String[] args)
  {
    
    // Only a single argument of ? or help prints the usage. Anything else, including no arguments,
    // starts a batch run with config.xml as the default.
    if (args.length == 1 && 
       (args[0].equalsIgnoreCase("?") ||
        args[0].equalsIgnoreCase("help")))
    {
      System.out.println("-----------------------------------------------------------");
      System.out.println("Following arguments can be used:");
      System.out.println(" ");
      System.out.println("-c Configuration_File_Path_and_Name : Defautl file are config.xml in the classes directory");
      System.out.println(" ");
      System.out.println("Example: java Replace -c config.xml");
      System.out.println("Example: java Replace -c c:/temp/config.xml");
      System.out.println("-----------------------------------------------------------");  
    }
    else    
    {
      new Replace(args);
    }  
          
  }	
	
	
	/**
	 * Window mode: parses config.xml for doConfigControlledReplace, creates the tool fields and
	 * opens the MainFrame.
	 */
	public Replace() {

    // config-Daten einlesen
		config = new Config();
		config.setInfoLogTextRubric("Config");
    try {
      // The window mode has no -c option and always reads config.xml.
      config.parseFile("config.xml", "config.xml");
    }
    catch (Exception e) {
      System.out.println(config.getErrorLogText());
    }			

		// SystemInfo fills the static separators that FileTools takes
		systemInfo = new SystemInfo();
		fileTools = new FileTools(SystemInfo.fileSeparator,SystemInfo.pathSeparator, SystemInfo.lineSeparator);
		stringTools = new StringTools();
		osTools = new OSTools();
		trace = new Log(this);
		// All tool fields are set before the frame is built, because the replace and backup
		// methods use them.
		mainFrame = new MainFrame(this);
		mainFrame.pack();
		mainFrame.setVisible(true);
	}
	
	
	private void loopAllDirectories( Vector directories, Vector reqursives, String[] extensions, String[] replaces)
	{

		int i = 0;
		int max = directories.size();
		
		while(i<max)
		{
			// reqursives is read in step with directories by index, so it needs at least as many
			// elements.
			if (((String)reqursives.elementAt(i)).equalsIgnoreCase("TRUE"))
			{
			  replaceInDirectory( (String)directories.elementAt(i), extensions, replaces, false);
			}  
			else
			{
			  replaceInDirectory( (String)directories.elementAt(i), extensions, replaces, false);
			}
			i++;
		}
	}	
	
	
	private void replaceInDirectory( String directory, String[] extensions, String[] replaces, boolean reqursive )
	{
		int i;
		String[] stArray;
		
		System.out.println ("Directory : " + directory);
		
		try
		{
  			// A null result is treated as a directory with no matching files.
  			stArray = fileTools.getFilesWithExtensionInDir(directory,extensions,null);
  			if (stArray != null)
  			{  			
    			for (i = 0; i<stArray.length; i++)
    			{
    			  // replaceInFile catches its own errors, so one bad file does not stop the
    			  // remaining ones.
    			  replaceInFile(stArray[i], replaces);
    			}
   			} 
    } 
    catch (Exception e)
    {
      System.out.println ("Unable to read files ");
    }
		
		
		if (reqursive) 
		{
      try 
      {
        stArray = fileTools.getDirsWithPathInDir(directory,trace);
        for (i=0; i<stArray.length; i++)
        {
          replaceInDirectory(stArray[i],extensions, replaces,true);
        }
      }
      catch (Exception e)
      {
  			// Fehler protokollieren
  			trace.println("Unable to make replace (dir) in dir '" + directory+ "'");  
      }
    }    
	}
	
	
	public void replaceInFile(String pathAndFileName, String[] replaces)
	{
		
		try 
		{
		System.out.println ("File : " + pathAndFileName);
			// Datei laden		
			String htmlSt = new String(fileTools.loadByteFile(pathAndFileName));
			
			// alle Strings ersetzen
			htmlSt = replaceAllStrings(htmlSt, replaces);
			
			// geänderten Inhalt speichern
			fileTools.saveTextFile(htmlSt,pathAndFileName,trace);
		}
		catch (Exception e)
		{
			// Fehler protokollieren
			trace.println("Unable to make replace in file '" + pathAndFileName + "'");  
		}		
	}	
	
	/**
	 * Ersetzt alle Replace-Array-Strings im HTML-String
	 *
	 * @param  htmlSt  HTML-String
	 */
	public String replaceAllStrings(String htmlSt, String[] replaces)
	{
		// Strings ersetzen
		htmlSt = stringTools.replace(htmlSt, replaces);

			
		// Rückgabe des geändert Strings
		return htmlSt;
	}		
	
	public void doReplace()
	{
		boolean doReplace = true;
						
		trace.println("----------------------------");		
		trace.println("Replace Start");
		
		// If the backup fails, createBackup returns false and no file is touched.
		if (mainFrame.backupCheckbox.getState())
		{
			doReplace = createBackup();
		}
		
		if (doReplace)
		{
			try 
			{
				// replaceArray must be set before the walk, because replaceInFileOld reads it for
				// every file. A count mismatch thrown by createReplaceArray ends in the catch
				// below.
				replaceArray = createReplaceArray();
				replaceInDirectory(fileTools.setJavaFileSeparators(mainFrame.pathTextField.getText()));
				trace.println("");
				trace.println("Replace finish");
				trace.println("");
			}
			catch (Exception e)
			{
				trace.println("Unable to make replace");
			}
		}
	}

  public void doConfigControlledReplace() 
  {
    boolean doReplace = true;

    trace.println("----------------------------");
    trace.println("Replace Start");

    try {
      // No backup is made here, and the pairs come from config.replaces instead of the text areas,
      // while the path still comes from the window.
      replaceArray = createConfigControlledReplaceArray();
      replaceInDirectory(fileTools.setJavaFileSeparators(mainFrame.pathTextField.getText()));
      trace.println("");
      trace.println("Replace finish");
      trace.println("");
    }
    catch (Exception e) {
      trace.println("Unable to make replace");
    }

  }
	
	
	public boolean createBackup()
	{
		trace.println("");		
		trace.println("Create Backup");
		
		
		String fromPath = fileTools.setJavaFileSeparators(mainFrame.pathTextField.getText());
		// The backup sits next to the source folder, for example c:/web becomes
		// c:/web-yyyyMMdd-HHmm filled with the current local time.
		String toPath = fromPath+"-"+stringTools.getCurrentTimeStringYYYYMMDDHHMM();
		String[] nativeCommand;

		try
		{
			fileTools.createDir(toPath, trace);
			// xcopy is a Windows command, and /e also copies subdirectories, including empty ones.
			// The paths need native separators for it, and go as single arguments, spaces and all.
			nativeCommand = new String[] {"xcopy", "/e", fileTools.setNativeFileSeparators(fromPath), fileTools.setNativeFileSeparators(toPath)};
			// trace is passed as the PrintStream, so the command's output lands in the log. A
			// nonzero exit code throws, and the method then returns false.
			osTools.nativeExec(nativeCommand,trace );
			trace.println("Create Backup Finish");
			trace.println("");
			return true;
		}
		catch (Exception e)
		{
			trace.println("Unable to create backup");		
			return false;
		}
		
		
		
	}
	
	public String[] createReplaceArray() throws Exception
	{
		// StringTokenizer skips empty tokens, so blank lines vanish from both lists, and the n-th
		// search line pairs with the n-th non-blank replace line.
		Vector searchVector = stringTools.textToVector(mainFrame.searchTextArea.getText(),"\n",false);
		Vector replaceVector = stringTools.textToVector(mainFrame.replaceTextArea.getText(),"\n",false);
		
		if (searchVector.size() != replaceVector.size())
		{
			throw new Exception();
		}
		else
		{
			// For example, search lines a and b with replace lines x and y give {a, x, b, y}, and
			// StringTools.replace treats each find as a regular expression.
			String[] st = new String[2*searchVector.size()];
			int j = 0;
			for (int i=0;i<searchVector.size();i++)
			{
				st[j] = (String)searchVector.elementAt(i);
				j++;
				st[j] = (String)replaceVector.elementAt(i);
				j++;
			}
			return st;
		}
	}
  
  public String[] createConfigControlledReplaceArray() throws Exception
  {
    // config.replaces alternates find and new, as StringTools.replace reads its pairs.
    String[] st = new String[config.replaces.size()];
    // With an odd count, the last find has no partner, and StringTools.replace then returns the
    // original text without any change.
    for (int i=0;i<config.replaces.size();i++)
    {
      st[i] = (String)config.replaces.elementAt(i);
    }
    
    return st;
  }	
	
	/**
	 * Durchsucht das angegebene Verzeichnis und alle Unterverzeichnisse 
	 * nach Dateien und ersetzt die Strings
	 *
	 * @param  path Verzeichnis-Pfad
	 */
	public void replaceInDirectory(String path)
	{
		int i;
		String[] stArray;
		
		trace.println ("Directory : " + path);
		
		// alle Dateien im Verzeichnis holen
		try
		{
			// Per-file errors are caught in replaceInFileOld. Only a listing failure skips this
			// directory's files, and the subdirectory pass below still runs.
			stArray = fileTools.getFilesWithPathInDir(path,trace);
			for (i = 0; i<stArray.length; i++)
			{
				replaceInFileOld(stArray[i]);
			}

		}
		catch (Exception e)
		{
			// Fehler protokollieren
			trace.println("Unable to make replace (file) in dir '" + path + "'");
		}
		
		// alle Verzeichnis im Verzeichnis holen
		try
		{
			stArray = fileTools.getDirsWithPathInDir(path,trace);
			for (i=0; i<stArray.length; i++)
			{
				// The recursion has no depth limit and visits every subdirectory that FileTools
				// lists.
				replaceInDirectory(stArray[i]);
			}

		}
		catch (Exception e)
		{
			// Fehler protokollieren
			trace.println("Unable to make replace (dir) in dir '" + path + "'");
		}
	}	
	
			public void replaceInFileOld(String pathAndFileName)
	{
		
		try 
		{
		trace.println ("File : " + pathAndFileName);
			// Datei laden		
			String htmlSt = new String(fileTools.loadByteFile(pathAndFileName));
			
			// alle Strings ersetzen
			htmlSt = replaceAllStrings(htmlSt, replaceArray);
			
			// geänderten Inhalt speichern
			fileTools.saveTextFile(htmlSt,pathAndFileName,trace);
		}
		catch (Exception e)
		{
			// Fehler protokollieren
			trace.println("Unable to make replace in file '" + pathAndFileName + "'");  
		}		
	}			

	
			
	
}
