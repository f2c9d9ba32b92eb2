// Stand-in for the host (net.minecraft.server), written for this project.
package net.minecraft.server;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.advancements.Advancement;
import net.minecraft.resources.ResourceLocation;

public class ServerAdvancementManager {
    public final Map<ResourceLocation, Advancement> advancements = new HashMap<>();
    public Advancement m_136041_(ResourceLocation id) { return advancements.get(id); }
}
