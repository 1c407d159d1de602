/*
 * Connects over HTTP to a Sesame server on the local machine, prints every statement of one named
 * repository including inferred ones, and prints marker lines before and after.
 */
package eldelia;

import org.openrdf.model.Statement;
import org.openrdf.repository.Repository;
import org.openrdf.repository.RepositoryConnection;
import org.openrdf.repository.RepositoryException;
import org.openrdf.repository.RepositoryResult;
import org.openrdf.repository.http.HTTPRepository;

public class RemoteRepoTest {

	public static void main(String[] args) {
        
        System.out.println(" AAA ");
        
		String sesameServer = "http://127.0.0.1:8080/openrdf/";
		String repositoryID = "SesameExp";

		Repository myRepo = new HTTPRepository(sesameServer, repositoryID);

		try {
			myRepo.initialize();

			RepositoryConnection con = myRepo.getConnection();

			RepositoryResult<Statement> statements = con.getStatements(null, null,
					null, true);
			try {
				while (statements.hasNext()) {
					Statement st = statements.next();
					System.out.println(st);
				}

			} finally {
				// Closes the result, then the connection, then shuts down the repository, so each
				// is released before the thing it came from.
				statements.close();
				con.close();
				myRepo.shutDown();
			}

		} catch (RepositoryException ex) {
			ex.printStackTrace();
		}
        System.out.println(" BBB ");
	}
}
