/*
 * Opens a persisted in-memory store in a fixed local directory and looks up a class-group head
 * under its own base URI. initRepo must run before createClass, which asserts that the repository
 * is set. Apart from the repository setup and the query in createClass, the int and boolean
 * methods return a fixed 0 or false without reading or changing the store.
 */
package eldelia;

import java.io.File;

import org.openrdf.model.Statement;
import org.openrdf.model.URI;
import org.openrdf.repository.Repository;
import org.openrdf.repository.RepositoryConnection;
import org.openrdf.repository.RepositoryException;
import org.openrdf.repository.RepositoryResult;
import org.openrdf.repository.sail.SailRepository;
import org.openrdf.sail.memory.MemoryStore;

class SesameOuterInterface {

	Repository myRepo = null;
	static final String pref = "http://exampleUniqueURI.org/";

	/**
	 * If initialization fails, the trace is printed and a RuntimeException without a cause is
	 * thrown, leaving myRepo set to the uninitialized repository.
	 */
	public void initRepo() {

		File dataFile = new File("C:\\SesameExp");
		MemoryStore mmrStr = new MemoryStore(dataFile);
		mmrStr.setPersist(true);
		myRepo = new SailRepository(mmrStr);

		try {
			myRepo.initialize();
		} catch (RepositoryException ex) {
			ex.printStackTrace();
			throw new RuntimeException();
		}
	}

	/**
	 * myRepo is cleared even if shutdown fails, so a second call does nothing.
	 */
	public void shutDownRepo() {
		if (myRepo != null) {
			try {
				myRepo.shutDown();
			} catch (RepositoryException ex) {
				ex.printStackTrace();
			}
			myRepo = null;
		}
	}

	void createInfrastractureNodes() {

	}

	// METAPROPERTIES MANAGEMENT

	// class management

	public int getClassIdByName(String className) {
		return 0;
	}

	public int createClass(String clasName) {

		assert myRepo != null;

		URI allClasses = myRepo.getValueFactory().createURI(pref
				+ "allClasses");
		URI firstGrpProp = myRepo.getValueFactory().createURI(pref
				+ "firstGrp");

		RepositoryConnection repoConn = null;
		try {
			repoConn = myRepo.getConnection();

			// Asks for the firstGrp statements of the allClasses node, without inferred ones; only
			// whether a match exists is checked, and the method returns 0 in every case.
			RepositoryResult<Statement> stmts = repoConn.getStatements(
					allClasses, firstGrpProp, null, false);

			if (stmts.hasNext()) {

				URI lastGroupURI = myRepo.getValueFactory().createURI(pref
						+ "classGroup/...");
			}

		} catch (RepositoryException ex) {
			ex.printStackTrace();
		} finally {
			try {
				repoConn.close();
			} catch (RepositoryException ex) {
				ex.printStackTrace();
			}
		}

		return 0;
	}

	public int createObject(int classID) {
		return 0;
	}

	public boolean deleteObject(int objID) {
		return false;
	}

	public boolean objectExists(int objID) {
		return false;
	}

	public int getObjectNum(int classID) {
		return 0;
	}

	public int getObjectIdByIndex(int classId, int index) {
		return 0;
	}

	public int getAssocIdByName(int assocId, String assocName) {
		return 0;
	}

	public int createAssoc(String Name, String InverseName, int classsID1,
			int classID2) {
		return 0;
	}

	public boolean linkExists(int assocID, int objId1, int objId2) {
		return false;
	}

	public boolean createLink(int assocID, int objId1, int objId2) {
		return false;
	}

	public boolean deleteLink(int assocID, int objId1, int objId2) {
		return false;
	}

	int getLinkedObjectNum(int objectId, int assocId) {
		return 0;
	}

	int getLinkedObjectIdByIndex(int objectId, int assocId, int index) {
		return 0;
	}

}
