/*
 * Plays the mod's events in three ways: through the /find_me events command, by id through
 * Event.sendEvent, and from the timer-driven picker. It then checks both the server's printed
 * trace and client-side state such as PlayerClientVariables, shaders, overlays and video options.
 * ready brings the player back to a fixed overworld spot with no event pending on either side. ev
 * types the command and runs ticks. until retries, because events pick their spots at random. run
 * captures one server action plus the tick that follows. Events that leave lasting client state
 * are cut short with setTicksLeft, or undone before the test ends.
 */
package launcher;

import static org.junit.jupiter.api.Assertions.*;

import find.me.find_me.api.entity.EntitySummonAPI;
import find.me.find_me.api.event.Event;
import find.me.find_me.api.event.FindMeEvents;
import find.me.find_me.api.event.ambiance.AmbientEvent;
import find.me.find_me.api.shaders.ShaderManager;
import find.me.find_me.config.ClientConfig;
import find.me.find_me.config.CommonConfig;
import find.me.find_me.data.FindMePlayerVariables;
import find.me.find_me.data.FindMeVariables.WorldVariables;
import find.me.find_me.data.PlayerClientVariables;
import find.me.find_me.data.entities.FindMeEntities;
import find.me.find_me.entities.glitches.Glitch101Entity;
import find.me.find_me.handlers.ClientSideHandler;
import find.me.find_me.handlers.event.EventHandler;
import find.me.find_me.overlays.OverlayTexture;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import org.junit.jupiter.api.Test;

/** Each event plays on both sides, from the command, by id and from the random picker. */
class EventsTest {
    /**
     * Reads the mod's per-player variables through the capability, or null when the player has
     * none.
     */
    static FindMePlayerVariables.PlayerVariables vars(Player p) { return p.getCapability(FindMePlayerVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(null); }

    /** The player at 0.5 64 0.5 past the intro, with no event running on either side. */
    static Launcher ready() throws Exception {
        Launcher g = Game.get();
        // Clearing DoClientEvent on the server and currentEvent on the client removes a pending
        // event on both sides. syncPlayerVariables sends the reset to the client, and the three
        // ticks give the sync time to arrive before the test acts.
        g.onServer(() -> { var v = vars(g.player); v.TeleportText = -1; v.DoClientEvent = ""; v.CaveSickness = 0; v.InFindMe = false; g.player.m_8999_(g.server.m_129783_(), 0.5, 64, 0.5, 0, 0); v.syncPlayerVariables(g.player); });
        PlayerClientVariables.currentEvent = null;
        Game.ticks(3);
        return g;
    }

    /**
     * The command's output and the output of the ticks after it are joined, so both the reply and
     * the event's effects are in the string.
     */
    static String ev(String id, int ticks) throws Exception { return Game.type("/find_me events @a find_me:" + id) + Game.ticks(ticks); }

    /** Plays the event until its output holds the text: the events draw their spots at random. */
    static String until(String id, String text) throws Exception {
        String out = "";
        // Up to 25 tries of two ticks each. If the text never appears, the assertion shows the
        // last try's output together with the event id.
        for (int i = 0; i < 25 && !out.contains(text); i++) out = ev(id, 2);
        assertTrue(out.contains(text), id + ": " + out);
        return out;
    }

    /** Runs the work on the server thread, then one tick, and returns what both printed. */
    static String run(Launcher.Work work) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        System.setOut(new PrintStream(b, true));
        // The tick runs inside the capture, so the client's reaction to anything the work sent in
        // that tick is included in the result.
        try { Game.get().onServer(work); Game.get().tick(); } finally { System.setOut(out); }
        return b.toString();
    }

    static void clearMobs(Launcher g) throws Exception {
        g.onServer(() -> g.player.m_9236_().m_6443_(Entity.class, null, e -> !(e instanceof Player)).forEach(Entity::m_146870_));
    }

