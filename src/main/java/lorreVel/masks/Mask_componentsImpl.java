/*
 * Drives a mask that shows which of four device options are active and lets the user switch each
 * one on or off through a code or confirmation dialog. The constructor creates a
 * MeassurementStepControl with this object as its callback. show opens the serial link and asks
 * for constraints; setConstraints then asks for the option bits, and setOptions draws them. Each
 * button handler records its option bit in selected and opens a dialog. The dialog's callback,
 * passwordCallback or deactivateCallback, sends getOptions to the device. The reply returns
 * through setOptions, which compares it with the stored flags, reports an unchanged selected
 * option and then clears selected.
 */
package lorreVel.masks;

import AppServer.basic.PDAppServerException;
import AppServer.basic.Session;
import AppServer.display_logic.XMLDisplayPluginContainer;
import AppServer.interface_logic.InternalDeviceUsageInterface;

import java.util.Hashtable;

import wow.basic.communication.SerialPortInfo;
import wow.basic.dialog.Button;
import wow.basic.dialog.Input;
import wow.basic.dialog.InputResult;

import lorreVel.application.WoWCoolius2700PCModuleApplication;
import lorreVel.components.serverside.MeassurementStepControl;
import lorreVel.components.serverside.MeassurementStepControlCallback;
import lorreVel.components.serverside.MeassurementStepControlInfo;

/**
 * Bit values used throughout are 1 leak, 2 flush, 4 oil34 and 8 ref_if, matching the masks tested
 * in setOptions. Callback and device-usage methods with empty bodies leave the mask as it is when
 * they are called.
 */
