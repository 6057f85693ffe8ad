// Stand-in for the host's list control.
package AppServer.basic;

/**
 * A table of its datasource's rows in the given columns; the value is the key of the selected row.
 */
public class PDAppServerXMLList extends PDAppServerXMLComboboxList {
	public PDAppServerXMLList(PDAppServerXMLListInfo info) throws PDAppServerException {
		super(info);
	}

	protected String[] shownFields() {
		return convertVirtualFieldnames(((PDAppServerXMLListInfo) info).columns);
	}
}
