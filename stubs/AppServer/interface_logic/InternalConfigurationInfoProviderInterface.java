// Stand-in for the host's provider of configuration pages.
package AppServer.interface_logic;

import AppServer.basic.PDAppServerException;
import AppServer.basic.Session;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.util.Hashtable;

public interface InternalConfigurationInfoProviderInterface {
	ConfigurationInfo[] getConfigurationInfos(Session s, Hashtable p, XMLDisplayPluginContainer c) throws PDAppServerException;
}
