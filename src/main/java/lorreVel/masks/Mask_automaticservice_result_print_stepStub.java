/*
 * Base for the result print mask. The constructor registers the mask with its id and the session's
 * fileManager parameter. It also creates the automaticservice_result report bound to this mask and
 * the session id, which subclasses fill before showing. Subclasses must implement show and
 * onClose; getMaskName returns a fixed name, and valueupdate only switches the container to
 * value-update drawing.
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

public abstract class Mask_automaticservice_result_print_stepStub extends PDMaskEquivalent {
	
	protected PDAppServerXMLReport report_automaticservice_result;

	public Mask_automaticservice_result_print_stepStub(Session session,
			String mask_id) throws AppServer.basic.PDAppServerException {
		// The fileManager session parameter is cast to FileManager, so it must hold one or be
		// null.
		super(mask_id, (FileManager)session.getParam("fileManager"));
		
		// The report is created once per mask instance, so every later fill writes into the same
		// report object.
		report_automaticservice_result = new PDAppServerXMLReport(new PDAppServerXMLReportInfo(this, null, "automaticservice_result", session.realSessionID));
	}

	@Override
	public abstract void show(Session session, Hashtable params, XMLDisplayPluginContainer container) throws PDAppServerException;
	
	/**
	 * Closes the mask or window; implemented by subclasses.
	 */
	public abstract void onClose(Session session, Hashtable params, XMLDisplayPluginContainer container) throws PDAppServerException;
	 
	
	public String getMaskName() {
		return "automaticservice_result_print_step"; 
	}
	
	/**
	 * Redraws only the updated values.
	 */
	public void valueupdate(Session session, Hashtable params,
			XMLDisplayPluginContainer container) throws PDAppServerException {
		container.setDrawMode("valueupdate");
	}

}
