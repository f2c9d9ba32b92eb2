/*
 * Runs the server-side event scheduler on every level tick for one player, chosen by
 * WorldTickHandler.getPlayer. CheckServerForHunting first decides whether events are paused. A
 * cave pause can instead start a cave event, with odds scaled by the player's CaveSickness. With
 * no pause and no client event pending, it grows the shared EventTimer during the END phase. It
 * then fires a random normal event once the timer or a chance weighted by the timer allows it, and
 * resets the timer. Each such tick also rolls small chances for an ambient event and a random cave
 * effect.
 */
package find.me.find_me.handlers.event;

import find.me.find_me.Find_me;
import find.me.find_me.api.entity.EntityChecksAPI;
import find.me.find_me.api.event.FindMeEvents;
import find.me.find_me.api.event.ambiance.AmbientEvent;
import find.me.find_me.api.level.LevelDataExt;
import find.me.find_me.api.player.CheckServerForHunting;
import find.me.find_me.data.FindMePlayerVariables;
import find.me.find_me.data.FindMeVariables;
import find.me.find_me.handlers.PlayerTickHandler;
import find.me.find_me.handlers.WorldTickHandler;

import java.util.List;
import java.util.Objects;
import java.util.Random;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class EventHandler {
    /**
     * This static latch is shared by all levels. With it, EventTimer grows once per stretch of
     * ticks in which WaitForGametime(world, 10) holds, and the latch is re-armed when that stops
     * holding.
     */
    public static boolean check = false;

    @SubscribeEvent
    public static void EventTick(TickEvent.LevelTickEvent event) {
        MinecraftServer server = event.level.m_7654_();

        // Only server-side levels that belong to a running server are handled.
        if (event.level.m_5776_() || server == null) return;

        List<ServerPlayer> serverPlayers = server.m_6846_().m_11314_();

        if (serverPlayers.isEmpty())
            return;


        final Random random = new Random();

        ServerPlayer player = WorldTickHandler.getPlayer(event.level);

        if (player == null)
            return;

        ServerLevel world = player.m_284548_();

        final FindMeVariables.WorldVariables worldVar = FindMeVariables.WorldVariables.get(world);
        final FindMePlayerVariables.PlayerVariables playerVar = player.getCapability(FindMePlayerVariables.PLAYER_VARIABLES_CAPABILITY, null)
                .orElse(new FindMePlayerVariables.PlayerVariables());

        // With exactly one player online, that player is recorded as LeastEventPlayer.
        if(serverPlayers.size() - 1 == 0) {
            FindMeVariables.WorldVariables.LeastEventPlayer = player.m_5446_().getString();
            worldVar.syncData(world);
        }
        String message = CheckServerForHunting.checkForHuntingAndPause(player, world);
        // This check runs in both tick phases. The chance per tick is 0.0003 × CaveSickness × the
        // overall multiplier; with CaveSickness 2 and multiplier 1 that is 0.0006, about once
        // every 1,667 ticks.
        if(Objects.equals(message, "attempt.pause.caves") && random.nextDouble(0.0, 1.0) <=  0.0003 * playerVar.CaveSickness * EntityChecksAPI.overallMultipler()) {
            PlayEventRandom.EventCavePicker(player, world);
            return;
        }
        if (event.phase == TickEvent.Phase.END && Objects.equals(message, "") && Objects.equals(playerVar.DoClientEvent, "")) {
            if(LevelDataExt.WaitForGametime(world, 10) && !check) {
                check = true;
                // Java's nextInt(3, 8) excludes the upper bound, so each step adds 3 to 7.
                FindMeVariables.WorldVariables.EventTimer += random.nextInt(3, 8);

                worldVar.syncData(world);
            }
            else if(!LevelDataExt.WaitForGametime(world, 10) && check){
                check = false;
            }

            // The grouping is: timer at least 450, or (a chance roll and timer above 75), or
            // SetEvent. For example, with timer 200 and multiplier 1 the chance is 0.00008 × ((200
            // − 75) / 125 + 1) = 0.00016 per tick.
            if (FindMeVariables.WorldVariables.EventTimer >= 450.0 || random.nextDouble(0.0, 1.0) <= 0.00008 * EntityChecksAPI.overallMultipler() * ((FindMeVariables.WorldVariables.EventTimer - 75.0) / 125.0 + 1.0) && FindMeVariables.WorldVariables.EventTimer > 75.0 || playerVar.SetEvent) {
                PlayEventRandom.EventPicker(player, world);

                Find_me.LOGGER.info("Doing event on " + player.m_5446_().getString() + ". EventTimer is " + FindMeVariables.WorldVariables.EventTimer);
                Find_me.LOGGER.info("PLAYERS SIZE: " + serverPlayers.size());
                // Setting the timer back to zero starts the build-up toward the next normal event
                // again.
                FindMeVariables.WorldVariables.EventTimer = 0;
                worldVar.syncData(world);
            }
            AmbianceTick(player);
        }
    }

    private static void AmbianceTick(ServerPlayer player) {
        double tickChance = Mth.m_216263_(player.m_9236_().m_213780_(), 0, 1);

        if((tickChance <= 0.000007 * EntityChecksAPI.overallMultipler())) {
            // Inclusive bounds from 0 to size − 1 let every ambient event be picked with equal
            // odds.
            AmbientEvent.sendAmbient(player, FindMeEvents.AMBIENT_EVENTS.get(Mth.m_216271_(player.m_217043_(), 0, FindMeEvents.AMBIENT_EVENTS.size() - 1)));
        }

        tickChance = Mth.m_216263_(player.m_9236_().m_213780_(), 0, 1);
        // Each roll is drawn fresh, so one tick can trigger both the ambient event and the cave
        // effect.
        if (tickChance <= 0.00004 * EntityChecksAPI.overallMultipler()) {
            PlayerTickHandler.playCaveRandom(player);
        }
    }
}
