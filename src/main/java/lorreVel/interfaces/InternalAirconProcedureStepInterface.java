package lorreVel.interfaces;

import AppServer.basic.PDAppServerException;
import AppServer.basic.Session;
import AppServer.display_logic.PDMaskEquivalent;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.util.Hashtable;

/**
 *	Procedure step implemented by masks
 */
public interface InternalAirconProcedureStepInterface {

	/**
	 * Called by the controller to get the step's title
	 * @param session
	 * @param params
	 * @param xmlContainer
	 * @return The title.
	 * @throws PDAppServerException
	 */
	public String getTitle(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

	/**
	 * Called by the controller to get the step's mask for showing
	 * @param session
	 * @param params
	 * @param xmlContainer
	 * @return The mask
	 * @throws PDAppServerException
	 */
	public PDMaskEquivalent getMask(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

	/**
	 * The step's controller interface, which can retrieve values and set buttons
	 * @param control The controller
	 * @param session
	 * @param params
	 * @param xmlContainer
	 * @throws PDAppServerException
	 */
	public void setProcedureControl(InternalAirconProcedureControlInterface control, Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;
}
