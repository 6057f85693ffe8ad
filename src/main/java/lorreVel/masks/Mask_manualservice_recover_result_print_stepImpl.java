/*
 * Fills the manualservice_recover_result report of a recovery run and sends it to the client as a
 * value update. A caller first passes client data, the vehicle document and a newline-separated
 * key=value text through setValues. show then fills the report for printer 1 and inserts the mask
 * layout. The String-first print overload instead offers a Windows or ARP printer choice through
 * showVariation, and its callback stores the chosen number in printer before filling the same
 * report.
 */
package lorreVel.masks;

import AppServer.basic.PDAppServerException;
import AppServer.basic.Session;
import AppServer.business_logic.Application;
import AppServer.business_logic.CommunicationInterfaceApplication;
import AppServer.display_logic.PDMaskEquivalent;
import AppServer.display_logic.PDMaskInformation;
import AppServer.display_logic.XMLDisplayPluginContainer;
import AppServer.interface_logic.InternalVariationCallbackInterface;
import AppServer.interface_logic.Variation;

import java.util.Hashtable;

import wuerth_auto.application.WuerthAutoApplication;

/**
 * Print selection mask
 */

public class Mask_manualservice_recover_result_print_stepImpl extends Mask_manualservice_recover_result_print_stepStub {

	PDMaskEquivalent storageSearchClientMask = null;
	PDMaskEquivalent storageClientDetailMask = null;
	
	/**
	 * Optional; when null the three client_* report fields are left out.
	 */
	private CommunicationInterfaceApplication.CLIENT_INFO clientInfo = null;
	/**
	 * Optional; when null figure2 to figure4, carNumber and vin are left out of the report.
	 */
	private Application.DOCUMENT document = null;
	
	private String result_temp;
	private String result_pressure;
	private String mechanic;
	private String dateTime;
	
	private int klima_type;
	
    /**
     * Printer number taken from the chosen variation: 1 for Windows, 2 for ARP. It is reset to 1
     * each time the choice is offered.
     */
    private int printer;
	
	/**
	 * Value parts of the lines given to setValues. print reads indexes 1 to 6, so it needs at
	 * least seven lines and throws ArrayIndexOutOfBoundsException with fewer; index 0 is never
	 * read.
	 */
	private String[] values;

	public Mask_manualservice_recover_result_print_stepImpl(Session s, String instance) throws PDAppServerException {
		super(s, instance);
	}

	public String getTitle(Session s, Hashtable user_parameters, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		return application.getLabel("#RESULT#");
	}
	
	public void show(Session s, Hashtable user_parameters, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		// The int argument selects the five-argument overload, so the report is filled for printer
		// 1 without offering a printer choice. setValues must have run first, or values is null.
		print(1, "", s, user_parameters, xmlContainer);
		xmlContainer.insertMask(getMaskLayout());
	}

	/**
	 * Print a simple print selection variation
	 * 
	 * @param text
	 * @param s
	 * @param user_parameters
	 * @param xmlContainer
	 * @throws PDAppServerException
	 */
	private void print(final String text, final Session s, final Hashtable user_parameters, final XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		// Each variation's data is the printer number that the callback unboxes into printer.
		PrinterVariation[] variations = new PrinterVariation[2];
		variations[0] = new PrinterVariation("Windows", Integer.valueOf(1));
		variations[1] = new PrinterVariation("ARP", Integer.valueOf(2));

		printer = 1;
		((WuerthAutoApplication)application).showVariation(getInstance(), variations, new InternalVariationCallbackInterface() {

			public void onVariation(Variation v, Session s, Hashtable user_parameters, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
				// A null variation means no choice arrived, so nothing is printed.
				if(v==null)
					return;
				
				// The casts hold because both variations built above are PrinterVariation objects
				// with Integer data.
				printer = (Integer)((PrinterVariation)v).data;
				print(printer, text, s, user_parameters, xmlContainer);
			}
		}, s, user_parameters, xmlContainer);
	}
	
