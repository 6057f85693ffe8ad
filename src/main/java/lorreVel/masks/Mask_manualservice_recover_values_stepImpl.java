/*
 * Drives the recover-values step of a manual service procedure. It builds gauge and bar-diagram
 * controls, and when shown it passes their instance names, together with the inherited edit
 * fields, to the procedure control. Next, cancel and pause actions are forwarded to that control.
 * The control reference is shared by every handler, so setProcedureControl must run before show or
 * any handler. The pause button's label also serves as state: onPause reads it to choose between
 * starting and pausing, and show relabels it when the running status equals 9.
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
 * InternalAirconProcedureStepInterface-Class for Mask Mask_manualservice_recover_values_step.
 */
public class Mask_manualservice_recover_values_stepImpl extends Mask_service_recover_values_stepStub implements InternalAirconProcedureStepInterface
{
  /**
   * Gauges for the low and high pressure sides and a bar for the recovered amount; only their
   * instance names leave this class, handed to initStepMask in show.
   */
  private GaugeControl gauge_low_side;
  private GaugeControl gauge_high_side;
  private BarDiagramControl bar_refrigerant;

  // Anwendungscode

  /**
   * Module application reference.
   */
  private WoWCoolius2700PCModuleApplication app;

  /**
   * Control reference.
   */
  private InternalAirconProcedureControlInterface control;

  /**
   * Each control is created once per mask instance and bound to this mask, a fixed name and the
   * session's realSessionID, so all three exist before show reads their instance names.
   */
  public Mask_manualservice_recover_values_stepImpl(Session session, String instance) throws PDAppServerException
  {
    super(session, instance);

    this.gauge_low_side =
      new GaugeControl(
          new GaugeControlInfo(
              this,
              "gauge_low_side",
              session.realSessionID));

    this.gauge_high_side =
      new GaugeControl(
          new GaugeControlInfo(
              this,
              "gauge_high_side",
              session.realSessionID));

    this.bar_refrigerant =
      new BarDiagramControl(
          new BarDiagramControlInfo(
              this,
              "bar_refrigerant_recover",
              session.realSessionID));
  }

  @Override
  public String getTitle(Session session, Hashtable contentManagerResultSet, XMLDisplayPluginContainer xmlDisplayPluginCont) throws PDAppServerException
  {
    return this.application.getLabel("#RECOVER#");
  }

  @Override
  public void show(Session session, Hashtable contentManagerResultSet, XMLDisplayPluginContainer xmlDisplayPluginCont) throws PDAppServerException
  {
    this.app =
    (WoWCoolius2700PCModuleApplication)this.application.getRegisteredModuleApplication(
        "lorreVel");

    // Arguments are positional and labelled by the trailing comments. An empty string fills each
    // slot for a widget this mask does not have, so adding or reordering a slot shifts every later
    // argument onto the wrong widget. The session, result set and container always come last.
    this.control.initStepMask(
        this.getInstance(),			// mask_id
        this.gauge_high_side.getInstanceName(),	// gauge_highside
        this.gauge_low_side.getInstanceName(), // gauge_lowside
        this.edit_high_side.getInstanceName(), // high_side
        this.edit_low_side.getInstanceName(), // low_side
        "", // cyl_weight
        this.edit_refrigerant_recover.getInstanceName(), // recovered
        this.edit_cycle.getInstanceName(), // cycle
        "", // time
        "", // react_temperature
        this.bar_refrigerant.getInstanceName(), //bar_recovered
        "", // bar_time
        "", // img_lowside
        "", // ind_left
        "", // ind_left_label
        "", // ind_right
        "", // ind_right_label
        "", // airin_temp
        "", // airout_temp
        "", // react_temperature_label
        "", // edit_diffusor_speed
        "", // r_button_diffusor_speed_40
        "", // r_button_diffusor_speed_70
        "", // edit_pump_speed
        "", // r_button_pre_charge_vacuum
        "", // r_button_oil_vacuum
        "", // r_button_airless
        "", // r_button_back_purge
        "", // r_button_front_purge
        "", // r_button_component_off
        "", // r_button_machine_off
        "", // edit_oil_temperature
        "", // edit_oil_blow_out
        "", // edit_oil_alt
        "", // edit_oil_neu
        "", // edit_oil_added
        "", // edit_oil_extracted
        "", // rbutton_oil_refill_alt
        "", // rbutton_oil_extraction_blowout
        "", // edit_uv_dose
        "", // edit_uv_code
        "", // edit_uv_substance_1
        "", // edit_uv_substance_2
        "", // img_err_hosepreheat
        "", // edit_vac_height_side_1
        "", // edit_vac_height_side_2
        "", // edit_vac_end_gradient
        "", // edit_vac_end_pressure
        "", // edit_cyl_stages
        "", // edit_cyl_temp_stages
        "", // edit_cyl_startweight
        "", // bar_cylweight
        session,
        contentManagerResultSet,
        xmlDisplayPluginCont);

    // Only when the running operation status equals 9 is the pause button relabelled with the next
    // label and redrawn; otherwise it keeps its current value. That label later makes onPause take
    // the start branch.
    if(this.control.getRunningOperationStatus() == 9)
    {
      this.button_pauseBtn.setValue(
          this.application.getLabel("#next#"));
      xmlDisplayPluginCont.insertValue(this.button_pauseBtn.show(contentManagerResultSet));
    }

    xmlDisplayPluginCont.insertMask(this.getMaskLayout());
  }

