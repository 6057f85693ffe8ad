/*
 * Runs a fully automatic service as a chain of step screens. A caller feeds status reports into
 * statusChanged, which stores the latest status, shows the next step through showStep, writes
 * display and print text into shared values with addValue, and calls startEvacuation,
 * startChargeOil or startChargeRefrigerant as each stage reports completion. The started flag
 * decides whether completion and failure reports are acted on, and the static cnt on the
 * charge-oil step tells which injection stage is current. Before some start calls, statusChanged
 * blocks its thread until setSensorIDs, running on another thread, sets operation_finished. cancel
 * depends on the status last stored, and setDocument keeps the document handed to the result step.
 */
package lorreVel.masks;

import AppServer.basic.PDAppServerException;
import AppServer.basic.Session;
import AppServer.business_logic.Application;
import AppServer.display_logic.XMLDisplayPluginContainer;
import AppServer.interface_logic.InternalDocumentReceiverInterface;

import java.text.NumberFormat;
import java.util.Hashtable;

import lorreVel.interfaces.InternalAirconProcedureStepInterface;

/**
 * Receives documents through InternalDocumentReceiverInterface so the print document can later be
 * forwarded to the result step.
 */
public class Mask_procedure_AutomaticServicemaskImpl extends Mask_procedure_functionmaskImpl implements InternalDocumentReceiverInterface
{
	/**
	 * Set to true by status 1 or 9 and by status 6 for operation 2; no method in this class clears
	 * it. Until it is true, completion reports (status 2) are ignored and failures (status 3) do
	 * not open the result screen.
	 */
	private boolean started;
	/**
	 * Last status passed to statusChanged, read by cancel. It starts at 0, so a cancel that
	 * arrives before any report goes to the superclass cancel.
	 */
	private int runningOperationStatus;
	private Application.DOCUMENT[] documents;
	/**
	 * Holds whatever setDocument last stored, or null until then. It is passed to the result step
	 * when the refrigerant charge completes.
	 */
	private Application.DOCUMENT document;
	/**
	 * Handshake flag between threads. statusChanged sets it false and then polls it, and
	 * setSensorIDs sets it true. It is volatile so that the polling thread sees the write from the
	 * other thread.
	 */
	private volatile boolean operation_finished;
	
	/**
	 * Passes the session and import ID straight to the superclass and adds no state of its own.
	 */
	public Mask_procedure_AutomaticServicemaskImpl(Session s, String importID) throws PDAppServerException
	{
		super(s, importID);
	}
		
	/**
	 * Returns the automatic-service menu step as the first step of the procedure. The same mask is
	 * shown again when status 0 reports operation 20.
	 */
	public InternalAirconProcedureStepInterface init(Session session, Hashtable params, XMLDisplayPluginContainer xmlDisplayPluginContainer) throws PDAppServerException
	{
		return (InternalAirconProcedureStepInterface) super.application.getMask(session, "lorreVel.masks.Mask_automaticservice_menu_stepImpl", "menu");
	}


	/**
	 * Title comes from the label table, so it follows the application's language setting.
	 */
	public String getTitle(Session session, Hashtable params, XMLDisplayPluginContainer xmlDisplayPluginContainer) throws PDAppServerException
	{
		return super.application.getLabel("#FULL_AUTOMATIC_SERVICE#");
	}
	

	/**
	 * Left empty, so a next request does nothing here. Step changes come from the showStep calls
	 * in statusChanged.
	 */
	public void next(Session session, Hashtable params, XMLDisplayPluginContainer xmlDisplayPluginContainer) throws PDAppServerException
	{
	}




	/**
	 * Left empty like next. Backward navigation is not offered during the automatic run.
	 */
	public void previous(Session session, Hashtable params, XMLDisplayPluginContainer xmlDisplayPluginContainer) throws PDAppServerException
	{
	}




