/*
 * Implements the sensor calibration step of an aircon procedure. show raises a password dialog
 * over the mask, and a matching password makes the procedure control bind this mask's edit fields,
 * which are then disabled and sent back. Each calibration handler forwards its own fixed code to
 * the control's setCalibration and sets the value-update draw mode, with the pressure handler
 * first asking for the password again through a separate callback. A wrong first password and the
 * back path both hand over to the maintenance menu step. setProcedureControl has to run before any
 * callback or handler that uses control.
 */
package lorreVel.masks;

import AppServer.basic.PDAppServerException;
import AppServer.basic.Session;
import AppServer.display_logic.PDMaskEquivalent;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.util.Hashtable;

import wow.basic.dialog.Button;
import wow.basic.dialog.Input;
import wow.basic.dialog.InputResult;

import lorreVel.application.WoWCoolius2700PCModuleApplication;
import lorreVel.interfaces.InternalAirconProcedureControlInterface;
import lorreVel.interfaces.InternalAirconProcedureStepInterface;

/*
 * Mask implementation for sensor calibration
 */
public class Mask_calibration_sensorsImpl extends Mask_calibration_sensorsStub implements InternalAirconProcedureStepInterface {

	private WoWCoolius2700PCModuleApplication myApp;
	/**
	 * Set only by setProcedureControl and read by the callbacks, onCancel and the calibration
	 * handlers, which throw NullPointerException if it was never set.
	 */
	private InternalAirconProcedureControlInterface control;

	/*
	 * Constructor
	 */
	public Mask_calibration_sensorsImpl(Session session, String instance) throws PDAppServerException {
		super(session, instance);
	}

	/*
	 * Show mask
	 */
	public void show(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		 // The module application registered under "lorreVel" is cast to the concrete application
		 // type, so a ClassCastException results if another type is registered there.
		 myApp = (WoWCoolius2700PCModuleApplication) application.getRegisteredModuleApplication("lorreVel");
		// The callback is named as this instance name plus ".passwordCallback", so renaming
		// passwordCallback also means changing this string.
		application.showMaskDialog(
				getInstance(), 
				true, 
				true, 
				application.getMessage(11506, "Please enter the password."), 
				new Input(1, new String[] { "" } , 0), 
				null,
				null,
				null,  
				new Button(application.getLabel("#ok#")), 
				getInstance()+".passwordCallback",
				session, 
				params, 
				xmlContainer
		);
		// The mask layout is inserted into the same container after the dialog request.
		xmlContainer.insertMask(getMaskLayout());
	}
	
