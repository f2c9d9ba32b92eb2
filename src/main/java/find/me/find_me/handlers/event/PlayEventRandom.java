/*
 * Chooses and sends random events from the FindMeEvents lists. EventPicker draws from the normal
 * list and EventCavePicker from the cave list, each with equal odds. Both keep redrawing until the
 * drawn event's condition holds for the player, then pass it to Event.sendEvent.
 * playRandomDayEvent works on a whole world instead of one player.
 */
package find.me.find_me.handlers.event;

import find.me.find_me.Find_me;
import find.me.find_me.api.event.Event;
import find.me.find_me.api.event.FindMeEvents;
import find.me.find_me.data.FindMeVariables;

import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.LevelAccessor;

public class PlayEventRandom {
    public static String key = "";
    public static void EventPicker(ServerPlayer player, ServerLevel world) {
        if (player == null)
            return;

        Event event;

        List<Event> events = FindMeEvents.NORMAL_EVENTS;

        // The list must not be empty: with size 0 the bounds collapse to 0 and get(0) throws.
        event = events.get(Mth.m_216271_(RandomSource.m_216327_(), 0, events.size() - 1));
        // Each redraw is independent, so a rejected event can be drawn again, and the loop returns
        // only once an accepting event comes up.
        while (!event.eventCondition(player, world)) {
            event = events.get(Mth.m_216271_(RandomSource.m_216327_(), 0, events.size() - 1));
        }

        Find_me.LOGGER.info( "Event: " + event.getID());
        Event.sendEvent(player, event);
    }

    public static void EventCavePicker(ServerPlayer player, ServerLevel world) {
        if (player == null)
            return;

        Event event;

        List<Event> events = FindMeEvents.CAVE_EVENTS;

        event = events.get(Mth.m_216271_(RandomSource.m_216327_(), 0, events.size() - 1));
        while (!event.eventCondition(player, world)) {
            event = events.get(Mth.m_216271_(RandomSource.m_216327_(), 0, events.size() - 1));
        }

        // Unlike EventPicker, this method logs nothing about the chosen cave event.
        Event.sendEvent(player, event);
    }

    /**
     * Draws from DAY_EVENTS as EventPicker does, sets and syncs DayEvent, and plays it. A drawn day
     * event the config denies is skipped, not redrawn: with every day event denied, redrawing would
     * never end.
     */
    public static void playRandomDayEvent(LevelAccessor world) {
        List<Event> events = FindMeEvents.DAY_EVENTS;
        Event event = events.get(Mth.m_216271_(RandomSource.m_216327_(), 0, events.size() - 1));
        // This uses the overload of eventCondition that takes only the world, since no player is
        // involved here.
        if (!event.eventCondition(world)) return;

        Find_me.LOGGER.info("Day event: " + event.getID());
        // DayEvent is stored and synced before playEvent runs, so the world variables already name
        // the event while it plays.
        FindMeVariables.WorldVariables.DayEvent = event.getID();
        FindMeVariables.WorldVariables.get(world).syncData(world);
        event.playEvent(world);
    }
}
