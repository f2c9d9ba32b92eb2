// Stand-in for the host (net.minecraft.stats), written for this project.
package net.minecraft.stats;

public class StatType<T> {
    public Stat<T> m_12902_(T value) { return new Stat<>(this, value); }
}
