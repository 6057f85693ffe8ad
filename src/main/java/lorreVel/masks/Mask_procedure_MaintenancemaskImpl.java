/*
 * A maintenance procedure mask. show runs the parent's show and then displays the maintenance menu
 * step. The title comes from the "#MAINTENANCE#" label. next, previous and statusChanged have
 * empty bodies, so navigation requests and status callbacks leave this screen unchanged.
 */
package lorreVel.masks;

import AppServer.basic.PDAppServerException;
import AppServer.basic.Session;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.util.Hashtable;

import lorreVel.interfaces.InternalAirconProcedureStepInterface;

public class Mask_procedure_MaintenancemaskImpl
	extends Mask_procedure_functionmaskImpl
{
	public Mask_procedure_MaintenancemaskImpl(Session session, String instance)
	  throws PDAppServerException
	{
        super(session, instance);
	}
	
	public void show(Session session, Hashtable configValues, XMLDisplayPluginContainer xmldisplaypluginContainer)
	  throws PDAppServerException
	{
		// The parent's show runs first, so the maintenance menu is the last step this call
		// displays.
		super.show(session, configValues, xmldisplaypluginContainer);

        showStep((InternalAirconProcedureStepInterface)application.getMask(session,
        		"lorreVel.masks.Mask_maintenance_menu_stepImpl", "values"),
        		session, configValues, xmldisplaypluginContainer);		
	}
	
	public String getTitle(Session session, Hashtable configValues, XMLDisplayPluginContainer xmldisplaypluginContainer)
	  throws PDAppServerException
	{
	    return application.getLabel("#MAINTENANCE#");
	}
	
	public void next(Session session, Hashtable configValues, XMLDisplayPluginContainer xmldisplaypluginContainer)
	  throws PDAppServerException
	{
	}
	
	public void previous(Session session, Hashtable configValues, XMLDisplayPluginContainer xmldisplaypluginContainer)
	  throws PDAppServerException
	{
	}
	
  /**
   * Every argument is ignored; unlike the flushing mask, no status or error code changes the shown
   * step here.
   */
  public void statusChanged(int runningOperation, int runningOperationStatus, int errorCode, double highPressureValue, double lowPressureValue, double recoveredAmount, double recoveredOil, double chargedRefrigerant, double oilInjected, double dyeInjected, Session session, Hashtable configValues, XMLDisplayPluginContainer xmldisplaypluginContainer)
    throws PDAppServerException
  {
  }
    
}
