/*
 * Abstract base for the evacuation result mask. It creates the single report widget named
 * manualservice_evacuation_result and leaves show and onClose to the subclass, which fills the
 * report before inserting it.
 */
package lorreVel.masks;

import AppServer.basic.FileManager;
import AppServer.basic.PDAppServerException;
import AppServer.basic.PDAppServerXMLReport;
import AppServer.basic.PDAppServerXMLReportInfo;
import AppServer.basic.Session;
import AppServer.display_logic.PDMaskEquivalent;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.util.Hashtable;

public abstract class Mask_manualservice_evacuation_result_print_stepStub extends PDMaskEquivalent {

	protected PDAppServerXMLReport report_manualservice_evacuation_result;

	public abstract void show(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

	public abstract void onClose(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

	public Mask_manualservice_evacuation_result_print_stepStub(Session session, String instance) throws PDAppServerException {
		// The FileManager comes from the session's fileManager parameter, as in the parameter mask
		// base.
		super(instance, (FileManager) session.getParam("fileManager"));


		report_manualservice_evacuation_result = new PDAppServerXMLReport(new PDAppServerXMLReportInfo(this, null, "manualservice_evacuation_result", session.realSessionID));


	}

	public String getMaskName() {
		return "manualservice_evacuation_result_print_step";
	}

	/**
	 * Answers a value update by setting valueupdate draw mode only.
	 */
	public void valueupdate(Session session, Hashtable params,
			XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		xmlContainer.setDrawMode("valueupdate");
	}

}
