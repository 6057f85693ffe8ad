// Stand-in for the host's description of a mask to open.
package AppServer.display_logic;

import AppServer.basic.PDAppServerException;
import AppServer.basic.Session;
import AppServer.business_logic.Application;

import java.util.Hashtable;

/**
 * Mask class and title of a mask to open, plus variables for it (the size is not kept).
 */
public class PDMaskInformation {
	protected final Application app;
	private final String maskClass;
	private final String title;
	private final Hashtable<String, Object> variables = new Hashtable<String, Object>();

	public PDMaskInformation(Application app, String maskClass, String title, int width, int height) {
		this.app = app;
		this.maskClass = maskClass;
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	/** The mask of the class for this id; none for an empty class name. */
	public PDMaskEquivalent getMaskInstance(String maskID, Session s, Hashtable p, XMLDisplayPluginContainer c) throws PDAppServerException {
		return maskClass == null || maskClass.isEmpty() ? null : app.getMask(s, maskClass, maskID);
	}

	public void addVariable(String name, Object value) {
		variables.put(name, value);
	}

	public Object getVariable(String name, Object defaultValue) {
		Object v = variables.get(name);
		return v != null ? v : defaultValue;
	}
}
