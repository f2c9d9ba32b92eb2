// Stand-in for the host (net.minecraft.server.network), written for this project.
package net.minecraft.server.network;

import java.util.function.Consumer;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ServerboundInteractPacket;
import net.minecraft.server.level.ServerPlayer;

/** A player's connection: packets sent to it go to the receiver the launcher sets (the client side). */
public class ServerGamePacketListenerImpl {
    public ServerPlayer f_9743_;
    public Consumer<Packet<?>> receiver = p -> {};
    public ServerGamePacketListenerImpl(ServerPlayer player) { f_9743_ = player; }
    public void m_9829_(Packet<?> packet) { receiver.accept(packet); }
    /** A click on an entity from the client: the launcher's player sends none. */
    public void m_6946_(ServerboundInteractPacket packet) {}
}
