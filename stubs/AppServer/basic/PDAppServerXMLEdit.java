// Stand-in for the host's Edit control.
package AppServer.basic;

public class PDAppServerXMLEdit extends PDAppServerXMLControl {
	public PDAppServerXMLEdit(PDAppServerXMLEditInfo info) throws PDAppServerException {
		super(info);
	}
}
