// Stand-in for the host's events of a serial diagnosis device.
package AppServer.interface_logic;

import AppServer.interface_logic.enums.DeviceStateSerialDiagnosis;
import AppServer.interface_logic.enums.StatusColor;
import AppServer.interface_logic.structures.SystemInformationSerialDiagnosis;
import wow.basic.diagnosis.Code;
import wow.basic.diagnosis.SerialDataList;
import AppServer.basic.PDAppServerException;
import AppServer.basic.Session;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.util.Hashtable;

public interface InternalDeviceSerialDiagnosisEventInterface {
	void eventDeviceSerialDiagnosisStart(boolean success, Session s, Hashtable p, XMLDisplayPluginContainer c) throws PDAppServerException;

	void eventDeviceSerialDiagnosisStop(boolean success, Session s, Hashtable p, XMLDisplayPluginContainer c) throws PDAppServerException;

	void eventDeviceStartCommunicationSerialDiagnosis(boolean success, Session s, Hashtable p, XMLDisplayPluginContainer c) throws PDAppServerException;

	void eventDeviceStopCommunicationSerialDiagnosis(boolean success, Session s, Hashtable p, XMLDisplayPluginContainer c) throws PDAppServerException;

	void eventDeviceSerialDiagnosisState(boolean success, DeviceStateSerialDiagnosis state, Session s, Hashtable p, XMLDisplayPluginContainer c) throws PDAppServerException;

	void eventDeviceSerialDiagnosisSystemInformation(boolean success, SystemInformationSerialDiagnosis info, Session s, Hashtable p, XMLDisplayPluginContainer c) throws PDAppServerException;

	void eventDeviceSerialDiagnosisUpdateStatusDisplay(StatusColor color, String text, String tooltip, Session s, Hashtable p, XMLDisplayPluginContainer c) throws PDAppServerException;

	void eventDeviceReadSerialDiagnosisDTC(boolean success, Code[] codes, Session s, Hashtable p, XMLDisplayPluginContainer c) throws PDAppServerException;

	void eventDeviceEraseSerialDiagnosisDTC(boolean success, Session s, Hashtable p, XMLDisplayPluginContainer c) throws PDAppServerException;

	void eventDeviceStartSerialDiagnosisRTD(boolean success, Session s, Hashtable p, XMLDisplayPluginContainer c) throws PDAppServerException;

	void eventDeviceSerialDiagnosisRTD(boolean success, SerialDataList[] data, Session s, Hashtable p, XMLDisplayPluginContainer c) throws PDAppServerException;

	void eventDeviceStopSerialDiagnosisRTD(boolean success, Session s, Hashtable p, XMLDisplayPluginContainer c) throws PDAppServerException;

	void eventShowDialog(String frameReference, Session s, Hashtable p, XMLDisplayPluginContainer c) throws PDAppServerException;

	void eventHideDialog(String frameReference, Session s, Hashtable p, XMLDisplayPluginContainer c) throws PDAppServerException;

	void blockUserInput(boolean block, Session s, Hashtable p, XMLDisplayPluginContainer c) throws PDAppServerException;
}
