/*
 * Base for the recover result mask. Its constructor loads the WOW_MechanicsList datasource and
 * builds every label, edit, button, the HTML viewer and the manualservice_recover_result report,
 * each bound to this mask and the session's realSessionID. Each label and edit, and the HTML
 * viewer, is an anonymous subclass whose processOutput calls a matching protected hook. A subclass
 * therefore changes the shown text by overriding the hook rather than the element. Every hook
 * returns its input unchanged here, and all event handlers are left abstract for the concrete
 * mask.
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
 * Base class for the recover result mask
 */
public abstract class Mask_manualservice_recover_result_stepStub extends PDMaskEquivalent {

  // - Datasources for Lists
  protected PDAppServerList WOW_MechanicsList;

  // - Members representing XML elements
  protected PDAppServerXMLLabel label_TCLabel3;
  protected PDAppServerXMLLabel label_TCLabel13;
  protected PDAppServerXMLLabel label_TCLabel8;
  protected PDAppServerXMLLabel label_TCLabel9;
  protected PDAppServerXMLLabel label_TCLabel10;
  protected PDAppServerXMLLabel label_TCLabel12;
  protected PDAppServerXMLHTMLViewer html_result;
  
  protected PDAppServerXMLButton button_print;
  protected PDAppServerXMLButton button_backBtn;
  protected PDAppServerXMLButton button_next;
  protected PDAppServerXMLEdit edit_carnumber;
  protected PDAppServerXMLEdit edit_vin;
  protected PDAppServerXMLButton button_print_client;
  protected PDAppServerXMLEdit edit_oil_recovery_amount;
  protected PDAppServerXMLEdit edit_recovery_amount;
  protected PDAppServerXMLButton button_TCButton1;

  // - Members representing XML reports
  protected PDAppServerXMLReport report_manualservice_recover_result;

