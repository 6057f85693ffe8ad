/*
 * Drives the connection-information step of the quick check. show renders the instruction text, a
 * detail frame holding an empty connection mask and a back button; the HD, HDND and ND handlers
 * record the chosen connection configuration on the procedure control and advance to the values
 * step, while cancel switches to the snooper connection step. Hyperlink clicks and onInfo gather
 * the control's documents of one type and offer them in a variation list whose choice opens in a
 * popup. setProcedureControl must run before any of these handlers, since the navigation, cancel
 * and hyperlink paths all read the stored control.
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

public class Mask_quickcheck_connection_info_stepImpl extends Mask_connection_info_stepStub implements InternalAirconProcedureStepInterface, InternalVariationCallbackInterface {

    /**
     * Placeholder frame that onVariation swaps out when a variation's detail mask is shown.
     */
    protected PDAppServerXMLMaskFrame detailMaskFrame;
    /**
     * Set only through setProcedureControl; it moves the procedure between steps and supplies the
     * documents listed by the hyperlink handler.
     */
    private InternalAirconProcedureControlInterface control;

    public Mask_quickcheck_connection_info_stepImpl(Session session, String sSGBD) throws PDAppServerException {
        super(session, sSGBD);

        detailMaskFrame = new PDAppServerXMLMaskFrame(new PDAppServerXMLMaskFrameInfo(this, "detailMaskFrame", session.realSessionID));
    }

    @Override
    public void show(Session session, Hashtable params, XMLDisplayPluginContainer container) throws PDAppServerException {
        // The text is looked up by message number 11583 with the HTML list as its default; that
        // default carries a link named connection_info, the same value onHyperLinkClick and onInfo
        // compare against.
        html_info.setValue(application.getMessage(11583, "<font face=\"Arial\" size=\"+1\"><li> Please connect the A/C service unit to the vehicle <font face=\"Arial\" size=\"+2\">[<a href=connection_info>Info</a>]</li><font face=\"Arial\" size=\"+1\"><li> Connect temperature sensor into the air flow of the air vents in the passenger compartment</li><li> Connect service hoses</li><li> Start engine</li><li> Switch on A/C system</li><li> Set temperature control to lowest level</li></font>"));
        // The detail frame starts out holding the empty connection mask, inserted into its
        // "detail_container" slot and shown before the frame layout is handed to the container,
        // followed by the back button, the info text and this mask's own layout.
        PDFrameEquivalent frame = application.createFrame(0, 0, 300, 300, "detail_frame");
        PDMaskEquivalent mask = application.getMask(session, "lorreVel.masks.Mask_wowairconconnectionemptymaskImpl", "emptymask");
        frame.insertMask(mask, "detail_container", session, params, container);
        mask.show(session, params, container);
        container.insertFrame(frame.getFrameLayout());
        button_backBtn.setValue(application.getLabel("#back#"));
        container.insertValue(button_backBtn.show(params));
        container.insertValue(html_info.show(params));
        container.insertMask(getMaskLayout());
    }

    @Override
    public String getTitle(Session session, Hashtable params, XMLDisplayPluginContainer container) throws PDAppServerException {
        return application.getLabel("#CONNECTION_INFO#");
    }

    @Override
    public void onHD(Session session, Hashtable params, XMLDisplayPluginContainer container) throws PDAppServerException {
        // The configuration is stored on the control before onNext runs, so the values step is
        // reached with the choice already recorded; onHDND and onND differ only in the constant
        // passed.
        control.setConnectionConfiguration(InternalAirconProcedureControlInterface.CONNECTION_HD);
        onNext(session, params, container);
    }

    @Override
    public void onHDND(Session session, Hashtable params, XMLDisplayPluginContainer container) throws PDAppServerException {
        control.setConnectionConfiguration(InternalAirconProcedureControlInterface.CONNECTION_HDND);
        onNext(session, params, container);
    }

    @Override
    public void onND(Session session, Hashtable params, XMLDisplayPluginContainer container) throws PDAppServerException {
        control.setConnectionConfiguration(InternalAirconProcedureControlInterface.CONNECTION_ND);
        onNext(session, params, container);
    }

    @Override
    public PDMaskEquivalent getMask(Session session, Hashtable params, XMLDisplayPluginContainer container) throws PDAppServerException {
        // Returns this instance; the step and its mask are the same object.
        return this;
    }

    @Override
    public void setProcedureControl(InternalAirconProcedureControlInterface control, Session session, Hashtable params, XMLDisplayPluginContainer container) throws PDAppServerException {
        this.control = control;
    }

    public void onNext(Session session, Hashtable params, XMLDisplayPluginContainer container) throws PDAppServerException {
        // All three connection choices land here and go to the values step registered under the
        // instance "connection"; the cast assumes that mask implements the step interface.
        InternalAirconProcedureStepInterface step = (InternalAirconProcedureStepInterface) application.getMask(session, "lorreVel.masks.Mask_quickcheck_values_stepImpl", "connection");
        control.showStep(step, session, params, container);
    }

    @Override
    public void onCancel(Session session, Hashtable params, XMLDisplayPluginContainer container) throws PDAppServerException {
        // Cancel does not leave the procedure: it switches to the snooper variant of this
        // connection step, again under the instance "connection".
        InternalAirconProcedureStepInterface step = (InternalAirconProcedureStepInterface) application.getMask(session, "lorreVel.masks.Mask_quickcheck_snooper_connection_info_stepImpl", "connection");
        control.showStep(step, session, params, container);
    }

    @Override
    public void onVariation(Variation v, Session session, Hashtable params, XMLDisplayPluginContainer container) throws PDAppServerException {
        // A null variation ends the handler with nothing drawn.
        if (v == null) {
            return;
        }

        PDFrameEquivalent frame = application.createFrame(0, 0, 300, 300, "detail_frame");
        // The shown mask is the variation's data mask instance named "detail", placed in a fresh
        // 300 by 300 frame like the one show builds.
        PDMaskEquivalent mask = v.getDataMask(session, params, container).getMaskInstance("detail", session, params, container);
        frame.insertMask(mask, "detail_container", session, params, container);
        mask.show(session, params, container);

        // The old detail frame is replaced before the new frame layout is inserted, and the draw
        // mode is set to "valueupdate", the same mode Mask_procedure_functionmaskStub.valueupdate
        // sets.
        container.insertValue(detailMaskFrame.replace());
        container.insertFrame(frame.getFrameLayout());
        container.setDrawMode("valueupdate");
    }

    @Override
    public void onHyperLinkClick(Session session, Hashtable params, XMLDisplayPluginContainer container) throws PDAppServerException {

        // The info parameter selects one of two document sets: "connection_info" lists type 11
        // documents, "connection_info_snooper" lists type 12; any other value does nothing.
        if ("connection_info".equals(params.get("info"))) {
            Vector<DocumentVariation> connector_docs = new Vector<DocumentVariation>();
            for (Application.DOCUMENT doc : control.getDocuments()) {
                if (doc.getType() == 11) {
                    DocumentVariation v = new DocumentVariation(doc, application, new String[]{});
                    v.preselectable=false;
                    connector_docs.add(v);
                }
            }
            // With no matching document, a popup with the empty connection mask (780 by 560) is
            // shown and the handler returns without opening the list.
            if (connector_docs.size() == 0) {
                Mask_generic_popupmaskImpl.showPopupInformation(application, instance,
                        new PDMaskInformation(application, "lorreVel.masks.Mask_wowairconconnectionemptymaskImpl", application.getLabel("#CONNECTION#"), 780, 560), null, session, params, container);
                return;
            }
            ((WuerthAutoApplication) application).showVariation(instance, connector_docs.toArray(new DocumentVariation[]{}), null, 0, null,null,
                    new InternalVariationCallbackInterface() {

                        @Override
                        public void onVariation(Variation v, Session session, Hashtable params, XMLDisplayPluginContainer container) throws PDAppServerException {
                            // A null choice shows nothing; a variation without a document falls
                            // back to the empty connection popup at 780 by 560.
                            if (v == null) {
                                return;
                            }
                            Application.DOCUMENT document = ((DocumentVariation) v).getDocument();
                            if (document != null) {
                                Mask_generic_popupmaskImpl.showPopupInformation(application, instance,
                                        document.getContentMask(session, params, container), null, session, params, container);
                            } else {
                                Mask_generic_popupmaskImpl.showPopupInformation(application, instance,
                                        new PDMaskInformation(application, "lorreVel.masks.Mask_wowairconconnectionemptymaskImpl", application.getLabel("#CONNECTION#"), 780, 560), null, session, params, container);
                            }
                        }
                    }, session, params, container);
            return;
        }
        if ("connection_info_snooper".equals(params.get("info"))) {
            Vector<DocumentVariation> component_docs = new Vector<DocumentVariation>();
            for (Application.DOCUMENT doc : control.getDocuments()) {
                if (doc.getType() == 12) {
                    DocumentVariation v = new DocumentVariation(doc, application, new String[]{});
                     v.preselectable=false;
                    component_docs.add(v);
                }
            }
            // As in the connection_info branch, no type 12 document means the empty connection
            // popup and no list.
            if (component_docs.size() == 0) {
                Mask_generic_popupmaskImpl.showPopupInformation(application, instance,
                        new PDMaskInformation(application, "lorreVel.masks.Mask_wowairconconnectionemptymaskImpl", application.getLabel("#CONNECTION#"), 780, 560), null, session, params, container);
                return;
            }
            ((WuerthAutoApplication) application).showVariation(getInstance(), component_docs.toArray(new DocumentVariation[]{}),
                    new InternalVariationCallbackInterface() {

                        @Override
                        public void onVariation(Variation v, Session session, Hashtable params, XMLDisplayPluginContainer container) throws PDAppServerException {
                            if (v == null) {
                                return;
                            }
                            Application.DOCUMENT document = ((DocumentVariation) v).getDocument();
                            if (document != null) {
                                Mask_generic_popupmaskImpl.showPopupInformation(application, getInstance(),
                                        document.getContentMask(session, params, container), null, session, params, container);
                            } else {
                                Mask_generic_popupmaskImpl.showPopupInformation(application, getInstance(),
                                        new PDMaskInformation(application, "lorreVel.masks.Mask_wowairconconnectionemptymaskImpl", application.getLabel("#CONNECTION#"), 780, 560), null, session, params, container);
                            }
                        }
                    }, session, params, container);
        }
    }

    @Override
    public void onInfo(Session session, Hashtable params, XMLDisplayPluginContainer container) throws PDAppServerException {
        // The info parameter is overwritten in the shared params table, so onInfo always takes the
        // connection_info branch and later readers of params see that value.
        params.put("info", "connection_info");
        onHyperLinkClick(session, params, container);
    }
}
