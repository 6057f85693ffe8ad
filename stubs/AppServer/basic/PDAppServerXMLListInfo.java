// Stand-in for the host's description of a list control.
package AppServer.basic;

import AppServer.display_logic.PDMaskEquivalent;

public class PDAppServerXMLListInfo extends PDAppServerXMLComboboxListInfo {
	public final String[] columns;

	public PDAppServerXMLListInfo(PDMaskEquivalent mask, PDAppServerList datasource, String instanceName, String keyField, String[] columns, int rows, int sessionID) {
		super(mask, datasource, instanceName, keyField, null, sessionID);
		this.columns = columns;
	}
}
