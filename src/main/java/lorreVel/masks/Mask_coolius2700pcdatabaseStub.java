/*
 * Base class for the coolius2700pcdatabase mask. The constructor binds a list datasource and a
 * record datasource by name, then builds the mask's labels, list, edit fields and buttons. Each
 * widget except the buttons is an anonymous subclass whose output callbacks forward to a protected
 * hook, and each hook returns its input unchanged unless a subclass overrides it. The event
 * handlers are abstract, so a concrete subclass supplies the behaviour for showing, selecting,
 * creating, editing, saving, cancelling and deleting records.
 */
package lorreVel.masks;

import AppServer.basic.FileManager;
import AppServer.basic.PDAppServerException;
import AppServer.basic.PDAppServerList;
import AppServer.basic.PDAppServerListRow;
import AppServer.basic.PDAppServerRecord;
import AppServer.basic.PDAppServerXMLButton;
import AppServer.basic.PDAppServerXMLButtonInfo;
import AppServer.basic.PDAppServerXMLEdit;
import AppServer.basic.PDAppServerXMLEditInfo;
import AppServer.basic.PDAppServerXMLLabel;
import AppServer.basic.PDAppServerXMLLabelInfo;
import AppServer.basic.PDAppServerXMLList;
import AppServer.basic.PDAppServerXMLListInfo;
import AppServer.basic.Session;
import AppServer.display_logic.PDMaskEquivalent;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.util.Hashtable;

/**
 * Subclasses get the widgets and datasources as protected fields and read or change them directly
 * in their event handlers.
 */
public abstract class Mask_coolius2700pcdatabaseStub extends PDMaskEquivalent {
	/**
	 * Table of all saved records; it feeds list_data and is read row by row through its list API.
	 */
	protected PDAppServerList WOW_Coolius2700PCCustomDatabaseTable;
	/**
	 * Record datasource used to create, edit and delete single rows by key.
	 */
	protected PDAppServerRecord WOW_Coolius2700PCCustomDatabaseRecord;
	protected PDAppServerXMLLabel label_TCLabel8;
	protected PDAppServerXMLLabel label_descLbl;
	protected PDAppServerXMLLabel label_yearLbl;
	protected PDAppServerXMLLabel label_refTypeLbl;
	protected PDAppServerXMLLabel label_refQtyLbl;
	protected PDAppServerXMLLabel label_oilTypeLbl;
	protected PDAppServerXMLLabel label_oilQtyLbl;
	protected PDAppServerXMLLabel label_placeholder;
	/**
	 * Selectable list of records; its value is the key of the selected row, read by subclasses to
	 * find, edit or delete that row.
	 */
	protected PDAppServerXMLList list_data;
	protected PDAppServerXMLEdit edit_desc;
	protected PDAppServerXMLEdit edit_ref_type;
	protected PDAppServerXMLEdit edit_year;
	protected PDAppServerXMLEdit edit_oil_type;
	protected PDAppServerXMLEdit edit_ref_qty;
	protected PDAppServerXMLEdit edit_oil_qty;
	protected PDAppServerXMLButton button_deleteBtn;
	protected PDAppServerXMLButton button_newBtn;
	protected PDAppServerXMLButton button_cancelBtn;
	protected PDAppServerXMLButton button_saveBtn;
	protected PDAppServerXMLButton button_editBtn;
	
