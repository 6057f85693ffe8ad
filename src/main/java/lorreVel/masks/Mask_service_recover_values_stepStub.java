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
 * Class implementation for the <B>Mask_service_recover_values_step</B> mask.
 * This class gives easy access to all the elements and attributes of the given mask.
 * All the elements are members of the class, and can be accessed in the following way:
 * <CODE>
 * String tmpString = label_labelname.getValue();
 * </CODE>
 */
public abstract class Mask_service_recover_values_stepStub  extends PDMaskEquivalent {

	/**
	 * A label that can display a text.<br>
	 */
	protected PDAppServerXMLLabel label_TCLabel1;
	/**
	 * A label that can display a text.<br>
	 */
	protected PDAppServerXMLLabel label_TCLabel2;
	/**
	 * A label that can display a text.<br>
	 */
	protected PDAppServerXMLLabel label_TCLabel4;
	/**
	 * A label that can display a text.<br>
	 */
	protected PDAppServerXMLLabel label_TCLabel3;
	/**
	 * A EditBox that can display a text.<br>
	 */
	protected PDAppServerXMLEdit edit_low_side;
	/**
	 * A EditBox that can display a text.<br>
	 */
	protected PDAppServerXMLEdit edit_high_side;
	/**
	 * A Button with an Icon and additional callback actions.<br>
	 */
	protected PDAppServerXMLButton button_backBtn;
	/**
	 * A EditBox that can display a text.<br>
	 */
	protected PDAppServerXMLEdit edit_refrigerant_recover;
	/**
	 * A Button with an Icon and additional callback actions.<br>
	 */
	protected PDAppServerXMLButton button_pauseBtn;
	/**
	 * A EditBox that can display a text.<br>
	 */
	protected PDAppServerXMLEdit edit_cycle;