    @Test
    void worldAndBlockEventsChangeTheWorldAwayFromThePlayer() throws Exception {
        ready();
        // The first "[command] fill" line is split on spaces, so tokens 2 to 4 are the first
        // corner. For example, "[command] fill 5 63 7 ..." gives the corner 5 63 7, and that block
        // must then be air.
        String[] fill = until("dig_tunnel", "[command] fill ").lines().filter(l -> l.startsWith("[command] fill ")).findFirst().get().split(" ");
        BlockPos cut = new BlockPos(Integer.parseInt(fill[2]), Integer.parseInt(fill[3]), Integer.parseInt(fill[4]));
        assertTrue(Game.get().player.m_9236_().m_8055_(cut).m_60795_(), "the cut's first corner is air");
        until("place_torch_block", "torch at ");
        until("spawn_item", "[entity +] minecraft:item at ");
        until("place_eye_block", "[block] find_me:eye at ");
        until("place_gra55_block", "[block] find_me:gra55 at ");
        until("place_none_block", "[block] find_me:none at ");
        until("random_structure", "[structure] find_me:");
        clearMobs(Game.get());
    }

    @Test
    void entityEventsSpawnTurnAndTheClockEndsInTheGaper() throws Exception {
        Launcher g = ready();
        until("spawn_anomaly_4", "[entity +] find_me:chunk_manager at ");
        until("spawn_test_ai", "[entity +] find_me:test_ai at ");
        clearMobs(g);
        float yaw = g.player.m_146908_();
        // look_at_us is played up to 25 times, one tick each, until Dev's yaw differs from the
        // value before.
        for (int i = 0; i < 25 && g.player.m_146908_() == yaw; i++) ev("look_at_us", 1);
        assertNotEquals(yaw, g.player.m_146908_());
        assertTrue(ev("clock", 1).contains("[sound client] find_me:times_running_out"));
        // With 182 ticks left, the next 40 ticks must show the action bar and times_up. Within 150
        // more ticks the gaper spawns, and the player's DoClientEvent is empty again.
        FindMeEvents.clock.setTicksLeft(182);
        String out = Game.ticks(40);
        assertTrue(out.contains("[actionbar Dev] ") && out.contains("[sound client] find_me:times_up"), out);
        out = Game.ticks(150);
        assertTrue(out.contains("[entity +] find_me:the_gaper at "), out);
        assertEquals("", vars(g.player).DoClientEvent);
        clearMobs(g);
    }

    @Test
    void playerEventsChangeHungerPlaceTimeAndText() throws Exception {
        Launcher g = ready();
        // Food starts at 1 so that any value of 5 or more, on server and client alike, can only
        // come from the event.
        g.onServer(() -> g.player.m_36324_().m_38705_(1));
        ev("set_hunger", 1); // 7..20 on each side, less what the hunger drain took since
        assertTrue(g.player.m_36324_().m_38702_() >= 5 && g.mc.player.m_36324_().m_38702_() >= 5);
        until("player_lag", "[teleport Dev] ");
        long day = g.player.m_9236_().m_46468_();
        // The day time read before and after migraine must differ by 3500 to 3502, which allows
        // for the game ticks run in between.
        String out = ev("migraine", 1);
        assertTrue(out.contains("[effect Dev] +minecraft:slowness") && out.contains("[actionbar Dev] "), out);
        long moved = g.player.m_9236_().m_46468_() - day;
        assertTrue(moved >= 3500 && moved <= 3502, "day moved " + moved);
        // Splitting on "[chat Dev]" gives one more piece than there are chat lines, so exactly two
        // messages are expected.
        assertEquals(2, ev("chat_messages", 1).split("\\[chat Dev\\]").length - 1);
        // Four ticks in, the text overlay shows. 36 ticks later the client has the black overlay,
        // and 8 ticks after that both are off.
        ev("text_overlay", 4);
        assertTrue(WorldVariables.TextOverlayEventShow);
        Game.ticks(36);
        assertTrue(vars(g.mc.player).BlackOverlay);
        Game.ticks(8);
        assertFalse(vars(g.mc.player).BlackOverlay || WorldVariables.TextOverlayEventShow);
    }

