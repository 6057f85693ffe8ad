package lorreVel.masks;

import AppServer.basic.PDAppServerException;
import AppServer.basic.PDAppServerListRow;
import AppServer.basic.Session;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.util.Hashtable;

import wow.basic.communication.SerialPortInfo;

import lorreVel.application.WoWCoolius2700PCModuleApplication;
import lorreVel.interfaces.InternalAirconRefrigerantAmountInterface;

/**
 * Mask for maintaining the custom table of description, year, refrigerant and oil entries. It
 * switches between a selection mode, with the list and the new, edit and delete buttons, and an
 * entry mode, with the edit fields and save and cancel. showRecord and hideRecord perform the
 * switch.
 */
public class Mask_coolius2700pcdatabaseImpl extends Mask_coolius2700pcdatabaseStub {
	private WoWCoolius2700PCModuleApplication myApp;
	/**
	 * Set true by onNew and false by onEdit, and onSave reads it to choose between newRecord and
	 * editRecord. It starts false, so a save reached without onNew edits the selected record.
	 */
	private boolean isNew = false;	// Do we create a new record?
	/** The callback interface to call the value of the amount of refrigerant to add. */
	private InternalAirconRefrigerantAmountInterface refrigerantCb;

	public Mask_coolius2700pcdatabaseImpl(Session ses, String sessionID) throws PDAppServerException {
		super(ses, sessionID);
	}
	
	/**
	 * Specifies that the calculation mask must have an interface to the calculation logic when it 
	 * writes the amount of refrigerant to be added.
	 * @param refrigerantCb The callback interface to call the value of the amount of refrigerant to add.
	 */
	public void setRefrigerantCb(InternalAirconRefrigerantAmountInterface refrigerantCb) {
		// May stay null; onSelect then stores the refrigerant amount in the session instead of
		// calling back.
		this.refrigerantCb = refrigerantCb;
	}

	@Override
	public void show(Session ses, Hashtable parameters, XMLDisplayPluginContainer displayReturnContainer) throws PDAppServerException {
		// myApp is set only here, so getWizard depends on show having run first for this instance;
		// before that myApp is null.
		myApp = (WoWCoolius2700PCModuleApplication)application.getRegisteredModuleApplication("lorreVel");
		
		// Hide the entry fields by default.
		hideRecord(ses, parameters, displayReturnContainer);

		// The entry fields are hidden before the layout is inserted, so the mask first appears in
		// selection mode.
		displayReturnContainer.insertMask(getMaskLayout());
	}

	@Override
	public void onDatabase(Session ses, Hashtable parameters, XMLDisplayPluginContainer displayReturnContainer)
			throws PDAppServerException {
		PDAppServerListRow[] allData = WOW_Coolius2700PCCustomDatabaseTable.getBlockDataByIndex(0, -1);
		
		String dataArr[][] = new String[allData.length][6];
		for (int i = 0; i < allData.length; i++) {
			dataArr[i][0] = allData[i].getData("DESC");
			dataArr[i][1] = allData[i].getData("YEAR");
			dataArr[i][2] = allData[i].getData("REF_TYPE");
			dataArr[i][3] = allData[i].getData("REF_QTY");
			dataArr[i][4] = allData[i].getData("OIL_TYPE");
			dataArr[i][5] = allData[i].getData("OIL_QTY");
		}
	}

	public void getParameters(float[] retval, Session ses, Hashtable parameters, XMLDisplayPluginContainer displayReturnContainer)
			throws PDAppServerException {
	}

	public void readLetterHead(String[] retval, Session ses, Hashtable parameters, XMLDisplayPluginContainer displayReturnContainer)
			throws PDAppServerException {
	}

	public void portConfiguration(SerialPortInfo retval, Session ses, Hashtable parameters,
	                              XMLDisplayPluginContainer displayReturnContainer)
			throws PDAppServerException {
	}

	/**
	 * Delegates to the module application fetched in show, so this needs show to have run first.
	 */
	public String getWizard(int idx, Session ses, Hashtable parameters,	XMLDisplayPluginContainer displayReturnContainer) throws PDAppServerException {

		// processing of wizards is implemented in the Application
		return myApp.getWizard(idx, ses, parameters, displayReturnContainer);
	}

