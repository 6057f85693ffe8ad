// Stand-in for the host's selectable entry of a variation choice.
package AppServer.interface_logic;

import AppServer.basic.PDAppServerException;
import AppServer.basic.Session;
import AppServer.display_logic.PDMaskInformation;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.util.Hashtable;

/**
 * A description with attached data; getDataMask may describe a mask for it.
 */
public class Variation {
	public String desc;
	public Object data;
	public boolean preselectable = true;

	public Variation(String desc, Object data) {
		this.desc = desc;
		this.data = data;
	}

	public PDMaskInformation getDataMask(Session s, Hashtable p, XMLDisplayPluginContainer c) throws PDAppServerException {
		return null;
	}
}
