// Stand-in for the host (net.minecraft.world.level), written for this project.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;

public record ChunkPos(int x, int z) {
    public ChunkPos(BlockPos p) { this(p.m_123341_() >> 4, p.m_123343_() >> 4); }
    public int m_45604_() { return x << 4; }
    public int m_45605_() { return z << 4; }
}
