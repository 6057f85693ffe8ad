// Stand-in for the thin client's mask control (a mask inside a mask).
package pdthinclient.displayplugin;

/**
 * A mask placed inside another mask; its instanceName is the mask instance.
 */
public abstract class MaskControlObject extends DisplayObject {

	public MaskControlObject(DisplayObject parent, MainContainerInterface topFrame) {
		super(parent, topFrame);
	}
}
