// Stand-in for the host's base of plug-in module applications.
package AppServer.business_logic;

import AppServer.basic.PDAppServerException;
import AppServer.basic.Session;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.util.Hashtable;

/**
 * A module; the host hands it the application when it is registered.
 */
public abstract class ModuleApplication {
	/** Configuration mask rows: shown by the host itself. */
	public static final String SHOW_INTERNAL = "SHOW_INTERNAL";

	protected Application application;

	public abstract String getModuleAppString();

	public abstract String getVersionString();

	public abstract int getDeviceID(Session s, Hashtable p, XMLDisplayPluginContainer c) throws PDAppServerException;
}
