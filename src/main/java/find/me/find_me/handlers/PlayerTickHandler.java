/*
 * Runs per-player logic at the end of every player tick: it forwards an active client event,
 * handles new days, tracks a cave-sickness level that rises while the player is deep underground
 * and falls otherwise, and drives the timed startup sequence that teleports a new player and seeds
 * the world's enemy AI tables. A static flag limits the periodic checkStuff pass to one call per
 * window in which WaitForGametime(world, 45) holds. That pass runs in order: a hunting check, the
 * one-time "were_here" advancement, the staged enemy unlocks and the one-time tips, and it stops
 * at the first that acts. Unlocks and game start write the shared static arrays in
 * FindMeVariables.WorldVariables and then sync them.
 */
package find.me.find_me.handlers;

import find.me.find_me.api.entity.MobEffectHandler;
import find.me.find_me.api.event.Event;
import find.me.find_me.api.event.FindMeEvents;
import find.me.find_me.api.level.LevelDataExt;
import find.me.find_me.api.misc.WorldSettingsAPI;
import find.me.find_me.api.misc.files.ModProgressionFile;
import find.me.find_me.api.misc.files.WorldProgressionFile;
import find.me.find_me.api.player.CheckServerForHunting;
import find.me.find_me.api.player.PlayerTeleportDimensionAPI;
import find.me.find_me.api.player.ProgressionHelper;
import find.me.find_me.api.systems.LocateBaseSystem;
import find.me.find_me.api.systems.PlayerPlayStyleSystem;
import find.me.find_me.data.FindMeEffects;
import find.me.find_me.data.FindMePlayerVariables;
import find.me.find_me.data.FindMeVariables;
import find.me.find_me.network.NetworkHandler;
import find.me.find_me.network.packets.CompletionPacket;
import find.me.find_me.network.packets.LocalSoundPacket;
import find.me.find_me.network.packets.UnlockPacket;

import java.util.Objects;
import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundStopSoundPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;

@Mod.EventBusSubscriber
public class PlayerTickHandler {

    /**
     * Static, so it is shared by all players: the first ServerPlayer ticking inside a window sets
     * it through checkStuff, and the others skip that window. It is cleared on a later tick when
     * the wait condition turns false.
     */
    public static boolean check = false;

    @SubscribeEvent
    public static void entityTimer(TickEvent.PlayerTickEvent event) {
        Player player = event.player;
        LevelAccessor world = event.player.m_9236_();
        FindMeVariables.WorldVariables.get(world);
        // When the capability is absent, a new default PlayerVariables is used, so the rest of the
        // tick reads default values.
        FindMePlayerVariables.PlayerVariables playerVar = player.getCapability(FindMePlayerVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new FindMePlayerVariables.PlayerVariables());

        // Only the END phase goes on; the lookups above still run in both phases.
        if (event.phase != TickEvent.Phase.END) {
            return;
        }

        // If is playing a event then play that event
        if (!Objects.equals(playerVar.DoClientEvent, "") && !world.m_5776_()) {
            playingEvent(player);
        }

        // NewDay is a static world flag that is not cleared here, so onNewDay runs for each player
        // that ticks while it stays set.
        if (FindMeVariables.WorldVariables.NewDay) {
            onNewDay(player);
        }

        if (LevelDataExt.WaitForGametime(world, 45) && !check && player instanceof ServerPlayer serverPlayer) {
            checkStuff(serverPlayer);
        }
        else if (!LevelDataExt.WaitForGametime(world, 45) && check) {
            check = false;
        }

        // If meant to be doing a start up text
        if (playerVar.TeleportText != -1) {
            startUpText(player, world);
        }

        // Keep cave sickness applied at its current level
        if (playerVar.CaveSickness != 0) {
            // Amplifier is the level minus one, so level 1 gives amplifier 0. The 2-tick duration
            // is refreshed on every tick, so the effect lasts only as long as CaveSickness stays
            // nonzero.
            MobEffectHandler.giveMobEffect(player, FindMeEffects.CAVE_SICKNESS.get(), 2, playerVar.CaveSickness - 1, false, false);
        }

        // Same pair of tests as the cave tip in checkTips: height under 45 and m_45527_ false at
        // the player's position.
        boolean noCaves = player.m_20186_() < 45 && !player.m_9236_().m_45527_(player.m_20183_());

        // Cheat detection
        PlayerNoCheatingHandler.onPlayerTick(player);

        // Buildup underground waits on WaitForDaytime(world, 270), while recovery elsewhere waits
        // on WaitForDaytime(world, 30), so the level can fall on a different schedule than it
        // rises. The != 0 guard keeps the level from going below zero.
        if ((LevelDataExt.WaitForDaytime(world, 270) && noCaves) || (LevelDataExt.WaitForDaytime(world, 30) && !noCaves)) {
            if (noCaves) {
                playerVar.CaveSickness += 1;
                playerVar.syncPlayerVariables(player);
                // Receives the level after the increment, so the extra effect fires only on the
                // steps to 1 and 2.
                onCaveSicknessIncrease(player, playerVar.CaveSickness);
            } else if (playerVar.CaveSickness != 0)
            {
                playerVar.CaveSickness -= 1;
                playerVar.syncPlayerVariables(player);
            }

            // If player has adrenaline currently
            if (player.m_21023_(FindMeEffects.ADRENALINE.get()) && player.getStepHeight() != 1.2f) {
                player.m_274367_(1.2f);
            } else if (!player.m_21023_(FindMeEffects.ADRENALINE.get()) && player.getStepHeight() == 1.2f) {
                player.m_274367_(0.6f);
            }
        }


    }

