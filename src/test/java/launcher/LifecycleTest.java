/*
 * Drives the shared running game through the player's and the world's lifecycle and checks the
 * mod's reactions, both in state and in printed output. Every test works through Game.get(): work
 * goes to the server or client thread with onServer and onClient, and time advances with tick or
 * Game.ticks. The assertions search the captured standard output for tagged lines such as
 * [teleport Dev]. home() and setTime prepare the shared state first. Several tests call home()
 * again at the end, because the game, the player and the WorldVariables statics outlive each test.
 */
package launcher;

import static org.junit.jupiter.api.Assertions.*;

import find.me.find_me.api.event.FindMeEvents;
import find.me.find_me.api.misc.files.WorldProgressionFile;
import find.me.find_me.api.player.PlayerTeleportDimensionAPI;
import find.me.find_me.api.player.ProgressionHelper;
import find.me.find_me.config.CommonConfig;
import find.me.find_me.data.FindMeBlocks;
import find.me.find_me.data.FindMePlayerVariables;
import find.me.find_me.data.FindMeVariables.WorldVariables;
import find.me.find_me.data.PlayerClientVariables;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;
import org.junit.jupiter.api.Test;

/** The player's and the world's life in the running game: join, ticks, days, respawn, leave. */
class LifecycleTest {
    /**
     * Reads the player's mod variables from the Forge capability, giving null when the capability
     * is absent.
     */
    static FindMePlayerVariables.PlayerVariables vars(Player p) { return p.getCapability(FindMePlayerVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(null); }

    /** Runs the work on the server thread, then one tick, and returns what they printed. */
    static String run(Launcher.Work work) throws Exception {
        Launcher game = Game.get();
        PrintStream out = System.out;
        // The buffer is wrapped with autoflush on, so printed lines reach it before toString reads
        // it.
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        System.setOut(new PrintStream(b, true));
        // The work runs before the tick, so the tick's output reflects the work; the finally block
        // restores the original stream even when the work or the tick throws.
        try { game.onServer(work); game.tick(); } finally { System.setOut(out); }
        return b.toString();
    }

    /** The player in survival alone in im_here at 0.5 64 0.5, past the intro, with no event running. */
    static ServerPlayer home() throws Exception {
        ServerPlayer p = Game.get().player;
        run(() -> {
            var v = vars(p);
            // TeleportText -1 is the past-the-intro state the Javadoc promises; clearing
            // DoClientEvent and CaveSickness means no test starts in the middle of an event.
            v.TeleportText = -1; v.InFindMe = true; v.DoClientEvent = ""; v.CaveSickness = 0;
            p.setGameType(GameType.SURVIVAL);
            // The teleport comes before placement, so the coordinates apply in im_here and not in
            // whatever dimension the player was in.
            PlayerTeleportDimensionAPI.TeleportEntity(p, "find_me:im_here");
            p.m_6021_(0.5, 64, 0.5);
            // The other entities are gathered into a list before each is handed to m_146870_, so
            // the loop does not act on the collection it is still streaming.
            p.m_9236_().entities.stream().filter(e -> e != p).toList().forEach(Entity::m_146870_);
            // Syncs last, after every field above has its final value.
            v.syncPlayerVariables(p);
        });
        return p;
    }

    /** Sets the world's day and game time, with the daylight cycle on. */
    static void setTime(long day, long game) throws Exception {
        Launcher g = Game.get();
        // No tick follows here; the caller's next tick runs from these values.
        g.onServer(() -> {
            g.server.worldData.m_6247_(day);
            g.server.worldData.m_6253_(game);
            g.server.worldData.m_5470_().m_46170_(GameRules.f_46140_).m_46246_(true, g.server);
        });
    }

    @Test
    void joinSetsUpTheWorldSendsTheReturningPlayerToImHereAndSyncs() throws Exception {
        ServerPlayer p = home();
        Launcher game = Game.get();
        // The client copy gets a non-empty event first, so the last assertion can show that the
        // login cleared it on the client.
        game.onClient(() -> vars(game.mc.player).DoClientEvent = "heartbeat");
        String out = run(() -> {
            // InFindMe false, the overworld, TeleportTextDone true and the daylight rule off
            // together make up the returning player that the login handler has to set right.
            vars(p).InFindMe = false;
            PlayerTeleportDimensionAPI.TeleportEntity(p, "minecraft:overworld");
            WorldVariables.TeleportTextDone = true;
            p.m_9236_().m_6106_().m_5470_().m_46170_(GameRules.f_46140_).m_46246_(false, game.server);
            // The login event is posted straight to MinecraftForge.EVENT_BUS with the player who
            // is already present, without a reconnect.
            MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(p));
        });
        // Expected outcome: back in im_here, the find_me advancement granted, the daylight cycle
        // on again, the world progression file written and the client's DoClientEvent cleared.
        assertTrue(out.contains("[teleport Dev] find_me:im_here"), out);
        assertTrue(ProgressionHelper.checkAdvancement("find_me", p));
        assertTrue(p.m_9236_().m_6106_().m_5470_().m_46207_(GameRules.f_46140_));
        assertTrue(Files.exists(game.server.worldDir.resolve("data/worldprogression.json")));
        assertEquals("", vars(game.mc.player).DoClientEvent);
    }

