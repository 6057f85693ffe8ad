// Stand-in for the host's GUI component (toolbar button, title) handed to masks.
package AppServer.interface_logic;

import AppServer.basic.PDAppServerException;
import AppServer.basic.Session;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.util.Hashtable;

public interface InternalGUIComponentInterface {
	void setVisibleState(String state, Session s, Hashtable p, XMLDisplayPluginContainer c) throws PDAppServerException;

	void setText(String text, Session s, Hashtable p, XMLDisplayPluginContainer c) throws PDAppServerException;
}
