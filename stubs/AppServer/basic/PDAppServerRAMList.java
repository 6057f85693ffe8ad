// Stand-in for the host's in-memory list datasource.
package AppServer.basic;

import java.util.Comparator;

/**
 * A list whose rows the masks fill.
 */
public class PDAppServerRAMList extends PDAppServerList {
	public PDAppServerRAMList(String name) {
		super(name, null);
	}

	public void insertListRow(PDAppServerListRow row) {
		rows.add(row);
	}

	public void clearListRows() {
		rows.clear();
	}

	public void clearListRow(int id) {
		rows.removeIf(r -> r.getId() == id);
	}

	public int getRowCount() {
		return rows.size();
	}

	public void setFieldOrder(String field, int order) {
		Comparator<PDAppServerListRow> byField = Comparator.comparing(r -> String.valueOf(r.getData(field)));
		rows.sort(order == ORDER_DESC ? byField.reversed() : byField);
	}
}
