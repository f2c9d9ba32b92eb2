/*
 * Places one NONE block from FindMeBlocks in a box around the location
 * LocateBaseSystem.GetLocationOfBase returns for the player: up to 10 blocks out on x and z, and
 * from 1 below to 4 above on y. Unlike the other placers it has no heightmap fallback, needs no
 * floor, and only rejects liquid at the spot itself; the first empty spot among 51 tries gets the
 * block.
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

public class PlaceNoneBlockEvent extends Event {
    public PlaceNoneBlockEvent(String identifier, int chance) {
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
            double randomX = Mth.m_216263_(RandomSource.m_216327_(), -10, 10);
            // Height varies from y - 1 to y + 4, so the spot need not sit on the ground.
            double randomY = Mth.m_216263_(RandomSource.m_216327_(), -1, 4);
            double randomZ = Mth.m_216263_(RandomSource.m_216327_(), -10, 10);
            BlockPos pos = BlockPos.m_274561_(x + randomX, y + randomY, z + randomZ);

            if (world.m_8055_(pos).m_60734_() instanceof LiquidBlock) continue;

            if (!world.m_5776_() && world.m_8055_(pos).m_60734_().m_49966_().m_60795_()) {
                world.m_7731_(pos, FindMeBlocks.NONE.get().m_49966_(), 3);
                break;
            }
        }
    }
}
