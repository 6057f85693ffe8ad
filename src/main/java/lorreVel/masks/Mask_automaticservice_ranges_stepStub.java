/*
 * Builds the widgets for the automatic-service ranges step and leaves the event handling to a
 * subclass. The constructor first fetches five list datasources from the session, then creates
 * label, edit, button and combobox widgets bound to this mask. Each label, edit and combobox is an
 * anonymous subclass that forwards its output processing, and for comboboxes the virtual fieldname
 * and list-row conversion, to a protected hook method on this class. The hooks return their input
 * unchanged until a subclass overrides one. The show and event handlers are abstract, so a
 * concrete subclass supplies the page behaviour while reusing these fields.
 */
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

/**
 * Abstract, so the framework can only instantiate a subclass that implements show and the six
 * event handlers declared below.
 */
public abstract class Mask_automaticservice_ranges_stepStub extends PDMaskEquivalent {
    /**
     * List datasources looked up by name in the constructor; three of them feed the recovery-mode,
     * dye-vessel and oil-vessel comboboxes, while the other two are only held here for subclasses.
     */
    protected PDAppServerList WOW_CooliusPC_RecoverymodeListRAM;
    protected PDAppServerList WOW_2700PCSolldaten;
    protected PDAppServerList WOW_Coolius2700PCCustomDatabaseTable;
    protected PDAppServerList WOW_CooliusPC_DyeVesselListRAM;
    protected PDAppServerList WOW_CooliusPC_OilVesselListRAM;

    /**
     * Label widgets, each created with an output hook that the subclass can override to reformat
     * its text.
     */
    protected PDAppServerXMLLabel label_TCLabel1;
    protected PDAppServerXMLLabel label_TCLabel2;
    protected PDAppServerXMLLabel label_TCLabel3;
    protected PDAppServerXMLLabel label_TCLabel4;
    protected PDAppServerXMLLabel label_TCLabel9;
    protected PDAppServerXMLLabel label_TCLabel10;
    protected PDAppServerXMLLabel label_TCLabel15;
    protected PDAppServerXMLLabel label_TCLabel16;
    protected PDAppServerXMLLabel label_TCLabel17;
    protected PDAppServerXMLLabel label_TCLabel18;
    protected PDAppServerXMLLabel label_TCLabel19;
    protected PDAppServerXMLLabel label_TCLabel11;
    protected PDAppServerXMLLabel label_TCLabel13;
    protected PDAppServerXMLLabel label_TCLabel5;
    protected PDAppServerXMLLabel label_TCLabel6;
    protected PDAppServerXMLLabel label_TCLabel7;
    /**
     * Buttons carry no overridden hooks, so clicks reach the mask only through the handlers a
     * subclass implements.
     */
    protected PDAppServerXMLButton button_backBtn;
    protected PDAppServerXMLButton button_TCButton4;
    protected PDAppServerXMLComboboxList combobox_recovery_mode;
    protected PDAppServerXMLEdit edit_prechargerefrigerant;
    protected PDAppServerXMLEdit edit_leak_test_time;
    protected PDAppServerXMLButton button_solldatenBtn;
    protected PDAppServerXMLEdit edit_chargerefrigerant;
    protected PDAppServerXMLEdit edit_recovery_amount;
    protected PDAppServerXMLEdit edit_evacuation_time;
    protected PDAppServerXMLEdit edit_oil_amount;
    protected PDAppServerXMLEdit edit_dye_amount;
    protected PDAppServerXMLComboboxList combobox_oil_vessel;
    protected PDAppServerXMLComboboxList combobox_dye_vessel;
    protected PDAppServerXMLEdit edit_oil_mode;

