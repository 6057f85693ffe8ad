/*
 * Shows the result of a refrigerant recovery step: it reads the recovered amounts, the result text
 * and any error from the procedure control, shows them in read-only fields with a status line, and
 * prints and stores them on request. Printing runs as a chain of selection dialogs whose callbacks
 * carry it forward. The chain is client-data choice, then optional client search, then mechanic
 * choice, then printer choice, and finally either device printing or a report followed by onSave.
 * clientInfo, mechanic, dateTime and printer are shared across those callbacks and cleared after
 * each print. An error result starts a countdown, and onNext and onRepeat wait on the volatile
 * errorTimer flag until countdownReached clears it.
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
 * Serves as the procedure step, the countdown receiver, the print and back handlers, and the
 * storage callback, so the procedure control, the client search mask and the storage layer all
 * call back into this one instance.
 */
public class Mask_manualservice_recover_result_stepImpl extends Mask_manualservice_recover_result_stepStub implements InternalAirconProcedureStepInterface, InternalAirconCountdownInterface, InternalPrintFunctionInterface, InternalBackFunctionInterface2, InternalStorageCallBackInterface, InternalDocumentReceiverInterface
{
	//Kunde waehlen oder anlegen
	PDMaskEquivalent storageSearchClientMask = null;
	//Kundendetails anzeigen
	PDMaskEquivalent storageClientDetailMask = null;
	/**
	 * Set by onClientSelected or onNewClientInformation just before onPrint runs. It is read by
	 * getPrintText and onSave, and print(int, ...) sets it back to null afterwards.
	 */
	private CommunicationInterfaceApplication.CLIENT_INFO clientInfo = null;
	/**
	 * Given by setDocument; while it is null, the vehicle fields stay unfilled, the report gets no
	 * vehicle data and onSave stores nothing.
	 */
	private Application.DOCUMENT document = null;
	
	//Boolean to show witch timer counts down
	private volatile boolean errorTimer = false;
	
	/**
	 * Null means no mechanic has been chosen yet; onPrint uses this to tell whether getMechanic
	 * finished at once or handed off to a dialog.
	 */
	private String mechanic;
	/**
	 * Written by print(int, ...) before onSave runs; saveValues and the report split it at the
	 * first space into a date part and a time part.
	 */
	private String dateTime;
	/**
	 * Holds the printer option from the dialog in the private print(String, ...): 1 builds the
	 * report, 2 prints on the device.
	 */
	private int printer;
	
	/**
	 * Supplied by setBackButtonInterface and toggled by setStatusOnComponent while a dialog is
	 * open; while it is null it is skipped.
	 */
	private InternalGUIComponentInterface backXBtn = null;
	
	/**
	 * Set only by setPrintButtonInterface, which then hides this mask's own print buttons in
	 * favour of this component.
	 */
	private InternalGUIComponentInterface printBtn = null;
	
	/**
	 * CONSTRCUTOR
	 */
	public Mask_manualservice_recover_result_stepImpl(Session session, String instanzName) throws PDAppServerException {
		super(session, instanzName);
	}

	public String getTitle(Session session, Hashtable parameters, XMLDisplayPluginContainer container) throws PDAppServerException {
		// Joins two labels with " - ", for example "Recover - Result" if the labels resolve that
		// way.
		return application.getLabel("#RECOVER#")+" - "+application.getLabel("#RESULT#");
	}

