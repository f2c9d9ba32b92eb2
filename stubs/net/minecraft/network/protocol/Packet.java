// Stand-in for the host (net.minecraft.network.protocol), written for this project.
package net.minecraft.network.protocol;

public interface Packet<T> {
}
