package lorreVel.masks;

import AppServer.basic.PDAppServerException;
import AppServer.basic.Session;
import AppServer.display_logic.PDMaskEquivalent;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.util.Hashtable;

import lorreVel.application.WoWCoolius2700PCModuleApplication;
import lorreVel.interfaces.InternalAirconErrorInterface;
import lorreVel.interfaces.InternalAirconProcedureControlInterface;
import lorreVel.interfaces.InternalAirconProcedureStepInterface;

/**
 * This class implements the functions of the Mask.
 */
public class Mask_maintenance_menu_stepImpl extends Mask_maintenance_menu_stepStub 
    implements InternalAirconProcedureStepInterface, InternalAirconErrorInterface {
    
    /**
     * Assigned on every show but read nowhere in this class.
     */
    private WoWCoolius2700PCModuleApplication app;
    /**
     * Set only through setProcedureControl; show and every navigation handler throw
     * NullPointerException without it.
     */
    private InternalAirconProcedureControlInterface control;
    /**
    * This is the constructor of Mask_maintenance_menu_stepImpl.
    */
    public Mask_maintenance_menu_stepImpl(Session session, String instance) throws PDAppServerException {
        super(session, instance);
    }

    /**
    * This method is called before the model is loaded from server
    * to client and allows you to modify the XML elements relevant
    * for the model before this is done.
    *
    * @param session       current session
    * @param params        current params
    * @param xmlContainer  XML DOM object that stores the DOM representation of
    *                      the XML
    * 
    * @throws PDAppServerException if an error occurs
    */
    public void show(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)
           throws PDAppServerException {
       // Re-read on each show, so a newly registered module application is picked up.
       app = (WoWCoolius2700PCModuleApplication) application.getRegisteredModuleApplication("lorreVel");
       xmlContainer.insertMask(this.getMaskLayout());
       // Runs after the layout is inserted, and needs control to be set already.
       control.getSettings(session, params, xmlContainer);
    }

    /**
     * Disables all six menu buttons. Each state is set before its show(params), so the inserted
     * value carries the new state. The image is left as is.
     */
    public void onError(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
        button_TCButton1.setVisibleStateDisabled();
        xmlContainer.insertValue(button_TCButton1.show(params));
        button_TCButton2.setVisibleStateDisabled();
        xmlContainer.insertValue(button_TCButton2.show(params));
        button_TCButton3.setVisibleStateDisabled();
        xmlContainer.insertValue(button_TCButton3.show(params));
        button_TCButton4.setVisibleStateDisabled();
        xmlContainer.insertValue(button_TCButton4.show(params));
        button_TCButton5.setVisibleStateDisabled();
        xmlContainer.insertValue(button_TCButton5.show(params));
        button_TCButton6.setVisibleStateDisabled();
        xmlContainer.insertValue(button_TCButton6.show(params));
        xmlContainer.setDrawMode("valueupdate");
    }

    /**
     * Exact mirror of onError: enables the same six buttons in the same order. A button added to
     * one must be added to the other, or it stays stuck after an error.
     */
    public void onReconnect(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
        button_TCButton1.setVisibleStateEnabled();
        xmlContainer.insertValue(button_TCButton1.show(params));
        button_TCButton2.setVisibleStateEnabled();
        xmlContainer.insertValue(button_TCButton2.show(params));
        button_TCButton3.setVisibleStateEnabled();
        xmlContainer.insertValue(button_TCButton3.show(params));
        button_TCButton4.setVisibleStateEnabled();
        xmlContainer.insertValue(button_TCButton4.show(params));
        button_TCButton5.setVisibleStateEnabled();
        xmlContainer.insertValue(button_TCButton5.show(params));
        button_TCButton6.setVisibleStateEnabled();
        xmlContainer.insertValue(button_TCButton6.show(params));
        xmlContainer.setDrawMode("valueupdate");
    }
    
    /**
    * This method is called when the Button_TCButton1 was pressed.
    *
    * @param session       current session
    * @param params        current params
    * @param xmlContainer  XML DOM object that stores the XML of the mask
    *
    * @throws PDAppServerException if an error occurs
    */
    public void onParameter(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
        // Each target class name must name a mask that implements
        // InternalAirconProcedureStepInterface, or the cast throws ClassCastException.
        InternalAirconProcedureStepInterface nextStep = (InternalAirconProcedureStepInterface) application.getMask(session, "lorreVel.masks.Mask_parameterImpl", "maintenance");
        control.showStep(nextStep, session, params, xmlContainer);        
    }
    
    /**
    * This method is called when the Button_TCButton2 was pressed.
    *
    * @param session       current session
    * @param params        current params
    * @param xmlContainer  XML DOM object that stores the XML of the mask
    *
    * @throws PDAppServerException if an error occurs
    */
    public void onParameterService(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
        // Opens the protected parameter mask; any check for it happens in that mask, not here.
        InternalAirconProcedureStepInterface nextStep = (InternalAirconProcedureStepInterface) application.getMask(session, "lorreVel.masks.Mask_parameter_protectedImpl", "maintenance");
        control.showStep(nextStep, session, params, xmlContainer);
    }
    
    /**
    * This method is called when the Button_TCButton3 was pressed.
    *
    * @param session       current session
    * @param params        current params
    * @param xmlContainer  XML DOM object that stores the XML of the mask
    *
    * @throws PDAppServerException if an error occurs
    */
    public void on100H(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
        // Opens the 100h mask, which comes back here through its own onCancel.
        InternalAirconProcedureStepInterface nextStep = (InternalAirconProcedureStepInterface) application.getMask(session, "lorreVel.masks.Mask_maintenance100Impl", "maintenance");
        control.showStep(nextStep, session, params, xmlContainer);
    }
    
    /**
    * This method is called when the Button_TCButton4 was pressed.
    *
    * @param session       current session
    * @param params        current params
    * @param xmlContainer  XML DOM object that stores the XML of the mask
    *
    * @throws PDAppServerException if an error occurs
    */
    public void on300H(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
        // Opens the 300h mask, which comes back here through its own onCancel.
        InternalAirconProcedureStepInterface nextStep = (InternalAirconProcedureStepInterface) application.getMask(session, "lorreVel.masks.Mask_maintenance300Impl", "maintenance");
        control.showStep(nextStep, session, params, xmlContainer);
    }
    
    /**
    * This method is called when the Button_TCButton5 was pressed.
    *
    * @param session       current session
    * @param params        current params
    * @param xmlContainer  XML DOM object that stores the XML of the mask
    *
    * @throws PDAppServerException if an error occurs
    */
    public void onRefrigerantManagement(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
        InternalAirconProcedureStepInterface nextStep = (InternalAirconProcedureStepInterface) application.getMask(session, "lorreVel.masks.Mask_usageImpl", "maintenance");
        control.showStep(nextStep, session, params, xmlContainer);
    }
    
    /**
    * This method is called when the Button_TCButton6 was pressed.
    *
    * @param session       current session
    * @param params        current params
    * @param xmlContainer  XML DOM object that stores the XML of the mask
    *
    * @throws PDAppServerException if an error occurs
    */
    public void onCalibration(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
        InternalAirconProcedureStepInterface nextStep = (InternalAirconProcedureStepInterface) application.getMask(session, "lorreVel.masks.Mask_calibration_sensorsImpl", "maintenance");
        control.showStep(nextStep, session, params, xmlContainer);
    }
    
    public void onChargeOil(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
    }
    
    public void onChargeRefrigerant(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
        // The charge, recover and evacuate handlers pass "connection" instead of "maintenance" to
        // getMask. No TCButton in the stub maps to them.
        InternalAirconProcedureStepInterface nextStep = (InternalAirconProcedureStepInterface) application.getMask(session, "lorreVel.masks.Mask_manualservice_chargerefrigerant_connection_info_stepImpl", "connection");
        control.showStep(nextStep, session, params, xmlContainer);
    }
    
    public void onRecover(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
        InternalAirconProcedureStepInterface nextStep = (InternalAirconProcedureStepInterface) application.getMask(session, "lorreVel.masks.Mask_manualservice_recover_connection_info_stepImpl", "connection");
        control.showStep(nextStep, session, params, xmlContainer);
    }
    
    public void onEvacuate(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
        InternalAirconProcedureStepInterface nextStep = (InternalAirconProcedureStepInterface) application.getMask(session, "lorreVel.masks.Mask_manualservice_evacuation_connection_info_stepImpl", "connection");
        control.showStep(nextStep, session, params, xmlContainer);
    }
    
    /**
     * Ends the whole procedure through control.cancel instead of showing another step.
     */
    public void onPrev(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
        control.cancel(session, params, xmlContainer);
    }
    
    public PDMaskEquivalent getMask(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
        return this;
    }

    public String getTitle(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
        // Returned as is, while the 100h and 300h masks look up their titles with getLabel.
        return "Funktionsauswahl"; 
    }

    /**
     * Must be called before show, since show already uses control.
     */
    public void setProcedureControl(InternalAirconProcedureControlInterface control, Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
        this.control = control;
    }

}
