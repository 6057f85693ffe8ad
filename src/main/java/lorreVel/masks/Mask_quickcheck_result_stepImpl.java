/*
 * Shows the result step of a vehicle quick check: it reads measured pressures, temperatures, fault
 * codes and an error text from the procedure control, grades temperature and pressure as okay or
 * not okay, and fills the mask's read-only fields. Printing runs through a chain of selection
 * dialogs: print asks whether to print with client data, onPrint or onPrintClient resolve the
 * client and the mechanic, print(String, ...) asks for the target, and print(int, ...) either
 * hands text to the control or fills the report. Every print ends by calling onSave, which stores
 * the values with the vehicle document. setProcedureControl must run before show, printing or
 * saving, since all of them read control.
 */
package lorreVel.masks;

import AppServer.basic.PDAppServerException;
import AppServer.basic.PDAppServerListRow;
import AppServer.basic.Session;
import AppServer.business_logic.Application;
import AppServer.business_logic.CommunicationInterfaceApplication;
import AppServer.display_logic.PDMaskEquivalent;
import AppServer.display_logic.PDMaskInformation;
import AppServer.display_logic.XMLDisplayPluginContainer;
import AppServer.factories.InternalStorageDataProviderFactory;
import AppServer.interface_logic.InternalBackFunctionCallbackInterface;
import AppServer.interface_logic.InternalBackFunctionInterface2;
import AppServer.interface_logic.InternalDocumentReceiverInterface;
import AppServer.interface_logic.InternalGUIComponentInterface;
import AppServer.interface_logic.InternalPrintFunctionInterface;
import AppServer.interface_logic.InternalSaveFunctionInterface;
import AppServer.interface_logic.InternalStorageCallBackInterface;
import AppServer.interface_logic.InternalVariationCallbackInterface;
import AppServer.interface_logic.Variation;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;

import wow.basic.diagnosis.Code;

import lorreVel.interfaces.InternalAirconProcedureControlInterface;
import lorreVel.interfaces.InternalAirconProcedureStepInterface;

import wuerth_auto.application.WuerthAutoApplication;

/**
 * Serves as one step of a procedure and as the callback receiver for print, back, save, document
 * and storage events. Results computed in show are kept in fields and reused later by the print
 * and save paths.
 */
