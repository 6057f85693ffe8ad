// Stand-in for the host's reply container (what one request sends to the client).
package AppServer.display_logic;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the masks, frames and values inserted while a request is handled, in order.
 */
public class XMLDisplayPluginContainer {
	public static final String MASK = "mask", FRAME = "frame", VALUE = "value";

	private final List<String[]> entries = new ArrayList<String[]>();
	private String drawMode = "";

	/** Every insert passes here: kind (MASK, FRAME or VALUE) and its XML. */
	protected void insert(String kind, String xml) {
		entries.add(new String[] { kind, xml });
	}

	public List<String[]> getEntries() {
		return entries;
	}

	public void insertValue(String xml) {
		insert(VALUE, xml);
	}

	public void insertMask(String layout) {
		insert(MASK, layout);
	}

	public void insertFrame(String layout) {
		insert(FRAME, layout);
	}

	public void setDrawMode(String mode) {
		drawMode = mode;
	}

	public void setDrawModeValueupdate() {
		setDrawMode("valueupdate");
	}

	public String getDrawMode() {
		return drawMode;
	}
}
