// Stand-in for the host's callbacks of client search and storage.
package AppServer.interface_logic;

import AppServer.basic.PDAppServerException;
import AppServer.basic.Session;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.util.Hashtable;

public interface InternalStorageCallBackInterface {
	void onClientSelected(Session s, Hashtable p, XMLDisplayPluginContainer c) throws PDAppServerException;

	void onCloseClientSelectMask(Session s, Hashtable p, XMLDisplayPluginContainer c) throws PDAppServerException;

	void onSaveResultSuccess(Session s, Hashtable p, XMLDisplayPluginContainer c) throws PDAppServerException;

	void onSaveResultError(Session s, Hashtable p, XMLDisplayPluginContainer c) throws PDAppServerException;

	void onSaveResultCancel(Session s, Hashtable p, XMLDisplayPluginContainer c) throws PDAppServerException;
}
