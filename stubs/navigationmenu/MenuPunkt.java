// Stand-in for the host's navigation menu entry.
package navigationmenu;

/**
 * A menu entry: label, kind, id and state.
 */
public class MenuPunkt {
	private final String label;
	private final int kind, id;
	private int status;

	public MenuPunkt(String label, int kind, int id) {
		this.label = label;
		this.kind = kind;
		this.id = id;
	}

	public int getId() {
		return id;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String toString() {
		return label + " (id " + id + ", kind " + kind + ", status " + status + ")";
	}
}
