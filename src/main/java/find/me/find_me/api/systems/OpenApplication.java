/*
 * Opens an executable under the C: drive root through the desktop. Underscores become path
 * separators and .exe is appended, so "a_b" opens C:\a\b.exe on Windows.
 */
package find.me.find_me.api.systems;

import java.awt.Desktop;
import java.io.File;
import java.io.IOException;

public class OpenApplication {
	
	public OpenApplication(String file_name) {

		try {
			Desktop pc = Desktop.getDesktop();
			String split = File.separator;
			
			file_name = file_name.replace("_", File.separator);
			
			file_name += ".exe";
			
			File file = new File("C:" + split + file_name);
			pc.open(file);
			
		} catch (IOException e) {
			e.printStackTrace();
		}
		
	}
}
