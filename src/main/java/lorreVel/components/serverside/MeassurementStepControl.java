package lorreVel.components.serverside;

import AppServer.basic.PDAppServerControlObject;
import AppServer.basic.PDAppServerException;
import AppServer.basic.Session;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.util.Hashtable;

import wow.basic.communication.SerialPortInfo;

import lorreVel.components.Constants;

public class MeassurementStepControl extends PDAppServerControlObject implements Constants{

	/**
	 * Data structure of the class
	 * This structure contains all information of this Instance
	 * of Control.
	 */ 
	public MeassurementStepControlInfo meassurementStepInfo;
	
	/**
	 * The callback object for the class
	 */
	private MeassurementStepControlCallback callback;
	
	/** Values last received from the client */
	private double high_pressure;
	private double low_pressure;
	private double oil_level1;
	private double oil_level2;
	private boolean ambientTemperatureMissing;
	private int refrigerantWeight;
	private int cylinderWeight;
	private int operation;
	int operationStatus;
	private int errorCode;
	private double recoveredOil;
	private double recoveredRefrigerant;
	private double chargedRefrigerant;
	private double oilInjected;
	private double dyeInjected;
	private double REC_PAUSE_TIME;
	private double REC_PRES_MAX;
	private double REC_CYCLES;
	private double REC_OIL_WAIT_TIME;
	private double REC_OIL_RUN_TIME;
	private double REC_OIL_REL_TIME;
	private double REC_TIMEOUT;
	private double EVAC_CHECK_TIME;
	private double CHARGE_MIN;
	private double CHARGE_TIMEOUT;
	private double MIN_OIL1;
	private double MIN_OIL2;
	private double MIN_OIL3;
	private double MIN_OIL4;
	private String WORKSHOP_ID_STRING;
	private String UNIQUE_SERIAL_NUMBER;
	private String VERSION_NUMBER;
	private String sensor0;
	private String sensor1;
	private String sensor2;
	private String sensor3;
	private String sensor4;
	private String sensor5;
	private String sensor6;
	private String sensor7;
	private int sensor0Type;
	private int sensor1Type;
	private int sensor2Type;
	private int sensor3Type;
	private int sensor4Type;
	private int sensor5Type;
	private int sensor6Type;
	private int sensor7Type;
	private int sensorNr;
	private String sensorAddress;
	private int sensorType;
	private SerialPortInfo port;
	private int updateState;
	private int updateProgress;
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
	private int language;
	private int rtc_yr;
	private int rtc_mon;
	private int rtc_day;
	private int rtc_hr;
	private int rtc_min;
	private int imp_pressure;
	private int imp_weight;
	private int heater;
	private int leak_threshold;
	private int macro_leak_threshold;
	private int auto_print;
	private int show_oil3_oil4;
	private int hose_pre_charge;
	private String errorMsg;
	private int options;	
	/**
	 * Constructor of the class
	 */
	public MeassurementStepControl(MeassurementStepControlInfo info, MeassurementStepControlCallback callback) throws PDAppServerException{
		this.meassurementStepInfo = info;
		this.callback = callback;
		if (info.mask != null) {
			info.mask.registerBusinessComponent(info.instanceName, this);
		}
	}
	
	
	/**
	 * Gets the instance name of this control.
	 * 
	 * @return instance name
	 */
	public String getInstanceName() {
		return meassurementStepInfo.instanceName;
	}
	
	
	/**
	 * Gets attribute "value" of current control.
	 * 
	 * @return String with attribute
	 */
	public String generateValue() throws PDAppServerException {
		String outString = "";
		//do nothing
		return outString;
	}
	
	
	/**
	 * Gets attribute "value" of current control.
	 * 
	 * @param Hashtable with parameter
	 * @return String with attribute
	 */
	public String show(Hashtable params) throws PDAppServerException {
		String outString = "";
		//do nothing
		return outString;
	}



	/**
	 * Builds the call of client function 'openCommunication'.
	 * 
	 * @return XML string with the function call
	 */
	public String openCommunication(boolean simulation, SerialPortInfo port_info, String label_info, String label_info_right, boolean sensorIDs, int timeout) throws PDAppServerException {
		String outString = "";
		outString += "<VALUE mask_instance=\""+meassurementStepInfo.mask.getInstance()+"\" control=\""+meassurementStepInfo.instanceName+"\">";
		//object FUNCTION
			outString += "<OBJECT name=\"FUNCTION\">";
			//initialization to openCommunication
				outString += "<FUNCTION name=\"openCommunication\">";
				//initial value information for function parameter simulation of function openCommunication
					outString += "<PARAM name=\"simulation\" value=\""+simulation+"\" />";
				//initial value information for function parameter port_info of function openCommunication
					outString += "<PARAM name=\"port_info\" value=\""+serializeObject(port_info)+"\" />";
				//initial value information for function parameter label_info of function openCommunication
					outString += "<PARAM name=\"label_info\" value=\""+label_info+"\" />";
				//initial value information for function parameter label_info_right of function openCommunication
					outString += "<PARAM name=\"label_info_right\" value=\""+label_info_right+"\" />";
				//initial value information for function parameter sensorIDs of function openCommunication
					outString += "<PARAM name=\"sensorIDs\" value=\""+sensorIDs+"\" />";
				//initial value information for function parameter sensorIDs of function openCommunication
					outString += "<PARAM name=\"sensorIDs\" value=\""+sensorIDs+"\" />";
				//initial value information for function parameter timeout of function openCommunication
					outString += "<PARAM name=\"timeout\" value=\""+timeout+"\" />";
				outString += "</FUNCTION>";
			outString += "</OBJECT>";
		outString += "</VALUE>";
		return outString;
	}



	/**
	 * Builds the call of client function 'print'.
	 * 
	 * @return XML string with the function call
	 */
	public String print(String text) throws PDAppServerException {
		String outString = "";
		outString += "<VALUE mask_instance=\""+meassurementStepInfo.mask.getInstance()+"\" control=\""+meassurementStepInfo.instanceName+"\">";
			outString += "<OBJECT name=\"FUNCTION\">";
				outString += "<FUNCTION name=\"print\">";
					outString += "<PARAM name=\"text\" value=\""+text+"\" />";
				outString += "</FUNCTION>";
			outString += "</OBJECT>";
		outString += "</VALUE>";
		return outString;
	}



	/**
	 * Builds the call of client function 'chargeRest'.
	 * 
	 * @return XML string with the function call
	 */
	public String chargeRest()  throws PDAppServerException{
		String outString = "";
		outString += "<VALUE mask_instance=\""+meassurementStepInfo.mask.getInstance()+"\" control=\""+meassurementStepInfo.instanceName+"\">";
			outString += "<OBJECT name=\"FUNCTION\">";
				outString += "<FUNCTION name=\"chargeRest\">";
				outString += "</FUNCTION>";
			outString += "</OBJECT>";
		outString += "</VALUE>";
		return outString;
	}



	/**
	 * Builds the call of client function 'closeCommunication'.
	 * 
	 * @return XML string with the function call
	 */
	public String closeCommunication() throws PDAppServerException {
		String outString = "";
		outString += "<VALUE mask_instance=\""+meassurementStepInfo.mask.getInstance()+"\" control=\""+meassurementStepInfo.instanceName+"\">";
			outString += "<OBJECT name=\"FUNCTION\">";
				outString += "<FUNCTION name=\"closeCommunication\">";
				outString += "</FUNCTION>";
			outString += "</OBJECT>";
		outString += "</VALUE>";
		return outString;
	}



