/*
 * Holds stress and smoke tests for Sesame's in-memory store. main runs only GraphQueryTest, which
 * loads three name triples and reads them back through one CONSTRUCT and two SELECT queries. f and
 * sesameTest grow a plain list or a linked chain of URIs without end to probe memory use; they
 * share the static id counter, and each resets it first.
 */
package queryexecutor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.openrdf.model.Statement;
import org.openrdf.model.URI;
import org.openrdf.model.ValueFactory;
import org.openrdf.query.BindingSet;
import org.openrdf.query.GraphQueryResult;
import org.openrdf.query.MalformedQueryException;
import org.openrdf.query.QueryEvaluationException;
import org.openrdf.query.QueryLanguage;
import org.openrdf.query.TupleQueryResult;
import org.openrdf.repository.Repository;
import org.openrdf.repository.RepositoryConnection;
import org.openrdf.repository.RepositoryException;
import org.openrdf.repository.sail.SailRepository;
import org.openrdf.sail.memory.MemoryStore;

public class SesameMemoryConsumptionTest
{
  /**
   * Never returns: it adds numbered strings until memory runs out, and after every add the list
   * size equals id, which the check tests.
   */
  static void f()
  {
    java.util.List<String> l = new ArrayList<String>();
    id = 0L;
    while(true)
    {
       l.add(String.valueOf(++id));
         if (l.size() < id)
             System.out.println("Internal error : l.size() < id");
    }
  }


  static long id=0;

  /**
   * Same split as MyTimer but with colons: 90,061,001 ms gives "25:1:1:1".
   */
  static String msToStr(long ms)
  {
    long hours, minutes, seconds;
    hours = ms / (60 * 1000 * 60);
    ms -= hours * (60 * 1000 * 60);

    minutes = ms / (60 * 1000);
    ms -= minutes * (60 * 1000);

    seconds = ms / 1000;
    ms -= seconds * 1000;
    return  String.valueOf(hours) +
            ":" +
            String.valueOf(minutes) +
            ":" +
            String.valueOf(seconds) +
       ":" +
       String.valueOf(ms);
  }


    /**
     * Returns 1 for n <= 0; results fit in an int only up to 12! = 479,001,600, and from 13 on the
     * product wraps around.
     */
    static int fact(int n)
    {
        int r=1;
        for(int i=1; i<=n; i++)
            r*=i;
    return r;
    }

  public static void main(String[] args)
  {
       try{
           GraphQueryTest();
       }
      catch(Exception ex)
      {
          ex.printStackTrace();
      }
  }

  /**
   * Builds the chain id0 -> id1 -> id2 and so on with linksTo edges, printing id every k
   * statements, or every 100000 when k <= 0.
   */
  private static  void sesameTest(long k) {
    id = 0;
    // create a sesame memory sail
    MemoryStore memStore = new MemoryStore();

    // create a sesame repository
    Repository myRepository = new SailRepository(memStore);


    try {

        myRepository.initialize();

        ValueFactory f = myRepository.getValueFactory();
        URI linksTo = f.createURI("http://example.org/linksTo");
        URI lastNode = f.createURI("http://example.org/id" + String.valueOf(id));
        URI newNode = null;

        // open a connection to the storage
        RepositoryConnection con = myRepository.getConnection();
        con.setAutoCommit(false);
        // Auto-commit is off, so every add stays in one open transaction; the loop has no exit, so
        // the commit in finally runs only once something is thrown.
        try {

          while(true)
          {
            newNode = f.createURI("http://example.org/id" + String.valueOf(++id));
            // add an example statement to the storage
            con.add(lastNode, linksTo, newNode);
            lastNode = newNode;
            if((id % ((k<= 0) ? 100000 : k)) == 0)
                System.out.println(id);
          }
        }
        finally {
          // close the connection to the storage
         con.commit();
          con.close();
        }
      }
    catch (RepositoryException ex) {
      ex.printStackTrace();
    }
  }

  /**
   * pers/2 gets two name triples because their objects differ, so the store holds three
   * statements.
   */
  static void GraphQueryTest() throws MalformedQueryException,
        QueryEvaluationException {
    Repository myRepository = new SailRepository(new MemoryStore());

    try {
        myRepository.initialize();

        ValueFactory f = myRepository.getValueFactory();

        RepositoryConnection con = myRepository.getConnection();
        con.setAutoCommit(false);
        try {
          con.add(f.createURI("http://example.org/pers/1"), f.createURI("http://example.org/name"), f.createLiteral("Alice"));
          con.add(f.createURI("http://example.org/pers/2"), f.createURI("http://example.org/name"), f.createLiteral("Bob"));
          con.add(f.createURI("http://example.org/pers/2"), f.createURI("http://example.org/name"), f.createLiteral("Carol"));
        }
        finally {
         con.commit();
        }
        try {

             // The short CONSTRUCT WHERE form uses the pattern as its template, so every statement
             // in the store is returned and printed.
             String queryText = "construct where{ ?x  ?c ?v }";


        GraphQueryResult graphResult = con
        .prepareGraphQuery(QueryLanguage.SPARQL, queryText).evaluate();

     while (graphResult.hasNext()) {
         Statement st = graphResult.next();
         System.out.println(" subj " + st.getSubject() +  " pred " + st.getPredicate() +
         " obj " + st.getObject());
       }
     graphResult.close();


       // This query is used twice: the first pass reads only ?x in each row, and the second reads
       // every binding by name; values are fetched but not printed.
       queryText = "select * where{ ?x  ?c ?v }";
       TupleQueryResult gr = con.prepareTupleQuery(QueryLanguage.SPARQL, queryText).evaluate();
         while (gr.hasNext()) {
          BindingSet s = gr.next();
           s.getValue("x");
         }
         gr.close();


        gr = con.prepareTupleQuery(QueryLanguage.SPARQL, queryText).evaluate();
        List names = gr.getBindingNames();
         while (gr.hasNext()) {
          BindingSet s = gr.next();
          Iterator namesIt = names.iterator();
          while (namesIt.hasNext())
          {
              String currName = (String) namesIt.next();
              s.getValue(currName);
          }

         }
         gr.close();
        }
        finally {
          // Closing in finally releases the connection even if a query fails, just as the commit
          // above runs after the adds.
          con.close();
        }

        }
    catch (RepositoryException ex) {
      ex.printStackTrace();
    }

  }

}
