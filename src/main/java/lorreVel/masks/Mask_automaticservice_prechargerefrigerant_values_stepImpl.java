/*
 * Implements the refrigerant pre-charge values step of the procedure. It creates two gauges and a
 * refrigerant bar, reads the "prechargerefrigerant" value from the procedure control with a
 * fallback of "45", and inserts its layout. A pause button alternates between pausing and
 * restarting the control, and cancel defers to the control. The control must be set through
 * setProcedureControl before show or any handler runs.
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

public class Mask_automaticservice_prechargerefrigerant_values_stepImpl extends
		Mask_service_chargerefrigerant_values_stepStub implements
		InternalAirconProcedureStepInterface {
	/**
	 * The gauges and the bar are bound by name to this mask and the real session ID when the step
	 * is constructed.
	 */
	private GaugeControl gauge_low_side;
	private GaugeControl gauge_high_side;
	private BarDiagramControl bar_refrigerant;
	private InternalAirconProcedureControlInterface control;

	public Mask_automaticservice_prechargerefrigerant_values_stepImpl(Session session, String instance) throws PDAppServerException {
		super(session, instance);
		gauge_low_side = new GaugeControl(new GaugeControlInfo(this, "gauge_low_side", session.realSessionID));
		gauge_high_side = new GaugeControl(new GaugeControlInfo(this, "gauge_high_side", session.realSessionID));
		bar_refrigerant = new BarDiagramControl(new BarDiagramControlInfo(this, "bar_refrigerant", session.realSessionID));
	}

	public String getTitle(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)
			throws PDAppServerException {
		return "Kältemittel-Vorbefüllung";
	}

	public void show (Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)
			throws PDAppServerException {
		// The control's value for "prechargerefrigerant" is read with "45" as the fallback string
		// and passed through getInt.
		getInt(control.getValue("prechargerefrigerant", "45"));
		
		xmlContainer.insertMask(getMaskLayout());
	}

	public PDMaskEquivalent getMask(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)
			throws PDAppServerException {
		return this;
	}

	public void setProcedureControl(InternalAirconProcedureControlInterface control, Session session, Hashtable params,
			XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		this.control = control;
	}

	public void onCancel(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)
			throws PDAppServerException {
		control.cancel(session, params, xmlContainer);
	}

	// Toggles between pausing and resuming the procedure
	public void onPause(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)
			throws PDAppServerException {
		// The button label tracks the state. An empty label or the "#pause#" label leads to pause,
		// and the label becomes "#next#". Any other label, such as "#next#" after a pause,
		// restarts the control and sets the label back to "#pause#". So the first click on an
		// unlabelled button pauses.
		if (!"".equals(button_pauseBtn.getValue()) && !button_pauseBtn.getValue().equals(this.application.getLabel("#pause#"))) {
			control.start(session, params, xmlContainer);

			button_pauseBtn.setValue(this.application.getLabel("#pause#"));
		} else {
			control.pause(session, params, xmlContainer);

			button_pauseBtn.setValue(this.application.getLabel("#next#"));
		}
		
		// Only the changed button is re-sent, as a value update.
		xmlContainer.insertValue(button_pauseBtn.show(params));
		xmlContainer.setDrawMode("valueupdate");
	}
}
