// Stand-in for the host (net.minecraftforge.eventbus), written for this project.
package net.minecraftforge.eventbus;

import java.lang.reflect.*;
import java.util.*;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;
import net.minecraftforge.eventbus.api.*;

public class EventBus implements IEventBus {
    private record L(EventPriority p, Class<?> type, Consumer<Event> c) {}
    private final List<L> ls = new CopyOnWriteArrayList<>();

    private void add(EventPriority p, Class<?> type, Consumer<Event> c) {
        ls.add(new L(p, type, c));
        ls.sort(Comparator.comparing(L::p));
    }

    public void register(Object target) {
        boolean st = target instanceof Class;
        for (Class<?> c = st ? (Class<?>) target : target.getClass(); c != null && c != Object.class; c = st ? null : c.getSuperclass())
            for (Method m : c.getDeclaredMethods()) {
                SubscribeEvent s = m.getAnnotation(SubscribeEvent.class);
                // A marked method with the wrong parameter count is skipped silently here, while
                // Forge's bus rejects it with an IllegalArgumentException.
                if (s == null || Modifier.isStatic(m.getModifiers()) != st || m.getParameterCount() != 1) continue;
                m.setAccessible(true);
                add(s.priority(), m.getParameterTypes()[0], e -> {
                    try { m.invoke(st ? null : target, e); }
                    catch (InvocationTargetException x) {
                        if (x.getCause() instanceof RuntimeException r) throw r;
                        if (x.getCause() instanceof Error r) throw r;
                        throw new RuntimeException(x.getCause());
                    } catch (IllegalAccessException x) { throw new RuntimeException(x); }
                });
            }
    }

    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(Consumer<T> listener) {
        add(EventPriority.NORMAL, Event.class, e -> {
            try { ((Consumer<Event>) listener).accept(e); }
            catch (ClassCastException x) {
                // The lambda's own cast of the argument fails in its (hidden) frame: not its event.
                StackTraceElement[] f = x.getStackTrace();
                if (f.length == 0 || !(f[0].getClassName().contains("$$Lambda") || f[0].getClassName().equals(EventBus.class.getName()))) throw x;
            }
        });
    }

    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(Class<T> type, Consumer<T> listener) { add(EventPriority.NORMAL, type, (Consumer<Event>) listener); }

    public boolean post(Event event) {
        // A canceled event reaches no further listener, while Forge's bus still calls those marked
        // to receive canceled events.
        for (L l : ls) if (l.type.isInstance(event) && !event.isCanceled()) l.c.accept(event);
        return event.isCanceled();
    }
}
