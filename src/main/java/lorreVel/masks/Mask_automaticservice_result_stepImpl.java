/*
 * Shows the read-only result of an automatic air-conditioning service step, which it takes from
 * the procedure control's named values, and lets the user print and store it. show copies the
 * recovered amounts, times and the oil, dye and refrigerant amounts into disabled fields. When an
 * error is set, show also starts a countdown that onNext and onRepeat wait out. Printing runs
 * through a chain of choosers: with or without client data, then the mechanic when the list does
 * not hold exactly one entry, then the printer. Each finished print saves the values with the
 * vehicle document and clears the client and mechanic. control must be set through
 * setProcedureControl before show or any print or navigation call, since those use it unchecked.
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
import AppServer.interface_logic.InternalStorageCallBackInterface;
import AppServer.interface_logic.InternalVariationCallbackInterface;
import AppServer.interface_logic.Variation;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;

import lorreVel.interfaces.InternalAirconCountdownInterface;
import lorreVel.interfaces.InternalAirconProcedureControlInterface;
import lorreVel.interfaces.InternalAirconProcedureStepInterface;

import wuerth_auto.application.WuerthAutoApplication;

/**
 * The procedure control, the choosers and the client masks all call back into this one instance,
 * which is both a procedure step and the countdown, print, back, document and storage callback
 * target, so they all share its fields.
 */
