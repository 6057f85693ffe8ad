/*
 * Runs one step of a procedure driven by an InternalAirconProcedureControlInterface. The step
 * shows connection instructions for a diagnostic unit, or a message with the next button disabled
 * when the control's documents have no type 1 entry or the device handler returns no serial
 * diagnosis interface for id 8. The navigation handlers each fetch a step mask and pass it to
 * control.showStep. Hyperlink clicks turn type 11 or type 12 documents into a variation list, and
 * the chosen document opens in a popup. When no documents match, the popup shows an empty
 * connection mask instead.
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
import AppServer.factories.InternalDeviceHandler;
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
 * Implements both the step interface and the variation callback, so the same object handles
 * navigation and receives document selections in onVariation.
 */
public class Mask_quickcheck_snooper_connection_info_stepImpl extends Mask_connection_info_stepStub implements InternalAirconProcedureStepInterface, InternalVariationCallbackInterface {
	/**
	 * Built in the constructor and bound to this mask under the name "detailMaskFrame";
	 * onVariation emits its replace() output just before the new detail frame.
	 */
	protected PDAppServerXMLMaskFrame detailMaskFrame;
	/**
	 * Stays null until setProcedureControl runs, and show, the navigation handlers and
	 * onHyperLinkClick all dereference it, so it must be set first.
	 */
	private InternalAirconProcedureControlInterface control;
	
	public Mask_quickcheck_snooper_connection_info_stepImpl(Session session, String instance) throws PDAppServerException {
		super(session, instance);
		
		//variationscontainer for document selection
		detailMaskFrame = new PDAppServerXMLMaskFrame(new PDAppServerXMLMaskFrameInfo(this, "detailMaskFrame", session.realSessionID));
	}

	@Override
	public void show(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		// Only whether any document has type 1 matters here, so the loop stops at the first match.
		boolean docFound = false;
		for(Application.DOCUMENT doc : control.getDocuments()) {
			if(doc.getType() == 1) {
				docFound = true;
				break;
			}
		}
		// Without a type 1 document, the codes are cleared and the message is stored in control
		// under "snooper_result" as well as shown; button 4 is hidden and emitted here, and button
		// 3 is disabled now but emitted further down in that state.
		if(!docFound) {
			control.setCodes(null);
			control.addValue("snooper_result", application.getMessage(11587, "<font face=\"Arial\" size=\"+1\">Diagnosis is not possible for this vehicle.</font>"));
			html_info.setValue(application.getMessage(11587, "<font face=\"Arial\" size=\"+1\">Diagnosis is not possible for this vehicle.</font>"));
			button_TCButton4.setVisibleStateHidden();
			xmlContainer.insertValue(button_TCButton4.show(params));
			
			button_TCButton3.setVisibleStateDisabled();
		}
		else if(InternalDeviceHandler.getInstance(application).getDeviceSerialDiagnosisInterfaceWithID(8, session, params, xmlContainer) == null) {
			html_info.setValue(application.getMessage(11588, "<font face=\"Arial\" size=\"+1\">No device present! Diagnosis not possible.</font>"));
			button_TCButton3.setVisibleStateDisabled();
		}
		else {
			// The Info link's target is the same "info" value that onHyperLinkClick checks and
			// that onInfo sets.
			html_info.setValue(application.getMessage(11582, "<font face=\"Arial\" size=\"+1\"><li> Connect Snooper diagnostic unit to the vehicle's diagnostic socket "+
			" <font face=\"Arial\" size=\"+2\">[<a href=connection_info_snooper>Info</a>]</li>"+
			"</font>"));	
		}
		
		// A placeholder frame of 300 by 300 holds the empty mask in "detail_container";
		// onVariation later builds a frame with the same name and container around the chosen
		// detail mask.
		PDFrameEquivalent frame = application.createFrame(0, 0, 300, 300, "detail_frame");
		PDMaskEquivalent empty_mask = application.getMask(session, "lorreVel.masks.Mask_wowairconconnectionemptymaskImpl", "emptymask");
		frame.insertMask(empty_mask, "detail_container", session, params, xmlContainer);
		empty_mask.show(session, params, xmlContainer);
		xmlContainer.insertFrame(frame.getFrameLayout());
			
		// The label and button 1 are emitted even though hidden, so the client receives their
		// hidden state.
		label_TCLabel6.setVisibleStateHidden();
		xmlContainer.insertValue(label_TCLabel6.show(params));
		
		button_TCButton1.setVisibleStateHidden();
		xmlContainer.insertValue(button_TCButton1.show(params));
	
		// The skip, next and back labels are set on every show call, so they follow the current
		// label set.
		button_TCButton2.setValue(application.getLabel("#skip#"));
		xmlContainer.insertValue(button_TCButton2.show(params));
		
		button_TCButton3.setValue(application.getLabel("#next#"));
		xmlContainer.insertValue(button_TCButton3.show(params));
		
		button_backBtn.setValue(application.getLabel("#back#"));
		xmlContainer.insertValue(button_backBtn.show(params));
	
		xmlContainer.insertValue(html_info.show(params));
		// The mask layout is inserted after all of its values and the frame.
		xmlContainer.insertMask(getMaskLayout());
	}
	
