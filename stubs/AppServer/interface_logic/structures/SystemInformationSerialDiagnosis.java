// Stand-in for the host's information on a diagnosed vehicle system.
package AppServer.interface_logic.structures;

public class SystemInformationSerialDiagnosis {
	public boolean canReadDTC, canEraseDTC;
	public int systemType;
	public String systemName;
	public String[] systemInformation;
	public String[] availableRTD;
}
