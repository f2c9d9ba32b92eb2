// Stand-in for the host (net.minecraft.world.level.block.state), written for this project.
package net.minecraft.world.level.block.state;

import java.util.*;
import java.util.function.BiFunction;
import net.minecraft.world.level.block.state.properties.Property;

/** The properties of an owner (a block) and its states, one object per combination of values. */
public class StateDefinition<O, S> {
    final O owner;
    final Map<String, Property<?>> properties;
    final BiFunction<O, Map<Property<?>, Comparable<?>>, S> factory;
    final Map<Map<Property<?>, Comparable<?>>, S> states = new HashMap<>();

    StateDefinition(O owner, Map<String, Property<?>> properties, BiFunction<O, Map<Property<?>, Comparable<?>>, S> factory) {
        this.owner = owner; this.properties = properties; this.factory = factory;
    }
    /**
     * States are made lazily here, the first time a combination is asked for; Minecraft makes
     * every combination when the definition is built.
     */
    S state(Map<Property<?>, Comparable<?>> values) { return states.computeIfAbsent(values, v -> factory.apply(owner, v)); }
    public S m_61090_() {
        Map<Property<?>, Comparable<?>> v = new HashMap<>();
        for (Property<?> p : properties.values()) v.put(p, p.m_6908_().iterator().next());
        return state(v);
    }
    public Property<?> m_61081_(String name) { return properties.get(name); }

    public static class Builder<O, S> {
        final O owner;
        final Map<String, Property<?>> properties = new LinkedHashMap<>();
        public Builder(O owner) { this.owner = owner; }
        /**
         * A repeated name replaces the earlier property here; Minecraft's builder throws.
         */
        public Builder<O, S> m_61104_(Property<?>... ps) { for (Property<?> p : ps) properties.put(p.m_61708_(), p); return this; }
        public StateDefinition<O, S> m_61101_(BiFunction<O, Map<Property<?>, Comparable<?>>, S> factory) { return new StateDefinition<>(owner, properties, factory); }
    }
}