	@Override
	public String getTitle(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		return application.getLabel("#CONNECTION_INFO#");
	}

	@Override
	public void onHD(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		// Switches to a different connection-info step, instance "connection_info", without
		// changing the connection configuration.
		InternalAirconProcedureStepInterface stepToShow = (InternalAirconProcedureStepInterface)application.getMask(session, "lorreVel.masks.Mask_quickcheck_connection_info_stepImpl", "connection_info");
		control.showStep(stepToShow, session, params, xmlContainer);
	}

	@Override
	public void onHDND(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		// The configuration must be set before onNext, because the next step is shown straight
		// away.
		control.setConnectionConfiguration(InternalAirconProcedureControlInterface.CONNECTION_HDND);
		onNext(session, params, xmlContainer);
	}

	@Override
	public void onND(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		// Records an empty "snooper" value and then takes the same path as the next button.
		control.addValue("snooper", "");
		onNext(session, params, xmlContainer);
	}

	@Override
	public PDMaskEquivalent getMask(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		// The step is its own display mask.
		return this;
	}

	@Override
	public void setProcedureControl(InternalAirconProcedureControlInterface control, Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		this.control = control;
	}
	
	public void onNext(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		// Forward always leads to the values step under instance "connection".
		InternalAirconProcedureStepInterface nextStep = (InternalAirconProcedureStepInterface)application.getMask(session, "lorreVel.masks.Mask_quickcheck_snoopervalues_stepImpl", "connection");
		control.showStep(nextStep, session, params, xmlContainer);
	}
	
	@Override
	public void onCancel(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		// Back leads to the temperature step.
		InternalAirconProcedureStepInterface prevStep = (InternalAirconProcedureStepInterface)application.getMask(session, "lorreVel.masks.Mask_quickcheck_temperature_stepImpl", "connection");
		control.showStep(prevStep, session, params, xmlContainer);
	}
	
	@Override
	public void onVariation(Variation variation, Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		// A null variation returns before any frame is built, leaving the display unchanged.
		if(variation == null) return;
		PDFrameEquivalent frame = application.createFrame(0, 0, 300, 300, "detail_frame");
		// The shown mask is the "detail" instance of the variation's data mask, placed into the
		// same container name used by show.
		PDMaskEquivalent detail_mask = variation.getDataMask(session, params, xmlContainer).getMaskInstance("detail", session, params, xmlContainer);
		frame.insertMask(detail_mask, "detail_container", session, params, xmlContainer);
		detail_mask.show(session, params, xmlContainer);
		
		xmlContainer.insertValue(detailMaskFrame.replace());
		xmlContainer.insertFrame(frame.getFrameLayout());
		// The frame is sent with draw mode "valueupdate" rather than as a full mask layout.
		xmlContainer.setDrawMode("valueupdate");
	}

