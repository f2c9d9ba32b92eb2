// Stand-in for the host (net.minecraft.world.level.levelgen.structure.templatesystem), written for this project.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ServerLevelAccessor;

/** A named structure; its blocks are not read, placing it prints one line. */
public class StructureTemplate {
    final ResourceLocation id;
    StructureTemplate(ResourceLocation id) { this.id = id; }
    public boolean m_230328_(ServerLevelAccessor level, BlockPos pos, BlockPos pivot, StructurePlaceSettings settings, RandomSource random, int flags) {
        System.out.println("[structure] " + id + " at " + pos + " " + settings.rotation.name().toLowerCase());
        return true;
    }
}
