/*
 * Base for the quickcheck_test_step mask. The constructor builds three labels, the low_side,
 * high_side and time edit fields and a single back button, each bound to this instance and to the
 * session's real session ID. Labels and edits override processOutput to call a protected hook on
 * this class that returns its input unchanged, so a subclass can reshape one component's output by
 * overriding its hook. Only show and onCancel are abstract, and unlike the other step stubs this
 * one has no next button to enable or disable.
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
 * Automatisch erzeugte Stub-Klasse für Masken. <br>
 */
public abstract class Mask_quickcheck_test_stepStub extends PDMaskEquivalent {

    /** Komponente TCLabel1 */
    protected PDAppServerXMLLabel label_TCLabel1;

    /** Komponente TCLabel2 */
    protected PDAppServerXMLLabel label_TCLabel2;

    /** Komponente TCLabel4 */
    protected PDAppServerXMLLabel label_TCLabel4;

    /** Komponente low_side */
    protected PDAppServerXMLEdit edit_low_side;

    /** Komponente high_side */
    protected PDAppServerXMLEdit edit_high_side;

    /** Komponente time */
    protected PDAppServerXMLEdit edit_time;

    /** Komponente backBtn */
    protected PDAppServerXMLButton button_backBtn;


    /**
     * @param session Referenz auf die Daten der aktuellen Session.
     * @param maskInstanceName Name der Instanz, unter der die Maske erstellt werden soll.
     */
    public Mask_quickcheck_test_stepStub(Session session, String maskInstanceName) throws PDAppServerException
    {
        // The "fileManager" session parameter is cast without a check; any other type stored there
        // makes construction fail with ClassCastException before any component is created.
        super(maskInstanceName,(FileManager)session.getParam("fileManager"));

        // Wie vom Editor generiert wird nur das PDAppServerXMLInfo-Objekt
        // übergeben.
        label_TCLabel1 = new PDAppServerXMLLabel(
        	new PDAppServerXMLLabelInfo(this,null,"TCLabel1","", session.realSessionID)
        ) {
            // Calls through the outer instance, so a subclass's TCLabel1_processOutput override,
            // if there is one, is used whenever the label produces output.
            public String processOutput(String inString) {
                return Mask_quickcheck_test_stepStub.this.TCLabel1_processOutput(inString);
            }
        };

        label_TCLabel2 = new PDAppServerXMLLabel(
        	new PDAppServerXMLLabelInfo(this,null,"TCLabel2","", session.realSessionID)
        ) {
            public String processOutput(String inString) {
                return Mask_quickcheck_test_stepStub.this.TCLabel2_processOutput(inString);
            }
        };

        label_TCLabel4 = new PDAppServerXMLLabel(
        	new PDAppServerXMLLabelInfo(this,null,"TCLabel4","", session.realSessionID)
        ) {
            public String processOutput(String inString) {
                return Mask_quickcheck_test_stepStub.this.TCLabel4_processOutput(inString);
            }
        };

        // The three edit fields follow the label pattern with PDAppServerXMLEditInfo; each calls
        // only its own hook, here low_side's.
        edit_low_side = new PDAppServerXMLEdit(
        	new PDAppServerXMLEditInfo(this,null,"low_side","", session.realSessionID)
        ) {
            public String processOutput(String inString) {
                return Mask_quickcheck_test_stepStub.this.low_side_processOutput(inString);
            }
        };

        edit_high_side = new PDAppServerXMLEdit(
        	new PDAppServerXMLEditInfo(this,null,"high_side","", session.realSessionID)
        ) {
            public String processOutput(String inString) {
                return Mask_quickcheck_test_stepStub.this.high_side_processOutput(inString);
            }
        };

        edit_time = new PDAppServerXMLEdit(
        	new PDAppServerXMLEditInfo(this,null,"time","", session.realSessionID)
        ) {
            public String processOutput(String inString) {
                return Mask_quickcheck_test_stepStub.this.time_processOutput(inString);
            }
        };

        // The back button gets no processOutput override and no hook.
        button_backBtn = new PDAppServerXMLButton(
        	new PDAppServerXMLButtonInfo(this,"backBtn", session.realSessionID) 
        );

    }


    /**
     * Diese Prozedur bedient sie Anzeige-, Back- und Nextbuttons der Seite
     */
    @Override
    public abstract void show(Session session, Hashtable inData,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

    /**
     * Rückmeldung Cancel
     */

    public abstract void onCancel(Session session, Hashtable inData,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

    /**
     * Methode zur Abfrage des Maskennamens
     * @return Name der Maske
     */
    public String getMaskName()
    {
        // Fixed name, the same for all instances whatever instance name the constructor received.
        return "quickcheck_test_step";
    }


    /**
     * Updatet die für das Redesign ausgelagerten Komponenten im Client
     */
    public void valueupdate(Session session, Hashtable inData,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
    {
        // Switches the draw mode only; it adds no component values to the container.
        xmlContainer.setDrawMode("valueupdate");
    }


    /**
     * Identity default: a null or empty inString comes back as it is.
     */
    protected String TCLabel1_processOutput(String inString)
    {
        return inString;
    }

    protected String TCLabel2_processOutput(String inString)
    {
        return inString;
    }

    protected String TCLabel4_processOutput(String inString)
    {
        return inString;
    }

    /**
     * Identity hook for low_side; high_side and time below behave the same way, and each is called
     * only by its own edit's override.
     */
    protected String low_side_processOutput(String inString)
    {
        return inString;
    }

    protected String high_side_processOutput(String inString)
    {
        return inString;
    }

    /**
     * Override this to reformat the time field's output; the default leaves it unchanged.
     */
    protected String time_processOutput(String inString)
    {
        return inString;
    }

}
