/*
 * Has two tests. The first adds a urine sample and a male person to the server's
 * owlim_rdfs_partial_rdfs_false repository, runs QueryExecutor in a separate JVM, and compares
 * each query's row count. The second uses an in-memory store and captures System.out to check
 * printTupleQueryResult's exact layout.
 */
package queryexecutor;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.openrdf.model.URI;
import org.openrdf.model.ValueFactory;
import org.openrdf.model.vocabulary.RDF;
import org.openrdf.repository.Repository;
import org.openrdf.repository.RepositoryConnection;
import org.openrdf.repository.sail.SailRepository;
import org.openrdf.sail.memory.MemoryStore;

import dataloader.Programs;

public class QueryExecutorTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void mainRunsTheQueriesOnTheServerAndEnds() throws Exception {
        String ont = "http://www.owl-ontologies.com/Ontology1220554345.owl#";
        RepositoryConnection con = Programs.connect("owlim_rdfs_partial_rdfs_false");
        ValueFactory vf = con.getValueFactory();
        URI person = vf.createURI("http://example.org/person"), sample = vf.createURI("http://example.org/sample");
        try {
            con.add(sample, RDF.TYPE, vf.createURI(ont + "Sample"));
            con.add(sample, vf.createURI(ont + "smSampleType"), vf.createLiteral("urine"));
            con.add(person, RDF.TYPE, vf.createURI(ont + "Person"));
            con.add(person, vf.createURI(ont + "persSample"), sample);
            con.add(person, vf.createURI(ont + "persSex"), vf.createLiteral("M"));

            // The -D option must come before the main class, and Programs.start appends the
            // command after the class path, so the server address reaches the program as a system
            // property.
            String printed = Programs.run(folder.getRoot(), "-DlocalSesame=" + Programs.SESAME_SERVER, "queryexecutor.QueryExecutor");

            // the row count of each query: query0 and query4 find a man's urine sample, the others need more
            List<String> counts = new ArrayList<String>();
            // Each match is one query's row count, in printed order. For example, "\t\t1 " yields
            // "1".
            Matcher row = Pattern.compile("\t\t(\\d+) ").matcher(printed);
            while (row.find()) {
                counts.add(row.group(1));
            }
            // Six queries are expected. Only query0 and query4 match this data, so only they
            // report one row.
            assertEquals(printed, Arrays.asList("1", "0", "0", "0", "1", "0"), counts);
        } finally {
            // Removes everything added about the person and the sample, even if the run or the
            // assertion fails.
            con.remove(person, null, null);
            con.remove(sample, null, null);
            con.close();
        }
    }

    @Test
    public void printTupleQueryResultPrintsNamesValuesDatatypesAndCount() throws Exception {
        // An in-memory store needs no server, so this test runs without Sesame.
        Repository repo = new SailRepository(new MemoryStore());
        repo.initialize();
        ValueFactory vf = repo.getValueFactory();
        RepositoryConnection con = repo.getConnection();
        con.add(vf.createURI("http://example.org/s"), vf.createURI("http://example.org/age"), vf.createLiteral(7));
        con.add(vf.createURI("http://example.org/s"), vf.createURI("http://example.org/knows"), vf.createURI("http://example.org/o"));
        con.close();

        // The original stream is kept so the finally block can restore it, even if the query
        // throws.
        PrintStream stdout = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed));
        try {
            QueryExecutor.printTupleQueryResult(new QueryExecutor().execQuery(repo, "select ?p ?o where { ?s ?p ?o } order by ?p", false));
        } finally {
            System.setOut(stdout);
        }
        // The header lists each variable followed by three spaces. A typed literal is followed by
        // ^^ and its datatype, while a URI is followed by nothing. The literal 7 appears as
        // xsd:int because createLiteral(int) types it that way.
        assertEquals("p   o   \n"
                + "http://example.org/age   \"7\"^^<http://www.w3.org/2001/XMLSchema#int>   ^^http://www.w3.org/2001/XMLSchema#int \n"
                + "http://example.org/knows   http://example.org/o   \n"
                + "There were 2 lines in the result\n", printed.toString());
    }
}
