package lorreVel.masks;

import AppServer.basic.FileManager;
import AppServer.basic.PDAppServerException;
import AppServer.basic.PDAppServerXMLButton;
import AppServer.basic.PDAppServerXMLButtonInfo;
import AppServer.basic.PDAppServerXMLEdit;
import AppServer.basic.PDAppServerXMLEditInfo;
import AppServer.basic.PDAppServerXMLLabel;
import AppServer.basic.PDAppServerXMLLabelInfo;
import AppServer.basic.Session;
import AppServer.display_logic.PDMaskEquivalent;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.util.Hashtable;

/**
 * Class implementation for the <B>Mask_update</B> mask.
 * This class gives easy access to all the elements and attributes of the given mask.
 * All the elements are members of the class, and can be accessed in the following way:
 * <CODE>
 * String tmpString = label_labelname.getValue();
 * </CODE>
 */
public abstract class Mask_updateStub  extends PDMaskEquivalent {

	/**
	 * A label that can display a text.<br>
	 */
	protected PDAppServerXMLLabel label_TCLabel9;
	/**
	 * A label that can display a text.<br>
	 */
	protected PDAppServerXMLLabel label_progress;
	/**
	 * A label that can display a text.<br>
	 */
	protected PDAppServerXMLLabel label_TCLabel1;
	/**
	 * A Button with an Icon and additional callback actions.<br>
	 */
	protected PDAppServerXMLButton button_startBtn;
	/**
	 * A EditBox that can display a text.<br>
	 */
	protected PDAppServerXMLEdit edit_version;

	/**
	 * Basic constructor for a mask.
	 * @param session The session that is related to the mask
	 * @param instance The instance string that defines the mask
	 * @throws PDAppServerException
	 */
	public Mask_updateStub(final Session session, String instance) throws PDAppServerException {
		// The file manager is read from the session parameter "fileManager" and cast before the
		// super call. A value of another type throws ClassCastException, and a missing one passes
		// null on to the base class.
		super(instance, (FileManager)session.getParam("fileManager"));

		// processOutput forwards to the matching hook on this mask through Mask_updateStub.this,
		// so a subclass override of the hook is the one that runs. The third argument is the
		// element name; keep it in step with its hook.
		label_TCLabel9 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "TCLabel9", "", session.realSessionID)) {
			public String processOutput(String inString) {
				return Mask_updateStub.this.TCLabel9_processOutput(inString);
			}
		};
		// Mask_updateImpl rewrites this label on every flash status report. Its hook therefore
		// sees each status text before it is sent.
		label_progress = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "progress", "", session.realSessionID)) {
			public String processOutput(String inString) {
				return Mask_updateStub.this.progress_processOutput(inString);
			}
		};
		label_TCLabel1 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "TCLabel1", "", session.realSessionID)) {
			public String processOutput(String inString) {
				return Mask_updateStub.this.TCLabel1_processOutput(inString);
			}
		};
		// The start button has no output hook. Its action is handled by the abstract onStart.
		button_startBtn = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this, "startBtn", session.realSessionID));
		// This holds the version from which Mask_updateImpl.onStart builds the update image name.
		edit_version = new PDAppServerXMLEdit(new PDAppServerXMLEditInfo(this, null, "version", "", session.realSessionID)) {
			public String processOutput(String inString) {
				return Mask_updateStub.this.version_processOutput(inString);
			}
		};
	}

	/**
	 * This function is called when the mask is shown the first time.
	 * Fill up all the Elements in this function that have a "active Valueupdate"
	 *
	 * @param session The session related to the mask
	 * @param params Common parameters for different plugins
	 * @param xmlContainer Container to add return data
	 * @throws PDAppServerException
	 */
	public abstract void show(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

	/**
	 * Handles the start action of the mask.
	 *
	 * @param session The session related to the mask
	 * @param params Common parameters for different plugins
	 * @param xmlContainer Container to add return data
	 * @throws PDAppServerException
	 */
	public abstract void onStart(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

	/**
	 * Returns name of this mask.
	 * @return name of this mask: update
	 */
	public String getMaskName() {
		// The mask name is fixed and independent of the instance string.
		return "update";
	}

	/**
	 * This function is called for the Valueupdate.
	 * Fill up all the Elements in this function that have a "active Valueupdate"
	 *
	 * @param session The session related to the mask
	 * @param params Common parameters for different plugins
	 * @param xmlContainer Container to add return data
	 * @throws PDAppServerException
	 */
	public void valueupdate(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		// This only sets the draw mode and inserts no values. Subclasses that need to refresh
		// elements must override it.
		xmlContainer.setDrawMode("valueupdate");
	}

	/**
	 * Override this function in order to manipulate the outgoing data for <B>TCLabel9</B>.
	 * @param value The value of the element before it is sent to the client
	 *              It equals the actual string that is parsed in the source mask.
	 * @return the value that should be baked
	*/
	protected String TCLabel9_processOutput(String value) {return value;}
	/**
	 * Override this function in order to manipulate the outgoing data for <B>progress</B>.
	 * @param value The value of the element before it is sent to the client
	 *              It equals the actual string that is parsed in the source mask.
	 * @return the value that should be baked
	*/
	protected String progress_processOutput(String value) {return value;}
	/**
	 * Override this function in order to manipulate the outgoing data for <B>TCLabel1</B>.
	 * @param value The value of the element before it is sent to the client
	 *              It equals the actual string that is parsed in the source mask.
	 * @return the value that should be baked
	*/
	protected String TCLabel1_processOutput(String value) {return value;}
	/**
	 * Override this function in order to manipulate the outgoing data for <B>version</B>.
	 * @param value The value of the element before it is sent to the client
	 *              It equals the actual string that is parsed in the source mask.
	 * @return the value that should be baked
	*/
	protected String version_processOutput(String value) {return value;}

}
