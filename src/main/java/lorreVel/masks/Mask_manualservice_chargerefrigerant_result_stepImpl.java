/*
 * Shows the result step of a refrigerant charge procedure and lets the user print and store that
 * result. The target amount, the charged amount and the result or error text all come from the
 * procedure control. Printing runs as a chain of selection dialogs: print offers printing with or
 * without client data, and the client path goes through the client search mask and
 * onClientSelected. Then onPrint picks a mechanic, the private print offers a printer, and
 * print(int, ...) either fills the report or hands text to the device before onSave stores a
 * record. The fields clientInfo, mechanic and dateTime carry values between these steps for the
 * one print in progress. When the control reports an error, show starts a countdown, and onNext
 * and onRepeat wait until countdownReached clears errorTimer.
 */
package lorreVel.masks;

import AppServer.basic.PDAppServerException;
import AppServer.basic.PDAppServerListRow;
import AppServer.basic.Session;
import AppServer.business_logic.Application;
import AppServer.business_logic.CommunicationInterfaceApplication;
import AppServer.display_logic.PDMaskEquivalent;
import AppServer.display_logic.PDMaskInformation;
import AppServer.display_logic.XMLDisplayPluginContainer;
import AppServer.factories.InternalStorageDataProviderFactory;
import AppServer.interface_logic.InternalBackFunctionCallbackInterface;
import AppServer.interface_logic.InternalBackFunctionInterface2;
import AppServer.interface_logic.InternalDocumentReceiverInterface;
import AppServer.interface_logic.InternalGUIComponentInterface;
import AppServer.interface_logic.InternalPrintFunctionInterface;
import AppServer.interface_logic.InternalStorageCallBackInterface;
import AppServer.interface_logic.InternalVariationCallbackInterface;
import AppServer.interface_logic.Variation;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;

import lorreVel.interfaces.InternalAirconCountdownInterface;
import lorreVel.interfaces.InternalAirconProcedureControlInterface;
import lorreVel.interfaces.InternalAirconProcedureStepInterface;

