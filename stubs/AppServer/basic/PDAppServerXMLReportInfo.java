// Stand-in for the host's description of a report control.
package AppServer.basic;

import AppServer.display_logic.PDMaskEquivalent;

public class PDAppServerXMLReportInfo extends PDAppServerXMLControlInfo {
	public PDAppServerXMLReportInfo(PDMaskEquivalent mask, PDAppServerList datasource, String instanceName, int sessionID) {
		super(mask, datasource, instanceName, sessionID);
	}
}
