/*
 * Password-gated service mask that lists a unit's adjustable parameters, offers a bounded choice
 * list for the selected one and writes the chosen value back. show() resets the password flag and
 * opens a password dialog whose answer comes back to passwordCallback(). After a correct password,
 * the parameter list is filled either with three application-level rows (ids 100–102) or by asking
 * the control object for unit settings; onConstraints() builds the full list from the control's
 * getters. onSelectParameter() and onSave() both key on the parameter id stored as the row key,
 * and both do nothing until passwordAccepted is true. setProcedureControl() must run before any
 * callback, since most of them dereference control.
 */
package lorreVel.masks;

import AppServer.basic.PDAppServerException;
import AppServer.basic.PDAppServerList;
import AppServer.basic.PDAppServerListRow;
import AppServer.basic.PDAppServerRAMList;
import AppServer.basic.Session;
import AppServer.display_logic.PDMaskEquivalent;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.util.Hashtable;

import wow.basic.dialog.Button;
import wow.basic.dialog.Input;
import wow.basic.dialog.InputResult;

import lorreVel.application.WoWCoolius2700PCModuleApplication;
import lorreVel.interfaces.InternalAirconProcedureControlInterface;
import lorreVel.interfaces.InternalAirconProcedureStepInterface;
import lorreVel.interfaces.InternalAirconProcedureUsageDataInterface;

public class Mask_parameter_protectedImpl extends Mask_parameter_protectedStub implements InternalAirconProcedureStepInterface, InternalAirconProcedureUsageDataInterface{
	/**
	 * The inherited list is cast to a RAM list so rows can be cleared and inserted here. Each row
	 * key is a parameter id, and the switch in onSelectParameter and the branches in onSave depend
	 * on these ids.
	 */
	private PDAppServerRAMList WOW_2700PCParametersRAMList = (PDAppServerRAMList) super.WOW_2700PCParametersRAMList;
	/**
	 * Holds the candidate values for the currently selected parameter. For numeric ranges the row
	 * key equals the value. For on/off it is the index into onOff, and for leak mode it is the
	 * 1-based mode number.
	 */
	private PDAppServerRAMList WOW_2700PCValueRAMList = (PDAppServerRAMList) super.WOW_2700PCValueRAMList;
	private WoWCoolius2700PCModuleApplication myApp; 
	/**
	 * Index 0 is the OFF label and 1 the ON label, so control flags are expected to be 0 or 1 when
	 * used as an index.
	 */
	private String[] onOff;
	/**
	 * Index 0 is MICRON and 1 is NORMAL. The application stores leak mode 1-based, so mode "2"
	 * maps to leakMode[1].
	 */
	private String[] leakMode;
	/**
	 * Gate for onSelectParameter and onSave. It is cleared on every show, so each visit needs the
	 * password again.
	 */
	private boolean passwordAccepted = false;
	
	/**
	 * Set only by setProcedureControl; null until then.
	 */
	private InternalAirconProcedureControlInterface control;
	
	public Mask_parameter_protectedImpl(Session ses, String inst)throws PDAppServerException{
		super(ses, inst);
	}

