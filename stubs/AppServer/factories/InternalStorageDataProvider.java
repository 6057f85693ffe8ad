// Stand-in for the host's storage of module records (saved results).
package AppServer.factories;

import AppServer.basic.PDAppServerException;
import AppServer.basic.Session;
import AppServer.business_logic.Application;
import AppServer.business_logic.CommunicationInterfaceApplication.CLIENT_INFO;
import AppServer.business_logic.CommunicationInterfaceApplication.STORAGE_INFO;
import AppServer.display_logic.XMLDisplayPluginContainer;
import AppServer.interface_logic.InternalStorageCallBackInterface;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Properties;

/**
 * Saved records in host-results.properties (host folder): "n.KEY" entries per record n = 1, 2, ...
 */
public class InternalStorageDataProvider {
	static final String FILE = "host-results.properties";
	private static final String[] VEHICLE = { "PLATE_NUMBER", "VIN", "LITER", "MOTOR_CODE" };

	/** A saved record: its document, client and data. */
	public static class Record {
		public final int number;
		public final Application.DOCUMENT document;
		public final CLIENT_INFO client = new CLIENT_INFO();
		public final STORAGE_INFO info = new STORAGE_INFO();

		Record(Application app, Properties p, int n) {
			number = n;
			String k = n + ".";
			document = app.new DOCUMENT(p.getProperty(k + "DOC_NAME"), Integer.parseInt(p.getProperty(k + "DOC_TYPE")), p.getProperty(k + "DOC_LINK"),
					Integer.parseInt(p.getProperty(k + "DOC_PROVIDER")), app.new EMPTY_SYSTEM(9, null));
			for (String key : VEHICLE) {
				document.getSystem().getModel().addSelectedProperty(app.new PROPERTY(document, 1, key, p.getProperty(k + key, "")));
			}
			client.NAME1 = p.getProperty(k + "NAME1");
			client.NAME2 = p.getProperty(k + "NAME2");
			client.STREET = p.getProperty(k + "STREET");
			client.CITYCODE = p.getProperty(k + "CITYCODE");
			client.CITY = p.getProperty(k + "CITY");
			info.DATA_TYPE = Integer.parseInt(p.getProperty(k + "DATA_TYPE"));
			info.VERSION = Integer.parseInt(p.getProperty(k + "VERSION"));
			info.DATA_PROVIDER = p.getProperty(k + "DATA_PROVIDER");
			info.DATA = p.getProperty(k + "DATA");
		}
	}

	private final Application app;

	InternalStorageDataProvider(Application app) {
		this.app = app;
	}

	/** Stores the record and reports success to the callback. */
	public void saveInformation(String maskInstance, Application.DOCUMENT d, CLIENT_INFO client, STORAGE_INFO info, InternalStorageCallBackInterface cb,
			Session s, Hashtable p, XMLDisplayPluginContainer c) throws PDAppServerException {
		synchronized (InternalStorageDataProvider.class) {
			Properties props = Application.loadHostFile(FILE);
			int n = 1;
			while (props.containsKey(n + ".DATA")) n++;
			String k = n + ".";
			props.setProperty(k + "DOC_NAME", d.getName());
			props.setProperty(k + "DOC_TYPE", String.valueOf(d.getType()));
			props.setProperty(k + "DOC_LINK", d.getLink());
			props.setProperty(k + "DOC_PROVIDER", String.valueOf(d.getProvider()));
			for (String key : VEHICLE) {
				props.setProperty(k + key, d.getSystem().getModel().getSelectedProperty(key, ""));
			}
			CLIENT_INFO cl = client != null ? client : new CLIENT_INFO();
			props.setProperty(k + "NAME1", cl.NAME1);
			props.setProperty(k + "NAME2", cl.NAME2);
			props.setProperty(k + "STREET", cl.STREET);
			props.setProperty(k + "CITYCODE", cl.CITYCODE);
			props.setProperty(k + "CITY", cl.CITY);
			props.setProperty(k + "DATA_TYPE", String.valueOf(info.DATA_TYPE));
			props.setProperty(k + "VERSION", String.valueOf(info.VERSION));
			props.setProperty(k + "DATA_PROVIDER", info.DATA_PROVIDER);
			props.setProperty(k + "DATA", info.DATA);
			Application.saveHostFile(FILE, props);
		}
		c.insertValue("<STORAGE mask_instance=\"" + maskInstance + "\" state=\"saved\" />");
		if (cb != null) cb.onSaveResultSuccess(s, p, c);
	}

	/** The saved records in the order they were saved. */
	public List<Record> listSavedInformation() {
		Properties props = Application.loadHostFile(FILE);
		List<Record> records = new ArrayList<Record>();
		for (int n = 1; props.containsKey(n + ".DATA"); n++) {
			records.add(new Record(app, props, n));
		}
		return records;
	}
}
