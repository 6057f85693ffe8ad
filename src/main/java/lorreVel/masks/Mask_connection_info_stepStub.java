/*
 * Declares the base for the "connection_info_step" mask. Its constructor builds one label, one
 * HTML viewer and five buttons, each bound to this mask and to the session's realSessionID, while
 * show and six handlers stay abstract for a subclass. The label and the viewer send processOutput
 * to protected hooks that return their input unchanged, so a subclass alters their output by
 * overriding a hook. The component fields start null and are filled only by this constructor.
 */
package lorreVel.masks;

import AppServer.basic.FileManager;
import AppServer.basic.PDAppServerException;
import AppServer.basic.PDAppServerXMLButton;
import AppServer.basic.PDAppServerXMLButtonInfo;
import AppServer.basic.PDAppServerXMLHTMLViewer;
import AppServer.basic.PDAppServerXMLHTMLViewerInfo;
import AppServer.basic.PDAppServerXMLLabel;
import AppServer.basic.PDAppServerXMLLabelInfo;
import AppServer.basic.Session;
import AppServer.display_logic.PDMaskEquivalent;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.util.Hashtable;

public abstract class Mask_connection_info_stepStub extends PDMaskEquivalent 
{
	public Mask_connection_info_stepStub(Session session,String instance) throws PDAppServerException
	{
		// The FileManager is read from the session's "fileManager" parameter; a value of another
		// type makes this cast throw ClassCastException.
		super(instance, (FileManager)session.getParam("fileManager"));
		label_TCLabel6 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this,null,"TCLabel6","",session.realSessionID))
		{
			public String processOutput(String inString) 
			{
				return TCLabel6_processOutput(inString);
			}
		};
		// The HTML viewer uses the same forwarding pattern as the label, with info_processOutput
		// as its hook.
		html_info = new PDAppServerXMLHTMLViewer(new PDAppServerXMLHTMLViewerInfo(this,null,"info","",session.realSessionID))
		{
			public String processOutput(String inString) 
			{
				return info_processOutput(inString);
			}
		};
		// The five buttons get no processOutput override and differ only by their id strings.
		button_TCButton1 = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this,"TCButton1",session.realSessionID));
		button_TCButton2 = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this,"TCButton2",session.realSessionID));
		button_TCButton3 = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this,"TCButton3",session.realSessionID));
		button_backBtn = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this,"backBtn",session.realSessionID));
		button_TCButton4 = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this,"TCButton4",session.realSessionID));
	}
	public abstract void show(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;
	/**
	 * Field initializers run after super(...) and before the constructor body, so these nulls
	 * never overwrite the components assigned above.
	 */
	protected PDAppServerXMLLabel label_TCLabel6 = null;

	public abstract void onHDND(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;
	protected PDAppServerXMLHTMLViewer html_info = null;
	protected PDAppServerXMLButton button_TCButton1 = null;


	public abstract void onHD(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;
	protected PDAppServerXMLButton button_TCButton2 = null;


	public abstract void onND(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;
	protected PDAppServerXMLButton button_TCButton3 = null;


	public abstract void onCancel(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;
	protected PDAppServerXMLButton button_backBtn = null;


	public abstract void onHyperLinkClick(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;
	public abstract void onInfo(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;
	protected PDAppServerXMLButton button_TCButton4 = null;


	/**
	 * Returns the fixed name "connection_info_step" for this mask type.
	 */
	public String getMaskName()
	{
		return "connection_info_step";
	}

	/**
	 * Sets the "valueupdate" draw mode without inserting any value.
	 */
	public void valueupdate(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
	{
		xmlContainer.setDrawMode("valueupdate");
	}

	protected String TCLabel6_processOutput(String inString) 
	{
		return inString;
	}

	/**
	 * Identity hook for the HTML viewer; a subclass overrides it to rewrite the viewer's output.
	 */
	protected String info_processOutput(String inString) 
	{
		return inString;
	}

}