	public void show(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)throws PDAppServerException{
		// Reset before the dialog opens so a previous successful entry does not carry over.
		passwordAccepted = false;
		myApp = (WoWCoolius2700PCModuleApplication) application.getRegisteredModuleApplication("lorreVel");
		// Label arrays are rebuilt on each show because onConstraints, onSelectParameter and
		// passwordCallback index into them.
		onOff = new String[]{application.getLabel("#OFF#"), application.getLabel("#ON#")};
		leakMode = new String[]{application.getLabel("#MICRON#"), application.getLabel("#NORMAL#")};
		// One empty text input and an OK button. The callback is named as this instance plus
		// ".passwordCallback", so the answer is routed to the method below.
		application.showMaskDialog(getInstance(), true, true,
				application.getMessage(11506, "Please enter the password."),
				new Input(1, new String[]{""}, 0), null ,null, null, 
				new Button(application.getLabel("#ok#")), getInstance()+".passwordCallback", session, params, xmlContainer);
		xmlContainer.insertMask(getMaskLayout());
	}
	public void passwordCallback(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)throws PDAppServerException{
		InputResult inputResult = application.getDialogInputResult();
		// The entered text is compared with the PARAMETER_PASSWORD configuration value. Equals is
		// called on the configured string, so an empty or missing entry simply fails the test.
		if (application.getConfigurationParameter(session, "PARAMETER_PASSWORD", "2908").equals(inputResult.dependencyValue)){
			passwordAccepted = true;
			// With no port info only the three application-level settings can be shown. Otherwise
			// the unit's settings are requested through control.
			if (myApp.getPortInfo(session) == null){			//no unit connected
				WOW_2700PCParametersRAMList.clearListRows();
				// The stored mode string is parsed and shifted to 0-based: "1" gives the MICRON
				// label. Anything other than "1" or "2" throws.
				WOW_2700PCParametersRAMList.insertListRow(new PDAppServerListRow(100, new String[]{application.getLabel("#LEAK_TEST_MODE#"), leakMode[Integer.parseInt(myApp.getLeakMode(session))-1], ""},
						 new String[]{"NAME","VALUE","UNIT"}));
				WOW_2700PCParametersRAMList.insertListRow(new PDAppServerListRow(101, new String[]{application.getLabel("#LEAK_TEST_TIME#"), myApp.getLeakTestTime(session), "min"},
						 new String[]{"NAME","VALUE","UNIT"}));
				WOW_2700PCParametersRAMList.insertListRow(new PDAppServerListRow(102, new String[]{application.getLabel("#TIMEOUT#"), myApp.getTimeout(session)+"","ms"},
						 new String[]{"NAME","VALUE","UNIT"}));
				xmlContainer.insertValue(WOW_2700PCParametersRAMList.show(params));
			}
			else{
				control.getSettings(session, params, xmlContainer);		// get unit settings from COOLIUS2700 driver
			}
			xmlContainer.setDrawMode("valueupdate");
		}
		else{
			// A wrong password leaves the gate closed and returns to the maintenance menu through
			// onCancel.
			passwordAccepted = false;
			onCancel(session, params, xmlContainer);
		}
	}
	
