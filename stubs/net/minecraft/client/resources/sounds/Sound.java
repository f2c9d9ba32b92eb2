// Stand-in for the host (net.minecraft.client.resources.sounds), written for this project.
package net.minecraft.client.resources.sounds;

import net.minecraft.resources.ResourceLocation;

public record Sound(ResourceLocation location) {
    public ResourceLocation m_119787_() { return location; }
}
