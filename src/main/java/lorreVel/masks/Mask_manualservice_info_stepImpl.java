/*
 * Displays an info text held by the procedure control in the HTML viewer, with the back button
 * relabelled cancel as the only visible action. show reads the "info" value, and if that text
 * contains message 11463 it also disables the back button. Print and back both end in
 * control.stop, and next does nothing. setProcedureControl must have run before show, onPrint or
 * onPrev.
 */
package lorreVel.masks;

import AppServer.basic.PDAppServerException;
import AppServer.basic.Session;
import AppServer.display_logic.PDMaskEquivalent;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.text.NumberFormat;
import java.util.Hashtable;

import lorreVel.interfaces.InternalAirconProcedureControlInterface;
import lorreVel.interfaces.InternalAirconProcedureStepInterface;

public class Mask_manualservice_info_stepImpl extends Mask_manualservice_info_stepStub implements InternalAirconProcedureStepInterface {
    private InternalAirconProcedureControlInterface control;

    public Mask_manualservice_info_stepImpl(Session session, String name) throws PDAppServerException {
        super(session, name);
    }

    public String getTitle(Session session, Hashtable params, XMLDisplayPluginContainer container) throws PDAppServerException {
        return "Info";
    }

    public void show(Session session, Hashtable params, XMLDisplayPluginContainer container) throws PDAppServerException {
        NumberFormat numberFormat = NumberFormat.getNumberInstance();
        numberFormat.setMaximumFractionDigits(2);
        numberFormat.setMinimumFractionDigits(2);
        // The text is read twice, once for display and once for the check below, and both calls
        // pass the same key and default.
        html_result.setValue(control.getValue("info", "default_info value"));
        // indexOf finds the localized message anywhere in the text; with no match it returns -1
        // and the back button stays enabled.
        if (control.getValue("info", "default_info value").indexOf(application.getMessage(11463, "Oil recovery in process!")) != -1)
        {
            button_backBtn.setVisibleStateDisabled();
        }
        // The label is set even when the button is disabled, so the button still reads cancel.
        button_backBtn.setValue(application.getLabel("#cancel#"));
        container.insertValue(button_backBtn.show(params));
        // Next and print are hidden but still inserted, so the container receives their hidden
        // state.
        button_next.setVisibleState("hidden");
        container.insertValue(button_next.show(params));
        button_print.setVisibleState("hidden");
        container.insertValue(button_print.show(params));
        container.insertValue(html_result.show(params));
        container.insertMask(getMaskLayout());
    }

    /**
     * Print is hidden in show; if it still fires, it does the same as back.
     */
    public void onPrint(Session session, Hashtable params, XMLDisplayPluginContainer container) throws PDAppServerException {
        onPrev(session, params, container);
    }

    public PDMaskEquivalent getMask(Session session, Hashtable params, XMLDisplayPluginContainer container) throws PDAppServerException {
        return this;
    }

    public void setProcedureControl(InternalAirconProcedureControlInterface control, Session session, Hashtable params, XMLDisplayPluginContainer container) throws PDAppServerException {
        this.control = control;
    }

    public void onPrev(Session session, Hashtable params, XMLDisplayPluginContainer container) throws PDAppServerException {
        // Stopping shows the first step of the procedure that uses this step (manual service,
        // automatic service, flushing or quick check).
        control.stop(session, params, container);
    }

    /**
     * Empty body: next is hidden in show, and a next event leaves the step as it is.
     */
    public void onNext(Session session, Hashtable params, XMLDisplayPluginContainer container) throws PDAppServerException {
    }
}
