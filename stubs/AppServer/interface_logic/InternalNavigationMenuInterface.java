// Stand-in for the host's navigation menu interface of masks.
package AppServer.interface_logic;

import navigationmenu.MenuPunkt;
import AppServer.basic.PDAppServerException;
import AppServer.basic.Session;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.util.Hashtable;

public interface InternalNavigationMenuInterface {
	void intializeMenu(Session s, Hashtable p, XMLDisplayPluginContainer c) throws PDAppServerException;

	void menuItemPressed(MenuPunkt item, Session s, Hashtable p, XMLDisplayPluginContainer c) throws PDAppServerException;

	void setInternalNavigationMenuCallbackInterface(InternalNavigationMenuCallbackInterface callback, Session s, Hashtable p, XMLDisplayPluginContainer c) throws PDAppServerException;
}
