/*
 * Runs one step of an aircon procedure: it shows a connection-check message, records the
 * connection configuration the user picks, and asks the procedure control to move on to the ranges
 * step or back to the menu step. The control object arrives through setProcedureControl, and
 * navigation and the document lookups both read it. Hyperlink clicks turn the control's documents
 * of one type into a variation list, and the chosen document opens in a popup. When no document
 * matches, an empty-connection popup opens instead. onVariation draws a chosen variation's detail
 * mask into a new frame and replaces detailMaskFrame.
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
 * Acts both as the procedure step (getMask returns this object) and as a variation callback whose
 * onVariation draws detail frames.
 */
public class Mask_manualservice_chargerefrigerant_connection_info_stepImpl extends Mask_connection_info_stepStub implements InternalAirconProcedureStepInterface, InternalVariationCallbackInterface {
	
	/**
	 * Bound to this mask and the session's realSessionID at construction; only onVariation emits
	 * its replace() output.
	 */
	protected PDAppServerXMLMaskFrame detailMaskFrame;
	/**
	 * Stays null until setProcedureControl runs, and onHD, onHDND, onND, onNext, onCancel and both
	 * hyperlink branches dereference it.
	 */
	private InternalAirconProcedureControlInterface control;
	
	public Mask_manualservice_chargerefrigerant_connection_info_stepImpl(Session session, String instance) throws PDAppServerException
	{
		super(session, instance);
		this.detailMaskFrame=new PDAppServerXMLMaskFrame(new PDAppServerXMLMaskFrameInfo(this,"detailMaskFrame",session.realSessionID));
	}

	@Override
	public void show(Session session, Hashtable params,
			XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		
		// The info text is set before html_info.show renders it a few lines below.
		html_info.setValue(this.application.getMessage(11462, "Check connections, Service coupling opened?"));
				
		// The button is still inserted after being marked hidden, so the client receives its
		// hidden state rather than no button at all.
		button_TCButton1.setVisibleState("hidden");
		xmlContainer.insertValue(this.button_TCButton1.show(params));
		xmlContainer.insertValue(this.html_info.show(params));
		xmlContainer.insertMask(getMaskLayout());
	}

	@Override
	public String getTitle(Session session, Hashtable params,
			XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		// Joins the two labels with " - ", giving the charge-refrigerant heading followed by the
		// connection-info heading.
		return this.application.getLabel("#CHARGE_REFRIGERANT#")+" - "+this.application.getLabel("#CONNECTION_INFO#");
	}

	@Override
	public void onHD(Session session, Hashtable params,
			XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		//mark the actual configuration as HD
		this.control.setConnectionConfiguration(InternalAirconProcedureControlInterface.CONNECTION_HD);
		
		// The configuration is stored on control before onNext asks control to show the ranges
		// step; onHDND and onND follow the same order.
		this.onNext(session, params, xmlContainer);
	}
	
	@Override
	public void onHDND(Session session, Hashtable params,
			XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		//mark the actual configuration as HD/ND
		this.control.setConnectionConfiguration(InternalAirconProcedureControlInterface.CONNECTION_HDND);
		
		this.onNext(session, params, xmlContainer);
	}
	
	@Override
	public void onND(Session session, Hashtable params,
			XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		//mark the actual configuration as ND
		this.control.setConnectionConfiguration(InternalAirconProcedureControlInterface.CONNECTION_ND);
		
		this.onNext(session, params, xmlContainer);
	}
	
	@Override
	public void onVariation(Variation variation,Session session, Hashtable params,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		
		// A null variation draws nothing and leaves the display as it was.
		if(variation==null)
			return;
		
		PDFrameEquivalent frame=this.application.createFrame(0,0,300,300, "detail_frame");
		// The variation's data mask supplies a "detail" instance, which goes into the frame's
		// "detail_container" slot before it is shown.
		PDMaskEquivalent detail_mask=variation.getDataMask(session, params, xmlContainer).getMaskInstance("detail", session, params, xmlContainer);
		frame.insertMask(detail_mask, "detail_container", session, params, xmlContainer);
		detail_mask.show(session, params, xmlContainer);
		
		//...then draw and "replace" the optional frame
		xmlContainer.insertValue(this.detailMaskFrame.replace());
		xmlContainer.insertFrame(frame.getFrameLayout());
		// Value-update mode sends the replaced frame and the new layout without a full redraw.
		xmlContainer.setDrawMode("valueupdate");
	}
	
