/*
 * Builds the printable result report for the oil and dye charge step and shows it inside this
 * mask. A caller first passes client info, a vehicle document and a newline-separated block of
 * key=value lines through setValues. show then fills the inherited report with those values and
 * with sender details read from session parameters. It inserts the rendered report and then the
 * mask layout. The report fields read the value lines by position, so setValues must run before
 * show and the block must hold at least nine lines.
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

public class Mask_manualservice_chargeoil_result_print_stepImpl extends Mask_manualservice_chargeoil_result_print_stepStub {
	PDMaskEquivalent storageSearchClientMask = null; 
	PDMaskEquivalent storageClientDetailMask = null;
	/**
	 * When left null, the client name, street and city fields are not added to the report.
	 */
	private CommunicationInterfaceApplication.CLIENT_INFO clientInfo = null;
	/**
	 * When left null, the manufacturer, model, motor code, plate number and VIN fields are not
	 * added to the report.
	 */
	private Application.DOCUMENT document = null;
	private String result_temp, result_pressure;
	private String mechanic, dateTime;
	private int klima_type, printer;
	/**
	 * Value parts of the lines given to setValues, kept in their original order and read by index
	 * in print.
	 */
	private String[] values;

	public Mask_manualservice_chargeoil_result_print_stepImpl(Session session, String instance) throws PDAppServerException {
		super(session, instance);
	}
	
	/**
	 * The title is the application label looked up under "#RESULT#".
	 */
	public String getTitle(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		return application.getLabel("#RESULT#");
	}
	
	@Override
	public void show(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		// The report is filled and inserted before the layout.
		print(1, "", session, params, xmlContainer);

		xmlContainer.insertMask(this.getMaskLayout());

	}
	
	private void print(String text, Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)
			throws PDAppServerException {
		PrinterVariation[] variations = new PrinterVariation[2];
		variations[0] = new PrinterVariation("Windows", 1);
		variations[1] = new PrinterVariation("ARP", 2);

		printer = 1;

		WuerthAutoApplication wuapplication = (WuerthAutoApplication) application;

		wuapplication.showVariation(getInstance(), variations, new InternalVariationCallbackInterface() {
			public void onVariation(Variation variation, Session session, Hashtable params,
					XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
				if (variation == null) {
					return;
				}

				printer = (Integer) ((PrinterVariation) variation).data;
				print(printer, text, session, params, xmlContainer);
			}
		}, session, params, xmlContainer);
	}
	
	/**
	 * Adds every report field from clientInfo, document, values and session parameters, then
	 * renders the report into the container as a value update.
	 */
	private void print(int printer, String text, Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)
			throws PDAppServerException {

		if (clientInfo != null) {
			// An empty name part is left out. NAME1 "A" with an empty NAME2 gives "A " with a
			// trailing space.
			super.report_manualservice_chargeoil_result.addElementData("client_name", "TEXTBOX", (("".equals(clientInfo.NAME1)) ? ""
			        : clientInfo.NAME1 + " ") + (("".equals(clientInfo.NAME2)) ? "" : clientInfo.NAME2));
			
			super.report_manualservice_chargeoil_result.addElementData("client_street", "TEXTBOX", (clientInfo.STREET));
			
			// Built like the client name: an empty CITYCODE is dropped, otherwise it is followed
			// by a space before CITY.
			super.report_manualservice_chargeoil_result.addElementData("client_city", "TEXTBOX", (("".equals(clientInfo.CITYCODE)) ? ""
			        : clientInfo.CITYCODE + " ")
			        + (("".equals(clientInfo.CITY)) ? "" : clientInfo.CITY));
		}	
		
		// values[1] and values[2] are the second and third lines of the setValues block; values[0]
		// is not read here.
		super.report_manualservice_chargeoil_result.addElementData("date", "TEXTBOX", values[1]);
		super.report_manualservice_chargeoil_result.addElementData("time", "TEXTBOX", values[2]);
		super.report_manualservice_chargeoil_result.addElementData("program", "TEXTBOX", application.getLabel("#INJECT_OIL_DYE#"));
		// Concatenating with "" turns a missing session parameter into the text "null" instead of
		// passing null on.
		super.report_manualservice_chargeoil_result.addElementData("firmname", "TEXTBOX", session.getParam("r_client_name") + "");
		super.report_manualservice_chargeoil_result.addElementData("street", "TEXTBOX", session.getParam("r_client_address") + "");
		super.report_manualservice_chargeoil_result.addElementData("city", "TEXTBOX", session.getParam("r_client_city") + "");
		super.report_manualservice_chargeoil_result.addElementData("phone", "TEXTBOX", session.getParam("r_client_tel") + "");
		
		if(document != null) {
			super.report_manualservice_chargeoil_result.addElementData("figure2", "TEXTBOX", document.getManufacturerName());
			// Model name and the LITER property are joined by a space; a missing LITER defaults to
			// "", leaving a trailing space.
			super.report_manualservice_chargeoil_result.addElementData("figure3","TEXTBOX",document.getModelName() + " " + document.getSystem().getModel().getSelectedProperty("LITER", ""));
			super.report_manualservice_chargeoil_result.addElementData("figure4", "TEXTBOX", document.getSystem().getModel().getSelectedProperty("MOTOR_CODE", ""));		
			super.report_manualservice_chargeoil_result.addElementData("carNumber", "TEXTBOX", document.getSystem().getModel().getSelectedProperty("PLATE_NUMBER", ""));
			super.report_manualservice_chargeoil_result.addElementData("vin", "TEXTBOX", document.getSystem().getModel().getSelectedProperty("VIN", ""));	
		}
		
		super.report_manualservice_chargeoil_result.addElementData("inspector", "TEXTBOX", values[3]);
		// "<br>" markers in the comment line become real line breaks in the report.
		super.report_manualservice_chargeoil_result.addElementData("comments_value", "TEXTBOX", (values[4].replace("<br>", "\n")));
		
		// oil_ist and dye_ist come from values[6] and values[8], oil_soll and dye_soll from
		// values[5] and values[7].
		super.report_manualservice_chargeoil_result.addElementData("oil_ist", "TEXTBOX", values[6]);
		super.report_manualservice_chargeoil_result.addElementData("dye_ist", "TEXTBOX", values[8]);
		super.report_manualservice_chargeoil_result.addElementData("oil_soll", "TEXTBOX", values[5]);
		super.report_manualservice_chargeoil_result.addElementData("dye_soll", "TEXTBOX", values[7]);
		
		// The report is rendered with the request params, and the draw mode marks the output as a
		// value update.
		xmlContainer.insertValue(super.report_manualservice_chargeoil_result.show(params));
		xmlContainer.setDrawMode("valueupdate");
	}
	
	@Override
	public void onClose(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		closeMaskWindow(session, params, xmlContainer);
	}
	
	public PDMaskEquivalent getMask(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		return this;
	}
		
	/**
	 * Stores the report sources for the next show; the values text is split on "\n" into one entry
	 * per line.
	 */
	public void setValues(CommunicationInterfaceApplication.CLIENT_INFO clientInfo, Application.DOCUMENT document, String values) {			
		this.clientInfo = clientInfo;
		this.document = document;
		this.values = values.split("\n");
		
		// keep only the value part of each "key=value" line
		for(int i=0;i < this.values.length;i++){
			// Keeps the text after the first "=": "amount=120" gives "120", and "a=b=c" gives
			// "b=c". A line without "=" stays whole because indexOf returns -1.
			this.values[i] = this.values[i].substring(this.values[i].indexOf("=") + 1);
        }
	}

	/**
	 * A Variation that carries a printer number as its data, with the inherited preselectable flag
	 * set to false and no data mask.
	 */
	class PrinterVariation extends Variation {
		public PrinterVariation(String name, Object data) {
			super(name, data);

			preselectable = false;
		}

		@Override
		public PDMaskInformation getDataMask(Session session, Hashtable params,
				XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
			return null;
		}
	}
	
}
