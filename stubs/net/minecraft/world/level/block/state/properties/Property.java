// Stand-in for the host (net.minecraft.world.level.block.state.properties), written for this project.
package net.minecraft.world.level.block.state.properties;

import java.util.Collection;
import java.util.List;

/**
 * Equality is identity here; Minecraft's Property compares by name.
 */
public class Property<T extends Comparable<T>> {
    final String name;
    final List<T> values;
    protected Property(String name, List<T> values) { this.name = name; this.values = values; }
    public String m_61708_() { return name; }
    public Collection<T> m_6908_() { return values; }
    public String toString() { return name; }
}
