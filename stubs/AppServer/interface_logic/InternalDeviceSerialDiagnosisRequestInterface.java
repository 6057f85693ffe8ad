// Stand-in for the host's requests to a serial diagnosis device.
package AppServer.interface_logic;

import AppServer.business_logic.Application;
import AppServer.basic.PDAppServerException;
import AppServer.basic.Session;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.util.Hashtable;

public interface InternalDeviceSerialDiagnosisRequestInterface {
	void addSerialDiagnosisEventCallback(InternalDeviceSerialDiagnosisEventInterface cb, Session s, Hashtable p, XMLDisplayPluginContainer c) throws PDAppServerException;

	void removeSerialDiagnosisEventCallback(InternalDeviceSerialDiagnosisEventInterface cb, Session s, Hashtable p, XMLDisplayPluginContainer c) throws PDAppServerException;

	void startDeviceSerialDiagnosis(Session s, Hashtable p, XMLDisplayPluginContainer c) throws PDAppServerException;

	void stopDeviceSerialDiagnosis(Session s, Hashtable p, XMLDisplayPluginContainer c) throws PDAppServerException;

	void startCommunicationSerialDiagnosis(Application.DOCUMENT d, Session s, Hashtable p, XMLDisplayPluginContainer c) throws PDAppServerException;

	void getDeviceStateSerialDiagnosis(Session s, Hashtable p, XMLDisplayPluginContainer c) throws PDAppServerException;

	void getSerialDiagnosisSystemInformation(Session s, Hashtable p, XMLDisplayPluginContainer c) throws PDAppServerException;

	void readSerialDiagnosisDTC(Session s, Hashtable p, XMLDisplayPluginContainer c) throws PDAppServerException;
}
