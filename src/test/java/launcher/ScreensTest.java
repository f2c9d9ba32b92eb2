/*
 * Drives the client's menus as a user would, through typed verbs such as click, type and close,
 * and reads the printed [screen] lines that list each screen's buttons. pause() and toTitle()
 * bring the shared game to a known point before each test. The tests change shared state such as
 * mod progression strings, config values and LevelDataExt statics. They put it back in finally
 * blocks or at the end, so later tests see the usual rules. Config choices are checked in the toml
 * files the screens write.
 */
package launcher;

import static org.junit.jupiter.api.Assertions.*;

import find.me.find_me.api.level.LevelDataExt;
import find.me.find_me.api.misc.files.ModProgressionFile;
import find.me.find_me.api.shaders.ShaderManager;
import find.me.find_me.config.ClientConfig;
import find.me.find_me.data.PlayerClientVariables;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;

/** The title screen, the menus the mixins change, the world list and the pause menu, through typed verbs. */
class ScreensTest {
    /** Esc in the world, past the intro, with no screen or event: the pause menu. */
    static String pause() throws Exception {
        Launcher game = Game.get();
        Game.ticks(20); // a new world's first ticks
        EntitiesTest.ready(64);
        // The server's event is cleared first, and two ticks pass before the client's fields are
        // reset below.
        game.onServer(() -> EntitiesTest.vars(game.player).DoClientEvent = "");
        Game.ticks(2);
        game.onClient(() -> {
            var v = EntitiesTest.vars(game.mc.player);
            v.TeleportText = -1; v.DoClientEvent = "";
            // Closes any screen and drops any current event or custom pause, and marking startup
            // done means the Esc typed next opens only the pause menu.
            game.mc.m_91152_(null); PlayerClientVariables.currentEvent = null; PlayerClientVariables.customPause = "";
            PlayerClientVariables.isStartUpDone = true;
        });
        // Esc with no screen open; the returned text holds the pause menu's [screen] line.
        return Game.type("close");
    }

    /** From the world to the title screen: pause, Save and Quit to Title. */
    static String toTitle() throws Exception { return pause() + Game.typeHere("click menu.returnToMenu"); }

    /**
     * Reads a config file whole, so tests can compare its text before and after a click.
     */
    static String config(String file) throws Exception { return Files.readString(Game.started().gameDir.resolve("config/find_me-" + file + ".toml")); }

    @Test
    void escPausesWithTheModsConfigButtonAndTipAndSaveAndQuitGoesBackToTheTitle() throws Exception {
        String out = pause();
        // Vanilla buttons print as their translation keys, while the mod's Config button prints as
        // plain text.
        assertTrue(out.contains("[screen] PauseScreen [menu.returnToGame | menu.options | menu.returnToMenu | Config"), out);
        assertTrue(out.contains("[text] "), out); // the tip
        assertTrue(Game.type("click Config").contains("[screen] ClientConfigScreen"));
        // gui.back returns to the pause screen, not to the world.
        assertTrue(Game.type("click gui.back").contains("[screen] PauseScreen"));
        out = Game.typeHere("click menu.returnToMenu");
        assertTrue(out.contains("[screen] TitleScreen [Mod Info | menu.singleplayer"), out);
        // After Save and Quit, no server player remains.
        assertNull(Game.started().player);
    }

