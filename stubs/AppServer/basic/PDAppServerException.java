// Stand-in for the host application server's checked exception.
package AppServer.basic;

public class PDAppServerException extends Exception {
	private static final long serialVersionUID = 1L;

	public PDAppServerException(String message, Throwable cause) {
		super(message, cause);
	}
}
