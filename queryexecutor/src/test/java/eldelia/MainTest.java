/*
 * Runs eldelia.Main in its own JVM and checks that its printout contains both statements typing
 * myObj1 and myObj2 as myClass, each printed as (subject, predicate, object).
 */
package eldelia;

import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.openrdf.model.vocabulary.RDF;

import dataloader.Programs;

public class MainTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void printsTheTwoTypedObjects() throws Exception {
		String printed = Programs.run(folder.getRoot(), "eldelia.Main");
		assertTrue(printed, printed.contains("(http://example.org/myObj1, " + RDF.TYPE + ", http://example.org/myClass)"));
		assertTrue(printed, printed.contains("(http://example.org/myObj2, " + RDF.TYPE + ", http://example.org/myClass)"));
	}
}
