/*
 * Shows the connection-info step of a manual evacuation procedure and routes the user onward. show
 * puts a message into the info viewer. The three connection buttons store a connection
 * configuration in the injected procedure controller and all go through onNext to the ranges step,
 * while onCancel returns to the menu step. onInfo and hyperlink clicks filter the controller's
 * documents by type and either offer them in a variation picker whose callback opens the chosen
 * document in a popup, or open an empty-state popup mask when none match. setProcedureControl must
 * run before any handler that uses control.
 */
package lorreVel.masks;

import AppServer.basic.PDAppServerException;
import AppServer.basic.PDAppServerXMLMaskFrame;
import AppServer.basic.PDAppServerXMLMaskFrameInfo;
import AppServer.basic.Session;
import AppServer.business_logic.Application;
import AppServer.display_logic.PDFrameEquivalent;
import AppServer.display_logic.PDMaskEquivalent;
import AppServer.display_logic.PDMaskInformation;
import AppServer.display_logic.XMLDisplayPluginContainer;
import AppServer.interface_logic.DocumentVariation;
import AppServer.interface_logic.InternalVariationCallbackInterface;
import AppServer.interface_logic.Variation;

import java.util.Hashtable;
import java.util.Vector;

import lorreVel.interfaces.InternalAirconProcedureControlInterface;
import lorreVel.interfaces.InternalAirconProcedureStepInterface;

import wuerth_auto.application.WuerthAutoApplication;
import wuerth_auto.masks.Mask_generic_popupmaskImpl;

/**
 * Acts both as a procedure step, handed to the controller through getMask, and as a variation
 * callback, receiving selections in onVariation.
 */
public class Mask_manualservice_evacuation_connection_info_stepImpl extends Mask_connection_info_stepStub implements InternalAirconProcedureStepInterface, InternalVariationCallbackInterface {

    /**
     * Injected by setProcedureControl; the connection buttons, onNext, onCancel and the hyperlink
     * handler all dereference it.
     */
    private InternalAirconProcedureControlInterface control;
    /**
     * Created in the constructor; onVariation sends its replace output to the container right
     * after the detail mask is shown.
     */
    protected PDAppServerXMLMaskFrame detailMaskFrame;

    public Mask_manualservice_evacuation_connection_info_stepImpl(final Session session, final String instance) throws PDAppServerException {
        super(session, instance);
        detailMaskFrame = new PDAppServerXMLMaskFrame(new PDAppServerXMLMaskFrameInfo(this, "detailMaskFrame", session.realSessionID));
    }