	/**
	 * Statuses 1, 4, 6 and 9 are the ones for which statusChanged shows a running-values, test or
	 * countdown screen. In those cases the run is stopped instead of leaving the procedure. Any
	 * other stored status, including the initial 0, uses the superclass cancel.
	 */
	public void cancel(Session session, Hashtable params, XMLDisplayPluginContainer xmlDisplayPluginContainer) throws PDAppServerException
	{
		if (runningOperationStatus == 1 || runningOperationStatus == 6 || runningOperationStatus == 4 || runningOperationStatus == 9)
		{
			stop(session, params, xmlDisplayPluginContainer);
		}
		else
		{
			super.cancel(session, params, xmlDisplayPluginContainer);
		}
	}




	
	/**
	 * Dispatches first on the status, then on the running operation or error code. The measured
	 * values are used only by the branches that need them: recovered amounts for operation 2, the
	 * charged amount and pressures for operation 3, and the injected amounts for operations 4 and
	 * 5. Some branches wait on operation_finished before the next start call, so a call can block
	 * until setSensorIDs runs.
	 */
	public void statusChanged(	int runningOperation,
								int runningOperationStatus,
								int errorCode,
								double pressureHigh,
								double pressureLow,
								double recoveredRefrigerant,
								double recoveredOil,
								double chargedRefrigerant,
								double oilInjected,
								double dyeInjected,
								Session session, Hashtable params, XMLDisplayPluginContainer xmlDisplayPluginContainer) throws PDAppServerException
	{
		// Stored before any branch runs, so a cancel during a blocking wait below already sees the
		// new status.
		this.runningOperationStatus = runningOperationStatus;
		super.setRunningOperationStatus(runningOperationStatus);
		// The formatter is set to exactly two fraction digits. The amounts below are instead shown
		// through Math.round as whole numbers.
		NumberFormat nf = NumberFormat.getNumberInstance();
		nf.setMaximumFractionDigits(2);
		nf.setMinimumFractionDigits(2);
		switch(runningOperationStatus)
		{
			// For status 0, operation 20 returns to the menu, operations 21 to 26 show a warning
			// on the manual-service info step, and any other operation shows its raw number in an
			// HTML line.
			case 0:
				switch (runningOperation)
				{
					case 20:
						super.showStep((InternalAirconProcedureStepInterface) super.application.getMask(session, "lorreVel.masks.Mask_automaticservice_menu_stepImpl", "menu"), session, params, xmlDisplayPluginContainer);
					break;
				
					case 21:
						super.addValue("info", super.getWarning(super.application.getMessage(11548, "Setup screen is being accessed.")));
						super.showStep((InternalAirconProcedureStepInterface) super.application.getMask(session, "lorreVel.masks.Mask_manualservice_info_stepImpl", "menu"), session, params, xmlDisplayPluginContainer);
					break;
					
					case 22:
						super.addValue("info", super.getWarning(super.application.getMessage(11549, "Setup-System screen is being accessed.")));
						super.showStep((InternalAirconProcedureStepInterface) super.application.getMask(session, "lorreVel.masks.Mask_manualservice_info_stepImpl", "menu"), session, params, xmlDisplayPluginContainer);
					break;
					
					case 23:
						super.addValue("info", super.getWarning(super.application.getMessage(11550, "ARP is in Test Mode.")));
						super.showStep((InternalAirconProcedureStepInterface) super.application.getMask(session, "lorreVel.masks.Mask_manualservice_info_stepImpl", "menu"), session, params, xmlDisplayPluginContainer);
					break;
					
					case 24:
						super.addValue("info", super.getWarning(super.application.getMessage(11551, "Usage statistics screen is being displayed.")));
						super.showStep((InternalAirconProcedureStepInterface) super.application.getMask(session, "lorreVel.masks.Mask_manualservice_info_stepImpl", "menu"), session, params, xmlDisplayPluginContainer);
					break;
					
					case 25:
						super.addValue("info", super.getWarning(super.application.getMessage(11552, "Wireless sensor screen is being displayed.")));
						super.showStep((InternalAirconProcedureStepInterface) super.application.getMask(session, "lorreVel.masks.Mask_manualservice_info_stepImpl", "menu"), session, params, xmlDisplayPluginContainer);
					break;
					
					case 26:
						super.addValue("info", super.getWarning(super.application.getMessage(11553, "Hose purge.")));
						super.showStep((InternalAirconProcedureStepInterface) super.application.getMask(session, "lorreVel.masks.Mask_manualservice_info_stepImpl", "menu"), session, params, xmlDisplayPluginContainer);
					break;
					
					default:
						// Unmatched operation numbers are shown as they are. For example,
						// operation 7 gives the text "Status: auto recover" followed by
						// "Operation: 7".
						super.addValue("info", "<HTML>Status: auto recover<br>Operation: " + runningOperation + "</HTML>");
						super.showStep((InternalAirconProcedureStepInterface) super.application.getMask(session, "lorreVel.masks.Mask_automaticservice_info_stepImpl", "menu"), session, params, xmlDisplayPluginContainer);
					break;
				}
			break;
			
			// Statuses 1 and 9 get the same handling. The run is marked started, error and result
			// are reset, and the values screen for the reported operation is opened. result_print
			// is not reset here, so printed lines from earlier stages are kept.
			case 1:
			case 9:
				started = true;
				super.addValue("error", "");
				super.addValue("result", "");
				switch (runningOperation)
				{
					case 1:
						super.showStep((InternalAirconProcedureStepInterface) super.application.getMask(session, "lorreVel.masks.Mask_automaticservice_evacuation_values_stepImpl", "values"), session, params, xmlDisplayPluginContainer);
						// The runningOperation value holds the stage label. The failure text in
						// status 3 reads it back to say at which stage the run failed.
						super.addValue("runningOperation", super.application.getLabel("#EVACUATION#"));
					break;
					
					case 2:
						super.showStep((InternalAirconProcedureStepInterface) super.application.getMask(session, "lorreVel.masks.Mask_automaticservice_recover_values_stepImpl", "values"), session, params, xmlDisplayPluginContainer);
						super.addValue("runningOperation", super.application.getLabel("#RECOVER#"));
					break;
					
					case 3:
						super.showStep((InternalAirconProcedureStepInterface) super.application.getMask(session, "lorreVel.masks.Mask_automaticservice_chargerefrigerant_values_stepImpl", "values"), session, params, xmlDisplayPluginContainer);
						super.addValue("runningOperation", super.application.getLabel("#CHARGE_REFRIGERANT#"));
					break;
					
					case 4:
						super.showStep((InternalAirconProcedureStepInterface) super.application.getMask(session, "lorreVel.masks.Mask_automaticservice_chargeoil_values_stepImpl", "values"), session, params, xmlDisplayPluginContainer);
						super.addValue("runningOperation", super.application.getLabel("#INJECT_OIL#"));
					break;
					
					// Operation 5 reuses the charge-oil values screen. Only the stage label
					// differs from operation 4.
					case 5:
						super.showStep((InternalAirconProcedureStepInterface) super.application.getMask(session, "lorreVel.masks.Mask_automaticservice_chargeoil_values_stepImpl", "values"), session, params, xmlDisplayPluginContainer);
						super.addValue("runningOperation", super.application.getLabel("#INJECT_DYE#"));
					break;
					
					case 6:
						// When evacuation_time is missing, the text "???" is shown in place of the
						// time, both on screen and in print.
						super.addValue("result", super.getValue("result", "") + "<li>" + super.application.getLabel("#TIME_LABEL#") + ": " + super.getValue("evacuation_time", "???") + " " + super.application.getLabel("#MIN#") + "</li>");
						super.addValue("result_print", super.getValue("result_print", "") + "\n" + super.application.getLabel("#TIME_LABEL#") + ": " + super.getValue("evacuation_time", "???") + " " + super.application.getLabel("#MIN#"));
						super.showStep((InternalAirconProcedureStepInterface) super.application.getMask(session, "lorreVel.masks.Mask_automaticservice_evacuation_test_stepImpl", "values"), session, params, xmlDisplayPluginContainer);
						super.addValue("runningOperation", super.application.getLabel("#VAKUUMTEST#"));
					break;
				}
			break;
			
			// Completion of a stage. It is handled only after the run has been marked started, and
			// each completed operation appends its lines and starts the next stage.
			case 2:
				if (started)
				{
					switch (runningOperation)
					{
							case 2:
							    // The two recovered amounts are stored rounded to whole units as
							    // text, for example 412.6 becomes "413".
							    super.addValue("recovery_amount", new Long(Math.round(recoveredRefrigerant)).toString());
							    super.addValue("oil_recovery_amount", new Long(Math.round(recoveredOil)).toString());
								super.addValue("result", "<li>" + super.application.getLabel("#ALTOEL_ABLASS#") + ": " + Math.round(recoveredOil) + " " + super.application.getLabel("#GR#") + "</li>" + "<li>" + super.application.getLabel("#REFRIGERANT_RECOVERED_QTY#") + ": " + Math.round(recoveredRefrigerant) + " " + super.application.getLabel("#GR#") + "</li>");
								super.addValue("result_print", "\n" + super.application.getLabel("#ALTOEL_ABLASS#") + ": " + Math.round(recoveredOil) + " " + super.application.getLabel("#GR#") + "\n" + super.application.getLabel("#REFRIGERANT_RECOVERED_QTY#") + ": " + Math.round(recoveredRefrigerant) + " " + super.application.getLabel("#GR#"));
							    // parseInt needs chargeoil_amount to be a plain integer string,
							    // and "0" is used when the value is absent. Worked example: an
							    // existing "20" with recoveredOil 12.6 gives 13 + 20 = 33, which
							    // is stored as "33".
							    int scanned = Integer.parseInt(super.getValue("chargeoil_amount", "0"));
							    super.addValue("chargeoil_amount", new Long(Math.round(recoveredOil) + scanned).toString());  // da Altoel abgelassen wurde
							    // Recovery completion leads straight to evacuation, with no wait
							    // on operation_finished.
							    startEvacuation(session, params, xmlDisplayPluginContainer);
							break;
							
							// Operations 1 and 6 report the vacuum test as successful. The next
							// stage depends on the oil and dye amounts: oil first, then dye, and
							// refrigerant only when both are zero or absent.
							case 1:
							case 6:
								super.addValue("result", super.getValue("result", "") + "<li>" + super.application.getLabel("#VAKUUMTEST#") + ": " + super.getValue("leak_test_time", "???") + " " + super.application.getLabel("#MIN#") + "</li><li><b>" + super.application.getMessage(11445, "The vacuum test was successful !") + "</b>");
								super.addValue("result_print", super.getValue("result_print", "") + "\n" + super.application.getLabel("#VAKUUMTEST#") + ": " + super.getValue("leak_test_time", "???") + " " + super.application.getLabel("#MIN#") + "\n" + super.application.getMessage(11445, "The vacuum test was successful !"));
								// Constraint 69 is set only when both the oil and the dye amount
								// are non-zero. The meaning of the number is defined by the
								// superclass.
								if (getInt(getValue("chargeoil_amount","0")) != 0 && getInt(getValue("chargedye_amount","0")) != 0 )
								{
									super.setConstraints(69,"1",session,params,xmlDisplayPluginContainer);
								}
								if (getInt(getValue("chargeoil_amount","0")) > 0)
								{
									// cnt set to 1 tells the later completion report for operation
									// 4 to record vessel 1. Reports for operation 4 while cnt has
									// another value are ignored.
									Mask_automaticservice_chargeoil_values_stepImpl.cnt = 1;
									showStep((InternalAirconProcedureStepInterface) application.getMask(session, "lorreVel.masks.Mask_automaticservice_chargeoil_values_stepImpl", "values"), session, params, xmlDisplayPluginContainer);
									startChargeOil(session,params, xmlDisplayPluginContainer);
								}
								else if (getInt(getValue("chargedye_amount","0")) > 0)
								{
									// With no oil but some dye, the oil stage is skipped. cnt set
									// to 2 routes the next completion to the operation 5 branch.
									Mask_automaticservice_chargeoil_values_stepImpl.cnt = 2;
									showStep((InternalAirconProcedureStepInterface) application.getMask(session, "lorreVel.masks.Mask_automaticservice_chargeoil_values_stepImpl", "values"), session, params, xmlDisplayPluginContainer);
									startChargeOil(session,params, xmlDisplayPluginContainer);
								}
								else
								{
									// The flag is cleared before the wait, so only a setSensorIDs
									// call made after this point releases it. The wait happens
									// only when the configuration parameter 2700PCPORT is
									// non-empty; otherwise the refrigerant charge starts at once.
									operation_finished = false;
									if (!"".equals(application.getConfigurationParameter(session, "2700PCPORT")))
									{
										while (!operation_finished)
										{
											try
											{
												Thread.sleep(100);
											}
											catch (InterruptedException e)
											{
												// An interrupt is only printed and the loop keeps
												// polling every 100 ms. The thread stays here until
												// operation_finished becomes true.
												e.printStackTrace();
											}
										}
									}
									startChargeRefrigerant(session, params, xmlDisplayPluginContainer);
								}
							break;
						
							// Refrigerant charge is the last stage. Pressures and the charged
							// amount are stored, the full summary goes into resultX, and result is
							// replaced by the success message alone.
							case 3:
								super.addValue("hp", new Double(pressureHigh).toString());
								super.addValue("lp", new Double(pressureLow).toString());
								super.addValue("charged_amount", new Long(Math.round(chargedRefrigerant)).toString());
								// The summary wraps the accumulated result lines and adds target
								// and actual refrigerant amounts. The target is the
								// chargerefrigerant value as stored; the actual amount is rounded,
								// for example 798.4 becomes 798.
								super.addValue("resultX", "<font face=\"Arial\" size=\"+2\"><br><b>" + super.application.getMessage(11454, "The fully automatic A/C service was successful !") + "</b><br><ul>" + super.getValue("result", "") + "<li>" + super.application.getLabel("#REFRIGERANT#") + " soll: " + super.getValue("chargerefrigerant", "") + " " + super.application.getLabel("#GR#") + "<li>" + super.application.getLabel("#REFRIGERANT#") + " ist: " + Math.round(chargedRefrigerant) + " " + super.application.getLabel("#GR#"));
								super.addValue("result_print", super.application.getMessage(11454, "The fully automatic A/C service was successful !") + super.getValue("result_print", "") + "\n" + super.application.getLabel("#REFRIGERANT#") + " soll: " + super.getValue("chargerefrigerant", "") + " " + super.application.getLabel("#GR#") + "\n" + super.application.getLabel("#REFRIGERANT#") + " ist: " + Math.round(chargedRefrigerant) + " " + super.application.getLabel("#GR#"));
								super.addValue("result", super.application.getMessage(11454, "The fully automatic A/C service was successful !"));
								// The result mask is reached through its document-receiver
								// interface so it gets the stored document before it is shown.
								InternalDocumentReceiverInterface paper = ((InternalDocumentReceiverInterface) super.application.getMask(session, "lorreVel.masks.Mask_automaticservice_result_stepImpl", "values"));
								paper.setDocument(document, session, params, xmlDisplayPluginContainer);
								super.showStep((InternalAirconProcedureStepInterface) paper, session, params, xmlDisplayPluginContainer);
							break;
							
							case 4:
								// Only acted on while cnt is 1, so a report for operation 4 during
								// the dye stage does nothing.
								if (Mask_automaticservice_chargeoil_values_stepImpl.cnt == 1)
								{
									super.addValue("chargedoil_vessel_1", new Long(Math.round(oilInjected)).toString());
									String line = "";
									// The oil lines are added only when chargeoil_amount is not
									// exactly "0". An absent value reads as "???", so the lines
									// still appear and show "???" as the target.
									if (!"0".equals(super.getValue("chargeoil_amount", "???")))
										line = "<li>" + super.application.getLabel("#OIL_QTY#") + " 1 soll: " + super.getValue("chargeoil_amount", "???") + " " + super.application.getLabel("#GR#") + "<li>" + super.application.getLabel("#OIL_QTY#") + " 1 ist: " + Math.round(oilInjected) + " " + super.application.getLabel("#GR#");
									super.addValue("result", super.getValue("result", "") + line);
									String line_print = "";
									if (!"0".equals(super.getValue("chargeoil_amount", "???")))
										line_print = "\n" + super.application.getLabel("#OIL_QTY#") + " 1 soll: " + super.getValue("chargeoil_amount", "???") + " " + super.application.getLabel("#GR#") + "\n" + super.application.getLabel("#OIL_QTY#") + " 1 ist: " + Math.round(oilInjected) + " " + super.application.getLabel("#GR#");
									super.addValue("result_print", super.getValue("result_print", "") + line_print);
									// After oil, a positive dye amount starts the dye stage with
									// cnt set to 2. Otherwise the refrigerant charge follows. Both
									// paths first wait on operation_finished when 2700PCPORT is
									// set.
									if (getInt(getValue("chargedye_amount","0")) > 0)
									{
										Mask_automaticservice_chargeoil_values_stepImpl.cnt = 2;
										showStep((InternalAirconProcedureStepInterface) application.getMask(session, "lorreVel.masks.Mask_automaticservice_chargeoil_values_stepImpl", "values"), session, params, xmlDisplayPluginContainer);
										operation_finished = false;
										if (!"".equals(application.getConfigurationParameter(session, "2700PCPORT")))
										{
											while (!operation_finished)
											{
												try
												{
													Thread.sleep(100);
												}
												catch (InterruptedException e)
												{
													e.printStackTrace();
												}
											}
										}
										startChargeOil(session,params, xmlDisplayPluginContainer);
									}
									else
									{
										operation_finished = false;
										if (!"".equals(application.getConfigurationParameter(session, "2700PCPORT")))
										{
											while (!operation_finished)
											{
												try
												{
													Thread.sleep(100);
												}
												catch (InterruptedException e)
												{
													e.printStackTrace();
												}
											}
										}
										startChargeRefrigerant(session, params, xmlDisplayPluginContainer);
									}
								}
							break;
							
							case 5:
								// Only acted on while cnt is 2, after the dye stage was chosen
								// here or in the vacuum-test branch.
								if (Mask_automaticservice_chargeoil_values_stepImpl.cnt == 2)
								{
									super.addValue("chargedoil_vessel_2", new Long(Math.round(dyeInjected)).toString());
									String line = "";
									// Same rule as for oil: the dye lines are skipped only when
									// chargedye_amount is exactly "0". Example: target "5" and
									// dyeInjected 4.6 show 5 as target and 5 as actual.
									if (!"0".equals(super.getValue("chargedye_amount", "???")))
										line = "<li>" + super.application.getLabel("#DYE_QTY#") + " 1 soll: " + super.getValue("chargedye_amount", "???") + " " + super.application.getLabel("#GR#") + "<li>" + super.application.getLabel("#DYE_QTY#") + " 1 ist: " + Math.round(dyeInjected) + " " + super.application.getLabel("#GR#");
									super.addValue("result", super.getValue("result", "") + line);
									String line_print = "";
									if (!"0".equals(super.getValue("chargedye_amount", "???")))
										line_print = "\n" + super.application.getLabel("#DYE_QTY#") + " 1 soll: " + super.getValue("chargedye_amount", "???") + " " + super.application.getLabel("#GR#") + "\n" + super.application.getLabel("#DYE_QTY#") + " 1 ist: " + Math.round(dyeInjected) + " " + super.application.getLabel("#GR#");
									super.addValue("result_print", super.getValue("result_print", "") + line_print);

									// Dye is always followed by the refrigerant charge, with the
									// same conditional wait as the other stages.
									operation_finished = false;
									if (!"".equals(application.getConfigurationParameter(session, "2700PCPORT")))
									{
										while (!operation_finished)
										{
											try
											{
												Thread.sleep(100);
											}
											catch (InterruptedException e)
											{
												e.printStackTrace();
											}
										}
									}
									startChargeRefrigerant(session, params, xmlDisplayPluginContainer);
								}
							break;
					}
				}
			break;
			
			// Failure report. errorCode is mapped to a message text, with a generic message plus
			// the raw code for unknown codes.
			case 3:
				String error;
				switch (errorCode)
				{
					case 1:
						error = super.application.getMessage(11535, "Not enough refrigerant to complete operation.");
					break;
					
					case 2:
						error = super.application.getMessage(11537, "Not enough oil in vessel to complete operation.");
					break;
					
					case 3:
						error = super.application.getMessage(11536, "Recovered Oil Vessel Full.");
					break;
					
					case 4:
						error = super.application.getMessage(11456, "Refrigerant in system. Cannot perform Charge, Evacuate or Inject.");
					break;
					
					case 5:
						error = super.application.getMessage(11457, "Operation manually cancelled.");
					break;
					
					case 6:
						error = super.application.getMessage(11458, "Too much refrigerant in cyilnder to complete operation.");
					break;
					
					// Code 7 is handled on its own: the message goes to resultX, result_print,
					// info and error, and the info step is shown instead of the result screen.
					case 7:
						error = super.application.getMessage(11459, "System empty, nothing to recover/transfer.");
						super.addValue("resultX", "<li>" + error);
						super.addValue("result_print", "\n" + error);
						super.addValue("info", super.getWarning(error));
						super.addValue("error", error);
						super.showStep((InternalAirconProcedureStepInterface) super.application.getMask(session, "lorreVel.masks.Mask_automaticservice_info_stepImpl", "menu"), session, params, xmlDisplayPluginContainer);
					break;
					
					case 8:
						error = super.application.getMessage(11460, "Leak in system.");
					break;
					
					default:
						error = "Fehlercode: " + errorCode;
					break;
				}
				// For every other code, the failure screen appears only if the run had started.
				// Before that, the message is built and then dropped.
				if (errorCode != 7)
				{
					if (started)
					{
						// resultX and result_print are overwritten here, not appended to. Earlier
						// result lines are placed after the error text.
						super.addValue("resultX", "<font face=\"Arial\" size=\"+2\"><br><b>" + super.application.getMessage(11455, "The fully automatic A/C service has failed at : ") + super.getValue("runningOperation", "unknown") + "</b><br><ul><li>" + error +  super.getValue("result", "") + "</HTML>");
						super.addValue("result_print", super.application.getMessage(11455, "The fully automatic A/C service has failed at : ") + "\n" + super.getValue("runningOperation", "unknown") + "\n" + error + super.getValue("result_print", ""));
						// Worked example: with an empty error value the text becomes the failure
						// message, the stage label, "<br>", then the error text. An earlier error
						// value is inserted before the new error text.
						String result = super.application.getMessage(11455, "The fully automatic A/C service has failed at : ") + super.getValue("runningOperation", "unknown");
						if (!"".equals(super.getValue("error", ""))) result = result + "<br>" + super.getValue("error", "");
						result = result + "<br>" + error;
						super.addValue("error", result);
						super.showStep((InternalAirconProcedureStepInterface) super.application.getMask(session, "lorreVel.masks.Mask_automaticservice_result_stepImpl", "menu"), session, params, xmlDisplayPluginContainer);
					}
				}
			break;
			
			// Status 4 is handled only for operation 2, which shows the recover test step. Other
			// operations leave the screen unchanged.
			case 4:
				switch (runningOperation)
				{
					case 2:
						super.showStep((InternalAirconProcedureStepInterface) super.application.getMask(session, "lorreVel.masks.Mask_automaticservice_recover_test_stepImpl", "values"), session, params, xmlDisplayPluginContainer);
					break;
				}
			break;
			
			// Status 5 shows its warning whatever the operation is.
			case 5:
				super.addValue("info", super.getWarning(super.application.getMessage(11461, "Self purge Mode active !")));
				super.showStep((InternalAirconProcedureStepInterface) super.application.getMask(session, "lorreVel.masks.Mask_automaticservice_info_stepImpl", "menu"), session, params, xmlDisplayPluginContainer);
			break;
			
			// For status 6, operation 1 shows a countdown warning. Operation 2 marks the run
			// started, so later completions of the recovery are processed.
			case 6:
				switch (runningOperation)
				{
					case 1:
						super.addValue("info", super.getWarning(super.application.getMessage(11554, "Auto recover will start in 15 sec.")));
						super.showStep((InternalAirconProcedureStepInterface) super.application.getMask(session, "lorreVel.masks.Mask_automaticservice_info_stepImpl", "menu"), session, params, xmlDisplayPluginContainer);
					break;
					
					case 2:
						started = true;
						super.showStep((InternalAirconProcedureStepInterface) super.application.getMask(session, "lorreVel.masks.Mask_automaticservice_recover_values_stepImpl", "values"), session, params, xmlDisplayPluginContainer);
					break;
				}
			break;
			
			// Status 8 shows its warning whatever the operation is. Statuses not listed, such as
			// 7, change nothing beyond the stored status.
			case 8:
				super.addValue("info", super.getWarning(super.application.getMessage(11463, "Oil recovery in process!")));
				super.showStep((InternalAirconProcedureStepInterface) super.application.getMask(session, "lorreVel.masks.Mask_automaticservice_info_stepImpl", "menu"), session, params, xmlDisplayPluginContainer);
			break;
		}
	}




