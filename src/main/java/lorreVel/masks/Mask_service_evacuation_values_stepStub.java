/*
 * Base class for a step screen holding four labels, including leak_warning, the edits low_side,
 * high_side and time, and the buttons backBtn and pauseBtn. The constructor passes the session's
 * FileManager to the superclass and then creates every component with this mask as owner. Labels
 * and edits override processOutput to call a matching protected hook, and each hook passes text
 * through until a subclass replaces it. show, onCancel and onPause are abstract, and valueupdate
 * just sets the draw mode to "valueupdate".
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
 * Not instantiable itself; a subclass calls the constructor with a Session carrying a FileManager
 * under "fileManager".
 */
public abstract class Mask_service_evacuation_values_stepStub extends PDMaskEquivalent {

    // Subclasses should override these and provide something useful
    abstract public void show(Session session, Hashtable reqEntries, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;
    /**
     * With show, these make up the three methods each concrete subclass must write; the stub
     * defines none of them.
     */
    abstract public void onCancel(Session session, Hashtable reqEntries, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;
    abstract public void onPause(Session session, Hashtable reqEntries, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;


    // Return the name of the mask
    public String getMaskName() {
        // A constant mask name, the same for every instance.
        return "service_evacuation_values_step";
    }


    // By default we change to "valueupdate" mode
    public void valueupdate(Session session, Hashtable reqEntries, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
        // Leaves all components untouched and only records the draw mode on the container passed
        // in.
        xmlContainer.setDrawMode("valueupdate");
    }


    public Mask_service_evacuation_values_stepStub(Session session, String realSessionId) throws PDAppServerException {
        // The fileManager parameter is cast without a check, so a wrong type there throws
        // ClassCastException before any label is built. The superclass receives the realSessionId
        // argument, whereas the components use session.realSessionID.
        super(realSessionId, (FileManager)session.getParam("fileManager"));

        // Delegation goes through the outer instance, so whichever hook the concrete subclass
        // defines is the one called. Example: a hook returning inString.toUpperCase() turns "ok"
        // into "OK".
        label_TCLabel1 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "TCLabel1", "", session.realSessionID)) {
            public String processOutput(String inString) {
                return TCLabel1_processOutput(inString);
            }
        };

        label_TCLabel2 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "TCLabel2", "", session.realSessionID)) {
            public String processOutput(String inString) {
                return TCLabel2_processOutput(inString);
            }
        };

        label_TCLabel4 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "TCLabel4", "", session.realSessionID)) {
            public String processOutput(String inString) {
                return TCLabel4_processOutput(inString);
            }
        };

        // leak_warning is wired like the other labels, so a subclass reformats only its text
        // through leak_warning_processOutput.
        label_leak_warning = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "leak_warning", "", session.realSessionID)) {
            public String processOutput(String inString) {
                return leak_warning_processOutput(inString);
            }
        };

        edit_low_side = new PDAppServerXMLEdit(new PDAppServerXMLEditInfo(this, null, "low_side", "", session.realSessionID)) {
            public String processOutput(String inString) {
                return low_side_processOutput(inString);
            }
        };

        edit_high_side = new PDAppServerXMLEdit(new PDAppServerXMLEditInfo(this, null, "high_side", "", session.realSessionID)) {
            public String processOutput(String inString) {
                return high_side_processOutput(inString);
            }
        };

        // The time edit forwards to time_processOutput, which is distinct from the hooks of the
        // low_side and high_side edits.
        edit_time = new PDAppServerXMLEdit(new PDAppServerXMLEditInfo(this, null, "time", "", session.realSessionID)) {
            public String processOutput(String inString) {
                return time_processOutput(inString);
            }
        };

        // Buttons get no processOutput override, so this class gives them no text hook.
        button_backBtn = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this, "backBtn", session.realSessionID));
        button_pauseBtn = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this, "pauseBtn", session.realSessionID));

    }

    // Overridable methods for each of the components you've defined in XML
    protected String TCLabel1_processOutput(String inString) { return inString; }
    /**
     * Every default returns its argument unchanged, e.g. "0.5" stays "0.5".
     */
    protected String TCLabel2_processOutput(String inString) { return inString; }
    protected String TCLabel4_processOutput(String inString) { return inString; }
    protected String leak_warning_processOutput(String inString) { return inString; }
    protected String low_side_processOutput(String inString) { return inString; }
    protected String high_side_processOutput(String inString) { return inString; }
    protected String time_processOutput(String inString) { return inString; }


    // Members representing each of the components you've defined in XML
    protected PDAppServerXMLLabel label_TCLabel1;
    /**
     * Each field is filled exactly once, in the constructor, and is never reassigned here;
     * subclasses read them directly.
     */
    protected PDAppServerXMLLabel label_TCLabel2;
    protected PDAppServerXMLLabel label_TCLabel4;
    protected PDAppServerXMLLabel label_leak_warning;
    protected PDAppServerXMLEdit edit_low_side;
    protected PDAppServerXMLEdit edit_high_side;
    protected PDAppServerXMLEdit edit_time;
    protected PDAppServerXMLButton button_backBtn;
    protected PDAppServerXMLButton button_pauseBtn;
}
