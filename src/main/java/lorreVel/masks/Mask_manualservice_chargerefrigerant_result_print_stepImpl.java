/*
 * Fills and renders the printable result report for a refrigerant charge. A caller first passes
 * client data, the vehicle document and newline-separated key=value lines to setValues, which
 * keeps only the part of each line after its first '='. show then writes the client address, date
 * and time, the firm name, street, city and phone held in session parameters, vehicle data from
 * the document, and the inspector, comment and refrigerant amounts into the report inherited from
 * the stub, renders it into the container and inserts the mask layout. A second print overload
 * offers Windows and ARP as printer variations and runs the same report filling once one is
 * picked; show itself calls the filling step directly with printer 1.
 */
package lorreVel.masks;

import AppServer.basic.PDAppServerException;
import AppServer.basic.Session;
import AppServer.business_logic.Application;
import AppServer.business_logic.CommunicationInterfaceApplication;
import AppServer.display_logic.PDMaskEquivalent;
import AppServer.display_logic.PDMaskInformation;
import AppServer.display_logic.XMLDisplayPluginContainer;
import AppServer.interface_logic.InternalVariationCallbackInterface;
import AppServer.interface_logic.Variation;

import java.util.Hashtable;

import wuerth_auto.application.WuerthAutoApplication;

public class Mask_manualservice_chargerefrigerant_result_print_stepImpl extends Mask_manualservice_chargerefrigerant_result_print_stepStub
{
    PDMaskEquivalent storageSearchClientMask = null;
    PDMaskEquivalent storageClientDetailMask = null;
    
    /**
     * Either may be null; print then skips the client block or the vehicle block.
     */
    private CommunicationInterfaceApplication.CLIENT_INFO clientInfo = null;
    private Application.DOCUMENT document = null;
    private String result_temp;
    private String result_pressure;
    private String mechanic;
    private String dateTime;
    private int klima_type;
    /**
     * Reset to 1 each time the printer chooser is opened and overwritten with the chosen
     * variation's number.
     */
    private int printer;
    /**
     * Filled by setValues and read by position in print: index 1 date, 2 time, 3 inspector, 4
     * comments, 5 target amount, 6 charged amount; index 0 is not read.
     */
    private String[] values;

    // constructor
    public Mask_manualservice_chargerefrigerant_result_print_stepImpl(Session session, String instance) throws PDAppServerException
    {
        super(session, instance);
    }
    
