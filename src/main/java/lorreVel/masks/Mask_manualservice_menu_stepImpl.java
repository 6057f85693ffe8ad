/*
 * Implements the manual-service menu step of the aircon procedure wizard. The constructor adds two
 * gauges and a bar diagram to the labels, buttons and edits built by the stub. show passes the
 * instance names of these elements to a procedure control object, then draws the layout. Each of
 * the four menu handlers looks up a connection-info step mask by class name and asks the control
 * to show it, and the back handler asks the control to cancel. The control reference is shared by
 * show and every handler, and only setProcedureControl assigns it, so that call must come first.
 */
package lorreVel.masks;

import AppServer.basic.PDAppServerException;
import AppServer.basic.Session;
import AppServer.display_logic.PDMaskEquivalent;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.util.Hashtable;

import lorreVel.application.WoWCoolius2700PCModuleApplication;
import lorreVel.components.serverside.BarDiagramControl;
import lorreVel.components.serverside.BarDiagramControlInfo;
import lorreVel.components.serverside.GaugeControl;
import lorreVel.components.serverside.GaugeControlInfo;
import lorreVel.interfaces.InternalAirconErrorInterface;
import lorreVel.interfaces.InternalAirconProcedureControlInterface;
import lorreVel.interfaces.InternalAirconProcedureStepInterface;

