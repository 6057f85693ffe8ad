package rennerex;

/**
 * A command the station refused or did not answer, or a link that is not in the state a call needs.
 */
public class ArpException extends Exception {

	public ArpException(String message) {
		super(message);
	}

	public ArpException(String message, SerialCommunicationException cause) {
		super(message, cause);
	}
}
