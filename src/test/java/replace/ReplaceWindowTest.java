/*
 * Drives the window that Replace opens, sharing one instance across all tests. The window is
 * created once before the class and disposed after it. setUp resets the path field, the backup
 * checkbox and the trace area, so each test begins from the same state on a fresh folder.
 * clickReplace fills the search and replace areas, sends an action event to the button labelled
 * Replace, and returns the trace. Cases cover replacing through subfolders, backups named after
 * the current minute, refusing unequal line counts, keeping non-ASCII text, and the config-driven
 * replace.
 */
package replace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;

import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The window as MainFrame.main opens it; needs a display (xvfb-run) and stubs/ on PATH (pom.xml).
 * Replace() reads the project's config.xml (foo to bar).
 */
public class ReplaceWindowTest
{
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * The field is static because the window is shared, so any field a test changes must be reset
	 * in setUp.
	 */
	private static Replace replace;
	private Path site;

	@BeforeClass
	public static void openWindow()
	{
		replace = new Replace();
	}

	@AfterClass
	public static void closeWindow()
	{
		replace.mainFrame.dispose();
	}

	@Before
	public void setUp() throws Exception
	{
		// The folder name contains a space, and a backup lands beside it as "my site-" plus the
		// minute.
		site = tmp.newFolder("my site").toPath();
		Files.createDirectory(site.resolve("sub"));
		Files.writeString(site.resolve("a.txt"), "alpha foo");
		Files.writeString(site.resolve("sub/b.html"), "alpha beta");
		replace.mainFrame.pathTextField.setText(site.toString());
		replace.mainFrame.backupCheckbox.setState(false);
		replace.mainFrame.traceTextArea.setText("");
	}

	private String clickReplace(String search, String replacement)
	{
		replace.mainFrame.searchTextArea.setText(search);
		replace.mainFrame.replaceTextArea.setText(replacement);
		Button button = button(replace.mainFrame, "Replace");
		button.dispatchEvent(new ActionEvent(button, ActionEvent.ACTION_PERFORMED, "Replace"));
		return replace.mainFrame.traceTextArea.getText();
	}

	/**
	 * Searches nested containers depth first and returns the first button with an equal label, or
	 * null if there is none.
	 */
	private static Button button(Container container, String label)
	{
		for (Component component : container.getComponents())
		{
			if (component instanceof Button && ((Button)component).getLabel().equals(label))
				return (Button)component;
			Button found = component instanceof Container ? button((Container)component, label) : null;
			if (found != null)
				return found;
		}
		return null;
	}

	@Test
	public void replaceWithoutBackupChangesEveryFileUnderThePath() throws Exception
	{
		// Search and replace lines pair up one by one, "alpha" to "omega" and "beta" to "gamma".
		// So "alpha beta" becomes "omega gamma", and "alpha foo" only takes the first pair.
		String trace = clickReplace("alpha\nbeta", "omega\ngamma");

		assertEquals("omega foo", Files.readString(site.resolve("a.txt")));
		assertEquals("omega gamma", Files.readString(site.resolve("sub/b.html")));
		assertTrue(trace.contains("Directory : " + site + "/sub"));
		assertTrue(trace.contains("File : " + site + "/sub/b.html"));
		assertTrue(trace.contains("Replace finish"));
		// Only "my site" is in the temporary root, so no backup folder was made.
		assertEquals(1, tmp.getRoot().list().length);
	}

	@Test
	public void replaceWithBackupKeepsTheTreeAsItWasAndRefusesASecondRunInTheSameMinute() throws Exception
	{
		replace.mainFrame.backupCheckbox.setState(true);
		// The minute is read before the click so that it matches the name of the backup folder.
		String minute = replace.stringTools.getCurrentTimeStringYYYYMMDDHHMM();
		clickReplace("alpha", "omega");
		Path backup = tmp.getRoot().toPath().resolve("my site-" + minute);

		assertEquals("alpha beta", Files.readString(backup.resolve("sub/b.html")));
		assertEquals("omega beta", Files.readString(site.resolve("sub/b.html")));

		String trace = clickReplace("omega", "delta");
		// If the clock moved to a new minute between the clicks, a second backup name was free, so
		// the remaining checks are skipped.
		assumeTrue(minute.equals(replace.stringTools.getCurrentTimeStringYYYYMMDDHHMM()));
		assertTrue(trace.contains("Unable to create backup"));
		assertEquals("omega beta", Files.readString(site.resolve("sub/b.html")));
	}

	@Test
	public void unequalLineCountsReplaceNothing() throws Exception
	{
		// Two search lines face one replacement line, so the run is refused.
		assertTrue(clickReplace("alpha\nbeta", "omega").contains("Unable to make replace"));
		assertEquals("alpha beta", Files.readString(site.resolve("sub/b.html")));
	}

	@Test
	public void replaceKeepsTheRestOfTheTextAsItWas() throws Exception
	{
		// writeString and readString use UTF-8, so this checks that the rewrite keeps multibyte
		// characters unchanged.
		Files.writeString(site.resolve("a.txt"), "Grüße alpha");
		clickReplace("alpha", "omega");
		assertEquals("Grüße omega", Files.readString(site.resolve("a.txt")));
	}

	@Test
	public void configControlledReplaceAppliesTheReplacesOfConfigXml() throws Exception
	{
		// Reads config.xml; with the path field set in setUp pointing at the test folder, "alpha
		// foo" becomes "alpha bar".
		replace.doConfigControlledReplace();

		assertEquals("alpha bar", Files.readString(site.resolve("a.txt")));
		assertTrue(replace.mainFrame.traceTextArea.getText().contains("Replace finish"));
	}
}