public class Mask_componentsImpl
	extends Mask_componentsStub
	implements MeassurementStepControlCallback, InternalDeviceUsageInterface {
	
	/**
	 * Created once per mask in the constructor. Every request to the device (openCommunication,
	 * getConstraints, getOptions) goes through it, and the device's answers arrive as calls on
	 * this object.
	 */
	private MeassurementStepControl step_control;
	/**
	 * Assigned only in show, so getWizard depends on show having run first.
	 */
	private WoWCoolius2700PCModuleApplication myApp;
	/**
	 * Mirror the option bits as last reported to setOptions. The four button handlers read them to
	 * choose between the activation dialog and the deactivation dialog.
	 */
	private boolean leak, flush, oil34, ref_if;
	/**
	 * Holds the bit of the option the user is changing, or 0 when there is none. setOptions opens
	 * a result dialog only for this bit and resets it to 0 afterwards.
	 */
	private byte selected;

	public Mask_componentsImpl(Session session, String instance ) throws PDAppServerException {
		super( session, instance);
		
		// Passing this object as the callback ties the device's replies back to this mask's
		// setConstraints, setOptions and setError.
		step_control=new MeassurementStepControl(new MeassurementStepControlInfo(this,
                "control", session.realSessionID), this);
	}

	/**
	 * @see AppServer.display_logic.PDMaskEquivalent#show(AppServer.basic.Session, java.util.Hashtable, AppServer.display_logic.XMLDisplayPluginContainer)
	 */
	public void show(Session session, Hashtable params, XMLDisplayPluginContainer	xmlContainer) throws PDAppServerException
	{
		// The module application is looked up on each show and kept in myApp for later use by
		// getWizard.
		myApp=(WoWCoolius2700PCModuleApplication)application.getRegisteredModuleApplication("lorreVel");
		SerialPortInfo port=myApp.getPortInfo(session);
		// With a port, the mask waits for the device: openCommunication and getConstraints are
		// queued into the response, and the reply later reaches setConstraints. Without a port, a
		// fixed serial text is shown and setOptions(5) is called directly. Bits 1 and 4 then mark
		// leak and oil34 active, while flush and ref_if stay inactive. selected is still 0 here,
		// so no result dialog opens.
		if(port!=null){
			xmlContainer.insertValue(step_control.openCommunication(true,myApp.getPortInfo(session),"","",false,myApp.getTimeout(session)));
			xmlContainer.insertValue(step_control.getConstraints());
		}
		else{
			edit_serial_id.setValue("0123456789ABCDEF");
			setOptions(5, session, params, xmlContainer);
		}
		// Each status edit is disabled before it is shown, so option states and the serial number
		// are displayed but cannot be typed into.
		edit_flush.setVisibleStateDisabled();
		xmlContainer.insertValue(edit_flush.show(params) );
		edit_leak.setVisibleStateDisabled();
		xmlContainer.insertValue(edit_leak.show(params) );
		edit_oil34.setVisibleStateDisabled();
		xmlContainer.insertValue(edit_oil34.show(params) );
		edit_ref_id.setVisibleStateDisabled();
		xmlContainer.insertValue(edit_ref_id.show(params) );
		edit_serial_id.setVisibleStateDisabled();
		xmlContainer.insertValue(edit_serial_id.show(params) );
		xmlContainer.insertMask(getMaskLayout());
	}

	/**
	 * @see lorreVel.masks.Mask_componentsStub#onFlush(AppServer.basic.Session, java.util.Hashtable, AppServer.display_logic.XMLDisplayPluginContainer)
	 */
	public void onFlush(Session session, Hashtable params, XMLDisplayPluginContainer	xmlContainer) throws PDAppServerException
	{
		//shows register mask for flush if it is not activated. Opens deactivation dialog if it is activated
		if(flush)
			deactivateOption(2, session, params, xmlContainer);	
		else
			activate(2, session, params, xmlContainer);
	}

	/**
	 * @see lorreVel.masks.Mask_componentsStub#onLeak(AppServer.basic.Session, java.util.Hashtable, AppServer.display_logic.XMLDisplayPluginContainer)
	 */
	public void onLeak(Session session, Hashtable params,	XMLDisplayPluginContainer xmlContainer)
			throws PDAppServerException
	{
		//shows register mask for leak if it is not activated. Opens deactivation dialog if it is activated
		if(leak)
			deactivateOption(1, session, params, xmlContainer);	
		else
			activate(1, session, params, xmlContainer);
	}

	/**
	 * @see lorreVel.masks.Mask_componentsStub#onOil34(AppServer.basic.Session, java.util.Hashtable, AppServer.display_logic.XMLDisplayPluginContainer)
	 */
	public void onOil34(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
	{
		//shows register mask for oil_34 if it is not activated. Opens deactivation dialog if it is activated
		if(oil34)
			deactivateOption(4, session, params, xmlContainer);	
		else
			activate(4, session, params, xmlContainer);	
	}

	/**
	 * @see lorreVel.masks.Mask_componentsStub#onRefId(AppServer.basic.Session, java.util.Hashtable, AppServer.display_logic.XMLDisplayPluginContainer)
	 */
	public void onRefId(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
	{
		//shows register mask for ref_if if it is not activated. Opens deactivation dialog if it is activated
		if(ref_if)
			deactivateOption(8, session, params, xmlContainer);	
		else
			activate(8, session, params, xmlContainer);
	}
	
	/**
	 * Stores the option bit in selected, then opens a one-field input dialog whose single value
	 * starts empty. Its Next button routes the entry to passwordCallback, which uses selected to
	 * know which option the code belongs to.
	 */
	private void activate(int option, Session session, Hashtable params,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
	{
		selected=(byte)option;
		//empty registration key field is shown here

		application.showMaskDialog(getInstance(), true, true,
			application.getMessage(11269, "Please enter a valid registration code and confirm with \"Continue/Next\"."),
			new Input(1, new String[]{""}, 0), null, null, null,
			new Button(application.getLabel("#next#")), getInstance()+".passwordCallback", session, params, xmlContainer);
	}

	/**
	 * @see MeassurementStepControlCallback#reconnect(AppServer.basic.Session, java.util.Hashtable, AppServer.display_logic.XMLDisplayPluginContainer)
	 */
	public void reconnect(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
	{
	}
	/**
	 * @see AppServer.interface_logic.InternalDeviceUsageInterface#getRequiredDevices(AppServer.basic.Session, java.util.Hashtable, AppServer.display_logic.XMLDisplayPluginContainer)
	 */
	public int[] getRequiredDevices(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
	{
		// This mask needs exactly one device, the one named by this constant.
		return new int[]{WoWCoolius2700PCModuleApplication._DEVICE_COOLIUS_2700_PC};
	}

	/**
	 * @see AppServer.interface_logic.InternalDeviceUsageInterface#shutDown(int, AppServer.basic.Session, java.util.Hashtable, AppServer.display_logic.XMLDisplayPluginContainer)
	 */
	public void shutDown(int deviceToUseID, Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
	}
	
	/**
	 * @see AppServer.interface_logic.InternalDeviceUsageInterface#isDeviceNotInUse(int, AppServer.basic.Session, java.util.Hashtable, AppServer.display_logic.XMLDisplayPluginContainer)
	 */
	public boolean isDeviceNotInUse(int deviceToUseID, Session session, Hashtable params,	XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		// Reports the device as free in every case.
		return true;
	}
	
	/**
	 * Callback of the activation dialog. It sends the entered code together with the selected
	 * option to the device, and the device's answer arrives at setOptions.
	 */
	public void passwordCallback(Session session, Hashtable params,	XMLDisplayPluginContainer xmlContainer)	throws PDAppServerException
	{
		InputResult result=application.getDialogInputResult();
			// The code is upper-cased before sending, so the device receives the same string
			// whatever case was typed.
			xmlContainer.insertValue(step_control.getOptions(selected,result.dependencyValue.toUpperCase()));
			xmlContainer.setDrawMode("valueupdate");
	}

	/**
	 * @see MeassurementStepControlCallback#setOptions(int, AppServer.basic.Session, java.util.Hashtable, AppServer.display_logic.XMLDisplayPluginContainer)
	 */
	public void setOptions(int options, Session session, Hashtable params, XMLDisplayPluginContainer	xmlContainer) throws PDAppServerException
	{
		// A result dialog appears only for the option the user just acted on, and only when the
		// reported bit equals the stored flag, meaning the request left the state unchanged.
		// Example: with selected=1, leak=true and reply options=1, leak is still on, so the
		// DEACTIVATE FAILED dialog opens. With leak=false and options=0, the message 11 dialog
		// opens instead. Both dialogs route their OK button to deactivateCallback.
		if(selected==1 && leak==((options&1)==1)){
			if(leak)
				application.showMaskDialog(getInstance( ), true, true, application.getLabel( "#DEACTIVATE FAILED#" )+"?",
						null, null, null, null, new Button(application.getLabel("#ok#")), getInstance( )+".deactivateCallback",
						session, params, xmlContainer);
			else
				application.showMaskDialog(getInstance( ), true, true, application.getMessage(11),
						null, null, null, null, new Button(application.getLabel("#ok#")), getInstance( )+".deactivateCallback",
						session, params, xmlContainer);
		}
		// The flag is rewritten from the reply only after the comparison above, so that comparison
		// sees the state from before the request.
		leak=(options&1)==1;
		// The button text offers the opposite action and the edit shows the current state; both
		// widgets are pushed into the response.
		button_leakBtn.setValue(leak?application.getLabel("#DEACTIVATE#"):application.getLabel("#ACTIVATE#"));
		edit_leak.setValue(leak?application.getLabel("#ACTIVE#"):application.getLabel("#INACTIVE#"));
		xmlContainer.insertValue(button_leakBtn.show(params));
		xmlContainer.insertValue(edit_leak.show(params));

		// Same unchanged-state check as for leak, applied to bit 2.
		if(selected==2 && flush==((options&2)==2)){
			if(flush)
				application.showMaskDialog(getInstance( ), true, true, application.getLabel( "#DEACTIVATE FAILED#" )+"?",
						null, null, null, null, new Button(application.getLabel("#ok#")), getInstance( )+".deactivateCallback",
						session, params, xmlContainer);
			else
				application.showMaskDialog(getInstance( ), true, true, application.getMessage(11),
						null, null, null, null, new Button(application.getLabel("#ok#")), getInstance( )+".deactivateCallback",
						session, params, xmlContainer);
		}
		flush=(options&2)==2;
		button_flushBtn.setValue(flush?application.getLabel("#DEACTIVATE#"):application.getLabel("#ACTIVATE#"));
		edit_flush.setValue(flush?application.getLabel("#ACTIVE#"):application.getLabel("#INACTIVE#"));
		xmlContainer.insertValue(button_flushBtn.show(params));
		xmlContainer.insertValue(edit_flush.show(params));

		// Same unchanged-state check, applied to bit 4.
		if(selected==4 && oil34==((options&4)==4)){
			if(oil34)
				application.showMaskDialog(getInstance( ), true, true, application.getLabel( "#DEACTIVATE FAILED#" )+"?",
						null, null, null, null, new Button(application.getLabel("#ok#")), getInstance( )+".deactivateCallback",
						session, params, xmlContainer);
			else
				application.showMaskDialog(getInstance( ), true, true, application.getMessage(11),
						null, null, null, null, new Button(application.getLabel("#ok#")), getInstance( )+".deactivateCallback",
						session, params, xmlContainer);
		}
		oil34=(options&4)==4;
		button_oil34Btn.setValue(oil34?application.getLabel("#DEACTIVATE#"):application.getLabel("#ACTIVATE#"));
		edit_oil34.setValue(oil34?application.getLabel("#ACTIVE#"):application.getLabel("#INACTIVE#"));
		xmlContainer.insertValue(button_oil34Btn.show(params));
		xmlContainer.insertValue(edit_oil34.show(params));

		// Same unchanged-state check, applied to bit 8.
		if(selected==8 && ref_if==((options&8)==8)){
			if(ref_if)
				application.showMaskDialog(getInstance( ), true, true, application.getLabel( "#DEACTIVATE FAILED#" )+"?",
						null, null, null, null, new Button(application.getLabel("#ok#")), getInstance( )+".deactivateCallback",
						session, params, xmlContainer);
			else
				application.showMaskDialog(getInstance( ), true, true, application.getMessage(11),
						null, null, null, null, new Button(application.getLabel("#ok#")), getInstance( )+".deactivateCallback",
						session, params, xmlContainer);
		}
		ref_if=(options&8)==8;
		button_ref_idBtn.setValue(ref_if?application.getLabel("#DEACTIVATE#"):application.getLabel("#ACTIVATE#"));
		edit_ref_id.setValue(ref_if?application.getLabel("#ACTIVE#"):application.getLabel("#INACTIVE#"));
		xmlContainer.insertValue(button_ref_idBtn.show(params));
		xmlContainer.insertValue(edit_ref_id.show(params));
		
		xmlContainer.setDrawMode("valueupdate");
		// Cleared only after all four bits are processed. A later report, such as the one
		// requested from setConstraints with option 0, then cannot open a result dialog.
		selected=0;
	}

	/**
	 * @see MeassurementStepControlCallback#temperatureSensor(AppServer.basic.Session, java.util.Hashtable, AppServer.display_logic.XMLDisplayPluginContainer)
	 */
	public void temperatureSensor(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
	{
		// not supported
	}

	/**
	 * @see PDAppServerComponentCallback#deviceActiveCallback(AppServer.basic.Session, java.util.Hashtable, AppServer.display_logic.XMLDisplayPluginContainer)
	 */
	public void deviceActiveCallback(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
	{
	}

	/**
	 * @see MeassurementStepControlCallback#leak(AppServer.basic.Session, java.util.Hashtable, AppServer.display_logic.XMLDisplayPluginContainer)
	 */
	public void leak(Session session, Hashtable params,	XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
	{
	}

	/**
	 * @see MeassurementStepControlCallback#setError(java.lang.String, AppServer.basic.Session, java.util.Hashtable, AppServer.display_logic.XMLDisplayPluginContainer)
	 */
	public void setError(String Message, Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
	{
		// On a device error only the flush and leak buttons are disabled; the oil34 and ref_id
		// buttons keep their state.
		button_flushBtn.setVisibleStateDisabled();
		button_leakBtn.setVisibleStateDisabled();
		xmlContainer.insertValue(button_flushBtn.show( params ));
		xmlContainer.insertValue(button_leakBtn.show(params));
		xmlContainer.setDrawMode("valueupdate");
	}

	/**
	 * @see MeassurementStepControlCallback#setUsage(int, int, int, int, int, int, int, int, int, int, int, int, int, int, int, int, int, int, int, int, int, int, int, AppServer.basic.Session, java.util.Hashtable, AppServer.display_logic.XMLDisplayPluginContainer)
	 */
	public void setUsage(	int num_charges,
							int num_transfers,
							int num_recovers,
							int num_oil_injects,
							int num_dye_injects,
							int num_evacuates,
							int num_flushes,
							int num_leak_tests,
							int num_recycles,
							int num_auto_cycles,
							int last_charged,
							int last_transferred,
							int last_recovered,
							int last_dye_injected,
							int last_oil_injected,
							int charged,
							int recovered,
							int transferred,
							int dye_injected,
							int oil_injected,
							int usage_100_service,
							int usage_300_service,
							int usage_total,
        Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
	{
		
	}

	/**
	 * @see MeassurementStepControlCallback#statusChanged(int, int, int, double, double, double, double, double, double, double, AppServer.basic.Session, java.util.Hashtable, AppServer.display_logic.XMLDisplayPluginContainer)
	 */
	public void statusChanged(	int runningOperation,
								int runningOperationStatus,
								int errorCode,
								double hp,
								double lp,
								double recoveredAmount,
								double recoveredOil,
								double chargedRefrigerant,
								double oilInjected,
								double dyeInjected,
        Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
	{
			
	}

	/**
	 * @see MeassurementStepControlCallback#countdownReached(double, double, double, AppServer.basic.Session, java.util.Hashtable, AppServer.display_logic.XMLDisplayPluginContainer)
	 */
	public void countdownReached(double hp, double lp, double vent_temperature,
        Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
	{
		
	}

	/**
	 * @see MeassurementStepControlCallback#autoPrint(AppServer.basic.Session, java.util.Hashtable, AppServer.display_logic.XMLDisplayPluginContainer)
	 */
	public void autoPrint(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
	{
		
	}

	/**
	 * @see MeassurementStepControlCallback#getWizard(int, AppServer.basic.Session, java.util.Hashtable, AppServer.display_logic.XMLDisplayPluginContainer)
	 */
	public String getWizard(int wizard, Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
	{
		// Delegates to the module application through myApp, which is null until show has run.
		return myApp.getWizard(wizard,session,params,xmlContainer);
	}

	/**
	 * @see MeassurementStepControlCallback#setSettings(int, int, int, int, int, int, int, int, int, int, int, int, int, int, AppServer.basic.Session, java.util.Hashtable, AppServer.display_logic.XMLDisplayPluginContainer)
	 */
	public void setSettings(int language, int rtc_yr, int rtc_mon, int rtc_day, int rtc_hr, int rtc_min,
			int imp_pressure, int imp_weight, int heater, int leak_threshold, int macro_leak_threshold,
			int auto_print, int show_oil3_oil4, int hose_pre_charge, Session session, Hashtable params,
			XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
	{
		
	}

	/**
	 * @see MeassurementStepControlCallback#ARPConfiguration(SerialPortInfo, AppServer.basic.Session, java.util.Hashtable, AppServer.display_logic.XMLDisplayPluginContainer)
	 */
	public void ARPConfiguration(SerialPortInfo serial_information,
        Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
	{
        // not used
	}

	/**
	 * @see MeassurementStepControlCallback#values(double, double, double, int, double, double, int, AppServer.basic.Session, java.util.Hashtable, AppServer.display_logic.XMLDisplayPluginContainer)
	 */
	public void values(double hp, double lp,
			double temp, int time, double oil_level1, double oil_level2, int errorCode, Session session,
			Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
	{
		
	}

	/**
	 * @see MeassurementStepControlCallback#setConstraints(double, double, double, double, double, double, double, double, double, double, double, double, double, double, java.lang.String, java.lang.String, java.lang.String, AppServer.basic.Session, java.util.Hashtable, AppServer.display_logic.XMLDisplayPluginContainer)
	 */
	public void setConstraints(double REC_PAUSE_TIME,
		 double REC_PRES_MAX, 
		 double REC_CYCLES, 
		 double REC_OIL_WAIT_TIME, 
		 double REC_OIL_RUN_TIME, 
		 double REC_OIL_REL_TIME, 
		 double REC_TIMEOUT, 
		 double EVAC_CHECK_TIME, 
		 double CHARGE_MIN, 
		 double CHARGE_TIMEOUT, 
		 double MIN_OIL1, 
		 double MIN_OIL2, 
		 double MIN_OIL3, 
		 double MIN_OIL4,
		 String WORKSHOP_ID_STRING,
		 String UNIQUE_SERIAL_NUMBER,
         String VERSION_NUMBER, Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
	{
		// Of all the reported constraint values, only the serial number is displayed.
		edit_serial_id.setValue(UNIQUE_SERIAL_NUMBER);
		xmlContainer.insertValue(edit_serial_id.show(params));

		// send request: which options are active ?
		xmlContainer.insertValue(step_control.getOptions(0,""));

		xmlContainer.setDrawMode("valueupdate");
	}
	
	
	/**
	 * @see MeassurementStepControlCallback#setSensorIDs(java.lang.String, java.lang.String, java.lang.String, java.lang.String, java.lang.String, java.lang.String, java.lang.String, java.lang.String, int, int, int, int, int, int, int, int, AppServer.basic.Session, java.util.Hashtable, AppServer.display_logic.XMLDisplayPluginContainer)
	 */
	public void setSensorIDs(String low_serial,
		 String high_serial,
		 String recover_serial,
		 String hose_serial,
		 String auxiliary1_serial,
		 String auxiliary2_serial,
		 String auxiliary3_serial,
		 String auxiliary4_serial,
		 int low_type,
		 int high_type,
		 int recover_type,
		 int hose_type,
		 int auxiliary1_type,
		 int auxiliary2_type,
		 int auxiliary3_type,
		 int auxiliary4_type,
        Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
	{
		
	}

	/**
	 * @see MeassurementStepControlCallback#setSensor(int, java.lang.String, int, AppServer.basic.Session, java.util.Hashtable, AppServer.display_logic.XMLDisplayPluginContainer)
	 */
	public void setSensor(int value, String serial, int type,
        Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
	{
		
	}

	/**
	 * @see MeassurementStepControlCallback#setFlashUpdate(int, int, AppServer.basic.Session, java.util.Hashtable, AppServer.display_logic.XMLDisplayPluginContainer)
	 */
	public void setFlashUpdate(int updateVal,
                int updateIndex, Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
	{
		
	}

	/**
	 * Stores the option bit and asks a yes/no question. Both buttons go to deactivateCallback,
	 * which acts only on yes.
	 */
	private void deactivateOption(int option, Session session, Hashtable params,	XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
	{
		selected=(byte)option;
		application.showMaskDialog(getInstance( ), true, true,
			application.getLabel( "#DEACTIVATE#" )+" "+application.getLabel( "#COMPONENT#")+"?",
			null, null, null, new Button(application.getLabel("#yes#")), new Button(application.getLabel("#no#")),
			getInstance( )+".deactivateCallback", session, params, xmlContainer);
	}
	
	/**
	 * On yes, the selected option is requested with a fixed code string. The reply reaches
	 * setOptions, which opens the failure dialog if the bit is still set. On any other result
	 * nothing is sent, and selected keeps its value until the next setOptions call.
	 */
	public void deactivateCallback(Session session, Hashtable params,
			XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
	{
		InputResult result=application.getDialogInputResult();
		// 3 is the dialog result of the "yes" button
		if(result.input==3){
			xmlContainer.insertValue(step_control.getOptions(selected,"14X10Y365Z"));
			xmlContainer.setDrawMode("valueupdate");
		}
	}
}