	public void show(Session session, Hashtable parameters, XMLDisplayPluginContainer container) throws PDAppServerException {
		NumberFormat numberFormat = NumberFormat.getNumberInstance();
		numberFormat.setMaximumFractionDigits(2);
		numberFormat.setMinimumFractionDigits(2);
		
		// Both amounts come from the procedure control as strings and fall back to "0" when the
		// control has no value.
		edit_recovery_amount.setValue(control.getValue("recovery_amount", "0"));
		
		edit_oil_recovery_amount.setValue(control.getValue("oil_recovery_amount", "0"));
		
		// An empty error shows the result text after the status label; any error text replaces the
		// result in the status line.
		if("".equals(control.getValue("error", ""))){
			html_result.setValue("<font face=\"Arial\" size=\"+1\">"+(application.getLabel("#status#")+": "+control.getValue("result", "")));
		}else{
			html_result.setValue("<font face=\"Arial\" size=\"+1\">"+(application.getLabel("#status#")+": "+control.getValue("error", "")));
		}
		
		application.getMessage(11443, "The drawing-off operation was successful !");
		application.getLabel("#SAVE#");
		
		//Button zurueck leer
		button_backBtn.setVisibleState("hidden");
		container.insertValue(button_backBtn.show(parameters));
		
		// Plate number and VIN are taken from the selected model properties, with empty strings as
		// defaults, so they are filled only when a document was set.
		if(document!=null){
			edit_carnumber.setValue(document.getSystem().getModel().getSelectedProperty("PLATE_NUMBER", ""));
			edit_vin.setValue(document.getSystem().getModel().getSelectedProperty("VIN", ""));
			
			container.insertValue(edit_carnumber.show(parameters));
			container.insertValue(edit_vin.show(parameters));
		}
		
		container.insertValue(edit_carnumber.show(parameters));
		
		container.insertValue(html_result.show(parameters));
		
		// The amount fields are disabled so the values shown are the ones that print and
		// saveValues read back through getValue.
		edit_recovery_amount.setVisibleStateDisabled();
		edit_oil_recovery_amount.setVisibleStateDisabled();
		
		container.insertValue(edit_recovery_amount.show(parameters));
		container.insertValue(edit_oil_recovery_amount.show(parameters));
		
		// A result without an error clears a flag left by an earlier countdown that ended on another step.
		errorTimer = false;
		// The flag is set before the countdown starts, so a call to onNext that follows at once
		// already waits for countdownReached.
		if(!"".equals(control.getValue("error", ""))){
			errorTimer = true;
			// Starts the control's countdown with this step as receiver and a count of 10; when it
			// ends, countdownReached is called.
			control.startCountdown(getInstance(), "", null, 10, session, parameters, container);
		}
		// The mask layout is inserted after all field values have been placed in the container.
		container.insertMask(getMaskLayout());
	}

	/**
	 * Ignores the pressure and temperature values, pauses the control and clears errorTimer, which
	 * ends the waiting loops in onNext and onRepeat.
	 */
	public void countdownReached(double hp, double lp, double vent_temperature, Session session, Hashtable parameters, XMLDisplayPluginContainer container) throws PDAppServerException {
		control.pause(session, parameters, container);
		errorTimer = false;
	}
	
