/*
 * Drives each /find_me subcommand through Game.type, which feeds one line to the single shared
 * game and returns what it printed. Tests assert on reply text, on printed trace lines such as
 * "[entity +]" or "[screen]", and on the static mod state the command changed. The game,
 * CommonConfig and WorldVariables outlive each test, so a test that changes them restores them
 * afterwards, in a finally block or by typing the opposite command. Commands that reach the
 * desktop or the sound system are judged by the exception text they leave on System.err, because
 * none of those exist on this machine.
 */
package launcher;

import static org.junit.jupiter.api.Assertions.*;

import find.me.find_me.api.misc.files.ModProgressionFile;
import find.me.find_me.api.shaders.ShaderManager;
import find.me.find_me.api.sounds.Sound;
import find.me.find_me.api.sounds.SoundManager;
import find.me.find_me.config.CommonConfig;
import find.me.find_me.data.FindMeVariables.WorldVariables;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.GameType;
import org.junit.jupiter.api.Test;

/** Each /find_me subcommand typed by Dev. This machine is headless: no desktop, tray or sound mixer. */
class CommandsTest {
    /** Types the line; adds what went to System.err (where the dispatch prints a command's exception). */
    private static String typeErr(String line) throws Exception {
        // System.err is swapped for a buffer only for this one line and put back in finally, so a
        // failing command cannot leave later output redirected. The error text is appended after
        // what the line printed to stdout.
        PrintStream err = System.err;
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        System.setErr(new PrintStream(b, true));
        try { return Game.type(line) + b; } finally { System.setErr(err); }
    }

    @Test
    void debugSwitchesDebugModeWithItsReply() throws Exception {
        // The starting value is read first because debug mode may already be on. Both the expected
        // reply and the expected flag come from it, and the second command switches it back to
        // where it started.
        boolean was = WorldVariables.DebugMode;
        assertTrue(Game.type("/find_me debug Dev").contains(was ? "Debug mode disabled." : "Debug mode enabled."));
        assertEquals(!was, WorldVariables.DebugMode);
        Game.type("/find_me debug Dev");
        assertEquals(was, WorldVariables.DebugMode);
    }

    @Test
    void eventsRefusesABlockedIdAndAnUnknownOne() throws Exception {
        // Listing "heartbeat" in EVENT_STRINGS makes the command refuse find_me:heartbeat, and the
        // absence of "[sound client]" shows the event did not play. The list goes back to "none"
        // in finally, whether or not the assertion holds.
        CommonConfig.EVENT_STRINGS.set(List.of("heartbeat"));
        try {
            String out = Game.type("/find_me events Dev find_me:heartbeat");
            assertTrue(out.contains("Event find_me:heartbeat is blocked") && !out.contains("[sound client]"), out);
        } finally { CommonConfig.EVENT_STRINGS.set(List.of("none")); }
        assertTrue(Game.type("/find_me events Dev find_me:no_such").contains("There is no event called find_me:no_such."));
    }

    @Test
    void valuesSetsAndReportsItsKeys() throws Exception {
        // The arrays are kept by reference and put back in finally. "ai 3.7" is expected to give
        // ten entries of 3, so the fraction is dropped. "moonType 2.9" gives 2 and "moonType -5"
        // gives -1, so values below -1 are held at -1.
        int[] ai = WorldVariables.EntitiesAI, max = WorldVariables.EntitiesAIMax;
        int moon = WorldVariables.MoonType;
        try {
            assertTrue(Game.type("/find_me values Dev ai 3.7").contains("Entities AI: [3, 3, 3, 3, 3, 3, 3, 3, 3, 3]"));
            Game.type("/find_me values Dev moonType 2.9");
            assertEquals(2, WorldVariables.MoonType);
            Game.type("/find_me values Dev moonType -5");
            assertEquals(-1, WorldVariables.MoonType);
        } finally { WorldVariables.EntitiesAI = ai; WorldVariables.EntitiesAIMax = max; WorldVariables.MoonType = moon; }
    }

    @Test
    void spawningPutsTheModsEntityNearThePlayer() throws Exception {
        String out = Game.type("/find_me spawning Dev find_me:test_ai");
        // The entity collection is copied into an ArrayList before streaming, so m_146870_ is
        // called on each matching test_ai without walking the live collection. This runs before
        // the assertions, so a failing check still leaves no test_ai behind.
        Game.get().onServer(() -> new ArrayList<>(Game.get().player.m_284548_().entities).stream()
                .filter(e -> e.m_6095_().m_147048_().equals("test_ai")).forEach(Entity::m_146870_));
        assertTrue(out.contains("Trying to spawn test_ai.") && out.contains("[entity +] find_me:test_ai at"), out);
        // An unknown id is refused by the argument parser with its "Can't find element" reply
        // before the command body runs.
        assertTrue(Game.type("/find_me spawning Dev find_me:nope").contains("Can't find element 'find_me:nope'"));
    }

