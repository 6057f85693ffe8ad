package lorreVel.interfaces;

import AppServer.basic.PDAppServerException;
import AppServer.basic.Session;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.util.Hashtable;

/**
 *	Provided upon Refrigerant Reclamation
 */
public interface InternalAirconRefrigerantAmountInterface {

	/**
	 * Called when refrigerant was weighed
	 * @param amount
	 * @param session
	 * @param params
	 * @param xmlContainer
	 * @throws PDAppServerException
	 */
	public void refrigerantAmount(String amount, Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;
}
