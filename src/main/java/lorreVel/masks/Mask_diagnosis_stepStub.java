/*
 * Defines an abstract base for the "diagnosis_step" mask. The constructor first hands the
 * session's "fileManager" parameter to the superclass and then builds one widget per named screen
 * element: seventeen labels, nine edit fields, two buttons and one report, each tied to this mask
 * and the session's realSessionID. Every label and edit widget is an anonymous subclass whose
 * processOutput forwards to a same-named protected hook in this class. Each hook here returns its
 * input unchanged, so a subclass overrides only the hooks whose text it must reshape. The event
 * handlers are abstract, and valueupdate only switches the container's draw mode.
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
import AppServer.basic.PDAppServerXMLReport;
import AppServer.basic.PDAppServerXMLReportInfo;
import AppServer.basic.Session;
import AppServer.display_logic.PDMaskEquivalent;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.util.Hashtable;

/**
 * A concrete subclass must implement all five abstract handlers before it can be instantiated. All
 * widget fields are assigned in the constructor, so a subclass can use them from its own
 * constructor body onward.
 */
public abstract class Mask_diagnosis_stepStub extends PDMaskEquivalent {

    /**
     * Label widgets, one per text element of the mask; each one's output passes through the
     * matching *_processOutput hook below.
     */
    protected PDAppServerXMLLabel label_TCLabel1;
    protected PDAppServerXMLLabel label_TCLabel2;
    protected PDAppServerXMLLabel label_oil1_label;
    protected PDAppServerXMLLabel label_TCLabel5;
    protected PDAppServerXMLLabel label_TCLabel6;
    protected PDAppServerXMLLabel label_TCLabel7;
    protected PDAppServerXMLLabel label_TCLabel8;
    protected PDAppServerXMLLabel label_TCLabel4;
    protected PDAppServerXMLLabel label_TCLabel9;
    protected PDAppServerXMLLabel label_TCLabel10;
    protected PDAppServerXMLLabel label_TCLabel11;
    protected PDAppServerXMLLabel label_TCLabel12;
    protected PDAppServerXMLLabel label_TCLabel26;
    protected PDAppServerXMLLabel label_TCLabel27;
    protected PDAppServerXMLLabel label_TCLabel13;
    protected PDAppServerXMLLabel label_sensor0Type;
    protected PDAppServerXMLLabel label_TCLabel16;
    /**
     * Edit widgets for the low and high side values; like the labels, their output is routed
     * through low_side_processOutput and high_side_processOutput.
     */
    protected PDAppServerXMLEdit edit_low_side;
    protected PDAppServerXMLEdit edit_high_side;
    /**
     * Buttons carry no output hook; they are built with the shorter button info constructor and
     * keep the default output behaviour of PDAppServerXMLButton.
     */
    protected PDAppServerXMLButton button_backBtn;
    protected PDAppServerXMLButton button_printBtn;
    /**
     * Edit widgets for the four oil values, recovered oil, humidity and sensor temperature, each
     * with its own pass-through hook.
     */
    protected PDAppServerXMLEdit edit_oil1;
    protected PDAppServerXMLEdit edit_oil2;
    protected PDAppServerXMLEdit edit_oil3;
    protected PDAppServerXMLEdit edit_oil4;
    protected PDAppServerXMLEdit edit_recovered_oil;
    protected PDAppServerXMLEdit edit_humidity;
    protected PDAppServerXMLEdit edit_sensor0Temperature;
    /**
     * The only report widget on the mask; it is created without a processOutput override.
     */
    protected PDAppServerXMLReport report_diagnosis;

