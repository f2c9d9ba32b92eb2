/*
 * An event built from a name, a chance and a tick count that adds no behaviour of its own beyond
 * Event.
 */
package find.me.find_me.events.day;

import find.me.find_me.api.event.Event;

public class BlackoutEvent extends Event {
    public BlackoutEvent(String name, int chance, int ticks) {
        super(name, chance, ticks);
    }
}
