// Stand-in for the host's record datasource (writer of a persistent table).
package AppServer.basic;

import AppServer.business_logic.Application;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * Records kept in a properties file in the host folder: key = record id, value = the field values
 * separated by tabs; key "FIELDS" names the fields.
 */
public class PDAppServerRecord {
	private final String fileName;
	private final String[] fields;

	public PDAppServerRecord(String fileName, String[] fields) {
		this.fileName = fileName;
		this.fields = fields;
	}

	synchronized List<PDAppServerListRow> readRows() {
		Properties p = Application.loadHostFile(fileName);
		List<PDAppServerListRow> rows = new ArrayList<PDAppServerListRow>();
		for (String key : p.stringPropertyNames()) {
			if (key.matches("\\d+")) rows.add(new PDAppServerListRow(Integer.parseInt(key), p.getProperty(key).split("\t", -1), fields));
		}
		rows.sort((a, b) -> Integer.compare(a.getId(), b.getId()));
		return rows;
	}

	/** Writes the given fields of record id (new: id 0 takes the next free id). */
	private synchronized int write(int id, String[] names, String[] values) {
		Properties p = Application.loadHostFile(fileName);
		if (id <= 0) {
			id = 1;
			while (p.containsKey(String.valueOf(id))) id++;
		}
		String old = p.getProperty(String.valueOf(id));
		String[] row = old != null ? old.split("\t", -1) : new String[fields.length];
		for (int i = 0; i < fields.length; i++) {
			for (int j = 0; j < names.length; j++) {
				if (fields[i].equals(names[j])) row[i] = values[j] == null ? "" : values[j].replace('\t', ' ');
			}
			if (row[i] == null) row[i] = "";
		}
		p.setProperty(String.valueOf(id), String.join("\t", row));
		Application.saveHostFile(fileName, p);
		return id;
	}

	public int newRecord(String[] names, String[] values, int id) {
		return write(id, names, values);
	}

	public int editRecord(int id, String[] names, String[] values) {
		return write(id, names, values);
	}

	public synchronized void deleteRecord(int id) {
		Properties p = Application.loadHostFile(fileName);
		p.remove(String.valueOf(id));
		Application.saveHostFile(fileName, p);
	}
}
