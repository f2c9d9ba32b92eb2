// Stand-in for the host (net.minecraftforge.network), written for this project.
package net.minecraftforge.network;

import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.world.entity.Entity;

public class PlayMessages {
    /** Tells the client to add the entity; an EntityType's custom client factory builds the client copy from it. */
    public record SpawnEntity(Entity entity) implements Packet<ClientGamePacketListener> {}
}
