// Stand-in for the host's user session.
package AppServer.basic;

import java.util.Hashtable;

/**
 * A user session: an id and named parameters.
 */
public class Session {
	private static int nextId = 1;

	public int realSessionID;
	private final Hashtable<String, Object> params = new Hashtable<String, Object>();

	public Session() {
		synchronized (Session.class) {
			realSessionID = nextId++;
		}
	}

	public Object getParam(String key) {
		return params.get(key);
	}

	public void addParam(String key, Object value) {
		params.put(key, value);
	}

	public void rmvParam(String key) {
		params.remove(key);
	}
}
