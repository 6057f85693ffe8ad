/*
 * Abstract base for the quickcheck values mask. Its constructor builds six labels, four edit
 * fields and two buttons, each bound to this mask by a fixed name and the session id. Every label
 * and edit is an anonymous subclass whose processOutput forwards to a protected hook that returns
 * its input unchanged. A subclass therefore changes one widget's output by overriding just that
 * hook. Subclasses supply show and the previous, next and print handlers, while valueupdate only
 * switches the container's draw mode.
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
 * Widget fields are protected so the implementing class can read and set their values directly.
 */
public abstract class Mask_quickcheck_values_stepStub extends PDMaskEquivalent {

	public Mask_quickcheck_values_stepStub(Session session, String instance) throws PDAppServerException {
		// The file manager comes from the session parameter "fileManager"; a value of another type
		// fails this cast with ClassCastException.
		super(instance, (FileManager)session.getParam("fileManager"));
		
    // The hook is an instance method, so when an implementing class overrides
    // TCLabel1_processOutput, that override is what runs when this widget produces output.
    label_TCLabel1 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "TCLabel1", "", session.realSessionID))
    {public String processOutput(String inString) { return TCLabel1_processOutput(inString);}};
		label_TCLabel2 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "TCLabel2", "", session.realSessionID))
    {public String processOutput(String inString) { return TCLabel2_processOutput(inString);}};
		label_TCLabel6 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "TCLabel6", "", session.realSessionID))
    {public String processOutput(String inString) { return TCLabel6_processOutput(inString);}};
		label_sensor0Type = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "sensor0Type", "", session.realSessionID))
    {public String processOutput(String inString) { return sensor0Type_processOutput(inString);}};
		label_TCLabel4 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "TCLabel4", "", session.realSessionID))
    {public String processOutput(String inString) { return TCLabel4_processOutput(inString);}};
		label_TCLabel3 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "TCLabel3", "", session.realSessionID))
    {public String processOutput(String inString) { return TCLabel3_processOutput(inString);}};
		edit_low_side = new PDAppServerXMLEdit(new PDAppServerXMLEditInfo(this, null, "low_side", "", session.realSessionID))
    {public String processOutput(String inString) { return low_side_processOutput(inString);}};
		edit_high_side = new PDAppServerXMLEdit(new PDAppServerXMLEditInfo(this, null, "high_side", "", session.realSessionID))
    {public String processOutput(String inString) { return high_side_processOutput(inString);}};
		// Buttons have no output hook; their info takes only the mask, the name and the session
		// id.
		button_backBtn = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this, "backBtn", session.realSessionID));
		button_nextBtn = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this, "nextBtn", session.realSessionID));
		edit_sensor0Temperature = new PDAppServerXMLEdit(new PDAppServerXMLEditInfo(this, null, "sensor0Temperature", "", session.realSessionID))
    {public String processOutput(String inString) { return sensor0Temperature_processOutput(inString);}};
		edit_time = new PDAppServerXMLEdit(new PDAppServerXMLEditInfo(this, null, "time", "", session.realSessionID))
    {public String processOutput(String inString) { return time_processOutput(inString);}};
	}
	
	/**
	 * Subclasses must implement rendering and the previous, next and print actions.
	 */
	public abstract void show(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;
	public abstract void onPrev(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;
	public abstract void onNext(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;
	public abstract void onPrint(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;
	
	/**
	 * Fixed name identifying this mask, independent of the instance name passed to the
	 * constructor.
	 */
	public String getMaskName() { return "quickcheck_values_step"; }
	/**
	 * Sets draw mode "valueupdate" and adds no output of its own.
	 */
	public void valueupdate(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		xmlContainer.setDrawMode("valueupdate");
	}

  /**
   * Identity hook: returns the widget's output unchanged unless a subclass overrides it; each hook
   * below behaves the same way for its own widget.
   */
  protected String TCLabel1_processOutput(String inString) {
    return inString;
  }

  protected String TCLabel2_processOutput(String inString) {
    return inString;
  }

  protected String TCLabel6_processOutput(String inString) {
    return inString;
  }

  protected String sensor0Type_processOutput(String inString) {
    return inString;
  }

  protected String TCLabel4_processOutput(String inString) {
    return inString;
  }

  protected String TCLabel3_processOutput(String inString) {
    return inString;
  }

  protected String low_side_processOutput(String inString) {
    return inString;
  }

  protected String high_side_processOutput(String inString) {
    return inString;
  }

  protected String sensor0Temperature_processOutput(String inString) {
    return inString;
  }

  protected String time_processOutput(String inString) {
    return inString;
  }

  /**
   * Assigned in the constructor, so they are set before any subclass constructor body runs.
   */
  protected PDAppServerXMLLabel label_TCLabel1;
	protected PDAppServerXMLLabel label_TCLabel2;
	protected PDAppServerXMLLabel label_TCLabel6;
	protected PDAppServerXMLLabel label_sensor0Type;
	protected PDAppServerXMLLabel label_TCLabel4;
	protected PDAppServerXMLLabel label_TCLabel3;
	protected PDAppServerXMLEdit edit_low_side;
	protected PDAppServerXMLEdit edit_high_side;
	protected PDAppServerXMLButton button_backBtn;
	protected PDAppServerXMLButton button_nextBtn;
	protected PDAppServerXMLEdit edit_sensor0Temperature;
	protected PDAppServerXMLEdit edit_time;
}
