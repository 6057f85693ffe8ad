package lorreVel.interfaces;

import AppServer.basic.PDAppServerException;
import AppServer.basic.Session;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.util.Hashtable;

/**
 * Implemented by a mask that must react when a started flush did not become active.
 */
public interface InternalAirconFlushInterface {

	/**
	 * Called when the flush did not become active.
	 * @param session
	 * @param params
	 * @param xmlContainer
	 * @throws PDAppServerException
	 */
	public void flushNotActive(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;
}
