package lorreVel.masks;

import AppServer.basic.PDAppServerException;
import AppServer.basic.Session;
import AppServer.display_logic.XMLDisplayPluginContainer;
import AppServer.interface_logic.InternalDeviceUsageInterface;

import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Properties;

import wow.basic.communication.SerialPortInfo;
import wow.basic.dialog.Button;
import wow.basic.dialog.Input;
import wow.basic.dialog.InputResult;

import lorreVel.application.WoWCoolius2700PCModuleApplication;
import lorreVel.components.serverside.MeassurementStepControl;
import lorreVel.components.serverside.MeassurementStepControlCallback;
import lorreVel.components.serverside.MeassurementStepControlInfo;

/** Class for configuration of the ARP settings.
 */
public class Mask_configurationImpl extends Mask_configurationStub
  implements MeassurementStepControlCallback, InternalDeviceUsageInterface
{
  private MeassurementStepControl step_control = null;

  private WoWCoolius2700PCModuleApplication myApp;

  private Properties props;
  
  /** Constructor of the Mask */
  public Mask_configurationImpl(Session session, String instance) throws PDAppServerException
  {
    super(session, instance);    
    step_control = new MeassurementStepControl(new MeassurementStepControlInfo(this, "control", session.realSessionID), this);   
  }

  /** Display method of the mask
  */
  public void show(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
  {
	// myApp is set only here, so ARPConfiguration, getWizard and onUpdate throw a
	// NullPointerException if they run before the first show.
	myApp = (WoWCoolius2700PCModuleApplication)(application.getRegisteredModuleApplication("lorreVel"));

	SerialPortInfo port = myApp.getPortInfo(session);
	
	// Without a port the mask shows "Demo" and opens no communication, so no constraints are
	// requested.
	if (port != null) {
	    edit_bt_connection.setValue(port.getPortName());
	    // The connection is opened before the constraints are requested, and both outputs reach
	    // the client in that order.
	    xmlContainer.insertValue(step_control.openCommunication(true, myApp.getPortInfo(session), "", "", false, myApp.getTimeout(session))); 
	    xmlContainer.insertValue(step_control.getConstraints());
	 } else {
		    edit_bt_connection.setValue("Demo");
		   }
	
	// The properties are reloaded on every show. If the file is missing or unreadable, the error
	// is only printed and props stays empty, so "firmware_version" is null. props is null until
	// the first show, so setConstraints and onCopyFirmware depend on show having run.
	props = new Properties();
	try {
	      // The path is resolved against the process working directory, not the module directory.
	      FileReader is = new FileReader("lorreVel/firmware/Firm.info");
          try {
            props.load(is); 
          } finally {
            is.close();
          }
        } catch (FileNotFoundException e) {
                 e.printStackTrace();
        }  catch (IOException e) {
                  e.printStackTrace();
        }
		
	
	// Every show resets the progress label to hidden and the update button to disabled. Only
	// setConstraints (differing version) and setError bring the label back.
	label_progress.setVisibleStateHidden();
    xmlContainer.insertValue(label_progress.show(params));
    button_updateBtn.setVisibleStateDisabled();
    xmlContainer.insertValue(button_updateBtn.show(params));
    
    xmlContainer.insertValue(edit_bt_connection.show(params));
	xmlContainer.insertValue(button_searchBtn.show(params));
	
	// Add this mask to the mask layout so that it is displayed in the client
    xmlContainer.insertMask(getMaskLayout());
  }

  public void deviceActiveCallback(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
  {	  
  }

	/** Called if the search button is pressed.
	 */
	public void onSearch(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
	{
      // The "root_dir" system property must be set. Otherwise the concatenated path starts with
      // the text "null".
      xmlContainer.insertValue(step_control.configureARP(1, System.getProperty("root_dir") + "/wow_truck_diagnosis_module/bin/"));

	  xmlContainer.setDrawMode("valueupdate");
	}

	public void ARPConfiguration(SerialPortInfo port, Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
	{
	  // The port is stored per session, and null selects demo mode, which show and onUpdate both
	  // respect.
	  myApp.setPortInfo(port, session);
	  
	  // "Demo" matches the text show uses when no port is stored.
	  edit_bt_connection.setValue((port != null) ? port.getPortName() : "Demo");
	  xmlContainer.insertValue(edit_bt_connection.show(params));	  
	  xmlContainer.setDrawMode("valueupdate");
	}

	
	/** Overrides the MeassurementStepControlCallback autoPrint method 
	 */	
	public void autoPrint(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
	{
	}

	/** Overrides the MeassurementStepControlCallback statusChanged method 
	 */	
	public void statusChanged(int runningOperation, int runningOperationStatus,int errorCode, double hp,double lp, double recoveredAmount,
							  double recoveredOil,double chargedRefrigerant, double oilInjected,double dyeInjected,Session session, Hashtable params,XMLDisplayPluginContainer xmlContainer) 
	throws PDAppServerException
	{
		
	}
	
	/** Overrides the MeassurementStepControlCallback values method */ 
	public void values(double hp, double lp, double temp, int time, double oil_level1, double oil_level2,int errorCode, Session session, Hashtable params,XMLDisplayPluginContainer xmlContainer) 
	throws PDAppServerException 
	{
		
	}

	/** Overrides the MeassurementStepControlCallback setConstraints method.
	 *  Shows the firmware version of the ARP and enables the update if it differs from the provided firmware.
	 */
	public void setConstraints(double REC_PAUSE_TIME, double REC_PRES_MAX, double REC_CYCLES, double REC_OIL_WAIT_TIME,
			                   double REC_OIL_RUN_TIME, double REC_OIL_REL_TIME, double REC_TIMEOUT, double EVAC_CHECK_TIME,
			                   double CHARGE_MIN, double CHARGE_TIMEOUT, double MIN_OIL1, double MIN_OIL2, double MIN_OIL3,
			                   double MIN_OIL4, String WORKSHOP_ID_STRING, String UNIQUE_SERIAL_NUMBER, String VERSION_NUMBER,
			                   Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
	{
	  label_TCLabel1.setValue("Firmware version: " + VERSION_NUMBER);
	  xmlContainer.insertValue(label_TCLabel1.show(params));

	  // The update controls are enabled only when the firmware file names a version and it differs
	  // from the device's version. A missing file or key leaves them hidden, and a null
	  // VERSION_NUMBER counts as different.
	  if (props.getProperty("firmware_version") != null && !props.getProperty("firmware_version").equals(VERSION_NUMBER)) {
	    label_progress.setVisibleStateEnabled();
	    xmlContainer.insertValue(label_progress.show(params));
	    button_updateBtn.setVisibleStateEnabled();
	    xmlContainer.insertValue(button_updateBtn.show(params));
	  }
	  xmlContainer.setDrawMode("valueupdate");
	}

	public String getWizard(int wizardID, Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
	{
	  return myApp.getWizard(wizardID, session, params, xmlContainer);
	}
	
	/** Overrides the MeassurementStepControlCallback setSettings method */	
	public void setSettings(int language, int rtc_yr, int rtc_mon, int rtc_day, int rtc_hr, int rtc_min,int imp_pressure, int imp_weight, int heater, int leak_threshold,int macro_leak_threshold, int auto_print, 
			                int show_oil3_oil4, int hose_pre_charge, Session session, Hashtable params,XMLDisplayPluginContainer xmlContainer) 
	throws PDAppServerException 
	{
		
	}

	/** Overrides the MeassurementStepControlCallback setUsage method  */	
	public void setUsage(int num_charges, int num_transfers, int num_recovers, int num_oil_injects, int num_dye_injects,
			             int num_evacuates, int num_flushes, int num_leak_tests, int num_recycles,int num_auto_cycles, 
			             int last_charged, int last_transferred, int last_recovered, int last_dye_injected,int last_oil_injected, int charged, 
			             int recovered,  int transferred,  int dye_injected,  int oil_injected,     
						 int usage_100_service, int usage_300_service, int usage_total, Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
	{
	  	
	}

	/** Overrides the MeassurementStepControlCallback setSensorIDs method */
	public void setSensorIDs(String sensor0, String sensor1, String sensor2, String sensor3,
			                 String sensor4, String sensor5, String sensor6, String sensor7,
			                 int sensor0Type, int sensor1Type, int sensor2Type, int sensor3Type,
			                 int sensor4Type, int sensor5Type, int sensor6Type, int sensor7Type,Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException 
	{
		
	}	

	/** Overrides the MeassurementStepControlCallback countdownReached method */	
	public void countdownReached(double hp, double lp, double vent_temperature,Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException 
	{
		
	}
	
	/** Overrides the MeassurementStepControlCallback setError method */		
	public void setError(String errorMsg, Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException 
	{
	  // The error appears in the progress label even if show had hidden it. Update and
	  // factory-settings buttons stay disabled until the next show or setConstraints.
	  label_progress.setVisibleStateEnabled();
      label_progress.setValue(errorMsg);
      xmlContainer.insertValue(label_progress.show(params));
      
      button_factorySettingsBtn.setVisibleStateDisabled();
      button_updateBtn.setVisibleStateDisabled();
      
      xmlContainer.insertValue(button_updateBtn.show(params));
      xmlContainer.insertValue(button_factorySettingsBtn.show(params));
      xmlContainer.setDrawMode("valueupdate");
	} 
  
	/** Overrides the MeassurementStepControlCallback setFlashUpdate method */		
    public void setFlashUpdate(int state, int progress, Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException 
    {
      String value = "";
      
      switch (state) {
      case 0:
    	  		// Progress is appended as a percentage, e.g. progress 42 gives the EXECUTE_UPDATE
    	  		// label followed by " 42 %".
    	  		value = application.getLabel("#EXECUTE_UPDATE#") + " " + progress + " %" ;
    	  		break;
      
      case 1:
    	  		value = application.getLabel("#FILE_NOT_FOUND#");
    	  		break;

      case 2:
                value = application.getLabel("#ABORTED_UPDATE#");
                break;

      case 3:
                value = application.getLabel("#EXECUTE_UPDATE#");
                break;
     
      case 4:
    	  		value = application.getLabel("#ERROR_UPDATE#");
    	        // A failed update also closes the device communication, and the close output is
    	        // sent along with the error text.
    	        xmlContainer.insertValue(step_control.closeCommunication());
    	  		break;
    	
      case 5:
        	    value = application.getLabel("#UPDATE_READY#");
                button_updateBtn.setVisibleStateDisabled();
                xmlContainer.insertValue(button_updateBtn.show(params));
                
                break;
     case 6:
                value = "Update tries to reconnect to the ARP...";
                break;
                
      default:
              // Unknown states are shown by number, e.g. state 9 gives "Update state: 9".
              value = "Update state: " + state;
      }
      
      label_progress.setValue(value);
      xmlContainer.insertValue(label_progress.show(params));
      xmlContainer.setDrawMode("valueupdate");
    }

	/** Overrides the MeassurementStepControlCallback setSensor method */
	public void setSensor(int sensorNr, String sensorAddress, int sensorType, Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException 
	{	
	}
	
	/** Call Interface for the OnUpdate button */
	public void onUpdate(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException 
	{
		SerialPortInfo port = myApp.getPortInfo(session);
		
		// In demo mode (no port stored for the session) the update button does nothing.
		if (port != null) { 
		  // The firmware path is relative to the process working directory.
		  xmlContainer.insertValue(step_control.flashUpdate(port, "lorreVel/firmware/ARP_IO.firmware"));
		  xmlContainer.setDrawMode("valueupdate");
		}
	} 
	
	/** Call Interface for the OnCopyFirmware button */
	public void onCopyFirmware(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException 
	{
	 // No port is passed. The version from the firmware file is sent, or "" when the file gave
	 // none.
	 xmlContainer.insertValue(step_control.flashUpdate(null, props.getProperty("firmware_version", "")));	  
	 xmlContainer.setDrawMode("valueupdate");  		
	}
	
	/** Call Interface for the OnFactorySettings button */
	public void onFactoySettings(Session session, Hashtable params,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException 
	{
	  // The callback name is built from this mask's instance name, so the dialog result returns to
	  // passwordCallback of this same instance.
	  application.showMaskDialog(getInstance(), true,true, "Passwort", new Input(1, new String[] {""}, 0), 
			                        null, null, null, new Button(application.getLabel("#ok#")), getInstance()+".passwordCallback", 
			                        session, params, xmlContainer);
	} 
	
    /** Call Interface for the Callback comming from a password entry dialog */
    public void passwordCallback(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
    {
      InputResult result = application.getDialogInputResult();
     
      // Constraints are sent only on an exact match of the entered text. Any other entry,
      // including an empty or missing one, does nothing and shows no message.
      if (application.getConfigurationParameter(session, "FACTORY_PASSWORD", "1705").equals(result.dependencyValue)) {
        xmlContainer.insertValue(step_control.setConstraints(238, "0")); 
      	xmlContainer.setDrawMode("valueupdate");
      }
    }	
	
	/** Overrides the MeassurementStepControlCallback reconnect method */
	public void reconnect(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException 
	{
	}

	/** Call Interface for the OnDemo button */
	public void onDemo(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException 
	{
	  // Demo mode is simply a null port passed through the normal port-selection path.
	  ARPConfiguration(null, session, params, xmlContainer);
	}

	/** Overrides the MeassurementStepControlCallback temperatureSensor method */
	public void temperatureSensor(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException 
	{
	}

	/** Overrides the MeassurementStepControlCallback setOptions method 	 */
	public void setOptions(int options,Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		
	}

	public void leak(Session session, Hashtable params,
			XMLDisplayPluginContainer xmlContainer)
			throws PDAppServerException 
	{
		
	}
	
	/** Callback from the AppServer. 
	 *  Returns an int array of all needed devices. 
	 *  
	 *  @param session					The individual session data hashtable
	 *  @param params					Variable list 
	 *  @param xmlContainer				XMLContainer to add the strings of the return masks/components
	 */
	public int[]  getRequiredDevices(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
	{
	  // Only the one device type is reported as required.
	  return new int [] {WoWCoolius2700PCModuleApplication._DEVICE_COOLIUS_2700_PC};
	}
	
	/** Callback from the AppServer. 
	 *  Allows the caller to know if the device is currently in use from the module application. 
	 *  
	 *  @param deviceID					The ID of the device
	 *  @param session					The individual session data hashtable
	 *  @param params					Variable list 
	 *  @param xmlContainer				XMLContainer to add the strings of the return masks/components
	 */
	public boolean isDeviceNotInUse(int deviceID, Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
	{
	  // This mask always reports the device as free.
	  return true;
	}
	
	/** Callback from the AppServer. 
	 *  Allows the caller to shutdown the device.
	 * 
	 *  @param deviceID					The ID of the device
	 *  @param session					The individual session data hashtable
	 *  @param params					Variable list 
	 *  @param xmlContainer				XMLContainer to add the strings of the return masks/components
   */
	public void shutDown(int deviceID, Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
	{	
	}	
}
