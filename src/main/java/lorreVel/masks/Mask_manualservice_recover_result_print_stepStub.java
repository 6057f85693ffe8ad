/*
 * Base for the print step mask. The constructor passes the instance name and the session's
 * fileManager to PDMaskEquivalent, then creates the manualservice_recover_result report bound to
 * the session's realSessionID for the subclass to fill and show. Subclasses supply show and
 * onClose. getMaskName returns the fixed mask name, and valueupdate only sets the valueupdate draw
 * mode.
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

/**
 * Base class for the print selection mask
 */
public abstract class Mask_manualservice_recover_result_print_stepStub extends PDMaskEquivalent {

  // - Members representing XML reports
  protected PDAppServerXMLReport report_manualservice_recover_result;

  // - Constructor
  public Mask_manualservice_recover_result_print_stepStub(Session session, String instance) throws PDAppServerException {
    // The session's fileManager parameter must be a FileManager, or the cast throws
    // ClassCastException before the report is created.
    super(instance, (FileManager)session.getParam("fileManager"));

    // - Create XML reports
    report_manualservice_recover_result = new PDAppServerXMLReport(new PDAppServerXMLReportInfo(this, null, "manualservice_recover_result", session.realSessionID));

  } // End Constructor
  // - Abstract methods for event handlers
  public abstract void show(Session s, Hashtable user_parameters, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

  public abstract void onClose(Session s, Hashtable user_parameters, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

  // - Interface to the server
  public String getMaskName() {
    return "manualservice_recover_result_print_step";

  }

  public void valueupdate(Session s, Hashtable user_parameters, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
    xmlContainer.setDrawMode("valueupdate");
  } // End valueupdate
}
