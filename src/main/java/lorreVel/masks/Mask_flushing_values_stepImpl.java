/*
 * Shows the live values of a running flush. It reuses the evacuation values layout's edits and
 * pause button and adds two gauge controls and a time bar. show registers the instance names of
 * these widgets with the procedure control through initStepMask, and relabels the pause button
 * when the control reports status 9. onPause switches the control between start and pause,
 * flipping the button label to match. Cancel is handed to the control, while error and reconnect
 * notices leave the mask unchanged.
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

public class Mask_flushing_values_stepImpl extends
		Mask_service_evacuation_values_stepStub implements
		InternalAirconProcedureStepInterface, InternalAirconErrorInterface {

	/**
	 * Control for the low side gauge.
	 */
	private GaugeControl gauge_low_side;

	/**
	 * Control for the high side gauge.
	 */
	private GaugeControl gauge_high_side;

	/**
	 * Control for the time bar.
	 */
	private BarDiagramControl bar_time;

	/** The Wow application. */
	private WoWCoolius2700PCModuleApplication app;

	/** Reference to the procedure control. */
	private InternalAirconProcedureControlInterface control;

	public Mask_flushing_values_stepImpl(final Session session, final String instance)
			throws PDAppServerException {
		super(session, instance);
		// The gauges and the bar are created under the instance names that show later passes to
		// the control, so the names used here and in initStepMask must stay the same.
		gauge_low_side = new GaugeControl(new GaugeControlInfo(this,
				"gauge_low_side", session.realSessionID));
		gauge_high_side = new GaugeControl(new GaugeControlInfo(this,
				"gauge_high_side", session.realSessionID));

		bar_time = new BarDiagramControl(new BarDiagramControlInfo(this,
				"bar_time", session.realSessionID));
	}

	@Override
	public String getTitle(final Session session, final Hashtable params,
			final XMLDisplayPluginContainer xmlContainer)
			throws PDAppServerException {
		return application.getLabel("#FLUSH#");
	}

	@Override
	public void show(final Session session, final Hashtable params,
			final XMLDisplayPluginContainer xmlContainer)
			throws PDAppServerException {
		// The module application registered as lorreVel is looked up again each time the step is
		// shown.
		app = (WoWCoolius2700PCModuleApplication) application
				.getRegisteredModuleApplication("lorreVel");

		// Arguments are matched by position: the high and low gauges, the high and low edits, the
		// time edit and the time bar fill their slots, and an empty string marks each slot this
		// mask has no widget for.
		control.initStepMask(getInstance(), gauge_high_side.getInstanceName(),
				gauge_low_side.getInstanceName(),
				edit_high_side.getInstanceName(),
				edit_low_side.getInstanceName(), "", "", "",
				edit_time.getInstanceName(), "", "", "",
				bar_time.getInstanceName(), "", "", "", "", "", "", "", "", "",
				"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
				"", "", "", "", "", "", "", "", "", "",
				"", "", "", "", session, params, xmlContainer);

		// When the running operation status is 9, the button reads with the #next# label, so the
		// first press in onPause takes the start branch.
		if (control.getRunningOperationStatus() == 9) {
			button_pauseBtn.setValue(application.getLabel("#next#"));
			xmlContainer.insertValue(button_pauseBtn.show(params));
		}
		xmlContainer.insertMask(getMaskLayout());
	}

	@Override
	public PDMaskEquivalent getMask(final Session session,
			final Hashtable params, final XMLDisplayPluginContainer xmlContainer)
			throws PDAppServerException {
		return this;
	}

	@Override
	public void setProcedureControl(
			final InternalAirconProcedureControlInterface control,
			final Session session, final Hashtable params,
			final XMLDisplayPluginContainer xmlContainer)
			throws PDAppServerException {
		this.control = control;

	}

	@Override
	public void onCancel(final Session session, final Hashtable params,
			final XMLDisplayPluginContainer xmlContainer)
			throws PDAppServerException {
		control.cancel(session, params, xmlContainer);
	}

	@Override
	public void onPause(final Session session, final Hashtable params,
			final XMLDisplayPluginContainer xmlContainer)
			throws PDAppServerException {
		// A non-empty label other than #pause# means the operation is held, so the press calls
		// start and the label becomes #pause#; an empty label or #pause# calls pause and sets the
		// label to #next#.
		if (!"".equals(button_pauseBtn.getValue())
				&& !button_pauseBtn.getValue().equals(
						application.getLabel("#pause#"))) {
			control.start(session, params, xmlContainer);
			button_pauseBtn.setValue(application.getLabel("#pause#"));
		} else {
			control.pause(session, params, xmlContainer);
			button_pauseBtn.setValue(application.getLabel("#next#"));
		}
		// Only the button with its new label is sent, as a value update.
		xmlContainer.insertValue(button_pauseBtn.show(params));
		xmlContainer.setDrawMode("valueupdate");
	}

	/**
	 * Both error and reconnect notices arrive here without changing any widget on this mask.
	 */
	@Override
	public void onError(final Session session, final Hashtable params,
			final XMLDisplayPluginContainer xmlContainer)
			throws PDAppServerException {
	}

	@Override
	public void onReconnect(final Session session, final Hashtable params,
			final XMLDisplayPluginContainer xmlContainer)
			throws PDAppServerException {
	}

}