    /**
     * Rebuilds the whole parameter list from the control's current getters, followed by the three
     * application-level rows. Ids are not contiguous (0–10, 13, 34, 35, 42–45, 100–102), so they
     * must stay in step with the switch cases in onSelectParameter.
     */
    public void onConstraints(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)throws PDAppServerException{	
    	WOW_2700PCParametersRAMList.clearListRows();
    	// Display order is by label name ascending, independent of the row ids.
    	WOW_2700PCParametersRAMList.setFieldOrder("NAME", PDAppServerList.ORDER_ASC);
    	WOW_2700PCParametersRAMList.insertListRow(new PDAppServerListRow(0, new String[]{application.getLabel("#REC_PAUSE_TIME#"), control.getREC_PAUSE_TIME()+"", "sec"},
    			 new String[]{"NAME","VALUE","UNIT"}));
    	WOW_2700PCParametersRAMList.insertListRow(new PDAppServerListRow(1, new String[]{application.getLabel("#REC_PRESSURE_MAX#"), control.getREC_PRES_MAX()+"", "kPa"},
    			 new String[]{"NAME","VALUE","UNIT"}));
    	WOW_2700PCParametersRAMList.insertListRow(new PDAppServerListRow(2, new String[]{application.getLabel("#REC_CYCLES#"), control.getREC_CYCLES()+"", ""},
    			 new String[]{"NAME","VALUE","UNIT"}));
        WOW_2700PCParametersRAMList.insertListRow(new PDAppServerListRow(3, new String[]{application.getLabel("#REC_OIL_WAIT_TIME#"), control.getREC_OIL_WAIT_TIME()+"", "sec"},
        		 new String[]{"NAME","VALUE","UNIT"}));
        WOW_2700PCParametersRAMList.insertListRow(new PDAppServerListRow(4, new String[]{application.getLabel("#REC_OIL_RUN_TIME#"), control.getREC_OIL_RUN_TIME()+"", "sec"},
        		 new String[]{"NAME","VALUE","UNIT"}));
        WOW_2700PCParametersRAMList.insertListRow(new PDAppServerListRow(5, new String[]{application.getLabel("#EVAC_CHECK_TIME#"), control.getEVAC_CHECK_TIME()+"", "sec"},
       		 new String[]{"NAME","VALUE","UNIT"}));
        WOW_2700PCParametersRAMList.insertListRow(new PDAppServerListRow(6, new String[]{application.getLabel("#CHARGE_MIN#"), control.getCHARGE_MIN()+"", "gr"},
        		 new String[]{"NAME","VALUE","UNIT"}));
        WOW_2700PCParametersRAMList.insertListRow(new PDAppServerListRow(7, new String[]{application.getLabel("#MIN_OIL#")+" 1", control.getMIN_OIL1()+"", "ml"},
        		 new String[]{"NAME","VALUE","UNIT"}));
        WOW_2700PCParametersRAMList.insertListRow(new PDAppServerListRow(8, new String[]{application.getLabel("#MIN_OIL#")+" 2", control.getMIN_OIL2()+"", "ml"},
        		 new String[]{"NAME","VALUE","UNIT"}));
        WOW_2700PCParametersRAMList.insertListRow(new PDAppServerListRow(9, new String[]{application.getLabel("#MIN_OIL#")+" 3", control.getMIN_OIL3()+"", "ml"},
        		 new String[]{"NAME","VALUE","UNIT"}));
        WOW_2700PCParametersRAMList.insertListRow(new PDAppServerListRow(10, new String[]{application.getLabel("#MIN_OIL#")+" 4", control.getMIN_OIL4()+"", "ml"},
        		 new String[]{"NAME","VALUE","UNIT"}));
        WOW_2700PCParametersRAMList.insertListRow(new PDAppServerListRow(13, new String[]{application.getLabel("#REC_OIL_REL_TIME#"), control.getREC_OIL_REL_TIME()+"", "sec"},
        		 new String[]{"NAME","VALUE","UNIT"}));        
        WOW_2700PCParametersRAMList.insertListRow(new PDAppServerListRow(34, new String[]{application.getLabel("#REC_TIMEOUT#"), control.getREC_TIMEOUT()+"", "min"},
        		 new String[]{"NAME","VALUE","UNIT"}));
        WOW_2700PCParametersRAMList.insertListRow(new PDAppServerListRow(35, new String[]{application.getLabel("#CHARGE_TIMEOUT#"), control.getCHARGE_TIMEOUT()+"", "min"},
        		 new String[]{"NAME","VALUE","UNIT"}));
        WOW_2700PCParametersRAMList.insertListRow(new PDAppServerListRow(42, new String[]{application.getLabel("#MICRO_TRESH#"), control.getLeak_threshold()+"", ""},
        		 new String[]{"NAME","VALUE","UNIT"}));
        WOW_2700PCParametersRAMList.insertListRow(new PDAppServerListRow(43, new String[]{application.getLabel("#MACRO_TRESH#"), control.getMacro_leak_threshold()+"", "kPa"},
        		 new String[]{"NAME","VALUE","UNIT"}));
        // getAuto_print() is used directly as an index, so a value other than 0 or 1 would throw.
        WOW_2700PCParametersRAMList.insertListRow(new PDAppServerListRow(44, new String[]{application.getLabel("#AUTOPRINT#"), onOff[control.getAuto_print()]+"", ""},
        		 new String[]{"NAME","VALUE","UNIT"}));
        WOW_2700PCParametersRAMList.insertListRow(new PDAppServerListRow(45, new String[]{application.getLabel("#OIL34_CONNECTED#"), onOff[control.getOil34()]+"", ""},
        		 new String[]{"NAME","VALUE","UNIT"}));
        
        // Rows 100–102 come from the application object rather than control, matching the split in
        // onSave.
        WOW_2700PCParametersRAMList.insertListRow(new PDAppServerListRow(100, new String[]{application.getLabel("#LEAK_TEST_MODE#"), leakMode[Integer.parseInt(myApp.getLeakMode(session))-1], ""},
				 new String[]{"NAME","VALUE","UNIT"}));
		WOW_2700PCParametersRAMList.insertListRow(new PDAppServerListRow(101, new String[]{application.getLabel("#LEAK_TEST_TIME#"), myApp.getLeakTestTime(session), "min"},
				 new String[]{"NAME","VALUE","UNIT"}));
		WOW_2700PCParametersRAMList.insertListRow(new PDAppServerListRow(102, new String[]{application.getLabel("#TIMEOUT#"), myApp.getTimeout(session)+"","ms"},
				 new String[]{"NAME","VALUE","UNIT"}));
		
		xmlContainer.insertValue(WOW_2700PCParametersRAMList.show(params));
        xmlContainer.setDrawMode("valueupdate");
	}
    /**
     * Required by the usage-data interface; nothing to do on this mask.
     */
    public void onUsageData(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)throws PDAppServerException{
    }
    public void onValues(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)throws PDAppServerException{
    }
	/**
	 * Fills the value list with the allowed choices for the selected parameter and preselects the
	 * one equal to its current value.
	 */
	public void onSelectParameter(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)throws PDAppServerException{
		if (!passwordAccepted)
			return;
		// Fallback preselection: it is used as-is when a case assigns none (case 2) or when no
		// candidate matches the current value.
		String index = "1";
		String name = WOW_2700PCParametersRAMList.getSavedRow(Integer.parseInt(list_parameters.getValue())).row_data[1];
		WOW_2700PCValueRAMList.clearListRows();
		// Each case seeds index with its first candidate, then overwrites it on an exact match.
		// Example for case 0: 30 to 360 in steps of 10 gives 34 rows; a current pause time of 45
		// matches none, so "30" stays selected.
		switch(Integer.parseInt(list_parameters.getValue())){
			case 0: index = "30";
					for (int i=30; i<361; i = i+10){
						WOW_2700PCValueRAMList.insertListRow(new PDAppServerListRow(i, new String[]{i+""},
				    			 new String[]{"VALUE"}));
						if (i == control.getREC_PAUSE_TIME())
							index = i+"";
					}	
					break;
			case 1: index = "-20";
					// The pressure range includes negatives, -20 to 50 in steps of 5, giving 15
					// rows keyed by their own value.
					for (int i=-20; i<51; i = i+5){
						WOW_2700PCValueRAMList.insertListRow(new PDAppServerListRow(i, new String[]{i+""},
				    			 new String[]{"VALUE"}));
						if (i == control.getREC_PRES_MAX())
							index = i+"";
					}	
					break;
			case 2:
					for (int i=1; i<7; i++){
						WOW_2700PCValueRAMList.insertListRow(new PDAppServerListRow(i, new String[]{i+""},
				    			 new String[]{"VALUE"}));
						if (i == control.getREC_CYCLES())
							index = i+"";
					}	
					break;
			case 3: index = "2";
					for (int i=2; i<11; i++){
						WOW_2700PCValueRAMList.insertListRow(new PDAppServerListRow(i, new String[]{i+""},
				    			 new String[]{"VALUE"}));
						if (i == control.getREC_OIL_WAIT_TIME())
							index = i+"";
					}	
					break;
			case 4: index = "4";
					for (int i=4; i<21; i++){
						WOW_2700PCValueRAMList.insertListRow(new PDAppServerListRow(i, new String[]{i+""},
				    			 new String[]{"VALUE"}));
						if (i == control.getREC_OIL_RUN_TIME())
							index = i+"";
					}	
					break;
			case 5: index = "60";
					for (int i=60; i<301; i = i+5){
						WOW_2700PCValueRAMList.insertListRow(new PDAppServerListRow(i, new String[]{i+""},
				    			 new String[]{"VALUE"}));
						if (i == control.getEVAC_CHECK_TIME())
							index = i+"";
					}	
					break;
			case 6: index = "0";
					// 0 to 5000 in steps of 100 gives 51 rows.
					for (int i=0; i<5001; i = i+100){
						WOW_2700PCValueRAMList.insertListRow(new PDAppServerListRow(i, new String[]{i+""},
				    			 new String[]{"VALUE"}));
						if (i == control.getCHARGE_MIN())
							index = i+"";
					}	
					break; 
			case 7: index = "0";
					for (int i=0; i<101; i++){
						WOW_2700PCValueRAMList.insertListRow(new PDAppServerListRow(i, new String[]{i+""},
				    			 new String[]{"VALUE"}));
						if (i == control.getMIN_OIL1())
							index = i+"";
					}
					break;
			case 8: index = "0";
					for (int i=0; i<101; i++){
						WOW_2700PCValueRAMList.insertListRow(new PDAppServerListRow(i, new String[]{i+""},
				    			 new String[]{"VALUE"}));
						if (i == control.getMIN_OIL2())
							index = i+"";
					}	
					break;
			case 9: index = "0";
					for (int i=0; i<101; i++){
						WOW_2700PCValueRAMList.insertListRow(new PDAppServerListRow(i, new String[]{i+""},
				    			 new String[]{"VALUE"}));
						if (i == control.getMIN_OIL3())
							index = i+"";
					}	
					break;
			case 10: index = "0";
					for (int i=0; i<101; i++){
						WOW_2700PCValueRAMList.insertListRow(new PDAppServerListRow(i, new String[]{i+""},
				    			 new String[]{"VALUE"}));
						if (i == control.getMIN_OIL4())
							index = i+"";
					}	
					break;
			case 13: index = "6";
					 for (int i=6; i<21; i++){
						WOW_2700PCValueRAMList.insertListRow(new PDAppServerListRow(i, new String[]{i+""},
				    			 new String[]{"VALUE"}));
						if (i == control.getREC_OIL_REL_TIME())
							index = i+"";
					 }	
					 break;
			case 34: index = "15";
					for (int i=15; i<151; i = i+5){
						WOW_2700PCValueRAMList.insertListRow(new PDAppServerListRow(i, new String[]{i+""},
				    			 new String[]{"VALUE"}));
						if (i == control.getREC_TIMEOUT())
							index = i+"";
					 }	
					 break;
		    case 35: index = "5";
					for (int i=5; i<41; i++){
						WOW_2700PCValueRAMList.insertListRow(new PDAppServerListRow(i, new String[]{i+""},
				    			 new String[]{"VALUE"}));
						if (i == control.getCHARGE_TIMEOUT())
							index = i+"";
					 }	
					 break;
		    case 42: index = "3000"; 
		    		for (int i=3000; i<8001; i = i+500){
		    			WOW_2700PCValueRAMList.insertListRow(new PDAppServerListRow(i, new String[]{i+""},
				    			 new String[]{"VALUE"}));
		    			if (i == control.getLeak_threshold())
		    				index = i+"";
		    		}
		    		break;
		    case 43: index = "5";
		    		for (int i=5; i<21; i++){
		    			WOW_2700PCValueRAMList.insertListRow(new PDAppServerListRow(i, new String[]{i+""},
				    			 new String[]{"VALUE"}));
		    			if (i == control.getMacro_leak_threshold())
		    				index = i+"";
		    		}
		    		break;
		    case 44: index = "0";
					 // On/off rows are keyed 0 and 1 and display the labels, so the saved key is
					 // the numeric flag, not the text.
					 for (int i=0; i<onOff.length; i++){
		    			WOW_2700PCValueRAMList.insertListRow(new PDAppServerListRow(i, new String[]{onOff[i]},
				    			 new String[]{"VALUE"}));
		    			if (i == control.getAuto_print())
		    				index = i+"";
					 }	
					 break;
		    case 45: index = "0";
					 for (int i=0; i<onOff.length; i++){
			    			WOW_2700PCValueRAMList.insertListRow(new PDAppServerListRow(i, new String[]{onOff[i]},
					    			 new String[]{"VALUE"}));
			    			if (i == control.getOil34())
			    				index = i+"";
					 }	
					 break;
		    case 46: index = "0";
					 for (int i=0; i<=500; i = i+2){
		    			WOW_2700PCValueRAMList.insertListRow(new PDAppServerListRow(i, new String[]{i+""},
				    			 new String[]{"VALUE"}));
		    			if (i == control.getHose_pre_charge())
		    				index = i+"";
					 }	
					 break;
		    case 100: index = "0";
		       		for (int i=0; i<leakMode.length; i++){
		       			// Keys are 1-based to match the stored leak mode string.
		       			WOW_2700PCValueRAMList.insertListRow(new PDAppServerListRow(i+1, new String[]{leakMode[i]},
				    			 new String[]{"VALUE"}));
		       			if (i+1 == Integer.parseInt(myApp.getLeakMode(session)))
		       				index = (i+1)+"";
		       		}
		       		break;
		    case 101: index = "0";
		    		  // A lone 0 row is added before the 3–59 range.
		    		  WOW_2700PCValueRAMList.insertListRow(new PDAppServerListRow(0, new String[]{"0"},
		    	    			  new String[]{"VALUE"}));
		    		  for (int i=3; i<60; i++){
		    			  WOW_2700PCValueRAMList.insertListRow(new PDAppServerListRow(i, new String[]{i+""},
		       				   new String[]{"VALUE"}));
		       			  // The stored test time is parsed on each iteration; non-numeric content
		       			  // throws here.
		       			  if (i == Integer.parseInt(myApp.getLeakTestTime(session)))
		       				 index = i+"";
		    		  }
		    		  break;
		    case 102: index = "1000";
  		  				// 1000 to 30000 in steps of 1000 gives 30 rows.
  		  				for (int i=1000; i<31000; i+=1000){
  		  					WOW_2700PCValueRAMList.insertListRow(new PDAppServerListRow(i, new String[]{i+""},
  		  							new String[]{"VALUE"}));
  		  					if (i == myApp.getTimeout(session))
  		  						index = i+"";
  		    		  }
  		  				break;
		}
		// The combobox value is a row key of the value list, which onSave later uses to look the
		// row up.
		combobox_value.setValue(index);
		// Daten eintragen
		xmlContainer.insertValue(WOW_2700PCValueRAMList.show(params));		// next valuesList
		xmlContainer.insertValue(combobox_value.show(params));
		xmlContainer.setDrawMode("valueupdate");
	}
	/**
	 * Writes the selected value into the parameter list and persists it. Nothing happens before
	 * the password or when either selection is empty.
	 */
	public void onSave(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)throws PDAppServerException{
		if (!passwordAccepted)
			return;
		if (!"".equals(list_parameters.getValue()) && !"".equals(combobox_value.getValue())){
			// The name and unit are read from the existing row so the replacement keeps them. Only
			// the VALUE column changes.
			String parname = WOW_2700PCParametersRAMList.getSavedRow(Integer.parseInt(list_parameters.getValue())).row_data[0];
			String unit = WOW_2700PCParametersRAMList.getSavedRow(Integer.parseInt(list_parameters.getValue())).row_data[2];
			// The display text comes from the value row, while the key itself is what gets
			// persisted. Example for id 44: key "1" shows the ON label, but control receives "1".
			String value = WOW_2700PCValueRAMList.getSavedRow(Integer.parseInt(combobox_value.getValue())).row_data[0];
			int num = Integer.parseInt(list_parameters.getValue());
			// The row is removed and reinserted under the same id so its position and lookups stay
			// valid.
			WOW_2700PCParametersRAMList.clearListRow(num);		// update values table
			WOW_2700PCParametersRAMList.insertListRow(new PDAppServerListRow(num, new String[]{parname, value, unit},
					 new String[]{"NAME","VALUE","UNIT"}));
			
			xmlContainer.insertValue(WOW_2700PCParametersRAMList.show(params));
     		// Ids below 100 are unit parameters. They are sent to control and the settings are
     		// then re-read from it.
     		if (num < 100){
     			control.setConstraints(Integer.parseInt(list_parameters.getValue()), combobox_value.getValue(), session, params, xmlContainer);
     			control.getSettings(session, params, xmlContainer);		// get all settings for the control driver
     		}
     		xmlContainer.setDrawMode("valueupdate");
     		// Ids 100–102 are stored on the application object instead, using the same raw key.
     		if (num == 100)
     			myApp.setLeakMode(combobox_value.getValue(), session);
     		else if (num == 101)
     			myApp.setLeakTestTime(combobox_value.getValue(), session);
     		else if (num == 102)
     			myApp.setTimeout(combobox_value.getValue(), session);
		    return;
		}
	}
  	/**
  	 * The mask acts as its own equivalent.
  	 */
  	public PDMaskEquivalent getMask(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException{
		return this;
	}
	
	public String getTitle(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)throws PDAppServerException{
		return application.getLabel("#PARAMETERS_SERVICE#");
	}
	
	/**
	 * Must be called before any callback that uses control, including passwordCallback with a unit
	 * connected, onConstraints, onSelectParameter, onSave and onCancel.
	 */
	public void setProcedureControl(InternalAirconProcedureControlInterface ctrl, Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)throws PDAppServerException{
		control = ctrl;
	}

	/**
	 * Leaves this mask by fetching the maintenance menu mask and handing it to control as the next
	 * step. It is also the path taken after a wrong password.
	 */
	public void onCancel(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)throws PDAppServerException{
		InternalAirconProcedureStepInterface next = (InternalAirconProcedureStepInterface) application.getMask(session, "lorreVel.masks.Mask_maintenance_menu_stepImpl","maintenance"); 
		control.showStep(next, session, params, xmlContainer);
	}
	
}
