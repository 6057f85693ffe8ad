/*
 * Shows the refrigerant charging step of the automatic service, driven by a procedure controller
 * that setProcedureControl must supply before show or any button handler runs. show registers this
 * mask's gauge, edit and bar instance names with the controller so it can fill them. It also
 * reflects a paused operation in the pause button. Cancel stops the operation and returns to the
 * menu step, and pause toggles on the pause button's own label.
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

public class Mask_automaticservice_chargerefrigerant_values_stepImpl extends Mask_service_chargerefrigerant_values_stepStub implements
		InternalAirconProcedureStepInterface {

    // utility gauges
    private GaugeControl gauge_low_side;

    private GaugeControl gauge_high_side;

    // bar filling levels
    private BarDiagramControl bar_refrigerant;


	/**
	 * @param session
	 * @param instance
	 * @throws PDAppServerException
	 */
	public Mask_automaticservice_chargerefrigerant_values_stepImpl(Session session, String instance) throws PDAppServerException {
		super(session,instance);

		// Each control is bound to this mask under a fixed instance name, which show reads back
		// through getInstanceName.
		gauge_low_side = new GaugeControl(new GaugeControlInfo(
				this, "gauge_low_side", session.realSessionID));

		gauge_high_side = new GaugeControl(new GaugeControlInfo(
				this,
				"gauge_high_side",
		session.realSessionID));

		bar_refrigerant = new BarDiagramControl(new BarDiagramControlInfo(
				this,
				"bar_refrigerant",
		session.realSessionID));
	}

	/**
	 * Returns the title
	 */
	public String getTitle(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		return application.getLabel("#CHARGE_REFRIGERANT#");
	}

	/**
	 * Null until setProcedureControl assigns it.
	 */
	private InternalAirconProcedureControlInterface control;

	/**
	 * Shows the mask with the current values
	 */
	public void show(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		// Parses the stored chargerefrigerant value with "750" as the default. initStepMask then
		// fills 7 of its 52 text slots, with the refrigerant edit in slot seven and the
		// refrigerant bar in slot eleven, and passes empty strings for the rest.
		getInt(control.getValue("chargerefrigerant", "750"));

		control.initStepMask(getInstance(), gauge_high_side.getInstanceName(), gauge_low_side.getInstanceName(),
				                 edit_high_side.getInstanceName(),  edit_low_side.getInstanceName(),
				                 "", edit_refrigerant.getInstanceName(), "", "",
								 "", bar_refrigerant.getInstanceName(), "", "", "", "", "", "", "", "",
								 "", "", "", "", "", "", "", "", "", "",
								 "", "", "", "", "", "", "", "", "", "",
								 "", "", "", "", "", "", "", "", "", "",
								 "", "", "",
								 session, params, xmlContainer);

		// operation is paused
		if(control.getRunningOperationStatus() == 9)
		{
			// With status 9 the label becomes next, so the following onPause takes its resume
			// branch.
			button_pauseBtn.setValue(application.getLabel("#next#"));
			xmlContainer.insertValue(button_pauseBtn.show(params));
		}

		xmlContainer.insertMask(getMaskLayout());
	}

	/**
	 * Returns the mask to show
	 */
	public PDMaskEquivalent getMask(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		// The mask is its own step, so the controller is handed this instance.
		return this;
	}

	/**
	 * Called in order to set the procedure controller
	 */
	public void setProcedureControl(InternalAirconProcedureControlInterface control, Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		this.control = control;
	}

	/**
	 * Overridden event handler
	 */
	public void onCancel(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		// Stops the operation before the menu step, fetched by class name and instance "menu", is
		// shown.
		control.stop(session, params, xmlContainer);

		InternalAirconProcedureStepInterface prevStep =
			(InternalAirconProcedureStepInterface) application.getMask(session, "lorreVel.masks.Mask_automaticservice_menu_stepImpl", "menu");

		control.showStep(prevStep, session, params, xmlContainer);
	}

	public void onPause(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		// The label is the only pause state here. An empty or pause label means running, so a
		// press pauses and relabels to next. Any other label resumes and relabels to pause.
		if("".equals(button_pauseBtn.getValue()) || button_pauseBtn.getValue().equals(application.getLabel("#pause#"))) {
			control.pause(session, params, xmlContainer);
			button_pauseBtn.setValue(application.getLabel("#next#"));
		} else {
			control.start(session, params, xmlContainer);
			button_pauseBtn.setValue(application.getLabel("#pause#"));
		}

		xmlContainer.insertValue(button_pauseBtn.show(params));
		xmlContainer.setDrawMode("valueupdate");
	}
}
