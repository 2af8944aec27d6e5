/*
 * Checks that getORG_UNIT_NAME drops a trailing "(id)" suffix, trims surrounding spaces, and
 * returns null for null.
 */
package mapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class GroupResultSetExtractorTest {

	@Test
	public void theIdSuffixIsStrippedFromStoredNames() {
		GroupResultSetExtractor extractor = new GroupResultSetExtractor();
		assertEquals("Sales North", extractor.getORG_UNIT_NAME("Sales North (50000131)"));
		assertEquals("Default", extractor.getORG_UNIT_NAME(" Default "));
		assertNull(extractor.getORG_UNIT_NAME(null));
	}
}
