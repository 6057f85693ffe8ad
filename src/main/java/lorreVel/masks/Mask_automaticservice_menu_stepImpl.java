/*
 * Implements one step of an air-conditioning service procedure. It prompts the user to connect the
 * service unit and offers three connection choices. Each choice records a connection constant on
 * the shared procedure control and hands the "ranges" step mask to that control. The control must
 * be set through setProcedureControl before show or any handler runs, because every one of them
 * dereferences it. Error and reconnect callbacks disable or re-enable the three choice buttons.
 * The info link filters the control's documents by type and offers them in a chooser whose
 * callback opens the picked document in a popup.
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
import lorreVel.interfaces.InternalAirconProcedureControlInterface;
import lorreVel.interfaces.InternalAirconProcedureStepInterface;

import wuerth_auto.application.WuerthAutoApplication;
import wuerth_auto.masks.Mask_generic_popupmaskImpl;

/**
 * Implementing the variation callback interface lets a chooser hand a selected variation straight
 * back to this mask through onVariation.
 */
public class Mask_automaticservice_menu_stepImpl extends Mask_connection_info_stepStub implements
		InternalAirconProcedureStepInterface, InternalAirconErrorInterface, InternalVariationCallbackInterface {
	/**
	 * Frame named "detailMaskFrame", bound to the real session ID; onVariation emits its replace
	 * output when a detail mask is shown.
	 */
	protected PDAppServerXMLMaskFrame detailMaskFrame;
	/**
	 * Stays null until setProcedureControl assigns it, so show and every on* handler throw a
	 * NullPointerException if they run first.
	 */
	private InternalAirconProcedureControlInterface control;

	public Mask_automaticservice_menu_stepImpl(Session session, String instance) throws PDAppServerException {
		super(session, instance);
		detailMaskFrame = new PDAppServerXMLMaskFrame(new PDAppServerXMLMaskFrameInfo(this, "detailMaskFrame", session.realSessionID));
	}

	public void show(final Session session, final Hashtable params,
			final XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		// Message 11446 is looked up with an English fallback and pushed into the container before
		// the control calls run.
		html_info.setValue(this.application.getMessage(11446, "Please connect the A/C service unit to the vehicle"));
		xmlContainer.insertValue(html_info.show(params));
		
		// Both control calls get the same container, so anything they insert precedes the mask
		// layout added on the last line.
		control.getSettings(session, params, xmlContainer);
		
		control.requestValues(session, params, xmlContainer);
		
		xmlContainer.insertMask(getMaskLayout());
	}

	public void onError(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)
			throws PDAppServerException {
		// While the control reports an error, all three connection buttons are disabled so no
		// configuration can be picked; each button's new state is inserted as a value update.
		button_TCButton1.setVisibleStateDisabled();
		xmlContainer.insertValue(button_TCButton1.show(params));
		button_TCButton2.setVisibleStateDisabled();
		xmlContainer.insertValue(button_TCButton2.show(params));
		button_TCButton3.setVisibleStateDisabled();
		xmlContainer.insertValue(button_TCButton3.show(params));
		xmlContainer.setDrawMode("valueupdate");
	}
	
	public void onReconnect(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)
			throws PDAppServerException {
		// Mirrors onError: the same three buttons are re-enabled and re-sent once the connection
		// is back.
		button_TCButton1.setVisibleStateEnabled();
		xmlContainer.insertValue(button_TCButton1.show(params));
		button_TCButton2.setVisibleStateEnabled();
		xmlContainer.insertValue(button_TCButton2.show(params));
		button_TCButton3.setVisibleStateEnabled();
		xmlContainer.insertValue(button_TCButton3.show(params));
		xmlContainer.setDrawMode("valueupdate");	
	}
	
	public void onHDND(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)
			throws PDAppServerException {
		// The next step is looked up by class name and the instance name "ranges"; the cast throws
		// ClassCastException if that mask does not implement the step interface.
		InternalAirconProcedureStepInterface nextStep =
				(InternalAirconProcedureStepInterface) this.application.getMask(session,
						"lorreVel.masks.Mask_automaticservice_ranges_stepImpl", "ranges");
		
		// The configuration is recorded before showStep, so it is already on the control when the
		// ranges step is displayed.
		control.setConnectionConfiguration(InternalAirconProcedureControlInterface.CONNECTION_HDND);

		control.showStep(nextStep, session, params, xmlContainer);
	}
	
	public void onND(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)
			throws PDAppServerException {
		InternalAirconProcedureStepInterface nextStep =
				(InternalAirconProcedureStepInterface) this.application.getMask(session,
						"lorreVel.masks.Mask_automaticservice_ranges_stepImpl", "ranges");
		
		// Same flow as onHDND, differing only in the CONNECTION_ND constant.
		control.setConnectionConfiguration(InternalAirconProcedureControlInterface.CONNECTION_ND);

		control.showStep(nextStep, session, params, xmlContainer);
	}
	
	public void onHD(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)
			throws PDAppServerException {
		InternalAirconProcedureStepInterface nextStep =
				(InternalAirconProcedureStepInterface) this.application.getMask(session,
						"lorreVel.masks.Mask_automaticservice_ranges_stepImpl", "ranges");
		
		// Same flow again, with CONNECTION_HD.
		control.setConnectionConfiguration(InternalAirconProcedureControlInterface.CONNECTION_HD);

		control.showStep(nextStep, session, params, xmlContainer);
	}
	
	public void onCancel(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)
			throws PDAppServerException {
		// Cancelling is left entirely to the control, which owns the procedure's flow.
		control.cancel(session, params, xmlContainer);
	}

	public PDMaskEquivalent getMask(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)
			throws PDAppServerException {
		// The mask and the procedure step are the same object, so the control gets this instance
		// back.
		return this;
	}

	public String getTitle(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)
			throws PDAppServerException {
		return this.application.getLabel("#SELECT_FUNCTION#");
	}

	/**
	 * Only the control is kept; the session, params and container arguments are ignored.
	 */
	public void setProcedureControl(InternalAirconProcedureControlInterface control, Session session, Hashtable params,
			XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		this.control = control;
	}
	
	public void onVariation(Variation variation, Session session, Hashtable params,
			XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		// A null variation returns before anything is drawn.
		if (variation == null) return;

		// A 300 by 300 frame named "detail_frame" is created at the origin to hold the detail
		// mask.
		PDFrameEquivalent frame = application.createFrame(0, 0, 300, 300, "detail_frame");
		// The variation's data mask supplies its instance named "detail", which goes into the
		// frame's "detail_container" slot.
		PDMaskEquivalent detail_mask = variation.getDataMask(session, params, xmlContainer).getMaskInstance("detail", session,
				params, xmlContainer);
		frame.insertMask(detail_mask, "detail_container", session, params, xmlContainer);
		
		// The detail mask renders first, then the detail frame's replace output and the new frame
		// layout follow, all sent as a value update.
		detail_mask.show(session, params, xmlContainer);
		xmlContainer.insertValue(detailMaskFrame.replace());
		xmlContainer.insertFrame(frame.getFrameLayout());
		xmlContainer.setDrawMode("valueupdate");
	}

	public void onHyperLinkClick(final Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)
			throws PDAppServerException {
		// The "info" parameter picks the document type: "connection_info" keeps type 11 and
		// "connection_info_snooper" keeps type 12. Any other value, or none, leaves the method
		// without output.
		if ("connection_info".equals(params.get("info"))) {
			Vector<DocumentVariation> connector_docs = new Vector<DocumentVariation>();
			
			for (Application.DOCUMENT doc : control.getDocuments()) {
				// Only documents of type 11 are wrapped. Each wrapper is marked not preselectable,
				// so the chooser starts with nothing selected.
				if (doc.getType() == 11) {
					DocumentVariation v = new DocumentVariation(doc, this.application, new String[] {});
					v.preselectable = false;
					connector_docs.add(v);
				}
			}
			
			// With no matching document, a 780 by 560 popup of the empty connection mask is shown
			// instead, and no chooser opens.
			if (connector_docs.size() == 0) {
				Mask_generic_popupmaskImpl.showPopupInformation(this.application, this.instance, new PDMaskInformation(this.application, "lorreVel.masks.Mask_wowairconconnectionemptymaskImpl", this.application.getLabel("#CONNECTION#"), 780, 560), null, session, params, xmlContainer);
				return;
			}

			((WuerthAutoApplication) this.application).showVariation(this.instance, connector_docs.toArray(new DocumentVariation[0]), null,
					0, null, null, new InternalVariationCallbackInterface() {
						// This callback receives the user's pick. The cast to DocumentVariation
						// holds because the chooser was given only DocumentVariation objects.
						public void onVariation(Variation variation, Session session, Hashtable params,
								XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
							if (variation == null) return;

							Application.DOCUMENT document = ((DocumentVariation) variation).getDocument();
							
							// A variation without a document falls back to the same empty
							// connection popup used when no documents match.
							if (document != null) {
								Mask_generic_popupmaskImpl.showPopupInformation(Mask_automaticservice_menu_stepImpl.this.application, Mask_automaticservice_menu_stepImpl.this.instance, document.getContentMask(session, params, xmlContainer), null, session, params, xmlContainer);
							} else {
								Mask_generic_popupmaskImpl.showPopupInformation(Mask_automaticservice_menu_stepImpl.this.application, Mask_automaticservice_menu_stepImpl.this.instance, new PDMaskInformation(Mask_automaticservice_menu_stepImpl.this.application, "lorreVel.masks.Mask_wowairconconnectionemptymaskImpl", Mask_automaticservice_menu_stepImpl.this.application.getLabel("#CONNECTION#"), 780, 560), null, session, params, xmlContainer);
							}
						}
					
					}, session, params, xmlContainer);

			// The chooser now owns the rest of the interaction; nothing more is drawn here.
			return;
		}
		
		// This branch repeats the flow above for type 12 documents and uses the showVariation
		// overload that takes the callback directly after the array.
		if ("connection_info_snooper".equals(params.get("info"))) {
			Vector<DocumentVariation> component_docs = new Vector<DocumentVariation>();
			
			for (Application.DOCUMENT doc : control.getDocuments()) {
				if (doc.getType() == 12) {
					DocumentVariation v = new DocumentVariation(doc, this.application, new String[] {});
					v.preselectable = false;
					component_docs.add(v);
				}
			}
			
			// An empty type 12 list gets the same empty connection popup.
			if (component_docs.size() == 0) {
				Mask_generic_popupmaskImpl.showPopupInformation(this.application, this.getInstance(), new PDMaskInformation(this.application, "lorreVel.masks.Mask_wowairconconnectionemptymaskImpl", this.application.getLabel("#CONNECTION#"), 780, 560), null, session, params, xmlContainer);
				return;
			}

			((WuerthAutoApplication) this.application).showVariation(this.getInstance(), component_docs.toArray(new DocumentVariation[0]), new InternalVariationCallbackInterface() {
						public void onVariation(Variation variation, Session session, Hashtable params,
								XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
							// Same handling as the first callback: ignore null, open the
							// document's content mask, or fall back to the empty mask.
							if (variation == null) return;

							Application.DOCUMENT document = ((DocumentVariation) variation).getDocument();
							
							if (document != null) {
								Mask_generic_popupmaskImpl.showPopupInformation(Mask_automaticservice_menu_stepImpl.this.application, Mask_automaticservice_menu_stepImpl.this.getInstance(), document.getContentMask(session, params, xmlContainer), null, session, params, xmlContainer);
							} else {
								Mask_generic_popupmaskImpl.showPopupInformation(Mask_automaticservice_menu_stepImpl.this.application, Mask_automaticservice_menu_stepImpl.this.getInstance(), new PDMaskInformation(Mask_automaticservice_menu_stepImpl.this.application, "lorreVel.masks.Mask_wowairconconnectionemptymaskImpl", Mask_automaticservice_menu_stepImpl.this.application.getLabel("#CONNECTION#"), 780, 560), null, session, params, xmlContainer);
							}
						}
					
					}, session, params, xmlContainer);

			return;
		}
	}

	// The info button opens the connection documents
	public void onInfo(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)
	throws PDAppServerException {
		// This overwrites any existing "info" entry, so the button always takes the type 11 path.
		// The entry stays in the caller's params after the call.
		params.put("info", "connection_info");
		onHyperLinkClick(session, params, xmlContainer);
}
}
