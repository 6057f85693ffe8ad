/*
 * Runs the manual charge-refrigerant parameter step: it shows an editable charge amount and a
 * read-only hose pre-charge value, and on start checks the amount before passing it to the
 * procedure control. The amount can be filled in four ways: from target-data documents
 * (onSolldaten), from rows of the custom database table (onOwnSolldaten), from a popup database
 * mask that calls back through refrigerantAmount, or by typing. setProcedureControl must run
 * before show, because show reads the pre-charge and walks the control's documents. The three menu
 * items are created in show and share the menuCallback. They are set to status 1 while a chooser
 * or popup is open and to status 2 once a choice is made.
 */
package lorreVel.masks;

import AppServer.basic.PDAppServerException;
import AppServer.basic.PDAppServerListRow;
import AppServer.basic.Session;
import AppServer.business_logic.Application;
import AppServer.business_logic.CommunicationInterfaceApplication;
import AppServer.business_logic.ModuleApplication;
import AppServer.display_logic.PDMaskEquivalent;
import AppServer.display_logic.PDMaskInformation;
import AppServer.display_logic.XMLDisplayPluginContainer;
import AppServer.interface_logic.DocumentVariation;
import AppServer.interface_logic.InternalAirconTargetDataProviderInterface;
import AppServer.interface_logic.InternalNavigationMenuCallbackInterface;
import AppServer.interface_logic.InternalNavigationMenuInterface;
import AppServer.interface_logic.InternalOkCallbackInterface;
import AppServer.interface_logic.InternalVariationCallbackInterface;
import AppServer.interface_logic.Variation;

import java.util.Collections;
import java.util.Hashtable;
import java.util.Vector;

import navigationmenu.MenuPunkt;

import lorreVel.application.WoWCoolius2700PCModuleApplication;
import lorreVel.interfaces.InternalAirconProcedureControlInterface;
import lorreVel.interfaces.InternalAirconProcedureStepInterface;
import lorreVel.interfaces.InternalAirconRefrigerantAmountInterface;

import wuerth_auto.application.WuerthAutoApplication;
import wuerth_auto.masks.Mask_generic_popupmaskImpl;

public class Mask_manualservice_chargerefrigerant_ranges_stepImpl extends Mask_manualservice_chargerefrigerant_ranges_stepStub implements InternalAirconProcedureStepInterface, InternalNavigationMenuInterface, InternalAirconRefrigerantAmountInterface
{
  /**
   * Module application looked up in show; it remembers the last charge amount and the amount taken
   * from a target-data choice across visits of this step.
   */
  private WoWCoolius2700PCModuleApplication       myApp;
  /**
   * Stays null until setInternalNavigationMenuCallbackInterface runs, so every menu operation is
   * guarded by a null check.
   */
  private InternalNavigationMenuCallbackInterface   menuCallback;
  private MenuPunkt                               menu_refrigerant_database;
  private MenuPunkt                               menu_own_refrigerant_database;
  private MenuPunkt                               menu_show_own_refrigerant_database;

  /**
   * Procedure driver injected by setProcedureControl; show, onStart, onSolldaten, onCancel and
   * intializeMenu all dereference it.
   */
  private InternalAirconProcedureControlInterface control;

  public Mask_manualservice_chargerefrigerant_ranges_stepImpl(Session session, String instance) throws PDAppServerException
  {
    super(session, instance);
  }

