/*
 * Shows and edits device settings with two RAM lists: one holds each parameter as a NAME/VALUE row
 * whose row id identifies the parameter, the other holds the choices for the selected parameter.
 * onConstraints fills the parameter list from the procedure control, onSelectParameter builds the
 * choice list and preselects the current value, and onSave writes the chosen value back into its
 * row. onSave then sends it to the control, or to the module application for the quickcheck
 * countdown time. setProcedureControl must run first, and show must run before the other handlers
 * because it sets myApp and the onOff labels that they read.
 */
package lorreVel.masks;

import AppServer.basic.PDAppServerException;
import AppServer.basic.PDAppServerList;
import AppServer.basic.PDAppServerListRow;
import AppServer.basic.PDAppServerRAMList;
import AppServer.basic.Session;
import AppServer.display_logic.PDMaskEquivalent;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.util.Hashtable;

import lorreVel.application.WoWCoolius2700PCModuleApplication;
import lorreVel.interfaces.InternalAirconProcedureControlInterface;
import lorreVel.interfaces.InternalAirconProcedureStepInterface;
import lorreVel.interfaces.InternalAirconProcedureUsageDataInterface;

/**
 * Mask implementation.
 * Shows and changes the parameters of the WoW Coolius 2700 PC-Module.
 */
public class Mask_parameterImpl extends Mask_parameterStub implements
		InternalAirconProcedureStepInterface,
		InternalAirconProcedureUsageDataInterface

