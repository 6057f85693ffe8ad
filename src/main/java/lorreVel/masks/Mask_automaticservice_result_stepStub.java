/*
 * Declares the abstract base for the automaticservice_result_step mask. It builds all of the
 * mask's widgets and leaves showing the mask and handling its events to a subclass. The
 * constructor hands the tag name and the session's file manager to PDMaskEquivalent and loads one
 * list datasource. It then creates each widget with this mask as owner and the session's
 * realSessionID. Labels, the HTML viewer and edit fields are anonymous subclasses whose
 * processOutput forwards to a protected per-widget hook, so a subclass can change a displayed
 * value by overriding only that hook. Buttons and the report get no such hook.
 */
package lorreVel.masks;

import AppServer.basic.FileManager;
import AppServer.basic.PDAppServerException;
import AppServer.basic.PDAppServerList;
import AppServer.basic.PDAppServerXMLButton;
import AppServer.basic.PDAppServerXMLButtonInfo;
import AppServer.basic.PDAppServerXMLEdit;
import AppServer.basic.PDAppServerXMLEditInfo;
import AppServer.basic.PDAppServerXMLHTMLViewer;
import AppServer.basic.PDAppServerXMLHTMLViewerInfo;
import AppServer.basic.PDAppServerXMLLabel;
import AppServer.basic.PDAppServerXMLLabelInfo;
import AppServer.basic.PDAppServerXMLReport;
import AppServer.basic.PDAppServerXMLReportInfo;
import AppServer.basic.Session;
import AppServer.display_logic.PDMaskEquivalent;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.util.Hashtable;

/**
 * Concrete masks extend this class and must supply show and the on* handlers. The widget fields
 * and output hooks are ready to use once this constructor returns.
 */
public abstract class Mask_automaticservice_result_stepStub extends PDMaskEquivalent {

    /**
     * Only marks the container's draw mode as "valueupdate" and adds no content. A subclass that
     * must push changed values overrides this method.
     */
    public void valueupdate(Session session,Hashtable parameters,XMLDisplayPluginContainer xmlObject) throws PDAppServerException { xmlObject.setDrawMode( "valueupdate" ); }
    /**
     * The subclass builds the visible mask here, from the session, the request parameters and the
     * target container.
     */
    public abstract void show(Session session,Hashtable parameters,XMLDisplayPluginContainer xmlObject) throws PDAppServerException;
    /**
     * Fixed mask identifier; it equals the tag-name stem of the stub itself and does not depend on
     * the aMaskTagName passed to the constructor.
     */
    public String getMaskName() { return "automaticservice_result_step"; }
    
    /**
     * Filled once in the constructor from getListDatasource under the key "WOW_MechanicsList" and
     * kept for the lifetime of this mask instance.
     */
    protected PDAppServerList WOW_MechanicsList;
    /**
     * Each label field is created in the constructor with the identifier after the "label_"
     * prefix, such as "TCLabel3". Its output passes through the matching TCLabelN_processOutput
     * hook.
     */
    protected PDAppServerXMLLabel label_TCLabel3;
    protected PDAppServerXMLLabel label_TCLabel13;
    protected PDAppServerXMLLabel label_TCLabel8;
    protected PDAppServerXMLLabel label_TCLabel9;
    protected PDAppServerXMLLabel label_TCLabel10;
    protected PDAppServerXMLLabel label_TCLabel12;
    protected PDAppServerXMLLabel label_TCLabel2;
    protected PDAppServerXMLLabel label_TCLabel5;
    protected PDAppServerXMLLabel label_TCLabel6;
    protected PDAppServerXMLLabel label_TCLabel7;
    protected PDAppServerXMLLabel label_TCLabel14;
    protected PDAppServerXMLLabel label_TCLabel15;
    protected PDAppServerXMLLabel label_TCLabel16;
    protected PDAppServerXMLLabel label_TCLabel17;
    protected PDAppServerXMLLabel label_TCLabel19;
    protected PDAppServerXMLLabel label_TCLabel20;
    protected PDAppServerXMLLabel label_TCLabel21;
    protected PDAppServerXMLLabel label_TCLabel22;
    protected PDAppServerXMLLabel label_TCLabel23;
    protected PDAppServerXMLLabel label_TCLabel24;
    protected PDAppServerXMLLabel label_TCLabel25;
    protected PDAppServerXMLLabel label_TCLabel26;
    /**
     * The viewer's output goes through result_processOutput before it is emitted, so HTML produced
     * for "result" can be rewritten in one place.
     */
    protected PDAppServerXMLHTMLViewer html_result;
    /**
     * Buttons only register an identifier with the mask. They have no output hook, and the
     * buttons' handling lives in the abstract on* methods.
     */
    protected PDAppServerXMLButton button_print;
    protected PDAppServerXMLButton button_backBtn;
    protected PDAppServerXMLButton button_next;
    /**
     * Each edit field is registered under the identifier after the "edit_" prefix, and its output
     * is routed through the hook of the same stem, for example edit_vin through vin_processOutput.
     */
    protected PDAppServerXMLEdit edit_carnumber;
    protected PDAppServerXMLEdit edit_vin;
    protected PDAppServerXMLButton button_print_client;
    protected PDAppServerXMLEdit edit_oil_recovery_amount;
    /**
     * Registered under "automaticservice_result" with a null second argument like the other
     * widgets, and without an output override.
     */
    protected PDAppServerXMLReport report_automaticservice_result;
    protected PDAppServerXMLEdit edit_recovery_amount;
    protected PDAppServerXMLEdit edit_leak_time;
    protected PDAppServerXMLEdit edit_time;
    protected PDAppServerXMLEdit edit_oil_soll;
    protected PDAppServerXMLEdit edit_oil_ist;
    protected PDAppServerXMLEdit edit_dye_soll;
    protected PDAppServerXMLEdit edit_dye_ist;
    protected PDAppServerXMLEdit edit_charge_amount;
    protected PDAppServerXMLEdit edit_charged_amount;
    protected PDAppServerXMLButton button_repeatBtn;

