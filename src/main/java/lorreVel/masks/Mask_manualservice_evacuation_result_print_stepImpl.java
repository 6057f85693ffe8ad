/*
 * Fills and shows the printed report for a finished evacuation. A caller first passes client info,
 * the vehicle document and a newline-separated key=value block to setValues. show then writes
 * those values, session-held workshop details and vehicle properties into the report and inserts
 * it with the mask layout. A second path offers a printer choice through the application's
 * variation dialog. Once an entry is picked, that path fills the report through the same int
 * overload.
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

public class Mask_manualservice_evacuation_result_print_stepImpl extends Mask_manualservice_evacuation_result_print_stepStub {
	
	// Masken zum Speichern 
	PDMaskEquivalent storageSearchClientMask = null; 
	PDMaskEquivalent storageClientDetailMask = null;

	private CommunicationInterfaceApplication.CLIENT_INFO clientInfo=null;
	private Application.DOCUMENT document=null;
	private String result_temp;
	private String result_pressure;
	private String mechanic;
	private String dateTime;
	private int klima_type;


	public Mask_manualservice_evacuation_result_print_stepImpl(Session session, String instance) throws PDAppServerException {
		super(session, instance);

	}
	
	public String getTitle(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		return application.getLabel("#RESULT#");
	}

	@Override
	public void show(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		// Calls the report-filling overload directly with printer 1, skipping the printer choice;
		// setValues must have run first because the values array is read there.
		print(1, "",session, params, xmlContainer);

		xmlContainer.insertMask( getMaskLayout() );
	}

	/**
	 * Holds the printer chosen in the variation callback; reset to 1 each time the choice is
	 * offered.
	 */
	private int printer;
	private void print(String text, Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {

		// Two choices whose data is the printer number, 1 or 2, which the callback reads back as
		// an Integer.
		PrinterVariation[] variations=new PrinterVariation[2];
		variations[0]=new PrinterVariation("Windows",1);
		variations[1]=new PrinterVariation("ARP",2);
		printer=1;

		((WuerthAutoApplication)application).showVariation(getInstance(),variations,new InternalVariationCallbackInterface() {
			public void onVariation(Variation variation, Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
				// A null variation ends the flow with nothing filled or shown.
				if (variation==null) { return; }
				printer=((Integer)((PrinterVariation) variation).data).intValue();

				print(printer, text, session, params, xmlContainer);
			}
		},session,params,xmlContainer);	
	}

	/**
	 * Reads values indexes 1 to 8, so the block given to setValues needs at least nine lines;
	 * fewer lines cause an ArrayIndexOutOfBoundsException. Client and vehicle fields are added
	 * only when clientInfo or document is non-null.
	 */
	private void print(int printer, String text, Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {

		if(clientInfo!=null) {
			// Empty name parts are dropped and present ones are joined with a space, so NAME1 A
			// and NAME2 B give A B; the city line is built the same way from CITYCODE and CITY.
			report_manualservice_evacuation_result.addElementData("client_name","TEXTBOX", ("".equals(clientInfo.NAME1)?"":clientInfo.NAME1+" ")+("".equals(clientInfo.NAME2)?"":clientInfo.NAME2));
			report_manualservice_evacuation_result.addElementData("client_street","TEXTBOX", clientInfo.STREET);
			report_manualservice_evacuation_result.addElementData("client_city","TEXTBOX",("".equals(clientInfo.CITYCODE)?"":clientInfo.CITYCODE+" ")+("".equals(clientInfo.CITY)?"":clientInfo.CITY));
		}
		
		report_manualservice_evacuation_result.addElementData("date", "TEXTBOX", values[1]);
		report_manualservice_evacuation_result.addElementData("time", "TEXTBOX", values[2]);
		report_manualservice_evacuation_result.addElementData("program", "TEXTBOX", application.getLabel("#EVACUATION#"));
		report_manualservice_evacuation_result.addElementData("firmname", "TEXTBOX", session.getParam("r_client_name")+"");
		report_manualservice_evacuation_result.addElementData("street", "TEXTBOX", session.getParam("r_client_address")+"");
		report_manualservice_evacuation_result.addElementData("city", "TEXTBOX", session.getParam("r_client_city")+"");
		report_manualservice_evacuation_result.addElementData("phone", "TEXTBOX", session.getParam("r_client_tel")+"");

		if (document!=null) {
			report_manualservice_evacuation_result.addElementData("figure2","TEXTBOX",document.getManufacturerName());
			// Vehicle properties come from the document's selected model, each lookup passing an
			// empty string as its second argument.
			report_manualservice_evacuation_result.addElementData("figure3","TEXTBOX",document.getModelName()+" "+document.getSystem().getModel().getSelectedProperty("LITER",""));
			report_manualservice_evacuation_result.addElementData("figure4","TEXTBOX",document.getSystem().getModel().getSelectedProperty("MOTOR_CODE",""));
			report_manualservice_evacuation_result.addElementData("carNumber","TEXTBOX",document.getSystem().getModel().getSelectedProperty("PLATE_NUMBER",""));
			report_manualservice_evacuation_result.addElementData("vin","TEXTBOX",document.getSystem().getModel().getSelectedProperty("VIN",""));
		}
		report_manualservice_evacuation_result.addElementData("inspector","TEXTBOX",values[3]);


		// Comments are stored with <br> markers, which become line breaks in the report.
		report_manualservice_evacuation_result.addElementData("comments_value","TEXTBOX",values[4].replace("<br>", "\n"));
		report_manualservice_evacuation_result.addElementData("refrigerant_recovered", "TEXTBOX", values[5]);
		report_manualservice_evacuation_result.addElementData("oil_recovered", "TEXTBOX", values[6]);
		report_manualservice_evacuation_result.addElementData("evacuation_time", "TEXTBOX", values[7]);
		report_manualservice_evacuation_result.addElementData("leak_test_time", "TEXTBOX", values[8]);
		

		xmlContainer.insertValue(report_manualservice_evacuation_result.show(params));

		xmlContainer.setDrawMode("valueupdate");

	}
	
	@Override
	public void onClose(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		closeMaskWindow(session,params,xmlContainer);
	}

	public PDMaskEquivalent getMask(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		return this;
	}

	private String[] values;

	// Setter-Methode für das Mitgeben der Informationen
	public  void setValues(CommunicationInterfaceApplication.CLIENT_INFO clientInfo, Application.DOCUMENT doc, String values2) {
		this.clientInfo=clientInfo;
		this.document=doc;
		// Each line keeps only the text after its first equals sign, so evacuation_time=15 becomes
		// 15. A line without one stays whole because indexOf returns -1 and substring(0) keeps
		// everything. Values are taken by position, so the line order decides which report field
		// each one fills.
		this.values=values2.split("\n");
		for (int i=0; i<values.length; i++) {
			values[i]=values[i].substring(values[i].indexOf("=")+1);
		}
	}
	
	/**
	 * Printer choice entry that carries its printer number as data; it is not preselectable and
	 * its getDataMask returns null.
	 */
	class PrinterVariation extends Variation {
		public PrinterVariation(String name, Object data) {
			super(name,data);
			preselectable=false;
		}

		public PDMaskInformation getDataMask(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
			return null;
		}

	}

}