    /**
     * Every widget is built with this mask and the session's realSessionID, which ties it to this
     * mask instance and that session.
     */
    public Mask_automaticservice_ranges_stepStub(Session session, String instance) throws PDAppServerException {
		// The superclass receives the FileManager stored in the session under "fileManager"; the
		// cast fails with a ClassCastException if something else is stored under that key.
		super(instance, (FileManager) session.getParam("fileManager"));

		// Datasources must be fetched before the comboboxes are built, because the combobox infos
		// take these list references as arguments; reordering would pass null lists.
		WOW_CooliusPC_RecoverymodeListRAM = getListDatasource(session, "WOW_CooliusPC_RecoverymodeListRAM");
		WOW_2700PCSolldaten = getListDatasource(session, "WOW_2700PCSolldaten");
		WOW_Coolius2700PCCustomDatabaseTable = getListDatasource(session, "WOW_Coolius2700PCCustomDatabaseTable");
		WOW_CooliusPC_DyeVesselListRAM = getListDatasource(session, "WOW_CooliusPC_DyeVesselListRAM");
		WOW_CooliusPC_OilVesselListRAM = getListDatasource(session, "WOW_CooliusPC_OilVesselListRAM");

// Each label info gets a null second argument and an empty initial value; the override routes
// rendering through the matching protected hook, so changing the output means overriding that
// hook, not this block.
label_TCLabel1 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "TCLabel1", "", session.realSessionID)) {
   public String processOutput(String inString) {
       return TCLabel1_processOutput(inString);
   }
 };

label_TCLabel2 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "TCLabel2", "", session.realSessionID)) {
   public String processOutput(String inString) {
       return TCLabel2_processOutput(inString);
   }
 };

label_TCLabel3 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "TCLabel3", "", session.realSessionID)) {
   public String processOutput(String inString) {
       return TCLabel3_processOutput(inString);
   }
 };

label_TCLabel4 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "TCLabel4", "", session.realSessionID)) {
   public String processOutput(String inString) {
       return TCLabel4_processOutput(inString);
   }
 };

label_TCLabel9 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "TCLabel9", "", session.realSessionID)) {
   public String processOutput(String inString) {
       return TCLabel9_processOutput(inString);
   }
 };

label_TCLabel10 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "TCLabel10", "", session.realSessionID)) {
   public String processOutput(String inString) {
       return TCLabel10_processOutput(inString);
   }
 };

label_TCLabel15 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "TCLabel15", "", session.realSessionID)) {
   public String processOutput(String inString) {
       return TCLabel15_processOutput(inString);
   }
 };

label_TCLabel16 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "TCLabel16", "", session.realSessionID)) {
   public String processOutput(String inString) {
       return TCLabel16_processOutput(inString);
   }
 };

label_TCLabel17 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "TCLabel17", "", session.realSessionID)) {
   public String processOutput(String inString) {
       return TCLabel17_processOutput(inString);
   }
 };

label_TCLabel18 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "TCLabel18", "", session.realSessionID)) {
   public String processOutput(String inString) {
       return TCLabel18_processOutput(inString);
   }
 };

label_TCLabel19 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "TCLabel19", "", session.realSessionID)) {
   public String processOutput(String inString) {
       return TCLabel19_processOutput(inString);
   }
 };

label_TCLabel11 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "TCLabel11", "", session.realSessionID)) {
   public String processOutput(String inString) {
       return TCLabel11_processOutput(inString);
   }
 };

label_TCLabel13 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "TCLabel13", "", session.realSessionID)) {
   public String processOutput(String inString) {
       return TCLabel13_processOutput(inString);
   }
 };

label_TCLabel5 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "TCLabel5", "", session.realSessionID)) {
   public String processOutput(String inString) {
       return TCLabel5_processOutput(inString);
   }
 };

label_TCLabel6 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "TCLabel6", "", session.realSessionID)) {
   public String processOutput(String inString) {
       return TCLabel6_processOutput(inString);
   }
 };

label_TCLabel7 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "TCLabel7", "", session.realSessionID)) {
   public String processOutput(String inString) {
       return TCLabel7_processOutput(inString);
   }
 };

// Plain buttons identified only by their instance name.
button_backBtn = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this, "backBtn", session.realSessionID));

button_TCButton4 = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this, "TCButton4", session.realSessionID));

// The combobox reads its rows from the recovery-mode list and is given the field names "ID" and
// "MODE"; all three of its overrides delegate to protected hooks, so a subclass can rename fields
// or rewrite rows before display.
combobox_recovery_mode = new PDAppServerXMLComboboxList(new PDAppServerXMLComboboxListInfo(this, WOW_CooliusPC_RecoverymodeListRAM, "recovery_mode", "ID", "MODE", session.realSessionID)) {
   public String processOutput(String inString) {
       return recovery_mode_processOutput(inString);
   }
   public String[] convertVirtualFieldnames(String[] fieldnames) {
       return recovery_mode_convertVirtualFieldnames(fieldnames);
   }
   public PDAppServerListRow convertVirtualListRow(PDAppServerListRow listRow) {
       return recovery_mode_convertVirtualListRow(listRow);
   }
 };

