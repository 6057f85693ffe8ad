// Stand-in for the host's states of a diagnosis device.
package AppServer.interface_logic.enums;

public enum DeviceStateSerialDiagnosis {
	CONNECTED, DISCONNECTED
}
