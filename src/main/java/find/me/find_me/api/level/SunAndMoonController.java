/*
 * Static lookup tables keyed by integer id for a moon texture path prefix, a four-value dimension
 * vector and a star-shake flag. register fills id 0 only, and repeat calls overwrite it.
 */
package find.me.find_me.api.level;

import java.util.HashMap;
import java.util.Map;

import org.joml.Vector4d;

public class SunAndMoonController {

    public static Map<Integer, String> moonTexturePaths = new HashMap<>();
    public static Map<Integer, Vector4d> moonTextureDimensions = new HashMap<>();
    public static Map<Integer, Boolean> starsShake = new HashMap<>();

    public static void register() {
        moonTexturePaths.put(0, "find_me:textures/environment/eye_moon_");
        moonTextureDimensions.put(0, new Vector4d(0, 0, 1, 1));
        starsShake.put(0, true);
    }
}
