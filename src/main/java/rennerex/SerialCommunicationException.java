/*
 * A checked I/O exception for serial port errors that carries a numeric code, one of the constants
 * 80001 to 80008, along with the message.
 */
package rennerex;

import java.io.IOException;

public class SerialCommunicationException extends IOException {
    final static public int ERR_OPENING_COM_PORT = 80001;
    final static public int ERR_CLOSING_COM_PORT = 80002;
    final static public int ERR_AVAILABLE_COM_PORT = 80003;
    final static public int ERR_WRITING_COM_PORT = 80004;
    final static public int ERR_READING_COM_PORT = 80005;
    final static public int ERR_TIMEOUT_COM_PORT = 80006;
    final static public int ERR_INVALID_STATE = 80007;
    final static public int ERR_INVALID_PARAMETER = 80008;

    /**
     * The code given to the constructor and returned by getID; the constructor does not check it
     * against the constants.
     */
    private int id;

    public SerialCommunicationException(int id, String message) {
        super(message);
        this.id = id;
    }

    public int getID() {
        return id;
    }
}
