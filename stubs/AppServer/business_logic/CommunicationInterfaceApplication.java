// Stand-in for the host's data structures exchanged with modules (storage, clients, target data).
package AppServer.business_logic;

public class CommunicationInterfaceApplication {
	/** A stored record of a module. */
	public static class STORAGE_INFO {
		public int DATA_TYPE;
		public int VERSION;
		public String DATA = "";
		public String DATA_PROVIDER = "";
	}

	/** A client (customer) of the workshop. */
	public static class CLIENT_INFO {
		public String NAME1 = "", NAME2 = "", STREET = "", CITYCODE = "", CITY = "";
	}

	/** Air-conditioning target data of a vehicle. */
	public static class AIRCON_TARGET_DATA_INFO {
		public int COOLEANT_AMOUNT_IN_GRAMMS;
	}
}
