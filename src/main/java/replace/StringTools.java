package replace;

import gnu.regexp.RE;
import gnu.regexp.REException;

import java.io.Serializable;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.StringTokenizer;
import java.util.TimeZone;
import java.util.Vector;

public class StringTools
{

	//************************************************************************************************
	//* Date
	//*
	//************************************************************************************************

	/**
	 * String in Date wandeln
	 *
	 * @param   st    String
	 * @return        Datum
	 */
	public Date stringToDateYYYYMMDD(String st, char separatorChar)
	{
		// Parsing with a ParsePosition returns null on failure instead of throwing. The default
		// lenient mode rolls out-of-range fields over, so month 13 becomes January of the next
		// year.
		return ( new SimpleDateFormat(
				new StringBuffer("yyyy")
				.append(separatorChar)
				.append("MM")
				.append(separatorChar)
				.append("dd")
				.toString())).parse(st, new ParsePosition(0));
	}	
	
	/**
	 * Date in String wandeln
	 *
	 * @param   date Date
	 * @return       Date als String
	 */
	public String dateToStringHHMM(Date date, char separatorChar)
	{
		// SimpleDateFormat-Objekt für das gewünschte Datum-Format
		SimpleDateFormat simplyDateFormat = new SimpleDateFormat(
				new StringBuffer("HH")
				.append(separatorChar)
				.append("mm")
				.toString());

		return simplyDateFormat.format(date);
	}	
	
	/**
	 * Date in String wandeln
	 *
	 * @param   date Date
	 * @return       Date als String
	 */
	public String dateToStringYYYYMMDD(Date date, char separatorChar)
	{
		// SimpleDateFormat-Objekt für das gewünschte Datum-Format
		return new SimpleDateFormat(
				new StringBuffer("yyyy")
				.append(separatorChar)
				.append("MM")
				.append(separatorChar)
				.append("dd")
				.toString()).format(date);
	}	
	
// Funktion zum Liefer der Zeit als String
public String getCurrentTimeStringYYYYMMDDHHMM() {
   // Pattern festlegen, alles was nicht ASCII sein könnte und daher später zu Fehlern führen könnte aussenlassen!
   // um das zu ändern das Pattern abändern
   //gewünschte Ausgabe : YYYYMMdd-HHmm
   String pattern = "yyyyMMdd-HHmm";

   // SimpleDateFormat-Objekt für das gewünschte Datum-Format
   SimpleDateFormat sdf = new SimpleDateFormat(pattern);

   // Aktuelle ZeitZone um die Stunden und Minuten richtig zu bekommen
   TimeZone zone = TimeZone.getDefault();

   // Anlegen eines Objekt das uns die Zeit und das Datum zur Verfügung stellt
   Calendar currentdate = Calendar.getInstance(zone);

   // Zeitlegen
   Date time_now = currentdate.getTime();

   //Formatieren und als String ausgeben
   return sdf.format(time_now);
   }	
	
	
	//************************************************************************************************
	//* String
	//*
	//************************************************************************************************


	
	/**
	 * Teilt einen String anhand eines Trennzeichen in einen vector
	 *
	 * @param   text               Text
	 * @param   delim              Trennzeichen
	 * @param   trim               Entfernt Leerzeichen vorn und hinten
	 * @return                     vector
	 */ 
	public Vector textToVector(String text, String delim, boolean trim)
	{
		Vector vector = new Vector();
		// Every character of delim is a separator, and empty tokens are skipped. So "a\n\nb" with
		// "\n" gives ["a","b"], and a "\r" before a "\n" stays in the token.
		StringTokenizer stringTokenizer = new StringTokenizer(text,delim);
		String st;
		
		while(stringTokenizer.hasMoreTokens()) {
			st = stringTokenizer.nextToken();
			if (trim) st = st.trim();
			vector.addElement(st);
		}
		
		return vector;
	}	
	
	/**
	 * Ersetzt regexpSt-String-Teil in st-String
	 *
	 * @param  st       String
	 * @param  regExpSt suchstring
	 * @param  replaceSt ersatzstring
	 */
	public String replace(String st, String regexpSt, String replaceSt)
	{
		RE regexp;	
		// bei fehlerhaftem Ausdruck bleibt der String unverändert
		String newSt = st;
		
		try {
			// regexpSt is a regular expression, not a literal. A "." matches any character, so
			// literal text containing special characters must be escaped.
			regexp = new RE(regexpSt);
			newSt = regexp.substituteAll(st, replaceSt);
		}
		catch (REException e) {
			System.out.println("Error in regexpSt");
		}
		return newSt;
	}
	
	/**
	 * Ersetzt alle Array-String-Teile im String
	 *
	 * @param  html    String
	 * @param  array[] Array-String
	 */
	public String replace(String html, String[] array)
	{
		
		try
		{
			String st = "";
			int arraySize = array.length;
	
			st = html;
			
			// Pairs are applied in order, so later pairs see the output of earlier ones. With an
			// odd length, array[i+1] goes out of range on the last entry, and the catch then
			// returns the untouched input, dropping earlier pairs as well.
			for (int i=0;i<arraySize;i+=2)
			{
				st = replace(st, array[i],array[i+1]);
			}
			
			return st;
		}
		catch (Exception e)
		{
			System.out.println("Error : StringTools.replace-Array");
			return html;
		}
	}	
	
	
	/**
	 * Ersetzt in st alle Sub-Strings, die als searchString in replaceVector stehen
	 * durch replaceString
	 */
	public String replaceStrings(String st, ReplaceVector replaceVector)
	{
		ReplaceData replaceData = new ReplaceData();
		int max = replaceVector.size();
		int pos = 0;

		for (int i = 0; i < max; i++)
		{
			replaceData = (ReplaceData) replaceVector.elementAt(i);
			pos = 0;
			// Search resumes after the inserted text, so a replacement that contains its own
			// search string is not expanded again. Example: "a" to "aa" on "a" gives "aa" and
			// stops.
			while ( ( pos = st.indexOf(replaceData.searchString,pos)) > -1)
			{
				st = st.substring(0,pos) + replaceData.replaceString +
						 st.substring(pos + replaceData.searchString.length());

				// hinter dem eingesetzten Text weitersuchen
				pos = pos + replaceData.replaceString.length();
			}			       
		}

		return st;
	}

