// Stand-in for the host's description of a Edit control.
package AppServer.basic;

import AppServer.display_logic.PDMaskEquivalent;

public class PDAppServerXMLEditInfo extends PDAppServerXMLControlInfo {
	public PDAppServerXMLEditInfo(PDMaskEquivalent mask, PDAppServerList datasource, String instanceName, String field, int sessionID) {
		super(mask, datasource, instanceName, sessionID);
	}
}
