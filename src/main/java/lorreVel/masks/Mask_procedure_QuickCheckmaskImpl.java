/*
 * Reacts to status reports for the quick-check procedure by choosing which step mask to show next.
 * Only an op_status of 0 is acted on; the operation id then picks either the temperature step (20)
 * or, for 21 through 26, a warning text stored under "info" followed by the manual-service info
 * step under the "menu" instance. Other statuses and ids, the error code and the measured values
 * are ignored. Next and previous are empty overrides, so statusChanged is where this mask advances
 * the procedure.
 */
package lorreVel.masks;

import AppServer.basic.PDAppServerException;
import AppServer.basic.Session;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.text.NumberFormat;
import java.util.Hashtable;

import lorreVel.interfaces.InternalAirconProcedureStepInterface;

public class Mask_procedure_QuickCheckmaskImpl extends Mask_procedure_functionmaskImpl {

    private int step;

    public Mask_procedure_QuickCheckmaskImpl(Session session, String sSGBD) throws PDAppServerException {
        super(session, sSGBD);
        step = 0;
    }

    @Override
    public String getTitle(Session session, Hashtable params, XMLDisplayPluginContainer container) throws PDAppServerException {
        return application.getLabel("#START_DIAGNOSIS#");
    }

    @Override
    public void next(Session session, Hashtable params, XMLDisplayPluginContainer container) throws PDAppServerException {
    };

    @Override
    public void previous(Session session, Hashtable params, XMLDisplayPluginContainer container) throws PDAppServerException {
    };

    @Override
    public void statusChanged(int op_id, int op_status, int errorCode, double initial_HP, double initial_LP, double recovered_refrigerant, double recovered_oil, double charged_refrigerant, double injected_oil, double injected_dye,
            Session session, Hashtable params, XMLDisplayPluginContainer container) throws PDAppServerException {
        NumberFormat fmt = NumberFormat.getNumberInstance();
        fmt.setMaximumFractionDigits(2);
        fmt.setMinimumFractionDigits(2);
        // Any op_status other than 0 falls through this switch with no effect; for example
        // op_status 1 with op_id 20 shows no step at all.
        switch (op_status) {
            case 0: {
                switch (op_id) {
                    // Id 20 is the only case that switches steps without writing a warning first,
                    // and it opens the temperature step instead of the menu.
                    case 20: {
                        showStep((InternalAirconProcedureStepInterface) application.getMask(session, "lorreVel.masks.Mask_quickcheck_temperature_stepImpl", "temperature"), session, params, container);
                        break;
                    }
                    case 21: {
                        // Ids 21 to 26 all follow the same two steps: the message numbered 11548
                        // to 11553, with its English text as the default argument, is wrapped by
                        // getWarning and stored under "info", then the info step is shown. For
                        // example id 23 stores message 11550 and then shows the "menu" instance.
                        addValue("info", getWarning(application.getMessage(11548, "Setup screen is being accessed.")));
                        showStep((InternalAirconProcedureStepInterface) application.getMask(session, "lorreVel.masks.Mask_manualservice_info_stepImpl", "menu"), session, params, container);
                        break;
                    }
                    case 22: {
                        addValue("info", getWarning(application.getMessage(11549, "Setup-System screen is being accessed.")));
                        showStep((InternalAirconProcedureStepInterface) application.getMask(session, "lorreVel.masks.Mask_manualservice_info_stepImpl", "menu"), session, params, container);
                        break;
                    }
                    case 23: {
                        addValue("info", getWarning(application.getMessage(11550, "ARP is in Test Mode.")));
                        showStep((InternalAirconProcedureStepInterface) application.getMask(session, "lorreVel.masks.Mask_manualservice_info_stepImpl", "menu"), session, params, container);
                        break;
                    }
                    case 24: {
                        addValue("info", getWarning(application.getMessage(11551, "Usage statistics screen is being displayed.")));
                        showStep((InternalAirconProcedureStepInterface) application.getMask(session, "lorreVel.masks.Mask_manualservice_info_stepImpl", "menu"), session, params, container);
                        break;
                    }
                    case 25: {
                        addValue("info", getWarning(application.getMessage(11552, "Wireless sensor screen is being displayed.")));
                        showStep((InternalAirconProcedureStepInterface) application.getMask(session, "lorreVel.masks.Mask_manualservice_info_stepImpl", "menu"), session, params, container);
                        break;
                    }
                    case 26: {
                        addValue("info", getWarning(application.getMessage(11553, "Hose purge.")));
                        showStep((InternalAirconProcedureStepInterface) application.getMask(session, "lorreVel.masks.Mask_manualservice_info_stepImpl", "menu"), session, params, container);
                        break;
                    }
                    // Ids outside 20 to 26 store no warning and show no step.
                    default: {
                        break;
                    }
                }
                break;
            }
        }
    }
}