// Edits are built like labels, with a null second argument, an empty starting value and a
// forwarding processOutput hook.
edit_prechargerefrigerant = new PDAppServerXMLEdit(new PDAppServerXMLEditInfo(this, null, "prechargerefrigerant", "", session.realSessionID)) {
   public String processOutput(String inString) {
       return prechargerefrigerant_processOutput(inString);
   }
 };

edit_leak_test_time = new PDAppServerXMLEdit(new PDAppServerXMLEditInfo(this, null, "leak_test_time", "", session.realSessionID)) {
   public String processOutput(String inString) {
       return leak_test_time_processOutput(inString);
   }
 };

button_solldatenBtn = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this, "solldatenBtn", session.realSessionID));

edit_chargerefrigerant = new PDAppServerXMLEdit(new PDAppServerXMLEditInfo(this, null, "chargerefrigerant", "", session.realSessionID)) {
   public String processOutput(String inString) {
       return chargerefrigerant_processOutput(inString);
   }
 };

edit_recovery_amount = new PDAppServerXMLEdit(new PDAppServerXMLEditInfo(this, null, "recovery_amount", "", session.realSessionID)) {
   public String processOutput(String inString) {
       return recovery_amount_processOutput(inString);
   }
 };

edit_evacuation_time = new PDAppServerXMLEdit(new PDAppServerXMLEditInfo(this, null, "evacuation_time", "", session.realSessionID)) {
   public String processOutput(String inString) {
       return evacuation_time_processOutput(inString);
   }
 };

edit_oil_amount = new PDAppServerXMLEdit(new PDAppServerXMLEditInfo(this, null, "oil_amount", "", session.realSessionID)) {
   public String processOutput(String inString) {
       return oil_amount_processOutput(inString);
   }
 };

edit_dye_amount = new PDAppServerXMLEdit(new PDAppServerXMLEditInfo(this, null, "dye_amount", "", session.realSessionID)) {
   public String processOutput(String inString) {
       return dye_amount_processOutput(inString);
   }
 };

// The oil-vessel and dye-vessel comboboxes reuse the same "ID" and "MODE" field names as
// recovery_mode, so their lists must expose those columns unless the conversion hooks remap them.
combobox_oil_vessel = new PDAppServerXMLComboboxList(new PDAppServerXMLComboboxListInfo(this, WOW_CooliusPC_OilVesselListRAM, "oil_vessel", "ID", "MODE", session.realSessionID)) {
   public String processOutput(String inString) {
       return oil_vessel_processOutput(inString);
   }
   public String[] convertVirtualFieldnames(String[] fieldnames) {
       return oil_vessel_convertVirtualFieldnames(fieldnames);
   }
   public PDAppServerListRow convertVirtualListRow(PDAppServerListRow listRow) {
       return oil_vessel_convertVirtualListRow(listRow);
   }
 };

combobox_dye_vessel = new PDAppServerXMLComboboxList(new PDAppServerXMLComboboxListInfo(this, WOW_CooliusPC_DyeVesselListRAM, "dye_vessel", "ID", "MODE", session.realSessionID)) {
   public String processOutput(String inString) {
       return dye_vessel_processOutput(inString);
   }
   public String[] convertVirtualFieldnames(String[] fieldnames) {
       return dye_vessel_convertVirtualFieldnames(fieldnames);
   }
   public PDAppServerListRow convertVirtualListRow(PDAppServerListRow listRow) {
       return dye_vessel_convertVirtualListRow(listRow);
   }
 };

