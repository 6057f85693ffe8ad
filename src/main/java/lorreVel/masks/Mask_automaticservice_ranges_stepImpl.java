/*
 * Sets up and runs the parameter step of an automatic air-conditioning service procedure. show
 * fills the recovery-mode, oil-vessel and dye-vessel lists and the edit fields from stored module
 * values and the procedure control, then writes them to the XML container. setProcedureControl
 * must run before show or onStart, since both read the control without a null check. onStart
 * checks the refrigerant and the oil and dye amounts and, on any failure, shows the info step with
 * a warning; otherwise it writes every parameter into the control and starts recovery.
 * onSolldaten, onOwnSolldaten, showOwnSolldaten and refrigerantAmount fill the charge amount from
 * target-data documents, the custom database table or a popup, and changeMenuState disables and
 * restores the navigation items while a popup is open.
 */
package lorreVel.masks;

import AppServer.basic.PDAppServerException;
import AppServer.basic.PDAppServerListRow;
import AppServer.basic.PDAppServerRAMList;
import AppServer.basic.Session;
import AppServer.business_logic.Application;
import AppServer.business_logic.CommunicationInterfaceApplication;
import AppServer.business_logic.ModuleApplication;
import AppServer.display_logic.PDMaskEquivalent;
import AppServer.display_logic.PDMaskInformation;
import AppServer.display_logic.XMLDisplayPluginContainer;
import AppServer.interface_logic.InternalAirconTargetDataProviderInterface;
import AppServer.interface_logic.InternalNavigationMenuCallbackInterface;
import AppServer.interface_logic.InternalNavigationMenuInterface;
import AppServer.interface_logic.InternalOkCallbackInterface;
import AppServer.interface_logic.InternalVariationCallbackInterface;
import AppServer.interface_logic.Variation;

import java.util.Collections;
import java.util.Hashtable;
import java.util.Vector;

import navigationmenu.MenuPunkt;

import lorreVel.application.WoWCoolius2700PCModuleApplication;
import lorreVel.interfaces.InternalAirconProcedureControlInterface;
import lorreVel.interfaces.InternalAirconProcedureStepInterface;
import lorreVel.interfaces.InternalAirconProcedureUsageDataInterface;
import lorreVel.interfaces.InternalAirconRefrigerantAmountInterface;

import wuerth_auto.application.WuerthAutoApplication;
import wuerth_auto.masks.Mask_generic_popupmaskImpl;

/**
 * Benutzermaske für Klimaanlagenparameter und-werte vor dem Ablassen einstellen
 */
public class Mask_automaticservice_ranges_stepImpl extends Mask_automaticservice_ranges_stepStub implements InternalAirconProcedureStepInterface,InternalAirconProcedureUsageDataInterface,InternalNavigationMenuInterface,InternalAirconRefrigerantAmountInterface{

	/**
	 * Module application looked up in show under "lorreVel"; it holds the per-session evacuation
	 * time, leak test time, refrigerant amount and variation refrigerant amount.
	 */
	private WoWCoolius2700PCModuleApplication myApp;
	/**
	 * Navigation callback set by setInternalNavigationMenuCallbackInterface; null means there is
	 * no menu, and every use checks for it.
	 */
	private InternalNavigationMenuCallbackInterface menuCallback;
	/**
	 * Created in show; intializeMenu adds it only when the control holds a document of type 41,
	 * and pressing it reruns onSolldaten.
	 */
	private MenuPunkt menu_refrigerant_database;
	/**
	 * Created in show and dispatched to onOwnSolldaten by menuItemPressed, but neither
	 * intializeMenu nor setInternalNavigationMenuCallbackInterface adds it to the menu.
	 */
	private MenuPunkt menu_own_refrigerant_database;
	/**
	 * Opens the own database popup through showOwnSolldaten; both intializeMenu and
	 * setInternalNavigationMenuCallbackInterface add it to the menu.
	 */
	private MenuPunkt menu_show_own_refrigerant_database;
	/**
	 * Procedure controller from setProcedureControl; it supplies oil levels, minimums, weights and
	 * documents, and receives the parameter values and the showStep, stop and startRecover calls.
	 */
	private InternalAirconProcedureControlInterface control;

	public Mask_automaticservice_ranges_stepImpl(Session session,String instance) throws PDAppServerException{
		super(session,instance);
	}

