/*
 * Runs the mod's client-side behaviour once per client tick. It picks and plays the title-menu
 * music while no player exists, and on join and leave it resets per-world state and toggles
 * shaders. In a world it also runs the camera sway, the overlay and text timers, a blackout gamma
 * fade and window shaking. clientSideTick is the only subscribed entry point and calls the private
 * helpers in a fixed order on the START phase. State is kept in public static fields here and in
 * static fields of PlayerClientVariables, TextOverlay and OverlayTexture. The inGame latch makes
 * onLocalPlayerJoin and onLocalPlayerLeave each run once per transition.
 */
package find.me.find_me.handlers;

import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.blaze3d.platform.Window;

import find.me.find_me.api.level.LevelDataExt;
import find.me.find_me.api.misc.TextureChangerAPI;
import find.me.find_me.api.misc.WorldSettingsAPI;
import find.me.find_me.api.misc.files.FindMeDataFolderAPI;
import find.me.find_me.api.misc.files.ModProgressionFile;
import find.me.find_me.api.misc.files.WorldProgressionFile;
import find.me.find_me.api.shaders.ShaderManager;
import find.me.find_me.api.sounds.SimpleSoundInstanceHelper;
import find.me.find_me.api.systems.ScoreSystem;
import find.me.find_me.config.ClientConfig;
import find.me.find_me.data.FindMePlayerVariables;
import find.me.find_me.data.FindMeSounds;
import find.me.find_me.data.FindMeVariables;
import find.me.find_me.data.PlayerClientVariables;
import find.me.find_me.handlers.event.ClientEventPlayer;
import find.me.find_me.overlays.Overlay;
import find.me.find_me.overlays.OverlayTexture;
import find.me.find_me.overlays.TextOverlay;

import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.server.ServerLifecycleHooks;

import org.lwjgl.glfw.GLFW;

@Mod.EventBusSubscriber(Dist.CLIENT)
public class ClientSideHandler {
    /**
     * Request consumed by customMenuMusic: 1 switches the audible track to configBeat, 2 switches
     * back to menuBeat, and any non-zero value is reset to 0 after one check.
     */
    public static int musicSwitch = 0;
    /**
     * Set to null whenever a player exists, so the next menu visit rebuilds both sounds from the
     * current config and clock hour.
     */
    public static SimpleSoundInstance currentBeat = null;
    public static SimpleSoundInstance menuBeat = null;
    public static SimpleSoundInstance configBeat = null;
    /**
     * Recomputed only when the sounds are rebuilt; while true, configBeat is never started and
     * musicSwitch requests change nothing.
     */
    public static boolean is3AM = false;

    /**
     * While true, customMenuMusic still builds the sounds but does not start either one.
     */
    public static boolean startUp = false;
    /**
     * Compared each tick with whether the player field is set, so a change in either direction is
     * seen exactly once.
     */
    public static boolean inGame = false;
    /**
     * Last window position recorded while not shaking; the shake offsets from it and moves the
     * window back to it afterwards.
     */
    public static int windowX = 0;
    public static int windowY = 0;
    /**
     * Keeps clientPlayer routing to theEyerusScreenShake for one more tick after EYERUS_VISUAL
     * drops to 0, so the window gets restored.
     */
    private static boolean eyerusShaking = false;
    /**
     * tab is the current TAB key state and noTab records that the key was seen released, giving
     * one toggle per press in debugMenu.
     */
    public static boolean tab = false;
    public static boolean noTab = false;
    public static double dayTime = 0;
    public static int tipsTicks = 0;

    public static float cameraY = 0;
    public static float shake = 0;
    /**
     * otherCameraY is the per-tick push, cameraYVelocity accumulates it, and cameraSwitch_Y picks
     * the push direction (see updateCamera).
     */
    public static float otherCameraY = 0;
    public static float cameraYVelocity = 0;
    public static boolean cameraSwitch_Y = true;
    /**
     * Reloaded from the world's "heavy_fog" progression flag on each join.
     */
    public static boolean fog = true;

    public static boolean resetShaders = false;
    /**
     * Read once when the class loads and read again on every leave, so the menu reflects
     * progression gained in the world.
     */
    public static int menuProgression = ModProgressionFile.checkModProgressionInteger("menuProgression");

    public static Screen newScreen = null;

    public static int blackFlash = -10;