	@Override
	public void onCancel(Session ses, Hashtable parameters, XMLDisplayPluginContainer displayReturnContainer)
			throws PDAppServerException {
		// Put back the appropriate GUI elements.
		hideRecord(ses, parameters, displayReturnContainer);
	}

	@Override
	public void onDelete(Session ses, Hashtable parameters, XMLDisplayPluginContainer displayReturnContainer)
			throws PDAppServerException {
		// Actually delete the currently selected record.
		WOW_Coolius2700PCCustomDatabaseRecord.deleteRecord(getInt(list_data.getValue()));
		
		// Disable all buttons that cannot be used at the moment.
		button_editBtn.setVisibleState("disabled");
		// Edit and delete stay disabled because the selected ID no longer refers to a record;
		// onSelect enables them again.
		button_deleteBtn.setVisibleState("disabled");

		// Transmit changes to frontend.
		displayReturnContainer.insertValue(WOW_Coolius2700PCCustomDatabaseTable.show(parameters));
		// The table is resent so the deleted row disappears from the list.
		displayReturnContainer.insertValue(button_editBtn.show(parameters));
		displayReturnContainer.insertValue(button_deleteBtn.show(parameters));
		displayReturnContainer.setDrawMode("valueupdate");
	}

	@Override
	public void onNew(Session ses, Hashtable parameters, XMLDisplayPluginContainer displayReturnContainer)
			throws PDAppServerException {
		// Marks the next save as an insert; onEdit resets it.
		isNew = true;
		
		// Clear all entry fields.
		edit_desc.setValue("");
		edit_year.setValue("");
		edit_oil_qty.setValue("");
		edit_oil_type.setValue("");
		edit_ref_qty.setValue("");
		edit_ref_type.setValue("");
		
		// Show the entry fields.
		showRecord(ses, parameters, displayReturnContainer);
	}

	@Override
	public void onSave(Session ses, Hashtable parameters, XMLDisplayPluginContainer displayReturnContainer)
			throws PDAppServerException {
		// The two arrays are paired by position: each value is stored under the field name at the
		// same index, so both arrays must be reordered together. Their order differs from the list
		// columns, which does not matter since every value is named.
		if (isNew) {
			// Actually save a new record.
			WOW_Coolius2700PCCustomDatabaseRecord.newRecord(
					new String[] {"DESC", "YEAR", "OIL_QTY", "OIL_TYPE", "REF_QTY", "REF_TYPE"}, 
					new String[] {edit_desc.getValue(), edit_year.getValue(), edit_oil_qty.getValue(), edit_oil_type.getValue(), edit_ref_qty.getValue(), edit_ref_type.getValue()}, 
					0);
		} else {
			// Actually edit a record.
			WOW_Coolius2700PCCustomDatabaseRecord.editRecord(
					getInt(list_data.getValue()),
					new String[] {"DESC", "YEAR", "OIL_QTY", "OIL_TYPE", "REF_QTY", "REF_TYPE"}, 
					new String[] {edit_desc.getValue(), edit_year.getValue(), edit_oil_qty.getValue(), edit_oil_type.getValue(), edit_ref_qty.getValue(), edit_ref_type.getValue()});
		}
		
		// Transmit changes to frontend.
		displayReturnContainer.insertValue(WOW_Coolius2700PCCustomDatabaseTable.show(parameters));
		// Returning to selection mode also resends the table. Edit and delete are enabled only
		// while the list still has a non-zero selection.
		hideRecord(ses, parameters, displayReturnContainer);
	}

	@Override
	public void onSelect(Session ses, Hashtable parameters,	XMLDisplayPluginContainer displayReturnContainer)
	throws PDAppServerException {
		// The REF_QTY string of the selected row goes either to the calculation logic or, when no
		// callback is set, into the session under select_own_refrigerant.
		if (refrigerantCb != null) {
			// Tell the calculation logic how much refrigerant needs to be added.
			refrigerantCb.refrigerantAmount(
					WOW_Coolius2700PCCustomDatabaseTable.getSavedRow(getInt(list_data.getValue())).getData("REF_QTY"), 
					ses, parameters, displayReturnContainer);
		} else {
			// Store it in session.
			ses.addParam("select_own_refrigerant", WOW_Coolius2700PCCustomDatabaseTable.getSavedRow(getInt(list_data.getValue())).getData("REF_QTY"));
		}

		// Enable the buttons to edit / delete the current record.
		button_editBtn.setVisibleState("enabled");		
		button_deleteBtn.setVisibleState("enabled");
		displayReturnContainer.insertValue(button_editBtn.show(parameters));
		displayReturnContainer.insertValue(button_deleteBtn.show(parameters));

		// Update the frontend.
		displayReturnContainer.setDrawMode("valueupdate");
	}

