/*
 * Places one GRA55 block from FindMeBlocks far from the location
 * LocateBaseSystem.GetLocationOfBase returns for the player. It runs the same 51-try search as the
 * sibling placers, with heightmap fallback and liquid rejection. Offsets are drawn from -75 to 75,
 * and a spot is only used when both offsets lie beyond 45 in either direction, so the block lands
 * in a corner band around the base; if no try qualifies, nothing is placed.
 */
package find.me.find_me.events.blocks;

import find.me.find_me.api.event.Event;
import find.me.find_me.api.systems.LocateBaseSystem;
import find.me.find_me.data.FindMeBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.levelgen.Heightmap;

public class PlaceGra55BlockEvent extends Event {
    public PlaceGra55BlockEvent(String identifier, int chance) {
        super(identifier, chance);
    }

    @Override
    public void playEvent(Player player, LevelAccessor world) {
        super.playEvent(player, world);

        long[] locationValues = LocateBaseSystem.GetLocationOfBase(player);
        if (locationValues == null) return;
        double x = locationValues[0];
        double y = locationValues[1];
        double z = locationValues[2];

        for (int i = 0; i < 51; i++) {
            double randomX = Mth.m_216263_(RandomSource.m_216327_(), -75, 75);
            double randomZ = Mth.m_216263_(RandomSource.m_216327_(), -75, 75);
            BlockPos pos = BlockPos.m_274561_(x + randomX, y, z + randomZ);
            // Fall back to the surface height when the spot has no floor or the base itself is obstructed
            if (world.m_8055_(BlockPos.m_274561_(x + randomX, y - 1, z + randomZ)).m_60734_().m_49966_().m_60795_() || !world.m_8055_(BlockPos.m_274561_(x, y, z)).m_60734_().m_49966_().m_60795_()) pos = BlockPos.m_274561_(x + randomX, world.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, (int) Math.floor(x + randomX), (int) Math.floor(z + randomZ)), z + randomZ);

            if (world.m_8055_(pos).m_60734_() instanceof LiquidBlock || world.m_8055_(BlockPos.m_274561_(pos.m_123341_(), pos.m_123342_() - 1, pos.m_123343_())).m_60734_() instanceof LiquidBlock) continue;

            // Only place it well away from the base on both axes
            if (!world.m_5776_() && world.m_8055_(pos).m_60734_().m_49966_().m_60795_() && (randomX > 45 || randomX < -45) && (randomZ > 45 || randomZ < -45)) {
                // Example: randomX 50 with randomZ -60 passes the distance test and places here,
                // while randomX 50 with randomZ 30 fails it and the loop moves to its next try.
                world.m_7731_(pos, FindMeBlocks.GRA55.get().m_49966_(), 3);
                break;
            }
        }
    }
}
