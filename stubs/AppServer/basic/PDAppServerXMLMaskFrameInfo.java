// Stand-in for the host's description of a MaskFrame control.
package AppServer.basic;

import AppServer.display_logic.PDMaskEquivalent;

public class PDAppServerXMLMaskFrameInfo extends PDAppServerXMLControlInfo {
	public PDAppServerXMLMaskFrameInfo(PDMaskEquivalent mask, String instanceName, int sessionID) {
		super(mask, null, instanceName, sessionID);
	}
}
