// Stand-in for the host's OBD diagnosis device (id 8): answers each request through the event callbacks.
package AppServer.factories;

import AppServer.basic.PDAppServerException;
import AppServer.basic.Session;
import AppServer.business_logic.Application;
import AppServer.display_logic.XMLDisplayPluginContainer;
import AppServer.interface_logic.InternalDeviceSerialDiagnosisEventInterface;
import AppServer.interface_logic.InternalDeviceSerialDiagnosisRequestInterface;
import AppServer.interface_logic.enums.DeviceStateSerialDiagnosis;
import AppServer.interface_logic.structures.SystemInformationSerialDiagnosis;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import wow.basic.diagnosis.Code;

/**
 * A vehicle socket with the fault codes the device was started with: system property "obd.codes",
 * entries "code=description" separated by ";" (none by default). Communication needs a type-1 document.
 */
public class SerialDiagnosisDevice implements InternalDeviceSerialDiagnosisRequestInterface {
	private final List<InternalDeviceSerialDiagnosisEventInterface> callbacks = new CopyOnWriteArrayList<InternalDeviceSerialDiagnosisEventInterface>();
	private final Code[] codes;
	private boolean started;
	private Application.DOCUMENT document;

	public SerialDiagnosisDevice(String faultCodes) {
		List<Code> list = new ArrayList<Code>();
		for (String entry : faultCodes.split(";")) {
			if (entry.trim().isEmpty()) continue;
			String[] f = entry.split("=", 2);
			Code code = new Code();
			code.faultcode = f[0].trim();
			code.part = new Code.Resource();
			code.part.sResource = f.length > 1 ? f[1].trim() : "";
			list.add(code);
		}
		codes = list.toArray(new Code[0]);
	}

	public void addSerialDiagnosisEventCallback(InternalDeviceSerialDiagnosisEventInterface cb, Session s, Hashtable p, XMLDisplayPluginContainer c) throws PDAppServerException {
		callbacks.add(cb);
	}

	public void removeSerialDiagnosisEventCallback(InternalDeviceSerialDiagnosisEventInterface cb, Session s, Hashtable p, XMLDisplayPluginContainer c) throws PDAppServerException {
		callbacks.remove(cb);
	}

	public void startDeviceSerialDiagnosis(Session s, Hashtable p, XMLDisplayPluginContainer c) throws PDAppServerException {
		started = true;
		for (InternalDeviceSerialDiagnosisEventInterface cb : callbacks) cb.eventDeviceSerialDiagnosisStart(true, s, p, c);
	}

	public void stopDeviceSerialDiagnosis(Session s, Hashtable p, XMLDisplayPluginContainer c) throws PDAppServerException {
		boolean wasStarted = started;
		started = false;
		document = null;
		for (InternalDeviceSerialDiagnosisEventInterface cb : callbacks) cb.eventDeviceSerialDiagnosisStop(wasStarted, s, p, c);
	}

	public void startCommunicationSerialDiagnosis(Application.DOCUMENT d, Session s, Hashtable p, XMLDisplayPluginContainer c) throws PDAppServerException {
		document = started && d != null && d.getType() == 1 ? d : null;
		for (InternalDeviceSerialDiagnosisEventInterface cb : callbacks) cb.eventDeviceStartCommunicationSerialDiagnosis(document != null, s, p, c);
	}

	public void getDeviceStateSerialDiagnosis(Session s, Hashtable p, XMLDisplayPluginContainer c) throws PDAppServerException {
		DeviceStateSerialDiagnosis state = started ? DeviceStateSerialDiagnosis.CONNECTED : DeviceStateSerialDiagnosis.DISCONNECTED;
		for (InternalDeviceSerialDiagnosisEventInterface cb : callbacks) cb.eventDeviceSerialDiagnosisState(true, state, s, p, c);
	}

	public void getSerialDiagnosisSystemInformation(Session s, Hashtable p, XMLDisplayPluginContainer c) throws PDAppServerException {
		SystemInformationSerialDiagnosis info = new SystemInformationSerialDiagnosis();
		info.canReadDTC = info.canEraseDTC = document != null;
		info.systemType = document == null ? 0 : document.getType();
		info.systemName = document == null ? "" : document.getName();
		info.systemInformation = new String[0];
		info.availableRTD = new String[0];
		for (InternalDeviceSerialDiagnosisEventInterface cb : callbacks) cb.eventDeviceSerialDiagnosisSystemInformation(document != null, info, s, p, c);
	}

	public void readSerialDiagnosisDTC(Session s, Hashtable p, XMLDisplayPluginContainer c) throws PDAppServerException {
		for (InternalDeviceSerialDiagnosisEventInterface cb : callbacks) cb.eventDeviceReadSerialDiagnosisDTC(document != null, document != null ? codes.clone() : new Code[0], s, p, c);
	}
}
