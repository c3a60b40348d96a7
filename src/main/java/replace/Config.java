package replace;

import java.io.FileReader;
import java.io.StringReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.Hashtable;
import java.util.Vector;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

 /**
 * The configuration Object that reads the xml-configuration.xml.
 *
 * <p>Description: This Class reads the xml-configuration.xml file and returns the configration to the Replace Object</p>
 */
 
public class Config extends DefaultHandler {
  /**
   * This is the Hashtable that contains the configuration data
   */	                        
  private Hashtable configHT;
  /**
   * Some information why this configuration was chosen.
   */ 
  private String configInfoText;
  
  /**
   * The rubric that prefixes the lines of the logs
   */
  private String infoLogTextRubric;
  
  /**
   * A log that describes the methods that worked on the xml-config-file 
   */
  private String infoLogText;

  /*
   * This methods sets the info log text rubric that prefixes the log lines.
   */
  public void setInfoLogTextRubric( String infoLogTextRubric ) {
    this.infoLogTextRubric = infoLogTextRubric;  
  }

  /** 
   * This methods returns the log that describes the methods
   * that worked on the xml-config-file 
   * @return the log string
   */
  public String getInfoLogText () {
    return infoLogText;    
  }

  /** 
   * This methods returns the log that describes the errors that happend
   * working on the xml-config-file 
   * @return the error log string
   */
  public String getErrorLogText () {
    return errorLogText;
  }

  /**
   * Indicates if there occurred an error.
   */
  private boolean parseError;

  /**
   * A log that describes the errors that happend
   * working on the xml-config-file 
   */
  private String errorLogText;
  
  /**
   * init errorLogText and infoLogText 
   */
  public Config () {
    super();
    parseError = false;
    errorLogText = infoLogText = "";    
  }
  
   /**
    * calls the close methods (called from the garbage collector).
    */
  protected void finalize()	{
    // Cleanup only nulls fields, so running it from both dispose and finalize does no harm.
    closeAllGivenObjects();
    closeAllCreatedObjects();
	}
	
  /**
   * calls all closeXYZ methods.
   */
  public void dispose(){
    closeAllGivenObjects();
    closeAllCreatedObjects();
  }
  
  /**
   * close all the objects that where given.
   */
  private void closeAllGivenObjects(){
  }
  
  /**
   * close all the objects that where created.
   */
  private void closeAllCreatedObjects(){
    // After dispose, the log getters return null, and a later parse would write "null" as the
    // rubric.
    configHT = null;
    configInfoText = errorLogText = infoLogText = infoLogTextRubric = null; 
  }
  
  /**
   * Parses a XML-Document.
   * Returns the configuration as Hashtable.
   * @param configXMLFilePathAndName A File-String where to find the xml-configration
   * @param configDTDFilePathAndName A File-String of the dtd-configuration, only written to the log
   * @return The configuration as Hashtable
   */                                        
  public Hashtable parseFile ( String configXMLFilePathAndName, String configDTDFilePathAndName ) 
  throws Exception {
    // If setInfoLogTextRubric was not called, string concatenation writes "null" as the rubric.
    infoLogText = "\r\n"+infoLogTextRubric+" : \r\n"+
                  infoLogTextRubric+" : configXMLFilePathAndName='"+configXMLFilePathAndName+"'\r\n"+
                  infoLogTextRubric+" : configDTDFilePathAndName='"+configDTDFilePathAndName+"'\r\n"+
                  infoLogTextRubric+" : \r\n";
    // Keeps this header so the error handlers can start the error log with the source that failed.
    configInfoText = infoLogText;
    try {                                  
      // The DTD path is only logged; no DTD input source is passed to the parser.
      configHT = parseInputSource( new InputSource ( new FileReader( configXMLFilePathAndName ) ), null);
      if( parseError ){
        System.out.println ( "Configuration.parseFile Error (parseError)" );
        throw new Exception ();
      }
    } catch ( Exception ex ){ 
      System.out.println ( "Configuration.parseFile Error (Exception)" );
      throw ex;
    }                           
  return configHT;
  }            

  /**
   * Parses a XML-Document.
   * Returns the configuration as Hashtable.
   * @param configXMLFileURL A URL-String where to find the xml-configration
   * @param configDTDFileURL A URL-String of the dtd-configuration, only written to the log
   * @return The configuration as Hashtable
   */                                        
  public Hashtable parseURL ( String configXMLFileURL, String configDTDFileURL ) 
  throws Exception {
    infoLogText = "\r\n"+infoLogTextRubric+" : \r\n"+
                  infoLogTextRubric+" : configXMLFileURL='"+configXMLFileURL+"'\r\n"+
                  infoLogTextRubric+" : configDTDFileURL='"+configDTDFileURL+"'\r\n"+
                  infoLogTextRubric+" : \r\n";
    configInfoText = infoLogText;
    try {                                  
      URL url = new URL ( configXMLFileURL );
      URLConnection urlCon = url.openConnection();
      urlCon.connect();
      configHT = parseInputSource ( new InputSource( urlCon.getInputStream() ), null);
      if( parseError ){
        System.out.println ( "Configuration.parseURL Error (parseError)" );
        throw new Exception ();
      }
    } catch ( Exception ex ){
      // Rethrows without printing, unlike parseFile and parseString.
      throw ex;
    }                           
  return configHT;
  }            