    /**
     * Plays an ambient sound to this player alone, at a point offset horizontally from them at
     * their own height.
     */
    public static void playCaveRandom(ServerPlayer player) {
        double x;
        double z;

        // Pick an offset at least 50 blocks away on both axes
        do {
            x = Mth.m_216263_(RandomSource.m_216327_(), -100, 100);
            z = Mth.m_216263_(RandomSource.m_216327_(), -100, 100);
        } while (((!(x >= 50) && !(x <= -50)) || ((!(z >= 50) && !(z <= -50))) ));

        // Casting to int truncates toward zero, so the block position can differ by one from the
        // floored coordinate when the sum is negative.
        LocalSoundPacket packet = new LocalSoundPacket(SoundEvents.f_11689_.get(), new BlockPos((int) (player.m_20185_() + x), (int) (player.m_20186_()), (int) (player.m_20189_() + z)), SoundSource.AMBIENT, 100, 0.1f);
        NetworkHandler.INSTANCE.send(PacketDistributor.PLAYER.with(() -> player), packet);
    }

    /**
     * TeleportText acts as a tick counter that advances by one on every call while it is not -1.
     */
    private static void startUpText(Player player, LevelAccessor world) {
        FindMePlayerVariables.PlayerVariables playerVar = player.getCapability(FindMePlayerVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new FindMePlayerVariables.PlayerVariables());

        playerVar.TeleportText += 1;
        playerVar.syncPlayerVariables(player);

        // A player already InFindMe is stopped on reaching 51 and reset to -1, so they never get
        // the sound stops, teleport or game start. For example, a counter starting at 0 hits 51
        // after 51 ticks and ends there.
        if (playerVar.InFindMe && playerVar.TeleportText < 200 && playerVar.TeleportText > 50) {
            playerVar.TeleportText = -1;
            playerVar.syncPlayerVariables(player);
            return;
        }

        // Stop sound near message end
        if (((playerVar.TeleportText >= 200 && playerVar.TeleportText < 215) || (playerVar.TeleportText > 260 && playerVar.TeleportText < 320) || (playerVar.TeleportText > 400 && playerVar.TeleportText < 405))) {
            // A stop-sound packet with null source and null name stops all sounds on that client.
            // It is sent on every tick inside the three windows.
            if (player instanceof ServerPlayer serverPlayer) serverPlayer.f_8906_.m_9829_(new ClientboundStopSoundPacket(null, null));

            // Clear the inventory if not yet in Find Me
            if (!playerVar.InFindMe) {
                    // Runs on every tick of those windows, not just once.
                    player.m_150109_().m_6211_();
            }
        }

        // Teleport into the Find Me dimension
        if (playerVar.TeleportText >= 275 && playerVar.TeleportText <= 310 && !player.m_9236_().m_5776_()) {
            PlayerTeleportDimensionAPI.TeleportEntity(player, "find_me:im_here");
            if (player instanceof ServerPlayer serverPlayer) ProgressionHelper.giveAdvancement("find_me", serverPlayer);
        }

        // Reached at 406: the counter goes back to -1 and the game starts.
        if (playerVar.TeleportText > 405) {
            playerVar.TeleportText = -1;
            playerVar.syncPlayerVariables(player);

            int[] ai = LevelDataExt.aiMaxs;
            float dayMult = LevelDataExt.DayCountMultipler;
            // Non-custom worlds take the max AI table and day multiplier from the current
            // difficulty; custom worlds keep the preset values from LevelDataExt.
            if (!LevelDataExt.custom) {ai = getEnemiesAI(world); dayMult = getDayMult(world);}

            // Actually start game now
            FindMeVariables.WorldVariables.EntitiesAI = LevelDataExt.getStartingAI();
            FindMeVariables.WorldVariables.DayCountMultipler = dayMult;
            FindMeVariables.WorldVariables.EntitiesAIMax = ai;
            FindMeVariables.WorldVariables.get(world).syncData(world);
        }
    }

