/*
 * Fills and shows the quick check result report. setValues must run first: it stores the client
 * info, the vehicle document and the result lines. print(int, ...) copies these into the report's
 * text boxes together with the workshop data held in the session. show prints right away with
 * printer 1, while print(String, ...) first offers a Windows or ARP printer choice and prints with
 * the chosen number through a callback.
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

public class Mask_quickcheck_result_print_stepImpl extends
		Mask_quickcheck_result_print_stepStub {

	PDMaskEquivalent storageSearchClientMask = null;

	PDMaskEquivalent storageClientDetailMask = null;
	
	/**
	 * Both this and document may be null; print then leaves out the client address or the vehicle
	 * fields.
	 */
	private CommunicationInterfaceApplication.CLIENT_INFO clientInfo = null;
	
	private Application.DOCUMENT document = null;
	
	//Ergebnisfelder
	private String result_temp;
	private String result_pressure;
	private String mechanic;
	private String dateTime;
	private int klima_type;
	/**
	 * Printer number: 1 for Windows, 2 for ARP; print(String, ...) presets it to 1 before offering
	 * the choice.
	 */
	private int printer;

	/**
	 * Result lines from setValues with everything up to the first "=" removed; print reads indexes
	 * 1 to 13, so at least 14 lines are needed.
	 */
	private String[] values;
		
	public Mask_quickcheck_result_print_stepImpl(Session session, String instance) throws PDAppServerException {
		super(session, instance);
	}
	
	public String getTitle(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		return application.getLabel("#RESULT#");
	}
	
	public void show(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		// Prints at once with printer 1 and empty text, without offering the printer choice.
		print(1, "", session, params, xmlContainer);
		xmlContainer.insertMask(getMaskLayout());
	}
	
	private void print(final String text, Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		PrinterVariation[] variations = new PrinterVariation[] {
			new PrinterVariation("Windows", 1),
			new PrinterVariation("ARP",     2)
		};
		printer = 1;
		
		((WuerthAutoApplication)application).showVariation(
			getInstance(),
			variations,
			new InternalVariationCallbackInterface() {
				public void onVariation(Variation variation, Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
					if (variation == null) {
						return;
					}

					// The data is the Integer boxed from the int given to PrinterVariation, so
					// choosing ARP yields 2.
					printer = ((Integer)((PrinterVariation)variation).data).intValue();
					print(printer, text, session, params, xmlContainer);
				}
			},
			session,
			params,
			xmlContainer
		);
	}
	
	private void print(int printer, String text, Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		if (clientInfo != null) {	
			// Empty parts are dropped with their space: NAME1 "Auto" and NAME2 "Haus" give "Auto
			// Haus", and NAME1 "" with NAME2 "Haus" gives "Haus". NAME1 "Auto" with an empty NAME2
			// leaves "Auto " with a trailing space; the city line follows the same pattern.
			report_quickcheck_result.addElementData("client_name",    "TEXTBOX", ("".equals(clientInfo.NAME1) ? "" : (clientInfo.NAME1 + " ")) + ("".equals(clientInfo.NAME2) ? "" : clientInfo.NAME2));
			report_quickcheck_result.addElementData("client_street",  "TEXTBOX", clientInfo.STREET);
			report_quickcheck_result.addElementData("client_city",    "TEXTBOX", "" + ("".equals(clientInfo.CITYCODE) ? "" : (clientInfo.CITYCODE +" ")) + ("".equals(clientInfo.CITY) ? "" : clientInfo.CITY));
		}

		report_quickcheck_result.addElementData("date",           "TEXTBOX", values[1]);
		report_quickcheck_result.addElementData("time",           "TEXTBOX", values[2]);
		report_quickcheck_result.addElementData("program",        "TEXTBOX", application.getLabel("#START_DIAGNOSIS#"));
		// Prefixing "" turns each session value into text, so a missing parameter appears as
		// "null".
		report_quickcheck_result.addElementData("firmname",       "TEXTBOX", "" + session.getParam("r_client_name"));
		report_quickcheck_result.addElementData("street",         "TEXTBOX", "" + session.getParam("r_client_address"));
		report_quickcheck_result.addElementData("city",           "TEXTBOX", "" + session.getParam("r_client_city"));
		report_quickcheck_result.addElementData("phone",          "TEXTBOX", "" + session.getParam("r_client_tel"));

		if (document != null) {
			report_quickcheck_result.addElementData("figure2",    "TEXTBOX", document.getManufacturerName());
			// The model line is the model name, a space and the selected LITER property; for
			// example, model "Model A" with LITER "2.0" gives "Model A 2.0".
			report_quickcheck_result.addElementData("figure3",    "TEXTBOX", document.getModelName() + " " + document.getSystem().getModel().getSelectedProperty("LITER", ""));
			report_quickcheck_result.addElementData("figure4",    "TEXTBOX", document.getSystem().getModel().getSelectedProperty("MOTOR_CODE", ""));
		}
		
		report_quickcheck_result.addElementData("carNumber",      "TEXTBOX", values[3]);
		report_quickcheck_result.addElementData("vin",            "TEXTBOX", values[4]);
		report_quickcheck_result.addElementData("inspector",      "TEXTBOX", values[5]);
		// Stored lines use <br> as their line break; here and for index 13 it is turned back into
		// a newline for the report.
		report_quickcheck_result.addElementData("comments_value", "TEXTBOX", values[6].replace("<br>", "\n"));

		report_quickcheck_result.addElementData("refrigerant_recovered", "TEXTBOX", values[7]);
		report_quickcheck_result.addElementData("oil_recovered",         "TEXTBOX", values[8]);

		report_quickcheck_result.addElementData("evacuation_time",        "TEXTBOX", values[9]);
		report_quickcheck_result.addElementData("leak_test_time",         "TEXTBOX", values[10]);

		report_quickcheck_result.addElementData("oil_ist",                "TEXTBOX", values[11]);
		report_quickcheck_result.addElementData("dye_ist",                "TEXTBOX", values[12]);

		report_quickcheck_result.addElementData("snooper_result",         "TEXTBOX", values[13].replace("<br>", "\n"));

		xmlContainer.insertValue(report_quickcheck_result.show(params));
		xmlContainer.setDrawMode("valueupdate");
	}
	
	public void onClose(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		closeMaskWindow(session, params, xmlContainer);
	}
	
	public PDMaskEquivalent getMask(Session session, Hashtable params,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		return this;
	}
	
	public void setValues(CommunicationInterfaceApplication.CLIENT_INFO clientInfo, Application.DOCUMENT document, String values) {
		this.clientInfo = clientInfo;
		this.document = document;
		// Each line is read as key=value and the key is dropped, so "vin=ABC123" becomes "ABC123".
		// A line without "=" stays whole, because indexOf gives -1 and substring(0) keeps
		// everything. Only the first "=" counts, so "a=b=c" becomes "b=c". The line's position,
		// not its key, decides the report field.
		this.values = values.split("\n");
		for (int i = 0; i < this.values.length; i++) {
			this.values[i] = this.values[i].substring(this.values[i].indexOf("=") + 1);
		}
	}
	
	/**
	 * Printer choice entry carrying a name and the printer number as data; it is never
	 * preselectable and supplies no data mask.
	 */
	class PrinterVariation extends Variation {
		public PrinterVariation(String name, Object data) {
			super(name, data);
			preselectable = false;
		}
		
		public PDMaskInformation getDataMask(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
			return null;
		}
	}
}
