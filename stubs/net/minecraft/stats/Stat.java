// Stand-in for the host (net.minecraft.stats), written for this project.
package net.minecraft.stats;

public record Stat<T>(StatType<T> type, T value) {}