	/**
	 * Builds the call of client function 'stop'.
	 * 
	 * @return XML string with the function call
	 */
	public String stop() throws PDAppServerException {
		String outString = "";
		outString += "<VALUE mask_instance=\""+meassurementStepInfo.mask.getInstance()+"\" control=\""+meassurementStepInfo.instanceName+"\">";
			outString += "<OBJECT name=\"FUNCTION\">";
				outString += "<FUNCTION name=\"stop\">";
				outString += "</FUNCTION>";
			outString += "</OBJECT>";
		outString += "</VALUE>";
		return outString;
	}



	/**
	 * Builds the call of client function 'errorTimer'.
	 * 
	 * @return XML string with the function call
	 */
	public String errorTimer(int timeout) throws PDAppServerException {
		String outString = "";
		outString += "<VALUE mask_instance=\""+meassurementStepInfo.mask.getInstance()+"\" control=\""+meassurementStepInfo.instanceName+"\">";
			outString += "<OBJECT name=\"FUNCTION\">";
				outString += "<FUNCTION name=\"errorTimer\">";
				//initial value information for function parameter timeout of function errorTimer
					outString += "<PARAM name=\"timeout\" value=\""+timeout+"\" />";
				outString += "</FUNCTION>";
			outString += "</OBJECT>";
		outString += "</VALUE>";
		return outString;
	}



	/**
	 * Builds the call of client function 'startMeasurement'.
	 * 
	 * @return XML string with the function call
	 */
	public String startMeasurement(boolean simulation) throws PDAppServerException {
		String outString = "";
		outString += "<VALUE mask_instance=\""+meassurementStepInfo.mask.getInstance()+"\" control=\""+meassurementStepInfo.instanceName+"\">";
			outString += "<OBJECT name=\"FUNCTION\">";
				outString += "<FUNCTION name=\"startMeasurement\">";
				//initial value information for function parameter simulation of function startMeasurement
					outString += "<PARAM name=\"simulation\" value=\""+simulation+"\" />";
				outString += "</FUNCTION>";
			outString += "</OBJECT>";
		outString += "</VALUE>";
		return outString;
	}



	/**
	 * Builds the call of client function 'startTimeMeasurement'.
	 * 
	 * @return XML string with the function call
	 */
	public String startTimeMeasurement(boolean simulation, int time) throws PDAppServerException {
		String outString = "";
		outString += "<VALUE mask_instance=\""+meassurementStepInfo.mask.getInstance()+"\" control=\""+meassurementStepInfo.instanceName+"\">";
			outString += "<OBJECT name=\"FUNCTION\">";
				outString += "<FUNCTION name=\"startTimeMeasurement\">";
				//initial value information for function parameter simulation of function startTimeMeasurement
					outString += "<PARAM name=\"simulation\" value=\""+simulation+"\" />";
				//initial value information for function parameter time of function startTimeMeasurement
					outString += "<PARAM name=\"time\" value=\""+time+"\" />";
				outString += "</FUNCTION>";
			outString += "</OBJECT>";
		outString += "</VALUE>";
		return outString;
	}



	/**
	 * Builds the call of client function 'startRecover'.
	 * 
	 * @return XML string with the function call
	 */
	public String startRecover(boolean simulation, 
			double pressure_trigger, 
			int time_trigger, 
			int machine_port,
			int amount_recover,
			int recovery_cycles,
			int pause_time,
			boolean checkParams) throws PDAppServerException {
		String outString = "";
		outString += "<VALUE mask_instance=\""+meassurementStepInfo.mask.getInstance()+"\" control=\""+meassurementStepInfo.instanceName+"\">";
			outString += "<OBJECT name=\"FUNCTION\">";
				outString += "<FUNCTION name=\"startRecover\">";
				//initial value information for function parameter simulation of function startRecover
					outString += "<PARAM name=\"simulation\" value=\""+simulation+"\" />";
				//initial value information for function parameter pressure_trigger of function startRecover
					outString += "<PARAM name=\"pressure_trigger\" value=\""+pressure_trigger+"\" />";
				//initial value information for function parameter time_trigger of function startRecover
					outString += "<PARAM name=\"time_trigger\" value=\""+time_trigger+"\" />";
				//initial value information for function parameter machine_port of function startRecover
					outString += "<PARAM name=\"machine_port\" value=\""+machine_port+"\" />";
				//initial value information for function parameter amount_recover of function startRecover
					outString += "<PARAM name=\"amount_recover\" value=\""+amount_recover+"\" />";
				//initial value information for function parameter recovery_cycles of function startRecover
					outString += "<PARAM name=\"recovery_cycles\" value=\""+recovery_cycles+"\" />";
				//initial value information for function parameter pause_time of function startRecover
					outString += "<PARAM name=\"pause_time\" value=\""+pause_time+"\" />";
				//initial value information for function parameter checkParams of function startRecover
					outString += "<PARAM name=\"checkParams\" value=\""+checkParams+"\" />";
				outString += "</FUNCTION>";
			outString += "</OBJECT>";
		outString += "</VALUE>";
		return outString;
	}



	/**
	 * Builds the call of client function 'startRecoverTest'.
	 * 
	 * @return XML string with the function call
	 */
	public String startRecoverTest(boolean simulation, 
			double pressure_limit, 
			int time) throws PDAppServerException {
		String outString = "";
		outString += "<VALUE mask_instance=\""+meassurementStepInfo.mask.getInstance()+"\" control=\""+meassurementStepInfo.instanceName+"\">";
			outString += "<OBJECT name=\"FUNCTION\">";
				outString += "<FUNCTION name=\"startRecoverTest\">";
				//initial value information for function parameter simulation of function startRecoverTest
					outString += "<PARAM name=\"simulation\" value=\""+simulation+"\" />";
				//initial value information for function parameter pressure_limit of function startRecoverTest
					outString += "<PARAM name=\"pressure_limit\" value=\""+pressure_limit+"\" />";
				//initial value information for function parameter time of function startRecoverTest
					outString += "<PARAM name=\"time\" value=\""+time+"\" />";
				outString += "</FUNCTION>";
			outString += "</OBJECT>";
		outString += "</VALUE>";
		return outString;
	}



