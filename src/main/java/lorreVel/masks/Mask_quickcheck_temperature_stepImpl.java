/*
 * Runs the quickcheck_temperature_step mask as one step of a procedure. The procedure is driven by
 * an InternalAirconProcedureControlInterface that is handed in through setProcedureControl. show
 * registers the temperature edit and a bar diagram with that control, loads its settings and
 * inserts the layout. onNext and onNotOk both record a visual-check result, then pass the entered
 * temperature and the connection info step to the control. onError and onReconnect toggle the Next
 * button, and temperatureSensorMissing opens a dialog.
 */
package lorreVel.masks;

import AppServer.basic.PDAppServerException;
import AppServer.basic.Session;
import AppServer.display_logic.PDMaskEquivalent;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.util.Hashtable;

import wow.basic.dialog.Button;

import lorreVel.components.serverside.BarDiagramControl;
import lorreVel.components.serverside.BarDiagramControlInfo;
import lorreVel.interfaces.InternalAirconErrorInterface;
import lorreVel.interfaces.InternalAirconProcedureControlInterface;
import lorreVel.interfaces.InternalAirconProcedureStepInterface;
import lorreVel.interfaces.InternalAirconTemperatureSensorInterface;

/**
 * Implementationsklasse für die Maske zur Eingabe der Umgebungstemperatur. <br>
 */
public class Mask_quickcheck_temperature_stepImpl extends Mask_quickcheck_temperature_stepStub implements InternalAirconProcedureStepInterface, InternalAirconErrorInterface, InternalAirconTemperatureSensorInterface {

    /**
     * Bar diagram added to the stub's components; only its instance name is used here, passed to
     * the control in show.
     */
    private BarDiagramControl bar_temperature;
    /**
     * Set only by setProcedureControl. show, onNext, onNotOk, onCancel and next all use it without
     * a null check, so it must be set before any of them runs.
     */
    private InternalAirconProcedureControlInterface control;


    /**
     * @param session Referenz auf die Daten der aktuellen Session.
     * @param maskInstanceName Name der Instanz, unter der die Maske erstellt werden soll.
     */
    public Mask_quickcheck_temperature_stepImpl(Session session, String maskInstanceName) throws PDAppServerException
    {
        super(session, maskInstanceName);
        // Created after super returns, so the stub's components, edit_temperature among them,
        // already exist. The bar diagram is bound to this mask and to the session's real session
        // ID.
        bar_temperature = new BarDiagramControl(new BarDiagramControlInfo(this,"bar_temperature"
        , session.realSessionID));
    }


    /**
     * Gibt den Titel der Maske zurueck
     * @return Titel der Maske
     */
    @Override
    public String getTitle(Session session, Hashtable inData,XMLDisplayPluginContainer xmlContainer)throws PDAppServerException
    {
        return application.getLabel("#ambient_temperature#");
    }


    /**
     * Diese Prozedur bedient den Maskenaufbau.
     */
    @Override
    public void show(Session session, Hashtable inData,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
    {
        // Passes this mask's instance and a fixed list of component-name slots. The temperature
        // edit's instance name goes in the seventh string slot after the instance and the bar
        // diagram's in the eleventh; every other slot is empty.
        control.initStepMask(this.getInstance(), "", "", "", "", "", "", edit_temperature.getInstanceName(), "", "", "",
        bar_temperature.getInstanceName(), "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
        "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", session,
        inData, xmlContainer);
        control.getSettings(session, inData, xmlContainer);
        xmlContainer.insertMask(this.getMaskLayout());
    }


    /**
     * Deaktiviert den Next-Button
     */
    @Override
    public void onError(Session session, Hashtable inData,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
    {
        // The button's rendered output is inserted and the draw mode set to "valueupdate" so that
        // the disabled state reaches the container.
        button_nextBtn.setVisibleStateDisabled();
        xmlContainer.insertValue(button_nextBtn.show(inData));
        xmlContainer.setDrawMode("valueupdate");
    }


    /**
     * Aktiviert den Next-Button wieder
     */
    @Override
    public void onReconnect(Session session, Hashtable inData,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
    {
        button_nextBtn.setVisibleStateEnabled();
        xmlContainer.insertValue(button_nextBtn.show(inData));
        xmlContainer.setDrawMode("valueupdate");
    }


    /**
     * Sichtprüfung in Ordnung, weiter zum nächsten Schritt
     */
    @Override
    public void onNext(Session session, Hashtable inData,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
    {
        // onNext and onNotOk differ only in which label they store under "sicht_pruefung" before
        // both continue through next.
        control.addValue("sicht_pruefung", application.getLabel("#OKAY#"));
        next(session, inData, xmlContainer);
    }


    /**
     * Sichtprüfung nicht in Ordnung, weiter zum nächsten Schritt
     */
    @Override
    public void onNotOk(Session session, Hashtable inData,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
    {
        control.addValue("sicht_pruefung", application.getLabel("#NOT_OKAY#"));
        next(session, inData, xmlContainer);
    }


    /**
     * Shared continuation for onNext and onNotOk. It stores the edit value, so an entry "21.5" is
     * stored as "21.5" and "-" as "-200", then shows the connection step.
     */
    private void next(Session session, Hashtable inData,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
    {
        // "-" steht für keinen Messwert und wird als -200 übernommen
        control.addValue("ambient_temperature", "-".equals(edit_temperature.getValue()) ? "-200" : edit_temperature.getValue());
        // The follow-up step is fetched by class name under the instance name "connection" and
        // cast to the step interface; a mask of another type there throws ClassCastException.
        control.showStep((InternalAirconProcedureStepInterface)application.getMask(session,
        "lorreVel.masks.Mask_quickcheck_snooper_connection_info_stepImpl", "connection"),
        session, inData, xmlContainer);
        xmlContainer.setDrawMode("valueupdate");
    }


    /**
     * CancelButton wurde geklickt
     */
    @Override
    public void onCancel(Session session, Hashtable inData,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
    {
        control.cancel(session, inData, xmlContainer);
    }


    /**
     * Gibt sich selbst zurueck
     */
    @Override
    public PDMaskEquivalent getMask(Session session, Hashtable inData,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
    {
        return this;
    }


    /**
     * Setzt die Ablaufsteuerung der Prozedur
     */
    @Override
    public void setProcedureControl(InternalAirconProcedureControlInterface control, Session session, Hashtable inData, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
    {
        this.control = control;
    }


    /**
     * Ein Sensor wurde nicht gefunden
     */
    @Override
    public void temperatureSensorMissing(Session session, Hashtable inData,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
    {
       System.out.println("test");
       // Opens a dialog on this mask with the text from getMessage and a single OK button; nothing
       // in this method reacts to the button.
       application.showMaskDialog(this.getInstance(),true, true,
       application.getMessage(11617, "<b>No</b> temperature probe exists in device<br>Switch on temperature probe and measure temperature.:"),
       null, null, null,null,new Button(application.getLabel("#ok#")), "", session, inData, xmlContainer);
    }
}
