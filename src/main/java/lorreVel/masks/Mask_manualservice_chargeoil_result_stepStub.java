/*
 * Declares the widgets, list source and callback hooks of a mask named
 * manualservice_chargeoil_result_step, and leaves show and every event callback abstract for a
 * subclass. The constructor first passes the instance name and the session's "fileManager"
 * parameter to the base class. It then fetches a list data source and builds each widget against
 * this mask and the session's realSessionID. Every label, edit field and the HTML viewer is an
 * anonymous subclass whose processOutput forwards to a protected hook named after the widget. Each
 * hook returns its input unchanged, so a subclass changes a widget's output only by overriding its
 * hook; buttons and the report get no hook.
 */
package lorreVel.masks;

import AppServer.basic.FileManager;
import AppServer.basic.PDAppServerException;
import AppServer.basic.PDAppServerList;
import AppServer.basic.PDAppServerXMLButton;
import AppServer.basic.PDAppServerXMLButtonInfo;
import AppServer.basic.PDAppServerXMLEdit;
import AppServer.basic.PDAppServerXMLEditInfo;
import AppServer.basic.PDAppServerXMLHTMLViewer;
import AppServer.basic.PDAppServerXMLHTMLViewerInfo;
import AppServer.basic.PDAppServerXMLLabel;
import AppServer.basic.PDAppServerXMLLabelInfo;
import AppServer.basic.PDAppServerXMLReport;
import AppServer.basic.PDAppServerXMLReportInfo;
import AppServer.basic.Session;
import AppServer.display_logic.PDMaskEquivalent;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.util.Hashtable;

/**
 * Abstract, so only a subclass that implements show and the ten on-callbacks can be instantiated;
 * the widget fields are protected so that subclass can read and change them directly.
 */
public abstract class Mask_manualservice_chargeoil_result_stepStub extends PDMaskEquivalent
{


	/**
	 * Filled once in the constructor through getListDatasource under the name "WOW_MechanicsList";
	 * nothing else in this class reads or writes it.
	 */
	protected PDAppServerList WOW_MechanicsList;


	/**
	 * Each label field is built under the name that follows "label_", and its output passes
	 * through the hook of that name, e.g. label_TCLabel3 through TCLabel3_processOutput.
	 */
	protected PDAppServerXMLLabel label_TCLabel3;
	protected PDAppServerXMLLabel label_TCLabel13;
	protected PDAppServerXMLLabel label_TCLabel8;
	protected PDAppServerXMLLabel label_TCLabel9;
	protected PDAppServerXMLLabel label_TCLabel10;
	protected PDAppServerXMLLabel label_TCLabel12;
	protected PDAppServerXMLLabel label_TCLabel2;
	protected PDAppServerXMLLabel label_TCLabel5;
	protected PDAppServerXMLLabel label_TCLabel6;
	protected PDAppServerXMLLabel label_TCLabel7;
	/**
	 * Built under the name "result", so its hook is result_processOutput rather than a name taken
	 * from the field.
	 */
	protected PDAppServerXMLHTMLViewer html_result;
	/**
	 * Buttons are plain PDAppServerXMLButton instances with no processOutput override, unlike the
	 * labels, edits and viewer.
	 */
	protected PDAppServerXMLButton button_print;
	protected PDAppServerXMLButton button_backBtn;
	protected PDAppServerXMLButton button_next;
	/**
	 * Edit fields follow the label pattern: edit_vin is built under the name "vin" and its output
	 * goes through vin_processOutput.
	 */
	protected PDAppServerXMLEdit edit_carnumber;
	protected PDAppServerXMLEdit edit_vin;
	protected PDAppServerXMLButton button_print_client;
	protected PDAppServerXMLEdit edit_oil_soll;
	/**
	 * Built under the name "manualservice_chargeoil_result" and, like the buttons, without an
	 * output hook.
	 */
	protected PDAppServerXMLReport report_manualservice_chargeoil_result;
	protected PDAppServerXMLEdit edit_oil_ist;
	protected PDAppServerXMLEdit edit_dye_soll;
	protected PDAppServerXMLEdit edit_dye_ist;
	protected PDAppServerXMLButton button_TCButton1;


