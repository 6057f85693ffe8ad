/*
 * Shows the calibration mask as one step of an aircon procedure. show fetches the lorreVel module
 * application, asks it for port info and inserts the mask layout. The step keeps the application
 * and its procedure control in fields. So show must run before getWizard, and setProcedureControl
 * before onWrite, or those calls hit a null field.
 */
package lorreVel.masks;

import AppServer.basic.PDAppServerException;
import AppServer.basic.Session;
import AppServer.display_logic.PDMaskEquivalent;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.util.Hashtable;

import lorreVel.application.WoWCoolius2700PCModuleApplication;
import lorreVel.interfaces.InternalAirconProcedureControlInterface;
import lorreVel.interfaces.InternalAirconProcedureStepInterface;

/**
 * Kalibrierung
 */
public class Mask_calibrationImpl extends Mask_calibrationStub implements InternalAirconProcedureStepInterface  {

    /**
     * Set on each show call. getWizard forwards to it.
     */
    private WoWCoolius2700PCModuleApplication myApp;
    Hashtable<String,Integer> sensorIDs = new Hashtable<String,Integer>();
    Hashtable<String,Integer> sensorTypes = new Hashtable<String,Integer>();
    private InternalAirconProcedureControlInterface control;

    public Mask_calibrationImpl( Session session, String aMaskTagName ) throws PDAppServerException {
        super( session, aMaskTagName );
    }

    /**
     * Port info is requested before the layout is inserted, so it is in place when the mask is
     * drawn.
     */
    public void show( Session session,Hashtable parameters,XMLDisplayPluginContainer xmlObject ) throws PDAppServerException {
        myApp = (WoWCoolius2700PCModuleApplication)application.getRegisteredModuleApplication("lorreVel");

        myApp.getPortInfo(session);

        xmlObject.insertMask(getMaskLayout());
    }

    /**
     * Pure delegation to the application stored by show.
     */
    public String getWizard(int wizardID,Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
        return myApp.getWizard(wizardID, session, params, xmlContainer);
    }

    public void firstStep(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
        // nothing happens here
    }

    /**
     * Fetches the maintenance menu step mask and passes it to the procedure control, which moves
     * the procedure on to that step.
     */
    public void onWrite(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
        InternalAirconProcedureStepInterface nextStep = (InternalAirconProcedureStepInterface)application.getMask(session, "lorreVel.masks.Mask_maintenance_menu_stepImpl", "maintenance");
        control.showStep(nextStep, session, params, xmlContainer);
    }

    public PDMaskEquivalent getMask(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
        return null;
    }

    public String getTitle(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
        return "Passwort";
    }

    /**
     * Only stores the control. onWrite depends on this call having happened first.
     */
    public void setProcedureControl(InternalAirconProcedureControlInterface control, Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
        this.control = control;
    }

}
