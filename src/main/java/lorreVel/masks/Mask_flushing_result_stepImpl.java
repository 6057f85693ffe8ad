/*
 * Drives the result screen of a flushing procedure step: it shows amounts, times and a status line
 * taken from the procedure control, and offers repeat, continue, print and save. Printing runs as
 * a chain of choice dialogs: client data or not, then optionally a client search, then a mechanic,
 * then a printer. The chosen printer gets the text either through the control or through the
 * report, and each print ends in onSave, which stores the values with the vehicle document. The
 * fields clientInfo, mechanic and dateTime carry state along that chain, and two of them are
 * cleared after each print. setProcedureControl must run before the other callbacks, because
 * nearly every method reads control.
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

public class Mask_flushing_result_stepImpl extends Mask_manualservice_evacuation_result_stepStub implements InternalAirconProcedureStepInterface, InternalAirconCountdownInterface, InternalPrintFunctionInterface, InternalBackFunctionInterface2, InternalDocumentReceiverInterface, InternalStorageCallBackInterface
{
	PDMaskEquivalent storageSearchClientMask = null;
	PDMaskEquivalent storageClientDetailMask = null;
	
	/**
	 * Client address used in the print text and in the save call; stays null on the print path
	 * without client data, and is reset after each print.
	 */
	private CommunicationInterfaceApplication.CLIENT_INFO clientInfo = null;
	private Application.DOCUMENT document = null;
	
	/**
	 * Name of the mechanic chosen for the current print; null means none is chosen yet, which
	 * onPrint uses to stop and wait for the selection dialog.
	 */
	private String mechanic;
	/**
	 * Timestamp set just before each print; saveValues reads it, so onSave must only run after
	 * print(int, ...) has set it.
	 */
	private String dateTime;
	/**
	 * Volatile so that a request thread polling in onNext or onRepeat sees the change made by
	 * countdownReached.
	 */
	private volatile boolean errorTimer = false;
	/**
	 * Printer choice: 1 for the Windows report, 2 for the device entry; it is reset to 1 each time
	 * the printer dialog opens.
	 */
	private int printer;
	private InternalGUIComponentInterface backXBtn = null;
	private InternalGUIComponentInterface printBtn = null;
	
	public Mask_flushing_result_stepImpl(Session session, String instance) throws PDAppServerException
	{
		super(session,instance);
	}

	/**
	 * Title joins two labels with a dash, the flush label first and then the result label.
	 */
	@Override
	public String getTitle(Session session, Hashtable parameters, XMLDisplayPluginContainer display) throws PDAppServerException
	{
		return new StringBuilder(String.valueOf(application.getLabel("#FLUSH#"))).append(" - ").append(application.getLabel("#RESULT#")).toString();
	}
	
	@Override
	public void show(Session session, Hashtable parameters, XMLDisplayPluginContainer display) throws PDAppServerException
	{
		NumberFormat nf = NumberFormat.getNumberInstance();
		nf.setMaximumFractionDigits(2);
		nf.setMinimumFractionDigits(2);

		// An empty recovery amount hides the field and both of its labels; any value shows it
		// read-only.
		if("".equals(control.getValue("recovery_amount", "")))
		{
			edit_recovery_amount.setVisibleStateHidden();
			label_TCLabel12.setVisibleStateHidden();
			label_TCLabel9.setVisibleStateHidden();
		}
		else
		{
			edit_recovery_amount.setVisibleStateDisabled();
			label_TCLabel12.setVisibleStateEnabled();
			label_TCLabel9.setVisibleStateEnabled();
			edit_recovery_amount.setValue(control.getValue("recovery_amount", ""));
		}
	
		if("".equals(control.getValue("oil_recovery_amount", "")))
		{
			edit_oil_recovery_amount.setVisibleStateHidden();
			label_TCLabel10.setVisibleStateHidden();
			label_TCLabel8.setVisibleStateHidden();
		}
		else
		{
			edit_oil_recovery_amount.setVisibleStateDisabled();
			label_TCLabel10.setVisibleStateEnabled();
			label_TCLabel8.setVisibleStateEnabled();
			edit_oil_recovery_amount.setValue(control.getValue("oil_recovery_amount", ""));
		}
		
		edit_leak_time.setValue(control.getValue("flush_time", ""));
		
		// The status line shows the error text when there is one, otherwise the result; for
		// example an empty error and a result of "OK" give the status label followed by ": OK".
		if("".equals(control.getValue("error", "")))
		{
			html_result.setValue(new StringBuilder("<font face=\"Arial\" size=\"+1\">").append(application.getLabel("#status#")).append(": ").append(control.getValue("result", "")).toString());
		}
		else
		{
			html_result.setValue(new StringBuilder("<font face=\"Arial\" size=\"+1\">").append(application.getLabel("#status#")).append(": ").append(control.getValue("error", "")).toString());
		}
		
		button_TCButton1.setValue(application.getLabel("#REPEAT#"));
		display.insertValue(button_TCButton1.show(parameters));

		button_backBtn.setVisibleState("hidden");
		display.insertValue(button_backBtn.show(parameters));
		
		// Plate number and VIN are prefilled from the document's selected model properties;
		// without a document the fields keep whatever they held.
		if(document != null)
		{
			edit_carnumber.setValue(document.getSystem().getModel().getSelectedProperty("PLATE_NUMBER", ""));
			edit_vin.setValue(document.getSystem().getModel().getSelectedProperty("VIN", ""));
			display.insertValue(edit_carnumber.show(parameters));
			display.insertValue(edit_vin.show(parameters));
		}
		
		edit_leak_time.setVisibleStateDisabled();
		
		edit_time.setVisibleStateDisabled();
		
		display.insertValue(edit_carnumber.show(parameters));

		display.insertValue(html_result.show(parameters));

		display.insertValue(label_TCLabel10.show(parameters));
		display.insertValue(label_TCLabel12.show(parameters));
		display.insertValue(label_TCLabel9.show(parameters));
		display.insertValue(label_TCLabel8.show(parameters));
		display.insertValue(edit_recovery_amount.show(parameters));
		display.insertValue(edit_oil_recovery_amount.show(parameters));
		display.insertValue(edit_time.show(parameters));
		display.insertValue(edit_leak_time.show(parameters));
		
		// An error result arms errorTimer and starts a countdown of 10. onNext and onRepeat hold
		// back until countdownReached runs. Any other result clears it.
		errorTimer = false;
		if(!"".equals(control.getValue("error", "")))
		{
			errorTimer = true;
			control.startCountdown(getInstance(), "", null, 10, session, parameters, display);
		}
		
		display.insertMask(getMaskLayout());
	}

	/**
	 * Called when the countdown started in show expires; it pauses the procedure and releases the
	 * waits in onNext and onRepeat.
	 */
	@Override
	public void countdownReached(double hp, double lp, double vent_temperature, Session session, Hashtable parameters, XMLDisplayPluginContainer display) throws PDAppServerException
	{
		control.pause(session, parameters, display);
		errorTimer = false;
	}
	
	/**
	 * Builds the plain print text and, as a side effect, fills the client fields of the report, so
	 * it must run before the report is shown.
	 */
	private String getPrintText()
	{
		String rs = "";

		if(clientInfo != null)
		{
			// Empty name parts are skipped with their space: NAME1 "Shop" and NAME2 "" give the
			// line "Shop ".
			rs += ("".equals(clientInfo.NAME1)?"":clientInfo.NAME1+" ")+("".equals(clientInfo.NAME2)?"":clientInfo.NAME2)+"\n";
			rs += clientInfo.STREET+ "\n";
			rs += ("".equals(clientInfo.CITYCODE)?"":clientInfo.CITYCODE+" ")+("".equals(clientInfo.CITY)?"":clientInfo.CITY)+ "\n";
			// A line of "###" closes the client address block.
			rs += "###"+"\n";

			report_manualservice_evacuation_result.addElementData("client_name", "TEXTBOX", ("".equals(clientInfo.NAME1)?"":clientInfo.NAME1+" ")+("".equals(clientInfo.NAME2)?"":clientInfo.NAME2));
			report_manualservice_evacuation_result.addElementData("client_street", "TEXTBOX", clientInfo.STREET);
			report_manualservice_evacuation_result.addElementData("client_city", "TEXTBOX", ("".equals(clientInfo.CITYCODE)?"":clientInfo.CITYCODE+" ")+("".equals(clientInfo.CITY)?"":clientInfo.CITY));
		}
		else
		{
			// Without client data the report client fields are blanked, so values from an earlier
			// print do not carry over.
			report_manualservice_evacuation_result.addElementData("client_name", "TEXTBOX", "");
			report_manualservice_evacuation_result.addElementData("client_street", "TEXTBOX", "");
			report_manualservice_evacuation_result.addElementData("client_city", "TEXTBOX", "");
		}

		rs += application.getLabel("#EVACUATION#") + "\n";
		// the time fields as shown and saved: flushing sets no evacuation_time/leak_test_time, its flush time is in the leak-time field
		rs += application.getLabel("#TIME_LABEL#") + ": " + edit_time.getValue() + application.getLabel("#MIN#") + "\n";
		rs += application.getLabel("#VAKUUMTEST#") + ": " + edit_leak_time.getValue() + application.getLabel("#MIN#") + "\n";
		
		// The line is printed only when the field is shown, but its value is read from the
		// control, with "0" if the key is missing.
		if(!"".equals(edit_recovery_amount.getValue()))
		{
			rs += application.getLabel("#REFRIGERANT_RECOVERED_QTY#") + ": " + control.getValue("recovery_amount", "0") + application.getLabel("#GR#") + "\n";
		}
		
		if(!"".equals(edit_oil_recovery_amount.getValue()))
		{
			rs += application.getLabel("#ALTOEL_ABLASS#") + ": " + control.getValue("oil_recovery_amount", "0") + application.getLabel("#GR#") + "\n";
		}
		
		// Error text is stored with <br> tags, which become newlines for printing.
		String temp = control.getValue("error", "");
		if(!"".equals(temp))
		{
			rs += "\n"+temp.replace("<br>", "\n");
		}
		
		return rs;
	}

	/**
	 * Entry for printing once client data is known or not needed. mechanic is cleared first, so
	 * that a null after getMechanic means a selection dialog is open. That dialog's callback
	 * prints on its own, so this call just returns.
	 */
	public void onPrint(Session session, Hashtable parameters, XMLDisplayPluginContainer display) throws PDAppServerException
	{
		mechanic = null;
		getMechanic(session, parameters, display);
		if(mechanic == null)
			return;
		String text = getPrintText();
		text += application.getLabel("#MECHANIC#") + ": " + mechanic + "\n";
		print(text, session, parameters, display);
	}
	
	/**
	 * Sends the text to the chosen printer and then saves. The date and time are taken here, so
	 * the printout and the saved record carry the same timestamp.
	 */
	private void print(int printer, String text, Session session, Hashtable parameters, XMLDisplayPluginContainer display) throws PDAppServerException
	{
		SimpleDateFormat dateFormatter = new SimpleDateFormat();
		dateTime = dateFormatter.format(new Date());
		// Choice 2 passes plate, VIN and text to the procedure control to print on the device; any
		// other value fills and shows the report.
		if(printer == 2)
		{
			control.setPrintText(edit_carnumber.getValue(), edit_vin.getValue(), text, session, parameters, display);
			control.print(session, parameters, display);
		}
		else //Windows
		{
			// The formatted timestamp is split on spaces, and its first two parts are used as date
			// and time.
			report_manualservice_evacuation_result.addElementData("date", "TEXTBOX", dateTime.split(" ")[0]);
			report_manualservice_evacuation_result.addElementData("time", "TEXTBOX", dateTime.split(" ")[1]);
			report_manualservice_evacuation_result.addElementData("program", "TEXTBOX", application.getLabel("#EVACUATION#"));
			report_manualservice_evacuation_result.addElementData("firmname", "TEXTBOX", ""+session.getParam("r_client_name"));		
			report_manualservice_evacuation_result.addElementData("street", "TEXTBOX", ""+session.getParam("r_client_address"));
			report_manualservice_evacuation_result.addElementData("city", "TEXTBOX", ""+session.getParam("r_client_city"));
			report_manualservice_evacuation_result.addElementData("phone", "TEXTBOX", ""+session.getParam("r_client_tel"));
			
			if(document != null)
			{
				report_manualservice_evacuation_result.addElementData("figure2", "TEXTBOX", document.getManufacturerName());
				report_manualservice_evacuation_result.addElementData("figure3", "TEXTBOX", document.getModelName()+" "+document.getSystem().getModel().getSelectedProperty("LITER", ""));
				report_manualservice_evacuation_result.addElementData("figure4", "TEXTBOX", document.getSystem().getModel().getSelectedProperty("MOTOR_CODE", ""));
			}
			report_manualservice_evacuation_result.addElementData("carNumber", "TEXTBOX", edit_carnumber.getValue());
			report_manualservice_evacuation_result.addElementData("vin", "TEXTBOX", edit_vin.getValue());
			report_manualservice_evacuation_result.addElementData("inspector", "TEXTBOX", mechanic);
			// The comments field joins the error and result texts with no separator, turning <br>
			// into newlines.
			report_manualservice_evacuation_result.addElementData("comments_value", "TEXTBOX", control.getValue("error", "").replace("<br>", "\n")+control.getValue("result", "").replace("<br>", "\n"));
			report_manualservice_evacuation_result.addElementData("refrigerant_recovered", "TEXTBOX", edit_recovery_amount.getValue());
			report_manualservice_evacuation_result.addElementData("oil_recovered", "TEXTBOX", edit_oil_recovery_amount.getValue());
			report_manualservice_evacuation_result.addElementData("evacuation_time", "TEXTBOX", edit_time.getValue());
			report_manualservice_evacuation_result.addElementData("leak_test_time", "TEXTBOX", edit_leak_time.getValue());
			
			display.insertValue(report_manualservice_evacuation_result.show(parameters));
		
			display.setDrawMode("valueupdate");
		}

		// Saving runs after printing and before the reset below, because saveValues still needs
		// mechanic and dateTime.
		onSave(session, parameters, display);

		clientInfo = null;
		mechanic = null;
	}

	/**
	 * Sets mechanic right away only if the list holds exactly one row. Any other count, zero
	 * included, opens a choice of all rows and returns with mechanic still null. The dialog
	 * callback then builds and prints the text itself.
	 */
	private void getMechanic(Session session, Hashtable parameters, XMLDisplayPluginContainer display) throws PDAppServerException
	{
		PDAppServerListRow[] mechanics = WOW_MechanicsList.getBlockDataByIndex(0, -1);
		if(mechanics.length != 1)
		{
			ResultVariation[] choices = new ResultVariation[mechanics.length];
			for(int i=0; i<mechanics.length; i++)
			{
				choices[i] = new ResultVariation(mechanics[i].getData("MECHANIC_NAME"), mechanics[i]);
			}
			setStatusOnComponent(VISIBLE_STATE_DISABLED, session, parameters, display);
			((WuerthAutoApplication)application).showVariation(getInstance(), choices, new InternalVariationCallbackInterface()
			{
				public void onVariation(Variation selection, Session session, Hashtable parameters, XMLDisplayPluginContainer display) throws PDAppServerException
				{
					setStatusOnComponent(VISIBLE_STATE_ENABLED, session, parameters, display);
					
					// A cancelled choice re-enables the buttons but prints nothing.
					if(selection == null)
						return;
					
					PDAppServerListRow data = (PDAppServerListRow)((ResultVariation)selection).data;
					
					mechanic = data.getData("MECHANIC_NAME");
					
					String text = getPrintText();
					text += application.getLabel("#MECHANIC#") + ": " + mechanic + "\n";
					print(text, session, parameters, display);
				}			
			}, session, parameters, display);
			return;
		}
		mechanic = mechanics[0].getData("MECHANIC_NAME");
	}
	
	/**
	 * The print path with client data first opens the client search; onClientSelected then
	 * continues into onPrint.
	 */
	public void onPrintClient(Session session, Hashtable parameters, XMLDisplayPluginContainer display) throws PDAppServerException
	{
		onSelectClient(session, parameters, display);
	}
	
	public PDMaskEquivalent getMask(Session session, Hashtable parameters, XMLDisplayPluginContainer display) throws PDAppServerException
	{
		return this;
	}

	/**
	 * Must be called before the mask is shown, because show, the print chain and the navigation
	 * callbacks all read control.
	 */
	public void setProcedureControl(InternalAirconProcedureControlInterface control, Session session, Hashtable parameters, XMLDisplayPluginContainer display) throws PDAppServerException
	{
		this.control = control;
	}

	private InternalAirconProcedureControlInterface control;
	
	/**
	 * Going back stops the procedure and returns to the instance "menu" of the flushing menu step.
	 */
	public void onPrev(Session session, Hashtable parameters, XMLDisplayPluginContainer display) throws PDAppServerException
	{
		InternalAirconProcedureStepInterface step = (InternalAirconProcedureStepInterface)application.getMask(session, "lorreVel.masks.Mask_flushing_menu_stepImpl", "menu");
		control.stop(session, parameters, display);
		control.showStep(step, session, parameters, display);
	}
	
	/**
	 * Checks the flag once a second until countdownReached clears it; an interrupt is printed and
	 * the check continues. Only then is the procedure cancelled.
	 */
	public void onNext(Session session, Hashtable parameters, XMLDisplayPluginContainer display) throws PDAppServerException
	{
		while(errorTimer)
		{
			try
			{
				Thread.sleep(1000);
			}
			catch(InterruptedException e)
			{
				e.printStackTrace();
			}
		}
		control.cancel(session, parameters, display);
	}
	
	/**
	 * Waits like onNext, then stops the procedure and shows the flushing menu step again, so the
	 * user can start another run.
	 */
	public void onRepeat(Session session, Hashtable parameters, XMLDisplayPluginContainer display) throws PDAppServerException
	{
		while(errorTimer)
		{
			try
			{
				Thread.sleep(1000);
			}
			catch(InterruptedException e)
			{
				e.printStackTrace();
			}
		}
			
		InternalAirconProcedureStepInterface step = (InternalAirconProcedureStepInterface)application.getMask(session, "lorreVel.masks.Mask_flushing_menu_stepImpl", "menu");
		control.stop(session, parameters, display);
		control.showStep(step, session, parameters, display);
	}
	
	/**
	 * Opens the client search mask with this object as the storage callback, so the selection
	 * comes back to onClientSelected.
	 */
	public void onSelectClient(Session session, Hashtable parameters, XMLDisplayPluginContainer display) throws PDAppServerException
	{
		InternalStorageDataProviderFactory factory = new InternalStorageDataProviderFactory(application, session, parameters, display);
		factory.showClientSearchMask(getInstance(), this, session, parameters, display);
	}
	
	/**
	 * Loads the chosen client's information, then continues the print chain with it.
	 */
	public void onClientSelected(Session session, Hashtable parameters, XMLDisplayPluginContainer display) throws PDAppServerException
	{
		clientInfo = application.getClientInformation(session, parameters, display);
		onPrint(session, parameters, display);
	}
	/**
	 * Closing the client search re-enables the back and print buttons that were disabled by the
	 * earlier dialog.
	 */
	public void onCloseClientSelectMask(Session session, Hashtable parameters, XMLDisplayPluginContainer display) throws PDAppServerException
	{
		setStatusOnComponent(VISIBLE_STATE_ENABLED, session, parameters, display);
	}
	
	/**
	 * Opens an empty client detail form; any exception from it is caught here and dropped.
	 */
	public void onNewClient(Session session, Hashtable parameters, XMLDisplayPluginContainer display) throws PDAppServerException
	{
		try
		{
			InternalStorageDataProviderFactory factory = new InternalStorageDataProviderFactory(application, session, parameters, display);
			factory.showClientDetailInformationMask(getInstance(), this, null, session, parameters, display);
		}
		catch(Exception e)
		{
			
		}
	}
	
	public void onClose(Session session, Hashtable parameters, XMLDisplayPluginContainer display) throws PDAppServerException
	{
	}
	
	/**
	 * Saving, whether it succeeds or fails, reloads the client information and continues to print
	 * with it.
	 */
	public void onSaveResultSuccess(Session session, Hashtable parameters, XMLDisplayPluginContainer display) throws PDAppServerException
	{
		onNewClientInformation(session, parameters, display);
	}
	public void onSaveResultError(Session session, Hashtable parameters, XMLDisplayPluginContainer display) throws PDAppServerException
	{
		onNewClientInformation(session, parameters, display);
	}

	/**
	 * A cancelled save does nothing, so the print chain stops here.
	 */
	public void onSaveResultCancel(Session session, Hashtable parameters, XMLDisplayPluginContainer display) throws PDAppServerException
	{

	}

	private void onNewClientInformation(Session session, Hashtable parameters, XMLDisplayPluginContainer display) throws PDAppServerException
	{
		clientInfo = application.getClientInformation(session, parameters, display);
		onPrint(session, parameters, display);
	}

	/**
	 * Saves only with a document and a plate number or VIN. Before the save call, both values are
	 * written back into the model's selected properties. clientInfo may be null here on the print
	 * path without client data.
	 */
	public void onSave(Session session, Hashtable parameters, XMLDisplayPluginContainer display) throws PDAppServerException
	{
		if(document != null && (!"".equals(edit_carnumber.getValue()) || !"".equals(edit_vin.getValue())))
		{
			CommunicationInterfaceApplication.STORAGE_INFO info = new CommunicationInterfaceApplication.STORAGE_INFO();
			info.DATA_TYPE = 8;
			info.VERSION = 1;
			info.DATA = saveValues();
			info.DATA_PROVIDER = "lorreVel";

			Application.SYSTEM system = document.getSystem();
			Application.MODEL currentSelection = system.getModel();
			currentSelection.addSelectedProperty(application.new PROPERTY(document, 1, "PLATE_NUMBER", edit_carnumber.getValue()));
			currentSelection.addSelectedProperty(application.new PROPERTY(document, 1, "VIN", edit_vin.getValue()));

			InternalStorageDataProviderFactory storage_factory = new InternalStorageDataProviderFactory(application, session, parameters, display);
			storage_factory.getInternalStorageInterface(session, parameters, display).saveInformation(getInstance(), document, clientInfo, info, null, session, parameters, display);
		}
		
	}
	
	/**
	 * Serialises the result as the first line "8" followed by key=value lines.
	 */
	private String saveValues()
	{
		String values = "";
		values += "8";
		values += "\ndate="+dateTime.split(" ")[0];
		values += "\ntime="+dateTime.split(" ")[1];
		values += "\nmechanic="+mechanic;
		// Newlines become <br>, and a <br> always joins the two parts: an empty error and a result
		// of "Done" give "comments=<br>Done".
		values += "\ncomments="+(control.getValue("error", "").replace("\n", "<br>") + "<br>" + control.getValue("result", "").replace("\n", "<br>"));
		values += "\nrefrigerant_recovered="+edit_recovery_amount.getValue();
		values += "\noil_recovered="+edit_oil_recovery_amount.getValue();
		values += "\nevacuation_time="+edit_time.getValue();
		values += "\nleak_test_time="+edit_leak_time.getValue();
		return values;
	}

	public void onOpenValves(Session session, Hashtable parameters, XMLDisplayPluginContainer display) throws PDAppServerException
	{
		
	}

	/**
	 * Choice entry in the printer dialog; its data holds the Integer 1 or 2 that the dialog
	 * callback casts and uses as the printer.
	 */
	class PrinterVariation extends Variation
	{
		public PrinterVariation(String name, Object data)
		{
			super(name, data);
			preselectable = false;
		}

		@Override
		public PDMaskInformation getDataMask(Session session, Hashtable parameters, XMLDisplayPluginContainer display) throws PDAppServerException
		{
			return null;
		}
	}
	
	/**
	 * Choice entry used both for the client-data dialog, with Integer data, and for the mechanic
	 * list, with list-row data; each callback casts data to the type it supplied.
	 */
	class ResultVariation extends Variation
	{
		public ResultVariation(String name, Object data)
		{
			super(name, data);
			preselectable = false;
		}

		@Override
		public PDMaskInformation getDataMask(Session session, Hashtable parameters, XMLDisplayPluginContainer display) throws PDAppServerException
		{
			return null;
		}
	}
	
	/**
	 * Offers Windows (1) or the device entry (2). The back and print buttons are disabled until a
	 * choice is made or the dialog is cancelled.
	 */
	private void print(String text, Session session, Hashtable parameters, XMLDisplayPluginContainer display) throws PDAppServerException
	{
		PrinterVariation[] choices = new PrinterVariation[2];
		choices[0] = new PrinterVariation("Windows", 1);
		choices[1] = new PrinterVariation(application.getLabel("#DEVICE_COOLIUS2700IQ#"), 2);
		setStatusOnComponent(VISIBLE_STATE_DISABLED, session, parameters, display);
		printer = 1;
		((WuerthAutoApplication)application).showVariation(getInstance(), choices, new InternalVariationCallbackInterface()
		{
			public void onVariation(Variation selection, Session session, Hashtable parameters, XMLDisplayPluginContainer display) throws PDAppServerException
			{
				setStatusOnComponent(VISIBLE_STATE_ENABLED, session, parameters, display);
				if(selection == null)
					return;

				// The chosen value is passed on to print(int, ...), which shadows this field with
				// its parameter.
				printer = (Integer)((PrinterVariation)selection).data;

				print(printer, text, session, parameters, display);
			}
		}, session, parameters, display);
	}

	/**
	 * First step of printing: choice 1 requests the plate and VIN values and continues with
	 * onPrint, and choice 2 continues with onPrintClient. On a valid choice the buttons stay
	 * disabled until a later dialog re-enables them.
	 */
	public void print(Session session, Hashtable parameters, XMLDisplayPluginContainer display) throws PDAppServerException
	{
		ResultVariation[] choices = new ResultVariation[2];
		choices[0] = new ResultVariation(application.getLabel("#WITHOUT_CLIENT_DATA#"), 1);
		choices[1] = new ResultVariation(application.getLabel("#WITH_CLIENT_DATA#"), 2);
		setStatusOnComponent(VISIBLE_STATE_DISABLED, session, parameters, display);
		((WuerthAutoApplication)application).showVariation(getInstance(), choices, new InternalVariationCallbackInterface()
		{
			public void onVariation(Variation selection, Session session, Hashtable parameters, XMLDisplayPluginContainer display) throws PDAppServerException
			{
				if(selection == null)
				{
					setStatusOnComponent(VISIBLE_STATE_ENABLED, session, parameters, display);
					return;
				}
			
				int index = (Integer)((ResultVariation)selection).data;
				
				// getClientValues fetches the current plate and VIN field values and names the
				// callback to run next.
				display.insertValue(getClientValues(new String[]{edit_carnumber.getInstanceName(), edit_vin.getInstanceName()}, index==1?"onPrint":"onPrintClient", session, parameters, display));
				display.setDrawMode("valueupdate");
			}
		}, session, parameters, display);
	}

	/**
	 * An external print button hides both built-in print buttons and is enabled. It is kept so
	 * that setStatusOnComponent disables and enables it around dialogs.
	 */
	public void setPrintButtonInterface(InternalGUIComponentInterface printButton, Session session, Hashtable parameters, XMLDisplayPluginContainer display) throws PDAppServerException
	{
		if(printButton != null)
		{
			button_print.setVisibleStateHidden();
			button_print_client.setVisibleStateHidden();

			display.insertValue(button_print.show(parameters));
			display.insertValue(button_print_client.show(parameters));

			display.setDrawMode("valueupdate");
			
			printButton.setVisibleState(VISIBLE_STATE_ENABLED, session, parameters, display);
			printBtn = printButton;
		}
	}
	
	/**
	 * A null document skips the vehicle fields in show and print, and skips saving.
	 */
	public void setDocument(Application.DOCUMENT document, Session session, Hashtable parameters, XMLDisplayPluginContainer display) throws PDAppServerException
	{
		this.document = document;
	}

	/**
	 * Applies one visible state to the external back and print buttons, whichever were given.
	 */
	private void setStatusOnComponent(String status, Session session, Hashtable parameters, XMLDisplayPluginContainer display) throws PDAppServerException
	{
		if(backXBtn != null)
		{
			backXBtn.setVisibleState(status, session, parameters, display);
		}
		
		if(printBtn != null)
		{
			printBtn.setVisibleState(status, session, parameters, display);
		}
	}

	/**
	 * Always returns true, with no further steps.
	 */
	public boolean back(Session session, Hashtable parameters, XMLDisplayPluginContainer display) throws PDAppServerException
	{
		return true;
	}

	/**
	 * Keeps the back button so that it is disabled and re-enabled around the choice dialogs.
	 */
	public void setBackButtonInterface(InternalGUIComponentInterface backButton, Session session, Hashtable parameters, XMLDisplayPluginContainer display) throws PDAppServerException
	{
		backXBtn = backButton;
	}

	public void setInternalBackFunctionCallbackInterface(InternalBackFunctionCallbackInterface callback, Session session, Hashtable parameters, XMLDisplayPluginContainer display) throws PDAppServerException
	{

	}
}
