/*
 * Declares the widgets and data lists of the manualservice_chargerefrigerant_ranges_step mask and
 * leaves its event handlers to a subclass. The constructor looks up two list datasources by name
 * from the session and builds five labels, three buttons and two edit fields, each bound to this
 * mask, a control name and the session's realSessionID. Every label and edit is an anonymous
 * subclass whose processOutput forwards to a protected hook named after the control, and each hook
 * returns its input unchanged until a subclass overrides it. The subclass supplies show, onCancel,
 * onStart and onSolldaten, while valueupdate only switches the container to value-update drawing.
 */
package lorreVel.masks;

import AppServer.basic.FileManager;
import AppServer.basic.PDAppServerException;
import AppServer.basic.PDAppServerList;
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

public abstract class Mask_manualservice_chargerefrigerant_ranges_stepStub extends PDMaskEquivalent
{
    // list datasources
    protected PDAppServerList WOW_2700PCSolldaten;
    /**
     * Both datasources are fetched once in the constructor and then held for all later handler
     * calls on this mask instance.
     */
    protected PDAppServerList WOW_Coolius2700PCCustomDatabaseTable;
    
    // label                                                                     
    protected PDAppServerXMLLabel label_TCLabel4;
    /**
     * Each label is built for the control whose name is the field name without the label_ prefix,
     * e.g. label_TCLabel15 for control TCLabel15.
     */
    protected PDAppServerXMLLabel label_TCLabel15;
    protected PDAppServerXMLLabel label_TCLabel16;
    protected PDAppServerXMLLabel label_TCLabel17;
    protected PDAppServerXMLLabel label_TCLabel18;
    
    // button
    protected PDAppServerXMLButton button_backBtn;
    protected PDAppServerXMLButton button_TCButton4;
    
    // edit                                                                      
    protected PDAppServerXMLEdit edit_prechargerefrigerant;
    
    /**
     * Buttons, unlike labels and edits, are built without a processOutput override, so none of the
     * hooks below applies to them.
     */
    protected PDAppServerXMLButton button_solldatenBtn;
    
    // edit                                                                      
    protected PDAppServerXMLEdit edit_chargerefrigerant;
    
    // constructor
    public Mask_manualservice_chargerefrigerant_ranges_stepStub(Session session, String instance) throws PDAppServerException
    {
        // The FileManager is read from the session under the key fileManager and cast, so a
        // non-null value of another type there would throw a ClassCastException before any widget
        // is built.
        super(instance, (FileManager)session.getParam("fileManager"));
        
        // init list datasources
        WOW_2700PCSolldaten = getListDatasource(session, "WOW_2700PCSolldaten");
        // Each list is resolved by its datasource name through the base class before any widget
        // exists.
        WOW_Coolius2700PCCustomDatabaseTable = getListDatasource(session, "WOW_Coolius2700PCCustomDatabaseTable");
        
        // label                                                                 
        label_TCLabel4 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo
        (
            this,
            null,
            "TCLabel4",
            "",
            session.realSessionID
        ))
        {
            // Overriding processOutput here sends the label's output text through
            // TCLabel4_processOutput, so a subclass can reshape the text without replacing the
            // widget.
            public String processOutput(String inString)
            {
                return TCLabel4_processOutput(inString);
            }
        };
        // Same pattern as TCLabel4; the null argument and the empty text are passed the same way,
        // and only the control name and the hook differ.
        label_TCLabel15 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo
        (
            this,
            null,
            "TCLabel15",
            "",
            session.realSessionID
        ))
        {
            public String processOutput(String inString)
            {
                return TCLabel15_processOutput(inString);
            }
        };
        label_TCLabel16 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo
        (
            this,
            null,
            "TCLabel16",
            "",
            session.realSessionID
        ))
        {
            public String processOutput(String inString)
            {
                return TCLabel16_processOutput(inString);
            }
        };
        label_TCLabel17 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo
        (
            this,
            null,
            "TCLabel17",
            "",
            session.realSessionID
        ))
        {
            public String processOutput(String inString)
            {
                return TCLabel17_processOutput(inString);
            }
        };
        label_TCLabel18 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo
        (
            this,
            null,
            "TCLabel18",
            "",
            session.realSessionID
        ))
        {
            public String processOutput(String inString)
            {
                return TCLabel18_processOutput(inString);
            }
        };
        
        // button
        button_backBtn = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo
        (
            this,
            "backBtn",
            session.realSessionID
        ));
        button_TCButton4 = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo
        (
            this,
            "TCButton4",
            session.realSessionID
        ));
        
        // edit                                                                  
        edit_prechargerefrigerant = new PDAppServerXMLEdit(new PDAppServerXMLEditInfo
        (
            this,
            null,
            "prechargerefrigerant",
            "",
            session.realSessionID
        ))
        {
            // The edit's output goes through prechargerefrigerant_processOutput, which a subclass
            // can override to format the value.
            public String processOutput(String inString)
            {
                return prechargerefrigerant_processOutput(inString);
            }
        };
        
        button_solldatenBtn = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo
        (
            this,
            "solldatenBtn",
            session.realSessionID
        ));
        
        // edit                                                                    
        edit_chargerefrigerant = new PDAppServerXMLEdit(new PDAppServerXMLEditInfo
        (
            this,
            null,
            "chargerefrigerant",
            "",
            session.realSessionID
        ))
        {
            // Same delegation as the prechargerefrigerant edit, using the chargerefrigerant hook.
            public String processOutput(String inString)
            {
                return chargerefrigerant_processOutput(inString);
            }
        };
    }
    
    // abstract methods
    public abstract void show(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;
    /**
     * The handlers are abstract, so a concrete mask must implement all four before it can be
     * instantiated.
     */
    public abstract void onCancel(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;
    public abstract void onStart(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;
    public abstract void onSolldaten(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;
    
    /**
     * Returns a fixed name that does not depend on the instance string passed to the constructor.
     */
    public String getMaskName()
    {
        return "manualservice_chargerefrigerant_ranges_step";
    }
    
    /**
     * Only the container's draw mode is set; no widget or datasource is read or changed here.
     */
    public void valueupdate(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
    {
        xmlContainer.setDrawMode("valueupdate");
    }
    
    //Postprocessors
    // label                                                              
    protected String TCLabel4_processOutput(String inString)
    {
        // The default hooks are identity functions: an input of "12.5" comes back as "12.5", so
        // without an override the label shows exactly the text it was given.
        return inString;
    }
    protected String TCLabel15_processOutput(String inString)
    {
        return inString;
    }
    protected String TCLabel16_processOutput(String inString)
    {
        return inString;
    }
    protected String TCLabel17_processOutput(String inString)
    {
        return inString;
    }
    protected String TCLabel18_processOutput(String inString)
    {
        return inString;
    }
    // edit                                                               
    protected String prechargerefrigerant_processOutput(String inString)
    {
        // Identity by default, like the label hooks.
        return inString;
    }
    // edit                                                               
    protected String chargerefrigerant_processOutput(String inString)
    {
        // Identity by default; override to format the charged amount.
        return inString;
    }
    
}
