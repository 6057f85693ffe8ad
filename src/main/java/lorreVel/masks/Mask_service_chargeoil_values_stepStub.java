/*
 * Abstract base for the service oil-charge values mask. Its constructor builds four labels, three
 * edit fields and two buttons, each tied to this mask by name and session id. Each label and edit
 * routes processOutput to a protected hook that returns its input unchanged, so a subclass can
 * change one widget's output by overriding that hook. Subclasses implement show and the cancel and
 * pause handlers, and valueupdate only sets the draw mode.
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

/**
 * Uses the same widget wiring as the quickcheck values stub, but has cancel and pause actions in
 * place of previous, next and print.
 */
public abstract class Mask_service_chargeoil_values_stepStub extends PDMaskEquivalent {

	public Mask_service_chargeoil_values_stepStub(Session session, String instance) throws PDAppServerException {
		// Requires a FileManager under the session parameter "fileManager"; a value of another
		// type fails the cast.
		super(instance, (FileManager)session.getParam("fileManager"));
		
    label_TCLabel1 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "TCLabel1", "", session.realSessionID))
    {public String processOutput(String inString) { return TCLabel1_processOutput(inString);}};
		label_TCLabel2 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "TCLabel2", "", session.realSessionID))
    {public String processOutput(String inString) { return TCLabel2_processOutput(inString);}};
		label_TCLabel4 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "TCLabel4", "", session.realSessionID))
    {public String processOutput(String inString) { return TCLabel4_processOutput(inString);}};
		// Like the other labels, the vessel label forwards its output through its own hook,
		// vessel_processOutput.
		label_vessel = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "vessel", "", session.realSessionID))
    {public String processOutput(String inString) { return vessel_processOutput(inString);}};
		edit_low_side = new PDAppServerXMLEdit(new PDAppServerXMLEditInfo(this, null, "low_side", "", session.realSessionID))
    {public String processOutput(String inString) { return low_side_processOutput(inString);}};
		edit_high_side = new PDAppServerXMLEdit(new PDAppServerXMLEditInfo(this, null, "high_side", "", session.realSessionID))
    {public String processOutput(String inString) { return high_side_processOutput(inString);}};
		edit_oil = new PDAppServerXMLEdit(new PDAppServerXMLEditInfo(this, null, "oil", "", session.realSessionID))
    {public String processOutput(String inString) { return oil_processOutput(inString);}};
		// The two buttons have no output hook.
		button_cancelBtn = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this, "cancelBtn", session.realSessionID));
		button_pauseBtn = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this, "pauseBtn", session.realSessionID));
	}
	
	/**
	 * Subclasses must provide rendering plus the cancel and pause actions.
	 */
	public abstract void show(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;
	public abstract void onCancel(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;
	public abstract void onPause(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;
	
	/**
	 * Fixed mask name, returned regardless of the instance name.
	 */
	public String getMaskName() { return "service_chargeoil_values_step"; }
	/**
	 * Only switches the draw mode to "valueupdate"; it writes no values itself.
	 */
	public void valueupdate(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		xmlContainer.setDrawMode("valueupdate");
	}

  /**
   * Identity hook, like every other hook here; override it to change what TCLabel1 outputs.
   */
  protected String TCLabel1_processOutput(String inString) {
    return inString;
  }

  protected String TCLabel2_processOutput(String inString) {
    return inString;
  }

  protected String TCLabel4_processOutput(String inString) {
    return inString;
  }

  protected String vessel_processOutput(String inString) {
    return inString;
  }

  protected String low_side_processOutput(String inString) {
    return inString;
  }

  protected String high_side_processOutput(String inString) {
    return inString;
  }

  protected String oil_processOutput(String inString) {
    return inString;
  }

  /**
   * Widget fields are protected and assigned in the constructor, so a subclass can use them from
   * its own constructor onward.
   */
  protected PDAppServerXMLLabel label_TCLabel1;
	protected PDAppServerXMLLabel label_TCLabel2;
	protected PDAppServerXMLLabel label_TCLabel4;
	protected PDAppServerXMLLabel label_vessel;
	protected PDAppServerXMLEdit edit_low_side;
	protected PDAppServerXMLEdit edit_high_side;
	protected PDAppServerXMLEdit edit_oil;
	protected PDAppServerXMLButton button_cancelBtn;
	protected PDAppServerXMLButton button_pauseBtn;
}