    @Test
    void playerTickBringsTheStrayPlayerBackAndGrowsCaveSicknessDeepDown() throws Exception {
        ServerPlayer p = home();
        // The tick inside run() follows the teleport to the overworld, and the player's tick is
        // expected to send the player straight back to im_here.
        assertTrue(run(() -> PlayerTeleportDimensionAPI.TeleportEntity(p, "minecraft:overworld")).contains("[teleport Dev] find_me:im_here"));
        setTime(5399, 1);
        // Moving to y 30 and ticking once more raises CaveSickness from the 0 that home() set to
        // exactly 1, and applies the cave_sickness effect.
        String out = run(() -> p.m_6021_(0.5, 30, 0.5)) + Game.ticks(1);
        assertEquals(1, vars(p).CaveSickness);
        assertTrue(out.contains("[effect Dev] +find_me:cave_sickness"), out);
        // Resets the dimension, the position and CaveSickness for the tests that follow.
        home();
    }

    @Test
    void breakingDrainsSaturationAndThePlaceCounterReachesTheClientInItsOwnSlot() throws Exception {
        ServerPlayer p = home();
        // The break counter starts at 0 and the food data gets fixed starting values, so the
        // result after six breaks is predictable.
        Game.get().onServer(() -> { vars(p).PlayerBreakBlockHunger = 0; p.m_36324_().m_38717_(5); p.m_36324_().m_150378_(0); });
        // Each break targets a different z from 0 to 5, so six distinct blocks are broken.
        for (int i = 0; i < 6; i++) Game.type("break 100 50 " + i);
        assertEquals(4, p.m_36324_().m_38722_());
        // The place and break counters get different values, 0.5 and 1, so a value that reached
        // the wrong slot on the client would fail the comparison below.
        Game.get().onServer(() -> { vars(p).PlayerPlaceBlockHunger = 0.5; vars(p).PlayerBreakBlockHunger = 1; });
        Game.type("place minecraft:stone 100 70 0");
        assertEquals(vars(p).PlayerPlaceBlockHunger, vars(Game.get().mc.player).PlayerPlaceBlockHunger);
    }

    @Test
    void aNewDayRaisesTheAIRecordsTheDayAndPlaysTheBlackoutDayEventThrough() throws Exception {
        Launcher game = Game.get();
        home();
        game.onServer(() -> {
            // Ten AI slots. After the new day, the expected result shows slot 0 rising from 1 to
            // 2, the zero slots staying at 0, and slot 9 staying at 3 because it already equals
            // its max of 3.
            WorldVariables.EntitiesAI = new int[]{1, 0, 0, 0, 0, 0, 0, 0, 0, 3};
            WorldVariables.EntitiesAIMax = new int[]{5, 5, 5, 5, 5, 5, 5, 5, 5, 3};
            WorldVariables.LastHour = -1;
        });
        // 2 * 24000 - 1 is 47999, one tick before 48000, so the single tick below crosses the day
        // boundary; dayDone then reads 2 and the blackout day event starts.
        setTime(2 * 24000 - 1, 2 * 24000 - 1);
        Game.ticks(1);
        assertEquals("[2, 0, 0, 0, 0, 0, 0, 0, 0, 3]", Arrays.toString(WorldVariables.EntitiesAI));
        assertEquals(2, WorldProgressionFile.checkWorldProgressionNumber(game.server, "dayDone").intValue());
        assertEquals("blackout", WorldVariables.DayEvent);
        // The client picks the event up one tick later, through customPause.
        Game.ticks(1);
        assertEquals("blackout", PlayerClientVariables.customPause);
        // After 1310 more ticks the event has run through: DayEvent is empty again and the
        // blackout gamma is back to 0.
        Game.ticks(1310);
        assertEquals("", WorldVariables.DayEvent);
        assertEquals(0, PlayerClientVariables.blackoutGamma);
        // Day time 599 and game time 600, followed by one tick, are expected to replace the -1 in
        // LastHour with the real clock's current hour.
        setTime(599, 600);
        Game.ticks(1);
        assertEquals(java.time.LocalTime.now().getHour(), WorldVariables.LastHour);
    }

