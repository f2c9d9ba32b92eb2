/*
 * Declares the mod's sound events through one DeferredRegister under the find_me namespace. Each
 * RegistryObject holds a supplier that builds its SoundEvent from a ResourceLocation only when the
 * register is processed. SOUNDS has to be registered on the mod event bus for any of these to
 * exist. Calling get on a field before registration has run throws instead of returning a sound.
 */
package find.me.find_me.data;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Nothing inside this class reads its own fields, so the unused warning is silenced; what matters
 * here is that each field is registered.
 */
@SuppressWarnings({"unused"})
public class FindMeSounds {
    // Every entry below repeats find_me and its own registry path in the ResourceLocation, so the
    // registry name and the sound's location stay identical. Changing one string without the other
    // splits them apart.
    public static final DeferredRegister<SoundEvent> SOUNDS = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "find_me");
    // The ResourceLocation path is the sound event's id, for example find_me:hahaha_1. Playing it
    // needs a matching definition in the mod's sound resources, or the event exists but plays
    // nothing.
    public static final RegistryObject<SoundEvent> HAHAHA_1 = SOUNDS.register("hahaha_1", () -> SoundEvent.m_262824_(ResourceLocation.fromNamespaceAndPath("find_me", "hahaha_1")));
    public static final RegistryObject<SoundEvent> I_WILL_FIND_YOU = SOUNDS.register("i_will_find_you", () -> SoundEvent.m_262824_(ResourceLocation.fromNamespaceAndPath("find_me", "i_will_find_you")));
    public static final RegistryObject<SoundEvent> PRESS_1 = SOUNDS.register("press_1", () -> SoundEvent.m_262824_(ResourceLocation.fromNamespaceAndPath("find_me", "press_1")));
    // Most entries keep field and path in step, with BETTER_WHOOSH registered as better_whoosh.
    // Renaming a path changes the id that resource files and commands must use.
    public static final RegistryObject<SoundEvent> BETTER_WHOOSH = SOUNDS.register("better_whoosh", () -> SoundEvent.m_262824_(ResourceLocation.fromNamespaceAndPath("find_me", "better_whoosh")));
    public static final RegistryObject<SoundEvent> HEARTBEAT = SOUNDS.register("heartbeat", () -> SoundEvent.m_262824_(ResourceLocation.fromNamespaceAndPath("find_me", "heartbeat")));
    public static final RegistryObject<SoundEvent> GLITCH_1 = SOUNDS.register("glitch_1", () -> SoundEvent.m_262824_(ResourceLocation.fromNamespaceAndPath("find_me", "glitch_1")));
    public static final RegistryObject<SoundEvent> GLITCH_CHASE = SOUNDS.register("glitch_chase", () -> SoundEvent.m_262824_(ResourceLocation.fromNamespaceAndPath("find_me", "glitch_chase")));
    public static final RegistryObject<SoundEvent> GLITCH_2 = SOUNDS.register("glitch_2", () -> SoundEvent.m_262824_(ResourceLocation.fromNamespaceAndPath("find_me", "glitch_2")));
    public static final RegistryObject<SoundEvent> GLITCH_3 = SOUNDS.register("glitch_3", () -> SoundEvent.m_262824_(ResourceLocation.fromNamespaceAndPath("find_me", "glitch_3")));
    public static final RegistryObject<SoundEvent> TIMES_RUNNING_OUT = SOUNDS.register("times_running_out", () -> SoundEvent.m_262824_(ResourceLocation.fromNamespaceAndPath("find_me", "times_running_out")));
    public static final RegistryObject<SoundEvent> GIGGLE_1 = SOUNDS.register("giggle_1", () -> SoundEvent.m_262824_(ResourceLocation.fromNamespaceAndPath("find_me", "giggle_1")));
    // The field name and registry path differ here: code refers to JUMPSCARE_1, while resources
    // and commands use find_me:anomaly_14_jumpscare.
    public static final RegistryObject<SoundEvent> JUMPSCARE_1 = SOUNDS.register("anomaly_14_jumpscare", () -> SoundEvent.m_262824_(ResourceLocation.fromNamespaceAndPath("find_me", "anomaly_14_jumpscare")));
    public static final RegistryObject<SoundEvent> CAMERA_FLASH = SOUNDS.register("camera_flash", () -> SoundEvent.m_262824_(ResourceLocation.fromNamespaceAndPath("find_me", "camera_flash")));
    public static final RegistryObject<SoundEvent> MENU = SOUNDS.register("menu", () -> SoundEvent.m_262824_(ResourceLocation.fromNamespaceAndPath("find_me", "menu")));
    // The _mono and _player entries are separate events with separate ids. Each needs its own
    // sound definition, and the caller picks one by field.
    public static final RegistryObject<SoundEvent> ZAPPER_SHOT_MONO = SOUNDS.register("zapper_shot_mono", () -> SoundEvent.m_262824_(ResourceLocation.fromNamespaceAndPath("find_me", "zapper_shot_mono")));
    public static final RegistryObject<SoundEvent> ZAPPER_SHOT_PLAYER = SOUNDS.register("zapper_shot_player", () -> SoundEvent.m_262824_(ResourceLocation.fromNamespaceAndPath("find_me", "zapper_shot_player")));
    // Registered under the _intro path although the field drops that suffix. The loop variant on
    // the next line is its own event, so playing one never starts the other.
    public static final RegistryObject<SoundEvent> FREEDOM_FROM_THE_WALLS = SOUNDS.register("freedom_from_the_walls_intro", () -> SoundEvent.m_262824_(ResourceLocation.fromNamespaceAndPath("find_me", "freedom_from_the_walls_intro")));
    public static final RegistryObject<SoundEvent> FREEDOM_FROM_THE_WALLS_LOOP = SOUNDS.register("freedom_from_the_walls_loop", () -> SoundEvent.m_262824_(ResourceLocation.fromNamespaceAndPath("find_me", "freedom_from_the_walls_loop")));
    public static final RegistryObject<SoundEvent> DUCK_HUNT_SHOT = SOUNDS.register("duck_hunt_shot", () -> SoundEvent.m_262824_(ResourceLocation.fromNamespaceAndPath("find_me", "duck_hunt_shot")));
    // ID_3 is used as it stands; its full id is find_me:id_3.
    public static final RegistryObject<SoundEvent> ID_3 = SOUNDS.register("id_3", () -> SoundEvent.m_262824_(ResourceLocation.fromNamespaceAndPath("find_me", "id_3")));
    public static final RegistryObject<SoundEvent> REPLACEMENT_IS_CLOSE = SOUNDS.register("replacement_is_close", () -> SoundEvent.m_262824_(ResourceLocation.fromNamespaceAndPath("find_me", "replacement_is_close")));
    // The field is MIGRAINE_1 but the id is find_me:migraine_normal, so searching resources by
    // field name will not find it.
    public static final RegistryObject<SoundEvent> MIGRAINE_1 = SOUNDS.register("migraine_normal", () -> SoundEvent.m_262824_(ResourceLocation.fromNamespaceAndPath("find_me", "migraine_normal")));
    // Likewise MIGRAINE_2 maps to find_me:migraine_side_to_side, not to a numbered path.
    public static final RegistryObject<SoundEvent> MIGRAINE_2 = SOUNDS.register("migraine_side_to_side", () -> SoundEvent.m_262824_(ResourceLocation.fromNamespaceAndPath("find_me", "migraine_side_to_side")));
    public static final RegistryObject<SoundEvent> HALLUCINATION = SOUNDS.register("hallucination", () -> SoundEvent.m_262824_(ResourceLocation.fromNamespaceAndPath("find_me", "hallucination")));
    public static final RegistryObject<SoundEvent> SCARE_1 = SOUNDS.register("scare_1", () -> SoundEvent.m_262824_(ResourceLocation.fromNamespaceAndPath("find_me", "scare_1")));
    public static final RegistryObject<SoundEvent> TINKERING_AROUND = SOUNDS.register("tinkering_around", () -> SoundEvent.m_262824_(ResourceLocation.fromNamespaceAndPath("find_me", "tinkering_around")));
    public static final RegistryObject<SoundEvent> JUSTICE_FROM_THE_LORD = SOUNDS.register("justice_from_the_lord", () -> SoundEvent.m_262824_(ResourceLocation.fromNamespaceAndPath("find_me", "justice_from_the_lord")));
    public static final RegistryObject<SoundEvent> TIMES_UP = SOUNDS.register("times_up", () -> SoundEvent.m_262824_(ResourceLocation.fromNamespaceAndPath("find_me", "times_up")));
    public static final RegistryObject<SoundEvent> THREE_AM_HITS_DIFFERENT = SOUNDS.register("three_am_hits_different", () -> SoundEvent.m_262824_(ResourceLocation.fromNamespaceAndPath("find_me", "three_am_hits_different")));
    public static final RegistryObject<SoundEvent> A_TALE_OF_ANOMALOUS = SOUNDS.register("a_tale_of_anomalous", () -> SoundEvent.m_262824_(ResourceLocation.fromNamespaceAndPath("find_me", "a_tale_of_anomalous")));
    public static final RegistryObject<SoundEvent> MISTAKE_MADE = SOUNDS.register("mistake_made", () -> SoundEvent.m_262824_(ResourceLocation.fromNamespaceAndPath("find_me", "mistake_made")));
    public static final RegistryObject<SoundEvent> SCORE_ADDED = SOUNDS.register("score_added", () -> SoundEvent.m_262824_(ResourceLocation.fromNamespaceAndPath("find_me", "score_added")));
    public static final RegistryObject<SoundEvent> STOMP = SOUNDS.register("stomp", () -> SoundEvent.m_262824_(ResourceLocation.fromNamespaceAndPath("find_me", "stomp")));
    // The two scream entries differ only in their number suffix and are distinct events; a caller
    // choosing between them must name each field explicitly.
    public static final RegistryObject<SoundEvent> EYERUS_SCREAM_1 = SOUNDS.register("eyerus_scream_1", () -> SoundEvent.m_262824_(ResourceLocation.fromNamespaceAndPath("find_me", "eyerus_scream_1")));
    public static final RegistryObject<SoundEvent> EYERUS_SCREAM_2 = SOUNDS.register("eyerus_scream_2", () -> SoundEvent.m_262824_(ResourceLocation.fromNamespaceAndPath("find_me", "eyerus_scream_2")));
    public static final RegistryObject<SoundEvent> EYERUS_FIRST_SEEN = SOUNDS.register("eyerus_first_seen", () -> SoundEvent.m_262824_(ResourceLocation.fromNamespaceAndPath("find_me", "eyerus_first_seen")));
    public static final RegistryObject<SoundEvent> EYERUS_ATTACK = SOUNDS.register("eyerus_attack", () -> SoundEvent.m_262824_(ResourceLocation.fromNamespaceAndPath("find_me", "eyerus_attack")));
    public static final RegistryObject<SoundEvent> PHANTOM_LAUGHING = SOUNDS.register("phantom_laughing", () -> SoundEvent.m_262824_(ResourceLocation.fromNamespaceAndPath("find_me", "phantom_laughing")));
    public static final RegistryObject<SoundEvent> PHANTOM_BREATHING = SOUNDS.register("phantom_breathing", () -> SoundEvent.m_262824_(ResourceLocation.fromNamespaceAndPath("find_me", "phantom_breathing")));
    public static final RegistryObject<SoundEvent> GAPER_AMBIENT_1 = SOUNDS.register("gaper_ambient_1", () -> SoundEvent.m_262824_(ResourceLocation.fromNamespaceAndPath("find_me", "gaper_ambient_1")));
    public static final RegistryObject<SoundEvent> GAPER_AMBIENT_2 = SOUNDS.register("gaper_ambient_2", () -> SoundEvent.m_262824_(ResourceLocation.fromNamespaceAndPath("find_me", "gaper_ambient_2")));
    public static final RegistryObject<SoundEvent> OH_NO = SOUNDS.register("oh_no", () -> SoundEvent.m_262824_(ResourceLocation.fromNamespaceAndPath("find_me", "oh_no")));
    public static final RegistryObject<SoundEvent> SOMETHING_SPAWNED = SOUNDS.register("something_spawned", () -> SoundEvent.m_262824_(ResourceLocation.fromNamespaceAndPath("find_me", "something_spawned")));
    // Another _mono/_player pair, with ids find_me:signal_1_mono and find_me:signal_1_player; the
    // morse pair below follows the same pattern.
    public static final RegistryObject<SoundEvent> SIGNAL_1_MONO = SOUNDS.register("signal_1_mono", () -> SoundEvent.m_262824_(ResourceLocation.fromNamespaceAndPath("find_me", "signal_1_mono")));
    public static final RegistryObject<SoundEvent> SIGNAL_1_PLAYER = SOUNDS.register("signal_1_player", () -> SoundEvent.m_262824_(ResourceLocation.fromNamespaceAndPath("find_me", "signal_1_player")));
    public static final RegistryObject<SoundEvent> MORSE_MONO = SOUNDS.register("morse_mono", () -> SoundEvent.m_262824_(ResourceLocation.fromNamespaceAndPath("find_me", "morse_mono")));
    // New sounds are added after this line, each with a unique path, because registering the same
    // path twice in one DeferredRegister fails at startup.
    public static final RegistryObject<SoundEvent> MORSE_PLAYER = SOUNDS.register("morse_player", () -> SoundEvent.m_262824_(ResourceLocation.fromNamespaceAndPath("find_me", "morse_player")));
}