	@Override
	public void onHyperLinkClick(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		// The "info" parameter picks the document list: "connection_info" uses type 11 documents
		// and "connection_info_snooper" uses type 12; any other value does nothing.
		if("connection_info".equals(params.get("info"))) {
			Vector<DocumentVariation> connector_docs = new Vector<DocumentVariation>();
			
			for(Application.DOCUMENT doc : control.getDocuments()) {
				if(doc.getType() == 11) {
					// Each document is wrapped with an empty string array and marked not
					// preselectable.
					DocumentVariation v = new DocumentVariation(doc, application, new String[0]);
					v.preselectable = false;
					connector_docs.add(v);
				}
			}
			// With no matching documents, a popup with the empty connection mask opens instead of
			// the variation list.
			if(connector_docs.size() == 0) {
				Mask_generic_popupmaskImpl.showPopupInformation(application, instance, new PDMaskInformation(application, "lorreVel.masks.Mask_wowairconconnectionemptymaskImpl", application.getLabel("#CONNECTION#"), 780, 560), null, session, params, xmlContainer);
				return;
			}
			((WuerthAutoApplication)application).showVariation(getInstance(), connector_docs.toArray(new DocumentVariation[0]), new InternalVariationCallbackInterface() {
				@Override
				public void onVariation(Variation variation, Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
					if(variation == null) return;
					Application.DOCUMENT document = ((DocumentVariation)variation).getDocument();
					if(document != null) {
						Mask_generic_popupmaskImpl.showPopupInformation(application, instance, document.getContentMask(session, params, xmlContainer), null, session, params, xmlContainer);
					}
					else Mask_generic_popupmaskImpl.showPopupInformation(application, instance, new PDMaskInformation(application, "lorreVel.masks.Mask_wowairconconnectionemptymaskImpl", application.getLabel("#CONNECTION#"), 780, 560), null, session, params, xmlContainer);
				}
			}, session, params, xmlContainer);
		}
		else if("connection_info_snooper".equals(params.get("info"))) {
			// Type 12 documents are gathered the same way as the type 11 documents above.
			Vector<DocumentVariation> component_docs = new Vector<DocumentVariation>();
			
			for(Application.DOCUMENT doc : control.getDocuments()) {
				if(doc.getType() == 12) {
					DocumentVariation v = new DocumentVariation(doc, application, new String[0]);
					v.preselectable = false;
					component_docs.add(v);
				}
			}
			if(component_docs.size() == 0) {
				// Only this branch sets the session parameter "connection_image" before opening
				// the empty connection mask.
				session.addParam("connection_image", "snooper_connection.jpg");
				Mask_generic_popupmaskImpl.showPopupInformation(application, instance, new PDMaskInformation(application, "lorreVel.masks.Mask_wowairconconnectionemptymaskImpl", application.getLabel("#CONNECTION#"), 780, 560), null, session, params, xmlContainer);
				return;
			}
			((WuerthAutoApplication)application).showVariation(instance, component_docs.toArray(new DocumentVariation[0]), null, 0, null, null, new InternalVariationCallbackInterface() {
				@Override
				public void onVariation(Variation variation, Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
					if(variation == null) return;
					Application.DOCUMENT document = ((DocumentVariation)variation).getDocument();
					if(document != null) {
						Mask_generic_popupmaskImpl.showPopupInformation(application, instance, document.getContentMask(session, params, xmlContainer), null, session, params, xmlContainer);
					}
					else Mask_generic_popupmaskImpl.showPopupInformation(application, instance, new PDMaskInformation(application, "lorreVel.masks.Mask_wowairconconnectionemptymaskImpl", application.getLabel("#CONNECTION#"), 780, 560), null, session, params, xmlContainer);
				}
			}, session, params, xmlContainer);
		}
	}

	@Override
	public void onInfo(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		// Writes into the caller's params table, so the value stays there after this call, and
		// then reuses the hyperlink path.
		params.put("info", "connection_info_snooper");
		onHyperLinkClick(session, params, xmlContainer);
	}
}
