// Stand-in for the host's report control (a print job).
package AppServer.basic;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects named report elements; show sends them to print.
 */
public class PDAppServerXMLReport extends PDAppServerXMLControl {
	private final List<String[]> elements = new ArrayList<String[]>();

	public PDAppServerXMLReport(PDAppServerXMLReportInfo info) throws PDAppServerException {
		super(info);
	}

	public void addElementData(String name, String type, String value) {
		elements.add(new String[] { name, type, value });
	}

	protected String generateContent() {
		String out = "<REPORT>";
		for (String[] e : elements) {
			out += "<ELEMENT name=\"" + convertToXMLString(e[0]) + "\" type=\"" + convertToXMLString(e[1]) + "\" value=\"" + convertToXMLString(e[2]) + "\" />";
		}
		elements.clear();
		return out + "</REPORT>";
	}
}
