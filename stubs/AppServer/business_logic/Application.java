// Stand-in for the host's application (labels, messages, configuration, masks, dialogs, documents).
package AppServer.business_logic;

import AppServer.basic.PDAppServerException;
import AppServer.basic.Session;
import AppServer.display_logic.PDFrameEquivalent;
import AppServer.display_logic.PDMaskEquivalent;
import AppServer.display_logic.PDMaskInformation;
import AppServer.display_logic.XMLDisplayPluginContainer;
import AppServer.interface_logic.InternalFunctionDocumentProviderInterface;
import AppServer.interface_logic.InternalOkCallbackInterface;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import wow.basic.dialog.Button;
import wow.basic.dialog.Input;
import wow.basic.dialog.InputResult;

/**
 * The host application: labels are shown as their keys, messages as their default text (or id).
 * Configuration parameters are kept in host-config.properties in the host folder (system property
 * "host.dir", default the working folder).
 */
public class Application {
	private static final String CONFIG_FILE = "host-config.properties";

	private final Map<String, ModuleApplication> modules = new LinkedHashMap<String, ModuleApplication>();
	private final Map<String, PDMaskEquivalent> masks = new LinkedHashMap<String, PDMaskEquivalent>();
	private PDFrameEquivalent lastFrame;
	private InputResult dialogResult;
	/** The open dialog: mask instance, callback and its buttons by slot (1-4); null when none. */
	private String dialogCallback;
	private Button[] dialogButtons;
	private boolean popupOpen;
	private InternalOkCallbackInterface popupOk;
	private CommunicationInterfaceApplication.CLIENT_INFO client = new CommunicationInterfaceApplication.CLIENT_INFO();

	// ---- host files

	public static File hostFile(String name) {
		return new File(System.getProperty("host.dir", "."), name);
	}

	public static synchronized Properties loadHostFile(String name) {
		Properties p = new Properties();
		File f = hostFile(name);
		if (f.exists()) {
			try (InputStream in = new FileInputStream(f)) {
				p.load(in);
			} catch (IOException e) {
				throw new IllegalStateException("cannot read " + f, e);
			}
		}
		return p;
	}

	public static synchronized void saveHostFile(String name, Properties p) {
		File f = hostFile(name);
		try (OutputStream out = new FileOutputStream(f)) {
			p.store(out, null);
		} catch (IOException e) {
			throw new IllegalStateException("cannot write " + f, e);
		}
	}

	// ---- texts

	public String getLabel(String key) {
		return key;
	}

	public String getMessage(int id) {
		return String.valueOf(id);
	}

	public String getMessage(int id, String defaultText) {
		return defaultText;
	}

	// ---- configuration

	public String getConfigurationParameter(Session s, String key, String defaultValue) {
		return loadHostFile(CONFIG_FILE).getProperty(key, defaultValue);
	}

	public String getConfigurationParameter(Session s, String key) {
		return getConfigurationParameter(s, key, "");
	}

	public synchronized void setConfigurationParameter(Session s, String key, String value) {
		Properties p = loadHostFile(CONFIG_FILE);
		p.setProperty(key, value == null ? "" : value);
		saveHostFile(CONFIG_FILE, p);
	}

	public boolean hasDocumentRight(int providerId, int level, int systemType, int documentType) {
		return true;
	}

	// ---- modules

	/** Registers a module under its getModuleAppString and hands it this application. */
	public void registerModuleApplication(ModuleApplication module) {
		module.application = this;
		modules.put(module.getModuleAppString(), module);
	}

	public ModuleApplication getRegisteredModuleApplication(String name) {
		return modules.get(name);
	}

	/** The module that provides documents with this provider id. */
	public ModuleApplication getRegisteredModuleApplication(int providerId) {
		for (ModuleApplication m : modules.values()) {
			if (m instanceof InternalFunctionDocumentProviderInterface
					&& ((InternalFunctionDocumentProviderInterface) m).getDocumentProviderIdentifier() == providerId) return m;
		}
		return null;
	}

	// ---- masks and frames

	private static String maskKey(Session s, String className, String id) {
		return s.realSessionID + "/" + className + "/" + id;
	}

	/** The mask of that class and id in the session, created (constructor (Session, String)) on first use. */
	public synchronized PDMaskEquivalent getMask(Session s, String className, String id) throws PDAppServerException {
		String key = maskKey(s, className, id);
		PDMaskEquivalent mask = masks.get(key);
		if (mask == null) {
			try {
				mask = (PDMaskEquivalent) Class.forName(className).getConstructor(Session.class, String.class).newInstance(s, id);
			} catch (InvocationTargetException e) {
				throw exception("cannot create mask " + className, e.getCause());
			} catch (ReflectiveOperationException e) {
				throw exception("cannot create mask " + className, e);
			}
			mask.setApplication(this);
			masks.put(key, mask);
		}
		return mask;
	}

