/*
 * Shows the result of an oil and dye injection step and handles printing and saving that result.
 * show reads measured and target amounts plus a status or error text from the procedure control,
 * and renders them as read-only fields. If there is an error, it starts a countdown and sets
 * errorTimer, which onNext and onRepeat poll until countdownReached clears it. Printing runs as a
 * chain of choice dialogs: with or without client data, then a mechanic, then a printer. The last
 * step either prints on the device or fills a report, and then onSave stores the values.
 * setProcedureControl must run before show or any handler, because almost every method reads
 * control.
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

public class Mask_manualservice_chargeoil_result_stepImpl
	extends Mask_manualservice_chargeoil_result_stepStub
	implements
	InternalAirconProcedureStepInterface,
	InternalAirconCountdownInterface,
	InternalPrintFunctionInterface,
	InternalBackFunctionInterface2,
	InternalDocumentReceiverInterface,
	InternalStorageCallBackInterface
	{
	
	PDMaskEquivalent
		storageSearchClientMask = null,
		storageClientDetailMask = null;

	/**
	 * Set by onClientSelected and onNewClientInformation, read by getPrintText and onSave, and
	 * reset to null at the end of each print so the next print starts without a client.
	 */
	private CommunicationInterfaceApplication.CLIENT_INFO clientInfo = null;
	private Application.DOCUMENT document = null;
	/**
	 * mechanic holds the chosen mechanic's name for one print run. dateTime is stamped in
	 * print(int, ...) and read by saveValues, so onSave needs a prior print to have set it.
	 */
	private String
		mechanic,
		dateTime;
	/**
	 * Written by show and countdownReached and polled by the sleep loops in onNext and onRepeat;
	 * volatile lets a loop on one thread see the write from another.
	 */
	private volatile boolean errorTimer;
	/**
	 * Last printer chosen in the printer dialog: 1 or 2, reset to 1 each time the dialog opens.
	 */
	private int printer;
	
	/**
	 * Both buttons are injected by their setters and may stay null. setStatusOnComponent disables
	 * them while a dialog is open and skips whichever is null.
	 */
	private InternalGUIComponentInterface backXBtn = null;
	private InternalGUIComponentInterface printBtn = null;
	/**
	 * Source of all step values and of the stop, cancel, pause, countdown and print actions; it is
	 * null until setProcedureControl is called.
	 */
	private InternalAirconProcedureControlInterface control;


	public Mask_manualservice_chargeoil_result_stepImpl(Session session, String mask)
		throws PDAppServerException {
		super(session, mask);
	
	}

	public String getTitle(Session session,
		Hashtable parameters,
		XMLDisplayPluginContainer plugincontainer) throws PDAppServerException {
		// Title is the injection label and the result label joined by " - ".
		return application.getLabel("#INJECT_OIL_DYE#") + " - " + application.getLabel("#RESULT#");
	}

	public void show(Session session,
		Hashtable parameters,
		XMLDisplayPluginContainer plugincontainer) throws PDAppServerException {
		
		
		NumberFormat format = NumberFormat.getNumberInstance(); 
		format.setMaximumFractionDigits(2);
		format.setMinimumFractionDigits(2);
		
			// Values come back from control as strings, with "0" when the key is absent.
			edit_oil_ist.setValue(control.getValue("chargedoil_vessel_1", "0"));
			edit_oil_soll.setValue(control.getValue("chargeoil_amount", "0"));
			
			edit_dye_ist.setValue(control.getValue("chargedoil_vessel_2", "0"));
			edit_dye_soll.setValue(control.getValue("chargedye_amount", "0"));
			
			// An error takes precedence over the result. With error "" and result "OK", the status
			// line reads the status label followed by ": OK".
			if ("".equals(control.getValue("error", ""))) {
				html_result.setValue(
					"<font face=\"Arial\" size=\"+1\">" + 
					application.getLabel("#status#") + ": " +
					control.getValue("result", "")
				);
			} else {
				html_result.setValue(
					"<font face=\"Arial\" size=\"+1\">" + 
					application.getLabel("#status#") + ": " +
					control.getValue("error", "")
				);
			}
		
		// The mask's own back button is kept hidden on this result screen.
		button_backBtn.setVisibleState("hidden");
		plugincontainer.insertValue(button_backBtn.show(parameters));
		
		// Car number and VIN are prefilled from the selected model's properties only when a
		// document has been set.
		if (document != null) {
			edit_carnumber.setValue(document.getSystem().getModel().getSelectedProperty("PLATE_NUMBER", ""));
			edit_vin.setValue		(document.getSystem().getModel().getSelectedProperty("VIN", ""));
			plugincontainer.insertValue(edit_carnumber.show(parameters));
			plugincontainer.insertValue(edit_vin.show(parameters));
		}
		
		// All four amount fields are made read-only before they are rendered.
		edit_dye_ist.setVisibleStateDisabled();
		edit_dye_soll.setVisibleStateDisabled();
		edit_oil_ist.setVisibleStateDisabled();
		edit_oil_soll.setVisibleStateDisabled();
		plugincontainer.insertValue(edit_carnumber.show(parameters));
		plugincontainer.insertValue(html_result.show(parameters));
		
		plugincontainer.insertValue(edit_oil_ist.show(parameters));
		plugincontainer.insertValue(edit_oil_soll.show(parameters));
		plugincontainer.insertValue(edit_dye_ist.show(parameters));
		plugincontainer.insertValue(edit_dye_soll.show(parameters));
		
		// Only an error starts the countdown. A plain result sets errorTimer false, so onNext
		// and onRepeat continue at once.
		errorTimer = false;
		if (!"".equals(control.getValue("error", ""))) {
			errorTimer = true;
			// Passes this mask, which implements the countdown interface, so that countdownReached
			// can end the wait that errorTimer represents.
			control.startCountdown(getInstance(), "", null, 10, session, parameters, plugincontainer);
		}
		
		// The layout is inserted after all field values have been queued.
		plugincontainer.insertMask(getMaskLayout());
	}


	public void countdownReached(
		double final_value,
		double initial_value,
		double vent_temperature,
		Session session, Hashtable parameters, XMLDisplayPluginContainer plugincontainer)
		throws PDAppServerException {
			// Pauses the procedure and then releases any onNext or onRepeat call waiting in its
			// loop; the three temperature and value arguments are not used.
			control.pause(session, parameters, plugincontainer);
			errorTimer = false;
	}



	
	/**
	 * Final print step. It timestamps the run, sends text either to the device through control or
	 * into the report, then saves through onSave and clears the per-run client and mechanic.
	 */
	private void print(
		int printer,
		String text,
		Session session,
		Hashtable parameters,
		XMLDisplayPluginContainer plugincontainer) throws PDAppServerException {
		// With no pattern given, SimpleDateFormat uses the locale's short date and time, which the
		// split(" ") calls later cut into a date part and a time part.
		SimpleDateFormat formater = new SimpleDateFormat();
		dateTime = formater.format(new Date());
		// printer 2 is the device printer, anything else prints a report
		if (printer == 2) {
			control.setPrintText(
				edit_carnumber.getValue(),
				edit_vin.getValue(),
				text,
				session, parameters, plugincontainer);
			control.print(session, parameters, plugincontainer);
		} else {
			// The "" + prefix turns each session parameter object into a string for the report
			// text box.
			report_manualservice_chargeoil_result.addElementData("firmname",	"TEXTBOX", "" + session.getParam("r_client_name"));
			report_manualservice_chargeoil_result.addElementData("street",		"TEXTBOX", "" + session.getParam("r_client_address"));
			report_manualservice_chargeoil_result.addElementData("city",		"TEXTBOX", "" + session.getParam("r_client_city"));
			report_manualservice_chargeoil_result.addElementData("inspector",	"TEXTBOX", mechanic);
			report_manualservice_chargeoil_result.addElementData("comments_value",	"TEXTBOX", text);
			// Index 0 is the text before the first space (the date) and index 1 is the text after
			// it (the time); both depend on the formatted value containing a space.
			report_manualservice_chargeoil_result.addElementData("date",		"TEXTBOX", dateTime.split(" ")[0]);
			report_manualservice_chargeoil_result.addElementData("time",		"TEXTBOX", dateTime.split(" ")[1]);
			report_manualservice_chargeoil_result.addElementData("program",		"TEXTBOX", application.getLabel("#INJECT_OIL_DYE#"));
			report_manualservice_chargeoil_result.addElementData("firmname",	"TEXTBOX", "" + session.getParam("r_client_name"));
			report_manualservice_chargeoil_result.addElementData("street",		"TEXTBOX", "" + session.getParam("r_client_address"));
			
			report_manualservice_chargeoil_result.addElementData("city",		"TEXTBOX", "" + session.getParam("r_client_city"));
			report_manualservice_chargeoil_result.addElementData("phone",		"TEXTBOX", "" + session.getParam("r_client_tel"));
			// Manufacturer, model with engine size, and motor code are filled in only when a
			// document exists.
			if (document != null) {
				report_manualservice_chargeoil_result.addElementData("figure2",		"TEXTBOX", document.getManufacturerName());
				report_manualservice_chargeoil_result.addElementData("figure3",		"TEXTBOX", document.getModelName() + " " + document.getSystem().getModel().getSelectedProperty("LITER", ""));
				report_manualservice_chargeoil_result.addElementData("figure4",		"TEXTBOX", document.getSystem().getModel().getSelectedProperty("MOTOR_CODE", ""));
			}
			report_manualservice_chargeoil_result.addElementData("carNumber",	"TEXTBOX", edit_carnumber.getValue());
			report_manualservice_chargeoil_result.addElementData("vin",			"TEXTBOX", edit_vin.getValue());
			report_manualservice_chargeoil_result.addElementData("inspector",	"TEXTBOX", mechanic);
			// The error and result texts are joined directly, with each <br> turned into a
			// newline; for error "A<br>B" and result "" the field gets "A", a newline, then "B".
			report_manualservice_chargeoil_result.addElementData("comments_value",	"TEXTBOX",
				control.getValue("error", "").replace("<br>", "\n") +
				control.getValue("result", "").replace("<br>", "\n")
			);
			report_manualservice_chargeoil_result.addElementData("oil_ist",		"TEXTBOX", edit_oil_ist.getValue());
			report_manualservice_chargeoil_result.addElementData("dye_ist",		"TEXTBOX", edit_dye_ist.getValue());
			report_manualservice_chargeoil_result.addElementData("oil_soll",	"TEXTBOX", edit_oil_soll.getValue());
			report_manualservice_chargeoil_result.addElementData("dye_soll",	"TEXTBOX", edit_dye_soll.getValue());
			plugincontainer.insertValue(report_manualservice_chargeoil_result.show(parameters));
			// valueupdate makes the container refresh values instead of redrawing the whole mask.
			plugincontainer.setDrawMode("valueupdate");
		}
		onSave(session, parameters, plugincontainer);
		// Cleared after saving, so the next onPrint starts with no mechanic chosen (nor client).
		clientInfo = null;
		mechanic = null;
	}
	
	/**
	 * Builds the text sent to the device printer: an optional client block ended by a "###" line,
	 * four amount lines and an optional error. As a side effect it also sets the report's three
	 * client fields, so it must run before print(int, ...) renders the report.
	 */
	private String getPrintText() {
		String text = "";
		if (clientInfo != null) {
			// For NAME1 "A" and NAME2 "" this adds "A \n", and for NAME1 "" and NAME2 "B" it
			// adds "B\n".
			text +=
				(("".equals(clientInfo.NAME1)) ?
					"" :
					(clientInfo.NAME1 + " ")) + (
						("".equals(clientInfo.NAME2)) ? "" : clientInfo.NAME2
					) + "\n";
			// The street is appended unchanged, even when it is empty.
			text +=
				clientInfo.STREET + "\n";
			// The city line is code plus city, and "\n###\n" then closes the client block.
			text +=
				(
					("".equals(clientInfo.CITYCODE)) ?
						"" :
						(clientInfo.CITYCODE + " ")
				) +
				(("".equals(clientInfo.CITY)) ?
						"" :
						clientInfo.CITY) +
				"\n###\n";
			
			report_manualservice_chargeoil_result.addElementData("client_name",		"TEXTBOX",
				(("".equals(clientInfo.NAME1)) ?
					"" :
					(clientInfo.NAME1 + " ")) + (
						("".equals(clientInfo.NAME2)) ? "" : clientInfo.NAME2
					));
			report_manualservice_chargeoil_result.addElementData("client_street",	"TEXTBOX", clientInfo.STREET);
			report_manualservice_chargeoil_result.addElementData("client_city", 	"TEXTBOX",
					((
						("".equals(clientInfo.CITYCODE)) ?
							"" :
							(clientInfo.CITYCODE + " ")
					) +
					(("".equals(clientInfo.CITY)) ?
							"" :
							clientInfo.CITY)));
		} else {
			// Blank client fields overwrite whatever a previous print with a client put into the
			// report.
			report_manualservice_chargeoil_result.addElementData("client_name",		"TEXTBOX", "");
			report_manualservice_chargeoil_result.addElementData("client_street",	"TEXTBOX", "");
			report_manualservice_chargeoil_result.addElementData("client_city", 	"TEXTBOX", "");
		}
		// Each line is label, " ist: " or " soll: ", the value, then the gram label; a value
		// "12.50" gives the oil label, " ist: 12.50", then the gram label.
		text += application.getLabel("#INJECT_OIL#") + " ist: " + edit_oil_ist.getValue() + application.getLabel("#GR#") + "\n";
		text += application.getLabel("#INJECT_OIL#") + " soll: " + edit_oil_soll.getValue() + application.getLabel("#GR#") + "\n";
		text += application.getLabel("#INJECT_DYE#") + " ist: " + edit_dye_ist.getValue() + application.getLabel("#GR#") + "\n";
		text += application.getLabel("#INJECT_DYE#") + " soll: " + edit_dye_soll.getValue() + application.getLabel("#GR#") + "\n";
		// The error is added after a blank line, with <br> converted to newlines.
		String error = control.getValue("error", "");
		if (!"".equals(error)) {
			text += "\n" + error.replace("<br>", "\n");
		}
		return text;
	}
	
	/**
	 * With exactly one mechanic row it sets mechanic directly and returns. Otherwise it opens a
	 * choice dialog and returns with mechanic still null, and the dialog callback sets mechanic
	 * and prints.
	 */
	private void getMechanic(
		Session session,
		Hashtable parameters,
		XMLDisplayPluginContainer plugincontainer) throws PDAppServerException {
		PDAppServerListRow[] rows = WOW_MechanicsList.getBlockDataByIndex(0, -1);
		if (rows.length != 1) {
			// Each entry shows the mechanic's name and carries the whole row as its data.
			ResultVariation variations[] = new ResultVariation[rows.length];

			for (int i = 0; i < rows.length; i++) {
				variations[i] = new ResultVariation(
					rows[i].getData("MECHANIC_NAME"),
					rows[i]
				);
			}
			
			setStatusOnComponent(VISIBLE_STATE_DISABLED, session, parameters, plugincontainer);
			((WuerthAutoApplication)application).showVariation(
				getInstance(),
				variations,
				new InternalVariationCallbackInterface() {

					public void onVariation(
						Variation variation,
						Session session,
						Hashtable parameters,
						XMLDisplayPluginContainer plugincontainer) throws PDAppServerException {
						// Buttons are re-enabled first, so a cancelled dialog (null variation)
						// does not leave them disabled.
						setStatusOnComponent(VISIBLE_STATE_ENABLED, session, parameters, plugincontainer);
						if (variation == null) {
							return;
						}
						// The data field holds the row that was stored when the variation was
						// built.
						PDAppServerListRow row = (PDAppServerListRow)((ResultVariation)variation).data;
						mechanic = row.getData("MECHANIC_NAME");
						print(
							getPrintText() +
							application.getLabel("#MECHANIC#") + ": " + mechanic + "\n",
							session, parameters, plugincontainer);
					}
				},
				session, parameters, plugincontainer);
		} else {
			mechanic = rows[0].getData("MECHANIC_NAME");
		}	
	}

	/**
	 * Second stage of printing: resolve a mechanic, then open the printer dialog with the print
	 * text plus a mechanic line.
	 */
	public void onPrint(
		Session session,
		Hashtable parameters,
		XMLDisplayPluginContainer plugincontainer)
		throws PDAppServerException {
		// Reset so the check below reflects only this call's getMechanic.
		mechanic = null;
		getMechanic(session, parameters, plugincontainer);
		// null means the mechanic dialog is open; its callback continues the print.
		if (mechanic == null) {
			return;
		}
		
		print(
			getPrintText() +
			application.getLabel("#MECHANIC#") + ": " + mechanic + "\n",
			session, parameters, plugincontainer);
	}
	/**
	 * Printing with client data starts with the client search; onClientSelected later stores the
	 * client and calls onPrint.
	 */
	public void onPrintClient(
		Session session,
		Hashtable parameters,
		XMLDisplayPluginContainer plugincontainer)
		throws PDAppServerException {
		onSelectClient(session, parameters, plugincontainer);
	}

	public PDMaskEquivalent getMask(
		Session session,
		Hashtable parameters,
		XMLDisplayPluginContainer plugincontainer)
		throws PDAppServerException {
		
		return this;
	}

	public void setProcedureControl(
		InternalAirconProcedureControlInterface procedure,
		Session session, Hashtable parameters, XMLDisplayPluginContainer plugincontainer) throws PDAppServerException {
		this.control = procedure;
	}

	/**
	 * Stops the procedure and returns to the manual service menu step, which is looked up by class
	 * name and the "menu" instance name. It does not wait on errorTimer.
	 */
	public void onPrev(Session session, Hashtable parameters, XMLDisplayPluginContainer plugincontainer) throws PDAppServerException {
		control.stop(session, parameters, plugincontainer);
		InternalAirconProcedureStepInterface step = (InternalAirconProcedureStepInterface)application.getMask(
			session,
			"lorreVel.masks.Mask_manualservice_menu_stepImpl",
			"menu");
		control.showStep(step, session, parameters, plugincontainer);	
	}

	/**
	 * Cancels the procedure, but only after any error countdown started by show has been reached.
	 */
	public void onNext(Session session, Hashtable parameters, XMLDisplayPluginContainer plugincontainer) throws PDAppServerException {
		// wait until the error countdown has been reached
		while (errorTimer) {
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e1) {
				e1.printStackTrace();
			}
		}
		control.cancel(session, parameters, plugincontainer);
	}

	/**
	 * Same wait as onNext, then the same stop and return to the menu as onPrev.
	 */
	public void onRepeat(Session session, Hashtable parameters, XMLDisplayPluginContainer plugincontainer) throws PDAppServerException {
		while (errorTimer) {
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e1) {
				e1.printStackTrace();
			}
		}
		control.stop(session, parameters, plugincontainer);
		InternalAirconProcedureStepInterface step = (InternalAirconProcedureStepInterface)application.getMask(
			session,
			"lorreVel.masks.Mask_manualservice_menu_stepImpl",
			"menu");
		control.showStep(step, session, parameters, plugincontainer);
	}

	/**
	 * Opens the client search with this mask as the storage callback. A selection comes back
	 * through onClientSelected, and closing the search comes back through onCloseClientSelectMask.
	 */
	public void onSelectClient(Session session, Hashtable parameters, XMLDisplayPluginContainer plugincontainer) throws PDAppServerException {
		InternalStorageDataProviderFactory storage_factory = new InternalStorageDataProviderFactory(application, session, parameters, plugincontainer);
		storage_factory.showClientSearchMask(
			getInstance(), this, session, parameters, plugincontainer);
	}
	
	/**
	 * Opens an empty client detail mask; any exception it throws is swallowed.
	 */
	public void onNewClient(
		Session session, Hashtable parameters,
		XMLDisplayPluginContainer plugincontainer)
		throws PDAppServerException {
		try {
			InternalStorageDataProviderFactory storage_factory = new InternalStorageDataProviderFactory(
				application, session, parameters, plugincontainer);
			storage_factory.showClientDetailInformationMask(
				getInstance(), this, null,
				session, parameters, plugincontainer);
		} catch (Exception e) {
		}
	}
	
	/**
	 * Reads the chosen client and continues with the mechanic and printer steps.
	 */
	public void onClientSelected(Session session, Hashtable parameters, XMLDisplayPluginContainer plugincontainer) throws PDAppServerException {
		clientInfo = application.getClientInformation(session, parameters, plugincontainer);
		onPrint(session, parameters, plugincontainer);
	}
	
	/**
	 * Restores the buttons that the print dialog disabled when the "with client" option was
	 * chosen.
	 */
	public void onCloseClientSelectMask(
		Session session, Hashtable parameters,
		XMLDisplayPluginContainer plugincontainer) throws PDAppServerException {
		setStatusOnComponent(VISIBLE_STATE_ENABLED, session, parameters, plugincontainer);
	}
	
	/**
	 * A save success and a save error both reload the client information and print again; a cancel
	 * does nothing.
	 */
	public void onSaveResultSuccess(
		Session session, Hashtable parameters,
		XMLDisplayPluginContainer plugincontainer) throws PDAppServerException {
		onNewClientInformation(session, parameters, plugincontainer);
	}
	
	public void onSaveResultError(
		Session session, Hashtable parameters,
		XMLDisplayPluginContainer plugincontainer) throws PDAppServerException {
		onNewClientInformation(session, parameters, plugincontainer);
	}
	public void onSaveResultCancel(
		Session session, Hashtable parameters,
		XMLDisplayPluginContainer plugincontainer) throws PDAppServerException {
	}
	
	private void onNewClientInformation(
		Session session,
		Hashtable parameters,
		XMLDisplayPluginContainer plugincontainer) throws PDAppServerException {
		clientInfo = application.getClientInformation(session, parameters, plugincontainer);
		onPrint(session, parameters, plugincontainer);
	}
	
	/**
	 * Saves only when a document is set and at least one of car number and VIN is non-empty. The
	 * two values are written back into the model as selected properties before the storage record
	 * is handed over.
	 */
	public void onSave(Session session, Hashtable parameters, XMLDisplayPluginContainer plugincontainer)
		throws PDAppServerException {
		
		if (
			document != null &&
			(!"".equals(edit_carnumber.getValue()) || !"".equals(edit_vin.getValue()))) {
			
			CommunicationInterfaceApplication.STORAGE_INFO storage_info = new CommunicationInterfaceApplication.STORAGE_INFO();
			storage_info.DATA_TYPE = 8;
			storage_info.VERSION = 1;
			storage_info.DATA = saveValues();
			storage_info.DATA_PROVIDER = "lorreVel";
			
			Application.SYSTEM sys	 = document.getSystem();
			Application.MODEL model	 = sys.getModel();
			
			model.addSelectedProperty(application.new PROPERTY(document, 1, "PLATE_NUMBER", edit_carnumber.getValue()));
			model.addSelectedProperty(application.new PROPERTY(document, 1, "VIN", edit_vin.getValue()));
			
			InternalStorageDataProviderFactory storage_factory = new InternalStorageDataProviderFactory(application, session, parameters, plugincontainer);
			
			storage_factory.getInternalStorageInterface(
				session, parameters, plugincontainer).saveInformation(
				getInstance(),
				document,
				clientInfo,
				storage_info,
				null,
				session, parameters, plugincontainer);
		}
	}
	/**
	 * Serialises the run as a leading "4" line followed by key=value lines. Unlike printing,
	 * newlines in the comments become <br>; with error "" and result "OK", the line is
	 * "comments=<br>OK".
	 */
	private String saveValues() {
		String values = "";
		
		values += "4";

		values += "\ndate=" + dateTime.split(" ")[0];
		values += "\ntime=" + dateTime.split(" ")[1];
		
		values += "\nmechanic=" + mechanic;
		
		values += "\ncomments=" + control.getValue("error", "").replace("\n", "<br>") + "<br>" + control.getValue("result", "").replace("\n", "<br>");
		values += "\noil_soll=" + edit_oil_soll.getValue();
		values += "\noil_ist=" + edit_oil_ist.getValue();
		values += "\ndye_soll=" + edit_dye_soll.getValue();
		values += "\ndye_ist=" + edit_dye_ist.getValue();
		
		return values;		
	}
	
	public void onOpenValves(
		Session session,
		Hashtable parameters,
		XMLDisplayPluginContainer plugincontainer) throws PDAppServerException {
	}
	
	public void onClose(
		Session session,
		Hashtable parameters,
		XMLDisplayPluginContainer plugincontainer) throws PDAppServerException {
	}
	/**
	 * Choice entry used for the mechanic and client-data dialogs; it keeps a label and a data
	 * object and cannot be preselected.
	 */
	class ResultVariation extends Variation {

		public ResultVariation(String name, Object variation) {
			super(name, variation);
			preselectable = false;
		}

		/**
		 * Entries supply no detail mask.
		 */
		public PDMaskInformation getDataMask(Session session, Hashtable parameters, XMLDisplayPluginContainer plugincontainer) throws PDAppServerException {
			return null;
		}
	}
	
	/**
	 * Third stage of printing: offers two printers, carrying data 1 and 2, and hands the chosen
	 * number and text to print(int, ...).
	 */
	private void print(
		final String text,
		Session session,
		Hashtable parameters,
		XMLDisplayPluginContainer plugincontainer) throws PDAppServerException {
		
		PrinterVariation[] variations = new PrinterVariation[2];
		
		variations[0] = new PrinterVariation("Windows", 1);
		variations[1] = new PrinterVariation(application.getLabel("#DEVICE_COOLIUS2700IQ#"), 2);
		setStatusOnComponent(VISIBLE_STATE_DISABLED, session, parameters, plugincontainer);
		printer = 1;
		
		((WuerthAutoApplication)application).showVariation(
			getInstance(),
			variations,
			new InternalVariationCallbackInterface() {
				public void onVariation(
					Variation variation,
					Session session,
					Hashtable parameters,
					XMLDisplayPluginContainer plugincontainer) throws PDAppServerException {
						setStatusOnComponent(VISIBLE_STATE_ENABLED, session, parameters, plugincontainer);
						if (variation == null) {
							return ;
						}
						// The data was boxed from the int literal, so it unboxes to 1 or 2.
						printer = (Integer)((PrinterVariation)variation).data;
						print(printer, text, session, parameters, plugincontainer);
					}
			},
			session, parameters, plugincontainer);
	}
	
	/**
	 * Public print entry. It asks whether to print with client data and, on a choice, sends
	 * getClientValues with the car number and VIN field names and the handler name onPrint or
	 * onPrintClient.
	 */
	public void print(
		Session session,
		final Hashtable parameters,
		final XMLDisplayPluginContainer plugincontainer) throws PDAppServerException {
		
		ResultVariation[] variations = new ResultVariation[2];
		
		variations[0] = new ResultVariation(application.getLabel("#WITHOUT_CLIENT_DATA#"), 1);
		variations[1] = new ResultVariation(application.getLabel("#WITH_CLIENT_DATA#"), 2);
		setStatusOnComponent(VISIBLE_STATE_DISABLED, session, parameters, plugincontainer);
			
		((WuerthAutoApplication)application).showVariation(
			getInstance(),
			variations,
			new InternalVariationCallbackInterface() {
				public void onVariation(
					Variation variation,
					Session session,
					Hashtable parameters,
					XMLDisplayPluginContainer plugincontainer) throws PDAppServerException {
						// Only a cancel re-enables the buttons here; for a choice they stay
						// disabled until the next dialog or the client mask re-enables them.
						if (variation == null) {
							setStatusOnComponent(VISIBLE_STATE_ENABLED, session, parameters, plugincontainer);
							return ;
						}
						int option = (Integer)((ResultVariation)variation).data;
						String client = option == 1 ?
							"onPrint" : "onPrintClient";
						plugincontainer.insertValue(
							getClientValues(
								new String[] {
									edit_carnumber.getInstanceName(),
									edit_vin.getInstanceName()},
								client,
								session, parameters, plugincontainer));
						plugincontainer.setDrawMode("valueupdate");
					}
			},
			session, parameters, plugincontainer);
	}
	
	/**
	 * A null component is ignored. Otherwise the mask hides its own two print buttons, enables the
	 * external one and keeps it for setStatusOnComponent.
	 */
	public void setPrintButtonInterface(
		InternalGUIComponentInterface printer,
		Session session,
		Hashtable parameters,
		XMLDisplayPluginContainer plugincontainer) throws PDAppServerException {
		if (printer == null) {
			return;
		}
		
		button_print.setVisibleStateHidden();
		button_print_client.setVisibleStateHidden();
		plugincontainer.insertValue(button_print.show(parameters));
		plugincontainer.insertValue(button_print_client.show(parameters));
		plugincontainer.setDrawMode("valueupdate");
		
		printer.setVisibleState(VISIBLE_STATE_ENABLED, session, parameters, plugincontainer);
		printBtn = printer;
	}
	
	/**
	 * Printer choice entry whose data is the printer number.
	 */
	class PrinterVariation extends Variation {

		public PrinterVariation(String name, Object variation) {
			super(name, variation);
			preselectable = false;
		}

		public PDMaskInformation getDataMask(Session session, Hashtable parameters, XMLDisplayPluginContainer plugincontainer) throws PDAppServerException {
			return null;
		}
	}

	/**
	 * The document may be null; show, print and onSave each check for that.
	 */
	public void setDocument(Application.DOCUMENT doc, Session session, Hashtable parameters, XMLDisplayPluginContainer plugincontainer) throws PDAppServerException {
		this.document = doc;
	}
	
	/**
	 * Applies one visible state to whichever external back and print buttons are set.
	 */
	private void setStatusOnComponent(
		String value,
		Session session, Hashtable parameters, XMLDisplayPluginContainer plugincontainer) throws PDAppServerException {
		if (backXBtn != null) {
			backXBtn.setVisibleState(value, session, parameters, plugincontainer);
		}
		if (printBtn != null) {
			printBtn.setVisibleState(value, session, parameters, plugincontainer);
		}
	}

	public boolean back(Session session,
		Hashtable parameters,
		XMLDisplayPluginContainer plugincontainer) throws PDAppServerException {
		return true;
	}

	/**
	 * Stores the external back button for setStatusOnComponent; it is not shown or changed here.
	 */
	public void setBackButtonInterface(
		InternalGUIComponentInterface guiComponentInterface,
		Session session, Hashtable parameters, XMLDisplayPluginContainer plugincontainer)
		throws PDAppServerException {
		backXBtn = guiComponentInterface;

	}

	public void setInternalBackFunctionCallbackInterface(
		InternalBackFunctionCallbackInterface callback, Session session,
		Hashtable parameters, XMLDisplayPluginContainer plugincontainer)
		throws PDAppServerException {
		
	}
}