    @Test
    void screenEventsChangeWhatTheClientShows() throws Exception {
        Launcher g = ready();
        String hud = ev("black_overlay", 6), black = "[hud] find_me:textures/screens/black.png";
        // The black texture must be drawn, and its "gone" line must come after it in the output.
        assertTrue(hud.contains(black + "\n") && hud.indexOf(black + " gone") > hud.indexOf(black + "\n"), hud);
        // version is emptied first, so its "Minecraft " prefix can only come from
        // randomize_version.
        PlayerClientVariables.version = "";
        ev("randomize_version", 2);
        assertTrue(PlayerClientVariables.version.startsWith("Minecraft "), PlayerClientVariables.version);
        ev("drop_camera", 3);
        // drop_camera must lift cameraY above 0.05 within three ticks, and 20 ticks later it must
        // be back to exactly 0.
        assertTrue(ClientSideHandler.cameraY > 0.05f);
        Game.ticks(20);
        assertEquals(0f, ClientSideHandler.cameraY);
        assertTrue(ev("hallucinations", 3).contains("[sound client] find_me:hallucination"));
        assertTrue(OverlayTexture.overlays.stream().anyMatch(o -> o.texture.m_135815_().contains("hallucination_")));
        // Each event with lasting client state is given one tick left, so it ends before the next
        // event is checked. FLASHING_LIGHTS is switched on before random_shader.
        FindMeEvents.hallucinations.setTicksLeft(1);
        ClientConfig.FLASHING_LIGHTS.set(true);
        List<String> shaders = List.of("black", "sharp", "window");
        assertTrue(ev("random_shader", 1).contains("[sound] find_me:glitch_3 at "));
        assertTrue(shaders.stream().anyMatch(s -> ShaderManager.getShader(s).getState()));
        FindMeEvents.randomShader.setTicksLeft(1);
        Game.ticks(3);
        assertFalse(shaders.stream().anyMatch(s -> ShaderManager.getShader(s).getState()));
        int fov = g.mc.f_91066_.m_231837_().m_231551_();
        ev("heartbeat", 3);
        // heartbeat must leave the field of view below the value read before it.
        assertTrue(g.mc.f_91066_.m_231837_().m_231551_() < fov);
        FindMeEvents.heartbeat.setTicksLeft(1);
        assertTrue(ev("fake_unlock", 1).contains("[screen] UnlockScreen"));
        // The UnlockScreen opened by fake_unlock is closed so that later input reaches the world.
        Game.type("close");
    }

    @Test
    void caveEventsSoundNearThePlayerAndGiveAdrenaline() throws Exception {
        ready();
        // fake_footstep and fake_break_blocks get 50 ticks each, while the other two need only
        // one.
        assertTrue(ev("cave_sound", 1).contains("[sound] minecraft:ambient.cave at "));
        assertTrue(ev("adrenaline", 1).contains("[effect Dev] +find_me:adrenaline "));
        assertTrue(ev("fake_footstep", 50).contains("[sound client] minecraft:block.stone.step"));
        assertTrue(ev("fake_break_blocks", 50).contains("[sound client] minecraft:block.gravel.hit"));
    }

