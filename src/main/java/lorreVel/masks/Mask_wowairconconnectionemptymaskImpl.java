package lorreVel.masks;

import AppServer.basic.PDAppServerException;
import AppServer.basic.Session;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.util.Hashtable;

/**
 * Container class for the mask: wowairconconnectionemptymask.<br>
 * This class is called from the representation-container PDMaskEquivalent. 
 */
public class Mask_wowairconconnectionemptymaskImpl extends Mask_wowairconconnectionemptymaskStub {
	 
	/**
	 * Init all objects of the mask and initialise them.
	 *
	 * @param session the concrete session
	 * @param toolBarAction the instance string passed to the mask
	 * @throws PDAppServerException possible error
	 */
	public Mask_wowairconconnectionemptymaskImpl(Session session, String toolBarAction) throws PDAppServerException {
		// All mask objects, including image_TCImage2, are created in the stub constructor, so they
		// exist before show runs.
		super(session, toolBarAction);
	}
	
	/**
	 * General method for all MEQ-Mask, which initialised the show action.
	 *
	 * @param session the concrete session 
	 * @param data contains the called toolbar-string
	 * @param pluginContainer is the top of the out-put
	 */
	@Override
	public void show(Session session, Hashtable data, XMLDisplayPluginContainer pluginContainer) throws PDAppServerException {

			/** show the connection image once, if one was set in the session */
			if (session.getParam("connection_image")!=null) {
				// The file name stored in the session is appended under the buttons folder of the
				// image base.
				image_TCImage2.setUrl("%lorreVel.image_base%/buttons/" + session.getParam("connection_image"));
				pluginContainer.insertValue(image_TCImage2.show(data));
				// Removing the parameter makes the image appear only on the first show after it
				// was set; later shows insert the mask alone.
				session.rmvParam("connection_image");
			}
				
			/** insert mask */
			pluginContainer.insertMask(this.getMaskLayout());
	}

}
