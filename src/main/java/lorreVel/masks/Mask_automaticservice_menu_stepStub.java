/*
 * Abstract base for the "automaticservice_menu_step" mask. Its constructor binds three choice
 * buttons, a back button and an HTML info viewer to the session. Subclasses implement show, the
 * three choice handlers and cancel. The viewer routes its output through a protected hook that
 * subclasses may override.
 */
package lorreVel.masks;

import AppServer.basic.FileManager;
import AppServer.basic.PDAppServerException;
import AppServer.basic.PDAppServerXMLButton;
import AppServer.basic.PDAppServerXMLButtonInfo;
import AppServer.basic.PDAppServerXMLHTMLViewer;
import AppServer.basic.PDAppServerXMLHTMLViewerInfo;
import AppServer.basic.Session;
import AppServer.display_logic.PDMaskEquivalent;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.util.Hashtable;

/**
 * The constructor reads "fileManager" from the session params, so the session must hold a
 * FileManager there or the cast fails.
 */
public abstract class Mask_automaticservice_menu_stepStub extends PDMaskEquivalent {
	protected PDAppServerXMLButton button_TCButton1;
	protected PDAppServerXMLButton button_TCButton2;
	protected PDAppServerXMLButton button_TCButton3;
	protected PDAppServerXMLButton button_backBtn;

	protected PDAppServerXMLHTMLViewer html_info;

	public Mask_automaticservice_menu_stepStub(Session session, String instance) throws PDAppServerException {
		super (instance, (FileManager) session.getParam("fileManager"));
		// Controls are bound by name ("TCButton1" to "TCButton3", "backBtn", "info") to this mask
		// and the real session ID.
		button_TCButton1 = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this, "TCButton1", session.realSessionID));
		button_TCButton2 = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this, "TCButton2", session.realSessionID));
		button_TCButton3 = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this, "TCButton3", session.realSessionID));
		
		button_backBtn = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this, "backBtn", session.realSessionID));
		
		// The viewer's output passes through an overridable hook
		html_info = new PDAppServerXMLHTMLViewer(new PDAppServerXMLHTMLViewerInfo(this, null, "info", "", session.realSessionID)) {
			public String processOutput(String in) {
				// Each viewer output call defers to info_processOutput, so an override of that
				// method changes the rendered text.
				return info_processOutput(in);
			}
		};
	}

	public abstract void show(final Session session, final Hashtable params,
			final XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;
	
	public abstract void onHDND(Session session, Hashtable params,
			XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;
	
	public abstract void onHD(Session session, Hashtable params,
			XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;
	
	public abstract void onND(Session session, Hashtable params,
			XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

	public abstract void onCancel(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

	/**
	 * This fixed name identifies the mask apart from its instance name.
	 */
	public String getMaskName() {
		return "automaticservice_menu_step";
	}

	/**
	 * The default valueupdate handler draws nothing itself; it only switches the container to
	 * value-update mode.
	 */
	public void valueupdate(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)
			throws PDAppServerException {
		xmlContainer.setDrawMode("valueupdate");
	}

	protected String info_processOutput(String in) {
		// By default the text passes through unchanged.
		return in;
	}
}
