/*
 * A step mask in an air-conditioning procedure that shows live measured values and builds a
 * printable diagnosis report. The procedure control must be set through setProcedureControl before
 * show runs, because show, onConstraints and onPrev all call it. show looks up the module
 * application and fills the sensor type label. It calls onConstraints only when the application
 * reports no port info, and onConstraints registers the gauges, edits and sensor ids with the
 * control. print sends the edit names with the handler name onPrint, and onPrint fills
 * report_diagnosis, adding vehicle rows only when setDocument has supplied a document.
 */
package lorreVel.masks;

import AppServer.basic.PDAppServerException;
import AppServer.basic.Session;
import AppServer.business_logic.Application;
import AppServer.display_logic.PDMaskEquivalent;
import AppServer.display_logic.XMLDisplayPluginContainer;
import AppServer.interface_logic.InternalDocumentReceiverInterface;
import AppServer.interface_logic.InternalGUIComponentInterface;
import AppServer.interface_logic.InternalPrintFunctionInterface;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;

import lorreVel.application.WoWCoolius2700PCModuleApplication;
import lorreVel.components.serverside.BarDiagramControl;
import lorreVel.components.serverside.BarDiagramControlInfo;
import lorreVel.components.serverside.GaugeControl;
import lorreVel.components.serverside.GaugeControlInfo;
import lorreVel.components.serverside.MeassurementStepControl;
import lorreVel.interfaces.InternalAirconProcedureControlInterface;
import lorreVel.interfaces.InternalAirconProcedureStepInterface;
import lorreVel.interfaces.InternalAirconProcedureUsageDataInterface;