	@Override
	public void onEdit(Session ses, Hashtable parameters, XMLDisplayPluginContainer displayReturnContainer)
			throws PDAppServerException {
		// Marks the pending save as an update. onSave reads the selected ID from list_data again
		// when saving, so it updates whatever row is selected then, not necessarily the one loaded
		// here.
		isNew = false;
		
		// Read the current record data into the entry fields.
		PDAppServerListRow record = WOW_Coolius2700PCCustomDatabaseTable.getSavedRow(getInt(list_data.getValue()));
		edit_desc.setValue(record.getData("DESC"));
		edit_year.setValue(record.getData("YEAR"));
		edit_oil_qty.setValue(record.getData("OIL_QTY"));
		edit_oil_type.setValue(record.getData("OIL_TYPE"));
		edit_ref_qty.setValue(record.getData("REF_QTY"));
		edit_ref_type.setValue(record.getData("REF_TYPE"));
		
		// Show the entry fields.
		showRecord(ses, parameters, displayReturnContainer);
	}

	/**
	 * Shows the GUI elements to enter a record (new or to edit).
	 * @param ses The current session data.
	 * @param parameters Any transmitted parameters.
	 * @param displayReturnContainer To direct the browser to display the entry GUI.
	 * @throws PDAppServerException In case of any frontend communication problems.
	 */
	private void showRecord(Session ses, Hashtable parameters, XMLDisplayPluginContainer displayReturnContainer) throws PDAppServerException {
		// Show all entry fields.
		label_descLbl.setVisibleState("enabled");
		label_oilQtyLbl.setVisibleState("enabled");
		label_oilTypeLbl.setVisibleState("enabled");
		label_refQtyLbl.setVisibleState("enabled");
		label_refTypeLbl.setVisibleState("enabled");
		label_yearLbl.setVisibleState("enabled");
		edit_desc.setVisibleState("enabled");
		edit_oil_qty.setVisibleState("enabled");
		edit_oil_type.setVisibleState("enabled");
		edit_ref_qty.setVisibleState("enabled");
		edit_ref_type.setVisibleState("enabled");
		edit_year.setVisibleState("enabled");
		
		// Show the buttons to save / cancel editing of a record.
		button_saveBtn.setVisibleState("enabled");
		button_cancelBtn.setVisibleState("enabled");
		
		// Disable all buttons that have to do with selection of a record since
		// we are now in entry mode.
		button_newBtn.setVisibleState("disabled");
		// New, edit and delete are disabled while entering data, so isNew cannot be switched by
		// onNew or onEdit before save or cancel.
		button_deleteBtn.setVisibleState("disabled");
		button_editBtn.setVisibleState("disabled");
		
		// Transmit the GUI elements to the frontend.
		displayReturnContainer.insertValue(button_newBtn.show(parameters));
		// A visibility change takes effect in the frontend only for the elements inserted into the
		// container here.
		displayReturnContainer.insertValue(button_editBtn.show(parameters));
		displayReturnContainer.insertValue(button_deleteBtn.show(parameters));
		displayReturnContainer.insertValue(label_descLbl.show(parameters));
		displayReturnContainer.insertValue(label_oilQtyLbl.show(parameters));
		displayReturnContainer.insertValue(label_oilTypeLbl.show(parameters));
		displayReturnContainer.insertValue(label_refQtyLbl.show(parameters));
		displayReturnContainer.insertValue(label_refTypeLbl.show(parameters));
		displayReturnContainer.insertValue(label_yearLbl.show(parameters));
		displayReturnContainer.insertValue(edit_desc.show(parameters));
		displayReturnContainer.insertValue(edit_oil_qty.show(parameters));
		displayReturnContainer.insertValue(edit_oil_type.show(parameters));
		displayReturnContainer.insertValue(edit_ref_qty.show(parameters));
		displayReturnContainer.insertValue(edit_ref_type.show(parameters));
		displayReturnContainer.insertValue(edit_year.show(parameters));
		displayReturnContainer.insertValue(button_saveBtn.show(parameters));
		displayReturnContainer.insertValue(button_cancelBtn.show(parameters));

		// Update the frontend.
		displayReturnContainer.setDrawMode("valueupdate");
	}

