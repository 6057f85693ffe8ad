/*
 * Defines the abstract base for the screen mask named "sensors". It has eight sensor slots,
 * numbered 0 to 7, and each slot has a name edit, a temperature edit, a type edit, an add button
 * and a delete button. It also has seventeen labels. The constructor builds every widget against
 * the session's file manager and session id. Each label and edit is an anonymous subclass whose
 * processOutput forwards to a protected hook on this mask, and every hook passes its text through
 * unchanged. A concrete subclass supplies show and the sixteen add and delete handlers, and can
 * override any hook to rewrite one widget's text without subclassing the widget.
 */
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
 * Abstract, so only a subclass that implements show and all sixteen onSensorNAdd and
 * onSensorNDelete methods can be instantiated. The widget fields are protected so that subclass
 * code can read and set them directly.
 */
public abstract class Mask_sensorsStub extends PDMaskEquivalent {

	/**
	 * Seventeen label fields. TCLabel9 is declared after TCLabel17, so the field order is not
	 * numeric. Each label is identified by the string name passed in the constructor, not by where
	 * its field sits.
	 */
	protected PDAppServerXMLLabel label_TCLabel1;
	protected PDAppServerXMLLabel label_TCLabel2;
	protected PDAppServerXMLLabel label_TCLabel3;
	protected PDAppServerXMLLabel label_TCLabel4;
	protected PDAppServerXMLLabel label_TCLabel5;
	protected PDAppServerXMLLabel label_TCLabel6;
	protected PDAppServerXMLLabel label_TCLabel7;
	protected PDAppServerXMLLabel label_TCLabel8;
	protected PDAppServerXMLLabel label_TCLabel10;
	protected PDAppServerXMLLabel label_TCLabel11;
	protected PDAppServerXMLLabel label_TCLabel12;
	protected PDAppServerXMLLabel label_TCLabel13;
	protected PDAppServerXMLLabel label_TCLabel14;
	protected PDAppServerXMLLabel label_TCLabel15;
	protected PDAppServerXMLLabel label_TCLabel16;
	protected PDAppServerXMLLabel label_TCLabel17;
	protected PDAppServerXMLLabel label_TCLabel9;
	/**
	 * Name edits for slots 0 to 4. Slots 5 to 7 are declared further down with their whole group,
	 * so any code that walks all eight slots must cover both blocks.
	 */
	protected PDAppServerXMLEdit edit_sensor0;
	protected PDAppServerXMLEdit edit_sensor1;
	protected PDAppServerXMLEdit edit_sensor2;
	protected PDAppServerXMLEdit edit_sensor3;
	protected PDAppServerXMLEdit edit_sensor4;
	/**
	 * Temperature edits for slots 0 to 4. The digit in each field name matches the digit in its
	 * widget name string and in its hook.
	 */
	protected PDAppServerXMLEdit edit_sensor0Temperature;
	protected PDAppServerXMLEdit edit_sensor1Temperature;
	protected PDAppServerXMLEdit edit_sensor2Temperature;
	protected PDAppServerXMLEdit edit_sensor3Temperature;
	protected PDAppServerXMLEdit edit_sensor4Temperature;
	/**
	 * Delete buttons for slots 0 to 4, followed by add buttons for the same slots in the order 3,
	 * 4, 2, 1, 0. Buttons get no output hook.
	 */
	protected PDAppServerXMLButton button_deleteSensor0Btn;
	protected PDAppServerXMLButton button_deleteSensor1Btn;
	protected PDAppServerXMLButton button_deleteSensor2Btn;
	protected PDAppServerXMLButton button_deleteSensor3Btn;
	protected PDAppServerXMLButton button_deleteSensor4Btn;
	protected PDAppServerXMLButton button_addSensor3Btn;
	protected PDAppServerXMLButton button_addSensor4Btn;
	protected PDAppServerXMLButton button_addSensor2Btn;
	protected PDAppServerXMLButton button_addSensor1Btn;
	protected PDAppServerXMLButton button_addSensor0Btn;
	/**
	 * Type edits for slots 0 to 4. They complete the three edits per slot for the first five
	 * slots.
	 */
	protected PDAppServerXMLEdit edit_sensor0Type;
	protected PDAppServerXMLEdit edit_sensor1Type;
	protected PDAppServerXMLEdit edit_sensor2Type;
	protected PDAppServerXMLEdit edit_sensor3Type;
	protected PDAppServerXMLEdit edit_sensor4Type;
	/**
	 * Slot 5 declares all five of its widgets together: name, temperature, delete, add and type.
	 * Slots 6 and 7 below repeat the same pattern.
	 */
	protected PDAppServerXMLEdit edit_sensor5;
	protected PDAppServerXMLEdit edit_sensor5Temperature;
	protected PDAppServerXMLButton button_deleteSensor5Btn;
	protected PDAppServerXMLButton button_addSensor5Btn;
	protected PDAppServerXMLEdit edit_sensor5Type;
	/**
	 * Slot 6 group, with the same five widgets as slot 5.
	 */
	protected PDAppServerXMLEdit edit_sensor6;
	protected PDAppServerXMLEdit edit_sensor6Temperature;
	protected PDAppServerXMLButton button_deleteSensor6Btn;
	protected PDAppServerXMLButton button_addSensor6Btn;
	protected PDAppServerXMLEdit edit_sensor6Type;
	/**
	 * Slot 7 group, the last of the eight slots.
	 */
	protected PDAppServerXMLEdit edit_sensor7;
	protected PDAppServerXMLEdit edit_sensor7Temperature;
	protected PDAppServerXMLButton button_deleteSensor7Btn;
	protected PDAppServerXMLButton button_addSensor7Btn;
	protected PDAppServerXMLEdit edit_sensor7Type;

