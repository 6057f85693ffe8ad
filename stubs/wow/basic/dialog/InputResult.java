// Stand-in for the host's dialog result.
package wow.basic.dialog;

/**
 * The text entered and the 1-based button slot pressed.
 */
public class InputResult {
	public String dependencyValue;
	public int input;

	public InputResult(String dependencyValue, int input) {
		this.dependencyValue = dependencyValue;
		this.input = input;
	}
}
