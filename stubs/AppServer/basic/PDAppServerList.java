// Stand-in for the host's list datasource.
package AppServer.basic;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * Rows of a named list. A list that belongs to a record datasource reads its rows from that
 * record's file.
 */
public class PDAppServerList {
	public static final int ORDER_ASC = 1;
	public static final int ORDER_DESC = 2;

	protected final String name;
	protected final List<PDAppServerListRow> rows = new ArrayList<PDAppServerListRow>();
	private final PDAppServerRecord record;

	public PDAppServerList(String name, PDAppServerRecord record) {
		this.name = name;
		this.record = record;
	}

	protected List<PDAppServerListRow> rows() {
		return record != null ? record.readRows() : rows;
	}

	public PDAppServerListRow[] getBlockDataByIndex(int from, int count) throws PDAppServerException {
		List<PDAppServerListRow> all = rows();
		int to = count < 0 ? all.size() : Math.min(all.size(), from + count);
		return all.subList(Math.min(from, to), to).toArray(new PDAppServerListRow[0]);
	}

	public PDAppServerListRow getSavedRow(int id) throws PDAppServerException {
		for (PDAppServerListRow row : rows()) {
			if (row.getId() == id) return row;
		}
		return null;
	}

	/** The rows as XML for the client. */
	public String show(Hashtable params) throws PDAppServerException {
		String out = "<LIST name=\"" + name + "\">";
		for (PDAppServerListRow row : rows()) {
			out += "<ROW id=\"" + row.getId() + "\">";
			for (String f : row.getFieldNames()) {
				out += "<FIELD name=\"" + f + "\" value=\"" + PDAppServerControlObject.escape(row.getData(f)) + "\" />";
			}
			out += "</ROW>";
		}
		return out + "</LIST>";
	}
}
