/*
 * Places one EYE block from FindMeBlocks at a random spot near the location that
 * LocateBaseSystem.GetLocationOfBase returns for the player, offset up to 10 blocks on x and z. Up
 * to 51 candidate spots are tried in turn. Each starts at the base's height, moves to the
 * heightmap surface when the existing check calls for it, and is skipped if liquid is at or just
 * below it. The first empty spot gets the block, which ends the search; without a base location
 * nothing is placed.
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

public class PlaceEyeBlockEvent extends Event {
    public PlaceEyeBlockEvent(String identifier, int chance) {
        super(identifier, chance);
    }

    @Override
    public void playEvent(Player player, LevelAccessor world) {
        super.playEvent(player, world);

        // A null result means no base location is known, so the event does nothing beyond the base
        // class call.
        long[] locationValues = LocateBaseSystem.GetLocationOfBase(player);
        if (locationValues == null) return;
        double x = locationValues[0];
        double y = locationValues[1];
        double z = locationValues[2];

        for (int i = 0; i < 51; i++) {
            double randomX = Mth.m_216263_(RandomSource.m_216327_(), -10, 10);
            double randomZ = Mth.m_216263_(RandomSource.m_216327_(), -10, 10);
            BlockPos pos = BlockPos.m_274561_(x + randomX, y, z + randomZ);
            // Fall back to the surface height when the spot has no floor or the base itself is obstructed
            if (world.m_8055_(BlockPos.m_274561_(x + randomX, y - 1, z + randomZ)).m_60734_().m_49966_().m_60795_() || !world.m_8055_(BlockPos.m_274561_(x, y, z)).m_60734_().m_49966_().m_60795_()) pos = BlockPos.m_274561_(x + randomX, world.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, (int) Math.floor(x + randomX), (int) Math.floor(z + randomZ)), z + randomZ);


            if (world.m_8055_(pos).m_60734_() instanceof LiquidBlock || world.m_8055_(BlockPos.m_274561_(pos.m_123341_(), pos.m_123342_() - 1, pos.m_123343_())).m_60734_() instanceof LiquidBlock) continue;

            if (!world.m_5776_() && world.m_8055_(pos).m_60734_().m_49966_().m_60795_()) {
                world.m_7731_(pos, FindMeBlocks.EYE.get().m_49966_(), 3);
                break;
            }
        }
    }
}
