// Stand-in for the host's callback of a variation choice.
package AppServer.interface_logic;

import AppServer.basic.PDAppServerException;
import AppServer.basic.Session;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.util.Hashtable;

public interface InternalVariationCallbackInterface {
	/** v is null when the user cancels. */
	void onVariation(Variation v, Session s, Hashtable p, XMLDisplayPluginContainer c) throws PDAppServerException;
}
