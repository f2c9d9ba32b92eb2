// Stand-in for the host (net.minecraft.world.level.levelgen.structure.templatesystem), written for this project.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ServerLevelAccessor;

/** A named structure read from its file; its blocks are not placed, placing it prints one line with its size. */
public class StructureTemplate {
    final ResourceLocation id;
    final ListTag size;
    StructureTemplate(ResourceLocation id, CompoundTag tag) { this.id = id; size = tag.m_128437_("size", 3); }
    public boolean m_230328_(ServerLevelAccessor level, BlockPos pos, BlockPos pivot, StructurePlaceSettings settings, RandomSource random, int flags) {
        System.out.println("[structure] " + id + " at " + pos + " " + settings.rotation.name().toLowerCase() + ", size " + String.join(" ", size.stream().map(String::valueOf).toList()));
        return true;
    }
}
