// Stand-in for the host's callback of a confirmed popup.
package AppServer.interface_logic;

import AppServer.basic.PDAppServerException;
import AppServer.basic.Session;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.util.Hashtable;

public interface InternalOkCallbackInterface {
	void onOk(Session s, Hashtable p, XMLDisplayPluginContainer c) throws PDAppServerException;
}
