/*
 * Handles the parameter step for charging oil and dye. Each show resets both amounts to zero and
 * fills the oil and dye vessel lists. The lists hold two vessels, or four when the control reports
 * getOil34()==1, and default to oil vessel 1 and dye vessel 2. onStart checks each non-zero amount
 * against the chosen vessel's level and minimum from the control. If a check fails, it routes to
 * an info step with a warning. Otherwise it writes vessel, amount and counter values into the
 * control, shows the values step and starts charging. The vessel-change handlers keep the oil and
 * dye selections on different vessels.
 */
package lorreVel.masks;

import AppServer.basic.PDAppServerException;
import AppServer.basic.PDAppServerListRow;
import AppServer.basic.PDAppServerRAMList;
import AppServer.basic.Session;
import AppServer.display_logic.PDMaskEquivalent;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.util.Hashtable;

import lorreVel.application.WoWCoolius2700PCModuleApplication;
import lorreVel.interfaces.InternalAirconProcedureControlInterface;
import lorreVel.interfaces.InternalAirconProcedureStepInterface;
import lorreVel.interfaces.InternalAirconProcedureUsageDataInterface;

public class Mask_manualservice_chargeoil_ranges_stepImpl extends Mask_manualservice_chargeoil_ranges_stepStub implements InternalAirconProcedureStepInterface,InternalAirconProcedureUsageDataInterface{
	
	private WoWCoolius2700PCModuleApplication app;
	/**
	 * Set by setProcedureControl. show, onStart and onCancel all read it, so it must be set before
	 * this step is shown.
	 */
	private InternalAirconProcedureControlInterface control;
	
	public Mask_manualservice_chargeoil_ranges_stepImpl(Session session, String instance) throws PDAppServerException {
		super(session, instance);
	}

	@Override
	public void show(Session session,Hashtable params,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
	    // The module is looked up on every show. The cast throws ClassCastException if "lorreVel"
	    // is registered as another type.
	    app=(WoWCoolius2700PCModuleApplication)application.getRegisteredModuleApplication("lorreVel");
		// Both amounts go back to "0" on every show, so entries from an earlier visit are lost.
		edit_oil_amount.setValue("0");
		edit_dye_amount.setValue("0");
		
		((PDAppServerRAMList)WOW_CooliusPC_OilVesselListRAM).clearListRows();
		((PDAppServerRAMList)WOW_CooliusPC_OilVesselListRAM).insertListRow(new PDAppServerListRow(1,new String[]{application.getLabel("#VESSEL#")+" 1"},new String[]{"MODE"}));
		((PDAppServerRAMList)WOW_CooliusPC_OilVesselListRAM).insertListRow(new PDAppServerListRow(2,new String[]{application.getLabel("#VESSEL#")+" 2"},new String[]{"MODE"}));
		((PDAppServerRAMList)WOW_CooliusPC_DyeVesselListRAM).clearListRows();
		((PDAppServerRAMList)WOW_CooliusPC_DyeVesselListRAM).insertListRow(new PDAppServerListRow(1,new String[]{application.getLabel("#VESSEL#")+" 1"},new String[]{"MODE"}));
		((PDAppServerRAMList)WOW_CooliusPC_DyeVesselListRAM).insertListRow(new PDAppServerListRow(2,new String[]{application.getLabel("#VESSEL#")+" 2"},new String[]{"MODE"}));
		// Only the value 1 adds vessels 3 and 4, to both lists. Any other value leaves two. Row
		// keys are the vessel numbers the comboboxes hold as values.
		if(control.getOil34()==1){
			((PDAppServerRAMList)WOW_CooliusPC_OilVesselListRAM).insertListRow(new PDAppServerListRow(3,new String[]{application.getLabel("#VESSEL#")+" 3"},new String[]{"MODE"}));
			((PDAppServerRAMList)WOW_CooliusPC_OilVesselListRAM).insertListRow(new PDAppServerListRow(4,new String[]{application.getLabel("#VESSEL#")+" 4"},new String[]{"MODE"}));
			((PDAppServerRAMList)WOW_CooliusPC_DyeVesselListRAM).insertListRow(new PDAppServerListRow(3,new String[]{application.getLabel("#VESSEL#")+" 3"},new String[]{"MODE"}));
			((PDAppServerRAMList)WOW_CooliusPC_DyeVesselListRAM).insertListRow(new PDAppServerListRow(4,new String[]{application.getLabel("#VESSEL#")+" 4"},new String[]{"MODE"}));
		}
		
		// The defaults differ from each other, which matches the rule kept by the two change
		// handlers.
		combobox_oil_vessel.setValue("1");
		combobox_dye_vessel.setValue("2");
		
		insertValues(session,params,xmlContainer);
		xmlContainer.insertMask(getMaskLayout());
	}
	
