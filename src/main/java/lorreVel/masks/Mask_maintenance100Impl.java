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

public class Mask_maintenance100Impl 
    extends Mask_maintenance100Stub
    implements InternalAirconProcedureStepInterface, InternalAirconProcedureUsageDataInterface {
        
    /**
     * Set only through setProcedureControl; every handler that calls control needs that call to
     * have happened first, or it throws NullPointerException.
     */
    private InternalAirconProcedureControlInterface control;
    
    /**
    * This is the constructor of Mask_maintenance100Impl.
    */
    public Mask_maintenance100Impl(Session session, String instance) throws PDAppServerException {
        // No own state to set up; the widgets are built in Mask_maintenance100Stub.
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
        // when the replacement is null. Every occurrence of the placeholder in the message is
        // replaced.
        html_instructions.setValue(application.getMessage(11556, "100h service").replace("#lorreVel.image_base#", System.getProperty("lorreVel.image_base")));
        xmlContainer.insertValue(html_instructions.show(params));
        // The instructions value is inserted before the mask layout, matching the order in
        // Mask_maintenance300Impl.show.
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
        button_reset100Btn.setVisibleStateDisabled();
        xmlContainer.insertValue(button_reset100Btn.show(params));
        // Same draw mode as valueupdate() in the stub, so the inserted values are redrawn.
        xmlContainer.setDrawMode("valueupdate");
    }

    /**
     * Left empty on purpose; value updates need no change on this mask.
     */
    public void onValues(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
    }

    /**
    * This method is called when the Button_reset100Btn was pressed.
    *
    * @param session       current session
    * @param params        current params
    * @param xmlContainer  XML DOM object that stores the XML of the mask
    *
    * @throws PDAppServerException if an error occurs
    */
    public void onReset100(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
        // Opens a one-field input dialog that calls back password100Callback on this instance by
        // name. Renaming that method breaks the dialog without a compile error. The title is a
        // fixed literal here, while the 300h mask uses getLabel("#password#").
        application.showMaskDialog(this.getInstance(),
                                       true,
                                       true,
                                       "Passwort",
                                       new Input(1, new String[] { "" }, 0),
                                       null, // confirm
                                       null, // info-string
                                       null, // icon                    
                                       new Button(application.getLabel("#ok#")),
                                       this.getInstance() + ".password100Callback",
                                       session, params, xmlContainer);        
    }
    
    /**
     * Dialog callback named in onReset100; the reset runs only when the entered value matches.
     */
    public void password100Callback(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
        InputResult inputResult = application.getDialogInputResult();
        // The literal is on the left of equals, so a null dependencyValue gives no match instead
        // of an exception. The match is exact and case-sensitive. On a mismatch nothing is sent
        // and nothing is redrawn.
        if ("<SERVICE_PASSWORD_100H>".equals(inputResult.dependencyValue)) {
            // Both writes go to id 48. This one sends "251"; the 300h mask sends "252" to the same
            // id.
            control.setConstraints(48, "251", session, params, xmlContainer);
            // Must stay after the "251" write so that 0 is the last value sent to id 48. Swapping
            // the two would leave 251 in place.
            control.setConstraints(48, "0", session, params, xmlContainer);
            xmlContainer.setDrawMode("valueupdate");
        }
    }
        
    public PDMaskEquivalent getMask(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
        return this;
    }

    public String getTitle(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
        return application.getLabel("#MAINTENANCE_100H#"); 
    }

    /**
     * Stores the controller used by the reset callback and onCancel; called before any of them can
     * work.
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
        // The mask registered under this class name must implement
        // InternalAirconProcedureStepInterface, or the cast throws ClassCastException. The menu
        // opens this mask with the same "maintenance" argument.
        InternalAirconProcedureStepInterface nextStep = (InternalAirconProcedureStepInterface) application.getMask(session, "lorreVel.masks.Mask_maintenance_menu_stepImpl", "maintenance");
        control.showStep(nextStep, session, params, xmlContainer);
    }

}
