package lorreVel.masks;

import AppServer.basic.PDAppServerException;
import AppServer.basic.Session;
import AppServer.display_logic.PDMaskEquivalent;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.util.Hashtable;

import wow.basic.dialog.Button;
import wow.basic.dialog.Input;
import wow.basic.dialog.InputResult;

import lorreVel.interfaces.InternalAirconProcedureControlInterface;
import lorreVel.interfaces.InternalAirconProcedureStepInterface;
import lorreVel.interfaces.InternalAirconProcedureUsageDataInterface;

/**
 * This class implements the functions of the Mask.
 */

public class Mask_maintenance300Impl
    extends Mask_maintenance300Stub
    implements InternalAirconProcedureStepInterface, InternalAirconProcedureUsageDataInterface {

    /**
     * Set only through setProcedureControl; the callback and onCancel throw NullPointerException
     * without it.
     */
    private InternalAirconProcedureControlInterface control;

    /**
    * This is the constructor of Mask_maintenance300Impl.
    */
    public Mask_maintenance300Impl(Session session, String instance) throws PDAppServerException{
        // No own state to set up; the widgets are built in Mask_maintenance300Stub.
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
       // The image-base system property must be set: String.replace throws NullPointerException
       // when the replacement is null. This uses message 11521, where the 100h mask uses 11556.
       html_instructions.setValue(application.getMessage(11521, "300h service").replace("#lorreVel.image_base#", System.getProperty("lorreVel.image_base")));
       xmlContainer.insertValue(html_instructions.show(params));
        // Layout goes in after the instructions value, as in the 100h mask.
        xmlContainer.insertMask(this.getMaskLayout());

    }

    /**
     * Left empty on purpose; constraint updates need no change on this mask.
     */
    public void onConstraints(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
    }

    /**
     * Usage data swaps the instructions for message 10982 and disables the reset button. Nothing
     * in this class enables it again.
     */
    public void onUsageData(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
        html_instructions.setValue(application.getMessage(10982));
        xmlContainer.insertValue(html_instructions.show(params));
        // The state is changed before show(params) so the inserted value already holds the
        // disabled state.
        button_resetBtn.setVisibleStateDisabled();
        xmlContainer.insertValue(button_resetBtn.show(params));
        xmlContainer.setDrawMode("valueupdate");     
    }

    /**
     * Left empty on purpose; value updates need no change on this mask.
     */
    public void onValues(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
    }
    
    /**
    * This method is called when the Button_resetBtn was pressed.
    *
    * @param session       current session
    * @param params        current params
    * @param xmlContainer  XML DOM object that stores the XML of the mask
    *
    * @throws PDAppServerException if an error occurs
    */
    public void onReset300(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
        // Opens a one-field input dialog whose callback is found by the name password300Callback.
        // Renaming that method breaks the dialog silently. The title comes from the "#password#"
        // label.
        application.showMaskDialog(this.getInstance(),
                                   true,
                                   true,
                                   application.getLabel("#password#"),
                                   new Input(1, new String[] { "" }, 0),
                                   null, // confirm
                                   null, // info-string
                                   null, // icon                    
                                   new Button(application.getLabel("#ok#")),
                                   this.getInstance() + ".password300Callback",
                                   session, params, xmlContainer);        
    }
    
    /**
     * Dialog callback named in onReset300; the reset runs only when the entered value matches.
     */
    public void password300Callback(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
        InputResult inputResult = application.getDialogInputResult();
        // A null dependencyValue gives no match rather than an exception, and the match is exact
        // and case-sensitive. On a mismatch nothing is sent.
        if ("<SERVICE_PASSWORD_300H>".equals(inputResult.dependencyValue)) {
            // Writes "252" to id 48, where the 100h mask writes "251".
            control.setConstraints(48, "252", session, params, xmlContainer);
            // Must follow the "252" write so that 0 is the last value on id 48.
            control.setConstraints(48, "0", session, params, xmlContainer);
            xmlContainer.setDrawMode("valueupdate");
        }
    }
    

    public PDMaskEquivalent getMask(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
        return this;
    }

    public String getTitle(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
    	return application.getLabel("#MAINTENANCE_300H#"); 
    }

    /**
     * Stores the controller needed by the reset callback and onCancel.
     */
    public void setProcedureControl(InternalAirconProcedureControlInterface control, Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
        this.control = control;
    }


    /**
    * This method is called when the Button_backBtn was pressed.
    *
    * @param session       current session
    * @param params        current params
    * @param xmlContainer  XML DOM object that stores the XML of the mask
    *
    * @throws              PDAppServerException if an error occurs
    */
    public void onCancel(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
    	// Returns to the menu mask. That mask must implement InternalAirconProcedureStepInterface,
    	// or the cast throws ClassCastException.
    	InternalAirconProcedureStepInterface nextStep = (InternalAirconProcedureStepInterface) application.getMask(session, "lorreVel.masks.Mask_maintenance_menu_stepImpl", "maintenance");
        control.showStep(nextStep, session, params, xmlContainer);
    }

}
