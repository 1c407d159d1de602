/*
 * Keeps classes and their objects as RDF in a persisted in-memory store, packing members into
 * chained groups of at most 30. The root node points to the first and last class group, and class
 * groups chain through nextClassGrp. Each group lists its members with grpMember and keeps a count
 * literal under grpMemberCount. Each class points to its first and last object group; these chain
 * through nextObjGrp and carry a containsInstancesOf tag. New URIs come from Identifiers, whose
 * counters shutdownRepo saves. initRepo must run first, since it sets the repository, the value
 * factory and the vocabulary URIs.
 */
package eldelia;

import java.io.File;

import org.openrdf.OpenRDFException;
import org.openrdf.model.Resource;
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

public class SesameProxy {
	
	public static final String baseURI = "http://www.example.org/";

	Repository myRepo = null;
	ValueFactory f = null;
	
	/**
	 * Vocabulary URIs are null until createURIs runs from initRepo.
	 */
	URI root;
	URI grpMember;
	URI grpMemberCount;
	URI firstClassGrp;
	URI lastClassGrp;
	URI nextClassGrp;
	URI hasClassName;

	URI firstObjGrp;
	URI lastObjGrp;
	URI nextObjGrp;
	URI containsInstancesOf;


	URI hasAssocEnd;
	URI hasInvAssocEnd;
	URI hasAssocEndName;
	URI startNode;

	URI firstLinkedObjGrp;
	URI lastLinkedObjGrp;
	URI nextLinkedObjGrp;
	URI linkedObjsGrpRoot;

	URI hasAttr;
	URI hasAttrName;
	URI hasAttrType;

	/**
	 * Cap on members per group: a group already at 30 gets no more, so the 31st class or object
	 * starts a new group.
	 */
	private long maxAllowedClassGrpElemCount = 30;
	private long maxAllowedObjGrpElemCount = 30;

	public void initRepo() {

		File dataFile = new File("C:\\SesameExp");
		MemoryStore mmrStr = new MemoryStore(dataFile);
		mmrStr.setPersist(true);

		myRepo = new SailRepository(mmrStr);
		try {
			myRepo.initialize();
			f = myRepo.getValueFactory();
			
			createURIs();

			// RDF statements form a set, so re-adding root's type on every start leaves a single
			// copy.
			verifyRootElementsExist();

		} catch (RepositoryException ex) {
			ex.printStackTrace();
			throw new RuntimeException();
		}
	}

	private void createURIs() {
		
		root = f.createURI(baseURI + "root");
		grpMember = f.createURI(baseURI + "grpMember");
		grpMemberCount = f.createURI(baseURI + "grpMemberCount");
		firstClassGrp = f.createURI(baseURI + "firstClassGrp");
		lastClassGrp = f.createURI(baseURI + "lastClassGrp");
		nextClassGrp = f.createURI(baseURI + "nextClassGrp");
		hasClassName = f.createURI(baseURI + "hasClassName");

		firstObjGrp = f.createURI(baseURI + "firstObjGrp");
		lastObjGrp = f.createURI(baseURI + "lastObjGrp");
		nextObjGrp = f.createURI(baseURI + "nextObjGrp");
		containsInstancesOf = f.createURI(baseURI + "containsInstancesOf");


		hasAssocEnd = f.createURI(baseURI + "hasAssocEnd");
		hasInvAssocEnd = f.createURI(baseURI + "hasInvAssocEnd");
		hasAssocEndName = f.createURI(baseURI + "hasAssocEndName");
		startNode = f.createURI(baseURI + "startNode");

		firstLinkedObjGrp = f.createURI(baseURI + "firstLinkedObjGrp");
		lastLinkedObjGrp = f.createURI(baseURI + "lastLinkedObjGrp");
		nextLinkedObjGrp = f.createURI(baseURI + "nextLinkedObjGrp");
		linkedObjsGrpRoot = f.createURI(baseURI + "linkedObjsGrpRoot");

		hasAttr = f.createURI(baseURI + "hasAttr");
		hasAttrName = f.createURI(baseURI + "hasAttrName");
		hasAttrType = f.createURI(baseURI + "hasAttrType");
	}

	
	void verifyRootElementsExist() {
		assert myRepo != null;
		
		try {
			RepositoryConnection con = myRepo.getConnection();

			try {
				con.add(root, RDF.TYPE,  RDF.OBJECT);
			} finally {
				con.close();
			}
			
		} catch (OpenRDFException e) {
			throw new RuntimeException();
		}
	}

	public void shutdownRepo() {
		if (myRepo != null) {
			try {
				myRepo.shutDown();				
				// Counters are saved only after a successful shutdown; if shutDown throws,
				// saveToDisk is skipped, and myRepo is cleared either way.
				Identifiers.saveToDisk();				
				
			} catch (RepositoryException ex) {
				ex.printStackTrace();
			}
			myRepo = null;
		}
	}

	
	
	
	/**
	 * Reads the first grpMemberCount literal of grp and returns 0 when there is none; with
	 * assertions off, a non-numeric value also yields 0.
	 */
	long getGrpMemberCount(RepositoryConnection con, Resource grp) 
	throws RepositoryException {
		
		RepositoryResult<Statement> statements = con
				.getStatements(grp, grpMemberCount, null, false);
		if(!statements.hasNext()) {
			statements.close();
			return 0;
		}
		
		long currElCount = 0;
		try {
			currElCount = Long.parseLong(statements.next().getObject().stringValue());	
		} catch (NumberFormatException e){
			assert false : "inconsistency in repo";
		} finally {
			statements.close();
		}
		return currElCount;
	}
	
