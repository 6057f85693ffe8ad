/*
 * Fills and shows the result report of a service run. A caller first passes client info, a
 * document and the result text to setValues, which splits the text into lines and keeps the part
 * of each line after its first '='. show then writes client fields, the session-held r_client_*
 * values, vehicle properties and result entries into the report inherited from the stub, and sends
 * that report as a value update. The String overload of print offers a choice of two printer
 * variations and, once one is picked, calls the int overload that fills the report. show skips
 * that choice and calls the int overload directly with printer 1.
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

public class Mask_automaticservice_result_print_stepImpl extends Mask_automaticservice_result_print_stepStub {

	PDMaskEquivalent storageSearchClientMask = null;
	PDMaskEquivalent storageClientDetailMask = null;

	/**
	 * Both may stay null; print then skips the client block or the vehicle block.
	 */
	private CommunicationInterfaceApplication.CLIENT_INFO clientInfo = null;
	private Application.DOCUMENT document = null;

	private String result_temp;
	private String result_pressure;

	private String mechanic;
	private String dateTime;

	private int klima_type;
	private int printer;

	/**
	 * Filled by setValues. print reads indexes 1 to 14, so the result text needs at least 15
	 * lines; index 0 is never read.
	 */
	private String[] values;

	public Mask_automaticservice_result_print_stepImpl (Session session,
			String mask_id) throws AppServer.basic.PDAppServerException {
		super (session, mask_id);
	}

	public String getTitle (Session session, Hashtable params,
			XMLDisplayPluginContainer container)
			throws AppServer.basic.PDAppServerException
	{
		return application.getLabel ("#RESULT#");
	}

	@Override
	public void show (Session session, Hashtable params,
			XMLDisplayPluginContainer container)
            throws AppServer.basic.PDAppServerException
        {
		// Calling the int overload directly means no printer choice is offered here, and the
		// report is filled again on every show.
		print (1, "", session, params, container);
		container.insertMask (getMaskLayout ());

	}

	/*
	 * Lets the user choose the printer and prints the report on the
	 * selected one.
	 */
	private void print (String text, Session session, Hashtable params,
                        XMLDisplayPluginContainer container)
                throws AppServer.basic.PDAppServerException
	{
		// Each variation carries its printer number as data, with 1 and 2 autoboxed to Integer,
		// and the callback unboxes that number.
		final PrinterVariation v[] = new PrinterVariation[2];
		v[0] = new PrinterVariation ("Windows", 1); //windows printer.
		v[1] =
			new PrinterVariation (application.getLabel ("#DEVICE_COOLIUS2700IQ#"), 2);
		// The field holds 1 until a variation is picked, and the chosen number then overwrites it.
		printer = 1;
		((WuerthAutoApplication) application).showVariation (getInstance (), v,
				new InternalVariationCallbackInterface () {

					@Override
					public void onVariation (
							Variation variation_, Session session,
							Hashtable params, XMLDisplayPluginContainer container)
							throws AppServer.basic.PDAppServerException
						{
                                                // A null variation ends the callback without filling
                                                // or showing the report.
                                                if (variation_ == null) {
                                                                return;
                                                }

						// The cast to Integer depends on the data given when the variations were
						// built above.
						printer =
							((Integer) ((PrinterVariation) variation_).data).intValue ();
						print (printer, text, session, params, container);
					}
				}, session, params, container);
	}

	private void print (int printer, String text, Session session, Hashtable params,
                        XMLDisplayPluginContainer container)
                throws AppServer.basic.PDAppServerException
        {
		// Without client info, the client name, street and city fields are skipped.
		if (clientInfo != null)
		{

			// An empty name part is left out: "A" and "B" give "A B", "" and "B" give "B", and "A"
			// with an empty NAME2 gives "A ".
			report_automaticservice_result
					.addElementData ("client_name", "TEXTBOX",
							(""
									.equals (clientInfo.NAME1) ? "" : ""
									+ clientInfo.NAME1 + " ")
									+ ("".equals (clientInfo.NAME2) ? ""
											: clientInfo.NAME2));
			report_automaticservice_result
					.addElementData ("client_street", "TEXTBOX",
							clientInfo.STREET);
			// City code and city are joined by the same rule as the name, e.g. CITYCODE "123" and
			// CITY "X" give "123 X".
			report_automaticservice_result
					.addElementData ("client_city", "TEXTBOX",
							(""
									.equals (clientInfo.CITYCODE) ? "" : ""
									+ clientInfo.CITYCODE + " ")
									+ ("".equals (clientInfo.CITY) ? ""
											: clientInfo.CITY));
		}

		// Indexes follow the order of lines in the text given to setValues: entry 1 is the date
		// and entry 2 is the time.
		report_automaticservice_result.addElementData ("date", "TEXTBOX",
				values[1]);
		report_automaticservice_result.addElementData ("time", "TEXTBOX",
				values[2]);

		report_automaticservice_result.addElementData ("program", "TEXTBOX",
				application.getLabel ("#FULL_AUTOMATIC_SERVICE#"));

		// String concatenation turns each session parameter into text, so a missing parameter
		// would appear as "null".
		report_automaticservice_result.addElementData (
			"firmname", "TEXTBOX", "" + session.getParam ("r_client_name"));

		report_automaticservice_result.addElementData (
			"street", "TEXTBOX", "" + session.getParam ("r_client_address"));

		report_automaticservice_result.addElementData ("city", "TEXTBOX", 
							       "" + session.getParam ("r_client_city"));

		report_automaticservice_result.addElementData ("phone", "TEXTBOX", 
							       "" + session.getParam ("r_client_tel"));

		if (document != null)
		{
			report_automaticservice_result.addElementData (
				"figure2", "TEXTBOX", document.getManufacturerName ());

			// The model name and the selected LITER property are joined with one space, e.g. "M"
			// and "2.0" give "M 2.0". The keys built by concatenation are simply figure3 and
			// figure4.
			report_automaticservice_result.addElementData (
				"figure" + "3", "TEXTBOX",
				document.getModelName () + " "
				+ document.getSystem ().getModel ().getSelectedProperty (
					"LITER", ""));
			report_automaticservice_result.addElementData (
				"figure" + 4, "TEXTBOX",
				document.getSystem ().getModel ().getSelectedProperty (
					"MOTOR_CODE", ""));

			report_automaticservice_result.addElementData ("carNumber", "TEXTBOX",
					document.getSystem ().getModel ().getSelectedProperty (
						"PLATE_NUMBER", ""));
			report_automaticservice_result.addElementData ("vin", "TEXTBOX",
					document.getSystem ().getModel ().getSelectedProperty (
						"VIN", ""));
		}

		report_automaticservice_result.addElementData ("inspector", "TEXTBOX",
				values[3]);

		// Comments are stored with <br> as the line break; replacing it with a newline gives real
		// line breaks in the report text.
		report_automaticservice_result.addElementData ("comments_value", "TEXTBOX",
				values[4].replace ("<br>", "\n"));
		report_automaticservice_result.addElementData ("refrigerant_recovered", "TEXTBOX",
				values[5]);
		report_automaticservice_result.addElementData ("oil_recovered", "TEXTBOX",
				values[6]);
		report_automaticservice_result.addElementData ("evacuation_time", "TEXTBOX",
				values[7]);
		report_automaticservice_result.addElementData ("leak_test_time", "TEXTBOX",
				values[8]);
		report_automaticservice_result.addElementData ("oil_soll", "TEXTBOX",
				values[9]);
		report_automaticservice_result.addElementData ("oil_ist", "TEXTBOX",
				values[10]);
		report_automaticservice_result.addElementData ("dye_soll", "TEXTBOX",
				values[11]);
		report_automaticservice_result.addElementData ("dye_ist", "TEXTBOX",
				values[12]);
		report_automaticservice_result.addElementData ("refrigerant_soll", "TEXTBOX",
				values[13]);
		report_automaticservice_result.addElementData ("refrigerant_charged", "TEXTBOX",
				values[14]);

		// The filled report is sent as a value, and valueupdate mode redraws only the updated
		// values.
		container.insertValue (report_automaticservice_result.show (params));
                container.setDrawMode ("valueupdate");
	}

	/*
	 * Called when button_closeBtn is pushed by the user.
	 */
	@Override
	public void onClose (Session session, Hashtable params,
			XMLDisplayPluginContainer container)
			throws AppServer.basic.PDAppServerException
	{
		closeMaskWindow (session, params, container);
	}

	public PDMaskEquivalent getMask (Session session, Hashtable params,
			                 XMLDisplayPluginContainer container)
                throws AppServer.basic.PDAppServerException
        {
		return this;
	}

	/*
	 * Stores the result lines; each line has the form key=value and only the
	 * value is kept.
	 */
	public void setValues (CommunicationInterfaceApplication.CLIENT_INFO clientInfo,
			Application.DOCUMENT document, String values)
        {
		this.clientInfo = clientInfo;
		this.document = document;
		// Each line is cut at indexOf("=") + 1. For example, "oil=12" keeps "12"; a line without
		// "=" gives -1 + 1 = 0 and is kept whole; and "a=b=c" keeps "b=c".
		this.values = values.split ("\n");
		for (int i = 0; i < this.values.length; i++)
			this.values[i] = this.values[i].substring (this.values[i].indexOf ("=") + 1);
	}

	/**
	 * A printer choice entry whose name is the text offered to the user and whose data is the
	 * printer number; preselectable is set to false for every entry.
	 */
	class PrinterVariation extends Variation
        {

                public PrinterVariation (String name, Object data)
                {
                        super(name, data);
                        preselectable = false;
                }

                @Override
                public PDMaskInformation getDataMask (
                                Session session, Hashtable params,
                                XMLDisplayPluginContainer container)
                        throws AppServer.basic.PDAppServerException
                {
                        // A printer entry has no extra data mask, so null is returned.
                        return null;
                }
        }

}
