// Stand-in for the host's description of a combobox bound to a list.
package AppServer.basic;

import AppServer.display_logic.PDMaskEquivalent;

public class PDAppServerXMLComboboxListInfo extends PDAppServerXMLControlInfo {
	public final String keyField;
	public final String[] displayFields;

	public PDAppServerXMLComboboxListInfo(PDMaskEquivalent mask, PDAppServerList datasource, String instanceName, String keyField, String displayField, int sessionID) {
		super(mask, datasource, instanceName, sessionID);
		this.keyField = keyField;
		this.displayFields = new String[] { displayField };
	}
}