	/**
	 * Sends the two vessel lists and the two amount fields, in that order. The comboboxes are not
	 * sent here.
	 */
	private void insertValues(Session session,Hashtable params,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		xmlContainer.insertValue(WOW_CooliusPC_OilVesselListRAM.show(params));
		xmlContainer.insertValue(WOW_CooliusPC_DyeVesselListRAM.show(params));
		xmlContainer.insertValue(edit_oil_amount.show(params));
		xmlContainer.insertValue(edit_dye_amount.show(params));
	}

	/**
	 * onConstraints, onUsageData and onValues have empty bodies, so these events change nothing on
	 * this step.
	 */
	@Override
	public void onConstraints(Session session,Hashtable params,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		
	}

	@Override
	public void onUsageData(Session session,Hashtable params,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		
	}

	@Override
	public void onValues(Session session,Hashtable params,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		
	}

	@Override
	public String getTitle(Session session,Hashtable params,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		return application.getLabel("#INJECT_OIL_DYE#")+" - "+application.getLabel("#PARAMETERS#");
	}

	@Override
	public PDMaskEquivalent getMask(Session session,Hashtable params,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		return this;
	}

	@Override
	public void setProcedureControl(InternalAirconProcedureControlInterface control,Session session,Hashtable params,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		this.control=control;
	}

	
	@Override
	public void onStart(Session session,Hashtable params,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		// check oil range
		int oil=getInt(edit_oil_amount.getValue());
		int dye=getInt(edit_dye_amount.getValue());
		
		// One flag covers both checks. A failure on either the oil side or the dye side stops the
		// charge.
		boolean tooLessOil=false;
		// An amount of 0 skips its check. Example: oil 500 in vessel 1 with level 400 fails
		// because 500 > 400. Oil 100 with level 400 still fails if 400 is below MIN_OIL1.
		if(oil!=0){
			switch(getInt(combobox_oil_vessel.getValue())){
			case 1:
				if(oil>control.getOil_level1()||control.getOil_level1()<control.getMIN_OIL1())tooLessOil=true;
				break;
			case 2:
				if(oil>control.getOil_level2()||control.getOil_level2()<control.getMIN_OIL2())tooLessOil=true;
				break;
			case 3:
				// Vessels 3 and 4 are checked only when getOil34()==1. Vessel values outside 1 to
				// 4 match no case and pass unchecked.
				if(control.getOil34()==1&&(oil>control.getOil_level3()||control.getOil_level3()<control.getMIN_OIL3()))tooLessOil=true;
				break;
			case 4:
				if(control.getOil34()==1&&(oil>control.getOil_level4()||control.getOil_level4()<control.getMIN_OIL4()))tooLessOil=true;
				break;
			}
		}
		// The dye amount is compared against the same per-vessel level and minimum getters as oil.
		if(dye!=0){
			switch(getInt(combobox_dye_vessel.getValue())){
			case 1:
				if(dye>control.getOil_level1()||control.getOil_level1()<control.getMIN_OIL1())tooLessOil=true;
				break;
			case 2:
				if(dye>control.getOil_level2()||control.getOil_level2()<control.getMIN_OIL2())tooLessOil=true;
				break;
			case 3:
				if(control.getOil34()==1&&(dye>control.getOil_level3()||control.getOil_level3()<control.getMIN_OIL3()))tooLessOil=true;
				break;
			case 4:
				if(control.getOil34()==1&&(dye>control.getOil_level4()||control.getOil_level4()<control.getMIN_OIL4()))tooLessOil=true;
				break;
			}
		}
		
		// On failure the warning is stored under "info" and the info step is shown with instance
		// "menu". No charge values are written.
		if(tooLessOil){
			control.addValue("info",Mask_procedure_functionmaskImpl.getWarning(application.getMessage(11537, "Not enough oil in vessel to complete operation.")));
			control.showStep((InternalAirconProcedureStepInterface)application.getMask(session,"lorreVel.masks.Mask_manualservice_info_stepImpl", "menu"),session,params,xmlContainer);
			return;
		}else{
			InternalAirconProcedureStepInterface nextStep=(InternalAirconProcedureStepInterface)application.getMask(session,"lorreVel.masks.Mask_manualservice_chargeoil_values_stepImpl", "values");
			
			// Each value is stored as the string of its parsed integer. The values are written
			// before the branch below, so they are stored even when both amounts are zero.
			control.addValue("chargeoil_vessel",""+getInt(combobox_oil_vessel.getValue()));
			control.addValue("chargedye_vessel",""+getInt(combobox_dye_vessel.getValue()));
			control.addValue("chargeoil_amount",""+getInt(edit_oil_amount.getValue()));
			control.addValue("chargedye_amount",""+getInt(edit_dye_amount.getValue()));
			
			// The charged counters for vessels 1 and 2 restart at "0" for this run.
			control.addValue("chargedoil_vessel_1","0");
			control.addValue("chargedoil_vessel_2","0");
			
			// constraint 69 is set when both oil and dye are charged
			if(getInt(edit_oil_amount.getValue())!=0&&getInt(edit_dye_amount.getValue())!=0){
				control.setConstraints(69,"1",session,params,xmlContainer);
			}
			// Oil takes priority: cnt becomes 1 whenever oil is non-zero, even if dye is also set.
			// cnt is 2 only for a dye-only charge. cnt is static, so its value is shared by every
			// instance.
			if(getInt(edit_oil_amount.getValue())!=0){
				Mask_manualservice_chargeoil_values_stepImpl.cnt=1;
				// The values step is shown before startChargeOil is called.
				control.showStep(nextStep,session,params,xmlContainer);
				control.startChargeOil(session,params,xmlContainer);
			}else if(getInt(edit_dye_amount.getValue())!=0){
				Mask_manualservice_chargeoil_values_stepImpl.cnt=2;
				control.showStep(nextStep,session,params,xmlContainer);
				control.startChargeOil(session,params,xmlContainer);
			}else{
				// With both amounts at zero, the procedure returns to the menu step without
				// starting a charge.
				control.showStep((InternalAirconProcedureStepInterface)application.getMask(session,"lorreVel.masks.Mask_manualservice_menu_stepImpl", "values"),session,params,xmlContainer);
			}
		}
	}
	
