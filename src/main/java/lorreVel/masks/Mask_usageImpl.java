/*
 * Shows a station's usage statistics (counts, last amounts, totals, service counters and working
 * time) as a 23-row name/value list, reading every value from the procedure control object handed
 * in by setProcedureControl. show either fills the list at once or first sends constraint 48 with
 * "0", depending on whether the application has port info for the session; onUsageData then
 * rebuilds the list from the control's current getters. A reset goes through a password dialog
 * whose callback sends constraint 48 twice. Printing offers two printer choices: one fills the
 * report_usage report from the control, the other joins the saved list rows into text for
 * control.print, with the back and print buttons disabled until a choice is made.
 */
package lorreVel.masks;

import AppServer.basic.PDAppServerException;
import AppServer.basic.PDAppServerListRow;
import AppServer.basic.PDAppServerRAMList;
import AppServer.basic.Session;
import AppServer.display_logic.PDMaskEquivalent;
import AppServer.display_logic.PDMaskInformation;
import AppServer.display_logic.XMLDisplayPluginContainer;
import AppServer.interface_logic.InternalBackFunctionCallbackInterface;
import AppServer.interface_logic.InternalBackFunctionInterface2;
import AppServer.interface_logic.InternalGUIComponentInterface;
import AppServer.interface_logic.InternalPrintFunctionInterface;
import AppServer.interface_logic.InternalVariationCallbackInterface;
import AppServer.interface_logic.Variation;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;

import wow.basic.dialog.Button;
import wow.basic.dialog.Input;
import wow.basic.dialog.InputResult;

import lorreVel.application.WoWCoolius2700PCModuleApplication;
import lorreVel.interfaces.InternalAirconProcedureControlInterface;
import lorreVel.interfaces.InternalAirconProcedureStepInterface;
import lorreVel.interfaces.InternalAirconProcedureUsageDataInterface;

import wuerth_auto.application.WuerthAutoApplication;

/**
 * Acts as a procedure step, a usage-data receiver, a print handler and a back-button handler.
 * Every data path reads from the control field, so setProcedureControl must run before show,
 * onUsageData, passwordCallback, onCancel or a print choice.
 */
