// Stand-in for the host's concrete application (adds the variation choice).
package wuerth_auto.application;

import AppServer.basic.PDAppServerException;
import AppServer.basic.Session;
import AppServer.business_logic.Application;
import AppServer.display_logic.XMLDisplayPluginContainer;
import AppServer.interface_logic.InternalVariationCallbackInterface;
import AppServer.interface_logic.Variation;

import java.util.Hashtable;

/**
 * The application; showVariation offers a choice and the chosen entry (or null) goes to the callback.
 */
public class WuerthAutoApplication extends Application {
	private Variation[] choices;
	private InternalVariationCallbackInterface choiceCallback;

	public void showVariation(String maskInstance, Variation[] variations, InternalVariationCallbackInterface cb, Session s, Hashtable p, XMLDisplayPluginContainer c)
			throws PDAppServerException {
		choices = variations;
		choiceCallback = cb;
		String xml = "<VARIATIONS mask_instance=\"" + esc(maskInstance) + "\">";
		for (int i = 0; i < variations.length; i++) {
			xml += "<VARIATION index=\"" + (i + 1) + "\" desc=\"" + esc(variations[i].desc) + "\" />";
		}
		c.insertValue(xml + "</VARIATIONS>");
	}

	public void showVariation(String maskInstance, Variation[] variations, Object a, int b, Object d, Object e, InternalVariationCallbackInterface cb, Session s,
			Hashtable p, XMLDisplayPluginContainer c) throws PDAppServerException {
		showVariation(maskInstance, variations, cb, s, p, c);
	}

	/** Picks entry index (1-based; 0 cancels) of the open choice and calls its callback. */
	public void chooseVariation(int index, Session s, Hashtable p, XMLDisplayPluginContainer c) throws PDAppServerException {
		if (choiceCallback == null) throw exception("no variation choice is open", null);
		if (index < 0 || index > choices.length) throw exception("no variation " + index, null);
		InternalVariationCallbackInterface cb = choiceCallback;
		choiceCallback = null;
		cb.onVariation(index == 0 ? null : choices[index - 1], s, p, c);
	}
}
