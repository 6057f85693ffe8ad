package lorreVel.interfaces;

import AppServer.basic.PDAppServerException;
import AppServer.basic.Session;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.util.Hashtable;

/**
 * Implemented by an application component (mask, document) in order to receive the countdownReached
 * event. It contains pressure and temperature values at the point in time the countdown has
 * reached zero.
 */
public interface InternalAirconCountdownInterface {

	/**
	 * Callback for the countdownReached event.
	 * @param lowPressure Low side pressure
	 * @param highPressure High side pressure
	 * @param temperature Sensor temperature
	 * @param session
	 * @param params
	 * @param xmlContainer
	 * @throws PDAppServerException
	 */
	public void countdownReached(double lowPressure, double highPressure, double temperature, Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;
}