/**
* Implementation for the Mask: Mask_manualservice_menu_step 
*/
public class Mask_manualservice_menu_stepImpl 
	extends Mask_manualservice_menu_stepStub
	implements InternalAirconProcedureStepInterface,
	InternalAirconErrorInterface
{

	/**
	 * Server-side controls built in the constructor; outside this class only their instance names
	 * are used, handed to the control in show.
	 */
	private GaugeControl gauge_low_side;
	private GaugeControl gauge_high_side;
	/**
	 * The bar diagram is passed to initStepMask in a slot of its own, separate from the
	 * temperature edit.
	 */
	private BarDiagramControl bar_temperature;
	private WoWCoolius2700PCModuleApplication app;
	/**
	 * Only setProcedureControl assigns this field, and show and every handler dereference it, so
	 * it must be set before any of them runs.
	 */
	private InternalAirconProcedureControlInterface control;

	/**
	* Constructor for Mask: Mask_manualservice_menu_step 
	*
	* @param session Session instance
	* @param instance Instance Name, use this to identify this mask
	*/
	public Mask_manualservice_menu_stepImpl(Session session, String instance)
		throws PDAppServerException
	{
		super(session, instance);
		
		// Each info object ties the new control to this mask under an element name and the real
		// session id, in the same way the stub builds its own elements.
		gauge_low_side = new GaugeControl(new GaugeControlInfo(this, "gauge_low_side", session.realSessionID));
		gauge_high_side = new GaugeControl(new GaugeControlInfo(this, "gauge_high_side", session.realSessionID));
		bar_temperature = new BarDiagramControl(new BarDiagramControlInfo(this, "bar_temperature", session.realSessionID));

	}

	/**
	* initial show command.
	*/
	@Override
	public void show(
		Session session,
		Hashtable params,
		XMLDisplayPluginContainer xmlContainer
	)
		throws PDAppServerException
	{
		// The cast requires the module registered as "lorreVel" to be a
		// WoWCoolius2700PCModuleApplication.
		app = (WoWCoolius2700PCModuleApplication)application.getRegisteredModuleApplication("lorreVel");
		
		//Device
		control.initStepMask(this.getInstance(), 
			gauge_high_side.getInstanceName(), 
			gauge_low_side.getInstanceName(), 
			edit_high_side.getInstanceName(),
			edit_low_side.getInstanceName(), 
			"", 
			"", 
			edit_temperature.getInstanceName(), 
			"",
			"",
			"",
			bar_temperature.getInstanceName(),
			"",
			"",
			"",
			"",
			"",
			"",
			"",
			"",
			"",
			"",
			"",
			"",
			"",
			"",
			"",
			"",
			"",
			"",
			"",
			"",
			"",
			"",
			"",
			"",
			"",
			"",
			"",
			"",
			"",
			"",
			"",
			"",
			"",
			"",
			"",
			"",
			"",
			"",
			"",
			"", 
			session, 
			params, 
			xmlContainer);
			
		// Once the control knows which element names to fill, it loads settings and then requests
		// current values, each getting the same session, params and container.
		control.getSettings(session, params, xmlContainer);
		control.requestValues(session, params, xmlContainer);


		// The layout goes into the container last, after the control calls above have run.
		xmlContainer.insertMask(getMaskLayout());
	}


	/**
	* Disables the function buttons.
	*/
	@Override
	public void onError(
		Session session,
		Hashtable params,
		XMLDisplayPluginContainer xmlContainer
	)
		throws PDAppServerException
	{
		// Each of the four function buttons is disabled and its new rendering is inserted right
		// away, so the client gets every changed state in this response.
		button_TCButton1.setVisibleStateDisabled();
		xmlContainer.insertValue(button_TCButton1.show (params));
		button_TCButton2.setVisibleStateDisabled();
		xmlContainer.insertValue(button_TCButton2.show (params));
		button_TCButton3.setVisibleStateDisabled();
		xmlContainer.insertValue(button_TCButton3.show (params));
		button_TCButton4.setVisibleStateDisabled();
		xmlContainer.insertValue(button_TCButton4.show (params));
		
		// The same draw mode that the stub's valueupdate method sets.
		xmlContainer.setDrawMode("valueupdate");
		
	}


		/**
	* Enables the function buttons again.
	*/
	@Override
	public void onReconnect(
		Session session,
		Hashtable params,
		XMLDisplayPluginContainer xmlContainer
	)
		throws PDAppServerException
	{
		// Mirrors onError: the same four buttons in the same order, now set enabled and
		// re-rendered.
		button_TCButton1.setVisibleStateEnabled();
		xmlContainer.insertValue(button_TCButton1.show (params));
		button_TCButton2.setVisibleStateEnabled();
		xmlContainer.insertValue(button_TCButton2.show (params));
		button_TCButton3.setVisibleStateEnabled();
		xmlContainer.insertValue(button_TCButton3.show (params));
		button_TCButton4.setVisibleStateEnabled();
		xmlContainer.insertValue(button_TCButton4.show (params));
		xmlContainer.setDrawMode("valueupdate");
		
	}

	/**
	* Shows the connection info step for charging oil.
	*/
	@Override
	public void onChargeOil(
		Session session, 
		Hashtable params, 
		XMLDisplayPluginContainer xmlContainer
	) throws PDAppServerException
	{
		InternalAirconProcedureStepInterface nextStep;
		
		// The mask comes back untyped and is cast to the step interface, so a mask that does not
		// implement it throws ClassCastException. Every menu choice uses the instance name
		// "connection" and differs only in the class name.
		nextStep = (InternalAirconProcedureStepInterface) application.getMask(session, "lorreVel.masks.Mask_manualservice_chargeoil_connection_info_stepImpl", "connection");
		control.showStep(nextStep, session, params, xmlContainer);
	}

	/**
	* Shows the connection info step for charging refrigerant.
	*/
	@Override
	public void onChargeRefrigerant(
		Session session, 
		Hashtable params, 
		XMLDisplayPluginContainer xmlContainer
	) throws PDAppServerException
	{
		InternalAirconProcedureStepInterface nextStep;
		
		// Same lookup pattern as onChargeOil, for the refrigerant-charging connection step.
		nextStep = (InternalAirconProcedureStepInterface) application.getMask(session, "lorreVel.masks.Mask_manualservice_chargerefrigerant_connection_info_stepImpl", "connection");
		control.showStep(nextStep, session, params, xmlContainer);
	}



	/**
	* Shows the connection info step for recovering.
	*/
	@Override
	public void onRecover(
		Session session, 
		Hashtable params, 
		XMLDisplayPluginContainer xmlContainer
	) throws PDAppServerException
	{
		InternalAirconProcedureStepInterface nextStep;
		
		// Same lookup pattern, for the recovery connection step.
		nextStep = (InternalAirconProcedureStepInterface) application.getMask(
			session, 
			"lorreVel.masks.Mask_manualservice_recover_connection_info_stepImpl", "connection");
		control.showStep(nextStep, session, params, xmlContainer);
	}

	/**
	* Shows the connection info step for evacuating.
	*/
	@Override
	public void onEvacuate(
		Session session, 
		Hashtable params, 
		XMLDisplayPluginContainer xmlContainer
	) throws PDAppServerException
	{
		InternalAirconProcedureStepInterface nextStep;
		
		// Same lookup pattern, for the evacuation connection step.
		nextStep = (InternalAirconProcedureStepInterface) application.getMask(session, "lorreVel.masks.Mask_manualservice_evacuation_connection_info_stepImpl", "connection");
		control.showStep(nextStep, session, params, xmlContainer);
	}


	/**
	* Command is called if user hits the backBtn button.
	*
	* @param xmlContainer xml container for this XML document
	*/
	@Override
	public void onPrev(
		Session session,
		Hashtable params, 
		XMLDisplayPluginContainer xmlContainer
	) 
		throws PDAppServerException
	{
		// Back does not open a mask here; it leaves the outcome to the control's cancel.
		control.cancel(session, params, xmlContainer);
	}

	
	/**
	* returns this mask
	*
	* @param xmlContainer xml container for this XML document
	*/
	@Override
	public PDMaskEquivalent getMask(
		Session session,
		Hashtable params, 
		XMLDisplayPluginContainer xmlContainer
	) 
		throws PDAppServerException
	{
		// The mask and this step object are the same instance.
		return (this);
	}

	/**
	* gets title to own mask as String
	*
	* @param xmlContainer xml container for this XML document
	*/
	@Override
	public String getTitle(
		Session session, 
		Hashtable params, 
		XMLDisplayPluginContainer xmlContainer
	)
		throws PDAppServerException
	{
		// The title is a label key that the application resolves, not literal text.
		return application.getLabel("#SELECT_FUNCTION#");
	}

	/**
	* sets reference to class that controls wizard
	*
	* @param xmlContainer xml container for this XML document
	*/
	@Override
	public void setProcedureControl(
		InternalAirconProcedureControlInterface control, 
		Session session, 
		Hashtable params, 
		XMLDisplayPluginContainer xmlContainer
	)
		throws PDAppServerException
	{
		// Only the reference is stored; the session, params and container are not used here.
		this.control = control;
	}
}
