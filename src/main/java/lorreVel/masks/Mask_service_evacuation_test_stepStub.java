/*
 * Base class for a step screen with three labels, the edits low_side, high_side and time_leaktest,
 * and the buttons backBtn and pauseBtn. Construction pulls the FileManager out of the session,
 * hands it to the superclass, then creates each component bound to this mask. Every label and edit
 * forwards its processOutput to a protected pass-through hook, which a subclass overrides to
 * reformat that one component's text. The subclass also supplies show, onCancel and onPause, and
 * valueupdate only switches the container to the "valueupdate" draw mode.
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
 * A subclass constructor must call this one with a session that holds a FileManager under
 * "fileManager".
 */
public abstract class Mask_service_evacuation_test_stepStub extends PDMaskEquivalent {

    // Subclasses should override these and provide something useful
    abstract public void show(Session session, Hashtable reqEntries, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;
    /**
     * Abstract like show, so a concrete subclass fails to compile until it supplies all three.
     */
    abstract public void onCancel(Session session, Hashtable reqEntries, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;
    abstract public void onPause(Session session, Hashtable reqEntries, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;


    // Return the name of the mask
    public String getMaskName() {
        // The returned string is fixed and separate from the class name.
        return "service_evacuation_test_step";
    }


    // By default we change to "valueupdate" mode
    public void valueupdate(Session session, Hashtable reqEntries, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
        // Only the draw mode changes here, and no component is read or written.
        xmlContainer.setDrawMode("valueupdate");
    }


    public Mask_service_evacuation_test_stepStub(Session session, String realSessionId) throws PDAppServerException {
        // An unchecked cast: a non-FileManager value under "fileManager" fails with
        // ClassCastException. The component ids below use session.realSessionID, not the
        // realSessionId argument given to super.
        super(realSessionId, (FileManager)session.getParam("fileManager"));

        // The override delegates to TCLabel1_processOutput on the enclosing instance, so the
        // subclass's version runs. With a hook returning "[" + inString + "]", "5" becomes "[5]".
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

        // Same delegation pattern. The hook name must match time_leaktest_processOutput, or the
        // default pass-through keeps running.
        edit_time_leaktest = new PDAppServerXMLEdit(new PDAppServerXMLEditInfo(this, null, "time_leaktest", "", session.realSessionID)) {
            public String processOutput(String inString) {
                return time_leaktest_processOutput(inString);
            }
        };

        // Created without a processOutput override, so neither button's text has a hook in this
        // class.
        button_backBtn = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this, "backBtn", session.realSessionID));
        button_pauseBtn = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this, "pauseBtn", session.realSessionID));

    }

    // Overridable methods for each of the components you've defined in XML
    protected String TCLabel1_processOutput(String inString) { return inString; }
    /**
     * The defaults return inString unchanged, so components show their text as given until a
     * subclass overrides a hook.
     */
    protected String TCLabel2_processOutput(String inString) { return inString; }
    protected String TCLabel4_processOutput(String inString) { return inString; }
    protected String low_side_processOutput(String inString) { return inString; }
    protected String high_side_processOutput(String inString) { return inString; }
    protected String time_leaktest_processOutput(String inString) { return inString; }


    // Members representing each of the components you've defined in XML
    protected PDAppServerXMLLabel label_TCLabel1;
    /**
     * Set only in the constructor and never reassigned here; a subclass reads them to act on the
     * components.
     */
    protected PDAppServerXMLLabel label_TCLabel2;
    protected PDAppServerXMLLabel label_TCLabel4;
    protected PDAppServerXMLEdit edit_low_side;
    protected PDAppServerXMLEdit edit_high_side;
    protected PDAppServerXMLEdit edit_time_leaktest;
    protected PDAppServerXMLButton button_backBtn;
    protected PDAppServerXMLButton button_pauseBtn;
}
