// Stand-in for the host (net.minecraft.network.protocol.game), written for this project.
package net.minecraft.network.protocol.game;

public interface ClientGamePacketListener {
}
