// Stand-in for the host (net.minecraft.client.renderer), written for this project.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.pipeline.RenderTarget;
import java.io.IOException;
import java.util.LinkedHashSet;
import java.util.Set;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;

/** A post shader; drawing does nothing, and one that starts or stops being drawn in a frame prints one line. */
public class PostChain {
    private static Set<String> drawn = new LinkedHashSet<>(), shown = new LinkedHashSet<>();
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
    public void m_110023_(float time) { f_110015_ = time; drawn.add(f_110008_); }

    /** A frame ended: the shaders it drew that the frame before did not, and those it no longer drew. */
    public static void frameEnded() {
        for (String id : shown) if (!drawn.contains(id)) System.out.println("[shader] " + id + " off");
        for (String id : drawn) if (!shown.contains(id)) System.out.println("[shader] " + id + " on");
        shown = drawn;
        drawn = new LinkedHashSet<>();
    }
}
