// Stand-in for the host's description of a Label control.
package AppServer.basic;

import AppServer.display_logic.PDMaskEquivalent;

public class PDAppServerXMLLabelInfo extends PDAppServerXMLControlInfo {
	public PDAppServerXMLLabelInfo(PDMaskEquivalent mask, PDAppServerList datasource, String instanceName, String field, int sessionID) {
		super(mask, datasource, instanceName, sessionID);
	}
}
