// Stand-in for the host (net.minecraft.network.syncher), written for this project.
package net.minecraft.network.syncher;

public record EntityDataSerializer<T>(Class<T> type) {
}
