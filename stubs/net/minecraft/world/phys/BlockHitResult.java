// Stand-in for the host (net.minecraft.world.phys), written for this project.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

public class BlockHitResult extends HitResult {
    final Direction direction; final BlockPos pos; final boolean miss;
    public BlockHitResult(Vec3 location, Direction direction, BlockPos pos, boolean miss) { super(location); this.direction = direction; this.pos = pos; this.miss = miss; }
    public BlockPos m_82425_() { return pos; }
    public Type m_6662_() { return miss ? Type.MISS : Type.BLOCK; }
}
