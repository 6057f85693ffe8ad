/*
 * Abstract mask that runs a service procedure on the _DEVICE_COOLIUS_2700_PC device. show blocks
 * the device and opens communication, and showStep then hosts one step mask at a time inside
 * procedureMaskFrame. Commands such as recover, evacuate, charge oil or refrigerant and flush read
 * their parameters from a string table filled through addValue, falling back to fixed defaults.
 * They send those parameters through the single MeassurementStepControl, whose XML result is
 * inserted into the container as a value update. Device replies (values, setConstraints, setUsage,
 * setSettings, setError and others) are stored in fields exposed by getters, and the current step
 * is then notified if it implements the matching interface. Subclasses supply next, previous,
 * statusChanged and getTitle, and dispose unblocks the device.
 */
package lorreVel.masks;

import AppServer.basic.PDAppServerException;
import AppServer.basic.PDAppServerXMLMaskFrame;
import AppServer.basic.PDAppServerXMLMaskFrameInfo;
import AppServer.basic.Session;
import AppServer.business_logic.Application;
import AppServer.display_logic.PDFrameEquivalent;
import AppServer.display_logic.PDMaskEquivalent;
import AppServer.display_logic.XMLDisplayPluginContainer;
import AppServer.factories.InternalDeviceHandler;
import AppServer.interface_logic.InternalBackFunctionCallbackInterface;
import AppServer.interface_logic.InternalBackFunctionInterface2;
import AppServer.interface_logic.InternalDeviceUsageInterface;
import AppServer.interface_logic.InternalDocumentReceiverInterface;
import AppServer.interface_logic.InternalDocumentsReceiverInterface;
import AppServer.interface_logic.InternalGUIComponentInterface;
import AppServer.interface_logic.InternalNavigationMenuCallbackInterface;
import AppServer.interface_logic.InternalNavigationMenuInterface;
import AppServer.interface_logic.InternalPrintFunctionInterface;
import AppServer.interface_logic.InternalTitleInterface;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;

import navigationmenu.MenuPunkt;

import wow.basic.communication.SerialPortInfo;
import wow.basic.diagnosis.Code;

import lorreVel.application.WoWCoolius2700PCModuleApplication;
import lorreVel.components.serverside.MeassurementStepControl;
import lorreVel.components.serverside.MeassurementStepControlCallback;
import lorreVel.components.serverside.MeassurementStepControlInfo;
import lorreVel.interfaces.InternalAirconCountdownInterface;
import lorreVel.interfaces.InternalAirconErrorInterface;
import lorreVel.interfaces.InternalAirconFlushInterface;
import lorreVel.interfaces.InternalAirconProcedureControlInterface;
import lorreVel.interfaces.InternalAirconProcedureStepInterface;
import lorreVel.interfaces.InternalAirconProcedureUsageDataInterface;
import lorreVel.interfaces.InternalAirconTemperatureSensorInterface;

/**
 * Sits between the hosting view and the current step mask. Toward the view it offers title, back,
 * print and navigation-menu hooks, and it passes each hook on to whichever step mask is shown.
 * Toward the device it is the callback object given to step_control.
 */
