// Stand-in for the host's Label control.
package AppServer.basic;

public class PDAppServerXMLLabel extends PDAppServerXMLControl {
	public PDAppServerXMLLabel(PDAppServerXMLLabelInfo info) throws PDAppServerException {
		super(info);
	}
}
