// Stand-in for the host (net.minecraft.world.level), written for this project.
package net.minecraft.world.level;

import java.util.*;
import java.util.function.Supplier;
import net.minecraft.server.MinecraftServer;

public class GameRules {
    public static final Key<BooleanValue> f_46140_ = new Key<>("doDaylightCycle", () -> new BooleanValue(true));
    final Map<Key<?>, Value<?>> rules = new HashMap<>();

    @SuppressWarnings("unchecked")
    public <T extends Value<T>> T m_46170_(Key<T> key) { return (T) rules.computeIfAbsent(key, k -> key.make.get()); }
    public boolean m_46207_(Key<BooleanValue> key) { return m_46170_(key).m_46223_(); }

    public record Key<T extends Value<T>>(String id, Supplier<T> make) {}
    public abstract static class Value<T extends Value<T>> {}
    public static class BooleanValue extends Value<BooleanValue> {
        boolean value;
        BooleanValue(boolean v) { value = v; }
        public boolean m_46223_() { return value; }
        /**
         * Ignores the server, unlike the game, which also runs the rule's change callback.
         */
        public void m_46246_(boolean v, MinecraftServer server) { value = v; }
    }
}
