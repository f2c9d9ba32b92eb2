// Stand-in for the host (net.minecraft.network.protocol.game), written for this project.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;

public record ClientboundGameEventPacket(Type event, float param) implements Packet<ClientGamePacketListener> {
    public static final class Type {}
    public static final Type f_132157_ = new Type();
}
