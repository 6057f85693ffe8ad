// Stand-in for the thin client's top frame: the way back from client controls to the server.
package pdthinclient.displayplugin;

/**
 * The frame that holds the open masks. Client controls post their answers through it.
 */
public interface MainContainerInterface {

	/** Hands a control's value to the server control of that name and raises its FUNCTION_<function>. */
	public void postFunction(String maskInstance, String control, String value, String function);

	/** The client control of that name on an open mask, or null. */
	public DisplayObject getControl(String maskInstance, String control);

	/** Shows a text in the widget of that name on an open mask. */
	public void setText(String maskInstance, String control, String text);

	/** Shows the wizard page with that id for the mask of the given control. */
	public void showWizard(String maskInstance, String control, int wizardId);

	/** Shows the wizard page and lets the user pick one of the choices: its number from 1, 0 for none. */
	public int chooseOnWizard(String maskInstance, String control, int wizardId, String[] choices);
}
