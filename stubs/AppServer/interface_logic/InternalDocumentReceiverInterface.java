// Stand-in for the host's document receiver interface.
package AppServer.interface_logic;

import AppServer.business_logic.Application;
import AppServer.basic.PDAppServerException;
import AppServer.basic.Session;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.util.Hashtable;

public interface InternalDocumentReceiverInterface {
	void setDocument(Application.DOCUMENT document, Session s, Hashtable p, XMLDisplayPluginContainer c) throws PDAppServerException;
}
