/*
 * Base for the quick check result print mask. The constructor binds the mask to the session's
 * fileManager parameter and creates the report named "quickcheck_result" for the subclass to fill.
 * show and onClose are left to the subclass.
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

public abstract class Mask_quickcheck_result_print_stepStub extends PDMaskEquivalent {
	protected PDAppServerXMLReport report_quickcheck_result;
	
	public Mask_quickcheck_result_print_stepStub(Session session, String instance)
			throws PDAppServerException {
		super(instance, (FileManager) session.getParam("fileManager"));
		
		this.report_quickcheck_result = new PDAppServerXMLReport(new PDAppServerXMLReportInfo(this, null, "quickcheck_result", session.realSessionID));
	}

	public abstract void show(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

	public abstract void onClose(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

	public String getMaskName() {
		return "quickcheck_result_print_step";
	}

	public void valueupdate(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		// A value update request only switches the draw mode and adds no content.
		xmlContainer.setDrawMode("valueupdate");
	}
}
