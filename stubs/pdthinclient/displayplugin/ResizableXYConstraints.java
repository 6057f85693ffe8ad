// Stand-in for the thin client's layout constraints.
package pdthinclient.displayplugin;

/**
 * Position and size of a child in its container.
 */
public class ResizableXYConstraints {
	public int x, y, width, height;

	public ResizableXYConstraints(int x, int y, int width, int height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}
}
