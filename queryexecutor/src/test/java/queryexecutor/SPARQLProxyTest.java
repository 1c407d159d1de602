/*
 * Checks SPARQLProxy.retrieveAll against SesameExp on the local server. It must return only the
 * instances of the given class, keyed by URI, with each predicate's value as a string, and a
 * second call must give an equal map.
 */
package queryexecutor;

import static org.junit.Assert.assertEquals;

import java.util.Collections;
import java.util.Map;

import org.junit.Test;
import org.openrdf.model.URI;
import org.openrdf.model.ValueFactory;
import org.openrdf.model.vocabulary.RDF;
import org.openrdf.repository.RepositoryConnection;

import dataloader.Programs;

public class SPARQLProxyTest {

    @Test
    public void retrieveAllGivesTheClassInstancesWithTheirAttributesOnEveryCall() throws Exception {
        RepositoryConnection con = Programs.connect("SesameExp");
        ValueFactory vf = con.getValueFactory();
        // A namespace unique to this run keeps Person and its instances apart from other data in
        // the shared repository.
        String ns = "http://example.org/proxy/" + System.nanoTime() + "/";
        URI person = vf.createURI(ns + "Person"), name = vf.createURI(ns + "name");
        URI alice = vf.createURI(ns + "alice"), bob = vf.createURI(ns + "bob");
        try {
            con.add(alice, RDF.TYPE, person);
            con.add(alice, name, vf.createLiteral("Alice"));
            // Bob has a name but no rdf:type, so the result must contain only Alice.
            con.add(bob, name, vf.createLiteral("Bob"));

            SPARQLProxy proxy = new SPARQLProxy();
            String servAddr = Programs.SESAME_SERVER + "/repositories/SesameExp";
            Map<URI, Map<String, String>> persons = proxy.retrieveAll(servAddr, person.toString());
            assertEquals(Collections.singleton(alice), persons.keySet());
            assertEquals("Alice", persons.get(alice).get(name.toString()));
            // The rdf:type statement is itself returned as an attribute, with the class URI as its
            // value.
            assertEquals(person.toString(), persons.get(alice).get(RDF.TYPE.toString()));
            // A second call must return an equal map.
            assertEquals(persons, proxy.retrieveAll(servAddr, person.toString()));
        } finally {
            con.remove(alice, null, null);
            con.remove(bob, null, null);
            con.close();
        }
    }
}