public class Mask_automaticservice_result_stepImpl extends Mask_automaticservice_result_stepStub implements
    InternalAirconProcedureStepInterface, InternalAirconCountdownInterface, InternalPrintFunctionInterface,
        InternalBackFunctionInterface2, InternalDocumentReceiverInterface, InternalStorageCallBackInterface
{
  PDMaskEquivalent storageSearchClientMask = null;
  PDMaskEquivalent storageClientDetailMask = null;
  
  /**
   * Client chosen in the search or new-client mask. getPrintText reads it and onSave stores it,
   * and it is reset to null after each print.
   */
  private CommunicationInterfaceApplication.CLIENT_INFO clientInfo = null;
  /**
   * Vehicle document given through setDocument. When it is null, show skips plate and VIN, the
   * report leaves out the vehicle fields and onSave stores nothing.
   */
  private Application.DOCUMENT    document   = null;
  /**
   * Mechanic name for the print in progress. onPrint resets it to null, so a null after
   * getMechanic tells a pending chooser apart from a single-entry list.
   */
  private String      mechanic;
  /**
   * Timestamp formatted when a print starts. The report and saveValues split it at spaces, taking
   * the first token as the date and the second as the time.
   */
  private String      dateTime;
  /**
   * Set while an error countdown runs, and onNext and onRepeat poll it once a second. volatile
   * makes a clear written by another thread visible to that polling loop.
   */
  private volatile boolean errorTimer;
  /**
   * Printer chosen in the printer chooser: 1 for the Windows entry and 2 for the device entry. It
   * is reset to 1 each time that chooser opens.
   */
  private int         printer;
  /**
   * External back and print components. setStatusOnComponent disables them while a chooser is open
   * and enables them afterwards, skipping either one that is still null.
   */
  private InternalGUIComponentInterface backXBtn   = null;
  private InternalGUIComponentInterface printBtn   = null;
  /**
   * Supplies the step's values, the countdown and device printing, and stops, cancels or switches
   * steps.
   */
  private InternalAirconProcedureControlInterface control;


  public Mask_automaticservice_result_stepImpl(Session session, String instance) throws PDAppServerException 
  {
    super(session, instance);
  }

  /**
   * Description  : Returns the title for the mask.
   */
  public String getTitle(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException 
  {
    return application.getLabel("#RESULT#");
  }

  /**
   * Fills every result field from the control's named values, with fallbacks of "0" or "". It then
   * makes the fields read-only, inserts them, and inserts the mask layout last.
   */
  public void show(Session sess, Hashtable params, XMLDisplayPluginContainer container) throws PDAppServerException 
  {
    NumberFormat nf   = NumberFormat.getNumberInstance();
    nf.setMaximumFractionDigits(2);
    nf.setMinimumFractionDigits(2);
    // A recovered amount of exactly "25000" is shown as "0"; any other value is shown as given.
    edit_recovery_amount.setValue(control.getValue("recovery_amount", "0"));
    if("25000".equals(edit_recovery_amount.getValue()))
      edit_recovery_amount.setValue("0");
    edit_oil_recovery_amount.setValue(control.getValue("oil_recovery_amount", "0"));
    edit_time.setValue(control.getValue("evacuation_time", ""));
    edit_leak_time.setValue(control.getValue("leak_test_time", ""));
    edit_oil_ist.setValue(control.getValue("chargedoil_vessel_1", "0"));
    edit_oil_soll.setValue(control.getValue("chargeoil_amount", "0"));
    edit_dye_ist.setValue(control.getValue("chargedoil_vessel_2", "0"));
    edit_dye_soll.setValue(control.getValue("chargedye_amount", "0"));
    // A target oil amount of "-1" is shown as the word Auto, and the print text and the saved data
    // then carry that word too.
    if("-1".equals(edit_oil_soll.getValue()))
      edit_oil_soll.setValue("Auto");
    edit_charge_amount.setValue(control.getValue("chargerefrigerant", "0"));
    edit_charged_amount.setValue(control.getValue("charged_amount", "0"));
    // The status line shows the result text only when no error is set; otherwise the error text
    // takes its place, so the two never appear together here.
    if ("".equals(control.getValue("error", ""))) 
    { 
      html_result.setValue("<font face=\"Arial\" size=\"+1\">"+application.getLabel("#status#")+": "+
          control.getValue("result", ""));
    } 
    else 
    {
      html_result.setValue("<font face=\"Arial\" size=\"+1\">"+application.getLabel("#status#")+": "+
          control.getValue("error", ""));
    }

    // The mask's own back button is sent in the hidden state on this step.
    button_backBtn.setVisibleState("hidden"); 
    container.insertValue(button_backBtn.show(params));
    // Plate and VIN come from the model's selected properties, which onSave writes, so values
    // saved by an earlier print show up here.
    if(document != null)
    {
      edit_carnumber.setValue(document.getSystem().getModel().getSelectedProperty("PLATE_NUMBER",""));
      edit_vin.setValue(document.getSystem().getModel().getSelectedProperty("VIN",""));
      container.insertValue(edit_carnumber.show(params));
      container.insertValue(edit_vin.show(params));
    }
    // Every value field is disabled before it is sent, which keeps the step display-only.
    html_result.setVisibleStateDisabled();
    edit_recovery_amount.setVisibleStateDisabled();
    edit_oil_recovery_amount.setVisibleStateDisabled();
    edit_time.setVisibleStateDisabled();
    edit_leak_time.setVisibleStateDisabled();
    edit_oil_ist.setVisibleStateDisabled();
    edit_oil_soll.setVisibleStateDisabled();
    edit_dye_ist.setVisibleStateDisabled();
    edit_dye_soll.setVisibleStateDisabled();
    edit_charge_amount.setVisibleStateDisabled();
    edit_charged_amount.setVisibleStateDisabled();
    container.insertValue(edit_carnumber.show(params));
    container.insertValue(html_result.show(params));
    container.insertValue(edit_recovery_amount.show(params));
    container.insertValue(edit_oil_recovery_amount.show(params));
    container.insertValue(edit_time.show(params));
    container.insertValue(edit_leak_time.show(params));
    container.insertValue(edit_oil_ist.show(params));
    container.insertValue(edit_oil_soll.show(params));
    container.insertValue(edit_dye_ist.show(params));
    container.insertValue(edit_dye_soll.show(params));
    container.insertValue(edit_charge_amount.show(params));
    container.insertValue(edit_charged_amount.show(params));
    // A result without an error clears a flag left by an earlier countdown that ended on another step.
    errorTimer = false;
    // With an error, a countdown starts with the count 10. Until countdownReached clears
    // errorTimer, onNext and onRepeat block.
    if (!"".equals(control.getValue("error", ""))) 
    {
      errorTimer = true;
      control.startCountdown(this.getInstance(), "", null, 10, sess, params, container);
    }
    container.insertMask(getMaskLayout());
  }
  
  /**
   * Countdown callback. It only clears the flag that holds back onNext and onRepeat; hp, lp and
   * vent_temperature are not used.
   */
  public void countdownReached(double hp, double lp, double vent_temperature, Session session,
      Hashtable params, XMLDisplayPluginContainer container) throws PDAppServerException 
  {
    errorTimer = false;
  }

  /**
   * Final print stage, reached from the printer chooser with the text already built. Printer 2
   * hands plate, VIN and the text to the control to print, and any other number fills the result
   * report and draws it. Either way the values are then saved, and the client and mechanic are
   * cleared so the next print starts over.
   */
  private void print(int printer_number, final String text, Session session, Hashtable params, XMLDisplayPluginContainer container) throws PDAppServerException 
  {
    // The timestamp is formatted with the default pattern on each print and kept in dateTime,
    // which saveValues reads when onSave runs at the end of this method.
    SimpleDateFormat sdf = new SimpleDateFormat();
    dateTime = sdf.format(new Date());
    if(printer_number == 2)
    {
      control.setPrintText(edit_carnumber.getValue(), edit_vin.getValue(),  text, session, params, container);
      control.print(session, params, container);
    }
    else
    {
      // The date and time fields rely on dateTime containing at least one space, taking the tokens
      // before and after the first space.
      report_automaticservice_result.addElementData("date", "TEXTBOX", dateTime.split(" ")[0]);
      report_automaticservice_result.addElementData("time", "TEXTBOX", dateTime.split(" ")[1]);
      report_automaticservice_result.addElementData("program", "TEXTBOX", application.getLabel("#FULL_AUTOMATIC_SERVICE#"));
      // The company header fields come from session parameters, and concatenating with "" turns a
      // missing parameter into the text null.
      report_automaticservice_result.addElementData("firmname", "TEXTBOX", ""+session.getParam("r_client_name"));
      report_automaticservice_result.addElementData("street", "TEXTBOX", ""+session.getParam("r_client_address"));
      report_automaticservice_result.addElementData("city", "TEXTBOX", ""+session.getParam("r_client_city"));
      report_automaticservice_result.addElementData("phone", "TEXTBOX", ""+session.getParam("r_client_tel"));
      if(document != null)
      { 
        report_automaticservice_result.addElementData("figure2", "TEXTBOX", document.getManufacturerName());
        report_automaticservice_result.addElementData("figure3", "TEXTBOX", 
            document.getModelName()+" "+document.getSystem().getModel().getSelectedProperty("LITER",""));
        report_automaticservice_result.addElementData("figure4", "TEXTBOX", document.getSystem().getModel().getSelectedProperty("MOTOR_CODE",""));
      }
      report_automaticservice_result.addElementData("carNumber", "TEXTBOX", edit_carnumber.getValue());
      report_automaticservice_result.addElementData("vin", "TEXTBOX", edit_vin.getValue());
      report_automaticservice_result.addElementData("inspector", "TEXTBOX", mechanic);
      // Error and result text are joined directly after <br> is turned into line breaks, with no
      // separator added between the two.
      report_automaticservice_result.addElementData("comments_value", "TEXTBOX", control.getValue("error", "").replace("<br>", "\n")+
        control.getValue("result", "").replace("<br>", "\n"));
      report_automaticservice_result.addElementData("refrigerant_recovered", "TEXTBOX", edit_recovery_amount.getValue());
      report_automaticservice_result.addElementData("oil_recovered", "TEXTBOX", edit_oil_recovery_amount.getValue());
      report_automaticservice_result.addElementData("evacuation_time", "TEXTBOX", edit_time.getValue());
      report_automaticservice_result.addElementData("leak_test_time", "TEXTBOX", edit_leak_time.getValue());
      report_automaticservice_result.addElementData("oil_ist", "TEXTBOX", edit_oil_ist.getValue());
      report_automaticservice_result.addElementData("dye_ist", "TEXTBOX", edit_dye_ist.getValue());
      report_automaticservice_result.addElementData("refrigerant_charged", "TEXTBOX", edit_charged_amount.getValue());
      report_automaticservice_result.addElementData("oil_soll", "TEXTBOX", edit_oil_soll.getValue());
      report_automaticservice_result.addElementData("dye_soll", "TEXTBOX", edit_dye_soll.getValue());
      report_automaticservice_result.addElementData("refrigerant_soll", "TEXTBOX", edit_charge_amount.getValue());

 
      container.insertValue(report_automaticservice_result.show(params));
      container.setDrawMode("valueupdate");
    }
    // Every completed print, on either printer, ends in another save attempt.
    onSave(session, params, container);
    clientInfo = null; // a later print without client data names no client
    // Clearing the mechanic makes the next onPrint look it up or ask for it again.
    mechanic = null;
  }
  
  /**
   * Builds the device print text: an optional client block closed by ###, then the recovery,
   * evacuation, oil, dye and refrigerant sections with unit labels, then any error. As a side
   * effect it sets or blanks the report's client fields, so they match the current clientInfo when
   * the Windows path draws the report.
   */
  private String getPrintText()
  {
    String print = "";
    if(clientInfo != null)
    {
      // An empty name part is left out. For example, NAME1 "A" with NAME2 "" gives "A \n", and
      // an empty NAME1 with NAME2 "B" gives "B\n".
      print += ("".equals(clientInfo.NAME1)?"":clientInfo.NAME1+" ")+("".equals(clientInfo.NAME2)?"":clientInfo.NAME2)+"\n";
      print += (clientInfo.STREET +"\n");
      // The city line follows the same rule: CITYCODE "10" with CITY "C" gives "10 C\n", and both
      // empty give just "\n". STREET is added as it is, with no empty check.
      print += ("".equals(clientInfo.CITYCODE)?"":clientInfo.CITYCODE+" ")+("".equals(clientInfo.CITY)?"":clientInfo.CITY)+"\n";
      print += "###\n";
      report_automaticservice_result.addElementData("client_name", "TEXTBOX", ("".equals(clientInfo.NAME1)?"":clientInfo.NAME1+" ")+("".equals(clientInfo.NAME2)?"":clientInfo.NAME2));
      report_automaticservice_result.addElementData("client_street", "TEXTBOX", clientInfo.STREET);
      report_automaticservice_result.addElementData("client_city", "TEXTBOX", ("".equals(clientInfo.CITYCODE)?"":clientInfo.CITYCODE+" ")+("".equals(clientInfo.CITY)?"":clientInfo.CITY));
    }
    else
    {
      // Without client data the three client report fields are blanked, so a name from an earlier
      // print is not carried over.
      report_automaticservice_result.addElementData("client_name", "TEXTBOX","");
      report_automaticservice_result.addElementData("client_street", "TEXTBOX","");
      report_automaticservice_result.addElementData("client_city", "TEXTBOX","");
    }
    print += (application.getLabel("#RECOVER#") +"\n");
    print += (application.getLabel("#REFRIGERANT_RECOVERED_QTY#") +": "+edit_recovery_amount.getValue()+application.getLabel("#GR#")+"\n");
    print += (application.getLabel("#ALTOEL_ABLASS#") +": "+edit_oil_recovery_amount.getValue()+application.getLabel("#GR#")+"\n\n");
    print += (application.getLabel("#EVACUATION#")+"\n");
    print += (application.getLabel("#TIME_LABEL#")+": "+edit_time.getValue()+application.getLabel("#MIN#")+"\n");
    print += (application.getLabel("#VAKUUMTEST#")+": "+edit_leak_time.getValue()+application.getLabel("#MIN#")+"\n\n");
    print += (application.getLabel("#INJECT_OIL#")+"\n");
    // In each pair, the first line reads the charged vessel value and the second the requested
    // amount, both from the fields filled by show.
    print += (application.getLabel("#INJECT_OIL#")+" ist: "+edit_oil_ist.getValue()+application.getLabel("#GR#")+"\n");
    print += (application.getLabel("#INJECT_OIL#")+" soll: "+edit_oil_soll.getValue()+application.getLabel("#GR#")+"\n\n");
    print += (application.getLabel("#INJECT_DYE#")+"\n");
    print += (application.getLabel("#INJECT_DYE#")+" ist: "+edit_dye_ist.getValue()+application.getLabel("#GR#")+"\n");
    print += (application.getLabel("#INJECT_DYE#")+" soll: "+edit_dye_soll.getValue()+application.getLabel("#GR#")+"\n\n");
    print += (application.getLabel("#CHARGE_REFRIGERANT#")+"\n");
    print += (application.getLabel("#REFRIGERANT#")+" ist: "+edit_charged_amount.getValue()+application.getLabel("#GR#")+"\n");
    print += (application.getLabel("#REFRIGERANT#")+" soll: "+edit_charge_amount.getValue()+application.getLabel("#GR#")+"\n\n");
    // The error follows an extra blank line, with <br> turned into line breaks; the result text is
    // not part of the device print.
    String error = control.getValue("error", "");
    if (!"".equals(error)) 
    {
      print += ("\n"+error.replace("<br>", "\n"));
    }
    return print;
  }
  
  /**
   * Resolves the mechanic for a print. Exactly one row sets mechanic at once, and onPrint then
   * prints straight away. Any other row count opens a chooser with one entry per row and returns
   * with mechanic still null. The chosen row then sets mechanic and starts printing from the
   * callback, while a cancel only re-enables the components.
   */
  private void getMechanic(final Session session, final Hashtable params, final XMLDisplayPluginContainer container) throws PDAppServerException
  {
    PDAppServerListRow rows[] = WOW_MechanicsList.getBlockDataByIndex(0,-1);
    if(rows.length != 1)
    {
      ResultVariation[] variations = new ResultVariation[rows.length];
      for(int i = 0; i < rows.length; i++)
      {
        variations[i] = new ResultVariation(rows[i].getData("MECHANIC_NAME"), rows[i]);
      }
      setStatusOnComponent(VISIBLE_STATE_DISABLED, session, params, container);
      ((WuerthAutoApplication)application).showVariation(getInstance(), variations, 
          new InternalVariationCallbackInterface() 
          {
        public void onVariation(Variation variation, Session session, Hashtable params, XMLDisplayPluginContainer container) throws PDAppServerException 
        {
          setStatusOnComponent(VISIBLE_STATE_ENABLED, session, params, container);
          if (variation == null) 
          {
            return;
          }
          // The chooser entry carries the list row itself, so the name is read from the row rather
          // than from the label.
          PDAppServerListRow row = (PDAppServerListRow)((ResultVariation)variation).data;
          mechanic = row.getData("MECHANIC_NAME");
          // The text is built only after the choice, so the mechanic line carries the chosen name.
          print(getPrintText()+application.getLabel("#MECHANIC#")+": "+mechanic+"\n", session, params, container);
        }
          }, session, params, container);
      return;
    }
    else
    {
      mechanic = rows[0].getData("MECHANIC_NAME");
    }
  }
  
  
  /**
   * Print entry point, reached from the with-or-without-client chooser and after a client is
   * chosen or created. Resetting mechanic first means a null after getMechanic shows that a
   * chooser has taken over the rest of the flow.
   */
  public void onPrint(Session session, Hashtable params, XMLDisplayPluginContainer container) throws PDAppServerException 
  {
    mechanic = null;
    getMechanic(session, params, container);
    if(mechanic == null)
      return;
    print(getPrintText()+application.getLabel("#MECHANIC#")+": "+mechanic+"\n", session, params, container);
  }
  
  
  /**
   * Printing with client data goes through the client search first; onClientSelected then loads
   * clientInfo and continues in onPrint.
   */
  public void onPrintClient(Session session, Hashtable params, XMLDisplayPluginContainer container) throws PDAppServerException 
  {
    onSelectClient(session, params, container);
  }

  public void onOpenValves(Session session, Hashtable params, XMLDisplayPluginContainer container) throws PDAppServerException 
  {

  }


  /**
   * The mask shown for this step is this instance itself.
   */
  public PDMaskEquivalent getMask(Session session, Hashtable params, XMLDisplayPluginContainer container) throws PDAppServerException 
  {
    return this;
  }


  /**
   * Must run before show and before any print or navigation call, because those use control
   * without a null check.
   */
  public void setProcedureControl(InternalAirconProcedureControlInterface par_control,  Session session, Hashtable params, XMLDisplayPluginContainer container) throws PDAppServerException 
  {
    control = par_control;
  }
  
  /**
   * Returns to the menu step: it looks up the menu mask by class name and instance "menu", stops
   * the running procedure, then shows that step.
   */
  public void onPrev(Session session, Hashtable params, XMLDisplayPluginContainer container) throws PDAppServerException 
  {
    InternalAirconProcedureStepInterface prevStep = (InternalAirconProcedureStepInterface)application.getMask(session, "lorreVel.masks.Mask_automaticservice_menu_stepImpl", "menu");
    control.stop(session, params, container);
    control.showStep(prevStep, session, params, container);
  }

  /**
   * Blocks the calling thread in one-second sleeps until the error countdown ends; an interrupt is
   * printed and the wait goes on. The procedure is then cancelled.
   */
  public void onNext(Session session, Hashtable params, XMLDisplayPluginContainer container) throws PDAppServerException
  {
    while(errorTimer)
    {
      try
      {
        Thread.sleep(1000);
      }
      catch(InterruptedException ie)
      { 
        ie.printStackTrace();
      }
    };
    control.cancel(session, params, container);
  }
  
  /**
   * Waits as onNext does, then returns to the menu step in the same way as onPrev.
   */
  public void onRepeat(Session session, Hashtable params, XMLDisplayPluginContainer container) throws PDAppServerException
  {
    while(errorTimer)
    {
      try
      {
        Thread.sleep(1000);
      }
      catch(InterruptedException ie)
      { 
        ie.printStackTrace();
      }
    };
    InternalAirconProcedureStepInterface prevStep = (InternalAirconProcedureStepInterface)application.getMask(session, "lorreVel.masks.Mask_automaticservice_menu_stepImpl", "menu");
    control.stop(session, params, container);
    control.showStep(prevStep, session, params, container);
  
  }
  
  /**
   * Opens the client search mask with this object as the callback; onClientSelected or
   * onCloseClientSelectMask follows.
   */
  public void onSelectClient(final Session session, final Hashtable params, final XMLDisplayPluginContainer container) throws PDAppServerException 
  { 
    InternalStorageDataProviderFactory storage_factory = new InternalStorageDataProviderFactory(application, session, params, container);
    storage_factory.showClientSearchMask(getInstance(), this, session, params, container);
  }
  
  public void onClientSelected(Session session, Hashtable params, XMLDisplayPluginContainer container) throws PDAppServerException 
  {
    clientInfo = application.getClientInformation(session, params, container);
    onPrint(session, params, container);
  }

  /**
   * Closing the search without a choice re-enables the back and print components that the chooser
   * chain disabled.
   */
  public void onCloseClientSelectMask(Session session, Hashtable params,
      XMLDisplayPluginContainer container) throws PDAppServerException 
  {
    setStatusOnComponent(VISIBLE_STATE_ENABLED, session, params, container);
  }

  /**
   * Opens an empty client detail mask. Any exception while opening it is dropped, which leaves the
   * step as it was.
   */
  public void onNewClient(Session session, Hashtable params, XMLDisplayPluginContainer container) throws PDAppServerException 
  {
    try
    {
      InternalStorageDataProviderFactory storage_factory = new InternalStorageDataProviderFactory(application, session, params, container);
      storage_factory.showClientDetailInformationMask(getInstance(), this, null, session, params, container);
    }
    catch(Exception e)
    {}
  }

  /**
   * After a new client is saved, both success and error reload the client and print, while a
   * cancel does nothing.
   */
  public void onSaveResultSuccess(Session session, Hashtable params, XMLDisplayPluginContainer container) throws PDAppServerException 
  {
    onNewClientInformation(session, params, container);
  }

  public void onSaveResultError(Session session, Hashtable params, XMLDisplayPluginContainer container) throws PDAppServerException 
  {
    onNewClientInformation(session, params, container);
  }

  public void onSaveResultCancel(Session session, Hashtable params, XMLDisplayPluginContainer container) throws PDAppServerException 
  {
  }

  public void onNewClientInformation(Session session, Hashtable params, XMLDisplayPluginContainer container) throws PDAppServerException 
  {
    clientInfo = application.getClientInformation(session, params, container);
    onPrint(session, params, container);
  }

  /**
   * Stores the printed values with the vehicle document. It needs a document and at least one of
   * plate or VIN: plate "" with VIN "X" saves, and both empty save nothing. Plate and VIN are
   * first written into the model's selected properties, which show reads back later.
   */
  public void onSave(Session session, Hashtable params, XMLDisplayPluginContainer container) throws PDAppServerException 
  {
    if(document != null && ("".equals(edit_carnumber.getValue()) == false || "".equals(edit_vin.getValue()) == false))
    {
      CommunicationInterfaceApplication.STORAGE_INFO storage_info = new CommunicationInterfaceApplication.STORAGE_INFO();
      // The type and version numbers and the provider name tag the stored data, and saveValues
      // supplies its text.
      storage_info.DATA_TYPE = 8;
      storage_info.VERSION   = 1;
      storage_info.DATA      = saveValues();
      storage_info.DATA_PROVIDER = "lorreVel";
      Application.SYSTEM system = document.getSystem();
      Application.MODEL model = system.getModel();
      model.addSelectedProperty(
        application.new PROPERTY(document, 
          1, "PLATE_NUMBER", 
          edit_carnumber.getValue()));
      model.addSelectedProperty(
        application.new PROPERTY(document, 
          1, "VIN", 
          edit_vin.getValue()));
      InternalStorageDataProviderFactory storage_factory = new InternalStorageDataProviderFactory(application, session, params, container);
      // no callback, as in the other results: onSaveResult* is the new-client callback and would print again
      storage_factory.getInternalStorageInterface(session, params, container)
          .saveInformation(getInstance(), document, clientInfo, storage_info, null, session, params, container);
    }
  }

  /**
   * Serialises the result as text: a first line "6", then one key=value line per value. It needs
   * dateTime to be set by print first.
   */
  private String saveValues()
  {
    String data = "";
    data += "6";
    data += ("\ndate="+dateTime.split(" ")[0]);
    data += ("\ntime="+dateTime.split(" ")[1]);
    data += ("\nmechanic="+mechanic);
    // Newlines inside the error and result become <br>, which keeps the comments entry on one line
    // because lines separate entries. An empty error still leaves a leading <br>.
    data += ("\ncomments="+control.getValue("error", "").replace("\n", "<br>")+"<br>"+control.getValue("result", "").replace("\n", "<br>"));
    data += ("\nrefrigerant_recovered="+edit_recovery_amount.getValue());
    data += ("\noil_recovered="+edit_oil_recovery_amount.getValue());
    data += ("\nevacuation_time="+edit_time.getValue());
    data += ("\nleak_test_time="+edit_leak_time.getValue());
    data += ("\noil_soll="+edit_oil_soll.getValue());
    data += ("\noil_ist="+edit_oil_ist.getValue());
    data += ("\ndye_soll="+edit_dye_soll.getValue());
    data += ("\ndye_ist="+edit_dye_ist.getValue());
    data += ("\nrefrigerant_soll="+edit_charge_amount.getValue());
    data += ("\nrefrigerant_ist="+edit_charged_amount.getValue());
    return data;
  }
  
  /**
   * Chooser entry whose data is either a mechanic list row or an Integer option. It cannot be
   * preselected and opens no data mask.
   */
  class ResultVariation extends Variation
  {
    public ResultVariation(String name, Object data)
    {
      super(name, data);
      preselectable = false;
    }
    
    public PDMaskInformation getDataMask(Session session, Hashtable params, XMLDisplayPluginContainer container) throws PDAppServerException
    {
      return null;
    }
  }
  
  /**
   * Next-to-last print stage: with the components disabled, it asks for the printer, the Windows
   * entry as 1 or the device as 2. The chosen number goes to the final print together with the
   * text built earlier, while a cancel only re-enables the components.
   */
  private void print(final String text, final Session session, final Hashtable params, final XMLDisplayPluginContainer container) throws PDAppServerException
  {
    PrinterVariation[] variations = new PrinterVariation[2];
    variations[0] = new PrinterVariation("Windows", 1);
    variations[1] = new PrinterVariation(application.getLabel("#DEVICE_COOLIUS2700IQ#"), 2);
    setStatusOnComponent(VISIBLE_STATE_DISABLED, session, params, container);
    printer = 1;
    ((WuerthAutoApplication)application).showVariation(getInstance(), variations, 
      new InternalVariationCallbackInterface() 
    {
      public void onVariation(Variation variation, Session session, Hashtable params, XMLDisplayPluginContainer container) throws PDAppServerException 
      {
        setStatusOnComponent(VISIBLE_STATE_ENABLED, session, params, container);
        if (variation == null) 
        {
          return;
        }
        printer = (Integer)((PrinterVariation)variation).data;
        print(printer, text, session, params, container);
      }
    }, 
    session, params, container);
  }
  
  
  /**
   * First print stage: asks whether to print without client data (1) or with it (2). On a choice,
   * the plate and VIN field names are sent with the follow-up method, onPrint for 1 or
   * onPrintClient for 2, and the components stay disabled until a later stage enables them. A
   * cancel enables them again here.
   */
  public void print(final Session session, final Hashtable params, final XMLDisplayPluginContainer container) throws PDAppServerException
  {
    ResultVariation[] variations = new ResultVariation[2];
    variations[0] = new ResultVariation(application.getLabel("#WITHOUT_CLIENT_DATA#"), 1);
    variations[1] = new ResultVariation(application.getLabel("#WITH_CLIENT_DATA#"), 2);
    setStatusOnComponent(VISIBLE_STATE_DISABLED, session, params, container);
    ((WuerthAutoApplication)application).showVariation(getInstance(), variations, 
      new InternalVariationCallbackInterface() 
    {
      public void onVariation(Variation variation, Session session, Hashtable params, XMLDisplayPluginContainer container) throws PDAppServerException 
      {
        if (variation == null) 
        {
          setStatusOnComponent(VISIBLE_STATE_ENABLED, session, params, container);
          return;
        }
        int option = (Integer)((ResultVariation)variation).data;
        container.insertValue(getClientValues(new String[] {edit_carnumber.getInstanceName(), edit_vin.getInstanceName()}, (option==1?"onPrint":"onPrintClient"), session, params, container));
        container.setDrawMode("valueupdate");
      }
    }, 
    session, params, container);
  }
  
  /**
   * Replaces the mask's own print buttons with an external component. Both buttons are hidden and
   * redrawn, and the component is enabled and kept as printBtn so the choosers can disable it; a
   * null component changes nothing.
   */
  public void setPrintButtonInterface(InternalGUIComponentInterface guiComponentInterface, Session session, Hashtable params, XMLDisplayPluginContainer container) throws PDAppServerException
  {
    if(guiComponentInterface == null)
      return;
    button_print.setVisibleStateHidden();
    button_print_client.setVisibleStateHidden();
    container.insertValue(button_print.show(params));
    container.insertValue(button_print_client.show(params));
    container.setDrawMode("valueupdate");
    guiComponentInterface.setVisibleState(VISIBLE_STATE_ENABLED, session, params, container);
    printBtn = guiComponentInterface;
  }
  
  /**
   * Printer chooser entry that holds the printer number as an Integer. It cannot be preselected
   * and has no data mask.
   */
  class PrinterVariation extends Variation
  {
    public PrinterVariation(String name, Object data)
    {
      super(name, data);
      preselectable = false;
    }
    
    public PDMaskInformation getDataMask(Session session, Hashtable params, XMLDisplayPluginContainer container) throws PDAppServerException
    {
      return null;
    }
  }

  public void setDocument(Application.DOCUMENT document, Session session, Hashtable params,
      XMLDisplayPluginContainer container) throws PDAppServerException 
  {
    this.document = document;
  }
  
  public void onClose(Session session, Hashtable params,
      XMLDisplayPluginContainer container) throws PDAppServerException 
  {

  }
  
  /**
   * Applies one visible state to whichever of backXBtn and printBtn is set.
   */
  private void setStatusOnComponent(String status, Session session, Hashtable params, XMLDisplayPluginContainer container) throws PDAppServerException
  {
    if(backXBtn != null)
      backXBtn.setVisibleState(status, session, params, container);
    if(printBtn != null)
      printBtn.setVisibleState(status, session, params, container);
  }
  
  /**
   * Going back is always allowed from this step.
   */
  public boolean back(Session session, Hashtable params, XMLDisplayPluginContainer container) throws PDAppServerException 
  {
    return true;
  }

  public void setBackButtonInterface(InternalGUIComponentInterface guiComponentInterface, Session session, Hashtable params, XMLDisplayPluginContainer container) throws PDAppServerException 
  {
    backXBtn = guiComponentInterface;
  }

  public void setInternalBackFunctionCallbackInterface(InternalBackFunctionCallbackInterface callback, Session session, Hashtable params, XMLDisplayPluginContainer container) throws PDAppServerException 
  {
  }
}
