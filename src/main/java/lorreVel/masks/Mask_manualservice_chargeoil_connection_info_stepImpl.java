/*
 * Runs one step of a guided air-conditioning procedure. It shows a connection-check message and
 * stores the connection configuration the user picks (HD, HDND or ND) on the shared procedure
 * control, then moves on to the ranges step. Cancel goes back to the menu step instead. The info
 * button and hyperlinks filter the control's documents by type and offer them as a variation list.
 * The chosen document's content opens in a popup, or an empty-connection mask opens when there is
 * none. The control is handed in through setProcedureControl and must be set before any handler
 * that reads it runs.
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

public class Mask_manualservice_chargeoil_connection_info_stepImpl extends Mask_connection_info_stepStub implements InternalAirconProcedureStepInterface,InternalVariationCallbackInterface{
	
	/**
	 * Set only by setProcedureControl. The HD, HDND and ND handlers, onNext, onCancel,
	 * onHyperLinkClick and onInfo dereference it, so calling them earlier throws
	 * NullPointerException.
	 */
	private InternalAirconProcedureControlInterface control;
	
	protected PDAppServerXMLMaskFrame detailMaskFrame;

	public Mask_manualservice_chargeoil_connection_info_stepImpl(Session session, String instance) throws PDAppServerException {
		super(session, instance);
		
		// Built once per mask instance from this mask, the frame name and the session's real ID.
		// onVariation sends its replace() output on each call.
		this.detailMaskFrame=new PDAppServerXMLMaskFrame(new PDAppServerXMLMaskFrameInfo(this,"detailMaskFrame",session.realSessionID));
	}

	@Override
	public void show(Session session,Hashtable params,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		// The message text is set again on every show, and the button is hidden each time before
		// both values are sent.
		html_info.setValue(application.getMessage(11462, "Check connections, Service coupling opened?"));
		
		button_TCButton1.setVisibleState("hidden");
		
		xmlContainer.insertValue(button_TCButton1.show(params));
		xmlContainer.insertValue(html_info.show(params));
		// Values go into the container before the mask layout.
		xmlContainer.insertMask(getMaskLayout());
	}

	@Override
	public String getTitle(Session session,Hashtable params,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		return application.getLabel("#INJECT_OIL_DYE#")+" - "+application.getLabel("#CONNECTION_INFO#");
	}

	@Override
	public void onHD(Session session,Hashtable params,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		// The HD, HDND and ND handlers differ only in the constant. Each stores it first, so the
		// configuration is already on the control when onNext shows the next step.
		control.setConnectionConfiguration(InternalAirconProcedureControlInterface.CONNECTION_HD);
		this.onNext(session,params,xmlContainer);
	}



	@Override
	public void onHDND(Session session,Hashtable params,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		control.setConnectionConfiguration(InternalAirconProcedureControlInterface.CONNECTION_HDND);
		this.onNext(session,params,xmlContainer);
	}

	@Override
	public void onND(Session session,Hashtable params,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		control.setConnectionConfiguration(InternalAirconProcedureControlInterface.CONNECTION_ND);
		this.onNext(session,params,xmlContainer);
	}

	@Override
	public PDMaskEquivalent getMask(Session session,Hashtable params,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		return this;
	}

	@Override
	public void setProcedureControl(InternalAirconProcedureControlInterface control,Session session,Hashtable params,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		this.control=control;
	}

	public void onNext(Session session,Hashtable params,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		// The next step is fetched by class name with instance "ranges". If the result does not
		// implement the step interface, the cast throws ClassCastException.
		InternalAirconProcedureStepInterface nextStep=(InternalAirconProcedureStepInterface)application.getMask(session,"lorreVel.masks.Mask_manualservice_chargeoil_ranges_stepImpl", "ranges");
		control.showStep(nextStep,session,params,xmlContainer);
	}
	
	@Override
	public void onCancel(Session session,Hashtable params,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		// Cancel returns to the menu step, not to an earlier connection screen.
		InternalAirconProcedureStepInterface prevStep=(InternalAirconProcedureStepInterface)application.getMask(session,"lorreVel.masks.Mask_manualservice_menu_stepImpl", "menu");
		control.showStep(prevStep,session,params,xmlContainer);
	}
	
	public void onVariation(Variation variation,Session session,Hashtable params,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException{
		// A null variation renders nothing and leaves the container untouched.
		if(variation==null)return;
		// A new 300 by 300 frame at the origin is created for each variation shown.
		PDFrameEquivalent frame=application.createFrame(0,0,300,300,"detail_frame");
		PDMaskEquivalent detail_mask=variation.getDataMask(session,params,xmlContainer).getMaskInstance("detail",session,params,xmlContainer);
		// The detail mask goes into the "detail_container" slot before show is called, so its
		// output belongs to that frame.
		frame.insertMask(detail_mask,"detail_container",session,params,xmlContainer);
		detail_mask.show(session, params, xmlContainer);
		
		xmlContainer.insertValue(detailMaskFrame.replace());
		xmlContainer.insertFrame(frame.getFrameLayout());
		// The draw mode is "valueupdate", so the client updates values rather than redrawing the
		// whole mask.
		xmlContainer.setDrawMode("valueupdate");
	}

	@Override
	public void onHyperLinkClick(Session session,Hashtable params,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		// The constant is on the left, so a missing "info" key (null) just falls through. Any
		// value other than the two handled ones does nothing.
		if("connection_info".equals(params.get("info"))){
			Vector<DocumentVariation> connector_docs=new Vector<DocumentVariation>();
			// document type 11: connection documents
			for(Application.DOCUMENT doc : control.getDocuments()){
				if(doc.getType()==11){
					// Each document is wrapped with an empty string array and marked not
					// preselectable, so no entry is picked up front.
					DocumentVariation v=new DocumentVariation(doc,application,new String[0]);
					v.preselectable=false;
					connector_docs.add(v);
				}
			}
			// With no matching document the empty-connection popup is shown, and no variation
			// list is opened.
			if(connector_docs.size()==0){
				Mask_generic_popupmaskImpl.showPopupInformation(application,instance,new PDMaskInformation(application,
						"lorreVel.masks.Mask_wowairconconnectionemptymaskImpl", application.getLabel("#CONNECTION#"), 780, 560),null,session,params,xmlContainer);
				return;
			}
			
			((WuerthAutoApplication)application).showVariation(
					instance,
					connector_docs.toArray(new DocumentVariation[0]),
					null,
					0,
					null,
					null,
					new InternalVariationCallbackInterface(){
				// A null selection is ignored. Otherwise the selected document's content mask
				// opens as a popup, or the empty-connection mask when the variation holds no
				// document.
				public void onVariation(Variation variation, Session session,Hashtable params,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
					if(variation==null)return;
					Application.DOCUMENT document=((DocumentVariation)variation).getDocument();
					if(document!=null){
						Mask_generic_popupmaskImpl.showPopupInformation(application,instance,document.getContentMask(session,params,xmlContainer),null,session,params,xmlContainer);
					}else{
						Mask_generic_popupmaskImpl.showPopupInformation(application,instance,new PDMaskInformation(application,"lorreVel.masks.Mask_wowairconconnectionemptymaskImpl", application.getLabel("#CONNECTION#"), 780, 560),null,session,params,xmlContainer);
					}
				}
			},session,params,xmlContainer);
			
			
			// Returning here keeps the second branch from being tested.
			return;
		}
		if("connection_info_snooper".equals(params.get("info"))){
			// Same flow as the connection branch, but for type 12 documents. It uses getInstance()
			// and the shorter showVariation overload.
			Vector<DocumentVariation> component_docs=new Vector<DocumentVariation>();
			// document type 12: component documents
			for(Application.DOCUMENT doc : control.getDocuments()){
				if(doc.getType()==12){
					DocumentVariation v=new DocumentVariation(doc,application,new String[0]);
					v.preselectable=false;
					component_docs.add(v);
				}
			}
			
			if(component_docs.size()==0){
				Mask_generic_popupmaskImpl.showPopupInformation(application,getInstance(),new PDMaskInformation(application,
						"lorreVel.masks.Mask_wowairconconnectionemptymaskImpl", application.getLabel("#CONNECTION#"), 780, 560),null,session,params,xmlContainer);
				return;
			}
			((WuerthAutoApplication)application).showVariation(
					getInstance(),
					component_docs.toArray(new DocumentVariation[0]),
					new InternalVariationCallbackInterface(){
				// This handles the selection the same way as the connection callback: null is
				// ignored, and a missing document falls back to the empty-connection popup.
				public void onVariation(Variation variation, Session session,Hashtable params,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
					if(variation==null)return;
					Application.DOCUMENT document=((DocumentVariation)variation).getDocument();
					if(document!=null){
						Mask_generic_popupmaskImpl.showPopupInformation(application,getInstance(),document.getContentMask(session,params,xmlContainer),null,session,params,xmlContainer);
					}else{
						Mask_generic_popupmaskImpl.showPopupInformation(application,getInstance(),new PDMaskInformation(application,"lorreVel.masks.Mask_wowairconconnectionemptymaskImpl", application.getLabel("#CONNECTION#"), 780, 560),null,session,params,xmlContainer);
					}
				}
			},session,params,xmlContainer);
			
			return;
		}
	}

	@Override
	public void onInfo(Session session,Hashtable params,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		// Overwrites "info" in the caller's params table, so the change stays visible to anything
		// that reads params afterwards. The info button therefore always opens the connection
		// documents.
		params.put("info","connection_info");
		this.onHyperLinkClick(session,params,xmlContainer);
	}


}
