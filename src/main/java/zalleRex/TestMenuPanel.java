package zalleRex;

import java.awt.BorderLayout;

import javax.swing.JFrame;

/**
 * TestMenuPanel
 * 
 */
public abstract class TestMenuPanel extends JFrame {

	/**
	 * Creates a new <code>TestMenuPanel</code> instance.
	 * 
	 */
	public TestMenuPanel() {
	}
	
	/**
	 * Shows a <code>ZalleRexPanel</code> in a test frame.
	 * 
	 * @param args a <code>String</code> value
	 */
	public static void main(final String[] args) {
		// TestMenuPanel is abstract, so the test frame is an empty anonymous subclass.
		TestMenuPanel mp = new TestMenuPanel(){};
		ZalleRexPanel sp = new ZalleRexPanel();
		// The maximum is set before showLabels so the label table reads 0 and 50; min stays at 0.
		sp.setMax(50);
		sp.showLabels(false);
		mp.setSize(400, 400);
		mp.setDefaultCloseOperation(EXIT_ON_CLOSE);
		mp.setLayout(new BorderLayout());
		mp.add(sp, BorderLayout.PAGE_END);
		mp.setVisible(true);

	}
}
