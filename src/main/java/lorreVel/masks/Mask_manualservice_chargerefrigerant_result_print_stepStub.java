/*
 * Base for the refrigerant-charge result print mask: the constructor reads the FileManager from
 * the session and creates one report widget named manualservice_chargerefrigerant_result, which a
 * subclass fills and renders. show and onClose are left to the subclass, and valueupdate only sets
 * the container's draw mode.
 */
package lorreVel.masks;

import AppServer.basic.FileManager;
import AppServer.basic.PDAppServerException;
import AppServer.basic.PDAppServerXMLReport;
import AppServer.basic.PDAppServerXMLReportInfo;
import AppServer.basic.Session;
import AppServer.display_logic.PDMaskEquivalent;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.util.Hashtable;

public abstract class Mask_manualservice_chargerefrigerant_result_print_stepStub extends PDMaskEquivalent
{
    // report
    protected PDAppServerXMLReport report_manualservice_chargerefrigerant_result;
    
    // constructor
    public Mask_manualservice_chargerefrigerant_result_print_stepStub(Session session, String instance) throws PDAppServerException
    {
        super(instance, (FileManager)session.getParam("fileManager"));
        
        // The report is built once per mask instance, so data added by later print calls goes into
        // this same object.
        report_manualservice_chargerefrigerant_result = new PDAppServerXMLReport(new PDAppServerXMLReportInfo
        (
            this,
            null,
            "manualservice_chargerefrigerant_result",
            session.realSessionID
        ));
    }
    
    // abstract methods
    public abstract void show(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;
    public abstract void onClose(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;
    
    /**
     * A fixed name, independent of the instance string.
     */
    public String getMaskName()
    {
        return "manualservice_chargerefrigerant_result_print_step";
    }
    
    public void valueupdate(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
    {
        xmlContainer.setDrawMode("valueupdate");
    }
    
}
