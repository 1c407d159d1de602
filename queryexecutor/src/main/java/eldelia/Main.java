/*
 * Opens a Sesame in-memory store that persists to a fixed local directory and adds rdf:type
 * statements for three objects of one class. It opens an iterator after the first two adds, adds
 * the third, and prints what the open iterator yields. The connection is closed before the
 * repository is shut down. The two static helpers add and remove statements around a central node.
 */
package eldelia;

import java.io.File;

import org.openrdf.model.Statement;
import org.openrdf.model.URI;
import org.openrdf.model.ValueFactory;
import org.openrdf.model.vocabulary.RDF;
import org.openrdf.repository.Repository;
import org.openrdf.repository.RepositoryConnection;
import org.openrdf.repository.RepositoryException;
import org.openrdf.repository.RepositoryResult;
import org.openrdf.repository.sail.SailRepository;
import org.openrdf.sail.memory.MemoryStore;

public class Main {

	/**
	 * Adds 50000 triples from centralNode through one predicate to numbered URIs 0 to 49999,
	 * printing a progress count every 100.
	 */
	static void createManyNodes(ValueFactory vf,
			RepositoryConnection rc, URI centralNode)
			throws RepositoryException {
		URI currUri = null;
		URI pred = vf.createURI("http://example.org/connectedTo");
		for (long i = 0; i < 50000; i++) {
			if(i % 100 == 0) System.out.println(i);
			currUri = vf.createURI("http://example.org/" + String.valueOf(i));
			rc.add(centralNode, pred, currUri);
		}
	}

	static void deleteStatements(RepositoryConnection c, URI centralNode)
			throws RepositoryException {
		// With null predicate and object acting as wildcards, every statement whose subject is
		// centralNode is removed.
		c.remove(centralNode, null, null);
	}

	public static void main(String[] args) {
		
		File dataFile = new File("C:\\SesameExp");		
		MemoryStore mmrStr = new MemoryStore(dataFile);
		mmrStr.setPersist(true);
		Repository myRepo = new SailRepository(mmrStr);
		
		RepositoryConnection conc = null;		
		try {
			myRepo.initialize();
			conc = myRepo.getConnection();
			conc.setAutoCommit(false);
			
			ValueFactory vf  = myRepo.getValueFactory();
			conc.commit();
			conc.setAutoCommit(true);
			
			
			URI myClass = vf.createURI("http://example.org/myClass");
			URI myObj1 = vf.createURI("http://example.org/myObj1");
			URI myObj2 = vf.createURI("http://example.org/myObj2");
			URI myObj3 = vf.createURI("http://example.org/myObj3");
			
			conc.add(myObj1, RDF.TYPE, myClass);
			conc.add(myObj2, RDF.TYPE, myClass);
			
			// Includes inferred statements; the two next() calls below assume at least two matches
			// exist.
			RepositoryResult<Statement> statements = conc.getStatements(null, RDF.TYPE, myClass, true );
			System.out.println(statements.next());
			// This is added while the iterator is still open, so the hasNext check below shows
			// whether the open result sees it.
			conc.add(myObj3, RDF.TYPE, myClass);
			System.out.println(statements.next());
			if(statements.hasNext()) {
				 System.out.println("we can see third object");
				 System.out.println(statements.next());
			}
			statements.close();
			
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			try {
				if (conc != null) {
					conc.close();
				}
				myRepo.shutDown();
			} catch (RepositoryException ex) {
				ex.printStackTrace();
			}
		}
	}
}
