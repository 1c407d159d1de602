/*
 * Runs SPARQL tuple queries against a Sesame repository, either reached over HTTP by server URL
 * and repository ID or passed in directly, and benchmarks a list of queries across a list of
 * servers. Each execQuery stores the repository, connection and result in fields and leaves them
 * open so the caller can read the rows; finalizeThisQuery then closes all three. One instance
 * therefore handles one query at a time, and finalizeThisQuery must run before the next execQuery,
 * or the earlier resources can no longer be reached.
 */
package queryexecutor;

import java.io.FileNotFoundException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.openrdf.model.Literal;
import org.openrdf.model.Value;
import org.openrdf.query.BindingSet;
import org.openrdf.query.MalformedQueryException;
import org.openrdf.query.QueryEvaluationException;
import org.openrdf.query.QueryLanguage;
import org.openrdf.query.TupleQuery;
import org.openrdf.query.TupleQueryResult;
import org.openrdf.repository.Repository;
import org.openrdf.repository.RepositoryConnection;
import org.openrdf.repository.RepositoryException;
import org.openrdf.repository.http.HTTPRepository;
import org.openrdf.rio.RDFHandlerException;

import queryexecutor.queries.Queries;

public class QueryExecutor {

    /**
     * Resources of the most recent query, overwritten by each execQuery and released only by
     * finalizeThisQuery.
     */
    Repository repo = null;
    TupleQueryResult result = null;
    RepositoryConnection con = null;


    public TupleQueryResult execQuery(String sesameServ, String repoID, String queryString
    ) throws RepositoryException, MalformedQueryException,
            QueryEvaluationException {
        // Inferred statements are included by default.
        return execQuery(sesameServ, repoID, queryString, true);
    }

    public TupleQueryResult execQuery(String sesameServ, String repoID, String queryString, boolean includeInferred
    ) throws RepositoryException, MalformedQueryException,
            QueryEvaluationException {

        repo = new HTTPRepository(sesameServ, repoID);
        return execQuery(repo, queryString, includeInferred);
    }

    public TupleQueryResult execQuery(Repository repo_prm, String queryString, boolean includeInferred)
            throws RepositoryException, MalformedQueryException,
            QueryEvaluationException {
        repo = repo_prm;
        // Initialize is called on every execution, including for a repository passed in by the
        // caller.
        repo.initialize();

        con = repo.getConnection();
        TupleQuery tupleQuery = con.prepareTupleQuery(QueryLanguage.SPARQL, queryString);
        tupleQuery.setIncludeInferred(includeInferred);
        // The rows are read through con, which is why the connection stays open here.
        result = tupleQuery.evaluate();
        return result;
    }

    /**
     * Closes the result, the connection and the repository in that order, skipping null fields; a
     * failure is printed and the remaining closes still run.
     */
    void finalizeThisQuery() {
        if (result != null) {
            try {
                result.close();
            } catch (QueryEvaluationException e) {
                e.printStackTrace();
            }
        }

        if (con != null) {
            try {
                con.close();
            } catch (RepositoryException e) {
                e.printStackTrace();
            }
        }
        if (repo != null) {
            try {
                repo.shutDown();
            } catch (RepositoryException e) {
                e.printStackTrace();
            }
        }
    }



    /**
     * Prints a header of binding names, then one line per row with values in header order.
     * Literals get a ^^datatype suffix, or ^^null when untyped, and unbound variables print as
     * null. The result is read to its end.
     */
    public static void printTupleQueryResult(TupleQueryResult res) throws QueryEvaluationException {
        List names = res.getBindingNames();
        Iterator it = names.iterator();
        while (it.hasNext())
            System.out.print(it.next() + "   ");
        System.out.println("");
        int i = 0;
        while (res.hasNext()) {
            BindingSet s = res.next();
            Iterator namesIt = names.iterator();
            while (namesIt.hasNext()) {
                Value v = s.getValue((String) namesIt.next());
                System.out.print(v + "   ");
                if (v instanceof Literal)
                    if (((Literal) v).getDatatype() == null)
                        System.out.print("^^null ");
                    else
                        System.out.print("^^" + ((Literal) v).getDatatype().toString() + " ");
            }
            System.out.println("");
            i++;
        }
        System.out.println("There were " + i + " lines in the result");
    }

    /**
     * Reuses one executor and one timer; the finally block releases each query's resources, even
     * after an exception, before the next query starts.
     */
    static void executeQueriesOnAllServers(ServerAddress[] servers, String[] queries) {
        QueryExecutor q = new QueryExecutor();
        MyTimer t = new MyTimer();
        for (ServerAddress addr : servers) {
            System.out.println("\n" + addr.serverAddr + "/" + addr.repoID + "\n");
            for (String query : queries) {
                try {
                    t.start();
                    TupleQueryResult res = q.execQuery(addr.serverAddr, addr.repoID, query, true);
                    // Stopped right after evaluate, so the time excludes reading the rows counted
                    // below.
                    t.stop();
                    int i = 0;
                    while (res.hasNext()) {
                        res.next();
                        i++;
                    }
                    // Prints the row count and the elapsed time as hours : minutes : seconds : ms.
                    System.out.println("\t\t" + i + " " + t.elapsedTimeString());
                } catch (MalformedQueryException ex) {
                    ex.printStackTrace();
                } catch (RepositoryException ex) {
                    ex.printStackTrace();
                } catch (QueryEvaluationException ex) {
                    ex.printStackTrace();
                } finally {
                    q.finalizeThisQuery();
                }
            }
        }
    }


    private static String getDateTime() {
        DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        Date date = new Date();
        return dateFormat.format(date);
    }


    public static void main(String[] args)
            throws RepositoryException, FileNotFoundException, RDFHandlerException {

        System.out.println(getDateTime());
        executeQueriesOnAllServers(Servers.serverAdresses, Queries.queries);
    }
}
