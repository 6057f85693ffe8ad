package lorreVel.masks;

import AppServer.basic.FileManager;
import AppServer.basic.PDAppServerException;
import AppServer.basic.PDAppServerList;
import AppServer.basic.PDAppServerListRow;
import AppServer.basic.PDAppServerXMLButton;
import AppServer.basic.PDAppServerXMLButtonInfo;
import AppServer.basic.PDAppServerXMLComboboxList;
import AppServer.basic.PDAppServerXMLComboboxListInfo;
import AppServer.basic.PDAppServerXMLEdit;
import AppServer.basic.PDAppServerXMLEditInfo;
import AppServer.basic.PDAppServerXMLLabel;
import AppServer.basic.PDAppServerXMLLabelInfo;
import AppServer.basic.Session;
import AppServer.display_logic.PDMaskEquivalent;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.util.Hashtable;

/*
 * PDAppServer: XML-based business-application server
 *
 * To compile this mask, the class files of the following classes are also needed:
 *   AppServer.basic.FileManager
 *   AppServer.basic.PDAppServerException
 *   AppServer.basic.PDAppServerList
 *   AppServer.basic.PDAppServerListRow
 *   AppServer.basic.PDAppServerXMLButton
 *   AppServer.basic.PDAppServerXMLButtonInfo
 *   AppServer.basic.PDAppServerXMLComboboxList
 *   AppServer.basic.PDAppServerXMLComboboxListInfo
 *   AppServer.basic.PDAppServerXMLEdit
 *   AppServer.basic.PDAppServerXMLEditInfo
 *   AppServer.basic.PDAppServerXMLLabel
 *   AppServer.basic.PDAppServerXMLLabelInfo
 *   AppServer.basic.Session
 *   AppServer.display_logic.PDMaskEquivalent
 *   AppServer.display_logic.XMLDisplayPluginContainer
 *
 */
public abstract class Mask_manualservice_chargeoil_ranges_stepStub extends PDMaskEquivalent
{
  /**
   * These two lists feed the oil and dye comboboxes. The constructor must assign them before it
   * builds the comboboxes, because the comboboxes take these list objects as arguments.
   */
  protected PDAppServerList WOW_CooliusPC_OilVesselListRAM;
  protected PDAppServerList WOW_CooliusPC_DyeVesselListRAM;
  protected PDAppServerXMLLabel label_TCLabel3;
  protected PDAppServerXMLLabel label_TCLabel11;
  protected PDAppServerXMLLabel label_TCLabel13;
  protected PDAppServerXMLLabel label_TCLabel17;
  protected PDAppServerXMLLabel label_TCLabel18;
  protected PDAppServerXMLLabel label_TCLabel1;
  protected PDAppServerXMLLabel label_TCLabel2;
  protected PDAppServerXMLButton button_backBtn;
  protected PDAppServerXMLButton button_TCButton4;
  protected PDAppServerXMLEdit edit_oil_amount;
  protected PDAppServerXMLEdit edit_dye_amount;
  protected PDAppServerXMLComboboxList combobox_oil_vessel;
  protected PDAppServerXMLComboboxList combobox_dye_vessel;
  
