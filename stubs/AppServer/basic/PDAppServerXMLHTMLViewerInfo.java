// Stand-in for the host's description of a HTMLViewer control.
package AppServer.basic;

import AppServer.display_logic.PDMaskEquivalent;

public class PDAppServerXMLHTMLViewerInfo extends PDAppServerXMLControlInfo {
	public PDAppServerXMLHTMLViewerInfo(PDMaskEquivalent mask, PDAppServerList datasource, String instanceName, String field, int sessionID) {
		super(mask, datasource, instanceName, sessionID);
	}
}