{
  /**
   * PDAppServerRAMList which shows the parameters and their current value.
   */
  private PDAppServerRAMList WOW_2700PCParametersRAMList;

  /**
   * PDAppServerRAMList which shows the choosable values of a POC Coolius parameter.
   */
  private PDAppServerRAMList WOW_2700PCValueRAMList;

  /**
   * ModuleApplications Reference
   */
  private WoWCoolius2700PCModuleApplication myApp;

  /**
   * Text for on/off for heater to be shown in table.
   */
  private String[] onOff;

  /**
   * Text for pressure unit to be shown in table.
   */
  private String[] pressure =
  {
    "kPa, bar",
    "inHg, psi"
  };

  /**
   * Text for weight unit to be shown in table.
   */
  private String[] weight =
  {
    "kg, ml",
    "lb, oz"
  };

  /**
   * Text for languages to be shown in table.
   */
  private String[] languages =
  {
    "English",
    "Skandin.",
    "Français",
    "Deutsch",
    "Español",
    "Italiano",
    "Nederlands",
    "Português",
    "Polski"
  };

  /**
   * Control reference.
   */
  private InternalAirconProcedureControlInterface control;

  /**
   * The superclass lists are cast to PDAppServerRAMList and stored in same-named fields that hide
   * the inherited ones, so the rest of this class can use RAM-list methods such as getSavedRow and
   * clearListRow. The cast throws ClassCastException if an inherited list is of another type.
   */
  public Mask_parameterImpl(Session session, String instance) throws PDAppServerException
  {
	  super(session, instance);

    this.WOW_2700PCParametersRAMList = (PDAppServerRAMList)super.WOW_2700PCParametersRAMList;
    this.WOW_2700PCValueRAMList = (PDAppServerRAMList)super.WOW_2700PCValueRAMList;
  }

  @Override
  public void show(Session session, Hashtable contentManagerResultSet, XMLDisplayPluginContainer xmlDisplayPluginCont)
      throws PDAppServerException
  {
    this.myApp =
    (WoWCoolius2700PCModuleApplication)this.application.getRegisteredModuleApplication(
        "lorreVel");

    // The heater labels are rebuilt from the current localised labels on every show, index 0 off
    // and 1 on. getHeater is used as an index into this array elsewhere, so it must return 0 or 1.
    this.onOff = new String[]
    {
        application.getLabel("#OFF#"),
        application.getLabel("#ON#")
    };

    // Without port info only the quickcheck countdown row, id 100, is added and drawn. With port
    // info, reading the settings is left wholly to the control's getSettings.
    if(this.myApp.getPortInfo(session) == null)
    {
      WOW_2700PCParametersRAMList.insertListRow
      (
          new PDAppServerListRow
          (
              100,
              new String[]{application.getLabel("#QUICKCHECK_COUNTDOWN_TIME#"), this.myApp.getQuickcheckCountdownTime(session)},
              new String[]{"NAME", "VALUE"}
          )
      );

      xmlDisplayPluginCont.insertValue(this.WOW_2700PCParametersRAMList.show(contentManagerResultSet));
    }
    else
    {
      this.control.getSettings(session, contentManagerResultSet, xmlDisplayPluginCont);
    }

    xmlDisplayPluginCont.insertMask(this.getMaskLayout());
  }

  /**
   * Rebuilds the parameter list from scratch. The rows are cleared, the list is set to sort by
   * NAME ascending, and one row per parameter is inserted under a row id that onSelectParameter
   * and onSave look up. The language, pressure, weight and heater getters serve as array indexes,
   * so they must return 0 to 8, 0 to 1, 0 to 1 and 0 to 1; otherwise an
   * ArrayIndexOutOfBoundsException is thrown.
   */
  @Override
  public void onConstraints(Session session, Hashtable contentManagerResultSet, XMLDisplayPluginContainer xmlDisplayPluginCont)
      throws PDAppServerException
  {
    // Sort by name ascending
    WOW_2700PCParametersRAMList.clearListRows();
    WOW_2700PCParametersRAMList.setFieldOrder("NAME", PDAppServerList.ORDER_ASC);

    WOW_2700PCParametersRAMList.insertListRow
    (
        new PDAppServerListRow
        (
            36,							//RnId
            new String[]{application.getLabel("#LANGUAGE#"), this.languages[this.control.getLanguage()]},	//Name, Value
            new String[]{"NAME", "VALUE"}										//Drawname, Order
        )
    );

    // Date and time are split into one row per part: ids 293, 549 and 805 hold year, month and
    // day, and 294 and 550 hold hours and minutes. onSave joins the parts again before sending
    // them.
    WOW_2700PCParametersRAMList.insertListRow
    (
        new PDAppServerListRow
        (
            293,																						//RnId
            new String[]{application.getLabel("#DATE#") + "-" + application.getLabel("#NORMAL_YEAR#"), this.control.getDate()[0] + ""},		//Name, Value
            new String[]{"NAME", "VALUE"}																						//Drawname, Order
        )
    );

    WOW_2700PCParametersRAMList.insertListRow
    (
        new PDAppServerListRow
        (
            549,								//RnId
            new String[]{application.getLabel("#DATE#") + "-" + application.getLabel("#MONTH#"), this.control.getDate()[1] + ""},		//Name, Value
            new String[]{"NAME", "VALUE"}														//Drawname, Order
        )
    );

    WOW_2700PCParametersRAMList.insertListRow
    (
        new PDAppServerListRow
        (
            805,								//RnId
            new String[]{application.getLabel("#DATE#") + "-" + application.getLabel("#DAY#"), this.control.getDate()[2] + ""},		//Name, Value
            new String[]{"NAME", "VALUE"}														//Drawname, Order
        )
    );

    WOW_2700PCParametersRAMList.insertListRow
    (
        new PDAppServerListRow
        (
            294,													//RnId
            new String[]{application.getLabel("#TIME#") + "-" + application.getLabel("#HOURS#"), this.control.getTime()[0] + ""},		//Name, Value
            new String[]{"NAME", "VALUE"}																			//Drawname, Order
        )
    );

    WOW_2700PCParametersRAMList.insertListRow
    (
        new PDAppServerListRow
        (
            550,												//RnId
            new String[]{application.getLabel("#TIME#") + "-" + application.getLabel("#MINUTES#"), this.control.getTime()[1] + ""},		//Name, Value
            new String[]{"NAME", "VALUE"}																		//Drawname, Order
        )
    );

    WOW_2700PCParametersRAMList.insertListRow
    (
        new PDAppServerListRow
        (
            39,									//RnId
            new String[]{application.getLabel("#PRESSURE_UNITS#"), this.pressure[this.control.getPressure()] + ""},	//Name, Value
            new String[]{"NAME", "VALUE"}														//Drawname, Order
        )
    );

    WOW_2700PCParametersRAMList.insertListRow
    (
        new PDAppServerListRow
        (
            40,								//RnId
            new String[]{application.getLabel("#WEIGHT_UNITS#"), this.weight[this.control.getWeight()] + ""},		//Name, Value
            new String[]{"NAME", "VALUE"}													//Drawname, Order
        )
    );

    WOW_2700PCParametersRAMList.insertListRow
    (
        new PDAppServerListRow
        (
           41,								//RnId
           new String[]{application.getLabel("#HEATER#"), this.onOff[this.control.getHeater()]},			//Name, Value
            new String[]{"NAME", "VALUE"}														//Drawname, Order
        )
    );

    WOW_2700PCParametersRAMList.insertListRow
    (
        new PDAppServerListRow
        (
            46,											//RnId
            new String[]{application.getLabel("#PRECHARGE_REFRIGERANT#"), this.control.getHose_pre_charge() + ""},	//Name, Value
            new String[]{"NAME", "VALUE"}															//Drawname, Order
        )
    );

    // The countdown row comes from the module application, not from the control, and its id 100 is
    // what keeps onSave from sending it to the control.
    WOW_2700PCParametersRAMList.insertListRow
    (
        new PDAppServerListRow
        (
            100,
            new String[]{application.getLabel("#QUICKCHECK_COUNTDOWN_TIME#"), this.myApp.getQuickcheckCountdownTime(session)},
            new String[]{"NAME", "VALUE"}
        )
    );

    xmlDisplayPluginCont.insertValue(this.WOW_2700PCParametersRAMList.show(contentManagerResultSet));

    xmlDisplayPluginCont.setDrawMode("valueupdate");
  }

  @Override
  public void onUsageData(Session session, Hashtable contentManagerResultSet, XMLDisplayPluginContainer xmlDisplayPluginCont)
      throws PDAppServerException
  {
  }

  @Override
  public void onValues(Session session, Hashtable contentManagerResultSet, XMLDisplayPluginContainer xmlDisplayPluginCont)
      throws PDAppServerException
  {
  }

  /**
   * Fills the value list with the choosable values of the selected parameter and preselects the current one.
   */
  @Override
  public void onSelectParameter(Session session, Hashtable contentManagerResultSet, XMLDisplayPluginContainer xmlDisplayPluginCont)
      throws PDAppServerException
  {
    // Default choice id used when no row matches the current setting; cases 46 and 100 reset it to
    // 0 before their loops.
    String selectComboValue = "1";
    // The selected row id is parsed from list_parameters, so an empty or non-numeric selection
    // throws NumberFormatException before anything is cleared or drawn.
    String selectParameter = this.WOW_2700PCParametersRAMList.getSavedRow(Integer.parseInt(this.list_parameters.getValue())).row_data[1];

    // Old choices are removed so only the selected parameter's values remain. For an id with no
    // case, the list stays empty.
    WOW_2700PCValueRAMList.clearListRows();

    // Each case inserts rows whose id is either the array index or the numeric value itself, so
    // the combobox value later read by onSave is that id. The preselection is the id whose value
    // equals the current setting.
    switch (Integer.parseInt(this.list_parameters.getValue()))
    {
      case 36:
          for(int i = 0; i< this.languages.length; i++)
          {
            WOW_2700PCValueRAMList.insertListRow
            (
                  new PDAppServerListRow
                  (
                      i,									//RnId
                      new String[]{this.languages[i]},				//Name, Value
                      new String[]{"VALUE"}					//Drawname, Order
                   )
            );
            // The language getter is compared with the index, so the preselected id is the same
            // number that onSave later sends back for this parameter.
            if(i == this.control.getLanguage())
            {
              selectComboValue = i + "";
            }
          }
         break;

      case 39:
        for(int i = 0; i< this.pressure.length; i++)
        {
          WOW_2700PCValueRAMList.insertListRow
          (
                new PDAppServerListRow
                (
                    i,																		//RnId
                    new String[]{this.pressure[i]},											//Name, Value
                    new String[]{"VALUE"} //Drawname, Order
                 )
          );
          if(i == this.control.getPressure())
          {
            selectComboValue = i + "";
          }
        }
       break;

      case 40:
        for(int i = 0; i< this.weight.length; i++)
        {
          WOW_2700PCValueRAMList.insertListRow
          (
                new PDAppServerListRow
                (
                    i,																//RnId
                    new String[]{this.weight[i]},									//Name, Value
                    new String[]{"VALUE"}												//Drawname, Order
                 )
          );
          if(i == this.control.getWeight())
          {
            selectComboValue = i + "";
          }
        }
       break;

      case 41:
        for(int i = 0; i< this.onOff.length; i++)
        {
          WOW_2700PCValueRAMList.insertListRow
          (
                new PDAppServerListRow
                (
                    i,													//RnId
                    new String[]{this.onOff[i]},							//Name, Value
                    new String[]{"VALUE"}						//Drawname, Order
                 )
          );
          if(i == this.control.getHeater())
          {
            selectComboValue = i + "";
          }
        }
       break;

      case 46:
        selectComboValue = "0";
        // Pre-charge choices run 0, 2, 4 up to 500, giving 251 rows, and i is advanced at the end
        // of the body. An odd current value matches no row and leaves the preselection at 0.
        for(int i = 0; i<501;)
        {
          WOW_2700PCValueRAMList.insertListRow
          (
                new PDAppServerListRow
                (
                    i,							//RnId
                    new String[]{i + ""},						//Name, Value
                    new String[]{"VALUE"}	//Drawname, Order
                 )
          );
          if(i == this.control.getHose_pre_charge())
          {
            selectComboValue = i + "";
          }
          i = i + 2;
        }
       break;

      case 100:
        selectComboValue = "0";
        // Countdown choices are 10 to 300 in steps of 10, giving 30 rows. The stored time is
        // parsed on every pass, so a non-numeric value throws NumberFormatException; a value off
        // this grid, such as 125, leaves the preselection at 0.
        for(int i = 10; i<301; i = i+10)
        {
          WOW_2700PCValueRAMList.insertListRow
          (
              new PDAppServerListRow
              (
                  i,							//RnId
                  new String[]{i + ""},						//Name, Value
                  new String[]{"VALUE"}	//Drawname, Order
               )
          );
          if(i == Integer.parseInt(this.myApp.getQuickcheckCountdownTime(session)))
          {
            selectComboValue = i + "";
          }
        }
       break;

      case 294:
        String time0 = this.control.getTime()[0];

        // (i < 10 ? 0 : "") prefixes a zero only below 10, giving "05" for 5 and "12" for 12. The
        // control's strings must be padded the same way to match. Hours run 0 to 23, so "00" is
        // offered and matched.
        for(int i = 0; i <24; i = i+1)
        {
          WOW_2700PCValueRAMList.insertListRow
          (
              new PDAppServerListRow
              (
                  i,							//RnId
                  new String[]{(i < 10 ? 0 : "") + "" + i},						//Name, Value
                  new String[]{"VALUE"}	//Drawname, Order
               )
          );
          if(time0.equals((i < 10 ? 0 : "") + "" + i))
          {
            selectComboValue = i + "";
          }
        }
       break;

      case 549:
        String month = this.control.getDate()[1];

        // Months run 1 to 12, so no "00" row exists. The control's month string must be padded,
        // for example "03", to be preselected.
        for(int i = 1; i <13; i = i+1)
        {
          WOW_2700PCValueRAMList.insertListRow
          (
              new PDAppServerListRow
              (
                  i,							//RnId
                  new String[]{(i < 10 ? 0 : "") + "" + i},						//Name, Value
                  new String[]{"VALUE"}	//Drawname, Order
               )
          );
          if(month.equals((i < 10 ? 0 : "") + "" + i))
          {
            selectComboValue = i + "";
          }
        }
       break;

      case 550:
        String minutes = this.control.getTime()[1];

        for(int i = 0; i < 60; i = i+1)
        {
          WOW_2700PCValueRAMList.insertListRow
          (
              new PDAppServerListRow
              (
                  i,							//RnId
                  new String[]{(i < 10 ? 0 : "") + "" + i},						//Name, Value
                  new String[]{"VALUE"}	//Drawname, Order
               )
          );
          if(minutes.equals((i < 10 ? 0 : "") + "" + i))
          {
            selectComboValue = i + "";
          }
        }
       break;

      case 293:
        String year = this.control.getDate()[0];

        // Years are offered as two digits, "00" to "99", giving 100 rows with ids 0 to 99.
        for(int i = 0; i < 100; i = i+1)
        {
          WOW_2700PCValueRAMList.insertListRow
          (
              new PDAppServerListRow
              (
                  i,							//RnId
                  new String[]{(i < 10 ? 0 : "") + "" + i},						//Name, Value
                  new String[]{"VALUE"}	//Drawname, Order
               )
          );
          if(year.equals((i < 10 ? 0 : "") + "" + i))
          {
            selectComboValue = i + "";
          }
        }
       break;

      case 805:
        String day = this.control.getDate()[2];

        // Days run 1 to 31 for every month; the list does not depend on the month row.
        for(int i = 1; i < 32; i = i+1)
        {
          WOW_2700PCValueRAMList.insertListRow
          (
              new PDAppServerListRow
              (
                  i,							//RnId
                  new String[]{(i < 10 ? 0 : "") + "" + i},						//Name, Value
                  new String[]{"VALUE"}	//Drawname, Order
               )
          );
          if(day.equals((i < 10 ? 0 : "") + "" + i))
          {
            selectComboValue = i + "";
          }
        }
       break;

      default:
       break;
    }

    // The preselected id is stored in the combobox, then the choice list and the combobox are sent
    // together for a value update.
    this.combobox_value.setValue(selectComboValue);
    xmlDisplayPluginCont.insertValue(this.WOW_2700PCValueRAMList.show(contentManagerResultSet));
    xmlDisplayPluginCont.insertValue(this.combobox_value.show(contentManagerResultSet));
    xmlDisplayPluginCont.setDrawMode("valueupdate");
  }

  /**
   * Saves the chosen value of the selected parameter.
   **/
  @Override
  public void onSave(Session session, Hashtable contentManagerResultSet, XMLDisplayPluginContainer xmlDisplayPluginCont)
      throws PDAppServerException
  {
    // Nothing is saved unless both a parameter row and a choice are selected.
    if("".equals(this.list_parameters.getValue()) || "".equals(this.combobox_value.getValue()))
      return;

    // The parameter's NAME is kept, and the chosen row's single column, such as "Deutsch" or "05",
    // becomes its new VALUE.
    String name=this.WOW_2700PCParametersRAMList.getSavedRow(Integer.parseInt(this.list_parameters.getValue())).row_data[0];
    String value=this.WOW_2700PCValueRAMList.getSavedRow(Integer.parseInt(this.combobox_value.getValue())).row_data[0];
    int id = Integer.parseInt(this.list_parameters.getValue());

    // The old row is cleared and a new one is inserted under the same id, so the list shows the
    // new choice and later getSavedRow lookups by id find it.
    this.WOW_2700PCParametersRAMList.clearListRow(id);

    this.WOW_2700PCParametersRAMList.insertListRow
    (
        new PDAppServerListRow
        (
            id,
            new String[]{name, value},
            new String[]{"NAME", "VALUE"}
         )
    );

    xmlDisplayPluginCont.insertValue(this.WOW_2700PCParametersRAMList.show(contentManagerResultSet));

    // Date and time parts are sent together with the other parts of the same setting
    switch (id)
    {
      // A date part is sent as the whole date, joined year, month, day from the rows just updated.
      // With padded parts this gives six characters of three two-digit parts.
      case 293:
        value = value + this.WOW_2700PCParametersRAMList.getSavedRow(549).row_data[1] + this.WOW_2700PCParametersRAMList.getSavedRow(805).row_data[1];
        break;
      // Time parts join hours then minutes, so hours "08" saved with a minutes row of "45" gives
      // "0845".
      case 294:
        value = value + this.WOW_2700PCParametersRAMList.getSavedRow(550).row_data[1];
        break;
      case 549:
        value = this.WOW_2700PCParametersRAMList.getSavedRow(293).row_data[1] + value + this.WOW_2700PCParametersRAMList.getSavedRow(805).row_data[1];
        break;
      case 550:
        value = this.WOW_2700PCParametersRAMList.getSavedRow(294).row_data[1] + value;
        break;
      case 805:
        value = this.WOW_2700PCParametersRAMList.getSavedRow(293).row_data[1] + this.WOW_2700PCParametersRAMList.getSavedRow(549).row_data[1] + value;
        break;
      // Every other parameter sends the combobox value, which is the choice's row id. That id is
      // the index into languages, pressure, weight or onOff, or for pre-charge and countdown the
      // number itself, for example "120".
      default:
        value = this.combobox_value.getValue();
    }

    String v = value;

    // The cast keeps the low 8 bits of the id: 293, 549 and 805 all become 37, and 294 and 550
    // become 38. Each date part therefore goes to the control under one id and each time part
    // under another. Id 100 stays 100 and is not sent. After a change the settings are read back
    // through getSettings.
    if((byte)id < 100)
    {
      this.control.setConstraints(
          (byte)Integer.parseInt(this.list_parameters.getValue()),
          v,
          session,
          contentManagerResultSet,
          xmlDisplayPluginCont);

      this.control.getSettings(session, contentManagerResultSet, xmlDisplayPluginCont);
    }

    xmlDisplayPluginCont.setDrawMode("valueupdate");

    // The countdown time is held by the module application, which receives the chosen number
    // itself, for example "120".
    if(id == 100)
    {
      this.myApp.setQuickcheckCountdownTime(this.combobox_value.getValue(), session);
    }
  }

  @Override
  public PDMaskEquivalent getMask(Session session, Hashtable contentManagerResultSet, XMLDisplayPluginContainer xmlDisplayPluginCont)
      throws PDAppServerException
  {
    return this;
  }

  @Override
  public String getTitle(Session session, Hashtable contentManagerResultSet, XMLDisplayPluginContainer xmlDisplayPluginCont)
      throws PDAppServerException
  {
    return application.getLabel("#PARAMETERS#");
  }

  /**
   * Sets the procedure control used by this mask.
   */
  @Override
  public void setProcedureControl(
      InternalAirconProcedureControlInterface procedureControl,
      Session session,
      Hashtable contentManagerResultSet,
      XMLDisplayPluginContainer xmlDisplayPluginCont) throws PDAppServerException
  {
    this.control = procedureControl;
  }

  /**
   * Returns to the maintenance menu.
   **/
  @Override
  public void onCancel(Session session, Hashtable contentManagerResultSet, XMLDisplayPluginContainer xmlDisplayPluginCont)
      throws PDAppServerException
  {
    // Cancelling leaves the parameters for the maintenance menu step, fetched by class name with
    // instance "maintenance" and shown by the control. A choice that was not saved is not sent.
    InternalAirconProcedureStepInterface step = (InternalAirconProcedureStepInterface)this.application.getMask(
        session,
        "lorreVel.masks.Mask_maintenance_menu_stepImpl",
        "maintenance");

    this.control.showStep(step, session, contentManagerResultSet, xmlDisplayPluginCont);
  }
}
