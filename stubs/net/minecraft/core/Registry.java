// Stand-in for the host (net.minecraft.core), written for this project.
package net.minecraft.core;

import java.util.*;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/** A registry: objects by id, filled by the vanilla constants and the mod's registration. */
public class Registry<T> implements Iterable<T> {
    public final ResourceKey<Registry<T>> key;
    final Map<ResourceLocation, T> byId = new LinkedHashMap<>();
    final Map<T, ResourceLocation> ids = new IdentityHashMap<>();
    public Registry(ResourceKey<Registry<T>> key) { this.key = key; }
    public <V extends T> V register(ResourceLocation id, V v) { byId.put(id, v); ids.put(v, id); return v; }
    public <V extends T> V register(String id, V v) { return register(ResourceLocation.parse(id), v); }
    public T m_7745_(ResourceLocation id) { return byId.get(id); }
    public ResourceLocation m_7981_(T v) { return ids.get(v); }
    public Optional<T> m_6612_(ResourceLocation id) { return Optional.ofNullable(byId.get(id)); }
    public boolean m_7804_(ResourceLocation id) { return byId.containsKey(id); }
    public Set<ResourceLocation> m_6566_() { return byId.keySet(); }
    /**
     * Unlike the game, which throws for an unknown key, this returns a reference holding null.
     */
    public Holder.Reference<T> m_246971_(ResourceKey<T> k) { return new Holder.Reference<>(k, byId.get(k.m_135782_())); }
    public Iterator<T> iterator() { return byId.values().iterator(); }
}
