/*
 * Drives the quickcheck measuring step. show registers the gauges, the vent-temperature field and
 * bar, and the pressure edit fields with the shared procedure control, then starts a countdown
 * whose length comes from the module application. When the control reports the end of the
 * countdown through countdownReached, the readings are formatted into the edit fields. onNext then
 * hands them to the control as named values before switching to the result step. onPrev returns to
 * the connection step, and onPrint opens the result step without recording values.
 * setProcedureControl must be called before show or any navigation handler runs, because they all
 * use the stored control.
 */
package lorreVel.masks;

import AppServer.basic.PDAppServerException;
import AppServer.basic.Session;
import AppServer.business_logic.Application;
import AppServer.display_logic.PDMaskEquivalent;
import AppServer.display_logic.PDMaskInformation;
import AppServer.display_logic.XMLDisplayPluginContainer;
import AppServer.interface_logic.InternalDocumentReceiverInterface;
import AppServer.interface_logic.InternalVariationCallbackInterface;
import AppServer.interface_logic.Variation;

import java.text.NumberFormat;
import java.util.Hashtable;

import wow.basic.communication.SerialPortInfo;

import lorreVel.application.WoWCoolius2700PCModuleApplication;
import lorreVel.components.serverside.BarDiagramControl;
import lorreVel.components.serverside.BarDiagramControlInfo;
import lorreVel.components.serverside.GaugeControl;
import lorreVel.components.serverside.GaugeControlInfo;
import lorreVel.interfaces.InternalAirconCountdownInterface;
import lorreVel.interfaces.InternalAirconProcedureControlInterface;
import lorreVel.interfaces.InternalAirconProcedureStepInterface;

/**Business logic implementation of the Form Mask_quickcheck_values_stepImpl<br />
 *
 */
