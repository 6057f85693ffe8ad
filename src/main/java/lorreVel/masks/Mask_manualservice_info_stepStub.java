package lorreVel.masks;

import AppServer.basic.FileManager;
import AppServer.basic.PDAppServerException;
import AppServer.basic.PDAppServerXMLButton;
import AppServer.basic.PDAppServerXMLButtonInfo;
import AppServer.basic.PDAppServerXMLHTMLViewer;
import AppServer.basic.PDAppServerXMLHTMLViewerInfo;
import AppServer.basic.Session;
import AppServer.display_logic.PDMaskEquivalent;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.util.Hashtable;

/**
* Stub for Mask: Mask_manualservice_info_step 
*/
public abstract class Mask_manualservice_info_stepStub
	extends PDMaskEquivalent
{
	/** PSS: InstanceName of the result element */
	protected PDAppServerXMLHTMLViewer html_result;

	/** PSS: InstanceName of the print element */
	protected PDAppServerXMLButton button_print;

	/** PSS: InstanceName of the backBtn element */
	protected PDAppServerXMLButton button_backBtn;

	/** PSS: InstanceName of the next element */
	protected PDAppServerXMLButton button_next;


	/**
	 * Builds the result viewer and the three buttons. The session must hold a FileManager under
	 * "fileManager", or the cast throws a ClassCastException.
	 */
	public Mask_manualservice_info_stepStub(Session session, String instance)
	  throws PDAppServerException
	{
		super( instance, (FileManager)session.getParam("fileManager") );
  		
    	// The anonymous subclass sends rendering through result_processOutput, so a subclass can
    	// change the output by overriding that hook alone. "result" is the element name and must
    	// match the layout.
    	html_result = new PDAppServerXMLHTMLViewer( new PDAppServerXMLHTMLViewerInfo(this, null, "result", "", session.realSessionID) )
		{
			public String processOutput (String inString)
			{
				return Mask_manualservice_info_stepStub.this.result_processOutput(inString);
			}
		     
	    };
    	// "print", "backBtn" and "next" are layout element names. The backBtn button is handled by
    	// onPrev, not by a method named after it.
    	button_print = new PDAppServerXMLButton( new PDAppServerXMLButtonInfo(this, "print", session.realSessionID) );
    	button_backBtn = new PDAppServerXMLButton( new PDAppServerXMLButtonInfo(this, "backBtn", session.realSessionID) );
    	button_next = new PDAppServerXMLButton( new PDAppServerXMLButtonInfo(this, "next", session.realSessionID) );
    }


	/**
	* Initial show command.
	* Method is abstract, because it is overwriten by the application.
	*
	* @param session Session instance
	* @param params  parameter list
	* @param xmlContainer xml container for this XML document
	*/
	@Override
	public abstract void show(
		Session session,
		Hashtable params,
		XMLDisplayPluginContainer xmlContainer
	)
	throws PDAppServerException;


	/**
	* Command is called if user hits the print button.
	* Method is abstract, because it is overwriten by the application.
	*
	* @param session Session instance
	* @param params  parameter list
	* @param xmlContainer xml container for this XML document
	*/
	public abstract void onPrint(
		Session session,
		Hashtable params,
		XMLDisplayPluginContainer xmlContainer
	)
	throws PDAppServerException;


	/**
	* Command is called if user hits the backBtn button.
	* Method is abstract, because it is overwriten by the application.
	*
	* @param session Session instance
	* @param params  parameter list
	* @param xmlContainer xml container for this XML document
	*/
	public abstract void onPrev(
		Session session,
		Hashtable params,
		XMLDisplayPluginContainer xmlContainer
	)
	throws PDAppServerException;


	/**
	* Command is called if user hits the next button.
	* Method is abstract, because it is overwriten by the application.
	*
	* @param session Session instance
	* @param params  parameter list
	* @param xmlContainer xml container for this XML document
	*/
	public abstract void onNext(
		Session session,
		Hashtable params,
		XMLDisplayPluginContainer xmlContainer
	)
	throws PDAppServerException;


	/**
	* This method returns the name of this mask.
	*/
	public String getMaskName()
	{
		// This is the class name without the "Mask_" prefix and the "Stub" suffix.
		return "manualservice_info_step";
	}


	/**
	* Sets the draw mode of this mask to value update.
	*/
	public void valueupdate(
		Session session,
		Hashtable params,
		XMLDisplayPluginContainer xmlContainer
	)
	throws PDAppServerException
	{
  	
		// Uses the same draw mode string that the subclasses set after updating individual
		// elements.
		xmlContainer.setDrawMode( "valueupdate" );
	}

	// Overwriteable output methods

	protected String result_processOutput(String inString)
	{
		// By default the text is returned unchanged, and a null input comes back as null.
		return (inString);
	}

}
