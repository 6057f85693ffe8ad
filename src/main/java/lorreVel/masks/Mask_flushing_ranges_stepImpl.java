/*
 * Runs the flushing ranges step, which asks for a flush time. show fills the flush_time edit with
 * 30 and inserts the layout. onStart reads the entry, clamps it to 30 through 180 seconds' worth
 * of units as entered, stores it on the control as "flush_time" and then starts the flush.
 * onCancel returns to the menu step's "menu" instance. The control comes from setProcedureControl,
 * which must be called first.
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

public class Mask_flushing_ranges_stepImpl extends Mask_flushing_ranges_stepStub implements InternalAirconProcedureStepInterface {

	/**
	 * Wow application.
	 */
	private WoWCoolius2700PCModuleApplication myApp;

	/** Reference to the procedure control. */
	private InternalAirconProcedureControlInterface control;

	public Mask_flushing_ranges_stepImpl(final Session session, final String instance) throws PDAppServerException {
		super(session,instance);
	}

	@Override
	public void show(final Session session, final Hashtable params, final XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		myApp = (WoWCoolius2700PCModuleApplication) application.getRegisteredModuleApplication("lorreVel");
		// The default is written on every show, so an earlier entry is replaced whenever the step
		// is shown again.
		edit_flush_time.setValue("30");
		xmlContainer.insertValue(edit_flush_time.show(params));
		xmlContainer.insertMask(getMaskLayout());
	}

	@Override
	public String getTitle(final Session session, final Hashtable params, final XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		return application.getLabel("#PARAMETERS#");
	}

	@Override
	public PDMaskEquivalent getMask(final Session session, final Hashtable params, final XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		return this;
	}

	@Override
	public void setProcedureControl(final InternalAirconProcedureControlInterface control, final Session session,
			final Hashtable params, final XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		this.control = control;

	}

	@Override
	public void onStart(final Session session, final Hashtable params, final XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		// The value is read back from the edit field as typed, and how a non-numeric entry is
		// turned into an int depends on getInt.
		int flush_time = getInt(edit_flush_time.getValue());
		// Clamps the entry to the range 30 to 180: 10 becomes 30, 200 becomes 180, and 90 stays
		// 90.
		if (flush_time < 30){
			flush_time = 30;
		}
		if (flush_time > 180){
			flush_time = 180;
		}
		// The value is stored as a decimal string before startFlush, so it is in place when the
		// flush starts.
		control.addValue("flush_time", ""+flush_time);
		control.startFlush(session, params, xmlContainer);
	}

	@Override
	public void onCancel(final Session session, final Hashtable params, final XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		// The menu step is looked up by class name and instance "menu", and the control then shows
		// it again.
		final InternalAirconProcedureStepInterface prevStep = (InternalAirconProcedureStepInterface) application.getMask(session,
				"lorreVel.masks.Mask_flushing_menu_stepImpl", "menu");
		control.showStep(prevStep, session, params, xmlContainer);
	}

}
