/*
 * Runs the connection step of a manual recovery procedure. It shows a prompt to connect the
 * service unit, records the connection configuration the user picks (HD, HDND or ND), then moves
 * to the ranges step through the procedure control. The control passed to setProcedureControl is
 * shared state that every navigation and document handler dereferences, so it must be set before
 * any of them runs. The info and hyperlink handlers filter the control's documents by type, offer
 * the matches as a variation list, and open the chosen document's content in a popup. When nothing
 * is available they show an empty-connection popup instead.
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

public class Mask_manualservice_recover_connection_info_stepImpl extends Mask_connection_info_stepStub implements InternalAirconProcedureStepInterface, InternalVariationCallbackInterface
{

	public Mask_manualservice_recover_connection_info_stepImpl(AppServer.basic.Session sessionData, java.lang.String instance) throws AppServer.basic.PDAppServerException
	{

		super(sessionData, instance);
		
		// Built once per instance and bound to this session's real session id; onVariation later
		// sends its replace() output so the client swaps the detail area.
		detailMaskFrame = new PDAppServerXMLMaskFrame(new PDAppServerXMLMaskFrameInfo(this,"detailMaskFrame", sessionData.realSessionID));
		
	}
	
	public void show(AppServer.basic.Session sessionData, Hashtable sendData, AppServer.display_logic.XMLDisplayPluginContainer xmlContainer) throws AppServer.basic.PDAppServerException
	{	
		// Message 11446 is looked up with an English fallback and stored in the label before
		// show() renders it, so the rendered value carries the text.
		html_info.setValue(application.getMessage(11446, "Please connect the A/C service unit to the vehicle"));
		xmlContainer.insertValue(html_info.show(sendData));
		
		// The layout is inserted after the label value, so the value is already in the container
		// when the mask is drawn.
		xmlContainer.insertMask(getMaskLayout());
	}
	
	public String getTitle(Session sessionData, Hashtable sendData, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
	{
		// Joins the two label lookups with " - ", giving for example "<recover label> -
		// <connection info label>".
		return application.getLabel("#RECOVER#") + " - " + application.getLabel("#CONNECTION_INFO#");
	}
	
	protected PDAppServerXMLMaskFrame detailMaskFrame;
	/**
	 * Null until setProcedureControl runs. Every handler below calls through it without a check.
	 */
	private InternalAirconProcedureControlInterface control;
	
	/**
	 * Each of the three connection buttons stores its configuration constant first and then runs
	 * the same path as Next. The choice is therefore recorded before the control switches to the
	 * ranges step.
	 */
	public void onHD(AppServer.basic.Session sessionData, Hashtable sendData, AppServer.display_logic.XMLDisplayPluginContainer xmlContainer) throws AppServer.basic.PDAppServerException
	{
		control.setConnectionConfiguration(InternalAirconProcedureControlInterface.CONNECTION_HD);
		onNext(sessionData,sendData,xmlContainer);
	}
	public void onHDND(AppServer.basic.Session sessionData, Hashtable sendData, AppServer.display_logic.XMLDisplayPluginContainer xmlContainer) throws AppServer.basic.PDAppServerException
	{
		control.setConnectionConfiguration(InternalAirconProcedureControlInterface.CONNECTION_HDND);
		onNext(sessionData,sendData,xmlContainer);
	}
	public void onND(AppServer.basic.Session sessionData, Hashtable sendData, AppServer.display_logic.XMLDisplayPluginContainer xmlContainer) throws AppServer.basic.PDAppServerException
	{
		control.setConnectionConfiguration(InternalAirconProcedureControlInterface.CONNECTION_ND);
		onNext(sessionData,sendData,xmlContainer);
	}
	
	public AppServer.display_logic.PDMaskEquivalent getMask(AppServer.basic.Session sessionData, Hashtable sendData, AppServer.display_logic.XMLDisplayPluginContainer xmlContainer) throws AppServer.basic.PDAppServerException
	{
		// The step interface asks for the mask to show, and this step is its own mask.
		return this;
	}
	
	/**
	 * Only the control is kept; the session, send data and container arguments are not used here.
	 */
	public void setProcedureControl(InternalAirconProcedureControlInterface control, AppServer.basic.Session sessionData, Hashtable sendData, AppServer.display_logic.XMLDisplayPluginContainer xmlContainer) throws AppServer.basic.PDAppServerException
	{
		this.control = control;
	}
	
	// LIST HERE ALL THE LOGIC THAT SHOULD BE EXECUTED WHEN THE USER PRESSES THE NEXT BUTTON IN THE MASK!
	public void onNext(AppServer.basic.Session sessionData, Hashtable sendData, AppServer.display_logic.XMLDisplayPluginContainer xmlContainer) throws AppServer.basic.PDAppServerException
	{
		
		// Fetches the ranges step by class name with the instance name "ranges". The cast requires
		// that mask to implement the step interface, otherwise a ClassCastException is thrown
		// before the control is reached.
		InternalAirconProcedureStepInterface nextStep = (InternalAirconProcedureStepInterface) application.getMask(sessionData,"lorreVel.masks.Mask_manualservice_recover_ranges_stepImpl","ranges");
		
		control.showStep(nextStep, sessionData, sendData, xmlContainer);
	}
	
	// LIST HERE ALL THE LOGIC THAT SHOULD BE EXECUTED WHEN THE USER PRESSES THE Cancel BUTTON IN THE MASK!
	public void onCancel(AppServer.basic.Session sessionData, Hashtable sendData, AppServer.display_logic.XMLDisplayPluginContainer xmlContainer) throws AppServer.basic.PDAppServerException
	{

		// Cancel goes back to the menu step (instance "menu") rather than to a previous parameter
		// step.
		InternalAirconProcedureStepInterface prevStep = (InternalAirconProcedureStepInterface) application.getMask(sessionData,"lorreVel.masks.Mask_manualservice_menu_stepImpl","menu");
		
		control.showStep(prevStep, sessionData, sendData, xmlContainer);
	
	}
	
	public void onVariation(Variation variation, Session sessionData, Hashtable sendData, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
	{
		// A null variation, for example when no choice was made, leaves the display untouched.
		if (variation == null) return;
		
		// A fresh 300x300 frame at origin 0,0 is created on every call, named "detail_frame".
		PDFrameEquivalent frame = application.createFrame(0,0,300,300, "detail_frame");
		
		// The detail mask is the "detail" instance of the variation's data mask. It is placed in
		// the frame's "detail_container" slot before show() fills the container with its values.
		PDMaskEquivalent detail_mask = (variation.getDataMask(sessionData, sendData, xmlContainer)).getMaskInstance("detail", sessionData, sendData, xmlContainer);
		
		frame.insertMask(detail_mask, "detail_container", sessionData, sendData, xmlContainer);
		
		detail_mask.show(sessionData, sendData, xmlContainer);
		
		// The frame replacement is queued before the new frame layout, and valueupdate mode makes
		// the client apply both as an update rather than a full redraw.
		xmlContainer.insertValue(detailMaskFrame.replace());
		xmlContainer.insertFrame(frame.getFrameLayout());
		
		xmlContainer.setDrawMode("valueupdate");
	}
	
	public void onHyperLinkClick(Session sessionData, Hashtable sendData, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
	{
		// The "info" entry in sendData selects the branch. Any other value, or a missing entry,
		// does nothing.
		if ("connection_info".equals(sendData.get("info")))
		{
			Vector<DocumentVariation> connector_docs = new Vector<DocumentVariation>();
			
			// Only documents of type 11 are kept. Each is wrapped with an empty string array and
			// marked not preselectable, so the list opens with nothing chosen.
			for (Application.DOCUMENT doc : control.getDocuments())
				if (doc.getType() == 11)
				{
					DocumentVariation v = new DocumentVariation(doc,application,new String[0]);
					
					v.preselectable = false;
					
					connector_docs.add(v);
				}
			
			// With no matching documents, the 780x560 empty-connection popup is shown instead of
			// the variation list.
			if (connector_docs.size() == 0)
			{
				PDMaskInformation info = new PDMaskInformation(application,"lorreVel.masks.Mask_wowairconconnectionemptymaskImpl", application.getLabel("#CONNECTION#"), 780, 560);
				Mask_generic_popupmaskImpl.showPopupInformation(application, instance, info, null, sessionData, sendData, xmlContainer);
				// Returning here keeps showVariation from being called with an empty array.
				return;
			}
			((WuerthAutoApplication) application).showVariation(instance, connector_docs.toArray(new DocumentVariation[0]), null, 0, null, null,
			new InternalVariationCallbackInterface()
			{
				// The cast to DocumentVariation holds because only DocumentVariation objects were
				// put in the list. A variation without a document falls back to the same
				// empty-connection popup.
				public void onVariation(Variation variation, Session sessionData, Hashtable sendData, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
				{
					if (variation == null) return;
					
					Application.DOCUMENT document = ((DocumentVariation) variation).getDocument();
					
					if (document != null)
					{					
						Mask_generic_popupmaskImpl.showPopupInformation(application, instance, document.getContentMask(sessionData, sendData, xmlContainer),null, sessionData, sendData, xmlContainer);
					}
					else
					{
						PDMaskInformation info = new PDMaskInformation(application,"lorreVel.masks.Mask_wowairconconnectionemptymaskImpl", application.getLabel("#CONNECTION#"), 780, 560);
						Mask_generic_popupmaskImpl.showPopupInformation(application, instance, info, null, sessionData, sendData, xmlContainer);
					}
				}
			}, sessionData, sendData, xmlContainer);
		}
		else if ("connection_info_snooper".equals(sendData.get("info")))
		{
			// Same flow as the branch above, but it keeps type 12 documents, uses getInstance()
			// instead of the instance field, and calls the shorter showVariation overload.
			Vector<DocumentVariation> component_docs = new Vector<DocumentVariation>();
			
			for (Application.DOCUMENT doc : control.getDocuments())
				if (doc.getType() == 12)
				{
					DocumentVariation v = new DocumentVariation(doc,application,new String[0]);
					
					v.preselectable = false;
					
					component_docs.add(v);
				}
			
			// With no type 12 documents, the same 780x560 empty-connection popup is shown.
			if (component_docs.size() == 0)
			{
				PDMaskInformation info = new PDMaskInformation(application,"lorreVel.masks.Mask_wowairconconnectionemptymaskImpl", application.getLabel("#CONNECTION#"), 780, 560);
				Mask_generic_popupmaskImpl.showPopupInformation(application, getInstance(), info, null, sessionData, sendData, xmlContainer);
				return;
			}
			((WuerthAutoApplication) application).showVariation(getInstance(), component_docs.toArray(new DocumentVariation[0]), new InternalVariationCallbackInterface()
			{
				public void onVariation(Variation variation, Session sessionData, Hashtable sendData, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
				{
					// As in the first branch, a null variation is ignored and a missing document
					// leads to the empty-connection popup.
					if (variation == null) return;
					
					Application.DOCUMENT document = ((DocumentVariation) variation).getDocument();
					
					if (document != null)
					{
						Mask_generic_popupmaskImpl.showPopupInformation(application, getInstance(),document.getContentMask(sessionData, sendData, xmlContainer),null, sessionData, sendData, xmlContainer);
					}
					else
					{
						PDMaskInformation info = new PDMaskInformation(application,"lorreVel.masks.Mask_wowairconconnectionemptymaskImpl", application.getLabel("#CONNECTION#"), 780, 560);
						Mask_generic_popupmaskImpl.showPopupInformation(application, getInstance(), info, null, sessionData, sendData, xmlContainer);
					}
				}
			}, sessionData, sendData, xmlContainer);
		}
	}
	
	// User used the info button
	public void onInfo(Session sessionData, Hashtable sendData, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
	{		
		// Writes "connection_info" into the caller's sendData table, so the info button takes the
		// same path as the connection_info hyperlink. The table keeps that entry afterwards.
		sendData.put("info","connection_info");
		onHyperLinkClick(sessionData, sendData, xmlContainer);
	}
	
}
