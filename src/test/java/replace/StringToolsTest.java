/*
 * Tests StringTools. replace treats the array as find and new pairs applied in order, and returns
 * the text unchanged for an odd count or an invalid expression. textToVector splits on each
 * delimiter character, drops empty tokens, and trims tokens when its flag is true.
 */
package replace;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

public class StringToolsTest
{
	private StringTools stringTools = new StringTools();

	@Test
	public void pairsAreAppliedInOrder()
	{
		// "a-b" becomes "b-b" after the first pair, then "c-c" after the second.
		assertEquals("c-c", stringTools.replace("a-b", new String[] {"a", "b", "b", "c"}));
	}

	@Test
	public void oddArrayOrBadExpressionLeavesTheTextUnchanged()
	{
		assertEquals("a-b", stringTools.replace("a-b", new String[] {"a", "b", "b"}));
		// A lone "(" is not a valid regular expression.
		assertEquals("a-b", stringTools.replace("a-b", new String[] {"(", "x"}));
	}

	@Test
	public void textToVectorSplitsOnEveryDelimiterAndSkipsEmptyTokens()
	{
		// Either "\n" or "\r" splits; " b " keeps its spaces because trimming is off.
		assertEquals(Arrays.asList("a", " b ", "c"), stringTools.textToVector("a\n\n b \rc", "\n\r", false));
		assertEquals(Arrays.asList("a", "b"), stringTools.textToVector(" a \n b ", "\n", true));
	}
}
