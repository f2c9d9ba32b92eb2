/*
 * Tries up to 36 random spots, at offsets up to 100 on x and z from the player, to summon one
 * CHUNK_MANAGER entity, and acts only where world.m_5776_() is false. Each attempt takes the
 * column height from m_6924_ with MOTION_BLOCKING_NO_LEAVES. The spot is accepted only if m_45924_
 * at radius 50 returns null, the block at blockPos is not a LiquidBlock, m_123314_ is false
 * against the player at 85 and the base at 75, and SpawningConditions passes. The first accepted
 * spot is used and the loop stops.
 */
package find.me.find_me.events.entities;

import find.me.find_me.api.entity.EntitySummonAPI;
import find.me.find_me.api.event.Event;
import find.me.find_me.api.systems.LocateBaseSystem;
import find.me.find_me.data.entities.FindMeEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.levelgen.Heightmap;

public class SpawnAnomaly4Event extends Event {
    public SpawnAnomaly4Event(String name, int chance) {
        super(name, chance);
    }

    @Override
    public void playEvent(Player player, LevelAccessor world) {
        super.playEvent(player, world);
        double x = player.m_20185_();
        double z = player.m_20189_();
        int count = 0;
        // The player position is read before this check; where m_5776_() is true nothing else
        // happens.
        if (world.m_5776_()) return;

        do {
            double randomX = Mth.m_216263_(RandomSource.m_216327_(), -100, 100);
            double randomZ = Mth.m_216263_(RandomSource.m_216327_(), -100, 100);
            // Y is the m_6924_ result minus one, so blockPos is one below the height the lookup
            // returns. This position is both checked for liquid and used for the summon.
            BlockPos blockPos = BlockPos.m_274561_(x + randomX, world.m_6924_(
                                    Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                                    (int) Math.floor(x + randomX),
                                    (int) Math.floor(z + randomZ)
                            ) - 1
                    , z + randomZ);
            BlockPos playerBlockPos = BlockPos.m_274446_(player.m_20182_());

            // Looked up again on every attempt. A null result ends the whole event with no spawn,
            // even if attempts remain.
            long[] base = LocateBaseSystem.GetLocationOfBase(player);
            if (base == null) return;
            BlockPos basePos = BlockPos.m_274561_(base[0], base[1], base[2]);

            // i try my best to make sure the event spawns them on a usable block place but it is never garenteed, ok!
            if (world.m_45924_(
                    x + randomX,
                    world.m_6924_(
                            Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                            (int) Math.floor(x + randomX),
                            (int) Math.floor(z + randomZ)
                    ),
                    z + randomZ,
                    50,
                    true
            ) == null && !(world.m_8055_(blockPos).m_60734_() instanceof LiquidBlock)
                && !blockPos.m_123314_(playerBlockPos, 85)
                && !blockPos.m_123314_(basePos, 75)
                    && SpawningConditions(
                            player,
                            player.m_20185_() + randomX,
                            player.m_20186_(),
                            player.m_20189_() + randomZ,
                            world
                )
            ) {
                // Reached only when every check in the condition passed, and passes blockPos
                // followed by five zeros.
                EntitySummonAPI.summonEntity(
                        blockPos,
                        world,
                        FindMeEntities.CHUNK_MANAGER.get(),
                        0,
                        0,
                        0,
                        0,
                        0
                );
                // Stops after one summon, so a single play creates at most one entity.
                break;
            }

            // count runs from 0 while count <= 35, which gives 36 attempts when none succeeds.
            ++count;
        } while (count <= 35);
    }

    /**
     * Rejects any non-ServerPlayer. It also rejects when m_8961_() is non-null and m_123314_ is
     * true between the player's block and it at 128. That part looks at the player, not at x and
     * z, so it gives the same answer on all 36 attempts. Otherwise it repeats the m_45924_ check
     * at radius 20 using the given y, which the caller sets to the player's own height, and the
     * liquid check one below the column height.
     */
    private static boolean SpawningConditions(Player player, double x, double y, double z, LevelAccessor world) {
        if (player instanceof ServerPlayer _player) {
            BlockPos spawnPos = _player.m_8961_();
            if (spawnPos != null && player.m_20183_().m_123314_(spawnPos, 128.0))
                return false;
        } else {
            return false;
        }

        return world.m_45924_(x, y, z, 20, true) == null
                && !(world.m_8055_(BlockPos.m_274561_(x, world.m_6924_(
                                            Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                                            (int) Math.floor(x),
                                            (int) Math.floor(z)) - 1,
                z)).m_60734_() instanceof LiquidBlock);
    }
}