	/** An already created mask of that class and id, or null. */
	public synchronized PDMaskEquivalent findMask(Session s, String className, String id) {
		return masks.get(maskKey(s, className, id));
	}

	/** The created masks of the session with this instance id, latest first. */
	public synchronized List<PDMaskEquivalent> findMasks(Session s, String instance) {
		List<PDMaskEquivalent> found = new ArrayList<PDMaskEquivalent>();
		for (Map.Entry<String, PDMaskEquivalent> e : masks.entrySet()) {
			if (e.getKey().startsWith(s.realSessionID + "/") && e.getValue().getInstance().equals(instance)) found.add(0, e.getValue());
		}
		return found;
	}

	public PDFrameEquivalent createFrame(int x, int y, int w, int h, String name) throws PDAppServerException {
		lastFrame = new PDFrameEquivalent(name, x, y, w, h);
		return lastFrame;
	}

	public PDFrameEquivalent lastFrame() {
		return lastFrame;
	}

	// ---- dialogs

	public void showMaskDialog(String maskInstance, boolean modal, boolean closable, String message, Input input, Button b1, Button b2, Button b3, Button b4,
			String callback, Session s, Hashtable p, XMLDisplayPluginContainer c) throws PDAppServerException {
		dialogCallback = callback == null ? "" : callback;
		dialogButtons = new Button[] { b1, b2, b3, b4 };
		String xml = "<DIALOG mask_instance=\"" + esc(maskInstance) + "\" callback=\"" + esc(dialogCallback) + "\" message=\"" + esc(message) + "\">";
		if (input != null) xml += "<INPUT fields=\"" + input.getFields() + "\" default=\"" + esc(String.join("|", input.getDefaults())) + "\" />";
		for (int i = 0; i < 4; i++) {
			if (dialogButtons[i] != null) xml += "<BUTTON slot=\"" + (i + 1) + "\" caption=\"" + esc(dialogButtons[i].getCaption()) + "\" />";
		}
		c.insertValue(xml + "</DIALOG>");
	}

	/** A dialog frame a device asked for. */
	public void showMaskDialog(String maskInstance, String a, String frameReference, Session s, Hashtable p, XMLDisplayPluginContainer c) throws PDAppServerException {
		c.insertValue("<DIALOG mask_instance=\"" + esc(maskInstance) + "\" frame=\"" + esc(frameReference) + "\" />");
	}

	public void hideDialog(String callback, Session s, Hashtable p, XMLDisplayPluginContainer c) throws PDAppServerException {
		if (dialogCallback != null && dialogCallback.equals(callback)) dialogCallback = null;
		c.insertValue("<DIALOG callback=\"" + esc(callback) + "\" state=\"closed\" />");
	}

	public void hideDialog(String a, String frameReference, Session s, Hashtable p, XMLDisplayPluginContainer c) throws PDAppServerException {
		c.insertValue("<DIALOG frame=\"" + esc(frameReference) + "\" state=\"closed\" />");
	}

	public InputResult getDialogInputResult() {
		return dialogResult;
	}

	/**
	 * Closes the open dialog with the text entered and the button slot pressed, then calls its
	 * callback "instance.method" on the mask of that instance (preferred: the given one).
	 */
	public void answerDialog(String text, int slot, PDMaskEquivalent preferred, Session s, Hashtable p, XMLDisplayPluginContainer c) throws PDAppServerException {
		if (dialogCallback == null) throw exception("no dialog is open", null);
		String callback = dialogCallback;
		dialogCallback = null;
		dialogResult = new InputResult(text, slot);
		int dot = callback.lastIndexOf('.');
		if (dot < 0) return;
		String instance = callback.substring(0, dot);
		PDMaskEquivalent target = preferred != null && preferred.getInstance().equals(instance) ? preferred : null;
		if (target == null) {
			List<PDMaskEquivalent> found = findMasks(s, instance);
			if (found.isEmpty()) throw exception("no mask with instance " + instance, null);
			target = found.get(0);
		}
		callMethod(target, callback.substring(dot + 1), s, p, c);
	}

	// ---- popups (see wuerth_auto.masks.Mask_generic_popupmaskImpl)

	/** Opens a popup; ok (may be null) is called when it is confirmed. */
	public void openPopup(InternalOkCallbackInterface ok) {
		popupOpen = true;
		popupOk = ok;
	}

