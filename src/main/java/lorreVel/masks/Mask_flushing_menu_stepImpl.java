/*
 * Runs the flushing menu step of a procedure that a shared procedure control drives. show writes a
 * connect prompt, lets the control add its settings and values, then inserts the layout. The three
 * connection handlers each set a connection configuration on the control and hand it the ranges
 * step mask, and cancel is passed to the control. Error and reconnect notices disable or re-enable
 * the three buttons as a value update. The info and hyperlink handlers turn the control's
 * documents of one type into a selection and open the chosen document in a popup, or an empty
 * connection popup when there is none.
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

import lorreVel.interfaces.InternalAirconErrorInterface;
import lorreVel.interfaces.InternalAirconFlushInterface;
import lorreVel.interfaces.InternalAirconProcedureControlInterface;
import lorreVel.interfaces.InternalAirconProcedureStepInterface;

import wuerth_auto.application.WuerthAutoApplication;
import wuerth_auto.masks.Mask_generic_popupmaskImpl;

/**
 * One mask object serves as the menu step, as error and flush listener, and as the callback that
 * shows a chosen variation in the detail frame; setProcedureControl must run before any handler,
 * because every handler except getMask, getTitle and onVariation dereferences the stored control.
 */
public class Mask_flushing_menu_stepImpl extends
        lorreVel.masks.Mask_connection_info_stepStub implements
        InternalAirconProcedureStepInterface, InternalAirconErrorInterface,
        InternalVariationCallbackInterface,InternalAirconFlushInterface {

    /**
     * Frame der Detailmaske.
     */
    protected PDAppServerXMLMaskFrame detailMaskFrame;

    /** Reference to the procedure control. */
    private InternalAirconProcedureControlInterface control;

    public Mask_flushing_menu_stepImpl(final Session session,
            final String instance) throws PDAppServerException {
        super(session, instance);
        // The detail frame is bound to this mask and the session's realSessionID, and onVariation
        // later pushes its replacement into the container.
        detailMaskFrame = new PDAppServerXMLMaskFrame(
                new PDAppServerXMLMaskFrameInfo(this, "detailMaskFrame",
                        session.realSessionID));
    }

    @Override
    public void show(final Session session, final Hashtable params,
            final XMLDisplayPluginContainer xmlContainer)
            throws PDAppServerException {
        // The prompt comes from message 11446, with the English text as fallback, and is written
        // into the info field before anything else is queued.
        html_info.setValue(application.getMessage(11446,
                "Please connect the A/C service unit to the vehicle"));
        xmlContainer.insertValue(html_info.show(params));

        // The control adds its settings and then its current values to the same container, so they
        // are queued before the layout is inserted below.
        control.getSettings(session, params, xmlContainer);
        control.requestValues(session, params, xmlContainer);

        xmlContainer.insertMask(getMaskLayout());
    }

    @Override
    public void onError(final Session session, final Hashtable params,
            final XMLDisplayPluginContainer xmlContainer)
            throws PDAppServerException {
        // All three buttons are disabled and each one's new state is queued, so none of them can
        // be pressed while the error lasts.
        button_TCButton1.setVisibleStateDisabled();
        xmlContainer.insertValue(button_TCButton1.show(params));
        button_TCButton2.setVisibleStateDisabled();
        xmlContainer.insertValue(button_TCButton2.show(params));
        button_TCButton3.setVisibleStateDisabled();
        xmlContainer.insertValue(button_TCButton3.show(params));
        // Only the changed buttons are sent, as a value update rather than a full redraw of the
        // mask.
        xmlContainer.setDrawMode("valueupdate");
    }

    @Override
    public void onReconnect(final Session session, final Hashtable params,
            final XMLDisplayPluginContainer xmlContainer)
            throws PDAppServerException {
        // Mirrors onError: each of the three buttons is re-enabled and queued again as a value
        // update.
        button_TCButton1.setVisibleStateEnabled();
        xmlContainer.insertValue(button_TCButton1.show(params));
        button_TCButton2.setVisibleStateEnabled();
        xmlContainer.insertValue(button_TCButton2.show(params));
        button_TCButton3.setVisibleStateEnabled();
        xmlContainer.insertValue(button_TCButton3.show(params));
        xmlContainer.setDrawMode("valueupdate");
    }

    @Override
    public void onHDND(final Session session, final Hashtable params,
            final XMLDisplayPluginContainer xmlContainer)
            throws PDAppServerException {
        // The ranges step is looked up by class name and instance "ranges"; the cast throws
        // ClassCastException if the mask returned does not implement the step interface.
        InternalAirconProcedureStepInterface nextStep = (InternalAirconProcedureStepInterface) application
                .getMask(
                        session,
                        "lorreVel.masks.Mask_flushing_ranges_stepImpl",
                        "ranges");
        // The configuration is set before showStep, so it is already in place when the control
        // moves on to the ranges step.
        control
                .setConnectionConfiguration(InternalAirconProcedureControlInterface.CONNECTION_HDND);

        control.showStep(nextStep, session, params, xmlContainer);
    }

    @Override
    public void onND(final Session session, final Hashtable params,
            final XMLDisplayPluginContainer xmlContainer)
            throws PDAppServerException {
        // Same flow as onHDND, differing only in the connection configuration it sets.
        InternalAirconProcedureStepInterface nextStep = (InternalAirconProcedureStepInterface) application
                .getMask(
                        session,
                        "lorreVel.masks.Mask_flushing_ranges_stepImpl",
                        "ranges");
        control
                .setConnectionConfiguration(InternalAirconProcedureControlInterface.CONNECTION_ND);

        control.showStep(nextStep, session, params, xmlContainer);
    }

    @Override
    public void onHD(final Session session, final Hashtable params,
            final XMLDisplayPluginContainer xmlContainer)
            throws PDAppServerException {
        // Same flow as onHDND, differing only in the connection configuration it sets.
        InternalAirconProcedureStepInterface nextStep = (InternalAirconProcedureStepInterface) application
                .getMask(
                        session,
                        "lorreVel.masks.Mask_flushing_ranges_stepImpl",
                        "ranges");
        control
                .setConnectionConfiguration(InternalAirconProcedureControlInterface.CONNECTION_HD);

        control.showStep(nextStep, session, params, xmlContainer);
    }

    @Override
    public void onCancel(final Session session, final Hashtable params,
            final XMLDisplayPluginContainer xmlContainer)
            throws PDAppServerException {
        // The control decides what cancelling the procedure does from this step.
        control.cancel(session, params, xmlContainer);
    }

    @Override
    public PDMaskEquivalent getMask(final Session session,
            final Hashtable params, final XMLDisplayPluginContainer xmlContainer)
            throws PDAppServerException {
        // The step has no separate mask, so the control is given this object itself.
        return this;
    }

    @Override
    public String getTitle(final Session session, final Hashtable params,
            final XMLDisplayPluginContainer xmlContainer)
            throws PDAppServerException {
        return application.getLabel("#SELECT_FUNCTION#");
    }

    @Override
    public void setProcedureControl(
            final InternalAirconProcedureControlInterface control,
            final Session session, final Hashtable params,
            final XMLDisplayPluginContainer xmlContainer)
            throws PDAppServerException {
        this.control = control;

    }

    /**
     * Called with the variation chosen in a selection; a null variation means nothing was chosen,
     * and the method returns without drawing anything.
     */
    public void onVariation(final Variation variation,
            final Session session, final Hashtable params,
            final XMLDisplayPluginContainer xmlContainer)
            throws PDAppServerException {

        if (variation == null) {
            return;
        }

        // Builds a fresh 300 by 300 frame at position 0,0 named detail_frame for each chosen
        // variation.
        final PDFrameEquivalent frame = application.createFrame(0, 0, 300, 300,
                "detail_frame");
        // The detail mask is the "detail" instance of the variation's data mask, and it is placed
        // into the frame's detail_container slot before it is shown.
        PDMaskEquivalent detail_mask = variation.getDataMask(session, params,
                xmlContainer).getMaskInstance("detail", session, params,
                xmlContainer);

        frame.insertMask(detail_mask,"detail_container", session, params, xmlContainer);
        detail_mask.show(session, params, xmlContainer);
        // The replaced detail frame and the new frame layout are queued together and then drawn as
        // a value update.
        xmlContainer.insertValue(detailMaskFrame.replace());
        xmlContainer.insertFrame(frame.getFrameLayout());
        xmlContainer.setDrawMode("valueupdate");
    }

    @Override
    public void onHyperLinkClick(final Session session, final Hashtable params,
            final XMLDisplayPluginContainer xmlContainer)
            throws PDAppServerException {
        // The "info" parameter picks the branch; a missing value makes both comparisons false and
        // the click does nothing, while a value that is not a String throws ClassCastException at
        // the cast.
        if ("connection_info".equals((String) params.get("info"))) {
            final Vector<DocumentVariation> connector_docs = new Vector<DocumentVariation>();
            // Only documents of type 11 are kept, each wrapped as a variation with an empty string
            // array and marked not preselectable.
            for (final Application.DOCUMENT doc : control.getDocuments()) {
                if (doc.getType() == 11) {
                    DocumentVariation v = new DocumentVariation(doc, application,
                            new String[0]);
                    v.preselectable = false;
                    connector_docs.add(v);
                }
            }
            // With no matching document, no selection is shown; an empty connection mask opens in
            // a 780 by 560 popup, titled with the #CONNECTION# label.
            if (connector_docs.size() == 0) {
                Mask_generic_popupmaskImpl.showPopupInformation(
                        application,
                        instance,
                        new PDMaskInformation(
                                application,
                                "lorreVel.masks.Mask_wowairconconnectionemptymaskImpl",
                                application.getLabel("#CONNECTION#"), 780, 560),
                        null, session, params, xmlContainer);
                return;
            }
            ((WuerthAutoApplication) application).showVariation(instance,
                    connector_docs.toArray(new DocumentVariation[0]), null, 0,
                    null, null, new InternalVariationCallbackInterface() {

                        // Runs once the user picks from the selection: a null pick is ignored, a
                        // document is shown as its content mask in a popup, and a variation
                        // without a document falls back to the empty connection popup.
                        public void onVariation(Variation variation,
                                Session session, Hashtable params,
                                XMLDisplayPluginContainer xmlContainer)
                                throws PDAppServerException {

                            if (variation == null) {
                                return;
                            }
                            final Application.DOCUMENT document = ((DocumentVariation) variation)
                                    .getDocument();
                            if (document != null) {
                                Mask_generic_popupmaskImpl
                                        .showPopupInformation(
                                                application,
                                                instance,
                                                document
                                                        .getContentMask(
                                                                session,
                                                                params,
                                                                xmlContainer),
                                                null, session, params,
                                                xmlContainer);
                            } else {
                                Mask_generic_popupmaskImpl
                                        .showPopupInformation(
                                                application,
                                                instance,
                                                new PDMaskInformation(
                                                        application,
                                                        "lorreVel.masks.Mask_wowairconconnectionemptymaskImpl",
                                                        application
                                                                .getLabel("#CONNECTION#"),
                                                        780, 560), null,
                                                session, params, xmlContainer);
                            }

                        }
                    }, session, params, xmlContainer);
            return;
        }
        // Same flow as the connection_info branch, but it keeps type 12 documents, uses
        // getInstance() for the mask instance, and calls the shorter showVariation overload.
        if ("connection_info_snooper".equals((String) params.get("info"))) {
            final Vector<DocumentVariation> component_docs = new Vector<DocumentVariation>();
            for (final Application.DOCUMENT doc : control.getDocuments()) {
                if (doc.getType() == 12) {
                    DocumentVariation v = new DocumentVariation(doc, application,
                            new String[0]);
                    v.preselectable = false;
                    component_docs.add(v);
                }
            }
            if (component_docs.size() == 0) {
                Mask_generic_popupmaskImpl.showPopupInformation(application,
                        getInstance(), new PDMaskInformation(application,
                                "lorreVel.masks.Mask_wowairconconnectionemptymaskImpl",
                                application.getLabel("#CONNECTION#"), 780, 560),
                        null, session, params, xmlContainer);
                return;
            }
            ((WuerthAutoApplication) application).showVariation(getInstance(),
                    component_docs.toArray(new DocumentVariation[0]),
                    new InternalVariationCallbackInterface() {

                        public void onVariation(Variation variation,
                                Session session, Hashtable params,
                                XMLDisplayPluginContainer xmlContainer)
                                throws PDAppServerException {

                            if (variation == null) {
                                return;
                            }
                            final Application.DOCUMENT document = ((DocumentVariation) variation)
                                    .getDocument();
                            if (document != null) {
                                Mask_generic_popupmaskImpl
                                        .showPopupInformation(
                                                application,
                                                getInstance(),
                                                document
                                                        .getContentMask(
                                                                session,
                                                                params,
                                                                xmlContainer),
                                                null, session, params,
                                                xmlContainer);
                            } else {
                                Mask_generic_popupmaskImpl
                                        .showPopupInformation(
                                                application,
                                                getInstance(),
                                                new PDMaskInformation(
                                                        application,
                                                        "lorreVel.masks.Mask_wowairconconnectionemptymaskImpl",
                                                        application
                                                                .getLabel("#CONNECTION#"),
                                                        780, 560), null,
                                                session, params, xmlContainer);
                            }

                        }
                    }, session, params, xmlContainer);
            return;
        }

    }

    @Override
    public void onInfo(final Session session, final Hashtable params,
            final XMLDisplayPluginContainer xmlContainer)
            throws PDAppServerException {
        // The caller's params table is changed in place, overwriting any earlier "info" entry, so
        // the info button acts exactly like a click on the connection_info link.
        params.put("info", "connection_info");
        onHyperLinkClick(session, params, xmlContainer);
    }

    @Override
    public void flushNotActive(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
        
        // Replaces the info text with message 11614 and sends only that field as a value update,
        // leaving the buttons as they are.
        html_info.setValue(application.getMessage(11614,"Flush not active."));
        xmlContainer.insertValue(html_info.show(params));
        xmlContainer.setDrawMode("valueupdate");
    }

}
