/*
 * Declares the abstract base for the "calibration_sensors" mask. Its constructor creates nine
 * labels, eight edits and ten buttons, each built with this mask, a widget name and the session's
 * real session ID. Label and edit output is routed through one protected processOutput hook per
 * widget, and all of these return their input unchanged here. A concrete subclass must supply
 * show, onCancel and the nine calibration handlers. Mask_calibration_sensorsImpl does so by
 * passing the edits' instance names and calibration codes to a procedure control.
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

public abstract class Mask_calibration_sensorsStub extends PDMaskEquivalent {

	// reference fields
	protected PDAppServerXMLLabel label_TCLabel3;
	/**
	 * The widgets are protected fields so a subclass can disable them, render them with show and
	 * read their instance names directly, as the implementation does with the edits and the
	 * vessel3 and vessel4 buttons.
	 */
	protected PDAppServerXMLLabel label_TCLabel2;
	protected PDAppServerXMLLabel label_TCLabel4;
	protected PDAppServerXMLLabel label_TCLabel5;
	protected PDAppServerXMLLabel label_TCLabel6;
	protected PDAppServerXMLLabel label_TCLabel7;
	protected PDAppServerXMLLabel label_TCLabel1;
	protected PDAppServerXMLLabel label_TCLabel8;
	protected PDAppServerXMLLabel label_TCLabel9;
	protected PDAppServerXMLButton button_backBtn;
	/**
	 * Each edit declared here is constructed once in the constructor below with a matching output
	 * hook. Adding an edit means keeping the field, the construction and the hook in step.
	 */
	protected PDAppServerXMLEdit edit_refrigerant_amount;
	protected PDAppServerXMLButton button_refrigerantBtn;
	protected PDAppServerXMLButton button_noCalibrationBtn;
	protected PDAppServerXMLEdit edit_recovered_oil;
	protected PDAppServerXMLButton button_recoveredOilBtn;
	protected PDAppServerXMLEdit edit_vessel4;
	protected PDAppServerXMLButton button_vessel4Btn;
	protected PDAppServerXMLEdit edit_nd;
	protected PDAppServerXMLButton button_ndBtn;
	protected PDAppServerXMLEdit edit_hd;
	protected PDAppServerXMLButton button_hdBtn;
	protected PDAppServerXMLEdit edit_vessel3;
	protected PDAppServerXMLButton button_vessel3Btn;
	protected PDAppServerXMLEdit edit_vessel2;
	protected PDAppServerXMLButton button_vessel2Btn;
	protected PDAppServerXMLEdit edit_vessel1;
	protected PDAppServerXMLButton button_vessel1Btn;

	/*
	 * Constructor
	 */
	public Mask_calibration_sensorsStub(Session session, String instance) throws PDAppServerException {
		// The file manager is taken from the session parameters under "fileManager" and cast, so
		// the session must hold one before this mask can be created.
		super(instance, (FileManager) session.getParam("fileManager"));

		// create the Labels
		label_TCLabel3 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "TCLabel3", "", session.realSessionID)) {
			// Each anonymous subclass overrides processOutput to call the mask's own hook for that
			// widget, which lets a subclass reformat a single label's text by overriding one
			// protected method.
			public String processOutput(String inString) { return TCLabel3_processOutput(inString); }
		};
		label_TCLabel2 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "TCLabel2", "", session.realSessionID)) {
			public String processOutput(String inString) { return TCLabel2_processOutput(inString); }
		};
		label_TCLabel4 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "TCLabel4", "", session.realSessionID)) {
			public String processOutput(String inString) { return TCLabel4_processOutput(inString); }
		};
		label_TCLabel5 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "TCLabel5", "", session.realSessionID)) {
			public String processOutput(String inString) { return TCLabel5_processOutput(inString); }
		};
		label_TCLabel6 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "TCLabel6", "", session.realSessionID)) {
			public String processOutput(String inString) { return TCLabel6_processOutput(inString); }
		};
		label_TCLabel7 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "TCLabel7", "", session.realSessionID)) {
			public String processOutput(String inString) { return TCLabel7_processOutput(inString); }
		};
		label_TCLabel1 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "TCLabel1", "", session.realSessionID)) {
			public String processOutput(String inString) { return TCLabel1_processOutput(inString); }
		};
		label_TCLabel8 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "TCLabel8", "", session.realSessionID)) {
			public String processOutput(String inString) { return TCLabel8_processOutput(inString); }
		};
		label_TCLabel9 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "TCLabel9", "", session.realSessionID)) {
			public String processOutput(String inString) { return TCLabel9_processOutput(inString); }
		};

		// create the Edits and Buttons
		button_backBtn = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this, "backBtn", session.realSessionID));
		// Edits are built with the same argument pattern as labels and likewise forward their
		// output to a per-widget hook.
		edit_refrigerant_amount = new PDAppServerXMLEdit(new PDAppServerXMLEditInfo(this, null, "refrigerant_amount", "", session.realSessionID)) {
			public String processOutput(String inString) { return refrigerant_amount_processOutput(inString); }
		};
		button_refrigerantBtn = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this, "refrigerantBtn", session.realSessionID));
		button_noCalibrationBtn = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this, "noCalibrationBtn", session.realSessionID));
		edit_recovered_oil = new PDAppServerXMLEdit(new PDAppServerXMLEditInfo(this, null, "recovered_oil", "", session.realSessionID)) {
			public String processOutput(String inString) { return recovered_oil_processOutput(inString); }
		};
		button_recoveredOilBtn = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this, "recoveredOilBtn", session.realSessionID));
		edit_vessel4 = new PDAppServerXMLEdit(new PDAppServerXMLEditInfo(this, null, "vessel4", "", session.realSessionID)) {
			public String processOutput(String inString) { return vessel4_processOutput(inString); }
		};
		button_vessel4Btn = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this, "vessel4Btn", session.realSessionID));
		edit_nd = new PDAppServerXMLEdit(new PDAppServerXMLEditInfo(this, null, "nd", "", session.realSessionID)) {
			public String processOutput(String inString) { return nd_processOutput(inString); }
		};
		button_ndBtn = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this, "ndBtn", session.realSessionID));
		edit_hd = new PDAppServerXMLEdit(new PDAppServerXMLEditInfo(this, null, "hd", "", session.realSessionID)) {
			public String processOutput(String inString) { return hd_processOutput(inString); }
		};
		button_hdBtn = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this, "hdBtn", session.realSessionID));
		edit_vessel3 = new PDAppServerXMLEdit(new PDAppServerXMLEditInfo(this, null, "vessel3", "", session.realSessionID)) {
			public String processOutput(String inString) { return vessel3_processOutput(inString); }
		};
		button_vessel3Btn = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this, "vessel3Btn", session.realSessionID));
		edit_vessel2 = new PDAppServerXMLEdit(new PDAppServerXMLEditInfo(this, null, "vessel2", "", session.realSessionID)) {
			public String processOutput(String inString) { return vessel2_processOutput(inString); }
		};
		button_vessel2Btn = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this, "vessel2Btn", session.realSessionID));
		edit_vessel1 = new PDAppServerXMLEdit(new PDAppServerXMLEditInfo(this, null, "vessel1", "", session.realSessionID)) {
			public String processOutput(String inString) { return vessel1_processOutput(inString); }
		};
		button_vessel1Btn = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this, "vessel1Btn", session.realSessionID));

	}

	/*
	 * Get the XML stubs
	 */
	public abstract void show(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;
	/**
	 * Declared abstract so every concrete subclass must provide them. Each takes the same session,
	 * parameter table and container as show, and the implementation answers through control and
	 * the container's draw mode.
	 */
	public abstract void onCancel(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;
	public abstract void onCylinderCalibration(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;
	public abstract void onPressureCalibration(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;
	public abstract void onRecoveredOilCalibration(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;
	public abstract void onVessel4Calibration(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;
	public abstract void onNDCalibration(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;
	public abstract void onHDCalibration(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;
	public abstract void onVessel1Calibration(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;
	public abstract void onVessel2Calibration(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;
	public abstract void onVessel3Calibration(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

	/*
	 * Get the processXMLRequest stubs
	 */
	public String getMaskName() {
		// The returned name differs from the "calibration" name used by the sibling calibration
		// stub, which keeps the two masks apart.
		return "calibration_sensors";
	}

	public void valueupdate(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		// Only sets the container's draw mode to "valueupdate", the same mode the implementation's
		// handlers set after changing values. No widget output is inserted here.
		xmlContainer.setDrawMode("valueupdate");
	}


	/*
	 * Process Output methods
	 */
	protected String TCLabel3_processOutput(String inString) {
		// Identity hook: the label text is returned unchanged unless a subclass overrides this
		// method.
		return inString;
	}

	protected String TCLabel2_processOutput(String inString) {
		return inString;
	}

	protected String TCLabel4_processOutput(String inString) {
		return inString;
	}

	protected String TCLabel5_processOutput(String inString) {
		return inString;
	}

	protected String TCLabel6_processOutput(String inString) {
		return inString;
	}

	protected String TCLabel7_processOutput(String inString) {
		return inString;
	}

	protected String TCLabel1_processOutput(String inString) {
		return inString;
	}

	protected String TCLabel8_processOutput(String inString) {
		return inString;
	}

	protected String TCLabel9_processOutput(String inString) {
		return inString;
	}

	/**
	 * Edit hooks are identity as well, so edit values are shown exactly as they are passed in.
	 */
	protected String refrigerant_amount_processOutput(String inString) {
		return inString;
	}

	protected String recovered_oil_processOutput(String inString) {
		return inString;
	}

	/**
	 * The vessel4 hook applies whether or not the implementation bound vessel4 to the control,
	 * because the edit itself is always created.
	 */
	protected String vessel4_processOutput(String inString) {
		return inString;
	}

	protected String nd_processOutput(String inString) {
		return inString;
	}

	protected String hd_processOutput(String inString) {
		return inString;
	}

	/**
	 * The vessel3 hook, like vessel4, is created and called regardless of the oil34 setting the
	 * implementation checks.
	 */
	protected String vessel3_processOutput(String inString) {
		return inString;
	}

	protected String vessel2_processOutput(String inString) {
		return inString;
	}

	protected String vessel1_processOutput(String inString) {
		// The last of eighteen hooks: nine for labels and eight for edits before this one. None
		// exists for buttons.
		return inString;
	}

}
