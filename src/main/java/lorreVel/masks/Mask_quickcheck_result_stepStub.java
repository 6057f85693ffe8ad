/*
 * Abstract base for the screen named "quickcheck_result_step". Its constructor loads one list
 * datasource and creates one server-side control object per element of the screen, each identified
 * by a string id and tied to the session's realSessionID. Labels, edits and HTML viewers are
 * anonymous subclasses whose processOutput forwards to a protected hook of this class; each hook
 * returns its input unchanged, so a subclass can alter a control's shown text by overriding just
 * that hook. Buttons and the report are created without such a hook. The event handlers are
 * abstract and left to a concrete subclass, while valueupdate only switches the draw mode.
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
 * Concrete subclasses must implement every abstract handler below and may override any
 * processOutput hook; every control field is protected so that those subclasses can read and drive
 * the controls directly.
 */
public abstract class Mask_quickcheck_result_stepStub extends PDMaskEquivalent {
    
    
    // list datasources:
    protected PDAppServerList   WOW_MechanicsList;
    // fields:
    protected PDAppServerXMLLabel label_TCLabel3;
    /**
     * Label fields; like the one above, each is bound by the constructor to the element id formed
     * from its name without the "label_" prefix, for example label_TCLabel13 to "TCLabel13".
     */
    protected PDAppServerXMLLabel label_TCLabel13;
    protected PDAppServerXMLLabel label_TCLabel2;
    protected PDAppServerXMLLabel label_TCLabel5;
    protected PDAppServerXMLLabel label_TCLabel6;
    protected PDAppServerXMLLabel label_TCLabel7;
    protected PDAppServerXMLLabel label_TCLabel8;
    protected PDAppServerXMLLabel label_TCLabel9;
    protected PDAppServerXMLLabel label_TCLabel10;
    protected PDAppServerXMLLabel label_TCLabel12;
    protected PDAppServerXMLLabel label_TCLabel14;
    protected PDAppServerXMLLabel label_TCLabel15;
    protected PDAppServerXMLLabel label_TCLabel16;
    /**
     * HTML viewer for the element "result"; its output passes through result_processOutput before
     * being shown.
     */
    protected PDAppServerXMLHTMLViewer html_result;
    /**
     * Button fields carry no output hook, because the constructor creates them as plain
     * PDAppServerXMLButton objects with only an id.
     */
    protected PDAppServerXMLButton button_print;
    protected PDAppServerXMLButton button_backBtn;
    protected PDAppServerXMLButton button_next;
    /**
     * Edit fields are bound to element ids without the "edit_" prefix, for example edit_carnumber
     * to "carnumber", and each has its own processOutput hook.
     */
    protected PDAppServerXMLEdit   edit_carnumber;
    protected PDAppServerXMLEdit   edit_vin;
    protected PDAppServerXMLButton button_skip;
    protected PDAppServerXMLButton button_print_client;
    protected PDAppServerXMLEdit   edit_high_pressure;
    protected PDAppServerXMLEdit   edit_temperature_test;
    protected PDAppServerXMLEdit   edit_low_pressure;
    protected PDAppServerXMLEdit   edit_pressure_test;
    protected PDAppServerXMLEdit   edit_vent_temperature;
    /**
     * Report control for "quickcheck_result"; unlike labels and edits it is created without a
     * default-value argument and without an output hook.
     */
    protected PDAppServerXMLReport report_quickcheck_result;
    protected PDAppServerXMLEdit   edit_temperature;
    /**
     * Second HTML viewer, bound to "snooper"; it is the last control the constructor creates.
     */
    protected PDAppServerXMLHTMLViewer html_snooper;
    
    
    // public constructor:

