/*
 * Declares the widgets of the recovery parameters mask and wires each one to an overridable hook.
 * The list datasource is fetched first because the combobox constructor is given it, together with
 * the field names ID and MODE. Each label, the edit field and the combobox are anonymous
 * subclasses whose output and conversion methods forward to protected methods that return their
 * input unchanged. A subclass alters rendering only by overriding those hooks, and it must supply
 * show, onStart, onCancel and onRecoveryMode.
 */
package lorreVel.masks;

import AppServer.basic.FileManager;
import AppServer.basic.PDAppServerListRow;
import AppServer.display_logic.PDMaskEquivalent;

import java.util.Hashtable;

public abstract class Mask_manualservice_recover_ranges_stepStub extends PDMaskEquivalent
{
	public Mask_manualservice_recover_ranges_stepStub(AppServer.basic.Session session, java.lang.String instance) throws AppServer.basic.PDAppServerException
	{

		// The file manager comes from the session parameter "fileManager". The cast fails if that
		// parameter holds another type.
		super(instance,((FileManager)session.getParam("fileManager")));
		
		
		// Must run before the combobox is built below. Otherwise the combobox would receive a null
		// datasource.
		WOW_CooliusPC_RecoverymodeListRAM = this.getListDatasource(session,"WOW_CooliusPC_RecoverymodeListRAM");
		label_TCLabel1 = new AppServer.basic.PDAppServerXMLLabel(new AppServer.basic.PDAppServerXMLLabelInfo(this,null,"TCLabel1","",session.realSessionID))
		{
			public String processOutput(String outString)
			{
				return TCLabel1_processOutput(outString);
			}	
		};
	
		label_TCLabel17 = new AppServer.basic.PDAppServerXMLLabel(new AppServer.basic.PDAppServerXMLLabelInfo(this,null,"TCLabel17","",session.realSessionID))
		{
			public String processOutput(String outString)
			{
				return TCLabel17_processOutput(outString);
			}	
		};
	
		label_TCLabel18 = new AppServer.basic.PDAppServerXMLLabel(new AppServer.basic.PDAppServerXMLLabelInfo(this,null,"TCLabel18","",session.realSessionID))
		{
			public String processOutput(String outString)
			{
				return TCLabel18_processOutput(outString);
			}	
		};
	
		label_TCLabel2 = new AppServer.basic.PDAppServerXMLLabel(new AppServer.basic.PDAppServerXMLLabelInfo(this,null,"TCLabel2","",session.realSessionID))
		{
			public String processOutput(String outString)
			{
				return TCLabel2_processOutput(outString);
			}	
		};
	
		// The buttons get no output hooks. Their events map to the abstract handlers declared
		// below.
		button_backBtn = new AppServer.basic.PDAppServerXMLButton(new AppServer.basic.PDAppServerXMLButtonInfo(this,"backBtn",session.realSessionID));
		button_TCButton4 = new AppServer.basic.PDAppServerXMLButton(new AppServer.basic.PDAppServerXMLButtonInfo(this,"TCButton4",session.realSessionID));
		// The three overrides route field-name conversion, row conversion and output through the
		// recovery_mode_* hooks.
		combobox_recovery_mode = new AppServer.basic.PDAppServerXMLComboboxList(new AppServer.basic.PDAppServerXMLComboboxListInfo(this,WOW_CooliusPC_RecoverymodeListRAM,"recovery_mode","ID","MODE",session.realSessionID))
		{
			public String[]convertVirtualFieldnames(String[] virtualNames)
			{
				return recovery_mode_convertVirtualFieldnames(virtualNames);
			}
		
			public PDAppServerListRow convertVirtualListRow(PDAppServerListRow virtualListRow)
			{
				return recovery_mode_convertVirtualListRow(virtualListRow);
			}
		
			public String processOutput(String outString)
			{
				return recovery_mode_processOutput(outString);
			}	
		};
	
		edit_recovery_amount = new AppServer.basic.PDAppServerXMLEdit(new AppServer.basic.PDAppServerXMLEditInfo(this,null,"recovery_amount","",session.realSessionID))
		{
			public String processOutput(String outString)
			{
				return recovery_amount_processOutput(outString);
			}	
		};
	
	}
	protected AppServer.basic.PDAppServerList WOW_CooliusPC_RecoverymodeListRAM;
	protected AppServer.basic.PDAppServerXMLLabel label_TCLabel1;
	protected AppServer.basic.PDAppServerXMLLabel label_TCLabel17;
	protected AppServer.basic.PDAppServerXMLLabel label_TCLabel18;
	protected AppServer.basic.PDAppServerXMLLabel label_TCLabel2;
	protected AppServer.basic.PDAppServerXMLButton button_backBtn;
	protected AppServer.basic.PDAppServerXMLButton button_TCButton4;
	protected AppServer.basic.PDAppServerXMLComboboxList combobox_recovery_mode;
	protected AppServer.basic.PDAppServerXMLEdit edit_recovery_amount;
	
	public abstract void show(AppServer.basic.Session sessionData, Hashtable xmlData, AppServer.display_logic.XMLDisplayPluginContainer xmlContainer) throws AppServer.basic.PDAppServerException;
	
	/**
	 * Returns the fixed name "manualservice_recover_ranges_step", which identifies this mask.
	 */
	public String getMaskName()
	{
		return "manualservice_recover_ranges_step";
	}
	
	public abstract void onCancel(AppServer.basic.Session sessionData, Hashtable sendData, AppServer.display_logic.XMLDisplayPluginContainer xmlContainer) throws AppServer.basic.PDAppServerException;
	
	public abstract void onStart(AppServer.basic.Session sessionData, Hashtable sendData, AppServer.display_logic.XMLDisplayPluginContainer xmlContainer) throws AppServer.basic.PDAppServerException;
	
	/**
	 * Only switches the container to valueupdate mode, so the client updates values without
	 * redrawing the layout.
	 */
	public void valueupdate(AppServer.basic.Session sessionData, Hashtable xmlData, AppServer.display_logic.XMLDisplayPluginContainer xmlContainer) throws AppServer.basic.PDAppServerException
	{
		xmlContainer.setDrawMode("valueupdate");
	}
	
	public abstract void onRecoveryMode(AppServer.basic.Session sessionData, Hashtable xmlData, AppServer.display_logic.XMLDisplayPluginContainer xmlContainer) throws AppServer.basic.PDAppServerException;
	
	// VIRTUAL OUTPUT METHODS
	protected String TCLabel1_processOutput(String outString)
	{
		// Each output hook returns its string unchanged, so rendering stays as produced unless a
		// subclass overrides the hook.
		return outString;
	}
	
	protected String TCLabel17_processOutput(String outString)
	{
		return outString;
	}
	
	protected String TCLabel18_processOutput(String outString)
	{
		return outString;
	}
	
	protected String TCLabel2_processOutput(String outString)
	{
		return outString;
	}
	
	protected String recovery_mode_processOutput(String outString)
	{
		return outString;
	}
	
	protected String recovery_amount_processOutput(String outString)
	{
		return outString;
	}
	
	// VIRTUAL COMBOBOX-METHODS
	protected String[] recovery_mode_convertVirtualFieldnames(String[] originalNames)
	{
		// Returning the names unchanged leaves the combobox fields exactly as given.
		return originalNames;
	}
	
	protected PDAppServerListRow recovery_mode_convertVirtualListRow(PDAppServerListRow originalListRow)
	{
		// Returns the same row object, so list rows reach the combobox unconverted.
		return originalListRow;
	}
	
}