    @Test
    void theTitleLeadsToModInfoItsScreensTheOptionsAndTheOtherMenusAndQuits() throws Exception {
        toTitle();
        Launcher game = Game.started();
        // menuProgression 2 and supervisedComplete 1_0000 are the starting point; the steps below
        // unlock Gallery and then Extras one completion string at a time.
        game.onClient(() -> { ModProgressionFile.setModProgressionInteger("menuProgression", 2); ModProgressionFile.setModProgressionString("supervisedComplete", "1_0000"); });
        try {
            // Gallery waits for the unrestrained run, and Extras for deathcore too.
            assertTrue(Game.typeHere("click Mod Info").contains("[Config | Gallery (off) | Customization | Extras (off) | gui.back]"));
            Game.typeHere("click gui.back");
            game.onClient(() -> ModProgressionFile.setModProgressionString("unrestrainedComplete", "1_0000"));
            assertTrue(Game.typeHere("click Mod Info").contains("[Config | Gallery | Customization | Extras (off) | gui.back]"));
            Game.typeHere("click gui.back");
            game.onClient(() -> ModProgressionFile.setModProgressionString("deathcoreComplete", "1_0000"));
            assertTrue(Game.typeHere("click Mod Info").contains("[screen] ModInfoScreen [Config | Gallery | Customization | Extras | gui.back]"));
            assertTrue(Game.typeHere("click Gallery").contains("[screen] GalleryScreen [The Eyerus | Anomaly 7 | gui.back]"));
            assertTrue(Game.typeHere("click Anomaly 7").contains("[screen] GalleryPageScreen"));
            Game.typeHere("click gui.back");
            Game.typeHere("click gui.back");
            assertTrue(Game.typeHere("click Customization").contains("[screen] CustomizationScreen [Background: Default"));
            // One click moves the background off Default, which is stored as CUSTOM_BG 1; it is
            // set back to 0 right after.
            assertTrue(Game.typeHere("click Background").contains("Background: "));
            assertEquals(1, ClientConfig.CUSTOM_BG.get());
            game.onClient(() -> ClientConfig.CUSTOM_BG.set(0));
            Game.typeHere("click gui.back");
            assertTrue(Game.typeHere("click Extras").contains("[screen] MainExtrasScreen [Credits"));
            assertTrue(Game.typeHere("click Credits").contains("[screen] CreditsScreen"));
            // Opening the credits records seenCredit in the mod's progression file.
            assertTrue(Files.readString(game.gameDir.resolve("find_me_data/modprogression.json")).contains("\"seenCredit\": true"));
        } finally {
            // Every progression value changed above goes back to its locked value, even when an
            // assertion fails.
            game.onClient(() -> { ModProgressionFile.setModProgressionInteger("menuProgression", 0); ModProgressionFile.setModProgressionString("supervisedComplete", "0_0000"); ModProgressionFile.setModProgressionString("unrestrainedComplete", "0_0000"); ModProgressionFile.setModProgressionString("deathcoreComplete", "0_0000"); });
        }
        assertTrue(Game.typeHere("close").contains("[screen] TitleScreen"));
        // gui.done on the language screen returns to the options screen, where the accessibility
        // button is then clicked.
        String out = Game.typeHere("click menu.options") + Game.typeHere("click options.language") + Game.typeHere("click gui.done") + Game.typeHere("click options.accessibility.title");
        assertTrue(out.contains("[screen] OptionsScreen") && out.contains("[screen] LanguageSelectScreen") && out.contains("[screen] AccessibilityOptionsScreen"), out);
        // Two closes: out of accessibility options, then out of options.
        Game.typeHere("close");
        Game.typeHere("close");
        // Each menu button has to open the named screen, and close returns to the title before the
        // next one.
        for (String[] menu : new String[][]{{"menu.multiplayer", "JoinMultiplayerScreen"}, {"menu.online", "RealmsMainScreen"}, {"fml.menu.mods", "ModListScreen"}}) {
            assertTrue(Game.typeHere("click " + menu[0]).contains("[screen] " + menu[1]));
            Game.typeHere("close");
        }
        assertTrue(Game.typeHere("click menu.quit").contains("[game] stopped"));
        // After the quit, mc.running is set back to true so later tests can keep driving the same
        // game.
        game.mc.running = true;
    }

    @Test
    void theConfigScreensWriteTheirChoicesToTheToml() throws Exception {
        toTitle();
        Game.typeHere("click Mod Info");
        Game.typeHere("click Config");
        // Config in Mod Info leads to a chooser, where Client opens with No Closing off.
        assertTrue(Game.typeHere("click Client").contains("[screen] ClientConfigScreen [No Closing: Off"));
        assertTrue(Game.typeHere("click No Closing").contains("No Closing: On"));
        // Each click writes the toml at once, so the file is read right after it.
        assertTrue(config("client").contains("noClosing = true"));
        // A second click puts the value back to false.
        Game.typeHere("click No Closing");
        assertTrue(config("client").contains("noClosing = false"));
        assertTrue(Game.typeHere("click Visuals").contains("[screen] VisualsConfigScreen"));
        Game.typeHere("click Show Stats");
        assertTrue(config("client").contains("show_stats = true"));
        // Clicked again to put Show Stats back.
        Game.typeHere("click Show Stats");
        Game.typeHere("click gui.back");
        Game.typeHere("click gui.back");
        Game.typeHere("click Common");
        // Common leads to a second chooser, where Server holds the Scale with Players option.
        assertTrue(Game.typeHere("click Server").contains("Scale with Players: Off"));
        Game.typeHere("click Scale with Players");
        assertTrue(config("common").contains("player_size_entity = true"));
        Game.typeHere("click Scale with Players");
        Game.typeHere("click gui.back");
        // The gameplay screen draws its event toggles without widgets: a click on one's text toggles it, a click beside them nothing.
        String out = Game.typeHere("click Gameplay") + Game.ticksHere(1);
        assertTrue(out.contains("[screen] GameplayConfigScreen"), out);
        String events = config("common");
        Game.typeHere("click 200 100");
        assertEquals(events, config("common"));
        Game.typeHere("click 374 30");
        assertNotEquals(events, config("common"));
        // A second click on the same spot restores the file text exactly.
        Game.typeHere("click 374 30");
        assertEquals(events, config("common"));
        // Closed to the title, it switches off the static that the main config screen turned on.
        Game.typeHere("close");
        assertFalse(ShaderManager.getShader("menu_static").getState());
    }

