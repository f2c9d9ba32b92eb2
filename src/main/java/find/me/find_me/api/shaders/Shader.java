package find.me.find_me.api.shaders;

import find.me.find_me.config.ClientConfig;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.PostChain;
import net.minecraft.resources.ResourceLocation;

/**
 * Post chain carrying an on/off flag alongside the resource location it was built from.
 */
public class Shader extends PostChain {

    private final ResourceLocation resourceLocation;

    private boolean toggled;

    public Shader(ResourceLocation resourceLocation, Boolean toggled) throws IOException {
        super(Minecraft.m_91087_().f_90987_, Minecraft.m_91087_().m_91098_(), Minecraft.m_91087_().m_91385_(), resourceLocation);
        this.m_110025_(Minecraft.m_91087_().m_91268_().m_85441_(), Minecraft.m_91087_().m_91268_().m_85442_());
        this.resourceLocation = resourceLocation;
        this.toggled = toggled;
    }

    /**
     * Flips the flag directly, without the flashing-lights check or the m_110025_ call in
     * setState.
     */
    public void toggle() {
        this.toggled = !this.toggled;
    }

    public Boolean getState() {
        return this.toggled;
    }

    /**
     * Turning on is refused silently when ClientConfig disables flashing lights and the path
     * contains a listed word. Turning off is always applied. Every accepted change re-runs
     * m_110025_ with the window values.
     */
    public void setState(boolean toggle) {
        if (!ClientConfig.FLASHING_LIGHTS.get() && toggle) {
            // Checks if it's legal to put the shader on or if it's banned.
            // if it's banned, it will not allow it to be put on.
            for (String shaderID : this.noFlashingLightsList()) {
                if (this.resourceLocation.m_135815_().contains(shaderID)) {
                    return;
                }
            }
        }
        this.toggled = toggle;
        this.m_110025_(Minecraft.m_91087_().m_91268_().m_85441_(), Minecraft.m_91087_().m_91268_().m_85442_());
    }

    public ResourceLocation getResourceLocation() {
        return this.resourceLocation;
    }

    // List of shaders that contain flashing lights. These cannot be turned on while the client configuration disables flashing lights
    private List<String> noFlashingLightsList() {
        // Returns a fresh list on each call. Matching is by substring, so any path containing
        // "sharp" or "window" counts.
        return new ArrayList<>(List.of("sharp", "window"));
    }

}
