// Stand-in for the host's documents receiver interface.
package AppServer.interface_logic;

import AppServer.business_logic.Application;
import AppServer.basic.PDAppServerException;
import AppServer.basic.Session;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.util.Hashtable;

public interface InternalDocumentsReceiverInterface {
	void setDocuments(Application.DOCUMENT[] documents, Session s, Hashtable p, XMLDisplayPluginContainer c) throws PDAppServerException;
}