    /**
     * The name string given to each info object matches the field suffix and the hook prefix, so
     * renaming an element means changing the string, the field and the hook together. The
     * superclass call must come first, and the widgets are then built in declaration order.
     */
    public Mask_diagnosis_stepStub(Session sess_, String instance)
            throws PDAppServerException {
        // The cast throws ClassCastException if the session parameter holds something other than a
        // FileManager. A null sess_ fails here with a NullPointerException before any widget
        // exists.
        super(instance, (FileManager) sess_.getParam("fileManager"));
        // The anonymous subclass calls TCLabel1_processOutput on the enclosing mask instance.
        // Because that is an ordinary virtual call, a subclass override of the hook is used
        // whenever the label produces output.
        label_TCLabel1 = new PDAppServerXMLLabel(
                new PDAppServerXMLLabelInfo(this, null, "TCLabel1", "", sess_.realSessionID)){
            public String processOutput(String inString){
                return TCLabel1_processOutput(inString);
            }
        };
        label_TCLabel2 = new PDAppServerXMLLabel(
                new PDAppServerXMLLabelInfo(this, null, "TCLabel2", "", sess_.realSessionID)){
            public String processOutput(String inString){
                return TCLabel2_processOutput(inString);
            }
        };
        label_oil1_label = new PDAppServerXMLLabel(
                new PDAppServerXMLLabelInfo(this, null, "oil1_label", "", sess_.realSessionID)){
            public String processOutput(String inString){
                return oil1_label_processOutput(inString);
            }
        };
        label_TCLabel5 = new PDAppServerXMLLabel(
                new PDAppServerXMLLabelInfo(this, null, "TCLabel5", "", sess_.realSessionID)){
            public String processOutput(String inString){
                return TCLabel5_processOutput(inString);
            }
        };
        label_TCLabel6 = new PDAppServerXMLLabel(
                new PDAppServerXMLLabelInfo(this, null, "TCLabel6", "", sess_.realSessionID)){
            public String processOutput(String inString){
                return TCLabel6_processOutput(inString);
            }
        };
        label_TCLabel7 = new PDAppServerXMLLabel(
                new PDAppServerXMLLabelInfo(this, null, "TCLabel7", "", sess_.realSessionID)){
            public String processOutput(String inString){
                return TCLabel7_processOutput(inString);
            }
        };
        label_TCLabel8 = new PDAppServerXMLLabel(
                new PDAppServerXMLLabelInfo(this, null, "TCLabel8", "", sess_.realSessionID)){
            public String processOutput(String inString){
                return TCLabel8_processOutput(inString);
            }
        };
        label_TCLabel4 = new PDAppServerXMLLabel(
                new PDAppServerXMLLabelInfo(this, null, "TCLabel4", "", sess_.realSessionID)){
            public String processOutput(String inString){
                return TCLabel4_processOutput(inString);
            }
        };
        label_TCLabel9 = new PDAppServerXMLLabel(
                new PDAppServerXMLLabelInfo(this, null, "TCLabel9", "", sess_.realSessionID)){
            public String processOutput(String inString){
                return TCLabel9_processOutput(inString);
            }
        };
        label_TCLabel10 = new PDAppServerXMLLabel(
                new PDAppServerXMLLabelInfo(this, null, "TCLabel10", "", sess_.realSessionID)){
            public String processOutput(String inString){
                return TCLabel10_processOutput(inString);
            }
        };
        label_TCLabel11 = new PDAppServerXMLLabel(
                new PDAppServerXMLLabelInfo(this, null, "TCLabel11", "", sess_.realSessionID)){
            public String processOutput(String inString){
                return TCLabel11_processOutput(inString);
            }
        };
        label_TCLabel12 = new PDAppServerXMLLabel(
                new PDAppServerXMLLabelInfo(this, null, "TCLabel12", "", sess_.realSessionID)){
            public String processOutput(String inString){
                return TCLabel12_processOutput(inString);
            }
        };
        label_TCLabel26 = new PDAppServerXMLLabel(
                new PDAppServerXMLLabelInfo(this, null, "TCLabel26", "", sess_.realSessionID)){
            public String processOutput(String inString){
                return TCLabel26_processOutput(inString);
            }
        };
        label_TCLabel27 = new PDAppServerXMLLabel(
                new PDAppServerXMLLabelInfo(this, null, "TCLabel27", "", sess_.realSessionID)){
            public String processOutput(String inString){
                return TCLabel27_processOutput(inString);
            }
        };
        label_TCLabel13 = new PDAppServerXMLLabel(
                new PDAppServerXMLLabelInfo(this, null, "TCLabel13", "", sess_.realSessionID)){
            public String processOutput(String inString){
                return TCLabel13_processOutput(inString);
            }
        };
        // Same pattern as the other labels; a subclass that needs to show the sensor type
        // differently overrides sensor0Type_processOutput rather than replacing this widget.
        label_sensor0Type = new PDAppServerXMLLabel(
                new PDAppServerXMLLabelInfo(this, null, "sensor0Type", "", sess_.realSessionID)){
            public String processOutput(String inString){
                return sensor0Type_processOutput(inString);
            }
        };
        label_TCLabel16 = new PDAppServerXMLLabel(
                new PDAppServerXMLLabelInfo(this, null, "TCLabel16", "", sess_.realSessionID)){
            public String processOutput(String inString){
                return TCLabel16_processOutput(inString);
            }
        };
        // Edit widgets follow the label pattern but use PDAppServerXMLEditInfo. Their
        // processOutput hooks shape only what is sent out, not any value typed into the field.
        edit_low_side = new PDAppServerXMLEdit(
                new PDAppServerXMLEditInfo(this, null, "low_side", "", sess_.realSessionID)){
            public String processOutput(String inString){
                return low_side_processOutput(inString);
            }
        };
        edit_high_side = new PDAppServerXMLEdit(
                new PDAppServerXMLEditInfo(this, null, "high_side", "", sess_.realSessionID)){
            public String processOutput(String inString){
                return high_side_processOutput(inString);
            }
        };
        // The button info takes only the mask, the element name and the session id, with no null
        // or empty-string arguments as the label and edit infos have.
        button_backBtn = new PDAppServerXMLButton(
                new PDAppServerXMLButtonInfo(this, "backBtn", sess_.realSessionID));
        button_printBtn = new PDAppServerXMLButton(
                new PDAppServerXMLButtonInfo(this, "printBtn", sess_.realSessionID));
        edit_oil1 = new PDAppServerXMLEdit(
                new PDAppServerXMLEditInfo(this, null, "oil1", "", sess_.realSessionID)){
            public String processOutput(String inString){
                return oil1_processOutput(inString);
            }
        };
        edit_oil2 = new PDAppServerXMLEdit(
                new PDAppServerXMLEditInfo(this, null, "oil2", "", sess_.realSessionID)){
            public String processOutput(String inString){
                return oil2_processOutput(inString);
            }
        };
        edit_oil3 = new PDAppServerXMLEdit(
                new PDAppServerXMLEditInfo(this, null, "oil3", "", sess_.realSessionID)){
            public String processOutput(String inString){
                return oil3_processOutput(inString);
            }
        };
        edit_oil4 = new PDAppServerXMLEdit(
                new PDAppServerXMLEditInfo(this, null, "oil4", "", sess_.realSessionID)){
            public String processOutput(String inString){
                return oil4_processOutput(inString);
            }
        };
        edit_recovered_oil = new PDAppServerXMLEdit(
                new PDAppServerXMLEditInfo(this, null, "recovered_oil", "", sess_.realSessionID)){
            public String processOutput(String inString){
                return recovered_oil_processOutput(inString);
            }
        };
        edit_humidity = new PDAppServerXMLEdit(
                new PDAppServerXMLEditInfo(this, null, "humidity", "", sess_.realSessionID)){
            public String processOutput(String inString){
                return humidity_processOutput(inString);
            }
        };
        edit_sensor0Temperature = new PDAppServerXMLEdit(
                new PDAppServerXMLEditInfo(this, null, "sensor0Temperature", "", sess_.realSessionID)){
            public String processOutput(String inString){
                return sensor0Temperature_processOutput(inString);
            }
        };
        // The report info takes the null second argument like the labels but has no trailing empty
        // string, and the report gets no output hook.
        report_diagnosis = new PDAppServerXMLReport(
                new PDAppServerXMLReportInfo(this, null, "diagnosis", sess_.realSessionID));
    }