  /**
   * Parses a XML-String.
   * Returns the configuration as Hashtable.
   * @param xmlSt A String that contains the xml-configration
   * @param dtdSt is not used
   * @return The configuration as Hashtable
   */                                        
  public Hashtable parseString ( String xmlSt, String dtdSt ) 
  throws Exception {
    // Only the rubric header is logged here, since there is no path or URL to record.
    infoLogText = "\r\n"+infoLogTextRubric+" : \r\n";
    configInfoText = infoLogText;
    try {                                  
      configHT = parseInputSource( new InputSource( new StringReader ( xmlSt ) ), null);
      if( parseError ){
        System.out.println ( "Configuration.parseString Error (parseError)" );
        throw new Exception ();
      }
    } catch ( Exception ex ){ 
      System.out.println ( "Configuration.parseString Error (Exception)" );
      throw ex;
    }                           
  return configHT;
  }            

  /**
   * Parses a XML-InputSource.
   * Returns the configuration as Hashtable.
   * @param xmlInputSource is the Inputsource that contains the xml-configration
   * @param dtdInputSource is not used. Set to null.
   * @return The configuration as Hashtable
   */                                        
  public Hashtable parseInputSource ( InputSource xmlInputSource, 
                                      InputSource dtdInputSource ) 
  throws Exception {
    String log = "\r\n"+infoLogTextRubric+" : \r\n";
    // Create the hashtable
    configHT = new Hashtable ();
    XMLReader xmlReader = null;
    try {
      // Create a org.xml.sax XMLParser
      xmlReader = createXMLReader ( "org.apache.xerces.parsers.SAXParser" );
    } catch (SAXException saxEx){
      // The error log starts with the source header, then gives guidance on setting the SAX driver
      // property.
      errorLogText = configInfoText;
      errorLogText += "\r\n";
      errorLogText += infoLogTextRubric+" : Error while creating XML Reader that is used to parse the configuration file.\r\n"+
                      infoLogTextRubric+" : The org.xml.sax.driver may not specified.\r\n"+
                      infoLogTextRubric+" : Define the driver in the java exceution call.\r\n"+
                      infoLogTextRubric+" : -Dorg.xml.sax.driver=org.apache.xerces.parsers.SAXParser\r\n"+
                      infoLogTextRubric+" : Example: java -Dorg.xml.sax.driver=org.apache.xerces.parsers.SAXParser -Djava.security.policy=C3Fire.policy c3cs.server.Server\r\n"+
                      saxEx;
      System.out.println ( "Configuration.parseInputSource Error 1: /n"+errorLogText );
      throw saxEx;
    } catch (Exception ex){
      System.out.println ( "Configuration.parseInputSource Error 2: "+ex );
    }
    try {
      // do not resolve external entities
      try {
        // External general and parameter entities are switched off before parsing. A parser that
        // rejects these features throws SAXException, which is ignored so parsing still goes ahead
        // with its defaults.
        xmlReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
        xmlReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      } catch (SAXException featureEx) {
        // the parser does not support these features
      }
      xmlReader.setContentHandler(this);
      xmlReader.setDTDHandler(this);
      xmlReader.setErrorHandler(this);
      // Element callbacks run on this object during parse, filling the public vectors as a side
      // effect. The returned configHT is a fresh, empty Hashtable.
      xmlReader.parse(xmlInputSource);
      // Appends an empty rubric line to close this run's info log.
      infoLogText +=  infoLogTextRubric+ " :\r\n";
      if( parseError ){
        System.out.println ( "Configuration.parseInputSource Error 3: " );
        throw new Exception ();
      }
    } catch ( Exception ex ){ 
      System.out.println ( "Configuration.parseInputSource Error 4: "+ex );
      throw ex;
    }                           
    return configHT;
  }            

  /**
   * Document-Handler
   */
  
  public void startElement(String namespaceURI, String localName, String name, Attributes atts)
  throws SAXException {
    // Matching uses the qualified name and ignores case, so "directory" and "DIRECTORY" both
    // match; other elements are skipped.
    if ( name.equalsIgnoreCase( "Directory"  ) ) {
      parseDirectoryConfiguration ( atts );
    }else if ( name.equalsIgnoreCase( "File"  ) ) {
      parseFileConfiguration ( atts );
    }else if ( name.equalsIgnoreCase( "Replace"  ) ) {
      parseReplaceConfiguration ( atts );
    }
  }
    

