/*
 * Shows the measured-values step of a procedure: when a status change arrives, it fetches the
 * diagnosis step mask registered under the instance "values", hands it the document last stored by
 * setDocument, and shows it through the inherited showStep. None of the numeric status arguments
 * are read, and next and previous are empty overrides, so statusChanged is where this mask moves
 * the procedure on.
 */
package lorreVel.masks;

import AppServer.basic.PDAppServerException;
import AppServer.basic.Session;
import AppServer.business_logic.Application;
import AppServer.display_logic.PDMaskEquivalent;
import AppServer.display_logic.XMLDisplayPluginContainer;
import AppServer.interface_logic.InternalDocumentReceiverInterface;

import java.util.Hashtable;

import lorreVel.interfaces.InternalAirconProcedureStepInterface;

public class Mask_procedure_MeassureValuesmaskImpl extends Mask_procedure_functionmaskImpl implements InternalDocumentReceiverInterface {

    /**
     * Null until setDocument runs; statusChanged forwards whatever is held at that moment, so a
     * status change that arrives before setDocument passes null to the diagnosis mask.
     */
    private Application.DOCUMENT document;

    public Mask_procedure_MeassureValuesmaskImpl(Session session, String sSGBD) throws PDAppServerException {
        super(session, sSGBD);
    }

    @Override
    public String getTitle(Session session, Hashtable params, XMLDisplayPluginContainer container) throws PDAppServerException {
        return application.getLabel("#MEASURED_VALUES#");
    }

    @Override
    public void next(Session session, Hashtable params, XMLDisplayPluginContainer container) throws PDAppServerException {
    };

    @Override
    public void previous(Session session, Hashtable params, XMLDisplayPluginContainer container) throws PDAppServerException {
    };

    @Override
    public void statusChanged(int result, int sub_result, int char_result,
            double initial_HP, double initial_LP, double recovered_refrigerant,
            double recovered_oil, double charged_refrigerant, double injected_oil,
            double injected_dye, Session session, Hashtable params,
            XMLDisplayPluginContainer container) throws PDAppServerException {
        PDMaskEquivalent mask = application.getMask(session, "lorreVel.masks.Mask_diagnosis_stepImpl", "values");
        // The document is handed over only if the fetched mask accepts one, and this happens
        // before showStep is called.
        if (mask instanceof InternalDocumentReceiverInterface) {
            ((InternalDocumentReceiverInterface) mask).setDocument(document, session, params, container);
        }
        // The cast is unchecked, so the mask registered under this name and instance must
        // implement the step interface.
        showStep((InternalAirconProcedureStepInterface) mask, session, params, container);
    }

    @Override
    public void setDocument(Application.DOCUMENT document, Session session, Hashtable params, XMLDisplayPluginContainer container) throws PDAppServerException {
        this.document = document;
    }
}
