// Stand-in for the host's provider of air-conditioning functions.
package AppServer.interface_logic;

import AppServer.basic.PDAppServerException;
import AppServer.basic.Session;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.util.Hashtable;

public interface InternalAirconFunctionProviderInterface {
	String getAirconFunctionVariationDisplayName(Session s, Hashtable p, XMLDisplayPluginContainer c) throws PDAppServerException;

	Variation[] getAutomaticServiceVariations(boolean onlyCheckedAgainstRights, Session s, Hashtable p, XMLDisplayPluginContainer c) throws PDAppServerException;

	Variation[] getManualServiceVariations(boolean onlyCheckedAgainstRights, Session s, Hashtable p, XMLDisplayPluginContainer c) throws PDAppServerException;

	Variation[] getMeassureValuesVariations(boolean onlyCheckedAgainstRights, Session s, Hashtable p, XMLDisplayPluginContainer c) throws PDAppServerException;

	Variation[] getQuickCheckVariations(boolean onlyCheckedAgainstRights, Session s, Hashtable p, XMLDisplayPluginContainer c) throws PDAppServerException;

	Variation[] getServiceVariations(boolean onlyCheckedAgainstRights, Session s, Hashtable p, XMLDisplayPluginContainer c) throws PDAppServerException;
}
