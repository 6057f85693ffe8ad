/*
 * Runs the measurement step of a quick-check procedure. show locks two devices (the Coolius 2700
 * device and device ID 8), has the procedure control bind the gauge, edit and bar widgets, and,
 * unless the control's "snooper" value is "1", offers the control's type-1 documents for
 * selection. Picking a document starts serial diagnosis on device 8, whose callback chain runs
 * start, communication, system information and DTC read, storing fault codes on the control. A
 * countdown or Next/Prev writes the measured values to the control; with a device, the next step
 * is shown from the stop event using the shared stepToShow. dispose releases the devices and the
 * callback.
 */
package lorreVel.masks;

import AppServer.basic.PDAppServerException;
import AppServer.basic.Session;
import AppServer.business_logic.Application;
import AppServer.display_logic.PDMaskEquivalent;
import AppServer.display_logic.PDMaskInformation;
import AppServer.display_logic.XMLDisplayPluginContainer;
import AppServer.factories.InternalDeviceHandler;
import AppServer.interface_logic.DocumentVariation;
import AppServer.interface_logic.InternalDeviceSerialDiagnosisEventInterface;
import AppServer.interface_logic.InternalDeviceSerialDiagnosisRequestInterface;
import AppServer.interface_logic.InternalDeviceUsageInterface;
import AppServer.interface_logic.InternalDocumentReceiverInterface;
import AppServer.interface_logic.InternalVariationCallbackInterface;
import AppServer.interface_logic.Variation;
import AppServer.interface_logic.enums.DeviceStateSerialDiagnosis;
import AppServer.interface_logic.enums.StatusColor;
import AppServer.interface_logic.structures.SystemInformationSerialDiagnosis;

import java.util.Hashtable;
import java.util.Vector;

import wow.basic.communication.SerialPortInfo;
import wow.basic.diagnosis.Code;
import wow.basic.diagnosis.SerialDataList;

import lorreVel.application.WoWCoolius2700PCModuleApplication;
import lorreVel.components.serverside.BarDiagramControl;
import lorreVel.components.serverside.BarDiagramControlInfo;
import lorreVel.components.serverside.GaugeControl;
import lorreVel.components.serverside.GaugeControlInfo;
import lorreVel.interfaces.InternalAirconCountdownInterface;
import lorreVel.interfaces.InternalAirconProcedureControlInterface;
import lorreVel.interfaces.InternalAirconProcedureStepInterface;

import wuerth_auto.application.WuerthAutoApplication;

