package lorreVel.interfaces;

import AppServer.basic.PDAppServerException;
import AppServer.basic.Session;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.util.Hashtable;

/**
 * Implemented by an application component (mask, document) in order to receive the onUsageData,
 * onConstraints and onValues events.
 */
public interface InternalAirconProcedureUsageDataInterface {

	/**
	 * Sends the usage data to this object
	 * @param session
	 * @param params
	 * @param xmlContainer
	 * @throws PDAppServerException
	 */
	public void onUsageData(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

	/**
	 * Gives the constraints to assign fields
	 * @param session
	 * @param params
	 * @param xmlContainer
	 * @throws PDAppServerException
	 */
	public void onConstraints(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

	/**
	 * Gives the values to assign fields
	 * @param session
	 * @param params
	 * @param xmlContainer
	 * @throws PDAppServerException
	 */
	public void onValues(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;
}
