package find.me.find_me.api.systems;

import java.awt.AWTException;
import java.awt.SystemTray;
import java.awt.Toolkit;
import java.awt.TrayIcon;

import net.minecraftforge.fml.ModList;

/**
 * Shows a desktop notification through the system tray, with the mod's error icon. Underscores
 * become spaces, since the command reads each text as one word.
 */
public class DoNotification {

	private static TrayIcon trayIcon;

	public DoNotification(String title, String description) {
		title = title.replace("_", " ");
		description = description.replace("_", " ");
		// Headless or tray-less systems have nowhere to show it, so the text goes to the log.
		if (!SystemTray.isSupported()) {
			System.out.println("Notification: " + title + " - " + description);
			return;
		}

		try {
			if (trayIcon != null) {
				SystemTray.getSystemTray().remove(trayIcon);
			}
			trayIcon = new TrayIcon(Toolkit.getDefaultToolkit().getImage(ModList.get().getModFileById("find_me").getFile().findResource("error_icon.png").toUri().toURL()), "find_me");
			trayIcon.setImageAutoSize(true);
			SystemTray.getSystemTray().add(trayIcon);
			trayIcon.displayMessage(title, description, TrayIcon.MessageType.NONE);
		} catch (AWTException | java.net.MalformedURLException e) {
			System.out.println("" + e);
		}
	}
}