	@Override
	public void onHyperLinkClick(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		
		// Calling equals on the literal means a missing "info" key yields false instead of a
		// NullPointerException; unknown values fall through both branches and do nothing.
		if("connection_info".equals(params.get("info")))
		{
			//create the vector of variations which contains the available connection image descriptions...
			
			Vector<DocumentVariation> connector_docs=new Vector<DocumentVariation>();
			// Only documents whose getType() is 11 become entries; each gets an empty string array
			// and is marked not preselectable.
			for(Application.DOCUMENT doc:this.control.getDocuments())
			{
				if(doc.getType()==11)
				{
					DocumentVariation v=new DocumentVariation(doc,application,new String[0]);
					v.preselectable=false;
					connector_docs.add(v);
				}
			}

			// With no matching document, the empty-connection popup is shown instead of the
			// variation list.
			if(connector_docs.size()==0){
				// The popup mask is named by class name with a fixed 780 by 560 size and the
				// connection label as its title.
				Mask_generic_popupmaskImpl.showPopupInformation(application, instance, new PDMaskInformation(application,"lorreVel.masks.Mask_wowairconconnectionemptymaskImpl",application.getLabel("#CONNECTION#"),780,560), null, session, params, xmlContainer);
				return;
			}
			
			((WuerthAutoApplication)this.application).showVariation(this.instance,connector_docs.toArray(new DocumentVariation[0]),null,0,null,null, new InternalVariationCallbackInterface() {
				@Override
				public void onVariation(Variation variation,
						Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)
						throws PDAppServerException {
					if(variation==null)
						return;
					// The cast holds because every entry passed to showVariation above is a
					// DocumentVariation.
					Application.DOCUMENT document=((DocumentVariation)variation).getDocument();
					// A variation without a document falls back to the same empty-connection popup
					// used when the list is empty.
					if(document!=null)
						Mask_generic_popupmaskImpl.showPopupInformation(application, instance, document.getContentMask(session, params, xmlContainer),null,session, params, xmlContainer);
					else
						Mask_generic_popupmaskImpl.showPopupInformation(application, instance, new PDMaskInformation(application,"lorreVel.masks.Mask_wowairconconnectionemptymaskImpl",application.getLabel("#CONNECTION#"),780,560), null,session, params, xmlContainer);
				}
				
			},session,params,xmlContainer);

			// Returning here keeps the second branch from also running on this request.
			return;
		}
		
		// Same flow as above but filters on type 12, uses getInstance() instead of the instance
		// field, and calls the showVariation overload that takes fewer arguments.
		if("connection_info_snooper".equals(params.get("info")))
		{
			//create the vector of variations which contains the available connection image descriptions...
			
			Vector<DocumentVariation> component_docs=new Vector<DocumentVariation>();
			for(Application.DOCUMENT doc:this.control.getDocuments())
			{
				if(doc.getType()==12)
				{
					DocumentVariation v=new DocumentVariation(doc,application,new String[0]);
					v.preselectable=false;
					component_docs.add(v);
				}
			}
			
			if(component_docs.size()==0){
				Mask_generic_popupmaskImpl.showPopupInformation(application, getInstance(), new PDMaskInformation(application,"lorreVel.masks.Mask_wowairconconnectionemptymaskImpl",application.getLabel("#CONNECTION#"),780,560), null, session, params, xmlContainer);
				return;
			}
			
			((WuerthAutoApplication)this.application).showVariation(getInstance(),component_docs.toArray(new DocumentVariation[0]),new InternalVariationCallbackInterface() {
				@Override
				public void onVariation(Variation variation,
						Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)
						throws PDAppServerException {
					if(variation==null)
						return;
					// As above, the cast relies on the list holding only DocumentVariation
					// entries.
					Application.DOCUMENT document=((DocumentVariation)variation).getDocument();
					if(document!=null)
						Mask_generic_popupmaskImpl.showPopupInformation(application, getInstance(), document.getContentMask(session, params, xmlContainer),null,session, params, xmlContainer);
					else
						Mask_generic_popupmaskImpl.showPopupInformation(application, getInstance(), new PDMaskInformation(application,"lorreVel.masks.Mask_wowairconconnectionemptymaskImpl",application.getLabel("#CONNECTION#"),780,560), null,session, params, xmlContainer);
				}
				
			},session,params,xmlContainer);
			
			return;
		}
	}
	
	@Override
	public void onInfo(Session session, Hashtable params,
			XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		// Writes into the caller's params table, so the "info" key stays set after this call and
		// routes the delegate into the connection_info branch.
		params.put("info", "connection_info");
		this.onHyperLinkClick(session, params, xmlContainer);
	}

	@Override
	public PDMaskEquivalent getMask(Session session, Hashtable params,
			XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		return this;
	}

	@Override
	public void setProcedureControl(InternalAirconProcedureControlInterface control,Session session, Hashtable params,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		// Must run before any handler that navigates or reads documents, or those handlers hit a
		// null control.
		this.control=control;
	}
	
	public void onNext(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
	{
		// The ranges step is fetched by class name under instance "ranges"; the cast fails at
		// runtime if that mask does not implement the step interface.
		InternalAirconProcedureStepInterface nextStep=(InternalAirconProcedureStepInterface)this.application.getMask(session, "lorreVel.masks.Mask_manualservice_chargerefrigerant_ranges_stepImpl", "ranges");
		this.control.showStep(nextStep,session,params,xmlContainer);
	}
	
	@Override
	public void onCancel(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		// Cancelling returns to the menu step, looked up under instance "menu", through the same
		// control.showStep path as onNext.
		InternalAirconProcedureStepInterface prevStep=(InternalAirconProcedureStepInterface)this.application.getMask(session, "lorreVel.masks.Mask_manualservice_menu_stepImpl", "menu");
		this.control.showStep(prevStep,session,params,xmlContainer);
	}

}
