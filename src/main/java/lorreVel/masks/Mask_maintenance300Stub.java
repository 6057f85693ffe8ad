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

public abstract class Mask_maintenance300Stub extends PDMaskEquivalent {
    
    /**
     * Named resetBtn, unlike reset100Btn in the 100h stub. The element name in the layout must
     * match this string.
     */
    protected PDAppServerXMLButton button_resetBtn;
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
    public Mask_maintenance300Stub(Session session, String instance) throws PDAppServerException {
        // The session must hold a FileManager under "fileManager", or the cast throws
        // ClassCastException.
        super(instance, (FileManager) session.getParam("fileManager"));
        // The string names tie each widget to this mask and must match the layout's element names.
        button_resetBtn = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this, "resetBtn", session.realSessionID));
        button_backBtn = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this, "backBtn", session.realSessionID));
        // Anonymous subclass that routes output through instructions_processOutput, so subclasses
        // only need to override that hook.
        html_instructions = new PDAppServerXMLHTMLViewer(new PDAppServerXMLHTMLViewerInfo(this, null, "instructions", "", session.realSessionID)) {
            public String processOutput(String inString) {
                // Looked up at output time, so a subclass override applies even though the viewer
                // is built in this constructor.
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
    * This method is called when the Button_resetBtn was pressed.
    *
    * @param session       current session
    * @param params        current params
    * @param xmlContainer  XML DOM object that stores the XML of the mask
    *
    * @throws PDAppServerException if an error occurs
    */
    public abstract void onReset300(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;
    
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
        // Fixed name of this mask; it must differ from the "maintenance100" name of the 100h mask.
        return "maintenance300";
       }    
    
    /** re-draw the mask */
    public void valueupdate(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
        // Only sets the draw mode; the caller must insert the values to redraw.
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
        // Identity by default; override to change the instructions text before display.
        return inString;
    }

   
} // class