import wuerth_auto.application.WuerthAutoApplication;

 /**
  * The mask components used below (edit fields, buttons, report, mechanics list) and the
  * application field come from the superclass chain, not from this class.
  */
 public class Mask_manualservice_chargerefrigerant_result_stepImpl extends Mask_manualservice_chargerefrigerant_result_stepStub 
   implements InternalAirconProcedureStepInterface, InternalAirconCountdownInterface, 
               InternalPrintFunctionInterface, InternalBackFunctionInterface2, InternalDocumentReceiverInterface, InternalStorageCallBackInterface{		

	PDMaskEquivalent storageSearchClientMask = null; 
	PDMaskEquivalent storageClientDetailMask = null; 	
	
    /**
     * Client chosen through the search or detail mask. While it is null, getPrintText writes no
     * client block and blanks the report's client fields. print sets it back to null after each
     * print.
     */
    private CommunicationInterfaceApplication.CLIENT_INFO clientInfo = null;
    
    /**
     * Set through setDocument. While it is null, show leaves plate and VIN unfilled, print skips
     * the vehicle figures and onSave stores nothing.
     */
    private Application.DOCUMENT document = null;
    
	/**
	 * Set by getMechanic directly or in its dialog callback; read by print(int, ...) and by
	 * saveValues.
	 */
	private String mechanic;
	/**
	 * Set at the start of print(int, ...) and read by saveValues through onSave, so a record can
	 * only be built after a print has set it.
	 */
	private String dateTime;
	/**
	 * Read in the polling loops of onNext and onRepeat; volatile makes a write from
	 * countdownReached visible to a thread that is already looping.
	 */
	private volatile boolean errorTimer;
	/**
	 * Printer code: 1 fills the report, 2 prints on the device through the control. It is reset to
	 * 1 each time the printer choice is offered.
	 */
	private int printer;

    /**
     * Buttons handed in by the host; setStatusOnComponent disables and re-enables them around
     * dialogs, and either may be null.
     */
    private InternalGUIComponentInterface backXBtn = null;
    private InternalGUIComponentInterface printBtn = null;

    /**
     * Set by setProcedureControl and needed before show. It supplies values by key with a default
     * and drives the countdown, stop, cancel and device printing.
     */
    private InternalAirconProcedureControlInterface control;
         	

public Mask_manualservice_chargerefrigerant_result_stepImpl(Session session, String instance) throws PDAppServerException {
	super(session, instance);
}

/**
 * Joins the two labels with " - ".
 */
public String getTitle(Session session, Hashtable params, XMLDisplayPluginContainer xmldisplay) throws PDAppServerException {
	return application.getLabel("#CHARGE_REFRIGERANT#") + " - " + application.getLabel("#RESULT#");
}

public void show(Session session, Hashtable params, XMLDisplayPluginContainer xmldisplay) throws PDAppServerException {
	NumberFormat format = NumberFormat.getNumberInstance();
	format.setMaximumFractionDigits(2);
	format.setMinimumFractionDigits(2);
	
	// Keys read from the control: chargerefrigerant is the target amount and charged_amount the
	// amount charged, each defaulting to "0".
	edit_charge_amount.setValue(control.getValue("chargerefrigerant", "0"));
	edit_charged_amount.setValue(control.getValue("charged_amount", "0"));
	
	// An empty error text counts as success and shows the result text; any non-empty error
	// replaces the result in the status line.
	if("".equals(control.getValue("error", "")))
		html_result.setValue("<font face=\"Arial\" size=\"+1\">" + application.getLabel("#status#") + ": " + control.getValue("result", ""));
	else
		html_result.setValue("<font face=\"Arial\" size=\"+1\">" + application.getLabel("#status#") + ": " + control.getValue("error", ""));
					
    button_backBtn.setVisibleState("hidden");
    xmldisplay.insertValue(this.button_backBtn.show(params));
		
	if (document != null) {
       // Plate and VIN are preloaded from the document model's selected properties, defaulting to
       // "". onSave writes the edited values back to the same properties.
       this.edit_carnumber.setValue((String) document.getSystem().getModel().getSelectedProperty("PLATE_NUMBER", ""));	
       this.edit_vin.setValue((String) document.getSystem().getModel().getSelectedProperty("VIN", ""));
		
       xmldisplay.insertValue(this.edit_carnumber.show(params));
       xmldisplay.insertValue(this.edit_vin.show(params));
	}

	// The amounts are display-only on this step.
	edit_charge_amount.setVisibleStateDisabled();
	edit_charged_amount.setVisibleStateDisabled();
			
    xmldisplay.insertValue(this.edit_carnumber.show(params));
	xmldisplay.insertValue(this.html_result.show(params));
	xmldisplay.insertValue(this.edit_charge_amount.show(params));
	xmldisplay.insertValue(this.edit_charged_amount.show(params));
    
	// On an error result, errorTimer blocks onNext and onRepeat until countdownReached clears it
	// after the 10-unit countdown. Any other result clears it here.
	errorTimer = false;
	if(!"".equals(control.getValue("error", ""))) {
		errorTimer = true;
		control.startCountdown(getInstance(), "", null, 10, session, params, xmldisplay);
	}	
		
	// The layout is inserted after all the component values.
	xmldisplay.insertMask(getMaskLayout());
}

public void countdownReached(double hp, double lp, double vent_temperature, Session session, Hashtable params, XMLDisplayPluginContainer xmldisplay) throws PDAppServerException {
	// Pausing the control and then clearing the flag lets a waiting onNext or onRepeat continue.
	control.pause(session, params, xmldisplay);
	errorTimer = false;
}

private void print(int printer, String PrintText, Session session, Hashtable params, XMLDisplayPluginContainer xmldisplay) throws PDAppServerException {
	SimpleDateFormat formater = new SimpleDateFormat();
	// The default SimpleDateFormat pattern puts the date and the time apart by a space. Index 0 of
	// the split is taken as the date and index 1 as the time, here and in saveValues.
	dateTime = formater.format(new Date());

	// Code 2 sends plate, VIN and text to the control's device print; any other code fills and
	// shows the report.
	if(printer == 2) { 	
		control.setPrintText(this.edit_carnumber.getValue(), this.edit_vin.getValue(), PrintText, session, params, xmldisplay);	
		control.print(session, params, xmldisplay);
	}	
	else {
		this.report_manualservice_chargerefrigerant_result.addElementData("firmname", "TEXTBOX", "" + session.getParam("r_client_name"));
		this.report_manualservice_chargerefrigerant_result.addElementData("street", "TEXTBOX", "" + session.getParam("r_client_address"));
		this.report_manualservice_chargerefrigerant_result.addElementData("city", "TEXTBOX", "" + session.getParam("r_client_city"));	
		this.report_manualservice_chargerefrigerant_result.addElementData("inspector", "TEXTBOX", mechanic);	
		this.report_manualservice_chargerefrigerant_result.addElementData("comments_value", "TEXTBOX", PrintText);	

		this.report_manualservice_chargerefrigerant_result.addElementData("date", "TEXTBOX", dateTime.split(" ")[0]);	
		this.report_manualservice_chargerefrigerant_result.addElementData("time", "TEXTBOX", dateTime.split(" ")[1]);	
				
		this.report_manualservice_chargerefrigerant_result.addElementData("program", "TEXTBOX", application.getLabel("#CHARGE_REFRIGERANT#"));	

		this.report_manualservice_chargerefrigerant_result.addElementData("firmname", "TEXTBOX", "" + session.getParam("r_client_name"));
		this.report_manualservice_chargerefrigerant_result.addElementData("street", "TEXTBOX", "" + session.getParam("r_client_address"));
		this.report_manualservice_chargerefrigerant_result.addElementData("city", "TEXTBOX", "" + session.getParam("r_client_city"));
		this.report_manualservice_chargerefrigerant_result.addElementData("phone", "TEXTBOX", "" + session.getParam("r_client_tel"));
		if(document != null) {
			this.report_manualservice_chargerefrigerant_result.addElementData("figure2", "TEXTBOX", document.getManufacturerName());		
			this.report_manualservice_chargerefrigerant_result.addElementData("figure3", "TEXTBOX", document.getModelName() + " " + document.getSystem().getModel().getSelectedProperty("LITER", ""));		
			this.report_manualservice_chargerefrigerant_result.addElementData("figure4", "TEXTBOX", document.getSystem().getModel().getSelectedProperty("MOTOR_CODE", ""));				
		}
		this.report_manualservice_chargerefrigerant_result.addElementData("carNumber", "TEXTBOX", this.edit_carnumber.getValue());	
		this.report_manualservice_chargerefrigerant_result.addElementData("vin", "TEXTBOX", this.edit_vin.getValue());

		this.report_manualservice_chargerefrigerant_result.addElementData("inspector", "TEXTBOX", mechanic);	
		// Comments are the error text followed by the result text, each with <br> turned into a
		// line break.
		this.report_manualservice_chargerefrigerant_result.addElementData("comments_value", "TEXTBOX", control.getValue("error", "").replace("<br>",  "\n") + control.getValue("result", "").replace("<br>",  "\n"));
					
		this.report_manualservice_chargerefrigerant_result.addElementData("refrigerant_charged", "TEXTBOX", this.edit_charged_amount.getValue());	 			
		this.report_manualservice_chargerefrigerant_result.addElementData("refrigerant_soll", "TEXTBOX", this.edit_charge_amount.getValue());	 			
	
        // The filled report is sent as a value update of the current display.
        xmldisplay.insertValue(this.report_manualservice_chargerefrigerant_result.show(params));            
        xmldisplay.setDrawMode("valueupdate");
	}
	
	// onSave runs after either printer path, so each print also stores a record when onSave's
	// conditions hold.
	onSave(session, params, xmldisplay);

	// mechanic is cleared only after onSave, because saveValues writes it into the stored record;
	// the next onPrint must pick a mechanic again (and names no client unless one is chosen).
	clientInfo = null;
	mechanic = null;
}

/**
 * Builds plain text: an optional client block ending in a "###" line, then the target and charged
 * amounts with the gram label, then any error. For example, charged_amount "450" and
 * chargerefrigerant "500" give an "ist: 450" line and a "soll: 500" line.
 */
private String getPrintText() {
	String PrintText = "";
			
	if(clientInfo != null) {
		// An empty name part is left out. For example, NAME1 "A" and NAME2 "" give "A \n". The
		// street line is always added, even when empty.
		PrintText += ("".equals(clientInfo.NAME1) ? "" : clientInfo.NAME1 + " ")  + ("".equals(clientInfo.NAME2) ? "" : clientInfo.NAME2) + "\n";
		PrintText += clientInfo.STREET + "\n";
		// City code and city are joined the same way as the names, and this line closes the client
		// block with the separator.
		PrintText += ("".equals(clientInfo.CITYCODE) ? "" : clientInfo.CITYCODE + " ") + ("".equals(clientInfo.CITY) ? "" : clientInfo.CITY) + "\n###\n";
			
		// The report's client fields get the same joined values; the else branch sets them to ""
		// when no client is chosen.
		report_manualservice_chargerefrigerant_result.addElementData("client_name", "TEXTBOX", ("".equals(clientInfo.NAME1) ? "" : clientInfo.NAME1 + " ") + ("".equals(clientInfo.NAME2) ? "" : clientInfo.NAME2));
		report_manualservice_chargerefrigerant_result.addElementData("client_street", "TEXTBOX", clientInfo.STREET);
		report_manualservice_chargerefrigerant_result.addElementData("client_city", "TEXTBOX", ("".equals(clientInfo.CITYCODE) ? "" : clientInfo.CITYCODE + " ") + ("".equals(clientInfo.CITY) ? "" : clientInfo.CITY));
		}	
	else {
    	report_manualservice_chargerefrigerant_result.addElementData("client_name", "TEXTBOX", "");
	   	report_manualservice_chargerefrigerant_result.addElementData("client_street", "TEXTBOX", "");
	   	report_manualservice_chargerefrigerant_result.addElementData("client_city", "TEXTBOX", "");
	
		}
	
	PrintText += application.getLabel("#CHARGE_REFRIGERANT#") + "\n";
	PrintText += application.getLabel("#REFRIGERANT#") + " ist: " + control.getValue("charged_amount", "0") + application.getLabel("#GR#")+ "\n";
	PrintText += application.getLabel("#REFRIGERANT#") + " soll: " + control.getValue("chargerefrigerant", "0") + application.getLabel("#GR#") + "\n";
	
	// Only the error text is appended here; the result text is not part of the printed text.
	String result = control.getValue("error", "");
	if(!"".equals(result))
		PrintText += "\n" + result.replace("<br>",  "\n");

	return PrintText;
}

private void getMechanic(Session session, Hashtable params, XMLDisplayPluginContainer xmldisplay) throws PDAppServerException {
	// Reads every row of the mechanics list. With exactly one row, that mechanic is taken
	// directly; otherwise a selection dialog opens.
	PDAppServerListRow[] data = WOW_MechanicsList.getBlockDataByIndex(0, -1);
	if(data.length != 1) {
		ResultVariation[] variations = new ResultVariation[data.length];
		for(int x=0; x < data.length; x++)
			variations[x] =  new ResultVariation(data[x].getData("MECHANIC_NAME"), data[x]);
	
		// Host buttons stay disabled while the dialog is open, and the callback enables them again
		// whatever the choice.
		setStatusOnComponent(VISIBLE_STATE_DISABLED, session, params, xmldisplay);
	
		((WuerthAutoApplication)application).showVariation(getInstance(), variations, new InternalVariationCallbackInterface() { 
		public void onVariation(Variation variation, Session session, Hashtable params, XMLDisplayPluginContainer xmldisplay)  throws PDAppServerException {
			setStatusOnComponent(VISIBLE_STATE_ENABLED, session, params, xmldisplay);
	
			// With no variation nothing is printed and mechanic keeps its value.
			if(variation == null)
				return;
        
			PDAppServerListRow data = (PDAppServerListRow) ((ResultVariation) variation).data;
	
			mechanic = data.getData("MECHANIC_NAME");
			
			// The dialog path prints from inside the callback, because onPrint has already checked
			// mechanic by then.
			print(getPrintText() + application.getLabel("#MECHANIC#") + ": " + mechanic + "\n", session, params, xmldisplay);
		}
	}, session, params, xmldisplay); 
	}
	else
	   mechanic = data[0].getData("MECHANIC_NAME");
}

public void onPrint(Session session, Hashtable params, XMLDisplayPluginContainer xmldisplay) throws PDAppServerException {
	// Cleared first so that the check below depends only on getMechanic's direct result and not on
	// an earlier print.
	mechanic = null;

    getMechanic(session, params, xmldisplay);

	// Null here means the mechanic dialog was opened, and its callback does the printing.
	if(mechanic == null)
		return;	

	print(getPrintText() + application.getLabel("#MECHANIC#") + ": " + mechanic + "\n", session, params, xmldisplay);		
}

public void onPrintClient(Session session, Hashtable params, XMLDisplayPluginContainer xmldisplay) throws PDAppServerException {
	// Goes through the client search; onClientSelected then loads the chosen client and calls
	// onPrint.
	onSelectClient(session, params, xmldisplay);
}  
	
public PDMaskEquivalent getMask(Session session, Hashtable params, XMLDisplayPluginContainer xmldisplay) throws PDAppServerException {
	return this;
}
	// interface methods
public void setProcedureControl(InternalAirconProcedureControlInterface control, Session session, Hashtable params, XMLDisplayPluginContainer xmldisplay) throws PDAppServerException {
	this.control = control;
}    
  
    
public void onPrev(Session session, Hashtable params, XMLDisplayPluginContainer xmldisplay) throws PDAppServerException {
	// Stops the procedure before moving back to the manual service menu step, which is looked up
	// by class name with instance "menu".
	control.stop(session, params, xmldisplay);
	    
	InternalAirconProcedureStepInterface mask = (InternalAirconProcedureStepInterface) application.getMask(session, "lorreVel.masks.Mask_manualservice_menu_stepImpl", "menu");
			
	control.showStep(mask, session, params, xmldisplay);    
}
    
public void onNext(Session session, Hashtable params, XMLDisplayPluginContainer xmldisplay) throws PDAppServerException {
	// Waits in one-second sleeps while the error countdown runs; an interrupt is only printed and
	// the loop goes on.
	while(errorTimer == true) {
		try {
			Thread.sleep(1000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
		// Cancel ends the procedure from this last step.
		control.cancel(session, params, xmldisplay);
}
    
public void onRepeat(Session session, Hashtable params, XMLDisplayPluginContainer xmldisplay) throws PDAppServerException {
	// Waits the same way as onNext, then returns to the menu step just as onPrev does.
	while(errorTimer == true) {
		try {
			Thread.sleep(1000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
	control.stop(session, params, xmldisplay);
		    
	InternalAirconProcedureStepInterface mask = (InternalAirconProcedureStepInterface) application.getMask(session, "lorreVel.masks.Mask_manualservice_menu_stepImpl", "menu");
		
	control.showStep(mask, session, params, xmldisplay);
}
    
public void onSelectClient(Session session, Hashtable params, XMLDisplayPluginContainer xmldisplay) throws PDAppServerException {
	InternalStorageDataProviderFactory storageFactory = new InternalStorageDataProviderFactory(application, session, params, xmldisplay);
	// Passes this mask as the callback, so onClientSelected or onCloseClientSelectMask follows.
	storageFactory.showClientSearchMask(getInstance(), this, session, params, xmldisplay);
}    

	// internal storage methods
public void onClientSelected(Session session, Hashtable params, XMLDisplayPluginContainer xmldisplay) throws PDAppServerException {
	// The client comes from the application after the selection, and printing goes on at once with
	// it.
	clientInfo = application.getClientInformation(session, params, xmldisplay);
	onPrint(session, params, xmldisplay);
}    

public void onCloseClientSelectMask(Session session, Hashtable params, XMLDisplayPluginContainer xmldisplay) throws PDAppServerException {
	// Closing the search without a choice only enables the host buttons again.
	setStatusOnComponent(VISIBLE_STATE_ENABLED, session, params, xmldisplay);
}
    
public void onNewClient(Session session, Hashtable hash, XMLDisplayPluginContainer xmldisplay) throws PDAppServerException {
	try {
		InternalStorageDataProviderFactory storageFactory = new InternalStorageDataProviderFactory(application, session, hash, xmldisplay);
		// Opens an empty detail mask for a new client; its outcome arrives in the onSaveResult
		// methods. Exceptions are printed and not passed on.
		storageFactory.showClientDetailInformationMask(getInstance(), this, null, session, hash, xmldisplay);
	} catch (Exception e) {
		e.printStackTrace();
	}
}   
	// internal storage result - methods
public void onSaveResultSuccess(Session session, Hashtable hash, XMLDisplayPluginContainer xmldisplay) throws PDAppServerException {
 		// Success and error both reload the client information and print; a cancel does nothing.
 		onNewClientInformation(session, hash, xmldisplay);
}
    
public void onSaveResultError(Session session, Hashtable hash, XMLDisplayPluginContainer xmldisplay) throws PDAppServerException {
 		onNewClientInformation(session, hash, xmldisplay);
	 }
    
public void onSaveResultCancel(Session session, Hashtable hash, XMLDisplayPluginContainer xmldisplay) throws PDAppServerException {
	}
	
private void onNewClientInformation(Session session, Hashtable params, XMLDisplayPluginContainer xmldisplay) throws PDAppServerException {
	clientInfo = application.getClientInformation(session, params, xmldisplay);
	onPrint(session, params, xmldisplay);
}
    
public void onSave(Session session, Hashtable params, XMLDisplayPluginContainer xmldisplay) throws PDAppServerException {
	// Needs a document and at least one non-empty field among plate and VIN. For example, plate ""
	// and VIN "" store nothing, while plate "" and VIN "X" store a record.
	if(document != null && (!"".equals(this.edit_carnumber.getValue()) || !"".equals(this.edit_vin.getValue()))) {
			
		CommunicationInterfaceApplication.STORAGE_INFO info = new CommunicationInterfaceApplication.STORAGE_INFO();
		// The record is marked with type 8, version 1 and the provider string, and its data is the
		// text from saveValues.
		info.DATA_TYPE = 8;
		info.VERSION = 1;
		info.DATA = saveValues();
		info.DATA_PROVIDER = "lorreVel";
		
		Application.SYSTEM system = document.getSystem();
		Application.MODEL model = system.getModel();
		// Writes the edited plate and VIN into the document model, where show reads them on its
		// next call.
		model.addSelectedProperty(application.new PROPERTY(document, 1, "PLATE_NUMBER", edit_carnumber.getValue()));
		model.addSelectedProperty(application.new PROPERTY(document, 1, "VIN", edit_vin.getValue()));
			
		InternalStorageDataProviderFactory storage_factory = new InternalStorageDataProviderFactory(application, session, params, xmldisplay);
		// Saves with the current clientInfo, which is null when no client was chosen.
		storage_factory.getInternalStorageInterface(session, params, xmldisplay).saveInformation(getInstance(), document, clientInfo, info, null, session, params, xmldisplay);
   	}
}
 
/**
 * Builds newline-separated text: a first line "5", then key=value lines. For example, error "" and
 * result "done" give the line "comments=<br>done".
 */
private String saveValues() {
	String values = "";
		
	values += "5";	
	values += "\ndate=" + dateTime.split(" ")[0];		
	values += "\ntime=" + dateTime.split(" ")[1];	
	values += "\nmechanic=" + mechanic;
	// Newlines are turned into <br> so that each value stays on its own line of the record.
	values += "\ncomments=" + control.getValue("error", "").replace("\n", "<br>") + "<br>" + control.getValue("result", "").replace("\n", "<br>");
	// oil_soll holds the target amount and oil_ist the charged amount, both taken from the edit
	// fields.
	values += "\noil_soll=" + edit_charge_amount.getValue();
	values += "\noil_ist=" + edit_charged_amount.getValue();		

	return values;
}

public void onOpenValves(Session session, Hashtable params, XMLDisplayPluginContainer xmldisplay) throws PDAppServerException {	
}
    
public void onClose(Session session, Hashtable params, XMLDisplayPluginContainer xmldisplay) throws PDAppServerException {    
}
    
/**
 * Selection entry with a label and an attached object: a mechanics list row in getMechanic, or the
 * Integer option 1 or 2 in print. It is never preselected and has no data mask.
 */
class ResultVariation extends Variation {
	         public ResultVariation(String name, Object data) {
	            super(name, data);
	            preselectable = false;
	         }    
	         	
	         public PDMaskInformation getDataMask(Session session, Hashtable params, XMLDisplayPluginContainer xmldisplay) throws PDAppServerException {
	                  return null;
	         }
	      }
	
/**
 * Offers the printer choice. The parameters are final because the anonymous callback captures
 * them.
 */
private void print(final String PrintText, final Session session, final Hashtable params, final XMLDisplayPluginContainer xmldisplay) throws PDAppServerException {
	PrinterVariation[] variations = new PrinterVariation[2];
		
	variations[0] = new PrinterVariation("Windows", 1); 
	variations[1] = new PrinterVariation(application.getLabel("#DEVICE_COOLIUS2700IQ#"),2); 

	setStatusOnComponent(VISIBLE_STATE_DISABLED, session, params, xmldisplay);

	printer = 1;
	
	((WuerthAutoApplication)application).showVariation(getInstance(), variations, new InternalVariationCallbackInterface() { 
	public void onVariation(Variation variation, Session session, Hashtable params, XMLDisplayPluginContainer xmldisplay)  throws PDAppServerException {
		setStatusOnComponent(VISIBLE_STATE_ENABLED, session, params, xmldisplay);
		
		if(variation == null)
		   return;
		        
		// The data is the Integer code 1 or 2 given to the variations above.
		printer = (Integer) ((PrinterVariation) variation).data;
		
		print(printer, PrintText, session, params, xmldisplay);
	}
}, session, params, xmldisplay); 		
}
         
/**
 * Entry point for printing: option 1 prints without client data and option 2 with it.
 */
public void print(Session session, Hashtable params, XMLDisplayPluginContainer xmldisplay) throws PDAppServerException {
	ResultVariation[] variations = new ResultVariation[2];
			
	variations[0] = new ResultVariation(application.getLabel("#WITHOUT_CLIENT_DATA#"), 1); 
	variations[1] = new ResultVariation(application.getLabel("#WITH_CLIENT_DATA#"), 2); 
	
    setStatusOnComponent(VISIBLE_STATE_DISABLED, session, params, xmldisplay);

	((WuerthAutoApplication)application).showVariation(getInstance(), variations, new InternalVariationCallbackInterface() { 
		public void onVariation(Variation variation, Session session, Hashtable params, XMLDisplayPluginContainer xmldisplay)  throws PDAppServerException {
			// With no choice, only the host buttons are enabled again.
			if(variation == null) {
				setStatusOnComponent(VISIBLE_STATE_ENABLED, session, params, xmldisplay);
				return;
				}
		        
				int printoption = (Integer) ((ResultVariation) variation).data;
		
				// Asks the client side for the current plate and VIN field values, naming onPrint
				// for option 1 and onPrintClient for any other option.
				xmldisplay.insertValue(getClientValues(new String[] {edit_carnumber.getInstanceName(), edit_vin.getInstanceName()}, printoption == 1 ? "onPrint" : "onPrintClient", session, params, xmldisplay));
				xmldisplay.setDrawMode("valueupdate");
			}
        }, session, params, xmldisplay);         
}

/**
 * A non-null component replaces this mask's own two print buttons, which are hidden; it is enabled
 * and kept for setStatusOnComponent.
 */
public void setPrintButtonInterface(InternalGUIComponentInterface guiComponentInterface, Session session, Hashtable params, XMLDisplayPluginContainer xmldisplay) throws PDAppServerException {
	if(guiComponentInterface != null) {
		button_print.setVisibleStateHidden();
		button_print_client.setVisibleStateHidden();
		xmldisplay.insertValue(button_print.show(params));
		xmldisplay.insertValue(button_print_client.show(params));
		xmldisplay.setDrawMode("valueupdate");
		guiComponentInterface.setVisibleState(VISIBLE_STATE_ENABLED, session, params, xmldisplay);
		printBtn = guiComponentInterface;
	}
}
         
/**
 * Selection entry whose data is the Integer printer code; it is never preselected and has no data
 * mask.
 */
class PrinterVariation extends Variation {
	         public PrinterVariation(String name, Object data) {
	            super(name, data);
	            preselectable = false;
	         }    
	         	
	         public PDMaskInformation getDataMask(Session session, Hashtable params, XMLDisplayPluginContainer xmldisplay) throws PDAppServerException {
	               return null;
	         }
	   }


	// interface methods
	public void setDocument(Application.DOCUMENT document, Session session, Hashtable params, XMLDisplayPluginContainer xmldisplay) throws PDAppServerException {
		this.document = document;
	}
	   
	/**
	 * Applies the given state to each host button that has been set.
	 */
	private void setStatusOnComponent(String status, Session session, Hashtable params, XMLDisplayPluginContainer xmldisplay) throws PDAppServerException {
        if(backXBtn != null)
        	backXBtn.setVisibleState(status, session, params, xmldisplay);
             
        if(printBtn != null)
        	printBtn.setVisibleState(status, session, params, xmldisplay);
	}     

    
    public boolean back(Session session, Hashtable params, XMLDisplayPluginContainer xmldisplay) throws PDAppServerException {	    
        // Always allows going back without doing anything further.
        return true;
    }
    
	public void setBackButtonInterface(InternalGUIComponentInterface guiComponentInterface, Session session, Hashtable params, XMLDisplayPluginContainer xmldisplay) throws PDAppServerException {
		this.backXBtn = guiComponentInterface;
	}
   
    public void setInternalBackFunctionCallbackInterface(InternalBackFunctionCallbackInterface callbackInterface, Session session, Hashtable params, XMLDisplayPluginContainer xmldisplay) throws PDAppServerException {
    }
}
