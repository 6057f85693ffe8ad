/*
 * Drives the live-values screen of a charging step inside an aircon procedure. The constructor
 * adds two gauges and a bar diagram to the inherited widgets, the procedure controller is injected
 * through setProcedureControl, and show hands the instance names of those widgets to the
 * controller before drawing the layout. The controller must be set before show, onCancel or
 * onPause run, because each dereferences it. onPause toggles the pause button between pausing and
 * starting the running operation.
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

public class Mask_manualservice_chargerefrigerant_values_stepImpl extends Mask_service_chargerefrigerant_values_stepStub implements InternalAirconProcedureStepInterface {

    /**
     * Created per mask instance in the constructor; only their instance names leave this class,
     * via initStepMask.
     */
    private GaugeControl gauge_low_side;
    private GaugeControl gauge_high_side;
    private BarDiagramControl bar_refrigerant;

    private WoWCoolius2700PCModuleApplication app;
    /**
     * Null until setProcedureControl is called; every handler below assumes it has been set.
     */
    private InternalAirconProcedureControlInterface control;

    public Mask_manualservice_chargerefrigerant_values_stepImpl(final Session session, final String instance)
            throws PDAppServerException {
        super(session, instance);

        gauge_low_side = new GaugeControl(new GaugeControlInfo(this, "gauge_low_side", session.realSessionID));
        gauge_high_side = new GaugeControl(new GaugeControlInfo(this, "gauge_high_side", session.realSessionID));
        bar_refrigerant = new BarDiagramControl(new BarDiagramControlInfo(this, "bar_refrigerant", session.realSessionID));
    }

    @Override
    public String getTitle(final Session session, final Hashtable params, final XMLDisplayPluginContainer xmlContainer)
            throws PDAppServerException {
        return application.getLabel("#CHARGE_REFRIGERANT#");
    }

    @Override
    public void show(final Session session, final Hashtable params, final XMLDisplayPluginContainer xmlContainer)
            throws PDAppServerException {

        // Reads the chargerefrigerant value from the controller with 750 passed as the default
        // string. This is the first use of control, so a mask shown before setProcedureControl
        // fails here with a NullPointerException.
        getInt(control.getValue("chargerefrigerant", "750"));

        // The module application registered under lorreVel is cast to its concrete type; a
        // registration of another type would throw ClassCastException.
        app = (WoWCoolius2700PCModuleApplication) application.getRegisteredModuleApplication("lorreVel");

        // Arguments are positional: the widget names must sit in the slots initStepMask expects,
        // and empty strings fill the remaining slots, so inserting or removing one argument shifts
        // every later binding.
        control.initStepMask(getInstance(), gauge_high_side.getInstanceName(), gauge_low_side.getInstanceName(),
                edit_high_side.getInstanceName(), edit_low_side.getInstanceName(), "",
                edit_refrigerant.getInstanceName(), "", "", "", bar_refrigerant.getInstanceName(), "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", session, params, xmlContainer);

        // status 9: the running operation waits for the user to continue
        if (control.getRunningOperationStatus() == 9) {
            // With the button relabelled next, onPause sees a value that is neither empty nor the
            // pause label, so the next click starts the operation rather than pausing it.
            button_pauseBtn.setValue(application.getLabel("#next#"));
            xmlContainer.insertValue(button_pauseBtn.show(params));
        }

        // The layout goes in after the button value, so both reach the same container in this
        // call.
        xmlContainer.insertMask(getMaskLayout());
    }

    @Override
    public PDMaskEquivalent getMask(final Session session, final Hashtable params, final XMLDisplayPluginContainer xmlContainer)
            throws PDAppServerException {
        return this;
    }

    @Override
    public void setProcedureControl(final InternalAirconProcedureControlInterface control, final Session session,
                                    final Hashtable params, final XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
        this.control = control;
    }

    @Override
    public void onCancel(final Session session, final Hashtable params, final XMLDisplayPluginContainer xmlContainer)
            throws PDAppServerException {
        control.cancel(session, params, xmlContainer);
    }

    @Override
    public void onPause(final Session session, final Hashtable params, final XMLDisplayPluginContainer xmlContainer)
            throws PDAppServerException {
        // update button status
        if ("".equals(button_pauseBtn.getValue()) || button_pauseBtn.getValue().equals(application.getLabel("#pause#"))) {
            control.pause(session, params, xmlContainer);
            button_pauseBtn.setValue(application.getLabel("#next#"));
        } else {
            control.start(session, params, xmlContainer);
            button_pauseBtn.setValue(application.getLabel("#pause#"));
        }
        // Only the button value is sent and the draw mode is valueupdate, so the page is updated
        // in place rather than rebuilt from getMaskLayout as in show.
        xmlContainer.insertValue(button_pauseBtn.show(params));
        xmlContainer.setDrawMode("valueupdate");
    }
}
