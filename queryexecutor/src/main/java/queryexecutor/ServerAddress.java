/*
 * Immutable pair of a Sesame server URL and a repository ID.
 */
package queryexecutor;

class ServerAddress {
    public ServerAddress(String addr, String repoID) {
        serverAddr = addr;
        this.repoID = repoID;
    }

    public final String serverAddr;
    public final String repoID;
}
