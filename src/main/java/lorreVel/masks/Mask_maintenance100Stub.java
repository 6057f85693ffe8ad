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
 * This is the base class for mask implementations.
 */

public abstract class Mask_maintenance100Stub extends PDMaskEquivalent {
    
    /**
     * Named reset100Btn here; the 300h stub names its reset button resetBtn, so the two Impl
     * classes cannot share button code.
     */
    protected PDAppServerXMLButton button_reset100Btn;
    protected PDAppServerXMLButton button_backBtn;
    protected PDAppServerXMLHTMLViewer html_instructions;

    /**
    * This method creates a Mask object with the properties
    * that correspond to the given document and name.
    * This method initializes the mask interface.
    *
    * @param session          current session
    * @param instance         mask instance
    *
    * @throws                 PDAppServerException if an error occurs
    */
    public Mask_maintenance100Stub(Session session, String instance) throws PDAppServerException {
        // The session must hold a FileManager under "fileManager". Another type there makes the
        // cast throw ClassCastException.
        super(instance, (FileManager) session.getParam("fileManager"));
        // The string names tie each widget to this mask. They must match the element names the
        // mask layout uses.
        button_reset100Btn = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this, "reset100Btn", session.realSessionID));
        button_backBtn = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this, "backBtn", session.realSessionID));
        // Anonymous subclass so that subclasses change the viewer's output through
        // instructions_processOutput, without subclassing the viewer itself.
        html_instructions = new PDAppServerXMLHTMLViewer(new PDAppServerXMLHTMLViewerInfo(this, null, "instructions", "", session.realSessionID)) {
            public String processOutput(String inString) {
                // Called at output time, so an override in a subclass takes effect even though the
                // viewer is created in this constructor.
                return instructions_processOutput(inString);
            }
        };
    }
    
    /**
        * This method is called when the object must load the visual
        * representation of the mask. It can be used to modifiy the
        * XML, for example to dynamically pass the contents of the
        * language file, or to dynamically modify the visibility of
        * elements.
        *
        * @param session          current session
        * @param params           current params
        * @param xmlContainer     XML DOM object that stores the XML of the
        *                         mask
        *
        * @throws                 PDAppServerException if an error occurs
        */
       public abstract void show(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

/**
    * This method is called when the Button_reset100Btn was pressed.
    *
    * @param session       current session
    * @param params        current params
    * @param xmlContainer  XML DOM object that stores the XML of the mask
    *
    * @throws PDAppServerException if an error occurs
    */
    public abstract void onReset100(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;
    
    /**
    * This method is called when the Button_backBtn was pressed.
    *
    * @param session       current session
    * @param params        current params
    * @param xmlContainer  XML DOM object that stores the XML of the mask
    *
    * @throws              PDAppServerException if an error occurs
    */
    public abstract void onCancel(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;
    

    /**
       * Returns the name of the mask.
       */
       public String getMaskName() {
        // Fixed name of this mask; the 300h stub returns "maintenance300", and the two must
        // differ.
        return "maintenance100";
       }    
    
    /** re-draw the mask */
    public void valueupdate(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
        // Only sets the draw mode; values must be inserted by the caller for anything to change.
        xmlContainer.setDrawMode("valueupdate");
    }

    /**
    * Hook that can be overriden to postprocess the HTMLViewer's text
    * for a style element - instructions. The base implementation does nothing.
    *
    * @param inString HTML text that is to be displayed in the html viewer
    *
    * @return               Modified HTML text
    */
    protected String instructions_processOutput(String inString) {
        // Identity by default; the text reaches the viewer unchanged unless a subclass overrides
        // this.
        return inString;
    }

   
} // class
