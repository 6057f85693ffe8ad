/*
 * Second step of a manual evacuation flow. It shows the evacuation time and a read-only leak test
 * time, both taken from the module application. On start it clamps the entered time, stores it,
 * and hands the evacuation time, leak test time and leak test mode to the procedure control. The
 * control is injected through setProcedureControl and myApp is looked up in show, so both must be
 * set before onStart runs. onCancel returns to the connection info step through the same control.
 */
package lorreVel.masks;

import AppServer.basic.PDAppServerException;
import AppServer.basic.Session;
import AppServer.display_logic.PDMaskEquivalent;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.util.Hashtable;

import lorreVel.application.WoWCoolius2700PCModuleApplication;
import lorreVel.interfaces.InternalAirconProcedureControlInterface;
import lorreVel.interfaces.InternalAirconProcedureStepInterface;

public class Mask_manualservice_evacuation_ranges_stepImpl extends Mask_manualservice_evacuation_ranges_stepStub implements InternalAirconProcedureStepInterface {

	/**
	 * Set on every show call; onStart dereferences it, so the mask must be shown before it is
	 * started.
	 */
	private WoWCoolius2700PCModuleApplication myApp;
	private InternalAirconProcedureControlInterface control;


	public Mask_manualservice_evacuation_ranges_stepImpl(Session session, String instance) throws PDAppServerException {
		super(session, instance);
	}
	
	@Override
	public void show(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {

		myApp = (WoWCoolius2700PCModuleApplication) application.getRegisteredModuleApplication("lorreVel");
		
		edit_evacuation_time.setValue(myApp.getEvacuationTime(session));
		// The leak test time is displayed but disabled, and onStart reads it from the application
		// rather than from the edit field.
		edit_leak_test_time.setVisibleStateDisabled();
		edit_leak_test_time.setValue(myApp.getLeakTestTime(session));
		xmlContainer.insertValue(edit_evacuation_time.show(params));
		xmlContainer.insertValue(edit_leak_test_time.show(params));		

		xmlContainer.insertMask( getMaskLayout() );
	}

	@Override
	public String getTitle(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		return application.getLabel("#EVACUATION#")+" - "+application.getLabel("#PARAMETERS#");
	}

	@Override
	public PDMaskEquivalent getMask(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		return this;
	}

	@Override
	public void setProcedureControl(
			InternalAirconProcedureControlInterface control, Session session,
			Hashtable params, XMLDisplayPluginContainer xmlContainer)
			throws PDAppServerException {
		this.control=control;
	}

	@Override
	public void onStart(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		
		// Werte holen
		
		int evacuation_time = getInt(edit_evacuation_time.getValue());
		// Enforces a minimum of five: an entry of 3 is sent and saved as 5, while 12 passes
		// unchanged.
		if(evacuation_time<5) {
			evacuation_time=5;
		}
		
		// für Procedure mitgeben
		control.addValue("evacuation_time", ""+evacuation_time);
		
		myApp.setEvacuationTime(""+evacuation_time, session);
		
		control.addValue("leak_test_time", myApp.getLeakTestTime(session));
		control.addValue("leak_test_mode", myApp.getLeakMode(session));
				  
		
		// Called last so the control already holds all three values when the evacuation starts.
		control.startEvacuation(session, params, xmlContainer);

	}

	@Override
	public void onCancel(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		InternalAirconProcedureStepInterface prevStep = (InternalAirconProcedureStepInterface) application.getMask(session,"lorreVel.masks.Mask_manualservice_evacuation_connection_info_stepImpl","connection");
		control.showStep(prevStep, session, params, xmlContainer);
	}
}