    @SubscribeEvent
    public static void clientSideTick(TickEvent.ClientTickEvent event) {
        // Tick events fire for both phases; without this check every step below would run twice
        // per tick.
        if (event.phase != TickEvent.Phase.START) {
            return;
        }
        // With no player the menu music runs; once a player exists currentBeat is dropped so the
        // menu sounds are rebuilt later.
        if (Minecraft.m_91087_().f_91074_ == null) {
            customMenuMusic();
        } else {
            if (currentBeat != null) {
                currentBeat = null;
            }
        }

        // Edge detection against inGame: join logic runs on the first tick with a player, leave
        // logic on the first tick without one.
        if (Minecraft.m_91087_().f_91074_ != null && !inGame) {
            onLocalPlayerJoin(Minecraft.m_91087_().f_91074_);
        } else if (Minecraft.m_91087_().f_91074_ == null && inGame) {
            onLocalPlayerLeave();
        }

        if (Minecraft.m_91087_().f_91074_ != null) {

            updateCamera();

            if (TextOverlay.errorTimer > 0) {
                TextOverlay.errorTimer--;
            }
            // Time of day within the current day cycle
            dayTime = Minecraft.m_91087_().f_91074_.m_9236_().m_6106_().m_6792_() -
                    (24000 * Math.floor(Minecraft.m_91087_().f_91074_.m_9236_().m_6106_().m_6792_() / 24000D));


            // If the capability is missing, a fresh default object is used, so nothing written to
            // it would persist.
            FindMePlayerVariables.PlayerVariables playerVar = Minecraft.m_91087_().f_91074_.getCapability(FindMePlayerVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new FindMePlayerVariables.PlayerVariables());

            // A TeleportText of -1 marks the start-up sequence as finished (see isStartUpDone
            // below), so start-up textures are handled only before that.
            if (playerVar.TeleportText != -1) {
                startUpText(Minecraft.m_91087_().f_91074_, Minecraft.m_91087_().f_91073_);
            }
        }

        if (FindMeVariables.WorldVariables.DebugMode) {
            debugMenu();
        }

        if (Minecraft.m_91087_().f_91074_ != null && !Minecraft.m_91087_().m_91104_()) {
            // While unpaused in a world, both options are forced to 15; the check first avoids
            // writing every tick when they already match.
            if (Minecraft.m_91087_().f_91066_.m_231984_().m_231551_() != 15
                    || Minecraft.m_91087_().f_91066_.m_232001_().m_231551_() != 15) {
                Minecraft.m_91087_().f_91066_.m_231984_().m_231514_(15);
                Minecraft.m_91087_().f_91066_.m_232001_().m_231514_(15);
            }

            textOverlayHandler();
            overlayTexture();
        }



        if (PlayerClientVariables.renderMess != 0) {
            messWithRendering();
        }



        if (Minecraft.m_91087_().f_91074_ != null && !Minecraft.m_91087_().m_91104_()) {

            FindMePlayerVariables.PlayerVariables playerVar = Minecraft.m_91087_().f_91074_.getCapability(FindMePlayerVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new FindMePlayerVariables.PlayerVariables());

            PlayerClientVariables.isStartUpDone = playerVar.TeleportText == -1;

            // Plays when a client event is pending (non-empty DoClientEvent) or one is still in
            // progress.
            if (!Objects.equals(playerVar.DoClientEvent, "") || PlayerClientVariables.currentEvent != null) {
                ClientEventPlayer.PlayEvent(Minecraft.m_91087_().f_91074_, Minecraft.m_91087_().f_91073_);
            }
        }

        // Resetting the timer outside a blackout lets the next blackout start again from its
        // waiting step; blackoutGamma is not reset here.
        if (FindMeVariables.WorldVariables.DayEvent.contains("blackout")) {
            blackout();
        } else {
            if (PlayerClientVariables.blackoutTimer != 0) {
                PlayerClientVariables.blackoutTimer = 0;
            }
        }

        // Runs even in menus, so windowX/windowY keep tracking the window while nothing shakes.
        clientPlayer();
    }

