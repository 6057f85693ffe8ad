/*
 * Backs the temperature-sensor mask of the app server. When shown, it opens serial communication
 * to the device and lists eight sensor slots; the user's add, change and delete clicks become
 * commands built by a MeassurementStepControl. Each command the step control returns is inserted
 * into the XML container, and the handlers then set the container to a value update. setSensorIDs
 * stores the eight addresses and types in the session through the module application and fills two
 * local tables keyed by address, which setSensor and deleteSensor later read. The module
 * application is looked up only in show, so every other handler that uses it relies on show having
 * run first for this instance.
 */
package lorreVel.masks;

import AppServer.basic.PDAppServerException;
import AppServer.basic.Session;
import AppServer.display_logic.XMLDisplayPluginContainer;
import AppServer.interface_logic.InternalDeviceUsageInterface;

import java.util.Hashtable;
import java.util.Vector;

import wow.basic.communication.SerialPortInfo;

import lorreVel.application.WoWCoolius2700PCModuleApplication;
import lorreVel.components.serverside.MeassurementStepControl;
import lorreVel.components.serverside.MeassurementStepControlCallback;
import lorreVel.components.serverside.MeassurementStepControlInfo;

/**
 * Implements both the step-control callback and the internal-device interface, so the same object
 * receives device reports and also answers which devices the mask needs and whether they are free.
 */
public class Mask_sensorsImpl extends Mask_sensorsStub implements MeassurementStepControlCallback, InternalDeviceUsageInterface{

    /**
     * Built once per mask instance in the constructor; every device command in this class comes
     * from it as a value to insert into the XML container.
     */
    private MeassurementStepControl step_control;
    /**
     * Assigned only in show, from the application's registry; it stays null until show has run, so
     * handlers that call it before then fail.
     */
    private WoWCoolius2700PCModuleApplication myApp;

    /**
     * Maps a sensor address to the control number of its slot, 17 for slot 0 up to 24 for slot 7,
     * and is rebuilt from scratch by each setSensorIDs call. When two slots share an address, the
     * later slot wins: empty slots 6 and 7, both stored under "", leave "" mapped to 24.
     */
    private Hashtable<String,Integer> 	sensorIDs	= new Hashtable<String,Integer>();
    /**
     * Maps the same addresses to the type code last passed to setSensorIDs; setSensor compares
     * against it but never writes to it.
     */
    private Hashtable<String,Integer> 	sensorTypes	= new Hashtable<String,Integer>();

    public Mask_sensorsImpl(Session session, String instance)
            throws PDAppServerException {
        super(session, instance);
        // Passes this mask both inside the info object and as the callback, together with the
        // instance name "control" and the session's real session id, so the step control's
        // callbacks land on this object.
        step_control = new MeassurementStepControl(new MeassurementStepControlInfo(this, "control", session.realSessionID), this);
    }

    @Override
    public void show(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)
            throws PDAppServerException {
        // Resolves the module application on every show; the cast throws ClassCastException if an
        // object of another type is registered under that name.
        myApp = (WoWCoolius2700PCModuleApplication) application.getRegisteredModuleApplication("lorreVel");
        SerialPortInfo port = myApp.getPortInfo(session);
        // Without a stored port, only the mask layout is sent and no connection is opened; with a
        // port, the open command is inserted ahead of the layout.
        if (port != null) {
            xmlContainer.insertValue(step_control.openCommunication(true, port, "", "", true, myApp.getTimeout(session)));
        }
        xmlContainer.insertMask(getMaskLayout());
    }

    /**
     * Has an empty body, so the device-active notification changes nothing on this mask.
     */
    public void deviceActiveCallback(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)
            throws PDAppServerException {
    }

    /**
     * Turns a stored type code into the text for the type field. Codes "1" to "5" map to fixed
     * strings; any other value gives "not set". A null code also gives "not set", because equals
     * is called on the literal, not on the argument.
     */
    private String getSensorType(String type){
        String _type = "not set";
        if( "1".equals(type) ){
            _type = "Vent";
        } else if( "2".equals(type) ){
            _type = "8";
        } else if( "3".equals(type) ){
            _type = "10";
        } else if( "4".equals(type) ){
            _type = "13";
        } else if( "5".equals(type) ){
            _type = "19";
        }
        return _type;
    }

