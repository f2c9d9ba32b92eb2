// Stand-in for the host (net.minecraft.core), written for this project.
package net.minecraft.core;

import java.util.function.Supplier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public interface Holder<T> extends Supplier<T> {
    ResourceKey<T> key();
    default boolean m_203373_(ResourceLocation id) { return key().m_135782_().equals(id); }

    record Reference<T>(ResourceKey<T> key, T get) implements Holder<T> {}
}