    private static void customMenuMusic() {
        Minecraft minecraft = Minecraft.m_91087_();

        // The hour comes from the local clock, formatted as "HH" (00 to 23), so hour 3 covers
        // 03:00 to 03:59 and selects the same track for both sources.
        if (currentBeat == null) {
            ZonedDateTime now = ZonedDateTime.now();
            DateTimeFormatter formatter = DateTimeFormatter.ofPattern("HH");
            String formatedDate = now.format(formatter);
            int hour = Integer.parseInt(formatedDate);

            if (hour == 3) {
                is3AM = true;
                menuBeat = getSound(FindMeSounds.THREE_AM_HITS_DIFFERENT.get(), SoundSource.AMBIENT);
                configBeat = getSound(FindMeSounds.THREE_AM_HITS_DIFFERENT.get(), SoundSource.MUSIC);
            } else {
                is3AM = false;
                menuBeat = getSound(FindMeSounds.MENU.get(), SoundSource.AMBIENT);
                configBeat = getSound(FindMeSounds.TINKERING_AROUND.get(), SoundSource.MUSIC);

            }


            currentBeat = menuBeat;


            // Both loops play at once and only their category volumes decide which one is heard;
            // switching swaps these two volumes instead of restarting a sound.
            Minecraft.m_91087_().f_91066_.m_246669_(SoundSource.AMBIENT).m_231514_(0.25);
            Minecraft.m_91087_().f_91066_.m_246669_(SoundSource.MUSIC).m_231514_(0.00001);
        }

        if (!startUp) {
            // Checked every tick, so a loop that has stopped is started again on the next tick.
            if (!minecraft.m_91106_().m_120403_(menuBeat)) {
                minecraft.m_91106_().m_120367_(menuBeat);
            }

            if (!minecraft.m_91106_().m_120403_(configBeat) && !is3AM) {
                minecraft.m_91106_().m_120367_(configBeat);
            }

        }

        if (musicSwitch != 0 && !is3AM) {

            // If both instances give the same m_7904_ value, the request is dropped and the
            // volumes are left as they are.
            if (configBeat.m_7904_() != menuBeat.m_7904_()) {
                if (musicSwitch == 1 && !Objects.equals(currentBeat, configBeat)) {
                    currentBeat = configBeat;
                    minecraft.m_91106_().m_120358_(SoundSource.AMBIENT, 0.01F);

                    if (!is3AM) {
                        Minecraft.m_91087_().f_91066_.m_246669_(SoundSource.AMBIENT).m_231514_(0.00001);
                    }

                    Minecraft.m_91087_().f_91066_.m_246669_(SoundSource.MUSIC).m_231514_(0.25);
                } else if (musicSwitch == 2 && !Objects.equals(currentBeat, menuBeat)) {
                    currentBeat = menuBeat;
                    Minecraft.m_91087_().f_91066_.m_246669_(SoundSource.AMBIENT).m_231514_(0.25);
                    Minecraft.m_91087_().f_91066_.m_246669_(SoundSource.MUSIC).m_231514_(0.00001);
                }
            }

            // Cleared whether or not a switch happened, so a request never waits for a later tick.
            musicSwitch = 0;

        }
    }


    /**
     * Builds a looping instance: a menu or config choice of 0 keeps defaultSound, while 1 to 6
     * pick the tracks in this map, e.g. CUSTOM_MUSIC_MENU 4 loops FREEDOM_FROM_THE_WALLS_LOOP at
     * getSpeed(false). Sources other than AMBIENT and MUSIC get null.
     */
    private static SimpleSoundInstance getSound(SoundEvent defaultSound, SoundSource soundSource) {
        Map <Integer, SoundEvent> sounds = new HashMap<>(Map.of(1, FindMeSounds.MENU.get(),
                2, FindMeSounds.TINKERING_AROUND.get(),
                3, FindMeSounds.THREE_AM_HITS_DIFFERENT.get(),
                4, FindMeSounds.FREEDOM_FROM_THE_WALLS_LOOP.get(),
                5, FindMeSounds.JUSTICE_FROM_THE_LORD.get(),
                6, FindMeSounds.A_TALE_OF_ANOMALOUS.get()
        ));


        if (soundSource == SoundSource.AMBIENT) {
            if (ClientConfig.CUSTOM_MUSIC_MENU.get() == 0) {
                return SimpleSoundInstanceHelper.forLoopingSound(defaultSound, soundSource);
            }

            return SimpleSoundInstanceHelper.forLoopingSound(sounds.get(ClientConfig.CUSTOM_MUSIC_MENU.get()), soundSource, getSpeed(false));
        } else if (soundSource == SoundSource.MUSIC) {
            if (ClientConfig.CUSTOM_MUSIC_CONFIG.get() == 0) {
                return SimpleSoundInstanceHelper.forLoopingMusic(defaultSound);
            }

            return SimpleSoundInstanceHelper.forLoopingMusic(sounds.get(ClientConfig.CUSTOM_MUSIC_CONFIG.get()), getSpeed(true));
        }

        return null;
    }