	/**
	 * Builds the call of client function 'startEvacuation'.
	 * 
	 * @return XML string with the function call
	 */
	public String startEvacuation(boolean simulation, 
			double pressure_trigger, 
			int time_trigger, 
			int leaktest_time,
			int machine_port,
			int leaktest_mode,
			boolean checkParams) throws PDAppServerException {
		String outString = "";
		outString += "<VALUE mask_instance=\""+meassurementStepInfo.mask.getInstance()+"\" control=\""+meassurementStepInfo.instanceName+"\">";
			outString += "<OBJECT name=\"FUNCTION\">";
				outString += "<FUNCTION name=\"startEvacuation\">";
				//initial value information for function parameter simulation of function startEvacuation
					outString += "<PARAM name=\"simulation\" value=\""+simulation+"\" />";
				//initial value information for function parameter pressure_trigger of function startEvacuation
					outString += "<PARAM name=\"pressure_trigger\" value=\""+pressure_trigger+"\" />";
				//initial value information for function parameter time_trigger of function startEvacuation
					outString += "<PARAM name=\"time_trigger\" value=\""+time_trigger+"\" />";
				//initial value information for function parameter leaktest_time of function startEvacuation
					outString += "<PARAM name=\"leaktest_time\" value=\""+leaktest_time+"\" />";
				//initial value information for function parameter machine_port of function startEvacuation
					outString += "<PARAM name=\"machine_port\" value=\""+machine_port+"\" />";
				//initial value information for function parameter leaktest_mode of function startEvacuation
					outString += "<PARAM name=\"leaktest_mode\" value=\""+leaktest_mode+"\" />";
				//initial value information for function parameter checkParams of function startEvacuation
					outString += "<PARAM name=\"checkParams\" value=\""+checkParams+"\" />";
				outString += "</FUNCTION>";
			outString += "</OBJECT>";
		outString += "</VALUE>";
		return outString;
	}



	/**
	 * Builds the call of client function 'startEvacuationTest'.
	 * 
	 * @return XML string with the function call
	 */
	public String startEvacuationTest(boolean simulation, 
			double pressure_limit, 
			int time) throws PDAppServerException {
		String outString = "";
		outString += "<VALUE mask_instance=\""+meassurementStepInfo.mask.getInstance()+"\" control=\""+meassurementStepInfo.instanceName+"\">";
			outString += "<OBJECT name=\"FUNCTION\">";
				outString += "<FUNCTION name=\"startEvacuationTest\">";
				//initial value information for function parameter simulation of function startEvacuationTest
					outString += "<PARAM name=\"simulation\" value=\""+simulation+"\" />";
				//initial value information for function parameter pressure_limit of function startEvacuationTest
					outString += "<PARAM name=\"pressure_limit\" value=\""+pressure_limit+"\" />";
				//initial value information for function parameter time of function startEvacuationTest
					outString += "<PARAM name=\"time\" value=\""+time+"\" />";
				outString += "</FUNCTION>";
			outString += "</OBJECT>";
		outString += "</VALUE>";
		return outString;
	}



	/**
	 * Builds the call of client function 'startFlush'.
	 * 
	 * @return XML string with the function call
	 */
	public String startFlush(boolean simulation,  
			int time_trigger, 
			int machine_port,
			boolean checkParams) throws PDAppServerException {
		String outString = "";
		outString += "<VALUE mask_instance=\""+meassurementStepInfo.mask.getInstance()+"\" control=\""+meassurementStepInfo.instanceName+"\">";
			outString += "<OBJECT name=\"FUNCTION\">";
				outString += "<FUNCTION name=\"startFlush\">";
				//initial value information for function parameter simulation of function startFlush
					outString += "<PARAM name=\"simulation\" value=\""+simulation+"\" />";
				//initial value information for function parameter time_trigger of function startFlush
					outString += "<PARAM name=\"time_trigger\" value=\""+time_trigger+"\" />";
				//initial value information for function parameter machine_port of function startFlush
					outString += "<PARAM name=\"machine_port\" value=\""+machine_port+"\" />";
				//initial value information for function parameter checkParams of function startFlush
					outString += "<PARAM name=\"checkParams\" value=\""+checkParams+"\" />";
				outString += "</FUNCTION>";
			outString += "</OBJECT>";
		outString += "</VALUE>";
		return outString;
	}



	/**
	 * Builds the call of client function 'startChargeOil'.
	 * 
	 * @return XML string with the function call
	 */
	public String startChargeOil(boolean simulation,  
			int vessel, 
			int gramms,
			int machine_port,
			boolean oil,
			boolean checkParams) throws PDAppServerException {
		String outString = "";
		outString += "<VALUE mask_instance=\""+meassurementStepInfo.mask.getInstance()+"\" control=\""+meassurementStepInfo.instanceName+"\">";
			outString += "<OBJECT name=\"FUNCTION\">";
				outString += "<FUNCTION name=\"startChargeOil\">";
				//initial value information for function parameter simulation of function startChargeOil
					outString += "<PARAM name=\"simulation\" value=\""+simulation+"\" />";
				//initial value information for function parameter vessel of function startChargeOil
					outString += "<PARAM name=\"vessel\" value=\""+vessel+"\" />";
				//initial value information for function parameter gramms of function startChargeOil
					outString += "<PARAM name=\"gramms\" value=\""+gramms+"\" />";
				//initial value information for function parameter machine_port of function startChargeOil
					outString += "<PARAM name=\"machine_port\" value=\""+machine_port+"\" />";
				//initial value information for function parameter oil of function startChargeOil
					outString += "<PARAM name=\"oil\" value=\""+oil+"\" />";
				//initial value information for function parameter checkParams of function startChargeOil
					outString += "<PARAM name=\"checkParams\" value=\""+checkParams+"\" />";
				outString += "</FUNCTION>";
			outString += "</OBJECT>";
		outString += "</VALUE>";
		return outString;
	}



	/**
	 * Builds the call of client function 'startChargeRefrigerant'.
	 * 
	 * @return XML string with the function call
	 */
	public String startChargeRefrigerant(boolean simulation,  
			int gramms,
			int machine_port,
			int precharge,
			boolean checkParams) throws PDAppServerException {
		String outString = "";
		outString += "<VALUE mask_instance=\""+meassurementStepInfo.mask.getInstance()+"\" control=\""+meassurementStepInfo.instanceName+"\">";
			outString += "<OBJECT name=\"FUNCTION\">";
				outString += "<FUNCTION name=\"startChargeRefrigerant\">";
				//initial value information for function parameter simulation of function startChargeRefrigerant
					outString += "<PARAM name=\"simulation\" value=\""+simulation+"\" />";
				//initial value information for function parameter gramms of function startChargeRefrigerant
					outString += "<PARAM name=\"gramms\" value=\""+gramms+"\" />";
				//initial value information for function parameter machine_port of function startChargeRefrigerant
					outString += "<PARAM name=\"machine_port\" value=\""+machine_port+"\" />";
				//initial value information for function parameter precharge of function startChargeRefrigerant
					outString += "<PARAM name=\"precharge\" value=\""+precharge+"\" />";
				//initial value information for function parameter checkParams of function startChargeRefrigerant
					outString += "<PARAM name=\"checkParams\" value=\""+checkParams+"\" />";
				outString += "</FUNCTION>";
			outString += "</OBJECT>";
		outString += "</VALUE>";
		return outString;
	}




