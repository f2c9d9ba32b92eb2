// Stand-in for the host (net.minecraft.client.renderer.texture), written for this project.
package net.minecraft.client.renderer.texture;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;

public class TextureManager {
    private final Map<ResourceLocation, AbstractTexture> textures = new HashMap<>();

    /**
     * An unknown id gets a plain unloaded texture, while the game registers and loads a
     * SimpleTexture.
     */
    public AbstractTexture m_118506_(ResourceLocation id) { return m_174784_(id); }
    public AbstractTexture m_174784_(ResourceLocation id) { return textures.computeIfAbsent(id, AbstractTexture::new); }
    public void m_118495_(ResourceLocation id, AbstractTexture texture) { textures.put(id, texture); }
    public void m_118513_(ResourceLocation id) { textures.remove(id); }
}
