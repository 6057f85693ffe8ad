// Stand-in for the thin client's mask: a window holding the components its controls draw.
package pdthinclient.displayplugin;

import java.awt.Component;
import java.awt.GraphicsEnvironment;
import java.util.function.Consumer;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.w3c.dom.Node;

/**
 * An open mask. Where a display is present its children are shown in a window at their bounds.
 */
public class MaskObject extends DisplayObject {
	private final Consumer<String> actions;
	private JFrame frame;
	private JPanel panel;

	/** actions receives the mask events that throwAction raises. */
	public MaskObject(String instanceName, MainContainerInterface topFrame, Consumer<String> actions) {
		super(null, topFrame);
		this.instanceName = instanceName;
		this.actions = actions;
	}

	/** Fires a mask event by name. */
	public void throwAction(String action) {
		actions.accept(action);
	}

	@Override
	public void drawChild(Component comp, Object constraints, Component tabComp, int tabNr) {
		super.drawChild(comp, constraints, tabComp, tabNr);
		if (GraphicsEnvironment.isHeadless())
			return;
		SwingUtilities.invokeLater(() -> {
			if (frame == null) {
				panel = new JPanel(null);
				frame = new JFrame(instanceName);
				frame.setContentPane(panel);
				frame.setSize(800, 600);
				frame.setVisible(true);
			}
			panel.add(comp);
			panel.repaint();
		});
	}

	@Override
	public void removeChild(Component comp) {
		super.removeChild(comp);
		if (panel != null)
			SwingUtilities.invokeLater(() -> {
				panel.remove(comp);
				panel.repaint();
			});
	}

	public void addChild(Node xml, Node values) {
	}

	public void updateValue(Node values) {
	}

	/** Closes the window. */
	public void remove() {
		removeChildren();
		if (frame != null)
			SwingUtilities.invokeLater(frame::dispose);
	}

	public String getValue() {
		return instanceName;
	}
}
