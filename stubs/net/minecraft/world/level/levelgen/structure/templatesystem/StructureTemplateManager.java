// Stand-in for the host (net.minecraft.world.level.levelgen.structure.templatesystem), written for this project.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import net.minecraft.resources.ResourceLocation;

/** Knows a template when its file data/<ns>/structures/<path>.nbt is on the class path. */
public class StructureTemplateManager {
    public StructureTemplate m_230359_(ResourceLocation id) {
        String f = "/data/" + id.m_135827_() + "/structures/" + id.m_135815_() + ".nbt";
        return StructureTemplateManager.class.getResource(f) == null ? null : new StructureTemplate(id);
    }
}