public class Mask_diagnosis_stepImpl extends Mask_diagnosis_stepStub implements InternalAirconProcedureStepInterface,
		InternalAirconProcedureUsageDataInterface, InternalPrintFunctionInterface, InternalDocumentReceiverInterface {

	/**
	 * Both gauges and the bar diagram are created in the constructor under fixed instance names;
	 * onConstraints passes the gauge names, not the objects, to the control.
	 */
	private GaugeControl gauge_low_side;
	private GaugeControl gauge_high_side;
	private BarDiagramControl bar_temperature;
	private MeassurementStepControl step_control;

	/**
	 * Assigned only in show, while onConstraints reads the sensor ids from it, so onConstraints
	 * depends on show having run first.
	 */
	private WoWCoolius2700PCModuleApplication app;
	/**
	 * Stays null until setDocument is called, and onPrint then leaves out the vehicle rows.
	 */
	private Application.DOCUMENT document;

	/**
	 * Set only by setProcedureControl; show, onConstraints and onPrev use it without a null check.
	 */
	private InternalAirconProcedureControlInterface control;

	/**
	 * Passes the session's realSessionID to each control info so every control is tied to the
	 * session that created the mask.
	 */
	public Mask_diagnosis_stepImpl(Session session, String instance) throws PDAppServerException {
		super(session, instance);

		// SPECIALIZED COMPONENTS INSTANCIATION /////////////////////////////////////////////////////
		
		gauge_low_side = new GaugeControl(new GaugeControlInfo(this, "gauge_low_side", session.realSessionID));
		gauge_high_side = new GaugeControl(new GaugeControlInfo(this, "gauge_high_side", session.realSessionID));
		bar_temperature = new BarDiagramControl(new BarDiagramControlInfo(this, "bar_temperature", session.realSessionID));		
	}

	@Override
	public void show(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)
			throws PDAppServerException {

		// GET MODULE APPLICATION
		app = (WoWCoolius2700PCModuleApplication) application.getRegisteredModuleApplication("lorreVel");

		// GET GLOBAL PROCEDURE VALUES
		control.getSettings(session, params, xmlContainer);

		// FILL VALUES
		if (!"".equals(app.getSensor0Id(session)))
			label_sensor0Type.setValue(getSensorType(app.getSensor0Type(session)));

		// MAKE RO ELEMENTS
		edit_sensor0Temperature.setReadOnly(true);

		// VALUES TO GUI
		xmlContainer.insertValue(label_sensor0Type.show(params));
		xmlContainer.insertValue(edit_sensor0Temperature.show(params));

		// With no port info, the constraints are set up here while the mask is shown; otherwise
		// onConstraints runs only when the framework calls it.
		if (app.getPortInfo(session) == null)
			onConstraints(session, params, xmlContainer);

		// SHOW MASK
		xmlContainer.insertMask(getMaskLayout());
	}
	
	/**
	 * initStepMask takes a long positional list in which empty strings mark slots this step leaves
	 * unused. After the five pressure and oil names come the oil slots, where oil3 and oil4 are
	 * named only when getOil34 is non-zero. The sensor block starts with the sensor0 temperature
	 * edit, then gives the ids of sensors 0 to 7, with two empty slots before each id.
	 */
	@Override
	public void onConstraints(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) 
	throws PDAppServerException {
		// SET CONSTRAINTS
		control.initStepMask(
				
				getInstance(), 
				
				gauge_high_side.getInstanceName(), 
				gauge_low_side.getInstanceName(), 
				edit_high_side.getInstanceName(), 
				edit_low_side.getInstanceName(), 
				edit_recovered_oil.getInstanceName(), 
				
				"", 
				"",
				"", 
				"", 
				"", 
				"", 
				"",
				
				edit_oil1.getInstanceName(), 
				edit_oil2.getInstanceName(), 
				control.getOil34() == 0 ? "" : edit_oil3.getInstanceName(), 
				control.getOil34() == 0 ? "" : edit_oil4.getInstanceName(),
				
				"", 
				"", 
				"", 
				"", 
				"", 
				"",
				
				edit_humidity.getInstanceName(), 
				"", 
				"", 
				
				"",
				"",
				
				edit_sensor0Temperature.getInstanceName(), 
				"", 
				app.getSensor0Id(session), 
				"", 
				"", 
				app.getSensor1Id(session), 
				"",
				"", 
				app.getSensor2Id(session), 
				"", 
				"", 
				app.getSensor3Id(session), 
				"", 
				"", 
				app.getSensor4Id(session), 
				"", 
				"", 
				app.getSensor5Id(session), 
				"", 
				"", 
				app.getSensor6Id(session), 
				"", 
				"", 
				app.getSensor7Id(session), session, params, xmlContainer);
		
		// VALUES TO XML
		xmlContainer.insertValue(edit_high_side.show(params));
		xmlContainer.insertValue(edit_low_side.show(params));
		xmlContainer.insertValue(edit_humidity.show(params));
		xmlContainer.insertValue(edit_oil1.show(params));
		xmlContainer.insertValue(edit_oil2.show(params));
		// oil3 and oil4 are still emitted even when their names were withheld from initStepMask
		// because getOil34 is 0.
		xmlContainer.insertValue(edit_oil3.show(params));
		xmlContainer.insertValue(edit_oil4.show(params));
		xmlContainer.insertValue(edit_recovered_oil.show(params));
		xmlContainer.insertValue(edit_sensor0Temperature.show(params));
	
		// DRAW MASK
		xmlContainer.setDrawMode("valueupdate");
	}

	/**
	 * No usage-data handling; the method exists only to meet the interface.
	 */
	@Override
	public void onUsageData(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)
			throws PDAppServerException {
		
	}

	@Override
	public void onValues(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)
			throws PDAppServerException {
	}

	/**
	 * The mask is its own PDMaskEquivalent, so callers get this same instance.
	 */
	@Override
	public PDMaskEquivalent getMask(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)
			throws PDAppServerException {
		return this;
	}

	@Override
	public void setProcedureControl(InternalAirconProcedureControlInterface control, Session session, Hashtable params,
			XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		this.control = control;
	}

	@Override
	public void onPrint(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)
			throws PDAppServerException {
		// A SimpleDateFormat with no arguments uses the locale's short date and time pattern, and
		// the result is split at spaces. For a pattern like "M/d/yy h:mm a", index 0 is the date
		// and index 1 is "h:mm", and the AM/PM marker at index 2 is dropped.
		SimpleDateFormat formater = new SimpleDateFormat();
		String dateTime = formater.format(new Date());
		
		report_diagnosis.addElementData("date", "TEXTBOX", dateTime.split(" ")[0]);
		report_diagnosis.addElementData("time", "TEXTBOX", dateTime.split(" ")[1]);
		report_diagnosis.addElementData("program", "TEXTBOX", application.getLabel("#MEASURED_VALUES#"));
		
		// CUSTOMER DATA
		report_diagnosis.addElementData("firmname", "TEXTBOX", session.getParam("r_client_name") + "");
		report_diagnosis.addElementData("street", "TEXTBOX", session.getParam("r_client_address") + "");
		report_diagnosis.addElementData("city", "TEXTBOX", session.getParam("r_client_city") + "");
		report_diagnosis.addElementData("phone", "TEXTBOX", session.getParam("r_client_tel") + "");
		
		// Vehicle rows are written only after setDocument has supplied a document.
		if (document != null) {	
			// VEHICLE IDENTIFICATION DATA
			report_diagnosis.addElementData("figure2", "TEXTBOX", document.getManufacturerName());
			// figure3 joins the model name with the selected LITER property, using "" when that
			// property is not set.
			report_diagnosis.addElementData("figure3", "TEXTBOX",
					document.getModelName() + " " + document.getSystem().getModel().getSelectedProperty("LITER", ""));
			report_diagnosis.addElementData("figure4", "TEXTBOX",
					document.getSystem().getModel().getSelectedProperty("MOTOR_CODE", ""));
		}
		
		// DIAGNOSE VALUES
		report_diagnosis.addElementData("high_side", "TEXTBOX", edit_high_side.getValue());
		report_diagnosis.addElementData("low_side", "TEXTBOX", edit_low_side.getValue());
		report_diagnosis.addElementData("humidity", "TEXTBOX", edit_humidity.getValue());
		report_diagnosis.addElementData("oil1", "TEXTBOX", edit_oil1.getValue());
		report_diagnosis.addElementData("oil2", "TEXTBOX", edit_oil2.getValue());
		report_diagnosis.addElementData("oil3", "TEXTBOX", edit_oil3.getValue());
		report_diagnosis.addElementData("oil4", "TEXTBOX", edit_oil4.getValue());
		report_diagnosis.addElementData("recovered_oil", "TEXTBOX", edit_recovered_oil.getValue());
		report_diagnosis.addElementData("vent_temperature", "TEXTBOX", edit_sensor0Temperature.getValue());
		
		// INSERT DATA
		xmlContainer.insertValue(report_diagnosis.show(params));
		// The diagnose values come straight from the edits; print asks for their client values
		// with onPrint as the handler, so the report shows what the client held.
		xmlContainer.setDrawMode("valueupdate");
	}

	@Override
	public void onPrev(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)
			throws PDAppServerException {
		// With open_valves equal to "1", the control's constraints are set to 65 with "0" and the
		// procedure steps back to the quick-check disconnection info mask, instance "result". Any
		// other value, including the "" default, cancels the procedure.
		if ("1".equals(control.getValue("open_valves", "")))	{
			control.setConstraints(65, "0", session, params, xmlContainer);
			
			control.showStep(
					(InternalAirconProcedureStepInterface) application.getMask(session, 
							"lorreVel.masks.Mask_quickcheck_disconnection_info_stepImpl", "result"), 
							session, params, xmlContainer);
		} else 
			control.cancel(session, params, xmlContainer);
	}
	
	@Override
	public String getTitle(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)
			throws PDAppServerException {
		// The title is looked up by label key, so it follows the application's label table.
		return application.getLabel("#ACTUAL_VALUES#");
	}
	
	/**
	 * Valve events need no handling on this step.
	 */
	@Override
	public void onValves(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)
			throws PDAppServerException {
	}

	/**
	 * Timer callback left empty; this step reacts to no elapsed time.
	 */
	public void timeElapsed(double hp, double lp, double temp, Session session, Hashtable params,
			XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {	
	}

	/**
	 * Empty, so reaching a target value changes nothing here.
	 */
	public void valueReached(double hp, double lp, double temp, Session session, Hashtable params,
			XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {	
	}


	/**
	 * Maps sensor type codes to display text, for example "3" to "Ø 10". Any code outside "1" to
	 * "5", including null, gives "not set", and calling equals on the literals keeps a null type
	 * from throwing.
	 */
	private String getSensorType(String type) {
		String _type = "not set";

		if ("1".equals(type))
			_type = "Vent";
		else if ("2".equals(type))
			_type = "Ø 8";
		else if ("3".equals(type))
			_type = "Ø 10";
		else if ("4".equals(type))
			_type = "Ø 13";
		else if ("5".equals(type))
			_type = "Ø 19";

		return _type;
	}

	@Override
	public void onClose(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)
			throws PDAppServerException {

	}

	@Override
	public void print(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)
			throws PDAppServerException {

		// Names the nine edits whose current client values are wanted; the same edits are then
		// read in onPrint.
		xmlContainer.insertValue(getClientValues(new String[]{
				edit_high_side.getInstanceName(),
				edit_low_side.getInstanceName(),
				edit_humidity.getInstanceName(),
				edit_oil1.getInstanceName(),
				edit_oil2.getInstanceName(),
				edit_oil3.getInstanceName(),
				edit_oil4.getInstanceName(),
				edit_recovered_oil.getInstanceName(),
				edit_sensor0Temperature.getInstanceName()}, "onPrint", session, params, xmlContainer));
		xmlContainer.setDrawMode("valueupdate");
	}

	@Override
	public void setPrintButtonInterface(InternalGUIComponentInterface guiComponentInterface, Session session,
			Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		// A null component is ignored. Otherwise the mask hides its own print button, sends that
		// change, and enables the supplied component in its place.
		if (guiComponentInterface != null)
		{
			button_printBtn.setVisibleStateHidden();
			
			xmlContainer.insertValue(button_printBtn.show(params));
			xmlContainer.setDrawMode("valueupdate");
			
			guiComponentInterface.setVisibleState(VISIBLE_STATE_ENABLED, session, params, xmlContainer);
		}
	}

	/**
	 * Stores the vehicle document that onPrint reads.
	 */
	@Override
	public void setDocument(Application.DOCUMENT document, Session session, Hashtable params,
			XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		this.document = document;
	}

	/**
	 * Live measurement updates are accepted but not used by this step.
	 */
	public void values(double hp, double lp, double temp, int timeout, Session session, Hashtable params,
			XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		
	}
}