    @Test
    void nightSpawningBringsAnAnomalyNearThePlayer() throws Exception {
        ServerPlayer p = home();
        Game.get().onServer(() -> { WorldVariables.OverTimeMultipler = 1; WorldVariables.EntitiesAI = new int[]{20, 20, 20, 20, 20, 20, 20, 20, 20, 20}; });
        String out = "";
        // Each try sets the day time two ticks short of 14000 + 140 * i and then ticks twice, so
        // tries land on 14140, 14280 and so on; the loop stops at the first find_me entity spawn
        // or after 399 tries.
        for (int i = 1; i < 400 && !out.contains("[entity +] find_me:"); i++) {
            setTime(14000 + 140 * i - 2, 7);
            out = Game.ticks(2);
        }
        assertTrue(out.contains("[entity +] find_me:"), out);
        // Going home also removes the spawned anomaly, since home() clears every other entity.
        home();
    }

    @Test
    void theLastDayOpensTheCompletionScreen() throws Exception {
        Launcher game = Game.get();
        ServerPlayer p = home();
        // maxDay 3 and Done false make day three the last day, not yet completed.
        game.onServer(() -> { WorldProgressionFile.setWorldProgressionValue("maxDay", 3, game.server); vars(p).Done = false; });
        // 3 * 24000 - 1 is 71999, so the two ticks below cross into 72000.
        setTime(3 * 24000 - 1, 5);
        assertTrue(Game.ticks(2).contains("[screen] CompleteScreen"));
        // Closes the completion screen so later tests start without it.
        Game.type("close");
    }

    @Test
    void dyingRespawnsInImHereFixesEffectsAndCountsTheDeathAgainstTheScore() throws Exception {
        Launcher game = Game.get();
        ServerPlayer p = home();
        // Stats[2] starts at 4 and Stats[0] at 100, so the death shows as Stats[2] reaching 5 and
        // Stats[0] dropping by 2500, to -2400.
        game.onServer(() -> { vars(p).Stats[2] = 4; vars(p).Stats[0] = 100; });
        // A non-zero client value that the respawn's effect handling is expected to bring back to
        // 0.
        PlayerClientVariables.EYERUS_VISUAL = 3;
        // run() gives one tick after the 1000 damage, and three more let the respawn and its
        // teleport to im_here play out.
        String out = run(() -> p.m_6469_(p.m_269291_().m_269425_(), 1000)) + Game.ticks(3);
        assertTrue(out.contains("[chat Dev] Dev died"), out);
        assertTrue(out.contains("[teleport Dev] find_me:im_here"), out);
        assertEquals(5, vars(p).Stats[2]);
        assertEquals(100 - 2500, vars(p).Stats[0]);
        assertEquals(0f, PlayerClientVariables.EYERUS_VISUAL);
    }

    @Test
    void theWindowFullscreenEventStartsAndEnds() throws Exception {
        Launcher game = Game.get();
        ServerPlayer p = home();
        Game.type("/find_me events @a find_me:window_fullscreen");
        assertEquals("window_fullscreen", vars(p).DoClientEvent);
        // Ends the event on the client thread so it does not keep running into later tests.
        game.onClient(() -> FindMeEvents.windowFullscreen.endEvent(game.mc.player, game.mc.level));
        assertTrue(FindMeEvents.EVENTS_KEYS.containsKey(ResourceLocation.parse("find_me:random_music")));
    }

