/*
 * Drives the flushing procedure screen from status callbacks of the service unit. statusChanged
 * records each status, also in the parent, and then picks a step mask by status and, for some
 * statuses, by operation or error code. Before the step is shown, it stores texts under "info",
 * "error", "result", "result_print" and "resultX". Two flags carry state between callbacks.
 * started makes the start and end of a run act once, and auto_recover adds recovered oil and
 * refrigerant to the result texts. cancel reads the last stored status, so its choice depends on
 * earlier statusChanged calls.
 */
package lorreVel.masks;

import AppServer.basic.PDAppServerException;
import AppServer.basic.Session;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.text.NumberFormat;
import java.util.Hashtable;

import lorreVel.interfaces.InternalAirconProcedureStepInterface;

public class Mask_procedure_FlushingmaskImpl extends Mask_procedure_functionmaskImpl {
	/**
	 * Set by status 1 or 9, and by operation 2 under status 6; cleared by statuses 0, 2 and 3.
	 * Repeated 1 or 9 callbacks therefore show the values step only once, and status 2 builds a
	 * result only after a start.
	 */
	private boolean started;
	private double refrigerantRecovered;
	/**
	 * Set by an unlisted operation under status 0 and by operation 2 under status 6. Read when
	 * result texts are built and cleared after status 2 ends a run and after every status 3.
	 */
	private boolean auto_recover;
	/**
	 * The last status passed to statusChanged; it stays 0 until the first callback, so cancel
	 * before any status goes to the parent's cancel.
	 */
	private int runningOperationStatus;
	
	public Mask_procedure_FlushingmaskImpl(Session session, String instance)
	throws PDAppServerException
	{
		super(session, instance);
	}
	
	public String getTitle(Session session, Hashtable configValues, XMLDisplayPluginContainer xmldisplaypluginContainer)
	throws PDAppServerException
	{
	    return application.getLabel("#FLUSH#");
	}
	
	/**
	 * Both are no-ops here; within this class, steps change only through statusChanged.
	 */
	public void next(Session session, Hashtable configValues, XMLDisplayPluginContainer xmldisplaypluginContainer)
	throws PDAppServerException
	{
	}
	
	public void previous(Session session, Hashtable configValues, XMLDisplayPluginContainer xmldisplaypluginContainer)
	throws PDAppServerException
	{
	}
	
	public void cancel(Session session, Hashtable configValues, XMLDisplayPluginContainer xmldisplaypluginContainer)
	throws PDAppServerException
	{
	    // Statuses 1, 4, 6 and 9 count as an operation in progress, so cancel stops it; any other,
	    // such as 0 or 3, falls to the parent's cancel.
	    if ( runningOperationStatus == 1 || runningOperationStatus == 6 ||
	    	 runningOperationStatus == 4 || runningOperationStatus == 9)
			stop(session, configValues, xmldisplaypluginContainer);
		else
			super.cancel(session, configValues, xmldisplaypluginContainer);
	}
	
