/*
 * Holds client-only state as static fields shared by the rest of the mod, and builds the text for
 * the game window title. titleInformation assembles a random prefix, a game mode label, a
 * difficulty label and a bracketed server label from the current client, and setTitle both stores
 * a string and applies it to the window. Eight sound-category volumes and six option values are
 * copied into arrays and later written back. Each copy method must run before its matching restore
 * method, or the arrays' initial zeros and falses are written as settings.
 */
package find.me.find_me.data;

import find.me.find_me.api.event.Event;
import find.me.find_me.api.misc.files.WorldProgressionFile;

import java.util.Objects;

import net.minecraft.client.Minecraft;
import net.minecraft.client.Options;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class PlayerClientVariables {
    public static boolean fullscreen = false;
    public static String windowTitle = "";
    /**
     * Empty until titleInformation first fills it; if any caller resets it to empty, the next
     * title build looks it up again.
     */
    public static String version = "";
    public static float blackoutGamma = 0f;
    public static int blackoutTimer = 0;
    public static String customPause = "";
    public static boolean canStopGame = false;
    public static boolean wantStopGame = false;
    public static float skyColor = 1;
    public static int cloudFrame = 0;
    public static int renderMess = 0;
    public static boolean shuffleTextures = false;
    public static boolean inNether = false;
    public static boolean cameraStill = false;
    public static double shakingIntensity = 0;
    public static float EYERUS_VISUAL = 0;
    public static float REPLACEMENT_ID_3_OVERLAY = 0;
    public static float REPLACEMENT_ID_2_DARKNESS = 0;
    public static float REPLACEMENT_ID_2_CLOSENESS = 0;
    public static double decreaseSound = 0;
    /**
     * Snapshot of eight sound-category volumes, indexed 0 weather, 1 hostile, 2 players, 3 voice,
     * 4 records, 5 blocks, 6 neutral, 7 ambient; every sound method here uses this slot order.
     */
    public static double[] savedSoundInstances = new double[]{0, 0, 0, 0, 0, 0, 0, 0};
    /**
     * Working copy in the same slot order, written back by changeSoundInstancesToCorrect, so it
     * can be changed without touching the snapshot in savedSoundInstances.
     */
    public static double[] soundInstances = new double[]{0, 0, 0, 0, 0, 0, 0, 0};
    public static double increaseSound = 0;
    /**
     * Two-slot snapshots filled by saveOptions and written back by replaceOptionsWithSaved; each
     * slot is tied to one fixed option getter in both methods.
     */
    public static int[] savedIntegerOptions = new int[]{0, 0};
    public static double[] savedDoubleOptions = new double[]{0, 0};
    public static boolean[] savedBooleanOptions = new boolean[]{false, false};
    public static Event currentEvent = null;
    public static boolean logoGlitch = false;
    public static boolean isStartUpDone = false;
    public static boolean bypassFullscreen = false;
    public static float pixelation = 0.002f;
    /**
     * Returns a fixed placeholder when no player is present; otherwise it returns text shaped as
     * prefix, game mode, comma, difficulty and server label in brackets.
     */
    public static String titleInformation() {
        // The version is loaded on the first call only. If the key has no entry, the lookup
        // returns the key itself, which the inner check detects. A fixed fallback is then stored
        // so the value is no longer empty and the lookup is not retried on every call.
        if (Objects.equals(PlayerClientVariables.version, "")) {
            PlayerClientVariables.version = Component.m_237115_("minecraft.version.1").getString();
            if (PlayerClientVariables.version.equals("minecraft.version.1")) {
                PlayerClientVariables.version = "nullnullnullnullnullnull";
            }
        }
        String title = "find_me_find_me_find_me_find_me_find_me";
        if (Minecraft.m_91087_().f_91074_ != null) {
            StringBuilder titleBuilder = new StringBuilder();
            // A 1-in-8 draw gives a plain prefix, uppercased on a further 1-in-3 draw. That is 1
            // time in 24 for uppercase and 2 in 24 for lowercase; the other 7 in 8 use the string
            // with section-sign formatting codes.
            if (Mth.m_216271_(RandomSource.m_216327_(), 1, 8) == 1) {
                if (Mth.m_216271_(RandomSource.m_216327_(), 1, 3) == 1) {
                    titleBuilder.append("FIND_ME: ");
                } else {
                    titleBuilder.append("find_me: ");
                }
            } else {
                titleBuilder.append("§kf§ci§rn§k§ad§e_§rm§k§le: ");
            }
            assert Minecraft.m_91087_().f_91073_ != null;
            titleBuilder.append(PlayerClientVariables.getGamemode(Minecraft.m_91087_().f_91074_)).append(", ");
            titleBuilder.append(PlayerClientVariables.getDifficulty(Minecraft.m_91087_().f_91074_.m_9236_())).append(" [");
            titleBuilder.append(PlayerClientVariables.getServerType(Minecraft.m_91087_().f_91074_.m_9236_())).append("]");
            title = titleBuilder.toString();
        }
        return title;
    }
    /**
     * Gives the singleplayer label only when m_91092_ returns a value and m_257720_ is true; every
     * other case, including a null m_91092_, gets the multiplayer label.
     */
    private static String getServerType(LevelAccessor world) {
        String server = "";
        if (Minecraft.m_91087_().m_91092_() != null) {
            if (Minecraft.m_91087_().m_257720_()) {
                server = Component.m_237115_("title.singleplayer").getString();
            } else {
                server = Component.m_237115_("menu.multiplayer").getString();
            }
        } else {
            server = Component.m_237115_("menu.multiplayer").getString();
        }
        return server;
    }
    /**
     * For a ServerPlayer the game mode comes from its own field. On a client-side level it comes
     * from the connection's entry for the player's profile id, and the method returns "Loading"
     * while that entry is absent. The label checks then run in a fixed order: custom progression
     * value, hardcore, then each game mode, with "Loading" if no mode was found.
     */
    private static String getGamemode(Player player) {
        GameType gameMode = null;
        if (player instanceof ServerPlayer) {
            gameMode = ((ServerPlayer)player).f_8941_.m_9290_();
        } else if (player.m_9236_().m_5776_()) {
            // Objects.requireNonNull throws if there is no connection, so this path expects the
            // client to be connected.
            if (Objects.requireNonNull(Minecraft.m_91087_().m_91403_()).m_104949_(player.m_36316_().getId()) == null) {
                return "Loading";
            }
            gameMode = Objects.requireNonNull(Minecraft.m_91087_().m_91403_().m_104949_(player.m_36316_().getId())).m_105325_();
        }
        // A "custom" progression value of exactly 2 overrides every other label, but only when
        // m_91092_ returns a value; otherwise this check is skipped.
        if (Minecraft.m_91087_().m_91092_() != null) {
            if (WorldProgressionFile.checkWorldProgressionNumber(Minecraft.m_91087_().m_91092_(), "custom").intValue() == 2) {
                return Component.m_237115_("window.title.gamemode.custom").getString();
            }
        }
        // Hardcore is tested before the game mode, so a hardcore survival world shows the hardcore
        // label instead of the scrambled name.
        if (player.m_9236_().m_6106_().m_5466_()) {
            return Component.m_237115_("window.title.gamemode.hardcore").getString();
        } else if (gameMode == GameType.SURVIVAL) {
            // Survival shows a new random ordering of the seven characters on each call.
            return randomTitle();
        } else if (gameMode == GameType.CREATIVE) {
            return Component.m_237115_("gameMode.creative").getString();
        } else if (gameMode == GameType.ADVENTURE) {
            return Component.m_237115_("gameMode.adventure").getString();
        } else if (gameMode == GameType.SPECTATOR) {
            return Component.m_237115_("gameMode.spectator").getString();
        }
        return "Loading";
    }
    /**
     * The Mooncore flag wins over the numeric difficulty id. Ids 1 to 3 get their own labels, and
     * any other id, such as 0, gets the confusion label.
     */
    private static String getDifficulty(LevelAccessor world) {
        int difficulty = world.m_46791_().m_19028_();
        if (FindMeVariables.WorldVariables.Mooncore) {
            return Component.m_237115_("window.title.difficulty.mooncore").getString();
        } else if (difficulty == 1) {
            return Component.m_237115_("window.title.difficulty.supervised").getString();
        } else if (difficulty == 2) {
            return Component.m_237115_("window.title.difficulty.controlled").getString();
        } else if (difficulty == 3) {
            return Component.m_237115_("window.title.difficulty.unrestrained").getString();
        }
        return Component.m_237115_("window.title.difficulty.confusion").getString();
    }
    /**
     * Builds a random permutation of the seven distinct characters of "find_me". Each pass redraws
     * until it hits a character still in letters, then replaces that character with "X" so it
     * cannot be picked again. For example, drawing 3 first appends "n" and leaves "fiXd_me". "X"
     * is not one of the seven characters, so exactly seven appends happen.
     */
    public static String randomTitle() {
        StringBuilder title = new StringBuilder();
        int countLetter = 0;
        String letters = "find_me";
        while (countLetter < 7) {
            countLetter++;
            int randomLetter;
            do {
                randomLetter = Mth.m_216271_(RandomSource.m_216327_(), 1, 7);
            } while (!letters.contains(PlayerClientVariables.getLetter(randomLetter)));
            letters = letters.replace(PlayerClientVariables.getLetter(randomLetter), "X");
            title.append(PlayerClientVariables.getLetter(randomLetter));
        }
        return title.toString();
    }
    /**
     * Maps 1 to 6 onto "f", "i", "n", "d", "_" and "m"; 7 and any other value give "e", so the
     * draw range 1 to 7 in randomTitle covers all seven characters.
     */
    private static String getLetter(int letter) {
        if (letter == 1) {
            return "f";
        } else if (letter == 2) {
            return "i";
        } else if (letter == 3) {
            return "n";
        } else if (letter == 4) {
            return "d";
        } else if (letter == 5) {
            return "_";
        } else if (letter == 6) {
            return "m";
        }
        return "e";
    }
    /**
     * Draws the keys minecraft.version.1 to .4 until one resolves to text different from the key
     * itself, meaning the key has an entry, and stores that text as the version.
     */
    public static void randomizeVersion() {
        String version;
        do {
            version = "minecraft.version." + Mth.m_216271_(RandomSource.m_216327_(), 1, 4);
        } while (Objects.equals(version, Component.m_237115_(version).getString()));
        String newVersion = Component.m_237115_(version).getString();
        PlayerClientVariables.version = newVersion;
    }
    /**
     * Reads the eight current volumes into soundInstances and copies them into
     * savedSoundInstances, so both arrays start out equal. This must run before either restore
     * method; otherwise those methods write the arrays' initial zeros as volumes.
     */
    public static void setCorrectSoundInstances() {
        Options options = Minecraft.m_91087_().f_91066_;
        PlayerClientVariables.soundInstances[0] = (double)options.m_246669_(SoundSource.WEATHER).m_231551_();
        PlayerClientVariables.soundInstances[1] = (double)options.m_246669_(SoundSource.HOSTILE).m_231551_();
        PlayerClientVariables.soundInstances[2] = (double)options.m_246669_(SoundSource.PLAYERS).m_231551_();
        PlayerClientVariables.soundInstances[3] = (double)options.m_246669_(SoundSource.VOICE).m_231551_();
        PlayerClientVariables.soundInstances[4] = (double)options.m_246669_(SoundSource.RECORDS).m_231551_();
        PlayerClientVariables.soundInstances[5] = (double)options.m_246669_(SoundSource.BLOCKS).m_231551_();
        PlayerClientVariables.soundInstances[6] = (double)options.m_246669_(SoundSource.NEUTRAL).m_231551_();
        PlayerClientVariables.soundInstances[7] = (double)options.m_246669_(SoundSource.AMBIENT).m_231551_();
        PlayerClientVariables.savedSoundInstances[0] = PlayerClientVariables.soundInstances[0];
        PlayerClientVariables.savedSoundInstances[1] = PlayerClientVariables.soundInstances[1];
        PlayerClientVariables.savedSoundInstances[2] = PlayerClientVariables.soundInstances[2];
        PlayerClientVariables.savedSoundInstances[3] = PlayerClientVariables.soundInstances[3];
        PlayerClientVariables.savedSoundInstances[4] = PlayerClientVariables.soundInstances[4];
        PlayerClientVariables.savedSoundInstances[5] = PlayerClientVariables.soundInstances[5];
        PlayerClientVariables.savedSoundInstances[6] = PlayerClientVariables.soundInstances[6];
        PlayerClientVariables.savedSoundInstances[7] = PlayerClientVariables.soundInstances[7];
    }
    /**
     * Applies the working copy, which differs from the snapshot if other code changed
     * soundInstances after setCorrectSoundInstances.
     */
    public static void changeSoundInstancesToCorrect() {
        Options options = Minecraft.m_91087_().f_91066_;
        options.m_246669_(SoundSource.WEATHER).m_231514_(PlayerClientVariables.soundInstances[0]);
        options.m_246669_(SoundSource.HOSTILE).m_231514_(PlayerClientVariables.soundInstances[1]);
        options.m_246669_(SoundSource.PLAYERS).m_231514_(PlayerClientVariables.soundInstances[2]);
        options.m_246669_(SoundSource.VOICE).m_231514_(PlayerClientVariables.soundInstances[3]);
        options.m_246669_(SoundSource.RECORDS).m_231514_(PlayerClientVariables.soundInstances[4]);
        options.m_246669_(SoundSource.BLOCKS).m_231514_(PlayerClientVariables.soundInstances[5]);
        options.m_246669_(SoundSource.NEUTRAL).m_231514_(PlayerClientVariables.soundInstances[6]);
        options.m_246669_(SoundSource.AMBIENT).m_231514_(PlayerClientVariables.soundInstances[7]);
    }
    /**
     * Applies the snapshot, undoing any volume changes made through the working copy.
     */
    public static void changeSoundInstancesToSaved() {
        Options options = Minecraft.m_91087_().f_91066_;
        options.m_246669_(SoundSource.WEATHER).m_231514_(PlayerClientVariables.savedSoundInstances[0]);
        options.m_246669_(SoundSource.HOSTILE).m_231514_(PlayerClientVariables.savedSoundInstances[1]);
        options.m_246669_(SoundSource.PLAYERS).m_231514_(PlayerClientVariables.savedSoundInstances[2]);
        options.m_246669_(SoundSource.VOICE).m_231514_(PlayerClientVariables.savedSoundInstances[3]);
        options.m_246669_(SoundSource.RECORDS).m_231514_(PlayerClientVariables.savedSoundInstances[4]);
        options.m_246669_(SoundSource.BLOCKS).m_231514_(PlayerClientVariables.savedSoundInstances[5]);
        options.m_246669_(SoundSource.NEUTRAL).m_231514_(PlayerClientVariables.savedSoundInstances[6]);
        options.m_246669_(SoundSource.AMBIENT).m_231514_(PlayerClientVariables.savedSoundInstances[7]);
    }
    /**
     * Snapshots two integer, two double and two boolean options, unboxing each value.
     * replaceOptionsWithSaved writes each slot back through the same getter, so the two methods
     * must keep matching order.
     */
    public static void saveOptions() {
        Options options = Minecraft.m_91087_().f_91066_;
        PlayerClientVariables.savedIntegerOptions[0] = options.m_231837_().m_231551_().intValue();
        PlayerClientVariables.savedIntegerOptions[1] = options.m_231928_().m_231551_().intValue();
        PlayerClientVariables.savedDoubleOptions[0] = options.m_231927_().m_231551_().doubleValue();
        PlayerClientVariables.savedDoubleOptions[1] = options.m_231964_().m_231551_().doubleValue();
        PlayerClientVariables.savedBooleanOptions[0] = options.m_231820_().m_231551_();
        PlayerClientVariables.savedBooleanOptions[1] = options.m_231812_().m_231551_();
    }
    /**
     * If saveOptions has not run, this writes 0, 0.0 and false from the arrays' initial values.
     */
    public static void replaceOptionsWithSaved() {
        Options options = Minecraft.m_91087_().f_91066_;
        options.m_231837_().m_231514_(PlayerClientVariables.savedIntegerOptions[0]);
        options.m_231928_().m_231514_(PlayerClientVariables.savedIntegerOptions[1]);
        options.m_231927_().m_231514_(PlayerClientVariables.savedDoubleOptions[0]);
        options.m_231964_().m_231514_(PlayerClientVariables.savedDoubleOptions[1]);
        options.m_231820_().m_231514_(PlayerClientVariables.savedBooleanOptions[0]);
        options.m_231812_().m_231514_(PlayerClientVariables.savedBooleanOptions[1]);
    }
    /**
     * Also keeps the string in windowTitle, so other code can read back the last title that was
     * set.
     */
    public static void setTitle(String title) {
        PlayerClientVariables.windowTitle = title;
        Minecraft.m_91087_().m_91268_().m_85422_(title);
    }
}
