/*
 * Sends one boolean to the client, which stores it on the main thread in the static
 * FindMeVariables.MapVariables.BlackOverlay. A packet that arrives on the server is marked handled
 * but changes nothing.
 */
package find.me.find_me.network.packets;

import find.me.find_me.data.FindMeVariables;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class MapVariablesSyncPacket {
    public boolean BlackOverlay;

    public MapVariablesSyncPacket(boolean BlackOverlay) {
        this.BlackOverlay = BlackOverlay;
    }

    public static void encode(MapVariablesSyncPacket msg, FriendlyByteBuf buf) {
        buf.writeBoolean(msg.BlackOverlay);
    }

    public static MapVariablesSyncPacket decode(FriendlyByteBuf buf) {
        return new MapVariablesSyncPacket(buf.readBoolean());
    }

    public static void handle(MapVariablesSyncPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            if (!ctx.get().getDirection().getReceptionSide().isServer()) {
                // The target is a static field, so the value applies to the whole client rather
                // than to one player.
                FindMeVariables.MapVariables.BlackOverlay = msg.BlackOverlay;
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
