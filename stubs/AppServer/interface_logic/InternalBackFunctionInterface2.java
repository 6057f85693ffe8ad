// Stand-in for the host's back-button interface of masks.
package AppServer.interface_logic;

import AppServer.basic.PDAppServerException;
import AppServer.basic.Session;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.util.Hashtable;

public interface InternalBackFunctionInterface2 {
	/** The host's back button was pressed; true lets the host leave the mask. */
	boolean back(Session s, Hashtable p, XMLDisplayPluginContainer c) throws PDAppServerException;

	void setBackButtonInterface(InternalGUIComponentInterface button, Session s, Hashtable p, XMLDisplayPluginContainer c) throws PDAppServerException;

	void setInternalBackFunctionCallbackInterface(InternalBackFunctionCallbackInterface callback, Session s, Hashtable p, XMLDisplayPluginContainer c) throws PDAppServerException;
}