  // - Constructor
  public Mask_manualservice_recover_result_stepStub(Session session, String instance) throws PDAppServerException {
    // The session's fileManager parameter is cast to FileManager, so any other type throws
    // ClassCastException and no element is built.
    super(instance, (FileManager)session.getParam("fileManager"));

    // - Datasources for Lists
    WOW_MechanicsList = getListDatasource(session, "WOW_MechanicsList");

    // - Create XML elements
    label_TCLabel3 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "TCLabel3", "", session.realSessionID)) {
      public String processOutput(String inString) {
        return TCLabel3_processOutput(inString);
      }
    };

    label_TCLabel13 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "TCLabel13", "", session.realSessionID)) {
      public String processOutput(String inString) {
        return TCLabel13_processOutput(inString);
      }
    };

    label_TCLabel8 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "TCLabel8", "", session.realSessionID)) {
      public String processOutput(String inString) {
        return TCLabel8_processOutput(inString);
      }
    };

    label_TCLabel9 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "TCLabel9", "", session.realSessionID)) {
      public String processOutput(String inString) {
        return TCLabel9_processOutput(inString);
      }
    };

    label_TCLabel10 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "TCLabel10", "", session.realSessionID)) {
      public String processOutput(String inString) {
        return TCLabel10_processOutput(inString);
      }
    };

    label_TCLabel12 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "TCLabel12", "", session.realSessionID)) {
      public String processOutput(String inString) {
        return TCLabel12_processOutput(inString);
      }
    };
    
    // The HTML viewer named result sends its output through result_processOutput, the hook to
    // override when the shown content must change.
    html_result = new PDAppServerXMLHTMLViewer(new PDAppServerXMLHTMLViewerInfo(this, null, "result", "", session.realSessionID)) {
      public String processOutput(String inString) {
        return result_processOutput(inString);
      }
    };

    // Buttons get no processOutput hook, and their info objects take only the mask, a name and the
    // session id.
    button_print = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this, "print", session.realSessionID));
    button_backBtn = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this, "backBtn", session.realSessionID));
    button_next = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this, "next", session.realSessionID));

    // Car number and VIN edits route their output through carnumber_processOutput and
    // vin_processOutput.
    edit_carnumber = new PDAppServerXMLEdit(new PDAppServerXMLEditInfo(this, null, "carnumber", "", session.realSessionID)) {
      public String processOutput(String inString) {
        return carnumber_processOutput(inString);
      }
    };

    edit_vin = new PDAppServerXMLEdit(new PDAppServerXMLEditInfo(this, null, "vin", "", session.realSessionID)) {
      public String processOutput(String inString) {
        return vin_processOutput(inString);
      }
    };

    button_print_client = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this, "print_client", session.realSessionID));

    edit_oil_recovery_amount = new PDAppServerXMLEdit(new PDAppServerXMLEditInfo(this, null, "oil_recovery_amount", "", session.realSessionID)) {
      public String processOutput(String inString) {
        return oil_recovery_amount_processOutput(inString);
      }
    };

    // - Create XML reports
    report_manualservice_recover_result = new PDAppServerXMLReport(new PDAppServerXMLReportInfo(this, null, "manualservice_recover_result", session.realSessionID));

    // Routes output through recovery_amount_processOutput. The call is virtual, so a subclass
    // override applies even though this object is created in the base constructor.
    edit_recovery_amount = new PDAppServerXMLEdit(new PDAppServerXMLEditInfo(this, null, "recovery_amount", "", session.realSessionID)) {
		public String processOutput(String inString) {
		    return recovery_amount_processOutput(inString);
		}
    };
    
    // Plain button named TCButton1, with no output hook.
    button_TCButton1 = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this, "TCButton1", session.realSessionID));

  } // End Constructor

  // - Abstract methods for event handlers
  public abstract void show(Session s, Hashtable user_parameters, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

  /**
   * These handlers are abstract, so the concrete mask must implement each one; this stub calls
   * none of them.
   */
  public abstract void onPrint(Session s, Hashtable user_parameters, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

  public abstract void onPrev(Session s, Hashtable user_parameters, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

  public abstract void onNext(Session s, Hashtable user_parameters, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

  public abstract void onSelectClient(Session s, Hashtable user_parameters, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

  public abstract void onNewClient(Session s, Hashtable user_parameters, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

  public abstract void onSave(Session s, Hashtable user_parameters, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

  public abstract void onOpenValves(Session s, Hashtable user_parameters, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

  public abstract void onPrintClient(Session s, Hashtable user_parameters, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

  public abstract void onClose(Session s, Hashtable user_parameters, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

  public abstract void onRepeat(Session s, Hashtable user_parameters, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

  // - Interface to the server
  public String getMaskName() {
    // Fixed name this mask reports to the server.
    return "manualservice_recover_result_step";

  }

  /**
   * Default hook that returns the label text unchanged; override it to transform the label.
   */
  protected String TCLabel3_processOutput(String inString) {
    return inString;
  }

  protected String TCLabel13_processOutput(String inString) {
    return inString;
  }

  protected String TCLabel8_processOutput(String inString) {
    return inString;
  }

  protected String TCLabel9_processOutput(String inString) {
    return inString;
  }

  protected String TCLabel10_processOutput(String inString) {
    return inString;
  }

  protected String TCLabel12_processOutput(String inString) {
    return inString;
  }
  
  /**
   * By default the HTML viewer content passes through unchanged.
   */
  protected String result_processOutput(String inString) {
	    return inString;
  }

  protected String carnumber_processOutput(String inString) {
    return inString;
  }

  protected String vin_processOutput(String inString) {
    return inString;
  }

  /**
   * By default the oil amount edit text passes through unchanged.
   */
  protected String oil_recovery_amount_processOutput(String inString) {
    return inString;
  }
  
  protected String recovery_amount_processOutput(String inString) {
	    return inString;
  }

  /**
   * Only sets the valueupdate draw mode and inserts no element values itself.
   */
  public void valueupdate(Session s, Hashtable user_parameters, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
    xmlContainer.setDrawMode("valueupdate");
  } // End valueupdate
}
