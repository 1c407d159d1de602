/*
 * Tests SesameProxy's classes, objects and member groups against its repository. It also runs this
 * class's main in separate JVMs to check the class numbering. assertGroupsCountTheirMembers reads
 * the repository directly after each change and checks every group's count statement against its
 * actual grpMember statements.
 */
package eldelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.openrdf.model.Statement;
import org.openrdf.model.URI;
import org.openrdf.repository.RepositoryConnection;

import dataloader.Programs;

public class SesameProxyTest {

	/**
	 * A single proxy is shared by all the tests. It is opened once before the class and shut down
	 * after it, so the tests see each other's data, and their names carry nanoTime to stay apart.
	 */
	static SesameProxy proxy = new SesameProxy();

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@BeforeClass
	public static void initRepo() {
		proxy.initRepo();
	}

	@AfterClass
	public static void shutdownRepo() {
		proxy.shutdownRepo();
	}

	// every group counts its members, and holds at most 30
	void assertGroupsCountTheirMembers() throws Exception {
		RepositoryConnection con = proxy.myRepo.getConnection();
		try {
			for (Statement count : con.getStatements(null, proxy.grpMemberCount, null, false).asList()) {
				int members = con.getStatements(count.getSubject(), proxy.grpMember, null, false).asList().size();
				// The stored count is compared as a string: a group with 30 grpMember statements
				// must carry the count "30".
				assertEquals(count.getObject().stringValue(), String.valueOf(members));
				assertTrue(members <= 30);
			}
		} finally {
			con.close();
		}
	}

	@Test
	public void classesFillGroupsPastThirtyAndAreDeleted() throws Exception {
		String name = "class" + System.nanoTime() + "_";
		List<URI> classes = new ArrayList<URI>();
		// Thirty-one classes is one more than a group may hold, so they cannot all fit in one
		// group.
		for (int i = 0; i < 31; i++) {
			classes.add(proxy.createClass(name + i));
		}
		assertEquals(31, new HashSet<URI>(classes).size());
		assertGroupsCountTheirMembers();

		proxy.deleteClass(name + 0);
		proxy.deleteClass(name + 30);
		assertFalse(proxy.existsClass(name + 0));
		assertFalse(proxy.existsClass(name + 30));
		assertTrue(proxy.existsClass(name + 15));
		assertGroupsCountTheirMembers();
	}

	@Test
	public void objectsLiveInTheirClassUntilDeleted() throws Exception {
		String name = "objects" + System.nanoTime();
		// Before a class with this name exists, createObject gives null.
		assertNull(proxy.createObject(name));
		URI classURI = proxy.createClass(name);
		List<URI> objects = new ArrayList<URI>();
		for (int i = 0; i < 31; i++) {
			objects.add(proxy.createObject(name));
		}
		assertEquals(31, new HashSet<URI>(objects).size());
		assertTrue(proxy.existsObject(objects.get(0)));
		assertTrue(proxy.existsObject(objects.get(30)));
		// The class's own URI must not count as one of its objects.
		assertFalse(proxy.existsObject(classURI));
		assertGroupsCountTheirMembers();

		proxy.deleteObject(objects.get(0));
		assertFalse(proxy.existsObject(objects.get(0)));
		assertTrue(proxy.existsObject(objects.get(1)));
		assertGroupsCountTheirMembers();

		// Deleting the class must also remove every object created in it.
		proxy.deleteClass(name);
		assertFalse(proxy.existsObject(objects.get(1)));
		assertFalse(proxy.existsObject(objects.get(30)));
		assertGroupsCountTheirMembers();
	}

	@Test
	public void identifiersAreKeptAcrossRuns() throws Exception {
		// Each run is a new JVM in the same fresh folder, so the numbering can only carry over
		// through state the proxy keeps outside the JVM. A gets classes/0, the run without
		// arguments only looks up A, and B must then get classes/1.
		String first = Programs.run(folder.getRoot(), "eldelia.SesameProxyTest", "A");
		Programs.run(folder.getRoot(), "eldelia.SesameProxyTest");
		String second = Programs.run(folder.getRoot(), "eldelia.SesameProxyTest", "B");
		assertTrue(first, first.contains("http://www.example.org/classes/0"));
		assertTrue(second, second.contains("http://www.example.org/classes/1"));
	}

	// one run of a program on the store: creates the class named, or only looks for class A
	public static void main(String[] args) {
		SesameProxy proxy = new SesameProxy();
		proxy.initRepo();
		if (args.length > 0) {
			System.out.println(proxy.createClass(args[0]));
		} else {
			proxy.existsClass("A");
		}
		proxy.shutdownRepo();
	}
}