    @Override
    public void show(final Session session, final Hashtable params, final XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {

        // Message 11446 is requested with the sentence passed as its default text; the value must
        // be set before html_info.show builds its output.
        html_info.setValue(application.getMessage(11446, "Please connect the A/C service unit to the vehicle"));

        xmlContainer.insertValue(html_info.show(params));
        xmlContainer.insertMask(getMaskLayout());
    }

    @Override
    public String getTitle(final Session session, final Hashtable params, final XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
        // Joins two label lookups with a dash, so the title follows any change to either label.
        return application.getLabel("#EVACUATION#") + " - " + application.getLabel("#CONNECTION_INFO#");
    }

    @Override
    public void onHD(final Session session, final Hashtable params, final XMLDisplayPluginContainer xmlContainer)
            throws PDAppServerException {
        // The configuration is set on the shared controller before onNext switches steps, so it is
        // already in place when the next step is shown.
        control.setConnectionConfiguration(InternalAirconProcedureControlInterface.CONNECTION_HD);
        onNext(session, params, xmlContainer);
    }

    @Override
    public void onHDND(final Session session, final Hashtable params, final XMLDisplayPluginContainer xmlContainer)
            throws PDAppServerException {
        control.setConnectionConfiguration(InternalAirconProcedureControlInterface.CONNECTION_HDND);
        onNext(session, params, xmlContainer);
    }

    @Override
    public void onND(final Session session, final Hashtable params, final XMLDisplayPluginContainer xmlContainer)
            throws PDAppServerException {
        control.setConnectionConfiguration(InternalAirconProcedureControlInterface.CONNECTION_ND);
        onNext(session, params, xmlContainer);
    }

    @Override
    public PDMaskEquivalent getMask(final Session session, final Hashtable params, final XMLDisplayPluginContainer xmlContainer)
            throws PDAppServerException {
        return this;
    }

    @Override
    public void setProcedureControl(final InternalAirconProcedureControlInterface control, final Session session,
                                    final Hashtable params, final XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
        this.control = control;
    }

    /**
     * Shared by all three connection buttons; it moves on to the same step whichever configuration
     * was chosen.
     */
    public void onNext(final Session session, final Hashtable params, final XMLDisplayPluginContainer xmlContainer)
            throws PDAppServerException {
        // The mask is fetched by class name and instance name ranges, then cast; an object not
        // implementing the step interface would throw ClassCastException.
        final InternalAirconProcedureStepInterface nextStep = (InternalAirconProcedureStepInterface) application
                .getMask(session, "lorreVel.masks.Mask_manualservice_evacuation_ranges_stepImpl", "ranges");
        // The controller performs the switch, so control must already be set here.
        control.showStep(nextStep, session, params, xmlContainer);
    }

    @Override
    public void onCancel(final Session session, final Hashtable params, final XMLDisplayPluginContainer xmlContainer)
            throws PDAppServerException {
        // Cancel shows the menu step through the same fetch, cast and showStep pattern as onNext,
        // without calling cancel on the controller.
        final InternalAirconProcedureStepInterface prevStep = (InternalAirconProcedureStepInterface) application
                .getMask(session, "lorreVel.masks.Mask_manualservice_menu_stepImpl", "menu");
        control.showStep(prevStep, session, params, xmlContainer);
    }

    // Zusatzinfo
    @Override
    public void onVariation(final Variation variation, final Session session, final Hashtable params,
                            final XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
        // A null variation ends the call before any frame is created or anything is inserted.
        if (variation == null) {
            return;
        }
        // A 300 by 300 frame at 0,0 named detail_frame holds the detail mask.
        final PDFrameEquivalent frame = application.createFrame(0, 0, 300, 300, "detail_frame");
        // The detail mask is taken from the variation's data mask under the instance name detail.
        final PDMaskEquivalent detail_mask = variation.getDataMask(session, params, xmlContainer).getMaskInstance("detail",
                session, params, xmlContainer);
        // Order matters: the mask is placed in the frame's detail_container before show, then the
        // frame's replace output and layout are inserted, and the valueupdate draw mode is set
        // last.
        frame.insertMask(detail_mask, "detail_container", session, params, xmlContainer);
        detail_mask.show(session, params, xmlContainer);
        xmlContainer.insertValue(detailMaskFrame.replace());
        xmlContainer.insertFrame(frame.getFrameLayout());
        xmlContainer.setDrawMode("valueupdate");
    }

    @Override
    public void onHyperLinkClick(final Session session, final Hashtable params, final XMLDisplayPluginContainer xmlContainer)
            throws PDAppServerException {

        // Only the info value in params selects a branch; each branch returns, and any other or
        // missing value does nothing.
        if ("connection_info".equals(params.get("info"))) {
            final Vector<DocumentVariation> connector_docs = new Vector<DocumentVariation>();
            // Keeps only documents of type 11, wrapping each in a DocumentVariation with an empty
            // string array and preselectable cleared.
            for (final Application.DOCUMENT doc : control.getDocuments()) {
                if (doc.getType() == 11) {
                    final DocumentVariation v = new DocumentVariation(doc, application, new String[0]);
                    v.preselectable = false;
                    connector_docs.add(v);
                }
            }
            // With no matching document, an empty-state popup is shown instead of the variation
            // list.
            if (connector_docs.size() == 0) {
                // With no document of that type a 780 by 560 popup with the empty-connection mask
                // appears instead of a picker, and the return keeps showVariation from being
                // called with an empty array.
                Mask_generic_popupmaskImpl
                        .showPopupInformation(
                                application,
                                instance,
                                new PDMaskInformation(application,
                                        "lorreVel.masks.Mask_wowairconconnectionemptymaskImpl",
                                        application.getLabel("#CONNECTION#"), 780, 560),
                                null, session, params, xmlContainer);
                return;
            }
            ((WuerthAutoApplication) application).showVariation(instance, connector_docs.toArray(new DocumentVariation[0]), null, 0, null, null,
                    new InternalVariationCallbackInterface() {

                        // Runs when the picker reports a choice; null ends it, otherwise the cast
                        // assumes the picker hands back one of the DocumentVariation objects
                        // passed in.
                        @Override
                        public void onVariation(final Variation variation, final Session session, final Hashtable params,
                                                final XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
                            if (variation == null) {
                                return;
                            }
                            final Application.DOCUMENT document = ((DocumentVariation) variation).getDocument();
                            // A variation without a document falls back to the same
                            // empty-connection popup used when no document matches.
                            if (document != null) {
                                Mask_generic_popupmaskImpl.showPopupInformation(application, instance,
                                        document.getContentMask(session, params, xmlContainer), null, session, params,
                                        xmlContainer);
                            } else {
                                Mask_generic_popupmaskImpl.showPopupInformation(
                                        application,
                                        instance,
                                        new PDMaskInformation(
                                                application,
                                                "lorreVel.masks.Mask_wowairconconnectionemptymaskImpl",
                                                application.getLabel("#CONNECTION#"), 780, 560),
                                        null, session, params, xmlContainer);
                            }
                        }

                    }, session, params, xmlContainer);
            return;
        }
        // Same flow as the connection_info branch but for type 12 documents, calling the
        // showVariation overload without the extra null and zero arguments and using getInstance()
        // rather than the instance field.
        if ("connection_info_snooper".equals(params.get("info"))) {
            final Vector<DocumentVariation> component_docs = new Vector<DocumentVariation>();
            for (final Application.DOCUMENT doc : control.getDocuments()) {
                if (doc.getType() == 12) {
                    final DocumentVariation v = new DocumentVariation(doc, application, new String[0]);
                    v.preselectable = false;
                    component_docs.add(v);
                }
            }
            if (component_docs.size() == 0) {
                Mask_generic_popupmaskImpl.showPopupInformation(application, getInstance(),
                        new PDMaskInformation(application,
                                "lorreVel.masks.Mask_wowairconconnectionemptymaskImpl",
                                application.getLabel("#CONNECTION#"), 780, 560),
                        null, session, params, xmlContainer);
                return;
            }
            ((WuerthAutoApplication) application).showVariation(getInstance(), component_docs.toArray(new DocumentVariation[0]),
                    new InternalVariationCallbackInterface() {

                        @Override
                        public void onVariation(final Variation variation, final Session session, final Hashtable params,
                                                final XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
                            if (variation == null) {
                                return;
                            }
                            final Application.DOCUMENT document = ((DocumentVariation) variation).getDocument();
                            if (document != null) {
                                // The popup is opened with the document's own content mask, built
                                // for this session and params.
                                Mask_generic_popupmaskImpl.showPopupInformation(application, getInstance(),
                                        document.getContentMask(session, params, xmlContainer), null, session, params,
                                        xmlContainer);
                            } else {
                                Mask_generic_popupmaskImpl.showPopupInformation(
                                        application,
                                        getInstance(),
                                        new PDMaskInformation(
                                                application,
                                                "lorreVel.masks.Mask_wowairconconnectionemptymaskImpl",
                                                application.getLabel("#CONNECTION#"), 780, 560),
                                        null, session, params, xmlContainer);
                            }
                        }

                    }, session, params, xmlContainer);
            return;
        }
    }

    @Override
    public void onInfo(final Session session, final Hashtable params, final XMLDisplayPluginContainer xmlContainer)
            throws PDAppServerException {
        // Overwrites info in the caller's params table, so the info button always takes the
        // connection_info branch of onHyperLinkClick.
        params.put("info", "connection_info");
        onHyperLinkClick(session, params, xmlContainer);
    }
}