// oil_mode is an edit field, not a combobox, so it has no list datasource and only an output hook.
edit_oil_mode = new PDAppServerXMLEdit(new PDAppServerXMLEditInfo(this, null, "oil_mode", "", session.realSessionID)) {
   public String processOutput(String inString) {
       return oil_mode_processOutput(inString);
   }
 };

  }

  /**
   * The subclass must write the mask content into xmlContainer here; each handler can throw
   * PDAppServerException to abort the request.
   */
  public abstract void show(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

  public abstract void onCancel(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

  public abstract void onStart(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

  public abstract void onRecoveryMode(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

  public abstract void onChangeOilVessel(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

  public abstract void onSolldaten(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

  public abstract void onChangeDyeVessel(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;


  /**
   * Returns the fixed name for this mask.
   */
  public java.lang.String getMaskName() {
    return "automaticservice_ranges_step";
  }


  /**
   * Only switches the container to the "valueupdate" draw mode and adds no widgets itself.
   */
  public void valueupdate(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
    xmlContainer.setDrawMode("valueupdate");
  }

  /**
   * Default output hooks return the string they receive unchanged; for example, "12" comes back as
   * "12".
   */
  protected String TCLabel1_processOutput(String inString) {
    return inString;
  }

  protected String TCLabel2_processOutput(String inString) {
    return inString;
  }

  protected String TCLabel3_processOutput(String inString) {
    return inString;
  }

  protected String TCLabel4_processOutput(String inString) {
    return inString;
  }

  protected String TCLabel9_processOutput(String inString) {
    return inString;
  }

  protected String TCLabel10_processOutput(String inString) {
    return inString;
  }

  protected String TCLabel15_processOutput(String inString) {
    return inString;
  }

  protected String TCLabel16_processOutput(String inString) {
    return inString;
  }

  protected String TCLabel17_processOutput(String inString) {
    return inString;
  }

  protected String TCLabel18_processOutput(String inString) {
    return inString;
  }

  protected String TCLabel19_processOutput(String inString) {
    return inString;
  }

  protected String TCLabel11_processOutput(String inString) {
    return inString;
  }

  protected String TCLabel13_processOutput(String inString) {
    return inString;
  }

  protected String TCLabel5_processOutput(String inString) {
    return inString;
  }

  protected String TCLabel6_processOutput(String inString) {
    return inString;
  }

  protected String TCLabel7_processOutput(String inString) {
    return inString;
  }

  protected String recovery_mode_processOutput(String inString) {
    return inString;
  }

  /**
   * Identity conversions: the same array and row object are returned, so the combobox uses the
   * datasource's field names and rows as they are.
   */
  protected String[] recovery_mode_convertVirtualFieldnames(String[] fieldnames) {
    return fieldnames;
  }

  protected PDAppServerListRow recovery_mode_convertVirtualListRow(PDAppServerListRow listRow) {
     return listRow;
  }

  /**
   * Edit output hooks also pass values through untouched until a subclass overrides them.
   */
  protected String prechargerefrigerant_processOutput(String inString) {
    return inString;
  }

  protected String leak_test_time_processOutput(String inString) {
    return inString;
  }

  protected String chargerefrigerant_processOutput(String inString) {
    return inString;
  }

  protected String recovery_amount_processOutput(String inString) {
    return inString;
  }

  protected String evacuation_time_processOutput(String inString) {
    return inString;
  }

  protected String oil_amount_processOutput(String inString) {
    return inString;
  }

  protected String dye_amount_processOutput(String inString) {
    return inString;
  }

  protected String oil_vessel_processOutput(String inString) {
    return inString;
  }

  /**
   * Oil-vessel combobox conversion hooks; defaults return their argument.
   */
  protected String[] oil_vessel_convertVirtualFieldnames(String[] fieldnames) {
    return fieldnames;
  }

  protected PDAppServerListRow oil_vessel_convertVirtualListRow(PDAppServerListRow listRow) {
     return listRow;
  }

  protected String dye_vessel_processOutput(String inString) {
    return inString;
  }

  /**
   * Dye-vessel combobox conversion hooks; defaults return their argument.
   */
  protected String[] dye_vessel_convertVirtualFieldnames(String[] fieldnames) {
    return fieldnames;
  }

  protected PDAppServerListRow dye_vessel_convertVirtualListRow(PDAppServerListRow listRow) {
     return listRow;
  }

  /**
   * Output hook for the oil_mode edit; the default echoes its input.
   */
  protected String oil_mode_processOutput(String inString) {
    return inString;
  }
}
