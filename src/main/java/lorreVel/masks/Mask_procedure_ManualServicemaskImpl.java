/*
 * Drives the manual-service screens of an A/C service unit from status reports. Each statusChanged
 * call brings the running operation, its status, an error code and the measured quantities, picks
 * a step mask through application.getMask, and shows it with showStep. Before showing a step it
 * stores display values with addValue: amounts rounded to whole numbers, and result texts in three
 * forms (a short result or error, plain-text result_print and HTML resultX). The fields started
 * and auto_recover carry state between calls, so amounts recovered automatically are reported with
 * the next evacuation result. The stored status lets cancel choose between stop and the parent's
 * cancel.
 */
package lorreVel.masks;

import AppServer.basic.PDAppServerException;
import AppServer.basic.Session;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.text.NumberFormat;
import java.util.Hashtable;

import lorreVel.interfaces.InternalAirconProcedureStepInterface;

/**
 * Holds state across successive statusChanged calls on the same instance. The field values
 * therefore depend on the order in which the status reports arrive.
 */
public class Mask_procedure_ManualServicemaskImpl extends Mask_procedure_functionmaskImpl
{
    /**
     * Set when a running status (1 or 9) or status 6 with operation 2 arrives. Cleared on
     * completion, on failure and on each idle report. The idle branch reads it first, to decide
     * whether auto_recover survives.
     */
    private boolean started;
    private double  refrigerantRecovered;
    /**
     * When true, evacuation progress, results and failures also show the oil and refrigerant
     * recovered. Set by an idle report with an unlisted operation, or by status 6 with operation
     * 2. Reset after every completion or failure report.
     */
    private boolean auto_recover=false;
    /**
     * Last status received by statusChanged. Only cancel reads it; it starts at 0, so a cancel
     * before any report goes to the parent's cancel.
     */
    private int     runningOperationStatus = 0;

    /**
     * All setup is done by the parent constructor with the same session and instance.
     */
    public Mask_procedure_ManualServicemaskImpl( Session session, String instance ) throws PDAppServerException
    {
        super( session, instance );
    }

    /**
     * The title does not depend on session, prefix or output; it is always the label looked up for
     * the manual-service key.
     */
    public String getTitle( Session session, Hashtable prefix, XMLDisplayPluginContainer output ) throws PDAppServerException
    {
        return application.getLabel ( "#MANUAL_SERVICE#" );
    }

    /**
     * Does nothing. In this class the visible step changes only through the showStep calls made in
     * statusChanged.
     */
    public void next ( Session session, Hashtable prefix, XMLDisplayPluginContainer current_step ) throws PDAppServerException
    {
    }

    /**
     * Does nothing, like next; going back has no effect on the shown step here.
     */
    public void previous ( Session session, Hashtable prefix, XMLDisplayPluginContainer current_step ) throws PDAppServerException
    {
    }
    
    /**
     * Chooses what to do from the status stored by the latest statusChanged call, so its result
     * depends on which report arrived last.
     */
    public void cancel ( Session session, Hashtable prefix, XMLDisplayPluginContainer current_step ) throws PDAppServerException
    {
      // Statuses 1 and 9 are the running states handled together in statusChanged, and 4 and 6 are
      // also listed. For these, stop is called instead of the parent's cancel. Example: with
      // status 2 stored, the call goes to super.cancel.
      if  (    runningOperationStatus == 1
            || runningOperationStatus == 6
            || runningOperationStatus == 4
            || runningOperationStatus == 9 )
      {
        stop( session, prefix, current_step );
      }
      else
      {
        super.cancel( session, prefix, current_step );
      }
    }
    
