// Stand-in for the host's popup showing another mask.
package wuerth_auto.masks;

import AppServer.basic.PDAppServerException;
import AppServer.basic.Session;
import AppServer.business_logic.Application;
import AppServer.display_logic.PDMaskEquivalent;
import AppServer.display_logic.PDMaskInformation;
import AppServer.display_logic.XMLDisplayPluginContainer;
import AppServer.interface_logic.InternalOkCallbackInterface;

import java.util.Hashtable;

/**
 * Opens a popup with the mask of content; confirming it calls ok.onOk.
 */
public final class Mask_generic_popupmaskImpl {
	private Mask_generic_popupmaskImpl() {
	}

	public static void showPopupInformation(Application app, String callerInstance, PDMaskInformation content, InternalOkCallbackInterface ok, Session s, Hashtable p,
			XMLDisplayPluginContainer c) throws PDAppServerException {
		app.openPopup(ok);
		c.insertValue("<POPUP caller=\"" + callerInstance + "\" title=\"" + (content != null ? content.getTitle() : "") + "\" state=\"open\" />");
		PDMaskEquivalent mask = content != null ? content.getMaskInstance("popup", s, p, c) : null;
		if (mask != null) mask.show(s, p, c);
	}
}
