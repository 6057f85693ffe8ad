// Stand-in for the host's device handler (which mask holds which device).
package AppServer.factories;

import AppServer.basic.PDAppServerException;
import AppServer.basic.Session;
import AppServer.business_logic.Application;
import AppServer.display_logic.XMLDisplayPluginContainer;
import AppServer.interface_logic.InternalDeviceSerialDiagnosisRequestInterface;

import java.util.Hashtable;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * One per application; blocking a device has no effect here. Device 8 is the OBD diagnosis
 * device, with the fault codes of system property "obd.codes".
 */
public class InternalDeviceHandler {
	private static final Map<Application, InternalDeviceHandler> HANDLERS = new WeakHashMap<Application, InternalDeviceHandler>();

	private final SerialDiagnosisDevice obd = new SerialDiagnosisDevice(System.getProperty("obd.codes", ""));

	public static synchronized InternalDeviceHandler getInstance(Application app) {
		return HANDLERS.computeIfAbsent(app, a -> new InternalDeviceHandler());
	}

	public void blockDevice(int deviceId, String blockingCode, String maskInstance, Session s, Hashtable p, XMLDisplayPluginContainer c) throws PDAppServerException {
	}

	public void unBlockDevice(int deviceId, String blockingCode, Session s, Hashtable p, XMLDisplayPluginContainer c) throws PDAppServerException {
	}

	public InternalDeviceSerialDiagnosisRequestInterface getDeviceSerialDiagnosisInterfaceWithID(int id, Session s, Hashtable p, XMLDisplayPluginContainer c) throws PDAppServerException {
		return id == 8 ? obd : null;
	}
}
