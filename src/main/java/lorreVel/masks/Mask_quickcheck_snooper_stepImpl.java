/*
 * Lets the user choose a mode from a two-row list, records the choice in the procedure control
 * under "snooper", and moves on to the connection info step. The show method refills the in-memory
 * list on every call and preselects the second row. The onError and onReconnect methods toggle the
 * next button and send only that value update. Forward and back navigation both go through
 * control.showStep, so setProcedureControl must run before either.
 */
package lorreVel.masks;

import AppServer.basic.PDAppServerException;
import AppServer.basic.PDAppServerListRow;
import AppServer.basic.PDAppServerRAMList;
import AppServer.basic.Session;
import AppServer.display_logic.PDMaskEquivalent;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.util.Hashtable;

import lorreVel.interfaces.InternalAirconErrorInterface;
import lorreVel.interfaces.InternalAirconProcedureControlInterface;
import lorreVel.interfaces.InternalAirconProcedureStepInterface;

public class Mask_quickcheck_snooper_stepImpl extends Mask_quickcheck_snooper_stepStub implements InternalAirconProcedureStepInterface, InternalAirconErrorInterface {
	/**
	 * Set only by setProcedureControl; used by onNext, next and onCancel.
	 */
	private InternalAirconProcedureControlInterface control;
	
	public Mask_quickcheck_snooper_stepImpl(Session session, String instance) throws PDAppServerException {
		super(session, instance);
	}

	@Override
	public String getTitle(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		return application.getLabel("#CHOOSE_SNOOPER#");
	}

	@Override
	public void show(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		((PDAppServerRAMList)WOW_CooliusPC_SnooperChosenListRAM).clearListRows();
		((PDAppServerRAMList)WOW_CooliusPC_SnooperChosenListRAM).insertListRow(new PDAppServerListRow(1, new String[] { application.getLabel("Test überspringen") }, new String[] { "MODE" }));
		((PDAppServerRAMList)WOW_CooliusPC_SnooperChosenListRAM).insertListRow(new PDAppServerListRow(2, new String[] { application.getLabel("SNOOPER BT") }, new String[] { "MODE" }));
		
		// "2" is the ID given to the second row, so that row starts out selected.
		combobox_snooper_chosen.setValue("2");
		
		// With the two rows inserted above, the count here is 2.
		if(((PDAppServerRAMList)WOW_CooliusPC_SnooperChosenListRAM).getRowCount() == 1) {
			next(session, params, xmlContainer);
		}
		
		xmlContainer.insertValue(WOW_CooliusPC_SnooperChosenListRAM.show(params));
		xmlContainer.insertMask(getMaskLayout());
	}
	
	@Override
	public void onError(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		// Disables next on an error report, and onReconnect enables it again; both send only the
		// button in "valueupdate" mode.
		button_nextBtn.setVisibleStateDisabled();
		xmlContainer.insertValue(button_nextBtn.show(params));
		xmlContainer.setDrawMode("valueupdate");
	}

	@Override
	public void onReconnect(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		button_nextBtn.setVisibleStateEnabled();
		xmlContainer.insertValue(button_nextBtn.show(params));
		xmlContainer.setDrawMode("valueupdate");
	}

	@Override
	public void onNext(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		// The next button records "sicht_pruefung" with the OK label before the shared forward
		// step, whereas show's call to next skips this.
		control.addValue("sicht_pruefung", application.getLabel("#OKAY#"));
		next(session, params, xmlContainer);
	}
	
	private void next(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		// Stores the combobox's current value, for example "2" for the preselected row, before the
		// connection info step is shown.
		control.addValue("snooper", combobox_snooper_chosen.getValue());
		InternalAirconProcedureStepInterface nextStep = (InternalAirconProcedureStepInterface)application.getMask(session, "lorreVel.masks.Mask_quickcheck_snooper_connection_info_stepImpl", "connection");
		control.showStep(nextStep, session, params, xmlContainer);
		xmlContainer.setDrawMode("valueupdate");
	}
	
	@Override
	public void onCancel(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		// Back leads to the temperature step.
		InternalAirconProcedureStepInterface prevStep = (InternalAirconProcedureStepInterface)application.getMask(session, "lorreVel.masks.Mask_quickcheck_temperature_stepImpl", "connection");
		control.showStep(prevStep, session, params, xmlContainer);
	}

	@Override
	public PDMaskEquivalent getMask(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		return this;
	}

	@Override
	public void setProcedureControl(InternalAirconProcedureControlInterface control, Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		this.control = control;
	}
}
