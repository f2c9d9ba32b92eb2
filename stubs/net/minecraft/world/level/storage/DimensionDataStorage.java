// Stand-in for the host (net.minecraft.world.level.storage), written for this project.
package net.minecraft.world.level.storage;

import java.util.*;
import java.util.function.*;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.saveddata.SavedData;

/** The level's saved data by name; data saved with {@link #m_78151_} is loaded back from its tag. */
public class DimensionDataStorage {
    final Map<String, SavedData> cache = new HashMap<>();
    final Map<String, CompoundTag> saved = new HashMap<>();
    @SuppressWarnings("unchecked")
    public <T extends SavedData> T m_164861_(Function<CompoundTag, T> load, Supplier<T> make, String name) {
        return (T) cache.computeIfAbsent(name, n -> saved.containsKey(n) ? load.apply(saved.get(n)) : make.get());
    }
    public void m_78151_() { cache.forEach((n, d) -> { if (d.m_77764_()) saved.put(n, d.m_7176_(new CompoundTag())); }); }
}