    /**
     * Redeclaring the inherited show as abstract forces every concrete subclass to supply its own
     * version.
     */
    @Override
    public abstract void show(Session sess_, Hashtable params, XMLDisplayPluginContainer plugin)
            throws PDAppServerException;

    /**
     * onPrev, onPrint, onValves and onClose have no default behaviour at this level; a subclass
     * decides what each one does with the session, the request parameters and the plugin
     * container.
     */
    public abstract void onPrev(Session sess_, Hashtable params, XMLDisplayPluginContainer plugin)
            throws PDAppServerException;

    public abstract void onPrint(Session sess_, Hashtable params, XMLDisplayPluginContainer plugin)
            throws PDAppServerException;

    public abstract void onValves(Session sess_, Hashtable params, XMLDisplayPluginContainer plugin)
            throws PDAppServerException;

    public abstract void onClose(Session sess_, Hashtable params, XMLDisplayPluginContainer plugin)
            throws PDAppServerException;

    /**
     * The name is fixed and does not depend on the instance string passed to the constructor, so
     * every instance of every subclass reports "diagnosis_step".
     */
    public String getMaskName() {
        return "diagnosis_step";
    }

    /**
     * Switches the container to the value update draw mode.
     */
    public void valueupdate(Session sess_, Hashtable params, XMLDisplayPluginContainer plugin)
            throws PDAppServerException {
        // Neither sess_ nor params is consulted, and no widget value is changed; only the
        // container's draw mode is set.
        plugin.setDrawMode("valueupdate");
    }

