// Stand-in for the host's diagnostic trouble code.
package wow.basic.diagnosis;

/**
 * A fault code with its part and extended information.
 */
public class Code {
	/** A text resource. */
	public static class Resource {
		public String sResource;
	}

	/** One extended value of a code. */
	public static class ExtendedInfo {
		public Resource part;
		public String value;
		public Resource unit;
	}

	public String faultcode;
	public Resource part;
	public ExtendedInfo[] extendedInfo;
}
