/*
 * Drives the screen for the evacuation leak test step of an automatic service procedure. Gauge and
 * bar controls are built in the constructor, and show hands their instance names to the procedure
 * control. Cancel and pause actions are forwarded to that same control. setProcedureControl must
 * run before show, onCancel or onPause, since each of them uses the control. The pause button's
 * label doubles as state: onPause reads it to decide whether to pause or resume, and show relabels
 * it when the running status is 9.
 */
package lorreVel.masks;

import AppServer.basic.PDAppServerException;
import AppServer.basic.Session;
import AppServer.display_logic.PDMaskEquivalent;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.util.Hashtable;

import lorreVel.components.serverside.BarDiagramControl;
import lorreVel.components.serverside.BarDiagramControlInfo;
import lorreVel.components.serverside.GaugeControl;
import lorreVel.components.serverside.GaugeControlInfo;
import lorreVel.interfaces.InternalAirconProcedureControlInterface;
import lorreVel.interfaces.InternalAirconProcedureStepInterface;

/**
 * During evaacuation test, this page is shown. 
 */
public class Mask_automaticservice_evacuation_test_stepImpl extends Mask_service_evacuation_test_stepStub implements InternalAirconProcedureStepInterface {
	/**
	 * Low- and high-side pressure gauges and the time bar, bound to this mask and the real session
	 * ID; here only their instance names are used, passed on to the procedure control.
	 */
	private GaugeControl  gauge_low_side;
	private GaugeControl  gauge_high_side;
	private BarDiagramControl bar_time;
	private InternalAirconProcedureControlInterface control;
	
	public Mask_automaticservice_evacuation_test_stepImpl(Session session, String instance) throws PDAppServerException {
		super(session, instance);
		gauge_low_side = new GaugeControl(new GaugeControlInfo(this, "gauge_low_side", session.realSessionID));
		gauge_high_side = new GaugeControl(new GaugeControlInfo(this, "gauge_high_side", session.realSessionID));
		bar_time = new BarDiagramControl(new BarDiagramControlInfo(this, "bar_time_leaktest", session.realSessionID));
		
	}
	/**
	 * Title of mask.
	 */
	@Override
	public String getTitle(Session session, Hashtable params,
			XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		return application.getLabel("#VAKUUMTEST#");
	}

	/**
	 * Shows the mask..
	 */
	@Override
	public void show(Session session, Hashtable params,
			XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		// Passes widget instance names in fixed argument positions (high gauge before low gauge,
		// then the edit fields, time edit and bar), with empty strings for the slots this mask
		// does not fill; the order must match the control's parameter list.
		control.initStepMask( getInstance(), gauge_high_side.getInstanceName() , gauge_low_side.getInstanceName() , 
				edit_high_side.getInstanceName(), edit_low_side.getInstanceName() , 
				"", "", "",
				edit_time_leaktest.getInstanceName(), "", "", "",
				bar_time.getInstanceName(), "", "", "", 
				"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "" ,"", "", "", "", "",
				"", "", "", "", "", "", "", "", "", "", "", session, params, xmlContainer);
		// With running status 9 the button gets the "#next#" text, so the next onPause sees a
		// label that is neither empty nor "#pause#" and resumes the procedure.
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
	 * cancel and back to menu.
	 */
	@Override
	public void onCancel(Session session, Hashtable params,
			XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		// Stops the procedure before switching, then fetches the menu step mask (instance "menu")
		// and lets the control display it.
		control.stop(session, params, xmlContainer);
		InternalAirconProcedureStepInterface prevStep = (InternalAirconProcedureStepInterface)application.getMask(session, "lorreVel.masks.Mask_automaticservice_menu_stepImpl", "menu");
		control.showStep(prevStep, session, params, xmlContainer);
	}

	/**
	 * Toggles between pausing and continuing the procedure.
	 */
	@Override
	public void onPause(Session session, Hashtable params,
			XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		// An empty label counts as running, so the first press pauses and relabels to "#next#"; a
		// press while labelled "#next#" restarts and relabels to "#pause#".
		if ("".equals(button_pauseBtn.getValue()) || button_pauseBtn.getValue().equals(application.getLabel("#pause#"))) {
			control.pause(session, params, xmlContainer);
			button_pauseBtn.setValue(application.getLabel("#next#"));
		} else {
			control.start(session, params, xmlContainer);
			button_pauseBtn.setValue(application.getLabel("#pause#"));
		}
		// Only the button value is resent, with draw mode "valueupdate", instead of inserting the
		// whole mask layout as show does.
		xmlContainer.insertValue(button_pauseBtn.show(params));
		xmlContainer.setDrawMode("valueupdate");
	}

	

}
