// Stand-in for the host's dialog input fields.
package wow.basic.dialog;

/**
 * Text fields of a dialog with their default texts.
 */
public class Input {
	private final int fields;
	private final String[] defaults;

	public Input(int fields, String[] defaults, int mode) {
		this.fields = fields;
		this.defaults = defaults;
	}

	public int getFields() {
		return fields;
	}

	public String[] getDefaults() {
		return defaults;
	}
}