	@Override
	public void onCancel(Session session,Hashtable params,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		// Cancel goes back to the connection step, instance "connection".
		InternalAirconProcedureStepInterface prevStep=(InternalAirconProcedureStepInterface)application.getMask(session,"lorreVel.masks.Mask_manualservice_chargeoil_connection_info_stepImpl", "connection");
		control.showStep(prevStep,session,params,xmlContainer);
	}
	
	@Override
	public void onChangeOilVessel(Session session,Hashtable params,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		// Acts only when both comboboxes hold the same vessel. Example: both on 3, so dye becomes
		// 2. Both on 2, so dye becomes 1. Only the dye list is sent again, in valueupdate mode.
		if(combobox_oil_vessel.getValue().equals(combobox_dye_vessel.getValue())){
			switch(getInt(combobox_oil_vessel.getValue())){
			case 1:
			case 3:
			case 4:
				combobox_dye_vessel.setValue("2");
				break;
			case 2:
				combobox_dye_vessel.setValue("1");
				break;
			}
			
			xmlContainer.insertValue(WOW_CooliusPC_DyeVesselListRAM.show(params));
			xmlContainer.setDrawMode("valueupdate");
		}
	}

	@Override
	public void onChangeDyeVessel(Session session,Hashtable params,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		// Mirror of the oil handler. When both match, the oil vessel moves to 2, or to 1 if dye is
		// on 2, and only the oil list is sent again.
		if(combobox_oil_vessel.getValue().equals(combobox_dye_vessel.getValue())){
			switch(getInt(combobox_dye_vessel.getValue())){
			case 1:
			case 3:
			case 4:
				combobox_oil_vessel.setValue("2");
				break;
			case 2:
				combobox_oil_vessel.setValue("1");
				break;
			}
			
			xmlContainer.insertValue(WOW_CooliusPC_OilVesselListRAM.show(params));
			xmlContainer.setDrawMode("valueupdate");
		}
	}
	
}
