/*
 * Tests that Config reads its XML into lists of directories, recursive flags, extensions and
 * replace pairs, and that it logs a parse failure. Element and attribute names match whatever
 * their case. Entries keep the order of the document. A broken document makes parseString throw
 * and leaves a fatal error in the error log.
 */
package replace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;

public class ConfigTest
{
	private Config config;

	@Before
	public void setUp()
	{
		config = new Config();
		// The rubric becomes the prefix of each error log line, which is the "Config : fatalError"
		// checked below.
		config.setInfoLogTextRubric("Config");
	}

	@Test
	public void entriesAreCollectedInDocumentOrder() throws Exception
	{
		// Tag and attribute names vary in case and attribute order, and the unknown Other element
		// must add nothing to any list.
		config.parseString("<Config>"
			+ "<Directory Path=\"a\" Recursive=\"TRUE\"/>"
			+ "<file Extension=\".html\"/>"
			+ "<REPLACE New=\"x\" Find=\"y\"/>"
			+ "<directory recursive=\"false\" PATH=\"b\"/>"
			+ "<File Extension=\".htm\"/>"
			+ "<Replace Find=\"(\\d+)\" New=\"#$1\"/>"
			+ "<Other Path=\"c\"/>"
			+ "</Config>", null);

		assertEquals(Arrays.asList("a", "b"), config.directories);
		// Recursive values are kept as written, with no normalising of case.
		assertEquals(Arrays.asList("TRUE", "false"), config.reqursives);
		assertEquals(Arrays.asList(".html", ".htm"), config.files);
		// Replace attributes are taken by position, not by name
		assertEquals(Arrays.asList("x", "y", "(\\d+)", "#$1"), config.replaces);
	}

	@Test
	public void malformedXmlThrowsAndFillsTheErrorLog()
	{
		try
		{
			// The File element is never closed, so the parser stops with a fatal error.
			config.parseString("<Config><File Extension=\".html\"></Config>", null);
			fail();
		}
		catch (Exception expected)
		{
		}
		assertTrue(config.getErrorLogText().contains("Config : fatalError"));
	}
}
