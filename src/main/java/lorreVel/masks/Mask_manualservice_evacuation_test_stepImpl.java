/*
 * Runs the vacuum test screen of a manual-service evacuation as one step of a procedure driven by
 * an InternalAirconProcedureControlInterface. It reuses the widgets of the service evacuation test
 * stub and adds two gauges and a time bar. setProcedureControl must be called before show,
 * onCancel or onPause, because each of them calls the control field. show passes the control the
 * instance names of its widgets, and onPause toggles the control between start and pause while
 * keeping the pause button's label in step.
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

public class Mask_manualservice_evacuation_test_stepImpl extends Mask_service_evacuation_test_stepStub implements InternalAirconProcedureStepInterface {
    private GaugeControl gauge_low_side;
    private GaugeControl gauge_high_side;
    private BarDiagramControl bar_time;
    private WoWCoolius2700PCModuleApplication app;
    private InternalAirconProcedureControlInterface control;

    public Mask_manualservice_evacuation_test_stepImpl(Session session, String name) throws PDAppServerException {
        super(session, name);
        // The gauge and bar instance names are what show passes to the control; this bar is named
        // "bar_time_leaktest".
        gauge_low_side = new GaugeControl(new GaugeControlInfo(this,"gauge_low_side",session.realSessionID));
        gauge_high_side = new GaugeControl(new GaugeControlInfo(this,"gauge_high_side",session.realSessionID));
        bar_time = new BarDiagramControl(new BarDiagramControlInfo(this,"bar_time_leaktest",session.realSessionID));
    }

    public String getTitle(Session session, Hashtable params, XMLDisplayPluginContainer container) throws PDAppServerException {
        // The title joins the evacuation label and the vacuum test label with " - ".
        return application.getLabel("#EVACUATION#") + " - " + application.getLabel("#VAKUUMTEST#");
    }

    public void show(Session session, Hashtable params, XMLDisplayPluginContainer container) throws PDAppServerException {
        // app holds the registered "lorreVel" module application; the cast throws if that module
        // is of another type.
        app = (WoWCoolius2700PCModuleApplication) application.getRegisteredModuleApplication("lorreVel");
        // Arguments are positional: widget instance names go into fixed slots, and every slot this
        // step has no widget for gets "".
        control.initStepMask(getInstance(), gauge_high_side.getInstanceName(), gauge_low_side.getInstanceName(),
                edit_high_side.getInstanceName(), edit_low_side.getInstanceName(), "", "", "",
                edit_time_leaktest.getInstanceName(), "", "", "", bar_time.getInstanceName(), "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", session, params, container);
        // For status 9 the pause button is re-rendered with the "#next#" label, which onPause also
        // sets after pausing, so the next press takes onPause's start branch as long as that label
        // differs from "#pause#".
        if(control.getRunningOperationStatus() == 9){
            button_pauseBtn.setValue(application.getLabel("#next#"));
            container.insertValue(button_pauseBtn.show(params));
        }
        container.insertMask(getMaskLayout());
    }

    public PDMaskEquivalent getMask(Session session, Hashtable params, XMLDisplayPluginContainer container) throws PDAppServerException {
        return this;
    }

    public void setProcedureControl(InternalAirconProcedureControlInterface control, Session session, Hashtable params, XMLDisplayPluginContainer container) throws PDAppServerException {
        this.control = control;
    }

    public void onCancel(Session session, Hashtable params, XMLDisplayPluginContainer container) throws PDAppServerException {
        control.cancel(session, params, container);
    }

    public void onPause(Session session, Hashtable params, XMLDisplayPluginContainer container) throws PDAppServerException {
        // An empty value or the "#pause#" label leads to pause, and the button then shows
        // "#next#"; any other value, such as "#next#", starts the control and sets "#pause#"
        // again. For example, a first press with an empty value pauses.
        if(!"".equals(button_pauseBtn.getValue()) && !button_pauseBtn.getValue().equals(application.getLabel("#pause#"))){
            control.start(session, params, container);
            button_pauseBtn.setValue(application.getLabel("#pause#"));
        } else {
            control.pause(session,params,container);
            button_pauseBtn.setValue(application.getLabel("#next#"));
        }
        // Only the button is re-rendered, in "valueupdate" draw mode, unlike show, which inserts
        // the whole mask layout.
        container.insertValue(button_pauseBtn.show(params));
        container.setDrawMode("valueupdate");
    }
}
