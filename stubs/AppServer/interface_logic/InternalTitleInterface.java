// Stand-in for the host's title interface of masks.
package AppServer.interface_logic;

import AppServer.basic.PDAppServerException;
import AppServer.basic.Session;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.util.Hashtable;

public interface InternalTitleInterface {
	void setTitleInterface(InternalGUIComponentInterface title, Session s, Hashtable p, XMLDisplayPluginContainer c) throws PDAppServerException;

	void setSubtitleInterface(InternalGUIComponentInterface subtitle, Session s, Hashtable p, XMLDisplayPluginContainer c) throws PDAppServerException;
}
