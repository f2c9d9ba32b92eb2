// Stand-in for the host (net.minecraft.advancements), written for this project.
package net.minecraft.advancements;

import com.google.gson.JsonObject;
import java.util.LinkedHashSet;
import java.util.Set;
import net.minecraft.resources.ResourceLocation;

/** An advancement: its id and the names of its criteria. */
public class Advancement {
    final ResourceLocation id; final Set<String> criteria;
    public Advancement(ResourceLocation id, Set<String> criteria) { this.id = id; this.criteria = criteria; }
    /** From an advancement file of a data pack (data/<ns>/advancements/<path>.json). */
    public static Advancement fromJson(ResourceLocation id, JsonObject json) { return new Advancement(id, new LinkedHashSet<>(json.getAsJsonObject("criteria").keySet())); }
    public ResourceLocation m_138327_() { return id; }
}
