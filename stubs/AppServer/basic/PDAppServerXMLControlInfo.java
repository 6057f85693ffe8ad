// Stand-in for the host's description of an XML control.
package AppServer.basic;

import AppServer.display_logic.PDMaskEquivalent;

/**
 * Mask, name and datasource of a control.
 */
public class PDAppServerXMLControlInfo {
	public final PDMaskEquivalent mask;
	public final PDAppServerList datasource;
	public final String instanceName;
	public final int sessionID;

	public PDAppServerXMLControlInfo(PDMaskEquivalent mask, PDAppServerList datasource, String instanceName, int sessionID) {
		this.mask = mask;
		this.datasource = datasource;
		this.instanceName = instanceName;
		this.sessionID = sessionID;
	}
}
