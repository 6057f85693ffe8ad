/*
 * Shows an info message from the automatic service procedure and sets which buttons are usable
 * from the control's "info" and "error" values. show renders the message. If the error value
 * equals the "System empty" message, show locks both buttons and starts a countdown of 10 on the
 * control; countdownReached then stops the procedure, starts evacuation and unlocks the buttons.
 * onPrev, onNext and onPrint all stop the procedure first. onNext always returns to the menu,
 * while onPrev and onPrint stay on this mask while self purge mode is reported in the info text.
 */
package lorreVel.masks;

import AppServer.basic.PDAppServerException;
import AppServer.basic.Session;
import AppServer.display_logic.PDMaskEquivalent;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.text.NumberFormat;
import java.util.Hashtable;

import lorreVel.interfaces.InternalAirconCountdownInterface;
import lorreVel.interfaces.InternalAirconProcedureControlInterface;
import lorreVel.interfaces.InternalAirconProcedureStepInterface;

/**
 * Shows info messages of the automatic service. 
 */
public class Mask_automaticservice_info_stepImpl extends Mask_manualservice_info_stepStub
	implements InternalAirconProcedureStepInterface, InternalAirconCountdownInterface {
	private InternalAirconProcedureControlInterface control;

	public Mask_automaticservice_info_stepImpl(Session session, String instance)
			throws PDAppServerException {
		super(session, instance);
		
	}
	/**
	 * Title of mask.
	 */
	@Override
	public String getTitle(Session session, Hashtable params,
			XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		return "Info";
	}

	/**
	 * Shows the mask..
	 */
	@Override
	public void show(Session session, Hashtable params,
			XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		NumberFormat formatter = NumberFormat.getNumberInstance();
		formatter.setMaximumFractionDigits(2);
		formatter.setMinimumFractionDigits(2);

		// The control's "info" value is shown as HTML, with "default_info value" passed as the
		// default.
		html_result.setValue(control.getValue("info", "default_info value"));
		
		// Back is disabled while the info text contains the oil recovery message (11463), so the
		// user cannot leave during recovery.
		if (control.getValue("info", "default_info value").indexOf(application.getMessage(11463, "Oil recovery in process!")) != -1) {
			button_backBtn.setVisibleStateDisabled();
		}

		// Back is labelled with the "#cancel#" text, next and print are hidden, and all three
		// buttons plus the message are sent as values.
		button_backBtn.setValue(this.application.getLabel("#cancel#"));
		xmlContainer.insertValue(button_backBtn.show(params));
		button_next.setVisibleState("hidden");
		button_print.setVisibleState(VISIBLE_STATE_HIDDEN);
		xmlContainer.insertValue(button_next.show(params));
		xmlContainer.insertValue(button_print.show(params));
		xmlContainer.insertValue(html_result.show(params));
		
		// Exact match of the "error" value against message 11459 (fallback "System empty, nothing
		// to recover/transfer."). Both buttons are disabled and a countdown of 10 is started for
		// this mask's instance; countdownReached below handles its end.
		if (application.getMessage(11459, "System empty, nothing to recover/transfer.").equals(control.getValue("error", ""))) {
			button_next.setVisibleStateDisabled();
			xmlContainer.insertValue(button_next.show(params));
			button_backBtn.setVisibleStateDisabled();
			xmlContainer.insertValue(button_backBtn.show(params));
			control.startCountdown(this.getInstance(), "", null, 10, session, params, xmlContainer);
		}

		xmlContainer.insertMask(this.getMaskLayout());
	}

	@Override
	public void countdownReached(double hp, double lp, double vent_temperature, Session session,
			Hashtable params, XMLDisplayPluginContainer xmlContainer)
			throws PDAppServerException {
		// The pressure and temperature arguments are not used. The procedure is stopped before
		// evacuation starts, and the buttons locked in show are re-enabled through a value update.
		control.stop(session, params, xmlContainer);
		control.startEvacuation(session, params, xmlContainer);
		button_next.setVisibleStateEnabled();
		xmlContainer.insertValue(button_next.show(params));
		button_backBtn.setVisibleStateEnabled();
		xmlContainer.insertValue(button_backBtn.show(params));
		xmlContainer.setDrawMode("valueupdate");
		
	}
	
	@Override
	public void onPrint(Session session, Hashtable params,
			XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		// Print delegates to onPrev, so it stops the procedure and returns to the menu under the
		// same self purge condition.
		onPrev(session, params, xmlContainer);
		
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
	 * Stops and goes back to the menu unless self purge mode is active.
	 */
	@Override
	public void onPrev(Session session, Hashtable params,
			XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		// Stops the procedure in every case. Only when the info text lacks the self purge message
		// (11461) does it open the menu mask (instance "menu"); otherwise this mask stays shown.
		control.stop(session, params, xmlContainer);
		if (control.getValue("info", "default_info value").indexOf(application.getMessage(11461, "Self purge Mode aktiv !")) == -1){
			InternalAirconProcedureStepInterface prevStep = (InternalAirconProcedureStepInterface)application.getMask(session, "lorreVel.masks.Mask_automaticservice_menu_stepImpl", "menu");
			control.showStep(prevStep, session, params, xmlContainer);
		}
	}


	@Override
	public void onNext(Session session, Hashtable params,
			XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		// Unlike onPrev, this always returns to the menu after stopping, whatever the info text
		// says.
		control.stop(session, params, xmlContainer);
		InternalAirconProcedureStepInterface prevStep = (InternalAirconProcedureStepInterface)application.getMask(session, "lorreVel.masks.Mask_automaticservice_menu_stepImpl", "menu");
		control.showStep(prevStep, session, params, xmlContainer);
	}

}
