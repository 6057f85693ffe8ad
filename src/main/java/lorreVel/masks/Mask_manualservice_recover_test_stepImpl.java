/*
 * Displays the recover test step on behalf of a procedure control supplied from outside. The
 * constructor creates two gauges and a bar chart for the recover pause time. show passes their
 * instance names, and those of inherited edits, to control.initStepMask, then inserts the layout.
 * setProcedureControl must run before show, onCancel or onPause, since each of them calls control.
 * onPause switches the control between pause and start and re-sends the button with its new label.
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
 * Mask for the recover test step
 */
public class Mask_manualservice_recover_test_stepImpl extends Mask_service_recover_test_stepStub implements InternalAirconProcedureStepInterface {

	private GaugeControl gauge_low_side;
	private GaugeControl gauge_high_side;

    private BarDiagramControl bar_time;      // Bar for the recover pause time

    private WoWCoolius2700PCModuleApplication app;
    
	private InternalAirconProcedureControlInterface control;
	
	public Mask_manualservice_recover_test_stepImpl(Session s, String instance) throws PDAppServerException {
		super(s, instance);
		
		gauge_low_side = new GaugeControl(new GaugeControlInfo(this, "gauge_low_side", s.realSessionID));
		gauge_high_side = new GaugeControl(new GaugeControlInfo(this, "gauge_high_side", s.realSessionID));
        bar_time = new BarDiagramControl(new BarDiagramControlInfo(this, "bar_time_recover_pause", s.realSessionID));
	}

	public String getTitle(Session s, Hashtable user_parameters, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		return application.getLabel("#RECOVER#")+" - "+application.getLabel("#TEST_#");
	}
	
	public void show(Session s, Hashtable user_parameters, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		// Fetches the module application registered under the name lorreVel; the cast throws
		// ClassCastException if that module is of another type.
		app = (WoWCoolius2700PCModuleApplication) application.getRegisteredModuleApplication("lorreVel");
		
		// Arguments are positional: the gauge, edit and bar names sit in fixed slots, and an empty
		// string fills every slot this mask has no element for.
		control.initStepMask(
				getInstance(),
				
				gauge_high_side.getInstanceName(),
				gauge_low_side.getInstanceName(),
				edit_high_side.getInstanceName(),
				edit_low_side.getInstanceName(),
				"",
				"",
				edit_cycle.getInstanceName(),
				edit_time_recover_pause.getInstanceName(),
				"",
				"",
				"",
				bar_time.getInstanceName(),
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
				"",
				"",
				"",
				"",

				s, user_parameters, xmlContainer
		);
		
		// When the running operation status is 9, the pause button is relabelled with #next#. The
		// next onPause press then calls start, unless that label is empty or equal to the #pause#
		// label.
		if(control.getRunningOperationStatus()==9) {
            button_pauseBtn.setValue(application.getLabel("#next#"));
            xmlContainer.insertValue(button_pauseBtn.show(user_parameters));            
		}
		
		xmlContainer.insertMask(getMaskLayout());
	}

	/**
	 * @return The mask itself
	 */
	public PDMaskEquivalent getMask(Session s, Hashtable user_parameters, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		return this;
	}
	
	/**
	 * Set procedure control
	 * @param control
	 */
	public void setProcedureControl(InternalAirconProcedureControlInterface control, Session s, Hashtable user_parameters, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		this.control = control;
	}
	
	public void onCancel(Session s, Hashtable user_parameters, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		control.cancel(s, user_parameters, xmlContainer);
	}
	
	public void onPause(Session s, Hashtable user_parameters, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		// An empty value or the #pause# label pauses the control and switches the label to #next#.
		// Any other value calls start and switches it back to #pause#, so the button's text is the
		// only record of which branch runs next.
		if("".equals(button_pauseBtn.getValue()) || button_pauseBtn.getValue().equals(application.getLabel("#pause#"))) {
			control.pause(s, user_parameters, xmlContainer);
			button_pauseBtn.setValue(application.getLabel("#next#"));
		} else {
			control.start(s, user_parameters, xmlContainer);
			button_pauseBtn.setValue(application.getLabel("#pause#"));
		}
		
		// Only the button is re-sent, under the valueupdate draw mode.
		xmlContainer.insertValue(button_pauseBtn.show(user_parameters));
		xmlContainer.setDrawMode("valueupdate");
	}
	
}
