/*
 * Declares the base for the "configuration" mask. Its constructor builds six labels, one edit
 * field and five buttons, each bound to this mask and to the session's realSessionID, and leaves
 * show and the five button handlers abstract for a subclass to supply. The labels and the edit
 * field are anonymous subclasses whose processOutput forwards to a protected hook per component;
 * every hook here returns its input unchanged, so a subclass changes a component's output text by
 * overriding its hook. The protected component fields are shared with the subclass and stay null
 * until this constructor has run.
 */
package lorreVel.masks;

import AppServer.basic.FileManager;
import AppServer.basic.PDAppServerException;
import AppServer.basic.PDAppServerXMLButton;
import AppServer.basic.PDAppServerXMLButtonInfo;
import AppServer.basic.PDAppServerXMLEdit;
import AppServer.basic.PDAppServerXMLEditInfo;
import AppServer.basic.PDAppServerXMLLabel;
import AppServer.basic.PDAppServerXMLLabelInfo;
import AppServer.basic.Session;
import AppServer.display_logic.PDMaskEquivalent;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.util.Hashtable;

public abstract class Mask_configurationStub extends PDMaskEquivalent 
{
	public Mask_configurationStub(Session session,String instance) throws PDAppServerException
	{
		// The FileManager comes from the session's "fileManager" parameter; a value of any other
		// type fails this cast with a ClassCastException before any component is built.
		super(instance, (FileManager)session.getParam("fileManager"));
		// Each anonymous subclass sends processOutput to the matching hook below, so overriding
		// TCLabel9_processOutput in a subclass changes this label's output without changing how
		// the label is built.
		label_TCLabel9 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this,null,"TCLabel9","",session.realSessionID))
		{
			public String processOutput(String inString) 
			{
				return TCLabel9_processOutput(inString);
			}
		};
		label_TCLabel2 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this,null,"TCLabel2","",session.realSessionID))
		{
			public String processOutput(String inString) 
			{
				return TCLabel2_processOutput(inString);
			}
		};
		label_TCLabel1 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this,null,"TCLabel1","",session.realSessionID))
		{
			public String processOutput(String inString) 
			{
				return TCLabel1_processOutput(inString);
			}
		};
		label_progress = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this,null,"progress","",session.realSessionID))
		{
			public String processOutput(String inString) 
			{
				return progress_processOutput(inString);
			}
		};
		label_TCLabel8 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this,null,"TCLabel8","",session.realSessionID))
		{
			public String processOutput(String inString) 
			{
				return TCLabel8_processOutput(inString);
			}
		};
		label_TCLabel3 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this,null,"TCLabel3","",session.realSessionID))
		{
			public String processOutput(String inString) 
			{
				return TCLabel3_processOutput(inString);
			}
		};
		// The edit field follows the same forwarding pattern as the labels, with
		// bt_connection_processOutput as its hook.
		edit_bt_connection = new PDAppServerXMLEdit(new PDAppServerXMLEditInfo(this,null,"bt_connection","",session.realSessionID))
		{
			public String processOutput(String inString) 
			{
				return bt_connection_processOutput(inString);
			}
		};
		// Buttons are plain instances with no output hook, so only their id string, such as
		// "searchBtn", tells them apart.
		button_searchBtn = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this,"searchBtn",session.realSessionID));
		button_updateBtn = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this,"updateBtn",session.realSessionID));
		button_copyFirmwareBtn = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this,"copyFirmwareBtn",session.realSessionID));
		button_factorySettingsBtn = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this,"factorySettingsBtn",session.realSessionID));
		button_TCButton1 = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this,"TCButton1",session.realSessionID));
	}
	public abstract void show(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;
	/**
	 * These "= null" initializers run right after super(...) returns and before the constructor
	 * body, so they do not wipe out the components assigned above even though they come later in
	 * the source.
	 */
	protected PDAppServerXMLLabel label_TCLabel9 = null;
	protected PDAppServerXMLLabel label_TCLabel2 = null;
	protected PDAppServerXMLLabel label_TCLabel1 = null;
	protected PDAppServerXMLLabel label_progress = null;
	protected PDAppServerXMLLabel label_TCLabel8 = null;
	protected PDAppServerXMLLabel label_TCLabel3 = null;

	public abstract void onSearch(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;
	protected PDAppServerXMLEdit edit_bt_connection = null;
	protected PDAppServerXMLButton button_searchBtn = null;


	public abstract void onUpdate(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;
	protected PDAppServerXMLButton button_updateBtn = null;


	public abstract void onCopyFirmware(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;
	protected PDAppServerXMLButton button_copyFirmwareBtn = null;


	public abstract void onFactoySettings(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;
	protected PDAppServerXMLButton button_factorySettingsBtn = null;


	public abstract void onDemo(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;
	protected PDAppServerXMLButton button_TCButton1 = null;


	/**
	 * Returns the fixed name "configuration" for this mask type.
	 */
	public String getMaskName()
	{
		return "configuration";
	}

	/**
	 * Only switches the container to the "valueupdate" draw mode and inserts no values itself.
	 */
	public void valueupdate(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
	{
		xmlContainer.setDrawMode("valueupdate");
	}

	/**
	 * Identity hook: it and every other *_processOutput below return the input string unchanged
	 * until a subclass overrides them.
	 */
	protected String TCLabel9_processOutput(String inString) 
	{
		return inString;
	}

	protected String TCLabel2_processOutput(String inString) 
	{
		return inString;
	}

	protected String TCLabel1_processOutput(String inString) 
	{
		return inString;
	}

	protected String progress_processOutput(String inString) 
	{
		return inString;
	}

	protected String TCLabel8_processOutput(String inString) 
	{
		return inString;
	}

	protected String TCLabel3_processOutput(String inString) 
	{
		return inString;
	}

	protected String bt_connection_processOutput(String inString) 
	{
		return inString;
	}

}