  public Mask_quickcheck_result_stepStub(Session session, String pdDocID) throws PDAppServerException {
    // The file manager is taken from the session parameter "fileManager" and cast; if that
    // parameter holds an object of another type, the cast throws ClassCastException before any
    // control is built.
    super(pdDocID, (FileManager)session.getParam("fileManager"));
    
    // initialize list datasources:
    WOW_MechanicsList = getListDatasource(session, "WOW_MechanicsList");
    
    // initialize fields:
    
    label_TCLabel3 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "TCLabel3", "", session.realSessionID)) { public String processOutput(String input) { return TCLabel3_processOutput(input); } };
    // Same pattern as the line before: the info object gets this mask, a null second argument, the
    // element id, an empty string and the session id, and the anonymous subclass routes
    // processOutput to the matching protected hook, so overriding TCLabel13_processOutput changes
    // what this label outputs.
    label_TCLabel13 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "TCLabel13", "", session.realSessionID)) { public String processOutput(String input) { return TCLabel13_processOutput(input); } };
    label_TCLabel2 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "TCLabel2", "", session.realSessionID)) { public String processOutput(String input) { return TCLabel2_processOutput(input); } };
    label_TCLabel5 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "TCLabel5", "", session.realSessionID)) { public String processOutput(String input) { return TCLabel5_processOutput(input); } };
    label_TCLabel6 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "TCLabel6", "", session.realSessionID)) { public String processOutput(String input) { return TCLabel6_processOutput(input); } };
    label_TCLabel7 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "TCLabel7", "", session.realSessionID)) { public String processOutput(String input) { return TCLabel7_processOutput(input); } };
    label_TCLabel8 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "TCLabel8", "", session.realSessionID)) { public String processOutput(String input) { return TCLabel8_processOutput(input); } };
    label_TCLabel9 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "TCLabel9", "", session.realSessionID)) { public String processOutput(String input) { return TCLabel9_processOutput(input); } };
    label_TCLabel10 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "TCLabel10", "", session.realSessionID)) { public String processOutput(String input) { return TCLabel10_processOutput(input); } };
    label_TCLabel12 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "TCLabel12", "", session.realSessionID)) { public String processOutput(String input) { return TCLabel12_processOutput(input); } };
    label_TCLabel14 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "TCLabel14", "", session.realSessionID)) { public String processOutput(String input) { return TCLabel14_processOutput(input); } };
    label_TCLabel15 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "TCLabel15", "", session.realSessionID)) { public String processOutput(String input) { return TCLabel15_processOutput(input); } };
    label_TCLabel16 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "TCLabel16", "", session.realSessionID)) { public String processOutput(String input) { return TCLabel16_processOutput(input); } };
    // The anonymous subclass delegates to result_processOutput at the moment output is produced,
    // so an override in a subclass takes effect here even though this object is created in the
    // base constructor.
    html_result = new PDAppServerXMLHTMLViewer(new PDAppServerXMLHTMLViewerInfo(this, null, "result", "", session.realSessionID)) { public String processOutput(String input) { return result_processOutput(input); } };
    // Buttons use PDAppServerXMLButtonInfo, which takes only this mask, the element id and the
    // session id; no hook is attached, so their output cannot be altered through this class.
    button_print = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this, "print", session.realSessionID));
    button_backBtn = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this, "backBtn", session.realSessionID));
    button_next = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this, "next", session.realSessionID));
    // The car number and VIN edits follow the label pattern: empty-string argument in the info
    // object and a dedicated output hook each.
    edit_carnumber = new PDAppServerXMLEdit(new PDAppServerXMLEditInfo(this, null, "carnumber", "", session.realSessionID)) { public String processOutput(String input) { return carnumber_processOutput(input); } };
    edit_vin = new PDAppServerXMLEdit(new PDAppServerXMLEditInfo(this, null, "vin", "", session.realSessionID)) { public String processOutput(String input) { return vin_processOutput(input); } };
    button_skip = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this, "skip", session.realSessionID));
    button_print_client = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this, "print_client", session.realSessionID));
    edit_high_pressure = new PDAppServerXMLEdit(new PDAppServerXMLEditInfo(this, null, "high_pressure", "", session.realSessionID)) { public String processOutput(String input) { return high_pressure_processOutput(input); } };
    edit_temperature_test = new PDAppServerXMLEdit(new PDAppServerXMLEditInfo(this, null, "temperature_test", "", session.realSessionID)) { public String processOutput(String input) { return temperature_test_processOutput(input); } };
    edit_low_pressure = new PDAppServerXMLEdit(new PDAppServerXMLEditInfo(this, null, "low_pressure", "", session.realSessionID)) { public String processOutput(String input) { return low_pressure_processOutput(input); } };
    edit_pressure_test = new PDAppServerXMLEdit(new PDAppServerXMLEditInfo(this, null, "pressure_test", "", session.realSessionID)) { public String processOutput(String input) { return pressure_test_processOutput(input); } };
    edit_vent_temperature = new PDAppServerXMLEdit(new PDAppServerXMLEditInfo(this, null, "vent_temperature", "", session.realSessionID)) { public String processOutput(String input) { return vent_temperature_processOutput(input); } };
    // The report is constructed with this mask, a null second argument, the id and the session id,
    // and keeps the library's own processOutput.
    report_quickcheck_result = new PDAppServerXMLReport(new PDAppServerXMLReportInfo(this, null, "quickcheck_result", session.realSessionID));
    edit_temperature = new PDAppServerXMLEdit(new PDAppServerXMLEditInfo(this, null, "temperature", "", session.realSessionID)) { public String processOutput(String input) { return temperature_processOutput(input); } };
    // Each control gets its own anonymous class instance, so hooks are looked up per control and
    // one override never affects another control.
    html_snooper = new PDAppServerXMLHTMLViewer(new PDAppServerXMLHTMLViewerInfo(this, null, "snooper", "", session.realSessionID)) { public String processOutput(String input) { return snooper_processOutput(input); } };

  }
  
  
  // public fabric methods  
    
    public abstract void show(Session session, Hashtable params, XMLDisplayPluginContainer xmlparams) throws PDAppServerException;
  

    /**
     * Handlers share one signature: the session, the request parameters as a raw Hashtable and the
     * display container; each may throw PDAppServerException, and this class supplies no default
     * body for any of them.
     */
    public abstract void onPrint(Session session, Hashtable params, XMLDisplayPluginContainer xmlparams) throws PDAppServerException;

    /**
     * Declared with the other navigation handlers; the name onPrev does not match the button field
     * button_backBtn, and this class creates no link between the two.
     */
    public abstract void onPrev(Session session, Hashtable params, XMLDisplayPluginContainer xmlparams) throws PDAppServerException;

    public abstract void onNext(Session session, Hashtable params, XMLDisplayPluginContainer xmlparams) throws PDAppServerException;

    /**
     * No field in this class is named for a client-selection or new-client control, so the
     * subclass decides what state these handlers read.
     */
    public abstract void onSelectClient(Session session, Hashtable params, XMLDisplayPluginContainer xmlparams) throws PDAppServerException;

    public abstract void onNewClient(Session session, Hashtable params, XMLDisplayPluginContainer xmlparams) throws PDAppServerException;

    /**
     * Saving, like every handler here, receives the same Hashtable and container arguments as the
     * display handlers.
     */
    public abstract void onSave(Session session, Hashtable params, XMLDisplayPluginContainer xmlparams) throws PDAppServerException;

    public abstract void onPrintClient(Session session, Hashtable params, XMLDisplayPluginContainer xmlparams) throws PDAppServerException;

    /**
     * Closing handler, implemented only by the subclass like the rest.
     */
    public abstract void onClose(Session session, Hashtable params, XMLDisplayPluginContainer xmlparams) throws PDAppServerException;

    /**
     * Repeat handler; the last abstract method a subclass must implement.
     */
    public abstract void onRepeat(Session session, Hashtable params, XMLDisplayPluginContainer xmlparams) throws PDAppServerException;

    /**
     * Returns a fixed string that equals the name of this screen rather than the class name, which
     * carries the "Stub" suffix.
     */
    public String getMaskName() {
        return "quickcheck_result_step";
    }

    /**
     * Sets only the draw mode to "valueupdate" and reads neither the session nor params; a
     * subclass that must refresh values first has to override this method.
     */
    public void valueupdate(Session session, Hashtable params, XMLDisplayPluginContainer xmlparams) throws PDAppServerException {
        xmlparams.setDrawMode("valueupdate");
    }    
    
    
    // processOutput methods:  

    protected String TCLabel3_processOutput(String input) { return input; }
    
    /**
     * Identity hook for the TCLabel13 label; the default leaves the text exactly as given,
     * including a null input, which is passed through.
     */
    protected String TCLabel13_processOutput(String input) { return input; }
    
    /**
     * Identity hook for TCLabel2.
     */
    protected String TCLabel2_processOutput(String input) { return input; }
    
    /**
     * Identity hook for TCLabel5.
     */
    protected String TCLabel5_processOutput(String input) { return input; }
    
    protected String TCLabel6_processOutput(String input) { return input; }
    
    protected String TCLabel7_processOutput(String input) { return input; }
    
    protected String TCLabel8_processOutput(String input) { return input; }
    
    protected String TCLabel9_processOutput(String input) { return input; }
    
    /**
     * Identity hook for TCLabel10; there is no hook for TCLabel11 because the constructor creates
     * no such label.
     */
    protected String TCLabel10_processOutput(String input) { return input; }
    
    protected String TCLabel12_processOutput(String input) { return input; }
    
    protected String TCLabel14_processOutput(String input) { return input; }
    
    protected String TCLabel15_processOutput(String input) { return input; }
    
    protected String TCLabel16_processOutput(String input) { return input; }
    
    /**
     * Default for the "result" viewer; the HTML passes through unchanged unless a subclass
     * overrides this.
     */
    protected String result_processOutput(String input) { return input; }
    
    /**
     * Hook for the car number edit's displayed value, unchanged by default.
     */
    protected String carnumber_processOutput(String input) { return input; }
    
    /**
     * Hook for the VIN edit, unchanged by default.
     */
    protected String vin_processOutput(String input) { return input; }
    
    /**
     * The pressure and temperature hooks from here on are likewise identity functions; any
     * formatting of measured values must be added by overriding them.
     */
    protected String high_pressure_processOutput(String input) { return input; }
    
    protected String temperature_test_processOutput(String input) { return input; }
    
    protected String low_pressure_processOutput(String input) { return input; }
    
    /**
     * Identity hook for pressure_test.
     */
    protected String pressure_test_processOutput(String input) { return input; }
    
    protected String vent_temperature_processOutput(String input) { return input; }
    
    /**
     * Identity hook for the temperature edit.
     */
    protected String temperature_processOutput(String input) { return input; }
    
    /**
     * Last hook, for the snooper viewer; input is returned unchanged.
     */
    protected String snooper_processOutput(String input) { return input; }

 }
