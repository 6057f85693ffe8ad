// Stand-in for the host's description of a Button control.
package AppServer.basic;

import AppServer.display_logic.PDMaskEquivalent;

public class PDAppServerXMLButtonInfo extends PDAppServerXMLControlInfo {
	public PDAppServerXMLButtonInfo(PDMaskEquivalent mask, String instanceName, int sessionID) {
		super(mask, null, instanceName, sessionID);
	}
}
