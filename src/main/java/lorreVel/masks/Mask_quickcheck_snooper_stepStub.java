/*
 * Abstract base for the mode-choice step that builds its widgets from the session: back and next
 * buttons, an in-memory list datasource, and a combobox bound to that list. The combobox's output,
 * fieldname and row hooks call protected methods that return their input unchanged, so a subclass
 * can override them. Subclasses must supply show, onCancel and onNext.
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
import AppServer.basic.Session;
import AppServer.display_logic.PDMaskEquivalent;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.util.Hashtable;

public abstract class Mask_quickcheck_snooper_stepStub extends PDMaskEquivalent {

	protected PDAppServerXMLButton button_backBtn;
	protected PDAppServerXMLButton button_nextBtn;
	protected PDAppServerList WOW_CooliusPC_SnooperChosenListRAM;
	protected PDAppServerXMLComboboxList combobox_snooper_chosen;
	
	public Mask_quickcheck_snooper_stepStub(Session session, String instance) throws PDAppServerException {
		// The file manager is read from the session parameter "fileManager", so the session must
		// already hold it.
		super(instance, (FileManager)session.getParam("fileManager"));
		
		// The datasource must be fetched before the combobox is built, because the combobox info
		// takes it as its list.
		WOW_CooliusPC_SnooperChosenListRAM = getListDatasource(session, "WOW_CooliusPC_SnooperChosenListRAM");
		
		button_backBtn = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this, "backBtn", session.realSessionID));
		button_nextBtn = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this, "nextBtn", session.realSessionID));
		
		// The combobox reads the list's "ID" and "MODE" fields, and this anonymous subclass routes
		// its three hooks to the overridable methods below.
		combobox_snooper_chosen = new PDAppServerXMLComboboxList(new PDAppServerXMLComboboxListInfo(this,WOW_CooliusPC_SnooperChosenListRAM, "snooper_chosen",  "ID", "MODE", session.realSessionID)) {
			public String processOutput(String inString) {
				return Mask_quickcheck_snooper_stepStub.this.snooper_chosen_processOutput(inString);
			}

			public String[] convertVirtualFieldnames(String[] fieldnames) {
				return Mask_quickcheck_snooper_stepStub.this.snooper_chosen_convertVirtualFieldnames(fieldnames);
			}

			public PDAppServerListRow convertVirtualListRow(PDAppServerListRow listRow) {
				return Mask_quickcheck_snooper_stepStub.this.snooper_chosen_convertVirtualListRow(listRow);
			}
		};
		
	
	}
	@Override
	public abstract void show(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

	public abstract void onCancel(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

	public abstract void onNext(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;
	
	/**
	 * A fixed name that does not depend on the instance.
	 */
	public String getMaskName() {
		return "quickcheck_snooper_step";
	}
	
	/**
	 * Only sets draw mode "valueupdate" and adds no values of its own.
	 */
	public void valueupdate(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		xmlContainer.setDrawMode("valueupdate");
	}
	/**
	 * Each of these hooks returns its argument as it came, so the combobox output, field names and
	 * rows stay unchanged unless a subclass overrides them.
	 */
	protected String snooper_chosen_processOutput(String inString){
		return inString;
	} 
	protected String[] snooper_chosen_convertVirtualFieldnames(String[] fieldnames){
		return fieldnames;
	} 

	protected PDAppServerListRow snooper_chosen_convertVirtualListRow(PDAppServerListRow listRow){
		return listRow;
	} 
	
}