	/**
	 * Hides the GUI elements to enter a record (new or to edit).
	 * @param ses The current session data.
	 * @param parameters Any transmitted parameters.
	 * @param displayReturnContainer To direct the browser to display the entry GUI.
	 * @throws PDAppServerException In case of any frontend communication problems.
	 */
	private void hideRecord(Session ses, Hashtable parameters, XMLDisplayPluginContainer displayReturnContainer) throws PDAppServerException {
		// Hide all entry fields.
		label_descLbl.setVisibleState("hidden");
		label_oilQtyLbl.setVisibleState("hidden");
		label_oilTypeLbl.setVisibleState("hidden");
		label_refQtyLbl.setVisibleState("hidden");
		label_refTypeLbl.setVisibleState("hidden");
		label_yearLbl.setVisibleState("hidden");
		edit_desc.setVisibleState("hidden");
		edit_oil_qty.setVisibleState("hidden");
		edit_oil_type.setVisibleState("hidden");
		edit_ref_qty.setVisibleState("hidden");
		edit_ref_type.setVisibleState("hidden");
		edit_year.setVisibleState("hidden");
		
		// Hide the buttons to save / cancel editing of a record.
		button_saveBtn.setVisibleState("hidden");
		button_cancelBtn.setVisibleState("hidden");
		
		// Show all buttons that have to do with selection of a record.
		button_newBtn.setVisibleState("enabled");
		// The branch below decides the final delete state. A value of 0 from getInt counts as no
		// selection, which leaves nothing to edit or delete.
		button_deleteBtn.setVisibleState("enabled");
		
		// Only if the current record selection is not empty, we can edit the record.
		if (getInt(list_data.getValue()) != 0) {
			button_editBtn.setVisibleState("enabled");
			button_deleteBtn.setVisibleState("enabled");
		} else {
			button_editBtn.setVisibleState("disabled");
			button_deleteBtn.setVisibleState("disabled");
		}
		
		// Transmit the GUI elements to the frontend.
		displayReturnContainer.insertValue(button_newBtn.show(parameters));
		displayReturnContainer.insertValue(button_editBtn.show(parameters));
		displayReturnContainer.insertValue(button_deleteBtn.show(parameters));
		displayReturnContainer.insertValue(label_descLbl.show(parameters));
		displayReturnContainer.insertValue(label_oilQtyLbl.show(parameters));
		displayReturnContainer.insertValue(label_oilTypeLbl.show(parameters));
		displayReturnContainer.insertValue(label_refQtyLbl.show(parameters));
		displayReturnContainer.insertValue(label_refTypeLbl.show(parameters));
		displayReturnContainer.insertValue(label_yearLbl.show(parameters));
		displayReturnContainer.insertValue(edit_desc.show(parameters));
		displayReturnContainer.insertValue(edit_oil_qty.show(parameters));
		displayReturnContainer.insertValue(edit_oil_type.show(parameters));
		displayReturnContainer.insertValue(edit_ref_qty.show(parameters));
		displayReturnContainer.insertValue(edit_ref_type.show(parameters));
		displayReturnContainer.insertValue(edit_year.show(parameters));
		displayReturnContainer.insertValue(button_saveBtn.show(parameters));
		displayReturnContainer.insertValue(button_cancelBtn.show(parameters));
		// The table is resent so the list shows the current rows after leaving entry mode.
		displayReturnContainer.insertValue(WOW_Coolius2700PCCustomDatabaseTable.show(parameters));

		// Update the frontend.
		displayReturnContainer.setDrawMode("valueupdate");
	}
}
