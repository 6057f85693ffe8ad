// Stand-in for the host's image control.
package AppServer.basic;

/**
 * An image; its value is the URL.
 */
public class PDAppServerXMLImage extends PDAppServerXMLControl {
	public PDAppServerXMLImage(PDAppServerXMLImageInfo info) throws PDAppServerException {
		super(info);
	}

	public void setUrl(String url) {
		setValue(url);
	}
}
