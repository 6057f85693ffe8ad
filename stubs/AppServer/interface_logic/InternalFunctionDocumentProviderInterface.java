// Stand-in for the host's provider of function documents.
package AppServer.interface_logic;

import AppServer.business_logic.Application;
import AppServer.display_logic.PDMaskInformation;
import AppServer.basic.PDAppServerException;
import AppServer.basic.Session;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.util.Hashtable;

public interface InternalFunctionDocumentProviderInterface {
	Application.FUNCTION_DOCUMENT[] getFunctionDocuments(Application.DOCUMENT[] supported, Session s, Hashtable p, XMLDisplayPluginContainer c) throws PDAppServerException;

	int getFunctionDocumentLevel(Session s, Hashtable p, XMLDisplayPluginContainer c) throws PDAppServerException;

	PDMaskInformation getContentMaskInformation(Application.DOCUMENT d, Session s, Hashtable p, XMLDisplayPluginContainer c) throws PDAppServerException;

	PDMaskInformation getDetailMaskInformation(Application.DOCUMENT d, Session s, Hashtable p, XMLDisplayPluginContainer c) throws PDAppServerException;

	int getDocumentProviderIdentifier();

	PDMaskInformation getFunctionMaskInformation(Application.DOCUMENT functionDocument, Application.DOCUMENT[] supported, Session s, Hashtable p, XMLDisplayPluginContainer c) throws PDAppServerException;

	boolean areDocumentsEqual(Application.DOCUMENT d1, Application.DOCUMENT d2);
}
