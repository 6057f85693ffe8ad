// Stand-in for the host's thin client: runs the lorreVel client controls for the values the server inserts.
package host;

import AppServer.basic.PDAppServerControlObject;
import AppServer.basic.PDAppServerXMLEdit;
import AppServer.basic.Session;
import AppServer.business_logic.Application;
import AppServer.display_logic.PDMaskEquivalent;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.io.PrintStream;
import java.util.Hashtable;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.TimeUnit;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import pdthinclient.displayplugin.DisplayObject;
import pdthinclient.displayplugin.MainContainerInterface;
import pdthinclient.displayplugin.MaskObject;

/**
 * Hands each VALUE inserted for a lorreVel server control to the client control of the same name
 * (created on first sight per mask and control), and serves what the client controls post like
 * requests, each on its own thread.
 */
public class Client implements MainContainerInterface {
	private static final String SERVER = "lorreVel.components.serverside.", CLIENT = "lorreVel.components.clientside.";

	private final Launcher launcher;
	private final Application app;
	private final Session session;
	private final PrintStream out;
	private final Map<String, MaskObject> masks = new ConcurrentHashMap<String, MaskObject>();
	private final Map<String, DisplayObject> controls = new ConcurrentHashMap<String, DisplayObject>();
	/** The last text shown in each edit, by mask instance and name */
	final Map<String, String> texts = new ConcurrentHashMap<String, String>();

	public Client(Launcher launcher, Application app, Session session, PrintStream out) {
		this.launcher = launcher;
		this.app = app;
		this.session = session;
		this.out = out;
	}

	/** The lorreVel controls of the masks shown and of the VALUE elements under root. */
	public void receive(Element root) {
		NodeList masks = root.getElementsByTagName("MASK");
		for (int i = 0; i < masks.getLength(); i++) {
			NodeList layout = ((Element) masks.item(i)).getElementsByTagName("CONTROL");
			for (int j = 0; j < layout.getLength(); j++)
				control(((Element) masks.item(i)).getAttribute("instance"), ((Element) layout.item(j)).getAttribute("name"));
		}
		NodeList values = root.getElementsByTagName("VALUE");
		for (int i = 0; i < values.getLength(); i++) {
			DisplayObject control = control(((Element) values.item(i)).getAttribute("mask_instance"), ((Element) values.item(i)).getAttribute("control"));
			if (control != null)
				control.updateValue(root);
		}
	}

	/** The client control of a lorreVel server control, created on first sight. */
	private DisplayObject control(String instance, String name) {
		PDAppServerControlObject server = serverControl(instance, name);
		if (server == null || !server.getClass().getName().startsWith(SERVER))
			return null;
		return controls.computeIfAbsent(instance + "/" + name, key -> {
			try {
				MaskObject mask = masks.computeIfAbsent(instance, m -> new MaskObject(m, this, action -> call(m, action)));
				DisplayObject control = (DisplayObject) Class.forName(CLIENT + server.getClass().getSimpleName())
						.getConstructor(DisplayObject.class, MainContainerInterface.class).newInstance(mask, this);
				control.instanceName = name;
				int n = (int) controls.keySet().stream().filter(k -> k.startsWith(instance + "/")).count();
				control.addChild(layout(server.getClass().getSimpleName(), name, n + 1), null);
				return control;
			} catch (ReflectiveOperationException e) {
				out.println("  client: no control for " + key + ": " + e);
				return null;
			}
		});
	}

