/*
 * Runs the evacuation screen of a manual service as one procedure step, using the widgets of the
 * service evacuation values stub plus two gauges and a time bar built here. It works like the
 * vacuum test step: show registers widget instance names with the procedure control, onPause
 * toggles between start and pause, and onCancel forwards to control.cancel. It also implements the
 * error interface, but its onError and onReconnect do nothing. The control field must be set
 * through setProcedureControl before show, onCancel or onPause run.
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

public class Mask_manualservice_evacuation_values_stepImpl extends Mask_service_evacuation_values_stepStub implements InternalAirconProcedureStepInterface, InternalAirconErrorInterface {
    private GaugeControl gauge_low_side;
    private GaugeControl gauge_high_side;
    private BarDiagramControl bar_time;
    private WoWCoolius2700PCModuleApplication app;
    private InternalAirconProcedureControlInterface control;

    public Mask_manualservice_evacuation_values_stepImpl(Session session, String name) throws PDAppServerException {
        super(session, name);
        gauge_low_side = new GaugeControl(new GaugeControlInfo(this,"gauge_low_side",session.realSessionID));
        gauge_high_side = new GaugeControl(new GaugeControlInfo(this,"gauge_high_side",session.realSessionID));
        // This bar is named "bar_time", while the test step's bar is "bar_time_leaktest"; show
        // passes this name to the control.
        bar_time = new BarDiagramControl(new BarDiagramControlInfo(this,"bar_time",session.realSessionID));
    }

    public String getTitle(Session session, Hashtable params, XMLDisplayPluginContainer container) throws PDAppServerException {
        // The title is only the evacuation label, without the vacuum test suffix.
        return application.getLabel("#EVACUATION#");
    }

    public void show(Session session, Hashtable params, XMLDisplayPluginContainer container) throws PDAppServerException {
        app = (WoWCoolius2700PCModuleApplication) application.getRegisteredModuleApplication("lorreVel");
        // Positional slots as in the test step, except that the time slot gets edit_time instead
        // of the leak test time field; every unused slot is "".
        control.initStepMask(getInstance(), gauge_high_side.getInstanceName(), gauge_low_side.getInstanceName(),
                edit_high_side.getInstanceName(), edit_low_side.getInstanceName(), "", "", "",
                edit_time.getInstanceName(), "", "", "", bar_time.getInstanceName(), "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", session, params, container);
        // Status 9 re-renders the pause button with "#next#", the same label onPause sets after
        // pausing.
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
        // An empty value or the "#pause#" label pauses the control and relabels the button
        // "#next#"; any other value starts it and sets "#pause#".
        if(!"".equals(button_pauseBtn.getValue()) && !button_pauseBtn.getValue().equals(application.getLabel("#pause#"))){
            control.start(session, params, container);
            button_pauseBtn.setValue(application.getLabel("#pause#"));
        } else {
            control.pause(session, params, container);
            button_pauseBtn.setValue(application.getLabel("#next#"));
        }
        // Only the pause button is sent, in "valueupdate" draw mode, instead of the full layout
        // that show inserts.
        container.insertValue(button_pauseBtn.show(params));
        container.setDrawMode("valueupdate");
    }

    /**
     * Empty body: an error reported to this step changes nothing on screen and neither stops nor
     * resumes the control.
     */
    public void onError(Session session, Hashtable params, XMLDisplayPluginContainer container) throws PDAppServerException {

    }

    /**
     * Empty body: a reconnect leaves the widgets and the control as they are.
     */
    public void onReconnect(Session session, Hashtable params, XMLDisplayPluginContainer container) throws PDAppServerException {

    }
}
