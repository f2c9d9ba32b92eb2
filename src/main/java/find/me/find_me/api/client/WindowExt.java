package find.me.find_me.api.client;

import com.mojang.blaze3d.platform.Monitor;
import com.mojang.blaze3d.platform.Window;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.common.Mod;

import org.lwjgl.glfw.GLFW;

/**
 * Extended features and actions for Window
 * 
 * (Requires Client side)
 */
@Mod.EventBusSubscriber(Dist.CLIENT)
public class WindowExt {
	/**
	 * Sets the windows position
	 * 
	 * DOES NOTHING IF THE WINDOW IS FULLSCREEN
	 */
	public static void setWindowPosition(Window window, int x, int y) {
		if (!window.m_85440_()) {
			GLFW.glfwSetWindowPos(window.m_85439_(), x, y);
		}
	}

	/**
	 * Both halves use integer division before subtracting, so odd sizes round down; e.g. 1920 / 2
	 * - 801 / 2 = 960 - 400 = 560.
	 */
	public static void setWindowCenterOfScreen(Window window, Monitor monitor) {
		if (!window.m_85440_()) {
			int screenWidth = monitor.m_84950_().m_85332_();
			int screenHeight = monitor.m_84950_().m_85335_();
			GLFW.glfwSetWindowPos(window.m_85439_(), monitor.m_84951_() + screenWidth / 2 - window.m_85441_() / 2,
					monitor.m_84952_() + screenHeight / 2 - window.m_85442_() / 2);
		}
	}

	/**
	 * Changes the window size
	 */
	public static void setWindowSize(Window window, int width, int height) {
		// Unlike the two position setters, this has no guard and always calls GLFW.
		GLFW.glfwSetWindowSize(window.m_85439_(), width, height);
	}
}
