// Stand-in for the host's base of server-side controls.
package AppServer.basic;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Base64;
import java.util.Hashtable;

/**
 * A control on a mask: it keeps a value and a visible state and renders itself as XML.
 */
public abstract class PDAppServerControlObject {
	protected String value = "";
	protected String visibleState = "enabled";

	public abstract String show(Hashtable params) throws PDAppServerException;

	public abstract String getInstanceName();

	public String convertToXMLString(String s) {
		return escape(s);
	}

	/** XML attribute escaping (null gives ""). */
	public static String escape(String s) {
		if (s == null) return "";
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	/** Java serialization in Base64 (null gives ""). */
	public String serializeObject(Object o) {
		if (o == null) return "";
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			ObjectOutputStream out = new ObjectOutputStream(bytes);
			out.writeObject(o);
			out.close();
			return Base64.getEncoder().encodeToString(bytes.toByteArray());
		} catch (IOException e) {
			throw new IllegalArgumentException(e);
		}
	}

	public Object deSerializeObject(String s) {
		if (s == null || s.isEmpty()) return null;
		try {
			return new ObjectInputStream(new ByteArrayInputStream(Base64.getDecoder().decode(s))).readObject();
		} catch (IOException | ClassNotFoundException e) {
			throw new IllegalArgumentException(e);
		}
	}
}
