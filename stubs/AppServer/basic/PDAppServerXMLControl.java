// Stand-in for the host's common base of the XML controls.
package AppServer.basic;

import AppServer.display_logic.PDMaskEquivalent;

import java.util.Hashtable;

/**
 * A named control of a mask. It registers with its mask, keeps its text value and visible state,
 * and renders as {@code <VALUE mask_instance=.. control=..>} with VISIBLE_STATUS and CONTENT.
 */
public class PDAppServerXMLControl extends PDAppServerControlObject {
	protected final PDAppServerXMLControlInfo info;
	protected boolean readOnly;

	public PDAppServerXMLControl(PDAppServerXMLControlInfo info) throws PDAppServerException {
		this.info = info;
		if (info.mask != null) info.mask.registerBusinessComponent(info.instanceName, this);
	}

	public String getInstanceName() {
		return info.instanceName;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value == null ? "" : value;
	}

	public String getVisibleState() {
		return visibleState;
	}

	public void setVisibleState(String state) {
		visibleState = state;
	}

	public void setVisibleStateEnabled() {
		visibleState = PDMaskEquivalent.VISIBLE_STATE_ENABLED;
	}

	public void setVisibleStateDisabled() {
		visibleState = PDMaskEquivalent.VISIBLE_STATE_DISABLED;
	}

	public void setVisibleStateHidden() {
		visibleState = PDMaskEquivalent.VISIBLE_STATE_HIDDEN;
	}

	public void setReadOnly(boolean readOnly) {
		this.readOnly = readOnly;
	}

	/** Hook for the text sent to the client; the masks override it. */
	public String processOutput(String s) {
		return s;
	}

	/** The control's own content elements (after the visible state). */
	protected String generateContent() throws PDAppServerException {
		return "<CONTENT value=\"" + convertToXMLString(processOutput(value)) + "\"" + (readOnly ? " readonly=\"true\"" : "") + " />";
	}

	/** The host class name without its prefix, e.g. "Edit". */
	private String typeName() {
		Class<?> c = getClass();
		while (!c.getPackageName().equals("AppServer.basic")) c = c.getSuperclass();
		return c.getSimpleName().replace("PDAppServerXML", "");
	}

	public String show(Hashtable params) throws PDAppServerException {
		String mask = info.mask != null ? info.mask.getInstance() : "";
		return "<VALUE mask_instance=\"" + convertToXMLString(mask) + "\" control=\"" + convertToXMLString(info.instanceName)
				+ "\" type=\"" + typeName() + "\">"
				+ "<VISIBLE_STATUS status=\"" + visibleState + "\" />" + generateContent() + "</VALUE>";
	}
}