	/**
	 * Builds the call of client function 'requestValues'.
	 * 
	 * @return XML string with the function call
	 */
	public String requestValues() throws PDAppServerException {
		String outString = "";
		outString += "<VALUE mask_instance=\""+meassurementStepInfo.mask.getInstance()+"\" control=\""+meassurementStepInfo.instanceName+"\">";
			outString += "<OBJECT name=\"FUNCTION\">";
				outString += "<FUNCTION name=\"requestValues\">";
				outString += "</FUNCTION>";
			outString += "</OBJECT>";
		outString += "</VALUE>";
		return outString;
	}
	
	
	/**
	 * Builds the call of client function 'initStepMask'.
	 * 
	 * @return XML string with the function call
	 */
	public String initStepMask(String stepMask_name,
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
			String edit_oil1_state_name,
			String edit_oil2_state_name,
			String edit_oil3_state_name,
			String edit_oil4_state_name,
			String edit_recovered_oil_state_name,
			String edit_cylinder_pressure_name,
			String edit_humidity_name,
			String edit_total_refrigerant_charged_name,
			String edit_total_refrigerant_recovered_name,
			String edit_total_oil_injected_name,
			String edit_total_dye_injected_name,
			String edit_sensor0_temperature_name,
			String bar_diagram_sensor0_temperature_name,
			String edit_sensor0_temperature_id_name,
			String edit_sensor1_temperature_name,
			String bar_diagram_sensor1_temperature_name,
			String edit_sensor1_temperature_id_name,
			String edit_sensor2_temperature_name,
			String bar_diagram_sensor2_temperature_name,
			String edit_sensor2_temperature_id_name,
			String edit_sensor3_temperature_name,
			String bar_diagram_sensor3_temperature_name,
			String edit_sensor3_temperature_id_name,
			String edit_sensor4_temperature_name,
			String bar_diagram_sensor4_temperature_name,
			String edit_sensor4_temperature_id_name,
			String edit_sensor5_temperature_name,
			String bar_diagram_sensor5_temperature_name,
			String edit_sensor5_temperature_id_name,
			String edit_sensor6_temperature_name,
			String bar_diagram_sensor6_temperature_name,
			String edit_sensor6_temperature_id_name,
			String edit_sensor7_temperature_name,
			String bar_diagram_sensor7_temperature_name,
			String edit_sensor7_temperature_id_name) throws PDAppServerException {
		String outString = "";
		outString += "<VALUE mask_instance=\""+meassurementStepInfo.mask.getInstance()+"\" control=\""+meassurementStepInfo.instanceName+"\">";
			outString += "<OBJECT name=\"FUNCTION\">";
				outString += "<FUNCTION name=\"initStepMask\">";
				//initial value information for function parameter stepMask_name of function initStepMask
					outString += "<PARAM name=\"stepMask_name\" value=\""+stepMask_name+"\" />";
				//initial value information for function parameter gauge_high_side_name of function initStepMask
					outString += "<PARAM name=\"gauge_high_side_name\" value=\""+gauge_high_side_name+"\" />";
				//initial value information for function parameter gauge_low_side_name of function initStepMask
					outString += "<PARAM name=\"gauge_low_side_name\" value=\""+gauge_low_side_name+"\" />";
				//initial value information for function parameter edit_high_side_name of function initStepMask
					outString += "<PARAM name=\"edit_high_side_name\" value=\""+edit_high_side_name+"\" />";
				//initial value information for function parameter edit_low_side_name of function initStepMask
					outString += "<PARAM name=\"edit_low_side_name\" value=\""+edit_low_side_name+"\" />";
				//initial value information for function parameter edit_oil_name of function initStepMask
					outString += "<PARAM name=\"edit_oil_name\" value=\""+edit_oil_name+"\" />";
				//initial value information for function parameter edit_refrigerant_name of function initStepMask
					outString += "<PARAM name=\"edit_refrigerant_name\" value=\""+edit_refrigerant_name+"\" />";
				//initial value information for function parameter edit_temperature_name of function initStepMask
					outString += "<PARAM name=\"edit_temperature_name\" value=\""+edit_temperature_name+"\" />";
				//initial value information for function parameter edit_time_name of function initStepMask
					outString += "<PARAM name=\"edit_time_name\" value=\""+edit_time_name+"\" />";
				//initial value information for function parameter bar_diagram_oil_name of function initStepMask
					outString += "<PARAM name=\"bar_diagram_oil_name\" value=\""+bar_diagram_oil_name+"\" />";
				//initial value information for function parameter bar_diagram_refrigerant_name of function initStepMask
					outString += "<PARAM name=\"bar_diagram_refrigerant_name\" value=\""+bar_diagram_refrigerant_name+"\" />";
				//initial value information for function parameter bar_diagram_temperature_name of function initStepMask
					outString += "<PARAM name=\"bar_diagram_temperature_name\" value=\""+bar_diagram_temperature_name+"\" />";
				//initial value information for function parameter bar_diagram_time_name of function initStepMask
					outString += "<PARAM name=\"bar_diagram_time_name\" value=\""+bar_diagram_time_name+"\" />";
				//initial value information for function parameter edit_oil1_name of function initStepMask
					outString += "<PARAM name=\"edit_oil1_name\" value=\""+edit_oil1_name+"\" />";
				//initial value information for function parameter edit_oil2_name of function initStepMask
					outString += "<PARAM name=\"edit_oil2_name\" value=\""+edit_oil2_name+"\" />";
				//initial value information for function parameter edit_oil3_name of function initStepMask
					outString += "<PARAM name=\"edit_oil3_name\" value=\""+edit_oil3_name+"\" />";
				//initial value information for function parameter edit_oil4_name of function initStepMask
					outString += "<PARAM name=\"edit_oil4_name\" value=\""+edit_oil4_name+"\" />";
				//initial value information for function parameter edit_oil1_state_name of function initStepMask
					outString += "<PARAM name=\"edit_oil1_state_name\" value=\""+edit_oil1_state_name+"\" />";
				//initial value information for function parameter edit_oil2_state_name of function initStepMask
					outString += "<PARAM name=\"edit_oil2_state_name\" value=\""+edit_oil2_state_name+"\" />";
				//initial value information for function parameter edit_oil3_state_name of function initStepMask
					outString += "<PARAM name=\"edit_oil3_state_name\" value=\""+edit_oil3_state_name+"\" />";
				//initial value information for function parameter edit_oil4_state_name of function initStepMask
					outString += "<PARAM name=\"edit_oil4_state_name\" value=\""+edit_oil4_state_name+"\" />";
				//initial value information for function parameter edit_recovered_oil_state_name of function initStepMask
					outString += "<PARAM name=\"edit_recovered_oil_state_name\" value=\""+edit_recovered_oil_state_name+"\" />";
				//initial value information for function parameter edit_cylinder_pressure_name of function initStepMask
					outString += "<PARAM name=\"edit_cylinder_pressure_name\" value=\""+edit_cylinder_pressure_name+"\" />";
				//initial value information for function parameter edit_humidity_name of function initStepMask
					outString += "<PARAM name=\"edit_humidity_name\" value=\""+edit_humidity_name+"\" />";
				//initial value information for function parameter edit_total_refrigerant_charged_name of function initStepMask
					outString += "<PARAM name=\"edit_total_refrigerant_charged_name\" value=\""+edit_total_refrigerant_charged_name+"\" />";
				//initial value information for function parameter edit_total_refrigerant_recovered_name of function initStepMask
					outString += "<PARAM name=\"edit_total_refrigerant_recovered_name\" value=\""+edit_total_refrigerant_recovered_name+"\" />";
				//initial value information for function parameter edit_total_oil_injected_name of function initStepMask
					outString += "<PARAM name=\"edit_total_oil_injected_name\" value=\""+edit_total_oil_injected_name+"\" />";
				//initial value information for function parameter edit_total_dye_injected_name of function initStepMask
					outString += "<PARAM name=\"edit_total_dye_injected_name\" value=\""+edit_total_dye_injected_name+"\" />";
				//initial value information for function parameter edit_sensor0_temperature_name of function initStepMask
					outString += "<PARAM name=\"edit_sensor0_temperature_name\" value=\""+edit_sensor0_temperature_name+"\" />";
				//initial value information for function parameter bar_diagram_sensor0_temperature_name of function initStepMask
					outString += "<PARAM name=\"bar_diagram_sensor0_temperature_name\" value=\""+bar_diagram_sensor0_temperature_name+"\" />";
				//initial value information for function parameter edit_sensor0_temperature_id_name of function initStepMask
					outString += "<PARAM name=\"edit_sensor0_temperature_id_name\" value=\""+edit_sensor0_temperature_id_name+"\" />";
				//initial value information for function parameter edit_sensor1_temperature_name of function initStepMask
					outString += "<PARAM name=\"edit_sensor1_temperature_name\" value=\""+edit_sensor1_temperature_name+"\" />";
				//initial value information for function parameter bar_diagram_sensor1_temperature_name of function initStepMask
					outString += "<PARAM name=\"bar_diagram_sensor1_temperature_name\" value=\""+bar_diagram_sensor1_temperature_name+"\" />";
				//initial value information for function parameter edit_sensor1_temperature_id_name of function initStepMask
					outString += "<PARAM name=\"edit_sensor1_temperature_id_name\" value=\""+edit_sensor1_temperature_id_name+"\" />";
				//initial value information for function parameter edit_sensor2_temperature_name of function initStepMask
					outString += "<PARAM name=\"edit_sensor2_temperature_name\" value=\""+edit_sensor2_temperature_name+"\" />";
				//initial value information for function parameter bar_diagram_sensor2_temperature_name of function initStepMask
					outString += "<PARAM name=\"bar_diagram_sensor2_temperature_name\" value=\""+bar_diagram_sensor2_temperature_name+"\" />";
				//initial value information for function parameter edit_sensor2_temperature_id_name of function initStepMask
					outString += "<PARAM name=\"edit_sensor2_temperature_id_name\" value=\""+edit_sensor2_temperature_id_name+"\" />";
				//initial value information for function parameter edit_sensor3_temperature_name of function initStepMask
					outString += "<PARAM name=\"edit_sensor3_temperature_name\" value=\""+edit_sensor3_temperature_name+"\" />";
				//initial value information for function parameter bar_diagram_sensor3_temperature_name of function initStepMask
					outString += "<PARAM name=\"bar_diagram_sensor3_temperature_name\" value=\""+bar_diagram_sensor3_temperature_name+"\" />";
				//initial value information for function parameter edit_sensor3_temperature_id_name of function initStepMask
					outString += "<PARAM name=\"edit_sensor3_temperature_id_name\" value=\""+edit_sensor3_temperature_id_name+"\" />";
				//initial value information for function parameter edit_sensor4_temperature_name of function initStepMask
					outString += "<PARAM name=\"edit_sensor4_temperature_name\" value=\""+edit_sensor4_temperature_name+"\" />";
				//initial value information for function parameter bar_diagram_sensor4_temperature_name of function initStepMask
					outString += "<PARAM name=\"bar_diagram_sensor4_temperature_name\" value=\""+bar_diagram_sensor4_temperature_name+"\" />";
				//initial value information for function parameter edit_sensor4_temperature_id_name of function initStepMask
					outString += "<PARAM name=\"edit_sensor4_temperature_id_name\" value=\""+edit_sensor4_temperature_id_name+"\" />";
				//initial value information for function parameter edit_sensor5_temperature_name of function initStepMask
					outString += "<PARAM name=\"edit_sensor5_temperature_name\" value=\""+edit_sensor5_temperature_name+"\" />";
				//initial value information for function parameter bar_diagram_sensor5_temperature_name of function initStepMask
					outString += "<PARAM name=\"bar_diagram_sensor5_temperature_name\" value=\""+bar_diagram_sensor5_temperature_name+"\" />";
				//initial value information for function parameter edit_sensor5_temperature_id_name of function initStepMask
					outString += "<PARAM name=\"edit_sensor5_temperature_id_name\" value=\""+edit_sensor5_temperature_id_name+"\" />";
				//initial value information for function parameter edit_sensor6_temperature_name of function initStepMask
					outString += "<PARAM name=\"edit_sensor6_temperature_name\" value=\""+edit_sensor6_temperature_name+"\" />";
				//initial value information for function parameter bar_diagram_sensor6_temperature_name of function initStepMask
					outString += "<PARAM name=\"bar_diagram_sensor6_temperature_name\" value=\""+bar_diagram_sensor6_temperature_name+"\" />";
				//initial value information for function parameter edit_sensor6_temperature_id_name of function initStepMask
					outString += "<PARAM name=\"edit_sensor6_temperature_id_name\" value=\""+edit_sensor6_temperature_id_name+"\" />";
				//initial value information for function parameter edit_sensor7_temperature_name of function initStepMask
					outString += "<PARAM name=\"edit_sensor7_temperature_name\" value=\""+edit_sensor7_temperature_name+"\" />";
				//initial value information for function parameter bar_diagram_sensor7_temperature_name of function initStepMask
					outString += "<PARAM name=\"bar_diagram_sensor7_temperature_name\" value=\""+bar_diagram_sensor7_temperature_name+"\" />";
				//initial value information for function parameter edit_sensor7_temperature_id_name of function initStepMask
					outString += "<PARAM name=\"edit_sensor7_temperature_id_name\" value=\""+edit_sensor7_temperature_id_name+"\" />";
				outString += "</FUNCTION>";
			outString += "</OBJECT>";
		outString += "</VALUE>";
		return outString;
	}



