// Stand-in for the host (net.minecraftforge.eventbus.api), written for this project.
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {
    /** A Class registers its static @SubscribeEvent methods, an object its instance ones. */
    void register(Object target);
    /** The event type of a lambda can't be read: it is called for every event, and skipped where its cast fails. */
    <T extends Event> void addListener(Consumer<T> listener);
    <T extends Event> void addListener(Class<T> type, Consumer<T> listener);
    /** Returns whether the event was canceled. */
    boolean post(Event event);
}
