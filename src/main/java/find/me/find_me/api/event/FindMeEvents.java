/*
 * Builds the static event registry: registerEvents creates each event with an id, a chance and
 * sometimes a duration, and files it through one of four helpers into category lists. Normal, day
 * and cave events also go into ALL_EVENTS and into EVENTS_KEYS under a find_me resource key, while
 * ambient events reach only AMBIENT_EVENTS. get looks events up by id across ALL_EVENTS, and
 * getSuggestion exposes the keys of EVENTS_KEYS. The lists start empty, so registerEvents has to
 * run before any lookup, and it is meant to run once because each call appends every event again.
 */
package find.me.find_me.api.event;

import find.me.find_me.api.event.ambiance.AmbientEvent;
import find.me.find_me.events.ambiance.RandomScreenEffectEvent;
import find.me.find_me.events.ambiance.RandomSoundEvent;
import find.me.find_me.events.blocks.PlaceEyeBlockEvent;
import find.me.find_me.events.blocks.PlaceGra55BlockEvent;
import find.me.find_me.events.blocks.PlaceNoneBlockEvent;
import find.me.find_me.events.blocks.PlaceTorchEvent;
import find.me.find_me.events.cave.AdrenalineEvent;
import find.me.find_me.events.cave.CaveSoundsEvent;
import find.me.find_me.events.cave.FakeBreakBlocksEvent;
import find.me.find_me.events.cave.FakeFootstepsEvent;
import find.me.find_me.events.client.BlackOverlayEvent;
import find.me.find_me.events.client.CameraDropEvent;
import find.me.find_me.events.client.FakeUnlockEvent;
import find.me.find_me.events.client.HallucinationEvent;
import find.me.find_me.events.client.RandomShaderEvent;
import find.me.find_me.events.client.RandomizeVersionEvent;
import find.me.find_me.events.client.RandomMusicEvent;
import find.me.find_me.events.client.WindowFullscreenEvent;
import find.me.find_me.events.day.BlackoutEvent;
import find.me.find_me.events.entities.ClockEvent;
import find.me.find_me.events.entities.LookAtUsEvent;
import find.me.find_me.events.entities.SpawnAnomaly4Event;
import find.me.find_me.events.entities.SpawnTestAIEvent;
import find.me.find_me.events.not_events.FixEffectsEvent;
import find.me.find_me.events.not_events.ReplaceOptionsEvent;
import find.me.find_me.events.not_events.SaveOptionsEvent;
import find.me.find_me.events.others.HeartbeatEvent;
import find.me.find_me.events.others.RandomChatTextEvent;
import find.me.find_me.events.others.RandomTextOverlayEvent;
import find.me.find_me.events.others.StupidEvent;
import find.me.find_me.events.player.MigraineEvent;
import find.me.find_me.events.player.PlayerLagEvent;
import find.me.find_me.events.player.SetHungerEvent;
import find.me.find_me.events.world.DigTunnelEvent;
import find.me.find_me.events.world.RandomStructureEvent;
import find.me.find_me.events.world.SpawnItemEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Stream;

import net.minecraft.resources.ResourceLocation;

public class FindMeEvents {

    /**
     * Public and mutable; the three register helpers keep ALL_EVENTS holding everything in
     * NORMAL_EVENTS, DAY_EVENTS and CAVE_EVENTS, plus a few events added directly.
     */
    public static List<Event> NORMAL_EVENTS = new ArrayList<>();
    public static List<Event> DAY_EVENTS = new ArrayList<>();
    public static List<Event> ALL_EVENTS = new ArrayList<>();
    public static List<Event> CAVE_EVENTS = new ArrayList<>();

    public static List<AmbientEvent> AMBIENT_EVENTS = new ArrayList<>();
    /**
     * Keyed by makeResource(id); a second event with the same id replaces the first here while
     * both stay in the lists.
     */
    public static Map<ResourceLocation, Event> EVENTS_KEYS = new HashMap<>();

    /**
     * Typed handles filled by registerEvents and null before it runs; random_music and blackout
     * are registered without one.
     */
    public static Event heartbeat;

    public static Event randomChat;
    public static Event randomTextOverlay;

    public static Event playerLag;
    public static Event migraine;
    public static Event setHunger;

    public static Event digTunnel;
    public static Event spawnItem;

    public static Event lookAtUs;
    public static Event spawnAnomaly_4;
    public static Event spawnTestAI;

    public static Event blackOverlay;
    public static Event randomizeVersion;
    public static Event windowFullscreen;
    public static Event hallucinations;
    public static Event randomShader;
    public static Event cameraDrop;
    public static Event fakeUnlock;

    public static Event placeEyeBlock;
    public static Event placeGra55Block;
    public static Event placeNoneBlock;
    public static Event placeTouchBlock;

    public static Event randomStructure;

    public static Event fakeBreakBlocks;
    public static Event fakeFootstep;
    public static Event adrenaline;
    public static Event caveSound;

    public static Event clock;

    public static AmbientEvent randomSound;
    public static AmbientEvent randomScreenEffect;

    /**
     * The same object goes into NORMAL_EVENTS, EVENTS_KEYS and ALL_EVENTS, and is returned with
     * its own type so the caller can keep a typed handle.
     */
    public static <T extends Event> T register(T event){
        NORMAL_EVENTS.add(event);
        EVENTS_KEYS.put(makeResource(event.getID()), event);
        ALL_EVENTS.add(event);
        return event;
    }