	public void passwordCallback(Session session, Hashtable params,
			XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {

		InputResult result = application.getDialogInputResult();
		// The entry is compared with the CALIBRATION_PASSWORD configuration parameter, which has a
		// built-in default when unset. equals is called on the configured string, so a null entry
		// simply fails the match and leads to onCancel.
		if (application.getConfigurationParameter(session, "CALIBRATION_PASSWORD", "3001").equals(result.dependencyValue)) {

			// Only the hd, nd, recovered-oil, refrigerant-amount and vessel slots carry widget
			// instance names, and every other slot gets an empty string. Vessels 3 and 4 are
			// passed empty when getOil34() is 0, so with oil34 = 0 only vessel1 and vessel2 are
			// bound.
			control.initStepMask(
							getInstance(), 
							"", 
							"", 
							edit_hd.getInstanceName(),
							edit_nd.getInstanceName(), 
							edit_recovered_oil.getInstanceName(),
							edit_refrigerant_amount.getInstanceName(), 
							"", 
							"", 
							"", 
							"", 
							"", 
							"", 
							edit_vessel1.getInstanceName(), 
							edit_vessel2.getInstanceName(),
							(control.getOil34()==0) ? "" : edit_vessel3.getInstanceName(),
							(control.getOil34()==0) ? "" : edit_vessel4.getInstanceName(),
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
							xmlContainer
							);

			// All eight edits are disabled, vessel3 and vessel4 included even when they were
			// passed as empty slots above.
			edit_hd.setVisibleStateDisabled();
			edit_nd.setVisibleStateDisabled();
			edit_recovered_oil.setVisibleStateDisabled();
			edit_refrigerant_amount.setVisibleStateDisabled();
			edit_vessel1.setVisibleStateDisabled();
			edit_vessel2.setVisibleStateDisabled();
			edit_vessel3.setVisibleStateDisabled();
			edit_vessel4.setVisibleStateDisabled();
			
			// Setting the state alone does not reach the display, so each edit's show output is
			// inserted into the container to send the new state.
			xmlContainer.insertValue(edit_hd.show(params));
			xmlContainer.insertValue(edit_nd.show(params));
			xmlContainer.insertValue(edit_recovered_oil.show(params));
			xmlContainer.insertValue(edit_refrigerant_amount.show(params));
			xmlContainer.insertValue(edit_vessel1.show(params));
			xmlContainer.insertValue(edit_vessel2.show(params));
			xmlContainer.insertValue(edit_vessel3.show(params));
			xmlContainer.insertValue(edit_vessel4.show(params));
			// With oil34 = 0 the vessel3 and vessel4 buttons are disabled as well, matching the
			// unbound vessel3 and vessel4 slots passed to initStepMask.
			if (control.getOil34()==0) {
				button_vessel3Btn.setVisibleStateDisabled();
				button_vessel4Btn.setVisibleStateDisabled();
				xmlContainer.insertValue(button_vessel3Btn.show(params));
				xmlContainer.insertValue(button_vessel4Btn.show(params));}
			// The draw mode is set once, after every value has been inserted.
			xmlContainer.setDrawMode("valueupdate");
			
		} else {
			// A wrong or missing password leaves the step through the same path as the back
			// button.
			onCancel(session, params, xmlContainer);
		}

	}


	/*
	 * Get mask
	 */
	public PDMaskEquivalent getMask(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		// Return (this is) mask
		return this;
	}

	/*
	 * Get title of step
	 */
	public String getTitle(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		// Return label for title
		return application.getLabel("#CALIBRATION#");
	}


	/*
	 * User clicks back button
	 */
	public void onCancel(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		// The cast throws ClassCastException if the mask returned for this class name and the
		// "maintenance" instance does not implement the step interface.
		InternalAirconProcedureStepInterface nextStep = (InternalAirconProcedureStepInterface)
		application.getMask(session,   "lorreVel.masks.Mask_maintenance_menu_stepImpl", "maintenance");
		
		// Show next step
		control.showStep(nextStep, session, params, xmlContainer);
	}


	/*
	 * User clicks cylinder calibration button
	 */
	public void onCylinderCalibration(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		// Start calibration
		control.setCalibration(60940, 0, session, params, xmlContainer);

		// Update display
		xmlContainer.setDrawMode("valueupdate");
	}

	/**
	 * Runs after the dialog opened by onPressureCalibration. Unlike passwordCallback, a mismatch
	 * does nothing: no step change, no calibration and no draw mode.
	 */
	public void passwordNOCallback(Session session, Hashtable params,
			XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {

		InputResult result = application.getDialogInputResult();
		// Uses the same password check as passwordCallback, including the built-in default when
		// the parameter is unset.
		if (application.getConfigurationParameter(session, "CALIBRATION_PASSWORD", "3001").equals(result.dependencyValue)) {

			// Start calibration
			control.setCalibration(65535, 0, session, params, xmlContainer);

			// Update display
			xmlContainer.setDrawMode("valueupdate");
		}

	}

	/*
	 * User clicks pressure calibration button
	 */
	public void onPressureCalibration(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		// Reuses the password prompt but routes the answer to passwordNOCallback, so this
		// calibration starts only after a matching entry.
		application.showMaskDialog(
				getInstance(), 
				true, 
				true, 
				application.getMessage(11506, "Please enter the password."), 
				new Input(1, new String[] { "" } , 0), 
				null,
				null,
				null,  
				new Button(application.getLabel("#ok#")), 
				getInstance()+".passwordNOCallback",
				session, 
				params, 
				xmlContainer
		);

	}


	/*
	 * User clicks recovered oil calibration button
	 */
	public void onRecoveredOilCalibration(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		// Start calibration
		control.setCalibration(65288, 0, session, params, xmlContainer);

		// Update display
		xmlContainer.setDrawMode("valueupdate");
	}


	/*
	 * User clicks vessel4 calibration button
	 */
	public void onVessel4Calibration(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		// Start calibration
		control.setCalibration(65295, 0, session, params, xmlContainer);

		// Update display
		xmlContainer.setDrawMode("valueupdate");
	}

	/*
	 * User clicks ND calibration button
	 */
	public void onNDCalibration(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		// Start calibration
		control.setCalibration(65290, 0, session, params, xmlContainer);

		// Update display
		xmlContainer.setDrawMode("valueupdate");
	}


	/*
	 * User clicks HD calibration button
	 */
	public void onHDCalibration(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		// Start calibration
		control.setCalibration(65291, 0, session, params, xmlContainer);

		// Update display
		xmlContainer.setDrawMode("valueupdate");
	}


	/*
	 * User clicks vessel 1 calibration button
	 */
	public void onVessel1Calibration(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		// Start calibration
		control.setCalibration(65285, 0, session, params, xmlContainer);

		// Update display
		xmlContainer.setDrawMode("valueupdate");
	}


	/*
	 * User clicks vessel 2 calibration button
	 */
	public void onVessel2Calibration(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		// Start calibration
		control.setCalibration(65286, 0, session, params, xmlContainer);

		// Update display
		xmlContainer.setDrawMode("valueupdate");
	}


	/*
	 * User clicks vessel 3 calibration button
	 */
	public void onVessel3Calibration(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		// Start calibration
		control.setCalibration(65297, 0, session, params, xmlContainer);

		// Update display
		xmlContainer.setDrawMode("valueupdate");
	}


	/*
	 * Sets procedure control
	 */
	public void setProcedureControl(InternalAirconProcedureControlInterface control, Session session, Hashtable params,
			XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		// Must be called before passwordCallback, onCancel or any calibration handler, since they
		// all dereference control.
		this.control = control;
	}

}
