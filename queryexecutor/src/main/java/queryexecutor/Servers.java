/*
 * Defines query targets on one Sesame server whose URL comes from the localSesame system property,
 * falling back to a default; only s4 is in the array that QueryExecutor.main runs.
 */
package queryexecutor;

class Servers {
    public static final String localSesame = System.getProperty("localSesame", "http://203.0.113.10:8080/openrdf-sesame");

    public static final ServerAddress s1 = new ServerAddress(localSesame, "molpage_test");
    public static final ServerAddress s2 = new ServerAddress(localSesame, "owlim");
    public static final ServerAddress s3 = new ServerAddress(localSesame, "owlim_rdfs");
    public static final ServerAddress s4 = new ServerAddress(localSesame, "owlim_rdfs_partial_rdfs_false");
    public static final ServerAddress[] serverAdresses = {s4};
}