	/**
	 * Entry point for each status report. It first branches on the status and then, inside most
	 * branches, on the operation. The measured doubles are rounded with Math.round only where they
	 * are written out, so 1234.6 grams appears as 1235. Operations with no case in a branch show
	 * no new step, but any values already written in that branch stay set.
	 */
	public void statusChanged(	int runningOperation ,
	                            int runningOperationStatus ,
	                            int errorCode     ,
								double hp         ,
								double lp         ,
								double refrigerant_recovered ,
								double oil_recovered ,
								double refrigerant_charged ,
								double oil_charged ,
								double uv_charged,
								Session session   ,
								Hashtable prefix  ,
								XMLDisplayPluginContainer current_step ) throws PDAppServerException
	{
		String error;
		// Stored before anything else so that a cancel arriving while the step below is built
		// already sees the new status.
		this.runningOperationStatus = runningOperationStatus;
		// Passes the same status to the parent, which keeps its own copy apart from this class's
		// field.
		super.setRunningOperationStatus( runningOperationStatus);
		
		NumberFormat format = NumberFormat.getNumberInstance ();
		format.setMaximumFractionDigits( 2 );
		format.setMinimumFractionDigits( 2 );
	
		// Statuses 0, 1/9, 2, 3, 4, 5, 6 and 8 have their own branches. Any other value, including
		// 7 and error-like codes such as 304, falls to the default branch at the end.
		switch ( runningOperationStatus )
		{
			case 0  :  // Idle: the unit is showing one of its own screens
			  // auto_recover is kept across an idle report only if an operation was started since
			  // the previous one. Example: status 1 sets started; the next status 0 leaves
			  // auto_recover unchanged and clears started, and a second status 0 then clears
			  // auto_recover.
			  if ( ! started )
			  {
				auto_recover = false;
			  }
			  // Cleared here so that a second consecutive idle report resets auto_recover through
			  // the check above.
			  started = false;
			  switch ( runningOperation )
			  {
				case 20 :  showStep ((InternalAirconProcedureStepInterface) application.getMask (session,"lorreVel.masks.Mask_manualservice_menu_stepImpl","menu"), session, prefix, current_step );
				           break;

				case 21 :  addValue ( "info", getWarning(application.getMessage(11548,"Setup screen is being accessed." ))          );
				           showStep ((InternalAirconProcedureStepInterface) application.getMask (session,"lorreVel.masks.Mask_manualservice_info_stepImpl","menu"), session, prefix, current_step );
				           break;
				
				case 22 :  addValue ( "info", getWarning(application.getMessage(11549,"Setup-System screen is being accessed." )) );
				           showStep ((InternalAirconProcedureStepInterface) application.getMask (session,"lorreVel.masks.Mask_manualservice_info_stepImpl","menu"), session, prefix, current_step );
				           break;

				case 23 :  addValue ( "info", getWarning(application.getMessage(11550,"ARP is in Test Mode." ))                  );
				           showStep ((InternalAirconProcedureStepInterface) application.getMask (session,"lorreVel.masks.Mask_manualservice_info_stepImpl","menu"), session, prefix, current_step );
				           break;
				
				case 24 :  addValue ( "info", getWarning(application.getMessage(11551,"Usage statistics screen is being displayed." ))  );
				           showStep ((InternalAirconProcedureStepInterface) application.getMask (session,"lorreVel.masks.Mask_manualservice_info_stepImpl","menu"), session, prefix, current_step );
				           break;
				
				case 25 :  addValue ( "info", getWarning(application.getMessage(11552,"Wireless sensor screen is being displayed." )) );
				           showStep ((InternalAirconProcedureStepInterface) application.getMask (session,"lorreVel.masks.Mask_manualservice_info_stepImpl","menu"), session, prefix, current_step );
				           break;

				case 26 :  addValue ( "info", getWarning(application.getMessage(11553 , "Hose purge." )) );
				           showStep ( (InternalAirconProcedureStepInterface)application.getMask (session,"lorreVel.masks.Mask_manualservice_info_stepImpl","menu"), session, prefix, current_step );
				           break;

				// Any idle operation other than 20 to 26 arms automatic recovery. The following
				// evacuation screens and results then include the recovered amounts.
				default :  addValue ( "info", getWarning(application.getMessage(11554,"Auto recover will start in 15 sec." )) );
				           auto_recover        = true;
				           showStep ((InternalAirconProcedureStepInterface) application.getMask (session,"lorreVel.masks.Mask_manualservice_info_stepImpl","menu"), session, prefix, current_step );
			  }
			  break;				
				
			// Some operation is running...
				
			case 1 : 
			case 9 :
			  // Marks that an operation ran, so the next idle report keeps the current
			  // auto_recover value.
			  started = true;
			  // Clears the error text at the start of a run. The vacuum-failure branch later
			  // appends to it only if something was written in between.
			  addValue("error","");
			  addValue("result",""); // Remove the old result
			  // Picks the live-values screen for the running operation. Operations 4 and 5 share
			  // the oil-charge screen, and an operation with no case here leaves the current step
			  // shown.
			  switch ( runningOperation )
			  {
				case 1 :  // evacuate
				          addValue ( "recovery_amount", "");
				          addValue ( "oil_recovery_amount", "");
				          
				          // Both amounts are cleared first. They are filled only when automatic
				          // recovery preceded this evacuation, so an ordinary evacuation shows
				          // empty amounts.
				          if ( auto_recover )
				          {
				            addValue ( "recovery_amount",     ""+Math.round(refrigerant_recovered) );
				            addValue ( "oil_recovery_amount", ""+Math.round(oil_recovered)         );
				          }
				          showStep ( 
				            (InternalAirconProcedureStepInterface)application.getMask (
				              session,"lorreVel.masks.Mask_manualservice_evacuation_values_stepImpl","values"), 
				              session, prefix, current_step );
				          break;
				
				case 2 :  // recover refrigerant
				          showStep (
				            (InternalAirconProcedureStepInterface)application.getMask (
				              session,"lorreVel.masks.Mask_manualservice_recover_values_stepImpl","values"), 
				              session, prefix, current_step );
				          break;
				
				case 3 :  // charge refrigerant
				          showStep (
				            (InternalAirconProcedureStepInterface)application.getMask (
				              session,"lorreVel.masks.Mask_manualservice_chargerefrigerant_values_stepImpl","values"), 
				              session, prefix, current_step );
				          break;
				
				case 4 :  // charge oil
				case 5 :  // charge oil, second vessel
				          showStep (
				            (InternalAirconProcedureStepInterface)application.getMask (
				              session,"lorreVel.masks.Mask_manualservice_chargeoil_values_stepImpl","values"), 
				              session, prefix, current_step );
				          break;
				
				case 6 :  // vacuum test
				          showStep (
				            (InternalAirconProcedureStepInterface)application.getMask (
				              session,"lorreVel.masks.Mask_manualservice_evacuation_test_stepImpl","values"), 
				              session, prefix, current_step );
				          break;
			  }
			  break;
			  
			// Some operation has completed ...
			  
			case 2 : 
			  // Completion ends the run, so the next idle report will clear auto_recover unless
			  // something sets started again.
			  started = false;
			  switch ( runningOperation )
			  {
				case 1 :  
					// The success text gets a second line about automatic suction only when
					// auto_recover is still set. It must be read before auto_recover is reset at
					// the end of this case.
					addValue("result",application.getMessage(11445,"The vacuum test was successful !") + (auto_recover?"<br>"+ application.getMessage(11616,"Automatic suction was conducted." ):""));
					// The plain-text report reads evacuation_time and leak_test_time from values
					// stored earlier, printing ??? when either is absent. The recovered oil and
					// refrigerant lines are added only after automatic recovery.
					addValue("result_print", application.getMessage(11445,"The vacuum test was successful !") + "\n"+
					                         application.getLabel("#TIME_LABEL#") + ": " + getValue ( "evacuation_time", "???" ) + " " + application.getLabel("#MIN#") + "\n" +
					                         application.getLabel("#VAKUUMTEST#") + ": " + getValue ( "leak_test_time", "???" ) + " " + application.getLabel("#MIN#") +
					                         ( auto_recover ?
					                           (
					                             "\n" + application.getLabel("#ALTOEL_ABLASS#") + ": " + Math.round ( oil_recovered ) + " " + application.getLabel("#GR#") + "\n"+
					                             application.getLabel("#REFRIGERANT_RECOVERED_QTY#") + ": " + Math.round ( refrigerant_recovered) + " " + application.getLabel("#GR#") 
					                           )
					                           :
					                           ""
					                         ) + "\n"
					        );
					// Same content as result_print, formatted as an HTML list with one item for
					// each time and, after automatic recovery, for each amount.
					addValue("resultX", "<font face=\"Arial\" size=\"+2\"><br><b>" + application.getMessage(11445,"The vacuum test was successful !") + "</b><br>"+
					                    "<ul><li>" + application.getLabel("#TIME_LABEL#") + ": " + getValue ( "evacuation_time", "???" ) + " " + application.getLabel("#MIN#") + "</li>" +
					                    "<li>" + application.getLabel("#VAKUUMTEST#") + ": " + getValue ( "leak_test_time", "???" ) + " " + application.getLabel("#MIN#") + "</li>" +
					                    ( auto_recover ?
					                      (
					                        "<li>" + application.getLabel("#ALTOEL_ABLASS#") + ": " + Math.round ( oil_recovered ) + " " + application.getLabel("#GR#") + "</li>"+
					                        "<li>" + application.getLabel("#REFRIGERANT_RECOVERED_QTY#") + ": " + Math.round ( refrigerant_recovered) + " " + application.getLabel("#GR#") + "</li>"
					                      )
					                      :
					                      ""
					                    ) + "</font>"
					        );
					showStep (
					    (InternalAirconProcedureStepInterface)application.getMask (session,"lorreVel.masks.Mask_manualservice_evacuation_result_stepImpl","values"), 
					    session, prefix, current_step );
					// Reset right after the result step is shown; the reset after the inner switch
					// clears it again for the other operations.
					auto_recover = false;
					break;
				
				case 2 : 
					// These values are written first because result_print below reads them back
					// with getValue. Example: refrigerant_recovered 812.4 is stored as "812" and
					// printed as 812 followed by the gram label.
					addValue ( "recovery_amount",     ""+Math.round(refrigerant_recovered) );
					addValue ( "oil_recovery_amount", ""+Math.round(oil_recovered)         );
					addValue("result", application.getMessage(11443,"The drawing-off operation was successful !" ) );
					// Starts with a newline and reads the amounts just stored, while resultX
					// rounds the doubles directly. Both therefore show the same whole numbers.
					addValue("result_print","\n" +
					                         application.getMessage(11443,"The drawing-off operation was successful !" )  + "\n" +
					                         application.getLabel("#ALTOEL_ABLASS#") + ": " + getValue ( "oil_recovery_amount", "???" ) + " " + application.getLabel("#GR#") + "\n" +
					                         application.getLabel("#REFRIGERANT_RECOVERED_QTY#") + ": " + getValue ( "recovery_amount", "???" ) + " " + application.getLabel("#GR#") );
					addValue("resultX", "<font face=\"Arial\" size=\"+2\"><br><b>" + application.getMessage(11443,"The drawing-off operation was successful !" ) + "</b><br>" +
					                    "<ul><li>" + application.getLabel("#ALTOEL_ABLASS#") + ": " + Math.round ( oil_recovered ) + " " + application.getLabel("#GR#") + "</li>" +
					                    "<li>" + application.getLabel("#REFRIGERANT_RECOVERED_QTY#") + ": " + Math.round ( refrigerant_recovered) + " " + application.getLabel("#GR#") + "</li>" +
					                    "</font>"
					        );
					showStep (
					    (InternalAirconProcedureStepInterface)application.getMask (session,"lorreVel.masks.Mask_manualservice_recover_result_stepImpl","values"), 
					    session, prefix, current_step );
					break;
				    
				case 3 :
					// Stored before result_print so its actual-amount line can read it back. The
					// target amount comes from the chargerefrigerant value entered earlier, which
					// is empty if absent.
					addValue ( "charged_amount", ""+Math.round(refrigerant_charged) );
					addValue("result", application.getMessage(11444,"Refrigerant filling successful !") );
					// Prints the entered target amount beside the rounded charged amount, one line
					// each, after the success message.
					addValue("result_print", "\n" +
					                         application.getMessage(11444,"Refrigerant filling successful !") + "\n" +
					                         application.getLabel("#REFRIGERANT#") + " soll: " + getValue ( "chargerefrigerant", "" ) + " " + application.getLabel("#GR#") + "\n" +
					                         application.getLabel("#REFRIGERANT#") + " ist: " + getValue ( "charged_amount", "" ) + " " + application.getLabel("#GR#") );
					addValue("resultX", "<font face=\"Arial\" size=\"+2\"><br><b>" + application.getMessage(11444, "Refrigerant filling successful !") + "</b><br>" +
					                    "<br><b>" + application.getLabel("#REFRIGERANT#") + " soll: " + getValue ( "chargerefrigerant", "") + " " + application.getLabel("#GR#") + "</b><br>" +
					                    "<br><b>" + application.getLabel("#REFRIGERANT#") + " ist: " + Math.round(refrigerant_charged) + " " + application.getLabel("#GR#") + "</b><br>" +
					                    "<br><b>" + application.getMessage( 11453, "Please disconnect the A/C service unit from the vehicle.") + "</b><br>" +
					                    "</font>"
					        );
					showStep (
					    (InternalAirconProcedureStepInterface)application.getMask (session,"lorreVel.masks.Mask_manualservice_chargerefrigerant_result_stepImpl","values"), 
					    session, prefix, current_step );
					break;
				
				case 4 : 
					// The oil-charge step's cnt field must be 1 for this report to be handled. If
					// it is any other value, the report is ignored and no step is shown.
					if ( Mask_manualservice_chargeoil_values_stepImpl.cnt == 1 )
					{
					  addValue ( "chargedoil_vessel_1", ""+Math.round(oil_charged) );
					  // A non-zero chargedye_amount sends the flow to the second vessel. Example:
					  // chargedye_amount "5" sets cnt to 2, shows the oil-charge screen again and
					  // starts the next charge, while "0" or a missing value goes straight to the
					  // result screen.
					  if ( getInt(getValue ( "chargedye_amount", "0" )) != 0 )
					  {
					    // dye requested: continue with the second vessel
					    Mask_manualservice_chargeoil_values_stepImpl.cnt = 2;
					    showStep (
					      (InternalAirconProcedureStepInterface)application.getMask (session,"lorreVel.masks.Mask_manualservice_chargeoil_values_stepImpl","values"), 
					      session, prefix, current_step );
					    // Called after the step is shown, so the second charge's status reports
					    // arrive with the values screen already displayed.
					    startChargeOil ( session, prefix, current_step );
					  }
					  else
					  {
					    // Success with an empty error text, so the report carries no error line,
					    // only the vessel amounts.
					    setInjectResult(true,"");
					    
					    showStep (
					      (InternalAirconProcedureStepInterface)application.getMask (session,"lorreVel.masks.Mask_manualservice_chargeoil_result_stepImpl","values"), 
					      session, prefix, current_step );
					  }
					}
					break;
						
				case 5 : 
					// Handled only when the first vessel moved cnt to 2. An operation-5 completion
					// without that is ignored.
					if ( Mask_manualservice_chargeoil_values_stepImpl.cnt == 2 )
					{
					  // The second vessel's charged amount comes from the uv_charged parameter
					  // rather than oil_charged.
					  addValue ( "chargedoil_vessel_2", ""+Math.round(uv_charged) );
					  setInjectResult(true,"");
					  showStep (
					    (InternalAirconProcedureStepInterface)application.getMask (session,"lorreVel.masks.Mask_manualservice_chargeoil_result_stepImpl","values"), 
					    session, prefix, current_step );
					}
					break;
			  }
			  // Every completion ends automatic recovery, whichever operation finished.
			  auto_recover = false;

			  break;
			  
			// Some operation failed ...
			  
			case 3 : 
			  // A failure ends the run just as a completion does.
			  started = false;
			  // Turns the error code into a message, using the text passed as the second argument
			  // to getMessage. Unlisted codes become the fixed text plus the number, for example
			  // code 12 gives the text followed by 12.
			  switch ( errorCode )
			  {
				 // The image path starts with the lorreVel.image_base system property. If that
				 // property is not set, System.getProperty returns null and the path begins with
				 // the text null.
				 case 1 : error = "<HTML><body><table border=0 cellspacing=0 cellpadding=0><tr><td width=270><img width=250 height=\"300\" border=1 src=\"" + 
				                  System.getProperty("lorreVel.image_base") +"/buttons/2700PC_error.png\">" +
				                  "</td><td>" + application.getMessage(11535,"<font size=5 face=\"Arial\" color=\"#FF0000\"><b>Not enough refrigerant present.</b></font><br>" +
				                  		"<b><font size=4 face=\"Arial\">Top up refrigerant.</font></b>") + 
				                  "</td></tr></table></body></html>";break;  
				 case 2 : error = application.getMessage(11537,"Not enough oil in vessel to complete operation."); break;
				 case 3 : error = application.getMessage(11536,"Recovered Oil Vessel Full.");                       break;
				 case 4 : error = application.getMessage(11456,"<body><table border=0 cellspacing=0 cellpadding=0><tr><td width=270><img width=250 height=\"300\" border=1 src=\"" + 
				                  System.getProperty("lorreVel.image_base") +"/buttons/2700PC_warning.png\">" +
				                  "</td><td><font size=\"5\" face=\"Arial\" color=\"#FF0000\"><b>Refrigerant in system!</b></font><br>"+
				                  "<b><font size=\"4\" face=\"Arial\">Cannot perform Charge, Evacuate or Inject.</font></b><br>"+
				                  "<br>&nbsp;&nbsp;&nbsp;&nbsp;</td></tr></table></body></html>"); break;
				 case 5 : error = application.getMessage(11457,"<body><table border=0 cellspacing=0 cellpadding=0><tr><td width=270><img width=250 height=\"300\" border=1 src=\"" + 
				                  System.getProperty("lorreVel.image_base") +"/buttons/2700PC_warning.png\">" +
				                  "</td><td><font size=\"5\" face=\"Arial\" color=\"#FF0000\"><b>Operation manually cancelled.!</b></font><br>" + 
				                  "<br>&nbsp;&nbsp;&nbsp;&nbsp;</td></tr></table></body></html>");break;
				 case 6 : error = application.getMessage(11458,"Too much refrigerant in cylinder to complete operation."); break;
				 case 7 : error = application.getMessage(11459,"System empty, nothing to recover/transfer.");break;
				 case 8 : error = application.getMessage(11460,"Leak in system.");          break;
				 default: error = "Fehlercode: " + errorCode; break;
			  }
			  // Chooses the failure screen by the operation that failed. Each case combines the
			  // operation's own failure message with the error text built above.
			  switch ( runningOperation  )
			  {
			  	 // An operation of -1 or 20 fails back to the manual-service menu with no result
			  	 // values written.
			  	 case -1 : 
			   	 case 20 : showStep (
			   	             (InternalAirconProcedureStepInterface)application.getMask (session,"lorreVel.masks.Mask_manualservice_menu_stepImpl","menu"), 
			   	             session, prefix, current_step );
			   	           break;
			  	 case 1  : addValue("result_print", application.getMessage(11464,"The vacuum phase has failed ! ") + "\n" + 
			  	                     error                                                                  +
			  	                     ( auto_recover ?
			  	                       (
			  	                         "\n" +
			  	                         application.getLabel("#ALTOEL_ABLASS#") + ": " + Math.round ( oil_recovered ) + " " + application.getLabel("#GR#") + "\n" +
			  	                         application.getLabel("#REFRIGERANT_RECOVERED_QTY#") + ": " + Math.round ( refrigerant_recovered )    + " " + application.getLabel("#GR#")
			  	                       )
			  	                       :
			  	                       ""
			  	                     ) + "\n"
			  	           );
			  	           // HTML form of the vacuum failure. After automatic recovery, the two
			  	           // amount list items are appended straight after the error text.
			  	           addValue("resultX", "<font face=\"Arial\" size=\"+2\"><br><b>" + application.getMessage(11464,"The vacuum phase has failed ! ") + "</b><br>" +
			  	                     error +
			  	                     ( auto_recover ?
			  	                       (
			  	                         "<li>" + application.getLabel("#ALTOEL_ABLASS#") + ": " + Math.round ( oil_recovered ) + " " + application.getLabel("#GR#") + "</li>" +
			  	                         "<li>" + application.getLabel("#REFRIGERANT_RECOVERED_QTY#") + ": " + Math.round ( refrigerant_recovered )    + " " + application.getLabel("#GR#") + "</li>"
			  	                       )
			  	                       :
			  	                       ""
			  	                     )
			  	           );
			  	           
			  	           addValue("recovery_amount", "");
			  	           addValue("oil_recovery_amount", "");
			  	           if(auto_recover){
			  	             addValue ("recovery_amount", "" + Math.round(refrigerant_recovered) );
			  	             addValue ("oil_recovery_amount", "" + Math.round(oil_recovered) ); 
			  	           }
			  	           // Keeps any error text written since the run started. Example: with
			  	           // error empty, the result is the failure message plus <br> plus the
			  	           // error; with error "X", the result is the message plus <br>X<br> plus
			  	           // the error.
			  	           addValue("error", application.getMessage(11464,"The vacuum phase has failed ! ") + ("".equals(getValue ( "error", "" )) ? "" : "<br>" + getValue ( "error", "" )) +
			  	                     "<br>" + error);
			  	           
			  	           showStep (
			  	             (InternalAirconProcedureStepInterface)application.getMask (session,"lorreVel.masks.Mask_manualservice_evacuation_result_stepImpl","values"), 
			  	             session, prefix, current_step );
			  	           break;
				
			     case 2  : 
			               // The amounts are written before result_print so that it can read them
			               // back. A failed recovery always reports what was recovered, unlike the
			               // evacuation failure.
			               addValue ( "recovery_amount", ""+Math.round(refrigerant_recovered ) );
			               addValue ( "oil_recovery_amount", ""+Math.round(oil_recovered ) );
			               addValue("error",application.getMessage(11447,"The drawing-off operation has failed !") + "<br>" + error );
			               addValue("result_print", application.getMessage(11447,"The drawing-off operation has failed !") + "\n" + 
			                                        error + "\n" +
			                                        application.getLabel("#ALTOEL_ABLASS#") + ": " + getValue ( "oil_recovery_amount", "???" ) + " " + application.getLabel("#GR#") + "\n" +
			                                        application.getLabel("#REFRIGERANT_RECOVERED_QTY#") + ": " + getValue ( "recovery_amount", "???" ) + " " + application.getLabel("#GR#") );
			               addValue("resultX", "<font face=\"Arial\" size=\"+2\"><br><b>" + application.getMessage(11447,"The drawing-off operation has failed !") + "</b><br>" +
			                                   error + "<ul>" +
			                                   "<li>" + application.getLabel("#ALTOEL_ABLASS#") + ": " + Math.round ( oil_recovered ) + " " + application.getLabel("#GR#") + "</li>" +
			                                   "<li>" + application.getLabel("#REFRIGERANT_RECOVERED_QTY#") + ": " + Math.round ( refrigerant_recovered) + " " + application.getLabel("#GR#") + "</li>"
			                       );
			               showStep (
			                 (InternalAirconProcedureStepInterface)application.getMask (session,"lorreVel.masks.Mask_manualservice_recover_result_stepImpl","values"), 
			                 session, prefix, current_step );
			               break;
				
			     case 3  : 
			               addValue("error",application.getMessage(11449,"Refrigerant filling has failed !") + "<br>" + error );
			               addValue ( "charged_amount", ""+Math.round(refrigerant_charged) );
			               addValue("result_print", application.getMessage(11449,"Refrigerant filling has failed !") + "\n" + 
			                                        error + "\n" +
			                                        application.getLabel("#REFRIGERANT#") + " soll: " + getValue ( "chargerefrigerant", "" ) + " " + application.getLabel("#GR#") + "\n" +
			                                        application.getLabel("#REFRIGERANT#") + " ist: " + getValue ( "charged_amount", "" ) + " " + application.getLabel("#GR#"));
			               addValue("resultX", "<font face=\"Arial\" size=\"+2\"><br><b>" + application.getMessage(11449,"Refrigerant filling has failed !") + "</b><br>" +
			                                   error + "<br><b>" +
			                                   application.getLabel("#REFRIGERANT#") + " soll: " + getValue ( "chargerefrigerant", "" ) + " " + application.getLabel("#GR#") + "</b><br>" +
			                                   "<br><b>" + application.getLabel("#REFRIGERANT#") + " ist: " + Math.round(refrigerant_charged) + " " + application.getLabel("#GR#") + "</b><br>" );
			               
			               showStep (
			                 (InternalAirconProcedureStepInterface)application.getMask (session,"lorreVel.masks.Mask_manualservice_chargerefrigerant_result_stepImpl","values"), 
			                 session, prefix, current_step );
			               break;
				
				// Oil and dye failures share setInjectResult with success false. The error text is
				// added to the printed report, the HTML and the error value.
				case 4  :
				case 5  :
				          setInjectResult(false,error);
				          showStep (
				            (InternalAirconProcedureStepInterface)application.getMask (session,"lorreVel.masks.Mask_manualservice_chargeoil_result_stepImpl","values"), 
				            session, prefix, current_step );
				          break;
				
				case 6  : addValue("result_print", application.getMessage(11448,"The vacuum test has failed !") + "\n" + 
				                    error );
				          addValue("resultX", "<font face=\"Arial\" size=\"+2\"><br><b>" + application.getMessage(11448,"The vacuum test has failed !") + "</b><br>" +
				                    error );
				          // As in the evacuation failure, the amounts are shown only when
				          // automatic recovery preceded the vacuum test.
				          addValue("recovery_amount", "");
				          addValue("oil_recovery_amount", "");
				          if(auto_recover){
				            addValue ("recovery_amount", "" + Math.round(refrigerant_recovered) );
				            addValue ("oil_recovery_amount", "" + Math.round(oil_recovered) );
				          }
				          addValue("error", application.getMessage(11448,"The vacuum test has failed !") + 
				                    "<br>" + error);
				          showStep (
				            (InternalAirconProcedureStepInterface)application.getMask (session,"lorreVel.masks.Mask_manualservice_evacuation_result_stepImpl","values"), 
				            session, prefix, current_step );
				          break;

				// Unlisted operations get a generic info screen with the operation number and the
				// error text.
				default : addValue ( "info", getWarning ("Operation failed/cancelled: " + runningOperation +
				                                         "<br>" + error)
				                   );
				          
				          showStep (
				            (InternalAirconProcedureStepInterface)application.getMask (session,"lorreVel.masks.Mask_manualservice_info_stepImpl","menu"), 
				            session, prefix, current_step );
			  }
			  // A failure always ends automatic recovery, including failures of the menu
			  // operations.
			  auto_recover = false;
			  break;
				
			case 4 : 
			   // Only operation 2 changes the screen in this status. It switches to the recovery
			   // test step; other operations leave the current step shown.
			   switch ( runningOperation  )
			   {
			   	 case 2 :  showStep (
			   	             (InternalAirconProcedureStepInterface)application.getMask (session,"lorreVel.masks.Mask_manualservice_recover_test_stepImpl","values"), 
			   	             session, prefix, current_step );
			   	           break;
			   }
			   break;
			 
			case 5 :  addValue ( "info", getWarning (application.getMessage(11461, "Self purge Mode." )) );
			          showStep (
			            (InternalAirconProcedureStepInterface)application.getMask (session,"lorreVel.masks.Mask_manualservice_info_stepImpl","menu"), 
			            session, prefix, current_step );
			          break;
	   														
			// For operation 1 the auto-recover countdown warning is shown. For operation 2 the run
			// is marked as automatic recovery, and the recovery values screen is shown.
			case 6 :  
			          switch ( runningOperation  )
			          {
			            case 1 :  addValue ( "info", getWarning(application.getMessage(11554,"Auto recover will start in 15 sec." )) );
			                      showStep (
			                        (InternalAirconProcedureStepInterface)application.getMask (session,"lorreVel.masks.Mask_manualservice_info_stepImpl","menu"), 
			                        session, prefix, current_step );
			                      break;
			            
			            // Both flags are set, so the next idle report keeps auto_recover and the
			            // following evacuation reports the recovered amounts.
			            case 2 :  auto_recover=true;
			                      started = true;
			                      
			                      showStep (
			                        (InternalAirconProcedureStepInterface)application.getMask (session,"lorreVel.masks.Mask_manualservice_recover_values_stepImpl","values"), 
			                        session, prefix, current_step );
			                      break;
			          }
			          break;
			
			// Shows an info screen with the oil-recovery warning, whatever the operation.
			case 8 :  addValue ( "info", getWarning (application.getMessage(11463, "Oil recovery in process!")) );
			          showStep (
			            (InternalAirconProcedureStepInterface)application.getMask (session,"lorreVel.masks.Mask_manualservice_info_stepImpl","menu"), 
			            session, prefix, current_step );
			          
			          break;
				
			default :
			   String msg;
			   // A few status values map to fixed English texts. Any other value from 201 to 299
			   // reports the error code instead of the status. Example: status 250 with errorCode
			   // 3 shows that text with (3), while status 400 shows Error: 400.
			   if ( runningOperationStatus == 304 )
			   {
				   msg = "Refrigerant in system. Cannot perform Charge, Evacuate or Inject.";
			   }
               else if ( runningOperationStatus == 305 )
               {
                   msg = "Operation manually cancelled.";
               }
               else if ( runningOperationStatus == 307 )
               {
                   msg = "System empty, nothing to recover/transfer.";
               }
               else if ( runningOperationStatus == 308 )
               {
                   msg = "Leak in system.";
               }
			   else if ( runningOperationStatus > 200 && runningOperationStatus < 300 )
			   {
				   msg = "Eingabe ung\u00fcltig (" + errorCode +")";
			   }
			   else
			   {
				   msg = "Error: " + runningOperationStatus;
			   }
				// The status text is written twice under info: first as a plain HTML block, then
				// wrapped by getWarning. Both include the operation number.
				addValue ( "info", "<HTML>Status: " + msg + "<br>Operation: " + runningOperation + "</HTML>" );
				addValue ( "info", getWarning ("Status: " + msg + "<br>Operation: " + runningOperation ) );
				
				showStep (
                      (InternalAirconProcedureStepInterface)application.getMask (session,"lorreVel.masks.Mask_manualservice_info_stepImpl","menu"), 
                    	 session, prefix, current_step );
			   
			    break;
		}
    }
	
	
	/**
	 * Builds the oil and dye report for both the success and failure paths and writes it to
	 * result_print, resultX and either result or error. Each vessel's lines appear unless its
	 * target value chargeoil_vessel_N is exactly "0". A missing target reads as ???, so its lines
	 * are still printed with ??? in place of the number.
	 */
	private void setInjectResult ( boolean success, String error )
	{
		// Plain-text report: the success or failure message, then the error on its own line if one
		// was given. After that come, for vessels 1 to 4, a target and an actual line for each
		// vessel whose target is not "0". The actual amounts come from the chargedoil_vessel_N
		// values.
		addValue("result_print",(success ?
                application.getMessage(11452,"Oil/UV filling successful!") :
                application.getMessage(11450,"Oil filling has failed !")) +
                ((("".equals ( error ) ? "" : "\n" + error ))) + 
		        ("0".equals ( getValue ( "chargeoil_vessel_1", "???" ))? "" : 
        	       "\n" + application.getLabel("#OIL_QTY#") + " 1 soll: " + getValue ( "chargeoil_vessel_1", "???" ) + " " + application.getLabel("#GR#") + "\n" + 
        	       application.getLabel("#OIL_QTY#") + " 1 ist: " + getValue ( "chargedoil_vessel_1", "???" ) + " " + application.getLabel("#GR#") ) +
		        ("0".equals ( getValue ( "chargeoil_vessel_2", "???" ))? "" : 
	       	       "\n" + application.getLabel("#DYE_QTY#") + " 1 soll: " + getValue ( "chargeoil_vessel_2", "???" ) + " " + application.getLabel("#GR#") + "\n" +  
	       	       application.getLabel("#DYE_QTY#") + " 1 ist: " + getValue ( "chargedoil_vessel_2", "???" ) + " " + application.getLabel("#GR#") ) +
 	            ("0".equals ( getValue ( "chargeoil_vessel_3", "???" ))? "" : 
           	       "\n" + application.getLabel("#OIL_QTY#") + " 2 soll: " + getValue ( "chargeoil_vessel_3", "???" ) + " " + application.getLabel("#GR#") + "\n" + 
           	       application.getLabel("#OIL_QTY#") + " 2 ist: " + getValue ( "chargedoil_vessel_3", "???" ) + " " + application.getLabel("#GR#") ) +
 	            ("0".equals ( getValue ( "chargeoil_vessel_4", "???" ))? "" : 
	       	       "\n" + application.getLabel("#DYE_QTY#") + " 2 soll: " + getValue ( "chargeoil_vessel_4", "???" ) + " " + application.getLabel("#GR#") + "\n" +  
   	       	        application.getLabel("#DYE_QTY#") + " 2 ist: " + getValue ( "chargedoil_vessel_4", "???" ) + " " + application.getLabel("#GR#") )  
		        );
		
    
       // HTML form of the same report, with list items for each vessel's target and actual
       // amounts. When an error is given, it follows the message after a bold close and a line
       // break.
       addValue("resultX", "<font face=\"Arial\" size=\"+2\"><br><b>" + 
               (success ? application.getMessage(11452,"Oil/UV filling successful!") :
                    application.getMessage(11450,"Oil filling has failed !")) + ("".equals(error)?"":"</b><br>" +
               error )+ "</b><br><ul>" + 
     		        ("0".equals ( getValue ( "chargeoil_vessel_1", "???" ))? "" : 
     		        	     "<li>" + application.getLabel("#OIL_QTY#") + " 1 soll: " + getValue ( "chargeoil_vessel_1", "???" ) + " " + application.getLabel("#GR#") + "<li>" +
            	                 application.getLabel("#OIL_QTY#") + " 1 ist: " + getValue ( "chargedoil_vessel_1", "???" ) + " " + application.getLabel("#GR#") ) +
     		        ("0".equals ( getValue ( "chargeoil_vessel_2", "???" ))? "" : 
     		        	     "<li>" + application.getLabel("#DYE_QTY#") + " 1 soll: " + getValue ( "chargeoil_vessel_2", "???" ) + " " + application.getLabel("#GR#") + "<li>" +
            	                application.getLabel("#DYE_QTY#") + " 1 ist: " + getValue ( "chargedoil_vessel_2", "???" ) + " " + application.getLabel("#GR#") ) +
     	            ("0".equals ( getValue ( "chargeoil_vessel_3", "???" ))? "" : 
     	                     "<li>" + application.getLabel("#OIL_QTY#") + " 2 soll: " + getValue ( "chargeoil_vessel_3", "???" ) + " " + application.getLabel("#GR#") + "<li>" +
                             application.getLabel("#OIL_QTY#") + " 2 ist: " + getValue ( "chargedoil_vessel_3", "???" ) + " " + application.getLabel("#GR#") ) +
     	            ("0".equals ( getValue ( "chargeoil_vessel_4", "???" ))? "" : 
	       	        	     "<li>" + application.getLabel("#DYE_QTY#") + " 2 soll: " + getValue ( "chargeoil_vessel_4", "???" ) + " " + application.getLabel("#GR#") + "<li>" +
           	                 application.getLabel("#DYE_QTY#") + " 2 ist: " + getValue ( "chargedoil_vessel_4", "???" ) + " " + application.getLabel("#GR#") )  
     		        + "</font>");
		
    
		// On success only result is written; on failure only error is written, with the error text
		// after a line break when one is given.
		if ( success )
			addValue("result", application.getMessage(11452,"Oil/UV filling successful!") );
		else
			addValue("error", application.getMessage(11450,"Oil filling has failed !") +((("".equals ( error ) ? "" : "<br>" + error ))) );
	}
}
