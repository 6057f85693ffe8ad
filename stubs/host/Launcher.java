// Stand-in for the host program: starts the application with the lorreVel module and drives it by typed commands.
package host;

import AppServer.basic.FileManager;
import AppServer.basic.PDAppServerControlObject;
import AppServer.basic.PDAppServerXMLComboboxList;
import AppServer.basic.PDAppServerXMLControl;
import AppServer.basic.PDAppServerXMLEdit;
import AppServer.basic.Session;
import AppServer.business_logic.Application;
import AppServer.business_logic.CommunicationInterfaceApplication;
import AppServer.display_logic.PDMaskEquivalent;
import AppServer.display_logic.PDMaskInformation;
import AppServer.display_logic.XMLDisplayPluginContainer;
import AppServer.factories.InternalStorageDataProvider;
import AppServer.factories.InternalStorageDataProviderFactory;
import AppServer.interface_logic.ConfigurationInfo;
import AppServer.interface_logic.InternalBackFunctionCallbackInterface;
import AppServer.interface_logic.InternalBackFunctionInterface2;
import AppServer.interface_logic.InternalDocumentReceiverInterface;
import AppServer.interface_logic.InternalGUIComponentInterface;
import AppServer.interface_logic.InternalNavigationMenuCallbackInterface;
import AppServer.interface_logic.InternalNavigationMenuInterface;
import AppServer.interface_logic.InternalPrintFunctionInterface;
import AppServer.interface_logic.InternalSaveFunctionInterface;
import AppServer.interface_logic.InternalTitleInterface;
import AppServer.interface_logic.Variation;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.StringReader;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeSet;

import javax.xml.parsers.DocumentBuilderFactory;

import lorreVel.application.WoWCoolius2700PCModuleApplication;
import navigationmenu.MenuPunkt;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import wuerth_auto.application.WuerthAutoApplication;

/**
 * The host's part: one application and session with the module registered; each command line is
 * one request, and what the module inserts into the reply is printed in readable form.
 */
public class Launcher implements InternalNavigationMenuCallbackInterface, InternalBackFunctionCallbackInterface {
	private static final String HELP = String.join("\n",
			"functions                 list the function documents      function <n>   open one",
			"variations                list the aircon variations       variation <n>  open one",
			"configs                   list the configuration pages     config <n>     open one",
			"results                   list the saved results           result <n>     show one",
			"controls                  the current mask's controls with value and visible state",
			"events                    the current mask's event handlers",
			"call <method> [info]      call a handler of the current mask (info goes to p.put(\"info\", ..))",
			"type <edit> <text>        type into an edit            pick <control> <key>  pick a combobox/list row",
			"answer <slot> [text]      answer the open dialog (button slot 1-4, text entered)",
			"wizard <n>                pick choice n on the wizard page that asks for one",
			"choose <n>                pick entry n of the open variation choice (0 = cancel)",
			"ok                        confirm the open popup",
			"print | save | snapshot | back    press the host's button",
			"menu                      list the navigation menu     menu <id>      press an entry",
			"client <name1>;<name2>;<street>;<zip>;<city>   the client the client search hands back",
			"mask                      list the open masks          mask <instance> act on that mask",
			"quit");

	/** The host's workshop data in the session, under the host configuration's keys of the same names */
	static final String[] WORKSHOP_KEYS = { "r_client_name", "r_client_company", "r_client_address", "r_client_zip", "r_client_city", "r_client_tel",
			"r_client_fax", "r_client_email", "r_client_wownr", "garage_address" };

	private final PrintStream out;
	/** The thin client: runs the client controls of the values inserted */
	final Client client;
	private final WuerthAutoApplication app = new WuerthAutoApplication();
	private final Session session = new Session();
	private final WoWCoolius2700PCModuleApplication module = new WoWCoolius2700PCModuleApplication();
	private final List<MenuPunkt> menu = new ArrayList<MenuPunkt>();
	private final HostComponent title = new HostComponent("title"), subtitle = new HostComponent("subtitle"), printButton = new HostComponent("print button"),
			saveButton = new HostComponent("save button"), snapshotButton = new HostComponent("snapshot button"), backButton = new HostComponent("back button");
	/** The mask the host opened, the one the user acts on (and the one before), and what the running command showed. */
	private PDMaskEquivalent top, current, previous, shownMask, shownInFrame;
	private boolean left;