public class Mask_quickcheck_values_stepImpl extends Mask_quickcheck_values_stepStub
implements InternalAirconProcedureStepInterface,
					InternalAirconCountdownInterface,
					InternalVariationCallbackInterface,
					InternalDocumentReceiverInterface{

	/**
	 * Module application resolved in show; onVariation also reads it, so it stays null until show
	 * has run.
	 */
	private WoWCoolius2700PCModuleApplication myApp;
	
	/**
	 * Server-side widgets built in the constructor; only their instance names are passed on, in
	 * show and onVariation, to the procedure control.
	 */
	private GaugeControl gauge_low_side;
	private GaugeControl gauge_high_side;
	private BarDiagramControl bar_temperature;
	private BarDiagramControl bar_time;
	/**
	 * Holds the document received through setDocument.
	 */
	private Application.DOCUMENT quickcheck_document;
	private Application.DOCUMENT document;
	/**
	 * Procedure control stored by setProcedureControl; it is null until then, and show, onNext,
	 * onPrev, onPrint and onVariation all dereference it.
	 */
	private InternalAirconProcedureControlInterface control;

	/**Do not change this constructor. Add your initialization here.
	 */
  public Mask_quickcheck_values_stepImpl(Session session, String instance) throws PDAppServerException {
    // The stub constructor runs first and creates the edit fields, labels and buttons whose
    // instance names show forwards.
    super(session, instance);
    // Gauge and bar controls are created after the stub's widgets, under the names that show and
    // onVariation pass to the control.
    gauge_low_side = new GaugeControl(new GaugeControlInfo(this, "gauge_low_side", session.realSessionID));
	gauge_high_side = new GaugeControl(new GaugeControlInfo(this, "gauge_high_side", session.realSessionID));
	bar_temperature = new BarDiagramControl(new BarDiagramControlInfo(this, "bar_temperature", session.realSessionID));
	bar_time = new BarDiagramControl(new BarDiagramControlInfo(this, "bar_time", session.realSessionID));
  }


	/**Should return the title of the rendered container*/
	public String getTitle(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		// The title is a localized label looked up by its key, not literal text.
		return application.getLabel("#READ_MEASURE_VALUES#");
	}


	/**This method is called to start processing
	 */
	public void show(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		// Resolves and stores the module application each time the step is shown; onVariation
		// relies on this stored reference.
		myApp = (WoWCoolius2700PCModuleApplication) application.getRegisteredModuleApplication("lorreVel");
		// A null port only affects the three temperature arguments below: with no port the field,
		// bar and sensor id are always passed, whatever the sensor type.
		SerialPortInfo port = myApp.getPortInfo(session);
		// the sensor fields stay empty when a port is present but no sensor type is configured
		control.initStepMask(
				getInstance(), //String instanceName,
				gauge_high_side.getInstanceName(), //String high_pressure_instance,
				gauge_low_side.getInstanceName(), //String low_pressure_instance,
				edit_high_side.getInstanceName(), //String high_pressure_data_instance,
				edit_low_side.getInstanceName(), //String low_pressure_data_instance,
				"", "", "", "", "", "", "", "", "", "", "", "",
				"", "", "", "", "", "", "", "", "", "", "",
				port != null && "".equals(myApp.getSensor0Type(session)) ? "" : edit_sensor0Temperature.getInstanceName(),
				port != null && "".equals(myApp.getSensor0Type(session)) ? "" : bar_temperature.getInstanceName(),
				port != null && "".equals(myApp.getSensor0Type(session)) ? "" : myApp.getSensor0Id(session),
				"", "", "", "", "", "", "", "", "",
				"", "", "", "", "", "", "", "", "", "", "", "",
				session,
				params,
				xmlContainer);
		// The sensor type label is filled and inserted only when a sensor id is configured; its
		// text comes from getSensorType, so type "1" shows "Vent".
		if(!"".equals(myApp.getSensor0Id(session))) {
			label_sensor0Type.setValue(getSensorType(myApp.getSensor0Type(session)));
			xmlContainer.insertValue(label_sensor0Type.show(params));
		}
		// The countdown length is parsed from the application setting; a non-numeric value makes
		// Integer.parseInt throw NumberFormatException before the layout is inserted.
		control.startCountdown(getInstance(), edit_time.getInstanceName(), bar_time.getInstanceName(), Integer.parseInt(myApp.getQuickcheckCountdownTime(session)), session, params, xmlContainer);
		// The mask layout is inserted last, after the control's output and the optional sensor
		// label.
		xmlContainer.insertMask(this.getMaskLayout());
	}


	/**Returns this. Do not change this*/
	public PDMaskEquivalent getMask(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
    return this;
  }


	/**Callback method for the 'snooperCallback'-callback.
	 */
	public void snooperCallback(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
	}

	/**
	 * Called when the countdown finishes, with high pressure, low pressure and vent temperature.
	 * It closes the snooper dialog and rounds the temperature to a whole number, so 21.5 becomes
	 * "22" and -200.0 becomes "-200". It writes both pressures with exactly two decimals, then
	 * moves on through onNext.
	 */
	public void countdownReached(double hp, double lp, double vent_temperature, Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		application.hideDialog(getInstance()+".snooperCallback", session, params, xmlContainer);
		edit_sensor0Temperature.setValue(""+Math.round(vent_temperature));
		// Uses the default locale's number format, so the decimal separator follows the locale; in
		// an English locale 3.456 becomes "3.46" and 5 becomes "5.00".
		NumberFormat formater = NumberFormat.getNumberInstance();
		formater.setMaximumFractionDigits(2);
		formater.setMinimumFractionDigits(2);
		edit_high_side.setValue(""+formater.format(hp));
		edit_low_side.setValue(""+formater.format(lp));
		// Advancing here records the readings and shows the result step without a button press.
		onNext(session, params, xmlContainer);
	}


	/**
	 * Must be called before show, since show and the navigation handlers use the stored control.
	 */
	public void setProcedureControl(InternalAirconProcedureControlInterface control, Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		this.control = control;
	}

	public void onNext(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		// A temperature of "-" or "-200" counts as no reading. In that case the error value is the
		// localized message; otherwise it is an empty string, so the error key is written in both
		// cases.
		if("-".equals(edit_sensor0Temperature.getValue()) || "-200".equals(edit_sensor0Temperature.getValue()))
			control.addValue("error", application.getLabel("#NO_VENT_TEMPERATURE_READING#"));
		else
			control.addValue("error", "");
			
		// "-" is stored as "-200", so the next step gets one marker for a missing reading; any
		// other text, including "-200" itself, passes unchanged.
		control.addValue("vent_temperature", "-".equals(edit_sensor0Temperature.getValue()) ? "-200" : edit_sensor0Temperature.getValue());
		control.addValue("high_pressure", edit_high_side.getValue());
		control.addValue("low_pressure", edit_low_side.getValue());
		// The result mask is fetched by class name with instance "result" and shown through the
		// control only after all values are added.
		InternalAirconProcedureStepInterface prevStep = (InternalAirconProcedureStepInterface) application.getMask(session, "lorreVel.masks.Mask_quickcheck_result_stepImpl", "result");
		control.showStep(prevStep, session, params, xmlContainer);
	}

	public void onPrev(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		// Going back shows the connection-info step, instance "connection", and adds no values.
		InternalAirconProcedureStepInterface prevStep = (InternalAirconProcedureStepInterface) application.getMask(session, "lorreVel.masks.Mask_quickcheck_connection_info_stepImpl", "connection");
		control.showStep(prevStep, session, params, xmlContainer);
	}

	public void onPrint(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		// Printing opens the same result step as onNext, but without recording the current
		// readings first.
		InternalAirconProcedureStepInterface printStep = (InternalAirconProcedureStepInterface) application.getMask(session, "lorreVel.masks.Mask_quickcheck_result_stepImpl", "result");
		control.showStep(printStep, session, params, xmlContainer);
	}
	
	/**
	 * Maps a sensor type code to display text. Codes "1" to "5" give fixed labels, for example "3"
	 * gives a label containing 10. Any other value, including null or "", gives "not set".
	 */
	private String getSensorType(String type) {
		String _type = "not set";
		if("1".equals(type))
			_type = "Vent";
		else if("2".equals(type))
			_type = "\u00d8 8";
		else if("3".equals(type))
			_type = "\u00d8 10";
		else if("4".equals(type))
			_type = "\u00d8 13";
		else if("5".equals(type))
			_type = "\u00d8 19";
		return _type;
	}
	

  /**
   * A null variation is ignored. Otherwise the countdown is restarted with the configured time and
   * the draw mode is set to "valueupdate", as in the stub's valueupdate handler. It reads myApp,
   * so show must have run first.
   */
  public void onVariation(Variation variation, Session session,
                          Hashtable params,
                          XMLDisplayPluginContainer xmlContainer) throws
      PDAppServerException {
    if(variation == null)
      return;

    control.startCountdown(getInstance(), edit_time.getInstanceName(), bar_time.getInstanceName(), Integer.parseInt(myApp.getQuickcheckCountdownTime(session)), session, params, xmlContainer);
    xmlContainer.setDrawMode("valueupdate");
  }

	/**
	 * Variation subclass that cannot be preselected and supplies no data mask.
	 */
	class DocVariation extends Variation {

    public DocVariation(String name, int data){
      super(name, data);
      preselectable = false;
    }
    public PDMaskInformation getDataMask(Session session,
                                         Hashtable params,
                                         XMLDisplayPluginContainer xmlContainer) throws
        PDAppServerException {
      return null;
    } //getDataMask

  }

	/**
	 * Stores the received document in quickcheck_document; the session and request arguments are
	 * not used.
	 */
	public void setDocument(Application.DOCUMENT document, Session session,
			Hashtable params,
			XMLDisplayPluginContainer xmlContainer) throws
			PDAppServerException {
		quickcheck_document = document;
		
	}
}
