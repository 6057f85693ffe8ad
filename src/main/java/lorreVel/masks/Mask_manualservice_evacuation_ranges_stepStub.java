/*
 * Abstract base for the evacuation parameter mask. The constructor builds the labels, buttons and
 * edit fields and routes every label's and edit's output through an overridable hook. Subclasses
 * supply show, onStart and onCancel. The fields are protected so those handlers can read and fill
 * them.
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

public abstract class Mask_manualservice_evacuation_ranges_stepStub extends PDMaskEquivalent {

	protected PDAppServerXMLLabel label_TCLabel2;
	protected PDAppServerXMLLabel label_TCLabel10;
	protected PDAppServerXMLLabel label_TCLabel17;
	protected PDAppServerXMLLabel label_TCLabel18;
	protected PDAppServerXMLLabel label_TCLabel1;
	protected PDAppServerXMLButton button_backBtn;
	protected PDAppServerXMLButton button_TCButton4;
	/**
	 * Edit widgets read and written by the subclass; their output passes through
	 * leak_test_time_processOutput and evacuation_time_processOutput.
	 */
	protected PDAppServerXMLEdit edit_leak_test_time;
	protected PDAppServerXMLEdit edit_evacuation_time;

	public abstract void show(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

	public abstract void onCancel(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

	public abstract void onStart(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

	public Mask_manualservice_evacuation_ranges_stepStub(Session session, String instance) throws PDAppServerException {
		// The FileManager is taken from the session parameter fileManager; the cast throws a
		// ClassCastException if that parameter holds another type.
		super(instance, (FileManager) session.getParam("fileManager"));


		// Each label is an anonymous subclass whose processOutput delegates to a protected hook of
		// the enclosing mask, so a subclass can change the displayed text by overriding the hook
		// rather than replacing the widget.
		label_TCLabel2 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "TCLabel2", "", session.realSessionID)) {
			public String processOutput(String inString) {
				return Mask_manualservice_evacuation_ranges_stepStub.this.TCLabel2_processOutput(inString);
			}
		};
		label_TCLabel10 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "TCLabel10", "", session.realSessionID)) {
			public String processOutput(String inString) {
				return Mask_manualservice_evacuation_ranges_stepStub.this.TCLabel10_processOutput(inString);
			}
		};
		label_TCLabel17 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "TCLabel17", "", session.realSessionID)) {
			public String processOutput(String inString) {
				return Mask_manualservice_evacuation_ranges_stepStub.this.TCLabel17_processOutput(inString);
			}
		};
		label_TCLabel18 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "TCLabel18", "", session.realSessionID)) {
			public String processOutput(String inString) {
				return Mask_manualservice_evacuation_ranges_stepStub.this.TCLabel18_processOutput(inString);
			}
		};
		label_TCLabel1 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "TCLabel1", "", session.realSessionID)) {
			public String processOutput(String inString) {
				return Mask_manualservice_evacuation_ranges_stepStub.this.TCLabel1_processOutput(inString);
			}
		};
		// Buttons get no output hook; only the mask, their name and the session ID are passed.
		button_backBtn = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this, "backBtn", session.realSessionID));
		button_TCButton4 = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this, "TCButton4", session.realSessionID));
		edit_leak_test_time = new PDAppServerXMLEdit(new PDAppServerXMLEditInfo(this, null, "leak_test_time", "", session.realSessionID)) {
			public String processOutput(String inString) {
				return Mask_manualservice_evacuation_ranges_stepStub.this.leak_test_time_processOutput(inString);
			}
		};
		edit_evacuation_time = new PDAppServerXMLEdit(new PDAppServerXMLEditInfo(this, null, "evacuation_time", "", session.realSessionID)) {
			public String processOutput(String inString) {
				return Mask_manualservice_evacuation_ranges_stepStub.this.evacuation_time_processOutput(inString);
			}
		};


	}


	public String getMaskName() {
		return "manualservice_evacuation_ranges_step";
	}

	/**
	 * Handles a value update by only switching the container to valueupdate draw mode; no widget
	 * values are changed here.
	 */
	public void valueupdate(Session session, Hashtable params,
			XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		xmlContainer.setDrawMode("valueupdate");
	}



	/**
	 * Default hooks return their input unchanged, so without overrides every label and edit shows
	 * its text as given.
	 */
	protected String TCLabel2_processOutput(String inString) { return inString; }

	protected String TCLabel10_processOutput(String inString) { return inString; }

	protected String TCLabel17_processOutput(String inString) { return inString; }

	protected String TCLabel18_processOutput(String inString) { return inString; }

	protected String TCLabel1_processOutput(String inString) { return inString; }

	protected String leak_test_time_processOutput(String inString) { return inString; }

	protected String evacuation_time_processOutput(String inString) { return inString; }

}
