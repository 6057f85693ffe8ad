/*
 * Shows the result of an evacuation step and lets the user print and store it. show() fills
 * read-only fields from values held by the procedure control, hides the two recovery fields when
 * their values are empty, and on an error starts a countdown of 10 whose end pauses the procedure.
 * Printing is a chain of selection dialogs: with or without client data, then a mechanic when more
 * than one is listed, then the printer. The chosen printer gets the text or the report, and onSave
 * then stores the values with the document. setProcedureControl must run before show or any
 * handler, since nearly every method reads control.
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
 * Step mask for the procedure control. It also takes the countdown, print, back-button, document
 * and storage-result callbacks, so most public methods are entered from outside, not from each
 * other.
 */
public class Mask_manualservice_evacuation_result_stepImpl extends Mask_manualservice_evacuation_result_stepStub
							implements InternalAirconProcedureStepInterface, InternalAirconCountdownInterface,
									InternalPrintFunctionInterface, InternalBackFunctionInterface2, InternalDocumentReceiverInterface,
											InternalStorageCallBackInterface{
	PDMaskEquivalent storageSearchClientMask = null;
	PDMaskEquivalent storageClientDetailMask = null;
	/**
	 * Set when a client is chosen or entered, read by getPrintText and onSave, and reset to null
	 * after every print so the next print starts without a client.
	 */
	private CommunicationInterfaceApplication.CLIENT_INFO clientInfo = null;
	/**
	 * Given by setDocument; while null, show skips plate and VIN, the report skips the vehicle
	 * fields and onSave stores nothing.
	 */
	private Application.DOCUMENT document = null;
	/**
	 * Null means no mechanic is chosen yet; onPrint relies on this to tell an immediate choice
	 * from one that a selection dialog will make later.
	 */
	private String mechanic;
	/**
	 * Written by the printer-specific print just before it calls onSave, whose saveValues splits
	 * it into date and time.
	 */
	private String dateTime;
	/**
	 * Volatile because countdownReached clears it while onNext or onRepeat may be polling it in
	 * another request.
	 */
	private volatile boolean errorTimer = false;
	/**
	 * Last chosen printer, 1 or 2, reset to 1 each time the printer dialog opens.
	 */
	private int printer;
	/**
	 * Outside buttons that setStatusOnComponent disables while a dialog is open; either may stay
	 * null.
	 */
	private InternalGUIComponentInterface backXBtn = null;
	private InternalGUIComponentInterface printBtn = null;
	private InternalAirconProcedureControlInterface control;
	public Mask_manualservice_evacuation_result_stepImpl(Session session, String name) throws PDAppServerException {
		super(session, name);
	}

	/**
	 * Title is the two labels joined by " - ".
	 */
	public String getTitle(Session session, Hashtable params, XMLDisplayPluginContainer container) throws PDAppServerException {
		return application.getLabel("#EVACUATION#") + " - " + application.getLabel("#RESULT#");
	}
	public void show(Session session, Hashtable params, XMLDisplayPluginContainer container) throws PDAppServerException {
		NumberFormat nf = NumberFormat.getNumberInstance();
		nf.setMaximumFractionDigits(2);
		nf.setMinimumFractionDigits(2);
		

		// An empty value hides the field with its two labels and clears the field, and the cleared
		// field makes getPrintText leave the matching line out of the printed text.
		if("".equals(control.getValue("recovery_amount", ""))) {
			edit_recovery_amount.setVisibleStateHidden();
			edit_recovery_amount.setValue("");
			label_TCLabel12.setVisibleStateHidden();
			label_TCLabel9.setVisibleStateHidden();
		} else {
			edit_recovery_amount.setVisibleStateDisabled();
			label_TCLabel12.setVisibleStateEnabled();
			label_TCLabel9.setVisibleStateEnabled();
			edit_recovery_amount.setValue(control.getValue("recovery_amount", ""));
		}

		if("".equals(control.getValue("oil_recovery_amount", ""))) {
			edit_oil_recovery_amount.setVisibleStateHidden();
			edit_oil_recovery_amount.setValue("");
			label_TCLabel10.setVisibleStateHidden();
			label_TCLabel8.setVisibleStateHidden();
		} else {
			edit_oil_recovery_amount.setVisibleStateDisabled();
			label_TCLabel10.setVisibleStateEnabled();
			label_TCLabel8.setVisibleStateEnabled();
			edit_oil_recovery_amount.setValue(control.getValue("oil_recovery_amount", ""));
		}

		// Times are shown exactly as the control holds them, empty when absent.
		edit_time.setValue(control.getValue("evacuation_time",""));

		edit_leak_time.setValue(control.getValue("leak_test_time", ""));

		// A non-empty error replaces the result in the status text.
		if("".equals(control.getValue("error", ""))) {
			html_result.setValue("<font face=\"Arial\" size=\"+1\">" + application.getLabel("#status#") + ": " + control.getValue("result", ""));
		} else {
			html_result.setValue("<font face=\"Arial\" size=\"+1\">" + application.getLabel("#status#") + ": " + control.getValue("error", ""));
		}

		button_backBtn.setVisibleState("hidden");
		container.insertValue(button_backBtn.show(params));

		// Plate and VIN come from the selected model properties, and they are also what onSave
		// checks before storing.
		if(document != null) {
			edit_carnumber.setValue(document.getSystem().getModel().getSelectedProperty("PLATE_NUMBER", ""));
			edit_vin.setValue(document.getSystem().getModel().getSelectedProperty("VIN", ""));
			container.insertValue(edit_carnumber.show(params));
			container.insertValue(edit_vin.show(params));
		}

		// All result fields are read-only; the user can only read them.
		edit_leak_time.setVisibleStateDisabled();
		edit_time.setVisibleStateDisabled();
		container.insertValue(edit_carnumber.show(params));

		container.insertValue(html_result.show(params));
		container.insertValue(label_TCLabel10.show(params));
		container.insertValue(label_TCLabel12.show(params));
		container.insertValue(label_TCLabel9.show(params));
		container.insertValue(label_TCLabel8.show(params));
		container.insertValue(edit_recovery_amount.show(params));
		container.insertValue(edit_oil_recovery_amount.show(params));
		container.insertValue(edit_time.show(params));
		container.insertValue(edit_leak_time.show(params));
		// errorTimer stays true until countdownReached clears it, and onNext and onRepeat wait on
		// it. A result without an error clears it.
		errorTimer = false;
		if(!"".equals(control.getValue("error", ""))) {
			// keep the error on screen for a short countdown before the procedure is paused
			errorTimer = true;
			// getInstance() receives the countdown, so countdownReached runs when it ends.
			control.startCountdown(getInstance(), "", null, 10, session, params, container);
		}

		container.insertMask(getMaskLayout());
	}
	/**
	 * Ignores the pressure and temperature arguments and only pauses the procedure, then releases
	 * any onNext or onRepeat waiting on errorTimer.
	 */
	public void countdownReached(double hp, double lp, double vent_temperature, Session session, Hashtable params, XMLDisplayPluginContainer container) throws PDAppServerException {
		control.pause(session, params, container);
		errorTimer = false;
	}

	/**
	 * Builds the plain text for the device printer and, as a side effect, fills the three client
	 * fields of the report, so it must run before the report is shown.
	 */
	private String getPrintText() {
		String data = "";
		if(clientInfo != null) {
			// NAME1 "A" with an empty NAME2 gives "A \n", and an empty NAME1 with NAME2 "B" gives
			// "B\n".
			data += (("".equals(clientInfo.NAME1)) ? "" : clientInfo.NAME1 + " ") + (("".equals(clientInfo.NAME2)) ? "" : clientInfo.NAME2) + "\n";
			// Street is copied as it is, with no check for empty.
			data += clientInfo.STREET + "\n";
			data += (("".equals(clientInfo.CITYCODE)) ? "" : clientInfo.CITYCODE+ " ") + (("".equals(clientInfo.CITY)) ? "" : clientInfo.CITY) + "\n" ;
			// The "###" line closes the client block in the text.
			data += "###\n";

			report_manualservice_evacuation_result.addElementData("client_name", "TEXTBOX", (("".equals(clientInfo.NAME1)) ? "" : clientInfo.NAME1 + " ") + (("".equals(clientInfo.NAME2)) ? "" : clientInfo.NAME2));
			report_manualservice_evacuation_result.addElementData("client_street", "TEXTBOX", clientInfo.STREET);
			report_manualservice_evacuation_result.addElementData("client_city", "TEXTBOX", (("".equals(clientInfo.CITYCODE)) ? "" : clientInfo.CITYCODE+ " ") + (("".equals(clientInfo.CITY)) ? "" : clientInfo.CITY));
		} else {
			// Without a client, the report client fields are set to empty text.
			report_manualservice_evacuation_result.addElementData("client_name", "TEXTBOX", "");
			report_manualservice_evacuation_result.addElementData("client_street", "TEXTBOX","");
			report_manualservice_evacuation_result.addElementData("client_city", "TEXTBOX","");
		}
		data += application.getLabel("#EVACUATION#") + "\n";
		// Missing times print as "0" followed by the minutes label.
		data += application.getLabel("#TIME_LABEL#") + ": " + control.getValue("evacuation_time", "0") + application.getLabel("#MIN#") + "\n";
		data += application.getLabel("#VAKUUMTEST#") + ": " + control.getValue("leak_test_time", "0") + application.getLabel("#MIN#") + "\n";
		// The check uses the edit field, not the control, so it depends on show having cleared or
		// filled that field.
		if(!"".equals(edit_recovery_amount.getValue())) {
			data += application.getLabel("#REFRIGERANT_RECOVERED_QTY#") + ": " + control.getValue("recovery_amount", "0") + application.getLabel("#GR#") + "\n";
		}
		if(!"".equals(edit_oil_recovery_amount.getValue())) {
			data += application.getLabel("#ALTOEL_ABLASS#") + ": " + control.getValue("oil_recovery_amount", "0") + application.getLabel("#GR#") + "\n";
		}
		String error = control.getValue("error", "");
		if(!"".equals(error)) {
			// Error text may hold <br> breaks; they become newlines for printing.
			data += "\n" + error.replace("<br>", "\n");
		}
		return data;
	}
	/**
	 * Entered when "without client data" is chosen, or after a client was selected or entered.
	 */
	public void onPrint(Session session, Hashtable params, XMLDisplayPluginContainer container) throws PDAppServerException {
		// Clearing first lets the null check below tell whether getMechanic chose a mechanic at
		// once.
		mechanic = null;
		getMechanic(session, params, container);
		// with several mechanics the selection callback prints later
		if(mechanic == null) return;
		// Adds the mechanic line and opens the printer dialog.
		print(getPrintText() + application.getLabel("#MECHANIC#") + ": " + mechanic + "\n", session, params, container);
	}
	/**
	 * Final print step, reached only from the printer dialog callback. It either sends the text
	 * with plate and VIN to the device through control, or fills and shows the report.
	 */
	private void print(int printer, String text , Session session, Hashtable params, XMLDisplayPluginContainer container) throws PDAppServerException {
		SimpleDateFormat sdf = new SimpleDateFormat();
		// Date and time fields take the text before and after the space in the default-format
		// timestamp, here and again in saveValues.
		dateTime = sdf.format(new java.util.Date());
		
		// 2 = device printer, otherwise the Windows report
		if(printer == 2) {
			control.setPrintText(edit_carnumber.getValue(), edit_vin.getValue(), text, session, params, container);
			control.print(session, params, container);
		} else {
			report_manualservice_evacuation_result.addElementData("date","TEXTBOX", dateTime.split(" ")[0]);
			report_manualservice_evacuation_result.addElementData("time","TEXTBOX", dateTime.split(" ")[1]);
			report_manualservice_evacuation_result.addElementData("program","TEXTBOX", application.getLabel("#EVACUATION#"));
			report_manualservice_evacuation_result.addElementData("firmname","TEXTBOX",session.getParam("r_client_name") + "");
			report_manualservice_evacuation_result.addElementData("street","TEXTBOX",session.getParam("r_client_address") + "");
			report_manualservice_evacuation_result.addElementData("city","TEXTBOX",session.getParam("r_client_city") + "");
			report_manualservice_evacuation_result.addElementData("phone","TEXTBOX",session.getParam("r_client_tel") + "");
			if(document != null) {
				report_manualservice_evacuation_result.addElementData("figure2","TEXTBOX",document.getManufacturerName());
				report_manualservice_evacuation_result.addElementData("figure3","TEXTBOX",document.getModelName() + " " + document.getSystem().getModel().getSelectedProperty("LITER", ""));
				report_manualservice_evacuation_result.addElementData("figure4","TEXTBOX",document.getSystem().getModel().getSelectedProperty("MOTOR_CODE", ""));

			}
			report_manualservice_evacuation_result.addElementData("carNumber","TEXTBOX", edit_carnumber.getValue());
			report_manualservice_evacuation_result.addElementData("vin","TEXTBOX", edit_vin.getValue());
			report_manualservice_evacuation_result.addElementData("inspector","TEXTBOX", mechanic);

			// Comments are the error text followed straight away by the result text, with <br>
			// turned into newlines.
			report_manualservice_evacuation_result.addElementData("comments_value","TEXTBOX", control.getValue("error", "").replace("<br>","\n") + control.getValue("result", "").replace("<br>","\n"));
			report_manualservice_evacuation_result.addElementData("refrigerant_recovered","TEXTBOX", edit_recovery_amount.getValue());
			report_manualservice_evacuation_result.addElementData("oil_recovered","TEXTBOX", edit_oil_recovery_amount.getValue());
			
			report_manualservice_evacuation_result.addElementData("evacuation_time","TEXTBOX", edit_time.getValue());
			report_manualservice_evacuation_result.addElementData("leak_test_time","TEXTBOX", edit_leak_time.getValue());
			
			container.insertValue(report_manualservice_evacuation_result.show(params));

			// Value update mode redraws only the inserted values instead of the whole mask.
			container.setDrawMode("valueupdate");
		}
		// Both printer paths store the result, then reset client and mechanic for the next print.
		onSave(session, params, container);
		clientInfo = null;
		mechanic = null;
	}
	
	/**
	 * Reads the mechanics list through getBlockDataByIndex(0, -1). Exactly one row sets mechanic
	 * at once; any other count, including zero, opens a selection dialog, and the print continues
	 * in its callback.
	 */
	private void getMechanic(Session session, Hashtable params, XMLDisplayPluginContainer container) throws PDAppServerException {
		PDAppServerListRow[] lrow = WOW_MechanicsList.getBlockDataByIndex(0, -1);
		if(lrow.length != 1) {
			ResultVariation[] variations = new ResultVariation[lrow.length];
			for(int i = 0; i < lrow.length; i++) {
				variations[i] = new ResultVariation(lrow[i].getData("MECHANIC_NAME"), lrow[i]);
			}
			// Outside buttons stay disabled until the dialog returns, whether a mechanic is chosen
			// or not.
			setStatusOnComponent(VISIBLE_STATE_DISABLED, session, params, container);
			((WuerthAutoApplication)application).showVariation(getInstance(), variations, new InternalVariationCallbackInterface() {
				public void onVariation(Variation variation, Session session, Hashtable params, XMLDisplayPluginContainer container) throws PDAppServerException {
					setStatusOnComponent(VISIBLE_STATE_ENABLED, session, params, container);
					// A null variation means the dialog was cancelled, so nothing prints.
					if(variation == null) return;
					PDAppServerListRow row = (PDAppServerListRow)((ResultVariation)variation).data;
					mechanic = row.getData("MECHANIC_NAME");
					print(getPrintText() + application.getLabel("#MECHANIC#") + ": " + mechanic + "\n", session, params, container);
				}
			}, session, params, container);
		} else {
			mechanic = lrow[0].getData("MECHANIC_NAME");
		}
	}

	/**
	 * With client data, printing first goes through the client search; onClientSelected then
	 * continues with onPrint.
	 */
	public void onPrintClient(Session session, Hashtable params, XMLDisplayPluginContainer container) throws PDAppServerException {
		onSelectClient(session, params, container);
	}
	public PDMaskEquivalent getMask(Session session, Hashtable params, XMLDisplayPluginContainer container) throws PDAppServerException {
		return this;
	}

	public void setProcedureControl(InternalAirconProcedureControlInterface control, Session session, Hashtable params, XMLDisplayPluginContainer container) throws PDAppServerException {
		this.control = control;
	}
	/**
	 * Stops the procedure and returns to the mask loaded as the "menu" instance of the menu step
	 * class.
	 */
	public void onPrev(Session session, Hashtable params, XMLDisplayPluginContainer container) throws PDAppServerException {
		InternalAirconProcedureStepInterface prevStep = (InternalAirconProcedureStepInterface)application.getMask(session, "lorreVel.masks.Mask_manualservice_menu_stepImpl", "menu");
		control.stop(session, params, container);
		control.showStep(prevStep, session, params, container);
		return;
	}
	/**
	 * Blocks this request, checking once a second, while the error countdown runs, then cancels
	 * the procedure.
	 */
	public void onNext(Session session, Hashtable params, XMLDisplayPluginContainer container) throws PDAppServerException {
		// wait until the error countdown has finished
		while(errorTimer) {
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		control.cancel(session, params, container);
		return;
	}
	/**
	 * Waits like onNext, then stops the procedure and returns to the menu step like onPrev.
	 */
	public void onRepeat(Session session, Hashtable params, XMLDisplayPluginContainer container) throws PDAppServerException {
		// wait until the error countdown has finished
		while(errorTimer) {
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		InternalAirconProcedureStepInterface prevStep = (InternalAirconProcedureStepInterface)application.getMask(session, "lorreVel.masks.Mask_manualservice_menu_stepImpl", "menu");
		control.stop(session, params, container);
		control.showStep(prevStep, session, params, container);
		return;
	}
	/**
	 * Passes this mask as callback, so the outcome arrives in onClientSelected, onNewClient or
	 * onCloseClientSelectMask.
	 */
	public void onSelectClient(Session session, Hashtable params, XMLDisplayPluginContainer container) throws PDAppServerException {
		InternalStorageDataProviderFactory storage_factory = new InternalStorageDataProviderFactory(application, session, params,container);
		storage_factory.showClientSearchMask(getInstance(), this, session, params, container);
	}
	
	/**
	 * Reads the chosen client from the application and goes on printing with it.
	 */
	public void onClientSelected(Session session, Hashtable params, XMLDisplayPluginContainer container) throws PDAppServerException {
		clientInfo = application.getClientInformation(session, params, container);
		onPrint(session, params, container);
		
	}
	/**
	 * Closing the search without a choice re-enables the outside buttons that the print dialog
	 * disabled.
	 */
	public void onCloseClientSelectMask(Session session, Hashtable params, XMLDisplayPluginContainer container) throws PDAppServerException {
		setStatusOnComponent(VISIBLE_STATE_ENABLED, session, params, container);
	}
	
	/**
	 * Opens an empty client detail mask; any exception while doing so is dropped and nothing else
	 * happens.
	 */
	public void onNewClient(Session session, Hashtable params, XMLDisplayPluginContainer container) throws PDAppServerException {
		try {
			InternalStorageDataProviderFactory storage_factory = new InternalStorageDataProviderFactory(application, session, params,container);
			storage_factory.showClientDetailInformationMask(getInstance(), this, null, session, params, container);
		} catch (Exception e) {
		}
	}

	public void onSaveResultSuccess(Session session, Hashtable params, XMLDisplayPluginContainer container) throws PDAppServerException {
	}
	public void onSaveResultError(Session session, Hashtable params, XMLDisplayPluginContainer container) throws PDAppServerException {
	}
	public void onSaveResultCancel(Session session, Hashtable params, XMLDisplayPluginContainer container) throws PDAppServerException {
	}
	private void onNewClientInformation(Session session, Hashtable params, XMLDisplayPluginContainer container) throws PDAppServerException {
		clientInfo = application.getClientInformation(session, params, container);
		onPrint(session, params, container);
	}
	
	/**
	 * Stores nothing without a document or when plate and VIN are both empty; clientInfo may be
	 * null when printed without client data.
	 */
	public void onSave(Session session, Hashtable params, XMLDisplayPluginContainer container) throws PDAppServerException {
		
		if(document == null || ("".equals(edit_carnumber.getValue()) && "".equals(edit_vin.getValue()))) {
			return;
		}

		CommunicationInterfaceApplication.STORAGE_INFO info = new CommunicationInterfaceApplication.STORAGE_INFO();
		info.DATA_TYPE = 8;
		info.VERSION = 1;
		info.DATA = saveValues();
		info.DATA_PROVIDER = "lorreVel";
		Application.SYSTEM system = document.getSystem();
		Application.MODEL model = system.getModel();
		// Writes the shown plate and VIN back into the model before storing.
		model.addSelectedProperty(application.new PROPERTY(document, 1, "PLATE_NUMBER", edit_carnumber.getValue()));
		model.addSelectedProperty(application.new PROPERTY(document, 1, "VIN", edit_vin.getValue()));

		InternalStorageDataProviderFactory storage_factory = new InternalStorageDataProviderFactory(application, session, params, container);
		storage_factory.getInternalStorageInterface(session, params, container).saveInformation(getInstance(), document, clientInfo, info, null, session, params, container);
		
	}
	/**
	 * Builds the stored text: a first line "2", then key=value lines. For error "E" and result
	 * "OK", comments becomes "E<br>OK"; with no error it is "<br>OK". Newlines become <br> here,
	 * the reverse of what printing does.
	 */
	private String saveValues() {
		String values = "";
		values += "2";
		values += "\ndate=" + dateTime.split(" ")[0];
		values += "\ntime=" + dateTime.split(" ")[1];
		values += "\nmechanic=" + mechanic;
		values += "\ncomments=" + control.getValue("error", "").replace("\n", "<br>") + "<br>" + control.getValue("result", "").replace("\n", "<br>");
		values += "\nrefrigerant_recovered=" + edit_recovery_amount.getValue();
		values += "\noil_recovered=" + edit_oil_recovery_amount.getValue();
		values += "\nevacuation_time=" + edit_time.getValue();
		values += "\nleak_test_time=" + edit_leak_time.getValue();

		return values;
	}
	/**
	 * Dialog entry that cannot be preselected and has no data mask. Its data is either a mechanic
	 * list row or the Integer 1 or 2 of the client choice.
	 */
	class ResultVariation extends Variation {
		public ResultVariation(String name, Object data) {
			super(name, data);
			preselectable = false;
		}

		public PDMaskInformation getDataMask(Session session, Hashtable params, XMLDisplayPluginContainer container) throws PDAppServerException {
			return null;
		}
	}
	public void onOpenValves(Session session, Hashtable params, XMLDisplayPluginContainer container) throws PDAppServerException {
	}
	public void onClose(Session session, Hashtable params, XMLDisplayPluginContainer container) throws PDAppServerException {
	}
	/**
	 * Offers Windows as 1 and the device as 2; the chosen Integer goes to the other print overload
	 * along with the text.
	 */
	private void print(String text, Session session, Hashtable params, XMLDisplayPluginContainer container) throws PDAppServerException {
		PrinterVariation[] variations = new PrinterVariation[2];
		variations[0] = new PrinterVariation("Windows", 1);
		variations[1] = new PrinterVariation(application.getLabel("#DEVICE_COOLIUS2700IQ#"), 2);
		setStatusOnComponent(VISIBLE_STATE_DISABLED, session, params, container);
		printer = 1;
		((WuerthAutoApplication)application).showVariation(getInstance(), variations, new InternalVariationCallbackInterface() {
			public void onVariation(Variation variation, Session session, Hashtable params, XMLDisplayPluginContainer container) throws PDAppServerException {
				// Outside buttons are re-enabled before the cancel check, so cancelling also
				// unlocks them.
				setStatusOnComponent(VISIBLE_STATE_ENABLED, session, params, container);
				if(variation == null) return;
				printer = (Integer)((PrinterVariation)variation).data;
				print(printer, text, session, params, container);
			}
		}, session, params, container);
	}
	
	/**
	 * Print entry point, which asks whether to include client data. Choice 1 requests the plate
	 * and VIN values from the client side and names onPrint to run next; choice 2 names
	 * onPrintClient. Only a cancel re-enables the outside buttons here.
	 */
	public void print(Session session, Hashtable params, XMLDisplayPluginContainer container) throws PDAppServerException {
		ResultVariation[] variations = new ResultVariation[2];
		variations[0] = new ResultVariation(application.getLabel("#WITHOUT_CLIENT_DATA#"), 1);
		variations[1] = new ResultVariation(application.getLabel("#WITH_CLIENT_DATA#"), 2);
		setStatusOnComponent(VISIBLE_STATE_DISABLED, session, params, container);
		((WuerthAutoApplication)application).showVariation(getInstance(), variations, new InternalVariationCallbackInterface() {
			public void onVariation(Variation variation, Session session, Hashtable params, XMLDisplayPluginContainer container) throws PDAppServerException {
				if(variation == null) {
					setStatusOnComponent(VISIBLE_STATE_ENABLED, session, params, container);
					return;
				}
				int option = (Integer)((ResultVariation)variation).data;
				container.insertValue(getClientValues(new String[] {edit_carnumber.getInstanceName(), edit_vin.getInstanceName()}, ((option == 1) ? "onPrint" : "onPrintClient"), session, params, container));
				container.setDrawMode("valueupdate");
			}
		}, session, params, container);
	}
	/**
	 * A non-null outside print button replaces this mask's own two print buttons, which are
	 * hidden, and is kept for setStatusOnComponent; null changes nothing.
	 */
	public void setPrintButtonInterface(InternalGUIComponentInterface button, Session session, Hashtable params, XMLDisplayPluginContainer container) throws PDAppServerException {
		if(button != null) {
			button_print.setVisibleStateHidden();
			button_print_client.setVisibleStateHidden();
			container.insertValue(button_print.show(params));
			container.insertValue(button_print_client.show(params));
			container.setDrawMode("valueupdate");
			button.setVisibleState(VISIBLE_STATE_ENABLED, session, params, container);
			printBtn = button;
		}
	}
	/**
	 * Printer dialog entry; its data is the Integer 1 or 2 that the printer callback casts back.
	 */
	class PrinterVariation extends Variation {
		public PrinterVariation(String name, Object data) {
			super(name, data);
			preselectable = false;
		}

		public PDMaskInformation getDataMask(Session session, Hashtable params, XMLDisplayPluginContainer container) throws PDAppServerException {
			return null;
		}
	}
	public void setDocument(Application.DOCUMENT d, Session session, Hashtable params, XMLDisplayPluginContainer container) throws PDAppServerException {
		document = d;
	}
	/**
	 * Sets the same state on whichever outside buttons have been supplied and skips null ones.
	 */
	private void setStatusOnComponent(String state, Session session, Hashtable params, XMLDisplayPluginContainer container) throws PDAppServerException {
		if(backXBtn != null) {
			backXBtn.setVisibleState(state, session, params, container);
		}
		if(printBtn != null) {
			printBtn.setVisibleState(state, session, params, container);
		}
	}
	/**
	 * Returns true and does nothing else.
	 */
	public boolean back(Session session, Hashtable params, XMLDisplayPluginContainer container) throws PDAppServerException {
		return true;
	}
	public void setBackButtonInterface(InternalGUIComponentInterface button, Session session, Hashtable params, XMLDisplayPluginContainer container) throws PDAppServerException {
		backXBtn = button;
	}
	public void setInternalBackFunctionCallbackInterface(InternalBackFunctionCallbackInterface backCallback, Session session, Hashtable params, XMLDisplayPluginContainer container) throws PDAppServerException {
	}
}
