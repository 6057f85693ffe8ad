// Stand-in for the host's device usage interface of masks.
package AppServer.interface_logic;

import AppServer.basic.PDAppServerException;
import AppServer.basic.Session;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.util.Hashtable;

public interface InternalDeviceUsageInterface {
	int[] getRequiredDevices(Session s, Hashtable p, XMLDisplayPluginContainer c) throws PDAppServerException;

	boolean isDeviceNotInUse(int deviceId, Session s, Hashtable p, XMLDisplayPluginContainer c) throws PDAppServerException;

	void shutDown(int deviceId, Session s, Hashtable p, XMLDisplayPluginContainer c) throws PDAppServerException;
}
