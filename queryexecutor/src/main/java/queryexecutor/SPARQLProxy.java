/*
 * Fetches all IRI instances of a class from a SPARQL endpoint and groups their triples into a map
 * from instance URI to a map of predicate string to value string. The connection lives in repoCon:
 * connectRepo sets it, getQueryResult uses it, and disconnectRepo closes and clears it, so queries
 * must run between those two calls, as retrieveAll does.
 */
package queryexecutor;

import java.util.HashMap;
import java.util.Map;

import org.openrdf.OpenRDFException;
import org.openrdf.model.URI;
import org.openrdf.query.BindingSet;
import org.openrdf.query.QueryLanguage;
import org.openrdf.query.TupleQuery;
import org.openrdf.query.TupleQueryResult;
import org.openrdf.repository.Repository;
import org.openrdf.repository.RepositoryConnection;
import org.openrdf.repository.sparql.SPARQLRepository;

public class SPARQLProxy {
    RepositoryConnection repoCon = null;

    Map<URI, Map<String, String>> retrieveByAttrVal(String servAddr, String attrName, String relOpCode, String attrValue) {
        return null;
    }

    // servAddr: the SPARQL endpoint, for a Sesame server its repository's address
    Map<URI, Map<String, String>> retrieveAll(String servAddr, String className) {
        connectRepo(servAddr);
        try {
            // className goes straight into the IRI brackets; the isIRI filter drops blank nodes,
            // so every ?uri can be cast to URI below.
            return getQueryResult("select ?uri ?attrName ?attrVal where { ?uri a <" + className + "> ; ?attrName ?attrVal . filter isIRI(?uri) }");
        } finally {
            disconnectRepo();
        }
    }


    Map<URI, Map<String, String>> retrieveLinked(String servAddr, String startObjURI, String roleName) {
        return null;
    }

    Map<URI, Map<String, String>> getQueryResult(String queryStr) {

        Map<URI, Map<String, String>> objects = new HashMap<URI, Map<String, String>>();
        try {
            TupleQuery tupleQuery = repoCon.prepareTupleQuery(QueryLanguage.SPARQL, queryStr);

            TupleQueryResult result = tupleQuery.evaluate();
            try {
                while (result.hasNext()) {
                    BindingSet row = result.next();
                    URI uri = (URI) row.getValue("uri");
                    if (!objects.containsKey(uri)) {
                        objects.put(uri, new HashMap<String, String>());
                    }
                    // Each row adds one predicate–value pair; a predicate with several values
                    // keeps only the value from the last row read.
                    objects.get(uri).put(row.getValue("attrName").stringValue(), row.getValue("attrVal").stringValue());
                }
            } finally {
                result.close();
            }
        } catch (OpenRDFException e) {
            // Checked library exceptions are rethrown unchecked.
            throw new RuntimeException(e);
        }
          return objects;
    }

    void connectRepo(String servAddr) {
        Repository repo = new SPARQLRepository(servAddr);
        try {
            repo.initialize();
            repoCon = repo.getConnection();
        } catch (OpenRDFException e) {
            throw new RuntimeException(e);
        }
    }

    void disconnectRepo() {
        try {
            repoCon.close();
            // The repository is reached through the connection, since connectRepo keeps no
            // reference to it.
            repoCon.getRepository().shutDown();
        } catch (OpenRDFException e) {
            throw new RuntimeException(e);
        }
        repoCon = null;
    }


}
