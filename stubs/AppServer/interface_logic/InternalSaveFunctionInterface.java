// Stand-in for the host's save/snapshot-button interface of masks.
package AppServer.interface_logic;

import AppServer.basic.PDAppServerException;
import AppServer.basic.Session;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.util.Hashtable;

public interface InternalSaveFunctionInterface {
	void save(Session s, Hashtable p, XMLDisplayPluginContainer c) throws PDAppServerException;

	void setSaveButtonInterface(InternalGUIComponentInterface button, Session s, Hashtable p, XMLDisplayPluginContainer c) throws PDAppServerException;

	void snapshot(Session s, Hashtable p, XMLDisplayPluginContainer c) throws PDAppServerException;

	void setSnapshotButtonInterface(InternalGUIComponentInterface button, Session s, Hashtable p, XMLDisplayPluginContainer c) throws PDAppServerException;
}
