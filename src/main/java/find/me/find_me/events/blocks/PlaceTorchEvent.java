/*
 * Places one of two block types from Blocks, picked with even odds, either near the player's base
 * or in an open pocket below the player. A first draw of 1 or 2 sends half the runs to cave, which
 * scans downward for a floor under an air gap and defers through Find_me.queue when a player is
 * within 24 blocks. The other half reuses the sibling placers' base search, within 10 blocks and
 * up to 51 tries, but also demands a non-empty block under the spot.
 */
package find.me.find_me.events.blocks;

import find.me.find_me.Find_me;
import find.me.find_me.api.event.Event;
import find.me.find_me.api.systems.LocateBaseSystem;

import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.levelgen.Heightmap;

public class PlaceTorchEvent extends Event {
    public PlaceTorchEvent(String identifier, int chance) {
        super(identifier, chance);
    }

    @Override
    public void playEvent(Player player, LevelAccessor world) {
        super.playEvent(player, world);

        if (Mth.m_216271_(player.m_217043_(), 1 ,2) == 1) {
            cave(player, world);
            return;
        }

        long[] locationValues = LocateBaseSystem.GetLocationOfBase(player);
        if (locationValues == null) return;
        double x = locationValues[0];
        double y = locationValues[1];
        double z = locationValues[2];

        Random rand = new Random();
        for (int i = 0; i < 51; i++) {
            double randomX = Mth.m_216263_(RandomSource.m_216327_(), -10, 10);
            double randomZ = Mth.m_216263_(RandomSource.m_216327_(), -10, 10);
            BlockPos pos = BlockPos.m_274561_(x + randomX, y, z + randomZ);
            // Fall back to the surface height when the spot has no floor or the base itself is obstructed
            if (world.m_8055_(BlockPos.m_274561_(x + randomX, y - 1, z + randomZ)).m_60734_().m_49966_().m_60795_() || !world.m_8055_(BlockPos.m_274561_(x, y, z)).m_60734_().m_49966_().m_60795_()) pos = BlockPos.m_274561_(x + randomX, world.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, (int) Math.floor(x + randomX), (int) Math.floor(z + randomZ)), z + randomZ);


            if (world.m_8055_(pos).m_60734_() instanceof LiquidBlock || world.m_8055_(BlockPos.m_274561_(pos.m_123341_(), pos.m_123342_() - 1, pos.m_123343_())).m_60734_() instanceof LiquidBlock) continue;

            // Unlike the other placers, this also requires a solid block below the spot.
            if (!world.m_5776_() && world.m_8055_(pos).m_60734_().m_49966_().m_60795_() && !world.m_8055_(BlockPos.m_274561_(pos.m_123341_(), pos.m_123342_() - 1, pos.m_123343_())).m_60734_().m_49966_().m_60795_()) {

                // nextInt(1, 3) excludes 3, so each of the two block types is chosen with equal
                // odds.
                if (rand.nextInt(1,3) == 1) world.m_7731_(pos, Blocks.f_50081_.m_49966_(), 3);
                else world.m_7731_(pos, Blocks.f_50174_.m_49966_(), 3);

                break;
            }
        }
    }

    private void cave(Player player, LevelAccessor world) {
        Random rand = new Random();
        // Horizontal offsets run from -42 to 41; the start height is 32 below the player but never
        // under -10, e.g. a player at y 70 starts at 38, and one at y 10 starts at -10.
        double x = player.m_20185_() + rand.nextInt(-42, 42);
        double y = Math.max(player.m_20186_() - 32, -10);
        double z = player.m_20189_() + rand.nextInt(-42, 42);
        boolean passedAir = false;

        // Scan downwards for the first solid block below an air gap
        int i = 0;
        BlockPos pos;
        while (true) {
            pos = BlockPos.m_274561_(x, y - i, z);

            // passedAir only flips once, so the scan first needs an empty block and then stops at
            // the next non-empty one, stepping back up one so the block goes on top of it.
            if (world.m_8055_(pos).m_60795_() && !passedAir) passedAir = true;
            if (!world.m_8055_(pos).m_60734_().m_49966_().m_60795_() && passedAir) {
                pos = BlockPos.m_274561_(x, y - i + 1, z);
                break;
            }
            if (i >= 100) break;

            i++;
        }

        // Reaching 100 steps means no floor under an air gap was found in range, so nothing is
        // placed.
        if (i < 100) {
            BlockPos finalPos = pos;
            if (world.m_45924_(x, y, z, 24, true) != null) {
                // A player is close by, so retry later
                Find_me.queue(300, () -> {
                    // Both branches skip placement when a player is within 10 blocks of the scan
                    // start or m_7146_ at the spot exceeds 5; the queued branch rechecks this only
                    // when it runs.
                    if (world.m_45924_(x, y, z, 10, true) != null || world.m_7146_(finalPos) > 5) return;

                    if (rand.nextInt(1, 3) == 1) world.m_7731_(finalPos, Blocks.f_50081_.m_49966_(), 3);
                    else world.m_7731_(finalPos, Blocks.f_50174_.m_49966_(), 3);
                });
            } else {
                if (world.m_45924_(x, y, z, 10, true) != null || world.m_7146_(finalPos) > 5) return;

                if (rand.nextInt(1, 3) == 1) world.m_7731_(finalPos, Blocks.f_50081_.m_49966_(), 3);
                else world.m_7731_(finalPos, Blocks.f_50174_.m_49966_(), 3);
            }
        }
    }
}
