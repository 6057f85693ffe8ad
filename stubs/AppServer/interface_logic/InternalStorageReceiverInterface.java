// Stand-in for the host's receiver of stored records.
package AppServer.interface_logic;

import AppServer.business_logic.Application;
import AppServer.business_logic.CommunicationInterfaceApplication;
import AppServer.basic.PDAppServerException;
import AppServer.basic.Session;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.util.Hashtable;

public interface InternalStorageReceiverInterface {
	String getStorageTypeDescription(int type);

	int[] getSupportedStorageTypes();

	boolean notifyOfNewStorageInformation(Session s) throws PDAppServerException;

	void setStorageInformation(CommunicationInterfaceApplication.STORAGE_INFO info, Session s, Hashtable p, XMLDisplayPluginContainer c) throws PDAppServerException;

	void showSavedStorageInformation(Application.DOCUMENT d, CommunicationInterfaceApplication.CLIENT_INFO client, CommunicationInterfaceApplication.STORAGE_INFO info, Session s, Hashtable p, XMLDisplayPluginContainer c) throws PDAppServerException;
}
