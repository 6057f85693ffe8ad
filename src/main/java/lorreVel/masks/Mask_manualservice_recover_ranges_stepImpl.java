/*
 * Shows the recovery parameters step. A mode combobox holds two rows (ids 1 and 2, labelled by the
 * #ALLES# and #AMOUNT# keys), and an amount field with its label is visible only when mode "2" is
 * selected. Start writes error, amount, cycles and pause time into the procedure control's values
 * and then calls startRecover. Cancel returns to the connection step. Both need the control from
 * setProcedureControl.
 */
package lorreVel.masks;

import AppServer.basic.PDAppServerException;
import AppServer.basic.PDAppServerListRow;
import AppServer.basic.PDAppServerRAMList;
import AppServer.basic.Session;
import AppServer.display_logic.PDMaskEquivalent;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.util.Hashtable;

import lorreVel.interfaces.InternalAirconProcedureControlInterface;
import lorreVel.interfaces.InternalAirconProcedureStepInterface;

public class Mask_manualservice_recover_ranges_stepImpl extends Mask_manualservice_recover_ranges_stepStub implements InternalAirconProcedureStepInterface
{

	public Mask_manualservice_recover_ranges_stepImpl(AppServer.basic.Session sessionData, java.lang.String instance) throws AppServer.basic.PDAppServerException
	{

		super(sessionData, instance);
		
	}
	
	/**
	 * Clears the list rows before inserting them so repeated shows do not duplicate them. The
	 * selection is reset to "1" each time, so an earlier amount choice is lost when the step is
	 * entered again.
	 */
	public void show(AppServer.basic.Session sessionData, Hashtable xmlData, AppServer.display_logic.XMLDisplayPluginContainer xmlContainer) throws AppServer.basic.PDAppServerException
	{	

		((PDAppServerRAMList)WOW_CooliusPC_RecoverymodeListRAM).clearListRows();
		((PDAppServerRAMList)WOW_CooliusPC_RecoverymodeListRAM).insertListRow(new PDAppServerListRow(1, new String[] {application.getLabel("#ALLES#")},new String[] {"MODE"}));
		((PDAppServerRAMList)WOW_CooliusPC_RecoverymodeListRAM).insertListRow(new PDAppServerListRow(2, new String[] {application.getLabel("#AMOUNT#")},new String[] {"MODE"}));
		combobox_recovery_mode.setValue("1");
		
		// init
		edit_recovery_amount.setVisibleState(VISIBLE_STATE_HIDDEN);
		label_TCLabel2.setVisibleStateHidden();
		
		// Applies the visibility for the reset mode. It also queues the amount field and label
		// values and sets valueupdate mode on the container during this full show.
		onRecoveryMode(sessionData, xmlData, xmlContainer);
		
		xmlContainer.insertValue(WOW_CooliusPC_RecoverymodeListRAM.show(xmlData));
		
		xmlContainer.insertValue(label_TCLabel2.show(xmlData));
		
		
		xmlContainer.insertMask(getMaskLayout());	
	}
	
	private InternalAirconProcedureControlInterface control;
	
	public void onRecoveryMode(Session sessionData, Hashtable sendData, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
	{
		// Only the exact string "2" shows the amount field. Any other value, including null, hides
		// it.
		if ("2".equals(combobox_recovery_mode.getValue()))
		{
			edit_recovery_amount.setVisibleStateEnabled();
			label_TCLabel2.setVisibleStateEnabled();
		}
		else
		{
			edit_recovery_amount.setVisibleStateHidden();
			label_TCLabel2.setVisibleStateHidden();
		}
		
		xmlContainer.insertValue(edit_recovery_amount.show(sendData));
		xmlContainer.insertValue(label_TCLabel2.show(sendData));
		
		xmlContainer.setDrawMode("valueupdate");
	}
	
	public String getTitle(Session sessionData, Hashtable sendData, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
	{
		return application.getLabel("#RECOVER#") + " - " + application.getLabel("#PARAMETERS#");
	}
	
	public PDMaskEquivalent getMask(AppServer.basic.Session sessionData, Hashtable sendData, AppServer.display_logic.XMLDisplayPluginContainer xmlContainer) throws AppServer.basic.PDAppServerException
	{
		return this;
	}
	
	public void setProcedureControl(InternalAirconProcedureControlInterface control, AppServer.basic.Session sessionData, Hashtable sendData, AppServer.display_logic.XMLDisplayPluginContainer xmlContainer) throws AppServer.basic.PDAppServerException
	{
		this.control = control;
	}
	
	// LIST HERE ALL THE LOGIC THAT SHOULD BE EXECUTED WHEN THE USER PRESSES THE START BUTTON IN THE MASK!
	public void onStart(AppServer.basic.Session sessionData, Hashtable sendData, AppServer.display_logic.XMLDisplayPluginContainer xmlContainer) throws AppServer.basic.PDAppServerException
	{
		control.addValue("error","");
		// In mode "2" the raw text of the amount field is passed. Otherwise the fixed string
		// "25000" is used. The error value is reset to "" on each start.
		control.addValue("recovery_amount","2".equals(combobox_recovery_mode.getValue()) ? edit_recovery_amount.getValue() : "25000");
		
		// Cycles and pause time come from the control and are turned into strings by
		// concatenation, for example "" + 3 gives "3".
		control.addValue("recovery_cycles", "" + control.getREC_CYCLES());
		control.addValue("recovery_pausetime", "" + control.getREC_PAUSE_TIME());
		
		// All values are added before startRecover so they are already in the control when the
		// recovery begins.
		control.startRecover(sessionData, sendData, xmlContainer);
	
	}
	
	// LIST HERE ALL THE LOGIC THAT SHOULD BE EXECUTED WHEN THE USER PRESSES THE Cancel BUTTON IN THE MASK!
	public void onCancel(AppServer.basic.Session sessionData, Hashtable sendData, AppServer.display_logic.XMLDisplayPluginContainer xmlContainer) throws AppServer.basic.PDAppServerException
	{

		// Returns to the connection step through its instance "connection". The cast requires that
		// mask to implement the step interface.
		InternalAirconProcedureStepInterface prevStep = (InternalAirconProcedureStepInterface) application.getMask(sessionData,"lorreVel.masks.Mask_manualservice_recover_connection_info_stepImpl","connection");
		
		control.showStep(prevStep, sessionData, sendData, xmlContainer);
	
	}
	
}
