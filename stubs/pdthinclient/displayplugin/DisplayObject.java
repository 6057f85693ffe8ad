// Stand-in for the thin client's base of displayed objects.
package pdthinclient.displayplugin;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * An object of the client display: a mask or a control, with its parent, name and bounds.
 */
public abstract class DisplayObject {
	public DisplayObject parent;
	public MainContainerInterface topFrame;
	public String instanceName;
	public int x, y, width, height;
	protected List<Component> children = new ArrayList<Component>();

	public DisplayObject(DisplayObject parent, MainContainerInterface topFrame) {
		this.parent = parent;
		this.topFrame = topFrame;
	}

	public abstract void addChild(Node xml, Node values);

	public abstract void updateValue(Node values);

	public abstract void remove();

	public abstract String getValue();

	/** Lenient: 0 for an empty or unparsable text. */
	public int getInt(String s) {
		try {
			return (int) Double.parseDouble(s.trim());
		} catch (RuntimeException e) {
			return 0;
		}
	}

	public double getDouble(String s) {
		try {
			return Double.parseDouble(s.trim());
		} catch (RuntimeException e) {
			return 0.0;
		}
	}

	/** The first element named tag at or below values whose two attributes have the given values. */
	public Node getNode(Node values, String tag, String attr1, String val1, String attr2, String val2) {
		if (values == null)
			return null;
		if (values instanceof Element && matches((Element) values, tag, attr1, val1, attr2, val2))
			return values;
		NodeList nodes = values.getChildNodes();
		for (int i = 0; i < nodes.getLength(); i++) {
			Node found = getNode(nodes.item(i), tag, attr1, val1, attr2, val2);
			if (found != null)
				return found;
		}
		return null;
	}

	private static boolean matches(Element e, String tag, String attr1, String val1, String attr2, String val2) {
		return tag.equals(e.getNodeName()) && e.getAttribute(attr1).equals(val1) && e.getAttribute(attr2).equals(val2);
	}

	/** Places a child component; the base keeps it, containers show it. */
	public void drawChild(Component comp, Object constraints, Component tabComp, int tabNr) {
		if (constraints instanceof ResizableXYConstraints) {
			ResizableXYConstraints c = (ResizableXYConstraints) constraints;
			comp.setBounds(c.x, c.y, c.width, c.height);
		}
		children.add(comp);
	}

	public void removeChild(Component comp) {
		children.remove(comp);
	}

	public void removeChildren() {
		for (Component c : new ArrayList<Component>(children))
			removeChild(c);
	}
}
