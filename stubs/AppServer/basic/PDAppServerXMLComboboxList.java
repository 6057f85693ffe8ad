// Stand-in for the host's combobox bound to a list datasource.
package AppServer.basic;

/**
 * A choice among the rows of its datasource; the value is the key of the selected row.
 */
public class PDAppServerXMLComboboxList extends PDAppServerXMLControl {
	public PDAppServerXMLComboboxList(PDAppServerXMLComboboxListInfo info) throws PDAppServerException {
		super(info);
	}

	public String[] convertVirtualFieldnames(String[] fieldnames) {
		return fieldnames;
	}

	public PDAppServerListRow convertVirtualListRow(PDAppServerListRow row) {
		return row;
	}

	/** The fields shown per row. */
	protected String[] shownFields() {
		return convertVirtualFieldnames(((PDAppServerXMLComboboxListInfo) info).displayFields);
	}

	protected String generateContent() throws PDAppServerException {
		String out = super.generateContent();
		if (info.datasource == null) return out;
		String keyField = ((PDAppServerXMLComboboxListInfo) info).keyField;
		String[] fields = shownFields();
		for (PDAppServerListRow listRow : info.datasource.getBlockDataByIndex(0, -1)) {
			PDAppServerListRow row = convertVirtualListRow(listRow);
			String text = "";
			for (String f : fields) text += (text.isEmpty() ? "" : " | ") + row.getData(f);
			out += "<ROW key=\"" + convertToXMLString(row.getData(keyField)) + "\" text=\"" + convertToXMLString(text) + "\" />";
		}
		return out;
	}
}
