package lorreVel.interfaces;

import AppServer.basic.PDAppServerException;
import AppServer.basic.Session;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.util.Hashtable;

/**
 *	Mask can implement this interface to receive onError and onReconnect events.
 */
public interface InternalAirconErrorInterface {

	/**
	 * Called when a device reported an error.
	 * @param session
	 * @param params
	 * @param xmlContainer
	 * @throws PDAppServerException
	 */
	public void onError(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;
	
	/**
	 * Called when the device errors were cleared.
	 * @param session
	 * @param params
	 * @param xmlContainer
	 * @throws PDAppServerException
	 */
	public void onReconnect(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;
}
