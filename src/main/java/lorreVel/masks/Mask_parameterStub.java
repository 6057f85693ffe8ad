package lorreVel.masks;

import AppServer.basic.FileManager;
import AppServer.basic.PDAppServerException;
import AppServer.basic.PDAppServerListRow;
import AppServer.basic.PDAppServerXMLComboboxListInfo;
import AppServer.basic.PDAppServerXMLListInfo;
import AppServer.basic.Session;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.util.Hashtable;

/**
 * Super class for all parameter masks.
 * 
 */
public abstract class Mask_parameterStub extends AppServer.display_logic.PDMaskEquivalent {

	/**
	 * Creates the data sources and GUI elements of the Mask.
	 *
	 */
	public Mask_parameterStub( Session session, String macroSessionID ) throws PDAppServerException {
        // The cast throws ClassCastException if the session's "fileManager" entry holds another
        // type. A missing entry passes through as null.
        super(macroSessionID, (FileManager)session.getParam("fileManager") );

        // Both data sources are fetched before any widget is built, because the parameter list and
        // the value combobox receive them as constructor arguments. Moving these lines below those
        // constructors would hand the widgets null sources.
        this.WOW_2700PCParametersRAMList = this.getListDatasource(session, "WOW_2700PCParametersRAMList");
        this.WOW_2700PCValueRAMList = this.getListDatasource(session, "WOW_2700PCValueRAMList");
        // Each widget is an anonymous subclass that only forwards to a protected hook below. A
        // concrete mask changes output by overriding the hook, not by subclassing the widget.
        this.label_TCLabel1 = new AppServer.basic.PDAppServerXMLLabel(new AppServer.basic.PDAppServerXMLLabelInfo(this, null, "TCLabel1", "", session.realSessionID)) {
            public String processOutput(String inString) {
                return TCLabel1_processOutput(inString);
            } // End of method processOutput   
        }; // End of xml tag
        // Rows are keyed by the "ID" field, and only "NAME" and "VALUE" are listed as columns.
        // Each field name goes through parameters_convertVirtualFieldnames before use, so an
        // override must keep these names or map them consistently.
        this.list_parameters = new AppServer.basic.PDAppServerXMLList(new PDAppServerXMLListInfo(this, this.WOW_2700PCParametersRAMList, "parameters", "ID", new String[] {"NAME", "VALUE"}, 40, session.realSessionID)) {
            public String processOutput(String inString) {
                return parameters_processOutput(inString);
            } // End of method processOutput   
            public String[] convertVirtualFieldnames(String[] fieldnames) {
                return parameters_convertVirtualFieldnames(fieldnames);
            } // End of method convertVirtualFieldnames   
            public PDAppServerListRow convertVirtualListRow(PDAppServerListRow listRow) {
                return parameters_convertVirtualListRow(listRow);
            } // End of method convertVirtualListRow   
        }; // End of xml tag
        this.button_saveBtn = new AppServer.basic.PDAppServerXMLButton(new AppServer.basic.PDAppServerXMLButtonInfo(this, "saveBtn", session.realSessionID));
        // The combobox keys its entries by "ID" and shows the "VALUE" field of the value list.
        this.combobox_value = new AppServer.basic.PDAppServerXMLComboboxList(new PDAppServerXMLComboboxListInfo(this, this.WOW_2700PCValueRAMList, "value", "ID", "VALUE", session.realSessionID)) {
            public String processOutput(String inString) {
                return value_processOutput(inString);
            } // End of method processOutput   
            public String[] convertVirtualFieldnames(String[] fieldnames) {
                return value_convertVirtualFieldnames(fieldnames);
            } // End of method convertVirtualFieldnames   
            public PDAppServerListRow convertVirtualListRow(PDAppServerListRow listRow) {
                return value_convertVirtualListRow(listRow);
            } // End of method convertVirtualListRow   
        }; // End of xml tag
        this.button_backBtn = new AppServer.basic.PDAppServerXMLButton(new AppServer.basic.PDAppServerXMLButtonInfo(this, "backBtn", session.realSessionID));
    }

	
	/*
	 * The main method of the Mask.
     * 
     * function of this method:
     * 
     * show a list of all parameters of the oven and let the user change values
	 * 
	 * [de_DE] Mask: parameter
     *
	 */
	public abstract void show( Session session, Hashtable macroParams, XMLDisplayPluginContainer pluginContainer ) throws PDAppServerException;

	/*
	 * Called by the Webserver when the XML Event onSelectParameter is encountered and
	 * in the the send Message the Parameter named type is "event."
	 *
	 */
	public abstract void onSelectParameter( Session session, Hashtable macroParams, XMLDisplayPluginContainer pluginContainer ) throws PDAppServerException;

	/*
	 * Called by the Webserver when the XML Event onSave is encountered and
	 * in the the send Message the Parameter named type is "event."
	 *
	 */
	public abstract void onSave( Session session, Hashtable macroParams, XMLDisplayPluginContainer pluginContainer ) throws PDAppServerException;

	/*
	 * Called by the Webserver when the XML Event onCancel is encountered and
	 * in the the send Message the Parameter named type is "event."
	 *
	 */
	public abstract void onCancel( Session session, Hashtable macroParams, XMLDisplayPluginContainer pluginContainer ) throws PDAppServerException;

	/*
	 * Return the name of this mask.
	 *
	 */
	public String getMaskName() { return "parameter"; }

	/**
     * 
     * Update the values of GUI elements in the already opened Mask
     * by switching the draw mode to "valueupdate".
     */
	public void valueupdate( Session session, Hashtable macroParams, XMLDisplayPluginContainer pluginContainer ) throws PDAppServerException {
        // This only switches the draw mode so the already opened mask redraws values in place. No
        // data source is reloaded here.
        pluginContainer.setDrawMode("valueupdate");
    }

    protected AppServer.basic.PDAppServerList WOW_2700PCParametersRAMList;
    protected AppServer.basic.PDAppServerList WOW_2700PCValueRAMList;
    protected AppServer.basic.PDAppServerXMLLabel label_TCLabel1;
    protected AppServer.basic.PDAppServerXMLList list_parameters;
    protected AppServer.basic.PDAppServerXMLButton button_saveBtn;
    protected AppServer.basic.PDAppServerXMLComboboxList combobox_value;
    protected AppServer.basic.PDAppServerXMLButton button_backBtn;

    /**
     * All hooks are identity by default, so the widgets show their data unchanged unless a
     * subclass overrides them.
     */
    protected String TCLabel1_processOutput(String inString) { return inString; }
    protected String parameters_processOutput(String inString) { return inString; }
    protected String[] parameters_convertVirtualFieldnames(String[] fieldnames) { return fieldnames; }
    protected PDAppServerListRow parameters_convertVirtualListRow(PDAppServerListRow listRow) { return listRow; }
    protected String value_processOutput(String inString) { return inString; }
    protected String[] value_convertVirtualFieldnames(String[] fieldnames) { return fieldnames; }
    protected PDAppServerListRow value_convertVirtualListRow(PDAppServerListRow listRow) { return listRow; }

}
