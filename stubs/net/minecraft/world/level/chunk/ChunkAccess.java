// Stand-in for the host (net.minecraft.world.level.chunk), written for this project.
package net.minecraft.world.level.chunk;

import net.minecraft.world.level.ChunkPos;

/** A 16x16 column of a level; blocks stay in the level, this only knows where it is. */
public class ChunkAccess {
    final ChunkPos pos;
    public ChunkAccess(ChunkPos pos) { this.pos = pos; }
    public ChunkPos m_7697_() { return pos; }
}
