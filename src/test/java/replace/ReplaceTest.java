/*
 * Runs the command line end to end through Replace.main and captures everything it prints. setUp
 * sends System.out into a buffer, and tearDown restores the stream so later tests print normally.
 * The helper run writes a config file, starts main with "-c", and returns all output collected so
 * far in the test. Cases cover help, replacing only in files with the listed extensions, going on
 * after an unwritable file, and a missing or broken config that changes nothing.
 */
package replace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The command line, run through Replace.main as a user starts it.
 */
public class ReplaceTest
{
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private PrintStream systemOut;
	private ByteArrayOutputStream out = new ByteArrayOutputStream();
	private Path site;

	@Before
	public void setUp() throws Exception
	{
		systemOut = System.out;
		// Autoflush is on, so text printed by main is in the buffer before it is read.
		System.setOut(new PrintStream(out, true));
		site = tmp.newFolder("site").toPath();
	}

	@After
	public void tearDown()
	{
		System.setOut(systemOut);
	}

	private String run(String configText) throws Exception
	{
		Path config = tmp.getRoot().toPath().resolve("config.xml");
		Files.writeString(config, configText);
		Replace.main(new String[] {"-c", config.toString()});
		// The buffer is never cleared, so a second call in one test returns the earlier output
		// too.
		return out.toString();
	}

	private String config(String recursive, String body)
	{
		return "<Config><Directory Path=\"" + site + "\" Recursive=\"" + recursive + "\"/>" + body + "</Config>";
	}

	@Test
	public void helpPrintsUsage()
	{
		Replace.main(new String[] {"help"});
		assertTrue(out.toString().contains("-c Configuration_File_Path_and_Name"));
		assertFalse(out.toString().contains("Directory"));
	}

	@Test
	public void configDrivenRunReplacesInFilesWithTheListedExtensions() throws Exception
	{
		Files.writeString(site.resolve("a.html"), "name=alpha foo");
		Files.writeString(site.resolve("b.htm"), "name=beta");
		Files.writeString(site.resolve("c.txt"), "name=gamma");
		Files.createFile(site.resolve("empty.html"));
		Files.createDirectory(site.resolve("sub"));
		Files.writeString(site.resolve("sub/d.html"), "name=delta");

		// Pairs apply in order to each file: "name=alpha foo" becomes "id=alpha foo" and then
		// "first foo". "name=beta" only takes the first pair and becomes "id=beta".
		String printed = run(config("TRUE",
			"<File Extension=\".html\"/><File Extension=\".htm\"/>"
			+ "<Replace Find=\"name=(\\w+)\" New=\"id=$1\"/><Replace Find=\"id=alpha\" New=\"first\"/>"));

		assertEquals("first foo", Files.readString(site.resolve("a.html")));
		assertEquals("id=beta", Files.readString(site.resolve("b.htm")));
		assertEquals("name=gamma", Files.readString(site.resolve("c.txt")));
		// A file with no bytes stays empty after the run.
		assertEquals(0, Files.size(site.resolve("empty.html")));
		// recursion is deactivated, even for Recursive="TRUE"
		assertEquals("name=delta", Files.readString(site.resolve("sub/d.html")));
		assertTrue(printed.contains("Recursivly directory search : Deactivated"));
	}

	@Test
	public void unwritableFileIsReportedAndTheOthersAreReplaced() throws Exception
	{
		// A link named 0.html sorts first and points to a file that cannot be written, so the
		// failure comes before the other files and they must still be replaced.
		Files.createSymbolicLink(site.resolve("0.html"), Paths.get("/proc/version"));
		Files.writeString(site.resolve("a.html"), "foo");
		Files.writeString(site.resolve("z.html"), "foo");

		String printed = run(config("FALSE", "<File Extension=\".html\"/><Replace Find=\"foo\" New=\"baz\"/>"));

		assertTrue(printed.contains("Unable to make replace in file '" + site + "/0.html'"));
		assertEquals("baz", Files.readString(site.resolve("a.html")));
		assertEquals("baz", Files.readString(site.resolve("z.html")));
	}

	@Test
	public void missingOrMalformedConfigPrintsAnErrorAndChangesNothing() throws Exception
	{
		Files.writeString(site.resolve("a.html"), "foo");

		Replace.main(new String[] {"-c", tmp.getRoot() + "/missing.xml"});
		assertTrue(out.toString().contains("Configuration.parseFile Error"));

		// The extra "<<" after the root tag makes the XML invalid. Output from the missing-file
		// call above is still in the buffer.
		String printed = run("<Config><<" + config("FALSE", "<File Extension=\".html\"/><Replace Find=\"foo\" New=\"bar\"/>"));
		assertTrue(printed.contains("Config : fatalError"));
		// No "Directory :" line means no directory was processed once parsing failed.
		assertFalse(printed.contains("Directory :"));
		assertEquals("foo", Files.readString(site.resolve("a.html")));
	}
}
