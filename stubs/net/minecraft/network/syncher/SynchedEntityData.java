// Stand-in for the host (net.minecraft.network.syncher), written for this project.
package net.minecraft.network.syncher;

import java.util.*;

public class SynchedEntityData {
    private static int nextId;
    private final Map<Integer, Object> values = new HashMap<>();
    private final Set<Integer> dirty = new HashSet<>();

    public static <T> EntityDataAccessor<T> m_135353_(Class<?> owner, EntityDataSerializer<T> serializer) {
        return new EntityDataAccessor<>(nextId++, serializer);
    }

    public <T> void m_135372_(EntityDataAccessor<T> key, T value) { values.put(key.id(), value); }

    public <T> void m_135381_(EntityDataAccessor<T> key, T value) { if (!Objects.equals(values.put(key.id(), value), value)) dirty.add(key.id()); }

    /** The server's data packet, in place: the values changed since the last one (all for a new copy) go to the client's copy. */
    public void sendTo(SynchedEntityData copy, boolean all) { for (int k : all ? values.keySet() : dirty) copy.values.put(k, values.get(k)); dirty.clear(); }

    @SuppressWarnings("unchecked")
    public <T> T m_135370_(EntityDataAccessor<T> key) { return (T) values.get(key.id()); }
}
