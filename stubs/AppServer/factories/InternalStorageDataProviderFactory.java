// Stand-in for the host's access to storage and client search.
package AppServer.factories;

import AppServer.basic.PDAppServerException;
import AppServer.basic.Session;
import AppServer.business_logic.Application;
import AppServer.display_logic.XMLDisplayPluginContainer;
import AppServer.interface_logic.InternalStorageCallBackInterface;

import java.util.Hashtable;

/**
 * Gives the storage and opens the client search: the client the user then sets becomes the
 * application's client information and is handed back through the callback's onClientSelected
 * (see setClient).
 */
public class InternalStorageDataProviderFactory {
	private static InternalStorageCallBackInterface clientCallback;
	private final Application app;

	public InternalStorageDataProviderFactory(Application app, Session s, Hashtable p, XMLDisplayPluginContainer c) throws PDAppServerException {
		this.app = app;
	}

	public InternalStorageDataProvider getInternalStorageInterface(Session s, Hashtable p, XMLDisplayPluginContainer c) throws PDAppServerException {
		return new InternalStorageDataProvider(app);
	}

	public void showClientSearchMask(String maskInstance, InternalStorageCallBackInterface cb, Session s, Hashtable p, XMLDisplayPluginContainer c) throws PDAppServerException {
		clientCallback = cb;
		c.insertValue("<CLIENT_SEARCH mask_instance=\"" + maskInstance + "\" />");
	}

	public void showClientDetailInformationMask(String maskInstance, InternalStorageCallBackInterface cb, Object client, Session s, Hashtable p, XMLDisplayPluginContainer c)
			throws PDAppServerException {
		clientCallback = cb;
		c.insertValue("<CLIENT_DETAIL mask_instance=\"" + maskInstance + "\" />");
	}

	/** The client search's answer: the application's client becomes this one; the waiting callback hears of it. */
	public static void setClient(Application app, AppServer.business_logic.CommunicationInterfaceApplication.CLIENT_INFO client, Session s, Hashtable p,
			XMLDisplayPluginContainer c) throws PDAppServerException {
		app.setClientInformation(client);
		InternalStorageCallBackInterface cb = clientCallback;
		clientCallback = null;
		if (cb != null) cb.onClientSelected(s, p, c);
	}
}
