// Stand-in for the host's variation entry standing for a document.
package AppServer.interface_logic;

import AppServer.basic.PDAppServerException;
import AppServer.basic.Session;
import AppServer.business_logic.Application;
import AppServer.display_logic.PDMaskInformation;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.util.Hashtable;

/**
 * A document to choose; its data mask is the document's content.
 */
public class DocumentVariation extends Variation {
	private final Application.DOCUMENT document;

	public DocumentVariation(Application.DOCUMENT document, Application app, String[] hiddenProperties) {
		super(document.getName(), document);
		this.document = document;
	}

	public Application.DOCUMENT getDocument() {
		return document;
	}

	public PDMaskInformation getDataMask(Session s, Hashtable p, XMLDisplayPluginContainer c) throws PDAppServerException {
		return document.getContentMask(s, p, c);
	}
}
