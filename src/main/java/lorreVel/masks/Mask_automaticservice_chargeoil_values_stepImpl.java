/*
 * Shows the step that injects oil and then dye during the automatic service, driven by a procedure
 * controller that setProcedureControl must supply before show or any button handler runs. show
 * registers this mask's controls with the controller and calls charge. charge walks a static
 * counter from oil to dye, skipping any amount that is not positive, and stores the grams and
 * vessel as controller values for later steps. Cancel stops the operation and returns to the menu
 * step, and pause toggles on the pause button's own label.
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

public class Mask_automaticservice_chargeoil_values_stepImpl extends Mask_service_chargeoil_values_stepStub implements
		InternalAirconProcedureStepInterface {

    // utility gauges
    private GaugeControl gauge_low_side;

    private GaugeControl gauge_high_side;

    // bar filling levels
    private BarDiagramControl bar_oil;


	/**
	 * @param session
	 * @param instance
	 * @throws PDAppServerException
	 */
	public Mask_automaticservice_chargeoil_values_stepImpl(Session session, String instance) throws PDAppServerException {
		super(session,instance);

		// Each control is bound to this mask under a fixed instance name, and show reads that name
		// back through getInstanceName.
		gauge_low_side = new GaugeControl(new GaugeControlInfo(
				this, "gauge_low_side", session.realSessionID));

		gauge_high_side = new GaugeControl(new GaugeControlInfo(
				this,
				"gauge_high_side",
		session.realSessionID));

		bar_oil = new BarDiagramControl(new BarDiagramControlInfo(
				this,
				"bar_oil",
		session.realSessionID));
	}

	/**
	 * Returns the title
	 */
	public String getTitle(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		return application.getLabel("#INJECT_OIL_DYE#");
	}

	/**
	 * Static, so one counter is shared by every instance of this class. A value of 1 selects oil,
	 * 2 selects dye and anything above 2 selects neither.
	 */
	public static int cnt = 1;
	/**
	 * Null until setProcedureControl assigns it.
	 */
	private InternalAirconProcedureControlInterface control;
	private WoWCoolius2700PCModuleApplication app;

	/**
	 * Shows the mask with the current values
	 */
	public void show(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		// The following initStepMask call fills 7 of its 52 text slots: the step mask, both
		// gauges, both pressure edits, the oil edit and the oil bar. The other 45 get empty
		// strings.
		app = (WoWCoolius2700PCModuleApplication) application.getRegisteredModuleApplication("lorreVel");

		// display some current values
		control.initStepMask(getInstance(), gauge_high_side.getInstanceName(), gauge_low_side.getInstanceName(),
				                 edit_high_side.getInstanceName(),  edit_low_side.getInstanceName(),
				                 edit_oil.getInstanceName(), "", "", "",
				                 bar_oil.getInstanceName(),
				                 "", "", "", "", "", "", "", "", "", "",
				                 "", "", "", "", "", "", "", "", "", "",
				                 "", "", "", "", "", "", "", "", "", "",
				                 "", "", "", "", "", "", "", "", "", "",
				                 "", "",
									session, params, xmlContainer);

		// operation is paused
		if(control.getRunningOperationStatus() == 9)
		{
			// Relabeling to next means the following onPause takes its resume branch.
			button_pauseBtn.setValue(application.getLabel("#next#"));
			xmlContainer.insertValue(button_pauseBtn.show(params));
		}

		if(cnt > 0)
			charge(session, params, xmlContainer);

		xmlContainer.insertMask(getMaskLayout());
	}

	public void charge(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
	{
		// Above 2, this branch only looks up the precharge refrigerant step mask.
		if(cnt > 2)
		{
			InternalAirconProcedureStepInterface nextStep = 
				(InternalAirconProcedureStepInterface) application.getMask(session, "lorreVel.masks.Mask_automaticservice_prechargerefrigerant_values_stepImpl", "prechargerefrigerant_values");
		}
		else
		{
			// The key depends on cnt and defaults to "0". Example: with cnt 1 and chargeoil_amount
			// "0", cnt becomes 2 and the retry reads chargedye_amount. If that is also 0, cnt
			// becomes 3 and the branch above ends the recursion.
			int gramms = getInt(control.getValue(cnt == 1 ? "chargeoil_amount" : "chargedye_amount", "0"));

			if(gramms > 0)
			{
				String vessel = "";

				if(cnt == 1)
				{
					label_vessel.setValue(application.getLabel("#BEHAELTER#") + " " + control.getValue("chargeoil_vessel", "1") + " - " + application.getLabel("#INJECT_OIL#"));
					// "oil" tells later steps whether the pending injection is oil or dye. The
					// vessel defaults to "1" for oil and "2" for dye.
					control.addValue("oil", "true");

					vessel = control.getValue("chargeoil_vessel", "1");
				}
				else
				{
					label_vessel.setValue(application.getLabel("#BEHAELTER#") + " " + control.getValue("chargedye_vessel", "2") + " - " + application.getLabel("#INJECT_DYE#"));
					control.addValue("oil", "false");

					vessel = control.getValue("chargedye_vessel", "2");
				}

				// Both values go into the controller's store, where any step can read them back.
				control.addValue("gramms", "" + gramms);
				control.addValue("vessel", vessel + "");

				xmlContainer.insertValue(label_vessel.show(params));
				xmlContainer.setDrawMode("valueupdate");
			}
			else
			{
				cnt++;
				charge(session, params, xmlContainer);
			}
		}
	}

	/**
	 * Returns the mask to show
	 */
	public PDMaskEquivalent getMask(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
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
		// The operation is stopped before the controller shows the menu step.
		control.stop(session, params, xmlContainer);

		InternalAirconProcedureStepInterface prevStep =
			(InternalAirconProcedureStepInterface) application.getMask(session, "lorreVel.masks.Mask_automaticservice_menu_stepImpl", "menu");

		control.showStep(prevStep, session, params, xmlContainer);
	}

	public void onPause(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		// The label is the only pause state kept here. An empty or pause label means the operation
		// is running, so a press pauses it and relabels the button to next. Any other label
		// resumes the operation and relabels it to pause.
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
