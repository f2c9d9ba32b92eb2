/*
 * Decodes a URL in which underscores stand for slashes, plus signs for question marks and hyphens
 * for equals signs, then opens it in the default browser. IO failures are rethrown unchecked.
 */
package find.me.find_me.api.systems;

import java.awt.Desktop;
import java.io.IOException;
import java.net.URI;

public class OpenWebsite {

	public OpenWebsite(String url) {
		try {
			Desktop pc = Desktop.getDesktop();
			
			url = url.replace("_","/");
			url = url.replace("+", "?");
			url = url.replace("-", "=");
			
			pc.browse(URI.create(url));
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}
}