  /**
   * DTD-Handler
   */
  
  public void notationDecl(java.lang.String name, java.lang.String publicId, java.lang.String systemId)
  throws SAXException {
    infoLogText += infoLogTextRubric+ " : notationDecl\r\n";
  }

  public void unparsedEntityDecl(java.lang.String name, java.lang.String publicId, java.lang.String systemId, java.lang.String notationName)
  throws SAXException
  {
    infoLogText += infoLogTextRubric+ " : unparsedEntityDecl\r\n";
  }

  
  /**
   * Error-Handler
   */

  public void warning(org.xml.sax.SAXParseException exception) throws SAXException	{
    if (!parseError){
      // On the first reported problem, the error log is reset to the source header in
      // configInfoText; later problems in the same run append to it.
      errorLogText = configInfoText;
    }
    parseError = true;
    errorLogText += infoLogTextRubric+ " : warning\r\n";
    System.out.println ( "Configuration Warning :  " + configInfoText );
  }
  
  public void error(org.xml.sax.SAXParseException exception) throws SAXException {
    if (!parseError){
      errorLogText = configInfoText;
    }
    parseError = true;
    errorLogText += infoLogTextRubric+ " : error\r\n";
    System.out.println ( "Configuration Error :  " + configInfoText );
  }
  
  public void fatalError(org.xml.sax.SAXParseException exception) throws SAXException {
    if (!parseError){
      errorLogText = configInfoText;
    }
    parseError = true;
    errorLogText += infoLogTextRubric+ " : fatalError\r\n";
    System.out.println ( "Configuration Fatal Error :  " + configInfoText );
  }
  
    

  /*
   * The parsing methods.
   */
  
  public Vector directories = new Vector();
  public Vector reqursives = new Vector();
  private void parseDirectoryConfiguration ( Attributes atts ){
    for (int i = 0; i < atts.getLength(); i++)    {
      if (atts.getLocalName(i).equalsIgnoreCase ("Path")) {
        // Path and Recursive go into separate vectors, so they stay paired by index only if every
        // Directory element carries both attributes.
        directories.add(atts.getValue(i));
        // No line break here; the Recursive branch finishes the log line.
        infoLogText += infoLogTextRubric+ " : Directory = '"+atts.getValue(i)+"'";
      }
      if (atts.getLocalName(i).equalsIgnoreCase ("Recursive")) {
        reqursives.add(atts.getValue(i));
        infoLogText +=  ", Recursive = '"+atts.getValue(i)+"'\r\n";
      }
    }
  }

  public Vector files = new Vector();
  private void parseFileConfiguration ( Attributes atts ){
    for (int i = 0; i < atts.getLength(); i++)    {
      if (atts.getLocalName(i).equalsIgnoreCase ("Extension")) {
        files.add(atts.getValue(i));
        infoLogText += infoLogTextRubric+ " : File = '"+atts.getValue(i)+"'\r\n";
      }
    }
  }

  public Vector replaces = new Vector();
  private void parseReplaceConfiguration ( Attributes atts ){
    // Attributes are taken by position, not by name: the first is the text to find and the second
    // its replacement, so attribute order in the XML matters. Each Replace element adds two
    // entries, so even indexes of replaces hold find strings and odd indexes hold new strings.
    replaces.add(atts.getValue(0));
    replaces.add(atts.getValue(1));
    infoLogText += infoLogTextRubric+ " : Replace, Find='"+atts.getValue(0)+"', New='"+atts.getValue(1)+"'\r\n";
  }

  public void parseConfig( Hashtable config ){
  }


  public static XMLReader createXMLReader() throws SAXException {
    // The driver class name comes only from the org.xml.sax.driver system property; if it is
    // unset, this throws instead of falling back to a default.
    String className = System.getProperty("org.xml.sax.driver");
    if (className == null) {
      throw new SAXException("System property org.xml.sax.driver not specified");
    }
    return createXMLReader(className);
  }


  public static XMLReader createXMLReader(String className) throws SAXException {
    try {
      // The class must be loadable from here and have a public no-argument constructor; each
      // failure is rethrown as a SAXException naming the class.
      Class driverClass = Class.forName(className);
      return (XMLReader) driverClass.newInstance();
   	} catch (ClassNotFoundException e1) {
      				throw new SAXException("SAX2 driver class " 
      									 + className +
      									 " not found", e1);
        } catch (IllegalAccessException e2) {
      				throw new SAXException("SAX2 driver class " 
      									 + className + 
      									 " found but cannot be loaded", e2);
        } catch (InstantiationException e3) {
      				throw new SAXException("SAX2 driver class " + 
      									 className + 
      									 " loaded but cannot be instantiated (no empty public constructor?)", e3);
        } catch (ClassCastException e4) {
      				throw new SAXException("SAX2 driver class " + 
      									 className + 
      									 " does not implement XMLReader", e4);
        }
  }


} // class Config