    @Test
    void theWorldListCreatesAndPlaysWorldsAndTheChallengeScreenStartsOne() throws Exception {
        toTitle();
        Launcher game = Game.started();
        String out = Game.typeHere("click menu.singleplayer");
        assertTrue(out.contains("[world] ") && out.contains("[screen] SelectWorldScreen"), out);
        // Without deathcore complete, the list has no Custom Challenge button.
        assertFalse(out.contains("| Custom Challenge]"), out);
        Game.typeHere("click selectWorld.create");
        Game.typeHere("click selectWorld.enterName");
        // The name field is expected to start as New World, nine characters, so only the digits
        // are typed: for a nanoTime % 100000 of 4217, the name is New World4217 and 4217 is typed.
        String name = "New World" + System.nanoTime() % 100000;
        Game.typeHere("type " + name.substring(9));
        // Two difficulty clicks reach peaceful; the click after the refusal moves on to easy, as
        // level.json confirms.
        Game.typeHere("click options.difficulty");
        assertTrue(Game.typeHere("click options.difficulty").contains("options.difficulty: options.difficulty.peaceful"));
        // Peaceful is refused: the mod opens an error window (headless here).
        out = Game.typeHere("click selectWorld.create") + Game.ticksHere(40);
        // The refused create leaves no player, even after 40 ticks.
        assertTrue(out.contains("ErrorWindow") && game.player == null, out);
        Game.typeHere("click options.difficulty");
        // Two game mode clicks reach creative, which level.json shows.
        Game.typeHere("click selectWorld.gameMode");
        Game.typeHere("click selectWorld.gameMode");
        Game.typeHere("click selectWorld.create");
        while (game.player == null) game.tick();
        Path world = game.server.worldDir;
        // The world folder is named after the typed name.
        assertEquals(name, world.getFileName().toString());
        assertTrue(Files.readString(world.resolve("level.json")).contains("\"GameType\":\"CREATIVE\",\"Difficulty\":\"EASY\""));
        // Play Selected World loads it again.
        toTitle();
        Game.typeHere("click menu.singleplayer");
        Game.typeHere("click " + name);
        Game.typeHere("click selectWorld.select");
        while (game.player == null) game.tick();
        // Loading the world again from the list uses the same folder.
        assertEquals(world, game.server.worldDir);
        // With deathcore complete, the world list has the challenge button.
        toTitle();
        game.onClient(() -> ModProgressionFile.setModProgressionString("deathcoreComplete", "1_0000"));
        // aiMaxs is saved here and restored after the challenge, so later worlds use the usual
        // values.
        int[] aiMaxs = LevelDataExt.aiMaxs;
        try {
            Game.typeHere("click menu.singleplayer");
            out = Game.typeHere("click Custom Challenge") + Game.ticksHere(1);
            // The screen starts at 0, and a click at 80 70 raises the shown value to 1.
            assertTrue(out.contains("[screen] CustomChallengeScreen") && out.contains("[text] 0 (97 100)"), out);
            assertTrue((Game.typeHere("click 80 70") + Game.ticksHere(1)).contains("[text] 1 (97 100)"));
            // Below 0 is refused: the first -1 takes it back to 0, the second leaves it.
            Game.typeHere("click All AI -1");
            Game.typeHere("click All AI -1");
            assertTrue((Game.typeHere("click 80 70") + Game.ticksHere(1)).contains("[text] 1 (97 100)"));
            // One click on Days to Survive shows 15, which the progression file then records as
            // maxDay.
            assertTrue(Game.typeHere("click Days to Survive").contains("Days to Survive: 15"));
            // Overtime is toggled off, which is stored as increase_overtime false.
            Game.typeHere("click Overtime");
            Game.typeHere("click Start");
            while (game.player == null) game.tick();
        } finally {
            // Locks deathcore again, whatever happens in the challenge.
            game.onClient(() -> ModProgressionFile.setModProgressionString("deathcoreComplete", "0_0000"));
        }
        String progression = Files.readString(game.server.worldDir.resolve("data/worldprogression.json"));
        assertTrue(progression.contains("\"maxDay\": 15") && progression.contains("\"custom\": 2") && progression.contains("\"increase_overtime\": false"), progression);
        // aiMaxs holds the challenge's settings: 1 in slots 0 and 7, and 0 elsewhere.
        assertArrayEquals(new int[]{1, 0, 0, 0, 0, 0, 0, 1, 0, 0}, LevelDataExt.aiMaxs);
        // The other tests play in a world of the usual rules.
        LevelDataExt.aiMaxs = aiMaxs;
        // Overtime increase is switched back on for the usual rules.
        LevelDataExt.overtimeIncrease = true;
        // Leaves the challenge world for the title.
        toTitle();
    }
}
