/*
 * Shows one step of a procedure that is driven through an InternalAirconProcedureControlInterface.
 * The constructor creates two gauge controls and a bar diagram bound to this mask. show then hands
 * their instance names, along with those of the edit fields, to the procedure control so that it
 * can fill them. The control is held in a single field that setProcedureControl must set before
 * show, onCancel or onPause runs, because each of those methods dereferences it. The text on the
 * pause button acts as the state of a pause/continue toggle, and onCancel stops the procedure
 * before switching to the menu step.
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

public class Mask_automaticservice_recover_values_stepImpl extends Mask_service_recover_values_stepStub
        implements
            InternalAirconProcedureStepInterface {

    /**
     * These controls are created in the constructor under the instance names gauge_low_side,
     * gauge_high_side and bar_refrigerant_recover; this class uses only their instance names,
     * which it passes to control.initStepMask.
     */
    private GaugeControl gauge_low_side;

    private GaugeControl gauge_high_side;

    private BarDiagramControl bar_refrigerant;

    /**
     * Set only by setProcedureControl and null until then.
     */
    private InternalAirconProcedureControlInterface control;

    public Mask_automaticservice_recover_values_stepImpl(Session session,
            String mask_id) throws AppServer.basic.PDAppServerException {
        super(session, mask_id);

        // Each control is registered against this mask and the session's realSessionID, so that
        // the procedure control can address it later by instance name.
        gauge_low_side = new GaugeControl(new GaugeControlInfo(this,
                "gauge_low_side", session.realSessionID));

        gauge_high_side = new GaugeControl(new GaugeControlInfo(this,
                "gauge_high_side", session.realSessionID));

        bar_refrigerant = new BarDiagramControl(new BarDiagramControlInfo(this,
                "bar_refrigerant_recover", session.realSessionID));
    }

    @Override
    public String getTitle(Session session, Hashtable params,
            XMLDisplayPluginContainer container)
            throws AppServer.basic.PDAppServerException {
        return "Absaugvorgang";
    }

    /*
     * The show method generates the visual representation of this mask.
     */
    @Override
    public void show(Session session, Hashtable params,
            XMLDisplayPluginContainer container)
            throws AppServer.basic.PDAppServerException {

        /*
         * Manage display and update of function specific parameters
         */

        control.initStepMask(getInstance(), gauge_high_side.getInstanceName(),
                gauge_low_side.getInstanceName(), edit_high_side.getInstanceName(),
                edit_low_side.getInstanceName(), "",
                edit_refrigerant_recover.getInstanceName(),
                edit_cycle.getInstanceName(), "", "",
                bar_refrigerant.getInstanceName(), "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", session, params, container);

        // By this point initStepMask has given the control the widget names, with empty strings in
        // the argument slots this step has no widget for. When the running operation status equals
        // 9, the pause button is relabelled with #next#, so the next onPause press takes the
        // continue branch.
        if(control.getRunningOperationStatus() == 9)
        {
            button_pauseBtn.setValue(application.getLabel("#next#"));
            container.insertValue(button_pauseBtn.show(params));
        }
        // The layout is inserted whatever the status turned out to be.
        container.insertMask(getMaskLayout());
    }

    @Override
    public PDMaskEquivalent getMask(Session session, Hashtable params,
            XMLDisplayPluginContainer container)
            throws AppServer.basic.PDAppServerException {
        return this;
    }

    @Override
    public void setProcedureControl(
            InternalAirconProcedureControlInterface control, Session session,
            Hashtable params, XMLDisplayPluginContainer container)
            throws PDAppServerException {
        this.control = control;
    }

    /*
     * Called when button_cancelBtn is pushed: stops the procedure and returns
     * to the menu step.
     */
    @Override
    public void onCancel(Session session, Hashtable params,
            XMLDisplayPluginContainer container)
            throws AppServer.basic.PDAppServerException {
        // The procedure is stopped before the step switch, so it is halted before the menu step is
        // shown. The menu mask is fetched by class name and the id "menu" and then cast, so it
        // must implement the step interface.
        control.stop(session, params, container);
        InternalAirconProcedureStepInterface prevStep = (InternalAirconProcedureStepInterface) application.getMask(
                session,
                "lorreVel.masks.Mask_automaticservice_menu_stepImpl",
                "menu");
        control.showStep(prevStep, session, params, container);
    }

    /*
     * Called when button_pauseBtn is pushed; toggles between pause and continue.
     */
    @Override
    public void onPause(Session session, Hashtable params,
            XMLDisplayPluginContainer container)
            throws AppServer.basic.PDAppServerException {

        // button state => pause
        if ("".equals(button_pauseBtn.getValue())
                || button_pauseBtn.getValue().equals(
                        application.getLabel("#pause#"))) {
            // An empty value (the first press) or the #pause# label means the procedure is
            // running, so it is paused and the button offers #next#. Any other value, including
            // the #next# set by show, resumes the procedure with start and restores #pause#.
            control.pause(session, params, container);
            button_pauseBtn.setValue(application.getLabel("#next#"));
        } else {
            // button state => continue
            control.start(session, params, container);
            button_pauseBtn.setValue(application.getLabel("#pause#"));
        }

        // Only the button is sent again, and valueupdate mode redraws just the updated values
        // instead of the whole mask.
        container.insertValue(button_pauseBtn.show(params));
        container.setDrawMode("valueupdate");
    }

}