    @Test
    void eventsPlayedByIdAndTheAmbientSoundReachTheirSide() throws Exception {
        Launcher g = ready();
        // stupid is sent by id in run, so its client sound falls within the same capture.
        assertTrue(run(() -> Event.sendEvent(g.player, FindMeEvents.get("stupid"))).contains("[sound client] find_me:oh_no"));
        // save_option is sent with the field of view at 70. After it is changed to 30,
        // replace_option must bring it back to 70.
        g.mc.f_91066_.m_231837_().m_231514_(70);
        g.onServer(() -> Event.sendEvent(g.player, FindMeEvents.get("save_option")));
        Game.ticks(3);
        g.mc.f_91066_.m_231837_().m_231514_(30);
        g.onServer(() -> Event.sendEvent(g.player, FindMeEvents.get("replace_option")));
        Game.ticks(3);
        assertEquals(70, g.mc.f_91066_.m_231837_().m_231551_());
        // Glitch 101 at its end sends the fix-effects event by its registered id.
        PlayerClientVariables.EYERUS_VISUAL = 5;
        g.onServer(() -> EntitySummonAPI.summonAndGetEntity(new BlockPos(3, 64, 3), g.player.m_9236_(), FindMeEntities.GLITCH_101.get(), 0, 0, 0, 0, 0)
                .m_20088_().m_135381_(Glitch101Entity.TIMER, 3599));
        assertTrue(Game.ticks(2).contains("[entity -] find_me:glitch_101"));
        assertEquals(0, PlayerClientVariables.EYERUS_VISUAL);
        String out = "";
        // The ambient event picks a sound at random, so it is sent up to five times until
        // better_whoosh is heard.
        for (int i = 0; i < 5 && !out.contains("[sound] find_me:better_whoosh at "); i++) out = run(() -> AmbientEvent.sendAmbient(g.player, FindMeEvents.randomSound));
        assertTrue(out.contains("[sound] find_me:better_whoosh at "), out);
    }

    @Test
    void thePickerGrowsItsTimerPlaysAnAllowedEventAndUsesTheCavePoolUnderground() throws Exception {
        Launcher g = ready();
        // The blocked list and the three multipliers are saved, and finally restores them and
        // calls ready again.
        List<? extends String> blocked = CommonConfig.EVENT_STRINGS.get();
        double over = WorldVariables.OverTimeMultipler, crazy = WorldVariables.CrazynessMultipler, time = WorldVariables.TimeMultipler;
        try {
            // With the day time set to 2000, check false and EventTimer at 0, one tick must leave
            // EventTimer between 3 and 7.
            g.onServer(() -> { g.server.worldData.m_6253_(2000); EventHandler.check = false; WorldVariables.EventTimer = 0; });
            Game.ticks(1);
            assertTrue(WorldVariables.EventTimer >= 3 && WorldVariables.EventTimer <= 7, "timer " + WorldVariables.EventTimer);
            // Every normal event except chat_messages is blocked. With EventTimer at 450, the next
            // tick must pick chat_messages and reset the timer to 0.
            CommonConfig.EVENT_STRINGS.set(FindMeEvents.NORMAL_EVENTS.stream().map(Event::getID).filter(id -> !id.equals("chat_messages")).toList());
            WorldVariables.EventTimer = 450;
            Game.ticks(1);
            assertEquals("chat_messages", vars(g.player).DoClientEvent);
            assertEquals(0, WorldVariables.EventTimer);
            CommonConfig.EVENT_STRINGS.set(List.of());
            WorldVariables.OverTimeMultipler = WorldVariables.CrazynessMultipler = WorldVariables.TimeMultipler = 1;
            // With nothing blocked, all multipliers at 1, the player at y 30 and a CaveSickness of
            // 100000, the next pick must come from CAVE_EVENTS.
            g.onServer(() -> { g.player.m_6021_(0.5, 30, 0.5); vars(g.player).CaveSickness = 100000; });
            Game.ticks(1);
            String picked = vars(g.player).DoClientEvent;
            assertTrue(FindMeEvents.CAVE_EVENTS.stream().anyMatch(e -> e.getID().equals(picked)), picked);
        } finally {
            CommonConfig.EVENT_STRINGS.set(blocked);
            WorldVariables.OverTimeMultipler = over; WorldVariables.CrazynessMultipler = crazy; WorldVariables.TimeMultipler = time;
            ready();
        }
    }
}
