// Stand-in for the host's configuration page entry.
package AppServer.interface_logic;

import AppServer.basic.PDAppServerException;
import AppServer.basic.Session;
import AppServer.display_logic.PDMaskInformation;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.util.Hashtable;

/**
 * A configuration page: level, title and group; getMaskInfo describes its mask.
 */
public abstract class ConfigurationInfo {
	private final int level;
	private final String title, group;

	public ConfigurationInfo(int level, String title, String group, boolean visible) {
		this.level = level;
		this.title = title;
		this.group = group;
	}

	public ConfigurationInfo(int level, String title) {
		this(level, title, "", true);
	}

	public String getTitle() {
		return group.isEmpty() ? title : group + "/" + title;
	}

	public abstract PDMaskInformation getMaskInfo(Session s, Hashtable p, XMLDisplayPluginContainer c) throws PDAppServerException;
}
