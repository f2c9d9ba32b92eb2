/*
 * Prepares each player and, for the first one in, the world when someone logs in. PlayerJoined
 * fixes up the player's variables and attribute, picks the time setup, and runs WorldLoads when
 * the server counts at most one player. It then may send the player to find_me:im_here, clears
 * overlay flags, and re-sends the rehten shader. WorldVariables statics are shared with the rest
 * of the mod and are synced with syncData after each change.
 */
package find.me.find_me.handlers;

import com.mojang.blaze3d.platform.InputConstants;

import find.me.find_me.api.level.LevelDataExt;
import find.me.find_me.api.misc.WorldSettingsAPI;
import find.me.find_me.api.misc.files.WorldProgressionFile;
import find.me.find_me.api.player.PlayerExt;
import find.me.find_me.api.player.PlayerTeleportDimensionAPI;
import find.me.find_me.api.player.ProgressionHelper;
import find.me.find_me.api.systems.TimeMultiplerSystem;
import find.me.find_me.data.FindMePlayerVariables;
import find.me.find_me.data.FindMeVariables;
import find.me.find_me.network.NetworkHandler;
import find.me.find_me.network.packets.ToggleShaderPacket;

import java.util.Objects;

import net.minecraft.client.Minecraft;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.server.ServerLifecycleHooks;

@Mod.EventBusSubscriber
public class PlayerJoinHandler {

    @SubscribeEvent
    public static void PlayerJoined(PlayerEvent.PlayerLoggedInEvent event) {
        // Nothing below runs where m_5776_ is true; later code throws from requireNonNull if
        // m_7654_ returns null.
        if (event.getEntity().m_9236_().m_5776_()) return;

        Player entity = event.getEntity();
        LevelAccessor world = event.getEntity().m_9236_();

        FindMePlayerVariables.PlayerVariables variables = entity.getCapability(FindMePlayerVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new FindMePlayerVariables.PlayerVariables());
        int playerCount = (ServerLifecycleHooks.getCurrentServer()).m_7416_();

        variables.DoClientEvent = "";

        // m_22100_ puts the f_22279_ attribute back to 0.125 whenever m_22115_ reports another
        // value.
        if (Objects.requireNonNull(entity.m_21051_(Attributes.f_22279_)).m_22115_() != 0.125) {
            Objects.requireNonNull(entity.m_21051_(Attributes.f_22279_)).m_22100_(0.125);
        }

        // With m_129792_ the time multiplier is applied; otherwise LastHour gets 12 only while it
        // is still 0, so a set hour is kept.
        if (Objects.requireNonNull(world.m_7654_()).m_129792_()) {
            TimeMultiplerSystem.TimeChange(world);
        } else {
            if (FindMeVariables.WorldVariables.LastHour == 0) {
                FindMeVariables.WorldVariables.LastHour = 12;
                FindMeVariables.WorldVariables.get(world).syncData(world);
            }
        }

        // Joins counted alongside other players skip WorldLoads and so keep the current world
        // variables.
        if (playerCount <= 1) {
            WorldLoads(entity, world);
        }

        // A player outside the mod's zones is teleported when any of these hold: the teleport text
        // is done but InFindMe is unset, m_129792_ is false, m_19028_ is 0 or below, or m_7035_
        // holds.
        if ((FindMeVariables.WorldVariables.TeleportTextDone && !variables.InFindMe) || !world.m_7654_().m_129792_() || world.m_6106_().m_5472_().m_19028_() <= 0
        || Objects.requireNonNull(world.m_7654_()).m_7035_()) {
            if (entity instanceof ServerPlayer serverPlayer) {

                if (!PlayerExt.isPlayerInfind_meZones(entity)) {
                    PlayerTeleportDimensionAPI.TeleportEntity(entity, "find_me:im_here");

                    ProgressionHelper.giveAdvancement("find_me", serverPlayer);

                    // Without m_129792_, both the player's TeleportText and the shared
                    // TeleportTextDone go back to their start values.
                    if (!world.m_7654_().m_129792_()) {
                        variables.TeleportText = 0;
                        FindMeVariables.WorldVariables.TeleportTextDone = false;
                        FindMeVariables.WorldVariables.get(world).syncData(world);
                    }

                }
            }
        }

        // WorldLoads may already have cleared TextOverlayEventShow, in which case no second sync
        // is made here.
        if(world instanceof ServerLevel){
            FindMeVariables.WorldVariables worldVariablesServer = FindMeVariables.WorldVariables.get((ServerLevel) world);

            if(variables.BlackOverlay) variables.BlackOverlay = false;

            if(FindMeVariables.WorldVariables.TextOverlayEventShow){
                FindMeVariables.WorldVariables.TextOverlayEventShow = false;
                worldVariablesServer.syncData((ServerLevel) world);
            }

        }

        // The packet, carrying "nether" and true, goes only to this player.
        if (entity.m_9236_().m_46472_() == ResourceKey.m_135785_(Registries.f_256858_, ResourceLocation.parse("find_me:rehten"))) {
            if (entity instanceof ServerPlayer _player) {
                ToggleShaderPacket packet = new ToggleShaderPacket("nether", true);
                NetworkHandler.INSTANCE.send(PacketDistributor.PLAYER.with(() -> _player), packet);
            }
        }

        variables.syncPlayerVariables(entity);

    }