	/** Confirms the open popup: closes it and calls its onOk. */
	public void confirmPopup(Session s, Hashtable p, XMLDisplayPluginContainer c) throws PDAppServerException {
		if (!popupOpen) throw exception("no popup is open", null);
		popupOpen = false;
		c.insertValue("<POPUP state=\"closed\" />");
		if (popupOk != null) popupOk.onOk(s, p, c);
	}

	// ---- clients

	public CommunicationInterfaceApplication.CLIENT_INFO getClientInformation(Session s, Hashtable p, XMLDisplayPluginContainer c) throws PDAppServerException {
		return client;
	}

	public void setClientInformation(CommunicationInterfaceApplication.CLIENT_INFO client) {
		this.client = client;
	}

	// ---- helpers

	protected static String esc(String s) {
		return AppServer.basic.PDAppServerControlObject.escape(s);
	}

	public static PDAppServerException exception(String message, Throwable cause) {
		return new PDAppServerException(message, cause);
	}

	/** Calls target.name(Session, Hashtable, XMLDisplayPluginContainer). */
	public static void callMethod(Object target, String name, Session s, Hashtable p, XMLDisplayPluginContainer c) throws PDAppServerException {
		Method m;
		try {
			m = target.getClass().getMethod(name, Session.class, Hashtable.class, XMLDisplayPluginContainer.class);
		} catch (NoSuchMethodException e) {
			throw exception(target.getClass().getSimpleName() + " has no method " + name, e);
		}
		try {
			m.invoke(target, s, p, c);
		} catch (InvocationTargetException e) {
			Throwable t = e.getCause();
			if (t instanceof PDAppServerException) throw (PDAppServerException) t;
			if (t instanceof RuntimeException) throw (RuntimeException) t;
			if (t instanceof Error) throw (Error) t;
			throw exception(name + " failed", t);
		} catch (IllegalAccessException e) {
			throw exception("cannot call " + name, e);
		}
	}

	// ---- documents

	/** A document (function, connector, component, target data ...) of a provider. */
	public class DOCUMENT {
		private final String name, link;
		private final int type, providerId;
		private final SYSTEM system;

		public DOCUMENT(String name, int type, String link, int providerId, SYSTEM system) {
			this.name = name;
			this.type = type;
			this.link = link;
			this.providerId = providerId;
			this.system = system;
		}

		public String getName() {
			return name;
		}

		public int getType() {
			return type;
		}

		public String getLink() {
			return link;
		}

		public int getProvider() {
			return providerId;
		}

		public SYSTEM getSystem() {
			return system;
		}

		/** The documents here carry no properties. */
		public String getProperty(String key, String defaultValue) {
			return defaultValue;
		}

		public PROPERTY[] getProperties(String key) {
			return new PROPERTY[0];
		}

		public String getModelName() {
			return getProperty("MODEL", "");
		}

		public String getManufacturerName() {
			return getProperty("MANUFACTURER", "");
		}

		/** The document's content: none here (no content class). */
		public PDMaskInformation getContentMask(Session s, Hashtable p, XMLDisplayPluginContainer c) throws PDAppServerException {
			return new PDMaskInformation(Application.this, "", name, 780, 560);
		}
	}

	/** A function document (the documents it supports are not kept). */
	public class FUNCTION_DOCUMENT {
		private final DOCUMENT document;

		public FUNCTION_DOCUMENT(DOCUMENT document, DOCUMENT[] supported) {
			this.document = document;
		}

		public DOCUMENT getDocument() {
			return document;
		}
	}

	/** A vehicle system with its model. */
	public class SYSTEM {
		private final int type;
		private final MODEL model = new MODEL();

		public SYSTEM(int type) {
			this.type = type;
		}

		public int getType() {
			return type;
		}

		public MODEL getModel() {
			return model;
		}
	}

	/** A system of a type without a chosen vehicle. */
	public class EMPTY_SYSTEM extends SYSTEM {
		public EMPTY_SYSTEM(int type, Session s) {
			super(type);
		}
	}

	/** A vehicle model with its selected properties (plate number, VIN ...). */
	public class MODEL {
		private final Hashtable<String, String> selected = new Hashtable<String, String>();

		public String getSelectedProperty(String key, String defaultValue) {
			String v = selected.get(key);
			return v != null ? v : defaultValue;
		}

		public void addSelectedProperty(PROPERTY p) {
			selected.put(p.getKey(), p.getValue() == null ? "" : p.getValue());
		}
	}

	/** A key/value property of a document. */
	public class PROPERTY {
		private final String key, value;

		public PROPERTY(DOCUMENT d, int type, String key, String value) {
			this.key = key;
			this.value = value;
		}

		public String getKey() {
			return key;
		}

		public String getValue() {
			return value;
		}
	}
}
