// Stand-in for the host (net.minecraft.world.level.pathfinder), written for this project.
package net.minecraft.world.level.pathfinder;

import net.minecraft.core.BlockPos;

/** A path is only its target: no path finding is done. */
public class Path {
    final BlockPos target;
    public Path(BlockPos target) { this.target = target; }
    public BlockPos m_77406_() { return target; }
}