    /**
     * Track choice 3 always plays at 1. A speed setting of 0 derives speed from saved progression
     * as 0.5 + 0.25 × progression, e.g. progression 2 gives 1.0. Settings 1, 2 and 3 give 1, 0.75
     * and 0.5.
     */
    private static float getSpeed(boolean config) {
        Map <Integer, Float> speeds = new HashMap<>(Map.of(1, 1f,
                2, 0.75f,
                3, 0.5f
        ));

        if (config) {
            if (ClientConfig.CUSTOM_MUSIC_CONFIG.get() == 3) {
                return 1;
            }

            if (ClientConfig.CUSTOM_MUSIC_CONFIG_SPEED.get() == 0) {
                return 0.5F + (0.25F * ModProgressionFile.checkModProgressionInteger("menuProgression"));
            }

            return speeds.get(ClientConfig.CUSTOM_MUSIC_CONFIG_SPEED.get());
        }

        if (ClientConfig.CUSTOM_MUSIC_MENU.get() == 3) {
            return 1;
        }

        if (ClientConfig.CUSTOM_MUSIC_MENU_SPEED.get() == 0) {
            return 0.5F + (0.25F * ModProgressionFile.checkModProgressionInteger("menuProgression"));
        }

        return speeds.get(ClientConfig.CUSTOM_MUSIC_MENU_SPEED.get());
    }


    /**
     * Blackout state machine: it starts when WaitForGametime(level, 300) returns true with the
     * timer at 0. Gamma falls 0.01 per tick while the timer is under 200 (about 100 ticks to -1),
     * holds, then rises from tick 1201. The timer advances only while gamma is below 0, so once
     * gamma is clamped to 0 the timer stays non-zero and no new blackout starts until DayEvent
     * drops "blackout".
     */
    private static void blackout() {
        if (Minecraft.m_91087_().f_91073_ != null && !Minecraft.m_91087_().m_91104_()) {

            if (LevelDataExt.WaitForGametime(Minecraft.m_91087_().f_91073_, 300) && PlayerClientVariables.blackoutTimer == 0) {
                PlayerClientVariables.blackoutTimer++;
                PlayerClientVariables.customPause = "blackout";
            } else if (PlayerClientVariables.blackoutTimer != 0) {
                if (PlayerClientVariables.blackoutTimer < 200 && PlayerClientVariables.blackoutGamma > -1) {
                    PlayerClientVariables.blackoutGamma -= 0.01F;
                }

                if (PlayerClientVariables.blackoutTimer > 1200 && PlayerClientVariables.blackoutGamma < 0) {
                    PlayerClientVariables.blackoutGamma += 0.01F;
                }

                if (PlayerClientVariables.blackoutGamma >= 0) {
                    PlayerClientVariables.blackoutGamma = 0;
                } else {
                    PlayerClientVariables.blackoutTimer++;
                }
            }
        }
    }

    /**
     * Shaking takes priority; otherwise the window position is re-sampled whenever it changes, so
     * the shake base is always the latest position the player left it at.
     */
    private static void clientPlayer() {
        if (PlayerClientVariables.EYERUS_VISUAL > 0 || eyerusShaking) {
            theEyerusScreenShake();
        } else {
            if (windowX != Minecraft.m_91087_().m_91268_().m_85447_() || windowY != Minecraft.m_91087_().m_91268_().m_85448_()) {
                windowX = Minecraft.m_91087_().m_91268_().m_85447_();
                windowY = Minecraft.m_91087_().m_91268_().m_85448_();
            }
        }
    }

