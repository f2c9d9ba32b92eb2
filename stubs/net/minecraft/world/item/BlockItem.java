// Stand-in for the host (net.minecraft.world.item), written for this project.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

public class BlockItem extends Item {
    final Block block;
    public BlockItem(Block block, Properties p) { super(p); this.block = block; }
    public Block m_40614_() { return block; }
    @Override public String m_5524_() { ResourceLocation id = BuiltInRegistries.f_256975_.m_7981_(block); return "block." + id.m_135827_() + "." + id.m_135815_(); }
}
