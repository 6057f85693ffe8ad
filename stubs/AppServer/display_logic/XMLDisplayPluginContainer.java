// Stand-in for the host's reply container (what one request sends to the client).
package AppServer.display_logic;

/**
 * What is inserted while a request is handled; the host's subclasses route each insert on.
 */
public class XMLDisplayPluginContainer {
	public static final String MASK = "mask", FRAME = "frame", VALUE = "value";

	/** Every insert passes here: kind (MASK, FRAME or VALUE) and its XML. */
	protected void insert(String kind, String xml) {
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
	}

	public void setDrawModeValueupdate() {
		setDrawMode("valueupdate");
	}
}