  public void show(final Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
  {
    // The menu items are rebuilt on every show, so menuItemPressed compares against the current
    // instances; changeMenuState skips any item that does not exist yet.
    menu_refrigerant_database = new MenuPunkt(application.getLabel("#REFRIGERANT_DATABASE#"), 2, 1);
    menu_own_refrigerant_database = new MenuPunkt(application.getLabel("#OWN_REFRIGERANT_DATABASE#"), 2, 2);
    menu_show_own_refrigerant_database = new MenuPunkt(application.getLabel("#SHOW#") + " " + application.getLabel("#OWN_REFRIGERANT_DATABASE#"), 2, 3);

    myApp = (WoWCoolius2700PCModuleApplication)application.getRegisteredModuleApplication("lorreVel");
    // Starts from the stored amount; the onSolldaten call below may replace it when exactly one
    // target amount is found.
    edit_chargerefrigerant.setValue(myApp.getRefrigerantAmount(session));
    
    // The numeric pre-charge value is turned into text by concatenation and shown disabled, so the
    // user cannot change it.
    edit_prechargerefrigerant.setValue(control.getHose_pre_charge()+"");
    edit_prechargerefrigerant.setVisibleStateDisabled();
    xmlContainer.insertValue(edit_prechargerefrigerant.show(params));
    
    // Target data is evaluated on every display, which can also open the chooser immediately when
    // several amounts exist.
    onSolldaten(session, params, xmlContainer);

    xmlContainer.insertMask(getMaskLayout());
  }

  public String getTitle(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
  {
    return application.getLabel("#CHARGE_REFRIGERANT#") + " - "
      + application.getLabel("#PARAMETERS#");
  }

  public PDMaskEquivalent getMask(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
  {
    return this;
  }

  public void setProcedureControl(InternalAirconProcedureControlInterface control, Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
  {
    this.control = control;
  }

  public void onStart(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
  {
    // Amounts below 10 are rejected: the warning text is stored under "info" and the info step is
    // shown instead of charging, e.g. "8" leads to the info step.
    if(getInt(edit_chargerefrigerant.getValue())<10)
    {
      control.addValue("info", "<HTML><body><table border=0 cellspacing=0 cellpadding=0><tr><td width=270><img width=250 height=\"300\" border=1 src=\""+System.getProperty("lorreVel.image_base")+"/buttons/2700PC_warning.png\">"
          + "</td><td>"+application.getMessage(11535, "<font size=5 face=\"Arial\" color=\"#FF0000\"><b>Not enough refrigerant present.</b></font><br><b><font size=4 face=\"Arial\">Top up refrigerant.</font></b>")+"</td></tr></table></body></html>");
      control.showStep((InternalAirconProcedureStepInterface)application.getMask(session, "lorreVel.masks.Mask_manualservice_info_stepImpl", "menu"), session, params, xmlContainer);
      return;
    }
    // When a refrigerant weight is known (non-zero), the weight left after charging must not fall
    // below CHARGE_MIN, e.g. weight 5000, amount 4500, minimum 1000 gives 500 < 1000, so the same
    // warning appears.
    if(control.getRefrigerant_weight() != 0 && control.getRefrigerant_weight()-getInt(edit_chargerefrigerant.getValue()) < control.getCHARGE_MIN())
    {
      control.addValue("info", "<HTML><body><table border=0 cellspacing=0 cellpadding=0><tr><td width=270><img width=250 height=\"300\" border=1 src=\""+System.getProperty("lorreVel.image_base")+"/buttons/2700PC_warning.png\">"
              + "</td><td>"+application.getMessage(11535, "<font size=5 face=\"Arial\" color=\"#FF0000\"><b>Not enough refrigerant present.</b></font><br><b><font size=4 face=\"Arial\">Top up refrigerant.</font></b>")+"</td></tr></table></body></html>");
      control.showStep((InternalAirconProcedureStepInterface)application.getMask(session, "lorreVel.masks.Mask_manualservice_info_stepImpl", "menu"), session, params, xmlContainer);
      return;
    }
    // The amount goes both into the control values and into the module application, so the next
    // show starts from it; startChargeRefrigerant must come last, after all values are added.
    control.addValue("chargerefrigerant", edit_chargerefrigerant.getValue());
    myApp.setRefrigerantAmount(edit_chargerefrigerant.getValue(), session);
    control.addValue("prechargerefrigerant", edit_prechargerefrigerant.getValue());
    control.startChargeRefrigerant(session, params, xmlContainer);
  }

  public void onSolldaten(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
  {
    // Keyed by coolant amount in grams, so all documents with the same amount collapse into one
    // entry whose description lists every vehicle line; the vector later holds one chooser entry
    // per display line.
    Hashtable<Integer, SolldatenVariation> variations_table = new Hashtable<Integer, SolldatenVariation>();
    Vector<SolldatenVariation> variationsVector = new Vector<SolldatenVariation>();
    for(Application.DOCUMENT doc: control.getDocuments())
    {
      // Only documents of type 41 whose provider implements the target-data interface contribute;
      // a null result from the provider skips the document.
      if(doc.getType()==41)
      {
        ModuleApplication app = application.getRegisteredModuleApplication(doc.getProvider());
        if(app instanceof InternalAirconTargetDataProviderInterface)
        {
          CommunicationInterfaceApplication.AIRCON_TARGET_DATA_INFO data = ((InternalAirconTargetDataProviderInterface)app).getTargetDataInformation(doc, session, params, xmlContainer);

          if(data != null)
          {
            // A document name with "/" stands for several sub-models, each giving its own line
            // "submodel - variation - years".
            String[] subModels = doc.getName().split("/");
            String variation = "";
            String model=doc.getProperty("MODEL", "");
            // VARIATION values equal to MODEL are left out, the rest are joined with "/".
            for(Application.PROPERTY var: doc.getProperties("VARIATION"))
            {
              if(!model.equals(var.getValue()))
                variation += ("".equals(variation)?"":"/")+var.getValue();
            }
            // A YEAR_FROM of "0" prints as empty, YEAR_TO is appended after "-" only when it
            // differs from YEAR_FROM, and "9999" leaves an open end: 2005/9999 gives "2005-",
            // 2005/2005 gives "2005", 0/2010 gives "-2010".
            String years = ("0".equals(doc.getProperty("YEAR_FROM", "")) ? "" : doc.getProperty("YEAR_FROM", "")) + (doc.getProperty("YEAR_TO", "").equals(doc.getProperty("YEAR_FROM", "")) ? "" : ("-" + ("9999".equals(doc.getProperty("YEAR_TO", "")) ? "" : doc.getProperty("YEAR_TO", ""))));

            for(int i=0;i<subModels.length;i++)
            {
              // For an amount already present, the new line is put in front of the existing lines
              // unless that exact text is already there; the HTML prefix is stripped first so it
              // appears only once.
              SolldatenVariation refrigerant = variations_table.get(data.COOLEANT_AMOUNT_IN_GRAMMS);
              if(refrigerant != null)
              {
                if(refrigerant.desc.replace("<HTML><FONT SIZE=5>", "").indexOf(subModels[i] + " - "+variation+" - "+years) == -1)
                {
                  variations_table.put(data.COOLEANT_AMOUNT_IN_GRAMMS, new SolldatenVariation("<HTML><FONT SIZE=5>"+subModels[i]+ " - "+variation+" - "+years +"<BR>" + refrigerant.desc.replace("<HTML><FONT SIZE=5>", ""), data));
                }
              }
              else
              {
                 // First document for this amount starts the description with the HTML font
                 // prefix.
                 variations_table.put(data.COOLEANT_AMOUNT_IN_GRAMMS, new SolldatenVariation("<HTML><FONT SIZE=5>"+subModels[i]+ " - "+variation+" - "+years, data));
              }
            }
          }
        }
      }
    }
    // There is one entry per distinct coolant amount. With none, the button is hidden and the
    // stored amount stays. With one, it is applied directly. With more, the user picks from a list.
    SolldatenVariation[] variations = variations_table.values().toArray(new SolldatenVariation[0]);
    if(variations.length == 0) // Keine Daten vorhanden
    {
      button_solldatenBtn.setVisibleStateHidden();
      xmlContainer.insertValue(button_solldatenBtn.show(params));
      xmlContainer.setDrawMode("valueupdate");
    }
    else if(variations.length == 1) // Eine Sollwert-Quelle
    {
      // Exactly one amount is applied without asking and recorded as the variation amount in the
      // module application.
      edit_chargerefrigerant.setValue(((CommunicationInterfaceApplication.AIRCON_TARGET_DATA_INFO)variations[0].data).COOLEANT_AMOUNT_IN_GRAMMS+"");
      xmlContainer.insertValue(edit_chargerefrigerant.show(params));
      xmlContainer.setDrawMode("valueupdate");
      myApp.setVariationRefrigerantAmount(edit_chargerefrigerant.getValue(), session);
    }
    else
    {
      // A stored variation amount of "-1" is replaced by "0" before the chooser is built.
      if("-1".equals(myApp.getVariationRefrigerantAmount(session)))
      {
        myApp.setVariationRefrigerantAmount("0", session);
      }

      for(int j=0;j<variations.length;j++)
      {
        // Each line of the merged description is split out and sorted so lines of the same model
        // and variation end up next to each other.
        String[] subModels = variations[j].desc.replace("<HTML><FONT SIZE=5>", "").split("<BR>");
        Vector<String> subModelsVector = new Vector<String>();
        for(int i=0;i<subModels.length;i++)
        {
          subModelsVector.add(subModels[i]);
        }
        Collections.sort(subModelsVector);
        String subModelsString = "";
        for(int i=0;i<subModelsVector.size();i++)
        {
          // The limit of -1 keeps empty trailing parts, so "A - B - " still yields three parts
          // with an empty year part.
          String[] modelParts = subModelsVector.get(i).split(" - ", -1);
          int start = -1;
          // A line with the same model and variation already in the text gets its year range
          // widened rather than added again. For example, "A - B - 2005" and "A - B - 2008-2010"
          // become "A - B - 2005-2010". The year parts must be numeric or an empty start, or
          // parseInt throws.
          if((start=subModelsString.indexOf(modelParts[0]+" - "+modelParts[1]))!=-1)
          {
            // Reads the text after the matched "model - variation - " prefix up to the final
            // four-character "<BR>" and splits it on "-" into start and end year.
            String[] years = subModelsString.substring(start+3+(modelParts[0]+" - "+modelParts[1]).length(), subModelsString.length()-4).split("-");
            // An empty start year counts as 0, which later prints as empty again.
            int from = years.length == 0 || "".equals(years[0]) ? 0 : Integer.parseInt(years[0]);
            int to = from;
            if(years.length == 2)
              to = Integer.parseInt(years[1]);

            String[] years_new = modelParts[2].split("-");
            int from_new = years_new.length == 0 || "".equals(years_new[0]) ? 0 : Integer.parseInt(years_new[0]);
            int to_new = from_new;
            if(years_new.length == 2)
              to_new = Integer.parseInt(years_new[1]);

              // The merged range takes the earlier start and the later end of the two ranges.
              if(from_new>from)
                from_new = from;
              if(to_new<to)
                to_new = to;

              // The old line text is rebuilt from from/to exactly as it was printed (0 as empty,
              // end only when greater than start) so that replace finds it.
              subModelsString = subModelsString.replace(modelParts[0]+" - "+modelParts[1]+" - "+(from == 0 ? "" : ""+from)+(to > from?"-"+to:""), modelParts[0]+" - "+modelParts[1]+" - "+(from_new == 0 ? "" : ""+from_new)+(to_new > from_new?"-"+to_new:""));
          }
          else
          {
            subModelsString += subModelsVector.get(i)+"<BR>";
          }
        }
        // Second pass: lines with the same model and identical years are merged by appending the
        // variation with "/", e.g. "A - B - 2005" and "A - C - 2005" become "A - B/C - 2005", and
        // the separate line is removed.
        for(int i=0;i<subModelsVector.size();i++)
        {
          String[] modelParts = subModelsVector.get(i).split(" - ", -1);
          int start = -1;
          if((start=subModelsString.indexOf(modelParts[0]+" - "))!=-1) // Model gleich
          {
            String[] old_model = subModelsString.substring(start, subModelsString.indexOf("<BR>", start)).split(" - ", -1);
            if(old_model[2].equals(modelParts[2])) // Jahre gleich
            {
              // Variante anhaengen...
              if(!"".equals(modelParts[1]) && old_model[1].indexOf(modelParts[1]) == -1)
              {
                subModelsString = subModelsString.replace(old_model[0]+" - "+old_model[1]+" - "+old_model[2], modelParts[0]+" - "+old_model[1]+"/"+modelParts[1]+" - "+modelParts[2]);
                subModelsString = subModelsString.replace(subModelsVector.get(i)+"<BR>", "");
              }
            }
          }
        }
        // Every remaining line becomes its own chooser entry carrying the same target data; " -  -
        // " collapses an empty variation, so "A -  - 2005" shows as "A - 2005".
        for(String s: subModelsString.split("<BR>"))
        {
          variationsVector.add(new SolldatenVariation(s.replace(" -  - ", " - "), variations[j].data));
        }
        variations[j] = new SolldatenVariation("<HTML><FONT SIZE=5>" + subModelsString, variations[j].data);
      }
      variations = variationsVector.toArray(new SolldatenVariation[0]);

      if("-1".equals(myApp.getVariationRefrigerantAmount(session)))
      {
        myApp.setVariationRefrigerantAmount("0", session);
      }
      ((WuerthAutoApplication)(Object)application).showVariation(instance, variations, null, 0, null, null, new InternalVariationCallbackInterface()
      {
        public void onVariation(Variation variation, Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
        {
          // A null choice leaves the field and the menu status as they are.
          if(variation == null)
            return;

          // The chosen entry's coolant amount fills the field and is stored as the variation
          // amount; the menu items then go back to status 2.
          edit_chargerefrigerant.setValue(((CommunicationInterfaceApplication.AIRCON_TARGET_DATA_INFO)variation.data).COOLEANT_AMOUNT_IN_GRAMMS+"");
          xmlContainer.insertValue(edit_chargerefrigerant.show(params));
          xmlContainer.setDrawMode("valueupdate");
          myApp.setVariationRefrigerantAmount(edit_chargerefrigerant.getValue(), session);
          changeMenuState(2, session, params, xmlContainer);
        }
      }, session, params, xmlContainer);
      // Set right after the chooser is opened, while it is still waiting for a choice.
      changeMenuState(1, session, params, xmlContainer);
    }
  }

  public void onCancel(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
  {
    // Cancelling goes back to the connection-info step of the same procedure through the control.
    InternalAirconProcedureStepInterface prevStep = (InternalAirconProcedureStepInterface)application.getMask(session, "lorreVel.masks.Mask_manualservice_chargerefrigerant_connection_info_stepImpl", "connection");
    control.showStep(prevStep, session, params, xmlContainer);
  }

  /**
   * Chooser entry whose data is either target-data info or a database row; it is not preselectable
   * and offers no detail mask because getDataMask returns null.
   */
  class SolldatenVariation extends Variation
  {
    public SolldatenVariation(String desc, Object data)
    {
      super(desc, data);
      this.preselectable = false;
    }

    public PDMaskInformation getDataMask(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
    {
      return null;
    }
  }

  /**
   * Same settings as SolldatenVariation, but built from a whole document through
   * DocumentVariation.
   */
  class OwnDocumentVariation extends DocumentVariation
  {
    public OwnDocumentVariation(Application.DOCUMENT document, Application app, String[] properties_notshow)
    {
      super(document, app, properties_notshow);
      this.preselectable = false;
    }

    public PDMaskInformation getDataMask(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
    {
      return null;
    }
  }

  public void intializeMenu(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
  {
    // Does nothing until a menu callback is set.
    if(menuCallback != null)
    {
      int countDoc = 0;
      for(Application.DOCUMENT doc: control.getDocuments())
      {
        if(doc.getType()==41)
          countDoc++;
      }
      // The database item is offered only when at least one type 41 document exists; the item for
      // showing the own database is always added.
      if(countDoc != 0)
      {
        menuCallback.addMenuItem_end(null, menu_refrigerant_database, session, params, xmlContainer);
      }

      menuCallback.addMenuItem_end(null, menu_show_own_refrigerant_database, session, params, xmlContainer);

      // The target-data button is hidden once the menu exists, since the menu item takes over its
      // role.
      button_solldatenBtn.setVisibleStateHidden();
      xmlContainer.insertValue(button_solldatenBtn.show(params));
      xmlContainer.setDrawMode("valueupdate");
    }
  }

  public void menuItemPressed(MenuPunkt menuItem, Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
  {
    // Dispatch uses equals against the items created in show.
    if(menuItem.equals(menu_refrigerant_database))
    {
      onSolldaten(session, params, xmlContainer);
    }
    else if(menuItem.equals(menu_own_refrigerant_database))
    {
      onOwnSolldaten(session, params, xmlContainer);
    }
    else if(menuItem.equals(menu_show_own_refrigerant_database))
    {
      showOwnSolldaten(session, params, xmlContainer);
    }
  }

  private void showOwnSolldaten(final Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
  {
    // Opens the refrigerant database mask as a 780x560 popup and registers this step as its
    // refrigerant callback, so the mask can push an amount through refrigerantAmount.
    PDMaskInformation mask = new PDMaskInformation(application, "lorreVel.masks.Mask_coolius2700pcdatabaseImpl", application.getLabel("#CLOSE#"), 780, 560);
    PDMaskEquivalent maskEq = mask.getMaskInstance("lorreVel.masks.Mask_coolius2700pcdatabaseImpl", session, params, xmlContainer);
    ((Mask_coolius2700pcdatabaseImpl)maskEq).setRefrigerantCb(this);
    // Set before the popup opens and set back to status 2 in onOk.
    changeMenuState(1, session, params, xmlContainer);
    Mask_generic_popupmaskImpl.showPopupInformation(application, instance, mask, new InternalOkCallbackInterface()
        {
          public void onOk(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
          {
            changeMenuState(2, session, params, xmlContainer);
            // On OK the popup's choice is read from the "select_own_refrigerant" session
            // parameter; if it is absent, the field is left unchanged.
            String refrigerant_amount = (String)session.getParam("select_own_refrigerant");
            if(refrigerant_amount != null)
            {
              edit_chargerefrigerant.setValue(refrigerant_amount);
              xmlContainer.insertValue(edit_chargerefrigerant.show(params));
              xmlContainer.setDrawMode("valueupdate");
            }
          }
      }, session, params, xmlContainer);

  }

  private void onOwnSolldaten(final Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
  {
    // Empty table: nothing changes; one row: its REF_QTY is applied directly; more rows: the user
    // chooses.
    PDAppServerListRow[] rows = WOW_Coolius2700PCCustomDatabaseTable.getBlockDataByIndex(0, -1);
    if(rows.length == 0) // Keine Daten vorhanden
    {
    }
    else if(rows.length == 1) // Eine Sollwert-Quelle
    {
      edit_chargerefrigerant.setValue(rows[0].getData("REF_QTY"));
      xmlContainer.insertValue(edit_chargerefrigerant.show(params));
      xmlContainer.setDrawMode("valueupdate");
    }
    else
    {
      SolldatenVariation[] variations = new SolldatenVariation[rows.length];
      for(int i=0;i<rows.length;i++)
      {
        // Entries read "DESC-YEAR", and the whole row is kept as data so the callback can read
        // REF_QTY.
        variations[i] = new SolldatenVariation(rows[i].getData("DESC")+"-"+rows[i].getData("YEAR"), rows[i]);
      }
    
      ((WuerthAutoApplication)(Object)application).showVariation(instance, variations, null, 0, null, null, new InternalVariationCallbackInterface()
      {
        public void onVariation(Variation variation, Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
        {
          if(variation == null)
            return;
          PDAppServerListRow row = (PDAppServerListRow)((SolldatenVariation)variation).data;
          edit_chargerefrigerant.setValue(row.getData("REF_QTY"));
          xmlContainer.insertValue(edit_chargerefrigerant.show(params));
          xmlContainer.setDrawMode("valueupdate");
          // Unlike the single-row case, a chosen row is also stored as the variation amount.
          myApp.setVariationRefrigerantAmount(row.getData("REF_QTY"), session);
        }
      }, session, params, xmlContainer);
    }
  }

  public void setInternalNavigationMenuCallbackInterface(InternalNavigationMenuCallbackInterface callback, Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
  {
    // Only the show-own-database item is added here; intializeMenu adds the rest.
    this.menuCallback = callback;
    if(menuCallback != null)
    {
      menuCallback.addMenuItem_end(null, menu_show_own_refrigerant_database, session, params, xmlContainer);
    }
  }

  /**
   * Called back by the database mask; it only updates the displayed field, and onStart later reads
   * and stores the value.
   */
  public void refrigerantAmount(String amount, Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
  {
    edit_chargerefrigerant.setValue(amount);
    xmlContainer.insertValue(edit_chargerefrigerant.show(params));
    xmlContainer.setDrawMode("valueupdate");
  }

  /**
   * The status is set on whichever items exist and then pushed to the menu through the callback.
   */
  private void changeMenuState(int state, Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
  {
    if(menu_refrigerant_database != null)
      menu_refrigerant_database.setStatus(state);
    if(menu_show_own_refrigerant_database != null)
      menu_show_own_refrigerant_database.setStatus(state);

    if(menuCallback != null)
    {
      menuCallback.updateMenuItem(menu_refrigerant_database, session, params, xmlContainer);
      menuCallback.updateMenuItem(menu_show_own_refrigerant_database, session, params, xmlContainer);
    }
  }
}
