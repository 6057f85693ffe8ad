package lorreVel.masks;

import AppServer.basic.FileManager;
import AppServer.basic.PDAppServerException;
import AppServer.basic.PDAppServerXMLImage;
import AppServer.basic.PDAppServerXMLImageInfo;
import AppServer.basic.Session;
import AppServer.display_logic.PDMaskEquivalent;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.util.Hashtable;

/**
 * Class out of the mask 'wowairconconnectionemptymask'.<br>
 */
public abstract class Mask_wowairconconnectionemptymaskStub extends PDMaskEquivalent {

	/** all known objects of this mask (images) */
	protected PDAppServerXMLImage image_TCImage2;
	    
	/**
	 * Init all objects of the mask and initialise them.
	 *
	 * @param session the concrete session
	 * @param toolBarAction the instance string passed to the mask
	 * @throws PDAppServerException possible error
	 */
	public Mask_wowairconconnectionemptymaskStub(Session session, String toolBarAction) throws PDAppServerException {
		// Same FileManager lookup as the other masks. The image created below starts with an empty
		// URL, which the Impl replaces through setUrl just before showing it.
		super(toolBarAction, (FileManager)session.getParam("fileManager"));
		
		/** init all objects*/
		image_TCImage2 = new PDAppServerXMLImage(new PDAppServerXMLImageInfo(this, null, "TCImage2", "", session.realSessionID));
	}

	/**
	 * Empty methods for mask functionalities, they must implemented
	 * in that child-class, which extends this (abstract) stub-class.
	 *
	 * @param session the concrete session 
	 * @param data contains the called toolbar-string
	 * @param pluginContainer is the top of the out-put
	 * @throws PDAppServerException possible error
	 */
	@Override
	abstract public void show(Session session, Hashtable data, XMLDisplayPluginContainer pluginContainer) throws PDAppServerException;

	/**
	 * Returns the name of the mask.
	 *
	 * @return the name of the mask, not the project-name (e.g "REQ_ENQ" and not "module.masks.REQ_ENQ_MEQImpl")
	 */
	public String getMaskName() {
		return "wowairconconnectionemptymask";
	}
	
	/**
	 * General method for all MEQ-Mask, which initialised the value update action.
	 *
	 * @param session the concrete session 
	 * @param data contains the called toolbar-string
	 * @param pluginContainer is the top of the out-put
	 */
	public void valueupdate(Session session, Hashtable data, XMLDisplayPluginContainer pluginContainer) throws PDAppServerException {
		// Value updates only set the draw mode. The image is not shown here, so a pending
		// connection image stays in the session until the next show.
		pluginContainer.setDrawMode("valueupdate");
	}

}