  /**
   * Builds every UI element of the mask. Each label, edit and combobox is an anonymous subclass
   * whose hooks forward to the protected methods below, so a subclass changes what they output by
   * overriding those methods, not by replacing the fields. The buttons get no such hook.
   */
  public Mask_manualservice_chargeoil_ranges_stepStub(Session session, String instance) throws PDAppServerException
  {
    // The session must hold "fileManager" as a FileManager. Any other type fails this cast with a
    // ClassCastException before any element exists.
    super(instance,(FileManager)session.getParam("fileManager"));
    // Fetched first because the combobox constructions further down read these fields. Moving
    // these lines after them would pass null lists.
    this.WOW_CooliusPC_OilVesselListRAM = getListDatasource(session,"WOW_CooliusPC_OilVesselListRAM");
    this.WOW_CooliusPC_DyeVesselListRAM = getListDatasource(session,"WOW_CooliusPC_DyeVesselListRAM");
    // Every element is registered with this mask and the real session ID of the current session.
    this.label_TCLabel3 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this,null,"TCLabel3","",session.realSessionID))
    {
      public String processOutput(String inString)
      {
        return Mask_manualservice_chargeoil_ranges_stepStub.this.TCLabel3_processOutput(inString);
      }
    };
    this.label_TCLabel11 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this,null,"TCLabel11","",session.realSessionID))
    {
      public String processOutput(String inString)
      {
        return Mask_manualservice_chargeoil_ranges_stepStub.this.TCLabel11_processOutput(inString);
      }
    };
    this.label_TCLabel13 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this,null,"TCLabel13","",session.realSessionID))
    {
      public String processOutput(String inString)
      {
        return Mask_manualservice_chargeoil_ranges_stepStub.this.TCLabel13_processOutput(inString);
      }
    };
    this.label_TCLabel17 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this,null,"TCLabel17","",session.realSessionID))
    {
      public String processOutput(String inString)
      {
        return Mask_manualservice_chargeoil_ranges_stepStub.this.TCLabel17_processOutput(inString);
      }
    };
    this.label_TCLabel18 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this,null,"TCLabel18","",session.realSessionID))
    {
      public String processOutput(String inString)
      {
        return Mask_manualservice_chargeoil_ranges_stepStub.this.TCLabel18_processOutput(inString);
      }
    };
    this.label_TCLabel1 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this,null,"TCLabel1","",session.realSessionID))
    {
      public String processOutput(String inString)
      {
        return Mask_manualservice_chargeoil_ranges_stepStub.this.TCLabel1_processOutput(inString);
      }
    };
    this.label_TCLabel2 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this,null,"TCLabel2","",session.realSessionID))
    {
      public String processOutput(String inString)
      {
        return Mask_manualservice_chargeoil_ranges_stepStub.this.TCLabel2_processOutput(inString);
      }
    };
    this.button_backBtn = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this,"backBtn",session.realSessionID));
    this.button_TCButton4 = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this,"TCButton4",session.realSessionID));
    this.edit_oil_amount = new PDAppServerXMLEdit(new PDAppServerXMLEditInfo(this,null,"oil_amount","",session.realSessionID))
    {
      public String processOutput(String inString)
      {
        return Mask_manualservice_chargeoil_ranges_stepStub.this.oil_amount_processOutput(inString);
      }
    };
    this.edit_dye_amount = new PDAppServerXMLEdit(new PDAppServerXMLEditInfo(this,null,"dye_amount","",session.realSessionID))
    {
      public String processOutput(String inString)
      {
        return Mask_manualservice_chargeoil_ranges_stepStub.this.dye_amount_processOutput(inString);
      }
    };
    // The oil and dye comboboxes both name the columns "ID" and "MODE", so both vessel lists are
    // read through the same column names.
    this.combobox_oil_vessel = new PDAppServerXMLComboboxList(new PDAppServerXMLComboboxListInfo(this,this.WOW_CooliusPC_OilVesselListRAM,"oil_vessel","ID","MODE",session.realSessionID))
    {
      public String processOutput(String inString)
      {
        return Mask_manualservice_chargeoil_ranges_stepStub.this.oil_vessel_processOutput(inString);
      }
      // Both conversion calls go through the oil_vessel_* hooks, which by default hand back their
      // input unchanged.
      public String[] convertVirtualFieldnames(String[] fieldnames)
      {
        return Mask_manualservice_chargeoil_ranges_stepStub.this.oil_vessel_convertVirtualFieldnames(fieldnames);
      }
      public PDAppServerListRow convertVirtualListRow(PDAppServerListRow listRow)
      {
        return Mask_manualservice_chargeoil_ranges_stepStub.this.oil_vessel_convertVirtualListRow(listRow);
      }
    };
    this.combobox_dye_vessel = new PDAppServerXMLComboboxList(new PDAppServerXMLComboboxListInfo(this,this.WOW_CooliusPC_DyeVesselListRAM,"dye_vessel","ID","MODE",session.realSessionID))
    {
      public String processOutput(String inString)
      {
        return Mask_manualservice_chargeoil_ranges_stepStub.this.dye_vessel_processOutput(inString);
      }
      public String[] convertVirtualFieldnames(String[] fieldnames)
      {
        return Mask_manualservice_chargeoil_ranges_stepStub.this.dye_vessel_convertVirtualFieldnames(fieldnames);
      }
      public PDAppServerListRow convertVirtualListRow(PDAppServerListRow listRow)
      {
        return Mask_manualservice_chargeoil_ranges_stepStub.this.dye_vessel_convertVirtualListRow(listRow);
      }
    };
  }
  
  /**
   * The event handlers below are left to the subclass. Each receives the same session, request
   * parameters and container as show.
   */
  @Override
  public abstract void    show(Session session,Hashtable params,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;
  public abstract void onCancel(Session session,Hashtable params,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;
  public abstract void onStart(Session session,Hashtable params,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;
  public abstract void onChangeOilVessel(Session session,Hashtable params,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;
  public abstract void onChangeDyeVessel(Session session,Hashtable params,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;
  
  /**
   * The mask name is the class name without the "Mask_" prefix and the "Stub" suffix.
   */
  public String getMaskName()
  {
    return "manualservice_chargeoil_ranges_step";
  }
  
  /**
   * Only switches the container to "valueupdate" drawing. No element value is set here.
   */
  public void valueupdate(Session session,Hashtable params,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
  {
    xmlContainer.setDrawMode("valueupdate");
  }
  
  /**
   * if the name of an ui-element cannot be determined, e.g.,
   * it comes from a list-column, that is determined depending on the
   * subcomponent overwriting this method
   */
  protected String TCLabel3_processOutput(String inString)
  {
    // The default passes the text through unchanged, so the element shows exactly what it
    // receives. The other processOutput hooks below behave the same way.
    return inString;
  }
  
  /**
   * if the name of an ui-element cannot be determined, e.g.,
   * it comes from a list-column, that is determined depending on the
   * subcomponent overwriting this method
   */
  protected String TCLabel11_processOutput(String inString)
  {
    return inString;
  }
  
  /**
   * if the name of an ui-element cannot be determined, e.g.,
   * it comes from a list-column, that is determined depending on the
   * subcomponent overwriting this method
   */
  protected String TCLabel13_processOutput(String inString)
  {
    return inString;
  }
  
  /**
   * if the name of an ui-element cannot be determined, e.g.,
   * it comes from a list-column, that is determined depending on the
   * subcomponent overwriting this method
   */
  protected String TCLabel17_processOutput(String inString)
  {
    return inString;
  }
  
  /**
   * if the name of an ui-element cannot be determined, e.g.,
   * it comes from a list-column, that is determined depending on the
   * subcomponent overwriting this method
   */
  protected String TCLabel18_processOutput(String inString)
  {
    return inString;
  }
  
  /**
   * if the name of an ui-element cannot be determined, e.g.,
   * it comes from a list-column, that is determined depending on the
   * subcomponent overwriting this method
   */
  protected String TCLabel1_processOutput(String inString)
  {
    return inString;
  }
  
  /**
   * if the name of an ui-element cannot be determined, e.g.,
   * it comes from a list-column, that is determined depending on the
   * subcomponent overwriting this method
   */
  protected String TCLabel2_processOutput(String inString)
  {
    return inString;
  }
  
  /**
   * if the name of an ui-element cannot be determined, e.g.,
   * it comes from a list-column, that is determined depending on the
   * subcomponent overwriting this method
   */
  protected String oil_amount_processOutput(String inString)
  {
    return inString;
  }
  
  /**
   * if the name of an ui-element cannot be determined, e.g.,
   * it comes from a list-column, that is determined depending on the
   * subcomponent overwriting this method
   */
  protected String dye_amount_processOutput(String inString)
  {
    return inString;
  }
  
  /**
   * if the name of an ui-element cannot be determined, e.g.,
   * it comes from a list-column, that is determined depending on the
   * subcomponent overwriting this method
   */
  protected String oil_vessel_processOutput(String inString)
  {
    return inString;
  }
  
  /**
   * if a virtual component is attached to the combobox box, the content of these components can only
   * be accessed and promoted to the frontend if the fieldnames are changed accordingly, as well as the
   * fieldtypes and maximum field lengths changed.
   * this method can be overwritten for this purpose.
   */
  protected String[] oil_vessel_convertVirtualFieldnames(String[] fieldnames)
  {
    // The default returns the same array it was given, with no field renamed.
    return fieldnames;
  }
  
  /**
   * if a virtual component is attached to the combobox box, the content of these components can only
   * be accessed and promoted to the frontend if the fieldnames are changed accordingly, as well as the
   * fieldtypes and maximum field lengths changed.
   * this method can be overwritten for this purpose.
   */
  protected PDAppServerListRow oil_vessel_convertVirtualListRow(PDAppServerListRow listRow)
  {
    // The default returns the same row object it was given.
    return listRow;
  }
  
  /**
   * if the name of an ui-element cannot be determined, e.g.,
   * it comes from a list-column, that is determined depending on the
   * subcomponent overwriting this method
   */
  protected String dye_vessel_processOutput(String inString)
  {
    return inString;
  }
  
  /**
   * if a virtual component is attached to the combobox box, the content of these components can only
   * be accessed and promoted to the frontend if the fieldnames are changed accordingly, as well as the
   * fieldtypes and maximum field lengths changed.
   * this method can be overwritten for this purpose.
   */
  protected String[] dye_vessel_convertVirtualFieldnames(String[] fieldnames)
  {
    return fieldnames;
  }
  
  /**
   * if a virtual component is attached to the combobox box, the content of these components can only
   * be accessed and promoted to the frontend if the fieldnames are changed accordingly, as well as the
   * fieldtypes and maximum field lengths changed.
   * this method can be overwritten for this purpose.
   */
  protected PDAppServerListRow dye_vessel_convertVirtualListRow(PDAppServerListRow listRow)
  {
    return listRow;
  }
}
