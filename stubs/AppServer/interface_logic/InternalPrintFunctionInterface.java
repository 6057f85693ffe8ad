// Stand-in for the host's print-button interface of masks.
package AppServer.interface_logic;

import AppServer.basic.PDAppServerException;
import AppServer.basic.Session;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.util.Hashtable;

public interface InternalPrintFunctionInterface {
	void print(Session s, Hashtable p, XMLDisplayPluginContainer c) throws PDAppServerException;

	void setPrintButtonInterface(InternalGUIComponentInterface button, Session s, Hashtable p, XMLDisplayPluginContainer c) throws PDAppServerException;
}