	/**
	 * Builds the call of client function 'getConstraints'.
	 * 
	 * @return XML string with the function call
	 */
	public String getConstraints() throws PDAppServerException {
		String outString = "";
		outString += "<VALUE mask_instance=\""+meassurementStepInfo.mask.getInstance()+"\" control=\""+meassurementStepInfo.instanceName+"\">";
			outString += "<OBJECT name=\"FUNCTION\">";
				outString += "<FUNCTION name=\"getConstraints\">";
				outString += "</FUNCTION>";
			outString += "</OBJECT>";
		outString += "</VALUE>";
		return outString;
	}
	
	/**
	 * Builds the call of client function 'getSettings'.
	 * 
	 * @return XML string with the function call
	 */
	public String getSettings() throws PDAppServerException {
		String outString = "";
		outString += "<VALUE mask_instance=\""+meassurementStepInfo.mask.getInstance()+"\" control=\""+meassurementStepInfo.instanceName+"\">";
			outString += "<OBJECT name=\"FUNCTION\">";
				outString += "<FUNCTION name=\"getSettings\">";
				outString += "</FUNCTION>";
			outString += "</OBJECT>";
		outString += "</VALUE>";
		return outString;
	}
	

	/**
	 * Builds the call of client function 'getSensorIDs'.
	 * 
	 * @return XML string with the function call
	 */
	public String getSensorIDs() throws PDAppServerException {
		String outString = "";
		outString += "<VALUE mask_instance=\""+meassurementStepInfo.mask.getInstance()+"\" control=\""+meassurementStepInfo.instanceName+"\">";
			outString += "<OBJECT name=\"FUNCTION\">";
				outString += "<FUNCTION name=\"getSensorIDs\">";
				outString += "</FUNCTION>";
			outString += "</OBJECT>";
		outString += "</VALUE>";
		return outString;
	}
	

