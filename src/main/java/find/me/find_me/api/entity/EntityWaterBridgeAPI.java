package find.me.find_me.api.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LiquidBlock;

public class EntityWaterBridgeAPI {
	/**
	 * Turns every liquid block under a chasing entity into cobblestone, so it can walk over water
	 * and lava instead of swimming. The area spans horizontal blocks each way around x and z, and
	 * the vertical layers from y - 1 down to y - vertical; blocks at and above the feet are left
	 * alone. Only the server changes blocks.
	 */
	public static void makeBridge(LevelAccessor world, int x, int y, int z, int horizontal, int vertical) {
		if (world.m_5776_()) return;
		for (int dx = -horizontal; dx <= horizontal; dx++) {
			for (int dz = -horizontal; dz <= horizontal; dz++) {
				for (int dy = 1; dy <= vertical; dy++) {
					BlockPos pos = BlockPos.m_274561_(x + dx, y - dy, z + dz);
					if (world.m_8055_(pos).m_60734_() instanceof LiquidBlock) {
						world.m_7731_(pos, Blocks.f_50652_.m_49966_(), 3);
					}
				}
			}
		}
	}
}
