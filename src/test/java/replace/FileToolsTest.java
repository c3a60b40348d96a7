/*
 * Tests FileTools.getFilesWithExtensionInDir. It lists the plain files of one directory whose
 * names end in a given extension, matched ignoring case, and returns them as sorted full paths. A
 * directory that does not exist raises IOException.
 */
package replace;

import static org.junit.Assert.assertArrayEquals;

import java.io.File;
import java.io.IOException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileToolsTest
{
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private FileTools fileTools = new FileTools('/', ':', '\n');

	@Test
	public void filesWithExtensionAreSortedPlainFilesMatchedIgnoringCase() throws Exception
	{
		tmp.newFile("b.html");
		tmp.newFile("A.HTML");
		tmp.newFile("c.txt");
		// This folder ends in .html but is a directory, so it must not be listed.
		tmp.newFolder("d.html");
		String dir = tmp.getRoot().getPath();

		// "A.HTML" comes before "b.html" whether the order ignores case or not, since 'A' is below
		// 'b'.
		assertArrayEquals(new String[] {dir + "/A.HTML", dir + "/b.html"},
			fileTools.getFilesWithExtensionInDir(dir, new String[] {".html"}, null));
	}

	@Test(expected = IOException.class)
	public void missingDirectoryThrows() throws Exception
	{
		fileTools.getFilesWithExtensionInDir(new File(tmp.getRoot(), "missing").getPath(), new String[] {".html"}, null);
	}
}
