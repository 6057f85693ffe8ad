/*
 * Declares an abstract mask base that builds every widget of a result step in its constructor and
 * leaves the event handling to a subclass. Each label, edit and HTML viewer is an anonymous
 * subclass whose processOutput forwards to a protected hook of this class. The hooks return their
 * input unchanged, so a subclass changes what a widget renders by overriding the matching hook
 * rather than the widget. Buttons and the report get no hook. The abstract show and on-handlers
 * rely on the fields the constructor assigns, and valueupdate only switches the container's draw
 * mode.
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
 * Kept abstract because show and the ten on-handlers below have no body; a concrete subclass must
 * implement every one of them before the mask can be instantiated.
 */
public abstract class Mask_manualservice_chargerefrigerant_result_stepStub
        extends PDMaskEquivalent {

  /**
   * Filled in the constructor from the session's list datasource and protected so subclasses can
   * read it; no widget in this class is bound to it.
   */
  protected PDAppServerList WOW_MechanicsList;
  protected PDAppServerXMLLabel label_TCLabel3;
  protected PDAppServerXMLLabel label_TCLabel13;
  protected PDAppServerXMLLabel label_TCLabel8;
  protected PDAppServerXMLLabel label_TCLabel9;
  protected PDAppServerXMLLabel label_TCLabel10;
  protected PDAppServerXMLLabel label_TCLabel12;
  /**
   * Rendered through result_processOutput, so overriding that hook changes the HTML this viewer
   * outputs.
   */
  protected PDAppServerXMLHTMLViewer html_result;
  protected PDAppServerXMLButton button_print;
  protected PDAppServerXMLButton button_backBtn;
  protected PDAppServerXMLButton button_next;
  protected PDAppServerXMLEdit edit_carnumber;
  protected PDAppServerXMLEdit edit_vin;
  protected PDAppServerXMLButton button_print_client;
  protected PDAppServerXMLEdit edit_charge_amount;
  /**
   * Built without a processOutput override, so this class adds no formatting step to the report's
   * output.
   */
  protected PDAppServerXMLReport report_manualservice_chargerefrigerant_result;
  protected PDAppServerXMLEdit edit_charged_amount;
  protected PDAppServerXMLButton button_TCButton1;

  public Mask_manualservice_chargerefrigerant_result_stepStub(Session session,
                                                              String instance) throws PDAppServerException {
    // The superclass is built with the instance name and the FileManager stored in the session
    // under fileManager; the cast throws ClassCastException if that parameter holds another type.
    // Every widget below receives this mask as its owner.
    super(instance, (FileManager) session.getParam("fileManager"));
    // Looked up by name through the inherited getListDatasource, using the same session the
    // widgets use.
    WOW_MechanicsList = getListDatasource(session, "WOW_MechanicsList");
    // Each widget is keyed by its instance name and the session's realSessionID. This override
    // routes processOutput to TCLabel3_processOutput, so the hook receives whatever string the
    // widget would output.
    label_TCLabel3 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this,
            null, "TCLabel3", "", session.realSessionID)) {

      public String processOutput(String inString) {
        return TCLabel3_processOutput(inString);
      }
    };
    label_TCLabel13 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this,
            null, "TCLabel13", "", session.realSessionID)) {

      public String processOutput(String inString) {
        return TCLabel13_processOutput(inString);
      }
    };
    label_TCLabel8 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this,
            null, "TCLabel8", "", session.realSessionID)) {

      public String processOutput(String inString) {
        return TCLabel8_processOutput(inString);
      }
    };
    label_TCLabel9 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this,
            null, "TCLabel9", "", session.realSessionID)) {

      public String processOutput(String inString) {
        return TCLabel9_processOutput(inString);
      }
    };
    label_TCLabel10 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this,
            null, "TCLabel10", "", session.realSessionID)) {

      public String processOutput(String inString) {
        return TCLabel10_processOutput(inString);
      }
    };
    label_TCLabel12 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this,
            null, "TCLabel12", "", session.realSessionID)) {

      public String processOutput(String inString) {
        return TCLabel12_processOutput(inString);
      }
    };
    html_result = new PDAppServerXMLHTMLViewer(new PDAppServerXMLHTMLViewerInfo(
            this, null, "result", "", session.realSessionID)) {

      public String processOutput(String inString) {
        return result_processOutput(inString);
      }
    };
    // Button infos take only owner, name and session id, with no null and empty-string arguments
    // as the labels and edits have, and the buttons are plain instances without a rendering hook.
    button_print = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this,
            "print", session.realSessionID));
    button_backBtn = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this,
            "backBtn", session.realSessionID));
    button_next = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this,
            "next", session.realSessionID));
    // Edits follow the label pattern: null, the name and an empty string go to the info, and
    // processOutput is routed to carnumber_processOutput.
    edit_carnumber = new PDAppServerXMLEdit(new PDAppServerXMLEditInfo(this,
            null, "carnumber", "", session.realSessionID)) {

      public String processOutput(String inString) {
        return carnumber_processOutput(inString);
      }
    };
    edit_vin = new PDAppServerXMLEdit(new PDAppServerXMLEditInfo(this, null,
            "vin", "", session.realSessionID)) {

      public String processOutput(String inString) {
        return vin_processOutput(inString);
      }
    };
    button_print_client = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(
            this, "print_client", session.realSessionID));
    edit_charge_amount = new PDAppServerXMLEdit(new PDAppServerXMLEditInfo(this,
            null, "charge_amount", "", session.realSessionID)) {

      public String processOutput(String inString) {
        return charge_amount_processOutput(inString);
      }
    };
    // The report info takes the name without the _step suffix that getMaskName returns, and no
    // empty-string argument.
    report_manualservice_chargerefrigerant_result = new PDAppServerXMLReport(
            new PDAppServerXMLReportInfo(this, null,
                    "manualservice_chargerefrigerant_result",
                    session.realSessionID));
    edit_charged_amount = new PDAppServerXMLEdit(new PDAppServerXMLEditInfo(
            this, null, "charged_amount", "", session.realSessionID)) {

      public String processOutput(String inString) {
        return charged_amount_processOutput(inString);
      }
    };
    button_TCButton1 = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(
            this, "TCButton1", session.realSessionID));
  }

  /**
   * Implemented by the subclass to render the mask; no abstract handler here has a default, so
   * each must be supplied even if it does nothing.
   */
  public abstract void show(Session session, Hashtable params,
                            XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

  public abstract void onPrint(Session session, Hashtable params,
                               XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

  public abstract void onPrev(Session session, Hashtable params,
                              XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

  public abstract void onNext(Session session, Hashtable params,
                              XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

  public abstract void onSelectClient(Session session, Hashtable params,
                                      XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

  public abstract void onNewClient(Session session, Hashtable params,
                                   XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

  public abstract void onSave(Session session, Hashtable params,
                              XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

  public abstract void onOpenValves(Session session, Hashtable params,
                                    XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

  public abstract void onPrintClient(Session session, Hashtable params,
                                     XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

  public abstract void onClose(Session session, Hashtable params,
                               XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

  public abstract void onRepeat(Session session, Hashtable params,
                                XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

  /**
   * Returns the fixed mask name, which ends in _step, while the report widget above uses the same
   * text without that suffix.
   */
  public String getMaskName() {
    return "manualservice_chargerefrigerant_result_step";
  }

  /**
   * Handles a value update by only setting the draw mode to valueupdate. It inserts nothing, so
   * any values to refresh must be inserted into xmlContainer by an overriding method.
   */
  public void valueupdate(Session session, Hashtable params,
                          XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
    xmlContainer.setDrawMode("valueupdate");
  }

  /**
   * Identity hook: returns inString as is, so a label outputs exactly the string it was given
   * until a subclass overrides this; the input Total stays Total.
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

  protected String result_processOutput(String inString) {
    return inString;
  }

  protected String carnumber_processOutput(String inString) {
    return inString;
  }

  protected String vin_processOutput(String inString) {
    return inString;
  }

  protected String charge_amount_processOutput(String inString) {
    return inString;
  }

  /**
   * Last of the hooks; like the others it is protected and non-final, which lets a subclass format
   * the charged amount without touching the widget construction in the constructor.
   */
  protected String charged_amount_processOutput(String inString) {
    return inString;
  }
}
