// Stand-in for the host's navigation menu (the host's side).
package AppServer.interface_logic;

import navigationmenu.MenuPunkt;
import AppServer.basic.PDAppServerException;
import AppServer.basic.Session;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.util.Hashtable;

public interface InternalNavigationMenuCallbackInterface {
	void addMenuItem_start(MenuPunkt parent, MenuPunkt child, Session s, Hashtable p, XMLDisplayPluginContainer c) throws PDAppServerException;

	void addMenuItem_end(MenuPunkt parent, MenuPunkt child, Session s, Hashtable p, XMLDisplayPluginContainer c) throws PDAppServerException;

	void addMenuItem_before(MenuPunkt parent, MenuPunkt child, MenuPunkt existing, Session s, Hashtable p, XMLDisplayPluginContainer c) throws PDAppServerException;

	void addMenuItem_after(MenuPunkt parent, MenuPunkt child, MenuPunkt existing, Session s, Hashtable p, XMLDisplayPluginContainer c) throws PDAppServerException;

	void removeMenuItem(MenuPunkt child, Session s, Hashtable p, XMLDisplayPluginContainer c) throws PDAppServerException;

	void updateMenuItem(MenuPunkt child, Session s, Hashtable p, XMLDisplayPluginContainer c) throws PDAppServerException;
}
