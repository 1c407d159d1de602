package queryexecutor;

import java.util.Map;

import org.openrdf.OpenRDFException;
import org.openrdf.model.URI;
import org.openrdf.query.QueryLanguage;
import org.openrdf.query.TupleQuery;
import org.openrdf.query.TupleQueryResult;
import org.openrdf.repository.RepositoryConnection;

public class SPARQLProxy {
    RepositoryConnection repoCon = null;

    Map<URI, Map<String, String>> retrieveByAttrVal(String servAddr, String attrName, String relOpCode, String attrValue) {
        return null;
    }

    Map<URI, Map<String, String>> retrieveAll(String servAddr, String className) {
        return getQueryResult("select ?uri , ?attrName, ?attrVal  ");
    }


    Map<URI, Map<String, String>> retrieveLinked(String servAddr, String startObjURI, String roleName) {
        return null;
    }

    Map<URI, Map<String, String>> getQueryResult(String queryStr) {

        try {

            try {
                TupleQuery tupleQuery = repoCon.prepareTupleQuery(QueryLanguage.SPARQL, queryStr);

                TupleQueryResult result = tupleQuery.evaluate();

                result.close();
            } finally {
                repoCon.close();
            }
        } catch (OpenRDFException e) {
        }
          return null;
    }

    void connectRepo() {
    }

    void disconnectRepo() {
    }


}
