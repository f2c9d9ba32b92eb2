// Stand-in for the host (net.minecraft.client.renderer), written for this project.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.pipeline.RenderTarget;
import java.io.IOException;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;

public class PostChain {
    private final ResourceManager f_110007_;
    private final String f_110008_;
    private float f_110015_;
    private int width, height;

    public PostChain(TextureManager textures, ResourceManager resources, RenderTarget target, ResourceLocation id) throws IOException {
        f_110007_ = resources;
        f_110008_ = id.toString();
        System.out.println("[shader] load " + id);
    }

    public final String m_110022_() { return f_110008_; }
    public void m_110025_(int width, int height) { this.width = width; this.height = height; }
    public void m_110023_(float time) { f_110015_ = time; }
}
