// Stand-in for the host (net.minecraft.client.renderer.texture), written for this project.
package net.minecraft.client.renderer.texture;

import net.minecraft.resources.ResourceLocation;

public class AbstractTexture {
    public final ResourceLocation location;

    public AbstractTexture(ResourceLocation location) { this.location = location; }
}