    /**
     * Each hook from here to the end of the class is an identity function. For example, an input
     * of "12.5" comes back as "12.5", and a null input comes back as null. Overriding a hook
     * changes only the text of its own widget.
     */
    protected String TCLabel1_processOutput(String inString) {
        return inString;
    }

    protected String TCLabel2_processOutput(String inString) {
        return inString;
    }

    protected String oil1_label_processOutput(String inString) {
        return inString;
    }

    protected String TCLabel5_processOutput(String inString) {
        return inString;
    }

    protected String TCLabel6_processOutput(String inString) {
        return inString;
    }

    protected String TCLabel7_processOutput(String inString) {
        return inString;
    }

    protected String TCLabel8_processOutput(String inString) {
        return inString;
    }

    protected String TCLabel4_processOutput(String inString) {
        return inString;
    }

    protected String TCLabel9_processOutput(String inString) {
        return inString;
    }

    protected String TCLabel10_processOutput(String inString) {
        return inString;
    }

    protected String TCLabel11_processOutput(String inString) {
        return inString;
    }

    protected String TCLabel12_processOutput(String inString) {
        return inString;
    }

    protected String TCLabel26_processOutput(String inString) {
        return inString;
    }

    protected String TCLabel27_processOutput(String inString) {
        return inString;
    }

    protected String TCLabel13_processOutput(String inString) {
        return inString;
    }

    /**
     * Default for the sensor type label; override it to reword the text before it is output.
     */
    protected String sensor0Type_processOutput(String inString) {
        return inString;
    }

    protected String TCLabel16_processOutput(String inString) {
        return inString;
    }

    /**
     * The low_side and high_side hooks are independent, so formatting one side does not affect the
     * other.
     */
    protected String low_side_processOutput(String inString) {
        return inString;
    }

    protected String high_side_processOutput(String inString) {
        return inString;
    }

    /**
     * The four oil hooks are separate methods even though their bodies are identical, so each oil
     * field can be formatted on its own.
     */
    protected String oil1_processOutput(String inString) {
        return inString;
    }

    protected String oil2_processOutput(String inString) {
        return inString;
    }

    protected String oil3_processOutput(String inString) {
        return inString;
    }

    protected String oil4_processOutput(String inString) {
        return inString;
    }

    /**
     * Pass-through for the recovered oil edit field; a subclass may override it to format the
     * amount.
     */
    protected String recovered_oil_processOutput(String inString) {
        return inString;
    }

    /**
     * Pass-through for the humidity edit field; whatever string the widget supplies is returned
     * unchanged.
     */
    protected String humidity_processOutput(String inString) {
        return inString;
    }

    /**
     * Last pass-through hook, for the sensor temperature edit. A subclass that adds units or
     * rounding here affects only this field.
     */
    protected String sensor0Temperature_processOutput(String inString) {
        return inString;
    }

}
