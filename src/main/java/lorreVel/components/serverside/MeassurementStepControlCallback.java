/*
 * Declares the notifications that a measurement step control implementation must handle. Each of
 * the sixteen methods ends with the same Session, Hashtable of parameters and
 * XMLDisplayPluginContainer arguments and may throw PDAppServerException. Data arrive mostly as
 * positional primitives and strings, so callers and implementations must agree on the argument
 * order exactly.
 */
package lorreVel.components.serverside;

import AppServer.basic.PDAppServerException;
import AppServer.basic.Session;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.util.Hashtable;

import wow.basic.communication.SerialPortInfo;

public interface MeassurementStepControlCallback
{
	/**
	 * status and measurementStep are ints; rotationSpeed, padUsage, temperature, spindleCurrent
	 * and microScratching are doubles.
	 */
	public void values(double rotationSpeed, double padUsage, double temperature,
		int status, double spindleCurrent, double microScratching,
		int measurementStep, Session session, Hashtable parameters, XMLDisplayPluginContainer xmlServer) throws PDAppServerException;
		
	public void countdownReached(double rotationSpeed, double padUsage, double temperature,
		Session session, Hashtable parameters, XMLDisplayPluginContainer xmlServer) throws PDAppServerException;
		
	/**
	 * Two int progress values and an alarms int come before seven measurement times, passed in
	 * order 1 to 7.
	 */
	public void statusChanged(int progress, int progress2, int alarms, double measurementTime1,
		double measurementTime2, double measurementTime3, double measurementTime4, double measurementTime5, 
		double measurementTime6, double measurementTime7,
		Session session, Hashtable parameters, XMLDisplayPluginContainer xmlServer) throws PDAppServerException;
	
	/**
	 * Fourteen doubles come first, and revision, version and revision2 are the only string values.
	 */
	public void setConstraints(double padUsage, double maxPadUsage, double minPadUsage, double stdDevMin, double stdDevMax,
		double redValueSparkIgnition, double redValueSDeviation, double redValueH, double redValueComma, double signCommaStdDeviation,
		double greenOneSignComma, double greenTwoSignComma, double greenValueH, double greenValueComma, String revision, String version,
		String revision2, Session session, Hashtable parameters, XMLDisplayPluginContainer xmlServer) throws PDAppServerException;
	
	/**
	 * The eight string IDs and the eight int serial numbers are parallel, both following the
	 * suffix order ED, BTDI, BTIM, BTMS, BTIS, RFDF, MMIO, OPTI, so the n-th ID pairs with the
	 * n-th number.
	 */
	public void setSensorIDs(String sensorIDED, String sensorIDBTDI, String sensorIDBTIM, String sensorIDBTMS, String sensorIDBTIS,
		String sensorIDRFDF, String sensorIDMMIO, String sensorIDOPTI, int sensorSNED, int sensorSNBTDI, int sensorSNBTIM,
		int sensorSNBTMS, int sensorSNBTIS, int sensorSNRFDF, int sensorSNMMIO, int sensorSNOPTI, Session session, Hashtable parameters,
		XMLDisplayPluginContainer xmlServer) throws PDAppServerException;
		
	public void autoPrint(Session session, Hashtable parameters, XMLDisplayPluginContainer xmlServer) throws PDAppServerException;
		
	/**
	 * Unlike the other methods, this one passes a SerialPortInfo object instead of primitive
	 * values.
	 */
	public void ARPConfiguration(SerialPortInfo serialPortInfo, Session session, Hashtable parameters, XMLDisplayPluginContainer xmlServer) throws PDAppServerException;
	
	/**
	 * Both values are in KB, so 256 of 1024 would mean a quarter of the maximum.
	 */
	public void setFlashUpdate(int flashKB, int maxFlashKB, Session session, Hashtable parameters, XMLDisplayPluginContainer xmlServer) throws PDAppServerException;
	
	/**
	 * Four groups of five ints (padCleaner, padReplace, diskClean, padDeliver, each numbered 1 to
	 * 5) come before degasing, degasingPost and spark, 23 values in all.
	 */
	public void setUsage(int padCleaner1, int padCleaner2, int padCleaner3, int padCleaner4, int padCleaner5, int padReplace1,
		int padReplace2, int padReplace3, int padReplace4, int padReplace5, int diskClean1, int diskClean2, int diskClean3, int diskClean4,
		int diskClean5, int padDeliver1, int padDeliver2, int padDeliver3, int padDeliver4, int padDeliver5, int degasing, int degasingPost,
		int spark, Session session, Hashtable parameters, XMLDisplayPluginContainer xmlServer) throws PDAppServerException;
		
	/**
	 * Fourteen int settings, from stepNumber to highImpedance, must be passed in the declared
	 * order.
	 */
	public void setSettings(int stepNumber, int machineSpeed, int foreEndPoint, int zRetractGap, int partialPressure, int force, int zSparkIgnition,
		int stabelizeTime, int embedded, int oxideHeight, int rotationAdRequest, int traverseWinodwPercent, int fastRtetract, int highImpedance,
		Session session, Hashtable parameters, XMLDisplayPluginContainer xmlServer) throws PDAppServerException;
		
	public void setError(String error, Session session, Hashtable parameters, XMLDisplayPluginContainer xmlServer) throws PDAppServerException;
	
	/**
	 * ok arrives as an int, not a boolean.
	 */
	public void setSensor(int index, String sensor, int ok, Session session, Hashtable parameters, XMLDisplayPluginContainer xmlServer) throws PDAppServerException;
		
	/**
	 * reconnect, temperatureSensor, leak and autoPrint carry nothing beyond the shared session,
	 * parameters and container.
	 */
	public void reconnect(Session session, Hashtable parameters, XMLDisplayPluginContainer xmlServer) throws PDAppServerException;
		
	public void temperatureSensor(Session session, Hashtable parameters, XMLDisplayPluginContainer xmlServer) throws PDAppServerException;
		
	public void setOptions(int options, Session session, Hashtable parameters, XMLDisplayPluginContainer xmlServer) throws PDAppServerException;
		
	public void leak(Session session, Hashtable parameters, XMLDisplayPluginContainer xmlServer) throws PDAppServerException;

}
