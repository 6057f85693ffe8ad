// Stand-in for the host's description of a Image control.
package AppServer.basic;

import AppServer.display_logic.PDMaskEquivalent;

public class PDAppServerXMLImageInfo extends PDAppServerXMLControlInfo {
	public PDAppServerXMLImageInfo(PDMaskEquivalent mask, PDAppServerList datasource, String instanceName, String field, int sessionID) {
		super(mask, datasource, instanceName, sessionID);
	}
}
