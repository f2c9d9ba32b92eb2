/*
 * Drives the mod's items and blocks through the launcher's text commands and checks the returned
 * output, the held stack's tag, block states and the data base's persistent data. home moves the
 * player, outside the mod's dimension, to its own x column in the overworld, and leave runs after
 * every test to go back to x = 0 with an empty hand. Tests that place or summon use separate
 * columns (300, 400 and on up to 900), which keeps their blocks and entities apart. Server-side
 * changes go through onServer, and a tick lets the client see them.
 */
package launcher;

import static org.junit.jupiter.api.Assertions.*;

import find.me.find_me.api.entity.EntitySummonAPI;
import find.me.find_me.api.misc.entries.GetAnomalyEntryType;
import find.me.find_me.api.misc.files.WorldProgressionFile;
import find.me.find_me.api.player.ProgressionHelper;
import find.me.find_me.blocks.SpectrumTerminalBlock;
import find.me.find_me.client.gui.DataBaseGUIScreen;
import find.me.find_me.data.FindMeBlocks;
import find.me.find_me.data.FindMeCreativeTab;
import find.me.find_me.data.FindMeItems;
import find.me.find_me.data.FindMePlayerVariables;
import find.me.find_me.data.entities.FindMeEntities;
import find.me.find_me.overlays.OverlayTexture;
import find.me.find_me.overlays.TextOverlay;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** The mod's items and blocks used through the launcher's hold, use, place, click, type and close. */
class BlocksItemsTest {
    /** Puts Dev, past the intro, in the overworld at (x, 64, 0) looking along +z (out of find_me:im_here, which keeps a player who entered it). */
    private static ServerLevel home(int x) throws Exception {
        Launcher g = Game.get();
        ServerLevel level = g.server.m_129783_();
        // Runs on the server thread: InFindMe is cleared and TeleportText set to -1 before moving.
        // The dimension changes only when the player is in another level, then m_20343_ places
        // them at the block centre (x + 0.5, 64, 0.5) in either case.
        g.onServer(() -> {
            FindMePlayerVariables.PlayerVariables v = g.player.getCapability(FindMePlayerVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(null);
            v.InFindMe = false;
            v.TeleportText = -1;
            if (g.player.m_9236_() != level) g.player.m_8999_(level, x + 0.5, 64, 0.5, 0, 0);
            g.player.m_20343_(x + 0.5, 64, 0.5);
            // The two zero rotations give the +z view that later summons rely on: anomalies appear
            // at the same x and a larger z, straight ahead.
            g.player.m_146922_(0);
            g.player.m_146926_(0);
        });
        // One tick lets the client receive the new position and level before the caller acts.
        Game.ticks(1);
        return level;
    }

    /** Leaves Dev where the game started, empty-handed. */
    @AfterEach
    void leave() throws Exception {
        // Back at column 0 with air in hand, so a tool held in one test is never used by the next.
        home(0);
        Game.type("hold minecraft:air");
    }

    /**
     * Looks the id up in the entity type registry, summons at y 64 on the server thread and
     * returns the entity through a one-element array, since the lambda cannot assign a local.
     */
    private static Entity summon(String id, int x, int z) throws Exception {
        Entity[] e = new Entity[1];
        Game.get().onServer(() -> e[0] = EntitySummonAPI.summonAndGetEntity(new BlockPos(x, 64, z), Game.get().server.m_129783_(), BuiltInRegistries.f_256780_.m_7745_(ResourceLocation.parse(id)), 0, 0, 0, 0, 0));
        return e[0];
    }

    /**
     * Reads the main-hand stack, so tests can read or write its tag between commands.
     */
    private static ItemStack held() throws Exception { return Game.get().player.m_21205_(); }

    @Test
    void cameraRefusesASecondCameraThenRecordsTheAnomalyInViewOncePerCooldown() throws Exception {
        // The anomaly stands 20 blocks ahead along +z, inside the camera's view.
        home(300);
        Entity unknown = summon("find_me:unknown", 300, 20);
        Game.type("hold find_me:camera");
        // A second camera in inventory slot 5 makes the first use refuse with the one-camera
        // message and no flash.
        Game.get().onServer(() -> Game.get().player.m_150109_().m_6836_(5, new ItemStack(FindMeItems.CAMERA.get())));
        Game.ticks(1);
        String out = Game.type("use");
        assertTrue(out.contains("You can only carry one camera at a time.") && !out.contains("camera_flash"), out);
        // With slot 5 emptied the next use flashes and stores unknown as photo_entity, and a third
        // use straight after stays silent because the cooldown has not passed.
        Game.get().onServer(() -> Game.get().player.m_150109_().m_6836_(5, ItemStack.f_41583_));
        Game.ticks(1);
        assertTrue(Game.type("use").contains("[sound client] find_me:camera_flash"));
        assertEquals("unknown", held().m_41784_().m_128461_("photo_entity"));
        assertFalse(Game.type("use").contains("camera_flash"));
        // The anomaly is discarded so later tests in this world do not meet it.
        unknown.m_146870_();
    }

    @Test
    void zapperShootsTheAnomalyInSightWithItsOverlay() throws Exception {
        home(400);
        Entity unknown = summon("find_me:unknown", 400, 20);
        // zapper is a static flag shared by every test, so the finally block clears it and
        // discards the anomaly even when an assertion fails.
        try {
            Game.type("hold find_me:zapper");
            assertTrue(OverlayTexture.zapper);
            // One use plays both shot sounds, starts TextOverlay.zapShootTimer and writes a
            // positive shoot value into the stack tag, which the HUD reads to draw the firing
            // frame.
            String out = Game.type("use");
            assertTrue(out.contains("[sound] find_me:zapper_shot_player") && out.contains("[sound] find_me:duck_hunt_shot"), out);
            assertTrue(TextOverlay.zapShootTimer > 0 && held().m_41784_().m_128459_("shoot") > 0);
            // Dropping it in this single player world takes the overlay away.
            held().m_41720_().onDroppedByPlayer(held(), Game.get().player);
            assertFalse(OverlayTexture.zapper);
        } finally { OverlayTexture.zapper = false; unknown.m_146870_(); }
    }

    @Test
    void documentShowsItsTextAndNothingWithoutOne() throws Exception {
        // No home call here, so this runs wherever leave last put the player.
        Game.type("hold find_me:document");
        // Without a message tag no screen opens; setting message on the held stack is enough for
        // the next use to open DocumentScreen.
        assertFalse(Game.type("use").contains("[screen]"));
        held().m_41784_().m_128359_("message", "Day 3: it watches.");
        assertTrue(Game.type("use").contains("[screen] DocumentScreen"));
        Game.type("close");
    }

    @Test
    void playStyleChangerCyclesThroughTheThreeStylesBackToTheFirst() throws Exception {
        FindMePlayerVariables.PlayerVariables vars = Game.get().player.getCapability(FindMePlayerVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(null);
        // The starting style is kept so the test can check that three uses bring it back.
        String style = vars.PlayStyle;
        Game.type("hold find_me:play_style_changer");
        String a = Game.type("use"), b = Game.type("use"), c = Game.type("use");
        // The three outputs must all differ, each use naming a different style, and after the
        // third the variable equals the saved one.
        assertTrue(a.contains("Set playstyle to ") && !a.equals(b) && !b.equals(c) && !a.equals(c), a + b + c);
        assertEquals(style, vars.PlayStyle);
    }

    @Test
    void labSetUpBecomesDataBaseUnderEntryMaker() throws Exception {
        ServerLevel level = home(500);
        // The lab set up leaves a data base at y 64 and an entry maker on the block above, at y
        // 65.
        Game.type("place find_me:lab_set_up 502 64 0");
        assertSame(FindMeBlocks.DATA_BASE.get(), level.m_8055_(new BlockPos(502, 64, 0)).m_60734_());
        assertSame(FindMeBlocks.ENTRY_MAKER.get(), level.m_8055_(new BlockPos(502, 65, 0)).m_60734_());
    }

    @Test
    void entryMakerRefusesEmptySlotsMakesAnEntryFromThePhotoAndDeletesIt() throws Exception {
        ServerLevel level = home(600);
        Game.type("place find_me:lab_set_up 602 64 0");
        // Entries live in the data base's persistent data, numbered from 0 in keys while chat
        // counts from 1: Entry 1 is Type0, Sound0 and PhotoQuality0.
        CompoundTag data = level.m_7702_(new BlockPos(602, 64, 0)).getPersistentData();
        assertTrue(Game.type("use 602 65 0").contains("[screen] CreateEntryScreen"));
        // With both slots empty the entry is refused as no anomaly found.
        assertTrue(Game.type("click Create Entry").contains("Entry 1 was not made: no anomaly found."));
        Game.type("hold minecraft:paper");
        held().m_41784_().m_128359_("sound", "find_me:glitch_1");
        held().m_41784_().m_128359_("sound_source", "unknown");
        // In CreateEntryMenu's slot order, 0 and 1 are the recording and photograph slots, then 27
        // inventory slots (2 to 28), so 29 is the first hotbar slot holding this item; clicking it
        // and then slot 0 moves the tagged paper into the recording slot.
        for (String line : List.of("use 602 65 0", "click slot 29", "click slot 0", "hold find_me:camera")) Game.type(line);
        // The photo is made by tagging the held camera, so no anomaly has to be in view; it then
        // goes from slot 29 into slot 1.
        held().m_41784_().m_128359_("photo_entity", "unknown");
        held().m_41784_().m_128405_("photo_quality", 160);
        for (String line : List.of("click slot 29", "click slot 1")) Game.type(line);
        assertTrue(Game.type("click Create Entry").contains("[chat Dev] Entry 1 created."));
        // The entry takes its type from the photo's entity and its sound from the paper.
        assertEquals("unknown", data.m_128461_("Type0"));
        assertEquals("find_me:glitch_1", data.m_128461_("Sound0"));
        // unknownEntry is raised to 2.5 so the delete can be seen to reset it.
        WorldProgressionFile.setWorldProgressionValue("unknownEntry", 2.5, Game.get().server);
        // Typing one instead of a number is read as entry 0, so the delete is refused with the 1
        // to 6 range.
        for (String line : List.of("use 602 65 0", "click Delete", "type one")) Game.type(line);
        assertTrue(Game.type("click Delete Entry").contains("[chat Dev] There is no entry 0. Pick 1 to 6."));
        Game.type("close");
        for (String line : List.of("use 602 65 0", "click Delete", "type 1")) Game.type(line);
        assertTrue(Game.type("click Delete Entry").contains("[chat Dev] Entry 1 deleted."));
        // Deleting Entry 1 empties Type0, removes PhotoQuality0 entirely and sets unknownEntry
        // back to 0.
        assertEquals("", data.m_128461_("Type0"));
        assertFalse(data.m_128441_("PhotoQuality0"));
        assertEquals(0.0, WorldProgressionFile.checkWorldProgressionNumber(Game.get().server, "unknownEntry"));
        Game.type("close");
    }

    @Test
    void entryFromACameraPhotoHasTheAnomalysTypeAndThePhotoFile() throws Exception {
        ServerLevel level = home(650);
        Game.type("place find_me:lab_set_up 652 64 0");
        // The bit destroyer 12 blocks ahead is what the camera photographs; it is discarded right
        // after the shot.
        Entity destroyer = summon("find_me:bit_destroyer", 650, 12);
        Game.type("hold find_me:camera");
        Game.type("use");
        destroyer.m_146870_();
        Game.ticks(250); // the camera's cooldown passes, for the next test's photos
        String photo = held().m_41784_().m_128461_("photo_texture");
        // photo_texture names the file the camera saved under find_me_data/screenshots in the game
        // directory, taken from the game.dir property or target/run without it.
        assertTrue(Files.isRegularFile(Path.of(System.getProperty("game.dir", "target/run"), "find_me_data", "screenshots", photo)), photo);
        // Only the photograph slot is filled, yet the entry is made: Type0 comes from the
        // photographed entity and PhotoTexture0 keeps the file name.
        for (String line : List.of("use 652 65 0", "click slot 29", "click slot 1")) Game.type(line);
        assertTrue(Game.type("click Create Entry").contains("[chat Dev] Entry 1 created."));
        CompoundTag data = level.m_7702_(new BlockPos(652, 64, 0)).getPersistentData();
        assertEquals("bit_destroyer", data.m_128461_("Type0"));
        assertEquals(photo, data.m_128461_("PhotoTexture0"));
    }

    @Test
    void aPhotoWhoseAnomalyNameMeetsNoTypeScoresNothing() {
        // With the arguments null and dead_crop no type matches, and the result is the string
        // none.
        assertEquals("none", GetAnomalyEntryType.makeEntryType("null", "dead_crop"));
    }

    @Test
    void dataBaseShowsAnEntryPlaysItsRecordingAndGrantsItsAdvancements() throws Exception {
        home(700);
        Game.type("place find_me:lab_set_up 702 64 0");
        Launcher g = Game.get();
        // The same entry is written on both sides, so the server's advancement check and the
        // client's screen both find it.
        Launcher.Work entry = () -> {
            CompoundTag data = g.server.m_129783_().m_7702_(new BlockPos(702, 64, 0)).getPersistentData();
            data.m_128359_("Type0", "unknown");
            data.m_128359_("Sound0", "find_me:glitch_1");
            data.m_128347_("Stars0", 3);
        };
        g.onServer(entry);
        g.onClient(entry);
        assertTrue(Game.type("use 702 64 0").contains("[screen] DataBaseGUIScreen"));
        // Opening the data base grants one_entry and three_stars, checked on the server thread.
        g.onServer(() -> assertTrue(ProgressionHelper.checkAdvancement("one_entry", g.player) && ProgressionHelper.checkAdvancement("three_stars", g.player)));
        Game.type("click Entry 1");
        // Clicking Entry 1 loads Type0 and Stars0 into DataBaseGUIScreen's static typeText and
        // stars, and Recording then plays Sound0 on the client.
        assertTrue(DataBaseGUIScreen.typeText.endsWith("unknown") && DataBaseGUIScreen.stars == 3, DataBaseGUIScreen.typeText);
        assertTrue(Game.type("click Recording").contains("[sound client] find_me:glitch_1"));
        Game.type("close");
    }

    @Test
    void spectrumTerminalSwitchesOnAndPlaysMorseWhenAnAnomalyIsNear() throws Exception {
        ServerLevel level = home(800);
        BlockPos pos = new BlockPos(801, 64, 1);
        Game.type("place find_me:spectrum_terminal 801 64 1");
        Game.type("use 801 64 1");
        // One use switches FREQUENCY to 1; the second use at the end switches it back to 0.
        assertEquals(1, level.m_8055_(pos).m_61143_(SpectrumTerminalBlock.FREQUENCY));
        // The anomaly is summoned 29 blocks ahead along +z and 1 block over in x from the
        // terminal.
        Entity unknown = summon("find_me:unknown", 800, 30);
        ((Mob) unknown).m_21557_(true); // stays where it is, in the terminal's range
        // The output of the 400 ticks must contain the morse sound at least once.
        assertTrue(Game.ticks(400).contains("[sound client] find_me:morse_mono"));
        unknown.m_146870_();
        Game.type("use 801 64 1");
        assertEquals(0, level.m_8055_(pos).m_61143_(SpectrumTerminalBlock.FREQUENCY));
    }

    @Test
    void deadCropGrowsOnRandomTicksAndSummonsAScarecrow() throws Exception {
        ServerLevel level = home(900);
        BlockPos pos = new BlockPos(902, 64, 0);
        Game.type("place find_me:dead_crop 902 64 0");
        // A one-element array of lists carries the scarecrows out of the server lambda.
        List<Entity>[] crows = new List[1];
        Game.get().onServer(() -> {
            // The random-tick method is called 400 times directly, rereading the state each time
            // since growth replaces it; this must reach STAGE 2 and summon at least one scarecrow.
            for (int i = 0; i < 400; i++) level.m_8055_(pos).m_60734_().m_213897_(level.m_8055_(pos), level, pos, level.f_46441_);
            crows[0] = level.m_6443_(Entity.class, null, e -> e.m_6095_() == FindMeEntities.SCARECROW.get());
            // The scarecrows are discarded in the same server task, so none outlives the test.
            crows[0].forEach(Entity::m_146870_);
        });
        assertEquals(2, level.m_8055_(pos).m_61143_(find.me.find_me.blocks.DeadCropBlock.STAGE));
        assertFalse(crows[0].isEmpty());
    }

    @Test
    void plainBlocksAreInTheCreativeTabAsTheirItems() throws Exception {
        // Called first so the game, with its registries and creative tab, is running before they
        // are read.
        Game.get();
        List<ItemStack> tab = FindMeCreativeTab.FIND_ME.get().getDisplayItems(new CreativeModeTab.ItemDisplayParameters(true));
        // Each listed block must be registered under find_me and appear in the tab as a BlockItem
        // for that very block; the id is the failure message.
        for (String id : List.of("eternal_sand", "eternal_sandstone", "eternal_glass", "eternal_glass_pane", "eternal_ore", "endless", "shattered_quartz_ore")) {
            Block block = BuiltInRegistries.f_256975_.m_7745_(ResourceLocation.parse("find_me:" + id));
            assertTrue(block != null && tab.stream().anyMatch(s -> s.m_41720_() instanceof BlockItem b && b.m_40614_() == block), id);
        }
    }
}
