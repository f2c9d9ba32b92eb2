// Stand-in for the host (net.minecraft.client.renderer.texture), written for this project.
package net.minecraft.client.renderer.texture;

import net.minecraft.resources.ResourceLocation;

public class SimpleTexture extends AbstractTexture {
    public SimpleTexture(ResourceLocation location) { super(location); }
}
