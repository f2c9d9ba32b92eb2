// Stand-in for the host (net.minecraft.network.syncher), written for this project.
package net.minecraft.network.syncher;

public record EntityDataAccessor<T>(int id, EntityDataSerializer<T> serializer) {
}
