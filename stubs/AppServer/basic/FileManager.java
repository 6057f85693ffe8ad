// Stand-in for the host's file manager (only passed to the masks).
package AppServer.basic;

public class FileManager {
}