	public Launcher(PrintStream out) {
		this.out = out;
		client = new Client(this, app, session, out);
		session.addParam("fileManager", new FileManager());
		// the workshop the host is registered for, from its configuration
		Properties config = Application.loadHostFile("host-config.properties");
		for (String key : WORKSHOP_KEYS) session.addParam(key, config.getProperty(key, ""));
		// the host names the folder of the module's images in this property
		System.getProperties().putIfAbsent("lorreVel.image_base", Application.hostFile("images").toURI().toString());
		app.registerModuleApplication(module);
	}

	public static void main(String[] args) throws Exception {
		Launcher launcher = new Launcher(System.out);
		System.out.println("Module " + launcher.module.getModuleAppString() + " " + launcher.module.getVersionString() + " registered. Type help.");
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line = in.readLine(); line != null && !line.trim().equals("quit"); line = in.readLine()) {
			launcher.command(line);
		}
	}

	/** The mask the host opened last. */
	public PDMaskEquivalent getOpenedMask() {
		return top;
	}

	/** The mask the user acts on. */
	public PDMaskEquivalent getCurrentMask() {
		return current;
	}

	/** Runs one command line; false when it failed (the error is printed). */
	public synchronized boolean command(String line) {
		String[] w = line.trim().split("\\s+", 2);
		String cmd = w[0], arg = w.length > 1 ? w[1].trim() : "";
		Container c = new Container();
		Hashtable<String, Object> p = new Hashtable<String, Object>();
		shownMask = shownInFrame = null;
		left = false;
		try {
			switch (cmd) {
			case "": break;
			case "help": out.println(HELP); break;
			case "functions": list(functionDocuments(c)); break;
			case "function": {
				Application.DOCUMENT d = functionDocuments(c).get(index(arg) - 1).getDocument();
				// the vehicle's documents: its OBD diagnosis (type 1)
				Application.DOCUMENT[] vehicle = { app.new DOCUMENT("OBD diagnosis", 1, "obd", 0, app.new EMPTY_SYSTEM(1, session)) };
				open(module.getFunctionMaskInformation(d, vehicle, session, p, c), d.getLink(), d, p, c);
				break;
			}
			case "variations": list(variations(c)); break;
			case "variation":
				// for the vehicle in hand, as the functions: their documents share it
				open(variations(c).get(index(arg) - 1).getDataMask(session, p, c), "variation", functionDocuments(c).get(0).getDocument(), p, c);
				break;
			case "configs": list(configurations(c)); break;
			case "config": {
				int n = index(arg);
				String[][] rows = module.getConfigurationMask();
				open(configurations(c).get(n - 1).getMaskInfo(session, p, c), n <= rows.length ? rows[n - 1][2] : "config" + n, null, p, c);
				break;
			}
			case "results": list(savedResults()); break;
			case "result": {
				InternalStorageDataProvider.Record r = savedResults().get(index(arg) - 1);
				module.showSavedStorageInformation(r.document, r.client, r.info, session, p, c);
				break;
			}
			case "controls": showControls(); break;
			case "events": out.println(handlers(mask())); break;
			case "call": {
				String[] a = arg.split("\\s+", 2);
				if (a.length > 1) p.put("info", a[1]);
				Application.callMethod(mask(), a[0], session, p, c);
				break;
			}
			case "type": {
				String[] a = (arg + " ").split("\\s+", 2);
				((PDAppServerXMLEdit) control(a[0])).setValue(a[1].trim());
				break;
			}
			case "pick": {
				String[] a = arg.split("\\s+", 2);
				((PDAppServerXMLComboboxList) control(a[0])).setValue(a.length > 1 ? a[1] : "");
				break;
			}
			case "wizard":
				if (!client.pick(index(arg))) throw new IllegalStateException("no wizard page waits for a pick");
				break;
			case "answer": {
				String[] a = arg.split("\\s+", 2);
				app.answerDialog(a.length > 1 ? a[1] : "", index(a[0]), current, session, p, c);
				break;
			}
			case "choose": app.chooseVariation(Integer.parseInt(arg), session, p, c); break;
			case "ok":
				app.confirmPopup(session, p, c);
				if (shownMask == null) shownMask = previous;
				break;
			case "print": {
				PDMaskEquivalent m = top instanceof InternalPrintFunctionInterface ? top : mask();
				((InternalPrintFunctionInterface) m).print(session, p, c);
				break;
			}
			case "save": ((InternalSaveFunctionInterface) buttonTarget(InternalSaveFunctionInterface.class)).save(session, p, c); break;
			case "snapshot": ((InternalSaveFunctionInterface) buttonTarget(InternalSaveFunctionInterface.class)).snapshot(session, p, c); break;
			case "back":
				if (top instanceof InternalBackFunctionInterface2 && !((InternalBackFunctionInterface2) top).back(session, p, c)) break;
				back(session, p, c);
				break;
			case "menu":
				if (arg.isEmpty()) list(menu);
				else ((InternalNavigationMenuInterface) top).menuItemPressed(menuItem(Integer.parseInt(arg)), session, p, c);
				break;
			case "client": {
				String[] f = (arg + ";;;;").split(";", -1);
				CommunicationInterfaceApplication.CLIENT_INFO client = new CommunicationInterfaceApplication.CLIENT_INFO();
				client.NAME1 = f[0].trim();
				client.NAME2 = f[1].trim();
				client.STREET = f[2].trim();
				client.CITYCODE = f[3].trim();
				client.CITY = f[4].trim();
				InternalStorageDataProviderFactory.setClient(app, client, session, p, c);
				break;
			}
			case "mask":
				if (arg.isEmpty()) out.println("opened: " + describe(top) + "\ncurrent: " + describe(current));
				else current = top != null && top.getInstance().equals(arg) ? top : app.findMasks(session, arg).get(0);
				break;
			default: throw new IllegalArgumentException("unknown command " + cmd + " (type help)");
			}
			return true;
		} catch (Throwable e) {
			out.println("error: " + e);
			for (Throwable t = e.getCause(); t != null; t = t.getCause()) out.println("  caused by " + t);
			return false;
		} finally {
			PDMaskEquivalent before = current;
			if (left) top = current = null;
			else if (shownInFrame != null) current = shownInFrame;
			else if (shownMask != null) current = shownMask;
			if (current != before) previous = before;
		}
	}

	/** The host opens a mask: hands it the host's components and callbacks, then shows it. */
	private void open(PDMaskInformation info, String id, Application.DOCUMENT document, Hashtable p, XMLDisplayPluginContainer c) throws Exception {
		if (top != null) top.dispose(session, p, c);
		menu.clear();
		PDMaskEquivalent m = info.getMaskInstance(id, session, p, c);
		top = current = m;
		if (document != null && m instanceof InternalDocumentReceiverInterface) ((InternalDocumentReceiverInterface) m).setDocument(document, session, p, c);
		if (m instanceof InternalTitleInterface) {
			((InternalTitleInterface) m).setTitleInterface(title, session, p, c);
			((InternalTitleInterface) m).setSubtitleInterface(subtitle, session, p, c);
		}
		if (m instanceof InternalPrintFunctionInterface) ((InternalPrintFunctionInterface) m).setPrintButtonInterface(printButton, session, p, c);
		if (m instanceof InternalSaveFunctionInterface) {
			((InternalSaveFunctionInterface) m).setSaveButtonInterface(saveButton, session, p, c);
			((InternalSaveFunctionInterface) m).setSnapshotButtonInterface(snapshotButton, session, p, c);
		}
		if (m instanceof InternalBackFunctionInterface2) {
			((InternalBackFunctionInterface2) m).setBackButtonInterface(backButton, session, p, c);
			((InternalBackFunctionInterface2) m).setInternalBackFunctionCallbackInterface(this, session, p, c);
		}
		if (m instanceof InternalNavigationMenuInterface) {
			((InternalNavigationMenuInterface) m).setInternalNavigationMenuCallbackInterface(this, session, p, c);
			((InternalNavigationMenuInterface) m).intializeMenu(session, p, c);
		}
		m.show(session, p, c);
	}

	/** The host leaves the opened mask (its back callback, or the back button). */
	public void back(Session s, Hashtable p, XMLDisplayPluginContainer c) {
		if (top != null) top.dispose(s, p, c);
		out.println("left " + describe(top));
		menu.clear();
		left = true;
	}

	// ---- what the module inserts

	/** The reply of one command or client request: every insert goes to the launcher. */
	class Container extends XMLDisplayPluginContainer {
		protected void insert(String kind, String xml) {
			if (VALUE.equals(kind)) receiveValue(xml);
			else receiveLayout(kind, xml);
		}
	}

	/** Every value XML the server inserts passes here. */
	void receiveValue(String xml) {
		Element root = parse(xml);
		if (root == null) {
			out.println("  " + xml);
			return;
		}
		for (Node n = root.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element) out.println(readable((Element) n));
		}
		client.receive(root);
	}

	/** A mask or frame layout: the mask in it was shown. */
	void receiveLayout(String kind, String xml) {
		Element root = parse(xml);
		if (root != null) client.receive(root);
		NodeList masks = root == null ? null : root.getElementsByTagName("MASK");
		if (masks == null || masks.getLength() == 0) {
			out.println("  " + kind + ": " + xml);
			return;
		}
		Element e = (Element) masks.item(0);
		PDMaskEquivalent m = app.findMask(session, e.getAttribute("class"), e.getAttribute("instance"));
		boolean frame = XMLDisplayPluginContainer.FRAME.equals(kind);
		out.println((frame ? "frame shows " : "mask shown: ") + describe(m));
		if (Thread.holdsLock(this)) {
			if (frame) shownInFrame = m;
			else shownMask = m;
		} else if (frame) {
			// A step shown by a station answer, outside a command, becomes the mask the user acts on.
			synchronized (this) {
				current = m;
			}
		}
	}

	private static Element parse(String xml) {
		try {
			return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader("<R>" + xml + "</R>"))).getDocumentElement();
		} catch (Exception e) {
			return null;
		}
	}

	/** One inserted element in readable form. */
	private String readable(Element e) {
		String control = e.getAttribute("control");
		if (e.getTagName().equals("VALUE") && !control.isEmpty()) {
			String head = "  " + e.getAttribute("mask_instance") + "." + control + (e.getAttribute("type").isEmpty() ? "" : " (" + e.getAttribute("type") + ")");
			StringBuilder s = new StringBuilder();
			for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
				if (!(n instanceof Element)) continue;
				Element x = (Element) n;
				switch (x.getTagName()) {
				case "VISIBLE_STATUS": s.append(" [").append(x.getAttribute("status")).append("]"); break;
				case "CONTENT": s.insert(0, " = " + x.getAttribute("value") + (x.hasAttribute("readonly") ? " (read-only)" : "")); break;
				case "ROW": s.append("\n      row ").append(x.getAttribute("key")).append(": ").append(x.getAttribute("text")); break;
				case "REPORT": s.append(" sent to print:").append(children(x, "ELEMENT", "\n      %name% = %value%")); break;
				case "OBJECT": s.append(" <- client call").append(children(x, "FUNCTION", " %name%")).append(children(x, "PARAM", " %name%=%value%")); break;
				default: s.append(" ").append(attributes(x));
				}
			}
			return head + s;
		}
		switch (e.getTagName()) {
		case "DIALOG":
			if (e.hasAttribute("state")) return "  dialog closed";
			return "  dialog: " + e.getAttribute("message") + children(e, "INPUT", " [text input, default '%default%']") + children(e, "BUTTON", " [%slot%: %caption%]")
					+ (e.hasAttribute("frame") ? " frame " + e.getAttribute("frame") : "");
		case "VARIATIONS": return "  choose one:" + children(e, "VARIATION", "\n    %index%) %desc%") + "\n    0) cancel";
		case "LIST": {
			String s = "  list " + e.getAttribute("name") + ":";
			NodeList rows = e.getElementsByTagName("ROW");
			for (int i = 0; i < rows.getLength(); i++) s += "\n    row " + ((Element) rows.item(i)).getAttribute("id") + ":" + children((Element) rows.item(i), "FIELD", " %name%=%value%");
			return s;
		}
		default: return "  " + attributes(e);
		}
	}

	/** The pattern filled with the attributes of each descendant with that tag. */
	private static String children(Element e, String tag, String pattern) {
		StringBuilder s = new StringBuilder();
		NodeList l = e.getElementsByTagName(tag);
		for (int i = 0; i < l.getLength(); i++) {
			String item = pattern;
			NamedNodeMap a = l.item(i).getAttributes();
			for (int j = 0; j < a.getLength(); j++) item = item.replace("%" + a.item(j).getNodeName() + "%", a.item(j).getNodeValue());
			s.append(item);
		}
		return s.toString();
	}

	private static String attributes(Element e) {
		StringBuilder s = new StringBuilder(e.getTagName().toLowerCase());
		NamedNodeMap a = e.getAttributes();
		for (int j = 0; j < a.getLength(); j++) s.append(" ").append(a.item(j).getNodeName()).append("=").append(a.item(j).getNodeValue());
		return s.toString();
	}

	// ---- lists and lookups

	private List<Application.FUNCTION_DOCUMENT> functionDocuments(XMLDisplayPluginContainer c) throws Exception {
		return List.of(module.getFunctionDocuments(new Application.DOCUMENT[0], session, new Hashtable(), c));
	}

	private List<Variation> variations(XMLDisplayPluginContainer c) throws Exception {
		Hashtable p = new Hashtable();
		List<Variation> all = new ArrayList<Variation>();
		all.addAll(List.of(module.getAutomaticServiceVariations(true, session, p, c)));
		all.addAll(List.of(module.getManualServiceVariations(true, session, p, c)));
		all.addAll(List.of(module.getMeassureValuesVariations(true, session, p, c)));
		all.addAll(List.of(module.getQuickCheckVariations(true, session, p, c)));
		all.addAll(List.of(module.getServiceVariations(true, session, p, c)));
		return all;
	}

	private List<ConfigurationInfo> configurations(XMLDisplayPluginContainer c) throws Exception {
		return List.of(module.getConfigurationInfos(session, new Hashtable(), c));
	}

	private List<InternalStorageDataProvider.Record> savedResults() throws Exception {
		Hashtable p = new Hashtable();
		XMLDisplayPluginContainer c = new XMLDisplayPluginContainer();
		return new InternalStorageDataProviderFactory(app, session, p, c).getInternalStorageInterface(session, p, c).listSavedInformation();
	}

	private void list(List<?> items) {
		for (int i = 0; i < items.size(); i++) {
			Object o = items.get(i);
			String text = o instanceof Application.FUNCTION_DOCUMENT ? ((Application.FUNCTION_DOCUMENT) o).getDocument().getName() + " [" + ((Application.FUNCTION_DOCUMENT) o).getDocument().getLink() + "]"
					: o instanceof Variation ? ((Variation) o).desc
					: o instanceof ConfigurationInfo ? ((ConfigurationInfo) o).getTitle()
					: o instanceof InternalStorageDataProvider.Record ? ((InternalStorageDataProvider.Record) o).document.getName() + " " + ((InternalStorageDataProvider.Record) o).client.NAME1 + ": "
							+ ((InternalStorageDataProvider.Record) o).info.DATA.replace("\n", " ")
					: String.valueOf(o);
			out.println((o instanceof MenuPunkt ? "" : (i + 1) + ") ") + text);
		}
	}

	private static int index(String arg) {
		return Integer.parseInt(arg.trim());
	}

	private PDMaskEquivalent mask() {
		if (current == null) throw new IllegalStateException("no mask is open");
		return current;
	}

	/** The mask whose save button the host shows: the current one or the opened one. */
	private PDMaskEquivalent buttonTarget(Class<?> type) {
		PDMaskEquivalent m = type.isInstance(current) ? current : top;
		if (!type.isInstance(m)) throw new IllegalStateException("no save button on " + describe(m));
		return m;
	}

	private PDAppServerControlObject control(String name) {
		PDAppServerControlObject c = mask().getBusinessComponents().get(name);
		if (c == null) throw new IllegalArgumentException("no control " + name + " on " + describe(current));
		return c;
	}

	private MenuPunkt menuItem(int id) {
		for (MenuPunkt m : menu) {
			if (m.getId() == id) return m;
		}
		throw new IllegalArgumentException("no menu entry " + id);
	}

	private static String describe(PDMaskEquivalent m) {
		return m == null ? "none" : m.getMaskName() + " (" + m.getClass().getSimpleName() + ", instance " + m.getInstance() + ")";
	}

	private void showControls() {
		out.println(describe(mask()));
		for (Map.Entry<String, PDAppServerControlObject> e : mask().getBusinessComponents().entrySet()) {
			if (e.getValue() instanceof PDAppServerXMLControl) {
				PDAppServerXMLControl x = (PDAppServerXMLControl) e.getValue();
				out.println("  " + e.getKey() + " = " + x.getValue() + " [" + x.getVisibleState() + "]");
			} else {
				out.println("  " + e.getKey() + " (" + e.getValue().getClass().getSimpleName() + ")");
			}
		}
	}

	/** The mask's public on<Event>(Session, Hashtable, XMLDisplayPluginContainer) methods. */
	static String handlers(PDMaskEquivalent m) {
		TreeSet<String> names = new TreeSet<String>();
		for (Method method : m.getClass().getMethods()) {
			if (method.getName().matches("on[A-Z0-9].*") && !Modifier.isAbstract(method.getModifiers())
					&& List.of(method.getParameterTypes()).equals(List.of(Session.class, Hashtable.class, XMLDisplayPluginContainer.class))) names.add(method.getName());
		}
		return String.join(" ", names);
	}

	// ---- the host's navigation menu

	public void addMenuItem_start(MenuPunkt parent, MenuPunkt child, Session s, Hashtable p, XMLDisplayPluginContainer c) {
		if (!menu.contains(child)) menu.add(0, child);
		out.println("  menu entry: " + child);
	}

	public void addMenuItem_end(MenuPunkt parent, MenuPunkt child, Session s, Hashtable p, XMLDisplayPluginContainer c) {
		if (!menu.contains(child)) menu.add(child);
		out.println("  menu entry: " + child);
	}

	public void addMenuItem_before(MenuPunkt parent, MenuPunkt child, MenuPunkt existing, Session s, Hashtable p, XMLDisplayPluginContainer c) {
		if (!menu.contains(child)) menu.add(Math.max(0, menu.indexOf(existing)), child);
		out.println("  menu entry: " + child);
	}

	public void addMenuItem_after(MenuPunkt parent, MenuPunkt child, MenuPunkt existing, Session s, Hashtable p, XMLDisplayPluginContainer c) {
		if (!menu.contains(child)) menu.add(menu.indexOf(existing) + 1, child);
		out.println("  menu entry: " + child);
	}

	/** null removes every entry. */
	public void removeMenuItem(MenuPunkt child, Session s, Hashtable p, XMLDisplayPluginContainer c) {
		if (child == null) menu.clear();
		else menu.remove(child);
	}

	public void updateMenuItem(MenuPunkt child, Session s, Hashtable p, XMLDisplayPluginContainer c) {
		out.println("  menu entry: " + child);
	}

	/** A host toolbar component or title handed to the masks. */
	private class HostComponent implements InternalGUIComponentInterface {
		private final String name;

		HostComponent(String name) {
			this.name = name;
		}

		public void setVisibleState(String state, Session s, Hashtable p, XMLDisplayPluginContainer c) {
			out.println("  " + name + " [" + state + "]");
		}

		public void setText(String text, Session s, Hashtable p, XMLDisplayPluginContainer c) {
			out.println("  " + name + ": " + text);
		}
	}
}