    /**
     * Field initialisation happens only after super returns. Any code run inside the super
     * constructor that reads these fields therefore sees null.
     */
    public Mask_automaticservice_result_stepStub( Session session, String aMaskTagName ) throws PDAppServerException {
        // The file manager is read from the session parameter "fileManager" and cast. If that
        // parameter holds another type, a ClassCastException is thrown before any widget exists;
        // if it is absent, null is passed on.
        super( aMaskTagName, (FileManager)session.getParam( "fileManager" ) );
        // Loaded before the widgets, so the list is already available when the first widget is
        // built.
        WOW_MechanicsList = getListDatasource( session, "WOW_MechanicsList" );
        // Pattern used for every label: an anonymous subclass overrides processOutput and calls
        // the protected hook on this mask. Because the hook is looked up dynamically, an override
        // in the concrete subclass takes effect without touching this line.
        label_TCLabel3 = new PDAppServerXMLLabel( new PDAppServerXMLLabelInfo( this, null, "TCLabel3", "", session.realSessionID ) ) { public String processOutput( String aValue ) { return TCLabel3_processOutput( aValue ); }};
        label_TCLabel13 = new PDAppServerXMLLabel( new PDAppServerXMLLabelInfo( this, null, "TCLabel13", "", session.realSessionID ) ) { public String processOutput( String aValue ) { return TCLabel13_processOutput( aValue ); }};
        label_TCLabel8 = new PDAppServerXMLLabel( new PDAppServerXMLLabelInfo( this, null, "TCLabel8", "", session.realSessionID ) ) { public String processOutput( String aValue ) { return TCLabel8_processOutput( aValue ); }};
        label_TCLabel9 = new PDAppServerXMLLabel( new PDAppServerXMLLabelInfo( this, null, "TCLabel9", "", session.realSessionID ) ) { public String processOutput( String aValue ) { return TCLabel9_processOutput( aValue ); }};
        label_TCLabel10 = new PDAppServerXMLLabel( new PDAppServerXMLLabelInfo( this, null, "TCLabel10", "", session.realSessionID ) ) { public String processOutput( String aValue ) { return TCLabel10_processOutput( aValue ); }};
        label_TCLabel12 = new PDAppServerXMLLabel( new PDAppServerXMLLabelInfo( this, null, "TCLabel12", "", session.realSessionID ) ) { public String processOutput( String aValue ) { return TCLabel12_processOutput( aValue ); }};
        label_TCLabel2 = new PDAppServerXMLLabel( new PDAppServerXMLLabelInfo( this, null, "TCLabel2", "", session.realSessionID ) ) { public String processOutput( String aValue ) { return TCLabel2_processOutput( aValue ); }};
        label_TCLabel5 = new PDAppServerXMLLabel( new PDAppServerXMLLabelInfo( this, null, "TCLabel5", "", session.realSessionID ) ) { public String processOutput( String aValue ) { return TCLabel5_processOutput( aValue ); }};
        label_TCLabel6 = new PDAppServerXMLLabel( new PDAppServerXMLLabelInfo( this, null, "TCLabel6", "", session.realSessionID ) ) { public String processOutput( String aValue ) { return TCLabel6_processOutput( aValue ); }};
        label_TCLabel7 = new PDAppServerXMLLabel( new PDAppServerXMLLabelInfo( this, null, "TCLabel7", "", session.realSessionID ) ) { public String processOutput( String aValue ) { return TCLabel7_processOutput( aValue ); }};
        label_TCLabel14 = new PDAppServerXMLLabel( new PDAppServerXMLLabelInfo( this, null, "TCLabel14", "", session.realSessionID ) ) { public String processOutput( String aValue ) { return TCLabel14_processOutput( aValue ); }};
        label_TCLabel15 = new PDAppServerXMLLabel( new PDAppServerXMLLabelInfo( this, null, "TCLabel15", "", session.realSessionID ) ) { public String processOutput( String aValue ) { return TCLabel15_processOutput( aValue ); }};
        label_TCLabel16 = new PDAppServerXMLLabel( new PDAppServerXMLLabelInfo( this, null, "TCLabel16", "", session.realSessionID ) ) { public String processOutput( String aValue ) { return TCLabel16_processOutput( aValue ); }};
        label_TCLabel17 = new PDAppServerXMLLabel( new PDAppServerXMLLabelInfo( this, null, "TCLabel17", "", session.realSessionID ) ) { public String processOutput( String aValue ) { return TCLabel17_processOutput( aValue ); }};
        label_TCLabel19 = new PDAppServerXMLLabel( new PDAppServerXMLLabelInfo( this, null, "TCLabel19", "", session.realSessionID ) ) { public String processOutput( String aValue ) { return TCLabel19_processOutput( aValue ); }};
        label_TCLabel20 = new PDAppServerXMLLabel( new PDAppServerXMLLabelInfo( this, null, "TCLabel20", "", session.realSessionID ) ) { public String processOutput( String aValue ) { return TCLabel20_processOutput( aValue ); }};
        label_TCLabel21 = new PDAppServerXMLLabel( new PDAppServerXMLLabelInfo( this, null, "TCLabel21", "", session.realSessionID ) ) { public String processOutput( String aValue ) { return TCLabel21_processOutput( aValue ); }};
        label_TCLabel22 = new PDAppServerXMLLabel( new PDAppServerXMLLabelInfo( this, null, "TCLabel22", "", session.realSessionID ) ) { public String processOutput( String aValue ) { return TCLabel22_processOutput( aValue ); }};
        label_TCLabel23 = new PDAppServerXMLLabel( new PDAppServerXMLLabelInfo( this, null, "TCLabel23", "", session.realSessionID ) ) { public String processOutput( String aValue ) { return TCLabel23_processOutput( aValue ); }};
        label_TCLabel24 = new PDAppServerXMLLabel( new PDAppServerXMLLabelInfo( this, null, "TCLabel24", "", session.realSessionID ) ) { public String processOutput( String aValue ) { return TCLabel24_processOutput( aValue ); }};
        label_TCLabel25 = new PDAppServerXMLLabel( new PDAppServerXMLLabelInfo( this, null, "TCLabel25", "", session.realSessionID ) ) { public String processOutput( String aValue ) { return TCLabel25_processOutput( aValue ); }};
        label_TCLabel26 = new PDAppServerXMLLabel( new PDAppServerXMLLabelInfo( this, null, "TCLabel26", "", session.realSessionID ) ) { public String processOutput( String aValue ) { return TCLabel26_processOutput( aValue ); }};
        // Same delegation as the labels, but the HTML viewer is named "result" and its hook is
        // result_processOutput.
        html_result = new PDAppServerXMLHTMLViewer( new PDAppServerXMLHTMLViewerInfo( this, null, "result", "", session.realSessionID ) ) { public String processOutput( String aValue ) { return result_processOutput( aValue ); }};
        // Button info takes only owner, identifier and session ID, unlike labels and edits, which
        // also take a null and an empty string.
        button_print = new PDAppServerXMLButton( new PDAppServerXMLButtonInfo( this, "print", session.realSessionID ) );
        button_backBtn = new PDAppServerXMLButton( new PDAppServerXMLButtonInfo( this, "backBtn", session.realSessionID ) );
        button_next = new PDAppServerXMLButton( new PDAppServerXMLButtonInfo( this, "next", session.realSessionID ) );
        // Edit fields follow the label pattern: the override sends each output value through the
        // hook named after the field's identifier.
        edit_carnumber = new PDAppServerXMLEdit( new PDAppServerXMLEditInfo( this, null, "carnumber", "", session.realSessionID ) ) { public String processOutput( String aValue ) { return carnumber_processOutput( aValue ); }
};
        edit_vin = new PDAppServerXMLEdit( new PDAppServerXMLEditInfo( this, null, "vin", "", session.realSessionID ) ) { public String processOutput( String aValue ) { return vin_processOutput( aValue ); }
};
        button_print_client = new PDAppServerXMLButton( new PDAppServerXMLButtonInfo( this, "print_client", session.realSessionID ) );
        edit_oil_recovery_amount = new PDAppServerXMLEdit( new PDAppServerXMLEditInfo( this, null, "oil_recovery_amount", "", session.realSessionID ) ) { public String processOutput( String aValue ) { return oil_recovery_amount_processOutput( aValue ); }
};
        // The report info has no empty-string argument, so its constructor signature differs from
        // the edit and label infos.
        report_automaticservice_result = new PDAppServerXMLReport( new PDAppServerXMLReportInfo( this, null, "automaticservice_result", session.realSessionID ) );
        edit_recovery_amount = new PDAppServerXMLEdit( new PDAppServerXMLEditInfo( this, null, "recovery_amount", "", session.realSessionID ) ) { public String processOutput( String aValue ) { return recovery_amount_processOutput( aValue ); }
};
        edit_leak_time = new PDAppServerXMLEdit( new PDAppServerXMLEditInfo( this, null, "leak_time", "", session.realSessionID ) ) { public String processOutput( String aValue ) { return leak_time_processOutput( aValue ); }
};
        edit_time = new PDAppServerXMLEdit( new PDAppServerXMLEditInfo( this, null, "time", "", session.realSessionID ) ) { public String processOutput( String aValue ) { return time_processOutput( aValue ); }
};
        edit_oil_soll = new PDAppServerXMLEdit( new PDAppServerXMLEditInfo( this, null, "oil_soll", "", session.realSessionID ) ) { public String processOutput( String aValue ) { return oil_soll_processOutput( aValue ); }
};
        edit_oil_ist = new PDAppServerXMLEdit( new PDAppServerXMLEditInfo( this, null, "oil_ist", "", session.realSessionID ) ) { public String processOutput( String aValue ) { return oil_ist_processOutput( aValue ); }
};
        edit_dye_soll = new PDAppServerXMLEdit( new PDAppServerXMLEditInfo( this, null, "dye_soll", "", session.realSessionID ) ) { public String processOutput( String aValue ) { return dye_soll_processOutput( aValue ); }
};
        edit_dye_ist = new PDAppServerXMLEdit( new PDAppServerXMLEditInfo( this, null, "dye_ist", "", session.realSessionID ) ) { public String processOutput( String aValue ) { return dye_ist_processOutput( aValue ); }
};
        edit_charge_amount = new PDAppServerXMLEdit( new PDAppServerXMLEditInfo( this, null, "charge_amount", "", session.realSessionID ) ) { public String processOutput( String aValue ) { return charge_amount_processOutput( aValue ); }
};
        edit_charged_amount = new PDAppServerXMLEdit( new PDAppServerXMLEditInfo( this, null, "charged_amount", "", session.realSessionID ) ) { public String processOutput( String aValue ) { return charged_amount_processOutput( aValue ); }
};
        // Created last. Like the other buttons it is only registered here, and nothing in this
        // class connects it to onRepeat.
        button_repeatBtn = new PDAppServerXMLButton( new PDAppServerXMLButtonInfo( this, "repeatBtn", session.realSessionID ) );
    }