	/**
	 * Ends the print chain. Option 2 hands plate, VIN and text to the control for the device
	 * printer; any other option fills and shows the report. Both paths then call onSave.
	 */
	private void print(int printer, String text, final Session session, final Hashtable parameters, final XMLDisplayPluginContainer container) throws PDAppServerException{
		SimpleDateFormat dateFormat = new SimpleDateFormat();
		// The default pattern puts the date before the time; index 0 and index 1 of the split on
		// spaces are used as date and time in the report and in saveValues.
		dateTime = dateFormat.format(new Date());
		//2 = Drucker am Geraet
		if(printer==2){
			// The device path uses only the prepared text plus plate and VIN; the client_* fields
			// set by getPrintText matter only for the report.
			control.setPrintText(edit_carnumber.getValue(), edit_vin.getValue(), text, session, parameters, container);
			control.print(session, parameters, container);
		}else{
			// The report is filled field by field through addElementData, each field named and
			// given as a TEXTBOX value.
			report_manualservice_recover_result.addElementData("date", "TEXTBOX", this.dateTime.split(" ")[0]);
			report_manualservice_recover_result.addElementData("time", "TEXTBOX", this.dateTime.split(" ")[1]);
			report_manualservice_recover_result.addElementData("program", "TEXTBOX", application.getLabel("#RECOVER#"));
			
			//Kundendaten
			report_manualservice_recover_result.addElementData("firmname", "TEXTBOX", session.getParam("r_client_name")+"");
			// Appending "" turns each session parameter into a string, and a missing parameter
			// becomes the text "null".
			report_manualservice_recover_result.addElementData("street", "TEXTBOX", session.getParam("r_client_address")+"");
			report_manualservice_recover_result.addElementData("city", "TEXTBOX", session.getParam("r_client_city")+"");
			report_manualservice_recover_result.addElementData("phone", "TEXTBOX", session.getParam("r_client_tel")+"");
			
			//Fahrzeugdaten
			if(document!=null){
				// Manufacturer, model with engine size, and motor code are added only when a
				// document exists; with no document those fields are left out.
				report_manualservice_recover_result.addElementData("figure2", "TEXTBOX", document.getManufacturerName());
				report_manualservice_recover_result.addElementData("figure3", "TEXTBOX", document.getModelName()+" "+document.getSystem().getModel().getSelectedProperty("LITER", ""));
				report_manualservice_recover_result.addElementData("figure4", "TEXTBOX", document.getSystem().getModel().getSelectedProperty("MOTOR_CODE", ""));
			}
			report_manualservice_recover_result.addElementData("carNumber", "TEXTBOX", edit_carnumber.getValue());
			report_manualservice_recover_result.addElementData("vin", "TEXTBOX", edit_vin.getValue());
			
			report_manualservice_recover_result.addElementData("inspector", "TEXTBOX", mechanic);
			
			// Error and result are joined with no separator, and each <br> becomes a newline for
			// the report text box.
			report_manualservice_recover_result.addElementData("comments_value", "TEXTBOX", 
					control.getValue("error", "").replace("<br>", "\n")+
					control.getValue("result", "").replace("<br>", "\n"));
			
			report_manualservice_recover_result.addElementData("refrigerant_recovered", "TEXTBOX", edit_recovery_amount.getValue());
			report_manualservice_recover_result.addElementData("oil_recovered", "TEXTBOX", edit_oil_recovery_amount.getValue());
			
			// Shows the filled report, and the valueupdate draw mode refreshes values without
			// redrawing the whole mask.
			container.insertValue(report_manualservice_recover_result.show(parameters));
			container.setDrawMode("valueupdate");
		}
		
		// onSave runs before mechanic and clientInfo are cleared, because saveValues and
		// saveInformation read both.
		onSave(session, parameters, container);
		clientInfo = null; // a later print without client data names no client
		// Cleared so that the next onPrint has to choose a mechanic again.
		mechanic = null;
	}
	
