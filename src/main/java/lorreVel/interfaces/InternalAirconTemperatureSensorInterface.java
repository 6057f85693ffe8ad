package lorreVel.interfaces;

import AppServer.basic.PDAppServerException;
import AppServer.basic.Session;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.util.Hashtable;

/**
 *	Provided when temperature sensor is not found
 */
public interface InternalAirconTemperatureSensorInterface {
		/**
		 * Called when sensor is missing
		 * @param session
		 * @param params
		 * @param xmlContainer
		 * @throws PDAppServerException
		 */
		public void temperatureSensorMissing(Session session, Hashtable params,
				XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;
}