	/**
	 * Builds the call of client function 'pause'.
	 * 
	 * @return XML string with the function call
	 */
	public String pause() throws PDAppServerException {
		String outString = "";
		outString += "<VALUE mask_instance=\""+meassurementStepInfo.mask.getInstance()+"\" control=\""+meassurementStepInfo.instanceName+"\">";
			outString += "<OBJECT name=\"FUNCTION\">";
				outString += "<FUNCTION name=\"pause\">";
				outString += "</FUNCTION>";
			outString += "</OBJECT>";
		outString += "</VALUE>";
		return outString;
	}



	/**
	 * Builds the call of client function 'start'.
	 * 
	 * @return XML string with the function call
	 */
	public String start() throws PDAppServerException {
		String outString = "";
		outString += "<VALUE mask_instance=\""+meassurementStepInfo.mask.getInstance()+"\" control=\""+meassurementStepInfo.instanceName+"\">";
			outString += "<OBJECT name=\"FUNCTION\">";
				outString += "<FUNCTION name=\"start\">";
				outString += "</FUNCTION>";
			outString += "</OBJECT>";
		outString += "</VALUE>";
		return outString;
	}



	/**
	 * Builds the call of client function 'setCalibration'.
	 * 
	 * @return XML string with the function call
	 */
	public String setCalibration(int constraint, int value) throws PDAppServerException {
		String outString = "";
		outString += "<VALUE mask_instance=\""+meassurementStepInfo.mask.getInstance()+"\" control=\""+meassurementStepInfo.instanceName+"\">";
			outString += "<OBJECT name=\"FUNCTION\">";
				outString += "<FUNCTION name=\"setCalibration\">";
				//initial value information for function parameter constraint of function setCalibration
					outString += "<PARAM name=\"constraint\" value=\""+constraint+"\" />";
				//initial value information for function parameter value of function setCalibration
					outString += "<PARAM name=\"value\" value=\""+value+"\" />";
				outString += "</FUNCTION>";
			outString += "</OBJECT>";
		outString += "</VALUE>";
		return outString;
	}



	/**
	 * Builds the call of client function 'setConstraints'.
	 * 
	 * @return XML string with the function call
	 */
	public String setConstraints(int constraint, String value) throws PDAppServerException {
		String outString = "";
		outString += "<VALUE mask_instance=\""+meassurementStepInfo.mask.getInstance()+"\" control=\""+meassurementStepInfo.instanceName+"\">";
			outString += "<OBJECT name=\"FUNCTION\">";
				outString += "<FUNCTION name=\"setConstraints\">";
				//initial value information for function parameter constraint of function setConstraints
					outString += "<PARAM name=\"constraint\" value=\""+constraint+"\" />";
				//initial value information for function parameter value of function setConstraints
					outString += "<PARAM name=\"value\" value=\""+value+"\" />";
				outString += "</FUNCTION>";
			outString += "</OBJECT>";
		outString += "</VALUE>";
		return outString;
	}



	/**
	 * Builds the call of client function 'setTempSensMode'.
	 * 
	 * @return XML string with the function call
	 */
	public String setTempSensMode(int mode, int value) throws PDAppServerException {
		String outString = "";
		outString += "<VALUE mask_instance=\""+meassurementStepInfo.mask.getInstance()+"\" control=\""+meassurementStepInfo.instanceName+"\">";
			outString += "<OBJECT name=\"FUNCTION\">";
				outString += "<FUNCTION name=\"setTempSensMode\">";
				//initial value information for function parameter mode of function setTempSensMode
					outString += "<PARAM name=\"mode\" value=\""+mode+"\" />";
				//initial value information for function parameter value of function setTempSensMode
					outString += "<PARAM name=\"value\" value=\""+value+"\" />";
				outString += "</FUNCTION>";
			outString += "</OBJECT>";
		outString += "</VALUE>";
		return outString;
	}



	/**
	 * Builds the call of client function 'pairTempSensor'.
	 * 
	 * @return XML string with the function call
	 */
	public String pairTempSensor(int nr, String[] sensor_addresses) throws PDAppServerException {
		String outString = "";
		outString += "<VALUE mask_instance=\""+meassurementStepInfo.mask.getInstance()+"\" control=\""+meassurementStepInfo.instanceName+"\">";
			outString += "<OBJECT name=\"FUNCTION\">";
				outString += "<FUNCTION name=\"pairTempSensor\">";
				//initial value information for function parameter nr of function pairTempSensor
					outString += "<PARAM name=\"nr\" value=\""+nr+"\" />";
				//initial value information for function parameter sensor_addresses of function pairTempSensor
					outString += "<PARAM name=\"sensor_addresses\" value=\""+serializeObject(sensor_addresses)+"\" />";
				outString += "</FUNCTION>";
			outString += "</OBJECT>";
		outString += "</VALUE>";
		return outString;
	}



	/**
	 * Builds the call of client function 'flashUpdate'.
	 * 
	 * @return XML string with the function call
	 */
	public String flashUpdate(SerialPortInfo port_info, String file) throws PDAppServerException {
		String outString = "";
		outString += "<VALUE mask_instance=\""+meassurementStepInfo.mask.getInstance()+"\" control=\""+meassurementStepInfo.instanceName+"\">";
			outString += "<OBJECT name=\"FUNCTION\">";
				outString += "<FUNCTION name=\"flashUpdate\">";
				//initial value information for function parameter port_info of function flashUpdate
					outString += "<PARAM name=\"port_info\" value=\""+serializeObject(port_info)+"\" />";
				//initial value information for function parameter file of function flashUpdate
					outString += "<PARAM name=\"file\" value=\""+file+"\" />";
				outString += "</FUNCTION>";
			outString += "</OBJECT>";
		outString += "</VALUE>";
		return outString;
	}



	/**
	 * Builds the call of client function 'configureARP'.
	 * 
	 * @return XML string with the function call
	 */
	public String configureARP(int device, String root) throws PDAppServerException {
		String outString = "";
		outString += "<VALUE mask_instance=\""+meassurementStepInfo.mask.getInstance()+"\" control=\""+meassurementStepInfo.instanceName+"\">";
			outString += "<OBJECT name=\"FUNCTION\">";
				outString += "<FUNCTION name=\"configureARP\">";
				//initial value information for function parameter device of function configureARP
					outString += "<PARAM name=\"device\" value=\""+device+"\" />";
				//initial value information for function parameter root of function configureARP
					outString += "<PARAM name=\"root\" value=\""+convertToXMLString(root)+"\" />";
				outString += "</FUNCTION>";
			outString += "</OBJECT>";
		outString += "</VALUE>";
		return outString;
	}



	/**
	 * Builds the call of client function 'reconnectARP'.
	 * 
	 * @return XML string with the function call
	 */
	public String reconnectARP()  throws PDAppServerException{
		String outString = "";
		outString += "<VALUE mask_instance=\""+meassurementStepInfo.mask.getInstance()+"\" control=\""+meassurementStepInfo.instanceName+"\">";
			outString += "<OBJECT name=\"FUNCTION\">";
				outString += "<FUNCTION name=\"reconnectARP\">";
				outString += "</FUNCTION>";
			outString += "</OBJECT>";
		outString += "</VALUE>";
		return outString;
	}
	

