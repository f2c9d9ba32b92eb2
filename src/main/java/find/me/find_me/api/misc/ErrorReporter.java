package find.me.find_me.api.misc;

import find.me.find_me.client.screen.ErrorScreen;
import find.me.find_me.overlays.TextOverlay;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;

public class ErrorReporter
{
	/**
	 * Calls doNormals before showing the screen so the error screen opens with the world state
	 * already reset.
	 */
	public static void criticalError(String reason)
	{
		doNormals();
		Minecraft.m_91087_().m_91152_(new ErrorScreen("critical", reason));
	}

	public static void infoError(String reason)
	{
		// The reason is used as a translation key suffix, so each reason needs an "error.reason."
		// entry. A new error replaces the previous text and restarts the timer.
		TextOverlay.errorText = "§4Error: " + Component.m_237115_("error.reason." + reason).getString();
		TextOverlay.errorTimer =  120;
	}


	// Stuff to reset things so it's as if it was trying to return to the main menu
	private static void doNormals()
	{
		// Guarded so a critical error raised with no world loaded only opens the screen.
		if (Minecraft.m_91087_().f_91073_ != null)
		{
			Minecraft.m_91087_().f_91073_.m_7462_();
		}
	}

}
