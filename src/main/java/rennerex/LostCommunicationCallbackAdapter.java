/*
 * Declares what receives the station link's reports: a status frame with live readings, counters
 * and amounts; the stored limits with identity strings; sensor identifiers and types; usage
 * counters; settings; the option word; flash-update progress; and errors. Each method carries one
 * kind of answer, so an implementer can handle each one on its own without regard to the others.
 */
package rennerex;

/**
 * What the link thread delivers from the station's frames; setError also reports a lost link.
 */
public interface LostCommunicationCallbackAdapter {

	/**
	 * Receives one status frame: machineStatus wraps the flag bits and the running operation, and
	 * the eight vehicle temperatures are numbered 0 to 7, as are the eight sensors of
	 * setSensorIDs.
	 */
	public void setValues(MachineStatus machineStatus,
			double suctionPressure, double dischargePressure, double oilLevel1,
			double oilLevel2, double oilLevel3, double oilLevel4,
			double recoveredOilLevel, double ambientTemperature,
			double ambientHumidity, double vehicleTemperature0,
			double vehicleTemperature1, double vehicleTemperature2,
			double vehicleTemperature3, double vehicleTemperature4,
			double vehicleTemperature5, double vehicleTemperature6,
			double vehicleTemperature7, double cylinderCapacity,
			double totalRefrigerantWeight, int totalMachineRunningTime,
			int totalRefrigerantCharged, int totalRefrigerantRecovered,
			int totalOilInjected, int totalDyeInjected, int serviceHoursUsed,
			int elapsedTimeOfCurrentOperation,
			int currentRecoverOperationCycle, int idOfLastOperationPerformed,
			int errorCode, double refrigerantChargedAmount,
			double refrigerantRecoveredAmount,
			double refrigerantTransferredAmount, double dyeInjectedAmount,
			double oilInjectedAmount, int countdownTimer,
			double currentOilRecoveredAmount, double cylinderPressure);

	/**
	 * The station's refusals and a lost link both arrive as ArpException, which can carry a
	 * SerialCommunicationException as its cause.
	 */
	public void setError(ArpException e);

	/**
	 * Numeric limits all arrive as doubles, including those named as cycles or times, followed by
	 * three strings for workshop id, serial number and version.
	 */
	public void setConstraints(double REC_PAUSE_TIME, double REC_PRES_MAX, double REC_CYCLES, double REC_OIL_WAIT_TIME, double REC_OIL_RUN_TIME, double REC_OIL_REL_TIME, double REC_TIMEOUT, double EVAC_CHECK_TIME, double CHARGE_MIN, double CHARGE_TIMEOUT, double MIN_OIL1, double MIN_OIL2, double MIN_OIL3, double MIN_OIL4, String WORKSHOP_ID_STRING, String UNIQUE_SERIAL_NUMBER, String VERSION_NUMBER);

	/**
	 * The identifier and the type with the same digit belong to the same sensor, eight of each.
	 */
	public void setSensorIDs(String sensor0, String sensor1, String sensor2, String sensor3, String sensor4, String sensor5, String sensor6, String sensor7, int sensor0Type, int sensor1Type, int sensor2Type, int sensor3Type, int sensor4Type, int sensor5Type, int sensor6Type, int sensor7Type);

	/** state 0 progress %, 1 file missing, 2 aborted, 3 preparing restart, 4 communication lost, 5 finished, 6 reconnecting */
	public void setFlashUpdate(int state, int progress);

	/**
	 * Twenty-three counters grouped by prefix: ten num_ values, five last_ values, five unprefixed
	 * amounts, then three usage_ values.
	 */
	public void setUsage(int num_charges, int num_transfers, int num_recovers, int num_oil_injects, int num_dye_injects, int num_evacuates, int num_flushes, int num_leak_tests, int num_recycles, int num_auto_cycles, int last_charged, int last_transferred, int last_recovered, int last_dye_injected, int last_oil_injected, int charged, int recovered, int transferred, int dye_injected, int oil_injected, int usage_100_service, int usage_300_service, int usage_total);

	/**
	 * Fourteen ints; the clock comes as five separate fields, year to minute, with no seconds.
	 */
	public void setSettings(int language, int rtc_yr, int rtc_mon, int rtc_day, int rtc_hr, int rtc_min, int imp_pressure, int imp_weight, int heater, int leak_threshold, int macro_leak_threshold, int auto_print, int show_oil3_oil4, int hose_pre_charge);

	/**
	 * All options arrive together in one int.
	 */
	public void setOptions(int options);
}