	/**
	 * Builds the call of client function 'startCountdown'.
	 * 
	 * @return XML string with the function call
	 */
	public String startCountdown(String stepMask_name, String edit_time_name, String bar_diagram_time_name, int seconds) {
		String outString = "";
		outString += "<VALUE mask_instance=\""+meassurementStepInfo.mask.getInstance()+"\" control=\""+meassurementStepInfo.instanceName+"\">";
			outString += "<OBJECT name=\"FUNCTION\">";
				outString += "<FUNCTION name=\"startCountdown\">";
				//initial value information for function parameter stepMask_name of function startCountdown
					outString += "<PARAM name=\"stepMask_name\" value=\""+stepMask_name+"\" />";
				//initial value information for function parameter edit_time_name of function startCountdown
					outString += "<PARAM name=\"edit_time_name\" value=\""+edit_time_name+"\" />";
				//initial value information for function parameter bar_diagram_time_name of function startCountdown
					outString += "<PARAM name=\"bar_diagram_time_name\" value=\""+bar_diagram_time_name+"\" />";
				//initial value information for function parameter seconds of function startCountdown
					outString += "<PARAM name=\"seconds\" value=\""+seconds+"\" />";
				outString += "</FUNCTION>";
			outString += "</OBJECT>";
		outString += "</VALUE>";
		return outString;
	}
	

	/**
	 * Builds the call of client function 'stopCountdown'.
	 * 
	 * @return XML string with the function call
	 */
	public String stopCountdown() {
		String outString = "";
		outString += "<VALUE mask_instance=\""+meassurementStepInfo.mask.getInstance()+"\" control=\""+meassurementStepInfo.instanceName+"\">";
			outString += "<OBJECT name=\"FUNCTION\">";
				outString += "<FUNCTION name=\"stopCountdown\">";
				outString += "</FUNCTION>";
			outString += "</OBJECT>";
		outString += "</VALUE>";
		return outString;
	}


	/**
	 * Builds the call of client function 'getOptions'.
	 * 
	 * @return XML string with the function call
	 */
	public String getOptions(int option, String key) {
		String outString = "";
		outString += "<VALUE mask_instance=\""+meassurementStepInfo.mask.getInstance()+"\" control=\""+meassurementStepInfo.instanceName+"\">";
			outString += "<OBJECT name=\"FUNCTION\">";
				outString += "<FUNCTION name=\"getOptions\">";
				//initial value information for function parameter option of function getOptions
					outString += "<PARAM name=\"option\" value=\""+option+"\" />";
				//initial value information for function parameter key of function getOptions
					outString += "<PARAM name=\"key\" value=\""+key+"\" />";		
				outString += "</FUNCTION>";
			outString += "</OBJECT>";
		outString += "</VALUE>";
		return outString;
	}

	
	/*
	 * Method for value from client: stores the deserialized values; result[0] selects which group is sent
	 */
	public void setValue(String parm1) throws PDAppServerException{
		Object result[] = (Object[]) deSerializeObject(parm1);
		int function = ((Integer) result[0]).intValue();
		if (function == 2) {
			high_pressure = ((Double) result[1]).doubleValue();
			low_pressure = ((Double) result[2]).doubleValue();
			recoveredOil = ((Double) result[3]).doubleValue();
			refrigerantWeight = ((Integer) result[4]).intValue();
			oil_level1 = ((Double) result[5]).doubleValue();
			oil_level2 = ((Double) result[6]).doubleValue();
			cylinderWeight = ((Integer) result[7]).intValue();
		}
		else if (function == 4) {
			operation = ((Integer) result[1]).intValue();
			operationStatus = ((Integer) result[2]).intValue();
			errorCode = ((Integer) result[3]).intValue();
			high_pressure = ((Double) result[4]).doubleValue();
			low_pressure = ((Double) result[5]).doubleValue();
			recoveredRefrigerant = ((Double) result[6]).doubleValue();
			recoveredOil = ((Double) result[7]).doubleValue();
			chargedRefrigerant = ((Double) result[8]).doubleValue();
			oilInjected = ((Double) result[9]).doubleValue();
			dyeInjected = ((Double) result[10]).doubleValue();
		}
		else if (function == 6) {
			REC_PAUSE_TIME = ((Double) result[1]).doubleValue();
			REC_PRES_MAX = ((Double) result[2]).doubleValue();
			REC_CYCLES = ((Double) result[3]).doubleValue();
			REC_OIL_WAIT_TIME = ((Double) result[4]).doubleValue();
			REC_OIL_RUN_TIME = ((Double) result[5]).doubleValue();
			REC_OIL_REL_TIME = ((Double) result[6]).doubleValue();
			REC_TIMEOUT = ((Double) result[7]).doubleValue();
			EVAC_CHECK_TIME = ((Double) result[8]).doubleValue();
			CHARGE_MIN = ((Double) result[9]).doubleValue();
			CHARGE_TIMEOUT = ((Double) result[10]).doubleValue();
			MIN_OIL1 = ((Double) result[11]).doubleValue();
			MIN_OIL2 = ((Double) result[12]).doubleValue();
			MIN_OIL3 = ((Double) result[13]).doubleValue();
			MIN_OIL4 = ((Double) result[14]).doubleValue();
			WORKSHOP_ID_STRING = (String) result[15];
			UNIQUE_SERIAL_NUMBER = (String) result[16];
			VERSION_NUMBER = (String) result[17];
		}
		else if (function == 9) {
			sensor0 = (String) result[1];
			sensor1 = (String) result[2];
			sensor2 = (String) result[3];
			sensor3 = (String) result[4];
			sensor4 = (String) result[5];
			sensor5 = (String) result[6];
			sensor6 = (String) result[7];
			sensor7 = (String) result[8];
			sensor0Type = ((Integer) result[9]).intValue();
			sensor1Type = ((Integer) result[10]).intValue();
			sensor2Type = ((Integer) result[11]).intValue();
			sensor3Type = ((Integer) result[12]).intValue();
			sensor4Type = ((Integer) result[13]).intValue();
			sensor5Type = ((Integer) result[14]).intValue();
			sensor6Type = ((Integer) result[15]).intValue();
			sensor7Type = ((Integer) result[16]).intValue();
		}
		else if (function == 7) {
			port = (SerialPortInfo) result[1];
		}
		else if (function == 10) {
			updateState = ((Integer) result[1]).intValue();
			updateProgress = ((Integer) result[2]).intValue();
		}
		else if (function == 11) {
			num_charges = ((Integer) result[1]).intValue();
			num_transfers = ((Integer) result[2]).intValue();
			num_recovers = ((Integer) result[3]).intValue();
			num_oil_injects = ((Integer) result[4]).intValue();
			num_dye_injects = ((Integer) result[5]).intValue();
			num_evacuates = ((Integer) result[6]).intValue();
			num_flushes = ((Integer) result[7]).intValue();
			num_leak_tests = ((Integer) result[8]).intValue();
			num_recycles = ((Integer) result[9]).intValue();
			num_auto_cycles = ((Integer) result[10]).intValue();
			last_charged = ((Integer) result[11]).intValue();
			last_transferred = ((Integer) result[12]).intValue();
			last_recovered = ((Integer) result[13]).intValue();
			last_dye_injected = ((Integer) result[14]).intValue();
			last_oil_injected = ((Integer) result[15]).intValue();
			charged = ((Integer) result[16]).intValue();
			recovered = ((Integer) result[17]).intValue();
			transferred = ((Integer) result[18]).intValue();
			dye_injected = ((Integer) result[19]).intValue();
			oil_injected = ((Integer) result[20]).intValue();
			usage_100_service = ((Integer) result[21]).intValue();
			usage_300_service = ((Integer) result[22]).intValue();
			usage_total = ((Integer) result[23]).intValue();
		}
		else if (function == 12) {
			language = ((Integer) result[1]).intValue();
			rtc_yr = ((Integer) result[2]).intValue();
			rtc_mon = ((Integer) result[3]).intValue();
			rtc_day = ((Integer) result[4]).intValue();
			rtc_hr = ((Integer) result[5]).intValue();
			rtc_min = ((Integer) result[6]).intValue();
			imp_pressure = ((Integer) result[7]).intValue();
			imp_weight = ((Integer) result[8]).intValue();
			heater = ((Integer) result[9]).intValue();			
			leak_threshold = ((Integer) result[10]).intValue();
			macro_leak_threshold = ((Integer) result[11]).intValue();
			auto_print = ((Integer) result[12]).intValue();
			show_oil3_oil4 = ((Integer) result[13]).intValue();
			hose_pre_charge = ((Integer) result[14]).intValue();
		}
		else if (function == 13) {
			errorMsg = (String) result[1];
		}
		else if (function == 14) {
			sensorNr = ((Integer) result[1]).intValue();
			sensorAddress = (String) result[2];
			sensorType = ((Integer) result[3]).intValue();
		}
		else if (function == 8) {
			high_pressure = ((Double) result[1]).doubleValue();
			low_pressure = ((Double) result[2]).doubleValue();
			recoveredOil = ((Double) result[3]).doubleValue();
		}
		else if (function == 15) {
			ambientTemperatureMissing = true;
		}
		else if (function == 16) {
			options = ((Integer) result[1]).intValue();
		}
	}
	
