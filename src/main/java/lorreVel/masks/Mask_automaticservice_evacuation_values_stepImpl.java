/*
 * Drives the screen shown while evacuation runs in an automatic service procedure. As on the
 * evacuation test mask, gauge and bar controls come from the constructor and their instance names
 * go to the injected procedure control in show. The pause button label again tracks whether
 * onPause will pause or resume. onError records a leak message under the "error" key, pauses the
 * procedure and disables the pause button. setProcedureControl has to run first, as show,
 * onCancel, onPause and onError all use the control.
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
import lorreVel.components.serverside.MeassurementStepControl;
import lorreVel.interfaces.InternalAirconErrorInterface;
import lorreVel.interfaces.InternalAirconProcedureControlInterface;
import lorreVel.interfaces.InternalAirconProcedureStepInterface;

/**
 * During evaacuation, this page is shown. 
 */
public class Mask_automaticservice_evacuation_values_stepImpl extends Mask_service_evacuation_values_stepStub implements InternalAirconProcedureStepInterface, InternalAirconErrorInterface {
	private GaugeControl  gauge_low_side;
	private GaugeControl  gauge_high_side;
	private BarDiagramControl bar_time;
	private MeassurementStepControl step_control;
	private WoWCoolius2700PCModuleApplication app;
	private InternalAirconProcedureControlInterface control;
	
	public Mask_automaticservice_evacuation_values_stepImpl(Session session, String instance) throws PDAppServerException {
		super(session, instance);
		// Gauges and the bar registered as "bar_time", bound to this mask and the real session ID;
		// show passes their instance names to the control.
		gauge_low_side = new GaugeControl(new GaugeControlInfo(this, "gauge_low_side", session.realSessionID));
		gauge_high_side = new GaugeControl(new GaugeControlInfo(this, "gauge_high_side", session.realSessionID));
		bar_time = new BarDiagramControl(new BarDiagramControlInfo(this, "bar_time", session.realSessionID));
		
	}
	/**
	 * Title of mask.
	 */
	@Override
	public String getTitle(Session session, Hashtable params,
			XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		return application.getLabel("#EVACUATION#");
	}

	/**
	 * Shows the mask..
	 */
	@Override
	public void show(Session session, Hashtable params,
			XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		getInt(control.getValue("vacuum_time","30"));
		app = (WoWCoolius2700PCModuleApplication) application.getRegisteredModuleApplication("lorreVel");
		// Same fixed argument layout as the leak test mask, but with edit_time in the time edit
		// slot; empty strings fill the slots this mask leaves unused.
		control.initStepMask( getInstance(),  gauge_high_side.getInstanceName() , gauge_low_side.getInstanceName() , 
				edit_high_side.getInstanceName(), edit_low_side.getInstanceName() , 
				"", "", "",
				edit_time.getInstanceName(), "", "", "",
				bar_time.getInstanceName(), "", "", "", 
				"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "" ,"", "", "", "", "",
				"", "", "", "", "", "", "", "", "", "", "", session, params, xmlContainer);
		// Status 9 relabels the button to "#next#", so the following onPause takes the resume
		// branch.
		if (control.getRunningOperationStatus() == 9) {
			button_pauseBtn.setValue(application.getLabel("#next#"));
			xmlContainer.insertValue(button_pauseBtn.show(params));
		}
		xmlContainer.insertMask(this.getMaskLayout());	
	}

	/**
	 * getMask.
	 */
	@Override
	public PDMaskEquivalent getMask(Session session, Hashtable params,
			XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		return (PDMaskEquivalent)this;
	}

	/**
	 * setProcedureControl.
	 */
	@Override
	public void setProcedureControl(InternalAirconProcedureControlInterface control, Session session, Hashtable params,
			XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		this.control = control;
	}

	/**
	 * Cancels the procedure.
	 */
	@Override
	public void onCancel(Session session, Hashtable params,
			XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		// Cancelling hands everything to control.cancel; unlike the leak test mask, this method
		// does not itself open the menu mask.
		control.cancel(session, params, xmlContainer);
	}

	/**
	 * Toggles between pausing and continuing the procedure.
	 */
	@Override
	public void onPause(Session session, Hashtable params,
			XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		// Empty or "#pause#" label: pause and relabel to "#next#"; any other label, such as
		// "#next#": start again and relabel to "#pause#".
		if ("".equals(button_pauseBtn.getValue()) || button_pauseBtn.getValue().equals(application.getLabel("#pause#"))) {
			control.pause(session, params, xmlContainer);
			button_pauseBtn.setValue(application.getLabel("#next#"));
		} else {
			control.start(session, params, xmlContainer);
			button_pauseBtn.setValue(application.getLabel("#pause#"));
		}
		// Only the button value is resent with draw mode "valueupdate" rather than the full
		// layout.
		xmlContainer.insertValue(button_pauseBtn.show(params));
		xmlContainer.setDrawMode("valueupdate");
	}

	@Override
	public void onReconnect(Session session, Hashtable params,
			XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {

	}

	@Override
	public void onError(Session session, Hashtable params,
			XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		// Stores message 11460 (fallback "Leak in system.") under "error" before pausing, where
		// steps such as the info mask can read it with getValue.
		control.addValue("error", application.getMessage(11460, "Leak in system."));
		control.pause(session, params, xmlContainer);
		// The button is disabled instead of relabelled, so onPause cannot be used to resume the
		// procedure after a leak.
		button_pauseBtn.setVisibleStateDisabled();
		xmlContainer.insertValue(button_pauseBtn.show(params));
		xmlContainer.setDrawMode("valueupdate");
	}
	
	

}