	/**
	 * Builds the device print text and also sets the report's client_name, client_street and
	 * client_city fields as a side effect.
	 */
	private String getPrintText(){
		String text = "";
		
		//Kundendaten
		if(clientInfo!=null){
			// Empty name and city parts are skipped together with their trailing space, so NAME1
			// "Auto" with NAME2 "" gives "Auto " on the first line. The client block ends with a
			// "###" line.
			text += ("".equals(clientInfo.NAME1)?"":clientInfo.NAME1+" ")+("".equals(clientInfo.NAME2)?"":clientInfo.NAME2)+"\n"+
			clientInfo.STREET+"\n"+
			("".equals(clientInfo.CITYCODE)?"":clientInfo.CITYCODE+" ")+("".equals(clientInfo.CITY)?"":clientInfo.CITY)+"\n"+
			"###\n";
			report_manualservice_recover_result.addElementData("client_name", "TEXTBOX", ("".equals(clientInfo.NAME1)?"":clientInfo.NAME1+" ")+("".equals(clientInfo.NAME2)?"":clientInfo.NAME2));
			report_manualservice_recover_result.addElementData("client_street", "TEXTBOX", clientInfo.STREET);
			report_manualservice_recover_result.addElementData("client_city", "TEXTBOX", ("".equals(clientInfo.CITYCODE)?"":clientInfo.CITYCODE+" ")+("".equals(clientInfo.CITY)?"":clientInfo.CITY));
		}
		else{
			// Without a client the three report fields are blanked, so values from an earlier
			// print with client data do not remain.
			report_manualservice_recover_result.addElementData("client_name", "TEXTBOX", "");
			report_manualservice_recover_result.addElementData("client_street", "TEXTBOX","");
			report_manualservice_recover_result.addElementData("client_city", "TEXTBOX", "");
		}
		
		//sonstige Daten
		text += "Absaugen\n";
		// The amount is followed directly by the unit label with no space, for example "…: 500"
		// plus the #GR# label.
		text += application.getLabel("#REFRIGERANT_RECOVERED_QTY#") + ": " + control.getValue("recovery_amount", "0") + application.getLabel("#GR#") + "\n";
		text += application.getLabel("#ALTOEL_ABLASS#") + ": " + control.getValue("oil_recovery_amount", "0") + application.getLabel("#GR#") + "\n";
		//Hinweise
		String error = control.getValue("error", "");
		// Any error text goes after a blank line, with <br> turned into line breaks.
		if(!"".equals(error)){
			text += "\n" + error.replace("<br>", "\n");
		}
		
		return text;
	}
	
	/**
	 * Exactly one mechanic in the list sets mechanic at once and returns. Any other count, zero
	 * included, opens a selection dialog and returns with mechanic still null, and the dialog
	 * callback finishes the print.
	 */
	private void getMechanic(final Session session, final Hashtable parameters, final XMLDisplayPluginContainer container) throws PDAppServerException{
		PDAppServerListRow[] mechanicsList = WOW_MechanicsList.getBlockDataByIndex(0, -1);
		
		//Nicht genau ein Mechaniker: Auswahl anzeigen
		if(mechanicsList.length!=1){
			// Each choice shows the mechanic's name and carries its whole row as data, so the
			// callback can read MECHANIC_NAME back.
			ResultVariation[] variations = new ResultVariation[mechanicsList.length];
			for(int k=0;k<mechanicsList.length;k++){
				variations[k] = new ResultVariation(mechanicsList[k].getData("MECHANIC_NAME"), mechanicsList[k]);
			}
			
			//Deaktiviere Buttons
			setStatusOnComponent(VISIBLE_STATE_DISABLED, session, parameters, container);
			((WuerthAutoApplication)application).showVariation(getInstance(), variations, new InternalVariationCallbackInterface() {
				
				// Buttons are enabled again whether or not a choice was made; a cancelled dialog
				// (null) ends the print chain with nothing printed.
				public void onVariation(Variation variation, Session session, Hashtable parameters, XMLDisplayPluginContainer container) throws PDAppServerException {
					setStatusOnComponent(Mask_manualservice_recover_result_stepImpl.VISIBLE_STATE_ENABLED, session, parameters, container);
					
					if(variation==null){return;}
					
					PDAppServerListRow mechanic = (PDAppServerListRow) ((ResultVariation)variation).data;
					Mask_manualservice_recover_result_stepImpl.this.mechanic = mechanic.getData("MECHANIC_NAME");
					
					// Builds the same text as onPrint, with the mechanic line added at the end,
					// and goes on to the printer dialog.
					print(Mask_manualservice_recover_result_stepImpl.this.getPrintText()+application.getLabel("#MECHANIC#") + ": " + Mask_manualservice_recover_result_stepImpl.this.mechanic + "\n", session, parameters, container);
				}
			}, session, parameters, container);
			return;
		}else{
			mechanic = mechanicsList[0].getData("MECHANIC_NAME");
		}
	}
	