    /**
     * nextInt(-2, 2) excludes its upper bound, so each axis moves -2 to 1 before scaling. With
     * EYERUS_VISUAL at 127 the factor is 1, giving offsets of at most 2 pixels.
     */
    private static void theEyerusScreenShake() {
        Random random = new Random();
        Window window = Minecraft.m_91087_().m_91268_();

        if (PlayerClientVariables.EYERUS_VISUAL <= 0) {
            GLFW.glfwSetWindowPos(window.m_85439_(), windowX, windowY);
            eyerusShaking = false;
        } else {
            eyerusShaking = true;
            int shakeX = (int) (random.nextInt(-2, 2) * (PlayerClientVariables.EYERUS_VISUAL / 127));
            int shakeY = (int) (random.nextInt(-2, 2) * (PlayerClientVariables.EYERUS_VISUAL / 127));

            GLFW.glfwSetWindowPos(window.m_85439_(), windowX + shakeX, windowY + shakeY);

            Player player = Minecraft.m_91087_().f_91074_;
            if (player != null) {
                Level level = player.m_9236_();
                // Searches a box of 85 on each side built around the player; if it finds no
                // players the visual is cleared, and the next tick restores the window.
                AABB area = AABB.m_165882_(new Vec3(player.m_20185_(), player.m_20186_(), player.m_20189_()), 85, 85, 85);

                List<Player> nearbyPlayers = level.m_6443_(Player.class, area, entity -> true);

                if (nearbyPlayers.isEmpty()) {
                    PlayerClientVariables.EYERUS_VISUAL = 0;
                }
            }
        }

    }

    /**
     * Resets client state for the world just joined, and runs WorldLoads only when the session has
     * at most one player.
     */
    public static void onLocalPlayerJoin(Player player) {
        inGame = true;

        fog = WorldProgressionFile.checkWorldProgressionBoolean(Minecraft.m_91087_().m_91092_(), "heavy_fog");
        PlayerClientVariables.windowTitle = "";

        LevelAccessor world = player.m_9236_();
        Minecraft.m_91087_().m_91106_().m_120358_(SoundSource.AMBIENT, 1.0F);

        FindMePlayerVariables.PlayerVariables playerVar = player.getCapability(FindMePlayerVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new FindMePlayerVariables.PlayerVariables());
        FindMeVariables.WorldVariables worldVar = FindMeVariables.WorldVariables.get(world);
        // On a client-side level the count comes from the connection's player list; otherwise it
        // comes from the running server.
        int playerCount = world.m_5776_() ? Objects.requireNonNull(Minecraft.m_91087_().m_91403_()).m_105142_().size() : ServerLifecycleHooks.getCurrentServer().m_7416_();


        /// Client Code

        OverlayTexture.overlays.clear();

        OverlayTexture.zapper = false;

        // Pins the base value of this attribute to 0.125, writing only when it differs.
        if (Objects.requireNonNull(player.m_21051_(Attributes.f_22279_)).m_22115_() != 0.125) {
            Objects.requireNonNull(player.m_21051_(Attributes.f_22279_)).m_22100_(0.125);
        }

        OverlayTexture.startUpTimer = 0;

        if (playerCount <= 1) {
            WorldLoads(player, world);
        }

        // Marks the teleport text as done for the world once the player is InFindMe, then syncs
        // the change to other sides.
        if (!FindMeVariables.WorldVariables.TeleportTextDone && playerVar.InFindMe) {
            FindMeVariables.WorldVariables.TeleportTextDone = true;
            worldVar.syncData(world);
        }

        // Only when version still holds exactly this string is it replaced with the translated
        // text of that key.
        if (Objects.equals(PlayerClientVariables.version, "nullnullnullnullnullnull")) {
            PlayerClientVariables.version = Component.m_237115_("minecraft.version.1").getString();
        }

        // Only ever sets inNether to true; nothing in this class clears it.
        if (player.m_9236_().m_46472_() == ResourceKey.m_135785_(Registries.f_256858_, ResourceLocation.parse("find_me:rehten"))) {
            PlayerClientVariables.inNether = true;
        }

        Minecraft.m_91087_().f_91066_.m_246669_(SoundSource.AMBIENT).m_231514_(1.0);

        //Shaders
        Objects.requireNonNull(ShaderManager.getShader(ResourceLocation.parse("find_me:shaders/post/menu.json"))).setState(false);

        Objects.requireNonNull(ShaderManager.getShader(ResourceLocation.parse("find_me:shaders/post/menu_progression_one.json"))).setState(false);

        if (ClientConfig.VHS.get()) {
            Objects.requireNonNull(ShaderManager.getShader(ResourceLocation.parse("find_me:shaders/post/vhs.json"))).setState(true);
        }

        TextOverlay.showRank = ScoreSystem.getRank();
    }