    /**
     * Handles an ARP connect: the close command is always queued first, and the reopen is added
     * after it in the same container, so the device sees close then open.
     */
    @Override
    public void ARPConfiguration(SerialPortInfo port, Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)
            throws PDAppServerException {
        xmlContainer.insertValue(step_control.closeCommunication());  // close serial port for ARP connect
        // The reopen uses the port stored for the session. It happens only when both the port
        // passed in and the stored port are set.
        SerialPortInfo _port = myApp.getPortInfo(session);
        if (port != null && _port != null) {
            xmlContainer.insertValue(step_control.openCommunication(true, _port, "", "", true, myApp.getTimeout(session)));
        }
        // Ends with a value update, the same draw mode that every acting handler in this class
        // sets.
        xmlContainer.setDrawMode("valueupdate"); 
    }

    @Override
    public void autoPrint(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)
            throws PDAppServerException {
    }	

    /**
     * Has an empty body: status reports from the step control reach no field of this mask.
     */
    @Override
    public void statusChanged(int runningOperation,
            int runningOperationStatus, int errorCode, double hp, double lp,
            double recoveredAmount, double recoveredOil,
            double chargedRefrigerant, double oilInjected, double dyeInjected,
            Session session, Hashtable params,
            XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
    }

    @Override
    public void values(double hp, double lp, double temp, int time,
            double oil_level1, double oil_level2, int errorCode, Session session,
            Hashtable params, XMLDisplayPluginContainer xmlContainer)
            throws PDAppServerException {
        // The sensors' temperatures are kept live through initStepMask; the third value here is
        // the recovered-oil level, not a temperature.
    }

    /**
     * Constraint reports from the device are accepted and ignored here. The step control's own
     * setConstraints, which setSensor calls, is a different method with two arguments.
     */
    @Override
    public void setConstraints (double REC_PAUSE_TIME, double REC_PRES_MAX,
            double REC_CYCLES, double REC_OIL_WAIT_TIME,
            double REC_OIL_RUN_TIME, double REC_OIL_REL_TIME,
            double REC_TIMEOUT, double EVAC_CHECK_TIME, double CHARGE_MIN,
            double CHARGE_TIMEOUT, double MIN_OIL1,	double MIN_OIL2, double MIN_OIL3,
            double MIN_OIL4, String WORKSHOP_ID_STRING,
            String UNIQUE_SERIAL_NUMBER, String VERSION_NUMBER,
            Session session, Hashtable params,
            XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
    }


