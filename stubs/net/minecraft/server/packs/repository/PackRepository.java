// Stand-in for the host (net.minecraft.server.packs.repository), written for this project.
package net.minecraft.server.packs.repository;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The packs found (by id) and the ids of those selected. */
public class PackRepository {
    public final Map<String, Pack> available = new LinkedHashMap<>();
    public final List<String> selected = new ArrayList<>();
    public void add(Pack pack) { available.put(pack.getId(), pack); if (pack.isRequired()) selected.add(pack.getId()); }
    public Pack m_10507_(String id) { return available.get(id); }
    public Collection<String> m_10514_() { return available.keySet(); }
    public Collection<String> m_10523_() { return selected; }
}
