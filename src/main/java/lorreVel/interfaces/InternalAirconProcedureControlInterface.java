package lorreVel.interfaces;

import AppServer.basic.PDAppServerException;
import AppServer.basic.Session;
import AppServer.business_logic.Application;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.util.Hashtable;

import wow.basic.diagnosis.Code;

/**
 *	Procedure control interface provided by the aircon service controller.
 */
public interface InternalAirconProcedureControlInterface {

	/** only ND connected */
	public static final int CONNECTION_ND = 0x1;

	/** only HD connected */
	public static final int CONNECTION_HD = 0x2;

	/** both HD and ND connected */
	public static final int CONNECTION_HDND = 0x3;

	/**
	 * Shows a step with the given control interface. This should
	 * be called by the step implementation when it's buttons are pressed.
	 * The control will then hand this implementation to a compatible
	 * step implementation which will then show itself
	 * @param aStepInterface Step implementation
	 * @param session
	 * @param params
	 * @param xmlContainer
	 * @throws PDAppServerException
	 */
	public void showStep(InternalAirconProcedureStepInterface aStepInterface, Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

	/**
	 * Adds a value, which can then be retrieved at any stage of the procedure
	 * by all step implementations, even the one you're coming from
	 *
	 * @param name Value name
	 * @param value Value value
	 */
	public void addValue(String name, String value);

	/**
	 * Get a previously added value
	 * @param name Value name to look for
	 * @param def Default value if not found
	 * @return Value or default
	 */
	public String getValue(String name, String def);

	/**
	 * Continues the procedure
	 * @param session
	 * @param params
	 * @param xmlContainer
	 * @throws PDAppServerException
	 */
	public void next(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

	/**
	 * Returns to the previous step of the procedure
	 * @param session
	 * @param params
	 * @param xmlContainer
	 * @throws PDAppServerException
	 */
	public void previous(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

	/**
	 * Cancels the procedure
	 * @param session
	 * @param params
	 * @param xmlContainer
	 * @throws PDAppServerException
	 */
	public void cancel(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

	/**
	 * Stops any running operation
	 * @param session
	 * @param params
	 * @param xmlContainer
	 * @throws PDAppServerException
	 */
	public void stop(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

	/**
	 * Pauses any operation
	 * @param session
	 * @param params
	 * @param xmlContainer
	 * @throws PDAppServerException
	 */
	public void pause(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

	/**
	 * Resumes any operation
	 * @param session
	 * @param params
	 * @param xmlContainer
	 * @throws PDAppServerException
	 */
	public void start(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

	/**
	 * Prints the current set of key/value pairs
	 * @param session
	 * @param params
	 * @param xmlContainer
	 * @throws PDAppServerException
	 */
	public void print(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

	/**
	 * Sets a text which will go before the printed data.
	 * @param label
	 * @param text
	 * @param value
	 * @param session
	 * @param params
	 * @param xmlContainer
	 */
	public void setPrintText(String label,String text,String value,Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer);

	/**
	 * Gets a string with all the specified lines of text, to be used as data set
	 * @return Print text
	 */
	public String getPrintText();

	/**
	 * Gets the values from the device
	 * @param session
	 * @param params
	 * @param xmlContainer
	 * @throws PDAppServerException
	 */
	public void requestValues(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

	/**
	 * Requests settings of the device
	 * @param session
	 * @param params
	 * @param xmlContainer
	 * @throws PDAppServerException
	 */
	public void getSettings(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

	/**
	 * Sets soft constraints for various parameters
 	 * @param constraint Constraint id
 	 * @param value Constraint value
	 * @param session
	 * @param params
	 * @param xmlContainer
 	 * @throws PDAppServerException
	 */
	public void setConstraints(int constraint, String value, Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

	/**
	 * Sets the calibration for sensors
	 * @param sensor Sensor id
	 * @param value offset
	 * @param session
	 * @param params
	 * @param xmlContainer
	 * @throws PDAppServerException
	 */
	public void setCalibration(int sensor, int value, Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

	/**
	 * Charges the rest
	 * @param session
	 * @param params
	 * @param xmlContainer
	 * @throws PDAppServerException
	 */
	public void chargeRest(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

	/**
	 * To check what the device is doing
	 * @return Operation status code
	 */
	public int getRunningOperationStatus();

	/**
	 * Combined error string
	 * @return String describing errors
	 */
	public String getErrorMsg();

	/**
	 * Low and high side pressures are the only readings returned as double, the same type
	 * countdownReached delivers for these two values; every other numeric getter below returns
	 * int.
	 */
	public double getLp();
	public double getHp();
	/**
	 * Oil quantities come back as whole numbers; no unit is fixed by this interface, so do not mix
	 * them with the double pressure readings without converting.
	 */
	public int getRecovered_oil();
	public int getHose_pre_charge();
	public int getOil34();
	/**
	 * Four numbered oil levels, matching the four edit_oil1..4 fields of initStepMask and the four
	 * MIN_OIL getters; numbering starts at 1, not 0.
	 */
	public int getOil_level1();
	public int getOil_level2();
	public int getOil_level3();
	public int getOil_level4();
	/**
	 * Refrigerant weight is an int separate from getWeight further down; the interface gives no
	 * link between the two.
	 */
	public int getRefrigerant_weight();
	public int getLanguage();
	/**
	 * Date and time come back as string arrays rather than single values; check the array length
	 * before indexing, since the element count is not fixed here.
	 */
	public String[] getDate();
	public String[] getTime();
	public int getHeater();
	public int getPressure();
	public int getWeight();
	/**
	 * Upper-case getters expose device settings read-only; apart from the usage_300 value, this
	 * interface offers no setter for any value in this block.
	 */
	public int getREC_PAUSE_TIME();
	public int getREC_PRES_MAX();
	public int getREC_CYCLES();
	public int getREC_OIL_WAIT_TIME();
	public int getREC_OIL_RUN_TIME();
	public int getEVAC_CHECK_TIME();
	public int getCHARGE_MIN();
	public int getMIN_OIL1();
	public int getMIN_OIL2();
	public int getMIN_OIL3();
	public int getMIN_OIL4();
	/**
	 * Workshop id and serial number are the only settings returned as String; all other settings
	 * here are int.
	 */
	public String getWORKSHOP_ID_STRING();
	public String getUNIQUE_SERIAL_NUMBER();
	public int getREC_OIL_REL_TIME();
	public int getREC_TIMEOUT();
	public int getCHARGE_TIMEOUT();
	public int getLeak_threshold();
	public int getMacro_leak_threshold();
	public int getAuto_print();
	/**
	 * One counter per operation kind (charge, transfer, recover, oil, dye, evacuate, flush, leak
	 * test, recycle, auto cycle), each an int.
	 */
	public int getNum_charges();
	public int getNum_transfers();
	public int getNum_recovers();
	public int getNum_oil_injects();
	public int getNum_dye_injects();
	public int getNum_evacuates();
	public int getNum_flushes();
	public int getNum_leak_tests();
	public int getNum_recycles();
	public int getNum_auto_cycles();
	/**
	 * Last_* getters pair with the plain getters below for the same five quantities: charged,
	 * transferred, recovered, dye injected and oil injected.
	 */
	public int getLast_charged();
	public int getLast_transferred();
	public int getLast_recovered();
	public int getLast_dye_injected();
	public int getLast_oil_injected();
	public int getCharged();
	public int getRecovered();
	public int getTransferred();
	public int getDye_injected();
	public int getOil_injected();
	/**
	 * Usage comes as a 100, a 300 and a total figure; only the 300 figure can be written back.
	 */
	public int getUsage_100_service();

	/**
	 * The only writable value in this block: setUsage_300_service lets a caller overwrite the
	 * usage_300 value.
	 */
	public int getUsage_300_service();
	public void setUsage_300_service(int val);

	/**
	 * Total usage has no setter, so it cannot be changed through this interface.
	 */
	public int getUsage_total();

	/**
	 * Sets the configuration specified after device connection
	 * @param configuration
	 */
	public void setConnectionConfiguration(int configuration);

	/**
	 * Gets the current set configuration
	 * @return
	 */
	public int getConnectionConfiguration();

	/**
	 * Initializes the set of value fields and hands them to the procedure controller which will
	 * then show the data relevant to each master mask instance.
	 *
	 * @param stepMask_name Step mask instance name
	 * @param gauge_high_side_name Instance of gauge control
	 * @param gauge_low_side_name Instance of gauge control
	 */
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
			Session session,
			Hashtable params, 
			XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

	/**
	 * Initializes the countdown
	 * @param minutesLabel Minutes label instance name
	 * @param secondsLabel Seconds label instance name
	 * @param startText Button text
	 * @param countdown Countdown value in seconds
	 * @throws PDAppServerException
	 */
	public void startCountdown(String minutesLabel, String secondsLabel,String startText,int countdown,Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

	/**
	 * Stops the countdown
	 * @throws PDAppServerException
	 */
	public void stopCountdown(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

	/**
	 * Starts recovery operation
	 * @param session
	 * @param params
	 * @param xmlContainer
	 * @throws PDAppServerException
	 */
	public void startRecover(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

	/**
	 * Starts evacuation
	 * @param session
	 * @param params
	 * @param xmlContainer
	 * @throws PDAppServerException
	 */
	public void startEvacuation(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

	/**
	 * Starts charging oil
	 * @param session
	 * @param params
	 * @param xmlContainer
	 * @throws PDAppServerException
	 */
	public void startChargeOil(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

	/**
	 * Starts charging refrigerant
	 * @param session
	 * @param params
	 * @param xmlContainer
	 * @throws PDAppServerException
	 */
	public void startChargeRefrigerant(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;
	
	/**
	 * Sets a soft timer for errors
	 * @throws PDAppServerException
	 */
	public void errorTimer(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

	/**
	 * Starts flushing system
	 * @throws PDAppServerException
	 */	
	public void startFlush(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

	/**
	 * Get generated documents
	 * @return array of documents
	 */
	public Application.DOCUMENT[] getDocuments();

	/**
	 * Set codes map
	 * @param codes
	 */
	public void setCodes(Code[] codes);
	
	/**
	 * Get init codes map
	 * @return
	 */
	public Code[] getCodes();

	/**
	 * Waits the specified amount of time with the wizard structure
	 * @param seconds Timeout in seconds.
	 * @throws PDAppServerException
	 */
	public void waitWizard(int seconds, Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

	/**
	 * Indicates whether service is flush service
	 * @return
	 */
	public boolean isFlush();	
}
