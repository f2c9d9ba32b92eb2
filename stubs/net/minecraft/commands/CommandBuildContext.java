// Stand-in for the host (net.minecraft.commands), written for this project.
package net.minecraft.commands;

import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceKey;

public class CommandBuildContext {
    private final RegistryAccess access;
    public CommandBuildContext(RegistryAccess access) { this.access = access; }
    /**
     * Returns a Registry, not the game's HolderLookup.
     */
    public <T> Registry<T> holderLookup(ResourceKey<? extends Registry<T>> key) { return access.m_175515_(key); }
}