    /**
     * Adds a 100-tick effect only when the new level is 1 or 2; higher levels get nothing here.
     */
    public static void onCaveSicknessIncrease(Player player, int currentAmount) {
        Random random = new Random();

        if (currentAmount <= 2) {
            MobEffect effects;

            // nextInt(1, 6) returns 1 to 5, so the first effect has a 1 in 5 chance and the second
            // a 4 in 5 chance.
            if (random.nextInt(1, 6) == 1) {
                effects = MobEffects.f_19614_;
            } else {
                effects = MobEffects.f_19597_;
            }

            MobEffectHandler.giveMobEffect(player, effects, 100, 0, false, false);
        }
    }

    private static void playingEvent(Player player) {
        FindMePlayerVariables.PlayerVariables playerVar = player.getCapability(FindMePlayerVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new FindMePlayerVariables.PlayerVariables());
        LevelAccessor world = player.m_9236_();

        // Runs preTickEvent for the first event whose id matches and stops. An id with no match
        // does nothing and leaves DoClientEvent set, so the scan repeats on every tick.
        for(Event event : FindMeEvents.ALL_EVENTS)
        {
            if (Objects.equals(playerVar.DoClientEvent, event.getID()))
            {
                event.preTickEvent(player, world);
                return;
            }
        }
    }

    // Tips that happen only once
    private static void checkTips(LevelAccessor world, Player player) {
        if (player == null || world == null) return;
        // Returns when m_7654_ is non-null and m_129792_ is false.
        if (world.m_7654_() != null && !world.m_7654_().m_129792_()) return;

        // The else-if shows at most one tip per call. Each flag is stored in WorldProgressionFile,
        // so each tip appears once per world.
        if (player.m_20142_() && !WorldProgressionFile.checkWorldProgressionBoolean(world.m_7654_(), "sprintTip")) {
            player.m_5661_(Component.m_237115_("tips.play_once.sprint"), true);
            WorldProgressionFile.setWorldProgressionValue("sprintTip", true, world.m_7654_());
        }

        else if (player.m_20186_() < 45 && !player.m_9236_().m_45527_(player.m_20183_()) && !WorldProgressionFile.checkWorldProgressionBoolean(world.m_7654_(), "caveTip")) {
            player.m_5661_(Component.m_237115_("tips.play_once.cave"), true);
            WorldProgressionFile.setWorldProgressionValue("caveTip", true, world.m_7654_());
        }
    }

    // On new day
    private static void onNewDay(Player player) {
        // Sync locatePos to base
        LocateBaseSystem.SetLocationOfBase(player);
        FindMePlayerVariables.PlayerVariables playerVar = player.getCapability(FindMePlayerVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new FindMePlayerVariables.PlayerVariables());

        // Change play style to base
        PlayerPlayStyleSystem.changePlayStyle(player, 0.5, 0);

        // If you beat the save
        if (!playerVar.Done && Math.floor((double) player.m_9236_().m_6106_().m_6792_() / (double) 24000) >= WorldProgressionFile.checkWorldProgressionNumber(player.m_20194_(), "maxDay").intValue() && player instanceof ServerPlayer serverPlayer) {
            NetworkHandler.INSTANCE.send(PacketDistributor.PLAYER.with(() -> serverPlayer), new CompletionPacket(serverPlayer));
            playerVar.Done = true;
            playerVar.syncPlayerVariables(player);
        }
    }