	/**
	 * Builds every widget eagerly, so after construction none of the fields declared above is
	 * null. A failure in any widget constructor propagates as PDAppServerException, and no
	 * instance is returned.
	 */
	public Mask_sensorsStub(Session session, String instance) throws PDAppServerException {
		// Must be the first statement. The session parameter "fileManager" is cast to FileManager,
		// so a value of another type throws ClassCastException before any widget exists, while an
		// absent value reaches the super constructor as null.
		super(instance, (FileManager) session.getParam("fileManager"));

		// Every label follows this pattern. The anonymous subclass captures this mask, and its
		// processOutput calls the matching hook only when the widget later renders, never during
		// construction. Because the hook is dispatched virtually, a subclass override of
		// TCLabel1_processOutput takes effect for this label.
		label_TCLabel1 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "TCLabel1", "", session.realSessionID)) {
						
			@Override
			public String processOutput(String inString) { return TCLabel1_processOutput(inString); }
		}   ;	
		// The arguments are the same as for TCLabel1 except the name string "TCLabel2". That
		// string and the hook name are the only per-label differences, so adding a label means
		// adding a field, a block like this one and a hook.
		label_TCLabel2 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "TCLabel2", "", session.realSessionID)) {
						
			@Override
			public String processOutput(String inString) { return TCLabel2_processOutput(inString); }
		}   ;	
		label_TCLabel3 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "TCLabel3", "", session.realSessionID)) {
						
			@Override
			public String processOutput(String inString) { return TCLabel3_processOutput(inString); }
		}   ;	
		label_TCLabel4 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "TCLabel4", "", session.realSessionID)) {
						
			@Override
			public String processOutput(String inString) { return TCLabel4_processOutput(inString); }
		}   ;	
		label_TCLabel5 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "TCLabel5", "", session.realSessionID)) {
						
			@Override
			public String processOutput(String inString) { return TCLabel5_processOutput(inString); }
		}   ;	
		label_TCLabel6 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "TCLabel6", "", session.realSessionID)) {
						
			@Override
			public String processOutput(String inString) { return TCLabel6_processOutput(inString); }
		}   ;	
		label_TCLabel7 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "TCLabel7", "", session.realSessionID)) {
						
			@Override
			public String processOutput(String inString) { return TCLabel7_processOutput(inString); }
		}   ;	
		label_TCLabel8 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "TCLabel8", "", session.realSessionID)) {
						
			@Override
			public String processOutput(String inString) { return TCLabel8_processOutput(inString); }
		}   ;	
		// The labels are created in field order, which skips from TCLabel8 to TCLabel10 and
		// creates TCLabel9 last.
		label_TCLabel10 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "TCLabel10", "", session.realSessionID)) {
						
			@Override
			public String processOutput(String inString) { return TCLabel10_processOutput(inString); }
		}   ;	
		label_TCLabel11 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "TCLabel11", "", session.realSessionID)) {
						
			@Override
			public String processOutput(String inString) { return TCLabel11_processOutput(inString); }
		}   ;	
		label_TCLabel12 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "TCLabel12", "", session.realSessionID)) {
						
			@Override
			public String processOutput(String inString) { return TCLabel12_processOutput(inString); }
		}   ;	
		label_TCLabel13 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "TCLabel13", "", session.realSessionID)) {
						
			@Override
			public String processOutput(String inString) { return TCLabel13_processOutput(inString); }
		}   ;	
		label_TCLabel14 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "TCLabel14", "", session.realSessionID)) {
						
			@Override
			public String processOutput(String inString) { return TCLabel14_processOutput(inString); }
		}   ;	
		label_TCLabel15 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "TCLabel15", "", session.realSessionID)) {
						
			@Override
			public String processOutput(String inString) { return TCLabel15_processOutput(inString); }
		}   ;	
		label_TCLabel16 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "TCLabel16", "", session.realSessionID)) {
						
			@Override
			public String processOutput(String inString) { return TCLabel16_processOutput(inString); }
		}   ;	
		label_TCLabel17 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "TCLabel17", "", session.realSessionID)) {
						
			@Override
			public String processOutput(String inString) { return TCLabel17_processOutput(inString); }
		}   ;	
		// TCLabel9 is built last, matching its late field declaration. Its hook is
		// TCLabel9_processOutput, declared after TCLabel17's hook.
		label_TCLabel9 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "TCLabel9", "", session.realSessionID)) {
						
			@Override
			public String processOutput(String inString) { return TCLabel9_processOutput(inString); }
		}   ;	
		// Edits use PDAppServerXMLEditInfo with the same argument shape as the labels: owner,
		// null, widget name, empty string and session id. Each edit forwards processOutput to the
		// hook named after its widget.
		edit_sensor0 = new PDAppServerXMLEdit(new PDAppServerXMLEditInfo(this, null, "sensor0", "", session.realSessionID)) {

			@Override
			public String processOutput(String inString) { return sensor0_processOutput(inString); }
		}   ;	
		// The slot 1 name edit forwards to sensor1_processOutput. If the name string and the hook
		// name disagree, this widget will run a different slot's formatting.
		edit_sensor1 = new PDAppServerXMLEdit(new PDAppServerXMLEditInfo(this, null, "sensor1", "", session.realSessionID)) {

			@Override
			public String processOutput(String inString) { return sensor1_processOutput(inString); }
		}   ;	
		edit_sensor2 = new PDAppServerXMLEdit(new PDAppServerXMLEditInfo(this, null, "sensor2", "", session.realSessionID)) {

			@Override
			public String processOutput(String inString) { return sensor2_processOutput(inString); }
		}   ;	
		edit_sensor3 = new PDAppServerXMLEdit(new PDAppServerXMLEditInfo(this, null, "sensor3", "", session.realSessionID)) {

			@Override
			public String processOutput(String inString) { return sensor3_processOutput(inString); }
		}   ;	
		edit_sensor4 = new PDAppServerXMLEdit(new PDAppServerXMLEditInfo(this, null, "sensor4", "", session.realSessionID)) {

			@Override
			public String processOutput(String inString) { return sensor4_processOutput(inString); }
		}   ;	
		// The temperature edits for slots 0 to 4 are built in one run, and each forwards to its
		// own sensorNTemperature_processOutput hook.
		edit_sensor0Temperature = new PDAppServerXMLEdit(new PDAppServerXMLEditInfo(this, null, "sensor0Temperature", "", session.realSessionID)) {

			@Override
			public String processOutput(String inString) { return sensor0Temperature_processOutput(inString); }
		}   ;	
		edit_sensor1Temperature = new PDAppServerXMLEdit(new PDAppServerXMLEditInfo(this, null, "sensor1Temperature", "", session.realSessionID)) {

			@Override
			public String processOutput(String inString) { return sensor1Temperature_processOutput(inString); }
		}   ;	
		edit_sensor2Temperature = new PDAppServerXMLEdit(new PDAppServerXMLEditInfo(this, null, "sensor2Temperature", "", session.realSessionID)) {

			@Override
			public String processOutput(String inString) { return sensor2Temperature_processOutput(inString); }
		}   ;	
		edit_sensor3Temperature = new PDAppServerXMLEdit(new PDAppServerXMLEditInfo(this, null, "sensor3Temperature", "", session.realSessionID)) {

			@Override
			public String processOutput(String inString) { return sensor3Temperature_processOutput(inString); }
		}   ;	
		edit_sensor4Temperature = new PDAppServerXMLEdit(new PDAppServerXMLEditInfo(this, null, "sensor4Temperature", "", session.realSessionID)) {

			@Override
			public String processOutput(String inString) { return sensor4Temperature_processOutput(inString); }
		}   ;	
		// Buttons are plain PDAppServerXMLButton instances with no anonymous subclass, so there is
		// no hook to override. Their info takes only the owner, the widget name and the session
		// id.
		button_deleteSensor0Btn = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this, "deleteSensor0Btn", session.realSessionID));
		button_deleteSensor1Btn = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this, "deleteSensor1Btn", session.realSessionID));
		button_deleteSensor2Btn = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this, "deleteSensor2Btn", session.realSessionID));
		button_deleteSensor3Btn = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this, "deleteSensor3Btn", session.realSessionID));
		button_deleteSensor4Btn = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this, "deleteSensor4Btn", session.realSessionID));
		// The add buttons are created in the order 3, 4, 2, 1, 0, the same order as their field
		// declarations. Each assignment stands alone, so the order has no effect on the result.
		button_addSensor3Btn = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this, "addSensor3Btn", session.realSessionID));
		button_addSensor4Btn = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this, "addSensor4Btn", session.realSessionID));
		button_addSensor2Btn = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this, "addSensor2Btn", session.realSessionID));
		button_addSensor1Btn = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this, "addSensor1Btn", session.realSessionID));
		button_addSensor0Btn = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this, "addSensor0Btn", session.realSessionID));
		// The type edits for slots 0 to 4 are built after the buttons. Each forwards to its
		// sensorNType_processOutput hook.
		edit_sensor0Type = new PDAppServerXMLEdit(new PDAppServerXMLEditInfo(this, null, "sensor0Type", "", session.realSessionID)) {

			@Override
			public String processOutput(String inString) { return sensor0Type_processOutput(inString); }
		}   ;	
		edit_sensor1Type = new PDAppServerXMLEdit(new PDAppServerXMLEditInfo(this, null, "sensor1Type", "", session.realSessionID)) {

			@Override
			public String processOutput(String inString) { return sensor1Type_processOutput(inString); }
		}   ;	
		edit_sensor2Type = new PDAppServerXMLEdit(new PDAppServerXMLEditInfo(this, null, "sensor2Type", "", session.realSessionID)) {

			@Override
			public String processOutput(String inString) { return sensor2Type_processOutput(inString); }
		}   ;	
		edit_sensor3Type = new PDAppServerXMLEdit(new PDAppServerXMLEditInfo(this, null, "sensor3Type", "", session.realSessionID)) {

			@Override
			public String processOutput(String inString) { return sensor3Type_processOutput(inString); }
		}   ;	
		edit_sensor4Type = new PDAppServerXMLEdit(new PDAppServerXMLEditInfo(this, null, "sensor4Type", "", session.realSessionID)) {

			@Override
			public String processOutput(String inString) { return sensor4Type_processOutput(inString); }
		}   ;	
		// Slots 5 to 7 are each built as one group, in the order name, temperature, delete button,
		// add button and type, mirroring their field declarations.
		edit_sensor5 = new PDAppServerXMLEdit(new PDAppServerXMLEditInfo(this, null, "sensor5", "", session.realSessionID)) {

			@Override
			public String processOutput(String inString) { return sensor5_processOutput(inString); }
		}   ;	
		edit_sensor5Temperature = new PDAppServerXMLEdit(new PDAppServerXMLEditInfo(this, null, "sensor5Temperature", "", session.realSessionID)) {

			@Override
			public String processOutput(String inString) { return sensor5Temperature_processOutput(inString); }
		}   ;	
		// Slot 5 buttons are built in the same way as those for slots 0 to 4.
		button_deleteSensor5Btn = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this, "deleteSensor5Btn", session.realSessionID));
		button_addSensor5Btn = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this, "addSensor5Btn", session.realSessionID));
		edit_sensor5Type = new PDAppServerXMLEdit(new PDAppServerXMLEditInfo(this, null, "sensor5Type", "", session.realSessionID)) {

			@Override
			public String processOutput(String inString) { return sensor5Type_processOutput(inString); }
		}   ;	
		// Slot 6 group, built with the same sequence as slot 5.
		edit_sensor6 = new PDAppServerXMLEdit(new PDAppServerXMLEditInfo(this, null, "sensor6", "", session.realSessionID)) {

			@Override
			public String processOutput(String inString) { return sensor6_processOutput(inString); }
		}   ;	
		edit_sensor6Temperature = new PDAppServerXMLEdit(new PDAppServerXMLEditInfo(this, null, "sensor6Temperature", "", session.realSessionID)) {

			@Override
			public String processOutput(String inString) { return sensor6Temperature_processOutput(inString); }
		}   ;	
		button_deleteSensor6Btn = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this, "deleteSensor6Btn", session.realSessionID));
		button_addSensor6Btn = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this, "addSensor6Btn", session.realSessionID));
		edit_sensor6Type = new PDAppServerXMLEdit(new PDAppServerXMLEditInfo(this, null, "sensor6Type", "", session.realSessionID)) {

			@Override
			public String processOutput(String inString) { return sensor6Type_processOutput(inString); }
		}   ;	
		// Slot 7 group, the last widgets created, which completes the constructor.
		edit_sensor7 = new PDAppServerXMLEdit(new PDAppServerXMLEditInfo(this, null, "sensor7", "", session.realSessionID)) {

			@Override
			public String processOutput(String inString) { return sensor7_processOutput(inString); }
		}   ;	
		edit_sensor7Temperature = new PDAppServerXMLEdit(new PDAppServerXMLEditInfo(this, null, "sensor7Temperature", "", session.realSessionID)) {

			@Override
			public String processOutput(String inString) { return sensor7Temperature_processOutput(inString); }
		}   ;	
		button_deleteSensor7Btn = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this, "deleteSensor7Btn", session.realSessionID));
		button_addSensor7Btn = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this, "addSensor7Btn", session.realSessionID));
		edit_sensor7Type = new PDAppServerXMLEdit(new PDAppServerXMLEditInfo(this, null, "sensor7Type", "", session.realSessionID)) {

			@Override
			public String processOutput(String inString) { return sensor7Type_processOutput(inString); }
		}   ;	
	}

	/**
	 * Declared abstract here even though it overrides the base type's method, so every concrete
	 * sensors mask must supply its own rendering entry point.
	 */
	@Override
	public abstract void show(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;
	/**
	 * The sixteen handlers below, one add and one delete for each slot 0 to 7, all share the show
	 * signature: session, a raw Hashtable of parameters and the output container. Each one may
	 * throw PDAppServerException.
	 */
	public abstract void onSensor5Add(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;
	public abstract void onSensor5Delete(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;
	public abstract void onSensor0Delete(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;
	public abstract void onSensor1Delete(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;
	public abstract void onSensor2Delete(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;
	public abstract void onSensor3Delete(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;
	public abstract void onSensor4Delete(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;
	public abstract void onSensor3Add(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;
	public abstract void onSensor1Add(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;
	public abstract void onSensor2Add(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;
	public abstract void onSensor4Add(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;
	public abstract void onSensor0Add(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;
	public abstract void onSensor6Add(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;
	public abstract void onSensor6Delete(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;
	public abstract void onSensor7Add(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;
	public abstract void onSensor7Delete(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

    /**
     * Returns the constant "sensors" for every instance, whatever instance string was passed to
     * the constructor.
     */
    public String getMaskName() { 
        return "sensors";
    }

    /**
     * Only switches the container's draw mode to "valueupdate". It reads no parameters and touches
     * no widget, so a subclass that needs widget values refreshed must do that itself, either in
     * an override or before this call.
     */
    public void valueupdate(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
        xmlContainer.setDrawMode("valueupdate");
    }

	/**
	 * Every hook from here down is the identity. It returns its argument as it is, so a null input
	 * yields null, and an empty string stays empty. Override one in a subclass to change only its
	 * widget's rendered text.
	 */
	protected String TCLabel1_processOutput(String inString) { return inString; }
	protected String TCLabel2_processOutput(String inString) { return inString; }
	protected String TCLabel3_processOutput(String inString) { return inString; }
	protected String TCLabel4_processOutput(String inString) { return inString; }
	protected String TCLabel5_processOutput(String inString) { return inString; }
	protected String TCLabel6_processOutput(String inString) { return inString; }
	protected String TCLabel7_processOutput(String inString) { return inString; }
	protected String TCLabel8_processOutput(String inString) { return inString; }
	protected String TCLabel10_processOutput(String inString) { return inString; }
	protected String TCLabel11_processOutput(String inString) { return inString; }
	protected String TCLabel12_processOutput(String inString) { return inString; }
	protected String TCLabel13_processOutput(String inString) { return inString; }
	protected String TCLabel14_processOutput(String inString) { return inString; }
	protected String TCLabel15_processOutput(String inString) { return inString; }
	protected String TCLabel16_processOutput(String inString) { return inString; }
	protected String TCLabel17_processOutput(String inString) { return inString; }
	/**
	 * TCLabel9's hook sits after TCLabel17's, following the declaration order of the fields rather
	 * than numeric order.
	 */
	protected String TCLabel9_processOutput(String inString) { return inString; }
	/**
	 * Name edit hooks for slots 0 to 4. Each receives the text its edit is about to output and
	 * returns it unchanged.
	 */
	protected String sensor0_processOutput(String inString) { return inString; }
	protected String sensor1_processOutput(String inString) { return inString; }
	protected String sensor2_processOutput(String inString) { return inString; }
	protected String sensor3_processOutput(String inString) { return inString; }
	protected String sensor4_processOutput(String inString) { return inString; }
	/**
	 * Temperature edit hooks for slots 0 to 4. As written, they do not format, round or append
	 * units.
	 */
	protected String sensor0Temperature_processOutput(String inString) { return inString; }
	protected String sensor1Temperature_processOutput(String inString) { return inString; }
	protected String sensor2Temperature_processOutput(String inString) { return inString; }
	protected String sensor3Temperature_processOutput(String inString) { return inString; }
	protected String sensor4Temperature_processOutput(String inString) { return inString; }
	/**
	 * Type edit hooks for slots 0 to 4, identity like the rest.
	 */
	protected String sensor0Type_processOutput(String inString) { return inString; }
	protected String sensor1Type_processOutput(String inString) { return inString; }
	protected String sensor2Type_processOutput(String inString) { return inString; }
	protected String sensor3Type_processOutput(String inString) { return inString; }
	protected String sensor4Type_processOutput(String inString) { return inString; }
	/**
	 * Slot 5 hooks for the name, temperature and type edits, kept together like the slot 5 fields.
	 */
	protected String sensor5_processOutput(String inString) { return inString; }
	protected String sensor5Temperature_processOutput(String inString) { return inString; }
	protected String sensor5Type_processOutput(String inString) { return inString; }
	/**
	 * Slot 6 hooks, in the same name, temperature and type order.
	 */
	protected String sensor6_processOutput(String inString) { return inString; }
	protected String sensor6Temperature_processOutput(String inString) { return inString; }
	protected String sensor6Type_processOutput(String inString) { return inString; }
	/**
	 * Slot 7 hooks, the last of the twenty-four edit hooks, again identity.
	 */
	protected String sensor7_processOutput(String inString) { return inString; }
	protected String sensor7Temperature_processOutput(String inString) { return inString; }
	protected String sensor7Type_processOutput(String inString) { return inString; }
}