public abstract class Mask_procedure_functionmaskImpl
	extends Mask_procedure_functionmaskStub 
	implements InternalTitleInterface, InternalBackFunctionInterface2, InternalAirconProcedureControlInterface,
	MeassurementStepControlCallback, InternalNavigationMenuInterface, InternalNavigationMenuCallbackInterface,
	InternalDocumentsReceiverInterface, InternalDocumentReceiverInterface, InternalPrintFunctionInterface,
	InternalDeviceUsageInterface
{
	/**
	 * Placeholder frame in this mask's layout. showStep swaps it for a newly built frame holding
	 * the step mask, so it always refers to the slot currently on screen.
	 */
	protected PDAppServerXMLMaskFrame procedureMaskFrame;
	/**
	 * Every device command goes through this object. Its methods return XML that the callers
	 * insert with insertValue, so nothing reaches the device unless that value is added to the
	 * container.
	 */
	private MeassurementStepControl step_control;
	/**
	 * Looked up in show. It stays null until then, so setSensorIDs, onConnect and getWizard only
	 * work after show has run.
	 */
	private WoWCoolius2700PCModuleApplication app;
	private Application.DOCUMENT[] documents;
	/**
	 * Set by setDocument and handed to every step mask that implements
	 * InternalDocumentReceiverInterface when showStep displays it.
	 */
	private Application.DOCUMENT document;
//CALCDATA
	private int connection_config;
	/**
	 * Pending print text built by setPrintText. print sends it once and then resets it to null.
	 */
	private String printText;
	private int hose_pre_charge;
	private int show_oil3_oil4;
	/**
	 * Measurement fields from here to refrigerant_weight are overwritten on each values callback
	 * and read by steps through the getters.
	 */
	private double lp;
	private double hp;
	private int recovered_oil;
	private int oil_level1;
	private int oil_level2;
	private int oil_level3;
	private int oil_level4;
	private int refrigerant_weight;
	private int language;
	private int heater;
	private int pressure;
	private int weight;
	private int leak_threshold;
	private int macro_leak_threshold;
	private int auto_print;
	/**
	 * The same key is used to block the device in show and to unblock it in dispose, so both calls
	 * must keep using this field.
	 */
	private String blockingCode = "manual";
//SETTINGS	
	private String[] date;
	private String[] time;
//CONSTRAINTS
	private int REC_PAUSE_TIME;
	private int REC_PRES_MAX;
	private int REC_CYCLES;
	private int REC_OIL_WAIT_TIME;
	private int REC_OIL_RUN_TIME;
	private int EVAC_CHECK_TIME;
	private int CHARGE_MIN;
	private int MIN_OIL1;
	private int MIN_OIL2;
	private int MIN_OIL3;
	private int MIN_OIL4;
	private String WORKSHOP_ID_STRING;
	private String UNIQUE_SERIAL_NUMBER;
//CONSTRAINTS2
	private int REC_OIL_REL_TIME;
	private int REC_TIMEOUT;
	private int CHARGE_TIMEOUT;
//USAGE
	private int num_charges;
	private int num_transfers;
	private int num_recovers;
	private int num_oil_injects;
	private int num_dye_injects;
	private int num_evacuates;
	private int num_flushes;
	private int num_leak_tests;
	private int num_recycles;
	private int num_auto_cycles;
	private int last_charged;
	private int last_transferred;
	private int last_recovered;
	private int last_dye_injected;
	private int last_oil_injected;
	private int charged;
	private int recovered;
	private int transferred;
	private int dye_injected;
	private int oil_injected;
	private int usage_100_service;
	private int usage_300_service;
	private int usage_total;
	private int runningOperationStatus;
	
	
	/**
	 * Outer menu owner set by the hosting view. Menu requests from the step mask are forwarded to
	 * it, and they are dropped while it is null.
	 */
	private InternalNavigationMenuCallbackInterface navigationMenu_callback;
	/**
	 * The current step mask when it provides its own navigation menu, otherwise null. It is reset
	 * on every showStep.
	 */
	private InternalNavigationMenuInterface navigationMenu_instance;
	private InternalGUIComponentInterface printBtn;
	private InternalGUIComponentInterface backXBtn;
	private Code[] codes;
	/**
	 * Derived from bit value 2 of the options passed to setOptions.
	 */
	private boolean flush;
	private String errorMsg;
	/**
	 * True from the moment show has blocked the device until dispose has unblocked it.
	 * isDeviceNotInUse reports from this flag.
	 */
	private boolean blocked;
	public void setRunningOperationStatus(int runningOperationStatus) {
		this.runningOperationStatus = runningOperationStatus;
	}

	public int getRunningOperationStatus() {
		return runningOperationStatus;
	}

	public String getErrorMsg() {
		return errorMsg;
	}

	public int getRecovered_oil() {
		return recovered_oil;
	}

	public double getHp() {
		return hp;
	}

	public double getLp() {
		return lp;
	}

	public void setUsage_300_service(int value) {
		this.usage_300_service = value;
	}
	public int getNum_charges() {
		return num_charges;
	}

	public int getNum_transfers() {
		return num_transfers;
	}

	public int getNum_recovers() {
		return num_recovers;
	}

	public int getNum_oil_injects() {
		return num_oil_injects;
	}

	public int getNum_dye_injects() {
		return num_dye_injects;
	}

	public int getNum_evacuates() {
		return num_evacuates;
	}

	public int getNum_flushes() {
		return num_flushes;
	}

	public int getNum_leak_tests() {
		return num_leak_tests;
	}

	public int getNum_recycles() {
		return num_recycles;
	}

	public int getNum_auto_cycles() {
		return num_auto_cycles;
	}

	public int getLast_charged() {
		return last_charged;
	}

	public int getLast_transferred() {
		return last_transferred;
	}

	public int getLast_recovered() {
		return last_recovered;
	}

	public int getLast_dye_injected() {
		return last_dye_injected;
	}

	public int getLast_oil_injected() {
		return last_oil_injected;
	}

	public int getCharged() {
		return charged;
	}

	public int getRecovered() {
		return recovered;
	}

	public int getTransferred() {
		return transferred;
	}

	public int getDye_injected() {
		return dye_injected;
	}

	public int getOil_injected() {
		return oil_injected;
	}

	public int getUsage_100_service() {
		return usage_100_service;
	}

	public int getUsage_300_service() {
		return usage_300_service;
	}

	public int getUsage_total() {
		return usage_total;
	}

	public int getAuto_print() {
		return auto_print;
	}
	public int getLeak_threshold() {
		return leak_threshold;
	}
	public int getMacro_leak_threshold() {
		return macro_leak_threshold;
	}
	public int getCHARGE_MIN() {
		return CHARGE_MIN;
	}
	public int getCHARGE_TIMEOUT() {
		return CHARGE_TIMEOUT;
	}
	public int getEVAC_CHECK_TIME() {
		return EVAC_CHECK_TIME;
	}
	public int getMIN_OIL1() {
		return MIN_OIL1;
	}
	public int getMIN_OIL2() {
		return MIN_OIL2;
	}
	public int getMIN_OIL3() {
		return MIN_OIL3;
	}
	public int getMIN_OIL4() {
		return MIN_OIL4;
	}
	public int getREC_CYCLES() {
		return REC_CYCLES;
	}
	public int getREC_OIL_REL_TIME() {
		return REC_OIL_REL_TIME;
	}
	public int getREC_OIL_RUN_TIME() {
		return REC_OIL_RUN_TIME;
	}
	public int getREC_OIL_WAIT_TIME() {
		return REC_OIL_WAIT_TIME;
	}
	public int getREC_PAUSE_TIME() {
		return REC_PAUSE_TIME;
	}
	public int getREC_PRES_MAX() {
		return REC_PRES_MAX;
	}
	public int getREC_TIMEOUT() {
		return REC_TIMEOUT;
	}
	public String getUNIQUE_SERIAL_NUMBER() {
		return UNIQUE_SERIAL_NUMBER;
	}
	public String getWORKSHOP_ID_STRING() {
		return WORKSHOP_ID_STRING;
	}
	public int getHeater() {
		return heater;
	}
	public int getLanguage() {
		return language;
	}
	public int getPressure() {
		return pressure;
	}
	public int getWeight() {
		return weight;
	}
	public String[] getTime() {
		return time;
	}
	public String[] getDate() {
		return date;
	}
	public int getRefrigerant_weight() {
		return refrigerant_weight;
	}
	public int getOil_level1() {
		return oil_level1;
	}
	public int getOil_level2() {
		return oil_level2;
	}
	public int getOil_level3() {
		return oil_level3;
	}
	public int getOil_level4() {
		return oil_level4;
	}
	public int getHose_pre_charge() {
		return hose_pre_charge;
	}
	/**
	 * Returns the show_oil3_oil4 setting received in setSettings.
	 */
	public int getOil34() {
		return show_oil3_oil4;
	}

	/**
	 * Builds the frame placeholder and the step control first, since show and every command use
	 * them. Both are bound to session.realSessionID, and this mask is passed as the step control's
	 * callback object.
	 */
	public Mask_procedure_functionmaskImpl(Session session, String instance)
			throws PDAppServerException 
	{
		super(session, instance);
		
		this.procedureMaskFrame = new PDAppServerXMLMaskFrame(new PDAppServerXMLMaskFrameInfo(this, "procedureMaskFrame", session.realSessionID));
		this.step_control = new MeassurementStepControl(new MeassurementStepControlInfo(this, "control", session.realSessionID), this);
	}
	
	public void show(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) 
		throws PDAppServerException
	{
		// Must run before anything else in show, because the rest of show and later callbacks use
		// app.
		app = (WoWCoolius2700PCModuleApplication) application.getRegisteredModuleApplication("lorreVel");
//#BLOCK#
		InternalDeviceHandler.getInstance(application).blockDevice(
			WoWCoolius2700PCModuleApplication._DEVICE_COOLIUS_2700_PC, blockingCode, getInstance(), session, params, xmlContainer);
		// Set only after blockDevice returns. If blocking throws, show stops here and the device
		// is not marked as blocked.
		blocked = true;
		
		app.setVariationRefrigerantAmount("-1", session);
		
		// Seeds these keys with empty strings so that getValue returns "" for them instead of a
		// caller's default.
		this.addValue("info", "");
		this.addValue("result", "");
		this.addValue("result_print", "");
//#OPEN_COM#		
		xmlContainer.insertValue(step_control.openCommunication(
			true, 
			app.getPortInfo(session), 
			label_info.getInstanceName(), 
			label_info_rechts.getInstanceName(),
			true, //show_error_page,
			app.getTimeout(session)));
	
		// Pushes an initial status with all measured values zero through the subclass's
		// statusChanged. stop sends the same call.
		statusChanged(20,0,0,0,0,0,0,0,0,0, session, params, xmlContainer);

		// The connect button stays hidden until setError reveals it after a communication failure.
		button_connectBtn.setVisibleStateHidden();
		xmlContainer.insertValue(button_connectBtn.show(params));

		// The mask layout is inserted last, after all values for the first draw have been added.
		xmlContainer.insertMask(this.getMaskLayout());
	}
	
	public void deviceActiveCallback(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)
		throws PDAppServerException {
		// Another user of the device is active, so this mask leaves through the same path as
		// cancel.
		this.cancel(session, params, xmlContainer);
	}
	
	public void startRecover(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)
		throws PDAppServerException
	{
		// The amount, cycles, pause time and check flag come from the value table, with defaults
		// "10", "2", "30" and "0" when no step has set them. The first three arguments are fixed.
		xmlContainer.insertValue(
			step_control.startRecover(
				true,
				-0.200,
				600,
				getConnectionConfiguration(),
				getInt(getValue("recovery_amount","10")), // amount
				getInt(getValue("recovery_cycles","2")), // cycle
				getInt(getValue("recovery_pausetime","30")), // pause_time
				getBool(getValue("checkParams","0"))));
		// Tells the client to apply the inserted values to the current page rather than redraw it.
		// Every command here ends this way.
		xmlContainer.setDrawMode("valueupdate");
	}
	
	public void startEvacuation(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)
		throws PDAppServerException
	{
		// evacuation_time is read in minutes and passed on in seconds: the default "10" becomes
		// 600. A missing leak_test_time gives 0 and a missing leak_test_mode gives 2.
		xmlContainer.insertValue(
			step_control.startEvacuation(
				true,
				-0.200,
				getInt(getValue("evacuation_time","10"))*60,
				getInt(getValue("leak_test_time","0")), 
				getConnectionConfiguration(),
				getInt(getValue("leak_test_mode","2")), 
				getBool(getValue("checkParams","0"))));
		xmlContainer.setDrawMode("valueupdate");
	}	
	
	public void startChargeOil(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)
		throws PDAppServerException
	{
		// The mode CONNECTION_HDND is replaced by CONNECTION_HD for oil charging. Any other mode
		// is passed through unchanged.
		xmlContainer.insertValue(
			step_control.startChargeOil(
				true,
				getInt(getValue("vessel","1")),
				getInt(getValue("gramms","10"),10),
				getConnectionConfiguration()==CONNECTION_HDND?CONNECTION_HD:getConnectionConfiguration(),
				getBool(getValue("oil","true")),getBool(getValue("checkParams","0"))));
		xmlContainer.setDrawMode("valueupdate");
	}	
	
	public void startChargeRefrigerant(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)
		throws PDAppServerException
	{
		// The same HDND-to-HD substitution applies here. The charge amount defaults to "700" and
		// the pre-charge to "50" when no value is set.
		xmlContainer.insertValue(
			step_control.startChargeRefrigerant(
				true,
				getInt(getValue("chargerefrigerant","700")),
				getConnectionConfiguration()==CONNECTION_HDND?CONNECTION_HD:getConnectionConfiguration(),
				getInt(getValue("prechargerefrigerant","50")), 
				getBool(getValue("checkParams","0"))));
		xmlContainer.setDrawMode("valueupdate");
	}
	
	
	/**
	 * The step currently shown. Device callbacks below forward to it only when it implements the
	 * matching interface, so a step that lacks an interface silently misses those events.
	 */
	private InternalAirconProcedureStepInterface actual_step;
	
	public void showStep(InternalAirconProcedureStepInterface step, Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) 
		throws PDAppServerException
	{
		// Stored before the null check, so a step whose getMask returns null still becomes the
		// current step and receives callbacks, but nothing is drawn.
		this.actual_step = step;
		PDMaskEquivalent mask = step.getMask(session, params, xmlContainer);
		if (mask != null)
		{
			// The step is given this mask as its procedure control before it is shown, so it can
			// already issue commands while it is displayed.
			step.setProcedureControl(this, session, params, xmlContainer);
			if (title != null)
			{
				// Title reads "<procedure title> - <step title>". It is skipped while no title
				// component has been set; setTitleInterface re-runs showStep later to fill it in.
				title.setText(getTitle(session, params, xmlContainer)+" - "+step.getTitle(session, params, xmlContainer), session, params, xmlContainer);
			}
			if (mask instanceof InternalDocumentReceiverInterface)
			{
				((InternalDocumentReceiverInterface)mask).setDocument(document, session, params, xmlContainer);
			}
			// A fresh 770 by 450 frame is built for each step. The step mask is inserted and shown
			// in it, and it then replaces the old frame content.
			PDFrameEquivalent frame = application.createFrame(0, 0, 770, 450, "procedure_frame");
			frame.setContainerMode("fit");
			frame.insertMask(mask, "data_container", session, params, xmlContainer);
			mask.show(session, params, xmlContainer);
			xmlContainer.insertValue(this.procedureMaskFrame.replace(frame));
			xmlContainer.insertFrame(frame.getFrameLayout());
			xmlContainer.insertValue(mask.setTransparent(true));
			xmlContainer.setDrawMode("valueupdate");
			
			// The previous step's menu is dropped first, and removeMenuItem is called on the outer
			// menu with null before the new step can install its own items.
			this.navigationMenu_instance = null;
			if (this.navigationMenu_callback != null)
			{
				this.navigationMenu_callback.removeMenuItem(null, session, params, xmlContainer);
			}
			if (mask instanceof InternalNavigationMenuInterface)
			{
				this.navigationMenu_instance = (InternalNavigationMenuInterface)mask;
				this.navigationMenu_instance.setInternalNavigationMenuCallbackInterface(
					(InternalNavigationMenuCallbackInterface)this, 
					session, params, xmlContainer);
				this.navigationMenu_instance.intializeMenu(session, params, xmlContainer);
			}
			// A step that prints gets the print button. Otherwise the button is hidden, so it
			// never stays visible from an earlier step.
			if (mask instanceof InternalPrintFunctionInterface)
			{
				((InternalPrintFunctionInterface)mask).setPrintButtonInterface(this.printBtn, session, params, xmlContainer);
			}
			else if (this.printBtn != null)
			{
				this.printBtn.setVisibleState(VISIBLE_STATE_HIDDEN, session, params, xmlContainer);
			}
			// Steps with their own back handling get the outer back callback and the back button
			// directly instead of going through this mask.
			if (mask instanceof InternalBackFunctionInterface2)
			{
				((InternalBackFunctionInterface2)mask).setInternalBackFunctionCallbackInterface(this.back_callback, session, params, xmlContainer);
				((InternalBackFunctionInterface2)mask).setBackButtonInterface(this.backXBtn, session, params, xmlContainer);
			}
		}
	}

	public void initStepMask(String stepMask_name, 
		String gauge_high_side_name, 
		String gauge_low_side_name, 
		String edit_high_side_name, 
		String edit_low_side_name,
		String edit_oil_name, 
		String edit_refrigerant_name, 
		String edit_temperature_name, 
		String edit_time_name, 
		String bar_diagram_oil_name, 
		String bar_diagram_refrigerant_name, 
		String bar_diagram_temperature_name, 
		String bar_diagram_time_name,
		String edit_oil1_name, 
		String edit_oil2_name, 
		String edit_oil3_name, 
		String edit_oil4_name, 
		String edit_oil1_state, 
		String edit_oil2_state, 
		String edit_oil3_state, 
		String edit_oil4_state, 
		String edit_recovered_oil_state,
		String edit_cylinder_pressure, 
		String edit_humidity, 
		String edit_total_refrigerant_charged, 
		String edit_total_refrigerant_recovered, 
		String edit_total_oil_injected, 
		String edit_total_dye_injected, 
		String edit_sensor0_temperature, 
		String bar_diagram_sensor0_temperature, 
		String edit_sensor0_temperature_id, 
		String edit_sensor1_temperature, 
		String bar_diagram_sensor1_temperature, 
		String edit_sensor1_temperature_id, 
		String edit_sensor2_temperature, 
		String bar_diagram_sensor2_temperature, 
		String edit_sensor2_temperature_id, 
		String edit_sensor3_temperature, 
		String bar_diagram_sensor3_temperature, 
		String edit_sensor3_temperature_id, 
		String edit_sensor4_temperature, 
		String bar_diagram_sensor4_temperature, 
		String edit_sensor4_temperature_id, 
		String edit_sensor5_temperature, 
		String bar_diagram_sensor5_temperature, 
		String edit_sensor5_temperature_id, 
		String edit_sensor6_temperature, 
		String bar_diagram_sensor6_temperature, 
		String edit_sensor6_temperature_id, 
		String edit_sensor7_temperature, 
		String bar_diagram_sensor7_temperature, 
		String edit_sensor7_temperature_id,
		Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) 
		throws PDAppServerException
	{
		// Forwards the widget instance names, in this exact order, so the step control knows which
		// gauges, edit fields and bar diagrams to update. The order must match the parameter list
		// of initStepMask.
		xmlContainer.insertValue(
			step_control.initStepMask(
				stepMask_name,
				gauge_high_side_name, 
				gauge_low_side_name, 
				edit_high_side_name, 
				edit_low_side_name,
				edit_oil_name, 
				edit_refrigerant_name,
				edit_temperature_name, 
				edit_time_name, 
				bar_diagram_oil_name, 
				bar_diagram_refrigerant_name, 
				bar_diagram_temperature_name, 
				bar_diagram_time_name,
				edit_oil1_name,
				edit_oil2_name,
				edit_oil3_name,
				edit_oil4_name,
				edit_oil1_state,
				edit_oil2_state,
				edit_oil3_state,
				edit_oil4_state,
				edit_recovered_oil_state,
				edit_cylinder_pressure, 
				edit_humidity, 
				edit_total_refrigerant_charged, 
				edit_total_refrigerant_recovered, 
				edit_total_oil_injected, 
				edit_total_dye_injected, 
				edit_sensor0_temperature, 
				bar_diagram_sensor0_temperature, 
				edit_sensor0_temperature_id, 
				edit_sensor1_temperature, 
				bar_diagram_sensor1_temperature, 
				edit_sensor1_temperature_id, 
				edit_sensor2_temperature, 
				bar_diagram_sensor2_temperature, 
				edit_sensor2_temperature_id, 
				edit_sensor3_temperature, 
				bar_diagram_sensor3_temperature, 
				edit_sensor3_temperature_id, 
				edit_sensor4_temperature, 
				bar_diagram_sensor4_temperature, 
				edit_sensor4_temperature_id, 
				edit_sensor5_temperature, 
				bar_diagram_sensor5_temperature, 
				edit_sensor5_temperature_id, 
				edit_sensor6_temperature, 
				bar_diagram_sensor6_temperature, 
				edit_sensor6_temperature_id, 
				edit_sensor7_temperature, 
				bar_diagram_sensor7_temperature, 
				edit_sensor7_temperature_id));
		
		xmlContainer.setDrawMode("valueupdate");
	}
	
	public void startCountdown(
		String stepMask_name, String edit_time_name, String bar_diagram_time_name, int seconds, 
		Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) 
		throws PDAppServerException
	{
		// Starts a countdown shown in the given time field and bar diagram. stopCountdown ends it
		// through the same step control.
		xmlContainer.insertValue(step_control.startCountdown(
			stepMask_name, edit_time_name, bar_diagram_time_name, seconds));
		xmlContainer.setDrawMode("valueupdate");
	}
	
	public void stopCountdown(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) 
		throws PDAppServerException
	{
		xmlContainer.insertValue(step_control.stopCountdown());
		xmlContainer.setDrawMode("valueupdate");
	}
	
	
	private InternalGUIComponentInterface title;
	private InternalGUIComponentInterface subTitle;
	
	public void setSubtitleInterface(InternalGUIComponentInterface guiComponentInterface, Session session,
		Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException 
	{
		this.subTitle = guiComponentInterface;
	}
	
	public void setTitleInterface(InternalGUIComponentInterface guiComponentInterface, Session session,
		Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException 
	{
		// The title is set at once. If a step is already shown, it is redrawn so the step title is
		// appended as well.
		this.title = guiComponentInterface;
		if (this.title != null)
		{
			this.title.setText(getTitle(session, params, xmlContainer), session, params, xmlContainer);
		}
		if (this.title != null && actual_step != null)
		{
			this.showStep(actual_step, session, params, xmlContainer);
		}
	}
	public boolean back(Session session, Hashtable params,
			XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		// Closes communication with the device and returns true, which lets the caller go on with
		// leaving the mask.
		xmlContainer.insertValue(this.step_control.closeCommunication());
		xmlContainer.setDrawMode("valueupdate");
		return true;
	}
	
	public void setBackButtonInterface(InternalGUIComponentInterface guiComponentInterface, Session session,
			Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException 
	{
		this.backXBtn = guiComponentInterface;
	}
	
	private InternalBackFunctionCallbackInterface back_callback;	
	public void setInternalBackFunctionCallbackInterface(InternalBackFunctionCallbackInterface callback, 
		Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException 
	{
		this.back_callback = callback;
	}
	
	// Einstellungen für den Prozess
	private Hashtable<String, String> values = new Hashtable<String, String>();
	/**
	 * Hashtable rejects null keys and values with a NullPointerException, so callers must pass
	 * non-null strings. Adding a name that is already present replaces its value.
	 */
	public void addValue(String name, String value)
	{
		this.values.put(name, value);
	}
	public String getValue(String name, String default_value)
	{
		// Returns the stored string, or default_value when the name was never added. For example,
		// getValue("recovery_cycles","2") gives "2" until a step adds that key.
		if (this.values.containsKey(name))
		{
			return this.values.get(name);
		}
		else
		{
			return default_value;
		}
	}
	
	/**
	 * Subclasses decide the step order by implementing next and previous, typically by calling
	 * showStep.
	 */
	public abstract void next(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) 
		throws PDAppServerException;
	public abstract void previous(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) 
		throws PDAppServerException;
	
	public void stop(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
	{
		// After the stop command, the same zeroed status as at startup is pushed, so the display
		// resets.
		xmlContainer.insertValue(step_control.stop());
		statusChanged(20,0,0,0,0,0,0,0,0,0, session, params, xmlContainer);
		xmlContainer.setDrawMode("valueupdate");
	}
	
	public void errorTimer(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
	{
		// Asks the step control for an error timer with the argument 10. waitWizard sends the same
		// request.
		xmlContainer.insertValue(step_control.errorTimer(10));
		xmlContainer.setDrawMode("valueupdate");
	}
	
	public void print(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)
		throws PDAppServerException 
	{
		// A pending print text takes priority and is cleared after sending, so a second print call
		// goes to the current step instead.
		if (this.getPrintText() != null)
		{
			xmlContainer.insertValue(step_control.print(this.getPrintText()));
			xmlContainer.setDrawMode("valueupdate");
			this.printText = null;
		}
		else
		{
			if (this.actual_step != null && this.actual_step instanceof InternalPrintFunctionInterface)
			{
				((InternalPrintFunctionInterface)this.actual_step).print(session, params, xmlContainer);
			}
		}
	}

	
	public void cancel(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
	{
		// Leaving works only once the hosting view has set a back callback. Without one, only the
		// draw mode is set.
		xmlContainer.setDrawMode("valueupdate");
		if (this.back_callback != null)
		{
			this.back_callback.back(session, params, xmlContainer);
		}
	}
	
	public int getConnectionConfiguration(){
		return connection_config;
	}

	public void setConnectionConfiguration(int config){
		connection_config = config;
	}

	public String getPrintText(){
		return printText;
	}
	
	public void setPrintText(String kennzeichen, String vin, String text, Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) {
		// With no pattern given, SimpleDateFormat uses the default short date and time style of
		// the default locale.
		SimpleDateFormat formater= new SimpleDateFormat();
		
		// The text is built from the current date and time, then a car-number line and a VIN line
		// (each only when its value is not ""), then the garage address and client telephone from
		// the session, a "###" separator line, and finally the caller's text. The whole string is
		// converted to an XML string.
		printText = convertToXMLString(formater.format(new Date()) + 
			("".equals(kennzeichen) ? "" : "\n" + application.getLabel("#CARNUMBER#") + ": " + kennzeichen) +
			("".equals(vin) ? "" : "\n" + application.getLabel("#VEHICLE_IDENTIFICATION_NUMBER#") + ": " + vin) + "\n" +
			session.getParam("garage_address") + "\n" +
			session.getParam("r_client_tel") + "\n" +
			"###\n" + text);
		
		session.getParam("r_client_name");
		session.getParam("r_client_wownr");
		session.getParam("r_client_tel");
		session.getParam("r_client_fax");
		session.getParam("r_client_city");
		session.getParam("r_client_address");
		session.getParam("r_client_email");
		session.getParam("r_client_company");
		session.getParam("r_client_zip");
		session.getParam("garage_address");
	}

	public void values(double hp, double lp, double recovered_oil,
		int refrigerant_weight, double oil_level1, double oil_level2,
		int cylinder_weight, Session session, Hashtable params, 
		XMLDisplayPluginContainer xmlContainer) 
		throws PDAppServerException
	{
		this.hp = hp;
		this.lp = lp;
		// Fractions are cut off by the cast: 12.9 becomes 12.
		this.recovered_oil = (int) recovered_oil;
		// The short cast keeps only the low 16 bits, read as signed. For example, 327780 (upper
		// half 5, lower half 100) gives oil_level1 100, while the shift below gives oil_level3 5.
		this.oil_level1 = (short) (int) oil_level1;
		this.oil_level2 = (short) (int)oil_level2;
		// the upper 16 bits carry the levels of vessels 3 and 4
		this.oil_level3 = (int) (oil_level1)>>16;
		this.oil_level4 = (int) (oil_level2)>>16;
		this.refrigerant_weight = refrigerant_weight;
		// The step is told only after all fields are updated, so its onValues handler reads a
		// consistent set through the getters.
		if (this.actual_step != null && this.actual_step instanceof InternalAirconProcedureUsageDataInterface)
		{
			((InternalAirconProcedureUsageDataInterface)this.actual_step).onValues(session, params, xmlContainer);
		}
	}

	public void countdownReached(double hp, double lp, double vent_temperature, 
		Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) 
		throws PDAppServerException 
	{
		if (this.actual_step != null && this.actual_step instanceof InternalAirconCountdownInterface)
		{
			((InternalAirconCountdownInterface)this.actual_step).countdownReached(hp, lp, vent_temperature, session, params, xmlContainer);
		}
	}
	
	/**
	 * Implemented by subclasses to redraw from a device status. show and stop call it with mode 20
	 * and all other values zero.
	 */
	public abstract void statusChanged(int mode, int action, int defect_code, 
		double indicator_timer_display, double indicator_timer1, double pressure,
		double cylinder_weight, double oil_level1, double oil_level2, double oil_level3,  
		Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) 
		throws PDAppServerException;
	
	public void setConstraints(double REC_PAUSE_TIME, double REC_PRES_MAX,
			double REC_CYCLES, double REC_OIL_WAIT_TIME,
			double REC_OIL_RUN_TIME, double REC_OIL_REL_TIME,
			double REC_TIMEOUT, double EVAC_CHECK_TIME, double CHARGE_MIN,
			double CHARGE_TIMEOUT, double MIN_OIL1, double MIN_OIL2, double MIN_OIL3,
			double MIN_OIL4, String WORKSHOP_ID_STRING, String UNIQUE_SERIAL_NUMBER,
			String VERSION_NUMBER, Session session, Hashtable params,
			XMLDisplayPluginContainer xmlContainer) throws PDAppServerException 
	{
		// Each double is truncated toward zero, for example 29.9 becomes 29, and -0.5 becomes 0.
		this.REC_PAUSE_TIME = (int) REC_PAUSE_TIME;
		this.REC_PRES_MAX = (int)REC_PRES_MAX;
		this.REC_CYCLES = (int) REC_CYCLES;
		this.REC_OIL_WAIT_TIME = (int) REC_OIL_WAIT_TIME;
		this.REC_OIL_RUN_TIME = (int) REC_OIL_RUN_TIME;
		this.REC_OIL_REL_TIME = (int) REC_OIL_REL_TIME;
		this.REC_TIMEOUT = (int) REC_TIMEOUT;
		this.EVAC_CHECK_TIME = (int) EVAC_CHECK_TIME;
		this.CHARGE_MIN = (int) CHARGE_MIN;
		this.CHARGE_TIMEOUT = (int) CHARGE_TIMEOUT;
		this.MIN_OIL1 = (int) MIN_OIL1;
		this.MIN_OIL2 = (int) MIN_OIL2;
		this.MIN_OIL3 = (int) MIN_OIL3;
		this.MIN_OIL4 = (int) MIN_OIL4;
		this.WORKSHOP_ID_STRING = WORKSHOP_ID_STRING;
		this.UNIQUE_SERIAL_NUMBER = UNIQUE_SERIAL_NUMBER;
		if (this.actual_step != null && this.actual_step instanceof InternalAirconProcedureUsageDataInterface)
		{
			((InternalAirconProcedureUsageDataInterface)this.actual_step).onConstraints(session, params, xmlContainer);
		}
		// After constraints arrive, the device options are requested. Their reply reaches
		// setOptions.
		xmlContainer.insertValue(this.step_control.getOptions(0, ""));
		xmlContainer.setDrawMode("valueupdate");
	}

	/**
	 * Base title used by showStep and setTitleInterface.
	 */
	abstract String getTitle(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException ;

	public void autoPrint(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException 
	{
		// Only the recover result step and the oil-charge result step react to automatic printing.
		// For any other current step this does nothing.
		if (this.actual_step != null && this.actual_step instanceof Mask_manualservice_recover_result_stepImpl)
		{
			((Mask_manualservice_recover_result_stepImpl)this.actual_step).onPrint(session, params, xmlContainer);
		}
		else if (this.actual_step != null && this.actual_step instanceof Mask_manualservice_chargeoil_result_stepImpl)
		{
			((Mask_manualservice_chargeoil_result_stepImpl)this.actual_step).onPrint(session, params, xmlContainer);
		}
	}

	public void ARPConfiguration(SerialPortInfo port, Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException 
	{
		// A null port means no device was found, so the connection is not reopened.
		if (port != null)
		{
			this.onConnect(session, params, xmlContainer);
		}
	}

	public void setFlashUpdate(int state, int progress, Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) 
		throws PDAppServerException {
		// nothing
	}


	public void requestValues(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) 
		throws PDAppServerException 
	{
		// The reply arrives later through the values callback.
		xmlContainer.insertValue(this.step_control.requestValues());
		xmlContainer.setDrawMode("valueupdate");
	}

	
	public void getSettings(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
	{
		// Settings and constraints are requested in one update. Their replies arrive through
		// setSettings and setConstraints.
		xmlContainer.insertValue(this.step_control.getSettings());
		xmlContainer.insertValue(this.step_control.getConstraints());
		xmlContainer.setDrawMode("valueupdate");
	}
	
	public void setUsage(int num_charges, int num_transfers, int num_recovers,
		int num_oil_injects, int num_dye_injects, int num_evacuates,
		int num_flushes, int num_leak_tests, int num_recycles,
		int num_auto_cycles, int last_charged, int last_transferred,
		int last_recovered, int last_dye_injected, int last_oil_injected,
		int charged, int recovered, int transferred, int dye_injected,
		int oil_injected, int usage_100_service, int usage_300_service,
		int usage_total, Session session, Hashtable params,
		XMLDisplayPluginContainer xmlContainer) throws PDAppServerException 
	{
		this.num_charges = num_charges;
		this.num_transfers = num_transfers;
		this.num_recovers = num_recovers;
		this.num_oil_injects = num_oil_injects;
		this.num_dye_injects = num_dye_injects;
		this.num_evacuates = num_evacuates;
		this.num_flushes = num_flushes;
		this.num_leak_tests = num_leak_tests;
		this.num_recycles = num_recycles;
		this.num_auto_cycles = num_auto_cycles;
		this.last_charged = last_charged;
		this.last_transferred = last_transferred;
		this.last_recovered = last_recovered;
		this.last_dye_injected = last_dye_injected;
		this.last_oil_injected = last_oil_injected;
		this.charged = charged;
		this.recovered = recovered;
		this.transferred = transferred;
		this.dye_injected = dye_injected;
		this.oil_injected = oil_injected;
		this.usage_100_service = usage_100_service;
		this.usage_300_service = usage_300_service;
		this.usage_total = usage_total;
		if (this.actual_step != null && this.actual_step instanceof InternalAirconProcedureUsageDataInterface)
		{
			((InternalAirconProcedureUsageDataInterface)this.actual_step).onUsageData(session, params, xmlContainer);
		}
	}

	public void setSensorIDs(String sensor0, String sensor1, String sensor2,
			String sensor3, String sensor4, String sensor5, String sensor6,
			String sensor7, int sensor0Type, int sensor1Type, int sensor2Type,
			int sensor3Type, int sensor4Type, int sensor5Type, int sensor6Type,
			int sensor7Type, Session session, Hashtable params,
			XMLDisplayPluginContainer xmlContainer) throws PDAppServerException 
	{
		// Each sensor id and type is stored per session in the application. Types are stored as
		// decimal strings, for example 3 becomes "3".
		this.app.setSensor0Id(sensor0, session);
		this.app.setSensor0Type(""+sensor0Type, session);
		this.app.setSensor1Id(sensor1, session);
		this.app.setSensor1Type(""+sensor1Type, session);
		this.app.setSensor2Id(sensor2, session);
		this.app.setSensor2Type(""+sensor2Type, session);
		this.app.setSensor3Id(sensor3, session);
		this.app.setSensor3Type(""+sensor3Type, session);
		this.app.setSensor4Id(sensor4, session);
		this.app.setSensor4Type(""+sensor4Type, session);
		this.app.setSensor5Id(sensor5, session);
		this.app.setSensor5Type(""+sensor5Type, session);
		this.app.setSensor6Id(sensor6, session);
		this.app.setSensor6Type(""+sensor6Type, session);
		this.app.setSensor7Id(sensor7, session);
		this.app.setSensor7Type(""+sensor7Type, session);
	}


	/**
	 * Forwards a single calibration value to the device.
	 */
	public void setCalibration(int constraint, int value, Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		xmlContainer.insertValue(this.step_control.setCalibration(constraint, value));
	}
	
	/**
	 * Sends a single constraint to the device. This is separate from the overload above, which
	 * receives constraints from the device.
	 */
	public void setConstraints(int constraint, String value, Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) 
		throws PDAppServerException 
	{
		xmlContainer.insertValue(this.step_control.setConstraints(constraint, value));
		xmlContainer.setDrawMode("valueupdate");
	}	
	public void setSettings(
		int language, 
		int rtc_yr,	
		int rtc_mon,
		int rtc_day,
		int rtc_hr,	
		int rtc_min,
		int imp_pressure,
		int imp_weight,
		int heater,
		int leak_threshold,
		int macro_leak_threshold,
		int auto_print,
		int show_oil3_oil4,
		int hose_pre_charge,
		Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		this.hose_pre_charge = hose_pre_charge;
		this.show_oil3_oil4 = show_oil3_oil4;
		this.language = language;
		this.heater = heater;
		this.leak_threshold = leak_threshold;
		this.macro_leak_threshold = macro_leak_threshold;
		this.auto_print = auto_print;
		this.pressure = imp_pressure;
		this.weight = imp_weight;
		// Values below 10 get a leading zero: rtc_mon 7 gives "07" and rtc_mon 12 gives "12". The
		// date array is year, month, day, and the time array is hour, minute.
		this.date = new String[]{
			(rtc_yr < 10 ? "0" : "")+rtc_yr,
			(rtc_mon < 10 ? "0" : "")+rtc_mon,
			(rtc_day < 10 ? "0" : "")+rtc_day
		};
		this.time = new String[]{
			(rtc_hr < 10 ? "0" : "")+rtc_hr,
			(rtc_min < 10 ? "0" : "")+rtc_min
		};				
	}

	public void setError(String errorMsg, Session session, Hashtable params,
			XMLDisplayPluginContainer xmlContainer) throws PDAppServerException 
	{
		this.errorMsg = errorMsg;
		// The message is stored in every case. For "Demo" no reconnect is attempted and the step
		// is not notified.
		if("Demo".equals(errorMsg)){
			return;
		}
		// The connect button is shown so the user can retry, and a reconnect is requested at the
		// same time.
		this.button_connectBtn.setVisibleStateEnabled();
		xmlContainer.insertValue(this.button_connectBtn.show(params));
		xmlContainer.insertValue(this.step_control.reconnectARP());
		xmlContainer.setDrawMode("valueupdate");	
		if (this.actual_step != null && this.actual_step instanceof InternalAirconErrorInterface)
		{
			((InternalAirconErrorInterface)this.actual_step).onError(session, params, xmlContainer);
		}
	}
	
	public void setSensor(int sensorNr, String sensorAddress, int sensorType, Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException{

	}
	
	public String getWizard(int wizardID, Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) 
		throws PDAppServerException 
	{
		// Wizard text comes from the module application. Callers must wait until show has set app.
		return this.app.getWizard(wizardID, session, params, xmlContainer);
	}

	public void pause(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
	{
		xmlContainer.insertValue(step_control.pause());
		xmlContainer.setDrawMode("valueupdate");
	}
	
	public void start(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
	{
		xmlContainer.insertValue(step_control.start());
		xmlContainer.setDrawMode("valueupdate");
	}

	public void onConnect(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
	{
		// The old channel is closed before a new one is opened with fresh port info and timeout
		// from the application. The connect button is then hidden again and the step is told
		// through onReconnect.
		xmlContainer.insertValue(this.step_control.closeCommunication());
		xmlContainer.insertValue(this.step_control.openCommunication(
			true, 
			this.app.getPortInfo(session), 
			label_info.getInstanceName(), 
			label_info_rechts.getInstanceName(),
			true, //show_error_page,
			app.getTimeout(session)));
		xmlContainer.setDrawMode("valueupdate");
		this.button_connectBtn.setVisibleStateHidden();
		xmlContainer.insertValue(this.button_connectBtn.show(params));
		xmlContainer.setDrawMode("valueupdate");
		if (this.actual_step != null && this.actual_step instanceof InternalAirconErrorInterface)
		{
			((InternalAirconErrorInterface)this.actual_step).onReconnect(session, params, xmlContainer);
		}
	}

	public void reconnect(
		Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
			
	}
	
	public void chargeRest(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
	{
		xmlContainer.insertValue(step_control.chargeRest());
		xmlContainer.setDrawMode("valueupdate");
	}

	/**
	 * Builds an HTML page with the warning image on the left and the text on the right. The image
	 * path is taken from the system property lorreVel.image_base at each call.
	 */
	protected static String getWarning(String text) {
		return
			"<HTML><body>"+
			"<table border=0 cellspacing=0 cellpadding=0><tr><td width=270>"+
			"<img width=250 height=\"300\" border=0 src=\""+System.getProperty("lorreVel.image_base")+"/buttons/2700PC_warning.png\">"+
			"</td><td><font face=Arial>"+
			text+
			"</td></tr></table></body></html>";
	}

	public void temperatureSensor(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)
			throws PDAppServerException 
	{
		// Forwards to temperatureSensorMissing on steps that implement
		// InternalAirconTemperatureSensorInterface.
		if (this.actual_step != null && this.actual_step instanceof InternalAirconTemperatureSensorInterface)
		{
			((InternalAirconTemperatureSensorInterface)this.actual_step).temperatureSensorMissing(session, params, xmlContainer);
		}		
	}
	public void setDocuments(Application.DOCUMENT[] documents, Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException 
	{
		this.documents = documents;
	}
	 
	
	public void setDocument(Application.DOCUMENT document, Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException 
	{
		this.document = document;
	}
	 
	
	public Application.DOCUMENT[] getDocuments() {
		// Returns an empty array instead of null when no documents were set, so callers can
		// iterate without a check.
		return this.documents == null ? new Application.DOCUMENT[0] : this.documents;
	}
	 
	public void intializeMenu(Session session, Hashtable params,
			XMLDisplayPluginContainer xmlContainer) throws PDAppServerException 
	{
		// Menu setup and item presses are passed to the current step's menu. They do nothing while
		// the step has none.
		if (this.navigationMenu_instance != null)
		{
			this.navigationMenu_instance.intializeMenu(session, params, xmlContainer);
		}
	}
	public void menuItemPressed(MenuPunkt menuItem, Session session, Hashtable params,
			XMLDisplayPluginContainer xmlContainer) throws PDAppServerException 
	{
		if (this.navigationMenu_instance != null)
		{
			this.navigationMenu_instance.menuItemPressed(menuItem, session, params, xmlContainer);
		}
	}
	public void setInternalNavigationMenuCallbackInterface(
			InternalNavigationMenuCallbackInterface callback, Session session,
			Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
	{
		// The current step keeps talking to this mask rather than to the new callback, so it is
		// re-registered with this mask as its callback.
		this.navigationMenu_callback = callback;
		if (this.navigationMenu_instance != null)
		{
			this.navigationMenu_instance.setInternalNavigationMenuCallbackInterface((InternalNavigationMenuCallbackInterface)this, session, params, xmlContainer);
		}
	}
	public void addMenuItem_start(MenuPunkt parent, MenuPunkt child, Session session,
			Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException 
	{
		// The add, remove and update methods below pass step requests on to the outer menu owner.
		// They are dropped while no owner has been set.
		if (this.navigationMenu_callback != null)
		{
			this.navigationMenu_callback.addMenuItem_start(parent, child, session, params, xmlContainer);
		}
	}
	public void addMenuItem_before(MenuPunkt parent, MenuPunkt child, MenuPunkt existing_child,
			Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException 
	{
		if (this.navigationMenu_callback != null)
		{
			this.navigationMenu_callback.addMenuItem_before(parent, child, existing_child, session, params, xmlContainer);
		}
	}
	public void addMenuItem_after(MenuPunkt parent, MenuPunkt child, MenuPunkt existing_child,
			Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException 
	{
		if (this.navigationMenu_callback != null)
		{
			this.navigationMenu_callback.addMenuItem_after(parent, child, existing_child, session, params, xmlContainer);
		}
	}
	public void addMenuItem_end(MenuPunkt parent, MenuPunkt child, Session session,
			Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException 
	{
		if (this.navigationMenu_callback != null)
		{
			this.navigationMenu_callback.addMenuItem_end(parent, child, session, params, xmlContainer);
		}
	}
	public void removeMenuItem(MenuPunkt child, Session session, Hashtable params,
			XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
	{
		if (this.navigationMenu_callback != null)
		{
			this.navigationMenu_callback.removeMenuItem(child, session, params, xmlContainer);
		}
	}
	public void updateMenuItem(MenuPunkt child, Session session, Hashtable params,
			XMLDisplayPluginContainer xmlContainer) throws PDAppServerException 
	{
		if (this.navigationMenu_callback != null)
		{
			this.navigationMenu_callback.updateMenuItem(child, session, params, xmlContainer);
		}
	}
	public void setPrintButtonInterface(InternalGUIComponentInterface guiComponentInterface, Session session, 
			Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException 
	{
		this.printBtn = guiComponentInterface;
		// The component is hidden as soon as it is received, so it must not be null. showStep
		// shows it again only for printing steps.
		this.printBtn.setVisibleState(VISIBLE_STATE_HIDDEN, session, params, xmlContainer);
	}
	public void setOptions(int options, Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException 
	{
		// Only bit value 2 counts: options 3 gives 3&2 == 2, so flush is true, while options 1
		// gives false. In that case the current flush step is told that flushing is not active.
		this.flush = ((options&2) == 2);
		if (!this.flush && actual_step != null && actual_step instanceof InternalAirconFlushInterface)
		{
			((InternalAirconFlushInterface) actual_step).flushNotActive(session, params, xmlContainer);
		}
	}
	
	public void dispose(Session session, Hashtable params,
			XMLDisplayPluginContainer xmlContainer) 
	{
		// The base dispose runs first and the device is unblocked afterwards.
		super.dispose(session, params, xmlContainer);
//#BLOCK#
		try
		{
			// If unblocking throws, the exception is only printed and blocked stays true, so
			// isDeviceNotInUse keeps returning false.
			InternalDeviceHandler.getInstance(application).unBlockDevice(
				WoWCoolius2700PCModuleApplication._DEVICE_COOLIUS_2700_PC, this.blockingCode, session, params, xmlContainer);
			blocked = false;
		}
		catch (PDAppServerException e)
		{
			e.printStackTrace();
		}
	}
	public void setCodes(Code[] codes)
	{
		this.codes = codes;
	}
	public Code[] getCodes()
	{
		return this.codes;
	}
	public void leak(Session session, Hashtable params,
			XMLDisplayPluginContainer xmlContainer)
			throws PDAppServerException {
		// A leak report reaches the step through the same onError handler as setError, but without
		// revealing the connect button or reconnecting.
		if (this.actual_step != null && this.actual_step instanceof InternalAirconErrorInterface)
		{
			((InternalAirconErrorInterface)this.actual_step).onError(session, params, xmlContainer);
		}
	}
	public void waitWizard(int wizardWait, Session session, Hashtable params,
			XMLDisplayPluginContainer xmlContainer)
			throws PDAppServerException {
		xmlContainer.insertValue(step_control.errorTimer(10));
		xmlContainer.setDrawMode("valueupdate");		
	}
	public void startFlush(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
	{
		// The flush time defaults to "30" and is passed as stored, with the connection mode
		// unchanged, unlike the charge commands.
		xmlContainer.insertValue(
			step_control.startFlush(
				true,
				getInt(getValue("flush_time","30")), 
				getConnectionConfiguration(),
				getBool(getValue("checkParams","0"))));
		xmlContainer.setDrawMode("valueupdate");
	}
	public boolean isFlush()
	{
		return this.flush;
	}
	
	

	public int[] getRequiredDevices(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) 
		throws PDAppServerException 
	{
		// This mask needs exactly one device, the same one it blocks in show.
		return new int[]{WoWCoolius2700PCModuleApplication._DEVICE_COOLIUS_2700_PC};
	}

	public boolean isDeviceNotInUse(int deviceID, Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) 
		throws PDAppServerException 
	{
		// The answer depends only on this mask's own blocking state, whatever deviceID is asked
		// about.
		if (this.blocked)
		{
			return false;
		}
		return true;
	}

	public void shutDown(int deviceID, Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) 
		throws PDAppServerException 
	{
	}

}
