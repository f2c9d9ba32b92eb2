/*
 * Runs the client side of an event that the server asked this player to play. With no event
 * stored, it finds the event whose ID equals the player's DoClientEvent, stores it in the shared
 * PlayerClientVariables.currentEvent and plays it. While an event stays stored, each call only
 * forwards to its preTickEvent.
 */
package find.me.find_me.handlers.event;

import find.me.find_me.api.event.Event;
import find.me.find_me.api.event.FindMeEvents;
import find.me.find_me.data.FindMePlayerVariables;
import find.me.find_me.data.PlayerClientVariables;

import java.util.List;
import java.util.Objects;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class ClientEventPlayer {
    public static void PlayEvent(Player player, final LevelAccessor world) {
        if (player == null)
            return;

        // Nothing runs while the client is paused.
        if (Minecraft.m_91087_().m_91104_())
            return;

        // Without the capability, a fresh PlayerVariables object stands in for the player's data.
        FindMePlayerVariables.PlayerVariables playerVar = player.getCapability(FindMePlayerVariables.PLAYER_VARIABLES_CAPABILITY, null)
                .orElse(new FindMePlayerVariables.PlayerVariables());
        List<Event> events = FindMeEvents.ALL_EVENTS;

        if (PlayerClientVariables.currentEvent == null) {
            for (Event event : events) {
                if (Objects.equals(event.getID(), playerVar.DoClientEvent)) {
                    PlayerClientVariables.currentEvent = event;
                    break;
                }
            }
            // When no event ID matches, nothing plays on this call.
            if (PlayerClientVariables.currentEvent == null) return;
            PlayerClientVariables.currentEvent.playEvent(player, world);

            // An event whose tick maximum is -1 is cleared right after it plays, and the reset
            // DoClientEvent is synced so the player can receive a new event. Other events stay
            // stored and are ticked through preTickEvent.
            if (PlayerClientVariables.currentEvent.getTickMax() == -1) {
                PlayerClientVariables.currentEvent = null;
                playerVar.DoClientEvent = "";
                playerVar.syncPlayerVariables(player);
            }
        } else {
            PlayerClientVariables.currentEvent.preTickEvent(player, world);
        }
    }
}