    /**
     * Creates the data folder and the progression file under the server's path when m_129792_ is
     * false, or under Minecraft's f_91069_ path when it is true. In the second case the music
     * volume is also muted.
     */
    private static void WorldLoads(Player player, LevelAccessor world) {
        if (Minecraft.m_91087_().m_91092_() != null && !Minecraft.m_91087_().m_91092_().m_129792_()) {
            FindMeDataFolderAPI.makeFindMeDataDirectory(Minecraft.m_91087_().m_91092_().m_6237_().getAbsolutePath());
            ModProgressionFile.makeModProgression(Minecraft.m_91087_().m_91092_().m_6237_().getAbsolutePath());
        } else if (Minecraft.m_91087_().m_91092_() != null && Minecraft.m_91087_().m_91092_().m_129792_()) {
            FindMeDataFolderAPI.makeFindMeDataDirectory(Minecraft.m_91087_().f_91069_.getAbsolutePath());
            ModProgressionFile.makeModProgression(Minecraft.m_91087_().f_91069_.getAbsolutePath());
        }

        WorldSettingsAPI.mooncore = FindMeVariables.WorldVariables.Mooncore;
        WorldSettingsAPI.deathcore = world.m_6106_().m_5466_();

        if (Minecraft.m_91087_().m_91092_() != null && Minecraft.m_91087_().m_91092_().m_129792_()) {
            Minecraft.m_91087_().f_91066_.m_246669_(SoundSource.MUSIC).m_231514_(0.0);
        }

        FindMePlayerVariables.PlayerVariables playerVar = player.getCapability(FindMePlayerVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new FindMePlayerVariables.PlayerVariables());

        // Queues the black-square text effect for players whose BlackOverlay flag is false;
        // textOverlayHandler ends it.
        if (!playerVar.BlackOverlay) {
            TextOverlay.blackSquares = true;
            }

        }

    public static void onLocalPlayerLeave() {
        inGame = false;

        // Turns the menu shader on first, then disables every shader except "overworld" and
        // "menu", so the menu shader stays on.
        Objects.requireNonNull(ShaderManager.getShader(ResourceLocation.parse("find_me:shaders/post/menu.json"))).setState(true);
        ShaderManager.disableAllShaders(new ArrayList<>(List.of("overworld", "menu")));

        PlayerClientVariables.pixelation = 0.002F;
        menuProgression = ModProgressionFile.checkModProgressionInteger("menuProgression");
    }

    /**
     * Toggles DebugModeMenu once per TAB press: a press while noTab is true flips the flag and
     * clears noTab, and noTab is set again only after release.
     */
    public static void debugMenu() {
        tab = InputConstants.m_84830_(Minecraft.m_91087_().m_91268_().m_85439_(), GLFW.GLFW_KEY_TAB);

        if (tab && noTab) {
            noTab = false;
            FindMeVariables.WorldVariables.DebugModeMenu = !FindMeVariables.WorldVariables.DebugModeMenu;
            FindMeVariables.WorldVariables.get(Minecraft.m_91087_().f_91073_).syncData(Minecraft.m_91087_().f_91073_);
        } else if (!tab && !noTab) {
            noTab = true;
        }
    }

    /// Textures Handler

    private static void startUpText(Player player, LevelAccessor world) {
        FindMePlayerVariables.PlayerVariables playerVar = player.getCapability(FindMePlayerVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new FindMePlayerVariables.PlayerVariables());
        if ((playerVar.InFindMe && playerVar.TeleportText < 200 && playerVar.TeleportText > 50) || FindMeVariables.WorldVariables.TeleportTextDone || Minecraft.m_91087_().m_91092_() == null) {
            return;
        }

        if ((playerVar.TeleportText >= 200 && playerVar.TeleportText < 215) || (playerVar.TeleportText > 260 && playerVar.TeleportText < 320)
                || (playerVar.TeleportText > 400 && playerVar.TeleportText < 405)) {
            if (playerVar.TeleportText < 400) {
                TextureChangerAPI.changeTexture(player, ResourceLocation.parse("minecraft:textures/gui/icons.png"), ResourceLocation.parse("find_me:textures/gui/icons_none.png"));
                TextureChangerAPI.changeTexture(player, ResourceLocation.parse("minecraft:textures/gui/widgets.png"), ResourceLocation.parse("find_me:textures/gui/no_no_widgets.png"));
            }
        } else {
            TextureChangerAPI.revertTexture(player, ResourceLocation.parse("minecraft:textures/gui/icons.png"));
            TextureChangerAPI.revertTexture(player, ResourceLocation.parse("minecraft:textures/gui/widgets.png"));
        }

        if (playerVar.TeleportText >= 275 && playerVar.TeleportText <= 310 && !player.m_9236_().m_5776_()) {

            TextureChangerAPI.changeTexture(player, ResourceLocation.parse("minecraft:textures/gui/icons.png"), ResourceLocation.parse("find_me:textures/gui/icons_none.png"));
            TextureChangerAPI.changeTexture(player, ResourceLocation.parse("minecraft:textures/gui/widgets.png"), ResourceLocation.parse("find_me:textures/gui/no_no_widgets.png"));
        }

        if (playerVar.TeleportText > 385) {
            TextureChangerAPI.revertTexture(player, ResourceLocation.parse("minecraft:textures/gui/icons.png"));
            TextureChangerAPI.revertTexture(player, ResourceLocation.parse("minecraft:textures/gui/widgets.png"));
        }

    }

