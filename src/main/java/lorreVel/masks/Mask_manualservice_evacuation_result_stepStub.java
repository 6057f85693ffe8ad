/*
 * Defines the widgets and event-handler contract of the evacuation result step mask, and leaves
 * the behaviour to a concrete subclass. The constructor builds every label, edit field, HTML
 * viewer, button and report once per mask instance, and ties each one to the session's real
 * session id. Each label, edit and viewer is an anonymous subclass whose processOutput forwards to
 * a protected hook on this mask. The hooks return the text unchanged, so a subclass changes what
 * one widget outputs by overriding only that widget's hook. Every event handler except valueupdate
 * is abstract and must come from the subclass.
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
 * Concrete subclasses get all widgets as protected fields, already built by the time the subclass
 * constructor body runs after super.
 */
public abstract class Mask_manualservice_evacuation_result_stepStub extends PDMaskEquivalent {
    /**
     * List data source fetched from the session by the name "WOW_MechanicsList" in the
     * constructor.
     */
    protected PDAppServerList WOW_MechanicsList;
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
    protected PDAppServerXMLHTMLViewer html_result;
    protected PDAppServerXMLButton button_print;
    protected PDAppServerXMLButton button_backBtn;
    protected PDAppServerXMLButton button_next;
    protected PDAppServerXMLEdit edit_carnumber;
    protected PDAppServerXMLEdit edit_vin;
    protected PDAppServerXMLButton button_print_client;
    protected PDAppServerXMLEdit edit_oil_recovery_amount;
    protected PDAppServerXMLReport report_manualservice_evacuation_result;
    protected PDAppServerXMLEdit edit_recovery_amount;
    protected PDAppServerXMLEdit edit_leak_time;
    protected PDAppServerXMLEdit edit_time;
    protected PDAppServerXMLButton button_TCButton1;