	/**
	 * Basic constructor for a mask.
	 * @param session The session that is related to the mask
	 * @param instance The instance string that defines the mask
	 * @throws PDAppServerException
	 */
	public Mask_service_recover_values_stepStub(final Session session, String instance) throws PDAppServerException {
		// The file manager is read from the session parameter "fileManager" and cast before the
		// super call. If that parameter holds another type, the cast throws ClassCastException and
		// no mask is built. If it is absent, null is passed on to the base class.
		super(instance, (FileManager)session.getParam("fileManager"));

		// Each element is an anonymous subclass whose processOutput forwards to the matching
		// protected hook on this mask. A subclass changes the outgoing text by overriding the
		// hook, without replacing the element. The call goes through
		// Mask_service_recover_values_stepStub.this, so the override in the concrete subclass is
		// the one that runs. The third argument is the element name; keep it in step with its hook
		// when renaming either one.
		label_TCLabel1 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "TCLabel1", "", session.realSessionID)) {
			public String processOutput(String inString) {
				return Mask_service_recover_values_stepStub.this.TCLabel1_processOutput(inString);
			}
		};
		label_TCLabel2 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "TCLabel2", "", session.realSessionID)) {
			public String processOutput(String inString) {
				return Mask_service_recover_values_stepStub.this.TCLabel2_processOutput(inString);
			}
		};
		label_TCLabel4 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "TCLabel4", "", session.realSessionID)) {
			public String processOutput(String inString) {
				return Mask_service_recover_values_stepStub.this.TCLabel4_processOutput(inString);
			}
		};
		label_TCLabel3 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "TCLabel3", "", session.realSessionID)) {
			public String processOutput(String inString) {
				return Mask_service_recover_values_stepStub.this.TCLabel3_processOutput(inString);
			}
		};
		// Edit boxes are wired the same way as the labels, each to its own hook. Crossing two
		// hooks would apply one field's output handling to the other field.
		edit_low_side = new PDAppServerXMLEdit(new PDAppServerXMLEditInfo(this, null, "low_side", "", session.realSessionID)) {
			public String processOutput(String inString) {
				return Mask_service_recover_values_stepStub.this.low_side_processOutput(inString);
			}
		};
		edit_high_side = new PDAppServerXMLEdit(new PDAppServerXMLEditInfo(this, null, "high_side", "", session.realSessionID)) {
			public String processOutput(String inString) {
				return Mask_service_recover_values_stepStub.this.high_side_processOutput(inString);
			}
		};
		// Buttons get no processOutput override and no output hook. Their info takes only the
		// mask, the element name and the session ID.
		button_backBtn = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this, "backBtn", session.realSessionID));
		edit_refrigerant_recover = new PDAppServerXMLEdit(new PDAppServerXMLEditInfo(this, null, "refrigerant_recover", "", session.realSessionID)) {
			public String processOutput(String inString) {
				return Mask_service_recover_values_stepStub.this.refrigerant_recover_processOutput(inString);
			}
		};
		button_pauseBtn = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this, "pauseBtn", session.realSessionID));
		edit_cycle = new PDAppServerXMLEdit(new PDAppServerXMLEditInfo(this, null, "cycle", "", session.realSessionID)) {
			public String processOutput(String inString) {
				return Mask_service_recover_values_stepStub.this.cycle_processOutput(inString);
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
	 * Handles the cancel action of the mask.
	 *
	 * @param session The session related to the mask
	 * @param params Common parameters for different plugins
	 * @param xmlContainer Container to add return data
	 * @throws PDAppServerException
	 */
	public abstract void onCancel(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

	/**
	 * Handles the pause action of the mask.
	 *
	 * @param session The session related to the mask
	 * @param params Common parameters for different plugins
	 * @param xmlContainer Container to add return data
	 * @throws PDAppServerException
	 */
	public abstract void onPause(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

	/**
	 * Returns name of this mask.
	 * @return name of this mask: service_recover_values_step
	 */
	public String getMaskName() {
		// The mask name is fixed. It does not depend on the instance string passed to the
		// constructor.
		return "service_recover_values_step";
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
		// This only sets the draw mode and inserts no values. Elements with an active value update
		// stay as they are unless a subclass overrides this method and inserts them.
		xmlContainer.setDrawMode("valueupdate");
	}

	/**
	 * Override this function in order to manipulate the outgoing data for <B>TCLabel1</B>.
	 * @param value The value of the element before it is sent to the client
	 *              It equals the actual string that is parsed in the source mask.
	 * @return the value that should be baked
	*/
	protected String TCLabel1_processOutput(String value) {return value;}
	/**
	 * Override this function in order to manipulate the outgoing data for <B>TCLabel2</B>.
	 * @param value The value of the element before it is sent to the client
	 *              It equals the actual string that is parsed in the source mask.
	 * @return the value that should be baked
	*/
	protected String TCLabel2_processOutput(String value) {return value;}
	/**
	 * Override this function in order to manipulate the outgoing data for <B>TCLabel4</B>.
	 * @param value The value of the element before it is sent to the client
	 *              It equals the actual string that is parsed in the source mask.
	 * @return the value that should be baked
	*/
	protected String TCLabel4_processOutput(String value) {return value;}
	/**
	 * Override this function in order to manipulate the outgoing data for <B>TCLabel3</B>.
	 * @param value The value of the element before it is sent to the client
	 *              It equals the actual string that is parsed in the source mask.
	 * @return the value that should be baked
	*/
	protected String TCLabel3_processOutput(String value) {return value;}
	/**
	 * Override this function in order to manipulate the outgoing data for <B>low_side</B>.
	 * @param value The value of the element before it is sent to the client
	 *              It equals the actual string that is parsed in the source mask.
	 * @return the value that should be baked
	*/
	protected String low_side_processOutput(String value) {return value;}
	/**
	 * Override this function in order to manipulate the outgoing data for <B>high_side</B>.
	 * @param value The value of the element before it is sent to the client
	 *              It equals the actual string that is parsed in the source mask.
	 * @return the value that should be baked
	*/
	protected String high_side_processOutput(String value) {return value;}
	/**
	 * Override this function in order to manipulate the outgoing data for <B>refrigerant_recover</B>.
	 * @param value The value of the element before it is sent to the client
	 *              It equals the actual string that is parsed in the source mask.
	 * @return the value that should be baked
	*/
	protected String refrigerant_recover_processOutput(String value) {return value;}
	/**
	 * Override this function in order to manipulate the outgoing data for <B>cycle</B>.
	 * @param value The value of the element before it is sent to the client
	 *              It equals the actual string that is parsed in the source mask.
	 * @return the value that should be baked
	*/
	protected String cycle_processOutput(String value) {return value;}

}
