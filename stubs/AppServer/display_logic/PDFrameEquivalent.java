// Stand-in for the host's frame (a region a mask is loaded into).
package AppServer.display_logic;

import AppServer.basic.PDAppServerException;
import AppServer.basic.Session;

import java.util.Hashtable;

/**
 * A named frame holding one mask in a container.
 */
public class PDFrameEquivalent {
	private final String name;
	private final int x, y, w, h;
	private String containerMode = "";
	private PDMaskEquivalent mask;
	private String containerName;

	public PDFrameEquivalent(String name, int x, int y, int w, int h) {
		this.name = name;
		this.x = x;
		this.y = y;
		this.w = w;
		this.h = h;
	}

	public String getName() {
		return name;
	}

	public void setContainerMode(String mode) {
		containerMode = mode;
	}

	public void insertMask(PDMaskEquivalent mask, String containerName, Session s, Hashtable p, XMLDisplayPluginContainer c) throws PDAppServerException {
		this.mask = mask;
		this.containerName = containerName;
	}

	/** The frame with the layout of its mask. */
	public String getFrameLayout() throws PDAppServerException {
		return "<FRAME name=\"" + name + "\" x=\"" + x + "\" y=\"" + y + "\" width=\"" + w + "\" height=\"" + h
				+ "\" mode=\"" + containerMode + "\" container=\"" + containerName + "\">"
				+ (mask != null ? mask.getMaskLayout() : "") + "</FRAME>";
	}
}