	/**
	 * Both datasources are fetched before any widget is built, because list_data needs the table
	 * to already be assigned.
	 */
	public Mask_coolius2700pcdatabaseStub(Session ses, String sessionID) throws PDAppServerException {
		// The session must hold a FileManager under "fileManager"; a value of any other type makes
		// this cast throw ClassCastException before any widget exists.
		super(sessionID, (FileManager)ses.getParam("fileManager"));
		WOW_Coolius2700PCCustomDatabaseTable = getListDatasource(ses, "WOW_Coolius2700PCCustomDatabaseTable");
		WOW_Coolius2700PCCustomDatabaseRecord = getRecordDatasource(ses, "WOW_Coolius2700PCCustomDatabaseRecord");
		// Each label's processOutput is overridden to call its own hook, so subclasses can change
		// the output by overriding that hook instead of rebuilding the widget.
		label_TCLabel8 = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "TCLabel8", "", ses.realSessionID)) {
			public String processOutput(String str) {
				return TCLabel8_processOutput(str);
			}
		};
		label_descLbl = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "descLbl", "", ses.realSessionID)) {
			public String processOutput(String str) {
				return descLbl_processOutput(str);
			}
		};
		label_yearLbl = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "yearLbl", "", ses.realSessionID)) {
			public String processOutput(String str) {
				return yearLbl_processOutput(str);
			}
		};
		label_refTypeLbl = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "refTypeLbl", "", ses.realSessionID)) {
			public String processOutput(String str) {
				return refTypeLbl_processOutput(str);
			}
		};
		label_refQtyLbl = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "refQtyLbl", "", ses.realSessionID)) {
			public String processOutput(String str) {
				return refQtyLbl_processOutput(str);
			}
		};
		label_oilTypeLbl = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "oilTypeLbl", "", ses.realSessionID)) {
			public String processOutput(String str) {
				return oilTypeLbl_processOutput(str);
			}
		};
		label_oilQtyLbl = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "oilQtyLbl", "", ses.realSessionID)) {
			public String processOutput(String str) {
				return oilQtyLbl_processOutput(str);
			}
		};
		label_placeholder = new PDAppServerXMLLabel(new PDAppServerXMLLabelInfo(this, null, "placeholder", "", ses.realSessionID)) {
			public String processOutput(String str) {
				return placeholder_processOutput(str);
			}
		};
		// The list is keyed on column "ID" and shows six columns in this order; a subclass that
		// inserts or edits rows must use the same column names. The trailing comma inside the
		// array initializer is legal Java and adds no seventh column. Beyond processOutput, two
		// more hooks let a subclass rewrite the field names and each row before display.
		list_data = new PDAppServerXMLList(new PDAppServerXMLListInfo(this, WOW_Coolius2700PCCustomDatabaseTable, "data", "ID", new String[] {"DESC", "YEAR", "REF_TYPE", "REF_QTY", "OIL_TYPE", "OIL_QTY", }, 40, ses.realSessionID)) {
			public String processOutput(String str) {
				return data_processOutput(str);
			}
			public String[] convertVirtualFieldnames(String[] dat) {
				return data_convertVirtualFieldnames(dat);
			}
			public PDAppServerListRow convertVirtualListRow(PDAppServerListRow dat) {
				return data_convertVirtualListRow(dat);
			}
		};
		// The edit fields follow the same pattern as the labels, each forwarding processOutput to
		// its own hook; the field order here does not matter for display.
		edit_desc = new PDAppServerXMLEdit(new PDAppServerXMLEditInfo(this, null, "desc", "", ses.realSessionID)) {
			public String processOutput(String str) {
				return desc_processOutput(str);
			}
		};
		edit_ref_type = new PDAppServerXMLEdit(new PDAppServerXMLEditInfo(this, null, "ref_type", "", ses.realSessionID)) {
			public String processOutput(String str) {
				return ref_type_processOutput(str);
			}
		};
		edit_year = new PDAppServerXMLEdit(new PDAppServerXMLEditInfo(this, null, "year", "", ses.realSessionID)) {
			public String processOutput(String str) {
				return year_processOutput(str);
			}
		};
		edit_oil_type = new PDAppServerXMLEdit(new PDAppServerXMLEditInfo(this, null, "oil_type", "", ses.realSessionID)) {
			public String processOutput(String str) {
				return oil_type_processOutput(str);
			}
		};
		edit_ref_qty = new PDAppServerXMLEdit(new PDAppServerXMLEditInfo(this, null, "ref_qty", "", ses.realSessionID)) {
			public String processOutput(String str) {
				return ref_qty_processOutput(str);
			}
		};
		edit_oil_qty = new PDAppServerXMLEdit(new PDAppServerXMLEditInfo(this, null, "oil_qty", "", ses.realSessionID)) {
			public String processOutput(String str) {
				return oil_qty_processOutput(str);
			}
		};
		// Buttons are built without output hooks. Their enabled, disabled or hidden state is set
		// entirely by subclasses through setVisibleState.
		button_deleteBtn = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this, "deleteBtn", ses.realSessionID));
		button_newBtn = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this, "newBtn", ses.realSessionID));
		button_cancelBtn = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this, "cancelBtn", ses.realSessionID));
		button_saveBtn = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this, "saveBtn", ses.realSessionID));
		button_editBtn = new PDAppServerXMLButton(new PDAppServerXMLButtonInfo(this, "editBtn", ses.realSessionID));
	}
	
	/**
	 * Each abstract handler receives the session, the request parameters and the container into
	 * which GUI updates are inserted.
	 */
	public abstract void show(Session ses, Hashtable parameters, XMLDisplayPluginContainer displayReturnContainer) throws PDAppServerException;
	
	public abstract void onDatabase(Session ses, Hashtable parameters, XMLDisplayPluginContainer displayReturnContainer) throws PDAppServerException;
	
	public abstract void onNew(Session ses, Hashtable parameters, XMLDisplayPluginContainer displayReturnContainer) throws PDAppServerException;
	
	public abstract void onDelete(Session ses, Hashtable parameters, XMLDisplayPluginContainer displayReturnContainer) throws PDAppServerException;
	
	public abstract void onSelect(Session ses, Hashtable parameters, XMLDisplayPluginContainer displayReturnContainer) throws PDAppServerException;
	
	public abstract void onSave(Session ses, Hashtable parameters, XMLDisplayPluginContainer displayReturnContainer) throws PDAppServerException;
	
	public abstract void onCancel(Session ses, Hashtable parameters, XMLDisplayPluginContainer displayReturnContainer) throws PDAppServerException;
	
	public abstract void onEdit(Session ses, Hashtable parameters, XMLDisplayPluginContainer displayReturnContainer) throws PDAppServerException;
	
	/**
	 * The name returned here identifies this mask to the framework; changing it changes which mask
	 * the framework resolves.
	 */
	public String getMaskName() {
		return "coolius2700pcdatabase";
	}

	/**
	 * Only sets the draw mode, so the frontend applies whatever values were inserted into the
	 * container during the same request.
	 */
	public void valueupdate(Session ses, Hashtable parameters, XMLDisplayPluginContainer displayReturnContainer) throws PDAppServerException {
		displayReturnContainer.setDrawMode("valueupdate");
	}

	/**
	 * Identity hook: the label text is passed through unchanged unless a subclass overrides this
	 * method.
	 */
	protected String TCLabel8_processOutput(String str) {
		return str;
	}

	protected String descLbl_processOutput(String str) {
		return str;
	}

	protected String yearLbl_processOutput(String str) {
		return str;
	}

	protected String refTypeLbl_processOutput(String str) {
		return str;
	}

	protected String refQtyLbl_processOutput(String str) {
		return str;
	}

	protected String oilTypeLbl_processOutput(String str) {
		return str;
	}

	protected String oilQtyLbl_processOutput(String str) {
		return str;
	}

	protected String placeholder_processOutput(String str) {
		return str;
	}

	protected String data_processOutput(String str) {
		return str;
	}

	/**
	 * Identity hook for the list's field names; an override must return an array that still
	 * matches the columns the list shows.
	 */
	protected String[] data_convertVirtualFieldnames(String[] dat) {
		return dat;
	}

	/**
	 * Identity hook for each list row; returning the same row leaves the displayed data exactly as
	 * the table supplied it.
	 */
	protected PDAppServerListRow data_convertVirtualListRow(PDAppServerListRow dat) {
		return dat;
	}

	protected String desc_processOutput(String str) {
		return str;
	}

	protected String ref_type_processOutput(String str) {
		return str;
	}

	protected String year_processOutput(String str) {
		return str;
	}

	protected String oil_type_processOutput(String str) {
		return str;
	}

	protected String ref_qty_processOutput(String str) {
		return str;
	}

	/**
	 * Last of the edit-field hooks, all of which leave the value unchanged by default.
	 */
	protected String oil_qty_processOutput(String str) {
		return str;
	}

}
