// Stand-in for the host (net.minecraft.world.level.block.state), written for this project.
package net.minecraft.world.level.block.state;

import java.util.*;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.properties.Property;

/** A block with values for its properties; setting a value answers the block's state for the new values. */
public class BlockState {
    final Block block;
    final Map<Property<?>, Comparable<?>> values;
    public BlockState(Block block, Map<Property<?>, Comparable<?>> values) { this.block = block; this.values = values; }
    public Block m_60734_() { return block; }
    public Block getBlock() { return block; }
    public boolean m_60713_(Block b) { return block == b; }
    public boolean m_60795_() { return block == Blocks.f_50016_; }
    public boolean isAir() { return m_60795_(); }
    /**
     * A property the block lacks gives null here, while Minecraft's getValue throws.
     */
    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T m_61143_(Property<T> p) { return (T) values.get(p); }
    /**
     * Unknown properties or values make a new state here; Minecraft throws.
     */
    public <T extends Comparable<T>, V extends T> BlockState m_61124_(Property<T> p, V v) {
        Map<Property<?>, Comparable<?>> m = new HashMap<>(values);
        m.put(p, v);
        return block.m_49965_().state(m);
    }
    public BlockState m_60717_(Rotation r) { return block.m_6843_(this, r); }
    public String toString() { return block.id() + (values.isEmpty() ? "" : values.toString()); }
}
