/*
 * Declares the abstract base for the "calibration" mask. Its constructor builds two labels, one
 * password edit and two buttons, each bound to this mask and to the session's real session ID.
 * Label and edit text passes through overridable processOutput hooks, which return their input
 * unchanged here. Showing the mask and handling firstStep and onWrite are left to a subclass.
 */
package lorreVel.masks;

import AppServer.basic.FileManager;
import AppServer.basic.PDAppServerException;
import AppServer.basic.PDAppServerXMLButton;
import AppServer.basic.PDAppServerXMLButtonInfo;
import AppServer.basic.PDAppServerXMLEdit;
import AppServer.basic.PDAppServerXMLEditInfo;
import AppServer.basic.PDAppServerXMLLabel;
import AppServer.basic.PDAppServerXMLLabelInfo;
import AppServer.basic.Session;
import AppServer.display_logic.PDMaskEquivalent;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.util.Hashtable;

public abstract class Mask_calibrationStub extends PDMaskEquivalent {

	// reference fields
	protected PDAppServerXMLLabel label_TCLabel9;
	protected PDAppServerXMLLabel label_TCLabel3;
	protected PDAppServerXMLEdit edit_password;
	protected PDAppServerXMLButton button_calibration1Btn;
	protected PDAppServerXMLButton button_weightBtn;

	/*
	 * Constructor
	 */
	public Mask_calibrationStub(Session session, String instance) throws PDAppServerException {
		// The file manager is read from the session parameters under "fileManager" and cast, so
		// the session must already hold one before the mask is built.
		super(instance, (FileManager) session.getParam("fileManager"));

		// create the Labels
		label_TCLabel9 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "TCLabel9", "", session.realSessionID)) {
			// Each anonymous subclass forwards the widget's output to a protected hook of this
			// mask, so a subclass changes displayed text by overriding the hook rather than the
			// widget.
			public String processOutput(String inString) { return TCLabel9_processOutput(inString); }
		};
		label_TCLabel3 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "TCLabel3", "", session.realSessionID)) {
			public String processOutput(String inString) { return TCLabel3_processOutput(inString); }
		};

		// create the Edits
		edit_password = new PDAppServerXMLEdit(new PDAppServerXMLEditInfo(this, null, "password", "", session.realSessionID)) {
			public String processOutput(String inString) { return password_processOutput(inString); }
		};

		// create the Buttons
		button_calibration1Btn = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this, "calibration1Btn", session.realSessionID));
		button_weightBtn = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this, "weightBtn", session.realSessionID));

	}

	/*
	 * Get the XML stubs
	 */
	public abstract void show(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;
	public abstract void firstStep(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;
	public abstract void onWrite(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

	/*
	 * Get the processXMLRequest stubs
	 */
	public String getMaskName() {
		return "calibration";
	}

	public void valueupdate(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		// Only sets the container's draw mode; no widget values are inserted here.
		xmlContainer.setDrawMode("valueupdate");
	}

	/*
	 * Process Output methods
	 */
	protected String TCLabel9_processOutput(String inString) {
		return inString;
	}

	protected String TCLabel3_processOutput(String inString) {
		return inString;
	}

	protected String password_processOutput(String inString) {
		return inString;
	}

}