	/**
	 * Function 'values': called after a new value arrived in the Control
	 */	
	public void FUNCTION_values(Session session,Hashtable params,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException{
		callback.values(high_pressure, low_pressure, recoveredOil, refrigerantWeight, oil_level1, oil_level2, cylinderWeight, session, params, xmlContainer);
	}
	

	/**
	 * Function 'statusChanged': called after operation has been changed
	 */
	public void FUNCTION_statusChanged(Session session,Hashtable params,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException{
		callback.statusChanged(operation, operationStatus, errorCode, high_pressure, low_pressure, recoveredRefrigerant, recoveredOil, chargedRefrigerant, oilInjected, dyeInjected, session, params, xmlContainer);
	}

	
	/**
	 * Function 'countdownReached': called if countdown is reached
	 */	
	public void FUNCTION_countdownReached(Session session,Hashtable params,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException{
		callback.countdownReached(high_pressure, low_pressure, recoveredOil, session, params, xmlContainer);
	}

	
	/**
	 * Function 'setSensorIDs': called after return from getSensorIDs
	 */	
	public void FUNCTION_setSensorIDs(Session session,Hashtable params,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException{
		callback.setSensorIDs(sensor0, sensor1, sensor2, sensor3, sensor4, sensor5, sensor6, sensor7, sensor0Type, sensor1Type, sensor2Type, sensor3Type, sensor4Type, sensor5Type, sensor6Type, sensor7Type, session, params, xmlContainer);
	}
	
	
	/**
	 * Function 'setConstraints': called after return from setConstraints
	 */	
	public void FUNCTION_setConstraints(Session session,Hashtable params,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException{
		callback.setConstraints(REC_PAUSE_TIME, REC_PRES_MAX, REC_CYCLES,
				REC_OIL_WAIT_TIME, 	REC_OIL_RUN_TIME, REC_OIL_REL_TIME, REC_TIMEOUT, EVAC_CHECK_TIME, CHARGE_MIN, 
				CHARGE_TIMEOUT, MIN_OIL1, MIN_OIL2, MIN_OIL3, MIN_OIL4, WORKSHOP_ID_STRING, UNIQUE_SERIAL_NUMBER, VERSION_NUMBER,
				session, params, xmlContainer);
	}
	
	
	/**
	 * Function 'autoPrint': called after return from autoPrint
	 */	
	public void FUNCTION_autoPrint(Session session,Hashtable params,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException{
		callback.autoPrint(session, params, xmlContainer);
	}
	
	/**
	 * Function 'ARPConfiguration': called after return from ARPConfiguration
	 */	
	public void FUNCTION_ARPConfiguration(Session session,Hashtable params,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException{
		callback.ARPConfiguration(port, session, params, xmlContainer);
	}
	
	/**
	 * Function 'setFlashUpdate': called after return from setFlashUpdate
	 */	
	public void FUNCTION_setFlashUpdate(Session session,Hashtable params,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException{
		callback.setFlashUpdate(updateState, updateProgress, session, params, xmlContainer);
	}
	

	/**
	 * Function 'setUsage': called after return from setUsage
	 */	
	public void FUNCTION_setUsage(Session session,Hashtable params,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException{
		callback.setUsage(num_charges, num_transfers, num_recovers, num_oil_injects, num_dye_injects, num_evacuates, num_flushes, 
				num_leak_tests, num_recycles, num_auto_cycles, last_charged, last_transferred, last_recovered, last_dye_injected,
				last_oil_injected, charged, recovered, transferred, dye_injected, oil_injected, usage_100_service, usage_300_service, usage_total,
				session, params, xmlContainer);
	}
	
	/**
	 * Function 'setSettings': called after return from setSettings
	 */	
	public void FUNCTION_setSettings(Session session,Hashtable params,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException{
		callback.setSettings(language, rtc_yr, rtc_mon, rtc_day, rtc_hr, rtc_min, imp_pressure, imp_weight, heater, leak_threshold, macro_leak_threshold, auto_print, show_oil3_oil4, hose_pre_charge, session, params, xmlContainer);
	}
	
	/**
	 * Function 'setError': called after return from setError
	 */	
	public void FUNCTION_setError(Session session,Hashtable params,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException{
		callback.setError(errorMsg, session, params, xmlContainer);
	}
	

	/**
	 * Function 'setSensor': called after a scanned sensor has been assigned
	 */	
	public void FUNCTION_setSensor(Session session,Hashtable params,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException{
		callback.setSensor(sensorNr, sensorAddress, sensorType, session, params, xmlContainer);
	}
	

	/**
	 * Function 'temperatureSensor': called after returning from temperatureSensor
	 */	
	public void FUNCTION_temperatureSensor(Session session,Hashtable params,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException{
		callback.temperatureSensor(session, params, xmlContainer);
	}
	

	/**
	 * Function 'setOptions': called after return from setOptions
	 */	
	public void FUNCTION_setOptions(Session session,Hashtable params,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException{
		callback.setOptions(options, session, params, xmlContainer);
	}

	

	/**
	 * Function 'leak': called after return from leak
	 */	
	public void FUNCTION_leak(Session session,Hashtable params,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException{
		callback.leak(session, params, xmlContainer);
	}
	
	
}
