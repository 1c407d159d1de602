/*
 * Loads N-Triples files found under a directory tree into a Sesame repository over HTTP, taking
 * the server, repository ID, root directory and base URI from DataLoader.properties. main reads
 * and checks the properties, then sendFilesToServer builds an HTTPRepository and shuts it down in
 * a finally block after sendFilesToRepository returns or throws. sendFilesToRepository first
 * collects the files, then adds each one over a single connection, and Timer1 times the whole run
 * for the final report.
 */
package dataloader;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;
import java.util.Properties;

import org.openrdf.OpenRDFException;
import org.openrdf.repository.Repository;
import org.openrdf.repository.RepositoryConnection;
import org.openrdf.repository.RepositoryException;
import org.openrdf.repository.http.HTTPRepository;
import org.openrdf.rio.RDFFormat;

public class Main {
	
	public static int sendFilesToRepository( String rootDirectory, Repository repo, String baseURI ) throws RepositoryException, OpenRDFException, IOException{
		// Returns -1 for a null repository, so callers can tell this case from a count of zero
		// loaded files.
		if( repo == null ) return -1;
		ArrayList<String> dirsToProcess = new ArrayList<String>();
		ArrayList<File> filesToProcess = new ArrayList<File>();
		dirsToProcess.add(new File( rootDirectory ).getAbsolutePath());
		System.out.println("\n");

		// Breadth-first walk: the head at index 0 is scanned and then removed, and subdirectories
		// are appended to the end. A directory whose listFiles returns null is skipped. Only
		// regular files whose path ends in ".ntriple" are kept.
		while( !dirsToProcess.isEmpty() ){
			File currRoot = new File(dirsToProcess.get(0));
			File[] currList = currRoot.listFiles();
			if( currList != null ){
				for( File currFile : currList ){
					if( currFile.isFile() && currFile.getAbsolutePath().endsWith(".ntriple") ){
						filesToProcess.add(currFile);
					}else if( currFile.isDirectory() ){
						dirsToProcess.add(currFile.getAbsolutePath());
					}
				}
			}
			dirsToProcess.remove(0);
		}
		
		// The repository is initialized only after the scan, so a missing root directory just
		// yields zero files.
		repo.initialize();
		int loadedFilesCount = 0;
		try {
			RepositoryConnection con = repo.getConnection();
			try {
				System.out.println( "\nLoading data :" );
				for( File currFile : filesToProcess ){
					System.out.print( "  " + currFile.getAbsolutePath() + " ..." );
					// The base URI resolves relative URIs in the file. A failure ends the loop,
					// closes the connection and propagates, so no count is returned.
					con.add(currFile, baseURI, RDFFormat.NTRIPLES);
					System.out.print( " Done.\n");
					loadedFilesCount += 1;
				}
			}
			finally {
				con.close();
			}
		}catch (OpenRDFException e) {
			System.out.println( e );
			throw e;
		} catch (java.io.IOException e) {
			System.out.println( e );
			throw e;
		}
		
		return loadedFilesCount;
	}
	
	public static int sendFilesToServer( String rootDirectory, String sesameServerName, String repositoryID, String baseURI ) throws RepositoryException, OpenRDFException, IOException{	
		Repository myRepository = new HTTPRepository(sesameServerName, repositoryID);
		try {
			return sendFilesToRepository(rootDirectory, myRepository, baseURI );
		} finally {
			myRepository.shutDown();
		}
	}
	
	public static void main(String args[]) throws RepositoryException, OpenRDFException, IOException {
		Timer1 timer = new Timer1();
		timer.start();
		Properties properties = new Properties();
		
		try (FileInputStream in = new FileInputStream("DataLoader.properties")) {
			properties.load(in);
		} catch (IOException e) {
			System.out.println( "Can not load properties file." );
			return;
		}
		
		// Every key must be present; empty values still pass this check.
		boolean allPropsInPlace = 
			properties.getProperty("SesameServerName") != null &&
			properties.getProperty("RootDirectory") != null &&
			properties.getProperty("RepositoryID") != null &&
			properties.getProperty("BaseURI") != null;
		if( !allPropsInPlace ){
			System.out.println("Some properties are missing.\n All of the following have to be specified : " );
			System.out.println(" SesameServerName , RootDirectory , RepositoryID, BaseURI ");
			return;
		}
	
		System.out.println( "\nProceeding with the following properties : " );
		for( Map.Entry<Object, Object> e : properties.entrySet() ){
			System.out.println( "  " + e.getKey() + " : " + e.getValue() );
		}
		
		int loadedFilesCount = sendFilesToServer(properties.getProperty("RootDirectory"), properties.getProperty("SesameServerName"), properties.getProperty("RepositoryID"), properties.getProperty("BaseURI" ) );
		timer.stop();
		System.out.println( "\nLoaded " + loadedFilesCount + " file(s) in " + timer.elapsedTimeString() );
	}
}