	/**
	 * Selektiert einen Teil des Strings
	 *
	 * @param  st Ausgangsstring
	 * @param  fromSt String ab dem selektiert wird
	 * @param  toSt String bis zum selektiert wird
	 * @param  fromPos Position ab dem gesucht wird
	 * @return Erster gefundene String
	 */
	public String getSubstring(String st, String fromSt, String toSt, int fromPos) {
		String newSt = "";
		int from, to;

		from = st.indexOf(fromSt,fromPos);
		// The result keeps both markers. Example: "x<b>y</b>z" with "<b>" and "</b>" gives
		// "<b>y</b>". It is "" when either marker is missing.
		to = st.indexOf(toSt,from+fromSt.length());

		if (from > -1 && to > -1) {
		  System.out.println("from to " + from + " " + to);
		  newSt = st.substring(from,to) + toSt;
		}
		return newSt;
	}

	/**
	 * Selektiert einen Teil des Strings und gibt alle vorkommenden in einen Vector
	 *
	 * @param  st Ausgangsstring
	 * @param  fromSt String ab dem selektiert wird
	 * @param  toSt String bis zum selektiert wird
	 * @return alle gefundenen Strings
	 */
	public StringVector getSubstringVector(String st, String fromSt, String toSt) {
		StringVector stVector = new StringVector();
		int fromStLength = fromSt.length();
		int toStLength = toSt.length();
	  int from, to;

	  from = st.indexOf(fromSt,0);
	  to = st.indexOf(toSt,from+fromStLength);
	  while (from > -1 && to > -1) 
	  {
		  stVector.addElement(st.substring(from,to) + toSt);
	    // The next search starts after the previous toSt, so matches never overlap.
	    from = st.indexOf(fromSt,to+toStLength);
	    to = st.indexOf(toSt,from+fromStLength);
	  }
	  return stVector;
	}

	/**
	 * String aus Html-Datei holen
	 *
	 * @param  st        Text
	 * @param  beginSt   Start-Tag
	 * @param  endSt     End-Tag
	 * @param  ignoreCase Boolean
	 * @return           Inhalt
	 */
	public String stripString(String st, String beginSt, String endSt, boolean ignoreCase)
	{
		// Wenn groß und Kleinschreibung ignoriert werden soll
		if (ignoreCase)
		{
			int begin;
			int end;
	
			// Konvertiert html-String
			String upperCaseSt = st.toUpperCase();
	
			// Sucht beginTag
			begin = upperCaseSt.indexOf(beginSt.toUpperCase());
			
			if (begin >= 0)
			{
				// sucht endTag
				end = upperCaseSt.lastIndexOf(endSt.toUpperCase());
				if (end >= 0 && begin < end)
				{
					st = st.substring(begin+beginSt.length(),end);
				}
			}
		}
		else
		{
			int begin, end;
	
			// Sucht beginTag
			begin = st.indexOf(beginSt);
			if (begin >= 0)
			{
				// sucht endTag
				end = st.lastIndexOf(endSt);
				if (begin >= 0 && end >= 0 && begin < end)
				{
					st = st.substring(begin+beginSt.length(),end);
				}
			}
		}
		
		// Rückgabe des gefundenen Strings
		return st;
	}

	/**
	 * Non-static inner class, so creating one needs an enclosing StringTools instance.
	 * ReplaceVector and ReplaceData are the same.
	 */
	class StringVector extends Vector implements Serializable {
	  
		public StringVector () { }
	  
  	public void printVector(){
  		int i = 0,s = size();
			String obj;
        
			System.out.println(" size = " + s);
			for (i=0;i<s;i++) {
				obj = (String)elementAt(i);
				System.out.println(" elementAt(" + i + "):");
				System.out.println(obj);
				System.out.println();
			}
			
		}
	}

class ReplaceVector extends Vector implements Serializable {
	
	public ReplaceVector () { }	
	
	public void printVector(){
		int i = 0,s = size();
		ReplaceData obj = new ReplaceData();
   
		System.out.println(" size = " + s);
		for (i=0;i<s;i++) {
			obj = (ReplaceData)elementAt(i);
			System.out.println(" elementAt(" + i + "):");
			obj.printData();
			System.out.println();
		}
	}
}

public class ReplaceData implements Serializable {

	public String searchString = "";
	public String replaceString = "";

  /**
   * ReplaceData
   *
   */
  public ReplaceData () {
  	searchString = "";
  	replaceString = "";
  }

  /**
   * ReplaceData
   *
   * @param  searchSt Search-String
   * @param  replaceSt Replace-String
   */
  public ReplaceData (String searchSt, String replaceSt) {
  	searchString = searchSt;
  	replaceString = replaceSt;
  }


	/**
	 * Eigene ausgabe des Inhalts des ReplaceData-Objekt
	 *
	 */ 	
  public void printData() {
  	System.out.println("search  = " + searchString);
  	System.out.println("replace = " + replaceString);
  }
}	
	
}
