/*
 * Builds the widgets of the "parameter_protected" mask and leaves its event handling to a
 * subclass. The constructor fetches two list data sources from the session by name, then ties a
 * label, a parameter list, a value combobox and two buttons to this mask, each with the session's
 * realSessionID. The label, list and combobox are anonymous subclasses whose output and field
 * hooks forward to protected methods that hand their input back unchanged, so a subclass alters
 * rendering by overriding those methods instead of the widgets. The concrete subclass must supply
 * show, onSelectParameter, onSave and onCancel.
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
import AppServer.basic.PDAppServerXMLLabel;
import AppServer.basic.PDAppServerXMLLabelInfo;
import AppServer.basic.PDAppServerXMLList;
import AppServer.basic.PDAppServerXMLListInfo;
import AppServer.basic.Session;
import AppServer.display_logic.PDMaskEquivalent;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.util.Hashtable;

public abstract class Mask_parameter_protectedStub
extends PDMaskEquivalent
{
	public Mask_parameter_protectedStub(Session session, String instance)
		throws PDAppServerException
	{
	    // The parent needs the FileManager held in the session under "fileManager"; the cast
	    // throws ClassCastException if that entry holds another type.
	    super(instance, (FileManager)session.getParam("fileManager"));
		// The data sources are fetched before the widgets because list_parameters and
		// combobox_value are built on top of them.
		WOW_2700PCParametersRAMList = getListDatasource(session, "WOW_2700PCParametersRAMList");
		WOW_2700PCValueRAMList = getListDatasource(session, "WOW_2700PCValueRAMList");
		label_TCLabel1 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "TCLabel1", "", session.realSessionID)) {
			public String processOutput(String inString)
			{
				return TCLabel1_processOutput(inString);
			}
		};
		// Rows are keyed by the "ID" column and show the NAME, VALUE and UNIT columns.
		list_parameters = new PDAppServerXMLList(new PDAppServerXMLListInfo(this, WOW_2700PCParametersRAMList, "parameters", "ID", new String[] {
    		"NAME", "VALUE", "UNIT"
		}, 40, session.realSessionID)) {
			public String processOutput(String inString)
			{
				return parameters_processOutput(inString);
			}
			
			public String[] convertVirtualFieldnames(String fieldnames[])
			{
				return parameters_convertVirtualFieldnames(fieldnames);
			}
			
			public PDAppServerListRow convertVirtualListRow(PDAppServerListRow listRow)
			{
				return parameters_convertVirtualListRow(listRow);
			}
		};
		button_saveBtn = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this, "saveBtn", session.realSessionID));
		// The combobox takes its keys from "ID" and its shown text from "VALUE" of the value data
		// source.
		combobox_value = new PDAppServerXMLComboboxList(new PDAppServerXMLComboboxListInfo(this, WOW_2700PCValueRAMList, "value", "ID", "VALUE", session.realSessionID)) {
			public String processOutput(String inString)
			{
				return value_processOutput(inString);
			}
			
			public String[] convertVirtualFieldnames(String fieldnames[])
			{
				return value_convertVirtualFieldnames(fieldnames);
			}
			
			public PDAppServerListRow convertVirtualListRow(PDAppServerListRow listRow)
			{
				return value_convertVirtualListRow(listRow);
			}
		};
		button_backBtn = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this, "backBtn", session.realSessionID));
	}
	
	public abstract void show(Session session, Hashtable table, XMLDisplayPluginContainer xmldisplayplugincontainer)
		throws PDAppServerException;
	
	public abstract void onSelectParameter(Session session, Hashtable table, XMLDisplayPluginContainer xmldisplayplugincontainer)
		throws PDAppServerException;
	
	public abstract void onSave(Session session, Hashtable table, XMLDisplayPluginContainer xmldisplayplugincontainer)
		throws PDAppServerException;
	
	public abstract void onCancel(Session session, Hashtable table, XMLDisplayPluginContainer xmldisplayplugincontainer)
		throws PDAppServerException;
	
	public String getMaskName()
	{
		// A fixed name that does not depend on the instance string given to the constructor.
		return "parameter_protected";
	}
	
	public void valueupdate(Session session, Hashtable table, XMLDisplayPluginContainer xmldisplayplugincontainer)
		throws PDAppServerException
	{
		// Only switches the container's draw mode; the session and table arguments are not read.
		xmldisplayplugincontainer.setDrawMode("valueupdate");
	}
	
	/**
	 * Each default hook returns its input unchanged; overriding one affects only the widget that
	 * forwards to it.
	 */
	protected String TCLabel1_processOutput(String inString)
	{
		return inString;
	}
	
	protected String parameters_processOutput(String inString)
	{
		return inString;
	}
	
	protected String[] parameters_convertVirtualFieldnames(String fieldnames[])
	{
		return fieldnames;
	}
	
	protected PDAppServerListRow parameters_convertVirtualListRow(PDAppServerListRow listRow)
	{
		return listRow;
	}
	
	protected String value_processOutput(String inString)
	{
		return inString;
	}
	
	protected String[] value_convertVirtualFieldnames(String fieldnames[])
	{
		return fieldnames;
	}
	
	protected PDAppServerListRow value_convertVirtualListRow(PDAppServerListRow listRow)
	{
		return listRow;
	}
	
	protected PDAppServerList WOW_2700PCParametersRAMList;
	protected PDAppServerList WOW_2700PCValueRAMList;
	protected PDAppServerXMLLabel label_TCLabel1;
	protected PDAppServerXMLList list_parameters;
	protected PDAppServerXMLButton button_saveBtn;
	protected PDAppServerXMLComboboxList combobox_value;
	protected PDAppServerXMLButton button_backBtn;
}