public class Mask_quickcheck_values_with_snooperstepImpl extends Mask_quickcheck_values_stepStub
implements InternalAirconProcedureStepInterface,
InternalAirconCountdownInterface,InternalVariationCallbackInterface,InternalDocumentReceiverInterface,
InternalDeviceUsageInterface
{
	/**
	 * Module application looked up in show; it stays null until then, so every method that uses it
	 * needs show to have run first.
	 */
	private WoWCoolius2700PCModuleApplication myApp;
	private GaugeControl gauge_low_side;
	private GaugeControl gauge_high_side;
	private BarDiagramControl bar_temperature;
	private BarDiagramControl bar_time;
	/**
	 * Filled by setDocument and not read anywhere else in this class.
	 */
	private Application.DOCUMENT quickcheck_document;
	
	/**
	 * Document picked in the variation dialog; it is reset to null before the dialog opens and is
	 * handed to startCommunicationSerialDiagnosis once the device reports a successful start.
	 */
	private Application.DOCUMENT document;
	/**
	 * Diagnosis interface of device ID 8, assigned only when at least one type-1 document exists;
	 * while null, onNext and onPrev show their step directly instead of waiting for a stop event.
	 */
	private InternalDeviceSerialDiagnosisRequestInterface device;
	/**
	 * Kept so the same callback object can be removed in the stop event and in dispose.
	 */
	private InternalDeviceSerialDiagnosisEventInterface obdEventInterface;
	
	/**
	 * Step shown by the stop event; onNext and onPrev set it before calling
	 * stopDeviceSerialDiagnosis, and a failed stop replaces it with the disconnection-info step.
	 */
	private InternalAirconProcedureStepInterface stepToShow;
	/**
	 * Codes passed to blockDevice in show and to unBlockDevice in dispose; each pair must match
	 * for the release to apply.
	 */
	private String blockingCodeCoolius = "coolius_2345";
	private String blockingCodeSnooper = "snooper_2345";
	/**
	 * True from show until dispose; isDeviceNotInUse answers from this flag alone.
	 */
	private boolean blocked = false;
	
	/**
	 * Injected through setProcedureControl and dereferenced by show, onNext, onPrev and the
	 * callbacks, so it must be set before any of them run.
	 */
	private InternalAirconProcedureControlInterface control;

	/**
	 * Creates the two gauges and two bar diagrams, each bound to this mask by instance name and
	 * the session's real ID; the edit and label controls used below come from the stub superclass.
	 */
	public Mask_quickcheck_values_with_snooperstepImpl(Session session,
			String instance) throws PDAppServerException {
		super(session, instance);

		gauge_low_side = new GaugeControl(new GaugeControlInfo(this,
				"gauge_low_side", session.realSessionID));
		gauge_high_side = new GaugeControl(new GaugeControlInfo(this,
				"gauge_high_side", session.realSessionID));
		bar_temperature = new BarDiagramControl(new BarDiagramControlInfo(this,
				"bar_temperature", session.realSessionID));
		bar_time = new BarDiagramControl(new BarDiagramControlInfo(this,
				"bar_time", session.realSessionID));
	}

	/**
	 * getTitle
	 *
	 * @param session Session
	 * @param params Hashtable
	 * @param containerObj XMLDisplayPluginContainer
	 * @return String
	 * @throws PDAppServerException
	 */
	public String getTitle(Session session, Hashtable params,
			XMLDisplayPluginContainer containerObj) throws PDAppServerException {
		return application.getLabel("#READ_MEASURE_VALUES#");
	}

	/**
	 * show
	 *
	 * @param session Session
	 * @param params Hashtable
	 * @param containerObj XMLDisplayPluginContainer
	 * @throws PDAppServerException
	 */
	public void show(Session session, Hashtable params,
			XMLDisplayPluginContainer containerObj) throws PDAppServerException {
		// The cast requires the module registered as "lorreVel" to be of this application type.
		myApp = (WoWCoolius2700PCModuleApplication) application
				.getRegisteredModuleApplication("lorreVel");
		
		// Both devices are blocked before anything else uses them, and blocked is set only after
		// both calls return.
		InternalDeviceHandler.getInstance(application)
			.blockDevice(WoWCoolius2700PCModuleApplication._DEVICE_COOLIUS_2700_PC,
					blockingCodeCoolius,getInstance(), session, params, containerObj);
		InternalDeviceHandler.getInstance(application)
			.blockDevice(8,
					blockingCodeSnooper,getInstance(), session, params, containerObj);
		blocked = true;
		
		SerialPortInfo port = myApp.getPortInfo(session);
		// Passes the high and low gauge and edit names, empty strings for unused slots, then the
		// sensor 0 edit, bar and ID. Those three become empty only when a port exists and the
		// sensor 0 type is empty; with port null they are passed whatever the type.
		control.initStepMask(
				getInstance(),
				gauge_high_side.getInstanceName(),
				gauge_low_side.getInstanceName(),
				edit_high_side.getInstanceName(),
				edit_low_side.getInstanceName(),
				"",
				"",
				"",
				"",
				"",
				"",
				"",
				"",
				"",
				"",
				"",
				"",
				"",
				"",
				"",
				"",
				"",
				"",
				"",
				"",
				"",
				"",
				"",
				(port != null && "".equals(myApp.getSensor0Type(session))) ? "" : edit_sensor0Temperature
						.getInstanceName(), (port != null && "".equals(myApp.getSensor0Type(session))) ? "" : bar_temperature.getInstanceName(), (port != null && "".equals(myApp.getSensor0Type(session))) ? ""
						: myApp.getSensor0Id(session),
						"","","","","","",
						"",
						"","","","","","",
						"",
						"","","","","","",
						"",
						session, params, containerObj);

		// The type label is shown only when a sensor 0 ID exists; getSensorType turns the stored
		// code into display text.
		if (!"".equals(myApp.getSensor0Id(session))) {
			label_sensor0Type.setValue(getSensorType(myApp.getSensor0Type(session)));
			containerObj.insertValue(label_sensor0Type.show(params));
		}
		// When getValue("snooper","1") yields "1", diagnosis is skipped and only the countdown
		// starts; any other value enters the document and device path.
		if(!"1".equals(control.getValue("snooper","1"))){
			
			// Only documents of type 1 are offered, each as a variation that cannot be
			// preselected.
			Vector<DocumentVariation> obd_docs = new Vector<DocumentVariation>();
			for(Application.DOCUMENT doc : control.getDocuments()){
				if(doc.getType() == 1){
					DocumentVariation v = new DocumentVariation(doc, application, new String[]{});
					v.preselectable = false;
					obd_docs.add(v);
				}
			}
			
			// With no document, no dialog or device event will follow, so codes are cleared, a
			// message is stored under "snooper_result" and the countdown starts here; the
			// countdown setting must parse as an int or parseInt throws.
			if (obd_docs.size() == 0) {
				control.setCodes(null);
				control.addValue("snooper_result", "Kein Dokument vorhanden!");
				control.startCountdown(getInstance(), edit_time.getInstanceName(), 
						bar_time.getInstanceName(),
						Integer.parseInt(myApp.getQuickcheckCountdownTime(session)), session, params, containerObj);
			}else{
				// The device is fetched only when a document exists, and the handler may still
				// return null.
				device = InternalDeviceHandler.getInstance(application)
					.getDeviceSerialDiagnosisInterfaceWithID(8, 
							session, params, containerObj);
			}			
			if(device != null && obd_docs.size() != 0){
				// The callback is stored in obdEventInterface as it is registered, so the stop
				// event and dispose can remove that same object.
				device.addSerialDiagnosisEventCallback(obdEventInterface = new InternalDeviceSerialDiagnosisEventInterface() {
					// Answer to startDeviceSerialDiagnosis from the dialog callback. Success
					// begins communication with the chosen document; in both outcomes the
					// countdown starts here, so on this path timing begins only after the device
					// replies.
					public void eventDeviceSerialDiagnosisStart(boolean success, Session session, Hashtable params, XMLDisplayPluginContainer containerObj) throws PDAppServerException {
						if(success){
							device.startCommunicationSerialDiagnosis(document, session, params, containerObj);
						}else{
							control.setCodes(null);
							control.addValue("snooper_result", "Snooper cancelled!");
						}
						control.startCountdown(getInstance(), edit_time.getInstanceName(), 
								bar_time.getInstanceName(),
										Integer.parseInt(myApp.getQuickcheckCountdownTime(session)), session, params, containerObj);
					}

					// Device state is only logged.
					public void eventDeviceSerialDiagnosisState(boolean success,
							DeviceStateSerialDiagnosis deviceState, Session session, Hashtable params,
							XMLDisplayPluginContainer containerObj) throws PDAppServerException {
						System.out.println("Log:... --------------------------------------------- ");
						System.out.println("log:... [DEVICE_STATE] " + deviceState);
						System.out.println("Log:... --------------------------------------------- ");
					}

					// Answer to stopDeviceSerialDiagnosis from onNext or onPrev. The callback is
					// removed on both branches so no later event reaches this mask; success shows
					// the step navigation chose, failure switches to the disconnection-info step.
					public void eventDeviceSerialDiagnosisStop(
							boolean success, Session session, Hashtable params,
							XMLDisplayPluginContainer containerObj) throws PDAppServerException {
						if(success){
							device.removeSerialDiagnosisEventCallback(
									obdEventInterface, 
									session, params, containerObj);
							control.showStep(stepToShow, session, params, containerObj);
												
						}else{
							device.removeSerialDiagnosisEventCallback(
									obdEventInterface, 
									session, params, containerObj);
							
							// Codes are non-null only after a DTC read, so the failure message
							// replaces stored codes only when a read had succeeded.
							if(control.getCodes() != null){
								control.setCodes(null);
								control.addValue("snooper_result", "Snooper failed!");	
							}
							stepToShow = (InternalAirconProcedureStepInterface)application.getMask(session, 
									"lorreVel.masks.Mask_quickcheck_disconnection_info_stepImpl", "result");
							control.showStep(stepToShow, session, params, containerObj);
							
						}
					}

					// A successful communication start asks for system information; a failed one
					// ends the chain with no further request.
					public void eventDeviceStartCommunicationSerialDiagnosis(boolean success, Session session, Hashtable params, XMLDisplayPluginContainer containerObj) throws PDAppServerException {
						if(success){
							device.getSerialDiagnosisSystemInformation(session, params, containerObj);
						}						
					}

					public void eventDeviceStopCommunicationSerialDiagnosis(boolean success, Session session, Hashtable params, XMLDisplayPluginContainer containerObj) throws PDAppServerException {
					}

					public void eventDeviceEraseSerialDiagnosisDTC(boolean success, Session session, Hashtable params, XMLDisplayPluginContainer containerObj) throws PDAppServerException {
					}

					// Codes are stored on the control whether or not the read succeeded, so the
					// previous null is overwritten by this array.
					public void eventDeviceReadSerialDiagnosisDTC(boolean success, Code[] codes, Session session, Hashtable params, XMLDisplayPluginContainer containerObj) throws PDAppServerException {
						control.setCodes(codes);
						System.out.println("Log:... --------------------------------------------- ");
						System.out.println("log:... [DTC.SUCCESS] " + success);
						System.out.println("log:... [DTC.LENGTH]  " + codes.length);
						for (Code code : codes) {
							System.out.println("log:... \t[DTC.CODE] " + code.faultcode);
							
						}
						System.out.println("Log:... --------------------------------------------- ");
						
						if(success){
							String html = "<html><body><font face=Arial>";
							html += "<b>" + application.getLabel("#FAULTCODES#") + "</b><br>";

							html += "<ul>";
							// Each code becomes a red list item of fault code and part resource
							// text; an empty array yields a single item holding message 11000.
							if (codes.length > 0) {
								for (Code code : codes) {
									html += "<li>" + "<font color='ff0000'>" + code.faultcode
											+ " - " + code.part.sResource + "</font></li>";
								}
							} else {
								html += ("<li>"+ application.getMessage(11000)+ "</li>");
							}
							html += "</ul>";
							html += "</font></body></html>";

							
						}else{
							String html = "<html><body><font face=Arial>";
							html += "<b>" + application.getLabel("FAULTCODES") + "</b><br>";
							html += "<ul>";
							html += ("<li>" + application.getLabel("#ERROR#")+ "</li>");
							html += "</ul>";
							html += "</font></body></html>";
						}
					}

					// Logs the system details, printing "0" for a null RTD or information array,
					// and reads DTCs only when the system reports canReadDTC; otherwise no codes
					// are stored.
					public void eventDeviceSerialDiagnosisSystemInformation(boolean success, SystemInformationSerialDiagnosis sys_info, Session session, Hashtable params, XMLDisplayPluginContainer containerObj)
							throws PDAppServerException {
						System.out.println("Log:... --------------------------------------------- ");
						System.out.println("log:... [SYS-INFO.NAME]          " + sys_info.systemName);
						System.out.println("log:... [SYS-INFO.TYPE]          " + sys_info.systemType);
						System.out.println("log:... [SYS-INFO.CAN_READ_DTC]  " + sys_info.canReadDTC);
						System.out.println("log:... [SYS-INFO.CAN_ERASE_DTC] " + sys_info.canEraseDTC);
						System.out.println("log:... [SYS-INFO.RTD]           " + ((sys_info.availableRTD != null) ? sys_info.availableRTD.length : "0"));
						System.out.println("log:... [SYS-INFO.SYS_INFO]      " + ((sys_info.systemInformation != null) ? sys_info.systemInformation.length : "0"));
						System.out.println("Log:... --------------------------------------------- ");
						if(sys_info.canReadDTC){
							device.readSerialDiagnosisDTC(session, params, containerObj);
						}
					}

					// Status updates are only logged.
					public void eventDeviceSerialDiagnosisUpdateStatusDisplay(
							StatusColor color, String statusText,
							String statusTooltipText, Session session,
							Hashtable params,
							XMLDisplayPluginContainer containerObj) throws PDAppServerException {
						System.out.println("Log:... --------------------------------------------- ");
						System.out.println("log:... [UPDATE-STATUS] " + statusText);
						System.out.println("Log:... --------------------------------------------- ");
					}

					// The RTD, dialog and input-blocking events need no handling on this step.
					public void eventDeviceStartSerialDiagnosisRTD(boolean success, Session session, Hashtable params, XMLDisplayPluginContainer containerObj)throws PDAppServerException {
					}

					public void eventDeviceSerialDiagnosisRTD(boolean success, SerialDataList[] rtds, Session session, Hashtable params, XMLDisplayPluginContainer containerObj) throws PDAppServerException {
					}

					public void eventDeviceStopSerialDiagnosisRTD(boolean success, Session session, Hashtable params, XMLDisplayPluginContainer containerObj) throws PDAppServerException {
					}

					public void eventHideDialog(String condition, Session session, Hashtable params, XMLDisplayPluginContainer containerObj) throws PDAppServerException {
					}

					public void eventShowDialog(String condition, Session session, Hashtable params, XMLDisplayPluginContainer containerObj) throws PDAppServerException {
					}

					public void blockUserInput(boolean blocked, Session session, Hashtable params, XMLDisplayPluginContainer containerObj) throws PDAppServerException {
					}
				}, session, params, containerObj);					
			}

			// Before the dialog opens, codes are cleared and "snooper_result" gets a placeholder
			// message, and the earlier document choice is dropped.
			if (obd_docs.size() != 0) {
				control.setCodes(null);
				control.addValue("snooper_result", "Kein Dokument gewählt!");	
				document = null;
				((WuerthAutoApplication)application).showVariation(getInstance(), obd_docs.toArray(new DocumentVariation[0]), new InternalVariationCallbackInterface() {
					public void onVariation(Variation variation, Session session,
							Hashtable params, XMLDisplayPluginContainer containerObj)
					throws PDAppServerException {
						if(variation==null) return;
						document = ((DocumentVariation)variation).getDocument();
						if(document != null && device != null){
							device.startDeviceSerialDiagnosis(session, params, containerObj);
						}
					}
				}, session, params, containerObj);
			}
		} else {
			// With diagnosis switched off, the countdown starts at once.
			control.startCountdown(getInstance(), edit_time.getInstanceName(), 
					bar_time.getInstanceName(),
					Integer.parseInt(myApp.getQuickcheckCountdownTime(session)), session, params, containerObj);
		}
		
		// The layout is inserted last, after every widget and callback has been set up.
		containerObj.insertMask(getMaskLayout());
	}

	public PDMaskEquivalent getMask(Session session, Hashtable params,
			XMLDisplayPluginContainer containerObj) throws PDAppServerException {
		return this;
	}

	/**
	 * Stops the countdown, then records values on the control. A sensor edit of "-" stores the
	 * no-reading label as "error" and "-200" as "vent_temperature"; any other text clears "error"
	 * and is stored unchanged, with the pressures stored as their edit text.
	 */
	public void onNext(Session session, Hashtable params,
			XMLDisplayPluginContainer containerObj) throws PDAppServerException {
		control.stopCountdown(session, params, containerObj);
		if("-".equals(edit_sensor0Temperature.getValue())){
			control.addValue("error", 
					application.getLabel("#NO_VENT_TEMPERATURE_READING#"));
			
		}else{
			control.addValue("error", 
					"");
		}

		control.addValue("vent_temperature", 
				"-".equals(edit_sensor0Temperature.getValue())? "-200" : edit_sensor0Temperature.getValue());
		control.addValue("high_pressure",
				edit_high_side.getValue());
		control.addValue("low_pressure",
				edit_low_side.getValue());

		// Next leads to the disconnection-info mask under instance "result", held both locally and
		// in stepToShow for the stop event.
		InternalAirconProcedureStepInterface step = 
			(InternalAirconProcedureStepInterface)application.getMask(session, 
					"lorreVel.masks.Mask_quickcheck_disconnection_info_stepImpl", "result");
		
		stepToShow = (InternalAirconProcedureStepInterface)application.getMask(session, 
				"lorreVel.masks.Mask_quickcheck_disconnection_info_stepImpl", "result");
		// with a running diagnosis the step is shown once the device has stopped
		if(device != null){
			device.stopDeviceSerialDiagnosis(session, params, containerObj);
		}else{
			control.showStep(step, session, params, containerObj);
		}
	}

	/**
	 * Mirrors onNext without writing values; it targets the connection-info mask under instance
	 * "connection", although a failed device stop shows the disconnection-info step instead.
	 */
	public void onPrev(Session session, Hashtable params,
			XMLDisplayPluginContainer containerObj) throws PDAppServerException {
		control.stopCountdown(session, params, containerObj);
		InternalAirconProcedureStepInterface step = 
			(InternalAirconProcedureStepInterface)application.getMask(session, 
					"lorreVel.masks.Mask_quickcheck_connection_info_stepImpl", "connection");

		stepToShow = (InternalAirconProcedureStepInterface)application.getMask(session, 
				"lorreVel.masks.Mask_quickcheck_connection_info_stepImpl", "connection");
		if(device != null){
			device.stopDeviceSerialDiagnosis(session, params, containerObj);
		}else{
			control.showStep(step, session, params, containerObj);
		}
	}

	/**
	 * Shows the result mask directly, without stopping the countdown or the device.
	 */
	public void onPrint(Session session, Hashtable params,
			XMLDisplayPluginContainer containerObj) throws PDAppServerException {
		
		InternalAirconProcedureStepInterface step = 
			(InternalAirconProcedureStepInterface)application.getMask(session, 
					"lorreVel.masks.Mask_quickcheck_result_stepImpl", "result");
		control.showStep(step, session, params, containerObj);
	}

	/**
	 * Maps sensor codes "1" to "5" to display text; every other value, null included, yields "not
	 * set" because the comparisons call equals on the literals.
	 */
	private String getSensorType(String sensor0Type) {
		String _type = "not set";
		if ("1".equals(sensor0Type)) {
			_type = "Vent";
		} else if ("2".equals(sensor0Type)) {
			_type = "Ø 8";
		} else if ("3".equals(sensor0Type)) {
			_type = "Ø 10";
		} else if ("4".equals(sensor0Type)) {
			_type = "Ø 13";
		} else if ("5".equals(sensor0Type)) {
			_type = "Ø 19";
		}
		return _type;
	}
	
	/**
	 * 
	 * @param variation Variation
	 * @param session Session
	 * @param params Hashtable
	 * @param containerObj XMLDisplayPluginContainer
	 * @throws PDAppServerException
	 */
	public void onVariation(Variation variation, Session session,
			Hashtable params, XMLDisplayPluginContainer containerObj)
					throws PDAppServerException {
		
		// A null variation returns without starting anything.
		if(variation==null) return;
		
		// Otherwise the countdown starts and the container draws in "valueupdate" mode.
		control.startCountdown(getInstance(), edit_time.getInstanceName(), 
				bar_time.getInstanceName(),
				Integer.parseInt(myApp.getQuickcheckCountdownTime(session)), session, params, containerObj);	
		containerObj.setDrawMode("valueupdate");
	}
	/**
	 * Only stores the control; this must happen before show.
	 */
	public void setProcedureControl(
			InternalAirconProcedureControlInterface controlIF, Session session,
			Hashtable params, XMLDisplayPluginContainer containerObj)
					throws PDAppServerException {
		this.control=controlIF;		
	}

	/**
	 * Closes the dialog named after this instance plus ".snooperCallback", writes the doubles into
	 * the edits (vent_temp -3.5 becomes "-3.5") and runs onNext. Such text is never "-", so this
	 * path always clears "error".
	 */
	public void countdownReached(double high_pressure,
			double low_pressure, double vent_temp, Session session,
			Hashtable params, XMLDisplayPluginContainer containerObj)
					throws PDAppServerException {
		application.hideDialog(getInstance()+".snooperCallback", session, params, containerObj);
		edit_sensor0Temperature.setValue(vent_temp + "");
		edit_high_side.setValue(high_pressure + "");
		edit_low_side.setValue(low_pressure + "");
		onNext(session, params, containerObj);
		
	}

	/**
	 * Called by name under this mask's instance and does nothing here.
	 */
	public void snooperCallback(Session session, Hashtable params,
			XMLDisplayPluginContainer containerObj) throws PDAppServerException {
	}

	/**
	 * Variation with no data mask that cannot be preselected.
	 */
	class DocVariation extends Variation {
		public DocVariation(String document, int type){
			super(document, type);
			preselectable = false;
		}
		public PDMaskInformation getDataMask(
				Session session, Hashtable hashtable, XMLDisplayPluginContainer xmlDisplayPluginContainer)
		throws PDAppServerException { 
			return null;
		}
	}
	
	/**
	 * Stores the document in quickcheck_document and does nothing else.
	 */
	public void setDocument(Application.DOCUMENT document, Session session,
			Hashtable params, XMLDisplayPluginContainer containerObj)
			throws PDAppServerException {
		
		this.quickcheck_document = document;
		
		
	}

	/**
	 * Runs superclass disposal first and clears blocked, then unblocks both devices with the codes
	 * used in show. Any callback still registered is removed and dropped; a PDAppServerException
	 * is printed, not rethrown, so the steps after a throwing call are skipped.
	 */
	@Override
	public void dispose(Session session, Hashtable params, XMLDisplayPluginContainer containerObj) {
		super.dispose(session, params, containerObj);
		blocked = false;
		try {	
			InternalDeviceHandler.getInstance(application)
			.unBlockDevice(WoWCoolius2700PCModuleApplication._DEVICE_COOLIUS_2700_PC,
					blockingCodeCoolius,session, params, containerObj);
			InternalDeviceHandler.getInstance(application)
			.unBlockDevice(8,
					blockingCodeSnooper,session, params, containerObj);
			if(device != null && obdEventInterface != null){
				device.removeSerialDiagnosisEventCallback(obdEventInterface, session, params, containerObj);
				obdEventInterface = null;
			}
		} catch (PDAppServerException e) {
			e.printStackTrace();
		}
		
		
	}

	/**
	 * Lists the same two device IDs that show blocks.
	 */
	public int[] getRequiredDevices(Session session, Hashtable params,
			XMLDisplayPluginContainer containerObj) throws PDAppServerException {
		return new int[]{WoWCoolius2700PCModuleApplication._DEVICE_COOLIUS_2700_PC,
				8};
	}

	/**
	 * Ignores device_ID: every device counts as in use while this mask holds its block.
	 */
	public boolean isDeviceNotInUse(int device_ID, Session session,
			Hashtable params, XMLDisplayPluginContainer containerObj)
			throws PDAppServerException {
		if(blocked){
			return false;
		}else{
			return true;
		}
	}

	/**
	 * No shutdown work is done for any device.
	 */
	public void shutDown(int device_ID, Session session, Hashtable params,
			XMLDisplayPluginContainer containerObj) throws PDAppServerException {
		
		
	}
}