	/**
	 * Print the report which is fully filled report
	 * 
	 * @param printer
	 * @param text
	 * @param s
	 * @param user_parameters
	 * @param xmlContainer
	 * @throws PDAppServerException
	 */
	private void print(int printer, String text, Session s, Hashtable user_parameters, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		if(clientInfo!=null) {
			// Joins NAME1 and NAME2 with one space only when NAME1 is non-empty, e.g. "A" and "B"
			// give "A B", while "" and "B" give "B". The city line joins CITYCODE and CITY the
			// same way.
			report_manualservice_recover_result.addElementData("client_name", "TEXTBOX", ("".equals(clientInfo.NAME1)?"":clientInfo.NAME1+" ") + ("".equals(clientInfo.NAME2)?"":clientInfo.NAME2));
			report_manualservice_recover_result.addElementData("client_street", "TEXTBOX", clientInfo.STREET);
			report_manualservice_recover_result.addElementData("client_city", "TEXTBOX", ("".equals(clientInfo.CITYCODE)?"":clientInfo.CITYCODE+" ") + ("".equals(clientInfo.CITY)?"":clientInfo.CITY));
		}
		
		// These are the values after the first '=' of the second and third lines passed to
		// setValues.
		report_manualservice_recover_result.addElementData("date", "TEXTBOX", values[1]);
		report_manualservice_recover_result.addElementData("time", "TEXTBOX", values[2]);
		
		report_manualservice_recover_result.addElementData("program", "TEXTBOX", application.getLabel("#RECOVER#"));
		
		// Appending "" turns each session parameter into a string, so a missing parameter prints
		// as "null".
		report_manualservice_recover_result.addElementData("firmname", "TEXTBOX", s.getParam("r_client_name")+"");
		report_manualservice_recover_result.addElementData("street", "TEXTBOX", s.getParam("r_client_address")+"");
		report_manualservice_recover_result.addElementData("city", "TEXTBOX", s.getParam("r_client_city")+"");
		report_manualservice_recover_result.addElementData("phone", "TEXTBOX", s.getParam("r_client_tel")+"");
		
		if (document != null) {
			report_manualservice_recover_result.addElementData("figure2", "TEXTBOX", document.getManufacturerName());
			// Model name and the selected LITER property are joined by one space, e.g. "X" and
			// "1.6" give "X 1.6".
			report_manualservice_recover_result.addElementData("figure3", "TEXTBOX", document.getModelName() + " " + document.getSystem().getModel().getSelectedProperty("LITER", ""));
			report_manualservice_recover_result.addElementData("figure4", "TEXTBOX", document.getSystem().getModel().getSelectedProperty("MOTOR_CODE", ""));
			report_manualservice_recover_result.addElementData("carNumber", "TEXTBOX", document.getSystem().getModel().getSelectedProperty("PLATE_NUMBER", ""));
			report_manualservice_recover_result.addElementData("vin", "TEXTBOX", document.getSystem().getModel().getSelectedProperty("VIN", ""));
		}
		
		report_manualservice_recover_result.addElementData("inspector", "TEXTBOX", values[3]);
		
		// Turns HTML line breaks in the comment into newlines for the report.
		report_manualservice_recover_result.addElementData("comments_value", "TEXTBOX", values[4].replace("<br>", "\n"));
		report_manualservice_recover_result.addElementData("refrigerant_recovered", "TEXTBOX", values[5]);
		report_manualservice_recover_result.addElementData("oil_recovered", "TEXTBOX", values[6]);
		
		// Sends only the filled report as a value and marks the response with the valueupdate draw
		// mode.
		xmlContainer.insertValue(report_manualservice_recover_result.show(user_parameters));
		xmlContainer.setDrawMode("valueupdate");
	}
	
	public void onClose(Session s, Hashtable user_parameters, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		closeMaskWindow(s, user_parameters, xmlContainer);
	}
	
	public PDMaskEquivalent getMask(Session s, Hashtable user_parameters, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		return this;
	}
	
	public void setValues(CommunicationInterfaceApplication.CLIENT_INFO clientInfo, Application.DOCUMENT document, String values) {
		this.clientInfo = clientInfo;
		this.document = document;
		// Splits at each newline and keeps the text after each line's first '='. A line without
		// '=' gives indexOf -1, so start 0 keeps the whole line, e.g. "a=5" becomes "5" and "abc"
		// stays "abc".
		this.values = values.split("\n");
		
		for(int i=0; i<this.values.length; i++) {
			this.values[i] = this.values[i].substring(this.values[i].indexOf("=")+1);
		}
	}
	
	/**
	 * An extended Variation class
	 *
	 */
	class PrinterVariation extends Variation {
		public PrinterVariation(String startText, Object data) {
			super(startText, data);
			// Printer choices are built with preselection turned off.
			preselectable = false;
		}

		public PDMaskInformation getDataMask(Session s, Hashtable user_parameters, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
			// A printer choice has no data mask.
			return null;
		}
	}

}
