package lorreVel.masks;

import AppServer.basic.FileManager;
import AppServer.basic.PDAppServerException;
import AppServer.basic.PDAppServerList;
import AppServer.basic.PDAppServerListRow;
import AppServer.basic.PDAppServerXMLButton;
import AppServer.basic.PDAppServerXMLButtonInfo;
import AppServer.basic.PDAppServerXMLList;
import AppServer.basic.PDAppServerXMLListInfo;
import AppServer.basic.PDAppServerXMLReport;
import AppServer.basic.PDAppServerXMLReportInfo;
import AppServer.basic.Session;
import AppServer.display_logic.PDMaskEquivalent;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.util.Hashtable;

/**
 * Class out of the mask 'usage'.<br>
 * <br>
 * Using of the lists: <br>
 * The list list_parameters use the datasource WOW_2700PCParametersRAMList <br>
 */
public abstract class Mask_usageStub extends PDMaskEquivalent {

	/** all known lists of this mask */
	protected PDAppServerList WOW_2700PCParametersRAMList;

	/** all known objects of this mask (lists, buttons and reports) */
	protected PDAppServerXMLList list_parameters;
	protected PDAppServerXMLButton button_resetBtn;
	protected PDAppServerXMLButton button_backBtn;
	protected PDAppServerXMLButton button_TCButton1;
	protected PDAppServerXMLReport report_usage;
	    
	/**
	 * Init all objects of the mask and initialise them.
	 *
	 * @param session the concrete session
	 * @param toolBarAction the instance string passed to the mask
	 * @throws PDAppServerException possible error
	 */
	public Mask_usageStub(Session session, String toolBarAction) throws PDAppServerException {
		// The FileManager comes from the session under "fileManager"; the cast throws
		// ClassCastException if that key holds another type.
		super(toolBarAction, (FileManager)session.getParam("fileManager"));
		
		/** init the lists and all objects*/
		WOW_2700PCParametersRAMList = this.getListDatasource(session, "WOW_2700PCParametersRAMList");
		// WOW_2700PCParametersRAMList must be fetched first, because the list info takes it as its
		// datasource. Rows are keyed by "ID" and show the NAME and VALUE columns.
		list_parameters = new PDAppServerXMLList(new PDAppServerXMLListInfo(this, WOW_2700PCParametersRAMList, "parameters", "ID", new String[]{"NAME", "VALUE"}, 40, session.realSessionID)) {
			
			// The anonymous subclass forwards each list hook to a protected method of this mask,
			// so subclasses of the stub change the list output by overriding those methods, not
			// the list itself.
			public String processOutput(String fieldname) {
				return Mask_usageStub.this.parameters_processOutput(fieldname);
			}
			public String[] convertVirtualFieldnames(String[] fieldnames) {
				return Mask_usageStub.this.parameters_convertVirtualFieldnames(fieldnames);
			}
			public PDAppServerListRow convertVirtualListRow(PDAppServerListRow row) {
				return Mask_usageStub.this.parameters_convertVirtualListRow(row);
			}
		};
		button_resetBtn = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this, "resetBtn", session.realSessionID));
		button_backBtn = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this, "backBtn", session.realSessionID));
		button_TCButton1 = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this, "TCButton1", session.realSessionID));
		report_usage = new PDAppServerXMLReport(new PDAppServerXMLReportInfo(this, null, "usage", session.realSessionID));
	}

	/**
	 * Empty methods for mask functionalities, they must implemented
	 * in that child-class, which extends this (abstract) stub-class.
	 *
	 * @param session the concrete session 
	 * @param data contains the called toolbar-string
	 * @param pluginContainer is the top of the out-put
	 * @throws PDAppServerException possible error
	 */
	@Override
	abstract public void show(Session session, Hashtable data, XMLDisplayPluginContainer pluginContainer) throws PDAppServerException;
	/**
	 * These handlers have no default here; every concrete subclass must implement all of them.
	 */
	abstract public void onReset(Session session, Hashtable data, XMLDisplayPluginContainer pluginContainer) throws PDAppServerException;
	abstract public void onCancel(Session session, Hashtable data, XMLDisplayPluginContainer pluginContainer) throws PDAppServerException;
	abstract public void onPrint(Session session, Hashtable data, XMLDisplayPluginContainer pluginContainer) throws PDAppServerException;
	abstract public void onClose(Session session, Hashtable data, XMLDisplayPluginContainer pluginContainer) throws PDAppServerException;

	/**
	 * Returns the name of the mask.
	 *
	 * @return the name of the mask, not the project-name (e.g "REQ_ENQ" and not "module.masks.REQ_ENQ_MEQImpl")
	 */
	public String getMaskName() {
		return "usage";
	}
	
	/**
	 * General method for all MEQ-Mask, which initialised the value update action.
	 *
	 * @param session the concrete session 
	 * @param data contains the called toolbar-string
	 * @param pluginContainer is the top of the out-put
	 */
	public void valueupdate(Session session, Hashtable data, XMLDisplayPluginContainer pluginContainer) throws PDAppServerException {
		// Only switches the draw mode; nothing is inserted into the container here.
		pluginContainer.setDrawMode("valueupdate");
	}

	/****************************************************************************************/
	/****************************************************************************************/

	/**
	 * Call-back methods for the lists, which child-classes may override.
	 * By default they pass their input through unchanged.
	 */

	/** In list list_parameters use for the field(s): Value */
	protected String parameters_processOutput(String fieldname) {
		// Identity defaults: each hook hands back its argument as is, so without an override the
		// list shows the datasource values unchanged.
		return fieldname;
	}
	/** In list list_parameters use for the field(s): Value */
	protected String[] parameters_convertVirtualFieldnames(String[] fieldnames) {
		return fieldnames;
	}
	/** In list list_parameters use for the field(s): Value */
	protected PDAppServerListRow parameters_convertVirtualListRow(PDAppServerListRow row) {
		return row;
	}

}
