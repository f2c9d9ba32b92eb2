// Stand-in for the host (net.minecraft.core), written for this project.
package net.minecraft.core;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;

/** The registries a level reaches: the built-in ones, plus those made on first request (e.g. damage types). */
public class RegistryAccess {
    public static final RegistryAccess INSTANCE = new RegistryAccess();
    @SuppressWarnings("unchecked")
    public <T> Registry<T> m_175515_(ResourceKey<? extends Registry<T>> key) {
        return (Registry<T>) BuiltInRegistries.ALL.computeIfAbsent(key, k -> new Registry<>((ResourceKey<Registry<T>>) k));
    }
}
