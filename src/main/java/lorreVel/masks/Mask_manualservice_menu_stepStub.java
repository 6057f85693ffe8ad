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

/**
* Stub for Mask: Mask_manualservice_menu_step 
*/
public abstract class Mask_manualservice_menu_stepStub
	extends PDMaskEquivalent
{
	/** PSS: InstanceName of the TCLabel2 element */
	protected PDAppServerXMLLabel label_TCLabel2;

	/** PSS: InstanceName of the TCLabel3 element */
	protected PDAppServerXMLLabel label_TCLabel3;

	/** PSS: InstanceName of the TCLabel1 element */
	protected PDAppServerXMLLabel label_TCLabel1;

	/** PSS: InstanceName of the TCButton1 element */
	protected PDAppServerXMLButton button_TCButton1;

	/** PSS: InstanceName of the TCButton2 element */
	protected PDAppServerXMLButton button_TCButton2;

	/** PSS: InstanceName of the TCButton3 element */
	protected PDAppServerXMLButton button_TCButton3;

	/** PSS: InstanceName of the TCButton4 element */
	protected PDAppServerXMLButton button_TCButton4;

	/** PSS: InstanceName of the high_side element */
	protected PDAppServerXMLEdit edit_high_side;

	/** PSS: InstanceName of the temperature element */
	protected PDAppServerXMLEdit edit_temperature;

	/** PSS: InstanceName of the low_side element */
	protected PDAppServerXMLEdit edit_low_side;


	/**
	 * Creates the labels, the four function buttons and the three edits. The session must hold a
	 * FileManager under "fileManager", or the cast throws a ClassCastException.
	 */
	public Mask_manualservice_menu_stepStub(Session session, String instance)
	  throws PDAppServerException
	{
		super( instance, (FileManager)session.getParam("fileManager") );
  		
    	// Each label is an anonymous subclass that routes processOutput to its own overridable
    	// hook, here TCLabel2_processOutput.
    	label_TCLabel2 = new PDAppServerXMLLabel( new PDAppServerXMLLabelInfo(this, null, "TCLabel2", "", session.realSessionID) )
		{
			public String processOutput (String inString)
			{
				return Mask_manualservice_menu_stepStub.this.TCLabel2_processOutput(inString);
			}
		     
	    };
    	label_TCLabel3 = new PDAppServerXMLLabel( new PDAppServerXMLLabelInfo(this, null, "TCLabel3", "", session.realSessionID) )
		{
			public String processOutput (String inString)
			{
				return Mask_manualservice_menu_stepStub.this.TCLabel3_processOutput(inString);
			}
		     
	    };
    	label_TCLabel1 = new PDAppServerXMLLabel( new PDAppServerXMLLabelInfo(this, null, "TCLabel1", "", session.realSessionID) )
		{
			public String processOutput (String inString)
			{
				return Mask_manualservice_menu_stepStub.this.TCLabel1_processOutput(inString);
			}
		     
	    };
    	// The element names run TCButton1 to TCButton4. Per the Javadoc on the abstract handlers,
    	// these map to onEvacuate, onRecover, onChargeOil and onChargeRefrigerant in that order.
    	// The implementation enables and disables all four together.
    	button_TCButton1 = new PDAppServerXMLButton( new PDAppServerXMLButtonInfo(this, "TCButton1", session.realSessionID) );
    	button_TCButton2 = new PDAppServerXMLButton( new PDAppServerXMLButtonInfo(this, "TCButton2", session.realSessionID) );
    	button_TCButton3 = new PDAppServerXMLButton( new PDAppServerXMLButtonInfo(this, "TCButton3", session.realSessionID) );
    	button_TCButton4 = new PDAppServerXMLButton( new PDAppServerXMLButtonInfo(this, "TCButton4", session.realSessionID) );
    	// The instance names of high_side, temperature and low_side are passed to the procedure
    	// control in the implementation's show. Renaming an element here changes what the control
    	// receives.
    	edit_high_side = new PDAppServerXMLEdit( new PDAppServerXMLEditInfo(this, null, "high_side", "", session.realSessionID) )
		{
			public String processOutput (String inString)
			{
				return Mask_manualservice_menu_stepStub.this.high_side_processOutput(inString);
			}
		     
	    };
    	edit_temperature = new PDAppServerXMLEdit( new PDAppServerXMLEditInfo(this, null, "temperature", "", session.realSessionID) )
		{
			public String processOutput (String inString)
			{
				return Mask_manualservice_menu_stepStub.this.temperature_processOutput(inString);
			}
		     
	    };
    	edit_low_side = new PDAppServerXMLEdit( new PDAppServerXMLEditInfo(this, null, "low_side", "", session.realSessionID) )
		{
			public String processOutput (String inString)
			{
				return Mask_manualservice_menu_stepStub.this.low_side_processOutput(inString);
			}
		     
	    };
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
	* Command is called if user hits the TCButton1 button.
	* Method is abstract, because it is overwriten by the application.
	*
	* @param session Session instance
	* @param params  parameter list
	* @param xmlContainer xml container for this XML document
	*/
	public abstract void onEvacuate(
		Session session,
		Hashtable params,
		XMLDisplayPluginContainer xmlContainer
	)
	throws PDAppServerException;


	/**
	* Command is called if user hits the TCButton2 button.
	* Method is abstract, because it is overwriten by the application.
	*
	* @param session Session instance
	* @param params  parameter list
	* @param xmlContainer xml container for this XML document
	*/
	public abstract void onRecover(
		Session session,
		Hashtable params,
		XMLDisplayPluginContainer xmlContainer
	)
	throws PDAppServerException;


	/**
	* Command is called if user hits the TCButton3 button.
	* Method is abstract, because it is overwriten by the application.
	*
	* @param session Session instance
	* @param params  parameter list
	* @param xmlContainer xml container for this XML document
	*/
	public abstract void onChargeOil(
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
	* Command is called if user hits the TCButton4 button.
	* Method is abstract, because it is overwriten by the application.
	*
	* @param session Session instance
	* @param params  parameter list
	* @param xmlContainer xml container for this XML document
	*/
	public abstract void onChargeRefrigerant(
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
		return "manualservice_menu_step";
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
  	
		// Only the draw mode is set here; no element values are inserted.
		xmlContainer.setDrawMode( "valueupdate" );
	}

	// Overwriteable output methods

	protected String TCLabel2_processOutput(String inString)
	{
		// Each hook is called only from its own element's anonymous processOutput. By default it
		// returns the text unchanged, and a null input comes back as null.
		return (inString);
	}

	protected String TCLabel3_processOutput(String inString)
	{
		return (inString);
	}

	protected String TCLabel1_processOutput(String inString)
	{
		return (inString);
	}

	/**
	 * The edit hooks pass values through unchanged. Override one to change how a single value is
	 * shown without touching the others.
	 */
	protected String high_side_processOutput(String inString)
	{
		return (inString);
	}

	protected String temperature_processOutput(String inString)
	{
		return (inString);
	}

	protected String low_side_processOutput(String inString)
	{
		return (inString);
	}

}
