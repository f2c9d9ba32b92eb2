/*
 * Keeps Shader objects in two static registries: a list searched by location and a map keyed by an
 * integer id. registerShaders fills both. register and registerID skip entries already present, so
 * repeated calls create no duplicates. The disable helpers walk only the list, switching shaders
 * off through Shader.setState, and never touch the id map.
 */
package find.me.find_me.api.shaders;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class ShaderManager {
    /**
     * Registration order matters, because both getShader overloads return the first match.
     */
    public static List<Shader> shaders = new ArrayList<>();

    /**
     * Holds its own Shader instances. Key 0 is a second sharp.json shader, separate from the one
     * in shaders.
     */
    public static Map<Integer, Shader> idShaders = new HashMap<>();

    private static void register(ResourceLocation resourceLocation, boolean toggle) {
        // Skips a shader whose m_135815_ value equals one already listed. An IOException from
        // building the Shader is rethrown unchecked, so a bad shader aborts registration.
        try {
            if (getShader(resourceLocation) == null) {
                shaders.add(new Shader(resourceLocation, toggle));
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    private static void registerID(int key, ResourceLocation resourceLocation, boolean toggle) {
        try {
            // A key that already maps to a shader is left as is, so the first registration for
            // each key wins.
            if (idShaders.get(key) == null) {
                idShaders.put(key,new Shader(resourceLocation, toggle));
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public static Shader getShader(ResourceLocation resourceLocation) {
        for(Shader shader : shaders) {
            if(shader.getResourceLocation().m_135815_().equals(resourceLocation.m_135815_())) {
                return shader;
            }
        }
        return null;
    }

    /**
     * Matches by substring rather than equality. If the m_135815_ values of menu.json and
     * menu_static.json both contain the name, the one registered first, menu.json, is returned.
     * Returns null when nothing matches.
     */
    public static Shader getShader(String name) {
        for(Shader shader : shaders) {
            if(shader.getResourceLocation().m_135815_().contains(name)) {
                return shader;
            }
        }
        return null;
    }

    //Register shaders here - parse the shader resource location from mod_id
    public static void registerShaders() {
        register(ResourceLocation.parse("find_me:shaders/post/test.json"), false);
        register(ResourceLocation.parse("find_me:shaders/post/black.json"), false);
        register(ResourceLocation.parse("find_me:shaders/post/nether.json"), false);
        register(ResourceLocation.parse("find_me:shaders/post/glitch.json"), false);
        register(ResourceLocation.parse("find_me:shaders/post/window.json"), false);
        register(ResourceLocation.parse("find_me:shaders/post/sharp.json"), false);
        register(ResourceLocation.parse("find_me:shaders/post/screen_shatter.json"), false);
        register(ResourceLocation.parse("find_me:shaders/post/wavy.json"), false);
        register(ResourceLocation.parse("find_me:shaders/post/overworld.json"), false);
        register(ResourceLocation.parse("find_me:shaders/post/hell.json"), false);
        register(ResourceLocation.parse("find_me:shaders/post/vhs.json"), false);
        // Registered with toggle true; every list entry starts off.
        registerID(0, ResourceLocation.parse("find_me:shaders/post/sharp.json"), true);
        register(ResourceLocation.parse("find_me:shaders/post/menu.json"), false);
        register(ResourceLocation.parse("find_me:shaders/post/menu_progression_one.json"), false);
        register(ResourceLocation.parse("find_me:shaders/post/menu_static.json"), false);
        register(ResourceLocation.parse("find_me:shaders/post/mooncore.json"), false);
        register(ResourceLocation.parse("find_me:shaders/post/gallery_static.json"), false);
    }

    public static void disableAllShaders() {
        for (Shader shader : shaders) {
            // setState(false) skips Shader's flashing-light check and re-runs m_110025_ with the
            // current window size.
            shader.setState(false);
        }
    }

    /**
     * Leaves on any shader whose m_135815_ contains one of the exception strings. An empty list
     * behaves like disableAllShaders().
     */
    public static void disableAllShaders(List<String> exceptions) {
        for (Shader shader : shaders) {
            boolean excepted = false;
            for (String e : exceptions) {
                if (shader.getResourceLocation().m_135815_().contains(e)) {
                    excepted = true;
                    break;
                }
            }
            if (!excepted) {
                shader.setState(false);
            }
        }
    }

}
