/*
 * Abstract base for the procedure function mask: the constructor registers four text labels and a
 * connect button against this mask, and subclasses supply show and onConnect. Each label routes
 * its output through a protected hook that returns the text unchanged, so a subclass changes what
 * one label renders by overriding only that hook. The mask name used for this family is fixed
 * regardless of subclass.
 */
package lorreVel.masks;

import AppServer.basic.FileManager;
import AppServer.basic.PDAppServerException;
import AppServer.basic.PDAppServerXMLButton;
import AppServer.basic.PDAppServerXMLButtonInfo;
import AppServer.basic.PDAppServerXMLLabel;
import AppServer.basic.PDAppServerXMLLabelInfo;
import AppServer.basic.Session;
import AppServer.display_logic.PDMaskEquivalent;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.util.Hashtable;

public abstract class Mask_procedure_functionmaskStub extends PDMaskEquivalent {

    protected PDAppServerXMLLabel label_info;
    protected PDAppServerXMLLabel label_info_rechts;
    protected PDAppServerXMLLabel label_TCLabel1;
    protected PDAppServerXMLLabel label_TCLabel2;
    protected PDAppServerXMLButton button_connectBtn;

    public Mask_procedure_functionmaskStub(Session session, String instance) throws PDAppServerException {
        // The session must carry a FileManager under "fileManager"; the value is cast, so any
        // other type fails here before any label is built.
        super(instance,(FileManager) session.getParam("fileManager"));
        // Each anonymous subclass overrides processOutput only to call the matching hook below;
        // Java dispatches that call at run time, so hook overrides in subclasses take effect even
        // though the labels are created in this constructor.
        label_info = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "info", "", session.realSessionID)) {

            public String processOutput(String value) {
                return info_processOutput(value);
            }
        };
        label_info_rechts = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "info_rechts", "", session.realSessionID)) {

            public String processOutput(String value) {
                return info_rechts_processOutput(value);
            }
        };
        label_TCLabel1 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "TCLabel1", "", session.realSessionID)) {

            public String processOutput(String value) {
                return TCLabel1_processOutput(value);
            }
        };
        label_TCLabel2 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "TCLabel2", "", session.realSessionID)) {

            public String processOutput(String value) {
                return TCLabel2_processOutput(value);
            }
        };
        // Unlike the labels, the button gets no output hook.
        button_connectBtn = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this, "connectBtn", session.realSessionID));
    }

    @Override
    public abstract void show(Session session, Hashtable params, XMLDisplayPluginContainer container) throws PDAppServerException;

    public abstract void onConnect(Session session, Hashtable params, XMLDisplayPluginContainer container) throws PDAppServerException;

    public String getMaskName() {
        return "procedure_functionmask";
    }


    public void valueupdate(Session session, Hashtable params, XMLDisplayPluginContainer container) throws PDAppServerException {
        container.setDrawMode("valueupdate");
    };

    /**
     * Identity by default; an override receives the raw value held by the info label and returns
     * the text to render.
     */
    protected String info_processOutput(String input) {
        return input;
    }

    protected String info_rechts_processOutput(String input) {
        return input;
    }

    protected String TCLabel1_processOutput(String input) {
        return input;
    }

    protected String TCLabel2_processOutput(String input) {
        return input;
    }
}
