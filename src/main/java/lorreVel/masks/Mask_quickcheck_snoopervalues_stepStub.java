/*
 * Base for the quickcheck_snoopervalues_step mask. The constructor builds six labels, four edit
 * fields and two buttons, each bound to this mask instance and to the session's real session ID.
 * Every label and edit is an anonymous subclass whose processOutput forwards to a protected hook
 * for that one component on this class. A subclass can therefore change what a component outputs
 * by overriding one hook instead of subclassing the component. The hooks return their input by
 * default, getMaskName fixes the mask name, and show, onPrev and onNext are left for a subclass to
 * implement.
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
public abstract class Mask_quickcheck_snoopervalues_stepStub extends PDMaskEquivalent {

    /** Komponente TCLabel1 */
    protected PDAppServerXMLLabel label_TCLabel1;

    /** Komponente TCLabel2 */
    protected PDAppServerXMLLabel label_TCLabel2;

    /** Komponente TCLabel6 */
    protected PDAppServerXMLLabel label_TCLabel6;

    /** Komponente sensor0Type */
    protected PDAppServerXMLLabel label_sensor0Type;

    /** Komponente TCLabel4 */
    protected PDAppServerXMLLabel label_TCLabel4;

    /** Komponente TCLabel3 */
    protected PDAppServerXMLLabel label_TCLabel3;

    /** Komponente low_side */
    protected PDAppServerXMLEdit edit_low_side;

    /** Komponente high_side */
    protected PDAppServerXMLEdit edit_high_side;

    /** Komponente backBtn */
    protected PDAppServerXMLButton button_backBtn;

    /** Komponente nextBtn */
    protected PDAppServerXMLButton button_nextBtn;

    /** Komponente sensor0Temperature */
    protected PDAppServerXMLEdit edit_sensor0Temperature;

    /** Komponente time */
    protected PDAppServerXMLEdit edit_time;


    /**
     * @param session Referenz auf die Daten der aktuellen Session.
     * @param maskInstanceName Name der Instanz, unter der die Maske erstellt werden soll.
     */
    public Mask_quickcheck_snoopervalues_stepStub(Session session, String maskInstanceName) throws PDAppServerException
    {
        // The base constructor receives the instance name and the FileManager stored in the
        // session under "fileManager". That parameter is cast without a check, so if the session
        // holds another type there, a ClassCastException is thrown before any component exists.
        super(maskInstanceName,(FileManager)session.getParam("fileManager"));

        // Wie vom Editor generiert wird nur das PDAppServerXMLInfo-Objekt
        // übergeben.
        label_TCLabel1 = new PDAppServerXMLLabel(
        	new PDAppServerXMLLabelInfo(this,null,"TCLabel1","", session.realSessionID)
        ) {
            // The override calls through the outer instance, so a subclass override of
            // TCLabel1_processOutput takes effect even though the component is created before any
            // subclass constructor body runs. The same pattern repeats for each label and edit
            // below.
            public String processOutput(String inString) {
                return Mask_quickcheck_snoopervalues_stepStub.this.TCLabel1_processOutput(inString);
            }
        };

        label_TCLabel2 = new PDAppServerXMLLabel(
        	new PDAppServerXMLLabelInfo(this,null,"TCLabel2","", session.realSessionID)
        ) {
            public String processOutput(String inString) {
                return Mask_quickcheck_snoopervalues_stepStub.this.TCLabel2_processOutput(inString);
            }
        };

        label_TCLabel6 = new PDAppServerXMLLabel(
        	new PDAppServerXMLLabelInfo(this,null,"TCLabel6","", session.realSessionID)
        ) {
            public String processOutput(String inString) {
                return Mask_quickcheck_snoopervalues_stepStub.this.TCLabel6_processOutput(inString);
            }
        };

        // Only this constructor code pairs the name in the info object with the hook called by the
        // override; changing one does not change the other.
        label_sensor0Type = new PDAppServerXMLLabel(
        	new PDAppServerXMLLabelInfo(this,null,"sensor0Type","", session.realSessionID)
        ) {
            public String processOutput(String inString) {
                return Mask_quickcheck_snoopervalues_stepStub.this.sensor0Type_processOutput(inString);
            }
        };

        label_TCLabel4 = new PDAppServerXMLLabel(
        	new PDAppServerXMLLabelInfo(this,null,"TCLabel4","", session.realSessionID)
        ) {
            public String processOutput(String inString) {
                return Mask_quickcheck_snoopervalues_stepStub.this.TCLabel4_processOutput(inString);
            }
        };

        label_TCLabel3 = new PDAppServerXMLLabel(
        	new PDAppServerXMLLabelInfo(this,null,"TCLabel3","", session.realSessionID)
        ) {
            public String processOutput(String inString) {
                return Mask_quickcheck_snoopervalues_stepStub.this.TCLabel3_processOutput(inString);
            }
        };

        // Edit fields use PDAppServerXMLEditInfo with the same argument shape as labels and
        // delegate processOutput the same way, here to low_side_processOutput.
        edit_low_side = new PDAppServerXMLEdit(
        	new PDAppServerXMLEditInfo(this,null,"low_side","", session.realSessionID)
        ) {
            public String processOutput(String inString) {
                return Mask_quickcheck_snoopervalues_stepStub.this.low_side_processOutput(inString);
            }
        };

        edit_high_side = new PDAppServerXMLEdit(
        	new PDAppServerXMLEditInfo(this,null,"high_side","", session.realSessionID)
        ) {
            public String processOutput(String inString) {
                return Mask_quickcheck_snoopervalues_stepStub.this.high_side_processOutput(inString);
            }
        };

        // Buttons are built from a shorter info object without the null and empty-string arguments
        // and get no processOutput override, so backBtn and nextBtn have no output hook.
        button_backBtn = new PDAppServerXMLButton(
        	new PDAppServerXMLButtonInfo(this,"backBtn", session.realSessionID) 
        );

        button_nextBtn = new PDAppServerXMLButton(
        	new PDAppServerXMLButtonInfo(this,"nextBtn", session.realSessionID) 
        );

        // Like low_side, sensor0Temperature delegates to its own hook, which a subclass can
        // override to reformat the value before it is output.
        edit_sensor0Temperature = new PDAppServerXMLEdit(
        	new PDAppServerXMLEditInfo(this,null,"sensor0Temperature","", session.realSessionID)
        ) {
            public String processOutput(String inString) {
                return Mask_quickcheck_snoopervalues_stepStub.this.sensor0Temperature_processOutput(inString);
            }
        };

        edit_time = new PDAppServerXMLEdit(
        	new PDAppServerXMLEditInfo(this,null,"time","", session.realSessionID)
        ) {
            public String processOutput(String inString) {
                return Mask_quickcheck_snoopervalues_stepStub.this.time_processOutput(inString);
            }
        };

    }


    /**
     * Diese Prozedur bedient sie Anzeige-, Back- und Nextbuttons der Seite
     */
    @Override
    public abstract void show(Session session, Hashtable inData,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

    /**
     * Rückmeldung Back
     */

    public abstract void onPrev(Session session, Hashtable inData,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

    /**
     * Rückmeldung Next
     */

    public abstract void onNext(Session session, Hashtable inData,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

    /**
     * Methode zur Abfrage des Maskennamens
     * @return Name der Maske
     */
    public String getMaskName()
    {
        // Constant mask name: every instance of a subclass reports the same name, whatever
        // instance name was given to the constructor.
        return "quickcheck_snoopervalues_step";
    }


    /**
     * Updatet die für das Redesign ausgelagerten Komponenten im Client
     */
    public void valueupdate(Session session, Hashtable inData,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
    {
        // Only switches the container's draw mode to "valueupdate"; it inserts no component values
        // itself.
        xmlContainer.setDrawMode("valueupdate");
    }


    /**
     * Default identity hook: it returns the string unchanged, null included, so without an
     * override TCLabel1 outputs exactly what its component passes in.
     */
    protected String TCLabel1_processOutput(String inString)
    {
        return inString;
    }

    protected String TCLabel2_processOutput(String inString)
    {
        return inString;
    }

    protected String TCLabel6_processOutput(String inString)
    {
        return inString;
    }

    /**
     * Identity default for sensor0Type. The remaining hooks below follow the same rule, and each
     * serves only the one component whose override calls it.
     */
    protected String sensor0Type_processOutput(String inString)
    {
        return inString;
    }

    protected String TCLabel4_processOutput(String inString)
    {
        return inString;
    }

    protected String TCLabel3_processOutput(String inString)
    {
        return inString;
    }

    protected String low_side_processOutput(String inString)
    {
        return inString;
    }

    protected String high_side_processOutput(String inString)
    {
        return inString;
    }

    protected String sensor0Temperature_processOutput(String inString)
    {
        return inString;
    }

    /**
     * Last identity hook, called only by edit_time's override.
     */
    protected String time_processOutput(String inString)
    {
        return inString;
    }

}