  @Override
  public PDMaskEquivalent getMask(Session session, Hashtable contentManagerResultSet, XMLDisplayPluginContainer xmlDisplayPluginCont) throws PDAppServerException
  {
    return this;
  }

  /**
   * Sets the procedure control used by this step.
   */
  @Override
  public void setProcedureControl(
      InternalAirconProcedureControlInterface procedureControl,
      Session session,
      Hashtable contentManagerResultSet,
      XMLDisplayPluginContainer xmlDisplayPluginCont) throws PDAppServerException
  {
    this.control = procedureControl;
  }

  /**
   * Shows the evacuation test step.
   **/
  public void onNext(Session session, Hashtable contentManagerResultSet, XMLDisplayPluginContainer xmlDisplayPluginCont)
      throws PDAppServerException
  {
    // Looks up the evacuation test step by class name with instance "test" and lets the control
    // display it, so the switch between steps is handled by the control, not by this mask.
    InternalAirconProcedureStepInterface step =
      (InternalAirconProcedureStepInterface)this.application.getMask(
          session,
          "lorreVel.masks.Mask_manualservice_evacuation_test_stepImpl",
          "test");

    this.control.showStep(step, session, contentManagerResultSet, xmlDisplayPluginCont);
  }

  @Override
  public void onCancel(Session session, Hashtable contentManagerResultSet, XMLDisplayPluginContainer xmlDisplayPluginCont)
      throws PDAppServerException
  {
    this.control.cancel(session, contentManagerResultSet, xmlDisplayPluginCont);
  }

  @Override
  public void onPause(Session session, Hashtable contentManagerResultSet, XMLDisplayPluginContainer xmlDisplayPluginCont)
      throws PDAppServerException
  {
    // A non-empty label other than the pause label, such as the next label set in show, means the
    // procedure is halted, so it is started and the label becomes pause. An empty label or the
    // pause label leads to the else branch: the control is paused and the label becomes next.
    // Pressing twice therefore alternates start and pause.
    if(!"".equals(this.button_pauseBtn.getValue()) &&
      !this.button_pauseBtn.getValue().equals(this.application.getLabel("#pause#")))
    {
      this.control.start(session, contentManagerResultSet, xmlDisplayPluginCont);
      this.button_pauseBtn.setValue(this.application.getLabel("#pause#"));
    }
    else
    {
      this.control.pause(session, contentManagerResultSet, xmlDisplayPluginCont);
      this.button_pauseBtn.setValue(this.application.getLabel("#next#"));
    }

    // The relabelled button is sent back and the draw mode set to valueupdate, as in the other
    // handlers here that only change values.
    xmlDisplayPluginCont.insertValue(this.button_pauseBtn.show(contentManagerResultSet));
    xmlDisplayPluginCont.setDrawMode("valueupdate");
  }
}
