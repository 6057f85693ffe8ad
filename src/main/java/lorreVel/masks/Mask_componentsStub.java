/*
 * Base class of the components mask: it creates the mask's widgets and fixes the mask name and a
 * shared value-update handler. The constructor builds seven labels, five edits and four buttons,
 * each bound to this mask, an element name and the session's realSessionID. Every label and edit
 * is an anonymous subclass that forwards processOutput to its own protected hook. Subclasses
 * supply show and the four button handlers, and may override any hook to change a widget's output
 * text.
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

public abstract class Mask_componentsStub 
	extends PDMaskEquivalent 
{

	/**
	 * Buttons for the four options; the subclass sets their text to the activate or deactivate
	 * label.
	 */
	protected AppServer.basic.PDAppServerXMLButton button_leakBtn;
	protected AppServer.basic.PDAppServerXMLButton button_flushBtn;
	protected AppServer.basic.PDAppServerXMLButton button_oil34Btn;
	protected AppServer.basic.PDAppServerXMLButton button_ref_idBtn;

	/**
	 * Static labels of the mask; they are constructed here, but no other code in this class
	 * changes them.
	 */
	protected AppServer.basic.PDAppServerXMLLabel label_TCLabel9;
	protected AppServer.basic.PDAppServerXMLLabel label_TCLabel5;
	protected AppServer.basic.PDAppServerXMLLabel label_TCLabel1;
	protected AppServer.basic.PDAppServerXMLLabel label_TCLabel2;
	protected AppServer.basic.PDAppServerXMLLabel label_TCLabel3;
	protected AppServer.basic.PDAppServerXMLLabel label_TCLabel4;
	protected AppServer.basic.PDAppServerXMLLabel label_TCLabel8;

	/**
	 * Display fields for the serial number and for the state text of each option.
	 */
	protected AppServer.basic.PDAppServerXMLEdit edit_serial_id;
	protected AppServer.basic.PDAppServerXMLEdit edit_leak;
	protected AppServer.basic.PDAppServerXMLEdit edit_ref_id;
	protected AppServer.basic.PDAppServerXMLEdit edit_oil34;
	protected AppServer.basic.PDAppServerXMLEdit edit_flush;
	
	public Mask_componentsStub( Session session, String instance) throws PDAppServerException
	{
		// The FileManager comes from the session's "fileManager" parameter. The cast throws if
		// that entry holds another type.
		super(instance, (FileManager)session.getParam( "fileManager" ) );

		// The element ids given here ("TCLabel9" and so on) name the widgets. Each anonymous
		// subclass passes processOutput to the matching hook below, so a subclass can alter the
		// text without replacing the widget.
		label_TCLabel9=new PDAppServerXMLLabel( new PDAppServerXMLLabelInfo( this, null, "TCLabel9","", session.realSessionID) ){
			public String processOutput(String inString){return TCLabel9_processOutput((String)inString);}
		};
		label_TCLabel1=new PDAppServerXMLLabel( new PDAppServerXMLLabelInfo( this, null, "TCLabel1","", session.realSessionID) ){
			public String processOutput(String inString){return TCLabel1_processOutput((String)inString);}
		};
		label_TCLabel2=new PDAppServerXMLLabel( new PDAppServerXMLLabelInfo( this, null, "TCLabel2","", session.realSessionID) ){
			public String processOutput(String inString){return TCLabel2_processOutput((String)inString);}
		};
		label_TCLabel3=new PDAppServerXMLLabel( new PDAppServerXMLLabelInfo( this, null, "TCLabel3","", session.realSessionID) ){
			public String processOutput(String inString){return TCLabel3_processOutput((String)inString);}
		};
		label_TCLabel4=new PDAppServerXMLLabel( new PDAppServerXMLLabelInfo( this, null, "TCLabel4","", session.realSessionID) ){
			public String processOutput(String inString){return TCLabel4_processOutput((String)inString);}
		};
		label_TCLabel8=new PDAppServerXMLLabel( new PDAppServerXMLLabelInfo( this, null, "TCLabel8","", session.realSessionID) ){
			public String processOutput(String inString){return TCLabel8_processOutput((String)inString);}
		};
		label_TCLabel5=new PDAppServerXMLLabel( new PDAppServerXMLLabelInfo( this, null, "TCLabel5","", session.realSessionID) ){
			public String processOutput(String inString){return TCLabel5_processOutput((String)inString);}
		};
		edit_serial_id=new PDAppServerXMLEdit( new PDAppServerXMLEditInfo( this, null, "serial_id","", session.realSessionID) ){
			public String processOutput(String inString){return serial_id_processOutput((String)inString);}
		};
		// Buttons get no processOutput hook, and their info objects take only the mask, an id and
		// the session id.
		button_flushBtn=new PDAppServerXMLButton( new PDAppServerXMLButtonInfo( this, "flushBtn", session.realSessionID));
		button_leakBtn=new PDAppServerXMLButton( new PDAppServerXMLButtonInfo( this, "leakBtn", session.realSessionID));
		button_oil34Btn=new PDAppServerXMLButton( new PDAppServerXMLButtonInfo( this, "oil34Btn", session.realSessionID));
		button_ref_idBtn=new PDAppServerXMLButton( new PDAppServerXMLButtonInfo( this, "ref_idBtn", session.realSessionID));
		edit_leak=new PDAppServerXMLEdit( new PDAppServerXMLEditInfo( this, null, "leak","", session.realSessionID) ){
			public String processOutput(String inString){return leak_processOutput((String)inString);}
		};
		edit_flush=new PDAppServerXMLEdit( new PDAppServerXMLEditInfo( this, null, "flush","", session.realSessionID) ){
			public String processOutput(String inString){return flush_processOutput((String)inString);}
		};
		edit_oil34=new PDAppServerXMLEdit( new PDAppServerXMLEditInfo( this, null, "oil34","", session.realSessionID) ){
			public String processOutput(String inString){return oil34_processOutput((String)inString);}
		};
		edit_ref_id=new PDAppServerXMLEdit( new PDAppServerXMLEditInfo( this, null, "ref_id","", session.realSessionID) ){
			public String processOutput(String inString){return ref_id_processOutput((String)inString);}
		};
	}	

	/**
	 * Abstract entry points: show draws the mask and each on* method handles one option button.
	 */
	public abstract void show( Session session, Hashtable parameters, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

	public abstract void onFlush( Session session, Hashtable parameters, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

	public abstract void onLeak( Session session, Hashtable parameters, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

	public abstract void onOil34( Session session, Hashtable parameters, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

	public abstract void onRefId( Session session, Hashtable parameters, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

	public String getMaskName()
	{
		// Fixed name of this mask.
		return "components";
	}
	
	/**
	 * Only switches the response to valueupdate mode, the same mode the subclass sets after
	 * pushing widget values.
	 */
	public void valueupdate(Session session, Hashtable parameters, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
	{
		xmlContainer.setDrawMode("valueupdate");
	}
	/**
	 * Default hooks return their input unchanged, so each widget shows its value exactly as it was
	 * set.
	 */
	protected String TCLabel9_processOutput(String inString) { return inString;} 
	protected String TCLabel1_processOutput(String inString) { return inString;} 
	protected String TCLabel2_processOutput(String inString) { return inString;} 
	protected String TCLabel3_processOutput(String inString) { return inString;} 
	protected String TCLabel4_processOutput(String inString) { return inString;} 
	protected String TCLabel8_processOutput(String inString) { return inString;} 
	protected String TCLabel5_processOutput(String inString) { return inString;} 
	protected String serial_id_processOutput(String inString) { return inString;} 
	protected String leak_processOutput(String inString) { return inString;} 
	protected String flush_processOutput(String inString) { return inString;} 
	protected String oil34_processOutput(String inString) { return inString;} 
	protected String ref_id_processOutput(String inString) { return inString;} 
}