	/** Where the mask layout would place the control: a grid, with scale and colours. */
	private static Element layout(String kind, String name, int n) {
		try {
			Document d = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
			Element control = d.createElement("CONTROL"), properties = d.createElement("PROPERTIES");
			control.appendChild(properties);
			boolean bar = kind.equals("BarDiagramControl");
			add(properties, "POSITION", "left", "" + (10 + (n - 1) % 3 * 260), "top", "" + (10 + (n - 1) / 3 * 260));
			add(properties, "SIZE", "width", bar ? "100" : "250", "height", "250");
			add(properties, "RANGE", "min", "0", "max", bar ? "60" : "35");
			add(properties, "TITLE", "title", name);
			add(properties, "MARKS", "mark1", bar ? "10" : "0", "mark2", bar ? "40" : "0");
			add(properties, "STEPS", "step1", "5", "step2", bar ? "500" : "5");
			add(properties, "STEP", "step", "10");
			add(properties, "COLOR", "background", "FFFFFF", "line", "000080", "font", "000000", "cold", "0000FF", "warm", "FF0000", "bg", "DDDDDD");
			return control;
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private static void add(Element parent, String tag, String... attributes) {
		Element e = parent.getOwnerDocument().createElement(tag);
		for (int i = 0; i < attributes.length; i += 2)
			e.setAttribute(attributes[i], attributes[i + 1]);
		parent.appendChild(e);
	}

	/** The latest created mask of that instance that holds a control of that name. */
	private PDAppServerControlObject serverControl(String instance, String name) {
		PDMaskEquivalent m = serverMask(instance, name);
		return m == null ? null : m.getBusinessComponents().get(name);
	}

	private PDMaskEquivalent serverMask(String instance, String name) {
		for (PDMaskEquivalent m : app.findMasks(session, instance))
			if (m.getBusinessComponents().containsKey(name))
				return m;
		return null;
	}

	/** A request of its own: runs the work with a fresh reply, whose inserts go to the launcher. */
	private void request(String what, Work work) {
		Thread t = new Thread(() -> {
			try {
				work.run(launcher.new Container());
			} catch (Throwable e) {
				out.println("error in " + what + ": " + e);
			}
		}, what);
		t.setDaemon(true);
		t.start();
	}

	private interface Work {
		void run(XMLDisplayPluginContainer c) throws Exception;
	}

	private void call(String instance, String action) {
		request(action, c -> Application.callMethod(app.findMasks(session, instance).get(0), action, session, new Hashtable<String, Object>(), c));
	}

	public void postFunction(String maskInstance, String control, String value, String function) {
		PDAppServerControlObject server = serverControl(maskInstance, control);
		if (server == null) {
			out.println("  client: no server control " + maskInstance + "." + control);
			return;
		}
		request("FUNCTION_" + function, c -> {
			server.getClass().getMethod("setValue", String.class).invoke(server, value);
			Application.callMethod(server, "FUNCTION_" + function, session, new Hashtable<String, Object>(), c);
		});
	}

	public DisplayObject getControl(String maskInstance, String control) {
		return controls.get(maskInstance + "/" + control);
	}

	/** Shows the text in the edit (the server edit's value follows it) and prints it when it changed. */
	public void setText(String maskInstance, String control, String text) {
		PDAppServerControlObject server = serverControl(maskInstance, control);
		if (server instanceof PDAppServerXMLEdit)
			((PDAppServerXMLEdit) server).setValue(text);
		if (!text.equals(texts.put(maskInstance + "." + control, text)))
			out.println("  " + maskInstance + "." + control + " = " + text);
	}

	/** The user's pick on a wizard page that waits for one */
	private final SynchronousQueue<Integer> picks = new SynchronousQueue<Integer>();

	public int chooseOnWizard(String maskInstance, String control, int wizardId, String[] choices) {
		showWizard(maskInstance, control, wizardId);
		for (int i = 0; i < choices.length; i++)
			out.println("  " + (i + 1) + ") " + choices[i]);
		out.println("  (wizard <n> picks one)");
		try {
			Integer pick = picks.poll(60, TimeUnit.SECONDS);
			return pick == null ? 0 : pick;
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
			return 0;
		}
	}

	/** The user picks on the wizard page; false when none waits for a pick. */
	boolean pick(int n) throws InterruptedException {
		return picks.offer(n, 2, TimeUnit.SECONDS);
	}

	/** Prints the page that the mask's getWizard gives for the id, as text. */
	public void showWizard(String maskInstance, String control, int wizardId) {
		PDMaskEquivalent mask = serverMask(maskInstance, control);
		try {
			String html = (String) mask.getClass().getMethod("getWizard", int.class, Session.class, Hashtable.class, XMLDisplayPluginContainer.class)
					.invoke(mask, wizardId, session, new Hashtable<String, Object>(), new XMLDisplayPluginContainer());
			out.println("  wizard " + wizardId + ": " + html.replaceAll("<[^>]*>", " ").replaceAll("\\s+", " ").trim());
		} catch (ReflectiveOperationException | RuntimeException e) {
			out.println("  wizard " + wizardId + " (" + e + ")");
		}
	}
}
