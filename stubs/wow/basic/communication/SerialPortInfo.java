// Stand-in for the host's serial port description (the host library is not available).
package wow.basic.communication;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Base64;

/**
 * A serial port: its system name and descriptive data (element 0 = description).
 */
public class SerialPortInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	private final String portName;
	private final String[] portData;

	public SerialPortInfo(String portName, String[] portData) {
		this.portName = portName;
		this.portData = portData;
	}

	public String getPortName() {
		return portName;
	}

	public String[] getPortData() {
		return portData;
	}

	/** Port from a string made by toSerializedString; null for null or "". */
	public static SerialPortInfo fromSerializedString(String s) {
		if (s == null || s.isEmpty())
			return null;
		try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.getDecoder().decode(s)))) {
			return (SerialPortInfo) in.readObject();
		} catch (IOException | ClassNotFoundException | IllegalArgumentException | ClassCastException e) {
			return null;
		}
	}

	public static String toSerializedString(SerialPortInfo info) {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
			out.writeObject(info);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return Base64.getEncoder().encodeToString(bytes.toByteArray());
	}

	@Override
	public String toString() {
		return portName;
	}
}