    /**
     * Like register but files into DAY_EVENTS; blackout is the only day event registered here.
     */
    public static <T extends Event> T registerDay(T event){
        DAY_EVENTS.add(event);
        EVENTS_KEYS.put(makeResource(event.getID()), event);
        ALL_EVENTS.add(event);
        return event;
    }

    public static <T extends Event> T registerCave(T event){
        CAVE_EVENTS.add(event);
        EVENTS_KEYS.put(makeResource(event.getID()), event);
        ALL_EVENTS.add(event);
        return event;
    }

    /**
     * Ambient events skip ALL_EVENTS and EVENTS_KEYS, so get never finds them and getSuggestion
     * never lists them.
     */
    public static <T extends AmbientEvent> T registerAmbient(T event){
        AMBIENT_EVENTS.add(event);
        return event;
    }

    public static void registerEvents(){
        heartbeat = register(new HeartbeatEvent("heartbeat", 3, 200));

        randomChat = register(new RandomChatTextEvent("chat_messages", 1));
        randomTextOverlay = register(new RandomTextOverlayEvent("text_overlay", 1));

        // Added straight to ALL_EVENTS with chance 0: get can find stupid by id, but it is not in
        // NORMAL_EVENTS or EVENTS_KEYS, so suggestions leave it out.
        ALL_EVENTS.add(new StupidEvent("stupid", 0));

        playerLag = register(new PlayerLagEvent("player_lag", 3));
        migraine = register(new MigraineEvent("migraine", 5, 135));
        setHunger = register(new SetHungerEvent("set_hunger", 1));

        digTunnel = register(new DigTunnelEvent("dig_tunnel", 4));
        spawnItem = register(new SpawnItemEvent("spawn_item", 2));

        lookAtUs = register(new LookAtUsEvent("look_at_us", 1));
        // spawn_anomaly_4 has the largest chance value passed here, 20.
        spawnAnomaly_4 = register(new SpawnAnomaly4Event("spawn_anomaly_4", 20));
        spawnTestAI = register(new SpawnTestAIEvent("spawn_test_ai", 3));

        blackOverlay = register(new BlackOverlayEvent("black_overlay", 1));

        randomizeVersion = register(new RandomizeVersionEvent("randomize_version", 2));
        windowFullscreen = register(new WindowFullscreenEvent("window_fullscreen", 2, 200));
        hallucinations = register(new HallucinationEvent("hallucinations", 6, 120));
        randomShader = register(new RandomShaderEvent("random_shader", 3, 700));
        cameraDrop = register(new CameraDropEvent("drop_camera", 4, 17));
        fakeUnlock = register(new FakeUnlockEvent("fake_unlock", 5));
        // No handle is kept, so random_music is reachable only through the lists, EVENTS_KEYS and
        // get.
        register(new RandomMusicEvent("random_music", 2));

        placeEyeBlock = register(new PlaceEyeBlockEvent("place_eye_block", 3));
        placeGra55Block = register(new PlaceGra55BlockEvent("place_gra55_block", 5));
        placeNoneBlock = register(new PlaceNoneBlockEvent("place_none_block", 2));
        placeTouchBlock = register(new PlaceTorchEvent("place_torch_block", 2));

        randomStructure = register(new RandomStructureEvent("random_structure", 4));

        // Like stupid, these three are reachable only through get and pass chance 0; fix_effects
        // also passes a duration of 7.
        ALL_EVENTS.add(new FixEffectsEvent("fix_effects", 0, 7));
        ALL_EVENTS.add(new SaveOptionsEvent("save_option", 0));
        ALL_EVENTS.add(new ReplaceOptionsEvent("replace_option", 0));

        clock = register(new ClockEvent("clock", 8, 1660));

        // The day event lasts the client's blackout cycle of about 1300 ticks.
        registerDay(new BlackoutEvent("blackout", 1, 1300));

        {
            // Cave events land in CAVE_EVENTS, ALL_EVENTS and EVENTS_KEYS but not in
            // NORMAL_EVENTS.
            fakeBreakBlocks = registerCave(new FakeBreakBlocksEvent("fake_break_blocks", 1, 50));
            fakeFootstep = registerCave(new FakeFootstepsEvent("fake_footstep", 2, 50));
            adrenaline = registerCave(new AdrenalineEvent("adrenaline", 2));
            caveSound = registerCave(new CaveSoundsEvent("cave_sound", 1));
        }

        {
            // These two are reachable only through their fields and AMBIENT_EVENTS.
            randomSound = registerAmbient(new RandomSoundEvent("random_sound", 1));
            randomScreenEffect = registerAmbient(new RandomScreenEffectEvent("random_screen_effect", 3));
        }
    }

    /**
     * A linear scan in registration order, so with duplicate ids the earliest entry wins. Returns
     * null for an unknown id, and for every id before registerEvents has run.
     */
    public static Event get(String id){
        for(Event e : ALL_EVENTS){
            if(Objects.equals(e.getID(), id))
                return e;
        }
        return null;
    }

    /**
     * Lists only events added through register, registerDay or registerCave, in HashMap order
     * rather than registration order.
     */
    public static Stream<ResourceLocation> getSuggestion(){
        return EVENTS_KEYS.keySet().stream();
    }

    /**
     * Prefixes the namespace, so spawn_anomaly_4 becomes find_me:spawn_anomaly_4. The
     * ResourceLocation constructor rejects characters not allowed in a path, which the ids here
     * avoid by using only lowercase letters, digits and underscores.
     */
    public static ResourceLocation makeResource(String id){
        return new ResourceLocation("find_me:" + id);
    }
}
