/*
 * Adds an rdfs:label statement with a unique subject to SesameExp, runs eldelia.RemoteRepoTest,
 * and checks that the program lists that statement between its AAA and BBB markers.
 */
package eldelia;

import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.openrdf.model.URI;
import org.openrdf.model.vocabulary.RDFS;
import org.openrdf.repository.RepositoryConnection;

import dataloader.Programs;

public class RemoteRepoTestTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void listsTheStatementsOfSesameExpBetweenAAAAndBBB() throws Exception {
		RepositoryConnection con = Programs.connect("SesameExp");
		URI subject = con.getValueFactory().createURI("http://example.org/remote/" + System.nanoTime());
		try {
			con.add(subject, RDFS.LABEL, con.getValueFactory().createLiteral("listed"));
			String printed = Programs.run(folder.getRoot(), "eldelia.RemoteRepoTest");
			int statement = printed.indexOf("(" + subject + ", " + RDFS.LABEL + ", \"listed\"");
			// If the statement is missing, indexOf gives -1, and no marker index is below -1, so
			// the check fails.
			assertTrue(printed, printed.indexOf(" AAA ") < statement && statement < printed.indexOf(" BBB "));
		} finally {
			// Runs even when the program or an assertion fails, so the label does not stay in the
			// shared repository.
			con.remove(subject, null, null);
			con.close();
		}
	}
}
