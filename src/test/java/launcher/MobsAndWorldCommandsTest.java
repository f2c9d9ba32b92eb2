/*
 * Spawns mod mobs next to a freshly readied player. It checks that their goals move them and make
 * them act, and that the world commands they issue change blocks.
 */
package launcher;

import static launcher.EntitiesTest.*;
import static org.junit.jupiter.api.Assertions.*;

import find.me.find_me.entities.specials.SteeleEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;

/** Mobs run their goals and walk, and the world commands that the mod runs act. */
class MobsAndWorldCommandsTest {
    @Test
    void aHunterWalksUpToDevAndHitsHim() throws Exception {
        ready(64);
        summon("scarecrow", 0, 12);
        // Summoned 12 blocks away, the scarecrow has to reach Dev and land a 5.0 hit within 60
        // ticks.
        has(Game.ticks(60), "[hit] find_me:scarecrow hits Dev for 5.0");
        ready(64);
    }

    @Test
    void theFillThatTheGaperAsksForClearsTheBlocksAroundIt() throws Exception {
        ServerPlayer p = ready(64);
        // The stone at 1 66 20 sits within two blocks of the gaper's x 0 and z 20, inside the box
        // its fill clears.
        Game.type("place minecraft:stone 1 66 20");
        summon("the_gaper", 0, 20);
        has(said, "[command] fill ~-2 ~0 ~-2 ~2 ~9 ~2 minecraft:air destroy", "[block] minecraft:air at 1 66 20");
        assertSame(Blocks.f_50016_, p.m_9236_().m_8055_(new BlockPos(1, 66, 20)).m_60734_());
        ready(64);
    }

    @Test
    void steeleInItsFirstModeWalksToASpot() throws Exception {
        ready(30);
        Entity steele = summon("steele", 0, 20);
        set(steele, SteeleEntity.BEHAVIOR, 1);
        double z = steele.m_20189_();
        Game.ticks(5);
        // Both conditions must hold after five ticks: the navigation check passes and z has moved.
        assertTrue(((Mob) steele).m_21573_().m_26572_() && steele.m_20189_() != z);
        ready(64);
    }
}
