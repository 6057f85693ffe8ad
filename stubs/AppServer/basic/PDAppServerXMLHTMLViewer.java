// Stand-in for the host's HTMLViewer control.
package AppServer.basic;

public class PDAppServerXMLHTMLViewer extends PDAppServerXMLControl {
	public PDAppServerXMLHTMLViewer(PDAppServerXMLHTMLViewerInfo info) throws PDAppServerException {
		super(info);
	}
}