    // Check for unlock
    private static boolean checkUnlock(ServerPlayer serverplayer) {
        // At most one slot is unlocked per call, in priority order. A slot opens when the
        // difficulty-adjusted day threshold is reached, its max is nonzero and it is still 0. The
        // method returns true whenever a slot opens, whether or not a packet goes out, and
        // checkStuff then skips the tips.
        int daycount = WorldSettingsAPI.getDayCount(serverplayer.m_9236_());

        ServerLevel serverlevel = serverplayer.m_284548_();
        int[] aiMaxs = FindMeVariables.WorldVariables.EntitiesAIMax;
        int[] ai = FindMeVariables.WorldVariables.EntitiesAI;

        // No unlocks with Mooncore or custom world settings
        if (FindMeVariables.WorldVariables.Mooncore || WorldProgressionFile.getWorldProgressionCustom(Objects.requireNonNull(serverplayer.m_20194_()))) return false;

        // A max of 0 keeps a slot locked for good. Indexes up to 9 need both arrays to have at
        // least ten entries, which every table in getEnemiesAI does.
        if (daycount >= getDayCountUnlock(serverplayer, 2) && aiMaxs[9] != 0 && ai[9] == 0) {
            setAI(serverlevel, 9);
            // The unlock packet goes to every listed player only when m_129792_ is false and this
            // unlock id has not been recorded in ModProgressionFile yet.
            if (!serverplayer.m_20194_().m_129792_() && !ModProgressionFile.checkModProgressionBoolean("unlockBitDestroyer")) {
                for (ServerPlayer serverPlayers : serverplayer.f_8924_.m_6846_().m_11314_()) {
                    NetworkHandler.INSTANCE.send(PacketDistributor.PLAYER.with(() -> serverPlayers), new UnlockPacket("unlockBitDestroyer", true));
                }
                return true;
            }
            return true;
        }

        else if (daycount >= getDayCountUnlock(serverplayer, 3) && aiMaxs[1] != 0 && ai[1] == 0) {
            setAI(serverlevel, 1);
            if (!serverplayer.m_20194_().m_129792_() && !ModProgressionFile.checkModProgressionBoolean("unlockShattered")) {
                for (ServerPlayer serverPlayers : serverplayer.f_8924_.m_6846_().m_11314_()) {
                    NetworkHandler.INSTANCE.send(PacketDistributor.PLAYER.with(() -> serverPlayers), new UnlockPacket("unlockShattered", true));
                }
                return true;
            }
            return true;
        }

        else if (daycount >= getDayCountUnlock(serverplayer, 6) && aiMaxs[4] != 0 && ai[4] == 0) {
            setAI(serverlevel, 4);
            if (!serverplayer.m_20194_().m_129792_() && !ModProgressionFile.checkModProgressionBoolean("unlockAngel")) {
                for (ServerPlayer serverPlayers : serverplayer.f_8924_.m_6846_().m_11314_()) {
                    NetworkHandler.INSTANCE.send(PacketDistributor.PLAYER.with(() -> serverPlayers), new UnlockPacket("unlockAngel", true, 1));
                }
                return true;
            }
            return true;
        }

        else if (daycount >= getDayCountUnlock(serverplayer, 6) && aiMaxs[2] != 0 && ai[2] == 0) {
            setAI(serverlevel, 2);
            if (!serverplayer.m_20194_().m_129792_() && !ModProgressionFile.checkModProgressionBoolean("unlockReplacementIdOne")) {
                for (ServerPlayer serverPlayers : serverplayer.f_8924_.m_6846_().m_11314_()) {
                    NetworkHandler.INSTANCE.send(PacketDistributor.PLAYER.with(() -> serverPlayers), new UnlockPacket("unlockReplacementIdOne", true));
                }
                return true;
            }
            return true;
        }

        else if (daycount >= getDayCountUnlock(serverplayer, 8) && aiMaxs[3] != 0 && ai[3] == 0) {
            setAI(serverlevel, 3);
            if (!serverplayer.m_20194_().m_129792_() && !ModProgressionFile.checkModProgressionBoolean("unlockReplacementIdThree")) {
                for (ServerPlayer serverPlayers : serverplayer.f_8924_.m_6846_().m_11314_()) {
                    NetworkHandler.INSTANCE.send(PacketDistributor.PLAYER.with(() -> serverPlayers), new UnlockPacket("unlockReplacementIdThree", true));
                }
                return true;
            }
            return true;
        }

        else if (daycount >= getDayCountUnlock(serverplayer, 10) && aiMaxs[5] != 0 && ai[5] == 0) {
            setAI(serverlevel, 5);
            if (!serverplayer.m_20194_().m_129792_() && !ModProgressionFile.checkModProgressionBoolean("unlockNothingRight")) {
                for (ServerPlayer serverPlayers : serverplayer.f_8924_.m_6846_().m_11314_()) {
                    NetworkHandler.INSTANCE.send(PacketDistributor.PLAYER.with(() -> serverPlayers), new UnlockPacket("unlockNothingRight", true, 2));
                }
                return true;
            }
            return true;
        }

        else if (daycount >= getDayCountUnlock(serverplayer, 12) && aiMaxs[6] != 0 && ai[6] == 0) {
            setAI(serverlevel, 6);
            return true;
        }

        else if (daycount >= getDayCountUnlock(serverplayer, 15) && aiMaxs[8] != 0 && ai[8] == 0) {
            setAI(serverlevel, 8);
            if (!serverplayer.m_20194_().m_129792_() && !ModProgressionFile.checkModProgressionBoolean("unlockGaper")) {
                for (ServerPlayer serverPlayers : serverplayer.f_8924_.m_6846_().m_11314_()) {
                    NetworkHandler.INSTANCE.send(PacketDistributor.PLAYER.with(() -> serverPlayers), new UnlockPacket("unlockGaper", true));
                }
                return true;
            }
            return true;
        }

        // Only on hard difficulty or above
        else if (serverplayer.m_9236_().m_6106_().m_5472_().m_19028_() >= 3 && daycount >= 20 && aiMaxs[7] != 0 && ai[7] == 0) {
            setAI(serverlevel, 7);
            if (!serverplayer.m_20194_().m_129792_() && !ModProgressionFile.checkModProgressionBoolean("unlockManInTheFog")) {
                for (ServerPlayer serverPlayers : serverplayer.f_8924_.m_6846_().m_11314_()) {
                    NetworkHandler.INSTANCE.send(PacketDistributor.PLAYER.with(() -> serverPlayers), new UnlockPacket("unlockManInTheFog", true));
                }
                return true;
            }
            return true;
        }

        else {
            return false;
        }
    }

