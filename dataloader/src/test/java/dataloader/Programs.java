package dataloader;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.openrdf.repository.Repository;
import org.openrdf.repository.RepositoryConnection;
import org.openrdf.repository.http.HTTPRepository;

/**
 * Starts a program of the project in a JVM of its own, in a working folder of the
 * test's, as a user would from the README.
 */
public class Programs {

	// the local Sesame server that sesame-server.sh starts
	public static final String SESAME_SERVER = "http://127.0.0.1:8080/openrdf";

	// command: JVM options, the main class and its arguments
	public static Process start(File workingFolder, File output, String... command) throws Exception {
		List<String> line = new ArrayList<String>();
		// Uses the test's own JVM and class path, so the child runs the same compiled classes.
		line.add(System.getProperty("java.home") + "/bin/java");
		line.add("-cp");
		line.add(System.getProperty("java.class.path"));
		line.addAll(Arrays.asList(command));
		// stderr is merged into the output file so exception traces appear in the returned text.
		return new ProcessBuilder(line).directory(workingFolder).redirectErrorStream(true)
				.redirectOutput(output).start();
	}

	// runs the program to its end and returns what it printed
	public static String run(File workingFolder, String... command) throws Exception {
		File output = File.createTempFile("output", ".txt");
		Process program = start(workingFolder, output, command);
		boolean ended = program.waitFor(60, TimeUnit.SECONDS);
		// Kills a program that is still running after the wait, so it cannot outlive the test. It
		// has no effect on one that has already ended.
		program.destroyForcibly();
		String printed = new String(Files.readAllBytes(output.toPath()));
		output.delete();
		// Output is read before the assert so a timeout message shows what was printed.
		assertTrue(Arrays.toString(command) + " did not end:\n" + printed, ended);
		return printed;
	}

	// a connection to a repository of the local Sesame server
	public static RepositoryConnection connect(String repositoryID) throws Exception {
		Repository repo = new HTTPRepository(SESAME_SERVER, repositoryID);
		repo.initialize();
		return repo.getConnection();
	}
}