	/**
	 * DRUCKEN
	 */
	public void onPrint(Session session, Hashtable parameters, XMLDisplayPluginContainer container) throws PDAppServerException {
		// Reset first, because a non-null value after getMechanic has to mean a mechanic was
		// chosen at once.
		mechanic = null;
		getMechanic(session, parameters, container);
		//Mechaniker Auswahl
		if(mechanic==null){return;}
		// If mechanic is null here, a dialog is open and its callback builds the same text.
		String text = getPrintText()+application.getLabel("#MECHANIC#") + ": " + mechanic + "\n";
		print(text, session, parameters, container);
	}

	/** Kundendaten aufrufen und Text drucken */
	public void onPrintClient(Session session, Hashtable parameters, XMLDisplayPluginContainer container) throws PDAppServerException
	{
		// Prints with client data by first opening the client search; choosing a client arrives in
		// onClientSelected, which then calls onPrint.
		onSelectClient(session, parameters, container);
	}

	/**
	 * RETURNS YOURSELF (THIS)
	 */
	public PDMaskEquivalent getMask(Session session, Hashtable parameters, XMLDisplayPluginContainer container) throws PDAppServerException {
		return this;
	}

	public void setProcedureControl(InternalAirconProcedureControlInterface control, Session session, Hashtable parameters, XMLDisplayPluginContainer container) throws PDAppServerException {
		// Must run before show or any handler, because every method here calls control without
		// checking for null.
		this.control = control;
	}
	
	private InternalAirconProcedureControlInterface control;
	
	/**
	 * PREV
	 */
	public void onPrev(Session session, Hashtable parameters, XMLDisplayPluginContainer container) throws PDAppServerException
	{
		// Stops the procedure and shows the manual-service menu step under the instance name
		// "menu".
		control.stop(session, parameters, container);
		//Zurück zum Menü
		InternalAirconProcedureStepInterface prevStep = (InternalAirconProcedureStepInterface)application.getMask(session, "lorreVel.masks.Mask_manualservice_menu_stepImpl", "menu");
		control.showStep(prevStep, session, parameters, container);
	}
	
