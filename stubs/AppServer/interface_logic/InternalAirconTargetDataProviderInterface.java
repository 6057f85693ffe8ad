// Stand-in for the host's provider of air-conditioning target data.
package AppServer.interface_logic;

import AppServer.business_logic.Application;
import AppServer.business_logic.CommunicationInterfaceApplication;
import AppServer.basic.PDAppServerException;
import AppServer.basic.Session;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.util.Hashtable;

public interface InternalAirconTargetDataProviderInterface {
	CommunicationInterfaceApplication.AIRCON_TARGET_DATA_INFO getTargetDataInformation(Application.DOCUMENT document, Session s, Hashtable p, XMLDisplayPluginContainer c) throws PDAppServerException;
}
