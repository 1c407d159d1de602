/*
 * Runs dataloader.Main in a JVM of its own, with a temporary folder as its working folder, and
 * checks what it prints and what it stores on the local Sesame server. Each test uses write to put
 * DataLoader.properties and any data files in place before the run. The loading test then reads
 * its statements back through Programs.connect and removes them.
 */
package dataloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.openrdf.model.URI;
import org.openrdf.repository.RepositoryConnection;

public class MainTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Creates missing parent folders first, so that nested paths such as data/sub/b.ntriple can be
	 * written.
	 */
	void write(String path, String text) throws Exception {
		File file = new File(folder.getRoot(), path);
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), text.getBytes());
	}

	@Test
	public void loadsEveryNTripleFileBelowTheRootDirectory() throws Exception {
		// The nanoTime suffix gives this run a subject of its own in the shared SesameExp
		// repository, so the count of 2 ignores data left by other runs.
		String subject = "http://example.org/dataloader/" + System.nanoTime();
		write("DataLoader.properties", "SesameServerName=" + Programs.SESAME_SERVER
				+ "\nRepositoryID=SesameExp\nRootDirectory=data\nBaseURI=http://example.org/\n");
		write("data/a.ntriple", "<" + subject + "> <http://example.org/p> \"a\" .\n");
		write("data/sub/b.ntriple", "<" + subject + "> <http://example.org/p> \"b\" .\n");
		// Not an .ntriple file, so the expected count of two loaded files requires it to be
		// skipped.
		write("data/notes.txt", "not N-Triples");

		String printed = Programs.run(folder.getRoot(), "dataloader.Main");

		assertTrue(printed, printed.contains("Loaded 2 file(s) in "));
		RepositoryConnection con = Programs.connect("SesameExp");
		try {
			URI loaded = con.getValueFactory().createURI(subject);
			// With includeInferred false, only the two explicit statements, "a" and "b", are
			// counted.
			assertEquals(2, con.getStatements(loaded, null, null, false).asList().size());
			con.remove(loaded, null, null);
		} finally {
			con.close();
		}
	}

	@Test
	public void stopsWithoutPropertiesFileOrWithAPropertyMissing() throws Exception {
		assertTrue(Programs.run(folder.getRoot(), "dataloader.Main").contains("Can not load properties file."));

		// RootDirectory is left out and BaseURI is present but empty.
		write("DataLoader.properties", "SesameServerName=" + Programs.SESAME_SERVER + "\nRepositoryID=SesameExp\nBaseURI=\n");
		String printed = Programs.run(folder.getRoot(), "dataloader.Main");
		assertTrue(printed, printed.contains("Some properties are missing."));
		assertFalse(printed, printed.contains("Loaded"));
	}
}