	/**
	 * NEXT
	 */
	public void onNext(Session session, Hashtable parameters, XMLDisplayPluginContainer container) throws PDAppServerException {
		//wait until Timer ist stopped
		while(errorTimer == true)
		{
			try {
				// Blocks the calling thread in one-second sleeps until countdownReached clears
				// errorTimer; an interrupt is printed and the wait goes on.
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
       // Reached only once no countdown is running; the procedure is then cancelled instead of
       // returning to the menu.
       control.cancel(session, parameters, container);
	}
	
	  public void onRepeat(Session session, Hashtable parameters, XMLDisplayPluginContainer container)
	  throws PDAppServerException
	  {
		  //warten, bis der Timer gestoppt ist
		  if (this.errorTimer)
		  while(errorTimer == true)
		  {
			  try {
				  Thread.sleep(1000);
			  } catch (InterruptedException e) {
				e.printStackTrace();
			  }
		  }
		  // After any countdown wait, it does the same as onPrev: stop the procedure and return to
		  // the menu step.
		  control.stop(session, parameters, container);
		  InternalAirconProcedureStepInterface prevStep = (InternalAirconProcedureStepInterface)application.getMask(session, "lorreVel.masks.Mask_manualservice_menu_stepImpl", "menu");
		  control.showStep(prevStep, session, parameters, container);
	  }    
	/**
	 * CLOSE AFTER EXTERNAL-INTERRUPT
	 */
	public void closeCallback(Session session, Hashtable parameters, XMLDisplayPluginContainer container) throws PDAppServerException
	{
		// An external interrupt is handled exactly like onRepeat, including waiting for a running
		// countdown.
		onRepeat(session, parameters, container);
	}
	
	/** 
	 * Kunden auswaehlen
	 */
	public void onSelectClient(Session session, Hashtable parameters, XMLDisplayPluginContainer container) throws PDAppServerException
	{
		// A new storage factory is created for each call. This instance is passed as the callback,
		// so a selected client arrives in onClientSelected and a closed mask in
		// onCloseClientSelectMask.
		InternalStorageDataProviderFactory storage_factory = new InternalStorageDataProviderFactory(application, session, parameters, container);
		
		storage_factory.showClientSearchMask(getInstance(), this, session, parameters, container);
	}
	
	public void onClientSelected(Session session, Hashtable parameters, XMLDisplayPluginContainer container) throws PDAppServerException
	{
		// Reads the client just chosen from the application and continues straight into the
		// mechanic and printer dialogs.
		clientInfo = application.getClientInformation(session, parameters, container);
		
		//drucken
		onPrint(session, parameters, container);
	}

	public void onCloseClientSelectMask(Session session, Hashtable parameters, XMLDisplayPluginContainer container) throws PDAppServerException
	{
		// Enables the back and print components again that were disabled while the client mask was
		// open.
		setStatusOnComponent(VISIBLE_STATE_ENABLED, session, parameters, container);
	}
	
	//NEUN KUNDE ANLEGEN
	public void onNewClient(Session session, Hashtable parameters, XMLDisplayPluginContainer container) throws PDAppServerException
	{
		try
		{
			// Opens the client detail mask with null as the client, so a new client is entered;
			// saving it reports back through the onSaveResult callbacks.
			InternalStorageDataProviderFactory storage_factory = new InternalStorageDataProviderFactory(application, session, parameters, container);
			
			storage_factory.showClientDetailInformationMask(getInstance(), this, null, session, parameters, container);
		}catch(Exception ex){}
	}
	
	/**
	 * Success and error both load the current client information and go on printing; a cancel does
	 * nothing.
	 */
	public void onSaveResultSuccess(Session session, Hashtable parameters, XMLDisplayPluginContainer container) throws PDAppServerException {
		onNewClientInformation(session, parameters, container);
	}
	
	public void onSaveResultError(Session session, Hashtable parameters, XMLDisplayPluginContainer container) throws PDAppServerException {
		onNewClientInformation(session, parameters, container);
	}
	
	public void onSaveResultCancel(Session session, Hashtable parameters, XMLDisplayPluginContainer container) throws PDAppServerException {
		
	}

	private void onNewClientInformation(Session session, Hashtable parameters, XMLDisplayPluginContainer container) throws PDAppServerException
	{
		//Kundendaten in clientInfo speichern
		clientInfo = application.getClientInformation(session, parameters, container);
		
		//drucken
		onPrint(session, parameters, container);
	}
	
	/**
	 * Stores only when a document exists and plate or VIN is non-empty. For example, plate "" with
	 * VIN "X1" stores, but both empty skips the save.
	 */
	public void onSave(Session session, Hashtable parameters, XMLDisplayPluginContainer container) throws PDAppServerException
	{
		if(document!=null&&(!"".equals(edit_carnumber.getValue())||!"".equals(edit_vin.getValue()))){
			CommunicationInterfaceApplication.STORAGE_INFO storageInfo = new CommunicationInterfaceApplication.STORAGE_INFO();
			
			storageInfo.DATA_TYPE = 8;
			storageInfo.VERSION = 1;
			storageInfo.DATA = saveValues();
			storageInfo.DATA_PROVIDER = "lorreVel";
			
			Application.SYSTEM system = document.getSystem();
			Application.MODEL model = system.getModel();
			
			// Plate and VIN edits are written back into the model's selected properties, so the
			// saved document carries the values from the fields.
			model.addSelectedProperty(this.application.new PROPERTY(this.document, 1, "PLATE_NUMBER", edit_carnumber.getValue()));
		    model.addSelectedProperty(this.application.new PROPERTY(this.document, 1, "VIN", edit_vin.getValue()));
			
			InternalStorageDataProviderFactory storage_factory = new InternalStorageDataProviderFactory(application, session, parameters, container);
			// The client, which may be null, and the serialized values are passed together to the
			// storage interface with this instance as owner.
			storage_factory.getInternalStorageInterface(session, parameters, container).saveInformation(getInstance(), document, clientInfo, storageInfo, null, session, parameters, container);
		}
	}
	
	/**
	 * Produces a first line "3" followed by key=value lines. Newlines inside comments become <br>
	 * so each value stays on one line; error "" with result "ok" gives "comments=<br>ok".
	 */
	private String saveValues()
	{
		String saveValues = "";
		saveValues += "3";
		saveValues += "\ndate=" + dateTime.split(" ")[0];
		saveValues += "\ntime=" + dateTime.split(" ")[1];
		// A mechanic that is still null is written as the text "null".
		saveValues += "\nmechanic=" + mechanic;
		saveValues += "\ncomments=" + control.getValue("error", "").replace("\n", "<br>") + "<br>" + control.getValue("result", "").replace("\n", "<br>");
		
		saveValues += "\nrefrigerant_recovered=" + edit_recovery_amount.getValue();
		saveValues += "\noil_recovered=" + edit_oil_recovery_amount.getValue();

		return saveValues;
	}
	
	public void onOpenValves(Session session, Hashtable parameters, XMLDisplayPluginContainer container) throws PDAppServerException {}

	public void onClose(Session session, Hashtable parameters, XMLDisplayPluginContainer container) throws PDAppServerException {
	}
	
/**
 * A dialog choice that cannot be preselected and shows no detail mask. Its data holds either a
 * mechanic row or the int option 1 or 2, and the callback casts it to match.
 */
class ResultVariation extends Variation
{
  public ResultVariation(String name, Object data)
  {
    super(name, data);
    preselectable = false;
  }

  public PDMaskInformation getDataMask(Session session, Hashtable parameters, XMLDisplayPluginContainer container)
    throws PDAppServerException
  {
    return null;
  }
}
	
	/**
	 * Offers the two printer options and carries the prepared text into the callback, which calls
	 * print(int, ...) with the chosen option.
	 */
	private void print(String text, final Session session, final Hashtable parameters, final XMLDisplayPluginContainer container) throws PDAppServerException
	{
		//1 = Windows, 2 = Drucker am Geraet
		PrinterVariation[] variations = new PrinterVariation[2];
		variations[0] = new PrinterVariation("Windows", 1);
		variations[1] = new PrinterVariation(application.getLabel("#DEVICE_COOLIUS2700IQ#"), 2);
		
		//Deaktiviere Buttons
		setStatusOnComponent(VISIBLE_STATE_DISABLED, session, parameters, container);
		// The default of 1 stays in place when the dialog is cancelled.
		printer = 1;
		((WuerthAutoApplication)application).showVariation(getInstance(), variations, new InternalVariationCallbackInterface() {
			
			public void onVariation(Variation variation, Session session, Hashtable parameters, XMLDisplayPluginContainer container) throws PDAppServerException {
				setStatusOnComponent(Mask_manualservice_recover_result_stepImpl.VISIBLE_STATE_ENABLED, session, parameters, container);
				
				if(variation==null){return;}
				// Reads back the boxed int given to PrinterVariation, 1 or 2.
				printer = (Integer)((PrinterVariation)variation).data;
				
				print(printer, text, session, parameters, container);
			}
		}, session, parameters, container);
	}
	
	
	/**
	 * Asks whether the print includes client data. Option 1 names onPrint and option 2 names
	 * onPrintClient as the handler passed to getClientValues, together with the plate and VIN
	 * field instances.
	 */
	public void print(final Session session, final Hashtable parameters, final XMLDisplayPluginContainer container) throws PDAppServerException
	{
		ResultVariation[] variations = new ResultVariation[2];
		variations[0] = new ResultVariation(application.getLabel("#WITHOUT_CLIENT_DATA#"), 1);
 		variations[1] = new ResultVariation(application.getLabel("#WITH_CLIENT_DATA#"), 2);
 		
		//Deaktiviere Buttons
		setStatusOnComponent(VISIBLE_STATE_DISABLED, session, parameters, container);
		//Kunde soll ausgewaehlt werden?
		((WuerthAutoApplication)application).showVariation(getInstance(), variations, new InternalVariationCallbackInterface() {
			
			public void onVariation(Variation variation, Session session, Hashtable parameters, XMLDisplayPluginContainer container) throws PDAppServerException {
				
				//Keine Auswahl
				if(variation == null)
				{
					// Only a cancelled choice re-enables the buttons here; after a choice they
					// stay disabled until a later dialog callback or onCloseClientSelectMask
					// enables them.
					setStatusOnComponent(Mask_manualservice_recover_result_stepImpl.VISIBLE_STATE_ENABLED, session, parameters, container);
					return;
				}
				
				int option = (Integer)((ResultVariation)variation).data;
				container.insertValue(getClientValues(new String[]{edit_carnumber.getInstanceName(), edit_vin.getInstanceName()}, option==1?"onPrint":"onPrintClient" , session, parameters, container));
				// Redraws only the values, so the requested client values and the named handler
				// take effect without a full redraw.
				container.setDrawMode("valueupdate");
			}
		}, session, parameters, container);
	}

	/**
	 * A non-null component replaces the mask's two print buttons: they are hidden and redrawn, and
	 * the outside component is enabled and kept for setStatusOnComponent. A null component leaves
	 * both print buttons as they are.
	 */
	public void setPrintButtonInterface(InternalGUIComponentInterface internalGUIComponentInterface, Session session, Hashtable parameters, XMLDisplayPluginContainer container) throws PDAppServerException
	{
		if(internalGUIComponentInterface!=null){
			button_print.setVisibleStateHidden();
			button_print_client.setVisibleStateHidden();
			container.insertValue(button_print.show(parameters));
			container.insertValue(button_print_client.show(parameters));
			container.setDrawMode("valueupdate");
			internalGUIComponentInterface.setVisibleState(VISIBLE_STATE_ENABLED, session, parameters, container);
			printBtn = internalGUIComponentInterface;
		}
	}
	
/**
 * Like ResultVariation, but its data is the printer option, 1 or 2.
 */
class PrinterVariation extends Variation
{
  public PrinterVariation(String name, Object data)
  {
    super(name, data);
    preselectable = false;
  }

  public PDMaskInformation getDataMask(Session session, Hashtable parameters, XMLDisplayPluginContainer container)
    throws PDAppServerException
  {
    return null;
  }
}
	
	/* modifizieren der Zurueck-Buttons, wenn Fenster angezeigt wird*/
	  private void setStatusOnComponent(String status, Session session, Hashtable parameters, XMLDisplayPluginContainer container)
	  throws PDAppServerException
	  {
          /*backXBtn*/
          if (backXBtn != null)
            backXBtn.setVisibleState(status, session, parameters, container); 
          /*printBtn*/
          if (printBtn != null)
          printBtn.setVisibleState(status, session, parameters, container);        
	  }
	
	/**
	 * Always returns true, whatever the current state.
	 */
	public boolean back(Session session, Hashtable parameters, XMLDisplayPluginContainer container)
	  throws PDAppServerException
	{
		return true;
	}
	
	public void setBackButtonInterface(InternalGUIComponentInterface internalgui, Session session, Hashtable parameters, XMLDisplayPluginContainer container) throws PDAppServerException
	{
		// Kept so setStatusOnComponent can disable this back component while a dialog is open.
		backXBtn = internalgui;
	}
	
	public void setInternalBackFunctionCallbackInterface(InternalBackFunctionCallbackInterface callback_interface, Session session, Hashtable parameters, XMLDisplayPluginContainer container) throws PDAppServerException{}

	public void setDocument(Application.DOCUMENT d, Session session, Hashtable params, XMLDisplayPluginContainer container) throws PDAppServerException {
		// Stored as given; the next show and onSave decide from it whether vehicle data is used.
		document = d;
	}
}
