package find.me.find_me.api.misc;

/**
 * Client state of the photos taken with the camera.
 */
public class ScreenshotAPI {
	/**
	 * File name of the last photo in find_me_data/screenshots; CameraItem clears it while the
	 * camera is not held.
	 */
	public static String lastScreenshotName = "";
}
