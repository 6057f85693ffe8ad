// Stand-in for the host's list row.
package AppServer.basic;

/**
 * A row of a list: its id, values and field names.
 */
public class PDAppServerListRow {
	private final int id;
	public String[] row_data;
	private final String[] fieldNames;

	public PDAppServerListRow(int id, String[] values, String[] fieldNames) {
		this.id = id;
		this.row_data = values;
		this.fieldNames = fieldNames;
	}

	public int getId() {
		return id;
	}

	public String[] getFieldNames() {
		return fieldNames;
	}

	/** The value of a field; "ID" gives the id unless a field is so named; null for an unknown field. */
	public String getData(String fieldName) {
		for (int i = 0; i < fieldNames.length; i++) {
			if (fieldNames[i].equals(fieldName)) return row_data[i];
		}
		return "ID".equals(fieldName) ? String.valueOf(id) : null;
	}
}
