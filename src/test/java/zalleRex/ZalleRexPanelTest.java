package zalleRex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.text.ParseException;

import javax.swing.JFormattedTextField;

import org.junit.jupiter.api.Test;

/**
 * The panel's job: a typed value within min..max moves the slider, whose change sets the panel value;
 * a value outside the range is refused by the formatter.
 */
public class ZalleRexPanelTest {

	@Test
	public void typedValueReachesSliderAndOutOfRangeIsRefused() throws Exception {
		ZalleRexPanel panel = new ZalleRexPanel();
		panel.setMin(10);
		panel.setMax(50);
		JFormattedTextField field = (JFormattedTextField) panel.getComponent(0);

		field.setText("40");
		field.commitEdit();
		// The panel value is only set by the slider's change listener.
		assertEquals(40, panel.getValue());
		assertEquals("40", field.getText());

		field.setText("99");
		assertFalse(field.isEditValid());
		assertThrows(ParseException.class, field::commitEdit);
		field.setText("5");
		assertFalse(field.isEditValid());
		assertEquals(40, panel.getValue());
	}
}
