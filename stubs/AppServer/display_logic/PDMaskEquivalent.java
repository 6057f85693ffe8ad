// Stand-in for the host's mask base class.
package AppServer.display_logic;

import AppServer.basic.FileManager;
import AppServer.basic.PDAppServerControlObject;
import AppServer.basic.PDAppServerException;
import AppServer.basic.PDAppServerList;
import AppServer.basic.PDAppServerListRow;
import AppServer.basic.PDAppServerRAMList;
import AppServer.basic.PDAppServerRecord;
import AppServer.basic.Session;
import AppServer.business_logic.Application;

import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A mask: its instance id, the application that created it and its controls by name.
 */
public abstract class PDMaskEquivalent {
	public static final String VISIBLE_STATE_ENABLED = "enabled";
	public static final String VISIBLE_STATE_DISABLED = "disabled";
	public static final String VISIBLE_STATE_HIDDEN = "hidden";

	/** File of the own refrigerant database (table and record datasource). */
	private static final PDAppServerRecord CUSTOM_DATABASE = new PDAppServerRecord("host-refrigerants.properties",
			new String[] { "DESC", "YEAR", "REF_TYPE", "REF_QTY", "OIL_TYPE", "OIL_QTY" });

	protected Application application;
	protected String instance;
	protected final FileManager fileManager;
	private final Map<String, PDAppServerControlObject> controls = new LinkedHashMap<String, PDAppServerControlObject>();

	public PDMaskEquivalent(String instance, FileManager fileManager) throws PDAppServerException {
		this.instance = instance;
		this.fileManager = fileManager;
	}

	public abstract void show(Session s, Hashtable p, XMLDisplayPluginContainer c) throws PDAppServerException;

	public abstract String getMaskName();

	public abstract void valueupdate(Session s, Hashtable p, XMLDisplayPluginContainer c) throws PDAppServerException;

	public void dispose(Session s, Hashtable p, XMLDisplayPluginContainer c) {
	}

	public String getInstance() {
		return instance;
	}

	public Application getApplication() {
		return application;
	}

	public void setApplication(Application application) {
		this.application = application;
	}

	public void registerBusinessComponent(String name, PDAppServerControlObject control) throws PDAppServerException {
		controls.put(name, control);
	}

	/** The controls by name, in the order they were registered. */
	public Map<String, PDAppServerControlObject> getBusinessComponents() {
		return controls;
	}

	/** The layout: mask name, class and instance with the controls it holds. */
	public String getMaskLayout() throws PDAppServerException {
		String out = "<MASK name=\"" + getMaskName() + "\" class=\"" + getClass().getName() + "\" instance=\"" + convertToXMLString(instance) + "\">";
		for (String name : controls.keySet()) {
			out += "<CONTROL name=\"" + convertToXMLString(name) + "\" />";
		}
		return out + "</MASK>";
	}

	public String convertToXMLString(String s) {
		return PDAppServerControlObject.escape(s);
	}

	public String setTransparent(boolean transparent) {
		return "<VALUE mask_instance=\"" + convertToXMLString(instance) + "\" transparent=\"" + transparent + "\" />";
	}

	public PDAppServerList getListDatasource(Session s, String name) throws PDAppServerException {
		if ("WOW_Coolius2700PCCustomDatabaseTable".equals(name)) return new PDAppServerList(name, CUSTOM_DATABASE);
		if (name.endsWith("RAMList") || name.endsWith("ListRAM")) return new PDAppServerRAMList(name);
		if ("WOW_MechanicsList".equals(name)) {
			// the workshop's mechanics: config MECHANICS, names separated by ';'
			PDAppServerRAMList mechanics = new PDAppServerRAMList(name);
			for (String m : Application.loadHostFile("host-config.properties").getProperty("MECHANICS", "").split(";"))
				if (!m.isBlank()) mechanics.insertListRow(new PDAppServerListRow(mechanics.getRowCount() + 1, new String[] { m.trim() }, new String[] { "MECHANIC_NAME" }));
			return mechanics;
		}
		return new PDAppServerList(name, null);
	}

	public PDAppServerRecord getRecordDatasource(Session s, String name) throws PDAppServerException {
		return CUSTOM_DATABASE;
	}

	/** Opens this mask as a window of its own: it is shown at once. */
	public void showMaskWindow(int x, int y, int w, int h, boolean b1, boolean b2, boolean b3, boolean b4, boolean b5, boolean b6, boolean b7, int mode,
			Session s, Hashtable p, XMLDisplayPluginContainer c) throws PDAppServerException {
		c.insertValue("<WINDOW mask_instance=\"" + convertToXMLString(instance) + "\" state=\"open\" />");
		show(s, p, c);
	}

	public void closeMaskWindow(Session s, Hashtable p, XMLDisplayPluginContainer c) throws PDAppServerException {
		c.insertValue("<WINDOW mask_instance=\"" + convertToXMLString(instance) + "\" state=\"closed\" />");
	}

	/** The controls already hold the client's values here, so the callback method is called at once. */
	public String getClientValues(String[] controlNames, String callback, Session s, Hashtable p, XMLDisplayPluginContainer c) throws PDAppServerException {
		Application.callMethod(this, callback, s, p, c);
		return "";
	}

	/** Lenient parsers: surrounding blanks are ignored, a decimal is cut, anything else gives the default. */
	public int getInt(String s, int defaultValue) {
		try {
			return Integer.parseInt(s.trim());
		} catch (RuntimeException e) {
			double d = getDouble(s, Double.NaN);
			return Double.isNaN(d) ? defaultValue : (int) d;
		}
	}

	public int getInt(String s) {
		return getInt(s, 0);
	}

	private double getDouble(String s, double defaultValue) {
		try {
			return Double.parseDouble(s.trim().replace(',', '.'));
		} catch (RuntimeException e) {
			return defaultValue;
		}
	}

	public double getDouble(String s) {
		return getDouble(s, 0);
	}

	/** "true", "yes" or a non-zero number. */
	public boolean getBool(String s) {
		if (s == null) return false;
		String t = s.trim();
		return t.equalsIgnoreCase("true") || t.equalsIgnoreCase("yes") || getDouble(t, 0) != 0;
	}
}
