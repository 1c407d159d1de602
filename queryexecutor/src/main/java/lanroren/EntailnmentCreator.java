/*
 * Builds an in-memory Sesame repository with forward-chaining RDFS inference and checks it with a
 * two-triple subclass chain. It then passes the repository and a root directory to
 * Main.sendFilesToRepository, and finally exports every explicit and inferred statement to one
 * N-Triples file. simpleTest must run first because that is where the repository is initialized.
 */
package lanroren;

import dataloader.Main;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.openrdf.OpenRDFException;
import org.openrdf.model.Statement;
import org.openrdf.model.URI;
import org.openrdf.model.vocabulary.RDFS;
import org.openrdf.repository.Repository;
import org.openrdf.repository.RepositoryConnection;
import org.openrdf.repository.RepositoryException;
import org.openrdf.repository.RepositoryResult;
import org.openrdf.repository.sail.SailRepository;
import org.openrdf.rio.RDFHandlerException;
import org.openrdf.rio.ntriples.NTriplesWriter;
import org.openrdf.sail.inferencer.fc.ForwardChainingRDFSInferencer;
import org.openrdf.sail.memory.MemoryStore;

public class EntailnmentCreator {


    public static void main(String[] args) throws RepositoryException, OpenRDFException, IOException {



        // The inferencer adds RDFS entailments as statements are added, so later reads with
        // includeInferred see them.
        Repository myRepository = new SailRepository(new ForwardChainingRDFSInferencer(new MemoryStore()));



        // Besides the check, this call initializes the repository; without it the load and export
        // below would use an uninitialized repository.
        simpleTest(myRepository);


        String rootDir = "C:/SesameExp/DataLoader/MolPAGE_NTriples/";
        Main.sendFilesToRepository(rootDir, myRepository, "");
        getAllStatements(myRepository);





    }

    private static String getDateTime() {
        DateFormat dateFormat = new SimpleDateFormat("HH:mm:ss");
        Date date = new Date();
        return dateFormat.format(date);
    }


    private static void getAllStatements(Repository repo) throws RepositoryException, FileNotFoundException, RDFHandlerException, IOException {
       RepositoryConnection con = null;
        try {
            con = repo.getConnection();
        } catch (RepositoryException ex) {
            ex.printStackTrace();
            throw ex;
        }


        System.out.println(getDateTime());
        System.out.println("1repo izmers ir " + con.size());

        System.out.println(System.nanoTime());

        FileOutputStream out = new FileOutputStream("E:/resfiles_infer_export.ntriple");
        try {
            // Null subject, predicate and object match every statement, and true includes the
            // inferred ones, so the file holds what the inferencer derived as well.
            con.exportStatements(null, null, null, true, new NTriplesWriter(out));
        } finally {
            out.close();
            con.close();
        }

    }


    private static void simpleTest(Repository repo) throws OpenRDFException {


        repo.initialize();
        // Declared outside the try so the query below can still use classA after the first
        // connection is closed.
        URI classA = null;
        URI classB = null;
        URI classC = null;


        try {
            RepositoryConnection con = repo.getConnection();


            try {
                classA = repo.getValueFactory().createURI("http://mygraph.org/A");
                classB = repo.getValueFactory().createURI("http://mygraph.org/B");
                classC = repo.getValueFactory().createURI("http://mygraph.org/C");


                // With the inferencer, these two triples also yield A subClassOf C.
                con.add(classA, RDFS.SUBCLASSOF, classB);
                con.add(classB, RDFS.SUBCLASSOF, classC);
            }
            finally {
                con.close();
            }
        }
        catch (OpenRDFException e) {
            // handle exception
            System.out.println(e);
            throw e;
        }





        RepositoryConnection con = repo.getConnection();
        // Reading with classA as subject and includeInferred true shows the inferred A subClassOf
        // C next to the explicit A subClassOf B.
        RepositoryResult<Statement> stats = con.getStatements(classA, null, null, true);

        while (stats.hasNext()) {
            System.out.println(stats.next());
        }
        stats.close();
        con.close();


    }


}