    @Test
    void theNetherBlockLeadsIntoRehtenAndTheExitBackToImHere() throws Exception {
        ServerPlayer p = home();
        // One tick after the nether block is placed, the player is in rehten, and the fill command
        // clears an 11 by 4 by 11 box around the player.
        String out = Game.type("place find_me:nether 0 64 0") + Game.ticks(1);
        assertTrue(out.contains("[teleport Dev] find_me:rehten") && out.contains("[command] fill ~-5 ~ ~-5 ~5 ~3 ~5 minecraft:air"), out);
        assertTrue(ProgressionHelper.checkAdvancement("be_quiet_nether", p));
        // The y for the exit comes from the player, truncated to an int; the exit goes three
        // blocks off on x and z.
        int y = (int) p.m_20186_();
        out = Game.type("place find_me:exit 3 " + y + " 3") + Game.type("use 3 " + y + " 3");
        assertTrue(out.contains("[teleport Dev] find_me:im_here"), out);
        // Removes the nether block at 0 64 0 so it cannot send the player to rehten in a later
        // test.
        Game.type("break 0 64 0");
    }

    @Test
    void vanillaMobsAreTurnedAwayAtNightHoursOnly() throws Exception {
        Launcher game = Game.get();
        home();
        // A throwaway monster-category type named zombie, registered under the minecraft namespace
        // so it counts as a vanilla mob, and given default attributes below.
        EntityType<PathfinderMob> zombie = EntityType.Builder.<PathfinderMob>m_20704_((t, l) -> new PathfinderMob(t, l) {}, MobCategory.MONSTER).m_20712_("zombie");
        BuiltInRegistries.f_256780_.register("minecraft:test_zombie", zombie);
        DefaultAttributes.SUPPLIERS.put(zombie, Mob.m_21552_().m_22265_());
        boolean[] added = new boolean[2];
        game.onServer(() -> {
            WorldVariables.CrazynessMultipler = 1;
            for (int i = 0; i < 2; i++) {
                // LastHour is 0 on the first pass and 12 on the second; only the hour-0 mob is
                // expected to be refused, giving {false, true}.
                WorldVariables.LastHour = 12 * i;
                PathfinderMob mob = zombie.m_20615_(game.player.m_9236_());
                added[i] = game.player.m_9236_().m_7967_(mob);
                mob.m_146870_();
            }
        });
        assertArrayEquals(new boolean[]{false, true}, added);
    }

    @Test
    void growingCropsOnFarmlandTurnIntoDeadCrops() throws Exception {
        Launcher game = Game.get();
        home();
        BlockPos pos = new BlockPos(200, 64, 200);
        game.onServer(() -> {
            ServerLevel level = (ServerLevel) game.player.m_9236_();
            level.m_7731_(new BlockPos(200, 63, 200), Blocks.f_50093_.m_49966_(), 3);
            // Up to 3000 passes, stopping as soon as the dead crop shows up at pos.
            for (int i = 0; i < 3000 && !level.m_8055_(pos).m_60713_(FindMeBlocks.DEAD_CROP.get()); i++) {
                // Every seventh pass, starting with the first, puts a fresh crop block at pos, so
                // the loop always has a crop to tick.
                if (i % 7 == 0) level.m_7731_(pos, Blocks.f_50092_.m_49966_(), 3);
                BlockState s = level.m_8055_(pos);
                // Calls m_213898_ on the current block directly, instead of waiting for the game
                // to pick this block.
                s.m_60734_().m_213898_(s, level, pos, level.m_213780_());
            }
        });
        assertTrue(game.player.m_9236_().m_8055_(pos).m_60713_(FindMeBlocks.DEAD_CROP.get()));
    }

    @Test
    void theEventDenyListIsWrittenToAndReadFromTheCommonToml() throws Exception {
        Launcher game = Game.get();
        var file = game.gameDir.resolve("config/find_me-common.toml");
        try {
            // Saves heartbeat through the config API so the file has a known entry to edit.
            CommonConfig.EVENT_STRINGS.set(List.of("heartbeat"));
            CommonConfig.EVENT_STRINGS.save();
            // The file is edited outside the config API, so the value read below can only come
            // from reloading the file.
            Files.writeString(file, Files.readString(file).replace("\"heartbeat\"", "\"migraine\""));
            // Configs are kept in COMMON then CLIENT order, as ModLoadTest checks, so index 0
            // reloads the common file.
            game.context.configs.get(0).load(game.gameDir.resolve("config"));
            assertEquals(List.of("migraine"), CommonConfig.EVENT_STRINGS.get());
        } finally {
            // Restores the list to none and saves it, even when the assertion fails.
            CommonConfig.EVENT_STRINGS.set(List.of("none"));
            CommonConfig.EVENT_STRINGS.save();
        }
    }
}