	void setGrpMemberCount(RepositoryConnection con, Resource grp, long newVal)	
			throws RepositoryException {
		
		// All previous counts are removed first so the group keeps exactly one; the count is
		// stored as a plain string literal and parsed back by getGrpMemberCount.
		if(con.hasStatement(grp, grpMemberCount, null, false)) {
			con.remove(grp, grpMemberCount, null);
		}
		
		con.add(grp, grpMemberCount, f.createLiteral(String.valueOf(newVal)));			
	}


	
	/**
	 * Adds the class with its name, then appends it to the last class group or starts a new one,
	 * all in one transaction. Names are not checked for duplicates, so two classes can share a
	 * name; existsClass and deleteClass then see the first match.
	 */
	public URI createClass(String className) {
		
		URI newClass = null;
		RepositoryConnection con = null;
		try {
			con = myRepo.getConnection();
			
			con.setAutoCommit(false);
			
			RepositoryResult<Statement> statements = con
					.getStatements(root, lastClassGrp, null, false);

			// The identifier counter advances even if the transaction later fails, so that number
			// is not handed out again.
			newClass = f.createURI(Identifiers.getClassURI());
			con.add(newClass, hasClassName, f.createLiteral(className));
			
			if (statements.hasNext()) { // if classes go not from the very beginning
				// we know last grp cos it is referred to by root.lastClassGrp
				Resource lastGrpURI = (Resource) statements.next().getObject();
				long elCount = getGrpMemberCount(con, lastGrpURI);
				
				// Example: if the last group has 29 members, the class joins it and the count
				// becomes 30. At 30, the next class goes to a new group with count 1, chained from
				// the old one by nextClassGrp.
				if(elCount < maxAllowedClassGrpElemCount) {
					con.add(lastGrpURI, grpMember, newClass);
					setGrpMemberCount(con, lastGrpURI, elCount + 1);					
				} else {
					URI newGrpURI = f.createURI(Identifiers.getClassGroupURI());
					con.add(newGrpURI, grpMember, newClass);
					con.add(lastGrpURI, nextClassGrp, newGrpURI);
					// update lastClassGrp
					if(con.hasStatement(root, lastClassGrp, lastGrpURI, false)) {
						con.remove(root, lastClassGrp, lastGrpURI);
						con.add(root, lastClassGrp, newGrpURI);
					}
					
					setGrpMemberCount(con, newGrpURI, 1);
				}
				
			} else {
				URI newGrpURI = f.createURI(Identifiers.getClassGroupURI());
				con.add(newGrpURI, grpMember, newClass);
				con.add(root, firstClassGrp, newGrpURI);
				con.add(root, lastClassGrp, newGrpURI);
				setGrpMemberCount(con, newGrpURI, 1);
			}			
			statements.close();

			con.commit();
			con.setAutoCommit(true);
			
		} catch (OpenRDFException e) {
			throw new RuntimeException();
			
		} finally {
			try {
				con.close();
			} catch (RepositoryException ex) {
				ex.printStackTrace();
			}
		}
		return newClass;
	}

	/**
	 * Looks up the class by name, drops its object groups and its own statements, then removes it
	 * from its class group and lowers that group's count. The class group stays in the chain even
	 * if its count reaches 0.
	 */
	public void deleteClass(String className) {
		
		if(!existsClass(className)) {
			return;
		}
		
		RepositoryConnection con = null;
		try {
			con = myRepo.getConnection();
			con.setAutoCommit(false);
			RepositoryResult<Statement> statements = con.getStatements(null, hasClassName, f.createLiteral(className), false);
			assert(statements.hasNext());
			URI classToDelete = (URI) statements.next().getSubject();
			statements.close();
			
			// its object groups with their members go with it
			for (Statement objGrp : con.getStatements(null, containsInstancesOf, classToDelete, false).asList()) {
				con.remove(objGrp.getSubject(), null, null);
			}
			con.remove(classToDelete, null, null);
			
			// grpMember statements have the class as object, so removing the class as subject
			// above left this one in place.
			Resource classGrp = con.getStatements(null, grpMember, classToDelete, false).asList().get(0).getSubject();
			con.remove(classGrp, grpMember, classToDelete);
			setGrpMemberCount(con, classGrp, getGrpMemberCount(con, classGrp) - 1);
			con.setAutoCommit(true);
			
			
		} catch (OpenRDFException e) {
			throw new RuntimeException();
			
		} finally {
			try {
				con.close();
			} catch (RepositoryException ex) {
				ex.printStackTrace();
			}
		}
	}