    /**
     * Runs once per qualifying join, with its own fetch of the player's variables and the world
     * variables.
     */
    private static void WorldLoads(Player entity, LevelAccessor world) {
        FindMePlayerVariables.PlayerVariables variables = entity.getCapability(FindMePlayerVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new FindMePlayerVariables.PlayerVariables());

        FindMeVariables.WorldVariables worldVariables = FindMeVariables.WorldVariables.get(world);

        // World variables are reset to their starting values only while this player's TeleportText
        // is 0 and m_129792_ holds.
        if (variables.TeleportText == 0 && (Objects.requireNonNull(world.m_7654_()).m_129792_())) {
            FindMeVariables.WorldVariables.set(0, 0.0, 1.0,
                    0, false, false, false, false, "", false, 0.0,
                    false, 0, 0, "", "", -1, LevelDataExt.getStartingAI(), LevelDataExt.aiMaxs, LevelDataExt.DayCountMultipler);
        }

        // Mooncore is only ever set to true here, never cleared.
        if (world.m_6106_().m_5472_().m_19028_() <= 0 && !Objects.requireNonNull(world.m_7654_()).m_7035_()){
            FindMeVariables.WorldVariables.Mooncore = true;
            FindMeVariables.WorldVariables.get(world).syncData(world);
        }

        if (Objects.requireNonNull(world.m_7654_()).m_7035_()) {
            WorldSettingsAPI.deathcore = true;
        } else {
            WorldSettingsAPI.deathcore = false;
        }

        WorldProgressionFile.makeWorldProgression(world);

        // A custom entry of 0 means nothing has been written yet. Writing 1, or 2 when
        // LevelDataExt.custom is set, makes later loads skip writing maxDay and increase_overtime
        // again.
        if (WorldProgressionFile.checkWorldProgressionNumber(world.m_7654_(), "custom").intValue() == 0) {
            int i = 1;
            if (LevelDataExt.custom) i = 2;

            WorldProgressionFile.setWorldProgressionValue("custom", i, world.m_7654_());
            WorldProgressionFile.setWorldProgressionValue("maxDay", LevelDataExt.getDayMax(world) , world.m_7654_());
            WorldProgressionFile.setWorldProgressionValue("increase_overtime", LevelDataExt.overtimeIncrease, world.m_7654_());

        }

        // Each name must match the whole display name exactly.
        boolean devCheck = (entity.m_5446_().getString().equals("Dev")) || (entity.m_5446_().getString().equals("Harbor_"));

        // This applies only on the client distribution and only to a player past TeleportText 0,
        // and it jumps TeleportText to 275.
        if (devCheck && variables.TeleportText != 0 && FMLEnvironment.dist.isClient()) {
            // 258 = Tab key
            if (InputConstants.m_84830_(Minecraft.m_91087_().m_91268_().m_85439_(), 258)) {
                variables.TeleportText = 275;
                variables.syncPlayerVariables(entity);
            }
        }

        // EventTimer restarts at 0 on every world load.
        FindMeVariables.WorldVariables.EventTimer = 0;
        worldVariables.syncData(world);

        // The f_46140_ rule is switched on when it is off.
        if(!(world.m_6106_().m_5470_().m_46170_(GameRules.f_46140_).m_46223_()))
            world.m_6106_().m_5470_().m_46170_(GameRules.f_46140_).m_46246_(true, world.m_7654_());

        if(FindMeVariables.WorldVariables.TextOverlayEventShow){
            FindMeVariables.WorldVariables.TextOverlayEventShow = false;
            worldVariables.syncData(world);
        }
    }

}