    /**
     * Delegates to the module application, so it needs myApp, which only show sets.
     */
    public String getWizard (int wizardID, Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException{
        return myApp.getWizard(wizardID, session, params, xmlContainer);
    }

    @Override
    public void countdownReached(double hp, double lp,
            double vent_temperature, Session session, Hashtable params,
            XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
    }

    ////////////////////////////////////////////////////////////////////////////////////  temp_sensor part

    @Override
    public void setSensor (int sensorNr, String sensorAddress, int sensorType, Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)
            throws PDAppServerException {
        // Handles a sensor report. The address is looked up in the tables that setSensorIDs
        // filled; an address not in them is ignored, and so is the reported slot number.
        Integer nr = sensorIDs.get(sensorAddress);
        Integer type = sensorTypes.get(sensorAddress);
        // type is an Integer and sensorType an int, so != unboxes and compares the numbers.
        // Example: an address stored for slot 2 (control 19) with type 2, reported with type 3,
        // sends setConstraints(19, "3"). A matching type sends nothing, and the local table keeps
        // the old type either way.
        if( nr != null && type != sensorType){
            xmlContainer.insertValue(step_control.setConstraints(nr, "" + sensorType));
        } 
    }

	/**
	 * Receives all eight slots at once and replaces the whole configuration.
	 */
	@Override
	public void setSensorIDs(String sensor0, String sensor1,
            String sensor2, String sensor3,
            String sensor4, String sensor5,
            String sensor6,	String sensor7,
            int sensor0Type, int sensor1Type,
            int sensor2Type, int sensor3Type,
            int sensor4Type, int sensor5Type,
            int sensor6Type, int sensor7Type,
            Session session, Hashtable params,
            XMLDisplayPluginContainer xmlContainer)
                    throws PDAppServerException {

        // Clears the table first so that addresses from an earlier call, no longer present, cannot
        // still be found by setSensor or deleteSensor.
        sensorIDs.clear();
        // Slot n gets control number 17 + n; deleteSensor subtracts 17 again to recover the slot
        // index.
        sensorIDs.put(sensor0, 17);
        sensorIDs.put(sensor1, 18);
        sensorIDs.put(sensor2, 19);
        sensorIDs.put(sensor3, 20);
        sensorIDs.put(sensor4, 21);
        sensorIDs.put(sensor5, 22);
        sensorIDs.put(sensor6, 23);
        sensorIDs.put(sensor7, 24);

        // Keyed by the same addresses as sensorIDs, so duplicate addresses also overwrite here,
        // and the later slot's type wins.
        sensorTypes.clear();
        sensorTypes.put(sensor0, sensor0Type);
        sensorTypes.put(sensor1, sensor1Type);
        sensorTypes.put(sensor2, sensor2Type);
        sensorTypes.put(sensor3, sensor3Type);
        sensorTypes.put(sensor4, sensor4Type);
        sensorTypes.put(sensor5, sensor5Type);
        sensorTypes.put(sensor6, sensor6Type);
        sensorTypes.put(sensor7, sensor7Type);

        //store IDs in Session
        myApp.setSensor0Id(sensor0, session);
        // Types are stored as strings, the form in which loadData reads them back and
        // getSensorType maps them.
        myApp.setSensor0Type(""+sensor0Type, session);
        myApp.setSensor1Id(sensor1, session);
        myApp.setSensor1Type(""+sensor1Type, session);
        myApp.setSensor2Id(sensor2, session);
        myApp.setSensor2Type(""+sensor2Type, session);
        myApp.setSensor3Id(sensor3, session);
        myApp.setSensor3Type(""+sensor3Type, session);
        myApp.setSensor4Id(sensor4, session);
        myApp.setSensor4Type(""+sensor4Type, session);
        myApp.setSensor5Id(sensor5, session);
        myApp.setSensor5Type(""+sensor5Type, session);
        myApp.setSensor6Id(sensor6, session);
        myApp.setSensor6Type(""+sensor6Type, session);
        myApp.setSensor7Id(sensor7, session);
        myApp.setSensor7Type(""+sensor7Type, session);

        // Redraws the slots from the session values just stored rather than from the parameters,
        // so the display shows what the module application holds.
        loadData (session, params, xmlContainer);
    }

    /**
     * Rebuilds every slot's fields and buttons from the session and then sends the step control's
     * mask set-up, so the session must already hold the IDs and types.
     */
    private void loadData (Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException{
        // Once the flag is set, every later free slot gets its add button disabled.
        boolean addSensor = false; //set once an empty slot has been offered for adding; further empty slots stay disabled
        //load stored Data
        edit_sensor0.setValue(myApp.getSensor0Id(session));
        edit_sensor1.setValue(myApp.getSensor1Id(session));
        edit_sensor2.setValue(myApp.getSensor2Id(session));
        edit_sensor3.setValue(myApp.getSensor3Id(session));
        edit_sensor4.setValue(myApp.getSensor4Id(session));
        edit_sensor5.setValue(myApp.getSensor5Id(session));
        edit_sensor6.setValue(myApp.getSensor6Id(session));
        edit_sensor7.setValue(myApp.getSensor7Id(session));

        // An occupied slot shows its mapped type, a change label and an enabled delete button. A
        // free slot clears its type field, shows an add label and disables delete.
        if ( ! "".equals(myApp.getSensor0Id(session)) ){
            edit_sensor0Type.setValue(getSensorType(myApp.getSensor0Type(session)));
            button_addSensor0Btn.setValue(application.getLabel("#change#"));
            button_deleteSensor0Btn.setVisibleStateEnabled();
            xmlContainer.insertValue(button_addSensor0Btn.show(params));
            xmlContainer.insertValue(button_deleteSensor0Btn.show(params));
        } else {
            // A free slot 0 takes the one add offer, so every later free slot gets a disabled add
            // button.
            addSensor = true;
            edit_sensor0Type.setValue("");
            button_addSensor0Btn.setValue(application.getLabel("#add#"));
            button_deleteSensor0Btn.setVisibleStateDisabled();
            xmlContainer.insertValue(button_addSensor0Btn.show(params));
            xmlContainer.insertValue(button_deleteSensor0Btn.show(params));
        }
        if ( ! "".equals(myApp.getSensor1Id(session)) ){
            edit_sensor1Type.setValue(getSensorType(myApp.getSensor1Type(session)));
            button_addSensor1Btn.setValue(application.getLabel("#change#"));
            button_addSensor1Btn.setVisibleStateEnabled();
            button_deleteSensor1Btn.setVisibleStateEnabled();
            xmlContainer.insertValue(button_addSensor1Btn.show(params));
            xmlContainer.insertValue(button_deleteSensor1Btn.show(params));
        } else {
            // Only the first free slot in slot order gets an enabled add button. Example: with
            // slots 0 and 1 occupied and 2 to 7 free, slot 2 is enabled and sets the flag, and
            // slots 3 to 7 are disabled.
            if ( addSensor ) {
                button_addSensor1Btn.setVisibleStateDisabled();
            } else {
                button_addSensor1Btn.setVisibleStateEnabled();
                addSensor = true;
            }
            button_addSensor1Btn.setValue(application.getLabel("#add#"));
            edit_sensor1Type.setValue("");
            button_deleteSensor1Btn.setVisibleStateDisabled();
            xmlContainer.insertValue(button_addSensor1Btn.show(params));
            xmlContainer.insertValue(button_deleteSensor1Btn.show(params));
        }
        if ( ! "".equals(myApp.getSensor2Id(session)) ){
            edit_sensor2Type.setValue(getSensorType(myApp.getSensor2Type(session)));
            button_addSensor2Btn.setValue(application.getLabel("#change#"));
            button_addSensor2Btn.setVisibleStateEnabled();
            button_deleteSensor2Btn.setVisibleStateEnabled();
            xmlContainer.insertValue(button_addSensor2Btn.show(params));
            xmlContainer.insertValue(button_deleteSensor2Btn.show(params));
        } else {
            // Same rule as slot 1: enabled only if no earlier slot was free.
            if ( addSensor ){
                button_addSensor2Btn.setVisibleStateDisabled();
            } else {
                button_addSensor2Btn.setVisibleStateEnabled();
                addSensor = true;
            }
            button_addSensor2Btn.setValue(application.getLabel("#add#"));
            edit_sensor2Type.setValue("");
            button_deleteSensor2Btn.setVisibleStateDisabled();
            xmlContainer.insertValue(button_addSensor2Btn.show(params));
            xmlContainer.insertValue(button_deleteSensor2Btn.show(params));
        }
        if ( ! "".equals(myApp.getSensor3Id(session)) ){
            edit_sensor3Type.setValue(getSensorType(myApp.getSensor3Type(session)));
            button_addSensor3Btn.setValue(application.getLabel("#change#"));
            button_addSensor3Btn.setVisibleStateEnabled();
            button_deleteSensor3Btn.setVisibleStateEnabled();
            xmlContainer.insertValue(button_addSensor3Btn.show(params));
            xmlContainer.insertValue(button_deleteSensor3Btn.show(params));
        } else {
            if ( addSensor) {
                button_addSensor3Btn.setVisibleStateDisabled();
            } else {
                button_addSensor3Btn.setVisibleStateEnabled();
                addSensor = true;
            }
            button_addSensor3Btn.setValue(application.getLabel("#add#"));
            edit_sensor3Type.setValue("");
            button_deleteSensor3Btn.setVisibleStateDisabled();
            xmlContainer.insertValue(button_addSensor3Btn.show(params));
            xmlContainer.insertValue(button_deleteSensor3Btn.show(params));
        }
        if ( ! "".equals(myApp.getSensor4Id(session)) ){
            edit_sensor4Type.setValue(getSensorType(myApp.getSensor4Type(session)));
            button_addSensor4Btn.setValue(application.getLabel("#change#"));
            button_addSensor4Btn.setVisibleStateEnabled();
            button_deleteSensor4Btn.setVisibleStateEnabled();
            xmlContainer.insertValue(button_addSensor4Btn.show(params));
            xmlContainer.insertValue(button_deleteSensor4Btn.show(params));
        } else {
            if ( addSensor ) {
                button_addSensor4Btn.setVisibleStateDisabled();
            } else {
                button_addSensor4Btn.setVisibleStateEnabled();
                addSensor = true;
            }
            button_addSensor4Btn.setValue(application.getLabel("#add#"));
            edit_sensor4Type.setValue("");
            button_deleteSensor4Btn.setVisibleStateDisabled();
            xmlContainer.insertValue(button_addSensor4Btn.show(params));
            xmlContainer.insertValue(button_deleteSensor4Btn.show(params));
        }
        if ( ! "".equals(myApp.getSensor5Id(session)) ){
            edit_sensor5Type.setValue(getSensorType(myApp.getSensor5Type(session)));
            button_addSensor5Btn.setValue(application.getLabel("#change#"));
            button_addSensor5Btn.setVisibleStateEnabled();
            button_deleteSensor5Btn.setVisibleStateEnabled();
            xmlContainer.insertValue(button_addSensor5Btn.show(params));
            xmlContainer.insertValue(button_deleteSensor5Btn.show(params));
        } else {
            if ( addSensor ) {
                button_addSensor5Btn.setVisibleStateDisabled();
            } else {
                button_addSensor5Btn.setVisibleStateEnabled();
                addSensor = true;
            }
            button_addSensor5Btn.setValue(application.getLabel("#add#"));
            edit_sensor5Type.setValue("");
            button_deleteSensor5Btn.setVisibleStateDisabled();
            xmlContainer.insertValue(button_addSensor5Btn.show(params));
            xmlContainer.insertValue(button_deleteSensor5Btn.show(params));
        }
        if ( ! "".equals(myApp.getSensor6Id(session)) ){
            edit_sensor6Type.setValue(getSensorType(myApp.getSensor6Type(session)));
            button_addSensor6Btn.setValue(application.getLabel("#change#"));
            button_addSensor6Btn.setVisibleStateEnabled();
            button_deleteSensor6Btn.setVisibleStateEnabled();
            xmlContainer.insertValue(button_addSensor6Btn.show(params));
            xmlContainer.insertValue(button_deleteSensor6Btn.show(params));
        } else {
            if ( addSensor ) {
                button_addSensor6Btn.setVisibleStateDisabled();
            } else {
                button_addSensor6Btn.setVisibleStateEnabled();
                addSensor = true;
            }
            button_addSensor6Btn.setValue(application.getLabel("#add#"));
            edit_sensor6Type.setValue("");
            button_deleteSensor6Btn.setVisibleStateDisabled();
            xmlContainer.insertValue(button_addSensor6Btn.show(params));
            xmlContainer.insertValue(button_deleteSensor6Btn.show(params));
        }
        if ( ! "".equals(myApp.getSensor7Id(session)) ){
            edit_sensor7Type.setValue(getSensorType(myApp.getSensor7Type(session)));
            button_addSensor7Btn.setValue(application.getLabel("#change#"));
            button_addSensor7Btn.setVisibleStateEnabled();
            button_deleteSensor7Btn.setVisibleStateEnabled();
            xmlContainer.insertValue(button_addSensor7Btn.show(params));
            xmlContainer.insertValue(button_deleteSensor7Btn.show(params));
        } else {
            // Slot 7 is the last slot; if it is the first free one, it gets the enabled add button
            // and the flag is set with no slot left to read it.
            if ( addSensor ) {
                button_addSensor7Btn.setVisibleStateDisabled();
            } else {
                button_addSensor7Btn.setVisibleStateEnabled();
                addSensor = true;
            }
            button_addSensor7Btn.setValue(application.getLabel("#add#"));
            edit_sensor7Type.setValue("");
            button_deleteSensor7Btn.setVisibleStateDisabled();
            xmlContainer.insertValue(button_addSensor7Btn.show(params));
            xmlContainer.insertValue(button_deleteSensor7Btn.show(params));
        }

        // Every address, type and temperature field is made read-only, so the only edits on this
        // mask go through the add, change and delete buttons.
        edit_sensor0.setReadOnly(true);
        edit_sensor1.setReadOnly(true);
        edit_sensor2.setReadOnly(true);
        edit_sensor3.setReadOnly(true);
        edit_sensor4.setReadOnly(true);
        edit_sensor5.setReadOnly(true);
        edit_sensor6.setReadOnly(true);
        edit_sensor7.setReadOnly(true);
        edit_sensor0Type.setReadOnly(true);
        edit_sensor1Type.setReadOnly(true);
        edit_sensor2Type.setReadOnly(true);
        edit_sensor3Type.setReadOnly(true);
        edit_sensor4Type.setReadOnly(true);
        edit_sensor5Type.setReadOnly(true);
        edit_sensor6Type.setReadOnly(true);
        edit_sensor7Type.setReadOnly(true);
        edit_sensor0Temperature.setReadOnly(true);
        edit_sensor1Temperature.setReadOnly(true);
        edit_sensor2Temperature.setReadOnly(true);
        edit_sensor3Temperature.setReadOnly(true);
        edit_sensor4Temperature.setReadOnly(true);
        edit_sensor5Temperature.setReadOnly(true);
        edit_sensor6Temperature.setReadOnly(true);
        edit_sensor7Temperature.setReadOnly(true);

        // Of all the arguments, only the trailing eight triples carry values. For each slot, in
        // order 0 to 7, the triple is the temperature field's instance name, an empty string and
        // the address read back from that slot's field, which was just loaded above.
        xmlContainer.insertValue(step_control.initStepMask(getInstance(), "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", edit_sensor0Temperature.getInstanceName(),"",edit_sensor0.getValue(),
                edit_sensor1Temperature.getInstanceName(),"",edit_sensor1.getValue(),
                edit_sensor2Temperature.getInstanceName(),"",edit_sensor2.getValue(),
                edit_sensor3Temperature.getInstanceName(),"",edit_sensor3.getValue(),
                edit_sensor4Temperature.getInstanceName(),"",edit_sensor4.getValue(),
                edit_sensor5Temperature.getInstanceName(),"",edit_sensor5.getValue(),
                edit_sensor6Temperature.getInstanceName(),"",edit_sensor6.getValue(),
                edit_sensor7Temperature.getInstanceName(),"",edit_sensor7.getValue()));
        // The fields are shown after initStepMask is inserted, so the set-up command comes before
        // the field values in the container.
        xmlContainer.insertValue(edit_sensor0.show(params));
        xmlContainer.insertValue(edit_sensor1.show(params));
        xmlContainer.insertValue(edit_sensor2.show(params));
        xmlContainer.insertValue(edit_sensor3.show(params));
        xmlContainer.insertValue(edit_sensor4.show(params));
        xmlContainer.insertValue(edit_sensor5.show(params));
        xmlContainer.insertValue(edit_sensor6.show(params));
        xmlContainer.insertValue(edit_sensor7.show(params));
        xmlContainer.insertValue(edit_sensor0Type.show(params));
        xmlContainer.insertValue(edit_sensor1Type.show(params));
        xmlContainer.insertValue(edit_sensor2Type.show(params));
        xmlContainer.insertValue(edit_sensor3Type.show(params));
        xmlContainer.insertValue(edit_sensor4Type.show(params));
        xmlContainer.insertValue(edit_sensor5Type.show(params));
        xmlContainer.insertValue(edit_sensor6Type.show(params));
        xmlContainer.insertValue(edit_sensor7Type.show(params));
        xmlContainer.insertValue(edit_sensor0Temperature.show(params));
        xmlContainer.insertValue(edit_sensor1Temperature.show(params));
        xmlContainer.insertValue(edit_sensor2Temperature.show(params));
        xmlContainer.insertValue(edit_sensor3Temperature.show(params));
        xmlContainer.insertValue(edit_sensor4Temperature.show(params));
        xmlContainer.insertValue(edit_sensor5Temperature.show(params));
        xmlContainer.insertValue(edit_sensor6Temperature.show(params));
        xmlContainer.insertValue(edit_sensor7Temperature.show(params));
        // Sets a value update so the rebuilt fields and buttons replace the current values.
        xmlContainer.setDrawMode("valueupdate"); 
    }

    /**
     * Looks the address up in sensorIDs and turns its control number back into the slot index, for
     * example 19 gives slot 2. It then sends mode 2 for that index. An address not in the table,
     * such as one read before any setSensorIDs call, sends nothing but still sets the draw mode.
     */
    private void deleteSensor (String value, Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException{
        Integer sensorID = sensorIDs.get(value); 
        if (sensorID != null) {
            int nr = sensorID - 17;
            xmlContainer.insertValue(step_control.setTempSensMode(2, nr));
        }
        xmlContainer.setDrawMode("valueupdate"); 
    }

    @Override
    public void onSensor0Delete (Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) 
            throws PDAppServerException {
        // Each delete handler passes the address currently shown in its slot's field, so the
        // lookup finds the slot only if that field matches what setSensorIDs stored.
        deleteSensor( edit_sensor0.getValue(), session, params, xmlContainer);
    }
    @Override
    public void onSensor1Delete (Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) 
            throws PDAppServerException{
        deleteSensor( edit_sensor1.getValue(), session, params, xmlContainer);
    }
    @Override
    public void onSensor2Delete (Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) 
            throws PDAppServerException{
        deleteSensor( edit_sensor2.getValue(), session, params, xmlContainer);
    }
    @Override
    public void onSensor3Delete (Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) 
            throws PDAppServerException{
        deleteSensor( edit_sensor3.getValue(), session, params, xmlContainer);
    }
    @Override
    public void onSensor4Delete (Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) 
            throws PDAppServerException{
        deleteSensor( edit_sensor4.getValue(), session, params, xmlContainer);
    }
    @Override
    public void onSensor5Delete (Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) 
            throws PDAppServerException{
        deleteSensor( edit_sensor5.getValue(), session, params, xmlContainer);
    }
    @Override
    public void onSensor6Delete (Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) 
            throws PDAppServerException{
        deleteSensor( edit_sensor6.getValue(), session, params, xmlContainer);
    }
    @Override
    public void onSensor7Delete (Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) 
            throws PDAppServerException{
        deleteSensor( edit_sensor7.getValue(), session, params, xmlContainer);
    }

    @Override
    public void onSensor7Add (Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) 
            throws PDAppServerException{
        // Add handlers pass the slot index plus one, here 8 for slot 7. A non-empty type field
        // marks an occupied slot, which addSensor handles as a change.
        addSensor (8, ! ( "".equals(edit_sensor7Type.getValue()) ), session, params, xmlContainer);
    }
    @Override
    public void onSensor6Add (Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) 
            throws PDAppServerException{
        addSensor (7, ! ( "".equals(edit_sensor6Type.getValue()) ), session, params, xmlContainer);
    }
    @Override
    public void onSensor5Add (Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) 
            throws PDAppServerException{
        addSensor (6, ! ( "".equals(edit_sensor5Type.getValue()) ), session, params, xmlContainer);
    }
    @Override
    public void onSensor4Add (Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) 
            throws PDAppServerException{
        addSensor (5, ! ( "".equals(edit_sensor4Type.getValue()) ), session, params, xmlContainer);
    }
    @Override
    public void onSensor3Add (Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) 
            throws PDAppServerException{
        addSensor (4, ! ( "".equals(edit_sensor3Type.getValue()) ), session, params, xmlContainer);
    }
    @Override
    public void onSensor2Add (Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) 
            throws PDAppServerException{
        addSensor (3, ! ("".equals(edit_sensor2Type.getValue()) ), session, params, xmlContainer);
    }
    @Override
    public void onSensor1Add (Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) 
            throws PDAppServerException{
        addSensor (2, ! ("".equals(edit_sensor1Type.getValue())), session, params, xmlContainer);
    }
    @Override
    public void onSensor0Add (Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) 
            throws PDAppServerException{
        // Slot 0 passes 1; its type field is empty when loadData found no stored address for that
        // slot.
        addSensor (1, ! ("".equals(edit_sensor0Type.getValue())), session, params, xmlContainer);
    }

    /**
     * For an occupied slot, only the pairing command is sent, with a null list. For a free slot,
     * every stored non-empty address is gathered in slot order and passed with the pairing
     * command, after a mode 1 command for index 0.
     */
    private void addSensor (int nr, boolean newSensorType, Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) 
            throws PDAppServerException{
        if (newSensorType){
            xmlContainer.insertValue(step_control.pairTempSensor(nr, null));
        } else {
            // Example: slots 0 and 2 hold A and C and the rest are empty, so the list is [A, C].
            // With no occupied slot, an empty array is passed, not null.
            Vector<String> used_sensors = new Vector<String>();
            if ( ! "".equals(myApp.getSensor0Id(session)) )
                used_sensors.add(myApp.getSensor0Id(session));
            if ( ! "".equals(myApp.getSensor1Id(session)) )
                used_sensors.add(myApp.getSensor1Id(session));
            if ( ! "".equals(myApp.getSensor2Id(session)) )
                used_sensors.add(myApp.getSensor2Id(session));
            if ( ! "".equals(myApp.getSensor3Id(session)) )
                used_sensors.add(myApp.getSensor3Id(session));
            if ( ! "".equals(myApp.getSensor4Id(session)) )
                used_sensors.add(myApp.getSensor4Id(session));
            if ( ! "".equals(myApp.getSensor5Id(session)) )
                used_sensors.add(myApp.getSensor5Id(session));
            if ( ! "".equals(myApp.getSensor6Id(session)) )
                used_sensors.add(myApp.getSensor6Id(session));
            if ( ! "".equals(myApp.getSensor7Id(session)) )
                used_sensors.add(myApp.getSensor7Id(session));
            // Sized to the list, so Vector.toArray fills this array rather than allocating a new
            // one.
            String[] _sensors = new String[used_sensors.size()]; 
            // Inserted before the pairing command, so the container carries the mode change and
            // then the pairing, in that order.
            xmlContainer.insertValue(step_control.setTempSensMode(1, 0));
            xmlContainer.insertValue(step_control.pairTempSensor(nr, used_sensors.toArray(_sensors)));
        }
        // Set for both branches, so an add or change click always ends in a value update.
        xmlContainer.setDrawMode("valueupdate");
    }

    ////////////////////////////////////////////////////////////////////////////////////  END OF temp_sensor part


    @Override
    public void setFlashUpdate(int state, int progress, Session session,
            Hashtable params, XMLDisplayPluginContainer xmlContainer)
                    throws PDAppServerException {
    }

    @Override
    public void setUsage(int num_charges, int num_transfers,
            int num_recovers, int num_oil_injects, int num_dye_injects,
            int num_evacuates, int num_flushes, int num_leak_tests,
            int num_recycles, int num_auto_cycles, int last_charged,
            int last_transferred, int last_recovered,
            int last_dye_injected, int last_oil_injected, int charged,
            int recovered, int transferred, int dye_injected,
            int oil_injected, int usage_100_service, int usage_300_service,
            int usage_total, Session session, Hashtable params,
            XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
    }

    @Override
    public void setSettings(int language, int rtc_yr, int rtc_mon, int rtc_day,
            int rtc_hr, int rtc_min, int imp_pressure, int imp_weight,
            int heater, int leak_threshold, int macro_leak_threshold,
            int auto_print, int show_oil3_oil4, int hose_pre_charge,
            Session session, Hashtable params,
            XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
    }

    @Override
    public void setError(String errorMsg, Session session, Hashtable params,
            XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
        // On any error report, whatever the message, the status label switches to the
        // connecting-failed text and is shown before the reconnect request.
        label_TCLabel9.setValue(application.getLabel("#CONNECTING_FALSE#"));
        xmlContainer.insertValue(label_TCLabel9.show(params));
        // Queues the step control's reconnect command in the same response as the label, so both
        // go out together.
        xmlContainer.insertValue(step_control.reconnectARP());
        xmlContainer.setDrawMode("valueupdate"); 
    }

    @Override
    public void reconnect(Session session, Hashtable params,
            XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
    }

    @Override
    public void temperatureSensor(Session session, Hashtable params,
            XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
    }

    @Override
    public void setOptions(int options, Session session, Hashtable params,
            XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
    }

    @Override
    public void leak(Session session, Hashtable params,
            XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
    }

    /**
     * Declares a single required device, the device constant defined on the module application.
     */
    public int[] getRequiredDevices(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)
            throws PDAppServerException {
        return new int[]{WoWCoolius2700PCModuleApplication._DEVICE_COOLIUS_2700_PC};
    }
    
    public boolean isDeviceNotInUse(int deviceID, Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)
            throws PDAppServerException {
        // Reports every device id as not in use, without looking at the id or the session.
        return true;
    }

    /**
     * Has an empty body, so shutting a device down leaves this mask and its connection as they
     * are.
     */
    public void shutDown(int deviceID, Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)
            throws PDAppServerException {
    }
}
