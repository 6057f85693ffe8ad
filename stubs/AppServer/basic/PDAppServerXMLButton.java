// Stand-in for the host's Button control.
package AppServer.basic;

public class PDAppServerXMLButton extends PDAppServerXMLControl {
	public PDAppServerXMLButton(PDAppServerXMLButtonInfo info) throws PDAppServerException {
		super(info);
	}
}