    private static void setAI(ServerLevel serverlevel, int value) {
        // Sets the slot in the shared static array, then syncs so the world data holds the new
        // value.
        FindMeVariables.WorldVariables.EntitiesAI[value] = 1;
        FindMeVariables.WorldVariables.get(serverlevel).syncData(serverlevel);
    }

    private static void checkStuff(ServerPlayer serverPlayer) {
        // Set first, so even an early return uses up the current window.
        check = true;

        // A non-empty result from the hunting check ends the pass.
        if (!Objects.equals(CheckServerForHunting.checkForHuntingAndPause(serverPlayer, serverPlayer.m_9236_()), "")) return;

        // Once OverTimeMultipler reaches 1, the advancement and cave sound happen a single time,
        // and that window's unlock and tip checks are skipped.
        if (FindMeVariables.WorldVariables.OverTimeMultipler >= 1 && !ProgressionHelper.checkAdvancement("were_here", serverPlayer)) {
            ProgressionHelper.giveAdvancement("were_here", serverPlayer);
            playCaveRandom(serverPlayer);
            return;
        }

        if (checkUnlock(serverPlayer)) return;

        checkTips(serverPlayer.m_9236_(), serverPlayer);
    }

    /**
     * Difficulty 0 and 2 keep the value, 1 adds one, and 3 takes floor(value / 1.5). For example,
     * 15 becomes 10 on difficulty 3, 2 becomes 1 on difficulty 3, and 2 becomes 3 on difficulty 1.
     */
    private static int getDayCountUnlock(ServerPlayer serverPlayer, int value) {
        int difficultyID = serverPlayer.m_9236_().m_46791_().m_19028_();

        if (difficultyID == 0) {return value;}
        else if (difficultyID == 1) {return value + 1;}
        else if (difficultyID == 3) {return (int) Math.floor(value / 1.5);}
        else {return value;}
    }

    // 1 - Easy, 2 - Normal, 3 - Hard
    public static int[] getEnemiesAI(LevelAccessor world) {
        // Each table has ten entries that line up with the checkUnlock slot indexes. Hardcore is
        // tested before difficulty, and any other difficulty id falls back to 20 for every slot.
        int difficulty = world.m_6106_().m_5472_().m_19028_();

        // Hardcore
        if (world.m_6106_().m_5466_()) {return new int[]{9, 9, 11, 10, 8, 8, 8, 1, 2, 6};}
        else if (difficulty == 1) {return new int[]{6, 6, 5, 3, 4, 4, 4, 1, 1, 4};}
        else if (difficulty == 2) {return new int[]{10, 9, 8, 6, 7, 7, 7, 1, 2, 6};}
        else if (difficulty == 3) {return new int[]{10, 10, 12, 11, 9, 9, 9, 1, 3, 7};}
        else {return new int[]{20, 20, 20, 20, 20, 20, 20, 20, 20, 20};}
    }

    /**
     * Difficulty 1 gives 0.8, 3 gives 1.05, and every other id gives 1.
     */
    public static float getDayMult(LevelAccessor world) {
        int difficulty = world.m_6106_().m_5472_().m_19028_();

        if (difficulty == 1) {return 0.8f;}
        else if (difficulty == 2) {return 1f;}
        else if (difficulty == 3) {return 1.05f;}
        else {return 1f;}
    }
}
