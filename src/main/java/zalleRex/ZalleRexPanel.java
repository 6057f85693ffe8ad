package zalleRex;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Hashtable;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JSlider;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.text.NumberFormatter;

/**
 * ZalleRexPanel, provides basic Textfield diplay and
 * PopupMenu containing a Slider to change textfields content
 * The TextField is completely limited by {@link NumberFormatter}
 * 
 * 
 * 
 */
public class ZalleRexPanel
extends JPanel
implements PropertyChangeListener, ChangeListener{

	/**
	 * Textfield to display value
	 * 
	 */
	private JFormattedTextField textField;

	/**
	 * Button to show Sliderpopup
	 * 
	 */
	private JButton button;

	/**
	 * Formatter to format textfields contents to numbers
	 * 
	 */
	private NumberFormatter formatter;

	/**
	 * Minimum value available for the slider and the textfield
	 * 
	 */
	private int min;

	/**
	 * Maximum value available for the slider and the textfield
	 * 
	 */
	private int max;

	/**
	 * Value of the slider/textfield
	 * 
	 */
	private int value;

	/**
	 * Slider to choose values within {@link #min} and {@link #max}
	 * 
	 */
	private JSlider slider;

	/**
	 * Indicates that the popup has already been shown once
	 * 
	 */
	private boolean started;

	/**
	 * @param min an <code>int</code> value
	 */
	public void setMin(int min) {
		// The field, the formatter and the slider must share the same bounds, or typed values and
		// slider positions disagree.
		this.min = min;
		formatter.setMinimum(min);
		slider.setMinimum(min);
	}

	/**
	 * @param max an <code>int</code> value
	 */
	public void setMax(int max) {
		this.max = max;
		formatter.setMaximum(max);
		slider.setMaximum(max);
	}

	/**
	 * @param value an <code>int</code> value
	 */
	public void setValue(int value) {
		this.value = value;
		// This fires the field's "value" change, which moves the slider through propertyChange.
		// The slider's echo back sets an equal value, which fires no further change, so the round
		// trip stops.
		textField.setValue(new Integer(value));
	}

	/**
	 * @return an <code>int</code> value
	 */
	public int getValue() {
		return value;
	}

	/**
	 * Sets min/max labels on the slider and shows or hides them.
	 * 
	 * @param show a <code>boolean</code> value
	 */
	public void showLabels(boolean show) {
		Hashtable<Integer,JLabel> labelTable = new Hashtable<>();
		labelTable.put(new Integer(min), new JLabel(min + ""));
		labelTable.put(new Integer(max), new JLabel(max + ""));
		slider.setLabelTable(labelTable);
		// The label table uses min and max as they are now; a later setMin or setMax does not
		// relabel, so call this afterwards.
		slider.setPaintLabels(show);
	}

	/**
	 * Creates a new <code>ZalleRexPanel</code> instance.
	 * 
	 */
	public ZalleRexPanel() {
		setLayout(new BorderLayout());

		// Create and set up the formatter.
		NumberFormat numberFormat = NumberFormat.getIntegerInstance();
		formatter =	new NumberFormatter(numberFormat);
		// min, max and value are still 0 here, so until setMin or setMax widen the range the field
		// accepts only 0.
		formatter.setMinimum(new Integer(min));
		formatter.setMaximum(new Integer(max));

		// Create and set up the text field.
		textField = new JFormattedTextField(formatter);
		textField.setHorizontalAlignment(JTextField.CENTER);
		textField.setValue(new Integer(value));
		textField.setColumns(5);

		// Tell the text field to notify us of changes.
		textField.addPropertyChangeListener(this);
		
		// Enter is rebound to "check", which commits valid text and keeps invalid text in the
		// field.
		textField.getInputMap().put(KeyStroke.getKeyStroke("ENTER"),"check");

		textField.getActionMap().put("check", new AbstractAction() {

			public void actionPerformed(ActionEvent e) {
				// On invalid text the user hears a beep and the text is selected so it can be
				// retyped.
				if (!textField.isEditValid()) { //The text is invalid.
					Toolkit.getDefaultToolkit().beep();
					textField.selectAll();
				} else {
					try {
						// A successful commit fires the "value" change that moves the slider.
						textField.commitEdit();
					} catch (ParseException exc) { }
				}

			}
		});

		// Add Elements to Screen
		add(textField);

		// The range is 0..0 here; setMin and setMax widen it later.
		slider = new JSlider(JSlider.VERTICAL, min, max, value);
		slider.addChangeListener(this);
		slider.setMinorTickSpacing(5);
		slider.setSnapToTicks(true);

		button = new JButton("O");
		button.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(java.awt.event.ActionEvent e) {
				// An empty or inverted range shows no popup.
				if (max <= min) {
					return;
				}

				// A new popup is built on every click; adding the slider moves it out of the
				// previous popup.
				JPopupMenu menu = new JPopupMenu();
				// Padding of half the button width on each side centres the slider track under the
				// button.
				slider.setBorder(BorderFactory.createEmptyBorder(0, button.getWidth() / 2, 0, button.getWidth() / 2));
				menu.add(slider);

				// For example, with button height 20, slider height 200, value 25, min 0 and max
				// 50 the offset is 10 - 200 + 25 * 200 / 50 = -90.
				menu.show(
						button, 0,
						button.getHeight() / 2 - slider.getHeight() + (slider.getValue() - min) * slider.getHeight() / (max - min));
				// Before the slider has been shown once its height is 0, so the first placement is
				// off. Showing it a second time uses the measured height.
				if (!started) {
					// Hack! Two-Step procedure in order to place slider to
					// button location
					menu.setVisible(false);
					menu.show(button, 0, button.getHeight() / 2 - slider.getHeight() + (slider.getValue() - min) * slider
					          .getHeight() / (max - min));
					started = true;
				}
			}
		});
		add(button, BorderLayout.LINE_END);
	}

	/**
	 * Moves the slider to a newly committed textfield value.
	 *
	 * @param e a <code>PropertyChangeEvent</code> value
	 */
	public void propertyChange(PropertyChangeEvent e) {
		if ("value".equals(e.getPropertyName())) {
			Number value = (Number) e.getNewValue();
			if (slider != null && value != null) {
				slider.setValue(value.intValue());
			}
		}
	}

	/**
	 * Shows the slider value in the textfield.
	 * 
	 * @param e a <code>ChangeEvent</code> value
	 */
	public void stateChanged(ChangeEvent e) {
		JSlider source = (JSlider) e.getSource();
		int value = source.getValue();
		// While the knob is dragged only the text changes. The value and the field's committed
		// value follow on release, which avoids a "value" change feeding back into the slider
		// mid-drag.
		if (!source.getValueIsAdjusting()) {
			textField.setValue(new Integer(value));
			this.value = value;
		} else {
			textField.setText(String.valueOf(value));
		}
	}

	/**
	 * Paints the panel and scales the textfield font to its height.
	 * 
	 * @param g a <code>Graphics</code> value
	 */
	@Override
	public void paint(Graphics g) {
		super.paint(g);
		// The font size tracks the field height, e.g. a 20-pixel field gets a 15-point bold font.
		textField.setFont(new Font(textField.getFont().getFontName(), Font.BOLD, textField.getHeight() * 3 / 4));
	}
}