    public String getTitle(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
    {
        // The title text is the application label stored under the key #RESULT#.
        return application.getLabel("#RESULT#");
    }
    
    // implemented abstract methods              
    public void show(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
    {
        // setValues must have run before show, because the report filling reads the values array
        // by index and needs a non-null array with at least seven lines.
        print(1, "", session, params, xmlContainer);
        
        // The layout is inserted after the rendered report value has gone into the container.
        xmlContainer.insertMask(this.getMaskLayout());
    }
    
    // lets the user choose the printer (1 = Windows, 2 = ARP) and then prints
    private void print(final String text ,final Session session, final Hashtable params, final XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
    {
        // Each variation carries its printer number as data, which the callback reads back.
        PrinterVariation[] variations = new PrinterVariation[2];
        variations[0]         = new PrinterVariation("Windows", 1);
        variations[1]         = new PrinterVariation("ARP", 2);
        // The field holds 1 before the chooser appears, so it has a value even if no choice is
        // made.
        printer               = 1;
        
        ((WuerthAutoApplication)application).showVariation(this.getInstance(), variations, new InternalVariationCallbackInterface() 
        {
            public void onVariation(Variation variation, Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException 
            {
                // With a null variation nothing is filled or rendered.
                if (variation == null)
                {
                    return;
                }
                
                // The data was passed as an Integer when the variation was built, so the cast
                // unboxes it; picking the ARP entry sets printer to 2.
                printer = (Integer)((PrinterVariation)variation).data;
                print(printer, text ,session, params, xmlContainer);
            }        
        } ,session, params, xmlContainer);
    }
    
    /**
     * Each call adds every element to the same report object and then renders it with the request
     * params.
     */
    private void print(int printer,final String text ,final Session session, final Hashtable params, final XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
    {
        if (null != clientInfo)
        {
            // The name is NAME1 and a space, each only when NAME1 is set, then NAME2 or nothing.
            report_manualservice_chargerefrigerant_result.addElementData("client_name",  "TEXTBOX" , ("".equals(clientInfo.NAME1) ? "" : clientInfo.NAME1 + (" ")) + ("".equals(clientInfo.NAME2) ? "" : clientInfo.NAME2));
            report_manualservice_chargerefrigerant_result.addElementData("client_street", "TEXTBOX", clientInfo.STREET);
            // CITYCODE "12345" and CITY "Town" give "12345 Town"; an empty CITYCODE drops both the
            // code and its space, leaving "Town".
            report_manualservice_chargerefrigerant_result.addElementData("client_city",   "TEXTBOX", (("".equals(clientInfo.CITYCODE)) ? "" : (clientInfo.CITYCODE + (" "))) + ("".equals(clientInfo.CITY) ? "" : clientInfo.CITY));
        }
        
        // Date and time come from the second and third value lines, already stripped of their keys
        // by setValues.
        report_manualservice_chargerefrigerant_result.addElementData("date", "TEXTBOX", values[1]);
        report_manualservice_chargerefrigerant_result.addElementData("time", "TEXTBOX", values[2]);
        
        // The program name is the label text stored under #CHARGE_REFRIGERANT#.
        report_manualservice_chargerefrigerant_result.addElementData("program", "TEXTBOX", application.getLabel("#CHARGE_REFRIGERANT#"));
        
        //Lieferant ( Bekommt hier die Schlosserei-Adresse )
        report_manualservice_chargerefrigerant_result.addElementData("firmname", "TEXTBOX", "" + session.getParam("r_client_name"));
        // Prefixing "" turns each session object into its String form before it reaches the
        // report.
        report_manualservice_chargerefrigerant_result.addElementData("street", "TEXTBOX", "" + session.getParam("r_client_address"));
        report_manualservice_chargerefrigerant_result.addElementData("city", "TEXTBOX", "" + session.getParam("r_client_city"));
        report_manualservice_chargerefrigerant_result.addElementData("phone", "TEXTBOX", "" + session.getParam("r_client_tel"));
        
        if (null != document)
        {
            report_manualservice_chargerefrigerant_result.addElementData("figure2", "TEXTBOX", document.getManufacturerName());
            // The model name and the selected LITER property are joined with a space; an absent
            // property yields the empty default, so "Golf" gives "Golf ".
            report_manualservice_chargerefrigerant_result.addElementData("figure3", "TEXTBOX", document.getModelName() + (" ") + document.getSystem().getModel().getSelectedProperty("LITER", ""));
            // Engine code, plate number and VIN come from the same selected model properties, each
            // defaulting to an empty string.
            report_manualservice_chargerefrigerant_result.addElementData("figure4", "TEXTBOX", document.getSystem().getModel().getSelectedProperty("MOTOR_CODE", ""));
            report_manualservice_chargerefrigerant_result.addElementData("carNumber", "TEXTBOX", document.getSystem().getModel().getSelectedProperty("PLATE_NUMBER", ""));
            report_manualservice_chargerefrigerant_result.addElementData("vin", "TEXTBOX", document.getSystem().getModel().getSelectedProperty("VIN", ""));
        }

        report_manualservice_chargerefrigerant_result.addElementData("inspector", "TEXTBOX", values[3]);
        // <br> markers in the comment become newlines for the text box, e.g. "ok<br>leak test
        // done" turns into two lines.
        report_manualservice_chargerefrigerant_result.addElementData("comments_value", "TEXTBOX", values[4].replace("<br>", "\n"));
        report_manualservice_chargerefrigerant_result.addElementData("refrigerant_charged", "TEXTBOX", values[6]);
        // The target amount is the sixth value line and the charged amount the seventh, so their
        // input order differs from the order in which they are added here.
        report_manualservice_chargerefrigerant_result.addElementData("refrigerant_soll", "TEXTBOX", values[5]);
        
        // Rendering happens only after all elements are set.
        xmlContainer.insertValue(report_manualservice_chargerefrigerant_result.show(params));
        xmlContainer.setDrawMode("valueupdate");
   }
    
    //event handler
    public void onClose(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
    {
        // Closing delegates to the base class; the stored client, document and values stay in the
        // fields until the next setValues replaces them.
        closeMaskWindow(session, params, xmlContainer);
    }
    
    public PDMaskEquivalent getMask(Session session,Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
    {
        return this;
    }
    
    // values holds "key=value" lines; only the part after '=' is kept
    public void setValues(CommunicationInterfaceApplication.CLIENT_INFO clientInfo, Application.DOCUMENT document, String values)
    {
        this.clientInfo = clientInfo;
        this.document = document;
        
        // Lines are split on \n only, so a line ending in \r\n keeps a trailing \r in its value.
        this.values = values.split("\n");
        
        for (int i = 0; i < this.values.length; i++)
        {
            // indexOf gives -1 when there is no '=', so adding 1 keeps the whole line; only the
            // first '=' counts, so "a=b=c" leaves "b=c", and "soll=850" becomes "850".
            this.values[i] = this.values[i].substring(this.values[i].indexOf("=") + 1);
        }
    }
    
    /**
     * A printer choice whose name is the text shown and whose data is the printer number.
     */
    class PrinterVariation extends Variation
    {
        public PrinterVariation(String name, Object data)
        {
            super(name, data);
            // Every printer entry sets preselectable to false on the base Variation.
            this.preselectable = false;
        }

        public PDMaskInformation getDataMask(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
        {
            // No data mask is supplied for a printer entry.
            return null;
        }
    }
}