    @Test
    void shadersSwitchTheClientsShader() throws Exception {
        // The state is read back through ShaderManager. The second command switches wavy off again
        // so that later tests start without it.
        assertTrue(Game.type("/find_me shaders Dev wavy true").contains("Shader wavy set to true."));
        assertTrue(ShaderManager.getShader("wavy").getState());
        Game.type("/find_me shaders Dev wavy false");
        assertFalse(ShaderManager.getShader("wavy").getState());
    }

    @Test
    void fourWallOpenUrlReachesTheDesktop() throws Exception {
        // A relative address under the build dir; headless, Desktop.getDesktop() throws first.
        assertTrue(typeErr("/find_me four_wall open_url target_k_page.html").contains("OpenWebsite.<init>"));
    }

    @Test
    void fourWallNotificationFallsBackToTheLogWithoutATray() throws Exception {
        // With no system tray, the notification is expected only in the log. The underscores in
        // the typed words come back as spaces.
        assertTrue(Game.type("/find_me four_wall notification Hi_there It_is_me").contains("Notification: Hi there - It is me"));
    }

    @Test
    void fourWallTakesOnlyItsOwnWordsAndRefusesALineWithoutTheDescription() throws Exception {
        // Both lines must be refused by the parser: the first lacks the description word and the
        // second uses an unknown mode. Neither notification text nor OpenWebsite may appear in the
        // combined output.
        String out = typeErr("/find_me four_wall notification OnlyTitle") + typeErr("/find_me four_wall anything example.com");
        assertTrue(out.contains("Unknown or incomplete command") && !out.contains("Notification:") && !out.contains("OpenWebsite"), out);
    }

    @Test
    void devStaysInCreativeAndAnyoneElseIsPutBackIntoSurvival() throws Exception {
        // Steve is a second ServerPlayer built in Dev's level. Dev goes to creative by command,
        // and Steve is set to creative and added through m_7967_. Two ticks let the mod's tick
        // handling see both players. Steve is passed to m_146870_ before the checks, and the last
        // command returns Dev to survival for later tests.
        ServerPlayer dev = Game.get().player, steve = new ServerPlayer(Game.get().server, dev.m_284548_(), "Steve");
        Game.type("/gamemode creative");
        Game.get().onServer(() -> { steve.setGameType(GameType.CREATIVE); dev.m_9236_().m_7967_(steve); });
        Game.ticks(2);
        Game.get().onServer(() -> steve.m_146870_());
        assertTrue(dev.m_7500_());
        assertSame(GameType.SURVIVAL, steve.f_8941_.m_9290_());
        Game.type("/gamemode survival");
    }

    @Test
    void openApplicationReachesTheDesktop() throws Exception {
        // As with four_wall open_url, a stack trace naming OpenApplication.<init> on System.err
        // shows that the command reached the point of building it.
        assertTrue(typeErr("/find_me open_application no_such_app_k").contains("OpenApplication.<init>"));
    }

    @Test
    void unlocksUnlockAndLockWithTheAlreadyReplies() throws Exception {
        // The flag is forced to false first so that the first reply is "Unlocked". In these
        // commands a last argument of false unlocks and true locks. Each form is typed twice to
        // get the "already" reply, and "close" dismisses the UnlockScreen that the first unlock
        // opens.
        ModProgressionFile.setModProgressionBoolean("unlockBird", false);
        String out = Game.type("/find_me unlocks Dev unlockBird false");
        Game.type("close");
        assertTrue(out.contains("Unlocked unlockBird for Dev.") && out.contains("[screen] UnlockScreen"), out);
        assertTrue(Game.type("/find_me unlocks Dev unlockBird false").contains("unlockBird is already unlocked for Dev."));
        assertTrue(Game.type("/find_me unlocks Dev unlockBird true").contains("Locked unlockBird for Dev."));
        assertTrue(Game.type("/find_me unlocks Dev unlockBird true").contains("unlockBird is already locked for Dev."));
    }

    @Test
    void soundsHandsTheWavFromTheDataFolderToTheSoundSystem() throws Exception {
        // Either SoundManager now holds the sound, or, with no mixer, the output names
        // AudioSystem.getClip. A name with no data file must not get as far as Sound's
        // constructor.
        String out = Game.type("/find_me sounds Dev gaper_layer_1 1.0 false");
        // With no mixer, javax.sound's refusal shows the clip was asked for.
        assertTrue(SoundManager.containsSound("gaper_layer_1") || out.contains("AudioSystem.getClip"), out);
        assertFalse(Game.type("/find_me sounds Dev no_such_sound 1.0 false").contains("Sound.<init>"));
    }

    @Test
    void stopsoundsStopsThatSound() throws Exception {
        // The sound is started with its last argument true and then stopped. The output must carry
        // no error markers. Afterwards SoundManager either has no such sound or reports it as not
        // playing.
        Game.type("/find_me sounds Dev gaper_layer_2 1.0 true");
        String out = Game.type("/find_me stopsounds Dev gaper_layer_2");
        assertFalse(out.contains("[HERE]") || out.contains("unexpected") || out.contains("xception"), out);
        Sound s = SoundManager.getSound("gaper_layer_2");
        assertTrue(s == null || !s.isPlaying());
    }
}
