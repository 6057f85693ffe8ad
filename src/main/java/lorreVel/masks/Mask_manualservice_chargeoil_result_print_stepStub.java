/*
 * Abstract base for the result print step: it creates the mask's single report element, named
 * "manualservice_chargeoil_result", and leaves show and onClose to a subclass that fills and
 * renders that report.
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

/*
 * PDAppServer: XML-based business-application server
 *
 * To compile this mask, the class files of the following classes are also needed:
 *   AppServer.basic.FileManager
 *   AppServer.basic.PDAppServerException
 *   AppServer.basic.PDAppServerXMLReport
 *   AppServer.basic.PDAppServerXMLReportInfo
 *   AppServer.basic.Session
 *   AppServer.display_logic.PDMaskEquivalent
 *   AppServer.display_logic.XMLDisplayPluginContainer
 *
 */
public abstract class Mask_manualservice_chargeoil_result_print_stepStub extends PDMaskEquivalent
{
  /**
   * Report element bound to this mask; subclasses add element data to it and render it.
   */
  protected PDAppServerXMLReport report_manualservice_chargeoil_result;
  
  public Mask_manualservice_chargeoil_result_print_stepStub(Session session, String instance) throws PDAppServerException
  {
    // The file manager is taken from the session parameter "fileManager", so that parameter must
    // hold a FileManager.
    super(instance,(FileManager)session.getParam("fileManager"));
    // Built with no data source, so all report content comes from addElementData calls.
    this.report_manualservice_chargeoil_result = new PDAppServerXMLReport(new PDAppServerXMLReportInfo(this,null,"manualservice_chargeoil_result",session.realSessionID));
  }
  
  @Override
  public abstract void    show(Session session,Hashtable params,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;
  public abstract void onClose(Session session,Hashtable params,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;
  
  /**
   * Fixed mask name used to identify this mask.
   */
  public String getMaskName()
  {
    return "manualservice_chargeoil_result_print_step";
  }
  
  /**
   * A value update only switches the container's draw mode and adds no content here.
   */
  public void valueupdate(Session session,Hashtable params,XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
  {
    xmlContainer.setDrawMode("valueupdate");
  }
}