    private static void overlayTexture() {
        // While the Eyerus visual is active and there is no white flash, eyerusTimer cycles
        // through 0 to 20 (a 21-tick period).
        if (PlayerClientVariables.EYERUS_VISUAL != 0.0f && TextOverlay.whiteOpacity == 0.0f) {
            if (OverlayTexture.eyerusTimer >= 20 ) {
                OverlayTexture.eyerusTimer = 0;
            } else {
                OverlayTexture.eyerusTimer++;
            }
        }

        if (OverlayTexture.overlays.isEmpty()) {
            return;
        }

        for(int i = 0; i < OverlayTexture.overlays.size(); i++) {
            Overlay overlay = OverlayTexture.overlays.get(i);
            // Each overlay ages by one tick and is removed once ticks reaches maxTicks, e.g. an
            // overlay with maxTicks 3 is removed on its third tick.
            overlay.ticks++;

            if (overlay.maxTicks <= overlay.ticks) {
                OverlayTexture.overlays.remove(i);
                // remove shifts later entries down, so stepping i back makes the next pass look at
                // the element that moved into this slot.
                i--;
            }
        }
    }

    private static void textOverlayHandler() {

        // Adding 2 per tick from 0 reaches 40 after 20 ticks, which turns blackSquares off; this
        // method never resets the timer.
        if (TextOverlay.blackSquares) {
            if (TextOverlay.blackSquaresTimer >= 40) {
                TextOverlay.blackSquares = false;
            } else {
                TextOverlay.blackSquaresTimer+= 2;
            }
        }

        // Both opacities fade by 2 per tick until they equal 0.
        if (TextOverlay.blackOpacity != 0) {
            TextOverlay.blackOpacity-= 2;
        }

        if (TextOverlay.whiteOpacity != 0) {
            TextOverlay.whiteOpacity-= 2;
        }
    }

    private static void messWithRendering() {
        Random random = new Random();
        // nextInt(1, 20) yields 1 to 19, so the cloud frame changes on about 1 tick in 19, to a
        // value from 0 to 2.
        if (random.nextInt(1, 20) == 1) {
            PlayerClientVariables.cloudFrame = random.nextInt(0, 3);
        }
    }

    /**
     * Same local-clock hour check as customMenuMusic, without rebuilding any sounds.
     */
    public static boolean is3AMFaster() {
        ZonedDateTime now = ZonedDateTime.now();
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("HH");
        String formatedDate = now.format(formatter);
        int hour = Integer.parseInt(formatedDate);

        return hour == 3;
    }

    /**
     * Sways the camera: the push is clamped to ±0.0025, so velocity changes by 0.00025 per tick.
     * Starting from 0 it passes 0.005 after 21 ticks, then flips and takes about 41 ticks to fall
     * past -0.005, giving a steady oscillation.
     */
    private static void updateCamera() {
        if (cameraSwitch_Y && otherCameraY < 0.01F) {
            otherCameraY += 0.05F;
        } else if (!cameraSwitch_Y && otherCameraY > -0.01F) {
            otherCameraY -= 0.05F;
        }

        if (otherCameraY > 0.0025F) {
            otherCameraY = 0.0025F;
        }
        if (otherCameraY < -0.0025F) {
            otherCameraY = -0.0025F;
        }

        cameraYVelocity += otherCameraY / 10;
        if ((cameraYVelocity > 0.005F && cameraSwitch_Y) || (cameraYVelocity < -0.005F && !cameraSwitch_Y)) {
            cameraSwitch_Y = !cameraSwitch_Y;
        }
    }
}
