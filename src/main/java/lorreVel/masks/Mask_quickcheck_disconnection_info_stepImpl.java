/*
 * Shows the last screen of a quick check: an HTML checklist, plus close and back buttons. The
 * checklist's links either start drawing the residual quantity from the vehicle A/C system or open
 * lists of connection documents. The procedure control passed in through setProcedureControl is
 * shared by most handlers. show and the Start link write its "open_valves" value, and onNext and
 * the onHD, onHDND and onND events end the procedure through it. onCancel and the Start link move
 * to another step through it, and its documents feed the document lists. A chosen document, or the
 * empty connection mask when none fits, opens as a popup.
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
import AppServer.interface_logic.InternalDocumentReceiverInterface;
import AppServer.interface_logic.InternalVariationCallbackInterface;
import AppServer.interface_logic.Variation;

import java.util.Hashtable;
import java.util.Vector;

import lorreVel.interfaces.InternalAirconProcedureControlInterface;
import lorreVel.interfaces.InternalAirconProcedureStepInterface;

import wuerth_auto.application.WuerthAutoApplication;
import wuerth_auto.masks.Mask_generic_popupmaskImpl;

public class Mask_quickcheck_disconnection_info_stepImpl extends Mask_connection_info_stepStub implements InternalAirconProcedureStepInterface, InternalVariationCallbackInterface, InternalDocumentReceiverInterface{
	/**
	 * Frame created in the constructor under the name "detailMaskFrame" for this session;
	 * onVariation inserts its replace() output ahead of the freshly built detail frame.
	 */
	protected PDAppServerXMLMaskFrame detailMaskFrame;
	
	/**
	 * Document for this dialog
	 */
	private Application.DOCUMENT document;
	
	/**
	 * Set by setProcedureControl; show, onNext, onCancel, onHyperLinkClick and onInfo all
	 * dereference it, so it must be set before any of them runs.
	 */
	private InternalAirconProcedureControlInterface control;

	public Mask_quickcheck_disconnection_info_stepImpl(Session session, String instance)
			throws PDAppServerException {
		super(session, instance);
		this.detailMaskFrame = new PDAppServerXMLMaskFrame(new PDAppServerXMLMaskFrameInfo(this, "detailMaskFrame", session.realSessionID));
	}

	/* (non-Javadoc)
	 * @see lorreVel.masks.Mask_connection_info_stepStub#show(AppServer.basic.Session, java.util.Hashtable, AppServer.display_logic.XMLDisplayPluginContainer)
	 */
	public void show(Session session, Hashtable params,
			XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		// Resets the flag to empty each time the step is shown; only the Start link in
		// onHyperLinkClick sets it to "1", so a re-shown step stays unflagged until Start is
		// clicked again.
		control.addValue("open_valves", "");
		
		// The href targets open_valves and connection_info are exactly the values onHyperLinkClick
		// compares against the "info" parameter, so renaming either side breaks that link.
		html_info.setValue(
			application.getMessage(
				11584,
				"<font face=\"Arial\" size=\"+1\">" +
					"<li> Remove temperature sensor</li>" +
					"<li> Draw residual quantity from vehicle A/C system <font face=\"Arial\" size=\"+2\">[<a href=open_valves>Start</a>]</li>" +
					"<li> Switch off A/C system</li>" +
					"<li> Switch off engine</li>" +
					"<li> Please disconnect the A/C service unit from the vehicle <font face=\"Arial\" size=\"+2\">[<a href=connection_info>Info</a>]</li>" +
				"</font>"
			)
		);

		// The detail frame starts out holding the empty connection mask in its detail_container
		// slot; onVariation later builds a frame with the same name and 300 x 300 size around a
		// chosen detail mask.
		PDFrameEquivalent frame = application.createFrame(0, 0, 300, 300, "detail_frame");
		PDMaskEquivalent empty_mask = application.getMask(session, "lorreVel.masks.Mask_wowairconconnectionemptymaskImpl", "emptymask");
		frame.insertMask(empty_mask, "detail_container", session, params, xmlContainer);
		// The mask is inserted into the frame before it is shown, the same order onVariation uses.
		empty_mask.show(session, params, xmlContainer);
		xmlContainer.insertFrame(frame.getFrameLayout());
		
		// The stub's label and first two buttons have no role in this step and are sent hidden;
		// the third button is relabelled as close and the back button as back.
		label_TCLabel6.setVisibleStateHidden();
		xmlContainer.insertValue(label_TCLabel6.show(params));
		button_TCButton1.setVisibleStateHidden();
		xmlContainer.insertValue(button_TCButton1.show(params));
		button_TCButton2.setVisibleStateHidden();
		xmlContainer.insertValue(button_TCButton2.show(params));
		
		button_TCButton3.setValue(application.getLabel("#close#"));
		xmlContainer.insertValue(button_TCButton3.show(params));

		button_backBtn.setValue(application.getLabel("#back#"));
		xmlContainer.insertValue(button_backBtn.show(params));

		xmlContainer.insertValue(html_info.show(params));

		xmlContainer.insertMask(getMaskLayout());
	}

	/* (non-Javadoc)
	 * @see lorreVel.masks.Mask_connection_info_stepStub#getTitle(AppServer.basic.Session, java.util.Hashtable, AppServer.display_logic.XMLDisplayPluginContainer)
	 */
	public String getTitle(Session session, Hashtable params,
			XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		return application.getLabel("#CONNECTION_INFO#");
	}

	/* (non-Javadoc)
	 * @see lorreVel.masks.Mask_connection_info_stepStub#onHD(AppServer.basic.Session, java.util.Hashtable, AppServer.display_logic.XMLDisplayPluginContainer)
	 */
	public void onHD(Session session, Hashtable params,
			XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		// Each of these events finishes the step like onNext, which ends the whole procedure
		// through control.cancel rather than advancing to another step.
		onNext(session, params, xmlContainer);
	}

	/* (non-Javadoc)
	 * @see lorreVel.masks.Mask_connection_info_stepStub#onHDND(AppServer.basic.Session, java.util.Hashtable, AppServer.display_logic.XMLDisplayPluginContainer)
	 */
	public void onHDND(Session session, Hashtable params,
			XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		onNext(session, params, xmlContainer);
	}

	/* (non-Javadoc)
	 * @see lorreVel.masks.Mask_connection_info_stepStub#onND(AppServer.basic.Session, java.util.Hashtable, AppServer.display_logic.XMLDisplayPluginContainer)
	 */
	public void onND(Session session, Hashtable params,
			XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		onNext(session, params, xmlContainer);
	}

	/**
	 * The step serves as its own display mask.
	 */
	public PDMaskEquivalent getMask(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		return this;
	}

	/* (non-Javadoc)
	 * @see lorreVel.interfaces.InternalAirconProcedureStepInterface#setProcedureControl(lorreVel.interfaces.InternalAirconProcedureControlInterface, AppServer.basic.Session, java.util.Hashtable, AppServer.display_logic.XMLDisplayPluginContainer)
	 */
	public void setProcedureControl(InternalAirconProcedureControlInterface control, Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		this.control = control;
	}

	/**
	 * Ends the procedure through the procedure control.
	 * 
	 * @param session	the session the subsystem is running in
	 * @param params	parameters of the request
	 * @param xmlContainer the XML layout object to add layout elements to
	 * @throws PDAppServerException
	 */
	public void onNext(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		control.cancel(session, params, xmlContainer);
	}

	/**
	 * Going back reopens the quick check result step, fetched by class name under the instance
	 * name "connection", and hands it to the control to display; the cast requires that mask to
	 * implement InternalAirconProcedureStepInterface.
	 */
	public void onCancel(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		InternalAirconProcedureStepInterface prevStep;
		prevStep = (InternalAirconProcedureStepInterface) application.getMask(
			session,
			"lorreVel.masks.Mask_quickcheck_result_stepImpl",
			"connection"
		);
		control.showStep(prevStep, session, params, xmlContainer);
	}

	/* (non-Javadoc)
	 * @see AppServer.interface_logic.InternalVariationCallbackInterface#onVariation(AppServer.interface_logic.Variation, AppServer.basic.Session, java.util.Hashtable, AppServer.display_logic.XMLDisplayPluginContainer)
	 */
	public void onVariation(Variation variation, Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		// A null variation leaves the display untouched.
		if (variation == null) {
			return;
		}
		
		PDFrameEquivalent frame = application.createFrame(
			0,
			0,
			300,
			300,
			"detail_frame"
		);
		
		// The chosen variation supplies the mask information, from which an instance named
		// "detail" is taken, so getDataMask must return a non-null value here.
		PDMaskEquivalent detail_mask =
			variation.getDataMask(session, params, xmlContainer).
			getMaskInstance("detail", session, params, xmlContainer);
		
		frame.insertMask(detail_mask, "detail_container", session, params, xmlContainer);
		detail_mask.show(session, params, xmlContainer);
		xmlContainer.insertValue(detailMaskFrame.replace());
		xmlContainer.insertFrame(frame.getFrameLayout());
		// The draw mode is set to valueupdate only after the replacement and the new frame have
		// been queued.
		xmlContainer.setDrawMode("valueupdate");
	}

	/* (non-Javadoc)
	 * @see lorreVel.masks.Mask_connection_info_stepStub#onHyperLinkClick(AppServer.basic.Session, java.util.Hashtable, AppServer.display_logic.XMLDisplayPluginContainer)
	 */
	public void onHyperLinkClick(Session session, Hashtable params, final XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		// Dispatches on the "info" request parameter: connection_info lists type 11 documents,
		// connection_info_snooper lists type 12 documents, and open_valves starts drawing the
		// residual quantity; any other value, including a missing one, does nothing.
		if ("connection_info".equals(params.get("info"))) {
			Vector<DocumentVariation> connector_docs = new Vector<DocumentVariation>();
			// Every procedure document of type 11 is wrapped as a non-preselectable variation; for
			// example, documents of types 11, 12 and 11 give a list of two entries.
			for (Application.DOCUMENT doc : control.getDocuments()) {
				if (doc.getType() == 11) {
					DocumentVariation v = new DocumentVariation(doc, application, new String[0]);
					v.preselectable = false;
					connector_docs.add(v);
				}
			}

			// With no matching documents, the empty connection mask is shown as a 780 x 560 popup
			// instead of the variation list.
			if (connector_docs.size() == 0) {
				Mask_generic_popupmaskImpl.showPopupInformation(
					application,
					instance,
					new PDMaskInformation(
						application,
						"lorreVel.masks.Mask_wowairconconnectionemptymaskImpl",
						application.getLabel("#CONNECTION#"),
						780,
						560
					),
					null,
					session,
					params,
					xmlContainer
				);
				return;
			}

			((WuerthAutoApplication)application).showVariation(
				instance,
				connector_docs.toArray(new DocumentVariation[0]),
				null,
				0,
				null,
				null,
				new InternalVariationCallbackInterface() {
					// Callback for the shown list: a variation with a document opens that
					// document's content mask as a popup, one without a document falls back to the
					// same 780 x 560 empty connection popup, and a null variation does nothing.
					public void onVariation(Variation variation, Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
						if (variation == null) {
							return;
						}

						// The cast holds because the list given to showVariation contains only
						// DocumentVariation objects.
						Application.DOCUMENT document = ((DocumentVariation)variation).getDocument();
						if (document != null) {
							Mask_generic_popupmaskImpl.showPopupInformation(
								application,
								instance,
								document.getContentMask(session, params, xmlContainer),
								null,
								session,
								params,
								xmlContainer
							);
						}
						else {
							Mask_generic_popupmaskImpl.showPopupInformation(
								application,
								instance,
								new PDMaskInformation(
									application,
									"lorreVel.masks.Mask_wowairconconnectionemptymaskImpl",
									application.getLabel("#CONNECTION#"),
									780,
									560
								),
								null,
								session,
								params,
								xmlContainer
							);	
						}
					}
				},
				session,
				params,
				xmlContainer
			);
		}
		else
			
		if ("connection_info_snooper".equals(params.get("info"))) {
			// Same flow as the connection_info branch, but it selects type 12 documents and
			// identifies the mask through getInstance() instead of the instance field.
			Vector<DocumentVariation> component_docs = new Vector<DocumentVariation>();
			for (Application.DOCUMENT doc : control.getDocuments()) {
				if (doc.getType() == 12) {
					DocumentVariation v = new DocumentVariation(doc, application, new String[0]);
					v.preselectable = false;
					component_docs.add(v);
				}
			}

			if (component_docs.size() == 0) {
				Mask_generic_popupmaskImpl.showPopupInformation(
					application,
					getInstance(),
					new PDMaskInformation(
						application,
						"lorreVel.masks.Mask_wowairconconnectionemptymaskImpl",
						application.getLabel("#CONNECTION#"),
						780,
						560
					),
					null,
					session,
					params,
					xmlContainer
				);
				return;
			}
			
			((WuerthAutoApplication)application).showVariation(
				getInstance(),
				component_docs.toArray(new DocumentVariation[0]),
				new InternalVariationCallbackInterface() {
					public void onVariation(Variation variation, Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
						if (variation == null) {
							return;
						}

						Application.DOCUMENT document = ((DocumentVariation)variation).getDocument();
						if (document != null) {
							Mask_generic_popupmaskImpl.showPopupInformation(
								application,
								getInstance(),
								document.getContentMask(session, params, xmlContainer),
								null,
								session,
								params,
								xmlContainer
							);
						}
						else {
							Mask_generic_popupmaskImpl.showPopupInformation(
									application,
									getInstance(),
									new PDMaskInformation(
										application,
										"lorreVel.masks.Mask_wowairconconnectionemptymaskImpl",
										application.getLabel("#CONNECTION#"),
										780,
										560
									),
									null,
									session,
									params,
									xmlContainer
								);	
						}
					}
				},
				session,
				params,
				xmlContainer
			);
		}
		else
		if ("open_valves".equals(params.get("info"))) {

			// The value is set to "1" before chargeRest runs. The flow then moves on to the
			// diagnosis step, fetched under the instance name "connection" and shown through the
			// control.
			control.addValue("open_valves", "1");
			control.chargeRest(session, params, xmlContainer);

			InternalAirconProcedureStepInterface nextStep = (InternalAirconProcedureStepInterface) application.getMask(
				session,
				"lorreVel.masks.Mask_diagnosis_stepImpl",
				"connection"
			);
			control.showStep(nextStep, session, params, xmlContainer);
		}
	}

	/**
	 * Reuses the connection_info branch of onHyperLinkClick by writing the key into the caller's
	 * params table, which stays changed after the call.
	 */
	public void onInfo(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		params.put("info", "connection_info");
		onHyperLinkClick(session, params, xmlContainer);
	}

	/* (non-Javadoc)
	 * @see AppServer.interface_logic.InternalDocumentReceiverInterface#setDocument(AppServer.business_logic.Application.DOCUMENT, AppServer.basic.Session, java.util.Hashtable, AppServer.display_logic.XMLDisplayPluginContainer)
	 */
	public void setDocument(Application.DOCUMENT document, Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		// Stores the document handed over through InternalDocumentReceiverInterface, replacing any
		// earlier one.
		this.document = document;	
	}
}
