package lorreVel.masks;

import AppServer.basic.FileManager;
import AppServer.basic.PDAppServerException;
import AppServer.basic.PDAppServerXMLButton;
import AppServer.basic.PDAppServerXMLButtonInfo;
import AppServer.basic.PDAppServerXMLImage;
import AppServer.basic.PDAppServerXMLImageInfo;
import AppServer.basic.Session;
import AppServer.display_logic.PDMaskEquivalent;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.util.Hashtable;

/**
 * This is the base class for mask implementations.
 */

public abstract class Mask_maintenance_menu_stepStub extends PDMaskEquivalent {
    
    /**
     * Built here but not changed by Mask_maintenance_menu_stepImpl.
     */
    protected PDAppServerXMLImage image_TCImage1;
    /**
     * Per the Javadoc below, TCButton1 to TCButton6 map in order to onParameter,
     * onParameterService, on100H, on300H, onRefrigerantManagement and onCalibration.
     */
    protected PDAppServerXMLButton button_TCButton1;
    protected PDAppServerXMLButton button_TCButton2;
    protected PDAppServerXMLButton button_TCButton3;
    protected PDAppServerXMLButton button_TCButton4;
    protected PDAppServerXMLButton button_TCButton5;
    protected PDAppServerXMLButton button_TCButton6;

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
    public Mask_maintenance_menu_stepStub(Session session, String instance) throws PDAppServerException {
        // The session must hold a FileManager under "fileManager", or the cast throws
        // ClassCastException.
        super(instance, (FileManager) session.getParam("fileManager"));
        // The string names tie each widget to this mask and must match the layout's element names.
        image_TCImage1 = new PDAppServerXMLImage(new PDAppServerXMLImageInfo(this, null, "TCImage1", "", session.realSessionID));
        // The Impl's onError and onReconnect walk these six buttons by hand. A new button here
        // also needs a line in both of them.
        button_TCButton1 = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this, "TCButton1", session.realSessionID));
        button_TCButton2 = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this, "TCButton2", session.realSessionID));
        button_TCButton3 = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this, "TCButton3", session.realSessionID));
        button_TCButton4 = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this, "TCButton4", session.realSessionID));
        button_TCButton5 = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this, "TCButton5", session.realSessionID));
        button_TCButton6 = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this, "TCButton6", session.realSessionID));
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
    * This method is called when the Button_TCButton1 was pressed.
    *
    * @param session       current session
    * @param params        current params
    * @param xmlContainer  XML DOM object that stores the XML of the mask
    *
    * @throws PDAppServerException if an error occurs
    */
    public abstract void onParameter(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;
    
    /**
    * This method is called when the Button_TCButton2 was pressed.
    *
    * @param session       current session
    * @param params        current params
    * @param xmlContainer  XML DOM object that stores the XML of the mask
    *
    * @throws PDAppServerException if an error occurs
    */
    public abstract void onParameterService(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;
    
    /**
    * This method is called when the Button_TCButton3 was pressed.
    *
    * @param session       current session
    * @param params        current params
    * @param xmlContainer  XML DOM object that stores the XML of the mask
    *
    * @throws PDAppServerException if an error occurs
    */
    public abstract void on100H(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;
    
    /**
    * This method is called when the Button_TCButton4 was pressed.
    *
    * @param session       current session
    * @param params        current params
    * @param xmlContainer  XML DOM object that stores the XML of the mask
    *
    * @throws PDAppServerException if an error occurs
    */
    public abstract void on300H(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;
    
    /**
    * This method is called when the Button_TCButton5 was pressed.
    *
    * @param session       current session
    * @param params        current params
    * @param xmlContainer  XML DOM object that stores the XML of the mask
    *
    * @throws PDAppServerException if an error occurs
    */
    public abstract void onRefrigerantManagement(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;
    
    /**
    * This method is called when the Button_TCButton6 was pressed.
    *
    * @param session       current session
    * @param params        current params
    * @param xmlContainer  XML DOM object that stores the XML of the mask
    *
    * @throws PDAppServerException if an error occurs
    */
    public abstract void onCalibration(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;
    

    /**
       * Returns the name of the mask.
       */
       public String getMaskName() {
        // Fixed name of this mask.
        return "maintenance_menu_step";
       }    
    
    /** re-draw the mask */
    public void valueupdate(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
        // Only sets the draw mode; the caller must insert the values to redraw.
        xmlContainer.setDrawMode("valueupdate");
    }

   
} // class
