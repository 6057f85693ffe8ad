// Stand-in for the host's dialog button.
package wow.basic.dialog;

public class Button {
	private final String caption;

	public Button(String caption) {
		this.caption = caption;
	}

	public String getCaption() {
		return caption;
	}
}
