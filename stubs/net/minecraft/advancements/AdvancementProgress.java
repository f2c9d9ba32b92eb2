// Stand-in for the host (net.minecraft.advancements), written for this project.
package net.minecraft.advancements;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Which criteria of one advancement a player has done. */
public class AdvancementProgress {
    final Map<String, Boolean> done = new LinkedHashMap<>();
    public AdvancementProgress(Advancement a) { for (String c : a.criteria) done.put(c, false); }
    public boolean m_8193_() { return !done.isEmpty() && !done.containsValue(false); }
    public Iterable<String> m_8219_() { List<String> l = new ArrayList<>(); done.forEach((c, d) -> { if (!d) l.add(c); }); return l; }
    public boolean m_8196_(String criterion) { return done.replace(criterion, false, true); }
}