	/**
	 * Runs on a thread other than the one waiting in statusChanged. It forwards all sensor data to
	 * the superclass and then releases the wait.
	 */
	public void setSensorIDs(String sensorID_0, String sensorID_1, String sensorID_2, String sensorID_3, String sensorID_4, String sensorID_5, String sensorID_6, String sensorID_7, int sensorReferenceMode_0, int sensorReferenceMode_1, int sensorReferenceMode_2, int sensorReferenceMode_3, int sensorReferenceMode_4, int sensorReferenceMode_5, int sensorReferenceMode_6, int sensorReferenceMode_7, Session session, Hashtable params, XMLDisplayPluginContainer xmlDisplayPluginContainer)	throws PDAppServerException
	{
		super.setSensorIDs(sensorID_0, sensorID_1, sensorID_2, sensorID_3, sensorID_4, sensorID_5, sensorID_6, sensorID_7, sensorReferenceMode_0, sensorReferenceMode_1, sensorReferenceMode_2, sensorReferenceMode_3, sensorReferenceMode_4, sensorReferenceMode_5, sensorReferenceMode_6, sensorReferenceMode_7, session, params, xmlDisplayPluginContainer);
		// after a short pause, release the waiting loops in statusChanged
		try
		{
			// The release is delayed by about 1000 ms after the forwarding. If the sleep is
			// interrupted, the stack trace is printed and the flag is still set.
			Thread.sleep(1000);
		}
		catch (InterruptedException e)
		{
			e.printStackTrace();
		}
		operation_finished = true;
	}

	/**
	 * Keeps its own reference so the refrigerant-completion branch can pass the document to the
	 * result step. The superclass still receives the same call.
	 */
	public void setDocument(Application.DOCUMENT document, Session session, Hashtable params,XMLDisplayPluginContainer xmlDisplayPluginContainer) throws PDAppServerException
	{
		this.document = document;
		super.setDocument(document, session, params, xmlDisplayPluginContainer);
	}
}