	/**
	 * The session must carry a "fileManager" parameter of type FileManager; any other type makes
	 * the cast throw ClassCastException before the base constructor runs.
	 */
	public Mask_manualservice_chargeoil_result_stepStub(Session session, String instance) throws PDAppServerException {
		super(instance, (FileManager)session.getParam("fileManager"));


		// Looked up through the base class with the same session whose realSessionID every widget
		// below receives.
		WOW_MechanicsList = getListDatasource(session, "WOW_MechanicsList");

		// The anonymous subclass calls back into this mask, so a subclass override of
		// TCLabel3_processOutput takes effect through virtual dispatch even though the widget is
		// built here in the stub.
		label_TCLabel3 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "TCLabel3", "", session.realSessionID)) {
            public String processOutput(String inString)
            {
            	return TCLabel3_processOutput(inString);
            }
        };
		label_TCLabel13 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "TCLabel13", "", session.realSessionID)) {
            public String processOutput(String inString)
            {
            	return TCLabel13_processOutput(inString);
            }
        };
		label_TCLabel8 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "TCLabel8", "", session.realSessionID)) {
            public String processOutput(String inString)
            {
            	return TCLabel8_processOutput(inString);
            }
        };
		label_TCLabel9 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "TCLabel9", "", session.realSessionID)) {
            public String processOutput(String inString)
            {
            	return TCLabel9_processOutput(inString);
            }
        };
		label_TCLabel10 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "TCLabel10", "", session.realSessionID)) {
            public String processOutput(String inString)
            {
            	return TCLabel10_processOutput(inString);
            }
        };
		label_TCLabel12 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "TCLabel12", "", session.realSessionID)) {
            public String processOutput(String inString)
            {
            	return TCLabel12_processOutput(inString);
            }
        };
		label_TCLabel2 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "TCLabel2", "", session.realSessionID)) {
            public String processOutput(String inString)
            {
            	return TCLabel2_processOutput(inString);
            }
        };
		label_TCLabel5 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "TCLabel5", "", session.realSessionID)) {
            public String processOutput(String inString)
            {
            	return TCLabel5_processOutput(inString);
            }
        };
		label_TCLabel6 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "TCLabel6", "", session.realSessionID)) {
            public String processOutput(String inString)
            {
            	return TCLabel6_processOutput(inString);
            }
        };
		label_TCLabel7 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "TCLabel7", "", session.realSessionID)) {
            public String processOutput(String inString)
            {
            	return TCLabel7_processOutput(inString);
            }
        };
		// Same wiring as the labels, applied to an HTML viewer; a subclass reformats its text by
		// overriding result_processOutput.
		html_result = new PDAppServerXMLHTMLViewer(new PDAppServerXMLHTMLViewerInfo(this, null, "result", "", session.realSessionID)) {
            public String processOutput(String inString)
            {
            	return result_processOutput(inString);
            }
        };
		// Button info takes only the mask, the name and the session id, without the null and
		// empty-string arguments that the label and edit infos pass.
		button_print = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this, "print", session.realSessionID));
		button_backBtn = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this, "backBtn", session.realSessionID));
		button_next = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this, "next", session.realSessionID));
		edit_carnumber = new PDAppServerXMLEdit(new PDAppServerXMLEditInfo(this, null, "carnumber", "", session.realSessionID)) {
            public String processOutput(String inString)
            {
            	return carnumber_processOutput(inString);
            }
        };
		edit_vin = new PDAppServerXMLEdit(new PDAppServerXMLEditInfo(this, null, "vin", "", session.realSessionID)) {
            public String processOutput(String inString)
            {
            	return vin_processOutput(inString);
            }
        };
		button_print_client = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this, "print_client", session.realSessionID));
		edit_oil_soll = new PDAppServerXMLEdit(new PDAppServerXMLEditInfo(this, null, "oil_soll", "", session.realSessionID)) {
            public String processOutput(String inString)
            {
            	return oil_soll_processOutput(inString);
            }
        };
		// The report info omits the empty-string argument that the label and edit infos pass.
		report_manualservice_chargeoil_result = new PDAppServerXMLReport(new PDAppServerXMLReportInfo(this, null, "manualservice_chargeoil_result", session.realSessionID));
		edit_oil_ist = new PDAppServerXMLEdit(new PDAppServerXMLEditInfo(this, null, "oil_ist", "", session.realSessionID)) {
            public String processOutput(String inString)
            {
            	return oil_ist_processOutput(inString);
            }
        };
		edit_dye_soll = new PDAppServerXMLEdit(new PDAppServerXMLEditInfo(this, null, "dye_soll", "", session.realSessionID)) {
            public String processOutput(String inString)
            {
            	return dye_soll_processOutput(inString);
            }
        };
		edit_dye_ist = new PDAppServerXMLEdit(new PDAppServerXMLEditInfo(this, null, "dye_ist", "", session.realSessionID)) {
            public String processOutput(String inString)
            {
            	return dye_ist_processOutput(inString);
            }
        };
		// Last widget, built like the other buttons with no output hook.
		button_TCButton1 = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this, "TCButton1", session.realSessionID));



  	}

  	/**
  	* callback-method
  	*/
  	public abstract void show(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

    /**
     * Abstract event callbacks; each receives the session, the request parameters and the output
     * container, a concrete subclass must implement all of them, and each may throw
     * PDAppServerException.
     */
    public abstract void onPrint(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

    public abstract void onPrev(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

    public abstract void onNext(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

    public abstract void onSelectClient(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

    public abstract void onNewClient(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

    public abstract void onSave(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

    public abstract void onOpenValves(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

    public abstract void onPrintClient(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

    public abstract void onClose(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

    public abstract void onRepeat(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;


  	/**
  	 * The returned constant does not depend on the instance name given to the constructor, so
  	 * every instance reports the same mask name.
  	 */
  	public String getMaskName()
  	{
  		return "manualservice_chargeoil_result_step";
  	}

	/**
	 * callback-method
	 */
	public void valueupdate(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
    {
		// Only sets the container's draw mode to "valueupdate" and inserts no widget values
		// itself, so any values sent with this callback must come from an override.
		xmlContainer.setDrawMode("valueupdate");
    }



	/**
	 * process-output method of TCLabel3
	 */
	protected String TCLabel3_processOutput(String inString)
	{
		// Identity default: returns inString as is, null included; override it in a subclass to
		// reformat this label's text.
		return inString;
	}


	/**
	 * process-output method of TCLabel13
	 */
	protected String TCLabel13_processOutput(String inString)
	{
		return inString;
	}


	/**
	 * process-output method of TCLabel8
	 */
	protected String TCLabel8_processOutput(String inString)
	{
		return inString;
	}


	/**
	 * process-output method of TCLabel9
	 */
	protected String TCLabel9_processOutput(String inString)
	{
		return inString;
	}


	/**
	 * process-output method of TCLabel10
	 */
	protected String TCLabel10_processOutput(String inString)
	{
		return inString;
	}


	/**
	 * process-output method of TCLabel12
	 */
	protected String TCLabel12_processOutput(String inString)
	{
		return inString;
	}


	/**
	 * process-output method of TCLabel2
	 */
	protected String TCLabel2_processOutput(String inString)
	{
		return inString;
	}


	/**
	 * process-output method of TCLabel5
	 */
	protected String TCLabel5_processOutput(String inString)
	{
		return inString;
	}


	/**
	 * process-output method of TCLabel6
	 */
	protected String TCLabel6_processOutput(String inString)
	{
		return inString;
	}


	/**
	 * process-output method of TCLabel7
	 */
	protected String TCLabel7_processOutput(String inString)
	{
		return inString;
	}


	/**
	 * process-output method of result
	 */
	protected String result_processOutput(String inString)
	{
		// Identity default for the HTML viewer; content passed in reaches the viewer unchanged
		// unless a subclass overrides this.
		return inString;
	}


	/**
	 * process-output method of carnumber
	 */
	protected String carnumber_processOutput(String inString)
	{
		// Identity default for the carnumber edit; a subclass can normalise or format the value
		// here before output.
		return inString;
	}


	/**
	 * process-output method of vin
	 */
	protected String vin_processOutput(String inString)
	{
		return inString;
	}


	/**
	 * process-output method of oil_soll
	 */
	protected String oil_soll_processOutput(String inString)
	{
		// Identity default; the oil_soll, oil_ist, dye_soll and dye_ist hooks below behave the
		// same and can be overridden one by one.
		return inString;
	}


	/**
	 * process-output method of oil_ist
	 */
	protected String oil_ist_processOutput(String inString)
	{
		return inString;
	}


	/**
	 * process-output method of dye_soll
	 */
	protected String dye_soll_processOutput(String inString)
	{
		return inString;
	}


	/**
	 * process-output method of dye_ist
	 */
	protected String dye_ist_processOutput(String inString)
	{
		// Last hook, with the same identity default as the others.
		return inString;
	}




}
