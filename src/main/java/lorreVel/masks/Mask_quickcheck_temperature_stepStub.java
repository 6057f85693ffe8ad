/*
 * Base for the quickcheck_temperature_step mask. The constructor creates three labels, the
 * temperature edit field and back and next buttons, each bound to this instance and to the
 * session's real session ID. Each label and the edit override processOutput to call a protected
 * hook that returns its input unchanged, so subclasses reshape output by overriding that hook.
 * show, onCancel, onNext and onNotOk stay abstract; this is where a subclass such as the
 * temperature step implementation plugs in its flow.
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
public abstract class Mask_quickcheck_temperature_stepStub extends PDMaskEquivalent {

    /** Komponente TCLabel3 */
    protected PDAppServerXMLLabel label_TCLabel3;

    /** Komponente TCLabel5 */
    protected PDAppServerXMLLabel label_TCLabel5;

    /** Komponente TCLabel6 */
    protected PDAppServerXMLLabel label_TCLabel6;

    /** Komponente temperature */
    protected PDAppServerXMLEdit edit_temperature;

    /** Komponente backBtn */
    protected PDAppServerXMLButton button_backBtn;

    /** Komponente nextBtn */
    protected PDAppServerXMLButton button_nextBtn;


    /**
     * @param session Referenz auf die Daten der aktuellen Session.
     * @param maskInstanceName Name der Instanz, unter der die Maske erstellt werden soll.
     */
    public Mask_quickcheck_temperature_stepStub(Session session, String maskInstanceName) throws PDAppServerException
    {
        // The session's "fileManager" parameter is cast to FileManager without a check, so any
        // other type stored there throws ClassCastException.
        super(maskInstanceName,(FileManager)session.getParam("fileManager"));

        // Wie vom Editor generiert wird nur das PDAppServerXMLInfo-Objekt
        // übergeben.
        label_TCLabel3 = new PDAppServerXMLLabel(
        	new PDAppServerXMLLabelInfo(this,null,"TCLabel3","", session.realSessionID)
        ) {
            // Dispatches through the outer instance, so a subclass override of the hook applies
            // even though the component is built before the subclass constructor body runs.
            public String processOutput(String inString) {
                return Mask_quickcheck_temperature_stepStub.this.TCLabel3_processOutput(inString);
            }
        };

        label_TCLabel5 = new PDAppServerXMLLabel(
        	new PDAppServerXMLLabelInfo(this,null,"TCLabel5","", session.realSessionID)
        ) {
            public String processOutput(String inString) {
                return Mask_quickcheck_temperature_stepStub.this.TCLabel5_processOutput(inString);
            }
        };

        label_TCLabel6 = new PDAppServerXMLLabel(
        	new PDAppServerXMLLabelInfo(this,null,"TCLabel6","", session.realSessionID)
        ) {
            public String processOutput(String inString) {
                return Mask_quickcheck_temperature_stepStub.this.TCLabel6_processOutput(inString);
            }
        };

        // edit_temperature is protected so subclasses can read it directly, as the temperature
        // step does with getValue; its output hook is temperature_processOutput.
        edit_temperature = new PDAppServerXMLEdit(
        	new PDAppServerXMLEditInfo(this,null,"temperature","", session.realSessionID)
        ) {
            public String processOutput(String inString) {
                return Mask_quickcheck_temperature_stepStub.this.temperature_processOutput(inString);
            }
        };

        button_backBtn = new PDAppServerXMLButton(
        	new PDAppServerXMLButtonInfo(this,"backBtn", session.realSessionID) 
        );

        // The temperature step implementation disables this button on error and re-enables it on
        // reconnect; neither button has an output hook.
        button_nextBtn = new PDAppServerXMLButton(
        	new PDAppServerXMLButtonInfo(this,"nextBtn", session.realSessionID) 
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
     * Rückmeldung Next
     */

    public abstract void onNext(Session session, Hashtable inData,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

    /**
     * Rückmeldung NotOk
     */

    public abstract void onNotOk(Session session, Hashtable inData,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

    /**
     * Methode zur Abfrage des Maskennamens
     * @return Name der Maske
     */
    public String getMaskName()
    {
        // Constant name shared by every instance, whatever instance name the constructor received.
        return "quickcheck_temperature_step";
    }


    /**
     * Updatet die für das Redesign ausgelagerten Komponenten im Client
     */
    public void valueupdate(Session session, Hashtable inData,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
    {
        // Sets the draw mode only; no component value is inserted here.
        xmlContainer.setDrawMode("valueupdate");
    }


    /**
     * Identity default: returns inString unchanged, null included.
     */
    protected String TCLabel3_processOutput(String inString)
    {
        return inString;
    }

    protected String TCLabel5_processOutput(String inString)
    {
        return inString;
    }

    protected String TCLabel6_processOutput(String inString)
    {
        return inString;
    }

    /**
     * Identity hook for the temperature edit; overriding it changes what edit_temperature outputs
     * without touching how the component is built.
     */
    protected String temperature_processOutput(String inString)
    {
        return inString;
    }

}