public class Mask_usageImpl extends Mask_usageStub implements
		InternalAirconProcedureStepInterface,
		InternalAirconProcedureUsageDataInterface,InternalPrintFunctionInterface, InternalBackFunctionInterface2{

	 /**
	  * Typed reference to the inherited list of the same name, set once in the constructor, so
	  * that list calls can use the PDAppServerRAMList methods without casting each time.
	  */
	 private PDAppServerRAMList WOW_2700PCParametersRAMList;
	 private WoWCoolius2700PCModuleApplication myApp;
	 
	 /**
	  * Externally supplied buttons; either may stay null, and setStatusOnComponent skips a null
	  * one.
	  */
	 private InternalGUIComponentInterface backXBtn=null;
	 private InternalGUIComponentInterface printBtn=null;
	 
	 
	public Mask_usageImpl(Session session, String instance)
			throws PDAppServerException {
		super(session, instance);
		// Runs after super so the inherited list already exists; the cast fails with a
		// ClassCastException if the stub's list is not a PDAppServerRAMList.
		WOW_2700PCParametersRAMList=(PDAppServerRAMList) super.WOW_2700PCParametersRAMList;
	}

	private InternalAirconProcedureControlInterface control;


	/**
	 * The application module is looked up again on each show rather than cached at construction,
	 * so myApp is only usable after the first show.
	 */
	public void show(Session session, Hashtable parameter,
			XMLDisplayPluginContainer container) throws PDAppServerException {
		
		myApp=(WoWCoolius2700PCModuleApplication) application.getRegisteredModuleApplication("lorreVel");
		// With no port info, the rows are built right away from whatever the control already
		// holds. Otherwise constraint 48 is sent with "0" and the list is left as it is until
		// onUsageData is called.
		if(myApp.getPortInfo(session)==null){ 
			// no port info: fill the list directly
			onUsageData(session, parameter, container);
		}else{
			// port info present: request the values via constraint 48
			control.setConstraints(48, "0",session, parameter, container);
		}
		
		// The layout is inserted after the data step in both branches, so a direct fill and a
		// requested fill end in the same mask output.
		container.insertMask(this.getMaskLayout());
	}

	public void onValues(Session session, Hashtable parameter,
			XMLDisplayPluginContainer container) throws PDAppServerException {
		
	}

	public void onConstraints(Session session, Hashtable parameter,
			XMLDisplayPluginContainer container) throws PDAppServerException {
		
		
	}

	/**
	 * Rebuilds the whole list from the control getters and pushes it as a value update. The print
	 * path later reads these rows back by id, so the ids 1 to 23 and the NAME and VALUE columns
	 * must stay in step with that loop.
	 */
	public void onUsageData(Session session, Hashtable parameter,
			XMLDisplayPluginContainer container) throws PDAppServerException {

		// Clearing first keeps repeated calls, such as one after each constraint round, from
		// stacking a second set of rows with the same ids.
		WOW_2700PCParametersRAMList.clearListRows();

		// Rows 1 to 10 are counts: the localized COUNT label, a space, then the operation label,
		// with the number as text.
		WOW_2700PCParametersRAMList.insertListRow(new PDAppServerListRow(1,
				new String[] { application.getLabel("#COUNT#") + " " +
								application.getLabel("#CHARGE_REFRIGERANT#"),
								control.getNum_charges() + ""},
				new String[]{"NAME" , "VALUE"}
				));

		WOW_2700PCParametersRAMList.insertListRow(new PDAppServerListRow(2,
				new String[] { application.getLabel("#COUNT#") + " " +
						             application.getLabel("#TRANSFER_REFRIGERANT#"),
							     control.getNum_transfers() + ""},
							     new String[]{"NAME" , "VALUE"}));

		WOW_2700PCParametersRAMList
				.insertListRow(new PDAppServerListRow(3, new String[] {
						application.getLabel("#COUNT#") + " " +
						application.getLabel("#RECOVER#"), control.getNum_recovers() + ""},
						new String[]{"NAME" , "VALUE"}));

		WOW_2700PCParametersRAMList.insertListRow(new PDAppServerListRow(4,
				new String[] { application.getLabel("#COUNT#") + " " +
						application.getLabel("#INJECT_OIL#"),
						control.getNum_oil_injects() + "" },
						new String[]{"NAME" , "VALUE"}));

		WOW_2700PCParametersRAMList.insertListRow(new PDAppServerListRow(5,
				new String[] { application.getLabel("#COUNT#") + " " +
						application.getLabel("#INJECT_DYE#"),
						control.getNum_dye_injects() + "" },
						new String[]{"NAME" , "VALUE"}));

		WOW_2700PCParametersRAMList.insertListRow(new PDAppServerListRow(6,
				new String[] { application.getLabel("#COUNT#") + " " + 
						application.getLabel("#EVACUATION#"),
						control.getNum_evacuates() + "" },
						new String[]{"NAME" , "VALUE"}));

		WOW_2700PCParametersRAMList.insertListRow(new PDAppServerListRow(7,
				new String[] { application.getLabel("#COUNT#") + " " +  
						application.getLabel("#FLUSH#") ,
						control.getNum_flushes() + "" },
						new String[]{"NAME" , "VALUE"}));

		WOW_2700PCParametersRAMList.insertListRow(new PDAppServerListRow(8,
				new String[] { application.getLabel("#COUNT#") + " " +  application.getLabel("#LEAKTEST#"),
						control.getNum_leak_tests() + "" },
						new String[]{"NAME" , "VALUE"}));

		WOW_2700PCParametersRAMList.insertListRow(new PDAppServerListRow(9,
				new String[] { application.getLabel("#COUNT#") + " " +  application.getLabel("#RECYCLE#"),
						control.getNum_recycles() + "" },
						new String[]{"NAME" , "VALUE"}));

		WOW_2700PCParametersRAMList.insertListRow(new PDAppServerListRow(10,
				new String[] { application.getLabel("#COUNT#") + " " + 
						application.getLabel("#AUTO_CYCLES#"), 
						control.getNum_auto_cycles() + "" },
						new String[]{"NAME" , "VALUE"}));

		// Rows 11 to 15 show the last amounts exactly as the control returns them, with no
		// scaling, unlike the totals that follow.
		WOW_2700PCParametersRAMList.insertListRow(new PDAppServerListRow(11,
				new String[] { application.getLabel("#LAST_CHARGED_REFRIGERANT#"),
						control.getLast_charged() + "" },
						new String[]{"NAME" , "VALUE"}));

		WOW_2700PCParametersRAMList.insertListRow(new PDAppServerListRow(12,
				new String[] { application.getLabel("#LAST_TRANSFERRED_REFRIGERANT#"),
						control.getLast_transferred() + "" },
						new String[]{"NAME" , "VALUE"}));

		WOW_2700PCParametersRAMList.insertListRow(new PDAppServerListRow(13,
				new String[] { application.getLabel("#LAST_RECOVERED_REFRIGERANT#"),
						control.getLast_recovered() + "" },
						new String[]{"NAME" , "VALUE"}));

		WOW_2700PCParametersRAMList.insertListRow(new PDAppServerListRow(14,
				new String[] { application.getLabel("#LAST_OIL_INJECTED#"), control.getLast_oil_injected() + "" },
				             new String[]{"NAME" , "VALUE"}));

		WOW_2700PCParametersRAMList.insertListRow(new PDAppServerListRow(15,
				new String[] { application.getLabel("#LAST_DYE_INJECTED#"), control.getLast_dye_injected() + "" },
				             new String[]{"NAME" , "VALUE"}));

		// Rows 16 to 20 divide the raw total by 1000.0, so a getter value of 12500 is shown as
		// 12.5.
		WOW_2700PCParametersRAMList.insertListRow(new PDAppServerListRow(16,
				new String[] { application.getLabel("#TOTAL_CHARGED_REFRIGERANT#"),
						        control.getCharged()/1000.0 + "" },
						        new String[]{"NAME" , "VALUE"}));

		WOW_2700PCParametersRAMList.insertListRow(new PDAppServerListRow(17,
				new String[] { application.getLabel("#TOTAL_TRANSFERRED_REFRIGERANT#"),
						       control.getTransferred()/1000.0 + "" },
						       new String[]{"NAME" , "VALUE"}));

		WOW_2700PCParametersRAMList.insertListRow(new PDAppServerListRow(18,
				new String[] { application.getLabel("#TOTAL_RECOVERED_REFRIGERANT#"),
						      control.getRecovered()/1000.0 + "" },
						      new String[]{"NAME" , "VALUE"}));

		WOW_2700PCParametersRAMList.insertListRow(new PDAppServerListRow(19,
				new String[] { application.getLabel("#TOTAL_OIL_INJECTED#"), 
						      control.getOil_injected()/1000.0 + "" },
						      new String[]{"NAME" , "VALUE"}));

		WOW_2700PCParametersRAMList.insertListRow(new PDAppServerListRow(20,
				new String[] { application.getLabel("#TOTAL_DYE_INJECTED#"),
						      control.getDye_injected()/1000.0 + "" },
						      new String[]{"NAME" , "VALUE"}));

		// Rows 21 and 22 use fixed English names instead of labels. The counter is divided by 36
		// and then by 100.0, which scales it by 3600 overall, and the result is subtracted from
		// the interval: a counter of 7200 gives 100 - 2.0 = 98.0.
		WOW_2700PCParametersRAMList.insertListRow(new PDAppServerListRow(21,
				new String[] { "100 service", 100 - ((control.getUsage_100_service()/36)/100.0) + "" },
				             new String[]{"NAME" , "VALUE"}));

		WOW_2700PCParametersRAMList.insertListRow(new PDAppServerListRow(22,
				new String[] { "300 service", 300 - ((control.getUsage_300_service()/36)/100.0) + "" },
						     new String[]{"NAME" , "VALUE"}));

		// Same 3600 scaling without subtraction: 7200 becomes 2.0.
		WOW_2700PCParametersRAMList.insertListRow(new PDAppServerListRow(23,
				new String[] { application.getLabel("#TOTAL_WORKING_HOURS#"),
						        (control.getUsage_total()/36)/100.0 + "" },
						        new String[]{"NAME" , "VALUE"}));

		// Only the list values are sent with draw mode valueupdate, so the existing layout stays
		// and only the row contents change.
		container.insertValue(WOW_2700PCParametersRAMList.show(parameter));
		container.setDrawMode("valueupdate");

	}

	
	/**
	 * Opens a mask dialog with one empty text input and a single OK button. Its callback name is
	 * built from this instance's name, so the dialog returns to passwordCallback on this same
	 * mask.
	 */
	public void onReset(Session session, Hashtable parameter,
			XMLDisplayPluginContainer container) throws PDAppServerException {
		Input iOld = new Input(1, new String[] { "" }, 0);
     		application.showMaskDialog(getInstance(), true, true, application
				.getLabel("#password#"), iOld, null, null, null, new Button(
				application.getLabel("#ok#")), getInstance()
				+ ".passwordCallback", session, parameter, container);
	}
	
    	public void passwordCallback(Session session, Hashtable parameter,
			XMLDisplayPluginContainer container) throws PDAppServerException {
		// The typed text is read from the application's last dialog result rather than from the
		// request parameters.
		InputResult result = application.getDialogInputResult();
		// Only the exact password continues. Any other entry, including an empty one, closes the
		// dialog without any action or message.
		if (application.getConfigurationParameter(session, "USAGE_PASSWORD", "1311").equals(result.dependencyValue)) {
			// set constraint
			control.setConstraints(48, "250",session, parameter, container);
			// The second call sends the same constraint 48 with "0" that show uses, after the
			// first call sent "250"; the order of the two calls is kept as written.
			control.setConstraints(48, "0",session, parameter, container);
			container.setDrawMode("valueupdate");
		} 
	}

	public PDMaskEquivalent getMask(Session session, Hashtable parameter,
			XMLDisplayPluginContainer container) throws PDAppServerException {
		return this;
	}

	public String getTitle(Session session, Hashtable parameter,
			XMLDisplayPluginContainer container) throws PDAppServerException {
		return application.getLabel("#REFRIGERANT_MANAGEMENT#");
	}

	/**
	 * Stores the control that every value read, constraint, print and step change goes through; it
	 * is never cleared here.
	 */
	public void setProcedureControl(InternalAirconProcedureControlInterface control, Session session, Hashtable parameter,
			XMLDisplayPluginContainer container) throws PDAppServerException {
		this.control = control;
	}

	/**
	 * Cancel leaves this mask by fetching the maintenance menu step mask, under instance name
	 * "maintenance", and handing it to the control to show.
	 */
	public void onCancel(Session session, Hashtable parameter,
			XMLDisplayPluginContainer container) throws PDAppServerException {
		// show maintenance menu step
		InternalAirconProcedureStepInterface nextStep=
			(InternalAirconProcedureStepInterface) application.getMask(session,"lorreVel.masks.Mask_maintenance_menu_stepImpl",
					"maintenance");
		control.showStep(nextStep,session, parameter, container);
	}

	
	/*****************************************************************************
	 * printer functionality
	 *  
	 */
	
	
	class PrinterVariation extends Variation 
	{	
		/**
		 * Printer choices are not preselectable, so the variation dialog waits for an explicit
		 * pick; data holds the Integer that selects the branch in the print callback.
		 */
		public PrinterVariation(String name, Object data) {
			super(name, data);
			this.preselectable = false;
		}
		
		
		
		@Override
		public PDMaskInformation getDataMask(Session session, Hashtable parameter,
				XMLDisplayPluginContainer container) throws PDAppServerException {
			// No data mask is offered for a printer choice; a choice carries only its name and its
			// Integer.
			return null;
		}
		
	}
	
	 /**
	  * Sets the same visible state on both optional buttons and skips any that were never
	  * supplied.
	  */
	 private void setStatusOnComponent(String status,Session session,
	                                   Hashtable parameter, XMLDisplayPluginContainer container) 
	                                   throws PDAppServerException{
		 if(backXBtn!=null) backXBtn.setVisibleState(status,session, parameter, container);	
		 if(printBtn!=null) printBtn.setVisibleState(status,session, parameter, container);	
	 }	 
	 
	 /**
	  * Returns true without any action and without touching the stored buttons.
	  */
	 public boolean back(Session session, Hashtable parameter,
				XMLDisplayPluginContainer container) throws PDAppServerException{
		 return true;
	 }
	 
	@Override
	public void setBackButtonInterface(InternalGUIComponentInterface guiComponentInterface,
			Session session, Hashtable parameter, XMLDisplayPluginContainer container)
			throws PDAppServerException {
		// Keeps the reference only so printing can disable and re-enable this button.
		backXBtn=guiComponentInterface;
		
	}


	public void onClose(Session session, Hashtable parameter,
			XMLDisplayPluginContainer container) throws PDAppServerException {
	}
	
	
	/**
	 * Offers Windows (data 1) and the device label (data 2), disables the buttons, and then
	 * handles the pick in an anonymous callback. The buttons are re-enabled on every path through
	 * that callback, including a cancel.
	 */
	public void onPrint(Session session, Hashtable parameter,XMLDisplayPluginContainer container) throws
					PDAppServerException{
		
		
		PrinterVariation vPrinters[] = new PrinterVariation[2];
		vPrinters[0]=new PrinterVariation("Windows", new Integer(1));
		vPrinters[1]=new PrinterVariation(application.getLabel("#DEVICE_COOLIUS2700IQ#"), new Integer(2));
		
	    // disable buttons while the printer is chosen
    	setStatusOnComponent(VISIBLE_STATE_DISABLED, session, parameter, container);
    	

		((WuerthAutoApplication)application).showVariation(getInstance(), vPrinters, 
		new InternalVariationCallbackInterface(){ 
				
					// Runs later, when the user closes the variation dialog, and uses the same
					// control and list fields as the rest of the mask.
					public void onVariation(Variation v, Session session, Hashtable parameter, 
										    XMLDisplayPluginContainer container)  throws PDAppServerException{
						
						if(v==null){ // abgebrochen oder X gedrückt
							setStatusOnComponent(VISIBLE_STATE_ENABLED, session, parameter, container);	
							
							return;
						}
						
						// The cast assumes the variation is one of the two PrinterVariation
						// objects built above, each carrying an Integer.
						int iPrinter=((Integer)((PrinterVariation)v).data).intValue();
						
						switch(iPrinter){
						  case 1: // Windows-Drucker
							  
							    // The no-argument SimpleDateFormat uses the default locale's short
							    // date and time pattern. The split assumes the date comes before
							    // the first space and the time follows it; any later part, such as
							    // an AM/PM marker, is dropped.
							    SimpleDateFormat formater = new SimpleDateFormat ();
							    String dateTime = formater.format(new Date());
							    
							    report_usage.addElementData("date" , "TEXTBOX" , dateTime.split(" ")[0]);
							    report_usage.addElementData("time" , "TEXTBOX" , dateTime.split(" ")[1]);
							    report_usage.addElementData("program" , "TEXTBOX" , 
							    	      application.getLabel("#REFRIGERANT_MANAGEMENT#"));
							    // The client fields are copied from session parameters and turned
							    // into text by concatenating them with an empty string.
							    report_usage.addElementData("firmname" , "TEXTBOX" , 
							    		          (session.getParam("r_client_name")) + "");
							    report_usage.addElementData("street" , "TEXTBOX" , 
						    		              (session.getParam("r_client_address")) + "");
							    report_usage.addElementData("city" , "TEXTBOX" ,
						    		              (session.getParam("r_client_city")) + "");
							    report_usage.addElementData("phone" , "TEXTBOX" ,
						    		              (session.getParam("r_client_tel")) + "");
							    					    
							    // The report reads the control again rather than the list rows, so
							    // it repeats the list's formulas with the same 1000.0 and 3600
							    // scaling.
							    report_usage.addElementData("num_charges" , "TEXTBOX" , control.getNum_charges()+"");
							    report_usage.addElementData("num_transfers" , "TEXTBOX" , control.getNum_transfers()+"");
							    report_usage.addElementData("num_recovers" , "TEXTBOX" , control.getNum_recovers()+"");
							    report_usage.addElementData("num_oil_injects" , "TEXTBOX" , control.getNum_oil_injects()+"");
							    report_usage.addElementData("num_dye_injects" , "TEXTBOX" , control.getNum_dye_injects()+"");
							    report_usage.addElementData("num_evacuates" , "TEXTBOX" , control.getNum_evacuates()+"");
							    report_usage.addElementData("num_flushes" , "TEXTBOX" , control.getNum_flushes()+"");
							    report_usage.addElementData("num_leak_tests" , "TEXTBOX" , control.getNum_leak_tests()+"");
							    report_usage.addElementData("num_recycles" , "TEXTBOX" , control.getNum_recycles()+"");
							    report_usage.addElementData("num_auto_cycles" , "TEXTBOX" , control.getNum_auto_cycles()+"");
							    report_usage.addElementData("last_charged" , "TEXTBOX" , control.getLast_charged()+"");
							    report_usage.addElementData("last_dye_injected" , "TEXTBOX" , control.getLast_dye_injected()+"");
							    report_usage.addElementData("last_oil_injected" , "TEXTBOX" , control.getLast_oil_injected()+"");
							    report_usage.addElementData("last_recovered" , "TEXTBOX" , control.getLast_recovered()+"");
							    report_usage.addElementData("last_transferred" , "TEXTBOX" , control.getLast_transferred()+"");
							    report_usage.addElementData("total_charged" , "TEXTBOX" , control.getCharged()/1000.0+"");
							    report_usage.addElementData("total_transferred" , "TEXTBOX" , control.getTransferred()/1000.0+"");
							    report_usage.addElementData("total_recovered" , "TEXTBOX" , control.getRecovered()/1000.0+"");
							    report_usage.addElementData("total_oil_injected" , "TEXTBOX" , control.getOil_injected()/1000.0+"");
							    report_usage.addElementData("total_dye_injected" , "TEXTBOX" , control.getDye_injected()/1000.0+"");
							    // These match rows 21 and 22 of the list: for a counter of 10800,
							    // 300 - 3.0 = 297.0.
							    report_usage.addElementData("100_service" , "TEXTBOX" , 
							    		                    (100 - (control.getUsage_100_service()/36)/100.0)+"");
							    report_usage.addElementData("300_service" , "TEXTBOX" ,
							    		                    (300 - (control.getUsage_300_service()/36)/100.0)+"");
							    report_usage.addElementData("total_working_hours" , "TEXTBOX" , 
							    		                    (control.getUsage_total()/36)/100.0 +"");
							    
							    container.insertValue(report_usage.show(parameter));
								container.setDrawMode("valueupdate");
																
								break;
						  // Handles choice 2 and any other value. Each saved row becomes a line
						  // "name: value" followed by a newline; if onUsageData has not filled the
						  // list yet, the text is empty.
						  default: // Coolius 2700iq
							  String printText="";
	  
							  for(int i=0;i<WOW_2700PCParametersRAMList.getRowCount();i++){
								  // Saved rows are fetched by the ids given in onUsageData, which
								  // start at 1, hence i+1 for the zero-based loop index.
								  PDAppServerListRow row=WOW_2700PCParametersRAMList.getSavedRow(i+1);
								  printText+=row.getData("NAME")+": "+row.getData("VALUE")+"\n";
							  }

							  // The text is set before print is called, because print sends what
							  // was set last.
							  control.setPrintText("","",printText, session, parameter, container);
							  control.print(session, parameter, container);
						}
						// Re-enabling here covers both printer branches; the cancel branch
						// re-enables on its own before returning.
						setStatusOnComponent(VISIBLE_STATE_ENABLED, session, parameter, container);
		
					}; 

		
		}, session, parameter, container);
		 
	}
	
	

	public void print(Session session, Hashtable parameter,XMLDisplayPluginContainer container) throws
					PDAppServerException{
				// The print interface entry point does exactly what the on-mask print action does.
				onPrint(session,parameter,container);
	}

	public void setInternalBackFunctionCallbackInterface(InternalBackFunctionCallbackInterface backCallbackInt, 
			                                             Session session, Hashtable parameter,
								          				 XMLDisplayPluginContainer container) throws PDAppServerException {
	}
	
	
	/**
	 * A non-null external print button replaces the mask's own button, which is hidden and
	 * redrawn, and the external one is enabled and stored. A null argument leaves the mask's
	 * button and any earlier stored printBtn unchanged.
	 */
	public void setPrintButtonInterface(InternalGUIComponentInterface printBtnInt, 
				                        Session session, Hashtable parameter, 
				                        XMLDisplayPluginContainer container) throws PDAppServerException {
		
		if(printBtnInt!=null){ // button Drucken on display 
			button_TCButton1.setVisibleStateHidden();
			container.insertValue(button_TCButton1.show(parameter));
			container.setDrawMode("valueupdate");
			printBtnInt.setVisibleState(VISIBLE_STATE_ENABLED,session, parameter, container);
			printBtn=printBtnInt;
		}
	} 
	
	


}
