/*
 * Hands out sequential URIs under one base for seven kinds of entity, each kind with its own
 * static counter shared by the whole process. On the first URI request or save, the counters are
 * loaded once from the text file at path, one number per line in a fixed order. saveToDisk writes
 * them back in that same order. Counters persist only if saveToDisk runs; otherwise the next run
 * starts again from the last saved values.
 */
package eldelia;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

class Identifiers {

	private static long classID = 0;
	private static long classGrpID = 0;
	private static long attrID = 0;
	private static long assocEndsID = 0;
	private static long objID = 0;
	private static long objGrpID = 0;
	private static long linkedObjGrpID = 0;

	private static boolean initialized = false;
	public static String path = "C:\\SesameExp\\identifiers.txt";

	/**
	 * If the file is missing, every counter stays at zero and loading is still marked done; at
	 * most seven lines are read.
	 */
	private static void verifyInitialized() {
		if (initialized) {
			return;
		}

		File dataFile = new File(path);
		if (!dataFile.exists()) {
			initialized = true;
			return;
		}

		String line = null;
		BufferedReader in = null;
		int linesNum = 7;
		String lines[] = new String[linesNum];

		try {
			in = new BufferedReader(new FileReader(dataFile));
			// If the reader has nothing ready, as with an empty file, this counts as a read
			// failure and ends in a RuntimeException.
			if (!in.ready()) {
				throw new IOException();
			}
			for (int i = 0; i < linesNum; i++) {
				line = in.readLine();
				if (line == null) {
					break;
				}
				lines[i] = line;
			}

		} catch (IOException e) {
			initialized = false;
			System.out.println(e);
			throw new RuntimeException("Error while reading from file" + path);
		} finally {
			try {
				if (in != null) {
					in.close();
				}
			} catch (IOException ex) {
				ex.printStackTrace();
			}
		}

		// The order here must match saveToDisk. A missing or non-numeric line stops parsing at
		// that point: earlier counters keep their values, later ones stay at zero, and no error is
		// raised.
		try {
			classID = Long.parseLong(lines[0]);
			classGrpID = Long.parseLong(lines[1]);
			attrID = Long.parseLong(lines[2]);
			assocEndsID = Long.parseLong(lines[3]);
			objID = Long.parseLong(lines[4]);
			objGrpID = Long.parseLong(lines[5]);
			linkedObjGrpID = Long.parseLong(lines[6]);

		} catch (NumberFormatException ex) {
		}

		initialized = true;
	}

	public static String getClassURI() {
		verifyInitialized();
		// Post-increment returns the current value and then advances it, so with classID at 5 this
		// gives a URI ending in /classes/5 and leaves 6 for the next call.
		return "http://www.example.org/classes/" + Long.toString(classID++);
	}

	public static String getClassGroupURI() {
		verifyInitialized();
		return "http://www.example.org/classGroups/"
				+ Long.toString(classGrpID++);
	}

	public static String getAttributeURI() {
		verifyInitialized();
		return "http://www.example.org/attributes/" + Long.toString(attrID++);
	}

	public static String getAssocEndsURI() {
		verifyInitialized();
		return "http://www.example.org/assocEnds/"
				+ Long.toString(assocEndsID++);
	}

	public static String getObjectURI() {
		verifyInitialized();
		return "http://www.example.org/objects/" + Long.toString(objID++);
	}

	public static String getObjectGroupURI() {
		verifyInitialized();
		return "http://www.example.org/objGroups/" + Long.toString(objGrpID++);
	}

	public static String getLinkedObjectGroupURI() {
		verifyInitialized();
		return "http://www.example.org/linkedObjGroups/"
				+ Long.toString(linkedObjGrpID++);
	}

	public static void saveToDisk() {
		verifyInitialized();
		try {
			PrintWriter out = new PrintWriter(new FileWriter(path));
			out.println(Long.toString(classID));
			out.println(Long.toString(classGrpID));
			out.println(Long.toString(attrID));
			out.println(Long.toString(assocEndsID));
			out.println(Long.toString(objID));
			out.println(Long.toString(objGrpID));
			out.println(Long.toString(linkedObjGrpID));
			out.close();
		}  catch (IOException e) {
			e.printStackTrace();
		}
	}
}
