/*
 * Base class for a step screen with four labels, the edits low_side, high_side, time_recover_pause
 * and cycle, and the buttons backBtn and pauseBtn. The constructor first gives the superclass the
 * session's FileManager, then builds the components with this mask as their owner. The cycle edit
 * is created last, after the two buttons. Each label and edit overrides processOutput to call a
 * protected hook that returns text unchanged, so a subclass customizes one component by overriding
 * its hook. show, onCancel and onPause are abstract, while valueupdate only sets the draw mode.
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
 * Concrete subclasses must pass a Session whose "fileManager" parameter is a FileManager to this
 * constructor.
 */
public abstract class Mask_service_recover_test_stepStub extends PDMaskEquivalent {

    // Subclasses should override these and provide something useful
    abstract public void show(Session session, Hashtable reqEntries, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;
    /**
     * No default exists for these or for show, so any concrete subclass has to implement all
     * three.
     */
    abstract public void onCancel(Session session, Hashtable reqEntries, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;
    abstract public void onPause(Session session, Hashtable reqEntries, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;


    // Return the name of the mask
    public String getMaskName() {
        // The mask name is a literal and does not depend on the session or on any component state.
        return "service_recover_test_step";
    }


    // By default we change to "valueupdate" mode
    public void valueupdate(Session session, Hashtable reqEntries, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
        // Only changes the container's draw mode and leaves every component as it is.
        xmlContainer.setDrawMode("valueupdate");
    }


    public Mask_service_recover_test_stepStub(Session session, String realSessionId) throws PDAppServerException {
        // The FileManager comes from an unchecked cast of the session parameter, and a value of
        // another type throws ClassCastException at this point. Components below are keyed to
        // session.realSessionID rather than the realSessionId argument.
        super(realSessionId, (FileManager)session.getParam("fileManager"));

        // processOutput resolves to the outer TCLabel1_processOutput, including any subclass
        // override. With an override returning inString + "%", "40" comes back as "40%".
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

        // TCLabel3 is created after TCLabel4 but is wired the same way, to its own hook
        // TCLabel3_processOutput.
        label_TCLabel3 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "TCLabel3", "", session.realSessionID)) {
            public String processOutput(String inString) {
                return TCLabel3_processOutput(inString);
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

        // This edit delegates to time_recover_pause_processOutput, so overriding a time hook under
        // another name would not reach it.
        edit_time_recover_pause = new PDAppServerXMLEdit(new PDAppServerXMLEditInfo(this, null, "time_recover_pause", "", session.realSessionID)) {
            public String processOutput(String inString) {
                return time_recover_pause_processOutput(inString);
            }
        };

        // Plain buttons with no output override, so this class offers no hook for their text.
        button_backBtn = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this, "backBtn", session.realSessionID));
        button_pauseBtn = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this, "pauseBtn", session.realSessionID));
        // Created after the buttons, yet built the same way as the other edits, forwarding to
        // cycle_processOutput.
        edit_cycle = new PDAppServerXMLEdit(new PDAppServerXMLEditInfo(this, null, "cycle", "", session.realSessionID)) {
            public String processOutput(String inString) {
                return cycle_processOutput(inString);
            }
        };

    }

    // Overridable methods for each of the components you've defined in XML
    protected String TCLabel1_processOutput(String inString) { return inString; }
    /**
     * Every default returns its input unchanged, so "3" stays "3" until a subclass overrides that
     * hook.
     */
    protected String TCLabel2_processOutput(String inString) { return inString; }
    protected String TCLabel4_processOutput(String inString) { return inString; }
    protected String TCLabel3_processOutput(String inString) { return inString; }
    protected String low_side_processOutput(String inString) { return inString; }
    protected String high_side_processOutput(String inString) { return inString; }
    protected String time_recover_pause_processOutput(String inString) { return inString; }
    protected String cycle_processOutput(String inString) { return inString; }


    // Members representing each of the components you've defined in XML
    protected PDAppServerXMLLabel label_TCLabel1;
    /**
     * Assigned once in the constructor and never reassigned in this class; subclasses use them
     * from their handlers.
     */
    protected PDAppServerXMLLabel label_TCLabel2;
    protected PDAppServerXMLLabel label_TCLabel4;
    protected PDAppServerXMLLabel label_TCLabel3;
    protected PDAppServerXMLEdit edit_low_side;
    protected PDAppServerXMLEdit edit_high_side;
    protected PDAppServerXMLEdit edit_time_recover_pause;
    protected PDAppServerXMLButton button_backBtn;
    protected PDAppServerXMLButton button_pauseBtn;
    /**
     * Declared last, matching its late creation in the constructor, and set before the constructor
     * returns like the others.
     */
    protected PDAppServerXMLEdit edit_cycle;
}
