// Stand-in for the host's mask frame control (a place a frame is loaded into).
package AppServer.basic;

import AppServer.display_logic.PDFrameEquivalent;

/**
 * replace gives the XML that loads a frame into this control.
 */
public class PDAppServerXMLMaskFrame extends PDAppServerXMLControl {
	public PDAppServerXMLMaskFrame(PDAppServerXMLMaskFrameInfo info) throws PDAppServerException {
		super(info);
	}

	public String replace() throws PDAppServerException {
		return replace(info.mask.getApplication().lastFrame());
	}

	public String replace(PDFrameEquivalent frame) throws PDAppServerException {
		setValue(frame != null ? frame.getName() : "");
		return show(null);
	}
}
