// Stand-in for the host (net.minecraftforge.registries), written for this project.
package net.minecraftforge.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;

/** Forge's view of a vanilla registry: the same map. */
public record ForgeRegistry<T>(Registry<T> registry) {
    public ResourceLocation getKey(T value) { return registry.m_7981_(value); }
    public T getValue(ResourceLocation id) { return registry.m_7745_(id); }
}