	/**
	 * Order matters: the recovery fields are set before onRecoveryMode applies their visibility,
	 * the vessel lists depend on the control's getOil34 flag, and onSolldaten runs last so target
	 * data can overwrite the restored charge amount before the layout is inserted.
	 */
	public void show(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException{
		// The cast throws ClassCastException if the module registered under "lorreVel" is of
		// another type.
		myApp=(WoWCoolius2700PCModuleApplication)(application.getRegisteredModuleApplication("lorreVel"));
		// Menu items are built here with a label and two position numbers, so the menu methods
		// only see them once show has run.
		menu_refrigerant_database=new MenuPunkt(application.getLabel("#REFRIGERANT_DATABASE#"),2,1);
		menu_own_refrigerant_database=new MenuPunkt(application.getLabel("#OWN_REFRIGERANT_DATABASE#"),2,2);
		menu_show_own_refrigerant_database=new MenuPunkt(application.getLabel("#SHOW#")+" "+application.getLabel("#OWN_REFRIGERANT_DATABASE#"),2,3);

		((PDAppServerRAMList)(WOW_CooliusPC_RecoverymodeListRAM)).clearListRows();
		((PDAppServerRAMList)(WOW_CooliusPC_RecoverymodeListRAM)).insertListRow(new PDAppServerListRow(1,new String[]{application.getLabel("#ALLES#")},new String[]{"MODE"}));
		((PDAppServerRAMList)(WOW_CooliusPC_RecoverymodeListRAM)).insertListRow(new PDAppServerListRow(2,new String[]{application.getLabel("#AMOUNT#")},new String[]{"MODE"}));

		// Value "1" selects the first row, "everything"; only value "2", the amount row, makes the
		// amount field visible in onRecoveryMode.
		combobox_recovery_mode.setValue("1");

		// Hidden and 0 by default; onStart reads this field only when mode "2" is chosen and
		// otherwise sends "25000".
		edit_recovery_amount.setVisibleState(VISIBLE_STATE_HIDDEN);
		edit_recovery_amount.setValue("0");

		// Restores the evacuation time that onStart saved for this session, after raising it to at
		// least 5.
		edit_evacuation_time.setValue(myApp.getEvacuationTime(session));

		// Shown for information only; onStart forwards the stored leak test time, not this field's
		// text.
		edit_leak_test_time.setVisibleStateDisabled();//Immer deaktiviert!
		edit_leak_test_time.setValue(myApp.getLeakTestTime(session));

		// Starts at the amount onStart saved last time; onSolldaten may replace it below.
		edit_chargerefrigerant.setValue(myApp.getRefrigerantAmount(session));

		// The hose pre-charge comes from the control and cannot be edited; onStart forwards the
		// field text as "prechargerefrigerant".
		edit_prechargerefrigerant.setValue(""+control.getHose_pre_charge());
		edit_prechargerefrigerant.setVisibleStateDisabled();//Hose-Pre-Charge ausgrauen

		// Label 9 belongs to the recovery amount field and is hidden and shown together with it.
		label_TCLabel9.setVisibleStateHidden();

		edit_oil_mode.setValue(application.getLabel("#AUTOMATIC#"));
		edit_oil_mode.setVisibleStateDisabled();

		// Also inserts the amount field and label 9 and sets draw mode "valueupdate"; show inserts
		// both fields again below.
		onRecoveryMode(session,params,xmlContainer);//Pruefen, auf welchem Stand die Combobox steht

		xmlContainer.insertValue(WOW_CooliusPC_RecoverymodeListRAM.show(params));

		xmlContainer.insertValue(edit_recovery_amount.show(params));
		xmlContainer.insertValue(edit_evacuation_time.show(params));
		xmlContainer.insertValue(edit_leak_test_time.show(params));
		xmlContainer.insertValue(edit_oil_mode.show(params));
		xmlContainer.insertValue(edit_chargerefrigerant.show(params));
		xmlContainer.insertValue(edit_prechargerefrigerant.show(params));
		xmlContainer.insertValue(label_TCLabel9.show(params));

		// An amount of 0 tells onStart to skip the vessel check for oil or dye.
		edit_oil_amount.setValue("0");
		edit_dye_amount.setValue("0");

		((PDAppServerRAMList)(WOW_CooliusPC_OilVesselListRAM)).clearListRows();
		((PDAppServerRAMList)(WOW_CooliusPC_OilVesselListRAM)).insertListRow(new PDAppServerListRow(1,new String[]{application.getLabel("#VESSEL#")+" 1"},new String[]{"MODE"}));
		((PDAppServerRAMList)(WOW_CooliusPC_OilVesselListRAM)).insertListRow(new PDAppServerListRow(2,new String[]{application.getLabel("#VESSEL#")+" 2"},new String[]{"MODE"}));

		((PDAppServerRAMList)(WOW_CooliusPC_DyeVesselListRAM)).clearListRows();
		((PDAppServerRAMList)(WOW_CooliusPC_DyeVesselListRAM)).insertListRow(new PDAppServerListRow(1,new String[]{application.getLabel("#VESSEL#")+" 1"},new String[]{"MODE"}));
		((PDAppServerRAMList)(WOW_CooliusPC_DyeVesselListRAM)).insertListRow(new PDAppServerListRow(2,new String[]{application.getLabel("#VESSEL#")+" 2"},new String[]{"MODE"}));

		// Vessels 3 and 4 are offered in both lists only when getOil34() is 1, the same flag
		// onStart uses before checking those vessels.
		if(control.getOil34()==1){
			((PDAppServerRAMList)(WOW_CooliusPC_OilVesselListRAM)).insertListRow(new PDAppServerListRow(3,new String[]{application.getLabel("#VESSEL#")+" 3"},new String[]{"MODE"}));
			((PDAppServerRAMList)(WOW_CooliusPC_OilVesselListRAM)).insertListRow(new PDAppServerListRow(4,new String[]{application.getLabel("#VESSEL#")+" 4"},new String[]{"MODE"}));
			((PDAppServerRAMList)(WOW_CooliusPC_DyeVesselListRAM)).insertListRow(new PDAppServerListRow(3,new String[]{application.getLabel("#VESSEL#")+" 3"},new String[]{"MODE"}));
			((PDAppServerRAMList)(WOW_CooliusPC_DyeVesselListRAM)).insertListRow(new PDAppServerListRow(4,new String[]{application.getLabel("#VESSEL#")+" 4"},new String[]{"MODE"}));
		}

		// Oil starts in vessel 1 and dye in vessel 2 so they begin different; onChangeOilVessel
		// and onChangeDyeVessel keep them apart afterwards.
		combobox_oil_vessel.setValue("1");
		combobox_dye_vessel.setValue("2");

		xmlContainer.insertValue(WOW_CooliusPC_OilVesselListRAM.show(params));
		xmlContainer.insertValue(WOW_CooliusPC_DyeVesselListRAM.show(params));

		xmlContainer.insertValue(edit_oil_amount.show(params));
		xmlContainer.insertValue(edit_dye_amount.show(params));

		// Sends labels 5, 6, 11 and 13 to the container unchanged.
		insertValues(session,params,xmlContainer);
		// The target-data lookup runs on every show: one match overwrites the charge amount,
		// several open a selection popup.
		onSolldaten(session,params,xmlContainer);
		xmlContainer.insertMask(getMaskLayout());
	}

	/**
	 * These three handlers take no action on this step.
	 */
	public void onConstraints(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException{
	}

	public void onUsageData(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException{
	}

	public void onValues(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException{
	}

	private void insertValues(Session session,Hashtable params,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException{
		xmlContainer.insertValue(label_TCLabel5.show(params));
		xmlContainer.insertValue(label_TCLabel6.show(params));
		xmlContainer.insertValue(label_TCLabel11.show(params));
		xmlContainer.insertValue(label_TCLabel13.show(params));
	}

	/**
	 * Only value "2" enables the amount field and label 9; any other value, null included, hides
	 * both.
	 */
	public void onRecoveryMode(Session session,Hashtable params,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException{
		if("2".equals(combobox_recovery_mode.getValue())){
			edit_recovery_amount.setVisibleState("enabled");
			label_TCLabel9.setVisibleStateEnabled();
		}else{
			edit_recovery_amount.setVisibleState(VISIBLE_STATE_HIDDEN);
			label_TCLabel9.setVisibleStateHidden();
		}

		// Both are sent on every call so the client picks up the changed visibility.
		xmlContainer.insertValue(edit_recovery_amount.show(params));
		xmlContainer.insertValue(label_TCLabel9.show(params));

		//Nur Werte updaten
		xmlContainer.setDrawMode("valueupdate");
	}

	public String getTitle(Session session,Hashtable params,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException{
		return application.getLabel("#PARAMETERS#");
	}

	public PDMaskEquivalent getMask(Session session,Hashtable params,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException{
		return this;
	}

	/**
	 * Stored without a null check; show, onStart, onCancel and the menu methods all call the
	 * stored control.
	 */
	public void setProcedureControl(InternalAirconProcedureControlInterface control,Session session,Hashtable params,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException{
		this.control=control;
	}

	/**
	 * Runs three checks in order: a charge of at least 10, enough oil or dye in the chosen
	 * vessels, and, when a weight is measured, enough refrigerant left after charging. A failure
	 * stores a warning under "info", shows the info step and returns; only when all pass are the
	 * parameters written and recovery started.
	 */
	public void onStart(Session session,Hashtable params,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException{
		try{
			// An empty or non-numeric field throws NumberFormatException and reaches the catch,
			// which gives the same warning as a value below 10; "8" fails, "10" passes.
			int refrigerant=Integer.parseInt(edit_chargerefrigerant.getValue());
			if(refrigerant<10){
				control.addValue("info",Mask_procedure_functionmaskImpl.getWarning(application.getMessage(11535,"<font size=5 face=\"Arial\" color=\"#FF0000\"><b>Not enough refrigerant present.</b></font><br><b><font size=4 face=\"Arial\">Top up refrigerant.</font></b>")));
				control.showStep((InternalAirconProcedureStepInterface)(application.getMask(session,"lorreVel.masks.Mask_automaticservice_info_stepImpl","menu")),session,params,xmlContainer);
				
				return;
			}
		}catch(Exception e){
			control.addValue("info",Mask_procedure_functionmaskImpl.getWarning(application.getMessage(11535,"<font size=5 face=\"Arial\" color=\"#FF0000\"><b>Not enough refrigerant present.</b></font><br><b><font size=4 face=\"Arial\">Top up refrigerant.</font></b>")));
			control.showStep((InternalAirconProcedureStepInterface)(application.getMask(session,"lorreVel.masks.Mask_automaticservice_info_stepImpl","menu")),session,params,xmlContainer);
			
			return;
		}

		try{
			// Any exception thrown in this block, from parsing or from the control getters, leads
			// to the same oil warning and info step as a failed check.
			int oil=getInt(edit_oil_amount.getValue());
			int dye=getInt(edit_dye_amount.getValue());

			// A single flag covers both the oil and the dye check, so either failure gives the oil
			// warning.
			boolean tooLessOil=false;

			// Oil is checked only when an amount other than 0 is requested. The check fails if the
			// requested amount exceeds the chosen vessel's level, or if that level is already below
			// the vessel's minimum. Vessels 3 and 4 are checked only when getOil34() is 1.
			if(oil!=0)
			switch(getInt(combobox_oil_vessel.getValue())){
				// A vessel number outside 1 to 4 matches no case and passes. Example: oil 50 in
				// vessel 2 with getOil_level2() at 40 gives 50>40, so the check fails.
				case 1:
					if(oil>control.getOil_level1()||control.getOil_level1()<control.getMIN_OIL1()){
						tooLessOil=true;
					}
					break;
				case 2:
					if(oil>control.getOil_level2()||control.getOil_level2()<control.getMIN_OIL2()){
						tooLessOil=true;
					}
					break;
				case 3:
					if(control.getOil34()==1){
						if(oil>control.getOil_level3()||control.getOil_level3()<control.getMIN_OIL3()){
							tooLessOil=true;
						}
					}
					break;
				case 4:
					if(control.getOil34()==1){
						if(oil>control.getOil_level4()||control.getOil_level4()<control.getMIN_OIL4()){
							tooLessOil=true;
						}
					}
					break;
			}

			// Dye uses the same getOil_level and getMIN_OIL getters, picked by the dye vessel
			// number; dye 10 in vessel 1 fails if getOil_level1() is below 10 or below
			// getMIN_OIL1().
			if(dye!=0){
				switch(getInt(combobox_dye_vessel.getValue())){
					case 1:
						if(dye>control.getOil_level1()||control.getOil_level1()<control.getMIN_OIL1()){
							tooLessOil=true;
						}
						break;
					case 2:
						if(dye>control.getOil_level2()||control.getOil_level2()<control.getMIN_OIL2()){
							tooLessOil=true;
						}
						break;
					case 3:
						if(control.getOil34()==1){
							if(dye>control.getOil_level3()||control.getOil_level3()<control.getMIN_OIL3()){
								tooLessOil=true;
							}
						}
						break;
					case 4:
						if(control.getOil34()==1){
							if(dye>control.getOil_level4()||control.getOil_level4()<control.getMIN_OIL4()){
								tooLessOil=true;
							}
						}
						break;
				}
			}

			if(tooLessOil){
				control.addValue("info",Mask_procedure_functionmaskImpl.getWarning(application.getMessage(11537,"Not enough oil in vessel to complete operation.")));
				control.showStep((InternalAirconProcedureStepInterface)(application.getMask(session,"lorreVel.masks.Mask_automaticservice_info_stepImpl","menu")),session,params,xmlContainer);
				
				return;
			}
		}catch(Exception e){
			control.addValue("info",Mask_procedure_functionmaskImpl.getWarning(application.getMessage(11537,"Not enough oil in vessel to complete operation.")));
			control.showStep((InternalAirconProcedureStepInterface)(application.getMask(session,"lorreVel.masks.Mask_automaticservice_info_stepImpl","menu")),session,params,xmlContainer);
			
			return;
		}


		/**Pruefung Minimum-Kaeltemittel-Level nur wenn gewichtsmessung vorhanden*/
		if(control.getRefrigerant_weight()!=0){
			// The weight left after charging must be at least CHARGE_MIN; with weight 5000, charge
			// 4500 and CHARGE_MIN 1000 the rest is 500, so the step stops. The field parsed here
			// is the one that already parsed in the first check.
			if(((control.getRefrigerant_weight())-Integer.parseInt(edit_chargerefrigerant.getValue()))<control.getCHARGE_MIN()){
				control.addValue("info",Mask_procedure_functionmaskImpl.getWarning(application.getMessage(11535,"Not enough refrigerant to complete operation.")));
				control.showStep((InternalAirconProcedureStepInterface)(application.getMask(session,"lorreVel.masks.Mask_automaticservice_info_stepImpl","menu")),session,params,xmlContainer);
				
				return;
			}
		}

		// Times below 5 are raised to 5, so an entry of 3 is sent and saved as 5.
		int evacuation_time=getInt(edit_evacuation_time.getValue());
		if(evacuation_time<5){
			evacuation_time=5;
		}

		control.addValue("evacuation_time",""+evacuation_time);

		myApp.setEvacuationTime(""+evacuation_time,session);//Evakuierungszeit fuer das naechste Mal speichern
		
		// Taken from the stored module value, not from the disabled field.
		control.addValue("leak_test_time",myApp.getLeakTestTime(session));

		/********************Leak Mode*****************************************************************************/
		control.addValue("leak_test_mode",myApp.getLeakMode(session));

		// Vessel numbers and amounts are read again through getInt here rather than reusing the
		// checked values.
		control.addValue("chargeoil_vessel",""+getInt(combobox_oil_vessel.getValue()));
		control.addValue("chargedye_vessel",""+getInt(combobox_dye_vessel.getValue()));
		control.addValue("chargeoil_amount",""+getInt(edit_oil_amount.getValue()));
		control.addValue("chargedye_amount",""+getInt(edit_dye_amount.getValue()));
		
		// The charged-oil counters for vessels 1 and 2 are reset to "0" before recovery starts.
		control.addValue("chargedoil_vessel_1","0");
		control.addValue("chargedoil_vessel_2","0");

		// Mode "2" forwards the entered amount; any other mode sends "25000".
		control.addValue("recovery_amount","2".equals(combobox_recovery_mode.getValue())?edit_recovery_amount.getValue():"25000");
		// Recovery cycles and pause time come straight from the control's constants.
		control.addValue("recovery_cycles",""+control.getREC_CYCLES());
		control.addValue("recovery_pausetime",""+control.getREC_PAUSE_TIME());

		control.addValue("chargerefrigerant",edit_chargerefrigerant.getValue());
		// Saved so the next show pre-fills the same charge amount.
		myApp.setRefrigerantAmount(edit_chargerefrigerant.getValue(),session);

		control.addValue("prechargerefrigerant",edit_prechargerefrigerant.getValue());//Hose Pre-Charge

		//Popupmasken-Informationen leeren
		control.addValue("info","");
		// The result texts are cleared together with "info" so the popup masks start empty.
		control.addValue("result","");
		control.addValue("result_print","");

		// Must stay last so every value above is in the control before recovery begins.
		control.startRecover(session,params,xmlContainer);
	}

	/**
	 * Looks up the menu step first, then stops the procedure and shows that step.
	 */
	public void onCancel(Session session,Hashtable params,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException{
		InternalAirconProcedureStepInterface prevStep=(InternalAirconProcedureStepInterface)(application.getMask(session,"lorreVel.masks.Mask_automaticservice_menu_stepImpl","menu"));

		control.stop(session,params,xmlContainer);
		control.showStep(prevStep,session,params,xmlContainer);
	}

	/**
	 * Collects target data from type-41 documents whose provider implements the target-data
	 * interface, keyed by coolant grams so that documents with the same amount share one entry
	 * whose text lists each sub-model line, joined by <BR>. No entry hides the button; one sets
	 * the charge field and saves it as the variation amount; several are tidied per amount and
	 * offered in a popup, with the menu disabled until a choice is made.
	 */
	public void onSolldaten(Session session,Hashtable params,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException{
		// Keyed by coolant amount in grams; a later document with the same amount is merged into
		// the existing entry rather than added.
		Hashtable<Integer,SolldatenVariation> variations_table=new Hashtable<Integer,SolldatenVariation>();
		Vector<SolldatenVariation> variationsVector=new Vector<SolldatenVariation>();

		/**Automatically fill refrigerant amount**/
		for(Application.DOCUMENT doc:control.getDocuments()){
			if(doc.getType()==41){//Nur Klimaanlagendaten verwerten
				ModuleApplication app=application.getRegisteredModuleApplication(doc.getProvider());
				if(app instanceof InternalAirconTargetDataProviderInterface){
					CommunicationInterfaceApplication.AIRCON_TARGET_DATA_INFO data=((InternalAirconTargetDataProviderInterface)(app)).getTargetDataInformation(doc,session,params,xmlContainer);
					if(data!=null){
						String[] subModels=doc.getName().split("/");//Falls die Dokumentenbeschreibung mehrere Anlagen enthaelt (es wird davon ausgegangen, dass alle gleich sind)
						String variation="";
						
						// Joins the VARIATION values that differ from MODEL with "/".
						for(Application.PROPERTY property:doc.getProperties("VARIATION")){
							if(!doc.getProperty("MODEL","").equals(property.getValue())){
								variation+=(!"".equals(variation)?"/":"")+property.getValue();
							}
						}
						// YEAR_FROM "2005" with YEAR_TO "9999" gives "2005-"; "0" with "2010"
						// gives "-2010"; "2008" with "2008" gives "2008".
						String years=("0".equals(doc.getProperty("YEAR_FROM",""))?"":doc.getProperty("YEAR_FROM",""))+(doc.getProperty("YEAR_TO","").equals(doc.getProperty("YEAR_FROM",""))?"":"-"+("9999".equals(doc.getProperty("YEAR_TO",""))?"":doc.getProperty("YEAR_TO","")));

						//Gleicher Kaeltemittel-Wert wird in die gleiche Zeile genommen
						for(int i=0;i<subModels.length;i++){
							// Each line has the form "sub-model - variation - years".
							SolldatenVariation refrigerant=variations_table.get(data.COOLEANT_AMOUNT_IN_GRAMMS);

							if(refrigerant!=null){
								// A line is put in front only if that exact text is not already
								// there; existing "A - B - 2005-" plus new "C - B - 2005-" gives
								// "C - B - 2005-<BR>A - B - 2005-".
								if(refrigerant.desc.replace("<HTML><FONT SIZE=5>","").indexOf(subModels[i]+" - "+variation+" - "+years)==-1){
									variations_table.put(data.COOLEANT_AMOUNT_IN_GRAMMS,new SolldatenVariation("<HTML><FONT SIZE=5>"+subModels[i]+" - "+variation+" - "+years+"<BR>"+refrigerant.desc.replace("<HTML><FONT SIZE=5>",""),data));
								}
							}else{
								variations_table.put(data.COOLEANT_AMOUNT_IN_GRAMMS,new SolldatenVariation("<HTML><FONT SIZE=5>"+subModels[i]+" - "+variation+" - "+years,data));
							}
						}
					}
				}
			}
		}

		// Hashtable values come back in no defined order, so the popup order is not fixed.
		SolldatenVariation[] variations=variations_table.values().toArray(new SolldatenVariation[0]);

		/**Now check result*/
		if(variations.length==0){
			button_solldatenBtn.setVisibleStateHidden();
			xmlContainer.insertValue(button_solldatenBtn.show(params));

			xmlContainer.setDrawMode("valueupdate");
		}else{
			if(variations.length==1){
				// The data of the single entry is cast to the target-data type, and its grams are
				// also saved as the variation amount.
				edit_chargerefrigerant.setValue(""+((CommunicationInterfaceApplication.AIRCON_TARGET_DATA_INFO)(variations[0].data)).COOLEANT_AMOUNT_IN_GRAMMS);
				xmlContainer.insertValue(edit_chargerefrigerant.show(params));

				xmlContainer.setDrawMode("valueupdate");

				myApp.setVariationRefrigerantAmount(edit_chargerefrigerant.getValue(),session);
			}else{
				// A stored "-1" is replaced by "0" before the popup opens.
				if("-1".equals(myApp.getVariationRefrigerantAmount(session))){
					myApp.setVariationRefrigerantAmount("0",session);
				}

				for(int j=0;j<variations.length;j++){
					// Splits the entry back into lines and sorts them alphabetically, which places
					// lines of the same sub-model next to each other.
					String[] subModels=variations[j].desc.replace("<HTML><FONT SIZE=5>","").split("<BR>");
					Vector<String> subModelsVector=new Vector<String>();
					
					for(int i=0;i<subModels.length;i++){
						subModelsVector.add(subModels[i]);
					}
					
					Collections.sort(subModelsVector);
					
					String subModelsString="";
					int start=-1;
					
					for(int i=0;i<subModelsVector.size();i++){
						String[] modelParts=subModelsVector.get(i).split(" - ",-1);
						String[] years_new,
								 years;
						int from,to;
						int from_new,to_new;
					
						//Baureihen zusammenfassen (Jahr von-bis innerhalb einer Baureihe zusammenfassen)
						if((start=subModelsString.indexOf(modelParts[0]+" - "+modelParts[1]))!=-1){
							// "2005-" splits to just "2005", so to stays equal to from; "-2010"
							// splits to "" and "2010", and parseYear turns the empty start into 0.
							years=subModelsString.substring(start+3+(modelParts[0]+" - "+modelParts[1]).length(),subModelsString.length()-4).split("-");
							from=parseYear(years,0);
							to=from;
							
							if(years.length==2){
								to=Integer.parseInt(years[1]);
							}
							
							years_new=modelParts[2].split("-");
							from_new=parseYear(years_new,0);
							to_new=from_new;
							
							if(years_new.length==2){
								to_new=Integer.parseInt(years_new[1]);
							}
							
							if(from_new>from){
								from_new=from;
							}
							
							if(to_new<to){
								to_new=to;
							}
							
							subModelsString=subModelsString.replace(modelParts[0]+" - "+modelParts[1]+" - "+yearText(from,to),modelParts[0]+" - "+modelParts[1]+" - "+yearText(from_new,to_new));
						}else{
							subModelsString+=subModelsVector.get(i)+"<BR>";
						}
					}
	
					// Merges lines with the same sub-model and years but a different non-empty
					// variation. "A - B - 2005" and "A - C - 2005" become "A - B/C - 2005", and
					// the "A - C - 2005<BR>" line is removed; a line that finds itself first makes
					// no change.
					for(int i=0;i<subModelsVector.size();i++){
						String[] modelParts=subModelsVector.get(i).split(" - ",-1);
						String[] old_model;
						
						if((start=subModelsString.indexOf(modelParts[0]+" - "))!=-1){
	 						old_model=subModelsString.substring(start,subModelsString.indexOf("<BR>",start)).split(" - ",-1);
	
							//Vergleich korrekt(noch nicht erweitert wurde und gleiches Jahr)
							if(old_model[2].equals(modelParts[2])&&(!"".equals(modelParts[1])&&old_model[1].indexOf(modelParts[1])==-1)){
								subModelsString=subModelsString.replace(old_model[0]+" - "+old_model[1]+" - "+old_model[2],modelParts[0]+" - "+old_model[1]+"/"+modelParts[1]+" - "+modelParts[2]);
								subModelsString=subModelsString.replace(subModelsVector.get(i)+"<BR>","");
							}
						}
	
					}
	
					// Each remaining line becomes its own popup entry; an empty variation leaves "
					// -  - ", which is collapsed so "A -  - 2005" reads "A - 2005".
					String[] splitModels=subModelsString.split("<BR>");
					
					for(String split:splitModels){
						variationsVector.add(new SolldatenVariation(split.replace(" -  - "," - "),variations[j].data));
					}
					
					variations[j]=new SolldatenVariation("<HTML><FONT SIZE=5>"+subModelsString,variations[j].data);
				}

				// The popup gets one entry per merged line, each carrying the target data of its
				// coolant amount.
				variations=(variationsVector.toArray(new SolldatenVariation[0]));

				// Status 1 is set while the popup is open; the callback restores status 2 after a
				// choice, but a null choice returns first and leaves status 1.
				changeMenuState(1,session,params,xmlContainer);

				((WuerthAutoApplication)(application)).showVariation(instance,variations,null,0,null,null,new InternalVariationCallbackInterface(){
					public void onVariation(Variation variation,Session session,Hashtable params,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException{
						if(variation==null){
							return;
						}

						edit_chargerefrigerant.setValue(""+((CommunicationInterfaceApplication.AIRCON_TARGET_DATA_INFO)(variation.data)).COOLEANT_AMOUNT_IN_GRAMMS);
						xmlContainer.insertValue(edit_chargerefrigerant.show(params));

						xmlContainer.setDrawMode("valueupdate");

						myApp.setVariationRefrigerantAmount(edit_chargerefrigerant.getValue(),session);

						changeMenuState(2,session,params,xmlContainer);
					}
				},session,params,xmlContainer);
			}
		}
	}

	/**
	 * Popup entry that cannot be preselected and has no data mask; its data holds either target
	 * data or a custom database row.
	 */
	class SolldatenVariation extends Variation{
		public SolldatenVariation(String desc,Object data){
			super(desc,data);
			preselectable=false;
		}

		public PDMaskInformation getDataMask(Session session,Hashtable params,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException{
			return null;
		}
	}

	/**
	 * Same kind of entry with an int as its data.
	 */
	class OilVariation extends Variation{
		public OilVariation(String desc,int data){
			super(desc,data);
			preselectable=false;
		}

		public PDMaskInformation getDataMask(Session session,Hashtable params,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException{
			return null;
		}
	}
	
	/**
	 * Without a callback nothing happens. The target-data item is added only when at least one
	 * type-41 document exists, the own-database item is always added, and the target-data button
	 * is hidden.
	 */
	public void intializeMenu(Session session,Hashtable params,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException{
		if(menuCallback!=null){
			int countDoc=0;
			
			for(Application.DOCUMENT doc:control.getDocuments()){
				if(doc.getType()==41){//Nur Klimadaten verwerten
					countDoc++;
				}
			}

			if(countDoc!=0){		
				menuCallback.addMenuItem_end(null,menu_refrigerant_database,session,params,xmlContainer);
			}
			
			menuCallback.addMenuItem_end(null,menu_show_own_refrigerant_database,session,params,xmlContainer);
			
			
			button_solldatenBtn.setVisibleStateHidden();
			xmlContainer.insertValue(button_solldatenBtn.show(params));
			xmlContainer.setDrawMode("valueupdate");
		}
	}

	/**
	 * Matches the pressed item against the three items built in show; any other item is ignored.
	 */
	public void menuItemPressed(MenuPunkt menuItem,Session session,Hashtable params,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException{
		if(menuItem.equals(menu_refrigerant_database)){
			onSolldaten(session,params,xmlContainer);
		}else if(menuItem.equals(menu_own_refrigerant_database)){
			onOwnSolldaten(session,params,xmlContainer);
		}else if(menuItem.equals(menu_show_own_refrigerant_database)){
			showOwnSolldaten(session,params,xmlContainer);
		}
	}

	/**
	 * A null callback is stored and nothing is added.
	 */
	public void setInternalNavigationMenuCallbackInterface(InternalNavigationMenuCallbackInterface callback,Session session,Hashtable params,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException{
		menuCallback=callback;

		if(menuCallback!=null){
			menuCallback.addMenuItem_end(null,menu_show_own_refrigerant_database,session,params,xmlContainer);
		}
	}

	/**
	 * Reads every row of the custom table via block (0,-1). No rows does nothing; one row sets
	 * REF_QTY directly without saving it as the variation amount; several open a popup of
	 * "DESC-YEAR" entries whose choice is saved.
	 */
	private void onOwnSolldaten(Session session,Hashtable params,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException{
		PDAppServerListRow[] rows=WOW_Coolius2700PCCustomDatabaseTable.getBlockDataByIndex(0,-1);

		if(rows.length!=0){
			if(rows.length==1){
				edit_chargerefrigerant.setValue(rows[0].getData("REF_QTY"));
				xmlContainer.insertValue(edit_chargerefrigerant.show(params));
	
				xmlContainer.setDrawMode("valueupdate");
			}else{
				SolldatenVariation[] variations=new SolldatenVariation[rows.length];
	 
				for(int i=0;i<rows.length;i++){
					variations[i]=new SolldatenVariation(rows[i].getData("DESC")+"-"+rows[i].getData("YEAR"),rows[i]);
				}
	
				((WuerthAutoApplication)(application)).showVariation(instance,variations,null,0,null,null,new InternalVariationCallbackInterface(){
					public void onVariation(Variation variation,Session session,Hashtable params,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException{
						if(variation==null){
							return;
						}
	
						// The entry's data is the list row put in when the popup was built.
						PDAppServerListRow row=(PDAppServerListRow)(((SolldatenVariation)(variation)).data);
	
						edit_chargerefrigerant.setValue(row.getData("REF_QTY"));
						xmlContainer.insertValue(edit_chargerefrigerant.show(params));
	
						xmlContainer.setDrawMode("valueupdate");
	
						myApp.setVariationRefrigerantAmount(row.getData("REF_QTY"),session);
					}
				},session,params,xmlContainer);
			}
		}
	}

	/**
	 * Opens the database mask in a 780 by 560 popup and registers this object so the mask can call
	 * refrigerantAmount. The menu is disabled until OK, when it is restored and a non-null
	 * "select_own_refrigerant" session value becomes the charge amount.
	 */
	private void showOwnSolldaten(Session session,Hashtable params,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException{
		PDMaskInformation mask=new PDMaskInformation(application,"lorreVel.masks.Mask_coolius2700pcdatabaseImpl",application.getLabel("#CLOSE#"),780,560);
		PDMaskEquivalent maskInstance=(PDMaskEquivalent)(mask.getMaskInstance("lorreVel.masks.Mask_coolius2700pcdatabaseImpl",session,params,xmlContainer));

		((Mask_coolius2700pcdatabaseImpl)(maskInstance)).setRefrigerantCb(this);
		changeMenuState(1,session,params,xmlContainer);

		Mask_generic_popupmaskImpl.showPopupInformation(application,instance,mask,new InternalOkCallbackInterface(){
			public void onOk(Session session,Hashtable params,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException{
				changeMenuState(2,session,params,xmlContainer);

				String refrigerant_amount=(String)(session.getParam("select_own_refrigerant"));

				if(refrigerant_amount!=null){
					edit_chargerefrigerant.setValue(refrigerant_amount);
					xmlContainer.insertValue(edit_chargerefrigerant.show(params));
					
					xmlContainer.setDrawMode("valueupdate");
				}
			}
		},session,params,xmlContainer);
	}

	/**
	 * Called through the mask's refrigerant callback; sets and redraws the charge field without
	 * saving it to the module.
	 */
	public void refrigerantAmount(String amount,Session session,Hashtable params,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException{
		edit_chargerefrigerant.setValue(amount);
		xmlContainer.insertValue(edit_chargerefrigerant.show(params));

		xmlContainer.setDrawMode("valueupdate");
	}

	/**
	 * Keeps the dye vessel different from the oil vessel: if they match, dye moves to 2, or to 1
	 * when oil is 2; oil 3 and dye 3 leave dye at 2.
	 */
	public void onChangeOilVessel(Session session,Hashtable params,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException{
		if(combobox_oil_vessel.getValue().equals(combobox_dye_vessel.getValue())){
			switch(getInt(combobox_oil_vessel.getValue())){
				case 1:
				case 3:
				case 4:combobox_dye_vessel.setValue("2");break;
				case 2:combobox_dye_vessel.setValue("1");break;
			}

			xmlContainer.insertValue(WOW_CooliusPC_DyeVesselListRAM.show(params));
			xmlContainer.setDrawMode("valueupdate");
		}
	}

	/**
	 * Mirror of onChangeOilVessel: when equal, oil moves to 2, or to 1 when dye is 2.
	 */
	public void onChangeDyeVessel(Session session,Hashtable params,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException{
		if(combobox_oil_vessel.getValue().equals(combobox_dye_vessel.getValue())){
			switch(getInt(combobox_dye_vessel.getValue())){
				case 1:
				case 3:
				case 4:combobox_oil_vessel.setValue("2");break;
				case 2:combobox_oil_vessel.setValue("1");break;
			}

			xmlContainer.insertValue(WOW_CooliusPC_OilVesselListRAM.show(params));
			xmlContainer.setDrawMode("valueupdate");
		}
	}

	/** An empty or missing start year part stands for 0. */
	private static int parseYear(String[] parts,int index){
		// "" with "2010" at index 0 gives 0; "2005" gives 2005; an index past the array gives 0.
		return (index<parts.length&&parts[index].length()!=0)?Integer.parseInt(parts[index]):0;
	}

	/** Builds the year text in the same form as onSolldaten, leaving a start year of 0 empty. */
	private static String yearText(int from,int to){
		// (0, 2010) gives "-2010", (2005, 2005) gives "2005", (2005, 2010) gives "2005-2010".
		return (from==0?"":""+from)+(to>from?("-"+to):"");
	}

	/**Change Menu state for navigation bar**/
	private void changeMenuState(int state,Session session,Hashtable params,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException{
		// State 1 is set while a popup is open and 2 afterwards; a null item gets no status, yet
		// updateMenuItem is still called with it whenever a callback exists.
		if(menu_refrigerant_database!=null){
			menu_refrigerant_database.setStatus(state);
		}

		if(menu_show_own_refrigerant_database!=null){
			menu_show_own_refrigerant_database.setStatus(state);
		}

		if(menuCallback!=null){
			menuCallback.updateMenuItem(menu_refrigerant_database,session,params,xmlContainer);
			menuCallback.updateMenuItem(menu_show_own_refrigerant_database,session,params,xmlContainer);
		}
	}
}