  public void statusChanged(int runningOperation, int runningOperationStatus, int errorCode, double highPressureValue, double lowPressureValue, double recoveredAmount, double recoveredOil, double chargedRefrigerant, double chargedVoil, double vdyeCharged, Session session, Hashtable configValues, XMLDisplayPluginContainer xmldisplaypluginContainer)
  throws PDAppServerException
  {
  	// Stored first so cancel sees the newest status even if showing a step below throws.
  	this.runningOperationStatus = runningOperationStatus;
  	super.setRunningOperationStatus(runningOperationStatus);
  	NumberFormat nf = NumberFormat.getNumberInstance();
  	nf.setMaximumFractionDigits(2);
  	nf.setMinimumFractionDigits(2);	  	
	String errorText;
	switch (runningOperationStatus) {
	// Status 0: the unit is idle and the operation number picks the screen. 20 shows the flushing
	// menu, 21 to 26 show the info step with a warning for that operation, and any other value
	// arms auto_recover.
	case 0:
		// If a run was in progress, auto_recover survives this status; otherwise it is reset here,
		// while started is cleared in both cases.
		if (!started)
			auto_recover = false;

		started = false;
		switch (runningOperation) {
			case 20:
				showStep((InternalAirconProcedureStepInterface)application.getMask(session,
						"lorreVel.masks.Mask_flushing_menu_stepImpl", "menu"),
						session, configValues, xmldisplaypluginContainer);
				break;
			case 21:
				addValue("info", getWarning(application.getMessage(11548, "Setup screen is being accessed.")));
				showStep((InternalAirconProcedureStepInterface)application.getMask(session,
						"lorreVel.masks.Mask_manualservice_info_stepImpl", "menu"),
						session, configValues, xmldisplaypluginContainer);
				break;
			case 22:
				addValue("info", getWarning(application.getMessage(11549, "Setup-System screen is being accessed.")));
				showStep((InternalAirconProcedureStepInterface)application.getMask(session,
						"lorreVel.masks.Mask_manualservice_info_stepImpl", "menu"),
						session, configValues, xmldisplaypluginContainer);
				break;
			case 23:
				addValue("info", getWarning(application.getMessage(11550, "ARP is in Test Mode.")));
				showStep((InternalAirconProcedureStepInterface)application.getMask(session,
						"lorreVel.masks.Mask_manualservice_info_stepImpl", "menu"),
						session, configValues, xmldisplaypluginContainer);
				break;
			case 24:
				addValue("info", getWarning(application.getMessage(11551, "Usage statistics screen is being displayed.")));
				showStep((InternalAirconProcedureStepInterface)application.getMask(session,
						"lorreVel.masks.Mask_manualservice_info_stepImpl", "menu"),
						session, configValues, xmldisplaypluginContainer);
				break;
			case 25:
	    		addValue("info", getWarning(application.getMessage(11552, "Wireless sensor screen is being displayed.")));
	    		showStep((InternalAirconProcedureStepInterface)application.getMask(session,
	    				"lorreVel.masks.Mask_manualservice_info_stepImpl", "menu"),
	    				session, configValues, xmldisplaypluginContainer);
				break;
			case 26:
				addValue("info", getWarning(application.getMessage(11553, "Hose purge.")));
				showStep((InternalAirconProcedureStepInterface)application.getMask(session,
						"lorreVel.masks.Mask_manualservice_info_stepImpl", "menu"),
						session, configValues, xmldisplaypluginContainer);
				break;
			// An operation outside 20 to 26 sets auto_recover, so a later result or error text
			// lists the recovered oil and refrigerant.
			default:
				addValue("info", getWarning(application.getMessage(11554, "Auto recover will start in 15 sec.")));
				auto_recover = true;
				showStep((InternalAirconProcedureStepInterface)application.getMask(session,
						"lorreVel.masks.Mask_manualservice_info_stepImpl", "menu"),
						session, configValues, xmldisplaypluginContainer);
		}

		break;

	case 9:
	case 1:
		// Statuses 1 and 9 start the run once and show the values step with error and result
		// cleared. A pause (9) or the resume (1) after it keeps the run going; status 2 ends it.
		if (!started) {
			started = true;
			addValue("error", "");
			addValue("result", "");
			showStep((InternalAirconProcedureStepInterface)application.getMask(session,
					"lorreVel.masks.Mask_flushing_values_stepImpl", "values"),
					session, configValues, xmldisplaypluginContainer);
		}
		break;
	// Status 2 ends only a started run; a repeated 2, or one with no prior start, is ignored and
	// leaves the earlier result in place.
	case 2:
		if (started) {
			started = false;
			// The short result gets the suction note after a line break only when auto_recover is
			// set.
			addValue("result", application.getMessage(11615, "Flush finished.")
					+ (auto_recover 
							? "<br>" + application.getMessage(11616, "Automatic suction was conducted.")
							: ""));			
			// The plain-text form for printing uses "\n" between lines; evacuation_time and
			// leak_test_time come from values stored earlier and read "???" when absent.
			addValue("result_print", 
					application.getMessage(11445, "The vacuum test was successful !") + "\n"
					+ application.getLabel("#TIME_LABEL#") + ": " + getValue("evacuation_time", "???") + " " + application.getLabel("#MIN#") + "\n"
					+ application.getLabel("#VAKUUMTEST#") + ": " + getValue("leak_test_time", "???") + " " + application.getLabel("#MIN#") 
						+ (auto_recover  
							? "\n" + application.getLabel("#ALTOEL_ABLASS#") + ": " + Math.round(recoveredOil) + " " + application.getLabel("#GR#") + "\n"							
									+ application.getLabel("#REFRIGERANT_RECOVERED_QTY#") + ": " + Math.round(recoveredAmount) + " " + application.getLabel("#GR#")
							: "")
					+ "\n");
			// The same content as an HTML list; amounts are rounded to whole grams, so 152.5
			// becomes 153.
			addValue("resultX", 
				"<font face=\"Arial\" size=\"+2\"><br><b>" + application.getMessage(11445, "The vacuum test was successful !") + "</b><br>"
				+ "<ul><li>" + application.getLabel("#TIME_LABEL#") + ": " + getValue("evacuation_time", "???") + " " + application.getLabel("#MIN#") + "</li>"
				+ "<li>" + application.getLabel("#VAKUUMTEST#") + ": " + getValue("leak_test_time", "???") + " " + application.getLabel("#MIN#") + "</li>"
				+ (auto_recover 
					?
						"<li>" + application.getLabel("#ALTOEL_ABLASS#") + ": " + Math.round(recoveredOil) + " " + application.getLabel("#GR#") + "</li>"
						+ "<li>" + application.getLabel("#REFRIGERANT_RECOVERED_QTY#") + ": " + Math.round(recoveredAmount) + " " + application.getLabel("#GR#") + "</li>"
					: "")
				+ "</font>");
			showStep((InternalAirconProcedureStepInterface)application.getMask(session,
					"lorreVel.masks.Mask_flushing_result_stepImpl", "values"),
					session, configValues, xmldisplaypluginContainer);
			// Cleared after the texts are built, so the next run's result leaves out the recovery
			// lines unless recovery is armed again.
			auto_recover = false;
		}
		break;
		
	// Any error ends the run and maps errorCode to errorText; a code outside 1 to 8, such as 12,
	// becomes "Fehlercode: 12".
	case 3: // error
		started = false;
		switch (errorCode) {
			// not enough refrigerant in tank
			case 1:
				errorText = "<HTML><body>"
				+"<table border=0 cellspacing=0 cellpadding=0>"
				+"<tr><td width=270><img width=250 height=\"300\" border=1 src=\"" + System.getProperty("lorreVel.image_base") + "/buttons/2700PC_error.png\">"
				+ "</td><td>"
				+ application.getMessage(11535, "<font size=5 face=\"Arial\" color=\"#FF0000\"><b>Not enough refrigerant present.</b></font><br><b><font size=4 face=\"Arial\">Top up refrigerant.</font></b>")
				+ "</td></tr></table></body></html>";
				break;
				
			// not enough oil in tank to perform operation
			case 2:
				errorText = application.getMessage(11537, "Not enough oil in vessel to complete operation.");
				break;
				
			// recovered oil vessel full
			case 3:
				errorText = application.getMessage(11536, "Recovered Oil Vessel Full.");
				break;
				
			// refrigrent still present in system
			case 4:
				errorText = application.getMessage(11456, "<body>"
					+"<table border=0 cellspacing=0 cellpadding=0>"
					+"<tr><td width=270><img width=250 height=\"300\" border=1 src=\"" + System.getProperty("lorreVel.image_base") + "/buttons/2700PC_warning.png\">"
					+ "</td><td>"
					+"<font size=\"5\" face=\"Arial\" color=\"#FF0000\"><b>Refrigerant in system!</b></font><br>"
					+"<b><font size=\"4\" face=\"Arial\">Cannot perform Charge, Evacuate or Inject.</font></b><br>"
					+"<br>&nbsp;&nbsp;&nbsp;&nbsp;"
					+"</td></tr></table></body></html>");
				break;

			// run cancelled by the user
			case 5:
				errorText = application.getMessage(11457, "<body>"
					+"<table border=0 cellspacing=0 cellpadding=0>"
					+"<tr><td width=270><img width=250 height=\"300\" border=1 src=\"" + System.getProperty("lorreVel.image_base") + "/buttons/2700PC_warning.png\">"
					+ "</td><td>"
					+"<font size=\"5\" face=\"Arial\" color=\"#FF0000\"><b>Operation manually cancelled.!</b></font><br>"
					+"<br>&nbsp;&nbsp;&nbsp;&nbsp;"
					+"</td></tr></table></body></html>");
				break;
				
			// too much refrigerant in cylinder
			case 6:
				errorText = application.getMessage(11458, "Too much refrigerant in cylinder to complete operation.");
				break;
			
			// recover when system is empty
			case 7:
				errorText = application.getMessage(11459, "System empty, nothing to recover/transfer.");
				break;

			// leak in system
			case 8:
				errorText = application.getMessage(11460, "Leak in system.");
				break;

			default:
				errorText = "Fehlercode: " + errorCode;
		}
		
		// The failure print text puts the fixed failure line first, then errorText, then recovery
		// amounts when auto_recover is set.
		addValue("result_print", 
				application.getMessage(11464, "The vacuum phase has failed ! ") + "\n"
				+ errorText
				+ (auto_recover  
					? "\n" + application.getLabel("#ALTOEL_ABLASS#") + ": " + Math.round(recoveredOil) + " " + application.getLabel("#GR#") + "\n"
							+ application.getLabel("#REFRIGERANT_RECOVERED_QTY#") + ": " + Math.round(recoveredAmount) + " " + application.getLabel("#GR#")
					: "") + "\n");
		
		addValue("resultX", 
			"<font face=\"Arial\" size=\"+2\"><br><b>" + application.getMessage(11464, "The vacuum phase has failed ! ") + "</b><br>"
			+ errorText + (auto_recover 
					? "<li>" + application.getLabel("#ALTOEL_ABLASS#") + ": " + Math.round(recoveredOil) + " " + application.getLabel("#GR#") + "</li>"
					+ "<li>" + application.getLabel("#REFRIGERANT_RECOVERED_QTY#") + ": " + Math.round(recoveredAmount) + " " + application.getLabel("#GR#") + "</li>"
					: ""));

		// Earlier "error" text is kept and nested: with "A" stored, a new error B gives the fixed
		// message, "<br>", the old "A" text, then "<br>B". Only the first status 1 or 9 of a run
		// clears it to "".
		addValue("error", application.getMessage(11596, "Flushing has failed! Min. 6 kg refrigerant.")
				+ (!"".equals(getValue("error", "")) ? "<br>" + getValue("error", "") : "")
				+ "<br>" + errorText);
		showStep((InternalAirconProcedureStepInterface)application.getMask(session,
				"lorreVel.masks.Mask_flushing_result_stepImpl", "values"),
				session, configValues, xmldisplaypluginContainer);
		// Reset on every error, whether or not a run had started.
		auto_recover = false;
		break;
		
	case 6:
		// For operation 1 this only announces the auto recover. For operation 2 the run is marked
		// as started with auto_recover set, so its status 2 ends it with the suction note. Other
		// operations are ignored.
		switch(runningOperation) {
		case 1:
			addValue("info", getWarning(application.getMessage(11554, "Auto recover will start in 15 sec.")));
			showStep((InternalAirconProcedureStepInterface)application.getMask(session,
					"lorreVel.masks.Mask_manualservice_info_stepImpl", "menu"),
					session, configValues, xmldisplaypluginContainer);
			break;
		case 2:
			auto_recover = true;
			started = true;
			showStep((InternalAirconProcedureStepInterface)application.getMask(session,
				"lorreVel.masks.Mask_manualservice_recover_values_stepImpl", "values"),
				session, configValues, xmldisplaypluginContainer);				
			break;
		}
		break;

	case 8: // Oil recovering is in process.
		addValue("info", getWarning(application.getMessage(11463, "Oil recovery in process!")));
		showStep((InternalAirconProcedureStepInterface)application.getMask(session,
				"lorreVel.masks.Mask_manualservice_info_stepImpl", "menu"),
				session, configValues, xmldisplaypluginContainer);			
		break;

	// Status 4 changes the screen only for operation 8; other operations keep the current step.
	case 4:
		switch (runningOperation) {
			case 8:
				showStep((InternalAirconProcedureStepInterface)application.getMask(session,
						"lorreVel.masks.Mask_flushing_values_stepImpl", "values"),
						session, configValues, xmldisplaypluginContainer);
				
				break;
		}
		break;
		
	case 5: // self purge mode
		addValue("info", getWarning(application.getMessage(11461, "Self purge Mode.")));
		showStep((InternalAirconProcedureStepInterface)application.getMask(session,
				"lorreVel.masks.Mask_manualservice_info_stepImpl", "menu"),
				session, configValues, xmldisplaypluginContainer);			
		break;
		
	// Status 7 and any value outside 0 to 9 land here. 304, 305, 307 and 308 get fixed texts, 201
	// to 299 report invalid input with errorCode (250 with code 3 gives "Eingabe ungültig (3)"),
	// and the rest give "Error: " with the status.
	default:  	
			String error;
			
			if (runningOperationStatus == 304)				// refrigerant in system
				error = "Refrigerant in system. Cannot perform Charge, Evacuate or Inject.";
			else if (runningOperationStatus == 305)		// operation manually stopped
				error = "Operation manually cancelled.";
			else if  (runningOperationStatus == 307)	// system empty (for recover procedure)
				error = "System empty, nothing to recover/transfer.";
			else if (runningOperationStatus == 308)		// leak in system
				error = "Leak in system.";
			else if (runningOperationStatus > 200 && runningOperationStatus < 300)	// wrong user input
				error = "Eingabe ung\u00fcltig (" + errorCode + ")";
			else
				error = "Error: " + runningOperationStatus;
	
  		// Both calls write the "info" key, and the getWarning form is written last.
  		addValue("info", "<HTML>Status: " + error
				+ "<br>" + "Operation: " + runningOperation
				+ "</HTML>");
    	addValue("info", getWarning("Status: " + error
				+ "<br>" + "Operation: " + runningOperation));
    	
    	showStep((InternalAirconProcedureStepInterface)application.getMask(session,
				"lorreVel.masks.Mask_manualservice_info_stepImpl", "menu"),
				session, configValues, xmldisplaypluginContainer);
	}
}

}
