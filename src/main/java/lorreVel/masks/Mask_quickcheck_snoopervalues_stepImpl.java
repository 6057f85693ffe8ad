/*
 * Drives one step of an aircon procedure that reads stored fault codes through a serial diagnosis
 * device and records the outcome in the procedure control. show() blocks two devices for this
 * mask. It then either jumps straight to the connection info step, or registers an event callback
 * on device 8, offers the type 1 documents for selection and, once one is chosen, starts
 * diagnosis. The device answers asynchronously, and each event handler issues the next request:
 * start, open communication with the chosen document, read system information, read DTCs, query
 * state, stop. The navigation handlers set stepToShow before querying the device state, and the
 * state and stop events later show that step.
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

import wow.basic.diagnosis.Code;
import wow.basic.diagnosis.SerialDataList;

import lorreVel.application.WoWCoolius2700PCModuleApplication;
import lorreVel.interfaces.InternalAirconCountdownInterface;
import lorreVel.interfaces.InternalAirconProcedureControlInterface;
import lorreVel.interfaces.InternalAirconProcedureStepInterface;

import wuerth_auto.application.WuerthAutoApplication;

public class Mask_quickcheck_snoopervalues_stepImpl extends Mask_connection_info_stepStub implements InternalAirconProcedureStepInterface, InternalAirconCountdownInterface, InternalVariationCallbackInterface, InternalDocumentReceiverInterface, InternalDeviceUsageInterface {

	/**
	 * Document handed in through setDocument; the diagnosis run reads the separately chosen
	 * document field instead.
	 */
	private Application.DOCUMENT quickcheck_document;
	
	/**
	 * Document picked in the variation dialog in show(); it is reset to null before each dialog
	 * and passed to startCommunicationSerialDiagnosis once the device has started.
	 */
	private Application.DOCUMENT document;
	
	/**
	 * Serial diagnosis interface of device 8, fetched in show(). When it is null, onNext and
	 * onPrev show their step directly instead of querying the device.
	 */
	private InternalDeviceSerialDiagnosisRequestInterface device;
	
	/**
	 * Step shown once the device reports its state or has stopped. It is set by onNext, onPrev,
	 * the snooper shortcut in show() and the failed-stop handler.
	 */
	private InternalAirconProcedureStepInterface stepToShow;
	
	/**
	 * Callback registered in show(); kept so the state, stop and onHD paths can unregister exactly
	 * this instance.
	 */
	private InternalDeviceSerialDiagnosisEventInterface obdEventInterface;
	
	/**
	 * Codes passed to blockDevice and unBlockDevice; each device is released with the same code it
	 * was blocked with.
	 */
	private String blockingCodeCoolius = "coolius_2345";
	private String blockingCodeSnooper = "snooper_2345";
	/**
	 * True from show() until dispose(); isDeviceNotInUse reports the inverse for every device id.
	 */
	private boolean blocked = false;
		
	public Mask_quickcheck_snoopervalues_stepImpl(Session session, String instance) throws PDAppServerException {
		super(session, instance);
	}

	/**
	 * Procedure control set through setProcedureControl; show() and every event handler read and
	 * write it, so it must be set before show() runs.
	 */
	private InternalAirconProcedureControlInterface control;
	
	/**
	 * Variation that is never preselected and supplies no data mask, since getDataMask returns
	 * null.
	 */
	class DocVariation extends Variation {

		public DocVariation(String name, int data) {
			super(name, data);
			preselectable = false;
		}
		
		@Override
		public PDMaskInformation getDataMask(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
			return null;
		}
		
	}
	
	@Override
	public String getTitle(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		return application.getLabel("#READ_MEASURE_VALUES#");
	}
	
	@Override
	public void show(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		// Label 6 and buttons 1 and 4 are hidden for this step; button 2 gets its repeat label now
		// but stays hidden until a failure path enables it.
		label_TCLabel6.setVisibleStateHidden();
		xmlContainer.insertValue(label_TCLabel6.show(params));		
		
		button_TCButton1.setVisibleStateHidden();
		xmlContainer.insertValue(button_TCButton1.show(params));		
		
		button_TCButton2.setValue(application.getLabel("#repeat#"));
		button_TCButton2.setVisibleStateHidden();
		xmlContainer.insertValue(button_TCButton2.show(params));
		
		button_TCButton4.setVisibleStateHidden();
		xmlContainer.insertValue(button_TCButton4.show(params));
		
		// Next and back are shown from the start, so the user can leave before any diagnosis
		// begins.
		button_TCButton3.setValue(application.getLabel("#next#"));
		xmlContainer.insertValue(button_TCButton3.show(params));		
		
		button_backBtn.setValue(application.getLabel("#back#"));
		xmlContainer.insertValue(button_backBtn.show(params));
		
		// device id 8 is the snooper serial diagnosis device
		InternalDeviceHandler.getInstance(application).blockDevice(WoWCoolius2700PCModuleApplication._DEVICE_COOLIUS_2700_PC, blockingCodeCoolius, getInstance(), session, params, xmlContainer);
		InternalDeviceHandler.getInstance(application).blockDevice(8, blockingCodeSnooper, getInstance(), session, params, xmlContainer);
		// Set only after both block requests; from here isDeviceNotInUse answers false until
		// dispose().
		blocked = true;
		
		// When the control's snooper value is "1", diagnosis is skipped and the connection info
		// step is shown at once. The devices stay blocked until this mask is disposed.
		if ("1".equals(this.control.getValue("snooper", "1"))) {
			this.stepToShow = (InternalAirconProcedureStepInterface) application.getMask(session, "lorreVel.masks.Mask_quickcheck_connection_info_stepImpl", "connection_info");
			control.showStep(stepToShow, session, params, xmlContainer);
		} else {
			// Everything below depends on this interface; without it the else branch shows a
			// notice and disables next.
			device = InternalDeviceHandler.getInstance(application).getDeviceSerialDiagnosisInterfaceWithID(8, session, params, xmlContainer);		
			if(device != null) {
				// One anonymous callback handles every event of this run. It is registered before
				// the document dialog can start the device, so the first start event reaches it.
				device.addSerialDiagnosisEventCallback(obdEventInterface = new InternalDeviceSerialDiagnosisEventInterface() {
					
					@Override
					public void eventDeviceSerialDiagnosisStart(
							boolean success, Session session,
							Hashtable params,
							XMLDisplayPluginContainer xmlContainer)
							throws PDAppServerException 
					{
						// Device started: next and back are disabled while communication with the
						// chosen document is opened, so the user cannot leave in the middle of the
						// read.
						if(success) {
							button_TCButton3.setVisibleStateDisabled();
							xmlContainer.insertValue(button_TCButton3.show(params));
							button_backBtn.setVisibleStateDisabled();
							xmlContainer.insertValue(button_backBtn.show(params));
							xmlContainer.setDrawMode("valueupdate");
							device.startCommunicationSerialDiagnosis(document, session, params, xmlContainer);
						} else {
							// Start failed: the codes are cleared, the failure text is stored as
							// the result, and repeat, next and back are enabled so the user
							// decides how to go on.
							control.setCodes(null);
							control.addValue("snooper_result", application.getMessage(11586, "Diagnosis could not be started."));
							html_info.setValue(application.getMessage(11589, "<font face=\"Arial\" size=\"+1\">Diagnosis could not be started. Repeat or Continue?</font>"));
							xmlContainer.insertValue(html_info.show(params));		
							button_TCButton2.setVisibleStateEnabled();
							xmlContainer.insertValue(button_TCButton2.show(params));		
							button_TCButton3.setVisibleStateEnabled();
							xmlContainer.insertValue(button_TCButton3.show(params));		
							button_backBtn.setVisibleStateEnabled();
							xmlContainer.insertValue(button_backBtn.show(params));	
							xmlContainer.setDrawModeValueupdate();
						}
					}
					
					@Override
					public void eventDeviceSerialDiagnosisStop(
							boolean success, Session session,
							Hashtable params,
							XMLDisplayPluginContainer xmlContainer)
							throws PDAppServerException {					
						// Device stopped normally: the callback is removed and the step chosen
						// earlier by onNext or onPrev is shown.
						if(success) {							
							device.removeSerialDiagnosisEventCallback(obdEventInterface, session, params, xmlContainer);
							control.showStep(stepToShow, session, params, xmlContainer);
						} else {
							device.removeSerialDiagnosisEventCallback(obdEventInterface, session, params, xmlContainer);
							// The result is overwritten with the stop failure only when codes were
							// stored. In either case the result step replaces stepToShow and is
							// shown.
							if(control.getCodes() != null) {
								control.setCodes(null);
								control.addValue("snooper_result", "Snooper failed on stop!");
							}
							stepToShow = (InternalAirconProcedureStepInterface) application.getMask(session, "lorreVel.masks.Mask_quickcheck_connection_info_stepImpl", "result");
							control.showStep(stepToShow, session, params, xmlContainer);
						}					
					}
					
					@Override
					public void eventDeviceStartCommunicationSerialDiagnosis(
							boolean success, final Session session,
							final Hashtable params,
							final XMLDisplayPluginContainer xmlContainer)
							throws PDAppServerException {
						// Communication is open: system information is requested, and its event
						// decides whether DTCs can be read.
						if(success) {
							device.getSerialDiagnosisSystemInformation(session, params, xmlContainer);										
						} else {
							// Same handling as a failed device start: codes cleared, failure
							// result stored, repeat, next and back enabled.
							control.setCodes(null);
							control.addValue("snooper_result", application.getMessage(11586, "Diagnosis could not be started."));
							html_info.setValue(application.getMessage(11589, "<font face=\"Arial\" size=\"+1\">Diagnosis could not be started. Repeat or Continue?</font>"));
							xmlContainer.insertValue(html_info.show(params));		
							button_TCButton2.setVisibleStateEnabled();
							xmlContainer.insertValue(button_TCButton2.show(params));		
							button_TCButton3.setVisibleStateEnabled();
							xmlContainer.insertValue(button_TCButton3.show(params));		
							button_backBtn.setVisibleStateEnabled();
							xmlContainer.insertValue(button_backBtn.show(params));	
							xmlContainer.setDrawModeValueupdate();
						}	
					}
					
					// Closing communication needs no reaction here; the run ends through the
					// device state and stop events.
					@Override
					public void eventDeviceStopCommunicationSerialDiagnosis(
							boolean success, Session session,
							Hashtable params,
							XMLDisplayPluginContainer xmlContainer)
							throws PDAppServerException 
					{
					}
					
					@Override
					public void eventDeviceSerialDiagnosisState(boolean success,
							DeviceStateSerialDiagnosis deviceState, Session session,
							Hashtable params, XMLDisplayPluginContainer xmlContainer)
							throws PDAppServerException 
					{
						System.out.println("Log:... --------------------------------------------- ");
						System.out.println("log:... [DEVICE_STATE] " + deviceState);
						System.out.println("Log:... --------------------------------------------- ");
						// The decision rests on deviceState alone; success is not read. A
						// connected device is stopped first, and the stop event then shows
						// stepToShow. In any other state the callback is removed and the step is
						// shown at once.
						if(deviceState.compareTo(DeviceStateSerialDiagnosis.CONNECTED) == 0) {
							device.stopDeviceSerialDiagnosis(session, params, xmlContainer);
						} else {
							device.removeSerialDiagnosisEventCallback(obdEventInterface, session, params, xmlContainer);
							control.showStep(stepToShow, session, params, xmlContainer);
						}
					}
					
					@Override
					public void eventDeviceSerialDiagnosisSystemInformation(boolean success, 
							SystemInformationSerialDiagnosis sys_info, Session session, 
							Hashtable params, XMLDisplayPluginContainer xmlContainer)
							throws PDAppServerException 
					{
						System.out.println("Log:... --------------------------------------------- ");
						System.out.println("log:... [SYS-INFO.NAME]          " + sys_info.systemName);
						System.out.println("log:... [SYS-INFO.TYPE]          " + sys_info.systemType);
						System.out.println("log:... [SYS-INFO.CAN_READ_DTC]  " + sys_info.canReadDTC);
						System.out.println("log:... [SYS-INFO.CAN_ERASE_DTC] " + sys_info.canEraseDTC);
						// Either array may be null, in which case 0 is printed instead of its
						// length.
						System.out.println("log:... [SYS-INFO.RTD]           " + (sys_info.availableRTD != null ? sys_info.availableRTD.length : "0"));
						System.out.println("log:... [SYS-INFO.SYS_INFO]      " + (sys_info.systemInformation != null ? sys_info.systemInformation.length : "0"));
						System.out.println("Log:... --------------------------------------------- ");
						
						// Without DTC support nothing is read; repeat, next and back are enabled
						// and the stored result stays as last set.
						if(sys_info.canReadDTC) {
							device.readSerialDiagnosisDTC(session, params, xmlContainer);
						} else {
							button_TCButton2.setVisibleStateEnabled();
							xmlContainer.insertValue(button_TCButton2.show(params));
							button_TCButton3.setVisibleStateEnabled();
							xmlContainer.insertValue(button_TCButton3.show(params));
							button_backBtn.setVisibleStateEnabled();
							xmlContainer.insertValue(button_backBtn.show(params));
							xmlContainer.setDrawModeValueupdate();
						}
					}
					
					@Override
					public void eventDeviceSerialDiagnosisUpdateStatusDisplay(
							StatusColor color, String statusText,
							String statusTooltipText, Session session,
							Hashtable params,
							XMLDisplayPluginContainer xmlContainer)
							throws PDAppServerException 
					{
						System.out.println("Log:... --------------------------------------------- ");
						System.out.println("log:... [UPDATE-STATUS] " + statusText);
						System.out.println("Log:... --------------------------------------------- ");
					}
					
					@Override
					public void eventDeviceReadSerialDiagnosisDTC(
							boolean success, Code[] codes, Session session,
							Hashtable params,
							XMLDisplayPluginContainer xmlContainer)
							throws PDAppServerException 
					{
						
						// Codes are stored before success is checked, so even a failed read leaves
						// whatever the device returned in the control.
						control.setCodes(codes);
						
						System.out.println("Log:... --------------------------------------------- ");
						System.out.println("log:... [DTC.SUCCESS] " + success);
						System.out.println("log:... [DTC.LENGTH]  " + codes.length);						
						for (Code code : codes) {
							System.out.println("log:... \t[DTC.CODE] " + code.faultcode);							
						}
						System.out.println("Log:... --------------------------------------------- ");

						if(success) {
							// A successful read advances exactly as the next button does, through
							// the device state query.
							onNext(session, params, xmlContainer);
						} else {
							// Failed read: a short page with the fault codes heading and a single
							// error item is built, shown, and also stored as the result text.
							String html = "<html><body><font face=Arial>";
							html += "<b>"+application.getLabel("FAULTCODES")+"</b><br>";
							html += "<ul>";

							html += "<li>"+application.getLabel("#ERROR#")+"</li>";

							html += "</ul>";
							html += "</font></body></html>";														
							html_info.setValue(html);
			 				xmlContainer.insertValue(html_info.show(params));			
							
			 				control.addValue("snooper_result", html);
			 				
			 				// Only repeat is enabled here; next and back remain disabled from the
			 				// start event.
			 				button_TCButton2.setVisibleStateEnabled();
			 				xmlContainer.insertValue(button_TCButton2.show(params));		
			 						 				
			 				xmlContainer.setDrawModeValueupdate();
						}
					}
					
					// The shown code never requests erasing DTCs or live data (RTD), so these
					// events have empty bodies.
					@Override
					public void eventDeviceEraseSerialDiagnosisDTC(
							boolean success, Session session,
							Hashtable params,
							XMLDisplayPluginContainer xmlContainer)
							throws PDAppServerException {
						
					}
					
					@Override
					public void eventDeviceStartSerialDiagnosisRTD(boolean success,
							Session session, Hashtable params,
							XMLDisplayPluginContainer xmlContainer)
							throws PDAppServerException 
					{						
					}
					
					@Override
					public void eventDeviceSerialDiagnosisRTD(boolean success,
						SerialDataList[] rtds, Session session,
						Hashtable params, XMLDisplayPluginContainer xmlContainer)
						throws PDAppServerException 
					{
					}
					
					@Override
					public void eventDeviceStopSerialDiagnosisRTD(boolean success,
							Session session, Hashtable params,
							XMLDisplayPluginContainer xmlContainer)
							throws PDAppServerException 
					{
					}
					
					// Dialog requests from the device are forwarded to the application; showing
					// passes this mask's instance.
					@Override
					public void eventHideDialog(String frameReference, Session session,
							Hashtable params,
							XMLDisplayPluginContainer xmlContainer)
							throws PDAppServerException 
					{
						application.hideDialog("", frameReference, session, params, xmlContainer);						
					}
					
					@Override
					public void eventShowDialog(String frameReference, Session session,
							Hashtable params,
							XMLDisplayPluginContainer xmlContainer)
							throws PDAppServerException 
					{
						application.showMaskDialog(instance, "", frameReference, session, params, xmlContainer);						
					}

					// Input-blocking requests from the device get no reaction.
					@Override
					public void blockUserInput(boolean blockInput,
							Session session,
							Hashtable params,
							XMLDisplayPluginContainer xmlContainer)
							throws PDAppServerException {						
					}
					
				}, session, params, xmlContainer);
							
				// Only documents whose type is 1 are offered, each wrapped so it is not
				// preselected in the dialog.
				Vector<DocumentVariation> obd_docs = new Vector<DocumentVariation>();
				for(Application.DOCUMENT doc : control.getDocuments()) {
					if(doc.getType() == 1) {
						DocumentVariation v = new DocumentVariation(doc, application, new String[0]);								
						v.preselectable = false;						
						obd_docs.add(v);
					}
				}
				
				// No matching document: a notice asking for a vehicle is set and a no-document
				// result is stored. The dialog below is still shown, with an empty list.
				if(obd_docs.size() == 0) {
	 				html_info.setValue("Kein Dokument vorhanden! Bitte Fahrzeug wählen.");
	 				
	 				control.setCodes(null);
	 				control.addValue("snooper_result", "Kein Dokument vorhanden!");
	 				
	 				xmlContainer.insertValue(html_info.show(params));					
				}
				
				// This result text is preset only when documents are offered, so the one set just
				// above for an empty list is kept. If the user dismisses the choice (null
				// variation), it remains the stored result.
				if(obd_docs.size() != 0) {
					control.setCodes(null);
	 				control.addValue("snooper_result", "Kein Dokument gewählt!");
				}
																
				// Cleared before each dialog, so document only holds a value once a selection is
				// made in this pass.
				document = null;
				((WuerthAutoApplication)application).showVariation(instance, obd_docs.toArray(new DocumentVariation[0]), null, 0, null, null, new InternalVariationCallbackInterface() {
					
					@Override
					public void onVariation(Variation variation, Session session,
							Hashtable params, XMLDisplayPluginContainer xmlContainer)
							throws PDAppServerException {
						if(variation == null) {
			 				return;
						}
						
						// The choice is kept in the outer field because the later communication
						// start event reads it. Starting the device then triggers
						// eventDeviceSerialDiagnosisStart.
						document = ((DocumentVariation)variation).getDocument();
		 				if(document != null) {
			 				// The #DOCUMENT# placeholder is replaced with the document name. With
			 				// the default text, a document named Demo yields "Demo: Data are being
			 				// read out...".
			 				html_info.setValue(application.getMessage(11590, "<font face=\"Arial\" size=\"+1\">#DOCUMENT#: Data are being read out...</font>").replace("#DOCUMENT#", document.getName()));
			 				xmlContainer.insertValue(html_info.show(params));					
			 				xmlContainer.setDrawMode("valueupdate");				
				        	if(device != null) {
								device.startDeviceSerialDiagnosis(session, params, xmlContainer);
				        	}
		 				} 			
					}
				}, session, params, xmlContainer);							
			} else {
				// No device: a notice is set and next is disabled, while back stays usable.
				html_info.setValue("Kein Device vorhanden!");						
				button_TCButton3.setVisibleStateDisabled();
				xmlContainer.insertValue(button_TCButton3.show(params));				
			}	
			
			// Reached on both device branches; the snooper shortcut branch skips this notice and
			// the layout insert.
			xmlContainer.insertValue(html_info.show(params));			
			
			xmlContainer.insertMask(getMaskLayout());
		}
		
	}

	@Override
	public PDMaskEquivalent getMask(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		return this;
	}

	@Override
	public void countdownReached(double hp, double lp, double vent_temperature, Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		// Shows a fixed result text; hp, lp and vent_temperature do not influence it.
		html_info.setValue("<font face=Arial><b>Ergebnis Steuergerätediagnose</b>: Es sind Fehler gespeichert<br><ul><li><font color='ff0000'>796: Innenraumtemperatursensor defekt</font></li></ul>");
		xmlContainer.insertValue(html_info.show(params));					
		xmlContainer.setDrawMode("valueupdate");	
	}

	@Override
	public void setProcedureControl(InternalAirconProcedureControlInterface control, Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		this.control = control;
	}

	public void onNext(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		// The target is fixed first because the state event that follows shows stepToShow.
		stepToShow = (InternalAirconProcedureStepInterface) application.getMask(session, "lorreVel.masks.Mask_quickcheck_connection_info_stepImpl", "connection_info");

		if(device != null) {
			// The state event then stops a connected device or leaves at once; without a device
			// the step is shown directly.
			device.getDeviceStateSerialDiagnosis(session, params, xmlContainer);
		} else {
			InternalAirconProcedureStepInterface prevStep = (InternalAirconProcedureStepInterface) application.getMask(session, "lorreVel.masks.Mask_quickcheck_connection_info_stepImpl", "connection_info");
			control.showStep(prevStep, session, params, xmlContainer);
		}
		xmlContainer.setDrawModeValueupdate();	
	}
	
	public void onPrev(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException 
	{
		// Same pattern as onNext but aimed at the snooper connection info step, so going back also
		// stops a connected device first.
		stepToShow = (InternalAirconProcedureStepInterface) application.getMask(session, "lorreVel.masks.Mask_quickcheck_snooper_connection_info_stepImpl", "snooper_connection_info");

		if(device != null) {
			device.getDeviceStateSerialDiagnosis(session, params, xmlContainer);
		} else {
			InternalAirconProcedureStepInterface prevStep = (InternalAirconProcedureStepInterface) application.getMask(session, "lorreVel.masks.Mask_quickcheck_snooper_connection_info_stepImpl", "snooper_connection_info");
			control.showStep(prevStep, session, params, xmlContainer);
		}
		xmlContainer.setDrawModeValueupdate();			
	}
	
	@Override
	public void onVariation(
			Variation variation, 
			Session session,
			Hashtable params, 
			XMLDisplayPluginContainer xmlContainer)		
	throws PDAppServerException {
		// Outer variation callback: it ignores null and otherwise only logs and requests a value
		// update. The document dialog in show() uses its own anonymous callback.
		if(variation == null) {
			return;
		}
				
		System.out.println("Log:... >>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
		System.out.println("Log:... BIN HIER!!!!!");		
		System.out.println("Log:... >>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
		
		xmlContainer.setDrawMode("valueupdate");
	}

	
	@Override
	public void setDocument(Application.DOCUMENT document, Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		quickcheck_document = document;
	}
	
	/**
	 * Empty body; calling it has no effect.
	 */
	public void snooperCallback(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		
	}

	@Override
	public void onCancel(Session session, Hashtable params,	XMLDisplayPluginContainer xmlContainer)	throws PDAppServerException 
	{
		// Cancel behaves like back, including stopping a connected device before leaving.
		onPrev(session, params, xmlContainer);
	}

	@Override
	public void onHD(Session session, Hashtable params,	XMLDisplayPluginContainer xmlContainer)	throws PDAppServerException {
		// The current callback is unregistered before the control is asked to show the
		// snoopervalues step.
		device.removeSerialDiagnosisEventCallback(obdEventInterface, session, params, xmlContainer);
		InternalAirconProcedureStepInterface step = (InternalAirconProcedureStepInterface) application.getMask(session, "lorreVel.masks.Mask_quickcheck_snoopervalues_stepImpl", "snoopervalues");
		control.showStep(step, session, params, xmlContainer);		
	}
	
	@Override
	public void onInfo(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
	}

	@Override
	public void onND(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		// ND behaves exactly like next.
		onNext(session, params, xmlContainer);
	}
	
	@Override
	public void onHyperLinkClick(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
	}
	
	@Override
	public void onHDND(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
	}
	
	@Override
	public void dispose(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) {
		// The flag is cleared and both devices are released with their blocking codes. A
		// PDAppServerException from releasing is printed rather than rethrown.
		super.dispose(session, params, xmlContainer);
		blocked = false;
		try {
			InternalDeviceHandler.getInstance(application).unBlockDevice(WoWCoolius2700PCModuleApplication._DEVICE_COOLIUS_2700_PC, blockingCodeCoolius, session, params, xmlContainer);
			InternalDeviceHandler.getInstance(application).unBlockDevice(8, blockingCodeSnooper, session, params, xmlContainer);
		} catch (PDAppServerException e) {
			e.printStackTrace();
		}
	}

	@Override
	public int[] getRequiredDevices(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		// The same two device ids that show() blocks.
		return new int[]{WoWCoolius2700PCModuleApplication._DEVICE_COOLIUS_2700_PC, 8};
	}
	
	@Override
	public boolean isDeviceNotInUse(int deviceID, Session session,	Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		// deviceID is not consulted: while blocked, every device is reported as in use.
		if(blocked) {
			return false;
		} else {
			return true;
		}
	}
	
	@Override
	public void shutDown(int deviceID, Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
	}	
}
