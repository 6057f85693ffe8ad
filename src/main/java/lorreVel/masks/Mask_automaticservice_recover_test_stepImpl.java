/*
 * Runs the recover test step of an automatic service under a procedure controller. The controller
 * is handed over through setProcedureControl and stored. show passes the instance names of the
 * gauges, edits and time bar to that controller, then draws the layout. onPause, onNext and
 * onCancel all call the stored controller, so setProcedureControl has to run before any of them or
 * they fail on a null field.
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
import lorreVel.interfaces.InternalAirconProcedureControlInterface;
import lorreVel.interfaces.InternalAirconProcedureStepInterface;

/**
 * Reuses the recover-test widgets of its superclass and plugs them into the shared procedure flow.
 */
public class Mask_automaticservice_recover_test_stepImpl extends Mask_service_recover_test_stepStub implements InternalAirconProcedureStepInterface {

	/**
	 * Extra gauges and a time bar created here and registered with the controller by instance
	 * name.
	 */
	private GaugeControl gauge_low_side;
	private GaugeControl gauge_high_side;
    private BarDiagramControl bar_time;

	private WoWCoolius2700PCModuleApplication app;

	private InternalAirconProcedureControlInterface control;

	public Mask_automaticservice_recover_test_stepImpl(Session session,
			String instance) throws PDAppServerException {
		super(session, instance);

		gauge_low_side = new GaugeControl(new GaugeControlInfo(this, "gauge_low_side", session.realSessionID));
		gauge_high_side = new GaugeControl(new GaugeControlInfo(this, "gauge_high_side", session.realSessionID));
        // Registered under "bar_time_recover_pause", which is the name the controller receives
        // from getInstanceName.
        bar_time = new BarDiagramControl(new BarDiagramControlInfo(this, "bar_time_recover_pause", session.realSessionID));
	}

	@Override
	public String getTitle(Session session, Hashtable params,
							   XMLDisplayPluginContainer xmlContainer)
			throws PDAppServerException {

		return application.getLabel("#RECOVER#") + " - " + application.getLabel("#TEST_#");
	}

	@Override
	public void show(Session session, Hashtable params,
					 XMLDisplayPluginContainer xmlContainer)
			throws PDAppServerException {

		// The cast fails if the module registered as "lorreVel" is not a
		// WoWCoolius2700PCModuleApplication.
		app = (WoWCoolius2700PCModuleApplication) application
				.getRegisteredModuleApplication("lorreVel");

		// initialize step mask with control
		control.initStepMask(this.getInstance(),gauge_high_side.getInstanceName(), gauge_low_side.getInstanceName(), edit_high_side.getInstanceName(), edit_low_side.getInstanceName(),
				"", "", edit_cycle.getInstanceName(), edit_time_recover_pause.getInstanceName(),
				"", "", "", bar_time.getInstanceName(), "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "",
                session, params, xmlContainer);

		// status 9: offer the next step
		if(control.getRunningOperationStatus() == 9){
			button_pauseBtn.setValue(application.getLabel("#next#"));
			xmlContainer.insertValue(button_pauseBtn.show(params));
		}

		// Inserts the layout after any button update so both reach the container in the same
		// response.
		xmlContainer.insertMask(getMaskLayout());
	}

	public PDMaskEquivalent getMask(Session session, Hashtable params,
									XMLDisplayPluginContainer xmlContainer)
	throws PDAppServerException {
		// The mask acts as its own step, so the controller gets this instance back.
		return this;
	}

	@Override
	public void setProcedureControl(
			InternalAirconProcedureControlInterface control, Session session,
			Hashtable params, XMLDisplayPluginContainer xmlContainer)
			throws PDAppServerException {

		this.control = control;
	}

	public void onNext(Session session, Hashtable params,
					   XMLDisplayPluginContainer xmlContainer)
			throws PDAppServerException {

		// show vacuum mask
		InternalAirconProcedureStepInterface nextStep = (InternalAirconProcedureStepInterface) application
				.getMask(
						session,
						"lorreVel.masks.Mask_automaticservice_evacuation_values_stepImpl",
						"vacuum_values");
		// Hands the controller the mask instance "vacuum_values" so it can switch to the
		// evacuation values step.
		control.showStep(nextStep, session, params, xmlContainer);
	}

	@Override
	public void onCancel(Session session, Hashtable params,
						 XMLDisplayPluginContainer xmlContainer)
			throws PDAppServerException {

		// Stops the running operation before switching to the menu step.
		control.stop(session, params, xmlContainer);

		// show menu mask
		InternalAirconProcedureStepInterface prevStep = (InternalAirconProcedureStepInterface) application
				.getMask(
						session,
						"lorreVel.masks.Mask_automaticservice_menu_stepImpl",
						"menu");
		control.showStep(prevStep, session, params, xmlContainer);
	}

	@Override
	public void onPause(Session session, Hashtable params,
						XMLDisplayPluginContainer xmlContainer)
			throws PDAppServerException {

		// Toggles on the button label: an empty or "#pause#" label pauses the controller and
		// relabels the button "#next#", so the next press takes the else branch, restarts and
		// restores "#pause#".
		if("".equals(button_pauseBtn.getValue()) || button_pauseBtn.getValue().equals(application.getLabel("#pause#"))){
			control.pause(session, params, xmlContainer);
			button_pauseBtn.setValue(application.getLabel("#next#"));
		}
		else {
			control.start(session, params, xmlContainer);
			button_pauseBtn.setValue(application.getLabel("#pause#"));
		}

		xmlContainer.insertValue(button_pauseBtn.show(params));

		// Redraws only the changed values instead of the whole mask.
		xmlContainer.setDrawMode("valueupdate");
	}

}
