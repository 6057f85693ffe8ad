// Stand-in for the host's callback that leaves a function mask.
package AppServer.interface_logic;

import AppServer.basic.PDAppServerException;
import AppServer.basic.Session;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.util.Hashtable;

public interface InternalBackFunctionCallbackInterface {
	void back(Session s, Hashtable p, XMLDisplayPluginContainer c) throws PDAppServerException;
}
