/*
 * Drives the oil and dye charge step of an aircon procedure through a control object that
 * setProcedureControl must set before show, onCancel or onPause run. show hands the control the
 * instance names of this mask's gauges, edits and bar diagram, then calls charge. charge walks the
 * phases in the static counter cnt, oil then dye, skipping any phase whose amount is not positive.
 * Once cnt passes 2 it shows the result step. onPause toggles the control between start and pause,
 * and onCancel stops it and returns to the menu step.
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

public class Mask_manualservice_chargeoil_values_stepImpl extends Mask_service_chargeoil_values_stepStub implements InternalAirconProcedureStepInterface
{

    /**
     * @throws PDAppServerException
     */
    public Mask_manualservice_chargeoil_values_stepImpl(Session session,String instance) throws PDAppServerException { super(session,instance);
        	// Created after super returns; show reads their instance names, so they must exist
        	// before the first show.
        	gauge_low_side = new GaugeControl(new GaugeControlInfo(this,"gauge_low_side",session.realSessionID));
        	gauge_high_side = new GaugeControl(new GaugeControlInfo(this,"gauge_high_side",session.realSessionID));
        	bar_oil = new BarDiagramControl(new BarDiagramControlInfo(this,"bar_oil",session.realSessionID));
        }

    public String getTitle(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
      return application.getLabel("#INJECT_OIL_DYE#");
    }
    
    // charge phase: 1 = oil, 2 = dye, above 2 = finished
    public static int cnt=1;
    /**
     * Set only by setProcedureControl; while null, show, charge, onCancel and onPause throw
     * NullPointerException.
     */
    private InternalAirconProcedureControlInterface control;

    public void show(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
      app = (WoWCoolius2700PCModuleApplication)application.getRegisteredModuleApplication("lorreVel");
      // Passes the names of the two gauges, the high and low side edits, the oil edit and the bar
      // diagram; every other slot gets an empty string.
      control.initStepMask(getInstance(),
              gauge_high_side.getInstanceName(),
              gauge_low_side.getInstanceName(),
              edit_high_side.getInstanceName(),
              edit_low_side.getInstanceName(),
              edit_oil.getInstanceName(),
              "",
              "",
              "",

              bar_oil.getInstanceName(),
              "","","","","",
              "","","","","","","",
              "","","","","","",
              "","","","","","","","","","","","",
              "","","","","","","","","","","","",
              session,params,xmlContainer);
      // Status 9 relabels the pause button with the "#next#" label, as onPause does after pausing,
      // so the next onPause call starts the control, provided the two labels differ.
      if (control.getRunningOperationStatus()==9) {
        button_pauseBtn.setValue(application.getLabel("#next#"));
        xmlContainer.insertValue(button_pauseBtn.show(params));
      }
      
      // Skipped only when cnt is 0 or below; starting from 1, charge only ever increments it.
      if (cnt>0) charge(session, params, xmlContainer);
      
      xmlContainer.insertMask(getMaskLayout());      
    }
    
    private GaugeControl gauge_low_side;
    private GaugeControl gauge_high_side;
    private BarDiagramControl bar_oil;

    private WoWCoolius2700PCModuleApplication app;
    /**
     * cnt is static, so the current phase is shared by every instance of this class, not kept per
     * session or per mask.
     */
    public void charge(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
      if (cnt>2) {
        InternalAirconProcedureStepInterface nextStep = (InternalAirconProcedureStepInterface)application.getMask(session, "lorreVel.masks.Mask_manualservice_chargeoil_result_stepImpl", "result");
        control.showStep(nextStep, session, params, xmlContainer);
      } else {
        // Reads "chargeoil_amount" when cnt is 1 and "chargedye_amount" otherwise, with "0" as
        // default, so a missing amount counts as zero and its phase is skipped.
        int gramms = getInt(control.getValue(cnt==1?"chargeoil_amount":"chargedye_amount", "0"));
        if (gramms>0) {
          String vessel = "";
          // Vessel defaults to "1" for oil and "2" for dye; the label text and the "vessel" value
          // come from the same lookup.
          if (cnt==1) {
            label_vessel.setValue(application.getLabel("#BEHAELTER#")+" "+control.getValue("chargeoil_vessel", "1")+" - "+application.getLabel("#INJECT_OIL#"));
            control.addValue("oil", "true");
            vessel = control.getValue("chargeoil_vessel", "1");
          } else {
            label_vessel.setValue(application.getLabel("#BEHAELTER#")+" "+control.getValue("chargedye_vessel", "2")+" - "+application.getLabel("#INJECT_DYE#"));
            control.addValue("oil", "false");
            vessel = control.getValue("chargedye_vessel", "2");
          }
          control.addValue("gramms", gramms+"");
          control.addValue("vessel",vessel+"");
          xmlContainer.insertValue(label_vessel.show(params));
          xmlContainer.setDrawMode("valueupdate");
        } else {
          // Move to the next phase and retry. For example, oil 0 and dye 40 give cnt 2 and charge
          // the dye, while both 0 give cnt 3 and the result step after two recursive calls.
          cnt++;
          charge(session, params, xmlContainer);
        }
      }
    }

    public PDMaskEquivalent getMask(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
      return this;
    }

    public void setProcedureControl(InternalAirconProcedureControlInterface control, Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
      this.control = control;
    }
    
    /**
     * Stops the control before switching, then shows the menu step mask under the instance name
     * "menu".
     */
    public void onCancel(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
      control.stop(session, params, xmlContainer);
      InternalAirconProcedureStepInterface prevStep = (InternalAirconProcedureStepInterface)application.getMask(session, "lorreVel.masks.Mask_manualservice_menu_stepImpl", "menu");
      control.showStep(prevStep, session, params, xmlContainer);
    }
    
    public void onPause(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
      // A non-empty value other than the "#pause#" label, such as "#next#", restarts the control;
      // an empty value or the pause label pauses it.
      if (!"".equals(button_pauseBtn.getValue()) && !button_pauseBtn.getValue().equals(application.getLabel("#pause#"))) {
        control.start(session, params, xmlContainer);
        button_pauseBtn.setValue(application.getLabel("#pause#"));
      } else {
        control.pause(session, params, xmlContainer);
        button_pauseBtn.setValue(application.getLabel("#next#"));
      }
      // Re-sends the relabelled button and uses valueupdate draw mode, as charge does.
      xmlContainer.insertValue(button_pauseBtn.show(params));
      xmlContainer.setDrawMode("valueupdate");      
    }
}