public class Mask_quickcheck_result_stepImpl extends Mask_quickcheck_result_stepStub 
                                             implements InternalAirconProcedureStepInterface,
                                                        InternalPrintFunctionInterface,
                                                        InternalBackFunctionInterface2,
                                                        InternalSaveFunctionInterface,
                                                        InternalDocumentReceiverInterface,
                                                        InternalStorageCallBackInterface {
  PDMaskEquivalent storageSearchClientMask = null;
  PDMaskEquivalent storageClientDetailMask = null;

  /**
   * Client address used by getPrintText. show fills it from the application and public print
   * clears it to null; client selection and the save callbacks load it again before calling
   * onPrint.
   */
  private CommunicationInterfaceApplication.CLIENT_INFO clientInfo = null;
  /**
   * Vehicle document set by setDocument. When it is null, show skips plate and VIN, the report
   * leaves out the vehicle fields, and onSave returns without storing.
   */
  private Application.DOCUMENT                          document = null;
  /**
   * Grade labels written by show and copied into the print text, so the print path expects show to
   * have run first.
   */
  private String                                        result_temp;
  private String                                        result_pressure;
  /**
   * Chosen mechanic's name. Null means none has been chosen yet, which onPrint uses to stop and
   * wait for the selection dialog. It is reset to null after each print.
   */
  private String                                        mechanic;
  /**
   * Formatted with SimpleDateFormat's default pattern; print(int, ...) and saveValues split it at
   * spaces and take index 0 as the date part and index 1 as the time part.
   */
  private String                                        dateTime;  
  private int                                           klima_type;
  /**
   * Print target taken from the PrinterVariation data: 1 fills the report, 2 goes to the device
   * through control.
   */
  private int                                           printer;
  /**
   * External buttons whose state setStatusOnComponent switches; either may be null, and then it is
   * skipped.
   */
  private InternalGUIComponentInterface                 backXBtn = null;
  private InternalGUIComponentInterface                 printBtn = null;

  /**
   * Supplies all measured values and fault codes, and is also the target of navigation and device
   * printing; set by setProcedureControl.
   */
  private InternalAirconProcedureControlInterface control;
  
  public Mask_quickcheck_result_stepImpl(Session session, String instance) throws PDAppServerException {
    super(session, instance);
    
  }

  public String getTitle(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
    return application.getLabel("#RESULT#");
  }

  /**
   * Builds the whole mask. It reads the measurements as strings from control, grades them, renders
   * the fault codes or the snooper text, and inserts every component plus the layout into
   * xmlContainer.
   */
  public void show(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
    NumberFormat format = NumberFormat.getNumberInstance();
    format.setMaximumFractionDigits(2);
    format.setMinimumFractionDigits(2);

    // Defaults: temperature starts as okay and pressure as not okay. The checks below can only
    // turn temperature to not okay and pressure to okay.
    result_temp     = application.getLabel("#OKAY#");
    result_pressure = application.getLabel("#NOT_OKAY#");

    edit_temperature_test.setValue(application.getLabel("#OKAY#"));
    edit_pressure_test.setValue(application.getLabel("#NOT_OKAY#"));
    
    // A missing temperature defaults to -200, which this class treats as no reading. A missing
    // pressure defaults to 0, which lies below every pressure range checked below.
    double ambient_temperature = getDouble(control.getValue("ambient_temperature", "-200"));
    double vent_temperature = getDouble(control.getValue("vent_temperature", "-200"));
    double high_pressure = getDouble(control.getValue("high_pressure", "0"));
    double low_pressure = getDouble(control.getValue("low_pressure", "0"));
    
    // Only the side that the connection configuration reads is shown: under CONNECTION_HD the low
    // pressure shows "-", under CONNECTION_ND the high pressure shows "-", and under
    // CONNECTION_HDND both values are shown.
    edit_low_pressure.setValue(control.getConnectionConfiguration() == InternalAirconProcedureControlInterface.CONNECTION_HD ? "-" : control.getValue("low_pressure", "0"));
    edit_high_pressure.setValue(control.getConnectionConfiguration() == InternalAirconProcedureControlInterface.CONNECTION_ND ? "-" : control.getValue("high_pressure", "0"));
    // The raw string "-200" is displayed as "-" for both temperature fields.
    edit_vent_temperature.setValue("-200".equals(control.getValue("vent_temperature", "-200")) ? "-" : control.getValue("vent_temperature", "-200"));
    edit_temperature.setValue("-200".equals(control.getValue("ambient_temperature", "-200")) ? "-" : control.getValue("ambient_temperature", "-200"));

    // Fehlerauswertung
    if (vent_temperature > 10.0 || vent_temperature == -200.0) {
      // Vent temperature above 10.0, or missing (-200), fails the temperature check. For example,
      // 10.0 passes and 10.5 fails.
      result_temp = application.getLabel("#NOT_OKAY#");
      edit_temperature_test.setValue(application.getLabel("#NOT_OKAY#"));
    }
    
    // Pressure is okay when the ambient temperature band's range holds. Up to 15 the high range is
    // 5.1-12.0, up to 20 it is 6.8-13.8, up to 26 it is 9.0-15.5, up to 32 it is 11.2-19.5, and
    // above that 13.8-22.5. Low must be 0.6-3.1, or 1.2-4.0 above 32. HDND needs both ranges.
    // Example: ambient 22, HD, high 14.0 gives band 20-26 and 9.0 <= 14.0 <= 15.5, so okay. A
    // missing ambient (-200) falls into the lowest band.
    if ((ambient_temperature <= 15.0 && ((control.getConnectionConfiguration() == InternalAirconProcedureControlInterface.CONNECTION_HD && high_pressure >= 5.1 && high_pressure <= 12.0) ||
                                         (control.getConnectionConfiguration() == InternalAirconProcedureControlInterface.CONNECTION_ND && low_pressure >= 0.6 && low_pressure <= 3.1) ||
                                         (control.getConnectionConfiguration() == InternalAirconProcedureControlInterface.CONNECTION_HDND && high_pressure >= 5.1 && high_pressure <= 12.0 && low_pressure >= 0.6 && low_pressure <= 3.1))) ||
        ((ambient_temperature > 15.0 && ambient_temperature <= 20.0) && ((control.getConnectionConfiguration() == InternalAirconProcedureControlInterface.CONNECTION_HD && high_pressure >= 6.8 && high_pressure <= 13.8) ||
                                                                         (control.getConnectionConfiguration() == InternalAirconProcedureControlInterface.CONNECTION_ND && low_pressure >= 0.6 && low_pressure <= 3.1) ||
                                                                         (control.getConnectionConfiguration() == InternalAirconProcedureControlInterface.CONNECTION_HDND && high_pressure >= 6.8 && high_pressure <= 13.8 && low_pressure >= 0.6 && low_pressure <= 3.1))) ||
        ((ambient_temperature > 20.0 && ambient_temperature <= 26.0) && ((control.getConnectionConfiguration() == InternalAirconProcedureControlInterface.CONNECTION_HD && high_pressure >= 9.0 && high_pressure <= 15.5) ||
                                                                         (control.getConnectionConfiguration() == InternalAirconProcedureControlInterface.CONNECTION_ND && low_pressure >= 0.6 && low_pressure <= 3.1) ||
                                                                         (control.getConnectionConfiguration() == InternalAirconProcedureControlInterface.CONNECTION_HDND && high_pressure >= 9.0 && high_pressure <= 15.5 && low_pressure >= 0.6 && low_pressure <= 3.1))) ||
        ((ambient_temperature > 26.0 && ambient_temperature <= 32.0) && ((control.getConnectionConfiguration() == InternalAirconProcedureControlInterface.CONNECTION_HD && high_pressure >= 11.2 && high_pressure <= 19.5) ||
                                                                         (control.getConnectionConfiguration() == InternalAirconProcedureControlInterface.CONNECTION_ND && low_pressure >= 0.6 && low_pressure <= 3.1) ||
                                                                         (control.getConnectionConfiguration() == InternalAirconProcedureControlInterface.CONNECTION_HDND && high_pressure >= 11.2 && high_pressure <= 19.5 && low_pressure >= 0.6 && low_pressure <= 3.1))) ||
        ((ambient_temperature > 32.0) && ((control.getConnectionConfiguration() == InternalAirconProcedureControlInterface.CONNECTION_HD && high_pressure >= 13.8 && high_pressure <= 22.5) ||
                                          (control.getConnectionConfiguration() == InternalAirconProcedureControlInterface.CONNECTION_ND && low_pressure >= 1.2 && low_pressure <= 4.0) ||
                                          (control.getConnectionConfiguration() == InternalAirconProcedureControlInterface.CONNECTION_HDND && high_pressure >= 13.8 && high_pressure <= 22.5 && low_pressure >= 1.2 && low_pressure <= 4.0)))
      ) {
      result_pressure = application.getLabel("#OKAY#");
      edit_pressure_test.setValue(application.getLabel("#OKAY#"));
    }
    
    // A null array means control supplied no fault-code list, so its snooper_result text (default
    // "failure") is shown. An empty array shows application message 11000 inside the list markup.
    Code[] codes = control.getCodes();

    if (codes != null) {
      String value = "<html><body><font face=Arial>";
      value += "<b>" + application.getLabel("#FAULTCODES#") + "</b><br>";
      value += "<ul>";
      if (codes != null && codes.length > 0) {
        // With codes present, the header markup built above is replaced by the full HTML document
        // that getFaultcodeDetailsAsHTML returns for check 0.
        value = getFaultcodeDetailsAsHTML(0, codes);
      } else {
        value += "<li>" + application.getMessage(11000) + "</li>";
        value += "</ul>";
        value += "</font></body></html>";
      }
      
      html_snooper.setValue(value);
      xmlContainer.insertValue(html_snooper.show(params));
    } else {
      html_snooper.setValue(control.getValue("snooper_result", "failure"));
      xmlContainer.insertValue(html_snooper.show(params));
    }

    // A snooper value of "1", which is also the default, hides the fault-code area and its label.
    if ("1".equals(control.getValue("snooper", "1"))) {
      html_snooper.setVisibleStateHidden();
      label_TCLabel10.setVisibleStateHidden();
      
      xmlContainer.insertValue(label_TCLabel10.show(params));
    }
    
    // An empty error text hides the status line. Otherwise the text is shown after the Status
    // label as HTML; the print paths turn its <br> tags into newlines.
    if ("".equals(control.getValue("error", ""))) {
      html_result.setVisibleStateHidden();
    } else {
      html_result.setValue("<font face=\"Arial\" size=\"+1\">" + application.getLabel("#Status#") + ": " + control.getValue("error", ""));
    }
      
    // Client info is loaded again on every show, so getPrintText can include the address without a
    // separate client search.
    clientInfo = application.getClientInformation(session, params, xmlContainer);

    // Plate and VIN come from the document model's selected properties and default to empty
    // strings. Both empty makes onSave skip storing.
    if (document != null) {
      edit_carnumber.setValue(document.getSystem().getModel().getSelectedProperty("PLATE_NUMBER", ""));
      edit_vin.setValue(document.getSystem().getModel().getSelectedProperty("VIN", ""));
      
      xmlContainer.insertValue(edit_carnumber.show(params));
      xmlContainer.insertValue(edit_vin.show(params));
    }

    // All measured and graded fields are read-only. Their values also feed the report and
    // saveValues, so they must be set here before any print or save.
    edit_low_pressure.setVisibleStateDisabled();
    edit_high_pressure.setVisibleStateDisabled();
    edit_vent_temperature.setVisibleStateDisabled();
    edit_temperature.setVisibleStateDisabled();
    edit_temperature_test.setVisibleStateDisabled();
    edit_pressure_test.setVisibleStateDisabled();

    xmlContainer.insertValue(html_result.show(params));
    xmlContainer.insertValue(html_snooper.show(params));
    xmlContainer.insertValue(edit_high_pressure.show(params));
    xmlContainer.insertValue(edit_low_pressure.show(params));
    xmlContainer.insertValue(edit_vent_temperature.show(params));
    xmlContainer.insertValue(edit_temperature.show(params));
    xmlContainer.insertValue(edit_temperature_test.show(params));
    xmlContainer.insertValue(edit_pressure_test.show(params));

    button_next.setValue(application.getLabel("#NEXT#"));
    xmlContainer.insertValue(button_next.show(params));

    xmlContainer.insertMask(getMaskLayout());
  }

  /**
   * Print entry without a client search. mechanic is cleared first so that the null check tells
   * whether getMechanic resolved a single mechanic at once. When a selection dialog opened
   * instead, printing continues from that dialog's callback and this call ends.
   */
  public void onPrint(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
    mechanic = null;
    getMechanic(session, params, xmlContainer);
    
    if (mechanic == null) {
      return;
    }
    
    // The mechanic line is appended after the measurement text, so it prints last.
    print(getPrintText() + "\n" + 
          application.getLabel("#MECHANIC#") + ": " + mechanic, 
          session, params, xmlContainer);
  }

  /**
   * Opens the client search; onClientSelected then loads the chosen client and continues with
   * onPrint.
   */
  public void onPrintClient(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
    onSelectClient(session, params, xmlContainer);
  }

  /**
   * Builds the plain-text printout. It starts with the client address block, ended by a ### line,
   * when clientInfo is set, then adds the measurements, grades, error text and, with the snooper
   * on, plain fault-code lines. It also writes the client fields into the report, blank when there
   * is no client.
   */
  private String getPrintText() {
    String text = "";  

    if (clientInfo != null) {
      // Adresse
      text += ("".equals(clientInfo.NAME1) ? "" : clientInfo.NAME1 + " ") + ("".equals(clientInfo.NAME2) ? "" : clientInfo.NAME2) + "\n";
      
      // Name and city parts skip empty values so no stray spaces appear. For example, an empty
      // NAME1 with a non-empty NAME2 prints just NAME2. STREET is used as is.
      text += clientInfo.STREET + "\n";
      text += "".equals(clientInfo.CITYCODE) ? "" : clientInfo.CITYCODE + " ";
      text += ("".equals(clientInfo.CITY) ? "" : clientInfo.CITY) + "\n";
      text += "###\n";
  
      report_quickcheck_result.addElementData("client_name", "TEXTBOX", ("".equals(clientInfo.NAME1) ? "" : clientInfo.NAME1 + " ") + ("".equals(clientInfo.NAME2) ? "" : clientInfo.NAME2));
      report_quickcheck_result.addElementData("client_street", "TEXTBOX", clientInfo.STREET);
      report_quickcheck_result.addElementData("client_city", "TEXTBOX", ("".equals(clientInfo.CITYCODE) ? "" : clientInfo.CITYCODE + " ") + ("".equals(clientInfo.CITY) ? "" : clientInfo.CITY));
    } else {
      report_quickcheck_result.addElementData("client_name", "TEXTBOX", "");
      report_quickcheck_result.addElementData("client_street", "TEXTBOX", "");
      report_quickcheck_result.addElementData("client_city", "TEXTBOX", "");
    }
    
    // Temperatures default to "0" here rather than "-200" as in show, so a missing reading prints
    // as 0 while a stored -200 prints as "-".
    text += "Messung\n";
    text += "HD: " + control.getValue("high_pressure", "0") + " bar\n";
    text += "ND: " + control.getValue("low_pressure", "0") + " bar\n";
    text += application.getLabel("#TEMPERATURE#") + ": " + ("-200".equals(control.getValue("ambient_temperature", "0")) ? "-" : control.getValue("ambient_temperature", "0")) + " \u00b0C\n";
    text += application.getLabel("#VENT_TEMPERATURE#") + ": " + ("-200".equals(control.getValue("vent_temperature", "0")) ? "-" : control.getValue("vent_temperature", "0")) + " \u00b0C\n";

    // The grades come from the fields set in show, not from a fresh evaluation.
    text += application.getLabel("#TEMPERATURE_MESSUREMENT#") + ": " + result_temp + "\n";
    text += application.getLabel("#PRESSURE#") + ": " + result_pressure + "\n";
    
    if (!"".equals(control.getValue("error", ""))) {
      text += "\n" + control.getValue("error", "").replace("<br>", "\n") + "\n";
    }

    // With the snooper on, check 1 gives plain "faultcode - description" lines, or the
    // snooper_result text when there are no codes.
    if (!"1".equals(control.getValue("snooper", "1"))) {
      text += "\nDiagnose:\n" + getFaultcodeDetailsAsHTML(1, control.getCodes()) + "\n";
    }

    return text;
  }
  
  /**
   * Asks for the print target: option 1 is the report and option 2 is the device entry. Buttons
   * are disabled while the dialog is open and enabled again when it returns. A null variation,
   * meaning the dialog was cancelled, prints nothing.
   */
  private void print(String text, Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
    PrinterVariation[]                vv = new PrinterVariation[2];

    vv[0] = new PrinterVariation("Windows", 1);
    vv[1] = new PrinterVariation(application.getLabel("#DEVICE_COOLIUS2700IQ#"), 2);

    setStatusOnComponent(VISIBLE_STATE_DISABLED, session, params, xmlContainer);
    // Default target before the user chooses; the callback overwrites it.
    printer = 1;
    
    ((WuerthAutoApplication)this.application).showVariation(getInstance(), vv, new InternalVariationCallbackInterface() {
      public void onVariation(Variation variation, Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
        setStatusOnComponent(VISIBLE_STATE_ENABLED, session, params, xmlContainer);
        if (variation == null) {
          return;
        }
        // The variation's data holds the Integer option given when the entries were built above.
        printer = ((Integer)((PrinterVariation)variation).data).intValue();
        print(printer, text, session, params, xmlContainer);
      }        
    }, session, params, xmlContainer);
  }

  /**
   * Option 2 passes plate, VIN and text to control for device printing. Any other value fills
   * report_quickcheck_result and inserts it with draw mode valueupdate. Both branches end with
   * onSave and then clear mechanic, so the next print asks again.
   */
  private void print(int printer, String text, Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
    SimpleDateFormat         formater = new SimpleDateFormat();

    // dateTime is kept in a field because saveValues writes the same date and time when onSave
    // runs just below.
    dateTime = formater.format(new Date());
    
    if (printer == 2) {
      control.setPrintText(edit_carnumber.getValue(), edit_vin.getValue(), text, session, params, xmlContainer);
      control.print(session, params, xmlContainer);
    } else {
      report_quickcheck_result.addElementData("date", "TEXTBOX", dateTime.split(" ")[0]);
      report_quickcheck_result.addElementData("time", "TEXTBOX", dateTime.split(" ")[1]);
  
      report_quickcheck_result.addElementData("program", "TEXTBOX", application.getLabel("#START_DIAGNOSIS#"));
      
      // Session parameters are concatenated with "" to form strings, so an absent parameter turns
      // into the text null.
      report_quickcheck_result.addElementData("firmname", "TEXTBOX", session.getParam("r_client_name") + "");
      report_quickcheck_result.addElementData("street", "TEXTBOX", session.getParam("r_client_address") + "");
      report_quickcheck_result.addElementData("city", "TEXTBOX", session.getParam("r_client_city") + "");
      report_quickcheck_result.addElementData("phone", "TEXTBOX", session.getParam("r_client_tel") + "");
      
      if (document != null) {
        report_quickcheck_result.addElementData("figure2", "TEXTBOX", document.getManufacturerName());
        report_quickcheck_result.addElementData("figure3", "TEXTBOX", document.getModelName() + " " + document.getSystem().getModel().getSelectedProperty("LITER", ""));
        report_quickcheck_result.addElementData("figure4", "TEXTBOX", document.getSystem().getModel().getSelectedProperty("MOTOR_CODE", ""));
        
      }
      report_quickcheck_result.addElementData("carNumber", "TEXTBOX", edit_carnumber.getValue());
      report_quickcheck_result.addElementData("vin", "TEXTBOX", edit_vin.getValue());
      report_quickcheck_result.addElementData("inspector", "TEXTBOX", mechanic);
      
      report_quickcheck_result.addElementData("comments_value", "TEXTBOX", control.getValue("error", "").replace("<br>", "\n"));
  
      // Report fields are filled under their own keys: ambient temperature goes into
      // refrigerant_recovered, vent temperature into oil_recovered, low and high pressure into
      // evacuation_time and leak_test_time, and the two grades into oil_ist and dye_ist.
      // saveValues uses the same keys.
      report_quickcheck_result.addElementData("refrigerant_recovered", "TEXTBOX", edit_temperature.getValue());
      report_quickcheck_result.addElementData("oil_recovered", "TEXTBOX", edit_vent_temperature.getValue());
      
      report_quickcheck_result.addElementData("evacuation_time", "TEXTBOX", edit_low_pressure.getValue());
      report_quickcheck_result.addElementData("leak_test_time", "TEXTBOX", edit_high_pressure.getValue());
      
      report_quickcheck_result.addElementData("oil_ist", "TEXTBOX", edit_temperature_test.getValue());
      report_quickcheck_result.addElementData("dye_ist", "TEXTBOX", edit_pressure_test.getValue());

      // Fault-code lines are converted to <br> markup for the report; they stay empty when the
      // snooper value is "1".
      report_quickcheck_result.addElementData("snooper_result", "TEXTBOX", !"1".equals(control.getValue("snooper", "1")) ? getFaultcodeDetailsAsHTML(1, control.getCodes()).replace("\n", "<br>") : "");
      
      // Drucken ...
      xmlContainer.insertValue(report_quickcheck_result.show(params));
      xmlContainer.setDrawMode("valueupdate");
    }

    onSave(session, params, xmlContainer);
    mechanic = null;
  }

  /**
   * With exactly one row in WOW_MechanicsList, the mechanic is set directly and the caller goes
   * on. With none or several rows, a selection dialog is shown and the method returns with
   * mechanic still null. Its callback then sets mechanic and calls print itself, which is why
   * onPrint must stop on null.
   */
  private void getMechanic(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
    PDAppServerListRow[] session_rows = this.WOW_MechanicsList.getBlockDataByIndex(0, -1);

    if (session_rows.length != 1) {
      MechanicsVariation[] vv = new MechanicsVariation[session_rows.length];
    
      for (int i = 0; i < session_rows.length; i++) {
        vv[i] = new MechanicsVariation(session_rows[i].getData("MECHANIC_NAME"), session_rows[i]);
      }

      setStatusOnComponent(VISIBLE_STATE_DISABLED, session, params, xmlContainer);
      ((WuerthAutoApplication)this.application).showVariation(getInstance(), vv, new InternalVariationCallbackInterface() {
        public void onVariation(Variation variation, Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
          setStatusOnComponent(VISIBLE_STATE_ENABLED, session, params, xmlContainer);
          if (variation == null) {
            return;
          }
          // The row stored in the MechanicsVariation data gives the name, and printing then uses
          // the same text layout as onPrint.
          PDAppServerListRow row = (PDAppServerListRow)(((MechanicsVariation)variation).data);
          mechanic = row.getData("MECHANIC_NAME");
          print(getPrintText() + "\n" +
                application.getLabel("#MECHANIC#") + ": " + mechanic,
                session, params, xmlContainer);
        }
      }, session, params, xmlContainer);

      return;
    }

    mechanic = session_rows[0].getData("MECHANIC_NAME");
  }
  
  public void onClose(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
  }

  public PDMaskEquivalent getMask(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
    return this;
  }
  
  /**
   * Must be called before show, printing or saving, since each of them reads control.
   */
  public void setProcedureControl(InternalAirconProcedureControlInterface control, Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
    this.control = control;
  }
  
  /**
   * Goes back to the connection info step, fetched by class name with instance "connection" and
   * shown through control.
   */
  public void onPrev(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
    InternalAirconProcedureStepInterface prevStep = (InternalAirconProcedureStepInterface)this.application.getMask(session, "lorreVel.masks.Mask_quickcheck_connection_info_stepImpl", "connection");
    control.showStep(prevStep, session, params, xmlContainer);
  }

  /**
   * Moves on to the disconnection info step in the same way as onPrev.
   */
  public void onNext(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
    InternalAirconProcedureStepInterface prevStep = (InternalAirconProcedureStepInterface)this.application.getMask(session, "lorreVel.masks.Mask_quickcheck_disconnection_info_stepImpl", "connection");
    control.showStep(prevStep, session, params, xmlContainer);
  }

  /**
   * Selection entry that cannot be preselected and has no data mask; it has the same shape as the
   * two classes below.
   */
  class KlimaVariation extends Variation {

    public KlimaVariation(String _name, Object _data) {
      super(_name, _data);
      preselectable = false;
    }

    public PDMaskInformation getDataMask(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
      return null;
    }
  }

  /**
   * Dialog entry whose data is an Integer option, read back in the print callbacks.
   */
  class PrinterVariation extends Variation {

    public PrinterVariation(String _name, Object _data) {
      super(_name, _data);
      preselectable = false;
    }

    public PDMaskInformation getDataMask(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
      return null;
    }
  }

  /**
   * Its data holds the whole PDAppServerListRow, so the callback can read MECHANIC_NAME from it.
   */
  class MechanicsVariation extends Variation {

    public MechanicsVariation(String _name, Object _data) {
      super(_name, _data);
      preselectable = false;
    }

    public PDMaskInformation getDataMask(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
      return null;
    }
  }
  
  /**
   * Shows the client search with this mask as receiver. The outcome arrives in onClientSelected,
   * or in onCloseClientSelectMask when the search closes.
   */
  public void onSelectClient(final Session session, final Hashtable params, final XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
    InternalStorageDataProviderFactory factory = new InternalStorageDataProviderFactory(application, session, params, xmlContainer);
    factory.showClientSearchMask(getInstance(), this, session, params, xmlContainer);
  }
  
  /**
   * Once a client is chosen, clientInfo is loaded again and onPrint restarts, so the printout now
   * includes the address.
   */
  public void onClientSelected(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
    clientInfo = application.getClientInformation(session, params, xmlContainer);
    onPrint(session, params, xmlContainer);
  }
  
  /**
   * The search closed without a choice, so the buttons are enabled again and nothing prints.
   */
  public void onCloseClientSelectMask(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
    setStatusOnComponent(VISIBLE_STATE_ENABLED, session, params, xmlContainer);
  }
  
  /**
   * Opens an empty client detail mask (null client). Any exception is caught and ignored, leaving
   * the current mask as it is.
   */
  public void onNewClient(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
    try {
      InternalStorageDataProviderFactory factory = new InternalStorageDataProviderFactory(application, session, params, xmlContainer);
      factory.showClientDetailInformationMask(getInstance(), this, null, session, params, xmlContainer);
    } catch (Exception ignored) {
    }
  }
  
  /**
   * Saving a client, whether it succeeds or fails, loads client info again and continues printing
   * through onNewClientInformation.
   */
  public void onSaveResultSuccess(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
    onNewClientInformation(session, params, xmlContainer);
  }

  public void onSaveResultError(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
    onNewClientInformation(session, params, xmlContainer);
  }

  /**
   * A cancelled client save does nothing and does not print.
   */
  public void onSaveResultCancel(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
  }
  
  private void onNewClientInformation(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
    clientInfo = application.getClientInformation(session, params, xmlContainer);
    onPrint(session, params, xmlContainer);
  }
  
  /**
   * Stores the result with the vehicle document. It skips storing when there is no document, or
   * when plate and VIN are both empty. Plate and VIN are written back as model properties first,
   * so the stored document carries the values the mask shows.
   */
  public void onSave(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
    if (document == null) {
      return;
    }

    if ("".equals(edit_carnumber.getValue()) && "".equals(edit_vin.getValue())) {
      return;
    }
    
    CommunicationInterfaceApplication.STORAGE_INFO storageInfo = new CommunicationInterfaceApplication.STORAGE_INFO();
    
    storageInfo.DATA_TYPE            = 8;
    storageInfo.VERSION              = 1;
    // DATA is the key=value text built by saveValues.
    storageInfo.DATA                 = saveValues();
    storageInfo.DATA_PROVIDER        = "lorreVel";

    Application.SYSTEM system = document.getSystem();
    
    Application.MODEL model = system.getModel();
    
    model.addSelectedProperty(application.new PROPERTY(document, 1, "PLATE_NUMBER", edit_carnumber.getValue()));
    model.addSelectedProperty(application.new PROPERTY(document, 1, "VIN", edit_vin.getValue()));
    
    InternalStorageDataProviderFactory storage_factory = new InternalStorageDataProviderFactory(application, session, params, xmlContainer);
    
    storage_factory.getInternalStorageInterface(session, params, xmlContainer).saveInformation(getInstance(), document, clientInfo, storageInfo, null, session, params, xmlContainer);
  }

  /**
   * Builds newline-separated key=value lines after a leading "1" line; the keys match the report
   * fields filled in print(int, ...). When saving through save without a print, mechanic is null
   * and is written as the text null.
   */
  private String saveValues() {
    String value = "";
    
    value += "1";
    // the date and time of the print, or of this save when nothing was printed
    if (dateTime == null)
      dateTime = new SimpleDateFormat().format(new Date());
    // The date and time parts come from splitting dateTime at spaces, as in print(int, ...).
    value += "\ndate=" + dateTime.split(" ")[0];
    value += "\ntime=" + dateTime.split(" ")[1];
    value += "\ncarNumber=" + edit_carnumber.getValue();
    value += "\nvin=" + edit_vin.getValue();
    value += "\nmechanic=" + mechanic;
    value += "\ncomments=" + control.getValue("error", "");
    value += "\nrefrigerant_recovered=" + edit_temperature.getValue();
    value += "\noil_recovered=" + edit_vent_temperature.getValue();      
    value += "\nevacuation_time=" + edit_low_pressure.getValue();
    value += "\nleak_test_time=" + edit_high_pressure.getValue();
    value += "\noil_ist=" + edit_temperature_test.getValue();
    value += "\ndye_ist=" + edit_pressure_test.getValue();
    // Fault-code lines are converted to <br> markup so that the value stays on one line; it is
    // empty when the snooper value is "1".
    value += "\nsnooper=" + (!"1".equals(control.getValue("snooper", "1")) ? getFaultcodeDetailsAsHTML(1, control.getCodes()).replace("\n", "<br>") : "");
    
    return value;
  }

  /**
   * Print entry from the external print button. It clears clientInfo so that a print without
   * client data carries no address, then asks whether to print with or without client data.
   */
  public void print(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
    clientInfo = null;

    PrinterVariation[] vv = new PrinterVariation[2];

    vv[0] = new PrinterVariation(application.getLabel("#WITHOUT_CLIENT_DATA#"), 1);
    vv[1] = new PrinterVariation(application.getLabel("#WITH_CLIENT_DATA#"), 2);

    setStatusOnComponent(VISIBLE_STATE_DISABLED, session, params, xmlContainer);
    ((WuerthAutoApplication)this.application).showVariation(getInstance(), vv, new InternalVariationCallbackInterface() {
      public void onVariation(Variation variation, Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
        if (variation == null) {
          // On cancel, only the buttons are enabled again.
          setStatusOnComponent(VISIBLE_STATE_ENABLED, session, params, xmlContainer);
          return;
        }

        int option = ((Integer)((PrinterVariation)variation).data).intValue();
        
        // getClientValues receives the plate and VIN field names together with the method name:
        // onPrint for option 1 or onPrintClient for option 2.
        xmlContainer.insertValue(getClientValues(new String[]{edit_carnumber.getInstanceName(), edit_vin.getInstanceName()}, option == 1 ? "onPrint" : "onPrintClient", session, params, xmlContainer));
        xmlContainer.setDrawMode("valueupdate");
      }
    }, session, params, xmlContainer);
  }
  
  /**
   * When an external print button is supplied, the mask's own two print buttons are hidden and the
   * external one is enabled. It is kept in printBtn, so setStatusOnComponent also switches it.
   */
  public void setPrintButtonInterface(InternalGUIComponentInterface guiComponentInterface, Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
    if (guiComponentInterface != null) {
      button_print.setVisibleStateHidden();
      button_print_client.setVisibleStateHidden();

      xmlContainer.insertValue(button_print.show(params));
      xmlContainer.insertValue(button_print_client.show(params));
      xmlContainer.setDrawMode("valueupdate");

      guiComponentInterface.setVisibleState(VISIBLE_STATE_ENABLED, session, params, xmlContainer);
      printBtn = guiComponentInterface;
    }
  }

  /**
   * Repeats the measurement by showing the temperature step again through control.
   */
  public void onRepeat(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
    InternalAirconProcedureStepInterface nextStep = (InternalAirconProcedureStepInterface)this.application.getMask(session, "lorreVel.masks.Mask_quickcheck_temperature_stepImpl", "connection");
    control.showStep(nextStep, session, params, xmlContainer);
  }
  
  /**
   * Check 1 gives plain text, one "faultcode - description" line per code, for the printout and
   * for saving. It falls back to the snooper_result text when codes is null, and to message 11000
   * when the array is empty. Any other check value gives an HTML document with one table per code,
   * which show uses.
   */
  private String getFaultcodeDetailsAsHTML(int check, Code[] codes) {

    if (check == 1) {
      if (codes == null) {
        return control.getValue("snooper_result", "Unknown failure.");
      }

      String result = "";
      
      if (codes.length > 0) {
        for (Code code : codes) {
          result += code.faultcode + " - " + code.part.sResource + "\n";
        }
      } else {
        result += application.getMessage(11000);
      }
      
      return result;
    }

    String color1 = "#FFFFFF";
    String color2 = "#DDDDDD";
    String color = color1;

    StringBuffer html = new StringBuffer(2000);

    html.append("<HTML>");
    html.append("<BODY>");

    // Each code gets its own table: a wide first cell holds the fault code, and the second cell
    // holds the underlined description followed by the extended info.
    for (Code code : codes) {      
      html.append("<table width=\"100%\" cellpadding=\"5\">");
      html.append("<tr>");
      html.append("<td width=\"100px\" align=\"center\" valign=\"top\">" + "<FONT size=\"+1\"><b>" + code.faultcode + "</b></FONT></td>");
      html.append("<td align=\"left\" valign=\"top\">");
      // The font face comes from the default_font system property, or Arial when it is not set.
      html.append("<FONT face=\"" + System.getProperty("default_font", "Arial") + "\" size=\"+1\"><u>");
      html.append(code.part.sResource + "</u><br>");
      
      // Extended entries that have a part become rows of a nested Detail/Value/Unit table, whose
      // header is written for the first such entry. Entries without a part become "- value" lines
      // in small print.
      boolean tableInit = false;
      
      if (code.extendedInfo != null && (code.extendedInfo.length > 0)) {
        
        for (int ii = 0; ii < code.extendedInfo.length; ii++) {
          // Once the nested table exists, each further entry is preceded by a rule row.
          if (tableInit) {
            html.append("<tr><td colspan=3><hr></td></tr>");
            html.append("<tr>");
          }
          
          if (code.extendedInfo[ii].part != null) {
            if (!tableInit) {
              html.append("<br>");
              html.append("<table width=\"300px\" cellpadding=\"0\">");
              html.append("<tr>");
              html.append("<th width=\"50%\" align=\"left\"><FONT face=\"" + System.getProperty("default_font", "Arial") + "\">" + application.getLabel("#OBD1_DETAILINFO#") +"</FONT></th>");
              html.append("<th width=\"40%\" align=\"right\"><FONT face=\"" + System.getProperty("default_font", "Arial") + "\">" + application.getLabel("#VALUE#") + "</FONT></th>");
              html.append("<th width=\"5%\" align=\"left\"><FONT face=\"" + System.getProperty("default_font", "Arial") + "\">" + application.getLabel("#UNIT_DATA#") + "</FONT></th>");
              html.append("</tr>");
              html.append("<tr><td colspan=3><hr></td></tr>");
              html.append("<tr>");
              tableInit = true;
            }
            if (code.extendedInfo[ii].part != null) {
              html.append("<td valign=\"top\"><FONT face=\"" + System.getProperty("default_font", "Arial") + "\" size=\"-1\">" + code.extendedInfo[ii].part.sResource + "</FONT></td>");
            } else {
              html.append("<td>&nbsp;</td>");
            }
            
            // A null or empty value, and a null unit, render as a non-breaking space cell so the
            // three columns stay aligned.
            if (code.extendedInfo[ii].value != null&& !"".equals(code.extendedInfo[ii].value)) {
              html.append("<td valign=\"top\" align=\"right\"><FONT face=\"" + System.getProperty("default_font", "Arial") + "\" size=\"-1\">" + code.extendedInfo[ii].value + " </FONT></td>");
            } else {
              html.append("<td>&nbsp;</td>");
            }
            
            if (code.extendedInfo[ii].unit != null) {
              html.append("<td valign=\"top\" align=\"center\"><FONT face=\"" + System.getProperty("default_font", "Arial") + "\" size=\"-1\">" + code.extendedInfo[ii].unit.sResource + "</FONT></td>");
            } else {
              html.append("<td>&nbsp;</td>");
            }
          } else {
            html.append("<FONT size=-1>");
            html.append("- " + code.extendedInfo[ii].value + "<br>");
            html.append("</FONT>");
          }
          
          if (tableInit) {
            html.append("</tr>");
          }
        }
        // The nested table is closed only when at least one entry opened it.
        if (tableInit) {
          html.append("</table><br>");
        }
      }
      
      html.append("</FONT>");
      html.append("</td>");
      html.append("</tr>");
      html.append("</table>");
    }

    html.append("</BODY>");
    html.append("</HTML>");
    
    return html.toString();
  }

  /**
   * Save-button path, with the same document and plate/VIN checks as the save that follows each
   * print.
   */
  public void save(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
    onSave(session, params, xmlContainer);
  }
  
  public void setSaveButtonInterface(InternalGUIComponentInterface guiComponentInterface, Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
  }

  public void setSnapshotButtonInterface(InternalGUIComponentInterface guiComponentInterface, Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
  }

  public void snapshot(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
  }
  
  /**
   * Stores the document that show, the report and onSave read; it may be null.
   */
  public void setDocument(Application.DOCUMENT document, Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
    this.document = document;
  }

  /**
   * Switches both external buttons to the given state. The print paths call it with disabled
   * before each selection dialog and with enabled when the dialog returns.
   */
  private void setStatusOnComponent(String status, Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
    if (backXBtn != null ) {
      backXBtn.setVisibleState(status, session, params, xmlContainer);
    }
    
    if (printBtn != null) {
      printBtn.setVisibleState(status, session, params, xmlContainer);
    }
  }
  
  /**
   * Always returns true, with no change of state.
   */
  public boolean back(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
    return true;
  }
  
  /**
   * Stores the back button so setStatusOnComponent can disable and enable it along with the print
   * button.
   */
  public void setBackButtonInterface(InternalGUIComponentInterface guiComponentInterface, Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
    this.backXBtn = guiComponentInterface;
  }
  
  public void setInternalBackFunctionCallbackInterface(InternalBackFunctionCallbackInterface callback, Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
  }

}
