/*
 * Abstract base of the flushing ranges mask. The constructor creates four labels, two buttons and
 * the flush_time edit, and binds each one to this mask by name and to the session's realSessionID.
 * The labels and the edit send their output through protected hooks that return the text
 * unchanged, so a subclass can rewrite what is shown by overriding a hook. Subclasses must supply
 * show, onCancel and onStart.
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

/**
 * Widgets are protected fields, so subclasses such as the ranges step read and write them
 * directly.
 */
public abstract class Mask_flushing_ranges_stepStub extends PDMaskEquivalent {

        protected PDAppServerXMLLabel label_TCLabel2;
        protected PDAppServerXMLLabel label_TCLabel10;
        protected PDAppServerXMLLabel label_TCLabel17;
        protected PDAppServerXMLLabel label_TCLabel18;
        protected PDAppServerXMLButton button_backBtn;
        protected PDAppServerXMLButton button_TCButton4;
        protected PDAppServerXMLEdit edit_flush_time;

    public Mask_flushing_ranges_stepStub(final Session session, final String _instance) throws PDAppServerException{
        // The FileManager comes from the session's "fileManager" parameter; if that holds another
        // type, the cast throws ClassCastException before any widget is built.
        super(_instance,(FileManager)session.getParam("fileManager"));
        
        // Each label is an anonymous subclass whose processOutput calls the matching hook, so
        // overriding the hook changes the label's text without replacing the widget.
        label_TCLabel2 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "TCLabel2","", session.realSessionID)) {
			public String processOutput(String inString) {
                return TCLabel2_processOutput(inString);
            }
        };
        
        label_TCLabel10 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "TCLabel10","", session.realSessionID)) {
			public String processOutput(String inString) {
                return TCLabel10_processOutput(inString);
            }
        };
        
        label_TCLabel17 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "TCLabel17","", session.realSessionID)) {
			public String processOutput(String inString) {
                return TCLabel17_processOutput(inString);
            }
        };
        
        label_TCLabel18 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "TCLabel18","", session.realSessionID)) {
			public String processOutput(String inString) {
                return TCLabel18_processOutput(inString);
            }
        };
        
        // The buttons have no output hook and are bound only by their names backBtn and TCButton4.
        button_backBtn = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this, "backBtn", session.realSessionID));
        
        button_TCButton4 = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this, "TCButton4", session.realSessionID));
        
        // The flush_time edit uses the same hook pattern as the labels, so its output can be
        // adjusted through flush_time_processOutput.
        edit_flush_time = new PDAppServerXMLEdit(new PDAppServerXMLEditInfo(this, null, "flush_time","", session.realSessionID)) {
			public String processOutput(String inString) {
                return flush_time_processOutput(inString);
            }
        };
        
    }
        
    public abstract void show(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;
	/**
	 * By default each hook returns its input, for example "30" stays "30".
	 */
	protected String TCLabel2_processOutput(String inString){
		return inString;
	}
	protected String TCLabel10_processOutput(String inString){
		return inString;
	}
	protected String TCLabel17_processOutput(String inString){
		return inString;
	}
	protected String TCLabel18_processOutput(String inString){
		return inString;
	}
	/**
	 * Fixed name by which this mask identifies itself, whatever the instance name.
	 */
	public String getMaskName(){
            return "flushing_ranges_step";
        }
	public abstract void onCancel(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;
	public abstract void onStart(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;
	/**
	 * Adds no values, only marks the response as a value update, so nothing on the mask is
	 * redrawn.
	 */
	public void valueupdate(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
	    xmlContainer.setDrawMode("valueupdate");
	}
	protected String flush_time_processOutput(String inString){
		return inString;
	}
}
