/*
 * Checks that the mod's hooks into game code take effect in the running game. The evidence is
 * registered shaders, a loaded mini game, death messages, the saved score and bed use.
 */
package launcher;

import static org.junit.jupiter.api.Assertions.*;

import find.me.bossfight_game.Main;
import find.me.find_me.api.misc.files.WorldProgressionFile;
import find.me.find_me.api.shaders.ShaderManager;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import org.junit.jupiter.api.Test;

/** The mod's mixins apply in the running game, and their hooks run from the game's own calls. */
class MixinsTest {
    @Test
    void theTitleScreenRegistersTheShadersAndTheRunTickLoadsTheMiniGame() throws Exception {
        // Starting the game is enough: by then the title screen and the run tick have run their
        // hooks.
        Game.get();
        assertNotNull(ShaderManager.getShader(ResourceLocation.parse("find_me:shaders/post/nether.json")));
        assertTrue(Main.loaded);
    }

    @Test
    void aDeathByAModEntityGetsTheModsMessageAndWritesTheScoreAndAnyOtherKeepsTheGamesOwn() throws Exception {
        Launcher game = Game.get();
        ServerPlayer p = EntitiesTest.ready(64);
        LivingEntity gaper = (LivingEntity) EntitiesTest.summon("the_gaper", 3, 0);
        game.onServer(() -> EntitiesTest.vars(p).Stats[0] = 1234);
        // A fatal hit from the gaper should give a chat line other than the game's Dev died, and
        // copy Stats[0], 1234, into the world's score.
        String out = EntitiesTest.on(() -> p.m_6469_(p.m_269291_().m_269333_(gaper), 1000));
        assertTrue(out.contains("[chat Dev] ") && !out.contains("Dev died"), out);
        assertEquals(1234, WorldProgressionFile.checkWorldProgressionNumber(game.server, "score").intValue());
        // Resets the player before a second death, this time from a source that is not a mod
        // entity.
        EntitiesTest.ready(64);
        assertTrue(EntitiesTest.on(() -> p.m_6469_(p.m_269291_().m_269341_(), 1000)).contains("[chat Dev] Dev died"));
        Game.ticks(10); // the respawn's fix_effects event plays through
        // Zeroes the score and the death count again for later tests.
        game.onServer(() -> { EntitiesTest.vars(p).Stats[0] = 0; EntitiesTest.vars(p).Stats[2] = 0; });
    }

    @Test
    void lyingDownInABedReachesTheModsSleepHandler() throws Exception {
        EntitiesTest.ready(64);
        Game.type("place minecraft:red_bed 2 64 0");
        String out = Game.type("use 2 64 0");
        assertTrue(out.contains("[sleep Dev] 2 64 0"), out);
        // Either an action bar message or a nightmare spawn counts as the handler having run.
        assertTrue(out.contains("[actionbar Dev] ") || out.contains("[entity +] find_me:the_nightmare"), out);
    }
}