    /**
     * Each handler receives the same session, request parameters and container as show. Subclasses
     * decide which buttons trigger which handler.
     */
    public abstract void onPrint( Session session,Hashtable parameters,XMLDisplayPluginContainer xmlObject ) throws PDAppServerException;
    public abstract void onPrev( Session session,Hashtable parameters,XMLDisplayPluginContainer xmlObject ) throws PDAppServerException;
    public abstract void onNext( Session session,Hashtable parameters,XMLDisplayPluginContainer xmlObject ) throws PDAppServerException;
    public abstract void onSelectClient( Session session,Hashtable parameters,XMLDisplayPluginContainer xmlObject ) throws PDAppServerException;
    public abstract void onNewClient( Session session,Hashtable parameters,XMLDisplayPluginContainer xmlObject ) throws PDAppServerException;
    public abstract void onSave( Session session,Hashtable parameters,XMLDisplayPluginContainer xmlObject ) throws PDAppServerException;
    public abstract void onOpenValves( Session session,Hashtable parameters,XMLDisplayPluginContainer xmlObject ) throws PDAppServerException;
    public abstract void onPrintClient( Session session,Hashtable parameters,XMLDisplayPluginContainer xmlObject ) throws PDAppServerException;
    public abstract void onClose( Session session,Hashtable parameters,XMLDisplayPluginContainer xmlObject ) throws PDAppServerException;
    public abstract void onRepeat( Session session,Hashtable parameters,XMLDisplayPluginContainer xmlObject ) throws PDAppServerException;
    /**
     * Default output hooks return the value unchanged, including null. For example, if TCLabel3
     * receives "12.5", "12.5" is shown unless a subclass overrides this method.
     */
    protected String TCLabel3_processOutput( String aValue ) { return aValue; }
    protected String TCLabel13_processOutput( String aValue ) { return aValue; }
    protected String TCLabel8_processOutput( String aValue ) { return aValue; }
    protected String TCLabel9_processOutput( String aValue ) { return aValue; }
    protected String TCLabel10_processOutput( String aValue ) { return aValue; }
    protected String TCLabel12_processOutput( String aValue ) { return aValue; }
    protected String TCLabel2_processOutput( String aValue ) { return aValue; }
    protected String TCLabel5_processOutput( String aValue ) { return aValue; }
    protected String TCLabel6_processOutput( String aValue ) { return aValue; }
    protected String TCLabel7_processOutput( String aValue ) { return aValue; }
    protected String TCLabel14_processOutput( String aValue ) { return aValue; }
    protected String TCLabel15_processOutput( String aValue ) { return aValue; }
    protected String TCLabel16_processOutput( String aValue ) { return aValue; }
    protected String TCLabel17_processOutput( String aValue ) { return aValue; }
    protected String TCLabel19_processOutput( String aValue ) { return aValue; }
    protected String TCLabel20_processOutput( String aValue ) { return aValue; }
    protected String TCLabel21_processOutput( String aValue ) { return aValue; }
    protected String TCLabel22_processOutput( String aValue ) { return aValue; }
    protected String TCLabel23_processOutput( String aValue ) { return aValue; }
    protected String TCLabel24_processOutput( String aValue ) { return aValue; }
    protected String TCLabel25_processOutput( String aValue ) { return aValue; }
    protected String TCLabel26_processOutput( String aValue ) { return aValue; }
    /**
     * Identity by default. Overriding it lets a subclass post-process the whole HTML string of the
     * result viewer before display.
     */
    protected String result_processOutput( String aValue ) { return aValue; }
    /**
     * Edit-field hooks are identity by default too. Their only caller is each field's own
     * processOutput override.
     */
    protected String carnumber_processOutput( String aValue ) { return aValue; }
    protected String vin_processOutput( String aValue ) { return aValue; }
    protected String oil_recovery_amount_processOutput( String aValue ) { return aValue; }
    protected String recovery_amount_processOutput( String aValue ) { return aValue; }
    protected String leak_time_processOutput( String aValue ) { return aValue; }
    protected String time_processOutput( String aValue ) { return aValue; }
    protected String oil_soll_processOutput( String aValue ) { return aValue; }
    protected String oil_ist_processOutput( String aValue ) { return aValue; }
    protected String dye_soll_processOutput( String aValue ) { return aValue; }
    protected String dye_ist_processOutput( String aValue ) { return aValue; }
    protected String charge_amount_processOutput( String aValue ) { return aValue; }
    protected String charged_amount_processOutput( String aValue ) { return aValue; }

}
