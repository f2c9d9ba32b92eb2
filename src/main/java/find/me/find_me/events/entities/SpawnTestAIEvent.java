/*
 * Spawns one TEST_AI entity near the player, on the side where world.m_5776_() is false. It
 * samples up to 36 random columns within 50 blocks on each horizontal axis. It summons at the
 * first sample that passes both the m_45924_ check and the non-liquid check; if none passes,
 * nothing is summoned.
 */
package find.me.find_me.events.entities;

import find.me.find_me.api.entity.EntitySummonAPI;
import find.me.find_me.api.event.Event;
import find.me.find_me.data.entities.FindMeEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.levelgen.Heightmap;

public class SpawnTestAIEvent extends Event{
    public SpawnTestAIEvent(String id, int chance) {
        super(id, chance);
    }

    @Override
    public void playEvent(Player player, LevelAccessor world) {
        super.playEvent(player, world);
        double x = player.m_20185_();
        double z = player.m_20189_();
        int count = 0;

        // This return comes after super.playEvent, so the base behaviour still runs on the m_5776_
        // side.
        if(world.m_5776_())
            return;
        // Try up to 36 random surface spots around the player that are out of sight of players and not liquid
        while(true){
            // Each axis offset is drawn on its own, so samples fill a square around the player
            // rather than a circle. A new RandomSource is made for every draw.
            double randomX = Mth.m_216263_(RandomSource.m_216327_(), -50, 50);
            double randomZ = Mth.m_216263_(RandomSource.m_216327_(), -50, 50);
            // The heightmap height minus 1 gives the block just below that height. The liquid test
            // and the summon use this lowered position, while the m_45924_ check uses the
            // unlowered height.
            BlockPos pos = BlockPos.m_274561_(x + randomX, world.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, (int) Math.floor(x + randomX), (int) Math.floor(z + randomZ)) - 1, z + randomZ);
            if(world.m_45924_(x + randomX, world.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, (int) Math.floor(x + randomX), (int) Math.floor(z + randomZ)), z + randomZ, 32, true) == null && !(world.m_8055_(pos).m_60734_() instanceof LiquidBlock)){
                EntitySummonAPI.summonEntity(pos, world, FindMeEntities.TEST_AI.get(), 0, 0, 0, 0, 0);
                break;
            }
            // The limit is checked before count is incremented, so attempts run for count 0
            // through 35, which is 36 in all.
            if(count >= 35){
                break;
            }
            count = count + 1;
        }
    }
}
