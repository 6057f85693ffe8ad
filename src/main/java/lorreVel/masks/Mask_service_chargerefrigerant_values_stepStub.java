/*
 * Base class for one step screen with three labels, the edits low_side, high_side and refrigerant,
 * and the buttons cancelBtn and pauseBtn. The constructor builds every component with this mask as
 * owner. Each label and edit is an anonymous subclass whose processOutput forwards to a protected
 * hook here, so a concrete subclass changes a component's text by overriding that hook. show,
 * onCancel and onPause are left to the subclass, while valueupdate only switches the container's
 * draw mode.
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
 * A concrete subclass must be constructed with a Session whose "fileManager" parameter holds a
 * FileManager, because the constructor reads it first.
 */
public abstract class Mask_service_chargerefrigerant_values_stepStub extends PDMaskEquivalent {

    // Subclasses should override these and provide something useful
    abstract public void show(Session session, Hashtable reqEntries, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;
    /**
     * None of show, onCancel or onPause has a default body, so every concrete subclass must
     * implement all three.
     */
    abstract public void onCancel(Session session, Hashtable reqEntries, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;
    abstract public void onPause(Session session, Hashtable reqEntries, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;


    // Return the name of the mask
    public String getMaskName() {
        // A constant: nothing here varies it per session, though a subclass may still override the
        // method.
        return "service_chargerefrigerant_values_step";
    }


    // By default we change to "valueupdate" mode
    public void valueupdate(Session session, Hashtable reqEntries, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
        // Touches no component value and only sets the mode string, so a subclass that overrides
        // this to refresh fields must call super.valueupdate or setDrawMode itself to keep that
        // mode.
        xmlContainer.setDrawMode("valueupdate");
    }


    public Mask_service_chargerefrigerant_values_stepStub(Session session, String realSessionId) throws PDAppServerException {
        // The parameter is cast without a check, so an object of another type stored under
        // "fileManager" throws ClassCastException before any component exists. The superclass gets
        // the realSessionId argument, while the components below use session.realSessionID.
        super(realSessionId, (FileManager)session.getParam("fileManager"));

        // processOutput calls the outer hook through dynamic dispatch, so a subclass override
        // applies here. Example: if the override returns inString + " bar", then "3.2" comes back
        // as "3.2 bar".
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

        // Edits are wired the same way as labels, each to the hook named after its component id.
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

        edit_refrigerant = new PDAppServerXMLEdit(new PDAppServerXMLEditInfo(this, null, "refrigerant", "", session.realSessionID)) {
            public String processOutput(String inString) {
                return refrigerant_processOutput(inString);
            }
        };

        // Buttons are plain instances with no processOutput override, so this class gives no hook
        // for their text.
        button_cancelBtn = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this, "cancelBtn", session.realSessionID));
        button_pauseBtn = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this, "pauseBtn", session.realSessionID));

    }

    // Overridable methods for each of the components you've defined in XML
    protected String TCLabel1_processOutput(String inString) { return inString; }
    /**
     * Default hooks return their input unchanged ("12" gives "12"). Overriding one affects only
     * the component that the constructor wired to it.
     */
    protected String TCLabel2_processOutput(String inString) { return inString; }
    protected String TCLabel4_processOutput(String inString) { return inString; }
    protected String low_side_processOutput(String inString) { return inString; }
    protected String high_side_processOutput(String inString) { return inString; }
    protected String refrigerant_processOutput(String inString) { return inString; }


    // Members representing each of the components you've defined in XML
    protected PDAppServerXMLLabel label_TCLabel1;
    /**
     * Assigned once in the constructor and never reassigned in this class; protected so subclass
     * handlers can reach the components.
     */
    protected PDAppServerXMLLabel label_TCLabel2;
    protected PDAppServerXMLLabel label_TCLabel4;
    protected PDAppServerXMLEdit edit_low_side;
    protected PDAppServerXMLEdit edit_high_side;
    protected PDAppServerXMLEdit edit_refrigerant;
    protected PDAppServerXMLButton button_cancelBtn;
    protected PDAppServerXMLButton button_pauseBtn;
}