    /**
     * The session must hold a FileManager under the "fileManager" parameter, because the cast for
     * the superclass constructor throws ClassCastException for any other type; the superclass is
     * fully constructed before any widget receives this.
     */
    public Mask_manualservice_evacuation_result_stepStub(Session i_session, String i_instanceName) throws PDAppServerException {
        super(i_instanceName, ((FileManager) i_session.getParam("fileManager")));
        WOW_MechanicsList = getListDatasource(i_session, "WOW_MechanicsList");
        // Each anonymous label calls its hook through the outer instance, so Java's dynamic
        // dispatch runs a subclass override of TCLabel3_processOutput instead of the identity
        // default; the same pattern repeats for every label, edit and the HTML viewer below.
        label_TCLabel3 =
                new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "TCLabel3", "",
                        i_session.realSessionID)) {
                    public String processOutput(String i_text) {
                        return TCLabel3_processOutput(i_text);
                    }
                };
        label_TCLabel13 =
                new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "TCLabel13", "",
                        i_session.realSessionID)) {
                    public String processOutput(String i_text) {
                        return TCLabel13_processOutput(i_text);
                    }
                };
        label_TCLabel8 =
                new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "TCLabel8", "",
                        i_session.realSessionID)) {
                    public String processOutput(String i_text) {
                        return TCLabel8_processOutput(i_text);
                    }
                };
        label_TCLabel9 =
                new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "TCLabel9", "",
                        i_session.realSessionID)) {
                    public String processOutput(String i_text) {
                        return TCLabel9_processOutput(i_text);
                    }
                };
        label_TCLabel10 =
                new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "TCLabel10", "",
                        i_session.realSessionID)) {
                    public String processOutput(String i_text) {
                        return TCLabel10_processOutput(i_text);
                    }
                };
        label_TCLabel12 =
                new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "TCLabel12", "",
                        i_session.realSessionID)) {
                    public String processOutput(String i_text) {
                        return TCLabel12_processOutput(i_text);
                    }
                };
        label_TCLabel2 =
                new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "TCLabel2", "",
                        i_session.realSessionID)) {
                    public String processOutput(String i_text) {
                        return TCLabel2_processOutput(i_text);
                    }
                };
        label_TCLabel5 =
                new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "TCLabel5", "",
                        i_session.realSessionID)) {
                    public String processOutput(String i_text) {
                        return TCLabel5_processOutput(i_text);
                    }
                };
        label_TCLabel6 =
                new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "TCLabel6", "",
                        i_session.realSessionID)) {
                    public String processOutput(String i_text) {
                        return TCLabel6_processOutput(i_text);
                    }
                };
        label_TCLabel7 =
                new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "TCLabel7", "",
                        i_session.realSessionID)) {
                    public String processOutput(String i_text) {
                        return TCLabel7_processOutput(i_text);
                    }
                };
        // The HTML viewer's instance name is "result", without the "html_" prefix of its field,
        // and its hook is result_processOutput.
        html_result =
                new PDAppServerXMLHTMLViewer(new PDAppServerXMLHTMLViewerInfo(this, null, "result", "",
                        i_session.realSessionID)) {
                    public String processOutput(String i_text) {
                        return result_processOutput(i_text);
                    }
                };
        // Buttons get no processOutput override, and their Info takes neither the null nor the
        // empty-string argument that labels and edits pass.
        button_print =
                new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this, "print",
                        i_session.realSessionID));
        button_backBtn =
                new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this, "backBtn",
                        i_session.realSessionID));
        button_next =
                new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this, "next",
                        i_session.realSessionID));
        // Edit fields drop the "edit_" prefix in their instance names, so this one is "carnumber",
        // and each hook name follows the instance name.
        edit_carnumber =
                new PDAppServerXMLEdit(new PDAppServerXMLEditInfo(this, null, "carnumber", "",
                        i_session.realSessionID)) {
                    public String processOutput(String i_text) {
                        return carnumber_processOutput(i_text);
                    }
                };
        edit_vin =
                new PDAppServerXMLEdit(new PDAppServerXMLEditInfo(this, null, "vin", "",
                        i_session.realSessionID)) {
                    public String processOutput(String i_text) {
                        return vin_processOutput(i_text);
                    }
                };
        button_print_client =
                new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this, "print_client",
                        i_session.realSessionID));
        edit_oil_recovery_amount =
                new PDAppServerXMLEdit(new PDAppServerXMLEditInfo(this, null, "oil_recovery_amount", "",
                        i_session.realSessionID)) {
                    public String processOutput(String i_text) {
                        return oil_recovery_amount_processOutput(i_text);
                    }
                };
        // The report passes its name as the only string argument and has no output hook.
        report_manualservice_evacuation_result =
                new PDAppServerXMLReport(new PDAppServerXMLReportInfo(this, null,
                        "manualservice_evacuation_result", i_session.realSessionID));
        edit_recovery_amount =
                new PDAppServerXMLEdit(new PDAppServerXMLEditInfo(this, null, "recovery_amount", "",
                        i_session.realSessionID)) {
                    public String processOutput(String i_text) {
                        return recovery_amount_processOutput(i_text);
                    }
                };
        edit_leak_time =
                new PDAppServerXMLEdit(new PDAppServerXMLEditInfo(this, null, "leak_time", "",
                        i_session.realSessionID)) {
                    public String processOutput(String i_text) {
                        return leak_time_processOutput(i_text);
                    }
                };
        edit_time =
                new PDAppServerXMLEdit(new PDAppServerXMLEditInfo(this, null, "time", "",
                        i_session.realSessionID)) {
                    public String processOutput(String i_text) {
                        return time_processOutput(i_text);
                    }
                };
        button_TCButton1 =
                new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this, "TCButton1",
                        i_session.realSessionID));
    }

    /**
     * Each abstract handler has the same session, HTTP parameter and container signature and may
     * throw PDAppServerException; a concrete subclass must implement every one, because the stub
     * gives no default.
     */
    public abstract void onSelectClient(Session i_session, Hashtable i_httpParams,
                                        XMLDisplayPluginContainer i_containerXMLViewer) throws PDAppServerException;

    public abstract void onRepeat(Session i_session, Hashtable i_httpParams,
                                  XMLDisplayPluginContainer i_containerXMLViewer) throws PDAppServerException;

    public abstract void onNext(Session i_session, Hashtable i_httpParams,
                                XMLDisplayPluginContainer i_containerXMLViewer) throws PDAppServerException;

    public abstract void onPrintClient(Session i_session, Hashtable i_httpParams,
                                       XMLDisplayPluginContainer i_containerXMLViewer) throws PDAppServerException;

    public abstract void onPrint(Session i_session, Hashtable i_httpParams,
                                 XMLDisplayPluginContainer i_containerXMLViewer) throws PDAppServerException;

    /**
     * Fixed mask name, which differs from the class name by the "Mask_" prefix and the "Stub"
     * suffix.
     */
    public String getMaskName() {
        return "manualservice_evacuation_result_step";
    }

    /**
     * show has no default either, so the subclass decides what is inserted into the container when
     * the mask is displayed.
     */
    public abstract void show(Session i_session, Hashtable i_httpParams,
                              XMLDisplayPluginContainer i_containerXMLViewer) throws PDAppServerException;

    public abstract void onPrev(Session i_session, Hashtable i_httpParams,
                                XMLDisplayPluginContainer i_containerXMLViewer) throws PDAppServerException;

    public abstract void onNewClient(Session i_session, Hashtable i_httpParams,
                                     XMLDisplayPluginContainer i_containerXMLViewer) throws PDAppServerException;

    public abstract void onClose(Session i_session, Hashtable i_httpParams,
                                 XMLDisplayPluginContainer i_containerXMLViewer) throws PDAppServerException;

    /**
     * The only handler with a body: it switches the container to the "valueupdate" draw mode and
     * inserts no widget values itself, so any values to refresh must be inserted by the caller or
     * by an override.
     */
    public void valueupdate(Session i_session, Hashtable updateParams,
                            XMLDisplayPluginContainer i_containerXMLViewer) throws PDAppServerException {
        i_containerXMLViewer.setDrawMode("valueupdate");
    }

    public abstract void onSave(Session i_session, Hashtable i_httpParams,
                                XMLDisplayPluginContainer i_containerXMLViewer) throws PDAppServerException;

    public abstract void onOpenValves(Session i_session, Hashtable i_httpParams,
                                      XMLDisplayPluginContainer i_containerXMLViewer) throws PDAppServerException;

    /**
     * The default hooks are identity functions: each returns i_text unchanged, null included, so a
     * widget's output equals its input until a subclass overrides the matching hook.
     */
    protected String TCLabel3_processOutput(String i_text) {
        return i_text;
    }

    protected String TCLabel13_processOutput(String i_text) {
        return i_text;
    }

    protected String TCLabel8_processOutput(String i_text) {
        return i_text;
    }

    protected String TCLabel9_processOutput(String i_text) {
        return i_text;
    }

    protected String TCLabel10_processOutput(String i_text) {
        return i_text;
    }

    protected String TCLabel12_processOutput(String i_text) {
        return i_text;
    }

    protected String TCLabel2_processOutput(String i_text) {
        return i_text;
    }

    protected String TCLabel5_processOutput(String i_text) {
        return i_text;
    }

    protected String TCLabel6_processOutput(String i_text) {
        return i_text;
    }

    protected String TCLabel7_processOutput(String i_text) {
        return i_text;
    }

    /**
     * Hook for the HTML viewer "result"; overriding it changes the text that the viewer's
     * processOutput returns.
     */
    protected String result_processOutput(String i_text) {
        return i_text;
    }

    /**
     * Hooks for the edit fields follow, one per edit widget, in the same order the constructor
     * builds them.
     */
    protected String carnumber_processOutput(String i_text) {
        return i_text;
    }

    protected String vin_processOutput(String i_text) {
        return i_text;
    }

    protected String oil_recovery_amount_processOutput(String i_text) {
        return i_text;
    }

    protected String recovery_amount_processOutput(String i_text) {
        return i_text;
    }

    protected String leak_time_processOutput(String i_text) {
        return i_text;
    }

    /**
     * Last hook, for the "time" edit; "leak_time" has its own separate hook above, so overriding
     * one does not affect the other.
     */
    protected String time_processOutput(String i_text) {
        return i_text;
    }
}