	public boolean existsClass(String className) {

		 boolean result = false;
		try {
			RepositoryConnection con = myRepo.getConnection();

			try {
				RepositoryResult<Statement> statements = con.getStatements(null, hasClassName, f.createLiteral(className), false);
				result = statements.hasNext();
				statements.close();
			} finally {
				con.close();
			}
			return result;
			
		} catch (OpenRDFException e) {
			throw new RuntimeException();
		}
	}

	
	
	
	
	void f() {
		
		RepositoryConnection con = null;
		try {
			con = myRepo.getConnection();
			
			con.setAutoCommit(false);
			con.getStatements(null, hasClassName, f.createLiteral(""), false);
			con.commit();						
			con.setAutoCommit(true);
			
		} catch (OpenRDFException e) {
			throw new RuntimeException();
			
		} finally {
			try {
				con.close();
			} catch (RepositoryException ex) {
				ex.printStackTrace();
			}
		}
	}
	
	
	
	// object management

	public URI createObject(String className) {
		
		// Stays null when no class has the given name; the transaction then commits without
		// changes.
		URI newObj = null;
		RepositoryConnection con = null;
		try {
			con = myRepo.getConnection();
			
			con.setAutoCommit(false);
			RepositoryResult<Statement> statements = con.getStatements(null, hasClassName, f.createLiteral(className), false);
			if (statements.hasNext()) {
				Resource classURI = statements.next().getSubject();
				statements.close();
				newObj = f.createURI(Identifiers.getObjectURI());
				
				statements = con.getStatements(classURI, lastObjGrp, null, false);
				if (statements.hasNext()) { // the class has objects already
					Resource lastGrpURI = (Resource) statements.next().getObject();
					long elCount = getGrpMemberCount(con, lastGrpURI);
					
					// Same cap rule as for class groups: for example, the 31st object of a class
					// starts its second group.
					if(elCount < maxAllowedObjGrpElemCount) {
						con.add(lastGrpURI, grpMember, newObj);
						setGrpMemberCount(con, lastGrpURI, elCount + 1);
					} else {
						// The old lastObjGrp pointer is removed first because createObjGrp adds
						// the new one, so the class keeps one last group; the old group then links
						// to the new one.
						con.remove(classURI, lastObjGrp, lastGrpURI);
						con.add(lastGrpURI, nextObjGrp, createObjGrp(con, classURI, newObj));
					}
				} else {
					// For the first object of the class, the new group becomes its first group
					// and, through createObjGrp, also its last.
					con.add(classURI, firstObjGrp, createObjGrp(con, classURI, newObj));
				}
			}
			statements.close();
			con.commit();						
			con.setAutoCommit(true);
			
		} catch (OpenRDFException e) {
			throw new RuntimeException();
			
		} finally {
			try {
				con.close();
			} catch (RepositoryException ex) {
				ex.printStackTrace();
			}
		}
		
		return newObj;
	}

	// a new last object group of the class, holding newObj
	URI createObjGrp(RepositoryConnection con, Resource classURI, URI newObj) 
			throws RepositoryException {
		
		// Does not remove an existing lastObjGrp of the class; callers do that before calling.
		URI newGrpURI = f.createURI(Identifiers.getObjectGroupURI());
		con.add(newGrpURI, grpMember, newObj);
		con.add(newGrpURI, containsInstancesOf, classURI);
		con.add(classURI, lastObjGrp, newGrpURI);
		setGrpMemberCount(con, newGrpURI, 1);
		return newGrpURI;
	}

	// the object group that holds objID, or null
	Resource getObjGrp(RepositoryConnection con, URI objID) 
			throws RepositoryException {
		
		// Class groups also use grpMember, so only a group tagged with containsInstancesOf counts;
		// the first such group is returned.
		for (Statement membership : con.getStatements(null, grpMember, objID, false).asList()) {
			if(con.hasStatement(membership.getSubject(), containsInstancesOf, null, false)) {
				return membership.getSubject();
			}
		}
		return null;
	}

	/**
	 * True only while the object is a member of some object group, so a deleted object reports
	 * false.
	 */
	public boolean existsObject(URI objID) {

		boolean result = false;
		try {
			RepositoryConnection con = myRepo.getConnection();

			try {
				result = getObjGrp(con, objID) != null;
			} finally {
				con.close();
			}
			return result;
			
		} catch (OpenRDFException e) {
			throw new RuntimeException();
		}
	}
	
	/**
	 * Removes the object's membership and lowers its group's count. The group stays in the chain
	 * even when empty, and an unknown object commits no change.
	 */
	public void deleteObject(URI objID) {

		RepositoryConnection con = null;
		try {
			con = myRepo.getConnection();
			
			con.setAutoCommit(false);
			Resource objGrp = getObjGrp(con, objID);
			if (objGrp != null) {
				con.remove(objGrp, grpMember, objID);
				setGrpMemberCount(con, objGrp, getGrpMemberCount(con, objGrp) - 1);
			}
			con.commit();						
			con.setAutoCommit(true);
			
		} catch (OpenRDFException e) {
			throw new RuntimeException();
			
		} finally {
			try {
				con.close();
			} catch (RepositoryException ex) {
				ex.printStackTrace();
			}
		}
	}

}
